/*
 * Defines the protobuf messages for a dictation exercise on the Wire runtime. A Dictation holds a
 * repeated list of DictSentence plus picture and audio ids, and each DictSentence holds an audio
 * id and a repeated list of Stem, a text with a checked flag. Messages do not change once built:
 * edits go through newBuilder(), the Builder's fields or setters, then build(). Each private
 * adapter writes known fields in tag order followed by the kept unknown bytes, decodes by looping
 * over tags until the message ends, and redacts by rebuilding nested elements through their own
 * adapters while dropping unknown fields.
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

public final class Dictation extends Message<Dictation, Dictation.Builder> {
    /**
     * Single codec instance handed to every constructor and used for all encoding, decoding,
     * sizing and redaction of Dictation.
     */
    public static final ProtoAdapter<Dictation> ADAPTER = new DictationAdapter();

    /**
     * Empty-string default for audio_id; neither the constructors nor decode substitute it, so a
     * field absent from the input stays null on the built message.
     */
    public static final String DEFAULT_AUDIO_ID = "";

    public static final String DEFAULT_PICTURE_ID = "";

    private static final long serialVersionUID = 0L;

    /**
     * 图片 id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String picture_id;

    /**
     * 听写句子列表
     */
    @WireField(
            tag = 1,
            adapter = "com.liulishuo.core_course.Dictation$DictSentence#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<DictSentence> dict_sentences;

    /**
     * 音频 id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;

    /**
     * Convenience constructor for a message that carries no unrecognised bytes.
     */
    public Dictation(List<DictSentence> dict_sentences, String picture_id, String audio_id) {
        this(dict_sentences, picture_id, audio_id, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build(); unknownFields keeps tags this code does not recognise so
     * they survive a decode followed by an encode.
     */
    public Dictation(List<DictSentence> dict_sentences, String picture_id, String audio_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is passed through Wire's immutableCopyOf rather than stored as given, so the
        // message field is not the builder's editable list.
        this.dict_sentences = Internal.immutableCopyOf("dict_sentences", dict_sentences);
        this.picture_id = picture_id;
        this.audio_id = audio_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable list through Internal.copyOf because decode and redact add to
        // or rewrite builder.dict_sentences in place.
        builder.dict_sentences = Internal.copyOf("dict_sentences", dict_sentences);
        builder.picture_id = picture_id;
        builder.audio_id = audio_id;
        // Unknown fields move into the builder too, so a rebuild keeps them unless
        // clearUnknownFields is called, as redact does.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Dictation)) return false;
        Dictation o = (Dictation) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognised bytes are unequal; the string ids compare null-safely through
        // Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && dict_sentences.equals(o.dict_sentences)
                && Internal.equals(picture_id, o.picture_id)
                && Internal.equals(audio_id, o.audio_id);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message; 0 means not yet computed, so a
        // message whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Fields fold in with multiplier 37: if unknownFields hashed to 1 and the list to 2,
            // result is 1*37+2 = 39 before the two ids are mixed in.
            result = result * 37 + dict_sentences.hashCode();
            // A null id contributes 0, so null and an unset id hash the same.
            result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
            result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only a non-empty list and non-null ids are printed, each with a leading comma and space.
        if (!dict_sentences.isEmpty()) builder.append(", dict_sentences=").append(dict_sentences);
        if (picture_id != null) builder.append(", picture_id=").append(picture_id);
        if (audio_id != null) builder.append(", audio_id=").append(audio_id);
        // Replaces the first leading comma and space with the type prefix; a message with
        // picture_id p1 alone gives Dictation{picture_id=p1}, and with nothing appended the
        // builder is empty, the end index is clamped to 0 and the result is Dictation{}.
        return builder.replace(0, 2, "Dictation{").append('}').toString();
    }

    /**
     * Mutable staging object with public fields; decode fills it tag by tag and build() turns it
     * into a Dictation.
     */
    public static final class Builder extends Message.Builder<Dictation, Builder> {
        public List<DictSentence> dict_sentences;

        public String picture_id;

        public String audio_id;

        public Builder() {
            // Starts with an empty mutable list so decode can call add for every tag 1 without a
            // null check.
            dict_sentences = Internal.newMutableList();
        }

        /**
         * 音频 id
         */
        public Builder audio_id(String audio_id) {
            this.audio_id = audio_id;
            return this;
        }

        /**
         * 听写句子列表
         */
        public Builder dict_sentences(List<DictSentence> dict_sentences) {
            // Checks the elements, then stores the caller's list object itself, so entries decode
            // added earlier are replaced and later edits to that list before build() reach the
            // message.
            Internal.checkElementsNotNull(dict_sentences);
            this.dict_sentences = dict_sentences;
            return this;
        }

        /**
         * 图片 id
         */
        public Builder picture_id(String picture_id) {
            this.picture_id = picture_id;
            return this;
        }

        @Override
        public Dictation build() {
            // Hands the three values and the accumulated unknown fields to the full constructor.
            return new Dictation(dict_sentences, picture_id, audio_id, super.buildUnknownFields());
        }
    }

    /**
     * 听写
     */
    public static final class DictSentence extends Message<DictSentence, DictSentence.Builder> {
        /**
         * Codec used both for DictSentence alone and for each element of Dictation's repeated tag
         * 1.
         */
        public static final ProtoAdapter<DictSentence> ADAPTER = new DictSentenceAdapter();

        public static final String DEFAULT_AUDIO_ID = "";

        private static final long serialVersionUID = 0L;

        /**
         * 音频 id
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String audio_id;

        /**
         * 句干列表
         */
        @WireField(
                tag = 2,
                adapter = "com.liulishuo.core_course.Dictation$Stem#ADAPTER",
                label = WireField.Label.REPEATED
        )
        public final List<Stem> stems;

        public DictSentence(String audio_id, List<Stem> stems) {
            this(audio_id, stems, ByteString.EMPTY);
        }

        public DictSentence(String audio_id, List<Stem> stems, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.audio_id = audio_id;
            this.stems = Internal.immutableCopyOf("stems", stems);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.audio_id = audio_id;
            // The builder's stems list comes from Internal.copyOf so redact can replace its
            // elements in place.
            builder.stems = Internal.copyOf("stems", stems);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof DictSentence)) return false;
            DictSentence o = (DictSentence) other;
            // Compares unknown bytes, then audio_id null-safely, then the stems lists element by
            // element through Stem.equals.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(audio_id, o.audio_id)
                    && stems.equals(o.stems);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
                // Same 37-multiplier folding as Dictation, with audio_id before stems to match
                // field order.
                result = result * 37 + stems.hashCode();
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (audio_id != null) builder.append(", audio_id=").append(audio_id);
            if (!stems.isEmpty()) builder.append(", stems=").append(stems);
            // With a null audio_id and no stems nothing is appended, so the output is
            // DictSentence{}.
            return builder.replace(0, 2, "DictSentence{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<DictSentence, Builder> {
            public String audio_id;

            public List<Stem> stems;

            public Builder() {
                // Empty list prepared for decode's add on each tag 2.
                stems = Internal.newMutableList();
            }

            /**
             * 音频 id
             */
            public Builder audio_id(String audio_id) {
                this.audio_id = audio_id;
                return this;
            }

            /**
             * 句干列表
             */
            public Builder stems(List<Stem> stems) {
                // Like Dictation's list setter, this stores the given list itself after the
                // element check, replacing any stems added before.
                Internal.checkElementsNotNull(stems);
                this.stems = stems;
                return this;
            }

            @Override
            public DictSentence build() {
                return new DictSentence(audio_id, stems, super.buildUnknownFields());
            }
        }

        private static final class DictSentenceAdapter extends ProtoAdapter<DictSentence> {
            public DictSentenceAdapter() {
                // LENGTH_DELIMITED because a nested message goes on the wire as a length prefix
                // followed by its bytes.
                super(FieldEncoding.LENGTH_DELIMITED, DictSentence.class);
            }

            @Override
            public int encodedSize(DictSentence value) {
                // Must total exactly what encode writes, tag 1 string, every stem under tag 2,
                // then the raw unknown bytes, since an enclosing message uses this size as the
                // length prefix.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
                        + Stem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.stems)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, DictSentence value) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
                // asRepeated writes each stem as its own tag 2 entry, in list order.
                Stem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.stems);
                // Unknown bytes go back out verbatim after the known fields.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public DictSentence decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage must be passed to endMessage to close this nested
                // message and return the reader to the enclosing one.
                long token = reader.beginMessage();
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            // A repeated tag 1 goes through the setter again, so the last value
                            // read wins.
                            builder.audio_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            // Each tag 2 occurrence appends one Stem, keeping wire order.
                            builder.stems.add(Stem.ADAPTER.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire
                            // encoding and kept, so encode writes it back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public DictSentence redact(DictSentence value) {
                Builder builder = value.newBuilder();
                // Each stem is replaced by its redacted form before this level's unknown fields
                // are dropped; audio_id is kept.
                Internal.redactElements(builder.stems, Stem.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * 句干
     */
    public static final class Stem extends Message<Stem, Stem.Builder> {
        public static final ProtoAdapter<Stem> ADAPTER = new StemAdapter();

        /**
         * Default for checked; build() and decode do not apply it, so an unset flag stays null
         * rather than false.
         */
        public static final Boolean DEFAULT_CHECKED = false;

        public static final String DEFAULT_TEXT = "";

        /**
         * Message is serializable, and this fixes the stream identifier for Stem.
         */
        private static final long serialVersionUID = 0L;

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

        public Stem(String text, Boolean checked) {
            this(text, checked, ByteString.EMPTY);
        }

        public Stem(String text, Boolean checked, ByteString unknownFields) {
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
            if (!(other instanceof Stem)) return false;
            Stem o = (Stem) other;
            // Equal only when unknown bytes, text and checked all match, with null compared
            // safely.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(text, o.text)
                    && Internal.equals(checked, o.checked);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (text != null ? text.hashCode() : 0);
                // Boolean.hashCode differs for true and false, and a null flag adds 0.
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
            // A stem with text hi and checked true prints as Stem{text=hi, checked=true}.
            return builder.replace(0, 2, "Stem{").append('}').toString();
        }

        /**
         * No constructor is needed because Stem has no list fields to initialise.
         */
        public static final class Builder extends Message.Builder<Stem, Builder> {
            public Boolean checked;

            public String text;

            public Builder text(String text) {
                this.text = text;
                return this;
            }

            public Builder checked(Boolean checked) {
                this.checked = checked;
                return this;
            }

            @Override
            public Stem build() {
                return new Stem(text, checked, super.buildUnknownFields());
            }
        }

        private static final class StemAdapter extends ProtoAdapter<Stem> {
            public StemAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, Stem.class);
            }

            @Override
            public int encodedSize(Stem value) {
                // Sum of the tag 1 string size, the tag 2 bool size and the unknown bytes,
                // matching encode's output.
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
                        + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Stem value) throws IOException {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Stem decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.text(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            // BOOL reads the field as a varint; as with text, a later occurrence
                            // overwrites an earlier one.
                            builder.checked(ProtoAdapter.BOOL.decode(reader));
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
            public Stem redact(Stem value) {
                Builder builder = value.newBuilder();
                // Stem has no nested messages, so redaction only strips unknown fields.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    private static final class DictationAdapter extends ProtoAdapter<Dictation> {
        public DictationAdapter() {
            // Length-delimited for the same reason as the nested adapters: a Dictation can be
            // embedded with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, Dictation.class);
        }

        @Override
        public int encodedSize(Dictation value) {
            // Has to agree byte for byte with encode: every sentence under tag 1, then tags 2 and
            // 3, then unknown bytes.
            return DictSentence.ADAPTER.asRepeated().encodedSizeWithTag(1, value.dict_sentences)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.picture_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Dictation value) throws IOException {
            // Writes tags 1, 2, 3 in order; decode accepts them in any order because it dispatches
            // on each tag read.
            DictSentence.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.dict_sentences);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.picture_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Dictation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each tag 1 decodes a whole nested DictSentence through its adapter and
                        // appends it.
                        builder.dict_sentences.add(DictSentence.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Repeated tag 2 or 3 entries overwrite earlier ones, so the last id read
                        // is kept.
                        builder.picture_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.audio_id(ProtoAdapter.STRING.decode(reader));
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
        public Dictation redact(Dictation value) {
            Builder builder = value.newBuilder();
            // Redacting each sentence also redacts its stems, so unknown fields are removed at all
            // three levels while both ids stay.
            Internal.redactElements(builder.dict_sentences, DictSentence.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
