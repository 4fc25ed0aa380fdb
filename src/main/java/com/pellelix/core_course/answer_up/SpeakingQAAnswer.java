/*
 * Holds the result of a speaking question-and-answer item as an immutable protobuf message: a
 * nullable float score, a list of Score details and a list of Storage entries. Values are gathered
 * in the nested Builder and frozen by build(), which calls the four-argument constructor. The
 * nested adapter maps the three fields to tags 1 to 3 in both directions. While decoding it fills
 * a Builder, and it keeps unrecognised tags as unknown fields that encode writes back out. equals
 * and hashCode take the unknown fields into account alongside the three fields.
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

public final class SpeakingQAAnswer extends Message<SpeakingQAAnswer, SpeakingQAAnswer.Builder> {
    /**
     * Both constructors pass this one adapter to Message, so every instance is serialised through
     * it.
     */
    public static final ProtoAdapter<SpeakingQAAnswer> ADAPTER = new SpeakingQAAnswer.QAAnswerAdapter();

    public static final Float DEFAULT_SCORE = 0.0F;

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 1)
    public final Float score;

    @WireField(adapter = "com.liulishuo.dolemgo.Score#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<Score> audio_score_detail;

    @WireField(adapter = "com.pellelix.core_course.answer_up.Storage#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<Storage> storage;

    /**
     * For messages made in code: delegates with no unknown fields.
     */
    public SpeakingQAAnswer(Float score, List<Score> audio_score_detail, List<Storage> storage) {
        this(score, audio_score_detail, storage, ByteString.EMPTY);
    }

    /**
     * Lists are passed through Internal.immutableCopyOf rather than stored directly; score may be
     * null, which the adapter treats as absent.
     */
    public SpeakingQAAnswer(Float score, List<Score> audio_score_detail, List<Storage> storage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.score = score;
        this.audio_score_detail = Internal.immutableCopyOf("audio_score_detail", audio_score_detail);
        this.storage = Internal.immutableCopyOf("storage", storage);
    }

    /**
     * Copies the lists into mutable form so the builder can be changed, for example by redact,
     * without touching this instance.
     */
    public SpeakingQAAnswer.Builder newBuilder() {
        SpeakingQAAnswer.Builder builder = new SpeakingQAAnswer.Builder();
        builder.score = this.score;
        builder.audio_score_detail = Internal.copyOf("audio_score_detail", this.audio_score_detail);
        builder.storage = Internal.copyOf("storage", this.storage);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SpeakingQAAnswer)) {
            return false;
        } else {
            SpeakingQAAnswer o = (SpeakingQAAnswer)other;
            // Short-circuits on unknown fields first, then the nullable score through
            // Internal.equals, then both lists by element-wise List.equals.
            return  !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.score, o.score) ? false : (!this.audio_score_detail.equals(o.audio_score_detail) ? false : this.storage.equals(o.storage)));
        }
    }

    public int hashCode() {
        // Reuses the hash kept in the inherited hashCode field; 0 means not yet computed, so a
        // true hash of 0 is recomputed each time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.score != null ? this.score.hashCode() : 0);
            result = result * 37 + this.audio_score_detail.hashCode();
            result = result * 37 + this.storage.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Omits a null score and any empty list; every included field begins with ", ".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.score != null) {
            builder.append(", score=").append(this.score);
        }

        if (!this.audio_score_detail.isEmpty()) {
            builder.append(", audio_score_detail=").append(this.audio_score_detail);
        }

        if (!this.storage.isEmpty()) {
            builder.append(", storage=").append(this.storage);
        }

        // The first two characters, the leading ", ", are replaced by the class name; an all-empty
        // message prints "SpeakingQAAnswer{}".
        return builder.replace(0, 2, "SpeakingQAAnswer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SpeakingQAAnswer, SpeakingQAAnswer.Builder> {
        public Float score;

        public List<Score> audio_score_detail;

        public List<Storage> storage;

        /**
         * Mutable empty lists let decode append entries as their tags arrive.
         */
        public Builder() {
            this.audio_score_detail = Internal.newMutableList();
            this.storage = Internal.newMutableList();
        }

        public SpeakingQAAnswer.Builder score(Float score) {
            this.score = score;
            return this;
        }

        /**
         * Only checks for null elements; the caller's list object becomes the builder's list until
         * build() copies it.
         */
        public SpeakingQAAnswer.Builder audio_score_detail(List<Score> audio_score_detail) {
            Internal.checkElementsNotNull(audio_score_detail);
            this.audio_score_detail = audio_score_detail;
            return this;
        }

        public SpeakingQAAnswer.Builder storage(List<Storage> storage) {
            Internal.checkElementsNotNull(storage);
            this.storage = storage;
            return this;
        }

        public SpeakingQAAnswer build() {
            return new SpeakingQAAnswer(this.score, this.audio_score_detail, this.storage, super.buildUnknownFields());
        }
    }

    private static final class QAAnswerAdapter extends ProtoAdapter<SpeakingQAAnswer> {
        QAAnswerAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SpeakingQAAnswer.class);
        }
        /**
         * Loops over tags until nextTag returns -1, then closes the nesting level opened by
         * beginMessage and builds the result.
         */
        public SpeakingQAAnswer decode(ProtoReader reader) throws IOException {
            SpeakingQAAnswer.Builder builder = new SpeakingQAAnswer.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // A repeated tag 1 overwrites the score read before it.
                        builder.score(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 2:
                        // Each tag 2 adds one Score, in wire order.
                        builder.audio_score_detail.add(Score.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.storage.add(Storage.ADAPTER.decode(reader));
                        break;
                    default:
                        // Other tags are read by wire encoding alone and stored raw, so encode can
                        // re-emit them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, SpeakingQAAnswer value) throws IOException {
            // A null score writes nothing, and each list element is written under its own tag; the
            // unknown bytes follow last.
            ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.score);
            Score.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.audio_score_detail);
            Storage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.storage);
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(SpeakingQAAnswer value) {
            // Has to match what encode writes. For example, score=0.5F with empty lists and no
            // unknown fields is 5 bytes: one key byte for tag 1 and four fixed bytes for the
            // float.
            return ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.score) + Score.ADAPTER.asRepeated().encodedSizeWithTag(2, value.audio_score_detail) + Storage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.storage) + value.unknownFields().size();
        }

        /**
         * Nested Score and Storage entries are each redacted by their own adapter, and unknown
         * fields are cleared; score is kept.
         */
        public SpeakingQAAnswer redact(SpeakingQAAnswer value) {
            SpeakingQAAnswer.Builder builder = value.newBuilder();
            Internal.redactElements(builder.audio_score_detail, Score.ADAPTER);
            Internal.redactElements(builder.storage, Storage.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
