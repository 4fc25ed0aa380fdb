package com.liulishuo.data_event;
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

    /**
     * Adapter strings name nested classes by binary name with '$' and are resolved by reflection,
     * so renaming or moving those classes breaks the lookup at run time, not at compile time.
     */
    @WireField(
            tag = 1,
            adapter = "com.liulishuo.data_event.AppId$Kind#ADAPTER"
    )
    public final AppId.Kind app_id;

    /**
     * Stored as unsigned 64-bit in a signed Long, so large values appear negative in Java.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long user_login;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String device_id;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String os_version;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_version;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float duration_sec;

    @WireField(
            tag = 7,
            adapter = "com.liulishuo.data_event.Session$SessionTime#ADAPTER"
    )
    public final SessionTime session_time;

    @WireField(
            tag = 8,
            adapter = "com.liulishuo.data_event.Business$Kind#ADAPTER"
    )
    public final Business.Kind kind;

    /**
     * Same unsigned 64-bit handling as user_login.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long user_id;

    @WireField(
            tag = 10,
            adapter = "com.liulishuo.data_event.Platform$Kind#ADAPTER"
    )
    public final Platform.Kind platform;

    /**
     * Same unsigned 64-bit handling as user_login.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long fingerprint;

    @WireField(
            tag = 12,
            adapter = "com.liulishuo.data_event.Session$LingochampSession#ADAPTER"
    )
    public final LingochampSession lingochamp_session;

    public static final class SessionTime extends Message<SessionTime, SessionTime.Builder> {
        public static final ProtoAdapter<SessionTime> ADAPTER = new SessionTimeAdapter();

        /**
         * A fixed serial version keeps serialized forms compatible while the class changes.
         */
        private static final long serialVersionUID = 0L;

        public static final Integer DEFAULT_TIMEZONE = 0;

        public static final Long DEFAULT_TIMESTAMP_USEC = 0L;

        public static final String DEFAULT_CLIENT_TIMEZONE = "";

        /**
         * This shares the value of DEFAULT_TIMEZONE (0), so changing that constant changes this
         * one too.
         */
        public static final Integer DEFAULT_TIMEZONE_OFFSET = DEFAULT_TIMEZONE;

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer timezone;

        /**
         * timestamp in micro second
         */
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#UINT64"
        )
        public final Long timestamp_usec;

        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String client_timezone;

        @WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer timezone_offset;

        public SessionTime(Integer timezone, Long timestamp_usec, String client_timezone,
                Integer timezone_offset) {
            this(timezone, timestamp_usec, client_timezone, timezone_offset, ByteString.EMPTY);
        }

        public SessionTime(Integer timezone, Long timestamp_usec, String client_timezone,
                Integer timezone_offset, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.timezone = timezone;
            this.timestamp_usec = timestamp_usec;
            this.client_timezone = client_timezone;
            this.timezone_offset = timezone_offset;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.timezone = timezone;
            builder.timestamp_usec = timestamp_usec;
            builder.client_timezone = client_timezone;
            builder.timezone_offset = timezone_offset;
            // Copying the unknown fields lets newBuilder().build() reproduce an equal message.
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof SessionTime)) return false;
            SessionTime o = (SessionTime) other;
            // Unknown fields count toward equality, so two instances with the same declared fields
            // but different preserved unknown data are not equal.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(timezone, o.timezone)
                    && Internal.equals(timestamp_usec, o.timestamp_usec)
                    && Internal.equals(client_timezone, o.client_timezone)
                    && Internal.equals(timezone_offset, o.timezone_offset);
        }

        @Override
        public int hashCode() {
            // The value is cached in the inherited hashCode field, with 0 meaning "not yet
            // computed". A hash that really works out to 0 is therefore recomputed on every call,
            // which is correct but not cached.
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (timezone != null ? timezone.hashCode() : 0);
                result = result * 37 + (timestamp_usec != null ? timestamp_usec.hashCode() : 0);
                result = result * 37 + (client_timezone != null ? client_timezone.hashCode() : 0);
                result = result * 37 + (timezone_offset != null ? timezone_offset.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (timezone != null) builder.append(", timezone=").append(timezone);
            if (timestamp_usec != null)
                builder.append(", timestamp_usec=").append(timestamp_usec);
            if (client_timezone != null)
                builder.append(", client_timezone=").append(client_timezone);
            if (timezone_offset != null)
                builder.append(", timezone_offset=").append(timezone_offset);
            // Each appended part starts with ", ", so replacing the first two characters turns the
            // leading separator into the prefix. With every field null the buffer is empty, the
            // replace still works, and the result is "SessionTime{}".
            return builder.replace(0, 2, "SessionTime{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<SessionTime, Builder> {
            public Integer timezone;

            public Long timestamp_usec;

            public String client_timezone;

            public Integer timezone_offset;

            public Builder timezone(Integer timezone) {
                this.timezone = timezone;
                return this;
            }

            /**
             * timestamp in micro second
             */
            public Builder timestamp_usec(Long timestamp_usec) {
                this.timestamp_usec = timestamp_usec;
                return this;
            }

            public Builder client_timezone(String client_timezone) {
                this.client_timezone = client_timezone;
                return this;
            }

            public Builder timezone_offset(Integer timezone_offset) {
                this.timezone_offset = timezone_offset;
                return this;
            }

            @Override
            public SessionTime build() {
                // Any unknown fields added to this builder are carried into the built message.
                return new SessionTime(timezone, timestamp_usec, client_timezone, timezone_offset, super.buildUnknownFields());
            }
        }

        private static final class SessionTimeAdapter extends ProtoAdapter<SessionTime> {
            public SessionTimeAdapter() {
                // As an embedded message this is written as a length-prefixed byte run.
                super(FieldEncoding.LENGTH_DELIMITED, SessionTime.class);
            }

            @Override
            public int encodedSize(SessionTime value) {
                // This must add up exactly what encode writes, using the same tags and adapters,
                // because the size is used as the length prefix. A null field adds 0 bytes and is
                // not written at all.
                return ProtoAdapter.INT32.encodedSizeWithTag(1, value.timezone)
                        + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.timestamp_usec)
                        + ProtoAdapter.STRING.encodedSizeWithTag(3, value.client_timezone)
                        + ProtoAdapter.INT32.encodedSizeWithTag(4, value.timezone_offset)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, SessionTime value) throws IOException {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.timezone);
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.timestamp_usec);
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_timezone);
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.timezone_offset);
                // Unknown fields are written last as raw bytes, which is why their byte size is
                // added as-is in encodedSize.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public SessionTime decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // nextTag returns -1 at the end of this message's bytes. A tag that appears twice
                // is decoded twice, and the later value replaces the earlier one in the builder.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.timezone(ProtoAdapter.INT32.decode(reader)); break;
                        case 2: builder.timestamp_usec(ProtoAdapter.UINT64.decode(reader)); break;
                        case 3: builder.client_timezone(ProtoAdapter.STRING.decode(reader)); break;
                        case 4: builder.timezone_offset(ProtoAdapter.INT32.decode(reader)); break;
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept as an unknown field, so re-encoding writes it back instead of
                        // losing it.
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                // The token from beginMessage must be passed back here so the reader returns to
                // the enclosing message's limits.
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public SessionTime redact(SessionTime value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class LingochampSession extends Message<LingochampSession, LingochampSession.Builder> {
        @WireField(
                tag = 1,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$SessionType#ADAPTER"
        )
        public final SessionType session_type;

        @WireField(
                tag = 2,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseActivity#ADAPTER"
        )
        public final PremiumCourseActivity pc_activity;

        /**
         * Tag 14 is listed out of numeric order. Tags, not declaration order, identify fields on
         * the wire, so no tag here may be renumbered or reused. This field has the same type as
         * pc_activity but is a separate field.
         */
        @WireField(
                tag = 14,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseActivity#ADAPTER"
        )
        public final PremiumCourseActivity pc_trial_activity;

        @WireField(
                tag = 3,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampVideoCourse#ADAPTER"
        )
        public final LingochampVideoCourse video_course;

        @WireField(
                tag = 4,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampMelmeTiaLesson#ADAPTER"
        )
        public final LingochampMelmeTiaLesson speak_course_lesson;

        @WireField(
                tag = 5,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampPT#ADAPTER"
        )
        public final LingochampPT pt;

        @WireField(
                tag = 6,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$LevelTestActivity#ADAPTER"
        )
        public final LevelTestActivity lt;

        @WireField(
                tag = 7,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampAlix#ADAPTER"
        )
        public final LingochampAlix alix;

        @WireField(
                tag = 8,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishActivity#ADAPTER"
        )
        public final BusinessEnglishActivity be;

        @WireField(
                tag = 9,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishAlix#ADAPTER"
        )
        public final BusinessEnglishAlix be_alix;

        @WireField(
                tag = 10,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishMT#ADAPTER"
        )
        public final BusinessEnglishMT be_mt;

        @WireField(
                tag = 11,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$Libra#ADAPTER"
        )
        public final Libra libra;

        @WireField(
                tag = 12,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseMistakeActivity#ADAPTER"
        )
        public final PremiumCourseMistakeActivity pc_mistake;

        @WireField(
                tag = 13,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishMistakeActivity#ADAPTER"
        )
        public final BusinessEnglishMistakeActivity be_mistake;

        /**
         * Tags 1 to 15 keep the field key to one byte: (15 << 3) | 2 = 122. A tag of 16 would give
         * 130, which needs two bytes.
         */
        @WireField(
                tag = 15,
                adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseLingoActivity#ADAPTER"
        )
        public final PremiumCourseLingoActivity pc_lingo;

        public static final class Builder extends Message.Builder<LingochampSession, Builder> {
            public SessionType session_type;

            public PremiumCourseActivity pc_activity;

            public PremiumCourseActivity pc_trial_activity;

            public LingochampVideoCourse video_course;

            public LingochampMelmeTiaLesson speak_course_lesson;

            public LingochampPT pt;

            public LevelTestActivity lt;

            public LingochampAlix alix;

            public BusinessEnglishActivity be;

            public BusinessEnglishAlix be_alix;

            public BusinessEnglishMT be_mt;

            public Libra libra;

            public PremiumCourseMistakeActivity pc_mistake;

            public BusinessEnglishMistakeActivity be_mistake;

            public PremiumCourseLingoActivity pc_lingo;

            public Builder session_type(SessionType session_type) {
                this.session_type = session_type;
                return this;
            }

            public Builder pc_activity(PremiumCourseActivity pc_activity) {
                this.pc_activity = pc_activity;
                return this;
            }

            public Builder pc_trial_activity(PremiumCourseActivity pc_trial_activity) {
                this.pc_trial_activity = pc_trial_activity;
                return this;
            }

            public Builder video_course(LingochampVideoCourse video_course) {
                this.video_course = video_course;
                return this;
            }

            public Builder speak_course_lesson(
                    LingochampMelmeTiaLesson speak_course_lesson) {
                this.speak_course_lesson = speak_course_lesson;
                return this;
            }

            public Builder pt(LingochampPT pt) {
                this.pt = pt;
                return this;
            }

            public Builder lt(LevelTestActivity lt) {
                this.lt = lt;
                return this;
            }

            public Builder alix(LingochampAlix alix) {
                this.alix = alix;
                return this;
            }

            public Builder be(BusinessEnglishActivity be) {
                this.be = be;
                return this;
            }

            public Builder be_alix(BusinessEnglishAlix be_alix) {
                this.be_alix = be_alix;
                return this;
            }

            public Builder be_mt(BusinessEnglishMT be_mt) {
                this.be_mt = be_mt;
                return this;
            }

            public Builder libra(Libra libra) {
                this.libra = libra;
                return this;
            }

            public Builder pc_mistake(PremiumCourseMistakeActivity pc_mistake) {
                this.pc_mistake = pc_mistake;
                return this;
            }

            public Builder be_mistake(BusinessEnglishMistakeActivity be_mistake) {
                this.be_mistake = be_mistake;
                return this;
            }

            public Builder pc_lingo(PremiumCourseLingoActivity pc_lingo) {
                this.pc_lingo = pc_lingo;
                return this;
            }

            @Override
            public LingochampSession build() {
                // Arguments follow declaration order, which places tag 14 third, and unknown
                // fields come last.
                return new LingochampSession(session_type, pc_activity, pc_trial_activity, video_course, speak_course_lesson, pt, lt, alix, be, be_alix, be_mt, libra, pc_mistake, be_mistake, pc_lingo, super.buildUnknownFields());
            }
        }
    }

    public static final class Builder extends Message.Builder<Session, Builder> {
        public AppId.Kind app_id;

        public String app_version;

        public String device_id;

        public Float duration_sec;

        public Long fingerprint;

        public Business.Kind kind;

        public LingochampSession lingochamp_session;

        public String os_version;

        public Platform.Kind platform;

        public SessionTime session_time;

        public Long user_id;

        public Long user_login;

        public Builder app_id(AppId.Kind app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder app_version(String app_version) {
            this.app_version = app_version;
            return this;
        }

        public Builder device_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder duration_sec(Float duration_sec) {
            this.duration_sec = duration_sec;
            return this;
        }

        public Builder fingerprint(Long fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }

        public Builder kind(Business.Kind kind) {
            this.kind = kind;
            return this;
        }

        public Builder lingochamp_session(LingochampSession lingochamp_session) {
            this.lingochamp_session = lingochamp_session;
            return this;
        }

        public Builder os_version(String os_version) {
            this.os_version = os_version;
            return this;
        }

        public Builder platform(Platform.Kind platform) {
            this.platform = platform;
            return this;
        }

        public Builder session_time(SessionTime session_time) {
            this.session_time = session_time;
            return this;
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder user_login(Long user_login) {
            this.user_login = user_login;
            return this;
        }

        @Override
        public Session build() {
            // Arguments follow tag order 1 to 12, not the alphabetical order of this builder's
            // fields. Swapping two fields of the same type here would compile but store the values
            // in the wrong fields.
            return new Session(app_id, user_login, device_id, os_version, app_version, duration_sec, session_time, kind,
                    user_id, platform, fingerprint, lingochamp_session, super.buildUnknownFields());
        }
    }
}
