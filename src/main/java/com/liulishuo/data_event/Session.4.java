package com.liulishuo.data_event;

import com.liulishuo.core_course.ActivityType;
import com.liulishuo.core_course.SessionKind;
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

    /**
     * Immutable protobuf message whose seven optional fields use tags 1 to 7. These tag numbers
     * are the wire contract and must not be renumbered or reused.
     */
    public static final class BusinessEnglishMistakeActivity extends Message<BusinessEnglishMistakeActivity, BusinessEnglishMistakeActivity.Builder> {
      public static final ProtoAdapter<BusinessEnglishMistakeActivity> ADAPTER = new BusinessEnglishMistakeActivityAdapter();

      private static final long serialVersionUID = 0L;

      /**
       * The DEFAULT_ constants are not applied by the builder or by decode. A field absent from
       * the input stays null.
       */
      public static final String DEFAULT_ID = "";

      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

      public static final String DEFAULT_MILESTONE_ID = "";

      public static final String DEFAULT_UNIT_ID = "";

      public static final String DEFAULT_LESSON_ID = "";

      public static final com.liulishuo.core_course.SessionType.Enum DEFAULT_LESSON_TYPE = com.liulishuo.core_course.SessionType.Enum.PRESENTATION;

      public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 1
      )
      public final String id;

      @WireField(
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER",
          tag = 2
      )
      public final ActivityType.Enum activity_type;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 3
      )
      public final String milestone_id;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 4
      )
      public final String unit_id;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 5
      )
      public final String lesson_id;

      @WireField(
          adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER",
          tag = 6
      )
      public final com.liulishuo.core_course.SessionType.Enum lesson_type;

      @WireField(
          adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER",
          tag = 7
      )
      public final SessionKind.Enum lesson_kind;

      public BusinessEnglishMistakeActivity(String id, ActivityType.Enum activity_type,
          String milestone_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
          SessionKind.Enum lesson_kind) {
        // Builds the value with no unknown fields.
        this(id, activity_type, milestone_id, unit_id, lesson_id, lesson_type, lesson_kind, ByteString.EMPTY);
      }

      public BusinessEnglishMistakeActivity(String id, ActivityType.Enum activity_type,
          String milestone_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
          SessionKind.Enum lesson_kind, ByteString unknownFields) {
        // The base class holds the adapter used for serialization and the raw unknown-field bytes.
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.milestone_id = milestone_id;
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
        builder.milestone_id = milestone_id;
        builder.unit_id = unit_id;
        builder.lesson_id = lesson_id;
        builder.lesson_type = lesson_type;
        builder.lesson_kind = lesson_kind;
        // Carrying the unknown fields over means a copy made through the builder re-encodes to the
        // same bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BusinessEnglishMistakeActivity)) return false;
        BusinessEnglishMistakeActivity o = (BusinessEnglishMistakeActivity) other;
        // Unknown fields take part in equality, so two values with the same known fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(activity_type, o.activity_type)
            && Internal.equals(milestone_id, o.milestone_id)
            && Internal.equals(unit_id, o.unit_id)
            && Internal.equals(lesson_id, o.lesson_id)
            && Internal.equals(lesson_type, o.lesson_type)
            && Internal.equals(lesson_kind, o.lesson_kind);
      }

      @Override
      public int hashCode() {
        // The hash is cached in the base class field, with 0 meaning "not yet computed". All
        // fields are final, so the cache stays valid. A hash that works out to exactly 0 is
        // recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (id != null ? id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          result = result * 37 + (milestone_id != null ? milestone_id.hashCode() : 0);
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
        if (milestone_id != null) builder.append(", milestone_id=").append(milestone_id);
        if (unit_id != null) builder.append(", unit_id=").append(unit_id);
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        if (lesson_type != null) builder.append(", lesson_type=").append(lesson_type);
        if (lesson_kind != null) builder.append(", lesson_kind=").append(lesson_kind);
        // Drops the leading ", " of the first field. For example, id "a" and lesson_id "b" give
        // "BusinessEnglishMistakeActivity{id=a, lesson_id=b}", and all-null fields give
        // "BusinessEnglishMistakeActivity{}".
        return builder.replace(0, 2, "BusinessEnglishMistakeActivity{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<BusinessEnglishMistakeActivity, Builder> {
        public String id;

        public ActivityType.Enum activity_type;

        public String milestone_id;

        public String unit_id;

        public String lesson_id;

        public com.liulishuo.core_course.SessionType.Enum lesson_type;

        public SessionKind.Enum lesson_kind;

        public Builder() {
        }

        public Builder id(String id) {
          this.id = id;
          return this;
        }

        public Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }

        public Builder milestone_id(String milestone_id) {
          this.milestone_id = milestone_id;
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
        public BusinessEnglishMistakeActivity build() {
          // No field is required, so build never rejects a missing value; any field may be null.
          return new BusinessEnglishMistakeActivity(id, activity_type, milestone_id, unit_id, lesson_id, lesson_type, lesson_kind, super.buildUnknownFields());
        }
      }

      private static final class BusinessEnglishMistakeActivityAdapter extends ProtoAdapter<BusinessEnglishMistakeActivity> {
        public BusinessEnglishMistakeActivityAdapter() {
          // Length-delimited because this message is always written as a length-prefixed embedded
          // value.
          super(FieldEncoding.LENGTH_DELIMITED, BusinessEnglishMistakeActivity.class);
        }

        @Override
        public int encodedSize(BusinessEnglishMistakeActivity value) {
          // This must total exactly the bytes that encode writes, because the size becomes the
          // length prefix when this message is nested. Null fields add 0 and are not written.
          return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
              + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type)
              + ProtoAdapter.STRING.encodedSizeWithTag(3, value.milestone_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(4, value.unit_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(5, value.lesson_id)
              + com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodedSizeWithTag(6, value.lesson_type)
              + SessionKind.Enum.ADAPTER.encodedSizeWithTag(7, value.lesson_kind)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BusinessEnglishMistakeActivity value)
            throws IOException {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.milestone_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.unit_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lesson_id);
          com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodeWithTag(writer, 6, value.lesson_type);
          SessionKind.Enum.ADAPTER.encodeWithTag(writer, 7, value.lesson_kind);
          // Unknown fields go after all known tags, as raw bytes already carrying their own tags.
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public BusinessEnglishMistakeActivity decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          // The token bounds reading to this message's length, so nextTag returns -1 at its end
          // instead of running into the enclosing message.
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
              case 2: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as a varint unknown field
                  // rather than dropped, so re-encoding writes it back unchanged. The typed field
                  // stays null in that case.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 3: builder.milestone_id(ProtoAdapter.STRING.decode(reader)); break;
              case 4: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;
              case 5: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
              case 6: {
                try {
                  builder.lesson_type(com.liulishuo.core_course.SessionType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 7: {
                try {
                  builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              default: {
                // Tags this schema does not define are read with their own wire encoding and kept
                // as unknown fields, so newer senders' data survives a decode and re-encode.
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
        public BusinessEnglishMistakeActivity redact(BusinessEnglishMistakeActivity value) {
          // No field here is marked redacted, so this only strips unknown fields and keeps every
          // known value.
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }
  }
}
