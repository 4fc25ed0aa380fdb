package thanos;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Operating system of the client (ClientMeta.os_type).
 */
public enum OSType implements WireEnum {
  UNKNOWN(0),

  ANDROID(1);

  public static final ProtoAdapter<OSType> ADAPTER = new OSTypeAdapter();

  private final int value;

  OSType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static OSType fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return ANDROID;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class OSTypeAdapter extends EnumAdapter<OSType> {
    OSTypeAdapter() {
      super(OSType.class);
    }

    @Override
    protected OSType fromValue(int value) {
      return OSType.fromValue(value);
    }
  }
}
