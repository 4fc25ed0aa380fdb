/*
 * Holds the result of a speaking multiple-choice answer as an immutable protobuf message: a
 * nullable correctness flag, a list of Score entries and a list of Storage entries. A Builder
 * gathers values in mutable form, and build() passes them to the four-argument constructor. The
 * nested adapter reads and writes protobuf wire format under tags 1 to 3. Decoding routes each
 * field through a Builder and keeps unrecognised tags as unknown fields, so they survive a decode
 * and re-encode round trip. equals, hashCode and toString all cover the same three fields, and
 * equals and hashCode also cover the unknown fields.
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

public final class SpeakingMCQAnswer extends Message<SpeakingMCQAnswer, SpeakingMCQAnswer.Builder> {
    /**
     * Both constructors pass this one adapter to Message, so every instance encodes and decodes
     * through it.
     */
    public static final ProtoAdapter<SpeakingMCQAnswer> ADAPTER = new SpeakingMCQAnswer.MCQAnswerAdapter();

    public static final Boolean DEFAULT_CORRECT = false;

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean correct;

    @WireField(adapter = "com.liulishuo.dolemgo.Score#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<Score> audio_score_detail;

    @WireField(adapter = "com.pellelix.core_course.answer_up.Storage#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<Storage> storage;

    /**
     * Starts with no unknown fields, for a message built directly in code rather than decoded.
     */
    public SpeakingMCQAnswer(Boolean correct, List<Score> audio_score_detail, List<Storage> storage) {
        this(correct, audio_score_detail, storage, ByteString.EMPTY);
    }

    /**
     * Both lists go through Internal.immutableCopyOf, so the fields do not hold the caller's own
     * list objects; correct is stored as given and may be null, meaning absent.
     */
    public SpeakingMCQAnswer(Boolean correct, List<Score> audio_score_detail, List<Storage> storage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.correct = correct;
        this.audio_score_detail = Internal.immutableCopyOf("audio_score_detail", audio_score_detail);
        this.storage = Internal.immutableCopyOf("storage", storage);
    }

    /**
     * Gives the builder its own mutable copies of the lists plus the unknown-field bytes, so edits
     * made on the builder (as redact does) leave this message unchanged.
     */
    public SpeakingMCQAnswer.Builder newBuilder() {
        SpeakingMCQAnswer.Builder builder = new SpeakingMCQAnswer.Builder();
        builder.correct = this.correct;
        builder.audio_score_detail = Internal.copyOf("audio_score_detail", this.audio_score_detail);
        builder.storage = Internal.copyOf("storage", this.storage);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SpeakingMCQAnswer)) {
            return false;
        } else {
            SpeakingMCQAnswer o = (SpeakingMCQAnswer)other;
            // Unknown fields are compared first, so two answers that match on every known field
            // but carry different unrecognised tags are not equal; correct uses Internal.equals
            // because it may be null.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.correct, o.correct) ? false : (!this.audio_score_detail.equals(o.audio_score_detail) ? false : this.storage.equals(o.storage)));
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // result that happens to be 0 is just recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.correct != null ? this.correct.hashCode() : 0);
            result = result * 37 + this.audio_score_detail.hashCode();
            result = result * 37 + this.storage.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Each present field is appended with a leading ", "; a null correct and empty lists are left
     * out.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.correct != null) {
            builder.append(", correct=").append(this.correct);
        }

        if (!this.audio_score_detail.isEmpty()) {
            builder.append(", audio_score_detail=").append(this.audio_score_detail);
        }

        if (!this.storage.isEmpty()) {
            builder.append(", storage=").append(this.storage);
        }

        // replace(0, 2, ...) swaps the first ", " for the class name and brace; with nothing
        // appended, the range is clamped on the empty buffer and the result is
        // "SpeakingMCQAnswer{}".
        return builder.replace(0, 2, "SpeakingMCQAnswer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SpeakingMCQAnswer, SpeakingMCQAnswer.Builder> {
        public Boolean correct;

        public List<Score> audio_score_detail;

        public List<Storage> storage;

        /**
         * Both lists start empty and mutable so that decode can add one element at a time.
         */
        public Builder() {
            this.audio_score_detail = Internal.newMutableList();
            this.storage = Internal.newMutableList();
        }

        public SpeakingMCQAnswer.Builder correct(Boolean correct) {
            this.correct = correct;
            return this;
        }

        /**
         * Rejects null elements up front but keeps the caller's list itself, so changes the caller
         * makes to it before build() show up in the message.
         */
        public SpeakingMCQAnswer.Builder audio_score_detail(List<Score> audio_score_detail) {
            Internal.checkElementsNotNull(audio_score_detail);
            this.audio_score_detail = audio_score_detail;
            return this;
        }

        public SpeakingMCQAnswer.Builder storage(List<Storage> storage) {
            Internal.checkElementsNotNull(storage);
            this.storage = storage;
            return this;
        }

        public SpeakingMCQAnswer build() {
            return new SpeakingMCQAnswer(this.correct, this.audio_score_detail, this.storage, super.buildUnknownFields());
        }
    }

    private static final class MCQAnswerAdapter extends ProtoAdapter<SpeakingMCQAnswer> {
        MCQAnswerAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SpeakingMCQAnswer.class);
        }

        public int encodedSize(SpeakingMCQAnswer value) {
            // Must stay in step with encode: same tags and adapters, plus the raw unknown bytes.
            // For example, correct=true with empty lists and no unknown fields gives 2 bytes, one
            // key byte for tag 1 and one varint byte for the value; a null correct and empty lists
            // add nothing.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.correct) + Score.ADAPTER.asRepeated().encodedSizeWithTag(2, value.audio_score_detail) + Storage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.storage) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SpeakingMCQAnswer value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.correct);
            Score.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.audio_score_detail);
            Storage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.storage);
            // Unknown fields go last, as the raw bytes kept from decoding, after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        public SpeakingMCQAnswer decode(ProtoReader reader) throws IOException {
            SpeakingMCQAnswer.Builder builder = new SpeakingMCQAnswer.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    // nextTag returns -1 once this message's bytes are used up; endMessage must
                    // get the token from beginMessage to close this nesting level.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            // If tag 1 occurs more than once, the later value overwrites the
                            // earlier one.
                            builder.correct(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 2:
                            // Each occurrence of tag 2 appends one Score, so the list keeps the
                            // order in which entries appear on the wire.
                            builder.audio_score_detail.add(Score.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.storage.add(Storage.ADAPTER.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read by its wire encoding alone and stored,
                            // so encode can write it back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        /**
         * Redacts each nested Score and Storage through its own adapter and drops unknown fields;
         * correct passes through untouched.
         */
        public SpeakingMCQAnswer redact(SpeakingMCQAnswer value) {
            SpeakingMCQAnswer.Builder builder = value.newBuilder();
            Internal.redactElements(builder.audio_score_detail, Score.ADAPTER);
            Internal.redactElements(builder.storage, Storage.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
