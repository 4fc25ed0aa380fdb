package com.liulishuo.data_event;

import com.liulishuo.core_course.ActivityType;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Session extends Message<Session, Session.Builder> {

  public static final ProtoAdapter<Session> ADAPTER = new SessionAdapter();

  public static final class LingochampSession extends Message<LingochampSession, LingochampSession.Builder> {

    public static final ProtoAdapter<LingochampSession> ADAPTER = new LingochampSessionAdapter();

    @WireField(
        tag = 5,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampPT#ADAPTER"
    )
    public final LingochampPT pt;

    public static final class LevelTestActivity extends Message<LevelTestActivity, LevelTestActivity.Builder> {

      public static final ProtoAdapter<LevelTestActivity> ADAPTER = new LevelTestActivityAdapter();

      private static final long serialVersionUID = 0L;

      /**
       * Decode leaves absent fields null. These defaults are not filled in by anything here.
       */
      public static final Long DEFAULT_ID = 0L;

      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

      public static final String DEFAULT_LEVEL_ID = "";

      /**
       * The id is unsigned 64-bit on the wire. Values above Long.MAX_VALUE come back as negative
       * Longs.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#UINT64"
      )
      public final Long id;

      @WireField(
          tag = 2,
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
      )
      public final ActivityType.Enum activity_type;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String level_id;

      public LevelTestActivity(Long id, ActivityType.Enum activity_type, String level_id) {
        // ByteString.EMPTY stands for no unknown fields.
        this(id, activity_type, level_id, ByteString.EMPTY);
      }

      public LevelTestActivity(Long id, ActivityType.Enum activity_type, String level_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.level_id = level_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.activity_type = activity_type;
        builder.level_id = level_id;
        // Copying the unknown fields makes newBuilder().build() equal to this message.
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LevelTestActivity)) return false;
        LevelTestActivity o = (LevelTestActivity) other;
        // Unknown fields count toward equality. Two messages with the same known fields but
        // different retained bytes are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(activity_type, o.activity_type)
            && Internal.equals(level_id, o.level_id);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        // Zero means "not computed yet", so a message whose real hash is 0 recomputes on every
        // call. Each run gives the same value, so two threads computing it at once only repeat the
        // work.
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (id != null ? id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        if (level_id != null) builder.append(", level_id=").append(level_id);
        // Each present field adds a leading ", ", and replacing the first two characters swaps
        // that separator for the type name. For example, id=7 alone gives
        // "LevelTestActivity{id=7}". With every field null the builder is empty, the end index is
        // clamped to the length, and the result is "LevelTestActivity{}".
        return builder.replace(0, 2, "LevelTestActivity{").append('}').toString();
      }

      /**
       * The fields are public and mutable. build() takes their current values, so the builder can
       * be changed and built again afterwards.
       */
      public static final class Builder extends Message.Builder<LevelTestActivity, Builder> {
        public ActivityType.Enum activity_type;

        public Long id;

        public String level_id;

        public Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }

        public Builder id(Long id) {
          this.id = id;
          return this;
        }

        public Builder level_id(String level_id) {
          this.level_id = level_id;
          return this;
        }

        @Override
        public LevelTestActivity build() {
          // buildUnknownFields returns whatever was added through addUnknownField or
          // addUnknownFields, or empty bytes if nothing was added.
          return new LevelTestActivity(id, activity_type, level_id, super.buildUnknownFields());
        }
      }

      private static final class LevelTestActivityAdapter extends ProtoAdapter<LevelTestActivity> {
        public LevelTestActivityAdapter() {
          // LENGTH_DELIMITED means that when this message is nested inside another, it is written
          // with a byte-length prefix.
          super(FieldEncoding.LENGTH_DELIMITED, LevelTestActivity.class);
        }

        @Override
        public int encodedSize(LevelTestActivity value) {
          // This must use the same tags and adapters as encode, because the value becomes the
          // length prefix when the message is nested. A null field adds 0, and unknown fields add
          // their raw byte count.
          return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
              + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type)
              + ProtoAdapter.STRING.encodedSizeWithTag(3, value.level_id)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LevelTestActivity value) throws IOException {
          // Null fields write nothing. A field set to its DEFAULT_ value is still written, but a
          // null one is not.
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.level_id);
          // Unknown fields always go after the known ones, so their position in the original input
          // is not kept.
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public LevelTestActivity decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          // The token from beginMessage must be handed to endMessage. nextTag returns -1 at the
          // end of this message's bytes, not at the end of the whole stream.
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
              case 2: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // A number not listed in ActivityType.Enum is kept as an unknown varint under
                  // tag 2 instead of being dropped, so encoding this message again writes it back
                  // out. In that case activity_type itself stays null.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 3: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
              default: {
                // The wire type has to be peeked before reading, because it picks the raw adapter
                // that consumes exactly one value of this field. The value is kept among the
                // unknown fields so a later encode writes it again.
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
        public LevelTestActivity redact(LevelTestActivity value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    public static final class LingochampPT extends Message<LingochampPT, LingochampPT.Builder> {

      public static final ProtoAdapter<LingochampPT> ADAPTER = new LingochampPTAdapter();

      private static final long serialVersionUID = 0L;

      /**
       * The timestamp is held as a string. It is written as length-delimited text and compared as
       * text, not as a number.
       */
      public static final String DEFAULT_PT_TIMESTAMP_USEC = "";

      public static final String DEFAULT_ACTIVITY_ID = "";

      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

      /**
       * PT事件的时间戳, 单位是us
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String pt_timestamp_usec;

      /**
       * 教学活动的id
       */
      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String activity_id;

      /**
       * 教学活动的类型
       */
      @WireField(
          tag = 3,
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
      )
      public final ActivityType.Enum activity_type;

      public LingochampPT(String pt_timestamp_usec, String activity_id, ActivityType.Enum activity_type) {
        this(pt_timestamp_usec, activity_id, activity_type, ByteString.EMPTY);
      }

      public LingochampPT(String pt_timestamp_usec, String activity_id, ActivityType.Enum activity_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pt_timestamp_usec = pt_timestamp_usec;
        this.activity_id = activity_id;
        this.activity_type = activity_type;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pt_timestamp_usec = pt_timestamp_usec;
        builder.activity_id = activity_id;
        builder.activity_type = activity_type;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LingochampPT)) return false;
        LingochampPT o = (LingochampPT) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(pt_timestamp_usec, o.pt_timestamp_usec)
            && Internal.equals(activity_id, o.activity_id)
            && Internal.equals(activity_type, o.activity_type);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (pt_timestamp_usec != null ? pt_timestamp_usec.hashCode() : 0);
          result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (pt_timestamp_usec != null) builder.append(", pt_timestamp_usec=").append(pt_timestamp_usec);
        if (activity_id != null) builder.append(", activity_id=").append(activity_id);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        return builder.replace(0, 2, "LingochampPT{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<LingochampPT, Builder> {
        public String pt_timestamp_usec;

        public String activity_id;

        public ActivityType.Enum activity_type;

        /**
         * PT事件的时间戳, 单位是us
         */
        public Builder pt_timestamp_usec(String pt_timestamp_usec) {
          this.pt_timestamp_usec = pt_timestamp_usec;
          return this;
        }

        /**
         * 教学活动的id
         */
        public Builder activity_id(String activity_id) {
          this.activity_id = activity_id;
          return this;
        }

        /**
         * 教学活动的类型
         */
        public Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }

        @Override
        public LingochampPT build() {
          return new LingochampPT(pt_timestamp_usec, activity_id, activity_type, super.buildUnknownFields());
        }
      }

      private static final class LingochampPTAdapter extends ProtoAdapter<LingochampPT> {
        public LingochampPTAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, LingochampPT.class);
        }

        @Override
        public int encodedSize(LingochampPT value) {
          // This must stay in step with encode field for field, or the length prefix of an
          // enclosing message will not match the bytes written.
          return ProtoAdapter.STRING.encodedSizeWithTag(1, value.pt_timestamp_usec)
              + ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id)
              + ActivityType.Enum.ADAPTER.encodedSizeWithTag(3, value.activity_type)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LingochampPT value) throws IOException {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pt_timestamp_usec);
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 3, value.activity_type);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public LingochampPT decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.pt_timestamp_usec(ProtoAdapter.STRING.decode(reader)); break;
              case 2: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
              case 3: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // A number not listed in ActivityType.Enum is kept as an unknown varint under
                  // tag 3, so it survives a re-encode. activity_type stays null in that case.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              default: {
                // Peek the wire type first so the matching raw adapter reads exactly this one
                // field. The value is kept so it is written back out on encode.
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
        public LingochampPT redact(LingochampPT value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    public static final class LingochampMelmeTiaLesson extends Message<LingochampMelmeTiaLesson, LingochampMelmeTiaLesson.Builder> {

      public static final ProtoAdapter<LingochampMelmeTiaLesson> ADAPTER = new LingochampMelmeTiaLessonAdapter();

      private static final long serialVersionUID = 0L;

      public static final String DEFAULT_COURSE_ID = "";

      public static final String DEFAULT_LESSON_ID = "";

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String course_id;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String lesson_id;

      public LingochampMelmeTiaLesson(String course_id, String lesson_id) {
        this(course_id, lesson_id, ByteString.EMPTY);
      }

      public LingochampMelmeTiaLesson(String course_id, String lesson_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.course_id = course_id;
        this.lesson_id = lesson_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.course_id = course_id;
        builder.lesson_id = lesson_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LingochampMelmeTiaLesson)) return false;
        LingochampMelmeTiaLesson o = (LingochampMelmeTiaLesson) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(course_id, o.course_id)
            && Internal.equals(lesson_id, o.lesson_id);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (course_id != null ? course_id.hashCode() : 0);
          result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (course_id != null) builder.append(", course_id=").append(course_id);
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        return builder.replace(0, 2, "LingochampMelmeTiaLesson{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<LingochampMelmeTiaLesson, Builder> {
        public String course_id;

        public String lesson_id;

        public Builder course_id(String course_id) {
          this.course_id = course_id;
          return this;
        }

        public Builder lesson_id(String lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        @Override
        public LingochampMelmeTiaLesson build() {
          return new LingochampMelmeTiaLesson(course_id, lesson_id, super.buildUnknownFields());
        }
      }

      private static final class LingochampMelmeTiaLessonAdapter extends ProtoAdapter<LingochampMelmeTiaLesson> {
        public LingochampMelmeTiaLessonAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, LingochampMelmeTiaLesson.class);
        }

        @Override
        public int encodedSize(LingochampMelmeTiaLesson value) {
          // This must stay in step with encode field for field, or the length prefix of an
          // enclosing message will not match the bytes written.
          return ProtoAdapter.STRING.encodedSizeWithTag(1, value.course_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(2, value.lesson_id)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LingochampMelmeTiaLesson value) throws IOException {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.course_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lesson_id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public LingochampMelmeTiaLesson decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.course_id(ProtoAdapter.STRING.decode(reader)); break;
              case 2: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
              default: {
                // Peek the wire type first so the matching raw adapter reads exactly this one
                // field. The value is kept so it is written back out on encode.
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
        public LingochampMelmeTiaLesson redact(LingochampMelmeTiaLesson value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }
  }
}
