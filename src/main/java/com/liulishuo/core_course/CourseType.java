/*
 * Declares a protobuf message with no fields of its own and a nested Enum that maps integer wire
 * values to course-type constants. Every tag the decoder meets is stored as an unknown field, and
 * encoding writes those bytes back unchanged, so an instance round-trips whatever it was given.
 * Equality and hashing depend only on those unknown bytes. The Enum's adapter looks values up
 * through fromValue, which goes by number rather than by declaration position.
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

public final class CourseType extends Message<CourseType, CourseType.Builder> {
  public static final ProtoAdapter<CourseType> ADAPTER = new CourseTypeAdapter();

  private static final long serialVersionUID = 0L;

  public CourseType() {
    this(ByteString.EMPTY);
  }

  public CourseType(ByteString unknownFields) {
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
    // With no known fields, equality rests on the unknown bytes alone, so new CourseType() equals
    // any other instance that decoded no tags.
    return other instanceof CourseType
        && unknownFields().equals(((CourseType) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Not cached, unlike the messages with fields; it is just the hash of the unknown bytes.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is always empty here, so replace(0, 2, …) yields "CourseType{}" whatever unknown
    // bytes are held.
    return builder.replace(0, 2, "CourseType{").append('}').toString();
  }

  /**
   * Wire values are explicit and differ from declaration order: PLACEMENT_TEST is declared fourth
   * but has value 6, so ordinal() cannot stand in for getValue().
   */
  public enum Enum implements WireEnum {
    UNKNOWN(0),

    CORE(1),

    PRONCO(2),

    PLACEMENT_TEST(6),

    SPROUT_YOUNG(3),

    SPROUT_JUNIOR(4),

    SPROUT_SENIOR(5),

    BUSINESS_ENGLISH(7),

    PILOT_ENGLISH_INTRO(8),

    PILOT_ENGLISH(9),

    BELL(10),

    TOURISM(11),

    HIFI(12);

    public static final ProtoAdapter<Enum> ADAPTER = new CourseTypeEnumAdapter();

    private static final class CourseTypeEnumAdapter extends EnumAdapter<Enum> {
      CourseTypeEnumAdapter() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        // Delegates to the static lookup so the adapter and direct callers share one mapping.
        return Enum.fromValue(value);
      }
    }

    private final int value;

    Enum(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    public static Enum fromValue(int value) {
      // Maps by wire value, e.g. 6 gives PLACEMENT_TEST and 3 gives SPROUT_YOUNG; any number
      // outside 0 to 12 returns null, which callers must handle.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return CORE;
        case 2: return PRONCO;
        case 3: return SPROUT_YOUNG;
        case 4: return SPROUT_JUNIOR;
        case 5: return SPROUT_SENIOR;
        case 6: return PLACEMENT_TEST;
        case 7: return BUSINESS_ENGLISH;
        case 8: return PILOT_ENGLISH_INTRO;
        case 9: return PILOT_ENGLISH;
        case 10: return BELL;
        case 11: return TOURISM;
        case 12: return HIFI;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<CourseType, Builder> {
    @Override
    public CourseType build() {
      return new CourseType(super.buildUnknownFields());
    }
  }

  private static final class CourseTypeAdapter extends ProtoAdapter<CourseType> {
    CourseTypeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CourseType.class);
    }

    @Override
    public int encodedSize(CourseType value) {
      // The encoded body is exactly the kept unknown bytes, so an empty instance encodes to 0
      // bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CourseType value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CourseType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag reaches this branch, so all input is preserved as unknown fields.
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
    public CourseType redact(CourseType value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves nothing, so a redacted CourseType always equals new
      // CourseType().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
