package com.liulishuo.dolemgo;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Kind of scorer to generate (GenerateScorerRequest.type).
 */
public enum ScorerType implements WireEnum {
  PELLELIX(0);

  public static final ProtoAdapter<ScorerType> ADAPTER = new ScorerTypeAdapter();

  private final int value;

  ScorerType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ScorerType fromValue(int value) {
    switch (value) {
      case 0: return PELLELIX;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ScorerTypeAdapter extends EnumAdapter<ScorerType> {
    ScorerTypeAdapter() {
      super(ScorerType.class);
    }

    @Override
    protected ScorerType fromValue(int value) {
      return ScorerType.fromValue(value);
    }
  }
}
