/*
 * Holds the result of a spelling answer as an immutable protobuf message: a list of AnswerDetail
 * entries under tag 1 and a nullable correctness flag under tag 2. The nested Builder accumulates
 * values, and build() creates the message with whatever unknown fields were gathered. The adapter
 * encodes the list first, then the flag, then the unknown bytes. Its decoding appends one
 * AnswerDetail per tag 1 and keeps unrecognised tags for re-encoding. equals, hashCode and
 * toString all cover the same two fields, and equals and hashCode also cover the unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class SpellingAnswer extends Message<SpellingAnswer, SpellingAnswer.Builder> {
    /**
     * Both constructors hand this one adapter to Message, so each instance serialises through it.
     */
    public static final ProtoAdapter<SpellingAnswer> ADAPTER = new SpellingAnswer.SpellingAnswerAdapter();

    public static final Boolean DEFAULT_CORRECT = false;

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.pellelix.core_course.answer_up.AnswerDetail#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<AnswerDetail> answer;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean correct;

    /**
     * Use when no unknown fields need to be carried.
     */
    public SpellingAnswer(List<AnswerDetail> answer, Boolean correct) {
        this(answer, correct, ByteString.EMPTY);
    }

    /**
     * answer goes through Internal.immutableCopyOf, while correct is kept as given, with null
     * meaning unset.
     */
    public SpellingAnswer(List<AnswerDetail> answer, Boolean correct, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.answer = Internal.immutableCopyOf("answer", answer);
        this.correct = correct;
    }

    /**
     * The builder gets a mutable copy of answer, so edits there do not reach this message.
     */
    public SpellingAnswer.Builder newBuilder() {
        SpellingAnswer.Builder builder = new SpellingAnswer.Builder();
        builder.answer = Internal.copyOf("answer", this.answer);
        builder.correct = this.correct;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SpellingAnswer)) {
            return false;
        } else {
            SpellingAnswer o = (SpellingAnswer)other;
            // Unknown fields are checked first, then the answer list element by element, then
            // correct through the null-tolerant Internal.equals.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!this.answer.equals(o.answer) ? false : Internal.equals(this.correct, o.correct));
        }
    }

    public int hashCode() {
        // The hash is stored in the inherited hashCode field once computed; a computed value of 0
        // cannot be told apart from "not yet computed", so it is recomputed.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.answer.hashCode();
            result = result * 37 + (this.correct != null ? this.correct.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.answer.isEmpty()) {
            builder.append(", answer=").append(this.answer);
        }

        if (this.correct != null) {
            builder.append(", correct=").append(this.correct);
        }

        // Drops the leading ", " from the first field; with an empty answer and a null correct the
        // output is "SpellingAnswer{}".
        return builder.replace(0, 2, "SpellingAnswer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SpellingAnswer, SpellingAnswer.Builder> {
        public List<AnswerDetail> answer;

        public Boolean correct;

        /**
         * answer starts as an empty mutable list so decode can append to it directly.
         */
        public Builder() {
            this.answer = Internal.newMutableList();
        }

        /**
         * Rejects null elements but stores the caller's list itself; build() is where a separate
         * copy is taken.
         */
        public SpellingAnswer.Builder answer(List<AnswerDetail> answer) {
            Internal.checkElementsNotNull(answer);
            this.answer = answer;
            return this;
        }

        public SpellingAnswer.Builder correct(Boolean correct) {
            this.correct = correct;
            return this;
        }

        public SpellingAnswer build() {
            return new SpellingAnswer(this.answer, this.correct, super.buildUnknownFields());
        }
    }

    private static final class SpellingAnswerAdapter extends ProtoAdapter<SpellingAnswer> {
        SpellingAnswerAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SpellingAnswer.class);
        }

        public int encodedSize(SpellingAnswer value) {
            // Kept in step with encode. For example, an empty answer list with correct=false and
            // no unknown fields is 2 bytes: a key byte for tag 2 and a one-byte varint, because
            // only a null flag is skipped.
            return AnswerDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answer) + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SpellingAnswer value) throws IOException {
            AnswerDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answer);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
            // Unrecognised fields kept from decoding are written after both known tags.
            writer.writeBytes(value.unknownFields());
        }

        public SpellingAnswer decode(ProtoReader reader) throws IOException {
            SpellingAnswer.Builder builder = new SpellingAnswer.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    // -1 marks the end of this message's bytes, which is when the token from
                    // beginMessage is handed back.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            // Each tag 1 adds one AnswerDetail, so the list keeps wire order.
                            builder.answer.add(AnswerDetail.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // A repeated tag 2 overwrites the flag read before it.
                            builder.correct(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            // Any other tag is read by wire encoding alone and kept, so it is
                            // written back on encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        /**
         * Each AnswerDetail is redacted by its own adapter and unknown fields are cleared; correct
         * is left as it was.
         */
        public SpellingAnswer redact(SpellingAnswer value) {
            SpellingAnswer.Builder builder = value.newBuilder();
            Internal.redactElements(builder.answer, AnswerDetail.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
