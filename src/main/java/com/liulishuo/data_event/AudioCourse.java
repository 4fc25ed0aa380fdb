package com.liulishuo.data_event;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Audio-course details of an audio event. No declared fields: every tag read is kept as an unknown field.
 */
public final class AudioCourse extends Message<AudioCourse, AudioCourse.Builder> {
  public static final ProtoAdapter<AudioCourse> ADAPTER = new AudioCourseAdapter();

  private static final long serialVersionUID = 0L;

  public AudioCourse() {
    this(ByteString.EMPTY);
  }

  public AudioCourse(ByteString unknownFields) {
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
    if (!(other instanceof AudioCourse)) return false;
    return unknownFields().equals(((AudioCourse) other).unknownFields());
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
    return builder.replace(0, 2, "AudioCourse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudioCourse, Builder> {
    public Builder() {
    }

    @Override
    public AudioCourse build() {
      return new AudioCourse(super.buildUnknownFields());
    }
  }

  private static final class AudioCourseAdapter extends ProtoAdapter<AudioCourse> {
    AudioCourseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioCourse.class);
    }

    @Override
    public int encodedSize(AudioCourse value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudioCourse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioCourse decode(ProtoReader reader) throws IOException {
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
    public AudioCourse redact(AudioCourse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
