/*
 * Holds a presentation answer as an immutable Wire protocol buffer message under tags 1 to 5. Its
 * fields are an optional sentence id string, an optional SentenceIdType, repeated float raw
 * scores, repeated Score details and repeated Storage entries. Decoding goes through the nested
 * adapter into a Builder and then build. encode and encodedSize walk the same five fields in tag
 * order and must stay in step. SentenceIdType maps wire numbers to constants in both directions,
 * and a number it lacks is kept as an unknown field instead of failing the decode. newBuilder and
 * build move values between the frozen message and the mutable builder lists.
 */
package com.pellelix.core_course.answer_up;

import com.liulishuo.dolemgo.Score;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class PresentationAnswer extends Message<PresentationAnswer, PresentationAnswer.Builder> {
    public static final ProtoAdapter<PresentationAnswer> ADAPTER = new PresentationAnswerAdapter();
    public static final String DEFAULT_SENTENCE_ID = "";
    /**
     * Defaults are not applied by the constructor or the builder: an unset sentence_id_type stays
     * null and is not replaced with INVALID.
     */
    public static final SentenceIdType DEFAULT_SENTENCE_ID_TYPE = SentenceIdType.INVALID;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String sentence_id;
    @WireField(adapter = "com.pellelix.core_course.answer_up.PresentationAnswer$SentenceIdType#ADAPTER", tag = 2)
    public final SentenceIdType sentence_id_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", label = WireField.Label.REPEATED, tag = 3)
    public final List<Float> raw_scores;
    @WireField(adapter = "com.liulishuo.dolemgo.Score#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<Score> audio_score_detail;
    @WireField(adapter = "com.pellelix.core_course.answer_up.Storage#ADAPTER", label = WireField.Label.REPEATED, tag = 5)
    public final List<Storage> storage;

    /**
     * The numbers in parentheses are the values written on the wire. getValue supplies them when
     * encoding and fromValue reverses them when decoding, so a new constant also needs a matching
     * case in fromValue.
     */
    public enum SentenceIdType implements WireEnum {
        INVALID(0),
        AUDIO_ID(1),
        VIDEO_CLIP_ID(2);
        
        public static final ProtoAdapter<SentenceIdType> ADAPTER = new SentenceIdTypeAdapter();
        private final int value;

        private static final class SentenceIdTypeAdapter extends EnumAdapter<SentenceIdType> {
            SentenceIdTypeAdapter() {
                super(SentenceIdType.class);
            }

            /**
             * EnumAdapter calls this while decoding, and a null result makes it throw
             * EnumConstantNotFoundException, which the message decoder catches.
             */
            protected SentenceIdType fromValue(int value) {
                return SentenceIdType.fromValue(value);
            }
        }

        private SentenceIdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Any number outside 0 to 2, such as 7, returns null rather than throwing, so direct
         * callers must handle null.
         */
        public static SentenceIdType fromValue(int value) {
            switch (value) {
                case 0:
                    return INVALID;
                case 1:
                    return AUDIO_ID;
                case 2:
                    return VIDEO_CLIP_ID;
                default:
                    return null;
            }
        }
    }

    public PresentationAnswer(String sentence_id, SentenceIdType sentence_id_type, List<Float> raw_scores, List<Score> audio_score_detail, List<Storage> storage) {
        this(sentence_id, sentence_id_type, raw_scores, audio_score_detail, storage, ByteString.EMPTY);
    }

    /**
     * sentence_id and sentence_id_type are stored as given and may be null, while the three lists
     * are frozen into unmodifiable copies.
     */
    public PresentationAnswer(String sentence_id, SentenceIdType sentence_id_type, List<Float> raw_scores, List<Score> audio_score_detail, List<Storage> storage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sentence_id = sentence_id;
        this.sentence_id_type = sentence_id_type;
        this.raw_scores = Internal.immutableCopyOf("raw_scores", raw_scores);
        this.audio_score_detail = Internal.immutableCopyOf("audio_score_detail", audio_score_detail);
        this.storage = Internal.immutableCopyOf("storage", storage);
    }

    /**
     * Fresh mutable list copies keep builder edits away from this instance, and the unknown fields
     * carry over, including any kept enum number.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sentence_id = this.sentence_id;
        builder.sentence_id_type = this.sentence_id_type;
        builder.raw_scores = Internal.copyOf("raw_scores", this.raw_scores);
        builder.audio_score_detail = Internal.copyOf("audio_score_detail", this.audio_score_detail);
        builder.storage = Internal.copyOf("storage", this.storage);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PresentationAnswer)) {
            return false;
        }
        PresentationAnswer o = (PresentationAnswer) other;
        // Unknown fields take part, so an answer holding an unrecognised sentence_id_type number
        // differs from one that lacks it.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.sentence_id, o.sentence_id) && Internal.equals(this.sentence_id_type, o.sentence_id_type) && this.raw_scores.equals(o.raw_scores) && this.audio_score_detail.equals(o.audio_score_detail) && this.storage.equals(o.storage);
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The locals hashCode and hashCode2 are reused for different parts. With unknown-field
        // hash 1, a null id and type, and list hashes 2, 3 and 4, the steps run hashCode2 = 37,
        // then hashCode = (37+0)*37 = 1369, then hashCode2 = 0, and finally
        // ((1369*37+2)*37+3)*37+4 = 69346810.
        int hashCode;
        int hashCode2 = unknownFields().hashCode() * 37;
        if (this.sentence_id != null) {
            hashCode = this.sentence_id.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 37;
        // Enum constants hash by identity, so this part, and therefore the result, can differ from
        // one JVM run to the next even for equal messages.
        if (this.sentence_id_type != null) {
            hashCode2 = this.sentence_id_type.hashCode();
        } else {
            hashCode2 = 0;
        }
        result = ((((((hashCode + hashCode2) * 37) + this.raw_scores.hashCode()) * 37) + this.audio_score_detail.hashCode()) * 37) + this.storage.hashCode();
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present part begins with a comma and a space, and the first two characters become
        // the class name. With only AUDIO_ID set this gives
        // PresentationAnswer{sentence_id_type=AUDIO_ID}.
        if (this.sentence_id != null) {
            builder.append(", sentence_id=").append(this.sentence_id);
        }
        if (this.sentence_id_type != null) {
            builder.append(", sentence_id_type=").append(this.sentence_id_type);
        }
        if (!this.raw_scores.isEmpty()) {
            builder.append(", raw_scores=").append(this.raw_scores);
        }
        if (!this.audio_score_detail.isEmpty()) {
            builder.append(", audio_score_detail=").append(this.audio_score_detail);
        }
        if (!this.storage.isEmpty()) {
            builder.append(", storage=").append(this.storage);
        }
        return builder.replace(0, 2, "PresentationAnswer{").append('}').toString();
    }

    private static final class PresentationAnswerAdapter extends ProtoAdapter<PresentationAnswer> {
        public PresentationAnswerAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PresentationAnswer.class);
        }

        public PresentationAnswer decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // -1 means this message's bytes are used up, which ends the loop before endMessage
                // checks the token.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.sentence_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // An enum number with no constant, such as 7, raises
                        // EnumConstantNotFoundException. The catch stores 7 as an unknown varint
                        // under tag 2 and leaves sentence_id_type as it was. encode then writes
                        // the number back out after the known fields.
                        try {
                            builder.sentence_id_type(SentenceIdType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 3:
                        // Repeated values are appended in arrival order, one element per decoded
                        // value.
                        builder.raw_scores.add(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 4:
                        builder.audio_score_detail.add(Score.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.storage.add(Storage.ADAPTER.decode(reader));
                        break;
                    default:
                        // Other tags are read raw by their wire encoding and kept as unknown
                        // fields, so they survive a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public void encode(ProtoWriter writer, PresentationAnswer value) throws IOException {
            // Fields are written in tag order. Null single fields and empty lists write nothing,
            // and unknown fields, including a kept enum number, are written last.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sentence_id);
            SentenceIdType.ADAPTER.encodeWithTag(writer, 2, value.sentence_id_type);
            ProtoAdapter.FLOAT.asRepeated().encodeWithTag(writer, 3, value.raw_scores);
            Score.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.audio_score_detail);
            Storage.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.storage);
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(PresentationAnswer value) {
            // This must count the same pieces that encode writes, since the size serves as the
            // length prefix when this message is nested.
            return ((((ProtoAdapter.STRING.encodedSizeWithTag(1, value.sentence_id) + SentenceIdType.ADAPTER.encodedSizeWithTag(2, value.sentence_id_type)) + ProtoAdapter.FLOAT.asRepeated().encodedSizeWithTag(3, value.raw_scores)) + Score.ADAPTER.asRepeated().encodedSizeWithTag(4, value.audio_score_detail)) + Storage.ADAPTER.asRepeated().encodedSizeWithTag(5, value.storage)) + value.unknownFields().size();
        }

        public PresentationAnswer redact(PresentationAnswer value) {
            // Works on a copy, so the passed message is unchanged. Nested Score and Storage
            // elements are redacted by their adapters, the sentence id, type and raw scores are
            // kept, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.audio_score_detail, Score.ADAPTER);
            Internal.redactElements(builder.storage, Storage.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PresentationAnswer, Builder> {
        /**
         * The lists start empty and mutable so that decode can append to them without calling the
         * setters.
         */
        public List<Score> audio_score_detail = Internal.newMutableList();
        public List<Float> raw_scores = Internal.newMutableList();
        public String sentence_id;
        public SentenceIdType sentence_id_type;
        public List<Storage> storage = Internal.newMutableList();

        public Builder sentence_id(String sentence_id) {
            this.sentence_id = sentence_id;
            return this;
        }

        public Builder sentence_id_type(SentenceIdType sentence_id_type) {
            this.sentence_id_type = sentence_id_type;
            return this;
        }

        /**
         * Rejects null elements but stores the caller's list by reference; the copy is made only
         * in build, through the constructor.
         */
        public Builder raw_scores(List<Float> raw_scores) {
            Internal.checkElementsNotNull(raw_scores);
            this.raw_scores = raw_scores;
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

        public PresentationAnswer build() {
            // Unknown fields gathered during decoding, such as an unrecognised sentence_id_type
            // number, are passed in here so the built message keeps them.
            return new PresentationAnswer(this.sentence_id, this.sentence_id_type, this.raw_scores, this.audio_score_detail, this.storage, super.buildUnknownFields());
        }
    }
}
