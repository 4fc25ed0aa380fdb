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

    public static final class LingochampSession extends Message<Session.LingochampSession, Session.LingochampSession.Builder> {
        public static final ProtoAdapter<Session.LingochampSession> ADAPTER = new Session.LingochampSession.LingochampSessionAdapter();
        /**
         * Wire resolves this adapter string by reflection. Renaming Libra or its ADAPTER field
         * without updating the string breaks encoding of this field.
         */
        @WireField(
                adapter = "com.liulishuo.data_event.Session$LingochampSession$Libra#ADAPTER",
                tag = 11
        )
        public final Session.LingochampSession.Libra libra;

        /**
         * Immutable message. Every field may be null, meaning it was absent on the wire or never
         * set.
         */
        public static final class PremiumCourseMistakeActivity extends Message<Session.LingochampSession.PremiumCourseMistakeActivity, Session.LingochampSession.PremiumCourseMistakeActivity.Builder> {
            public static final String DEFAULT_LESSON_ID = "";
            public static final String DEFAULT_LEVEL_ID = "";
            public static final String DEFAULT_UNIT_ID = "";
            private static final long serialVersionUID = 0L;
            public static final ProtoAdapter<Session.LingochampSession.PremiumCourseMistakeActivity> ADAPTER = new Session.LingochampSession.PremiumCourseMistakeActivity.PremiumCourseMistakeActivityAdapter();
            /**
             * These defaults are for readers that treat a null field as its zero value. Nothing in
             * this class applies them.
             */
            public static final Long DEFAULT_ID = 0L;
            public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;
            public static final com.liulishuo.core_course.SessionType.Enum DEFAULT_LESSON_TYPE = com.liulishuo.core_course.SessionType.Enum.PRESENTATION;
            public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;
            @WireField(
                    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
                    tag = 1
            )
            public final Long id;
            @WireField(
                    adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER",
                    tag = 2
            )
            public final ActivityType.Enum activity_type;
            @WireField(
                    adapter = "com.squareup.wire.ProtoAdapter#STRING",
                    tag = 3
            )
            public final String level_id;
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

            public PremiumCourseMistakeActivity(Long id, ActivityType.Enum activity_type, String level_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type, SessionKind.Enum lesson_kind) {
                // A message made this way carries no unknown fields.
                this(id, activity_type, level_id, unit_id, lesson_id, lesson_type, lesson_kind, ByteString.EMPTY);
            }

            public PremiumCourseMistakeActivity(Long id, ActivityType.Enum activity_type, String level_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type, SessionKind.Enum lesson_kind, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.id = id;
                this.activity_type = activity_type;
                this.level_id = level_id;
                this.unit_id = unit_id;
                this.lesson_id = lesson_id;
                this.lesson_type = lesson_type;
                this.lesson_kind = lesson_kind;
            }

            public Session.LingochampSession.PremiumCourseMistakeActivity.Builder newBuilder() {
                Session.LingochampSession.PremiumCourseMistakeActivity.Builder builder = new Session.LingochampSession.PremiumCourseMistakeActivity.Builder();
                builder.id = this.id;
                builder.activity_type = this.activity_type;
                builder.level_id = this.level_id;
                builder.unit_id = this.unit_id;
                builder.lesson_id = this.lesson_id;
                builder.lesson_type = this.lesson_type;
                builder.lesson_kind = this.lesson_kind;
                // Copying the unknown fields keeps data from newer tags through a newBuilder and
                // build round trip.
                builder.addUnknownFields(this.unknownFields());
                return builder;
            }

            public boolean equals(Object other) {
                if (other == this) {
                    return true;
                } else if (!(other instanceof Session.LingochampSession.PremiumCourseMistakeActivity)) {
                    return false;
                } else {
                    Session.LingochampSession.PremiumCourseMistakeActivity o = (Session.LingochampSession.PremiumCourseMistakeActivity)other;
                    // Unknown fields take part in equality. Two messages with the same known
                    // fields but different unrecognised bytes are not equal, and neither are their
                    // hashes.
                    return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.id, o.id) && Internal.equals(this.activity_type, o.activity_type) && Internal.equals(this.level_id, o.level_id) && Internal.equals(this.unit_id, o.unit_id) && Internal.equals(this.lesson_id, o.lesson_id) && Internal.equals(this.lesson_type, o.lesson_type) && Internal.equals(this.lesson_kind, o.lesson_kind);
                }
            }

            public int hashCode() {
                // The hash is cached in the inherited hashCode field, with 0 meaning "not yet
                // computed". A message whose real hash is 0 is recomputed on every call, which
                // costs time but gives the same answer because the fields are final.
                int result = this.hashCode;
                if (result == 0) {
                    result = this.unknownFields().hashCode();
                    // Each step multiplies by 37 before adding the next field, so the same values
                    // in different fields give different hashes. A null field adds 0, matching the
                    // null handling in equals.
                    result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
                    result = result * 37 + (this.activity_type != null ? this.activity_type.hashCode() : 0);
                    result = result * 37 + (this.level_id != null ? this.level_id.hashCode() : 0);
                    result = result * 37 + (this.unit_id != null ? this.unit_id.hashCode() : 0);
                    result = result * 37 + (this.lesson_id != null ? this.lesson_id.hashCode() : 0);
                    result = result * 37 + (this.lesson_type != null ? this.lesson_type.hashCode() : 0);
                    result = result * 37 + (this.lesson_kind != null ? this.lesson_kind.hashCode() : 0);
                    this.hashCode = result;
                }

                return result;
            }

            public String toString() {
                StringBuilder builder = new StringBuilder();
                if (this.id != null) {
                    builder.append(", id=").append(this.id);
                }

                if (this.activity_type != null) {
                    builder.append(", activity_type=").append(this.activity_type);
                }

                if (this.level_id != null) {
                    builder.append(", level_id=").append(this.level_id);
                }

                if (this.unit_id != null) {
                    builder.append(", unit_id=").append(this.unit_id);
                }

                if (this.lesson_id != null) {
                    builder.append(", lesson_id=").append(this.lesson_id);
                }

                if (this.lesson_type != null) {
                    builder.append(", lesson_type=").append(this.lesson_type);
                }

                if (this.lesson_kind != null) {
                    builder.append(", lesson_kind=").append(this.lesson_kind);
                }

                // Each present field adds a leading ", ", and replacing the first two characters
                // turns the first one into the opening brace. With only id=5 set, ", id=5" becomes
                // "PremiumCourseMistakeActivity{id=5}". With every field null the buffer is empty,
                // the replace clamps to length 0, and the result is
                // "PremiumCourseMistakeActivity{}".
                return builder.replace(0, 2, "PremiumCourseMistakeActivity{").append('}').toString();
            }

            private static final class PremiumCourseMistakeActivityAdapter extends ProtoAdapter<Session.LingochampSession.PremiumCourseMistakeActivity> {
                public PremiumCourseMistakeActivityAdapter() {
                    // Nested messages are written as length-prefixed bytes, which is why this
                    // adapter declares LENGTH_DELIMITED.
                    super(FieldEncoding.LENGTH_DELIMITED, Session.LingochampSession.PremiumCourseMistakeActivity.class);
                }

                public Session.LingochampSession.PremiumCourseMistakeActivity decode(ProtoReader reader) throws IOException {
                    Session.LingochampSession.PremiumCourseMistakeActivity.Builder builder = new Session.LingochampSession.PremiumCourseMistakeActivity.Builder();
                    long token = reader.beginMessage();

                    int tag;
                    // nextTag returns -1 at the end of this message's bytes, as bounded by
                    // beginMessage. endMessage must get the same token, or the reader's nesting
                    // goes out of step.
                    while((tag = reader.nextTag()) != -1) {
                        // Only enum fields can raise this exception. Catching it per field keeps
                        // one unrecognised enum number from failing the whole message, and lets
                        // the remaining tags keep decoding.
                        try {
                            switch(tag) {
                                case 1:
                                    // The field is UINT64 on the wire but held in a signed Long.
                                    // Values above Long.MAX_VALUE come back negative, and must be
                                    // written back through UINT64, not INT64.
                                    builder.id(ProtoAdapter.UINT64.decode(reader));
                                    break;
                                case 2:
                                    builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                                    break;
                                case 3:
                                    builder.level_id(ProtoAdapter.STRING.decode(reader));
                                    break;
                                case 4:
                                    builder.unit_id(ProtoAdapter.STRING.decode(reader));
                                    break;
                                case 5:
                                    builder.lesson_id(ProtoAdapter.STRING.decode(reader));
                                    break;
                                case 6:
                                    builder.lesson_type(com.liulishuo.core_course.SessionType.Enum.ADAPTER.decode(reader));
                                    break;
                                case 7:
                                    builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                                    break;
                                default:
                                    // Tags this class does not know are stored with their raw wire
                                    // encoding, so newer fields survive a decode and re-encode
                                    // unchanged.
                                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                                    builder.addUnknownField(tag, fieldEncoding, value);
                            }
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unknown enum values are kept as raw varints.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                    }

                    reader.endMessage(token);
                    return builder.build();
                }

                public void encode(ProtoWriter writer, Session.LingochampSession.PremiumCourseMistakeActivity value) throws IOException {
                    ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
                    ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.level_id);
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.unit_id);
                    ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lesson_id);
                    com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodeWithTag(writer, 6, value.lesson_type);
                    SessionKind.Enum.ADAPTER.encodeWithTag(writer, 7, value.lesson_kind);
                    // Unknown fields are always written after the known tags. A message that
                    // arrived with unknown data between known fields is re-encoded in a different
                    // byte order, though with the same content.
                    writer.writeBytes(value.unknownFields());
                }

                public int encodedSize(Session.LingochampSession.PremiumCourseMistakeActivity value) {
                    // This must add up exactly the bytes that encode writes, because the size is
                    // used as the length prefix when this message is nested. Any field added to
                    // encode needs the same term here. Null fields count as 0 bytes and are not
                    // written.
                    return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id) + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.level_id) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.unit_id) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.lesson_id) + com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodedSizeWithTag(6, value.lesson_type) + SessionKind.Enum.ADAPTER.encodedSizeWithTag(7, value.lesson_kind) + value.unknownFields().size();
                }

                /**
                 * Redaction here only drops unknown fields. No known field is marked as redacted,
                 * so every known value is kept.
                 */
                public Session.LingochampSession.PremiumCourseMistakeActivity redact(Session.LingochampSession.PremiumCourseMistakeActivity value) {
                    Session.LingochampSession.PremiumCourseMistakeActivity.Builder builder = value.newBuilder();
                    builder.clearUnknownFields();
                    return builder.build();
                }
            }

            /**
             * Builder fields are public and mutable, and a builder may be reused. Each build takes
             * a snapshot of the current values, and later setter calls do not affect messages
             * already built.
             */
            public static final class Builder extends Message.Builder<Session.LingochampSession.PremiumCourseMistakeActivity, Session.LingochampSession.PremiumCourseMistakeActivity.Builder> {
                public ActivityType.Enum activity_type;
                public Long id;
                public String lesson_id;
                public SessionKind.Enum lesson_kind;
                public com.liulishuo.core_course.SessionType.Enum lesson_type;
                public String level_id;
                public String unit_id;

                public Session.LingochampSession.PremiumCourseMistakeActivity.Builder activity_type(ActivityType.Enum activity_type) {
                    this.activity_type = activity_type;
                    return this;
                }

                public Session.LingochampSession.PremiumCourseMistakeActivity.Builder id(Long id) {
                    this.id = id;
                    return this;
                }

                public Session.LingochampSession.PremiumCourseMistakeActivity.Builder lesson_id(String lesson_id) {
                    this.lesson_id = lesson_id;
                    return this;
                }

                public Session.LingochampSession.PremiumCourseMistakeActivity.Builder lesson_kind(SessionKind.Enum lesson_kind) {
                    this.lesson_kind = lesson_kind;
                    return this;
                }

                public Session.LingochampSession.PremiumCourseMistakeActivity.Builder lesson_type(com.liulishuo.core_course.SessionType.Enum lesson_type) {
                    this.lesson_type = lesson_type;
                    return this;
                }

                public Session.LingochampSession.PremiumCourseMistakeActivity.Builder level_id(String level_id) {
                    this.level_id = level_id;
                    return this;
                }

                public Session.LingochampSession.PremiumCourseMistakeActivity.Builder unit_id(String unit_id) {
                    this.unit_id = unit_id;
                    return this;
                }

                public Session.LingochampSession.PremiumCourseMistakeActivity build() {
                    // build neither fills in the DEFAULT_ constants nor checks anything. A field
                    // never set stays null, and null fields are left out of the encoding.
                    return new Session.LingochampSession.PremiumCourseMistakeActivity(this.id, this.activity_type, this.level_id, this.unit_id, this.lesson_id, this.lesson_type, this.lesson_kind, super.buildUnknownFields());
                }
            }
        }

        /**
         * Immutable message with two optional fields. A null field is omitted when encoded and
         * left null when decoded.
         */
        public static final class Libra extends Message<Session.LingochampSession.Libra, Session.LingochampSession.Libra.Builder> {
            public static final ProtoAdapter<Session.LingochampSession.Libra> ADAPTER = new Session.LingochampSession.Libra.LibraAdapter();
            private static final long serialVersionUID = 0L;
            /**
             * Not applied by build or decode; a missing lesson_id stays null.
             */
            public static final Long DEFAULT_LESSON_ID = 0L;
            public static final String DEFAULT_SESSION_ID = "";
            @WireField(
                    adapter = "com.squareup.wire.ProtoAdapter#INT64",
                    tag = 1
            )
            public final Long lesson_id;
            @WireField(
                    adapter = "com.squareup.wire.ProtoAdapter#STRING",
                    tag = 2
            )
            public final String session_id;

            public Libra(Long lesson_id, String session_id) {
                this(lesson_id, session_id, ByteString.EMPTY);
            }

            public Libra(Long lesson_id, String session_id, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.lesson_id = lesson_id;
                this.session_id = session_id;
            }

            public Session.LingochampSession.Libra.Builder newBuilder() {
                Session.LingochampSession.Libra.Builder builder = new Session.LingochampSession.Libra.Builder();
                builder.lesson_id = this.lesson_id;
                builder.session_id = this.session_id;
                builder.addUnknownFields(this.unknownFields());
                return builder;
            }

            public boolean equals(Object other) {
                if (other == this) {
                    return true;
                } else if (!(other instanceof Session.LingochampSession.Libra)) {
                    return false;
                } else {
                    Session.LingochampSession.Libra o = (Session.LingochampSession.Libra)other;
                    return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.lesson_id, o.lesson_id) && Internal.equals(this.session_id, o.session_id);
                }
            }

            public int hashCode() {
                int result = this.hashCode;
                if (result == 0) {
                    result = this.unknownFields().hashCode();
                    result = result * 37 + (this.lesson_id != null ? this.lesson_id.hashCode() : 0);
                    result = result * 37 + (this.session_id != null ? this.session_id.hashCode() : 0);
                    this.hashCode = result;
                }

                return result;
            }

            public String toString() {
                StringBuilder builder = new StringBuilder();
                if (this.lesson_id != null) {
                    builder.append(", lesson_id=").append(this.lesson_id);
                }

                if (this.session_id != null) {
                    builder.append(", session_id=").append(this.session_id);
                }

                return builder.replace(0, 2, "Libra{").append('}').toString();
            }

            public static final class Builder extends Message.Builder<Session.LingochampSession.Libra, Session.LingochampSession.Libra.Builder> {
                public Long lesson_id;
                public String session_id;

                public Session.LingochampSession.Libra.Builder lesson_id(Long lesson_id) {
                    this.lesson_id = lesson_id;
                    return this;
                }

                public Session.LingochampSession.Libra.Builder session_id(String session_id) {
                    this.session_id = session_id;
                    return this;
                }

                public Session.LingochampSession.Libra build() {
                    return new Session.LingochampSession.Libra(this.lesson_id, this.session_id, super.buildUnknownFields());
                }
            }

            private static final class LibraAdapter extends ProtoAdapter<Session.LingochampSession.Libra> {
                public LibraAdapter() {
                    super(FieldEncoding.LENGTH_DELIMITED, Session.LingochampSession.Libra.class);
                }

                public int encodedSize(Session.LingochampSession.Libra value) {
                    return ProtoAdapter.INT64.encodedSizeWithTag(1, value.lesson_id) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.session_id) + value.unknownFields().size();
                }

                public void encode(ProtoWriter writer, Session.LingochampSession.Libra value) throws IOException {
                    // INT64 is signed, so a negative lesson_id such as -1 takes 10 bytes on the
                    // wire rather than 1.
                    ProtoAdapter.INT64.encodeWithTag(writer, 1, value.lesson_id);
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id);
                    writer.writeBytes(value.unknownFields());
                }

                /**
                 * There are no enum fields here, so unlike the other decode there is no
                 * EnumConstantNotFoundException to catch.
                 */
                public Session.LingochampSession.Libra decode(ProtoReader reader) throws IOException {
                    Session.LingochampSession.Libra.Builder builder = new Session.LingochampSession.Libra.Builder();
                    long token = reader.beginMessage();

                    int tag;
                    while((tag = reader.nextTag()) != -1) {
                        switch(tag) {
                            case 1:
                                builder.lesson_id(ProtoAdapter.INT64.decode(reader));
                                break;
                            case 2:
                                builder.session_id(ProtoAdapter.STRING.decode(reader));
                                break;
                            default:
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                                builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }

                    reader.endMessage(token);
                    return builder.build();
                }

                /**
                 * As in the other adapter, only unknown fields are removed; lesson_id and
                 * session_id stay as they are.
                 */
                public Session.LingochampSession.Libra redact(Session.LingochampSession.Libra value) {
                    Session.LingochampSession.Libra.Builder builder = value.newBuilder();
                    builder.clearUnknownFields();
                    return builder.build();
                }
            }
        }
    }
}
