/*
 * Defines a protobuf message with the Wire runtime: a word string, a boolean flag, repeated
 * Definition and Phonetic messages and a uint64 id, plus the two nested message types. Each
 * message class keeps final fields, turns repeated lists into immutable copies in its constructor,
 * and has a mutable Builder used both by callers and by decoding. Each class also has a private
 * adapter, exposed as ADAPTER, that sizes, writes, reads and redacts it. PBGlossary's adapter
 * calls the Definition and Phonetic adapters for its lists, and those call the PBPicture and
 * PBAudio adapters in turn. Fields with tags a class does not declare are kept as raw
 * unknown-field bytes through decode and encode.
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
 * Instances cannot be changed after construction: fields are final and lists are unmodifiable
 * copies. To change one, call newBuilder(), edit the builder, then call build().
 */
public final class PBGlossary extends Message<PBGlossary, PBGlossary.Builder> {
    public static final ProtoAdapter<PBGlossary> ADAPTER = new GlossaryAdapter();

    public static final Long DEFAULT_ID = 0L;

    public static final Boolean DEFAULT_KEYWORDP = false;

    public static final String DEFAULT_WORD = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tag 6, carried as uint64 in a signed Long, so wire values above Long.MAX_VALUE read back
     * here as negative numbers. Null means the field was absent.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean keywordp;

    /**
     * Tag 1, although it is declared third. Only the tag numbers tie a field to the wire, not the
     * order of declaration.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String word;

    /**
     * Repeated tag 3: each tag-3 record in the input adds one Definition, in input order. After
     * construction this list is never null.
     */
    @WireField(
            tag = 3,
            adapter = "com.liulishuo.core_course.PBGlossary$Definition#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Definition> definitions;

    @WireField(
            tag = 4,
            adapter = "com.liulishuo.core_course.PBGlossary$Phonetic#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Phonetic> phonetics;

    /**
     * Convenience form for a message with no unknown fields; it passes ByteString.EMPTY.
     */
    public PBGlossary(String word, Boolean keywordp, List<Definition> definitions,
                      List<Phonetic> phonetics, Long id) {
        this(word, keywordp, definitions, phonetics, id, ByteString.EMPTY);
    }

    public PBGlossary(String word, Boolean keywordp, List<Definition> definitions,
                      List<Phonetic> phonetics, Long id, ByteString unknownFields) {
        // The superclass keeps the unknown-field bytes, which the adapter's encode writes back
        // after the known fields.
        super(ADAPTER, unknownFields);
        this.word = word;
        this.keywordp = keywordp;
        // The immutable copy means a builder that still holds and edits its list cannot change
        // this message later. A null list is rejected here with a NullPointerException.
        this.definitions = Internal.immutableCopyOf("definitions", definitions);
        this.phonetics = Internal.immutableCopyOf("phonetics", phonetics);
        this.id = id;
    }

    @Override
    public Builder newBuilder() {
        // Every field is copied back, unknown fields included, so calling build() on an unchanged
        // builder gives a message equal to this one.
        Builder builder = new Builder();
        builder.word = word;
        builder.keywordp = keywordp;
        // The builder gets its own mutable list, so appends or in-place redaction on the builder
        // leave this message's list as it is.
        builder.definitions = Internal.copyOf("definitions", definitions);
        builder.phonetics = Internal.copyOf("phonetics", phonetics);
        builder.id = id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PBGlossary)) return false;
        PBGlossary o = (PBGlossary) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognised tags are unequal. Scalars use the null-safe Internal.equals.
        // Lists are compared directly because the constructor never leaves them null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(word, o.word)
                && Internal.equals(keywordp, o.keywordp)
                && definitions.equals(o.definitions)
                && phonetics.equals(o.phonetics)
                && Internal.equals(id, o.id);
    }

    @Override
    public int hashCode() {
        // The superclass field caches the hash, and 0 means not yet computed. A message whose real
        // hash is 0 recomputes it on each call, which gives the same answer because the fields are
        // final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, or 0 for null, and int
            // overflow just wraps. For example, a running result of 2 and a word hash of 5 give 2
            // * 37 + 5 = 79.
            result = result * 37 + (word != null ? word.hashCode() : 0);
            result = result * 37 + (keywordp != null ? keywordp.hashCode() : 0);
            result = result * 37 + definitions.hashCode();
            result = result * 37 + phonetics.hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field appends ", name=value", so the text starts with an extra ", " that
        // the return line removes.
        if (word != null) builder.append(", word=").append(word);
        if (keywordp != null) builder.append(", keywordp=").append(keywordp);
        // Lists print only when non-empty, because an empty list and an absent repeated field look
        // the same.
        if (!definitions.isEmpty()) builder.append(", definitions=").append(definitions);
        if (!phonetics.isEmpty()) builder.append(", phonetics=").append(phonetics);
        if (id != null) builder.append(", id=").append(id);
        // replace(0, 2, ...) swaps the leading comma and space for the class prefix. With only
        // word "cat" set, ", word=cat" becomes "PBGlossary{word=cat}". With nothing set the text
        // is empty, replace clamps its end to the length 0, and the result is "PBGlossary{}".
        return builder.replace(0, 2, "PBGlossary{").append('}').toString();
    }

    /**
     * Fields are public and can be set directly or through the chained setters. build() does not
     * consume the builder, so it can be edited and built again.
     */
    public static final class Builder extends Message.Builder<PBGlossary, Builder> {
        public Long id;

        public Boolean keywordp;

        public String word;

        public List<Definition> definitions;

        public List<Phonetic> phonetics;

        /**
         * Lists start empty and mutable so decode can call add() on them directly. If a caller
         * assigns null to the public field, build() fails in the constructor's copy.
         */
        public Builder() {
            definitions = Internal.newMutableList();
            phonetics = Internal.newMutableList();
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder keywordp(Boolean keywordp) {
            this.keywordp = keywordp;
            return this;
        }

        public Builder word(String word) {
            this.word = word;
            return this;
        }

        /**
         * Rejects a null list or null element up front, then stores the caller's list itself
         * rather than a copy. Edits the caller makes before build() still show up, because build()
         * takes the immutable copy.
         */
        public Builder definitions(List<Definition> definitions) {
            Internal.checkElementsNotNull(definitions);
            this.definitions = definitions;
            return this;
        }

        public Builder phonetics(List<Phonetic> phonetics) {
            Internal.checkElementsNotNull(phonetics);
            this.phonetics = phonetics;
            return this;
        }

        @Override
        public PBGlossary build() {
            // Passes the unknown-field bytes gathered by addUnknownField calls. The constructor
            // copies the lists, so this builder's lists stay usable afterwards.
            return new PBGlossary(word, keywordp, definitions, phonetics, id, super.buildUnknownFields());
        }
    }

    /**
     * encodedSize and encode must visit the same fields with the same tags. The computed size is
     * written as the length prefix when a PBGlossary is embedded in another message.
     */
    private static final class GlossaryAdapter extends ProtoAdapter<PBGlossary> {
        public GlossaryAdapter() {
            // LENGTH_DELIMITED because a message is embedded in its parent as a length-prefixed
            // block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PBGlossary.class);
        }

        @Override
        public int encodedSize(PBGlossary value) {
            // A null scalar or an empty list adds 0. Each list element adds its own tag, length
            // prefix and body. Unknown-field bytes count at their raw size because encode copies
            // them unchanged.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.word)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.keywordp)
                    + Definition.ADAPTER.asRepeated().encodedSizeWithTag(3, value.definitions)
                    + Phonetic.ADAPTER.asRepeated().encodedSizeWithTag(4, value.phonetics)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PBGlossary value) throws IOException {
            // Fields are written in this fixed order, then the unknown-field bytes. A null field
            // or empty list writes nothing, so an absent field stays absent after a round trip.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.word);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.keywordp);
            Definition.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.definitions);
            Phonetic.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.phonetics);
            // Tag 5 has no field in this message. Tag-5 data in the input therefore lands in the
            // unknown fields and is written back by the next line.
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PBGlossary decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage. Until then nextTag
            // returns -1 at this message's end, so a nested decode stops at its own boundary.
            long token = reader.beginMessage();
            // Fields may arrive in any order and more than once. A repeated singular tag
            // overwrites the earlier value through its setter, while tags 3 and 4 append one
            // element each time.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.word(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.keywordp(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        // Appends straight to the builder's list without the setter's null check.
                        // Each element comes from a build() call, so none is null.
                        builder.definitions.add(Definition.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.phonetics.add(Phonetic.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.id(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // For an unrecognised tag, the code peeks at the wire type, reads the raw
                        // value with the matching basic adapter, and keeps it so re-encoding
                        // preserves it. For example, a varint under tag 9 is read as a Long and
                        // stored with tag 9 and VARINT encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Pairs with beginMessage and restores the enclosing read limit before the builder is
            // frozen.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PBGlossary redact(PBGlossary value) {
            // Works on a builder copy so the given message is not changed. word, keywordp and id
            // are copied unchanged.
            Builder builder = value.newBuilder();
            // Each nested element is replaced in place with its adapter's redacted form. This
            // happens in the builder's own list, so the original message's lists are untouched.
            Internal.redactElements(builder.definitions, Definition.ADAPTER);
            Internal.redactElements(builder.phonetics, Phonetic.ADAPTER);
            // The redacted copy carries no unknown fields, so it encodes without them.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Holds a uint64 id, an enum, four strings, three uint32 numbers and four repeated lists. It
     * is built, compared, printed and encoded the same way as PBGlossary.
     */
    public static final class Definition extends Message<Definition, Definition.Builder> {
        public static final ProtoAdapter<Definition> ADAPTER = new DefinitionAdapter();

        public static final Long DEFAULT_ID = 0L;

        public static final String DEFAULT_LEVEL_ID = "";

        public static final Integer DEFAULT_LEVEL_ORDER = 0;

        public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;

        public static final String DEFAULT_PART_OF_SPEECH = "";

        public static final String DEFAULT_UNIT_ID = "";

        public static final Integer DEFAULT_UNIT_ORDER = 0;

        public static final String DEFAULT_VARIATION_ID = "";

        public static final Integer DEFAULT_VARIATION_ORDER = 0;

        private static final long serialVersionUID = 0L;

        /**
         * Tag 14 although it is declared first. encode and encodedSize also handle it first, and
         * field order on the wire does not affect decoding.
         */
        @WireField(
                tag = 14,
                adapter = "com.squareup.wire.ProtoAdapter#UINT64"
        )
        public final Long id;

        /**
         * Enum on tag 2. An input number with no matching SessionKind.Enum constant is not stored
         * here; decode keeps it as an unknown varint field.
         */
        @WireField(
                tag = 2,
                adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER"
        )
        public final SessionKind.Enum lesson_kind;

        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String level_id;

        @WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String unit_id;

        @WireField(
                tag = 5,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String variation_id;

        /**
         * uint32 in a signed Integer, so wire values above Integer.MAX_VALUE read back as
         * negative. unit_order and variation_order behave the same way.
         */
        @WireField(
                tag = 6,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer level_order;

        @WireField(
                tag = 7,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer unit_order;

        @WireField(
                tag = 8,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer variation_order;

        @WireField(
                tag = 9,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String part_of_speech;

        /**
         * Each tag-10 record adds one string, in input order. Strings are not packed, so every
         * entry carries its own tag.
         */
        @WireField(
                tag = 10,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.REPEATED
        )
        public final List<String> explanations;

        @WireField(
                tag = 11,
                adapter = "com.liulishuo.core_course.PBPicture#ADAPTER",
                label = WireField.Label.REPEATED
        )
        public final List<PBPicture> pictures;

        @WireField(
                tag = 12,
                adapter = "com.liulishuo.core_course.PBAudio#ADAPTER",
                label = WireField.Label.REPEATED
        )
        public final List<PBAudio> audios;

        @WireField(
                tag = 13,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.REPEATED
        )
        public final List<String> tips;

        public Definition(Long id, SessionKind.Enum lesson_kind, String level_id, String unit_id,
                          String variation_id, Integer level_order, Integer unit_order,
                          Integer variation_order, String part_of_speech, List<String> explanations,
                          List<PBPicture> pictures, List<PBAudio> audios, List<String> tips) {
            this(id, lesson_kind, level_id, unit_id, variation_id, level_order, unit_order,
                    variation_order, part_of_speech, explanations, pictures, audios, tips, ByteString.EMPTY);
        }

        public Definition(Long id, SessionKind.Enum lesson_kind, String level_id, String unit_id,
                          String variation_id, Integer level_order, Integer unit_order,
                          Integer variation_order, String part_of_speech, List<String> explanations,
                          List<PBPicture> pictures, List<PBAudio> audios, List<String> tips,
                          ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.id = id;
            this.lesson_kind = lesson_kind;
            this.level_id = level_id;
            this.unit_id = unit_id;
            this.variation_id = variation_id;
            this.level_order = level_order;
            this.unit_order = unit_order;
            this.variation_order = variation_order;
            this.part_of_speech = part_of_speech;
            // All four lists become immutable copies. pictures and audios hold nested messages,
            // which redact later rewrites one by one.
            this.explanations = Internal.immutableCopyOf("explanations", explanations);
            this.pictures = Internal.immutableCopyOf("pictures", pictures);
            this.audios = Internal.immutableCopyOf("audios", audios);
            this.tips = Internal.immutableCopyOf("tips", tips);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.id = id;
            builder.lesson_kind = lesson_kind;
            builder.level_id = level_id;
            builder.unit_id = unit_id;
            builder.variation_id = variation_id;
            builder.level_order = level_order;
            builder.unit_order = unit_order;
            builder.variation_order = variation_order;
            builder.part_of_speech = part_of_speech;
            builder.explanations = Internal.copyOf("explanations", explanations);
            builder.pictures = Internal.copyOf("pictures", pictures);
            builder.audios = Internal.copyOf("audios", audios);
            builder.tips = Internal.copyOf("tips", tips);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Definition)) return false;
            Definition o = (Definition) other;
            // Unknown fields are compared first. A Definition decoded with an unmapped lesson_kind
            // number therefore differs from one that has a null lesson_kind and no unknown fields.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(id, o.id)
                    && Internal.equals(lesson_kind, o.lesson_kind)
                    && Internal.equals(level_id, o.level_id)
                    && Internal.equals(unit_id, o.unit_id)
                    && Internal.equals(variation_id, o.variation_id)
                    && Internal.equals(level_order, o.level_order)
                    && Internal.equals(unit_order, o.unit_order)
                    && Internal.equals(variation_order, o.variation_order)
                    && Internal.equals(part_of_speech, o.part_of_speech)
                    && explanations.equals(o.explanations)
                    && pictures.equals(o.pictures)
                    && audios.equals(o.audios)
                    && tips.equals(o.tips);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Uses the same cached 37-multiplier scheme as PBGlossary over all thirteen fields
                // in declaration order. Reordering these steps changes hash values but not
                // equality.
                result = unknownFields().hashCode();
                result = result * 37 + (id != null ? id.hashCode() : 0);
                result = result * 37 + (lesson_kind != null ? lesson_kind.hashCode() : 0);
                result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
                result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
                result = result * 37 + (variation_id != null ? variation_id.hashCode() : 0);
                result = result * 37 + (level_order != null ? level_order.hashCode() : 0);
                result = result * 37 + (unit_order != null ? unit_order.hashCode() : 0);
                result = result * 37 + (variation_order != null ? variation_order.hashCode() : 0);
                result = result * 37 + (part_of_speech != null ? part_of_speech.hashCode() : 0);
                result = result * 37 + explanations.hashCode();
                result = result * 37 + pictures.hashCode();
                result = result * 37 + audios.hashCode();
                result = result * 37 + tips.hashCode();
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (id != null) builder.append(", id=").append(id);
            if (lesson_kind != null) builder.append(", lesson_kind=").append(lesson_kind);
            if (level_id != null) builder.append(", level_id=").append(level_id);
            if (unit_id != null) builder.append(", unit_id=").append(unit_id);
            if (variation_id != null) builder.append(", variation_id=").append(variation_id);
            if (level_order != null) builder.append(", level_order=").append(level_order);
            if (unit_order != null) builder.append(", unit_order=").append(unit_order);
            if (variation_order != null) builder.append(", variation_order=").append(variation_order);
            if (part_of_speech != null) builder.append(", part_of_speech=").append(part_of_speech);
            if (!explanations.isEmpty()) builder.append(", explanations=").append(explanations);
            if (!pictures.isEmpty()) builder.append(", pictures=").append(pictures);
            if (!audios.isEmpty()) builder.append(", audios=").append(audios);
            if (!tips.isEmpty()) builder.append(", tips=").append(tips);
            // The leading ", " of the first present field becomes "Definition{". With only
            // unit_order 3 set, the text is "Definition{unit_order=3}".
            return builder.replace(0, 2, "Definition{").append('}').toString();
        }

        /**
         * Scalar setters accept null, which leaves that field absent. List setters check for nulls
         * and keep the caller's list until build() copies it.
         */
        public static final class Builder extends Message.Builder<Definition, Builder> {
            public Long id;

            public SessionKind.Enum lesson_kind;

            public String level_id;

            public String unit_id;

            public String variation_id;

            public Integer level_order;

            public Integer unit_order;

            public Integer variation_order;

            public String part_of_speech;

            public List<String> explanations;

            public List<PBPicture> pictures;

            public List<PBAudio> audios;

            public List<String> tips;

            /**
             * All four lists start empty so decode can append and build() receives non-null lists.
             */
            public Builder() {
                explanations = Internal.newMutableList();
                pictures = Internal.newMutableList();
                audios = Internal.newMutableList();
                tips = Internal.newMutableList();
            }

            public Builder id(Long id) {
                this.id = id;
                return this;
            }

            public Builder lesson_kind(SessionKind.Enum lesson_kind) {
                this.lesson_kind = lesson_kind;
                return this;
            }

            public Builder level_id(String level_id) {
                this.level_id = level_id;
                return this;
            }

            public Builder unit_id(String unit_id) {
                this.unit_id = unit_id;
                return this;
            }

            public Builder variation_id(String variation_id) {
                this.variation_id = variation_id;
                return this;
            }

            public Builder level_order(Integer level_order) {
                this.level_order = level_order;
                return this;
            }

            public Builder unit_order(Integer unit_order) {
                this.unit_order = unit_order;
                return this;
            }

            public Builder variation_order(Integer variation_order) {
                this.variation_order = variation_order;
                return this;
            }

            public Builder part_of_speech(String part_of_speech) {
                this.part_of_speech = part_of_speech;
                return this;
            }

            public Builder explanations(List<String> explanations) {
                Internal.checkElementsNotNull(explanations);
                this.explanations = explanations;
                return this;
            }

            public Builder pictures(List<PBPicture> pictures) {
                Internal.checkElementsNotNull(pictures);
                this.pictures = pictures;
                return this;
            }

            public Builder audios(List<PBAudio> audios) {
                Internal.checkElementsNotNull(audios);
                this.audios = audios;
                return this;
            }

            public Builder tips(List<String> tips) {
                Internal.checkElementsNotNull(tips);
                this.tips = tips;
                return this;
            }

            @Override
            public Definition build() {
                return new Definition(id, lesson_kind, level_id, unit_id, variation_id, level_order, unit_order, variation_order, part_of_speech, explanations, pictures, audios, tips, super.buildUnknownFields());
            }
        }

        private static final class DefinitionAdapter extends ProtoAdapter<Definition> {
            public DefinitionAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, Definition.class);
            }

            @Override
            public int encodedSize(Definition value) {
                // Must count exactly what encode writes, tag for tag. Changing one method without
                // the other would give a wrong length prefix when a Definition is nested in a
                // PBGlossary.
                return ProtoAdapter.UINT64.encodedSizeWithTag(14, value.id)
                        + SessionKind.Enum.ADAPTER.encodedSizeWithTag(2, value.lesson_kind)
                        + ProtoAdapter.STRING.encodedSizeWithTag(3, value.level_id)
                        + ProtoAdapter.STRING.encodedSizeWithTag(4, value.unit_id)
                        + ProtoAdapter.STRING.encodedSizeWithTag(5, value.variation_id)
                        + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.level_order)
                        + ProtoAdapter.UINT32.encodedSizeWithTag(7, value.unit_order)
                        + ProtoAdapter.UINT32.encodedSizeWithTag(8, value.variation_order)
                        + ProtoAdapter.STRING.encodedSizeWithTag(9, value.part_of_speech)
                        + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(10, value.explanations)
                        + PBPicture.ADAPTER.asRepeated().encodedSizeWithTag(11, value.pictures)
                        + PBAudio.ADAPTER.asRepeated().encodedSizeWithTag(12, value.audios)
                        + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(13, value.tips)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Definition value) throws IOException {
                // id goes first under tag 14, then tags 2 to 13 in order, then unknown fields. The
                // unknown fields include any lesson_kind number decode could not map.
                ProtoAdapter.UINT64.encodeWithTag(writer, 14, value.id);
                SessionKind.Enum.ADAPTER.encodeWithTag(writer, 2, value.lesson_kind);
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.level_id);
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.unit_id);
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.variation_id);
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.level_order);
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.unit_order);
                ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.variation_order);
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.part_of_speech);
                // Each element is written as its own tag-10 record, and an empty list writes
                // nothing.
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.explanations);
                PBPicture.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.pictures);
                PBAudio.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.audios);
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.tips);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Definition decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 14:
                            builder.id(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            // When the number has no constant, lesson_kind keeps what it held
                            // before: null, or the value from an earlier tag-2 record. For
                            // example, a wire value of 99 with no matching constant is stored as
                            // unknown field (2, VARINT, 99L).
                            try {
                                builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // Unknown enum values are kept as varint unknown fields.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 3:
                            builder.level_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.unit_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.variation_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.level_order(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 7:
                            builder.unit_order(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 8:
                            builder.variation_order(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 9:
                            builder.part_of_speech(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            // Appends rather than replaces, so several tag-10 records give several
                            // explanations in input order.
                            builder.explanations.add(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 11:
                            builder.pictures.add(PBPicture.ADAPTER.decode(reader));
                            break;
                        case 12:
                            builder.audios.add(PBAudio.ADAPTER.decode(reader));
                            break;
                        case 13:
                            builder.tips.add(ProtoAdapter.STRING.decode(reader));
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
            public Definition redact(Definition value) {
                // Strings, numbers, the enum and the explanations and tips lists pass through
                // unchanged. Only the nested picture and audio messages are redacted.
                Builder builder = value.newBuilder();
                Internal.redactElements(builder.pictures, PBPicture.ADAPTER);
                Internal.redactElements(builder.audios, PBAudio.ADAPTER);
                // This also drops any unmapped lesson_kind number that decode kept as an unknown
                // field.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Holds a uint64 id, three strings and one optional PBAudio. It has no repeated fields, so
     * neither the constructor nor the builder sets up lists.
     */
    public static final class Phonetic extends Message<Phonetic, Phonetic.Builder> {
        public static final ProtoAdapter<Phonetic> ADAPTER = new PhoneticAdapter();

        public static final Long DEFAULT_ID = 0L;

        public static final String DEFAULT_LOCALE = "";

        public static final String DEFAULT_PART_OF_SPEECH = "";

        public static final String DEFAULT_TEXT = "";

        private static final long serialVersionUID = 0L;

        @WireField(
                tag = 6,
                adapter = "com.squareup.wire.ProtoAdapter#UINT64"
        )
        public final Long id;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String text;

        /**
         * Singular nested message on tag 3, sent as a length-prefixed block and null when absent.
         * If the input holds tag 3 twice, decode keeps the last one through the setter.
         */
        @WireField(
                tag = 3,
                adapter = "com.liulishuo.core_course.PBAudio#ADAPTER"
        )
        public final PBAudio audio;

        @WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String locale;

        @WireField(
                tag = 5,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String part_of_speech;

        public Phonetic(Long id, String text, PBAudio audio, String locale, String part_of_speech) {
            this(id, text, audio, locale, part_of_speech, ByteString.EMPTY);
        }

        public Phonetic(Long id, String text, PBAudio audio, String locale, String part_of_speech,
                        ByteString unknownFields) {
            // No list copying is needed here; every field is stored as given.
            super(ADAPTER, unknownFields);
            this.id = id;
            this.text = text;
            this.audio = audio;
            this.locale = locale;
            this.part_of_speech = part_of_speech;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.id = id;
            builder.text = text;
            builder.audio = audio;
            builder.locale = locale;
            builder.part_of_speech = part_of_speech;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Phonetic)) return false;
            Phonetic o = (Phonetic) other;
            // audio goes through the null-safe Internal.equals, which compares two present audios
            // with PBAudio's equals.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(id, o.id)
                    && Internal.equals(text, o.text)
                    && Internal.equals(audio, o.audio)
                    && Internal.equals(locale, o.locale)
                    && Internal.equals(part_of_speech, o.part_of_speech);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (id != null ? id.hashCode() : 0);
                result = result * 37 + (text != null ? text.hashCode() : 0);
                result = result * 37 + (audio != null ? audio.hashCode() : 0);
                result = result * 37 + (locale != null ? locale.hashCode() : 0);
                result = result * 37 + (part_of_speech != null ? part_of_speech.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (id != null) builder.append(", id=").append(id);
            if (text != null) builder.append(", text=").append(text);
            if (audio != null) builder.append(", audio=").append(audio);
            if (locale != null) builder.append(", locale=").append(locale);
            if (part_of_speech != null)
                builder.append(", part_of_speech=").append(part_of_speech);
            // With only text "x" set, the result is "Phonetic{text=x}". A present audio prints
            // through its own toString.
            return builder.replace(0, 2, "Phonetic{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<Phonetic, Builder> {
            public Long id;

            public String text;

            public PBAudio audio;

            public String locale;

            public String part_of_speech;

            /**
             * Every field starts null, meaning absent.
             */
            public Builder() {
            }

            public Builder id(Long id) {
                this.id = id;
                return this;
            }

            public Builder text(String text) {
                this.text = text;
                return this;
            }

            public Builder audio(PBAudio audio) {
                this.audio = audio;
                return this;
            }

            public Builder locale(String locale) {
                this.locale = locale;
                return this;
            }

            public Builder part_of_speech(String part_of_speech) {
                this.part_of_speech = part_of_speech;
                return this;
            }

            @Override
            public Phonetic build() {
                return new Phonetic(id, text, audio, locale, part_of_speech, super.buildUnknownFields());
            }
        }

        private static final class PhoneticAdapter extends ProtoAdapter<Phonetic> {
            public PhoneticAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, Phonetic.class);
            }

            @Override
            public int encodedSize(Phonetic value) {
                // The audio term covers the tag, the length prefix and the nested audio's encoded
                // size; a null audio adds 0.
                return ProtoAdapter.UINT64.encodedSizeWithTag(6, value.id)
                        + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
                        + PBAudio.ADAPTER.encodedSizeWithTag(3, value.audio)
                        + ProtoAdapter.STRING.encodedSizeWithTag(4, value.locale)
                        + ProtoAdapter.STRING.encodedSizeWithTag(5, value.part_of_speech)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Phonetic value) throws IOException {
                // id goes first under tag 6, then tags 2 to 5. Tag 1 has no field here, so tag-1
                // data from the input travels in the unknown fields.
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.id);
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
                PBAudio.ADAPTER.encodeWithTag(writer, 3, value.audio);
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.locale);
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.part_of_speech);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Phonetic decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 6:
                            builder.id(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.text(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            // The nested decode runs its own beginMessage/endMessage pair. It
                            // reads only the audio's bytes and leaves the reader at the next
                            // Phonetic field.
                            builder.audio(PBAudio.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.locale(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.part_of_speech(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are kept raw, as in PBGlossary, so encode writes
                            // them back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Phonetic redact(Phonetic value) {
                Builder builder = value.newBuilder();
                // The null check comes first because audio is optional. The redacted form replaces
                // only the builder's reference, so the original Phonetic keeps its audio.
                if (builder.audio != null) builder.audio = PBAudio.ADAPTER.redact(builder.audio);
                // The redacted copy drops unknown fields, matching the other two adapters.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
