/*
 * Wire message type with no declared fields; it holds the nested Enum of phonetic types that
 * Phonetic's type field uses. The message itself stores only unknown fields: its adapter decodes
 * every tag as unknown and encodes only those stored bytes. Enum.ADAPTER converts between the wire
 * numbers 0, 1 and 2 and the constants UNKNOWN, GLOBAL and US.
 */
package com.liulishuo.core_course;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

public final class PhoneticType extends Message<PhoneticType, PhoneticType.Builder> {
  public static final ProtoAdapter<PhoneticType> ADAPTER = new PhoneticTypeAdapter();

  private static final long serialVersionUID = 0L;

  public PhoneticType() {
    this(ByteString.EMPTY);
  }

  public PhoneticType(ByteString unknownFields) {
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
    // Two PhoneticType instances compare equal when their unknown fields match.
    return other instanceof PhoneticType && unknownFields().equals(((PhoneticType) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Cached hash inherited from Message, where 0 means not yet computed. Only the unknown fields
    // feed it, matching equals.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is always empty here, so replace has nothing to swap and the output is always
    // PhoneticType{}.
    return builder.replace(0, 2, "PhoneticType{").append('}').toString();
  }

  public enum Enum implements WireEnum {
    UNKNOWN(0),

    GLOBAL(1),

    US(2);

    public static final ProtoAdapter<Enum> ADAPTER = new PhoneticTypeEnumAdapter();

    private final int value;

    Enum(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number to its constant. Any number outside 0 to 2, including negatives, yields
     * null, which EnumAdapter reports as an unknown constant.
     */
    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return GLOBAL;
        case 2: return US;
        default: return null;
      }
    }

    private static final class PhoneticTypeEnumAdapter extends EnumAdapter<Enum> {
      PhoneticTypeEnumAdapter() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        return Enum.fromValue(value);
      }
    }
  }

  private static final class PhoneticTypeAdapter extends ProtoAdapter<PhoneticType> {
    public PhoneticTypeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PhoneticType.class);
    }

    @Override
    public int encodedSize(PhoneticType value) {
      // With no declared fields, the encoded size is just the stored unknown bytes; a message
      // built by the no-argument constructor has size 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PhoneticType value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PhoneticType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has only a default branch, so every tag in the input is kept as an unknown
      // field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public PhoneticType redact(PhoneticType value) {
      // Clearing the unknown fields leaves nothing, so a redacted PhoneticType always encodes to
      // zero bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PhoneticType, Builder> {
    public Builder() {
    }

    @Override
    public PhoneticType build() {
      return new PhoneticType(super.buildUnknownFields());
    }
  }
}
