/*
 * Protobuf enum with wire numbers 0 to 2, mapped by fromValue and read and written through the
 * EnumAdapter in ADAPTER.
 */
package com.liulishuo.dolemgo;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Locale implements WireEnum {
  UNKNOWN_LOCALE(0),

  EN_US(1),

  EN_GB(2);

  public static final ProtoAdapter<Locale> ADAPTER = new LocaleAdapter();

  private final int value;

  Locale(int value) {
    this.value = value;
  }

  public static Locale fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_LOCALE;
      case 1: return EN_US;
      case 2: return EN_GB;
      // Other numbers give null, which EnumAdapter turns into EnumConstantNotFoundException; the
      // message decoders catch it and keep the number as an unknown field.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class LocaleAdapter extends EnumAdapter<Locale> {
    LocaleAdapter() {
      super(Locale.class);
    }

    @Override
    protected Locale fromValue(int value) {
      return Locale.fromValue(value);
    }
  }
}
