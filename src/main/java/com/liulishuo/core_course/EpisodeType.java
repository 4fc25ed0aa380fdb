/*
 * Wraps an enum of episode types, numbered 0 to 5 on the wire, in a Wire message type that
 * declares no fields. A message instance carries only unknown fields: decode stores every tag it
 * meets there, encode writes those bytes back as they are, and equality, hashing and toString
 * depend on nothing else. Callers needing the type itself use the nested Enum and its own adapter,
 * which converts between wire integers and constants through fromValue and getValue.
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

/**
 * 节段类型
 */
public final class EpisodeType extends Message<EpisodeType, EpisodeType.Builder> {
    /**
     * Codec shared by all EpisodeType instances; it reads and writes only unknown bytes.
     */
    public static final ProtoAdapter<EpisodeType> ADAPTER = new EpisodeTypeAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Instance with no unknown bytes, the result decode gives for an empty input.
     */
    public EpisodeType() {
        this(ByteString.EMPTY);
    }

    public EpisodeType(ByteString unknownFields) {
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
        // Instances compare by their unknown bytes alone; the instanceof test also turns null into
        // false.
        return other instanceof EpisodeType
                && unknownFields().equals(((EpisodeType) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use only the unknown bytes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder stays empty, so replace inserts the prefix into an empty buffer and the
        // output is always EpisodeType{}.
        return builder.replace(0, 2, "EpisodeType{").append('}').toString();
    }

    /**
     * 节段类型
     */
    public enum Enum implements WireEnum {
        /**
         * 未知
         */
        UNKNOWN(0),

        /**
         * SHOW类型
         */
        SHOW(1),

        /**
         * COMP类型
         */
        COMP(2),

        /**
         * DRILL类型
         */
        DRILL(3),

        /**
         * PRACTICE类型
         */
        PRACTICE(4),

        /**
         * VOCABULARY_FLASH_CARD类型
         */
        VOCABULARY_FLASH_CARD(5);

        public static final ProtoAdapter<Enum> ADAPTER = new EpisodeTypeEnumAdapter();

        /**
         * Number written to the wire for this constant.
         */
        private final int value;

        private Enum(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static Enum fromValue(int value) {
            // Looks up the constant by its wire number: 5 gives VOCABULARY_FLASH_CARD, while 6 or
            // any negative number gives null.
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return SHOW;
                case 2:
                    return COMP;
                case 3:
                    return DRILL;
                case 4:
                    return PRACTICE;
                case 5:
                    return VOCABULARY_FLASH_CARD;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Connects the enum to Wire's EnumAdapter, which reads a varint and resolves it through
         * the public fromValue, so adding a constant only needs a case there.
         */
        private static final class EpisodeTypeEnumAdapter extends EnumAdapter<Enum> {
            EpisodeTypeEnumAdapter() {
                super(Enum.class);
            }

            @Override
            protected Enum fromValue(int value) {
                return Enum.fromValue(value);
            }
        }
    }

    public static final class Builder extends Message.Builder<EpisodeType, Builder> {
        @Override
        public EpisodeType build() {
            // Builds an EpisodeType holding whatever unknown fields were added.
            return new EpisodeType(super.buildUnknownFields());
        }
    }

    private static final class EpisodeTypeAdapter extends ProtoAdapter<EpisodeType> {
        public EpisodeTypeAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, EpisodeType.class);
        }

        @Override
        public int encodedSize(EpisodeType value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EpisodeType value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EpisodeType decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag reports the end with -1; no tag has a known meaning, so each one
            // takes the default branch.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Reads the value with the raw adapter for its wire encoding so it can be
                        // stored and re-encoded unchanged.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Closes the message with the token from beginMessage, returning the reader to any
            // enclosing message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public EpisodeType redact(EpisodeType value) {
            Builder builder = value.newBuilder();
            // Dropping unknown fields leaves an empty EpisodeType, as the type has nothing else to
            // redact.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
