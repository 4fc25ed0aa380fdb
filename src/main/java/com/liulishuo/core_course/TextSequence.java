/*
 * Represents an ordered list of answers, each pairing optional text with an optional int32 index,
 * as two nested Wire protobuf messages. TextSequence holds a repeated field under tag 1 whose
 * elements are Answer messages. Its adapter sizes, writes and reads that list by handing each
 * element to Answer.ADAPTER. Decoding appends answers to the builder's list in wire order, and
 * build turns that list into an immutable copy held by the message. Both types keep bytes under
 * unrecognised tags as unknownFields and drop them when redacted.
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

public final class TextSequence extends Message<TextSequence, TextSequence.Builder> {
    public static final ProtoAdapter<TextSequence> ADAPTER = new ProtoAdapter_TextSequence();

    private static final long serialVersionUID = 0L;

    /**
     * REPEATED means each answer is written as its own tag-1 record.
     */
    @WireField(
            adapter = "com.liulishuo.core_course.TextSequence$Answer#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<Answer> answer;

    public TextSequence(List<Answer> answer) {
        this(answer, ByteString.EMPTY);
    }

    public TextSequence(List<Answer> answer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf gives the message an unmodifiable list of its own, so later changes to
        // the caller's or builder's list do not reach it. It rejects a null list, naming the field
        // in the error.
        this.answer = Internal.immutableCopyOf("answer", answer);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // copyOf gives the builder a list it can change, since the message's own list cannot be
        // modified.
        builder.answer = Internal.copyOf("answer", answer);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TextSequence)) return false;
        TextSequence o = (TextSequence) other;
        // List equality goes element by element in order, so the same answers in a different order
        // make two sequences unequal.
        return unknownFields().equals(o.unknownFields())
                && answer.equals(o.answer);
    }

    @Override
    public int hashCode() {
        // The hash is cached as in the other messages, with 0 meaning not computed yet. The list's
        // hash is added after the unknown-fields hash has been multiplied by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + answer.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list prints nothing, so the result is "TextSequence{}" once the leading ", " is
        // replaced.
        if (!answer.isEmpty()) builder.append(", answer=").append(answer);
        return builder.replace(0, 2, "TextSequence{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TextSequence, Builder> {
        public List<Answer> answer;

        public Builder() {
            // Starts with an empty mutable list because decode adds answers to it directly rather
            // than through the setter.
            answer = Internal.newMutableList();
        }

        public Builder answer(List<Answer> answer) {
            // The list must have no null elements. It is then held as given, not copied, until
            // build makes the message's copy.
            Internal.checkElementsNotNull(answer);
            this.answer = answer;
            return this;
        }

        @Override
        public TextSequence build() {
            return new TextSequence(answer, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TextSequence extends ProtoAdapter<TextSequence> {
        ProtoAdapter_TextSequence() {
            super(FieldEncoding.LENGTH_DELIMITED, TextSequence.class);
        }

        @Override
        public int encodedSize(TextSequence value) {
            // asRepeated applies Answer.ADAPTER across the whole list, summing one tagged,
            // length-prefixed record per element. An empty list contributes 0 bytes.
            return Answer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answer)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TextSequence value) throws IOException {
            Answer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answer);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TextSequence decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 occurrence decodes one Answer and appends it, so the list follows
                    // wire order and duplicates are kept.
                    case 1: builder.answer.add(Answer.ADAPTER.decode(reader)); break;
                    default: {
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
        public TextSequence redact(TextSequence value) {
            Builder builder = value.newBuilder();
            // redactElements runs Answer.ADAPTER.redact on every element of the builder's list.
            // This strips each answer's unknown fields and keeps its text and index.
            Internal.redactElements(builder.answer, Answer.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Answer extends Message<Answer, Answer.Builder> {
        public static final ProtoAdapter<Answer> ADAPTER = new ProtoAdapter_Answer();

        public static final String DEFAULT_TEXT = "";

        /**
         * Like the string default, this value is not filled in by the constructor, so a missing
         * index stays null.
         */
        public static final Integer DEFAULT_INDEX = 0;

        private static final long serialVersionUID = 0L;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                tag = 1
        )
        public final String text;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 2
        )
        public final Integer index;

        public Answer(String text, Integer index) {
            this(text, index, ByteString.EMPTY);
        }

        /**
         * Neither field is checked for null, so an answer may lack its text, its index, or both.
         */
        public Answer(String text, Integer index, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.text = text;
            this.index = index;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.text = text;
            builder.index = index;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Answer)) return false;
            Answer o = (Answer) other;
            // Unknown bytes, text and index must all match. Two nulls count as equal.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(text, o.text)
                    && Internal.equals(index, o.index);
        }

        @Override
        public int hashCode() {
            // Same caching rule as the outer message: 0 means unset. Hashes are folded in with 37
            // in the same field order as equals.
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (text != null ? text.hashCode() : 0);
                result = result * 37 + (index != null ? index.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (text != null) builder.append(", text=").append(text);
            if (index != null) builder.append(", index=").append(index);
            // With both fields null the buffer is empty and the result is "Answer{}".
            return builder.replace(0, 2, "Answer{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<Answer, Builder> {
            public String text;

            public Integer index;

            public Builder() {
            }

            public Builder text(String text) {
                this.text = text;
                return this;
            }

            public Builder index(Integer index) {
                this.index = index;
                return this;
            }

            @Override
            public Answer build() {
                // Freezes the builder's fields together with any unknown fields collected during
                // decoding.
                return new Answer(text, index, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_Answer extends ProtoAdapter<Answer> {
            ProtoAdapter_Answer() {
                super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
            }

            @Override
            public int encodedSize(Answer value) {
                // For example, text "ab" with index 2 costs 1 tag byte, 1 length byte and 2 data
                // bytes for the text, plus 1 tag byte and 1 varint byte for the index. That is 6
                // bytes in all, before any unknown bytes.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
                        + ProtoAdapter.INT32.encodedSizeWithTag(2, value.index)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Answer value) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
                // Fields are written in field-number order, text first and then index, followed by
                // the preserved unknown bytes.
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.index);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Answer decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                        // INT32 reads a varint into an Integer. As with tag 1, if tag 2 repeats,
                        // the last value is kept.
                        case 2: builder.index(ProtoAdapter.INT32.decode(reader)); break;
                        default: {
                            // Unknown tags found inside an answer are kept on that answer, not on
                            // the enclosing TextSequence.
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
            public Answer redact(Answer value) {
                // Answer has no nested messages, so redaction only clears its unknown fields.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
