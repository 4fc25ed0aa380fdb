/*
 * Declares LessonType, a Wire message with no fields of its own that carries only unknown fields,
 * together with its nested Enum of lesson kinds numbered 0 to 2, which Lesson uses for its tag-2
 * field. The message adapter keeps every tag it reads as an unknown field and writes those bytes
 * back out, so encoding, equals and hashCode depend on them alone.
 */
package com.liulishuo.lingochamp;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

public final class LessonType extends Message<LessonType, LessonType.Builder> {
    public static final ProtoAdapter<LessonType> ADAPTER = new LessonTypeProtoAdapter();
    private static final long serialVersionUID = 0;

    public enum Enum implements WireEnum {
        UNKNOWN(0),
        PREVIEW(1),
        COMP(2);
        
        /**
         * Enum values are decoded through Enum.fromValue, which returns null for any number other
         * than 0, 1 or 2; Lesson's decoder handles that case by catching
         * EnumConstantNotFoundException and keeping the raw number.
         */
        public static final ProtoAdapter<Enum> ADAPTER = new LessonTypeEnumAdapter();
        private final int value;

        private static final class LessonTypeEnumAdapter extends EnumAdapter<Enum> {
            LessonTypeEnumAdapter() {
                super(Enum.class);
            }

            @Override
            protected Enum fromValue(int value) {
                return Enum.fromValue(value);
            }
        }

        public static Enum fromValue(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return PREVIEW;
                case 2:
                    return COMP;
                default:
                    return null;
            }
        }

        private Enum(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            // Returns the number written on the wire, for example 2 for COMP.
            return this.value;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LessonType, Builder> {
        @Override
        public LessonType build() {
            return new LessonType(super.buildUnknownFields());
        }
    }

    private static final class LessonTypeProtoAdapter extends ProtoAdapter<LessonType> {
        public LessonTypeProtoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, LessonType.class);
        }

        @Override
        public int encodedSize(LessonType value) {
            // With no declared fields, the size is just the length of the preserved unknown bytes.
            return value.unknownFields().size() + 0;
        }

        @Override
        public void encode(ProtoWriter writer, LessonType value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LessonType decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // endMessage must run with the token from beginMessage before the message is
                    // built.
                    reader.endMessage(token);
                    return builder.build();
                }
                // Every tag is unknown to this message, so each one is read raw with its own
                // encoding and kept for re-encoding.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        @Override
        public LessonType redact(LessonType value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves a LessonType with no content at all.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public LessonType() {
        this(ByteString.EMPTY);
    }

    public LessonType(ByteString unknownFields) {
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
        // Two instances are equal exactly when their preserved unknown bytes match.
        return other instanceof LessonType && unknownFields().equals(((LessonType) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // replace on an empty builder just inserts the prefix, so the result is always
        // "LessonType{}" whatever unknown fields are held.
        return new StringBuilder().replace(0, 2, "LessonType{").append('}').toString();
    }
}
