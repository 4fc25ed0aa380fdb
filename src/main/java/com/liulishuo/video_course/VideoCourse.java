/*
 * Immutable Wire protobuf message that pairs a nested content VideoCourse (field 1) with a play
 * count (int64, field 2) and a video_work_exists flag (bool, field 3), plus unknown fields. The
 * nested type shares the simple name VideoCourse, so it is always written fully qualified. Builder
 * assembles instances, newBuilder copies one back into a Builder, and the private adapter in
 * ADAPTER encodes, decodes and redacts in tag order.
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

public final class VideoCourse extends Message<VideoCourse, VideoCourse.Builder> {
    public static final ProtoAdapter<VideoCourse> ADAPTER = new VideoCourseAdapter();

    /**
     * Defaults for callers only: build and decode never apply them, so an absent play_count or
     * video_work_exists stays null.
     */
    public static final Long DEFAULT_PLAY_COUNT = 0L;

    public static final Boolean DEFAULT_VIDEO_WORK_EXISTS = false;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.liulishuo.video_course.content.VideoCourse#ADAPTER"
    )
    public final com.liulishuo.video_course.content.VideoCourse course;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long play_count;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean video_work_exists;

    public VideoCourse(com.liulishuo.video_course.content.VideoCourse course, Long play_count, Boolean video_work_exists) {
        this(course, play_count, video_work_exists, ByteString.EMPTY);
    }

    /**
     * Fields are stored exactly as given, including null.
     */
    public VideoCourse(com.liulishuo.video_course.content.VideoCourse course, Long play_count, Boolean video_work_exists, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.course = course;
        this.play_count = play_count;
        this.video_work_exists = video_work_exists;
    }

    /**
     * Copies all three fields and the unknown fields, so newBuilder().build() equals this message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.course = this.course;
        builder.play_count = this.play_count;
        builder.video_work_exists = this.video_work_exists;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof VideoCourse)) {
            return false;
        } else {
            VideoCourse o = (VideoCourse)other;
            // Unknown fields, course, play_count and video_work_exists are compared in turn,
            // stopping at the first mismatch; a null compares equal only to a null.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.course, o.course) ? false : (!Internal.equals(this.play_count, o.play_count) ? false : Internal.equals(this.video_work_exists, o.video_work_exists)));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Cached in the inherited hashCode field, with 0 meaning not computed. Each step is result
        // * 37 plus the next field's hash, or 0 for null. With unknown-field hash h, a null
        // course, play_count 5 and a null flag, the steps give h*37, then h*1369+5, then that
        // times 37.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.course != null ? this.course.hashCode() : 0);
            result = result * 37 + (this.play_count != null ? this.play_count.hashCode() : 0);
            result = result * 37 + (this.video_work_exists != null ? this.video_work_exists.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.course != null) {
            builder.append(", course=").append(this.course);
        }

        if (this.play_count != null) {
            builder.append(", play_count=").append(this.play_count);
        }

        if (this.video_work_exists != null) {
            builder.append(", video_work_exists=").append(this.video_work_exists);
        }

        // With only play_count set to 5, this yields "VideoCourse{play_count=5}".
        return builder.replace(0, 2, "VideoCourse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoCourse, Builder> {
        public com.liulishuo.video_course.content.VideoCourse course;

        public Long play_count;

        public Boolean video_work_exists;

        public Builder() {
        }

        public Builder course(com.liulishuo.video_course.content.VideoCourse course) {
            this.course = course;
            return this;
        }

        public Builder play_count(Long play_count) {
            this.play_count = play_count;
            return this;
        }

        public Builder video_work_exists(Boolean video_work_exists) {
            this.video_work_exists = video_work_exists;
            return this;
        }

        /**
         * Unset builder fields pass through as null.
         */
        public VideoCourse build() {
            return new VideoCourse(this.course, this.play_count, this.video_work_exists, super.buildUnknownFields());
        }
    }

    private static final class VideoCourseAdapter extends ProtoAdapter<VideoCourse> {
        VideoCourseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoCourse.class);
        }

        public int encodedSize(VideoCourse value) {
            // Sums each field's tagged size, with null fields adding nothing, plus the unknown
            // fields' byte length.
            return com.liulishuo.video_course.content.VideoCourse.ADAPTER.encodedSizeWithTag(1, value.course) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.play_count) + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.video_work_exists) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, VideoCourse value) throws IOException {
            com.liulishuo.video_course.content.VideoCourse.ADAPTER.encodeWithTag(writer, 1, value.course);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.play_count);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.video_work_exists);
            // Fields go out in tag order 1, 2, 3, followed by the unknown fields.
            writer.writeBytes(value.unknownFields());
        }

        public VideoCourse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // A repeated tag replaces the earlier value for that field.
                        builder.course(com.liulishuo.video_course.content.VideoCourse.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.play_count(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.video_work_exists(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Other tags are read with the raw adapter for their encoding and kept as
                        // unknown fields for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public VideoCourse redact(VideoCourse value) {
            Builder builder = value.newBuilder();
            // Only the nested course is redacted; play_count and video_work_exists are copied
            // unchanged, and unknown fields are cleared below.
            if (builder.course != null) {
                builder.course = com.liulishuo.video_course.content.VideoCourse.ADAPTER.redact(builder.course);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
