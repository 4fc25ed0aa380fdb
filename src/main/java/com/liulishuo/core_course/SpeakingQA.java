/*
 * Defines an immutable Wire protobuf message with four optional string fields, tagged 1 to 4 in
 * declaration order. A Builder collects values and build() freezes them, while newBuilder() copies
 * a message back into a Builder for edits. The static ADAPTER encodes the present fields in tag
 * order followed by any unknown bytes. It decodes by filling a fresh Builder and storing
 * unrecognised tags, so a decode-then-encode round trip keeps them. equals and hashCode also cover
 * those unknown bytes, while toString shows only known, non-null fields.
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

public final class SpeakingQA extends Message<SpeakingQA, SpeakingQA.Builder> {
    public static final ProtoAdapter<SpeakingQA> ADAPTER = new ProtoAdapter_SpeakingQA();
    private static final long serialVersionUID = 0;
    /**
     * These defaults are only published; build() does not apply them, so an unset field stays
     * null.
     */
    public static final String DEFAULT_AUDIO_ID = "";
    public static final String DEFAULT_PICTURE_ID = "";
    public static final String DEFAULT_HINT = "";
    public static final String DEFAULT_REF_TEXT = "";
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String picture_id;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hint;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ref_text;

    public SpeakingQA(String audio_id, String picture_id, String hint, String ref_text) {
        this(audio_id, picture_id, hint, ref_text, ByteString.EMPTY);
    }

    /**
     * No field is validated; any of the strings may be null, which means absent and causes that
     * field to be skipped when encoding.
     */
    public SpeakingQA(String audio_id, String picture_id, String hint, String ref_text, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.audio_id = audio_id;
        this.picture_id = picture_id;
        this.hint = hint;
        this.ref_text = ref_text;
    }

    public SpeakingQA.Builder newBuilder() {
        SpeakingQA.Builder builder = new SpeakingQA.Builder();
        builder.audio_id = this.audio_id;
        builder.picture_id = this.picture_id;
        builder.hint = this.hint;
        builder.ref_text = this.ref_text;
        // Unknown bytes are carried over so that a rebuilt message still re-encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SpeakingQA)) {
            return false;
        } else {
            SpeakingQA o = (SpeakingQA)other;
            // Unknown field bytes are included, so messages that differ only in unrecognised data
            // are not equal.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.audio_id, o.audio_id) && Internal.equals(this.picture_id, o.picture_id) && Internal.equals(this.hint, o.hint) && Internal.equals(this.ref_text, o.ref_text);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; caching holds
        // because every field is final, and a real hash of 0 is simply recomputed on each call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.audio_id != null?this.audio_id.hashCode():0);
            result = result * 37 + (this.picture_id != null?this.picture_id.hashCode():0);
            result = result * 37 + (this.hint != null?this.hint.hashCode():0);
            result = result * 37 + (this.ref_text != null?this.ref_text.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.audio_id != null) {
            builder.append(", audio_id=").append(this.audio_id);
        }

        if(this.picture_id != null) {
            builder.append(", picture_id=").append(this.picture_id);
        }

        if(this.hint != null) {
            builder.append(", hint=").append(this.hint);
        }

        if(this.ref_text != null) {
            builder.append(", ref_text=").append(this.ref_text);
        }

        // Drops the leading ", " of the first present field; for example, only hint="x" yields
        // "SpeakingQA{hint=x}", and with no field set the result is "SpeakingQA{}".
        return builder.replace(0, 2, "SpeakingQA{").append('}').toString();
    }

    private static final class ProtoAdapter_SpeakingQA extends ProtoAdapter<SpeakingQA> {
        ProtoAdapter_SpeakingQA() {
            super(FieldEncoding.LENGTH_DELIMITED, SpeakingQA.class);
        }

        public int encodedSize(SpeakingQA value) {
            // Must add up to exactly what encode writes, since the total becomes the length prefix
            // when the message is nested; for example, audio_id="ab" alone is 1 key byte + 1
            // length byte + 2 bytes = 4.
            return (value.audio_id != null? ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id):0) + (value.picture_id != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.picture_id):0) + (value.hint != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.hint):0) + (value.ref_text != null?ProtoAdapter.STRING.encodedSizeWithTag(4, value.ref_text):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SpeakingQA value) throws IOException {
            if(value.audio_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
            }

            if(value.picture_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.picture_id);
            }

            if(value.hint != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.hint);
            }

            if(value.ref_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ref_text);
            }

            // Unknown bytes are written unchanged after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public SpeakingQA decode(ProtoReader reader) throws IOException {
            SpeakingQA.Builder builder = new SpeakingQA.Builder();

            // The token ties endMessage to this message's extent, and nextTag yields -1 when that
            // extent ends.
            long token = reader.beginMessage();
            int tag;
            while((tag = reader.nextTag()) != -1) {
                switch(tag) {
                    case 1:
                        // If a tag repeats, the later value replaces the earlier one.
                        builder.audio_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.picture_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.hint(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.ref_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 4 are decoded raw for their wire type and kept, so
                        // encode writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Keeps all four strings and drops only the unknown fields.
         */
        public SpeakingQA redact(SpeakingQA value) {
            SpeakingQA.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable, chainable holder whose fields may also be assigned directly; each build() call
     * creates a new message from the current values.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<SpeakingQA, SpeakingQA.Builder> {
        public String audio_id;
        public String picture_id;
        public String hint;
        public String ref_text;

        public Builder() {
        }

        public SpeakingQA.Builder audio_id(String audio_id) {
            this.audio_id = audio_id;
            return this;
        }

        public SpeakingQA.Builder picture_id(String picture_id) {
            this.picture_id = picture_id;
            return this;
        }

        public SpeakingQA.Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public SpeakingQA.Builder ref_text(String ref_text) {
            this.ref_text = ref_text;
            return this;
        }

        public SpeakingQA build() {
            return new SpeakingQA(this.audio_id, this.picture_id, this.hint, this.ref_text, super.buildUnknownFields());
        }
    }
}
