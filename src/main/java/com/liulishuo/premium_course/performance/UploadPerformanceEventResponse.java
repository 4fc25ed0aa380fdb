/*
 * Defines a Wire protobuf response with no declared fields: decode stores every tag it reads as an
 * unknown field and encode writes those bytes back unchanged, so the response's size, equality and
 * hash all come from its unknown-field bytes.
 */
package com.liulishuo.premium_course.performance;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UploadPerformanceEventResponse extends Message<UploadPerformanceEventResponse, UploadPerformanceEventResponse.Builder> {
  public static final ProtoAdapter<UploadPerformanceEventResponse> ADAPTER = new ProtoAdapter_UploadPerformanceEventResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Creates a response that holds no bytes at all.
   */
  public UploadPerformanceEventResponse() {
    this(ByteString.EMPTY);
  }

  public UploadPerformanceEventResponse(ByteString unknownFields) {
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
    // Two responses are equal when both are of this type and their unknown-field bytes match.
    return other instanceof UploadPerformanceEventResponse && unknownFields().equals(((UploadPerformanceEventResponse) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed; an empty response hashes ByteString.EMPTY.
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
    // The builder is always empty here, so replace inserts the prefix and every response prints as
    // "UploadPerformanceEventResponse{}", whatever unknown fields it holds.
    return builder.replace(0, 2, "UploadPerformanceEventResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadPerformanceEventResponse, Builder> {
    @Override
    public UploadPerformanceEventResponse build() {
      return new UploadPerformanceEventResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadPerformanceEventResponse extends ProtoAdapter<UploadPerformanceEventResponse> {
    public ProtoAdapter_UploadPerformanceEventResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadPerformanceEventResponse.class);
    }

    @Override
    public int encodedSize(UploadPerformanceEventResponse value) {
      // The size is only the unknown-field byte count, which matches encode because encode writes
      // nothing else.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadPerformanceEventResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadPerformanceEventResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // With no known tags the switch has only a default branch: each field is read raw for
          // its wire type and kept.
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
    public UploadPerformanceEventResponse redact(UploadPerformanceEventResponse value) {
      // Redaction clears every unknown field, so the result is always an empty response.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
