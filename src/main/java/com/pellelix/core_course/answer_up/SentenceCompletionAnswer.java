/*
 * Holds an immutable message plus any unrecognized fields: a repeated float list at tag 1, a
 * single float at tag 2, a repeated list of Score messages at tag 3 and a repeated list of Storage
 * messages at tag 4. ADAPTER converts it to and from protocol buffer bytes. The nested message
 * lists are written and read through Score.ADAPTER and Storage.ADAPTER, so this adapter only
 * frames them with their tags. Decode appends each repeated entry to the Builder's lists, and
 * build hands them to the five-argument constructor; newBuilder reverses that. Redaction also runs
 * the element adapters' redaction over both nested lists.
 */
package com.pellelix.core_course.answer_up;

import com.liulishuo.dolemgo.Score;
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

public final class SentenceCompletionAnswer extends Message<SentenceCompletionAnswer, SentenceCompletionAnswer.Builder> {
    public static final ProtoAdapter<SentenceCompletionAnswer> ADAPTER = new ProtoAdapter_SentenceCompletionAnswer();

    private static final long serialVersionUID = 0L;

    public static final Float DEFAULT_SCORE = 0F;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            label = WireField.Label.REPEATED
    )
    public final List<Float> raw_scores;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float score;

    @WireField(
            tag = 3,
            adapter = "com.liulishuo.dolemgo.Score#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Score> audio_score_detail;

    @WireField(
            tag = 4,
            adapter = "com.pellelix.core_course.answer_up.Storage#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Storage> storage;

    public SentenceCompletionAnswer(List<Float> raw_scores, Float score, List<Score> audio_score_detail, List<Storage> storage) {
        // Messages built in code begin with no unknown fields.
        this(raw_scores, score, audio_score_detail, storage, ByteString.EMPTY);
    }

    public SentenceCompletionAnswer(List<Float> raw_scores, Float score, List<Score> audio_score_detail, List<Storage> storage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Each list is stored through Internal.immutableCopyOf under its field name. score is the
        // only field assigned directly and may stay null.
        this.raw_scores = Internal.immutableCopyOf("raw_scores", raw_scores);
        this.score = score;
        this.audio_score_detail = Internal.immutableCopyOf("audio_score_detail", audio_score_detail);
        this.storage = Internal.immutableCopyOf("storage", storage);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Lists pass through Internal.copyOf before the builder gets them. redact later edits
        // these builder lists in place.
        builder.raw_scores = Internal.copyOf("raw_scores", raw_scores);
        builder.score = score;
        builder.audio_score_detail = Internal.copyOf("audio_score_detail", audio_score_detail);
        builder.storage = Internal.copyOf("storage", storage);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SentenceCompletionAnswer)) return false;
        SentenceCompletionAnswer o = (SentenceCompletionAnswer) other;
        // All four fields and the unknown bytes must match. List equality goes element by element
        // in order, so the same scores in another order are not equal.
        return unknownFields().equals(o.unknownFields())
                && raw_scores.equals(o.raw_scores)
                && Internal.equals(score, o.score)
                && audio_score_detail.equals(o.audio_score_detail)
                && storage.equals(o.storage);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed, so a result
        // of 0 is recomputed on each call. Fields fold in with multiplier 37 in tag order, and a
        // null score adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + raw_scores.hashCode();
            result = result * 37 + (score != null ? score.hashCode() : 0);
            result = result * 37 + audio_score_detail.hashCode();
            result = result * 37 + storage.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!raw_scores.isEmpty()) builder.append(", raw_scores=").append(raw_scores);
        if (score != null) builder.append(", score=").append(score);
        if (!audio_score_detail.isEmpty()) builder.append(", audio_score_detail=").append(audio_score_detail);
        if (!storage.isEmpty()) builder.append(", storage=").append(storage);
        // Empty lists and a null score are left out. For raw_scores [0.5] and score 1.0 alone,
        // this gives "SentenceCompletionAnswer{raw_scores=[0.5], score=1.0}".
        return builder.replace(0, 2, "SentenceCompletionAnswer{").append('}').toString();
    }

    private static final class ProtoAdapter_SentenceCompletionAnswer extends ProtoAdapter<SentenceCompletionAnswer> {
        ProtoAdapter_SentenceCompletionAnswer() {
            super(FieldEncoding.LENGTH_DELIMITED, SentenceCompletionAnswer.class);
        }

        @Override
        public int encodedSize(SentenceCompletionAnswer value) {
            int size = 0;
            // Counts the same four fields in the same order as encode, plus the unknown bytes
            // written raw at the end. The two must agree for the message to be framed correctly
            // inside another.
            size += ProtoAdapter.FLOAT.asRepeated().encodedSizeWithTag(1, value.raw_scores);
            size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.score);
            size += Score.ADAPTER.asRepeated().encodedSizeWithTag(3, value.audio_score_detail);
            size += Storage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.storage);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, SentenceCompletionAnswer value) throws IOException {
            ProtoAdapter.FLOAT.asRepeated().encodeWithTag(writer, 1, value.raw_scores);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.score);
            // Each Score and Storage element is encoded by its own adapter, under tags 3 and 4.
            Score.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.audio_score_detail);
            Storage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.storage);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SentenceCompletionAnswer decode(ProtoReader reader) throws IOException {
            SentenceCompletionAnswer.Builder builder = new SentenceCompletionAnswer.Builder();
            // The token from beginMessage is returned to endMessage once nextTag gives -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each occurrence of tag 1, 3 or 4 appends one element, keeping wire order.
                    // Tag 2 uses the setter, so a repeated score keeps the last one read.
                    case 1: builder.raw_scores.add(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 2: builder.score(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 3: builder.audio_score_detail.add(Score.ADAPTER.decode(reader)); break;
                    case 4: builder.storage.add(Storage.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are read raw according to their wire encoding and kept on
                        // the builder, so they survive re-encoding.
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
        public SentenceCompletionAnswer redact(SentenceCompletionAnswer value) {
            Builder builder = value.newBuilder();
            // Both nested lists are redacted element by element with their own adapters, in place
            // on the builder's lists. raw_scores and score are left unchanged, and the next step
            // drops the unknown fields.
            Internal.redactElements(builder.audio_score_detail, Score.ADAPTER);
            Internal.redactElements(builder.storage, Storage.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<SentenceCompletionAnswer, Builder> {
        public List<Float> raw_scores;

        public Float score;

        public List<Score> audio_score_detail;

        public List<Storage> storage;

        /**
         * Lists start empty and mutable, so decode can append to them directly; score starts null.
         */
        public Builder() {
            raw_scores = Internal.newMutableList();
            audio_score_detail = Internal.newMutableList();
            storage = Internal.newMutableList();
        }

        public Builder raw_scores(List<Float> raw_scores) {
            // After Internal.checkElementsNotNull, the setter keeps the caller's list object
            // itself, so edits made to it before build reach the built message. The other list
            // setters work the same way.
            Internal.checkElementsNotNull(raw_scores);
            this.raw_scores = raw_scores;
            return this;
        }

        public Builder score(Float score) {
            this.score = score;
            return this;
        }

        public Builder audio_score_detail(List<Score> audio_score_detail) {
            Internal.checkElementsNotNull(audio_score_detail);
            this.audio_score_detail = audio_score_detail;
            return this;
        }

        public Builder storage(List<Storage> storage) {
            Internal.checkElementsNotNull(storage);
            this.storage = storage;
            return this;
        }

        @Override
        public SentenceCompletionAnswer build() {
            // The unknown fields collected from decode or newBuilder are turned into bytes and
            // passed along with the four fields.
            return new SentenceCompletionAnswer(raw_scores, score, audio_score_detail, storage, super.buildUnknownFields());
        }
    }
}
