/*
 * Holds a smaller language enumeration, numbered 0 to 9, inside a Wire message that declares no
 * fields, so any decoded field survives only as raw unknown-field bytes. Decoding, encoding,
 * equality and hashing all operate on those bytes. The nested Enum's adapter converts wire numbers
 * to constants through fromValue.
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

public final class Language extends Message<Language, Language.Builder> {
  public static final ProtoAdapter<Language> ADAPTER = new ProtoAdapter_Language();

  private static final long serialVersionUID = 0L;

  public Language() {
    this(ByteString.EMPTY);
  }

  public Language(ByteString unknownFields) {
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
    // Equality and hashing look only at the unknown-field bytes, so two decoded instances match
    // only when those bytes match exactly.
    return other instanceof Language && unknownFields().equals(((Language) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Replace on the empty builder just inserts the prefix, so this always returns "Language{}"
    // whatever the message holds.
    builder.replace(0, 2, "Language{");
    builder.append('}');
    return builder.toString();
  }

  /**
   * Constants here have lowercase names, running from unknown(0) and en(1) to th(9); the same
   * numbers mean different languages in the Lang enum.
   */
  public enum Enum implements WireEnum {
    /**
     * 未知
     */
    unknown(0),

    /**
     * English
     */
    en(1),

    /**
     * 简体中文
     */
    zh(2),

    /**
     * 日文
     */
    ja(3),

    /**
     * 韩文
     */
    ko(4),

    /**
     * 西班牙
     */
    es(5),

    /**
     * 葡萄牙
     */
    pt(6),

    /**
     * 越南
     */
    vi(7),

    /**
     * 印尼
     */
    id(8),

    /**
     * 泰文
     */
    th(9);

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
     * Returns the constant with the given number, or null for any number outside 0 to 9, for
     * example 10 or -1.
     */
    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return unknown;
        case 1: return en;
        case 2: return zh;
        case 3: return ja;
        case 4: return ko;
        case 5: return es;
        case 6: return pt;
        case 7: return vi;
        case 8: return id;
        case 9: return th;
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

  public static final class Builder extends Message.Builder<Language, Builder> {
    @Override
    public Language build() {
      return new Language(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Language extends ProtoAdapter<Language> {
    public ProtoAdapter_Language() {
      super(FieldEncoding.LENGTH_DELIMITED, Language.class);
    }

    @Override
    public Language decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads fields until nextTag returns -1, keeping each one as an unknown field with its wire
      // encoding so encode can write it back unchanged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Language value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Language value) {
      return value.unknownFields().size();
    }

    @Override
    public Language redact(Language value) {
      Builder builder = value.newBuilder();
      // With the unknown fields cleared nothing is left, so redaction always yields an empty
      // message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
