/*
 * Defines a protocol-buffer message with no declared fields, together with a nested Kind enum and
 * its codec. Because there are no known tags, decoding stores every incoming field as unknown
 * bytes, and encoding writes those bytes back verbatim. Equality, hashing and encoded size
 * therefore depend on those bytes alone.
 */
package com.liulishuo.data_event;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

public final class Platform extends Message<Platform, Platform.Builder> {
    public static final ProtoAdapter<Platform> ADAPTER = new PlatformAdapter();

    private static final long serialVersionUID = 0L;

    public Platform() {
        this(ByteString.EMPTY);
    }

    public Platform(ByteString unknownFields) {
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
        // Equality is just byte equality of the retained unknown fields, so two freshly built
        // instances are always equal.
        return other instanceof Platform && unknownFields().equals(((Platform) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // With no fields to print, the buffer is empty and replace clamps its end to the length.
        // The result is always "Platform{}", and unknown fields are never shown.
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "Platform{").append('}').toString();
    }

    /**
     * Kind is not a field of Platform itself; its wire numbers are 0, 1 and 2, with 0 as INVALID.
     */
    public enum Kind implements WireEnum {
        INVALID(0),

        ANDROID(1),

        IOS(2);

        public static final ProtoAdapter<Kind> ADAPTER = new PlatformKindAdapter();

        private final int value;

        Kind(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Returns null for any number outside 0 to 2. The EnumAdapter turns that null into an
         * EnumConstantNotFoundException that carries the number, so a decoder can keep the raw
         * value.
         */
        public static Kind fromValue(int value) {
            switch (value) {
                case 0: return INVALID;
                case 1: return ANDROID;
                case 2: return IOS;
                default: return null;
            }
        }

        private static final class PlatformKindAdapter extends EnumAdapter<Kind> {
            PlatformKindAdapter() {
                super(Kind.class);
            }

            @Override
            protected Kind fromValue(int value) {
                return Kind.fromValue(value);
            }
        }
    }

    private static final class PlatformAdapter extends ProtoAdapter<Platform> {
        PlatformAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Platform.class);
        }

        @Override
        public Platform decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Every tag ends up here, since Platform declares none, and each is preserved
                    // by its wire type.
                    default: {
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
        public void encode(ProtoWriter writer, Platform value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(Platform value) {
            // The size is exactly the stored byte count, because encode writes nothing else.
            return value.unknownFields().size();
        }

        @Override
        public Platform redact(Platform value) {
            // Redaction clears the only content this message has, so it always returns an empty
            // Platform.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<Platform, Builder> {
        public Builder() {
        }

        @Override
        public Platform build() {
            // The unknown fields collected by the builder are the whole content of the built
            // message.
            return new Platform(super.buildUnknownFields());
        }
    }
}
