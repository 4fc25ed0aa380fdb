/*
 * Defines a protobuf message for a multiple-choice item, serialized through the Wire library. It
 * holds five optional string fields (audio_id, text, picture_id, tr_text, passage) and a repeated
 * list of Answer sub-messages, each an optional text with a checked flag. Messages are immutable:
 * a Builder collects values, build() hands them with buffered unknown fields to the constructor,
 * and newBuilder() copies them back out for editing. Each level has a private ProtoAdapter that
 * sizes, writes, reads and redacts it, and the outer adapter passes every answer element to
 * Answer.ADAPTER.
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

public final class MultiChoiceText extends Message<MultiChoiceText, MultiChoiceText.Builder> {
    public static final ProtoAdapter<MultiChoiceText> ADAPTER = new ProtoAdapter_MultiChoiceText();

    private static final long serialVersionUID = 0L;

    /**
     * These proto defaults are not applied by the constructor, so an unset field stays null rather
     * than becoming the empty string.
     */
    public static final String DEFAULT_AUDIO_ID = "";

    public static final String DEFAULT_TEXT = "";

    public static final String DEFAULT_PICTURE_ID = "";

    public static final String DEFAULT_TR_TEXT = "";

    public static final String DEFAULT_PASSAGE = "";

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

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String picture_id;

    /**
     * Tag 4 is repeated, so each element goes on the wire as its own length-delimited record.
     * equals, hashCode and toString call this list without a null check, so they rely on the
     * constructor having been given a list.
     */
    @WireField(
            tag = 4,
            label = WireField.Label.REPEATED,
            adapter = "com.liulishuo.core_course.MultiChoiceText$Answer#ADAPTER"
    )
    public final List<Answer> answer;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tr_text;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String passage;

    /**
     * Builds a message with no unknown fields.
     */
    public MultiChoiceText(String audio_id, String text, String picture_id, List<Answer> answer, String tr_text, String passage) {
        this(audio_id, text, picture_id, answer, tr_text, passage, ByteString.EMPTY);
    }

    public MultiChoiceText(String audio_id, String text, String picture_id, List<Answer> answer, String tr_text, String passage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.audio_id = audio_id;
        this.text = text;
        this.picture_id = picture_id;
        // Wire's Internal helper stores an unmodifiable copy, so later edits to a builder's list
        // cannot reach this message.
        this.answer = Internal.immutableCopyOf("answer", answer);
        this.tr_text = tr_text;
        this.passage = passage;
    }

    @Override
    public Builder newBuilder() {
        // answer is copied into a fresh mutable list, so adding to builder.answer leaves this
        // message untouched. Unknown fields are carried over so that a rebuilt message still
        // re-encodes them.
        Builder builder = new Builder();
        builder.audio_id = audio_id;
        builder.text = text;
        builder.picture_id = picture_id;
        builder.answer = Internal.copyOf("answer", answer);
        builder.tr_text = tr_text;
        builder.passage = passage;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MultiChoiceText)) return false;
        MultiChoiceText o = (MultiChoiceText) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different preserved extra tags are unequal. answer uses List.equals, so the order of
        // answers matters.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(audio_id, o.audio_id)
                && Internal.equals(text, o.text)
                && Internal.equals(picture_id, o.picture_id)
                && answer.equals(o.answer)
                && Internal.equals(tr_text, o.tr_text)
                && Internal.equals(passage, o.passage);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where zero means not yet computed; a
        // hash that really is zero is therefore recomputed on every call. Each field is folded in
        // as result * 37 + its hash, with null counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
            result = result * 37 + answer.hashCode();
            result = result * 37 + (tr_text != null ? tr_text.hashCode() : 0);
            result = result * 37 + (passage != null ? passage.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is written with a leading ", ", and the final replace swaps the first
        // two characters for the opening brace. For example, text "hi" alone gives ", text=hi" and
        // then "MultiChoiceText{text=hi}". With nothing set the buffer is empty, replace clamps
        // its end to length 0, and the result is "MultiChoiceText{}".
        StringBuilder builder = new StringBuilder();
        if (audio_id != null) builder.append(", audio_id=").append(audio_id);
        if (text != null) builder.append(", text=").append(text);
        if (picture_id != null) builder.append(", picture_id=").append(picture_id);
        // An empty answer list is left out, just as null strings are.
        if (!answer.isEmpty()) builder.append(", answer=").append(answer);
        if (tr_text != null) builder.append(", tr_text=").append(tr_text);
        if (passage != null) builder.append(", passage=").append(passage);
        return builder.replace(0, 2, "MultiChoiceText{").append('}').toString();
    }

    /**
     * Mutable counterpart used both by callers and by decode(). Its fields are public, so the
     * setters only add chaining.
     */
    public static final class Builder extends Message.Builder<MultiChoiceText, Builder> {
        public String audio_id;

        public String text;

        public String picture_id;

        public List<Answer> answer;

        public String tr_text;

        public String passage;

        public Builder() {
            // Starts with an empty mutable list because decode() appends to builder.answer
            // directly instead of using the setter.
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

        public Builder picture_id(String picture_id) {
            this.picture_id = picture_id;
            return this;
        }

        public Builder answer(List<Answer> answer) {
            // Rejects null elements, then keeps the caller's list itself rather than a copy.
            // Changes the caller makes before build() therefore still show up; the copy is taken
            // in the constructor.
            Internal.checkElementsNotNull(answer);
            this.answer = answer;
            return this;
        }

        public Builder tr_text(String tr_text) {
            this.tr_text = tr_text;
            return this;
        }

        public Builder passage(String passage) {
            this.passage = passage;
            return this;
        }

        @Override
        public MultiChoiceText build() {
            // buildUnknownFields() turns the fields gathered by addUnknownField or
            // addUnknownFields into the ByteString the message keeps.
            return new MultiChoiceText(audio_id, text, picture_id, answer, tr_text, passage, buildUnknownFields());
        }
    }

    /**
     * A single choice, written as a nested message inside the parent's field 4.
     */
    public static final class Answer extends Message<Answer, Answer.Builder> {
        public static final ProtoAdapter<Answer> ADAPTER = new ProtoAdapter_Answer();

        private static final long serialVersionUID = 0L;

        public static final String DEFAULT_TEXT = "";

        public static final Boolean DEFAULT_CHECKED = false;

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String text;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#BOOL"
        )
        public final Boolean checked;

        public Answer(String text, Boolean checked) {
            this(text, checked, ByteString.EMPTY);
        }

        public Answer(String text, Boolean checked, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.text = text;
            this.checked = checked;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.text = text;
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
                    && Internal.equals(text, o.text)
                    && Internal.equals(checked, o.checked);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (text != null ? text.hashCode() : 0);
                result = result * 37 + (checked != null ? checked.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (text != null) builder.append(", text=").append(text);
            if (checked != null) builder.append(", checked=").append(checked);
            return builder.replace(0, 2, "Answer{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<Answer, Builder> {
            public String text;

            public Boolean checked;

            public Builder() {
            }

            public Builder text(String text) {
                this.text = text;
                return this;
            }

            public Builder checked(Boolean checked) {
                this.checked = checked;
                return this;
            }

            @Override
            public Answer build() {
                return new Answer(text, checked, buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_Answer extends ProtoAdapter<Answer> {
            public ProtoAdapter_Answer() {
                // LENGTH_DELIMITED means an Answer is written inside its parent as a
                // length-prefixed record.
                super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
            }

            @Override
            public int encodedSize(Answer value) {
                // Must agree byte for byte with encode(), because the enclosing message writes
                // this size as the answer's length prefix. A null field adds 0. Example: text "ok"
                // costs 1 tag byte + 1 length byte + 2 bytes, and checked false costs 2 more, for
                // 6 in total.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
                        + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Answer value) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
                // Unknown fields are appended raw after the known ones, so tags this code does not
                // recognize survive a decode/encode round trip.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Answer decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // beginMessage returns a token that endMessage needs to close this nested
                // message's bounds, so the two calls must stay paired around the tag loop.
                long token = reader.beginMessage();
                // nextTag() returns -1 once this message's bytes are used up. A tag seen twice
                // goes through the setter again, so the last value wins.
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.text(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.checked(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            // Any other tag is read with the raw adapter for its wire type and
                            // kept, so encode() writes it back unchanged.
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
                // Keeps text and checked and drops only the unknown fields, since neither field is
                // marked for redaction.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    private static final class ProtoAdapter_MultiChoiceText extends ProtoAdapter<MultiChoiceText> {
        public ProtoAdapter_MultiChoiceText() {
            super(FieldEncoding.LENGTH_DELIMITED, MultiChoiceText.class);
        }

        @Override
        public int encodedSize(MultiChoiceText value) {
            // Sums the tagged size of each field. The repeated adapter counts a tag and a length
            // prefix for every answer, so an empty list adds 0, and the 6-byte answer from
            // Answer's example costs 1 + 1 + 6 = 8.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.picture_id)
                    + Answer.ADAPTER.asRepeated().encodedSizeWithTag(4, value.answer)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.tr_text)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.passage)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MultiChoiceText value) throws IOException {
            // Fields are written in ascending tag order, with the answers between picture_id and
            // tr_text. decode() accepts them in any order.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.picture_id);
            Answer.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.answer);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tr_text);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.passage);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MultiChoiceText decode(ProtoReader reader) throws IOException {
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
                    case 3:
                        builder.picture_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 record adds one answer, so answers build up in wire order.
                        // The string fields work differently: a later value replaces an earlier
                        // one.
                        builder.answer.add(Answer.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.tr_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.passage(ProtoAdapter.STRING.decode(reader));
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
        public MultiChoiceText redact(MultiChoiceText value) {
            Builder builder = value.newBuilder();
            // Redacts every answer in the builder's own copy of the list through Answer.ADAPTER,
            // then drops this level's unknown fields. The message passed in is left as it is.
            Internal.redactElements(builder.answer, Answer.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
