/*
 * Immutable Wire protobuf message holding a value string, a file string and a PhoneticType.Enum
 * type. PhoneticAdapter encodes the fields in tag order and then the unknown bytes, and decodes by
 * filling a Builder tag by tag. An enum number that PhoneticType.Enum does not define is kept as
 * an unknown varint field instead of being dropped. newBuilder and Builder.build convert between
 * the message and its builder, carrying unknown fields both ways.
 */
package com.liulishuo.core_course;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Phonetic extends Message<Phonetic, Phonetic.Builder> {
  public static final ProtoAdapter<Phonetic> ADAPTER = new PhoneticAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VALUE = "";

  public static final String DEFAULT_FILE = "";

  /**
   * Proto default for type. An unset type is left null rather than replaced by UNKNOWN.
   */
  public static final PhoneticType.Enum DEFAULT_TYPE = PhoneticType.Enum.UNKNOWN;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String value;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String file;

  @WireField(
      adapter = "com.liulishuo.core_course.PhoneticType$Enum#ADAPTER",
      tag = 3
  )
  public final PhoneticType.Enum type;

  public Phonetic(String value, String file, PhoneticType.Enum type) {
    this(value, file, type, ByteString.EMPTY);
  }

  public Phonetic(String value, String file, PhoneticType.Enum type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
    this.file = file;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.file = file;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Phonetic)) return false;
    Phonetic o = (Phonetic) other;
    // Unknown fields are part of equality, so an unrecognised enum number kept during decode makes
    // the message differ from one without it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(value, o.value)
        && Internal.equals(file, o.file)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (file != null ? file.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    if (file != null) builder.append(", file=").append(file);
    if (type != null) builder.append(", type=").append(type);
    // The leading ", " of the first present field is replaced by the class prefix; with every
    // field null the output is Phonetic{}.
    return builder.replace(0, 2, "Phonetic{").append('}').toString();
  }

  private static final class PhoneticAdapter extends ProtoAdapter<Phonetic> {
    public PhoneticAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Phonetic.class);
    }

    @Override
    public int encodedSize(Phonetic value) {
      // A null type contributes 0 bytes, while a set type costs its tag plus the varint of
      // getValue(). The sum must match encode, because parent messages use it as a length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.value)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.file)
          + PhoneticType.Enum.ADAPTER.encodedSizeWithTag(3, value.type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Phonetic value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.file);
      PhoneticType.Enum.ADAPTER.encodeWithTag(writer, 3, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Phonetic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.file(ProtoAdapter.STRING.decode(reader)); break;
          // The enum adapter reads the varint and maps it through PhoneticType.Enum.fromValue. A
          // number with no matching constant, such as 7, makes fromValue return null, and the
          // adapter then throws.
          case 3: {
            try {
              builder.type(PhoneticType.Enum.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // Keeping the raw number as an unknown field under tag 3 means encode writes it back
              // out, so re-serialising does not lose it. In that case type keeps whatever it held
              // before, which is null if no earlier tag-3 value was read.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Phonetic redact(Phonetic value) {
      Builder builder = value.newBuilder();
      // Strips preserved unknown data, including any unrecognised type number saved during decode;
      // value, file and type are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Phonetic, Builder> {
    public String value;

    public String file;

    public PhoneticType.Enum type;

    public Builder() {
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    public Builder file(String file) {
      this.file = file;
      return this;
    }

    public Builder type(PhoneticType.Enum type) {
      this.type = type;
      return this;
    }

    @Override
    public Phonetic build() {
      // Each build() call creates a new immutable Phonetic from the builder's current state.
      return new Phonetic(value, file, type, super.buildUnknownFields());
    }
  }
}
