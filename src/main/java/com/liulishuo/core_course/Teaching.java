/*
 * Holds one teaching item as an immutable Wire protobuf message with four optional parts: text,
 * localized text, a picture and an audio. Messages are built directly, through Builder, or by
 * ProtoAdapter_Teaching.decode, which fills a Builder tag by tag and then calls build. newBuilder
 * copies a message back into a Builder for editing. Any field may be null, meaning it is absent on
 * the wire. Bytes under unrecognised tags are kept as unknownFields, so re-encoding writes them
 * back.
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

public final class Teaching extends Message<Teaching, Teaching.Builder> {
    /**
     * Shared codec for this type. The constructor passes it to Message, so serialization and
     * redaction of every Teaching go through ProtoAdapter_Teaching.
     */
    public static final ProtoAdapter<Teaching> ADAPTER = new ProtoAdapter_Teaching();

    /**
     * The constructor never substitutes these defaults, so an absent field stays null rather than
     * taking this value.
     */
    public static final String DEFAULT_TEXT = "";

    public static final String DEFAULT_LOCALIZED_TEXT = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String text;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String localized_text;

    @WireField(
            adapter = "com.liulishuo.core_course.PBPicture#ADAPTER",
            tag = 3
    )
    public final PBPicture picture;

    @WireField(
            adapter = "com.liulishuo.core_course.PBAudio#ADAPTER",
            tag = 4
    )
    public final PBAudio audio;

    /**
     * Delegates with an empty ByteString for messages that carry no unknown fields.
     */
    public Teaching(String text, String localized_text, PBPicture picture, PBAudio audio) {
        this(text, localized_text, picture, audio, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given with no null checks, so null is how an absent field is
     * represented.
     */
    public Teaching(String text, String localized_text, PBPicture picture, PBAudio audio, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text = text;
        this.localized_text = localized_text;
        this.picture = picture;
        this.audio = audio;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text = text;
        builder.localized_text = localized_text;
        builder.picture = picture;
        builder.audio = audio;
        // Carrying unknownFields over means a message decoded with extra tags keeps them through a
        // newBuilder and build round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Teaching)) return false;
        Teaching o = (Teaching) other;
        // Unknown fields take part, so two messages with the same four known fields but different
        // extra bytes are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(text, o.text)
                && Internal.equals(localized_text, o.localized_text)
                && Internal.equals(picture, o.picture)
                && Internal.equals(audio, o.audio);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really comes out as 0 is recomputed on each call. Each step
        // multiplies by 37 and adds one field's hash, using 0 for a null field, in the same order
        // that equals compares them.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + (localized_text != null ? localized_text.hashCode() : 0);
            result = result * 37 + (picture != null ? picture.hashCode() : 0);
            result = result * 37 + (audio != null ? audio.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (text != null) builder.append(", text=").append(text);
        if (localized_text != null) builder.append(", localized_text=").append(localized_text);
        if (picture != null) builder.append(", picture=").append(picture);
        if (audio != null) builder.append(", audio=").append(audio);
        // Each present field is prefixed with ", ", and replace swaps the first two characters for
        // the type name. With every field null the buffer is empty, replace only inserts, and the
        // result is "Teaching{}".
        return builder.replace(0, 2, "Teaching{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Teaching, Builder> {
        public String text;

        public String localized_text;

        public PBPicture picture;

        public PBAudio audio;

        public Builder() {
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder localized_text(String localized_text) {
            this.localized_text = localized_text;
            return this;
        }

        public Builder picture(PBPicture picture) {
            this.picture = picture;
            return this;
        }

        public Builder audio(PBAudio audio) {
            this.audio = audio;
            return this;
        }

        @Override
        public Teaching build() {
            // buildUnknownFields turns whatever unknown fields were added to the builder into the
            // bytes the message keeps.
            return new Teaching(text, localized_text, picture, audio, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Teaching extends ProtoAdapter<Teaching> {
        ProtoAdapter_Teaching() {
            // Length-delimited encoding is how a Teaching is framed when it is nested inside
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, Teaching.class);
        }

        @Override
        public int encodedSize(Teaching value) {
            // A null value costs 0 bytes here. For example, text "hi" alone takes one tag byte,
            // one length byte and two data bytes, 4 in total, plus the raw unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.localized_text)
                    + PBPicture.ADAPTER.encodedSizeWithTag(3, value.picture)
                    + PBAudio.ADAPTER.encodedSizeWithTag(4, value.audio)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Teaching value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.localized_text);
            PBPicture.ADAPTER.encodeWithTag(writer, 3, value.picture);
            PBAudio.ADAPTER.encodeWithTag(writer, 4, value.audio);
            // Unknown fields are written back unchanged after the known ones, which is why
            // encodedSize adds their raw size.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Teaching decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs to close this message's bounds.
            // nextTag returns -1 once those bounds are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag repeats in the input, the builder setter lets the later value
                    // overwrite the earlier one.
                    case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.localized_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.picture(PBPicture.ADAPTER.decode(reader)); break;
                    case 4: builder.audio(PBAudio.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept in the builder, so newer fields in the data do not make decoding
                        // fail.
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
        public Teaching redact(Teaching value) {
            Builder builder = value.newBuilder();
            // Only the nested messages go through their own adapters' redact. text and
            // localized_text are kept as they are, and unknown fields are dropped below.
            if (builder.picture != null) builder.picture = PBPicture.ADAPTER.redact(builder.picture);
            if (builder.audio != null) builder.audio = PBAudio.ADAPTER.redact(builder.audio);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
