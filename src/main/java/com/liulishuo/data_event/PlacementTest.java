/*
 * Holds an immutable protocol-buffer message made of an activity type, an activity id and an audio
 * id, and converts it to and from bytes through the nested adapter. Decoding fills a Builder tag
 * by tag and then calls build. newBuilder copies an instance back into a Builder so that a changed
 * copy can be made. encode and encodedSize must agree field for field. Tags the decoder does not
 * know, and enum numbers with no ActivityType.Enum constant, are kept as unknown-field bytes and
 * written back out, so they survive a round trip.
 */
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

public final class PlacementTest extends Message<PlacementTest, PlacementTest.Builder> {
    /**
     * Shared codec instance; it is also passed to the Message superclass so that each instance can
     * serialize itself.
     */
    public static final ProtoAdapter<PlacementTest> ADAPTER = new PlacementTestAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied by the constructors or by build. A field left unset stays
     * null, so encode writes nothing for it, equals treats two nulls as equal, and toString leaves
     * it out.
     */
    public static final ActivityType.Enum DEFAULT_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

    public static final String DEFAULT_ACTIVITY_ID = "";

    public static final String DEFAULT_AUDIO_ID = "";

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

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;

    /**
     * Convenience form for a message that carries no unknown fields.
     */
    public PlacementTest(ActivityType.Enum type, String activity_id, String audio_id) {
        this(type, activity_id, audio_id, ByteString.EMPTY);
    }

    public PlacementTest(ActivityType.Enum type, String activity_id, String audio_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.activity_id = activity_id;
        this.audio_id = audio_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies all three fields and the unknown-field bytes, so calling build on the unchanged
        // Builder gives a message equal to this one.
        Builder builder = new Builder();
        builder.type = type;
        builder.activity_id = activity_id;
        builder.audio_id = audio_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlacementTest)) return false;
        PlacementTest o = (PlacementTest) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different preserved extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(activity_id, o.activity_id)
                && Internal.equals(audio_id, o.audio_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 is recomputed on each call, which still gives the same
        // answer because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result*37 plus its hash, with null counting as 0. For
            // example, with unknown-field hash u and only type set with hash t, the result is
            // (u*37+t)*37*37.
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
            result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", " and the first two characters are then replaced
        // by the opening. For example, type T and audio_id "a" give "PlacementTest{type=T,
        // audio_id=a}". With nothing set, replace on the empty buffer just inserts the opening,
        // giving "PlacementTest{}".
        if (type != null) builder.append(", type=").append(type);
        if (activity_id != null) builder.append(", activity_id=").append(activity_id);
        if (audio_id != null) builder.append(", audio_id=").append(audio_id);
        return builder.replace(0, 2, "PlacementTest{").append('}').toString();
    }

    private static final class PlacementTestAdapter extends ProtoAdapter<PlacementTest> {
        PlacementTestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PlacementTest.class);
        }

        @Override
        public PlacementTest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the message body is consumed. Tags may arrive in any order,
            // and a repeated tag overwrites the earlier value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        try {
                            builder.type(ActivityType.Enum.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.activity_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.audio_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept,
                        // so fields this schema lacks survive a decode and encode round trip.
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
        public void encode(ProtoWriter writer, PlacementTest value) throws IOException {
            // Null fields write nothing, and the preserved unknown bytes go last, after the known
            // tags.
            ActivityType.Enum.ADAPTER.encodeWithTag(writer, 1, value.type);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PlacementTest value) {
            // Must match encode byte for byte. For example, activity_id "ab" adds one key byte,
            // one length byte and two data bytes, 4 in total, while a null field adds 0.
            return ActivityType.Enum.ADAPTER.encodedSizeWithTag(1, value.type)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_id)
                    + value.unknownFields().size();
        }

        @Override
        public PlacementTest redact(PlacementTest value) {
            // Only unknown fields are dropped; type and both ids are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields may be set directly or through the chaining setters. build does no validation, so any
     * field may reach the message as null.
     */
    public static final class Builder extends Message.Builder<PlacementTest, Builder> {
        public ActivityType.Enum type;

        public String activity_id;

        public String audio_id;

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

        public Builder audio_id(String audio_id) {
            this.audio_id = audio_id;
            return this;
        }

        @Override
        public PlacementTest build() {
            return new PlacementTest(type, activity_id, audio_id, super.buildUnknownFields());
        }
    }
}
