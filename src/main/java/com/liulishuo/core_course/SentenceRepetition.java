/*
 * Defines an immutable protobuf message with four optional string fields, tags 1 to 4, and keeps
 * any unrecognized fields as raw bytes. The nested Builder collects values, and build() passes
 * them with the buffered unknown fields into the five-argument constructor. newBuilder() goes the
 * other way, so a message can be copied and changed. ProtoAdapter_SentenceRepetition, exposed as
 * ADAPTER, turns messages into wire bytes and back. A null field means absent: it is skipped in
 * encoding, sizing, toString and hashing.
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

public final class SentenceRepetition extends Message<SentenceRepetition, SentenceRepetition.Builder> {
    /**
     * Shared codec; the constructor hands it to Message so the base class can serialize this
     * instance.
     */
    public static final ProtoAdapter<SentenceRepetition> ADAPTER = new ProtoAdapter_SentenceRepetition();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_AUDIO_ID = "";
    public static final String DEFAULT_PICTURE_ID = "";
    public static final String DEFAULT_SPOKEN_TEXT = "";
    public static final String DEFAULT_TEXT = "";

    /**
     * Tag numbers must match the sender's schema. encodedSize, encode and decode hard-code the
     * same numbers 1 to 4, so changing one here means changing it there too.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String audio_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String picture_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String spoken_text;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String text;

    /**
     * Builds a message with no unknown fields; the arguments map in order to audio_id, picture_id,
     * spoken_text and text.
     */
    public SentenceRepetition(String str, String str2, String str3, String str4) {
        this(str, str2, str3, str4, ByteString.EMPTY);
    }

    /**
     * Carries the unknown-field bytes collected during decoding so they survive re-encoding. No
     * value is checked, so any of the four strings may be null.
     */
    public SentenceRepetition(String str, String str2, String str3, String str4, ByteString byteString) {
        super(ADAPTER, byteString);
        this.audio_id = str;
        this.picture_id = str2;
        this.spoken_text = str3;
        this.text = str4;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SentenceRepetition)) {
            return false;
        }
        SentenceRepetition sentenceRepetition = (SentenceRepetition) obj;
        // Unknown fields take part in equality, so two messages with the same four strings but
        // different unrecognized bytes are not equal; Internal.equals treats two nulls as equal.
        if (unknownFields().equals(sentenceRepetition.unknownFields()) && Internal.equals(this.audio_id, sentenceRepetition.audio_id) && Internal.equals(this.picture_id, sentenceRepetition.picture_id) && Internal.equals(this.spoken_text, sentenceRepetition.spoken_text) && Internal.equals(this.text, sentenceRepetition.text)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and zero means not yet computed. A
        // message whose hash really is zero therefore recomputes it on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        // Each null field adds 0. For example, with all four strings null the result is the
        // unknown-fields hash times 50653, which is 37 cubed.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.audio_id != null ? this.audio_id.hashCode() : 0)) * 37) + (this.picture_id != null ? this.picture_id.hashCode() : 0);
        int hashCode2 = (hashCode * 37) + (this.spoken_text != null ? this.spoken_text.hashCode() : 0);
        if (this.text != null) {
            i2 = this.text.hashCode();
        }
        this.hashCode = hashCode2 + i2;
        return this.hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.audio_id != null) {
            sb.append(", audio_id=");
            sb.append(this.audio_id);
        }
        if (this.picture_id != null) {
            sb.append(", picture_id=");
            sb.append(this.picture_id);
        }
        if (this.spoken_text != null) {
            sb.append(", spoken_text=");
            sb.append(this.spoken_text);
        }
        if (this.text != null) {
            sb.append(", text=");
            sb.append(this.text);
        }
        // Every appended part begins with ", ", so replacing the first two characters turns the
        // leading separator into the class prefix. With only text "hi" set, the result is
        // "SentenceRepetition{text=hi}". With every field null the builder is empty, replace
        // clamps its end to the length, and the result is "SentenceRepetition{}".
        StringBuilder replace = sb.replace(0, 2, "SentenceRepetition{");
        replace.append('}');
        return replace.toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.audio_id = this.audio_id;
        builder.picture_id = this.picture_id;
        builder.spoken_text = this.spoken_text;
        builder.text = this.text;
        // Copies the unknown fields too, so build() on an unchanged builder yields an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SentenceRepetition, Builder> {
        public String audio_id;
        public String picture_id;
        public String spoken_text;
        public String text;

        public Builder audio_id(String str) {
            this.audio_id = str;
            return this;
        }

        public Builder picture_id(String str) {
            this.picture_id = str;
            return this;
        }

        public Builder spoken_text(String str) {
            this.spoken_text = str;
            return this;
        }

        public Builder text(String str) {
            this.text = str;
            return this;
        }

        public SentenceRepetition build() {
            // Unknown fields gathered by addUnknownField during decode reach the message here.
            return new SentenceRepetition(this.audio_id, this.picture_id, this.spoken_text, this.text, super.buildUnknownFields());
        }
    }

    /**
     * Declares LENGTH_DELIMITED because an embedded message of this type travels as a
     * length-prefixed block of bytes.
     */
    private static final class ProtoAdapter_SentenceRepetition extends ProtoAdapter<SentenceRepetition> {
        public ProtoAdapter_SentenceRepetition() {
            super(FieldEncoding.LENGTH_DELIMITED, SentenceRepetition.class);
        }

        /**
         * Sums the tagged sizes of the non-null fields plus the raw unknown bytes. For example,
         * audio_id "ab" alone costs one key byte, one length byte and two data bytes, 4 in all.
         * The result must equal what encode writes, since it serves as the length prefix when this
         * message is nested.
         */
        public int encodedSize(SentenceRepetition sentenceRepetition) {
            int i;
            int i2;
            int i3 = 0;
            if (sentenceRepetition.audio_id != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, sentenceRepetition.audio_id);
            } else {
                i = 0;
            }
            if (sentenceRepetition.picture_id != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, sentenceRepetition.picture_id);
            } else {
                i2 = 0;
            }
            int i4 = i + i2;
            if (sentenceRepetition.spoken_text != null) {
                i4 += ProtoAdapter.STRING.encodedSizeWithTag(3, sentenceRepetition.spoken_text);
            }
            if (sentenceRepetition.text != null) {
                i3 = ProtoAdapter.STRING.encodedSizeWithTag(4, sentenceRepetition.text);
            }
            return i4 + i3 + sentenceRepetition.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, SentenceRepetition sentenceRepetition) throws IOException {
            if (sentenceRepetition.audio_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, sentenceRepetition.audio_id);
            }
            if (sentenceRepetition.picture_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, sentenceRepetition.picture_id);
            }
            if (sentenceRepetition.spoken_text != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, sentenceRepetition.spoken_text);
            }
            if (sentenceRepetition.text != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, sentenceRepetition.text);
            }
            // Unknown fields are written last, as raw bytes, after the known tags in ascending
            // order.
            protoWriter.writeBytes(sentenceRepetition.unknownFields());
        }

        public SentenceRepetition decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // -1 signals the end of this message's bytes; endMessage then closes the scope
                // opened by beginMessage.
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // A repeated tag overwrites the earlier value through the builder setter, so
                    // the last occurrence wins.
                    builder.audio_id(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.picture_id(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.spoken_text(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 4) {
                    // Any tag other than 1 to 4 is read with the raw adapter for its wire encoding
                    // and stored, so it can be written back unchanged.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.text(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        public SentenceRepetition redact(SentenceRepetition sentenceRepetition) {
            // Returns a copy with the unknown fields dropped; the four strings are kept as they
            // are.
            Builder newBuilder = sentenceRepetition.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
