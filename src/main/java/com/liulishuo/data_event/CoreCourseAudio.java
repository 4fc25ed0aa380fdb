/*
 * Defines a protobuf message for core-course audio data with five optional fields: an activity
 * type, an activity id, a resource kind and two string ids. The adapter's encode and encodedSize
 * walk the fields in tag order 1 to 5 and then append the unknown-field bytes, while decode reads
 * tags in any order into a Builder whose build() produces the immutable message. Enum numbers that
 * the local enums do not know are kept as unknown varint fields instead of being dropped. Resource
 * is a nested message with no declared fields that holds the Kind enum used by resource_kind.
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

import java.io.IOException;

import okio.ByteString;

/**
 * 核心课音频数据上报
 */
public final class CoreCourseAudio extends Message<CoreCourseAudio, CoreCourseAudio.Builder> {
    public static final ProtoAdapter<CoreCourseAudio> ADAPTER = new CoreCourseAudioAdapter();

    /**
     * These defaults are not applied by the constructor, so a field that is never set stays null
     * in the message.
     */
    public static final ActivityType.Enum DEFAULT_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

    public static final String DEFAULT_ACTIVITY_ID = "";

    public static final Resource.Kind DEFAULT_RESOURCE_KIND = Resource.Kind.INVALID;

    public static final String DEFAULT_AUDIO_ID = "";

    public static final String DEFAULT_VIDEO_CLIP_ID = "";

    private static final long serialVersionUID = 0L;

    /**
     * Decoded from the varint at tag 1; a number ActivityType.Enum does not know leaves this null
     * and is kept in unknownFields instead.
     */
    @WireField(
            tag = 1,
            adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
    )
    public final ActivityType.Enum type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String activity_id;

    /**
     * 资源类型，见 Resource.Kind
     */
    @WireField(
            tag = 3,
            adapter = "com.liulishuo.data_event.CoreCourseAudio$Resource$Kind#ADAPTER"
    )
    public final Resource.Kind resource_kind;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String video_clip_id;

    public CoreCourseAudio(ActivityType.Enum type, String activity_id, Resource.Kind resource_kind,
            String audio_id, String video_clip_id) {
        // Null is accepted for every field and means that field is left out when encoding.
        this(type, activity_id, resource_kind, audio_id, video_clip_id, ByteString.EMPTY);
    }

    public CoreCourseAudio(ActivityType.Enum type, String activity_id, Resource.Kind resource_kind,
            String audio_id, String video_clip_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.activity_id = activity_id;
        this.resource_kind = resource_kind;
        this.audio_id = audio_id;
        this.video_clip_id = video_clip_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies all five fields and the unknown bytes, so build() on an untouched builder gives
        // an equal message.
        Builder builder = new Builder();
        builder.type = type;
        builder.activity_id = activity_id;
        builder.resource_kind = resource_kind;
        builder.audio_id = audio_id;
        builder.video_clip_id = video_clip_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CoreCourseAudio)) return false;
        CoreCourseAudio o = (CoreCourseAudio) other;
        // Unknown fields are compared first, then each field with null-aware equality, so two
        // messages that differ only in an unrecognised enum number are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(activity_id, o.activity_id)
                && Internal.equals(resource_kind, o.resource_kind)
                && Internal.equals(audio_id, o.audio_id)
                && Internal.equals(video_clip_id, o.video_clip_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, where 0 means not yet
        // computed, so a hash that truly comes out as 0 is recomputed on every call; fields are
        // folded in with multiplier 37, and null counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
            result = result * 37 + (resource_kind != null ? resource_kind.hashCode() : 0);
            result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
            result = result * 37 + (video_clip_id != null ? video_clip_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is added with a leading ", ", and the replace below swaps those first
        // two characters for the prefix: with only audio_id "a1" set the result is
        // "CoreCourseAudio{audio_id=a1}", and with nothing set it is "CoreCourseAudio{}".
        if (type != null) builder.append(", type=").append(type);
        if (activity_id != null) builder.append(", activity_id=").append(activity_id);
        if (resource_kind != null) builder.append(", resource_kind=").append(resource_kind);
        if (audio_id != null) builder.append(", audio_id=").append(audio_id);
        if (video_clip_id != null) builder.append(", video_clip_id=").append(video_clip_id);
        return builder.replace(0, 2, "CoreCourseAudio{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CoreCourseAudio, Builder> {
        /**
         * Public mutable mirrors of the message fields; the setters below return the builder for
         * chaining and accept null.
         */
        public ActivityType.Enum type;

        public String activity_id;

        public Resource.Kind resource_kind;

        public String audio_id;

        public String video_clip_id;

        public Builder() {
        }

        public Builder type(ActivityType.Enum type) {
            this.type = type;
            return this;
        }

        public Builder activity_id(String activity_id) {
            this.activity_id = activity_id;
            return this;
        }

        public Builder resource_kind(Resource.Kind resource_kind) {
            this.resource_kind = resource_kind;
            return this;
        }

        public Builder audio_id(String audio_id) {
            this.audio_id = audio_id;
            return this;
        }

        public Builder video_clip_id(String video_clip_id) {
            this.video_clip_id = video_clip_id;
            return this;
        }

        @Override
        public CoreCourseAudio build() {
            return new CoreCourseAudio(type, activity_id, resource_kind, audio_id, video_clip_id, super.buildUnknownFields());
        }
    }

    private static final class CoreCourseAudioAdapter extends ProtoAdapter<CoreCourseAudio> {
        CoreCourseAudioAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CoreCourseAudio.class);
        }

        @Override
        public int encodedSize(CoreCourseAudio value) {
            // encodedSizeWithTag counts 0 for a null value, so absent fields cost nothing; the
            // total has to equal exactly what encode writes, including the trailing unknown bytes.
            return ActivityType.Enum.ADAPTER.encodedSizeWithTag(1, value.type)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id)
                    + Resource.Kind.ADAPTER.encodedSizeWithTag(3, value.resource_kind)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.audio_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.video_clip_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CoreCourseAudio value) throws IOException {
            // Fields are written in tag order, and the unknown bytes come last; encodeWithTag
            // writes nothing for a null value.
            ActivityType.Enum.ADAPTER.encodeWithTag(writer, 1, value.type);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
            Resource.Kind.ADAPTER.encodeWithTag(writer, 3, value.resource_kind);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.audio_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.video_clip_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CoreCourseAudio decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each case calls a setter, so a tag that appears twice keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // An unrecognised number such as 99 makes the enum adapter throw; the
                            // catch stores it as unknown field 1, so a re-encode still writes 99.
                            builder.type(ActivityType.Enum.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The int is widened to long because the raw VARINT adapter, used when
                            // the unknown field is written out, works on Long values.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: {
                        try {
                            // Same rule as tag 1: a resource kind of 7 leaves resource_kind null
                            // and survives as unknown field 3 with value 7.
                            builder.resource_kind(Resource.Kind.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.video_clip_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags this class does not declare are read with the raw adapter for their
                        // wire type and kept, so they pass through a decode and encode unchanged.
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
        public CoreCourseAudio redact(CoreCourseAudio value) {
            // Only the unknown fields are dropped; all five declared fields are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Has no declared fields, so its content is only its unknown-field bytes; its Kind enum
     * supplies the values of resource_kind.
     */
    public static final class Resource extends Message<Resource, Resource.Builder> {
        public static final ProtoAdapter<Resource> ADAPTER = new ResourceAdapter();

        private static final long serialVersionUID = 0L;

        public Resource() {
            this(ByteString.EMPTY);
        }

        public Resource(ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            // Equality rests on the unknown bytes alone, so two empty instances are equal.
            return other instanceof Resource && unknownFields().equals(((Resource) other).unknownFields());
        }

        @Override
        public int hashCode() {
            return unknownFields().hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The builder is empty, so this always yields "Resource{}".
            return builder.replace(0, 2, "Resource{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<Resource, Builder> {
            @Override
            public Resource build() {
                return new Resource(super.buildUnknownFields());
            }
        }

        public enum Kind implements WireEnum {
            INVALID(0),

            /**
             * 音频
             */
            AUDIO(1),

            /**
             * 视频片段
             */
            VIDEO_CLIP(2);

            public static final ProtoAdapter<Kind> ADAPTER = new ResourceKindAdapter();

            private final int value;

            Kind(int value) {
                this.value = value;
            }

            /**
             * Numbers other than 0, 1 and 2 yield null, which ResourceKindAdapter passes to
             * EnumAdapter, and that makes decode throw the exception caught in
             * CoreCourseAudioAdapter.
             */
            public static Kind fromValue(int value) {
                switch (value) {
                    case 0: return INVALID;
                    case 1: return AUDIO;
                    case 2: return VIDEO_CLIP;
                    default: return null;
                }
            }

            @Override
            public int getValue() {
                return value;
            }

            private static final class ResourceKindAdapter extends EnumAdapter<Kind> {
                ResourceKindAdapter() {
                    super(Kind.class);
                }

                @Override
                protected Kind fromValue(int value) {
                    return Kind.fromValue(value);
                }
            }
        }

        private static final class ResourceAdapter extends ProtoAdapter<Resource> {
            public ResourceAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, Resource.class);
            }

            @Override
            public Resource decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Every tag is kept as an unknown field, so decoding and then encoding a Resource
                // reproduces its fields.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public void encode(ProtoWriter writer, Resource value) throws IOException {
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public int encodedSize(Resource value) {
                return value.unknownFields().size();
            }

            @Override
            public Resource redact(Resource value) {
                // Clearing the unknown fields leaves a Resource with nothing in it.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
