/*
 * Wraps an enumeration of seven locale constants, numbered 0 to 6, in a Wire message that declares
 * no fields. Everything decoded is kept as unknown-field bytes and re-encoded as it was read. The
 * nested Enum uses the same numbers as the first seven Language constants (EN is 1, PT is 6) but
 * with uppercase names. Its adapter resolves wire numbers with fromValue.
 */
package enums;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

public final class Locale extends Message<Locale, Locale.Builder> {
  public static final ProtoAdapter<Locale> ADAPTER = new ProtoAdapter_Locale();

  private static final long serialVersionUID = 0L;

  public Locale() {
    this(ByteString.EMPTY);
  }

  public Locale(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Compares only the raw unknown-field bytes, so the same fields written in a different order
    // compare unequal.
    return other instanceof Locale && unknownFields().equals(((Locale) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Replace on an empty builder just inserts the text, so this always returns "Locale{}" and
    // stored fields are never printed.
    builder.replace(0, 2, "Locale{");
    builder.append('}');
    return builder.toString();
  }

  public enum Enum implements WireEnum {
    /**
     * 未知
     */
    UNKNOWN(0),

    /**
     * English
     */
    EN(1),

    /**
     * 简体中文
     */
    ZH(2),

    /**
     * 日文
     */
    JA(3),

    /**
     * 韩文
     */
    KO(4),

    /**
     * 西班牙
     */
    ES(5),

    /**
     * 葡萄牙
     */
    PT(6);

    public static final ProtoAdapter<Enum> ADAPTER = new ProtoAdapter_Enum();

    private final int value;

    Enum(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps 0 to 6 to their constants, e.g. 5 gives ES; 7 and above, or any negative number, return
     * null.
     */
    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return EN;
        case 2: return ZH;
        case 3: return JA;
        case 4: return KO;
        case 5: return ES;
        case 6: return PT;
        default: return null;
      }
    }

    private static final class ProtoAdapter_Enum extends EnumAdapter<Enum> {
      ProtoAdapter_Enum() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        return Enum.fromValue(value);
      }
    }
  }

  public static final class Builder extends Message.Builder<Locale, Builder> {
    @Override
    public Locale build() {
      return new Locale(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Locale extends ProtoAdapter<Locale> {
    public ProtoAdapter_Locale() {
      super(FieldEncoding.LENGTH_DELIMITED, Locale.class);
    }

    @Override
    public Locale decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each field is decoded with the raw adapter for its wire type and stored by tag until
      // nextTag returns -1.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Locale value) throws IOException {
      // Writes the stored bytes verbatim; encodedSize below must stay equal to their length, since
      // it reports the same count.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Locale value) {
      return value.unknownFields().size();
    }

    @Override
    public Locale redact(Locale value) {
      Builder builder = value.newBuilder();
      // Removing every stored field leaves an empty message, equal to new Locale().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
