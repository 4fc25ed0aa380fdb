/*
 * Holds an immutable message with three optional scalar fields, plus any unrecognized fields: a
 * boolean at tag 1, a string at tag 2 and a 32-bit integer at tag 3. ADAPTER converts it to and
 * from protocol buffer bytes. Decode reads tags into a Builder, and build passes them with the
 * gathered unknown bytes to the four-argument constructor. newBuilder copies a message back into
 * an editable builder. Equality, hashing and toString treat each field as possibly null, and
 * equality and hashing also take in the unknown fields.
 */
package com.pellelix.core_course.answer_up;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SemiSentConstructAnswer extends Message<SemiSentConstructAnswer, SemiSentConstructAnswer.Builder> {
    public static final ProtoAdapter<SemiSentConstructAnswer> ADAPTER = new ProtoAdapter_SemiSentConstructAnswer();

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_CORRECT = false;

    public static final String DEFAULT_ANSWER = "";

    public static final Integer DEFAULT_SCORE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean correct;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String answer;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer score;

    public SemiSentConstructAnswer(Boolean correct, String answer, Integer score) {
        // The short constructor is for messages made in code, and these start with no unknown
        // fields.
        this(correct, answer, score, ByteString.EMPTY);
    }

    public SemiSentConstructAnswer(Boolean correct, String answer, Integer score, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.correct = correct;
        this.answer = answer;
        this.score = score;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.correct = correct;
        builder.answer = answer;
        builder.score = score;
        // Unknown fields move with the copy, so build reproduces them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SemiSentConstructAnswer)) return false;
        SemiSentConstructAnswer o = (SemiSentConstructAnswer) other;
        // Unknown bytes must match as well as the three fields. So a decoded message with extra
        // tags is not equal to one built in code with the same values.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(correct, o.correct)
                && Internal.equals(answer, o.answer)
                && Internal.equals(score, o.score);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not computed. With unknown-field
        // hash u, correct=true, and answer and score null, the result is ((u*37 + 1231)*37 + 0)*37
        // + 0, since Boolean.TRUE hashes to 1231 and each null adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (correct != null ? correct.hashCode() : 0);
            result = result * 37 + (answer != null ? answer.hashCode() : 0);
            result = result * 37 + (score != null ? score.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (correct != null) builder.append(", correct=").append(correct);
        if (answer != null) builder.append(", answer=").append(answer);
        if (score != null) builder.append(", score=").append(score);
        // Each present field adds a leading ", ", and replace swaps the first two characters for
        // the type name and brace. With every field null the builder is empty, replace clips its
        // end to the length, and the result is "SemiSentConstructAnswer{}". With only score 5 set
        // it is "SemiSentConstructAnswer{score=5}".
        return builder.replace(0, 2, "SemiSentConstructAnswer{").append('}').toString();
    }

    private static final class ProtoAdapter_SemiSentConstructAnswer extends ProtoAdapter<SemiSentConstructAnswer> {
        ProtoAdapter_SemiSentConstructAnswer() {
            // LENGTH_DELIMITED is the wire type used when this message is written as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, SemiSentConstructAnswer.class);
        }

        @Override
        public int encodedSize(SemiSentConstructAnswer value) {
            int size = 0;
            // Must match encode exactly, tag for tag, plus the raw unknown bytes written at the
            // end.
            size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.correct);
            size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.answer);
            size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.score);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, SemiSentConstructAnswer value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.correct);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.score);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SemiSentConstructAnswer decode(ProtoReader reader) throws IOException {
            SemiSentConstructAnswer.Builder builder = new SemiSentConstructAnswer.Builder();
            // beginMessage returns a token that endMessage must receive after nextTag signals the
            // end with -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each scalar tag goes through its setter, so if a tag repeats on the wire,
                    // the last value read wins.
                    case 1: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.answer(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.score(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognized tags are decoded raw by their wire encoding and stored on
                        // the builder. encode later writes them back after the known fields.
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
        public SemiSentConstructAnswer redact(SemiSentConstructAnswer value) {
            Builder builder = value.newBuilder();
            // Redaction only removes unknown fields; the three values stay.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<SemiSentConstructAnswer, Builder> {
        public Boolean correct;

        public String answer;

        public Integer score;

        /**
         * All three fields start null, meaning unset.
         */
        public Builder() {
        }

        public Builder correct(Boolean correct) {
            this.correct = correct;
            return this;
        }

        public Builder answer(String answer) {
            this.answer = answer;
            return this;
        }

        public Builder score(Integer score) {
            this.score = score;
            return this;
        }

        @Override
        public SemiSentConstructAnswer build() {
            // buildUnknownFields turns the unknown fields added during decode or newBuilder into
            // the bytes handed to the message.
            return new SemiSentConstructAnswer(correct, answer, score, super.buildUnknownFields());
        }
    }
}
