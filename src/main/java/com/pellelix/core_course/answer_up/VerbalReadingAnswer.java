/*
 * Models a verbal reading answer as a Wire protobuf message that declares no fields of its own, so
 * every tag it receives is kept as unknown bytes. Decoding stores each tag on the Builder,
 * encoding writes those bytes back unchanged, and equality and hashing compare only them.
 */
package com.pellelix.core_course.answer_up;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class VerbalReadingAnswer extends Message<VerbalReadingAnswer, VerbalReadingAnswer.Builder> {
    public static final ProtoAdapter<VerbalReadingAnswer> ADAPTER = new VerbalReadingAnswerAdapter();

    private static final long serialVersionUID = 0L;

    public VerbalReadingAnswer() {
        this(ByteString.EMPTY);
    }

    public VerbalReadingAnswer(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // With no declared fields, two instances are equal exactly when their unknown bytes match,
        // including two empty ones.
        return other instanceof VerbalReadingAnswer && unknownFields().equals(((VerbalReadingAnswer) other).unknownFields());
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace clamps its end to 0 and the result is always
        // VerbalReadingAnswer{}, whatever bytes are held.
        return builder.replace(0, 2, "VerbalReadingAnswer{").append('}').toString();
    }

    private static final class VerbalReadingAnswerAdapter extends ProtoAdapter<VerbalReadingAnswer> {
        public VerbalReadingAnswerAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, VerbalReadingAnswer.class);
        }

        @Override
        public int encodedSize(VerbalReadingAnswer value) {
            // The size is just the stored unknown bytes, which is zero for an instance made with
            // the no-argument constructor.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VerbalReadingAnswer value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VerbalReadingAnswer decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // The switch has only a default branch. Each tag is read with the raw adapter
                    // for its wire type and kept, so nothing is lost on a decode and re-encode.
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
        public VerbalReadingAnswer redact(VerbalReadingAnswer value) {
            // Clearing unknown fields leaves nothing, so redaction always returns an instance
            // equal to new VerbalReadingAnswer().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<VerbalReadingAnswer, Builder> {
        public Builder() {
        }

        @Override
        public VerbalReadingAnswer build() {
            return new VerbalReadingAnswer(super.buildUnknownFields());
        }
    }
}
