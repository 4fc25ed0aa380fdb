/*
 * Defines an immutable protocol buffer message for a multiple-choice question and its nested
 * Answer message, each with a mutable Builder and a Wire ProtoAdapter codec. Decoding reads tagged
 * fields into a Builder and calls build() to freeze them. Encoding writes the declared fields in
 * tag order and then replays any unrecognised bytes, so unknown fields survive a decode and
 * re-encode. encodedSize must stay in step with encode, because the reported size becomes the
 * length prefix when the message is nested. Redaction keeps the declared fields but drops unknown
 * bytes, and redacts each Answer through Answer.ADAPTER.
 */
package com.liulishuo.core_course;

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

/**
 * Instances cannot be changed after construction: the string fields are final and both lists are
 * wrapped as immutable copies. Changes go through newBuilder() and then build().
 */
public final class MultiChoiceQuestion extends Message<MultiChoiceQuestion, MultiChoiceQuestion.Builder> {
    /**
     * The shared codec for this type. Every constructor passes it to the superclass, so encoding a
     * message always goes through ProtoAdapter_MultiChoiceQuestion.
     */
    public static final ProtoAdapter<MultiChoiceQuestion> ADAPTER = new ProtoAdapter_MultiChoiceQuestion();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_AUDIO_ID = "";

    public static final String DEFAULT_TEXT = "";

    public static final String DEFAULT_TR_TEXT = "";

    public static final String DEFAULT_PASSAGE = "";

    /**
     * Optional audio_id_tag:1
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String audio_id;

    /**
     * Optional text_tag:2
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String text;

    /**
     * Repeated picture_id_tag:3
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> picture_id;

    /**
     * Repeated answer_tag:4
     */
    @WireField(tag = 4, adapter = "com.liulishuo.core_course.MultiChoiceQuestion$Answer#ADAPTER", label = WireField.Label.REPEATED)
    public final List<Answer> answer;

    /**
     * Optional tr_text_tag:5
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String tr_text;

    /**
     * Optional passage_tag:6
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String passage;

    /**
     * Builds a message with no unknown fields, so encoding it writes only the six declared fields.
     */
    public MultiChoiceQuestion(String audio_id, String text, List<String> picture_id, List<Answer> answer, String tr_text, String passage) {
        this(audio_id, text, picture_id, answer, tr_text, passage, ByteString.EMPTY);
    }

    /**
     * Each list is copied, so later changes to the caller's list, for example a Builder's list,
     * never reach this message. A null list is rejected with a NullPointerException naming the
     * field. Null strings mean the field is absent and are not encoded.
     */
    public MultiChoiceQuestion(String audio_id, String text, List<String> picture_id, List<Answer> answer, String tr_text, String passage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.audio_id = audio_id;
        this.text = text;
        this.picture_id = Internal.immutableCopyOf("picture_id",picture_id);
        this.answer = Internal.immutableCopyOf("answer",answer);
        this.tr_text = tr_text;
        this.passage = passage;
    }

    /**
     * The Builder gets mutable copies of both lists, so adding to them never touches this message.
     * The unknown fields are carried over so that a rebuilt message encodes them again.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.audio_id = audio_id;
        builder.text = text;
        builder.picture_id = Internal.copyOf("picture_id",picture_id);
        builder.answer = Internal.copyOf("answer",answer);
        builder.tr_text = tr_text;
        builder.passage = passage;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two messages with the same declared fields but
     * different unrecognised bytes are not equal. Internal.equals treats two nulls as equal. The
     * lists are compared directly because the constructor never leaves them null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MultiChoiceQuestion)) return false;
        MultiChoiceQuestion o = (MultiChoiceQuestion)other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(audio_id, o.audio_id)
                && Internal.equals(text, o.text)
                && picture_id.equals(o.picture_id)
                && answer.equals(o.answer)
                && Internal.equals(tr_text, o.tr_text)
                && Internal.equals(passage, o.passage);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose real hash is 0 recomputes it on every call but gets the same value each
        // time. Each field multiplies the running value by 37 and adds its own hash, and null adds
        // 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + picture_id.hashCode();
            result = result * 37 + answer.hashCode();
            result = result * 37 + (tr_text != null ? tr_text.hashCode() : 0);
            result = result * 37 + (passage != null ? passage.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is written with a leading ", ", and the first two characters are then
        // replaced by the class prefix. Example: with only text="Hi" set, the builder holds ",
        // text=Hi", which becomes "MultiChoiceQuestion{text=Hi}". With nothing set, the result is
        // "MultiChoiceQuestion{}".
        StringBuilder builder = new StringBuilder();
        if (audio_id != null) builder.append(", audio_id=").append(audio_id);
        if (text != null) builder.append(", text=").append(text);
        if (!picture_id.isEmpty()) builder.append(", picture_id=").append(picture_id);
        if (!answer.isEmpty()) builder.append(", answer=").append(answer);
        if (tr_text != null) builder.append(", tr_text=").append(tr_text);
        if (passage != null) builder.append(", passage=").append(passage);
        return builder.replace(0, 2, "MultiChoiceQuestion{").append('}').toString();
    }

    /**
     * A mutable collector that is not synchronised. Its public fields can be set directly, as
     * decode does when it appends repeated values.
     */
    public static final class Builder extends Message.Builder<MultiChoiceQuestion, Builder> {
        public String audio_id;

        public String text;

        public List<String> picture_id;

        public List<Answer> answer;

        public String tr_text;

        public String passage;

        /**
         * Both lists start as empty mutable lists, so decode can add repeated elements one at a
         * time without checking for null.
         */
        public Builder() {
            picture_id = Internal.newMutableList();
            answer = Internal.newMutableList();
        }

        /**
         * Optional audio_id_tag:1
         */
        public Builder audio_id(String audio_id) {
            this.audio_id = audio_id;
            return this;
        }

        /**
         * Optional text_tag:2
         */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * Repeated picture_id_tag:3
         */
        public Builder picture_id(List<String> picture_id) {
            // Null elements are rejected, but the caller's list object itself is stored. Changes
            // made to that list before build() are therefore included, because build() copies it
            // only at that point.
            Internal.checkElementsNotNull(picture_id);
            this.picture_id = picture_id;
            return this;
        }

        /**
         * Repeated answer_tag:4
         */
        public Builder answer(List<Answer> answer) {
            // Same rule as picture_id: null answers are rejected, and the list is stored as given
            // until build() copies it.
            Internal.checkElementsNotNull(answer);
            this.answer = answer;
            return this;
        }

        /**
         * Optional tr_text_tag:5
         */
        public Builder tr_text(String tr_text) {
            this.tr_text = tr_text;
            return this;
        }

        /**
         * Optional passage_tag:6
         */
        public Builder passage(String passage) {
            this.passage = passage;
            return this;
        }

        @Override
        public MultiChoiceQuestion build() {
            // Passes the unknown fields collected so far. The constructor copies the lists, so the
            // builder can keep being changed or reused after build().
            return new MultiChoiceQuestion(audio_id, text, picture_id, answer, tr_text, passage, super.buildUnknownFields());
        }
    }

    /**
     * Uses LENGTH_DELIMITED because a MultiChoiceQuestion nested in another message is written as
     * a length-prefixed record.
     */
    private static final class ProtoAdapter_MultiChoiceQuestion extends ProtoAdapter<MultiChoiceQuestion> {

        public ProtoAdapter_MultiChoiceQuestion() {
            super(FieldEncoding.LENGTH_DELIMITED, MultiChoiceQuestion.class);
        }

        @Override
        public int encodedSize(MultiChoiceQuestion value) {
            // A null optional field adds 0 bytes, and each list element counts as its own
            // tag-and-length record. The raw size of the unknown fields is added last, matching
            // what encode appends.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.picture_id)
                    + Answer.ADAPTER.asRepeated().encodedSizeWithTag(4, value.answer)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.tr_text)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.passage)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MultiChoiceQuestion value) throws IOException {
            // Fields are written in tag order 1 to 6 and null ones are skipped. Each list element
            // becomes a separate record with tag 3 or tag 4.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.picture_id);
            Answer.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.answer);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tr_text);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.passage);
            // The unknown bytes are written back unchanged after the known fields, which keeps
            // them through a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MultiChoiceQuestion decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes. nextTag returns -1 when
            // they are used up, which ends the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If an optional tag appears more than once, the setter overwrites the earlier
                    // value, so the last one wins.
                    case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                    // Repeated tags append, so the order of elements on the wire becomes the list
                    // order.
                    case 3: builder.picture_id.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.answer.add(Answer.ADAPTER.decode(reader)); break;
                    case 5: builder.tr_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.passage(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the wire encoding is peeked, the raw value is
                        // read with the matching adapter, and it is stored on the builder so
                        // encode can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MultiChoiceQuestion redact(MultiChoiceQuestion value) {
            // newBuilder gives a mutable copy of the answer list, so redacting its elements in
            // place leaves the original message untouched. None of the string fields is marked as
            // redacted, so they are kept as they are.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.answer, Answer.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * One selectable choice. checked is an optional flag; null means it is absent, not false.
     */
    public static final class Answer extends Message<Answer, Answer.Builder> {
        public static final ProtoAdapter<Answer> ADAPTER = new ProtoAdapter_Answer();

        private static final long serialVersionUID = 0L;

        public static final String DEFAULT_TEXT = "";

        public static final String DEFAULT_AUDIO_ID = "";

        public static final Boolean DEFAULT_CHECKED = Boolean.FALSE;

        /**
         * Optional text_tag:1
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public final String text;

        /**
         * Optional audio_id_tag:2
         */
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public final String audio_id;

        /**
         * Optional checked_tag:3
         */
        @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
        public final Boolean checked;

        public Answer(String text, String audio_id, Boolean checked) {
            this(text, audio_id, checked, ByteString.EMPTY);
        }

        /**
         * There are no lists here, so nothing is copied. All three fields may be null, meaning
         * absent.
         */
        public Answer(String text, String audio_id, Boolean checked, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.text = text;
            this.audio_id = audio_id;
            this.checked = checked;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.text = text;
            builder.audio_id = audio_id;
            builder.checked = checked;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            // Same equality rule as the outer message: the unknown fields and all three fields
            // must match, and nulls are compared by Internal.equals.
            if (other == this) return true;
            if (!(other instanceof Answer)) return false;
            Answer o = (Answer)other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(text, o.text)
                    && Internal.equals(audio_id, o.audio_id)
                    && Internal.equals(checked, o.checked);
        }

        @Override
        public int hashCode() {
            // Cached the same way as the outer message's hash. A value of 0 in the field triggers
            // recomputation.
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (text != null ? text.hashCode() : 0);
                result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
                result = result * 37 + (checked != null ? checked.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            // Example: text="A" with checked=false and no audio_id gives ", text=A,
            // checked=false", which becomes "Answer{text=A, checked=false}".
            StringBuilder builder = new StringBuilder();
            if (text != null) builder.append(", text=").append(text);
            if (audio_id != null) builder.append(", audio_id=").append(audio_id);
            if (checked != null) builder.append(", checked=").append(checked);
            return builder.replace(0, 2, "Answer{").append('}').toString();
        }

        /**
         * A mutable collector for Answer with no lists, so the constructor has nothing to set up.
         */
        public static final class Builder extends Message.Builder<Answer, Builder> {
            public String text;

            public String audio_id;

            public Boolean checked;

            public Builder() {
            }

            /**
             * Optional text_tag:1
             */
            public Builder text(String text) {
                this.text = text;
                return this;
            }

            /**
             * Optional audio_id_tag:2
             */
            public Builder audio_id(String audio_id) {
                this.audio_id = audio_id;
                return this;
            }

            /**
             * Optional checked_tag:3
             */
            public Builder checked(Boolean checked) {
                this.checked = checked;
                return this;
            }

            @Override
            public Answer build() {
                // Attaches the unknown fields collected during decode, so they are written back
                // when the Answer is encoded.
                return new Answer(text, audio_id, checked, super.buildUnknownFields());
            }
        }

        /**
         * LENGTH_DELIMITED because each Answer is written as a length-prefixed tag-4 record inside
         * MultiChoiceQuestion.
         */
        private static final class ProtoAdapter_Answer extends ProtoAdapter<Answer> {

            public ProtoAdapter_Answer() {
                super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
            }

            @Override
            public int encodedSize(Answer value) {
                // Must equal what encode writes. Example: text="A" and checked=true gives 3 bytes
                // for the string (1-byte key, 1-byte length, 1 byte of data) plus 2 bytes for the
                // bool (1-byte key, 1-byte varint), for a total of 5. A null field adds 0.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
                        + ProtoAdapter.STRING.encodedSizeWithTag(2, value.audio_id)
                        + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.checked)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Answer value) throws IOException {
                // Written in tag order with null fields skipped, followed by the raw unknown
                // bytes.
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.audio_id);
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.checked);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Answer decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Reads until nextTag returns -1. A repeated optional tag overwrites the earlier
                // value, and unrecognised tags are kept as raw unknown fields.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 3: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Answer redact(Answer value) {
                // Only the unknown fields are dropped; text, audio_id and checked are kept.
                // MultiChoiceQuestion's redact calls this for each answer.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
