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

import enums.Lang;

import java.io.IOException;

import okio.ByteString;

public final class Session extends Message<Session, Session.Builder> {
    public static final ProtoAdapter<Session> ADAPTER = new SessionAdapter();

    public static final class LingochampSession extends Message<LingochampSession, LingochampSession.Builder> {
        public static final ProtoAdapter<LingochampSession> ADAPTER = new LingochampSessionAdapter();

        public static final class PremiumCourseLingoActivity
                extends Message<PremiumCourseLingoActivity, PremiumCourseLingoActivity.Builder> {
            public static final String DEFAULT_LESSON_ID = "";
            public static final String DEFAULT_LEVEL_ID = "";
            public static final String DEFAULT_UNIT_ID = "";
            private static final long serialVersionUID = 0L;
            public static final ProtoAdapter<PremiumCourseLingoActivity> ADAPTER = new PremiumCourseLingoActivityAdapter();
            /**
             * Field values are not set from these defaults. Decoding leaves a missing field null,
             * and build() does the same.
             */
            public static final Long DEFAULT_ID = 0L;
            public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;
            public static final com.liulishuo.core_course.SessionType.Enum DEFAULT_LESSON_TYPE = com.liulishuo.core_course.SessionType.Enum.PRESENTATION;
            public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;
            public static final Lang.Enum DEFAULT_LANG = Lang.Enum.UNKNOWN;
            @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
            public final Long id;
            @WireField(adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER", tag = 2)
            public final ActivityType.Enum activity_type;
            @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
            public final String level_id;
            @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
            public final String unit_id;
            @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
            public final String lesson_id;
            @WireField(adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER", tag = 6)
            public final com.liulishuo.core_course.SessionType.Enum lesson_type;
            @WireField(adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER", tag = 7)
            public final SessionKind.Enum lesson_kind;
            @WireField(adapter = "enums.Lang$Enum#ADAPTER", tag = 8)
            public final Lang.Enum lang;

            public PremiumCourseLingoActivity(Long id, ActivityType.Enum activity_type, String level_id, String unit_id,
                    String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
                    SessionKind.Enum lesson_kind, Lang.Enum lang) {
                // This constructor is for building from code, so the message carries no unknown
                // fields.
                this(id, activity_type, level_id, unit_id, lesson_id, lesson_type, lesson_kind, lang, ByteString.EMPTY);
            }

            @Override
            public boolean equals(Object o) {
                boolean equal = true;
                if (o == this) {
                    return true;
                }
                if (!(o instanceof PremiumCourseLingoActivity)) {
                    return false;
                }
                PremiumCourseLingoActivity activity = (PremiumCourseLingoActivity) o;
                // Unknown fields are part of equality. A message decoded with an unrecognised enum
                // number in tag 2 differs from one built with the same known fields but no unknown
                // bytes. The ternary returns false as soon as any pair differs and true otherwise.
                return !unknownFields().equals(activity.unknownFields()) || !Internal.equals(id, activity.id)
                        || !Internal.equals(activity_type, activity.activity_type)
                        || !Internal.equals(level_id, activity.level_id) || !Internal.equals(unit_id, activity.unit_id)
                        || !Internal.equals(lesson_id, activity.lesson_id)
                        || !Internal.equals(lesson_type, activity.lesson_type)
                        || !Internal.equals(lesson_kind, activity.lesson_kind) || !Internal.equals(lang, activity.lang)
                        ? false : equal;
            }

            @Override
            public int hashCode() {
                // The hash is cached in the inherited field, and 0 means "not yet computed". A
                // hash that really comes out as 0 is therefore recomputed on every call, which
                // gives the same result.
                int hashCode = this.hashCode;
                if (hashCode == 0) {
                    // This is the usual 37-multiplier fold, h = (((u*37 + id)*37 +
                    // activity_type)*37 + ...)*37 + lang. A null field adds 0, and overflow simply
                    // wraps in int arithmetic.
                    int afterUnknownFields = unknownFields().hashCode() * 37;
                    Long id = this.id;
                    int nullHash = 0;
                    int afterId = (afterUnknownFields + (id != null ? id.hashCode() : 0)) * 37;
                    ActivityType.Enum activity_type = this.activity_type;
                    int afterActivityType = (afterId + (activity_type != null ? activity_type.hashCode() : 0)) * 37;
                    String level_id = this.level_id;
                    int afterLevelId = (afterActivityType + (level_id != null ? level_id.hashCode() : 0)) * 37;
                    String unit_id = this.unit_id;
                    int afterUnitId = (afterLevelId + (unit_id != null ? unit_id.hashCode() : 0)) * 37;
                    String lesson_id = this.lesson_id;
                    int afterLessonId = (afterUnitId + (lesson_id != null ? lesson_id.hashCode() : 0)) * 37;
                    com.liulishuo.core_course.SessionType.Enum lesson_type = this.lesson_type;
                    int afterLessonType = (afterLessonId + (lesson_type != null ? lesson_type.hashCode() : 0)) * 37;
                    SessionKind.Enum lesson_kind = this.lesson_kind;
                    int afterLessonKind = (afterLessonType + (lesson_kind != null ? lesson_kind.hashCode() : 0)) * 37;
                    Lang.Enum lang = this.lang;
                    hashCode = afterLessonKind + (lang != null ? lang.hashCode() : nullHash);
                    this.hashCode = hashCode;
                }
                return hashCode;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                if (id != null) {
                    builder.append(", id=");
                    builder.append(id);
                }
                if (activity_type != null) {
                    builder.append(", activity_type=");
                    builder.append(activity_type);
                }
                if (level_id != null) {
                    builder.append(", level_id=");
                    builder.append(level_id);
                }
                if (unit_id != null) {
                    builder.append(", unit_id=");
                    builder.append(unit_id);
                }
                if (lesson_id != null) {
                    builder.append(", lesson_id=");
                    builder.append(lesson_id);
                }
                if (lesson_type != null) {
                    builder.append(", lesson_type=");
                    builder.append(lesson_type);
                }
                if (lesson_kind != null) {
                    builder.append(", lesson_kind=");
                    builder.append(lesson_kind);
                }
                if (lang != null) {
                    builder.append(", lang=");
                    builder.append(lang);
                }
                // If every field is null the builder is empty, and replace(0, 2, ...) still works
                // on it, giving "PremiumCourseLingoActivity{}". Otherwise it overwrites the
                // leading ", " of the first field that was appended.
                return builder.replace(0, 2, "PremiumCourseLingoActivity{").append('}').toString();
            }

            public PremiumCourseLingoActivity(Long id, ActivityType.Enum activity_type, String level_id, String unit_id,
                    String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
                    SessionKind.Enum lesson_kind, Lang.Enum lang, ByteString unknownFields) {
                // The unknown bytes are stored by the base class and returned by unknownFields().
                // They are written back out after the known fields on encode.
                super(ADAPTER, unknownFields);
                this.id = id;
                this.activity_type = activity_type;
                this.level_id = level_id;
                this.unit_id = unit_id;
                this.lesson_id = lesson_id;
                this.lesson_type = lesson_type;
                this.lesson_kind = lesson_kind;
                this.lang = lang;
            }

            @Override
            public PremiumCourseLingoActivity.Builder newBuilder() {
                // This copies every field and the unknown bytes, so calling build() on an
                // untouched builder gives a message equal to this one.
                PremiumCourseLingoActivity.Builder builder = new PremiumCourseLingoActivity.Builder();
                builder.id = id;
                builder.activity_type = activity_type;
                builder.level_id = level_id;
                builder.unit_id = unit_id;
                builder.lesson_id = lesson_id;
                builder.lesson_type = lesson_type;
                builder.lesson_kind = lesson_kind;
                builder.lang = lang;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            // Wire adapter; enum values unknown to this build are kept as unknown varint fields.
            private static final class PremiumCourseLingoActivityAdapter extends ProtoAdapter<PremiumCourseLingoActivity> {
                public PremiumCourseLingoActivityAdapter() {
                    // LENGTH_DELIMITED means that, when nested in another message, this one is
                    // written with a byte-length prefix.
                    super(FieldEncoding.LENGTH_DELIMITED, PremiumCourseLingoActivity.class);
                }

                @Override
                public PremiumCourseLingoActivity decode(ProtoReader reader) throws IOException {
                    PremiumCourseLingoActivity.Builder builder = new PremiumCourseLingoActivity.Builder();
                    long beginMessage = reader.beginMessage();
                    while (true) {
                        // A tag of -1 marks the end of this message's bytes. Fields may arrive in
                        // any order, and if a tag repeats, the later value replaces the earlier
                        // one because each setter overwrites.
                        int nextTag = reader.nextTag();
                        if (nextTag == -1) {
                            break;
                        }
                        switch (nextTag) {
                            case 1:
                                {
                                    // UINT64 is held in a signed Long. Values above Long.MAX_VALUE
                                    // read back as negative numbers; for example, 2^64 - 1 becomes
                                    // -1.
                                    builder.id(ProtoAdapter.UINT64.decode(reader));
                                    continue;
                                }
                            case 2:
                                try {
                                    builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                                    continue;
                                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                    // The typed field is left as it was, null unless set earlier,
                                    // and the raw number is kept so a later encode still writes it
                                    // under tag 2.
                                    builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                    continue;
                                }
                            case 3:
                                {
                                    builder.level_id(ProtoAdapter.STRING.decode(reader));
                                    continue;
                                }
                            case 4:
                                {
                                    builder.unit_id(ProtoAdapter.STRING.decode(reader));
                                    continue;
                                }
                            case 5:
                                {
                                    builder.lesson_id(ProtoAdapter.STRING.decode(reader));
                                    continue;
                                }
                            case 6:
                                try {
                                    builder.lesson_type(com.liulishuo.core_course.SessionType.Enum.ADAPTER.decode(reader));
                                    continue;
                                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                    builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                    continue;
                                }
                            case 7:
                                try {
                                    builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                                    continue;
                                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                    builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                    continue;
                                }
                            case 8:
                                try {
                                    builder.lang(Lang.Enum.ADAPTER.decode(reader));
                                    continue;
                                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                    builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                    continue;
                                }
                            default:
                                {
                                    // Tags this class does not know are kept with their original
                                    // wire encoding, so decoding and then re-encoding preserves
                                    // them.
                                    FieldEncoding encoding = reader.peekFieldEncoding();
                                    builder.addUnknownField(nextTag, encoding,
                                            encoding.rawProtoAdapter().decode(reader));
                                    continue;
                                }
                        }
                    }
                    // This closes the message that beginMessage opened, so the reader continues at
                    // the parent's next field.
                    reader.endMessage(beginMessage);
                    return builder.build();
                }

                @Override
                public void encode(ProtoWriter writer, PremiumCourseLingoActivity activity) throws IOException {
                    // Fields are written in tag order, and a null field writes nothing, so absent
                    // values stay absent rather than being sent as defaults. Unknown fields always
                    // go last, after the known tags, whatever their original position was.
                    ProtoAdapter.UINT64.encodeWithTag(writer, 1, activity.id);
                    ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, activity.activity_type);
                    ProtoAdapter<String> adapter = ProtoAdapter.STRING;
                    adapter.encodeWithTag(writer, 3, activity.level_id);
                    adapter.encodeWithTag(writer, 4, activity.unit_id);
                    adapter.encodeWithTag(writer, 5, activity.lesson_id);
                    com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodeWithTag(writer, 6, activity.lesson_type);
                    SessionKind.Enum.ADAPTER.encodeWithTag(writer, 7, activity.lesson_kind);
                    Lang.Enum.ADAPTER.encodeWithTag(writer, 8, activity.lang);
                    writer.writeBytes(activity.unknownFields());
                }

                @Override
                public int encodedSize(PremiumCourseLingoActivity activity) {
                    // This must add up exactly the bytes that encode writes, because the parent
                    // uses it as the length prefix. Any field added to or removed from encode has
                    // to change here as well.
                    int size = ProtoAdapter.UINT64.encodedSizeWithTag(1, activity.id)
                            + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, activity.activity_type);
                    ProtoAdapter<String> adapter = ProtoAdapter.STRING;
                    return size + adapter.encodedSizeWithTag(3, activity.level_id)
                            + adapter.encodedSizeWithTag(4, activity.unit_id)
                            + adapter.encodedSizeWithTag(5, activity.lesson_id)
                            + com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodedSizeWithTag(6,
                            activity.lesson_type) + SessionKind.Enum.ADAPTER.encodedSizeWithTag(7, activity.lesson_kind)
                            + Lang.Enum.ADAPTER.encodedSizeWithTag(8, activity.lang) + activity.unknownFields().size();
                }

                @Override
                public PremiumCourseLingoActivity redact(PremiumCourseLingoActivity activity) {
                    // Only the unknown fields are dropped. No known field is treated as redacted,
                    // so all eight values are kept.
                    PremiumCourseLingoActivity.Builder builder = activity.newBuilder();
                    builder.clearUnknownFields();
                    return builder.build();
                }
            }

            public static final class Builder
                    extends Message.Builder<PremiumCourseLingoActivity, PremiumCourseLingoActivity.Builder> {
                public ActivityType.Enum activity_type;
                public Long id;
                public Lang.Enum lang;
                public String lesson_id;
                public SessionKind.Enum lesson_kind;
                public com.liulishuo.core_course.SessionType.Enum lesson_type;
                public String level_id;
                public String unit_id;

                public PremiumCourseLingoActivity.Builder activity_type(ActivityType.Enum activity_type) {
                    this.activity_type = activity_type;
                    return this;
                }

                public PremiumCourseLingoActivity.Builder id(Long id) {
                    this.id = id;
                    return this;
                }

                public PremiumCourseLingoActivity.Builder lang(Lang.Enum lang) {
                    this.lang = lang;
                    return this;
                }

                public PremiumCourseLingoActivity.Builder lesson_id(String lesson_id) {
                    this.lesson_id = lesson_id;
                    return this;
                }

                public PremiumCourseLingoActivity.Builder lesson_kind(SessionKind.Enum lesson_kind) {
                    this.lesson_kind = lesson_kind;
                    return this;
                }

                public PremiumCourseLingoActivity.Builder lesson_type(com.liulishuo.core_course.SessionType.Enum lesson_type) {
                    this.lesson_type = lesson_type;
                    return this;
                }

                public PremiumCourseLingoActivity.Builder level_id(String level_id) {
                    this.level_id = level_id;
                    return this;
                }

                public PremiumCourseLingoActivity.Builder unit_id(String unit_id) {
                    this.unit_id = unit_id;
                    return this;
                }

                @Override
                public PremiumCourseLingoActivity build() {
                    // A field left unset stays null here, and the DEFAULT_ constants are not
                    // filled in. buildUnknownFields gathers whatever addUnknownField collected
                    // during decode, or what was copied in by newBuilder.
                    return new PremiumCourseLingoActivity(id, activity_type, level_id, unit_id, lesson_id, lesson_type,
                            lesson_kind, lang, super.buildUnknownFields());
                }
            }
        }
    }
}
