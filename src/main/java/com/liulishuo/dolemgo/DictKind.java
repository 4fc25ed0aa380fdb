/*
 * Wire protobuf enum mapping four constants to wire integers 0 to 3. The nested adapter converts a
 * decoded integer to a constant through fromValue, which returns null for any number outside that
 * range.
 */
package com.liulishuo.dolemgo;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DictKind implements WireEnum {
  UNKNOWN_DICT(0),

  PRONCO(1),

  OXFORD(2),

  PILOT(3);

  public static final ProtoAdapter<DictKind> ADAPTER = new DictKindAdapter();

  /**
   * Wire number, reported by getValue and used when encoding; it need not match the ordinal.
   */
  private final int value;

  DictKind(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DictKind fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_DICT;
      case 1: return PRONCO;
      case 2: return OXFORD;
      case 3: return PILOT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class DictKindAdapter extends EnumAdapter<DictKind> {
    DictKindAdapter() {
      super(DictKind.class);
    }

    @Override
    protected DictKind fromValue(int value) {
      return DictKind.fromValue(value);
    }
  }
}
