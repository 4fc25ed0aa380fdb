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
     * Tag numbers are scoped to each message, so tag 7 here does not clash with lesson_kind's tag
     * 7 in BusinessEnglishActivity.
     */
    @WireField(
        tag = 7,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampAlix#ADAPTER"
    )
    public final LingochampAlix alix;

    public static final class BusinessEnglishActivity extends Message<BusinessEnglishActivity, BusinessEnglishActivity.Builder> {
      public static final ProtoAdapter<BusinessEnglishActivity> ADAPTER = new BusinessEnglishActivityAdapter();

      private static final long serialVersionUID = 0L;

      /**
       * These DEFAULT_ values are not applied by the constructors, build or decode. A field that
       * is absent on the wire stays null.
       */
      public static final String DEFAULT_ID = "";

      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

      public static final String DEFAULT_MILESTONE_ID = "";

      public static final String DEFAULT_UNIT_ID = "";

      public static final String DEFAULT_LESSON_ID = "";

      public static final com.liulishuo.core_course.SessionType.Enum DEFAULT_LESSON_TYPE = com.liulishuo.core_course.SessionType.Enum.PRESENTATION;

      public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String id;

      @WireField(
          tag = 2,
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
      )
      public final ActivityType.Enum activity_type;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String milestone_id;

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

      public BusinessEnglishActivity(String id, ActivityType.Enum activity_type, String milestone_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type, SessionKind.Enum lesson_kind) {
        // A message built this way carries no unknown fields.
        this(id, activity_type, milestone_id, unit_id, lesson_id, lesson_type, lesson_kind, ByteString.EMPTY);
      }

      public BusinessEnglishActivity(String id, ActivityType.Enum activity_type, String milestone_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type, SessionKind.Enum lesson_kind, ByteString unknownFields) {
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
        // Unknown fields are carried into the builder, so a builder round trip keeps data this
        // build cannot read.
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BusinessEnglishActivity)) return false;
        BusinessEnglishActivity o = (BusinessEnglishActivity) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unread data are not equal.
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
        // A hash of 0 means "not yet computed". It is cached in the base class after the first
        // call. A message whose real hash is 0 is simply recomputed on each call.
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
        // Each present field starts with ", ". Replacing the first two characters turns the
        // leading separator into the type name. Example: id="a", lesson_id="b" gives
        // "BusinessEnglishActivity{id=a, lesson_id=b}". With every field null the builder is
        // empty, replace clamps to length 0, and the result is "BusinessEnglishActivity{}".
        return builder.replace(0, 2, "BusinessEnglishActivity{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<BusinessEnglishActivity, Builder> {
        public String id;

        public ActivityType.Enum activity_type;

        public String milestone_id;

        public String unit_id;

        public String lesson_id;

        public com.liulishuo.core_course.SessionType.Enum lesson_type;

        public SessionKind.Enum lesson_kind;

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
        public BusinessEnglishActivity build() {
          // Unknown fields gathered by decode or newBuilder are frozen into the built message
          // here.
          return new BusinessEnglishActivity(id, activity_type, milestone_id, unit_id, lesson_id, lesson_type, lesson_kind, super.buildUnknownFields());
        }
      }

      private static final class BusinessEnglishActivityAdapter extends ProtoAdapter<BusinessEnglishActivity> {
        public BusinessEnglishActivityAdapter() {
          // Nested messages are written as length-prefixed bytes, so this adapter declares
          // LENGTH_DELIMITED.
          super(FieldEncoding.LENGTH_DELIMITED, BusinessEnglishActivity.class);
        }

        @Override
        public int encodedSize(BusinessEnglishActivity value) {
          // This sum must match encode field for field, with the same tags and adapters, because
          // the enclosing length prefix is taken from it. Null fields add 0 bytes.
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
        public void encode(ProtoWriter writer, BusinessEnglishActivity value) throws IOException {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.milestone_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.unit_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lesson_id);
          com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodeWithTag(writer, 6, value.lesson_type);
          SessionKind.Enum.ADAPTER.encodeWithTag(writer, 7, value.lesson_kind);
          // Unknown fields always go last, whatever tags they carry, so tag order in the output
          // can differ from the input.
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public BusinessEnglishActivity decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          // The token marks where this nested message ends. It must be passed back to endMessage
          // only after every tag is consumed, or the reader loses its position in the outer
          // stream.
          long token = reader.beginMessage();
          // nextTag returns -1 once this message's bytes are used up.
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
              case 2: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field
                  // under the same tag, so re-encoding sends it back unchanged. The typed field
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
                  // Same rule as tag 2: an unrecognised lesson_type number is kept in the unknown
                  // fields, and lesson_type stays null.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 7: {
                try {
                  builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // Same rule as tag 2: an unrecognised lesson_kind number is kept in the unknown
                  // fields, and lesson_kind stays null.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              default: {
                // Tags with no case here are read with their own wire encoding and kept. encode
                // writes them back after the known fields, so data from newer senders survives a
                // round trip.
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
        public BusinessEnglishActivity redact(BusinessEnglishActivity value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    public static final class LingochampAlix extends Message<LingochampAlix, LingochampAlix.Builder> {
      public static final ProtoAdapter<LingochampAlix> ADAPTER = new LingochampAlixAdapter();

      private static final long serialVersionUID = 0L;

      /**
       * This default of 0 is not applied when lesson_id is absent; the field then stays null.
       */
      public static final Long DEFAULT_LESSON_ID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
      )
      public final Long lesson_id;

      public LingochampAlix(Long lesson_id) {
        this(lesson_id, ByteString.EMPTY);
      }

      public LingochampAlix(Long lesson_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lesson_id = lesson_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lesson_id = lesson_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LingochampAlix)) return false;
        LingochampAlix o = (LingochampAlix) other;
        // Unknown fields count toward equality here too.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(lesson_id, o.lesson_id);
      }

      @Override
      public int hashCode() {
        // Same caching rule as above: 0 means "not computed", and a real hash of 0 is recomputed
        // on each call.
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        // With lesson_id null the result is "LingochampAlix{}"; with 5 it is
        // "LingochampAlix{lesson_id=5}".
        return builder.replace(0, 2, "LingochampAlix{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<LingochampAlix, Builder> {
        public Long lesson_id;

        public Builder lesson_id(Long lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        @Override
        public LingochampAlix build() {
          // Unknown fields gathered by decode or newBuilder are frozen into the built message
          // here.
          return new LingochampAlix(lesson_id, super.buildUnknownFields());
        }
      }

      private static final class LingochampAlixAdapter extends ProtoAdapter<LingochampAlix> {
        public LingochampAlixAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, LingochampAlix.class);
        }

        @Override
        public int encodedSize(LingochampAlix value) {
          // INT64 is a plain varint. For example, lesson_id 300 costs 1 tag byte plus 2 value
          // bytes, 3 bytes in all. Any negative value takes 10 value bytes, 11 in all.
          return ProtoAdapter.INT64.encodedSizeWithTag(1, value.lesson_id)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LingochampAlix value) throws IOException {
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.lesson_id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public LingochampAlix decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          // Must be paired with endMessage below for the same reason as in
          // BusinessEnglishActivity.
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.lesson_id(ProtoAdapter.INT64.decode(reader)); break;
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
        public LingochampAlix redact(LingochampAlix value) {
          // Only unknown fields are removed; lesson_id is kept.
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }
  }
}
