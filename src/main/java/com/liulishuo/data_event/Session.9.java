package com.liulishuo.data_event;

import com.liulishuo.core_course.ActivityType;
import com.liulishuo.core_course.SessionKind;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Top-level message type. Each nested type pairs immutable fields with a Builder and an ADAPTER,
 * and the adapter's decode, encode and encodedSize must list the same tags.
 */
public final class Session extends Message<Session, Session.Builder> {
  public static final ProtoAdapter<Session> ADAPTER = new SessionAdapter();

  public static final class LingochampSession extends Message<LingochampSession, LingochampSession.Builder> {
    public static final ProtoAdapter<LingochampSession> ADAPTER = new LingochampSessionAdapter();

    /**
     * Immutable record of one course activity. Any field may be null, and the DEFAULT_ constants
     * are never substituted for a missing value by this class.
     */
    public static final class PremiumCourseActivity extends Message<PremiumCourseActivity, PremiumCourseActivity.Builder> {
      public static final ProtoAdapter<PremiumCourseActivity> ADAPTER = new PremiumCourseActivityAdapter();

      private static final long serialVersionUID = 0L;

      public static final Long DEFAULT_ID = 0L;

      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE =
          ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

      public static final String DEFAULT_LEVEL_ID = "";

      public static final String DEFAULT_UNIT_ID = "";

      public static final String DEFAULT_LESSON_ID = "";

      /**
       * Fully qualified because the nested enum LingochampSession.SessionType would otherwise
       * shadow the course SessionType in this scope.
       */
      public static final com.liulishuo.core_course.SessionType.Enum DEFAULT_LESSON_TYPE =
          com.liulishuo.core_course.SessionType.Enum.PRESENTATION;

      public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;

      /**
       * UINT64 is carried in a signed Long, so wire values above Long.MAX_VALUE read back as
       * negative numbers.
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

      @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String unit_id;

      @WireField(
          tag = 5,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String lesson_id;

      @WireField(
          tag = 6,
          adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER"
      )
      public final com.liulishuo.core_course.SessionType.Enum lesson_type;

      @WireField(
          tag = 7,
          adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER"
      )
      public final SessionKind.Enum lesson_kind;

      public PremiumCourseActivity(Long id, ActivityType.Enum activity_type, String level_id,
          String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
          SessionKind.Enum lesson_kind) {
        // Convenience form with no unknown fields, equivalent to passing ByteString.EMPTY.
        this(id, activity_type, level_id, unit_id, lesson_id, lesson_type, lesson_kind, ByteString.EMPTY);
      }

      public PremiumCourseActivity(Long id, ActivityType.Enum activity_type, String level_id,
          String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
          SessionKind.Enum lesson_kind, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.level_id = level_id;
        this.unit_id = unit_id;
        this.lesson_id = lesson_id;
        this.lesson_type = lesson_type;
        this.lesson_kind = lesson_kind;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.activity_type = activity_type;
        builder.level_id = level_id;
        builder.unit_id = unit_id;
        builder.lesson_id = lesson_id;
        builder.lesson_type = lesson_type;
        builder.lesson_kind = lesson_kind;
        // Carrying the unknown fields over lets a rebuilt copy re-encode tags this version does
        // not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PremiumCourseActivity)) return false;
        PremiumCourseActivity o = (PremiumCourseActivity) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(activity_type, o.activity_type)
            && Internal.equals(level_id, o.level_id)
            && Internal.equals(unit_id, o.unit_id)
            && Internal.equals(lesson_id, o.lesson_id)
            && Internal.equals(lesson_type, o.lesson_type)
            && Internal.equals(lesson_kind, o.lesson_kind);
      }

      @Override
      public int hashCode() {
        // A cached value of 0 means "not computed yet". A message whose hash really is 0 is
        // recomputed on every call, which gives the same result.
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          // Each field folds in as result * 37 + fieldHash, with null counting as 0. For example,
          // unknown hash 0 and id 5 give 0 * 37 + 5 = 5 after this step.
          result = result * 37 + (id != null ? id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
          result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
          result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
          result = result * 37 + (lesson_type != null ? lesson_type.hashCode() : 0);
          result = result * 37 + (lesson_kind != null ? lesson_kind.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        if (level_id != null) builder.append(", level_id=").append(level_id);
        if (unit_id != null) builder.append(", unit_id=").append(unit_id);
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        if (lesson_type != null) builder.append(", lesson_type=").append(lesson_type);
        if (lesson_kind != null) builder.append(", lesson_kind=").append(lesson_kind);
        // Every appended part starts with ", ", and replacing the first two characters swaps that
        // prefix for the type name. With all fields null the builder is empty, replace clamps the
        // range, and the result is "PremiumCourseActivity{}".
        return builder.replace(0, 2, "PremiumCourseActivity{").append('}').toString();
      }

      /**
       * Performs no validation, so build() accepts any combination of nulls.
       */
      public static final class Builder extends Message.Builder<PremiumCourseActivity, Builder> {
        public Long id;

        public ActivityType.Enum activity_type;

        public String level_id;

        public String unit_id;

        public String lesson_id;

        public com.liulishuo.core_course.SessionType.Enum lesson_type;

        public SessionKind.Enum lesson_kind;

        public Builder id(Long id) {
          this.id = id;
          return this;
        }

        public Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }

        public Builder level_id(String level_id) {
          this.level_id = level_id;
          return this;
        }

        public Builder unit_id(String unit_id) {
          this.unit_id = unit_id;
          return this;
        }

        public Builder lesson_id(String lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        public Builder lesson_type(com.liulishuo.core_course.SessionType.Enum lesson_type) {
          this.lesson_type = lesson_type;
          return this;
        }

        public Builder lesson_kind(SessionKind.Enum lesson_kind) {
          this.lesson_kind = lesson_kind;
          return this;
        }

        @Override
        public PremiumCourseActivity build() {
          return new PremiumCourseActivity(id, activity_type, level_id, unit_id, lesson_id, lesson_type, lesson_kind, super.buildUnknownFields());
        }
      }

      private static final class PremiumCourseActivityAdapter extends ProtoAdapter<PremiumCourseActivity> {
        public PremiumCourseActivityAdapter() {
          // LENGTH_DELIMITED because the message is written as a nested, length-prefixed field.
          super(FieldEncoding.LENGTH_DELIMITED, PremiumCourseActivity.class);
        }

        @Override
        public PremiumCourseActivity decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          // The token must be handed back to endMessage once the loop ends, so that reading
          // resumes in the enclosing message.
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
              case 2: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // unknown enum values are kept as unknown fields
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 3: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
              case 4: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;
              case 5: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
              case 6: {
                try {
                  builder.lesson_type(com.liulishuo.core_course.SessionType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // Follows the same rule as tag 2: an unrecognised enum number is kept as a
                  // varint unknown field, so it survives a re-encode.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 7: {
                try {
                  builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // Same fallback for lesson_kind.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              default: {
                // The encoding is peeked before reading, so an unrecognised tag is consumed with
                // the right raw adapter and stored unchanged.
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
        public void encode(ProtoWriter writer, PremiumCourseActivity value) throws IOException {
          // Known fields are written in tag order, and null values produce no bytes.
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.level_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.unit_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lesson_id);
          com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodeWithTag(writer, 6, value.lesson_type);
          SessionKind.Enum.ADAPTER.encodeWithTag(writer, 7, value.lesson_kind);
          // Unknown fields are appended after all known tags. A decoded message with unrecognised
          // tags can therefore re-encode in a different byte order than it arrived in.
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PremiumCourseActivity value) {
          // Must add up exactly what encode writes. A field added to encode but not here gives a
          // wrong length prefix when this message is nested.
          return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
              + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type)
              + ProtoAdapter.STRING.encodedSizeWithTag(3, value.level_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(4, value.unit_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(5, value.lesson_id)
              + com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodedSizeWithTag(6, value.lesson_type)
              + SessionKind.Enum.ADAPTER.encodedSizeWithTag(7, value.lesson_kind)
              + value.unknownFields().size();
        }

        @Override
        public PremiumCourseActivity redact(PremiumCourseActivity value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Holds a single video course id, with the same null and unknown-field handling as
     * PremiumCourseActivity.
     */
    public static final class LingochampVideoCourse extends Message<LingochampVideoCourse, LingochampVideoCourse.Builder> {
      public static final ProtoAdapter<LingochampVideoCourse> ADAPTER = new LingochampVideoCourseAdapter();

      private static final long serialVersionUID = 0L;

      public static final String DEFAULT_VIDEO_COURSE_ID = "";

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String video_course_id;

      public LingochampVideoCourse(String video_course_id) {
        this(video_course_id, ByteString.EMPTY);
      }

      public LingochampVideoCourse(String video_course_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_course_id = video_course_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_course_id = video_course_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LingochampVideoCourse)) return false;
        LingochampVideoCourse o = (LingochampVideoCourse) other;
        // As above, unknown bytes count toward equality.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(video_course_id, o.video_course_id);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (video_course_id != null ? video_course_id.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (video_course_id != null) builder.append(", video_course_id=").append(video_course_id);
        // An empty builder yields "LingochampVideoCourse{}".
        return builder.replace(0, 2, "LingochampVideoCourse{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<LingochampVideoCourse, Builder> {
        public String video_course_id;

        public Builder video_course_id(String video_course_id) {
          this.video_course_id = video_course_id;
          return this;
        }

        @Override
        public LingochampVideoCourse build() {
          return new LingochampVideoCourse(video_course_id, super.buildUnknownFields());
        }
      }

      private static final class LingochampVideoCourseAdapter extends ProtoAdapter<LingochampVideoCourse> {
        public LingochampVideoCourseAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, LingochampVideoCourse.class);
        }

        @Override
        public LingochampVideoCourse decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.video_course_id(ProtoAdapter.STRING.decode(reader)); break;
              default: {
                // Unrecognised tags are preserved with their own wire encoding.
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
        public void encode(ProtoWriter writer, LingochampVideoCourse value) throws IOException {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.video_course_id);
          // Unknown fields are written last, after tag 1.
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LingochampVideoCourse value) {
          // Must stay in step with encode above.
          return ProtoAdapter.STRING.encodedSizeWithTag(1, value.video_course_id)
              + value.unknownFields().size();
        }

        @Override
        public LingochampVideoCourse redact(LingochampVideoCourse value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Wire numbers for this enum live in the constructor arguments and in the switch in fromValue.
     * The two must agree, and an existing number must keep its meaning so stored data still reads
     * back correctly.
     */
    public enum SessionType implements WireEnum {
      INVALID(0),

      PRACTICE(1),

      CHALLENGE(2),

      VIDEO(3),

      PT(4),

      PC(5),

      LT(6),

      ALIX(7),

      BE(8),

      BEALIX(9),

      BEMT(10),

      LIBRA(11),

      PCMISTAKE(12),

      BEMISTAKE(13),

      PC_TRIAL(14),

      PC_LINGO(15);

      public static final ProtoAdapter<SessionType> ADAPTER = new SessionTypeAdapter();

      private final int value;

      SessionType(int value) {
        this.value = value;
      }

      /**
       * Returns null for any number outside 0..15. EnumAdapter reports that as
       * EnumConstantNotFoundException rather than returning a constant.
       */
      public static SessionType fromValue(int value) {
        switch (value) {
          case 0: return INVALID;
          case 1: return PRACTICE;
          case 2: return CHALLENGE;
          case 3: return VIDEO;
          case 4: return PT;
          case 5: return PC;
          case 6: return LT;
          case 7: return ALIX;
          case 8: return BE;
          case 9: return BEALIX;
          case 10: return BEMT;
          case 11: return LIBRA;
          case 12: return PCMISTAKE;
          case 13: return BEMISTAKE;
          case 14: return PC_TRIAL;
          case 15: return PC_LINGO;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Maps wire integers through fromValue. Adding a constant therefore needs a matching case
       * there.
       */
      private static final class SessionTypeAdapter extends EnumAdapter<SessionType> {
        SessionTypeAdapter() {
          super(SessionType.class);
        }

        @Override
        protected SessionType fromValue(int value) {
          return SessionType.fromValue(value);
        }
      }
    }
  }
}
