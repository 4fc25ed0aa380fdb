/*
 * Defines an immutable protobuf message that describes an audio record by a kind, six string
 * identifiers, an activity type, a platform and a language, along with the Wire adapter and
 * Builder that serialize it. LingochampAudioAdapter writes fields 1 to 10 in tag order, followed
 * by any retained unknown bytes. Its decode reads tags back into a Builder, whose build() calls
 * the eleven-argument constructor. newBuilder copies every field and the unknown bytes back out,
 * so a message can be edited and rebuilt. equals, hashCode, toString, the adapter and the Builder
 * all walk the same ten fields, so a new field must be added to each of them.
 */
package com.liulishuo.data_event;

import com.liulishuo.core_course.ActivityType;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import enums.Lang;

import java.io.IOException;

import okio.ByteString;

/**
 * 音频数据
 */
public final class LingochampAudio extends Message<LingochampAudio, LingochampAudio.Builder> {
    /**
     * Every constructor hands this adapter to Message, so it must exist before the first instance
     * is built; it is the first static field, so class initialization creates it before anything
     * else.
     */
    public static final ProtoAdapter<LingochampAudio> ADAPTER = new LingochampAudioAdapter();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are only published; neither the constructors nor the Builder apply them, so
     * an unset field stays null, and Wire skips a null field when encoding.
     */
    public static final Kind DEFAULT_KIND = Kind.INVALID;
    public static final String DEFAULT_ACTIVITY_ID = "";
    public static final String DEFAULT_AUDIO_ID = "";
    public static final String DEFAULT_COURSE_ID = "";
    public static final String DEFAULT_LESSON_ID = "";
    public static final String DEFAULT_LEVEL_ID = "";
    public static final String DEFAULT_UNIT_ID = "";
    public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;
    public static final Platform.Kind DEFAULT_PLATFORM = Platform.Kind.INVALID;
    public static final Lang.Enum DEFAULT_LANG = Lang.Enum.UNKNOWN;
    /**
     * Tag 1 on the wire; the tag in each WireField annotation must match the number used in
     * encodedSize, encode and decode below, or round trips lose the field.
     */
    @WireField(
            tag = 1,
            adapter = "com.liulishuo.data_event.LingochampAudio$Kind#ADAPTER"
    )
    public final Kind kind;
    /**
     * 活动Id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String activity_id;
    /**
     * 音频 ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;
    /**
     * 课程
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String course_id;
    /**
     * Tag 5; like the other string identifiers it may be null, which leaves it out of the encoding
     * and out of toString.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lesson_id;
    /**
     * 等级ID
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String level_id;
    /**
     * 单位ID
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String unit_id;
    /**
     * Tag 8, written as the varint number of the constant; on decode, an unrecognized number is
     * kept as an unknown field rather than failing the message.
     */
    @WireField(
            tag = 8,
            adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
    )
    public final ActivityType.Enum activity_type;
    /**
     * 平台.
     */
    @WireField(
            tag = 9,
            adapter = "com.liulishuo.data_event.Platform$Kind#ADAPTER"
    )
    public final Platform.Kind platform;
    /**
     * Tag 10 is the highest known tag; decode sends any tag outside 1 to 10 to its unknown-field
     * branch.
     */
    @WireField(
            tag = 10,
            adapter = "enums.Lang$Enum#ADAPTER"
    )
    public final Lang.Enum lang;

    /**
     * Builds a new message with no carried-over unknown bytes by delegating with ByteString.EMPTY.
     */
    public LingochampAudio(Kind kind, String activity_id, String audio_id, String course_id, String lesson_id, String level_id, String unit_id, ActivityType.Enum activity_type, Platform.Kind platform, Lang.Enum lang) {
        this(kind, activity_id, audio_id, course_id, lesson_id, level_id, unit_id, activity_type, platform, lang, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, with no null checks and no defaults; unknownFields holds raw
     * bytes of tags this class does not know, so they survive a decode-then-encode round trip.
     */
    public LingochampAudio(Kind kind, String activity_id, String audio_id, String course_id, String lesson_id, String level_id, String unit_id, ActivityType.Enum activity_type, Platform.Kind platform, Lang.Enum lang, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.kind = kind;
        this.activity_id = activity_id;
        this.audio_id = audio_id;
        this.course_id = course_id;
        this.lesson_id = lesson_id;
        this.level_id = level_id;
        this.unit_id = unit_id;
        this.activity_type = activity_type;
        this.platform = platform;
        this.lang = lang;
    }

    /**
     * Copies all ten fields and the unknown bytes into a fresh Builder, so calling build() on it
     * without changes yields a message equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.kind = kind;
        builder.activity_id = activity_id;
        builder.audio_id = audio_id;
        builder.course_id = course_id;
        builder.lesson_id = lesson_id;
        builder.level_id = level_id;
        builder.unit_id = unit_id;
        builder.activity_type = activity_type;
        builder.platform = platform;
        builder.lang = lang;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares the unknown bytes first, then each field in tag order, stopping at the first
     * mismatch; Internal.equals treats two nulls as equal. Two messages that differ only in their
     * retained unknown fields are therefore not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LingochampAudio)) {
            return false;
        } else {
            LingochampAudio o = (LingochampAudio) other;
            return !unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(kind, o.kind) ? false : (!Internal.equals(activity_id, o.activity_id) ? false : (!Internal.equals(audio_id, o.audio_id) ? false : (!Internal.equals(course_id, o.course_id) ? false : (!Internal.equals(lesson_id, o.lesson_id) ? false : (!Internal.equals(level_id, o.level_id) ? false : (!Internal.equals(unit_id, o.unit_id) ? false : (!Internal.equals(activity_type, o.activity_type) ? false : (!Internal.equals(platform, o.platform) ? false : Internal.equals(lang, o.lang))))))))));
        }
    }

    /**
     * Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash really is 0 recomputes on every call. Fields are folded in tag order with
     * multiplier 37 and null contributes 0; e.g. unknown hash u, kind hash k and all else null
     * gives u*37^10 + k*37^9, wrapping on int overflow.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (kind != null ? kind.hashCode() : 0);
            result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
            result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
            result = result * 37 + (course_id != null ? course_id.hashCode() : 0);
            result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
            result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
            result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
            result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
            result = result * 37 + (platform != null ? platform.hashCode() : 0);
            result = result * 37 + (lang != null ? lang.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Appends each non-null field with a leading ", ", then replaces the first two characters with
     * the class prefix. For kind=PRACTICE and audio_id "a1", the buffer ", kind=PRACTICE,
     * audio_id=a1" becomes "LingochampAudio{kind=PRACTICE, audio_id=a1}". With every field null,
     * replace clamps to the empty buffer and gives "LingochampAudio{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (kind != null) {
            builder.append(", kind=").append(kind);
        }
        if (activity_id != null) {
            builder.append(", activity_id=").append(activity_id);
        }
        if (audio_id != null) {
            builder.append(", audio_id=").append(audio_id);
        }
        if (course_id != null) {
            builder.append(", course_id=").append(course_id);
        }
        if (lesson_id != null) {
            builder.append(", lesson_id=").append(lesson_id);
        }
        if (level_id != null) {
            builder.append(", level_id=").append(level_id);
        }
        if (unit_id != null) {
            builder.append(", unit_id=").append(unit_id);
        }
        if (activity_type != null) {
            builder.append(", activity_type=").append(activity_type);
        }
        if (platform != null) {
            builder.append(", platform=").append(platform);
        }
        if (lang != null) {
            builder.append(", lang=").append(lang);
        }
        return builder.replace(0, 2, "LingochampAudio{").append('}').toString();
    }

    /**
     * The constructor numbers are the values written on the wire and matched by fromValue, so each
     * must stay unique and agree with the cases there.
     */
    public enum Kind implements WireEnum {
        INVALID(0),
        PRACTICE(1),
        CHALLENGE(2),
        PC(3),
        VIDEO(4),
        LT(5),
        BE(6),
        BEMT(7),
        PCMISTAKE(8),
        BEMISTAKE(9),
        LIBRA(10),

        PC_LINGO(11)
        ;

        public static final ProtoAdapter<Kind> ADAPTER = new LingochampAudioKindAdapter();

        private final int value;

        private Kind(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant through an explicit switch; any number outside 0 to
         * 11 returns null, which EnumAdapter reports as EnumConstantNotFoundException during
         * decode.
         */
        public static Kind fromValue(int value) {
            switch (value) {
                case 0:
                    return INVALID;
                case 1:
                    return PRACTICE;
                case 2:
                    return CHALLENGE;
                case 3:
                    return PC;
                case 4:
                    return VIDEO;
                case 5:
                    return LT;
                case 6:
                    return BE;
                case 7:
                    return BEMT;
                case 8:
                    return PCMISTAKE;
                case 9:
                    return BEMISTAKE;
                case 10:
                    return LIBRA;
                case 11:
                    return PC_LINGO;
                default:
                    return null;
            }
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Lets Wire write a Kind as its getValue() number and read it back through fromValue
         * above.
         */
        private static final class LingochampAudioKindAdapter extends EnumAdapter<Kind> {
            LingochampAudioKindAdapter() {
                super(Kind.class);
            }

            protected Kind fromValue(int value) {
                return Kind.fromValue(value);
            }
        }
    }

    /**
     * Uses length-delimited encoding, which is how a message is carried when it is nested inside
     * another message.
     */
    private static final class LingochampAudioAdapter extends ProtoAdapter<LingochampAudio> {
        public LingochampAudioAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, LingochampAudio.class);
        }

        /**
         * Must count exactly the bytes encode writes: the same ten tags with the same adapters,
         * plus the raw unknown bytes appended at the end. A null field adds 0.
         */
        public int encodedSize(LingochampAudio value) {
            return Kind.ADAPTER.encodedSizeWithTag(1, value.kind) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_id) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.course_id) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.lesson_id) + ProtoAdapter.STRING.encodedSizeWithTag(6, value.level_id) + ProtoAdapter.STRING.encodedSizeWithTag(7, value.unit_id) + ActivityType.Enum.ADAPTER.encodedSizeWithTag(8, value.activity_type) + Platform.Kind.ADAPTER.encodedSizeWithTag(9, value.platform) + Lang.Enum.ADAPTER.encodedSizeWithTag(10, value.lang) + value.unknownFields().size();
        }

        /**
         * Writes the known fields in ascending tag order, then the retained unknown bytes
         * verbatim, so after a round trip the unknown tags come after the known ones.
         */
        public void encode(ProtoWriter writer, LingochampAudio value) throws IOException {
            Kind.ADAPTER.encodeWithTag(writer, 1, value.kind);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.course_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lesson_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.level_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.unit_id);
            ActivityType.Enum.ADAPTER.encodeWithTag(writer, 8, value.activity_type);
            Platform.Kind.ADAPTER.encodeWithTag(writer, 9, value.platform);
            Lang.Enum.ADAPTER.encodeWithTag(writer, 10, value.lang);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1, then closes the nested message with the token from
         * beginMessage and builds. A repeated tag overwrites the earlier value, because each
         * setter replaces the field.
         */
        public LingochampAudio decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // The try covers every case, so an enum number with no constant in field 1, 8, 9
                // or 10 is caught below instead of aborting the whole decode.
                try {
                    switch (tag) {
                        case 1:
                            builder.kind(Kind.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.activity_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.audio_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.course_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.lesson_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.level_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.unit_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                            break;
                        case 9:
                            builder.platform(Platform.Kind.ADAPTER.decode(reader));
                            break;
                        case 10:
                            builder.lang(Lang.Enum.ADAPTER.decode(reader));
                            break;
                        default:
                            // Tags outside 1 to 10 are read with the raw adapter for their wire
                            // type and kept as unknown fields, which encode later writes back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                } catch (EnumConstantNotFoundException e) {
                    // Keeps the unrecognized enum number as a varint unknown field under its
                    // original tag, so it is re-encoded unchanged; the builder field for that tag
                    // keeps its earlier value, or null if there was none.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
            }
        }

        /**
         * No field is marked as redacted, so redaction only drops the unknown bytes and keeps all
         * ten known fields.
         */
        public LingochampAudio redact(LingochampAudio value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable and unsynchronized; every field starts null, and each setter returns this for
     * chaining.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<LingochampAudio, Builder> {
        public Kind kind;
        public String activity_id;
        public String audio_id;
        public String course_id;
        public String lesson_id;
        public String level_id;
        public String unit_id;
        public ActivityType.Enum activity_type;
        public Platform.Kind platform;
        public Lang.Enum lang;

        public Builder() {
        }

        public Builder kind(Kind kind) {
            this.kind = kind;
            return this;
        }

        public Builder activity_id(String activity_id) {
            this.activity_id = activity_id;
            return this;
        }

        public Builder audio_id(String audio_id) {
            this.audio_id = audio_id;
            return this;
        }

        public Builder course_id(String course_id) {
            this.course_id = course_id;
            return this;
        }

        public Builder lesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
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

        public Builder activity_type(ActivityType.Enum activity_type) {
            this.activity_type = activity_type;
            return this;
        }

        public Builder platform(Platform.Kind platform) {
            this.platform = platform;
            return this;
        }

        public Builder lang(Lang.Enum lang) {
            this.lang = lang;
            return this;
        }

        /**
         * Passes the fields as they are, null included, together with the unknown bytes collected
         * through addUnknownField and addUnknownFields.
         */
        public LingochampAudio build() {
            return new LingochampAudio(this.kind, this.activity_id, this.audio_id, this.course_id, this.lesson_id, this.level_id, this.unit_id, this.activity_type, this.platform, this.lang, this.buildUnknownFields());
        }
    }
}
