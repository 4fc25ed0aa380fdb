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
        tag = 7,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampAlix#ADAPTER"
    )
    public final LingochampAlix alix;

    public static final class BusinessEnglishAlix extends Message<BusinessEnglishAlix, BusinessEnglishAlix.Builder> {
      public static final ProtoAdapter<BusinessEnglishAlix> ADAPTER = new BusinessEnglishAlixAdapter();

      private static final long serialVersionUID = 0L;

      public static final Long DEFAULT_LESSON_ID = 0L;
      
      public static final String DEFAULT_UNIT_ID = "";
      
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
      )
      public final Long lesson_id;


      /**
       * Deprecated but still decoded and encoded on tag 2, so the tag number must not be reused.
       */
      @Deprecated
      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String unit_id;

      public BusinessEnglishAlix(Long lesson_id, String unit_id) {
        this(lesson_id, unit_id, ByteString.EMPTY);
      }

      public BusinessEnglishAlix(Long lesson_id, String unit_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lesson_id = lesson_id;
        this.unit_id = unit_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lesson_id = lesson_id;
        builder.unit_id = unit_id;
        // Copying unknown fields keeps them when a message is rebuilt through its builder.
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BusinessEnglishAlix)) return false;
        BusinessEnglishAlix o = (BusinessEnglishAlix) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown data are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(lesson_id, o.lesson_id)
            && Internal.equals(unit_id, o.unit_id);
      }

      @Override
      public int hashCode() {
        // A cached value of 0 means "not yet computed"; a message whose real hash is 0 is simply
        // recomputed on each call, which is still correct.
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
          result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        if (unit_id != null) builder.append(", unit_id=").append(unit_id);
        // Each present field adds a leading ", ", so replacing the first two characters yields the
        // prefix; lesson_id=5 with unit_id null gives "BusinessEnglishAlix{lesson_id=5}". With no
        // fields the buffer is empty, the end index is clamped, and the result is
        // "BusinessEnglishAlix{}".
        return builder.replace(0, 2, "BusinessEnglishAlix{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<BusinessEnglishAlix, Builder> {
        public Long lesson_id;
        
        public String unit_id;

        public Builder() {
        }

        public Builder lesson_id(Long lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        @Deprecated
        public Builder unit_id(String unit_id) {
          this.unit_id = unit_id;
          return this;
        }

        @Override
        public BusinessEnglishAlix build() {
          return new BusinessEnglishAlix(lesson_id, unit_id, super.buildUnknownFields());
        }
      }

      private static final class BusinessEnglishAlixAdapter extends ProtoAdapter<BusinessEnglishAlix> {
        public BusinessEnglishAlixAdapter() {
          // LENGTH_DELIMITED because a nested message is written as a length-prefixed field inside
          // its parent.
          super(FieldEncoding.LENGTH_DELIMITED, BusinessEnglishAlix.class);
        }

        @Override
        public BusinessEnglishAlix decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          // The token scopes this nested message; nextTag returns -1 once its bytes are used up,
          // and endMessage must get the same token.
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {

              case 1: builder.lesson_id(ProtoAdapter.INT64.decode(reader)); break;

              case 2: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;

              // Unrecognised tags are decoded by their wire encoding and kept as unknown fields,
              // so newer senders' data survives a decode and encode round trip.
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          // Fields absent from the input stay null; DEFAULT_LESSON_ID and DEFAULT_UNIT_ID are
          // never filled in here.
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, BusinessEnglishAlix value) throws IOException {

          // Fields are written in tag order, with unknown fields last; encodedSize must count
          // exactly the same fields or the length prefix will not match the bytes written.
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.lesson_id);

          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.unit_id);

          writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(BusinessEnglishAlix value) {
          int size = 0;

          size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.lesson_id);

          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.unit_id);

          size += value.unknownFields().size();
          return size;
        }

        @Override
        public BusinessEnglishAlix redact(BusinessEnglishAlix value) {
          Builder builder = value.newBuilder();

          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Fields that are absent stay null, and activity_type stays null rather than
     * UNKNOWN_ACTIVITY_TYPE unless the sender wrote that value.
     */
    public static final class BusinessEnglishMT extends Message<BusinessEnglishMT, BusinessEnglishMT.Builder> {
      public static final ProtoAdapter<BusinessEnglishMT> ADAPTER = new BusinessEnglishMTAdapter();

      private static final long serialVersionUID = 0L;

      public static final Long DEFAULT_ID = 0L;
      
      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;
      
      public static final String DEFAULT_MILESTONE_ID = "";
      
      /**
       * Unsigned 64-bit on the wire but held in a signed Long, so values above Long.MAX_VALUE read
       * as negative; 2^64 - 1 decodes as -1L.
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
      public final String milestone_id;

      public BusinessEnglishMT(Long id, ActivityType.Enum activity_type, String milestone_id) {
        this(id, activity_type, milestone_id, ByteString.EMPTY);
      }

      public BusinessEnglishMT(Long id, ActivityType.Enum activity_type, String milestone_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.milestone_id = milestone_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.activity_type = activity_type;
        builder.milestone_id = milestone_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BusinessEnglishMT)) return false;
        BusinessEnglishMT o = (BusinessEnglishMT) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(activity_type, o.activity_type)
            && Internal.equals(milestone_id, o.milestone_id);
      }

      @Override
      public int hashCode() {
        // Same lazy caching as BusinessEnglishAlix: 0 marks an uncomputed hash.
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (id != null ? id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          result = result * 37 + (milestone_id != null ? milestone_id.hashCode() : 0);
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
        return builder.replace(0, 2, "BusinessEnglishMT{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<BusinessEnglishMT, Builder> {
        public Long id;
        
        public ActivityType.Enum activity_type;

        public String milestone_id;

        public Builder() {
        }

        public Builder id(Long id) {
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

        @Override
        public BusinessEnglishMT build() {
          return new BusinessEnglishMT(id, activity_type, milestone_id, super.buildUnknownFields());
        }
      }

      private static final class BusinessEnglishMTAdapter extends ProtoAdapter<BusinessEnglishMT> {
        public BusinessEnglishMTAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, BusinessEnglishMT.class);
        }

        @Override
        public BusinessEnglishMT decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {

              // UINT64 must match the adapter named in the annotation on id; decoding with INT64
              // or SINT64 would change how the bytes are read.
              case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;

              case 2: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }

              case 3: builder.milestone_id(ProtoAdapter.STRING.decode(reader)); break;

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
        public void encode(ProtoWriter writer, BusinessEnglishMT value) throws IOException {

          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);

          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);

          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.milestone_id);

          writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(BusinessEnglishMT value) {
          int size = 0;

          size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id);

          size += ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type);

          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.milestone_id);

          size += value.unknownFields().size();
          return size;
        }

        @Override
        public BusinessEnglishMT redact(BusinessEnglishMT value) {
          Builder builder = value.newBuilder();

          // Clears only unknown fields, including any unrecognised activity_type numbers saved
          // during decode.
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }
  }
}
