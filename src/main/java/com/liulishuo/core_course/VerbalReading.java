/*
 * Carries a reading item as two optional string references, an audio id and a picture id, in a
 * Wire protobuf message. The decoder reads tags 1 and 2 into a Builder, keeps every other tag as
 * unknown bytes, and build freezes the result into an immutable message. The encoder writes the
 * ids back in field order, followed by those unknown bytes. Either id may be null, meaning it is
 * absent on the wire.
 */
package com.liulishuo.core_course;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VerbalReading extends Message<VerbalReading, VerbalReading.Builder> {
    public static final ProtoAdapter<VerbalReading> ADAPTER = new ProtoAdapter_VerbalReading();

    /**
     * These defaults are not applied by the constructor, so a message built without an id holds
     * null, not this value.
     */
    public static final String DEFAULT_AUDIO_ID = "";

    public static final String DEFAULT_PICTURE_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String audio_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String picture_id;

    public VerbalReading(String audio_id, String picture_id) {
        this(audio_id, picture_id, ByteString.EMPTY);
    }

    /**
     * No null checks here, so either id may be absent.
     */
    public VerbalReading(String audio_id, String picture_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.audio_id = audio_id;
        this.picture_id = picture_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.audio_id = audio_id;
        builder.picture_id = picture_id;
        builder.addUnknownFields(unknownFields());
        // Copying unknownFields into the builder means extra tags survive a newBuilder and build
        // round trip.
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VerbalReading)) return false;
        VerbalReading o = (VerbalReading) other;
        // Unknown bytes count toward equality, and Internal.equals treats two null ids as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(audio_id, o.audio_id)
                && Internal.equals(picture_id, o.picture_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached with 0 meaning unset. Field order and the multiplier 37 match the
        // field order used by equals.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
            result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (audio_id != null) builder.append(", audio_id=").append(audio_id);
        if (picture_id != null) builder.append(", picture_id=").append(picture_id);
        // With both ids null the result is "VerbalReading{}", since replace on an empty buffer
        // only inserts the prefix.
        return builder.replace(0, 2, "VerbalReading{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VerbalReading, Builder> {
        public String audio_id;

        public String picture_id;

        public Builder() {
        }

        public Builder audio_id(String audio_id) {
            this.audio_id = audio_id;
            return this;
        }

        public Builder picture_id(String picture_id) {
            this.picture_id = picture_id;
            return this;
        }

        @Override
        public VerbalReading build() {
            // buildUnknownFields collects the unknown tags that decode added to the builder.
            return new VerbalReading(audio_id, picture_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VerbalReading extends ProtoAdapter<VerbalReading> {
        ProtoAdapter_VerbalReading() {
            super(FieldEncoding.LENGTH_DELIMITED, VerbalReading.class);
        }

        @Override
        public int encodedSize(VerbalReading value) {
            // Null ids add 0 bytes. An audio id of three ASCII characters costs 1 tag byte, 1
            // length byte and 3 data bytes, 5 in total.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.picture_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VerbalReading value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.picture_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VerbalReading decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message's bounds, and
            // endMessage then closes the bounds opened by beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded by their wire type and stored, so a later
                        // encode writes them back.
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
        public VerbalReading redact(VerbalReading value) {
            // Both ids are plain strings that this adapter leaves as they are, so redaction only
            // drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
