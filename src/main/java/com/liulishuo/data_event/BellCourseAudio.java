package com.liulishuo.data_event;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Bell-course details of a user audio. No declared fields: every tag read is kept as an unknown field.
 */
public final class BellCourseAudio extends Message<BellCourseAudio, BellCourseAudio.Builder> {
  public static final ProtoAdapter<BellCourseAudio> ADAPTER = new BellCourseAudioAdapter();

  private static final long serialVersionUID = 0L;

  public BellCourseAudio() {
    this(ByteString.EMPTY);
  }

  public BellCourseAudio(ByteString unknownFields) {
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
    if (!(other instanceof BellCourseAudio)) return false;
    return unknownFields().equals(((BellCourseAudio) other).unknownFields());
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
    return builder.replace(0, 2, "BellCourseAudio{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BellCourseAudio, Builder> {
    public Builder() {
    }

    @Override
    public BellCourseAudio build() {
      return new BellCourseAudio(super.buildUnknownFields());
    }
  }

  private static final class BellCourseAudioAdapter extends ProtoAdapter<BellCourseAudio> {
    BellCourseAudioAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, BellCourseAudio.class);
    }

    @Override
    public int encodedSize(BellCourseAudio value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BellCourseAudio value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BellCourseAudio decode(ProtoReader reader) throws IOException {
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
    public BellCourseAudio redact(BellCourseAudio value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
