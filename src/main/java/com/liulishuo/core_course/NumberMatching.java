/*
 * Defines a protobuf message that pairs optional audio_id and text strings with a repeated list of
 * Answer sub-messages, serialized through the Wire library. Each Answer holds an int32 number and
 * a checked flag. A Builder gathers values and build() hands them, with buffered unknown fields,
 * to the immutable message, while newBuilder() copies them back for editing. The private adapters
 * size, write, read and redact each level, the outer one passing every answer to Answer.ADAPTER.
 * Field numbers jump from 2 to 4, so tag 3 is not a known field here.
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

public final class NumberMatching extends Message<NumberMatching, NumberMatching.Builder> {
    public static final ProtoAdapter<NumberMatching> ADAPTER = new ProtoAdapter_NumberMatching();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor does not apply these defaults, so an unset string stays null.
     */
    public static final String DEFAULT_AUDIO_ID = "";

    public static final String DEFAULT_TEXT = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    /**
     * The tag is 4, not 3. A record with tag 3 falls to decode()'s default branch and is kept as
     * an unknown field.
     */
    @WireField(
            tag = 4,
            label = WireField.Label.REPEATED,
            adapter = "com.liulishuo.core_course.NumberMatching$Answer#ADAPTER"
    )
    public final List<Answer> answer;

    public NumberMatching(String audio_id, String text, List<Answer> answer) {
        this(audio_id, text, answer, ByteString.EMPTY);
    }

    public NumberMatching(String audio_id, String text, List<Answer> answer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.audio_id = audio_id;
        this.text = text;
        // Stores an unmodifiable copy, so later edits to the builder's list cannot reach this
        // message.
        this.answer = Internal.immutableCopyOf("answer", answer);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.audio_id = audio_id;
        builder.text = text;
        // A fresh mutable copy lets builder.answer be edited without touching this message.
        // Unknown fields are carried over so that re-encoding keeps them.
        builder.answer = Internal.copyOf("answer", answer);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NumberMatching)) return false;
        NumberMatching o = (NumberMatching) other;
        // Unknown fields count toward equality, and answers are compared in list order.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(audio_id, o.audio_id)
                && Internal.equals(text, o.text)
                && answer.equals(o.answer);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed,
        // so a true zero hash is recomputed on each call. Null fields contribute 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + answer.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each field present is prefixed with ", ", and replace turns the first two characters
        // into "NumberMatching{". With nothing set, the empty buffer gives "NumberMatching{}".
        StringBuilder builder = new StringBuilder();
        if (audio_id != null) builder.append(", audio_id=").append(audio_id);
        if (text != null) builder.append(", text=").append(text);
        if (!answer.isEmpty()) builder.append(", answer=").append(answer);
        return builder.replace(0, 2, "NumberMatching{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NumberMatching, Builder> {
        public String audio_id;

        public String text;

        public List<Answer> answer;

        public Builder() {
            // Starts with an empty mutable list because decode() appends to builder.answer
            // directly.
            answer = Internal.newMutableList();
        }

        public Builder audio_id(String audio_id) {
            this.audio_id = audio_id;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder answer(List<Answer> answer) {
            // Rejects null elements, then keeps the caller's list itself rather than a copy; the
            // copy is taken at build time.
            Internal.checkElementsNotNull(answer);
            this.answer = answer;
            return this;
        }

        @Override
        public NumberMatching build() {
            return new NumberMatching(audio_id, text, answer, buildUnknownFields());
        }
    }

    /**
     * A single choice, written as a nested length-delimited message in the parent's field 4.
     */
    public static final class Answer extends Message<Answer, Answer.Builder> {
        public static final ProtoAdapter<Answer> ADAPTER = new ProtoAdapter_Answer();

        private static final long serialVersionUID = 0L;

        /**
         * The constructor does not substitute this value, so an Answer decoded without tag 1 has a
         * null number.
         */
        public static final Integer DEFAULT_NUMBER = 0;

        public static final Boolean DEFAULT_CHECKED = false;

        /**
         * As an INT32, a negative number is sign-extended and written as a 10-byte varint.
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer number;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#BOOL"
        )
        public final Boolean checked;

        public Answer(Integer number, Boolean checked) {
            this(number, checked, ByteString.EMPTY);
        }

        public Answer(Integer number, Boolean checked, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.number = number;
            this.checked = checked;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.number = number;
            builder.checked = checked;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Answer)) return false;
            Answer o = (Answer) other;
            return Internal.equals(unknownFields(), o.unknownFields())
                    && Internal.equals(number, o.number)
                    && Internal.equals(checked, o.checked);
        }

        @Override
        public int hashCode() {
            // Each field is folded in as result * 37 + its hash. Example: number 5, checked true
            // and an unknown-field hash u give (u * 37 + 5) * 37 + 1231, because an Integer hashes
            // to its value and Boolean.TRUE to 1231.
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (number != null ? number.hashCode() : 0);
                result = result * 37 + (checked != null ? checked.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Null fields are skipped; if both are null the result is "Answer{}".
            if (number != null) builder.append(", number=").append(number);
            if (checked != null) builder.append(", checked=").append(checked);
            return builder.replace(0, 2, "Answer{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<Answer, Builder> {
            public Integer number;

            public Boolean checked;

            public Builder() {
            }

            public Builder number(Integer number) {
                this.number = number;
                return this;
            }

            public Builder checked(Boolean checked) {
                this.checked = checked;
                return this;
            }

            @Override
            public Answer build() {
                return new Answer(number, checked, buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_Answer extends ProtoAdapter<Answer> {
            public ProtoAdapter_Answer() {
                super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
            }

            @Override
            public int encodedSize(Answer value) {
                // Must match encode() exactly, because the parent uses this size as the length
                // prefix. Example: number 5 and checked true take 2 bytes each (one tag byte plus
                // a one-byte value), 4 in total; number -1 would take 1 + 10 bytes instead.
                return ProtoAdapter.INT32.encodedSizeWithTag(1, value.number)
                        + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Answer value) throws IOException {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.number);
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
                // Unknown fields are appended raw, so unrecognized tags survive a round trip.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Answer decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage has to be handed to endMessage to close this nested
                // message's bounds.
                long token = reader.beginMessage();
                // The loop ends when nextTag() returns -1. A repeated tag overwrites the earlier
                // value, so the last one wins.
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.number(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.checked(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            // An unrecognized tag is read with the raw adapter for its wire type
                            // and kept for re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Answer redact(Answer value) {
                // Keeps number and checked and drops only the unknown fields, since neither field
                // is marked for redaction.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    private static final class ProtoAdapter_NumberMatching extends ProtoAdapter<NumberMatching> {
        public ProtoAdapter_NumberMatching() {
            super(FieldEncoding.LENGTH_DELIMITED, NumberMatching.class);
        }

        @Override
        public int encodedSize(NumberMatching value) {
            // The repeated adapter counts a tag and a length prefix per answer. Example: one
            // Answer of 4 bytes adds 1 + 1 + 4 = 6, and an empty list adds 0.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
                    + Answer.ADAPTER.asRepeated().encodedSizeWithTag(4, value.answer)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NumberMatching value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
            // Fields are written in ascending tag order, and decode() accepts any order.
            Answer.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.answer);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NumberMatching decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.audio_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 record appends one answer, so answers keep their wire order.
                        builder.answer.add(Answer.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public NumberMatching redact(NumberMatching value) {
            Builder builder = value.newBuilder();
            // Redacts each answer in the builder's copy, then drops this level's unknown fields.
            // The message passed in is not changed.
            Internal.redactElements(builder.answer, Answer.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
