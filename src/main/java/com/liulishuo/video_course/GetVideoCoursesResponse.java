/*
 * Immutable Wire protobuf message holding one optional VideoCourse at field 1, plus any unknown
 * fields read from the wire. Instances come from the constructors or from Builder, and newBuilder
 * copies one back into a Builder. The private adapter held in ADAPTER encodes, decodes and redacts
 * the message, handing the nested field to VideoCourse.ADAPTER.
 */
package com.liulishuo.video_course;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetVideoCoursesResponse extends Message<GetVideoCoursesResponse, GetVideoCoursesResponse.Builder> {
    public static final ProtoAdapter<GetVideoCoursesResponse> ADAPTER = new GetVideoCoursesResponseAdapter();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.liulishuo.video_course.VideoCourse#ADAPTER"
    )
    public final VideoCourse video_course;

    public GetVideoCoursesResponse(VideoCourse video_course) {
        this(video_course, ByteString.EMPTY);
    }

    public GetVideoCoursesResponse(VideoCourse video_course, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_course = video_course;
    }

    public GetVideoCoursesResponse.Builder newBuilder() {
        GetVideoCoursesResponse.Builder builder = new GetVideoCoursesResponse.Builder();
        builder.video_course = this.video_course;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetVideoCoursesResponse)) {
            return false;
        } else {
            GetVideoCoursesResponse o = (GetVideoCoursesResponse)other;
            // Unknown fields are compared first; Internal.equals then treats two null courses as
            // equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.video_course, o.video_course);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. The value is
        // the unknown fields' hash times 37, plus the course's hash, or plus 0 when the course is
        // null.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.video_course != null ? this.video_course.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.video_course != null) {
            builder.append(", video_course=").append(this.video_course);
        }

        // Each field is appended with a leading ", ", and the first two characters are then
        // replaced by the name and brace. With no course, the empty builder yields
        // "GetVideoCoursesResponse{}".
        return builder.replace(0, 2, "GetVideoCoursesResponse{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetVideoCoursesResponse, Builder> {
        public VideoCourse video_course;

        public Builder() {
        }

        public GetVideoCoursesResponse.Builder video_course(VideoCourse video_course) {
            this.video_course = video_course;
            return this;
        }

        public GetVideoCoursesResponse build() {
            // Unknown fields added to the builder are carried into the built message.
            return new GetVideoCoursesResponse(this.video_course, super.buildUnknownFields());
        }
    }

    private static final class GetVideoCoursesResponseAdapter extends ProtoAdapter<GetVideoCoursesResponse> {
        GetVideoCoursesResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVideoCoursesResponse.class);
        }

        /**
         * A null course adds no bytes, so the size is then just the unknown fields' length.
         */
        public int encodedSize(GetVideoCoursesResponse value) {
            return VideoCourse.ADAPTER.encodedSizeWithTag(1, value.video_course) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetVideoCoursesResponse value) throws IOException {
            VideoCourse.ADAPTER.encodeWithTag(writer, 1, value.video_course);
            // Unknown fields are written back after the known field, so a decode followed by a
            // re-encode keeps them.
            writer.writeBytes(value.unknownFields());
        }

        public GetVideoCoursesResponse decode(ProtoReader reader) throws IOException {
              GetVideoCoursesResponse.Builder builder = new GetVideoCoursesResponse.Builder();
              long token = reader.beginMessage();

              while(true) {
                  int tag = reader.nextTag();
                  // nextTag returns -1 at the end of this message's bytes.
                  if(tag == -1) {
                      reader.endMessage(token);
                      return builder.build();
                  }

                  switch(tag) {
                      case 1:
                          // If tag 1 appears more than once, the last value wins.
                          builder.video_course(VideoCourse.ADAPTER.decode(reader));
                          break;
                      default:
                          // Unrecognised tags are decoded with the raw adapter for their wire
                          // encoding and kept as unknown fields.
                          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                          builder.addUnknownField(tag, fieldEncoding, value);
                  }
              }
        }

        public GetVideoCoursesResponse redact(GetVideoCoursesResponse value) {
            GetVideoCoursesResponse.Builder builder = value.newBuilder();
            if (builder.video_course != null) {
                builder.video_course = VideoCourse.ADAPTER.redact(builder.video_course);
            }

            // Redaction also drops unknown fields, so no unrecognised data survives it.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
