/*
 * Defines an immutable protobuf message on the Wire runtime that holds four optional strings and a
 * repeated list of nested Answer messages, each one a string plus an optional boolean. Values are
 * collected in a Builder and frozen by build(), and newBuilder() turns a message back into a
 * Builder. The static ADAPTER of each type converts instances to and from the protobuf wire
 * format. Decoding fills a fresh Builder tag by tag and keeps unrecognised fields as raw bytes,
 * which encoding writes back after the known fields so they survive a round trip. equals and
 * hashCode take those unknown bytes into account, but toString does not.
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

public final class SpeakingMCQ extends Message<SpeakingMCQ, SpeakingMCQ.Builder> {
    public static final ProtoAdapter<SpeakingMCQ> ADAPTER = new ProtoAdapter_SpeakingMCQ();
    private static final long serialVersionUID = 0;
    /**
     * These defaults are only published as constants; build() passes fields through unchanged, so
     * an unset field stays null rather than becoming this empty string.
     */
    public static final String DEFAULT_AUDIO_ID = "";
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_PICTURE_ID = "";
    public static final String DEFAULT_REF_TEXT = "";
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
     * Declared third but carries tag 5, so encode writes it before ref_text (tag 3); decode
     * accepts the tags in any order, so this affects only the byte layout.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String picture_id;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ref_text;
    /**
     * Each Answer is a separate tag-4 entry on the wire, and decode keeps them in the order they
     * arrive.
     */
    @WireField(
            tag = 4,
            adapter = "com.liulishuo.core_course.SpeakingMCQ$Answer#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<SpeakingMCQ.Answer> answer;

    public SpeakingMCQ(String audio_id, String text, String picture_id, String ref_text, List<SpeakingMCQ.Answer> answer) {
        this(audio_id, text, picture_id, ref_text, answer, ByteString.EMPTY);
    }

    public SpeakingMCQ(String audio_id, String text, String picture_id, String ref_text, List<SpeakingMCQ.Answer> answer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.audio_id = audio_id;
        this.text = text;
        this.picture_id = picture_id;
        this.ref_text = ref_text;
        // The list goes through Internal.immutableCopyOf, so the message does not share a mutable
        // list with the builder; equals, hashCode and toString call methods on it without a null
        // check.
        this.answer = Internal.immutableCopyOf("answer", answer);
    }

    public SpeakingMCQ.Builder newBuilder() {
        SpeakingMCQ.Builder builder = new SpeakingMCQ.Builder();
        builder.audio_id = this.audio_id;
        builder.text = this.text;
        builder.picture_id = this.picture_id;
        builder.ref_text = this.ref_text;
        // Copied back into a mutable list because decode and redact change builder.answer in
        // place, which the message's immutable list would not allow.
        builder.answer = Internal.copyOf("answer", this.answer);
        // Unknown fields are carried over so that a message rebuilt from this builder still
        // re-encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SpeakingMCQ)) {
            return false;
        } else {
            SpeakingMCQ o = (SpeakingMCQ)other;
            // Unknown field bytes are part of the comparison, so two messages with the same known
            // fields but different unrecognised data are not equal; Internal.equals treats two
            // nulls as equal.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.audio_id, o.audio_id) && Internal.equals(this.text, o.text) && Internal.equals(this.picture_id, o.picture_id) && Internal.equals(this.ref_text, o.ref_text) && this.answer.equals(o.answer);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose real hash is 0 recomputes it on every call, which still gives a correct
        // result because every field is final.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Each field is folded in as result*37 plus its hash, and a null adds 0; for example,
            // with unknown-field hash h0 and only audio_id set to a string of hash a, result is
            // h0*37 + a after this line, and each later null field multiplies it by 37 again.
            result = result * 37 + (this.audio_id != null?this.audio_id.hashCode():0);
            result = result * 37 + (this.text != null?this.text.hashCode():0);
            result = result * 37 + (this.picture_id != null?this.picture_id.hashCode():0);
            result = result * 37 + (this.ref_text != null?this.ref_text.hashCode():0);
            result = result * 37 + this.answer.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each present field is prefixed with ", ", and the replace at the end swaps the first two
        // characters for the class name and an opening brace.
        StringBuilder builder = new StringBuilder();
        if(this.audio_id != null) {
            builder.append(", audio_id=").append(this.audio_id);
        }

        if(this.text != null) {
            builder.append(", text=").append(this.text);
        }

        if(this.picture_id != null) {
            builder.append(", picture_id=").append(this.picture_id);
        }

        if(this.ref_text != null) {
            builder.append(", ref_text=").append(this.ref_text);
        }

        if(!this.answer.isEmpty()) {
            builder.append(", answer=").append(this.answer);
        }

        // For example, text="hi" alone builds ", text=hi", which becomes "SpeakingMCQ{text=hi}";
        // with nothing set the buffer is empty, replace clamps the range to length 0, and the
        // result is "SpeakingMCQ{}".
        return builder.replace(0, 2, "SpeakingMCQ{").append('}').toString();
    }

    /**
     * encodedSize and encode must skip the same null fields and count the same parts, because Wire
     * writes this size as the length prefix when the message is nested inside another.
     */
    private static final class ProtoAdapter_SpeakingMCQ extends ProtoAdapter<SpeakingMCQ> {
        ProtoAdapter_SpeakingMCQ() {
            super(FieldEncoding.LENGTH_DELIMITED, SpeakingMCQ.class);
        }

        public int encodedSize(SpeakingMCQ value) {
            // The size is the sum of each present field's tagged size; for example, text="hi"
            // alone costs 1 key byte + 1 length byte + 2 UTF-8 bytes = 4. An empty answer list
            // adds 0, and unknown bytes count at their raw length because encode copies them
            // unchanged.
            return (value.audio_id != null? ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id):0) + (value.text != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.text):0) + (value.picture_id != null?ProtoAdapter.STRING.encodedSizeWithTag(5, value.picture_id):0) + (value.ref_text != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.ref_text):0) + SpeakingMCQ.Answer.ADAPTER.asRepeated().encodedSizeWithTag(4, value.answer) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SpeakingMCQ value) throws IOException {
            if(value.audio_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
            }

            if(value.text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
            }

            if(value.picture_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.picture_id);
            }

            if(value.ref_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ref_text);
            }

            // Writes one tag-4 entry per Answer in list order; an empty list writes nothing.
            SpeakingMCQ.Answer.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.answer);
            // Unknown fields are appended last, after all the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public SpeakingMCQ decode(ProtoReader reader) throws IOException {
            SpeakingMCQ.Builder builder = new SpeakingMCQ.Builder();

            // The token pairs beginMessage with endMessage around this message's extent, and
            // nextTag returns -1 once that extent is used up, so a nested Answer decode stops at
            // its own boundary.
            long token = reader.beginMessage();
            int tag;
            while((tag = reader.nextTag()) != -1) {
                switch(tag) {
                    case 1:
                        // If a string tag repeats, each later value overwrites the earlier one, so
                        // the last occurrence wins.
                        builder.audio_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.ref_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 occurrence is appended, which relies on the Builder
                        // constructor having created a mutable list.
                        builder.answer.add(SpeakingMCQ.Answer.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.picture_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 5 are read with the raw adapter for their wire type
                        // and stored on the builder, so encode writes them back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy in which each Answer has passed through Answer.ADAPTER.redact and unknown
         * fields are dropped at both levels; the four strings are kept as they are.
         */
        public SpeakingMCQ redact(SpeakingMCQ value) {
            SpeakingMCQ.Builder builder = value.newBuilder();
            Internal.redactElements(builder.answer, SpeakingMCQ.Answer.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Describes one answer choice: its text and a nullable checked flag under tags 1 and 2, with
     * the same structure and codec pattern as the outer message.
     */
    public static final class Answer extends Message<SpeakingMCQ.Answer, SpeakingMCQ.Answer.Builder> {
        public static final ProtoAdapter<SpeakingMCQ.Answer> ADAPTER = new ProtoAdapter_Answer();
        private static final long serialVersionUID = 0;
        public static final String DEFAULT_TEXT = "";
        /**
         * This default is only published; an Answer decoded without tag 2 has checked == null, not
         * false.
         */
        public static final Boolean DEFAULT_CHECKED = Boolean.valueOf(false);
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

        public SpeakingMCQ.Answer.Builder newBuilder() {
            SpeakingMCQ.Answer.Builder builder = new SpeakingMCQ.Answer.Builder();
            builder.text = this.text;
            builder.checked = this.checked;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            if(other == this) {
                return true;
            } else if(!(other instanceof SpeakingMCQ.Answer)) {
                return false;
            } else {
                SpeakingMCQ.Answer o = (SpeakingMCQ.Answer)other;
                return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.text, o.text) && Internal.equals(this.checked, o.checked);
            }
        }

        public int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.text != null?this.text.hashCode():0);
                result = result * 37 + (this.checked != null?this.checked.hashCode():0);
                this.hashCode = result;
            }

            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            if(this.text != null) {
                builder.append(", text=").append(this.text);
            }

            if(this.checked != null) {
                builder.append(", checked=").append(this.checked);
            }

            return builder.replace(0, 2, "Answer{").append('}').toString();
        }

        private static final class ProtoAdapter_Answer extends ProtoAdapter<SpeakingMCQ.Answer> {
            ProtoAdapter_Answer() {
                super(FieldEncoding.LENGTH_DELIMITED, SpeakingMCQ.Answer.class);
            }

            public int encodedSize(SpeakingMCQ.Answer value) {
                // For example, text="A" with checked=true gives (1+1+1) for the string plus (1 key
                // byte + 1 varint byte) for the boolean, 5 bytes in total before any unknown
                // bytes.
                return (value.text != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.text):0) + (value.checked != null?ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked):0) + value.unknownFields().size();
            }

            public void encode(ProtoWriter writer, SpeakingMCQ.Answer value) throws IOException {
                if(value.text != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
                }

                if(value.checked != null) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
                }

                writer.writeBytes(value.unknownFields());
            }

            public SpeakingMCQ.Answer decode(ProtoReader reader) throws IOException {
                SpeakingMCQ.Answer.Builder builder = new SpeakingMCQ.Answer.Builder();

                long token = reader.beginMessage();
                int tag;
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.text(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            // A repeated tag 2 overwrites, so the last value read wins.
                            builder.checked(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognised tags are kept as raw values so that re-encoding this
                            // Answer preserves them.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }

            /**
             * Keeps text and checked and removes only the unknown fields.
             */
            public SpeakingMCQ.Answer redact(SpeakingMCQ.Answer value) {
                SpeakingMCQ.Answer.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        /**
         * A mutable, chainable holder whose fields may also be set directly; build() leaves any
         * unset field null.
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<SpeakingMCQ.Answer, SpeakingMCQ.Answer.Builder> {
            public String text;
            public Boolean checked;

            public Builder() {
            }

            public SpeakingMCQ.Answer.Builder text(String text) {
                this.text = text;
                return this;
            }

            public SpeakingMCQ.Answer.Builder checked(Boolean checked) {
                this.checked = checked;
                return this;
            }

            public SpeakingMCQ.Answer build() {
                // buildUnknownFields gathers the bytes added through addUnknownField(s) by decode
                // or newBuilder.
                return new SpeakingMCQ.Answer(this.text, this.checked, super.buildUnknownFields());
            }
        }
    }

    /**
     * A mutable holder for the outer message; because build() passes answer through
     * immutableCopyOf, the builder can keep changing after a build without affecting the built
     * message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<SpeakingMCQ, SpeakingMCQ.Builder> {
        public String audio_id;
        public String text;
        public String picture_id;
        public String ref_text;
        public List<SpeakingMCQ.Answer> answer;

        public Builder() {
            // Starts with a mutable empty list because decode appends to it directly.
            this.answer = Internal.newMutableList();
        }

        public SpeakingMCQ.Builder audio_id(String audio_id) {
            this.audio_id = audio_id;
            return this;
        }

        public SpeakingMCQ.Builder text(String text) {
            this.text = text;
            return this;
        }

        public SpeakingMCQ.Builder picture_id(String picture_id) {
            this.picture_id = picture_id;
            return this;
        }

        public SpeakingMCQ.Builder ref_text(String ref_text) {
            this.ref_text = ref_text;
            return this;
        }

        public SpeakingMCQ.Builder answer(List<SpeakingMCQ.Answer> answer) {
            // Rejects a list that contains null elements; the list is then stored as given, and
            // copying happens only when build() runs.
            Internal.checkElementsNotNull(answer);
            this.answer = answer;
            return this;
        }

        public SpeakingMCQ build() {
            return new SpeakingMCQ(this.audio_id, this.text, this.picture_id, this.ref_text, this.answer, super.buildUnknownFields());
        }
    }
}
