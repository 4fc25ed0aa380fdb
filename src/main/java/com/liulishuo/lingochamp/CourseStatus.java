package com.liulishuo.lingochamp;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * Publishing state of a course (Enum); as com.liulishuo.model.course.CourseStatus.
 */
public final class CourseStatus extends Message<CourseStatus, CourseStatus.Builder> {
  public static final ProtoAdapter<CourseStatus> ADAPTER = new CourseStatusAdapter();

  private static final long serialVersionUID = 0L;

  public CourseStatus() {
    this(ByteString.EMPTY);
  }

  public CourseStatus(ByteString unknownFields) {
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
    if (!(other instanceof CourseStatus)) return false;
    return unknownFields().equals(((CourseStatus) other).unknownFields());
  }

  @Override
  public int hashCode() {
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
    return builder.replace(0, 2, "CourseStatus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CourseStatus, Builder> {
    public Builder() {
    }

    @Override
    public CourseStatus build() {
      return new CourseStatus(super.buildUnknownFields());
    }
  }

  public enum Enum implements WireEnum {
    UNKNOWN(0),

    PUBLISHED(1),

    REVOKED(2);

    public static final ProtoAdapter<Enum> ADAPTER = new CourseStatusEnumAdapter();

    private final int value;

    Enum(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return PUBLISHED;
        case 2: return REVOKED;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class CourseStatusEnumAdapter extends EnumAdapter<Enum> {
      CourseStatusEnumAdapter() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        return Enum.fromValue(value);
      }
    }
  }

  private static final class CourseStatusAdapter extends ProtoAdapter<CourseStatus> {
    CourseStatusAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CourseStatus.class);
    }

    @Override
    public int encodedSize(CourseStatus value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CourseStatus value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CourseStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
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
    public CourseStatus redact(CourseStatus value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
