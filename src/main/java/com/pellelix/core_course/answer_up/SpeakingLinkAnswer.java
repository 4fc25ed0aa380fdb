/*
 * Records one answer to a speaking-link item as an immutable Wire protobuf message: an optional
 * nested Score, a correctness flag and an optional nested Storage. Unlike the list-based answer
 * types, every field is a single nullable value, so the constructor and newBuilder() pass
 * references rather than copy lists. The Builder feeds build(); the private adapter decodes into a
 * Builder and encodes tags 1 to 3 followed by any unknown fields, and redact() rebuilds with
 * redacted nested messages.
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

import okio.ByteString;

public final class SpeakingLinkAnswer extends Message<SpeakingLinkAnswer, SpeakingLinkAnswer.Builder> {
    public static final ProtoAdapter<SpeakingLinkAnswer> ADAPTER = new SpeakingLinkAnswerAdapter();

    /**
     * Value a reader can fall back to when correct is null; an unset flag stays null in the
     * message.
     */
    public static final Boolean DEFAULT_CORRECT = Boolean.valueOf(false);

    private static final long serialVersionUID = 0L;

    /**
     * Nested message in tag 1; in decode() a second occurrence replaces the first rather than
     * merging with it.
     */
    @WireField(
            tag = 1,
            adapter = "com.liulishuo.dolemgo.Score#ADAPTER"
    )
    public final Score audio_score_detail;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean correct;

    @WireField(
            tag = 3,
            adapter = "com.pellelix.core_course.answer_up.Storage#ADAPTER"
    )
    public final Storage storage;

    /**
     * Builds with no unknown fields.
     */
    public SpeakingLinkAnswer(Score audio_score_detail, Boolean correct, Storage storage) {
        this(audio_score_detail, correct, storage, ByteString.EMPTY);
    }

    /**
     * Stores all three values as given; any of them may be null.
     */
    public SpeakingLinkAnswer(Score audio_score_detail, Boolean correct, Storage storage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.audio_score_detail = audio_score_detail;
        this.correct = correct;
        this.storage = storage;
    }

    /**
     * Shares the nested Score and Storage instances with this message; redact() replaces those
     * references on the builder instead of editing the objects.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.audio_score_detail = this.audio_score_detail;
        builder.correct = this.correct;
        builder.storage = this.storage;
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SpeakingLinkAnswer)) return false;
        SpeakingLinkAnswer o = (SpeakingLinkAnswer) other;
        // Null-safe comparison of each field plus the unknown fields; a null correct differs from
        // false.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(audio_score_detail, o.audio_score_detail)
                && Internal.equals(correct, o.correct)
                && Internal.equals(storage, o.storage);
    }

    @Override
    public int hashCode() {
        // Computed once and cached; a result of 0 is recomputed on every call because 0 means not
        // yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (audio_score_detail != null ? audio_score_detail.hashCode() : 0);
            result = result * 37 + (correct != null ? correct.hashCode() : 0);
            result = result * 37 + (storage != null ? storage.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (audio_score_detail != null) builder.append(", audio_score_detail=").append(audio_score_detail);
        if (correct != null) builder.append(", correct=").append(correct);
        if (storage != null) builder.append(", storage=").append(storage);
        // With only correct=true set the output is "SpeakingLinkAnswer{correct=true}"; with
        // nothing set it is "SpeakingLinkAnswer{}".
        return builder.replace(0, 2, "SpeakingLinkAnswer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SpeakingLinkAnswer, Builder> {
        public Score audio_score_detail;

        public Boolean correct;

        public Storage storage;

        public Builder audio_score_detail(Score audio_score_detail) {
            this.audio_score_detail = audio_score_detail;
            return this;
        }

        public Builder correct(Boolean correct) {
            this.correct = correct;
            return this;
        }

        public Builder storage(Storage storage) {
            this.storage = storage;
            return this;
        }

        /**
         * Attaches the unknown fields collected during decode().
         */
        @Override
        public SpeakingLinkAnswer build() {
            return new SpeakingLinkAnswer(audio_score_detail, correct, storage, super.buildUnknownFields());
        }
    }

    private static final class SpeakingLinkAnswerAdapter extends ProtoAdapter<SpeakingLinkAnswer> {
        public SpeakingLinkAnswerAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SpeakingLinkAnswer.class);
        }

        public int encodedSize(SpeakingLinkAnswer value) {
            // Null fields add nothing, while a set flag counts even when false: correct=false
            // alone gives 2 bytes, one for the tag and one for the value.
            return Score.ADAPTER.encodedSizeWithTag(1, value.audio_score_detail) + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct) + Storage.ADAPTER.encodedSizeWithTag(3, value.storage) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SpeakingLinkAnswer value) throws IOException {
            Score.ADAPTER.encodeWithTag(writer, 1, value.audio_score_detail);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
            Storage.ADAPTER.encodeWithTag(writer, 3, value.storage);
            // Unknown bytes from decoding follow the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public SpeakingLinkAnswer decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // The loop ends at -1, the end of this message.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Each nested value is fully decoded by its own adapter before being
                        // stored.
                        builder.audio_score_detail(Score.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.correct(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.storage(Storage.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unknown tags are kept as raw values, so they are written back by
                        // encode().
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public SpeakingLinkAnswer redact(SpeakingLinkAnswer value) {
            Builder builder = value.newBuilder();
            // Nested messages are replaced by their redacted forms only when present; working on
            // the builder copy leaves the original untouched, and correct is kept as is.
            if (builder.audio_score_detail != null) builder.audio_score_detail = Score.ADAPTER.redact(builder.audio_score_detail);
            if (builder.storage != null) builder.storage = Storage.ADAPTER.redact(builder.storage);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
