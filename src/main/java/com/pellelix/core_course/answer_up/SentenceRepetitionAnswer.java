/*
 * Holds one scored answer to a sentence-repetition item as an immutable Wire protobuf message with
 * four fields: a list of raw float scores, an optional overall score, a list of per-audio Score
 * details and a list of Storage entries. Values enter either through the Builder, whose build()
 * calls the full constructor, or through the private adapter, whose decode() fills a Builder tag
 * by tag and then builds. The adapter's encodedSize() and encode() walk the same four tags plus
 * any unknown fields, so the two must change together. A built message is fixed, and newBuilder()
 * gives mutable copies for edits.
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

public final class SentenceRepetitionAnswer extends Message<SentenceRepetitionAnswer, SentenceRepetitionAnswer.Builder> {
    /**
     * Single shared codec for this type; the constructor hands it to Message, so encoding and
     * redaction of every instance go through it.
     */
    public static final ProtoAdapter<SentenceRepetitionAnswer> ADAPTER = new SentenceRepetitionAnswerAdapter();

    /**
     * Fallback value for score; a message whose score was never set keeps null in the field, not
     * this constant.
     */
    public static final Float DEFAULT_SCORE = Float.valueOf(0.0F);

    private static final long serialVersionUID = 0L;

    /**
     * Repeated tag 1: each occurrence read by decode() appends one float, so the list keeps the
     * order the values had on the wire.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            label = WireField.Label.REPEATED
    )
    public final List<Float> raw_scores;

    /**
     * Optional tag 2; null means absent and is skipped by encode() and toString().
     */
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

    /**
     * Convenience form with no unknown fields, as for a message built from scratch.
     */
    public SentenceRepetitionAnswer(List<Float> raw_scores, Float score, List<Score> audio_score_detail, List<Storage> storage) {
        this(raw_scores, score, audio_score_detail, storage, ByteString.EMPTY);
    }

    /**
     * Each list is turned into an unmodifiable copy, so changes the caller or a Builder makes
     * afterwards do not reach this message; score is stored as given.
     */
    public SentenceRepetitionAnswer(List<Float> raw_scores, Float score, List<Score> audio_score_detail, List<Storage> storage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.raw_scores = Internal.immutableCopyOf("raw_scores", raw_scores);
        this.score = score;
        this.audio_score_detail = Internal.immutableCopyOf("audio_score_detail", audio_score_detail);
        this.storage = Internal.immutableCopyOf("storage", storage);
    }

    /**
     * Returns a Builder with mutable copies of the lists plus the unknown fields, so editing it
     * and building again leaves this message unchanged; redact() relies on that.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.raw_scores = Internal.copyOf("raw_scores", this.raw_scores);
        builder.score = this.score;
        builder.audio_score_detail = Internal.copyOf("audio_score_detail", this.audio_score_detail);
        builder.storage = Internal.copyOf("storage", this.storage);
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SentenceRepetitionAnswer)) return false;
        SentenceRepetitionAnswer o = (SentenceRepetitionAnswer) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different extra wire data are not equal.
        return unknownFields().equals(o.unknownFields())
                && raw_scores.equals(o.raw_scores)
                && Internal.equals(score, o.score)
                && audio_score_detail.equals(o.audio_score_detail)
                && storage.equals(o.storage);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on each call. Each step multiplies by 37
        // before adding the next field.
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
        // Every appended part starts with ", ", and replace(0, 2, ...) turns that first separator
        // into the type name and brace. With only score=1.5 set this gives
        // "SentenceRepetitionAnswer{score=1.5}"; with nothing set the buffer is empty and the
        // result is "SentenceRepetitionAnswer{}".
        return builder.replace(0, 2, "SentenceRepetitionAnswer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SentenceRepetitionAnswer, Builder> {
        public List<Float> raw_scores = Internal.newMutableList();

        public Float score;

        public List<Score> audio_score_detail = Internal.newMutableList();

        public List<Storage> storage = Internal.newMutableList();

        /**
         * Stores the caller's list itself after rejecting null elements; build() makes the copy,
         * so changes to that list before build() are still picked up.
         */
        public Builder audio_score_detail(List<Score> audio_score_detail) {
            Internal.checkElementsNotNull(audio_score_detail);
            this.audio_score_detail = audio_score_detail;
            return this;
        }

        public Builder raw_scores(List<Float> raw_scores) {
            Internal.checkElementsNotNull(raw_scores);
            this.raw_scores = raw_scores;
            return this;
        }

        public Builder score(Float score) {
            this.score = score;
            return this;
        }

        public Builder storage(List<Storage> storage) {
            Internal.checkElementsNotNull(storage);
            this.storage = storage;
            return this;
        }

        /**
         * Unknown fields gathered by addUnknownField() during decode() are attached here, so they
         * survive a decode and re-encode.
         */
        public SentenceRepetitionAnswer build() {
            return new SentenceRepetitionAnswer(raw_scores, score, audio_score_detail, storage, super.buildUnknownFields());
        }
    }

    private static final class SentenceRepetitionAnswerAdapter extends ProtoAdapter<SentenceRepetitionAnswer> {
        public SentenceRepetitionAnswerAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SentenceRepetitionAnswer.class);
        }

        /**
         * Sum of each field's tagged size plus the raw unknown bytes; it must equal exactly what
         * encode() writes, and null or empty fields add nothing.
         */
        public int encodedSize(SentenceRepetitionAnswer value) {
            return FLOAT.asRepeated().encodedSizeWithTag(1, value.raw_scores) + FLOAT.encodedSizeWithTag(2, value.score) + Score.ADAPTER.asRepeated().encodedSizeWithTag(3, value.audio_score_detail) + Storage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.storage) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SentenceRepetitionAnswer value) throws IOException {
            FLOAT.asRepeated().encodeWithTag(writer, 1, value.raw_scores);
            FLOAT.encodeWithTag(writer, 2, value.score);
            Score.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.audio_score_detail);
            Storage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.storage);
            // Unknown fields kept from decoding are written back unchanged after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        public SentenceRepetitionAnswer decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage() returns a token that endMessage() needs to leave this nested message;
            // nextTag() gives -1 once its end is reached.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.raw_scores.add(FLOAT.decode(reader));
                        break;
                    case 2:
                        // A scalar tag seen more than once overwrites the earlier value, so the
                        // last one wins.
                        builder.score(FLOAT.decode(reader));
                        break;
                    case 3:
                        builder.audio_score_detail.add(Score.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.storage.add(Storage.ADAPTER.decode(reader));
                        break;
                    default:
                        // Tags this class does not know are read with the adapter for their wire
                        // encoding and kept instead of dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Works on a copy from newBuilder(): nested Score and Storage elements are redacted by
         * their own adapters, raw_scores and score pass through unchanged, and unknown fields are
         * removed.
         */
        public SentenceRepetitionAnswer redact(SentenceRepetitionAnswer value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.audio_score_detail, Score.ADAPTER);
            Internal.redactElements(builder.storage, Storage.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
