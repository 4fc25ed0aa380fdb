/*
 * Wraps an enum of episode parts, numbered 0 to 4 on the wire, in a Wire message type that has no
 * fields of its own. An EpisodePart instance only ever holds unknown fields: its adapter sends
 * every tag it reads into them and writes them back unchanged. Equality, hashing and redaction
 * depend on those bytes alone, and the nested Enum carries its own adapter for use wherever a part
 * number is encoded.
 */
package com.liulishuo.core_course;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

public final class EpisodePart extends Message<EpisodePart, EpisodePart.Builder> {
    public static final ProtoAdapter<EpisodePart> ADAPTER = new EpisodePartAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Creates an instance holding no bytes.
     */
    public EpisodePart() {
        this(ByteString.EMPTY);
    }

    public EpisodePart(ByteString unknownFields) {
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
        // Two instances are equal exactly when their unknown bytes match, so two empty instances
        // are equal; a non-EpisodePart or null fails the instanceof test.
        if (!(other instanceof EpisodePart)) return false;
        return unknownFields().equals(((EpisodePart) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is ever appended here, so replace only inserts the prefix and every instance
        // prints as EpisodePart{}.
        return builder.replace(0, 2, "EpisodePart{").append('}').toString();
    }

    /**
     * 节段类型(部分)
     */
    public enum Enum implements WireEnum {
        /**
         * 未知
         */
        UNKNOWN(0),

        /**
         * 听力
         */
        LISTENING(1),

        /**
         * 词汇
         */
        VOCABULARY(2),

        /**
         * 语法
         */
        GRAMMAR(3),

        /**
         * 口语
         */
        SPEAKING(4);

        public static final ProtoAdapter<Enum> ADAPTER = new EpisodePartEnumAdapter();

        /**
         * Wire number for this constant, returned by getValue.
         */
        private final int value;

        private Enum(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static Enum fromValue(int value) {
            // Maps each wire number to its constant; 2 gives VOCABULARY, while any unlisted number
            // such as 5 or -1 gives null.
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return LISTENING;
                case 2:
                    return VOCABULARY;
                case 3:
                    return GRAMMAR;
                case 4:
                    return SPEAKING;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Lets Wire encode Enum by getValue and decode through fromValue, so a new constant needs
         * its number plus a case in the public fromValue.
         */
        private static final class EpisodePartEnumAdapter extends EnumAdapter<Enum> {
            EpisodePartEnumAdapter() {
                super(Enum.class);
            }

            @Override
            protected Enum fromValue(int value) {
                return Enum.fromValue(value);
            }
        }
    }

    public static final class Builder extends Message.Builder<EpisodePart, Builder> {
        @Override
        public EpisodePart build() {
            return new EpisodePart(super.buildUnknownFields());
        }
    }

    private static final class EpisodePartAdapter extends ProtoAdapter<EpisodePart> {
        public EpisodePartAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, EpisodePart.class);
        }

        @Override
        public int encodedSize(EpisodePart value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EpisodePart value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EpisodePart decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // No tags are known, so every tag falls to the default branch and is kept as an
            // unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public EpisodePart redact(EpisodePart value) {
            Builder builder = value.newBuilder();
            // With no known fields, clearing unknown fields leaves an empty EpisodePart.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
