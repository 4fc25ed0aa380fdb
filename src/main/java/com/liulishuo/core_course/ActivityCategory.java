/*
 * Defines a protobuf message with no declared fields, plus a nested enum of five category numbers.
 * The message adapter keeps every field it reads as unknown-field bytes and writes those bytes
 * back unchanged. Equality, hashing, copying through newBuilder and encoding therefore all rest on
 * that one byte string. The enum's adapter turns wire numbers into constants by calling fromValue.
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

public final class ActivityCategory extends Message<ActivityCategory, ActivityCategory.Builder> {
  public static final ProtoAdapter<ActivityCategory> ADAPTER = new CategoryAdapter();

  private static final long serialVersionUID = 0L;

  public ActivityCategory() {
    this(ByteString.EMPTY);
  }

  public ActivityCategory(ByteString unknownFields) {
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
    // Two instances are equal only when their unknown-field bytes match byte for byte, since the
    // message holds no other state.
    return other == this || (other instanceof ActivityCategory
        && unknownFields().equals(((ActivityCategory) other).unknownFields()));
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // On the empty builder the end index 2 is clamped to length 0, so this only inserts the prefix
    // and the result is always "ActivityCategory{}".
    builder.replace(0, 2, "ActivityCategory{");
    builder.append('}');
    return builder.toString();
  }

  public enum Enum implements WireEnum {
    UNKNOWN(0),

    PRESENTATION(1),

    COMPREHENSION(2),

    PLACEMENT_TEST(3),

    LEVEL_TEST(4);

    public static final ProtoAdapter<Enum> ADAPTER = new CategoryEnumAdapter();

    private final int value;

    Enum(int value) {
      this.value = value;
    }

    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return PRESENTATION;
        case 2: return COMPREHENSION;
        case 3: return PLACEMENT_TEST;
        case 4: return LEVEL_TEST;
        // Numbers with no constant, such as 5 or -1, give null instead of an exception, and the
        // enum adapter below passes that null on.
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class CategoryEnumAdapter extends EnumAdapter<Enum> {
      CategoryEnumAdapter() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        return Enum.fromValue(value);
      }
    }
  }

  private static final class CategoryAdapter extends ProtoAdapter<ActivityCategory> {
    public CategoryAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityCategory.class);
    }

    @Override
    public ActivityCategory decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes bounded by beginMessage are used up. Each field found is
      // decoded with the raw adapter for its wire encoding and kept as unknown.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityCategory value) throws IOException {
      // The kept bytes are written as they are, so encodedSize must report the same count for the
      // enclosing length prefix.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ActivityCategory value) {
      return value.unknownFields().size();
    }

    @Override
    public ActivityCategory redact(ActivityCategory value) {
      // Clearing unknown fields leaves nothing, so the redacted copy equals new
      // ActivityCategory().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ActivityCategory, Builder> {
    @Override
    public ActivityCategory build() {
      return new ActivityCategory(super.buildUnknownFields());
    }
  }
}
