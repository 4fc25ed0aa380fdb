/*
 * Defines a protobuf message with no declared fields, used here to carry a nested Enum of three
 * numbered constants. ADAPTER decodes every tag it meets into the Builder as an unknown field, and
 * build() packs them into the message. Encoding writes those same bytes back, so an instance
 * passes through unchanged any input it does not understand. The nested Enum has its own adapter,
 * which maps wire integers to constants through fromValue.
 */
package com.liulishuo.lq;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

public final class ActivityNoteType extends Message<ActivityNoteType, ActivityNoteType.Builder> {
  /**
   * The constructors hand this adapter to Message, so encode and decode calls on any instance
   * route through it.
   */
  public static final ProtoAdapter<ActivityNoteType> ADAPTER = new ProtoAdapter_ActivityNoteType();

  private static final long serialVersionUID = 0L;

  public ActivityNoteType() {
    this(ByteString.EMPTY);
  }

  public ActivityNoteType(ByteString unknownFields) {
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
    if (other == this) return true;
    if (!(other instanceof ActivityNoteType)) return false;
    ActivityNoteType o = (ActivityNoteType) other;
    // The unknown-field bytes are the whole state, so two instances are equal exactly when they
    // carried the same bytes.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = unknownFields().hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, and StringBuilder.replace clamps the end index 2 to length 0, so the
    // result is exactly "ActivityNoteType{}".
    return builder.replace(0, 2, "ActivityNoteType{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivityNoteType, Builder> {
    @Override
    public ActivityNoteType build() {
      return new ActivityNoteType(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityNoteType extends ProtoAdapter<ActivityNoteType> {
    public ProtoAdapter_ActivityNoteType() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityNoteType.class);
    }

    @Override
    public int encodedSize(ActivityNoteType value) {
      // Only unknown-field bytes exist, so the size is their byte count and nothing else is added.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityNoteType value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityNoteType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes opened by beginMessage are consumed. Every tag, whatever
      // its number, ends up as an unknown field because this message declares none.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ActivityNoteType redact(ActivityNoteType value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields leaves nothing, so a redacted instance equals new
      // ActivityNoteType().
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static enum Enum implements WireEnum {
    UNKNOWN(0),

    TEXT(1),

    IMAGE(2);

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
     * Any number other than 0, 1 or 2 yields null, for example fromValue(7), so callers must
     * handle a null result.
     */
    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return TEXT;
        case 2: return IMAGE;
        default: return null;
      }
    }

    private static final class ProtoAdapter_Enum extends EnumAdapter<Enum> {
      ProtoAdapter_Enum() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        // Delegates to the public lookup, so a value missing from the switch also comes back null
        // when decoding through the adapter.
        return Enum.fromValue(value);
      }
    }
  }
}
