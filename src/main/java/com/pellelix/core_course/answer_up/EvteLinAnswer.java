/*
 * Holds an immutable message with a repeated list of strings at tag 1 and an optional boolean at
 * tag 2, plus any fields it did not recognize. The nested adapter in ADAPTER converts it to and
 * from protocol buffer bytes. Decoding fills a Builder tag by tag, and build passes those values
 * to the full constructor. newBuilder goes the other way, so a copy can be edited and rebuilt.
 * Equality, the cached hash and toString all cover the same two fields, and equality and the hash
 * also cover the unknown bytes.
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

public final class EvteLinAnswer extends Message<EvteLinAnswer, EvteLinAnswer.Builder> {
    public static final ProtoAdapter<EvteLinAnswer> ADAPTER = new ProtoAdapter_EvteLinAnswer();

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_CORRECT = false;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> answers;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean correct;

    public EvteLinAnswer(List<String> answers, Boolean correct) {
        this(answers, correct, ByteString.EMPTY);
    }

    public EvteLinAnswer(List<String> answers, Boolean correct, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.answers = Internal.immutableCopyOf("answers", answers);
        this.correct = correct;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.answers = Internal.copyOf("answers", answers);
        builder.correct = correct;
        // Carries the unrecognized fields into the builder, so a message rebuilt from it still
        // writes them back out.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EvteLinAnswer)) return false;
        EvteLinAnswer o = (EvteLinAnswer) other;
        // Unknown fields take part in equality, so two messages with the same answers and flag
        // differ if one kept extra tags from decoding. The list is compared element by element in
        // order.
        return unknownFields().equals(o.unknownFields())
                && answers.equals(o.answers)
                && Internal.equals(correct, o.correct);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a result that itself comes to 0 is recomputed on each call. Fields fold in with the
        // multiplier 37 in declaration order, and a null flag adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + answers.hashCode();
            result = result * 37 + (correct != null ? correct.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list or a null flag is left out. For example, answers [a, b] with correct=false
        // give "EvteLinAnswer{answers=[a, b], correct=false}".
        if (!answers.isEmpty()) builder.append(", answers=").append(answers);
        if (correct != null) builder.append(", correct=").append(correct);
        return builder.replace(0, 2, "EvteLinAnswer{").append('}').toString();
    }

    private static final class ProtoAdapter_EvteLinAnswer extends ProtoAdapter<EvteLinAnswer> {
        ProtoAdapter_EvteLinAnswer() {
            super(FieldEncoding.LENGTH_DELIMITED, EvteLinAnswer.class);
        }

        @Override
        public int encodedSize(EvteLinAnswer value) {
            int size = 0;
            // Must add up exactly what encode writes, field for field, including the raw unknown
            // bytes written at the end.
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.answers);
            size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, EvteLinAnswer value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.answers);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
            // Unknown fields go last, after the known tags, in the form they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EvteLinAnswer decode(ProtoReader reader) throws IOException {
            EvteLinAnswer.Builder builder = new EvteLinAnswer.Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag returns
            // -1 at the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag 1 entry on the wire adds one string, so the list keeps wire order.
                    // A repeated tag 2 goes through the setter, leaving the last value read.
                    case 1: builder.answers.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept on the builder, so decoding and re-encoding does not lose fields
                        // this class does not know.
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
        public EvteLinAnswer redact(EvteLinAnswer value) {
            Builder builder = value.newBuilder();
            // Redaction here only drops the unknown fields; answers and correct are kept as they
            // are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<EvteLinAnswer, Builder> {
        public List<String> answers;

        public Boolean correct;

        public Builder() {
            // Starts with an empty mutable list, so decode can add to answers straight away
            // without a setter call.
            answers = Internal.newMutableList();
        }

        public Builder answers(List<String> answers) {
            Internal.checkElementsNotNull(answers);
            // The builder keeps the given list object itself, so changes made to it before build
            // are seen by build.
            this.answers = answers;
            return this;
        }

        public Builder correct(Boolean correct) {
            this.correct = correct;
            return this;
        }

        @Override
        public EvteLinAnswer build() {
            return new EvteLinAnswer(answers, correct, super.buildUnknownFields());
        }
    }
}
