/*
 * Holds one oral-reading answer as an immutable Wire protocol buffer message: repeated float raw
 * scores, one optional float score, repeated Score details and repeated Storage entries under tags
 * 1 to 4. The nested adapter decodes bytes into a Builder and then calls build. It also writes
 * instances back out through encode and encodedSize, which must agree byte for byte. Tags it does
 * not know are kept as unknown fields and written back after the known ones. Edits go through
 * newBuilder, which copies the lists into mutable ones, and build, which freezes them again.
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

public final class OralReadingAnswer extends Message<OralReadingAnswer, OralReadingAnswer.Builder> {
    public static final ProtoAdapter<OralReadingAnswer> ADAPTER = new OralReadingAnswerAdapter();
    public static final Float DEFAULT_SCORE = 0.0f;
    private static final long serialVersionUID = 0;
    /**
     * Each tag here must match its case in decode and the number passed to encodeWithTag and
     * encodedSizeWithTag, or bytes written earlier will be read into the wrong field.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", label = WireField.Label.REPEATED, tag = 1)
    public final List<Float> raw_scores;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 2)
    public final Float score;
    @WireField(adapter = "com.liulishuo.dolemgo.Score#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<Score> audio_score_detail;
    @WireField(adapter = "com.pellelix.core_course.answer_up.Storage#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<Storage> storage;

    public OralReadingAnswer(List<Float> raw_scores, Float score, List<Score> audio_score_detail, List<Storage> storage) {
        this(raw_scores, score, audio_score_detail, storage, ByteString.EMPTY);
    }

    /**
     * The score is stored as given and may be null, meaning unset. Each list is frozen into an
     * unmodifiable copy, so later edits to a builder's lists do not reach a built instance.
     */
    public OralReadingAnswer(List<Float> raw_scores, Float score, List<Score> audio_score_detail, List<Storage> storage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.raw_scores = Internal.immutableCopyOf("raw_scores", raw_scores);
        this.score = score;
        this.audio_score_detail = Internal.immutableCopyOf("audio_score_detail", audio_score_detail);
        this.storage = Internal.immutableCopyOf("storage", storage);
    }

    /**
     * Fresh mutable copies keep builder edits away from this instance, and the unknown fields
     * carry over so a rebuilt message still re-encodes them.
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

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OralReadingAnswer)) {
            return false;
        }
        OralReadingAnswer o = (OralReadingAnswer) other;
        // Unknown fields count toward equality, so answers with equal known values but different
        // unrecognised bytes are unequal; score is compared null-safely.
        return unknownFields().equals(o.unknownFields()) && this.raw_scores.equals(o.raw_scores) && Internal.equals(this.score, o.score) && this.audio_score_detail.equals(o.audio_score_detail) && this.storage.equals(o.storage);
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose real hash is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the parts with a factor of 37, a null score counting as 0. With part hashes 1, 2,
        // null, 3 and 4 this gives ((1*37+2)*37+0)*37+3 = 53394, then 53394*37+4 = 1975582. Larger
        // values wrap in int arithmetic.
        int hashCode2 = (((((unknownFields().hashCode() * 37) + this.raw_scores.hashCode()) * 37) + (this.score != null ? this.score.hashCode() : 0)) * 37) + this.audio_score_detail.hashCode();
        result = (hashCode2 * 37) + this.storage.hashCode();
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present part starts with a comma and a space, and those first two characters are
        // later replaced by the class name. With only score 1.5 this yields
        // OralReadingAnswer{score=1.5}, and with nothing set it yields OralReadingAnswer{}.
        if (!this.raw_scores.isEmpty()) {
            builder.append(", raw_scores=").append(this.raw_scores);
        }
        if (this.score != null) {
            builder.append(", score=").append(this.score);
        }
        if (!this.audio_score_detail.isEmpty()) {
            builder.append(", audio_score_detail=").append(this.audio_score_detail);
        }
        if (!this.storage.isEmpty()) {
            builder.append(", storage=").append(this.storage);
        }
        return builder.replace(0, 2, "OralReadingAnswer{").append('}').toString();
    }

    private static final class OralReadingAnswerAdapter extends ProtoAdapter<OralReadingAnswer> {
        public OralReadingAnswerAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, OralReadingAnswer.class);
        }

        public OralReadingAnswer decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, which ends the loop
                // before endMessage checks the token.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Repeated fields grow by one element per decoded value, in arrival order,
                        // appended straight onto the builder's mutable list.
                        builder.raw_scores.add(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 2:
                        // Score is a single field, so if tag 2 appears more than once the last
                        // value wins.
                        builder.score(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 3:
                        builder.audio_score_detail.add(Score.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.storage.add(Storage.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored as an unknown field, so it survives a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public void encode(ProtoWriter writer, OralReadingAnswer value) throws IOException {
            // A null score and empty lists write nothing; unknown fields are appended after all
            // known ones.
            ProtoAdapter.FLOAT.asRepeated().encodeWithTag(writer, 1, value.raw_scores);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.score);
            Score.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.audio_score_detail);
            Storage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.storage);
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(OralReadingAnswer value) {
            // This must sum exactly the pieces that encode writes, since the size serves as the
            // length prefix when this message is nested in another.
            return (((ProtoAdapter.FLOAT.asRepeated().encodedSizeWithTag(1, value.raw_scores) + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.score)) + Score.ADAPTER.asRepeated().encodedSizeWithTag(3, value.audio_score_detail)) + Storage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.storage)) + value.unknownFields().size();
        }

        public OralReadingAnswer redact(OralReadingAnswer value) {
            // Starts from a copy, so the passed message is unchanged. Nested Score and Storage
            // elements are redacted by their own adapters, the float fields are kept, and unknown
            // fields are dropped.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.audio_score_detail, Score.ADAPTER);
            Internal.redactElements(builder.storage, Storage.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<OralReadingAnswer, Builder> {
        /**
         * The lists start empty and mutable so that decode can append to them directly without
         * calling the setters.
         */
        public List<Score> audio_score_detail = Internal.newMutableList();
        public List<Float> raw_scores = Internal.newMutableList();
        public Float score;
        public List<Storage> storage = Internal.newMutableList();

        /**
         * Null elements are rejected, but the list itself is kept by reference, so the caller's
         * changes to it before build still appear in the result.
         */
        public Builder raw_scores(List<Float> raw_scores) {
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

        public OralReadingAnswer build() {
            // The constructor makes unmodifiable copies, so this builder can keep changing and be
            // reused after build.
            return new OralReadingAnswer(this.raw_scores, this.score, this.audio_score_detail, this.storage, super.buildUnknownFields());
        }
    }
}
