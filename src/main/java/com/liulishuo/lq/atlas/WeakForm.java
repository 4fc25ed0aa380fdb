/*
 * Defines an immutable protocol-buffer message with an enum field (number 1), three UTF-8 string
 * fields (4, 5 and 6) and an optional nested ConsecutiveWeakForm message (7), plus its Kind enum
 * and mutable Builder. Bytes become a message through PARSER, which runs the private stream
 * constructor; values set by hand flow through Builder and are copied into a new instance by
 * buildPartial. writeTo and getSerializedSize skip fields holding their default value and then
 * append any unknown fields kept from parsing. String fields hold either a String or a ByteString
 * and switch form lazily on access, while the serialized size and hash code are computed once and
 * cached.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.AbstractMessage;
import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.Internal;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class WeakForm extends GeneratedMessageV3 implements WeakFormOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstance; toBuilder checks identity against it so
     * new builders start without a merge.
     */
    private static final WeakForm DEFAULT_INSTANCE = new WeakForm();
    public static final int KIND_FIELD_NUMBER = 1;
    public static final int KIND_CN_FIELD_NUMBER = 4;
    public static final int WORD_FIELD_NUMBER = 5;
    public static final int WORD_CN_FIELD_NUMBER = 6;
    public static final int CONSECUTIVE_WEAK_FORM_FIELD_NUMBER = 7;
    /**
     * parsePartialFrom does no initialization check; the inherited parseFrom overloads add that
     * check on top of it.
     */
    private static final Parser<WeakForm> PARSER = new AbstractParser<WeakForm>() {
        @Override
        public WeakForm parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new WeakForm(input, extensionRegistry);
        }
    };
    private static final long serialVersionUID = 0;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Raw wire number of the enum, kept as an int so numbers outside Kind survive a parse and are
     * written back unchanged.
     */
    private int kind_;
    /**
     * Holds a String or a ByteString; the getters below swap in whichever form was last asked for,
     * and volatile makes that swap visible to other threads.
     */
    private volatile Object kindCn_;
    private volatile Object word_;
    private volatile Object wordCn_;
    /**
     * Null means the field was never set; getConsecutiveWeakForm substitutes the nested default
     * instance.
     */
    private ConsecutiveWeakForm consecutiveWeakForm_;

    /**
     * Used by buildPartial, which assigns the field values right after this call; unknown fields
     * come from the builder through the superclass.
     */
    private WeakForm(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Starts from proto3 defaults: kind 0 and empty strings. The stream constructor calls this
     * first so any field absent from the input keeps these values.
     */
    private WeakForm() {
        this.memoizedIsInitialized = -1;
        this.kind_ = 0;
        this.kindCn_ = "";
        this.word_ = "";
        this.wordCn_ = "";
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new WeakForm();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField reports an end-group tag.
     * Each tag is field number shifted left by 3 plus wire type: 8 is field 1 as a varint, and 34,
     * 42, 50 and 58 are fields 4 to 7 as length-delimited data (for example 5 << 3 | 2 = 42).
     */
    private WeakForm(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with a NullPointerException before any input is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.kind_ = input.readEnum();
                        } else if (tag == 34) {
                            this.kindCn_ = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            this.word_ = input.readStringRequireUtf8();
                        } else if (tag == 50) {
                            this.wordCn_ = input.readStringRequireUtf8();
                        } else if (tag == 58) {
                            // If field 7 appears more than once in the input, the later copy is
                            // merged into the earlier one rather than replacing it.
                            ConsecutiveWeakForm.Builder subBuilder = null;
                            if (this.consecutiveWeakForm_ != null) {
                                subBuilder = this.consecutiveWeakForm_.toBuilder();
                            }
                            this.consecutiveWeakForm_ = input.readMessage(ConsecutiveWeakForm.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.consecutiveWeakForm_);
                                this.consecutiveWeakForm_ = subBuilder.buildPartial();
                            }
                        } else if (!parseUnknownField(input, unknownFieldSetBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this half-filled message lets callers such as Builder.mergeFrom
                    // keep whatever fields were read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                this.unknownFields = unknownFieldSetBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        this.unknownFields = unknownFieldSetBuilder.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AtlasProto.consecutiveWeakFormDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AtlasProto.consecutiveWeakFormAccessorTable.ensureFieldAccessorsInitialized(WeakForm.class, Builder.class);
    }

    /**
     * Returns the raw number, including numbers that getKind would report as UNRECOGNIZED.
     */
    public int getKindValue() {
        return this.kind_;
    }

    /**
     * forNumber returns null for numbers it does not list, for example 42, and that null is mapped
     * to UNRECOGNIZED here.
     */
    public Kind getKind() {
        Kind result = Kind.valueOf(this.kind_);
        return result == null ? Kind.UNRECOGNIZED : result;
    }

    /**
     * If the field still holds the ByteString read from the wire, it is decoded once and the
     * String is cached in its place.
     */
    public String getKindCn() {
        Object ref = this.kindCn_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.kindCn_ = s;
        return s;
    }

    /**
     * The reverse of getKindCn: a String is encoded to UTF-8 once and the ByteString is cached,
     * which writeTo and getSerializedSize rely on through their emptiness checks.
     */
    public ByteString getKindCnBytes() {
        Object ref = this.kindCn_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.kindCn_ = b;
        return b;
    }

    public String getWord() {
        Object ref = this.word_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.word_ = s;
        return s;
    }

    public ByteString getWordBytes() {
        Object ref = this.word_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.word_ = b;
        return b;
    }

    public String getWordCn() {
        Object ref = this.wordCn_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.wordCn_ = s;
        return s;
    }

    public ByteString getWordCnBytes() {
        Object ref = this.wordCn_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.wordCn_ = b;
        return b;
    }

    public boolean hasConsecutiveWeakForm() {
        return this.consecutiveWeakForm_ != null;
    }

    /**
     * Never returns null; an unset field yields the nested default instance, so use
     * hasConsecutiveWeakForm to tell unset from empty.
     */
    public ConsecutiveWeakForm getConsecutiveWeakForm() {
        ConsecutiveWeakForm consecutiveWeakForm = this.consecutiveWeakForm_;
        return consecutiveWeakForm == null ? ConsecutiveWeakForm.getDefaultInstance() : consecutiveWeakForm;
    }

    public ConsecutiveWeakFormOrBuilder getConsecutiveWeakFormOrBuilder() {
        return getConsecutiveWeakForm();
    }

    /**
     * No field is checked, so the first call stores 1 and every later call returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Proto3 rules: a field equal to its default (kind 0 or an empty string) is not written, while
     * the nested message is written whenever it is non-null, even if it is empty.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.kind_ != Kind.UNKNOWN.getNumber()) {
            output.writeEnum(1, this.kind_);
        }
        // getKindCnBytes also caches the ByteString, so writeString can then write the cached
        // bytes without encoding again.
        if (!getKindCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.kindCn_);
        }
        if (!getWordBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, this.word_);
        }
        if (!getWordCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, this.wordCn_);
        }
        if (this.consecutiveWeakForm_ != null) {
            output.writeMessage(7, getConsecutiveWeakForm());
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * memoizedSize is -1 until the first call. Example: kind 1 costs 2 bytes (tag plus one-byte
     * varint), and word "the" costs 5 bytes (tag, length 3, three bytes), for a total of 7 with
     * nothing else set.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.kind_ != Kind.UNKNOWN.getNumber()) {
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.kind_);
        }
        if (!getKindCnBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(4, this.kindCn_);
        }
        if (!getWordBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(5, this.word_);
        }
        if (!getWordCnBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(6, this.wordCn_);
        }
        if (this.consecutiveWeakForm_ != null) {
            size2 += CodedOutputStream.computeMessageSize(7, getConsecutiveWeakForm());
        }
        // Unknown fields are counted too, because writeTo emits them after the known fields.
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    /**
     * Compares the raw kind number, so two unrecognized kinds match only if their numbers are
     * equal. The nested messages are compared only when both sides have one, and unknown fields
     * must match as well.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WeakForm)) {
            // For a non-WeakForm argument, the superclass performs the generic descriptor-based
            // comparison.
            return super.equals(obj);
        }
        WeakForm other = (WeakForm) obj;
        if (this.kind_ != other.kind_ || !getKindCn().equals(other.getKindCn()) || !getWord().equals(other.getWord()) || !getWordCn().equals(other.getWordCn()) || hasConsecutiveWeakForm() != other.hasConsecutiveWeakForm()) {
            return false;
        }
        if (!hasConsecutiveWeakForm() || getConsecutiveWeakForm().equals(other.getConsecutiveWeakForm())) {
            return this.unknownFields.equals(other.unknownFields);
        }
        return false;
    }

    /**
     * A cached value of 0 means not yet computed. Each field mixes in its field number times 37
     * and its value times 53; the nested message is mixed in only when set, so an unset field and
     * an empty one hash differently.
     */
    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash = ((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + this.kind_) * 37) + 4) * 53) + getKindCn().hashCode()) * 37) + 5) * 53) + getWord().hashCode()) * 37) + 6) * 53) + getWordCn().hashCode();
        if (hasConsecutiveWeakForm()) {
            hash = (((hash * 37) + 7) * 53) + getConsecutiveWeakForm().hashCode();
        }
        int hash2 = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    public static WeakForm parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static WeakForm parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static WeakForm parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static WeakForm parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static WeakForm parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static WeakForm parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream overloads let IOException through unwrapped, unlike the
     * byte-based overloads, which throw only InvalidProtocolBufferException.
     */
    public static WeakForm parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static WeakForm parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read back to back from one stream.
     */
    public static WeakForm parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static WeakForm parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static WeakForm parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static WeakForm parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is returned without a
        // merge.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Merging into a fresh builder gives a copy of the prototype whose fields can then be changed.
     */
    public static Builder newBuilder(WeakForm prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static WeakForm getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WeakForm> parser() {
        return PARSER;
    }

    @Override
    public Parser<WeakForm> getParserForType() {
        return PARSER;
    }

    @Override
    public WeakForm getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Values of the kind field. UNRECOGNIZED (-1) stands for any wire number not listed here and
     * has no number or descriptor of its own.
     */
    public enum Kind implements ProtocolMessageEnum {
        UNKNOWN(0),
        ARTICLE(1),
        CONJUNCTION(2),
        PERSONAL_PRONOUN(3),
        POSSESSIVE_PRONOUN(4),
        COPULA(5),
        AUXILIARY_VERB(6),
        MODAL_VERB(7),
        PREPOSITION(8),
        EXISTENTIAL_THERE(9),
        DETERMINER(10),
        TWO_WEAK_FORM(11),
        THREE_WEAK_FORM(12),
        OTHER(13),
        CONSECUTIVE_WEAK_FORM(14),
        UNRECOGNIZED(-1);
        
        public static final int ARTICLE_VALUE = 1;
        public static final int AUXILIARY_VERB_VALUE = 6;
        public static final int CONJUNCTION_VALUE = 2;
        public static final int CONSECUTIVE_WEAK_FORM_VALUE = 14;
        public static final int COPULA_VALUE = 5;
        public static final int DETERMINER_VALUE = 10;
        public static final int EXISTENTIAL_THERE_VALUE = 9;
        public static final int MODAL_VERB_VALUE = 7;
        public static final int OTHER_VALUE = 13;
        public static final int PERSONAL_PRONOUN_VALUE = 3;
        public static final int POSSESSIVE_PRONOUN_VALUE = 4;
        public static final int PREPOSITION_VALUE = 8;
        public static final int THREE_WEAK_FORM_VALUE = 12;
        public static final int TWO_WEAK_FORM_VALUE = 11;
        public static final int UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<Kind> VALUE_MAP = new Internal.EnumLiteMap<Kind>() {
            @Override
            public Kind findValueByNumber(int number) {
                return Kind.forNumber(number);
            }
        };
        private static final Kind[] VALUES = values();
        private final int value;

        @Override
        public final int getNumber() {
            // Throws for UNRECOGNIZED so its placeholder -1 is never written as a real wire value.
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        /**
         * Kept only as an alias of forNumber and returns null for unlisted numbers in the same
         * way.
         */
        @Deprecated
        public static Kind valueOf(int value) {
            return forNumber(value);
        }

        public static Kind forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return ARTICLE;
                case 2:
                    return CONJUNCTION;
                case 3:
                    return PERSONAL_PRONOUN;
                case 4:
                    return POSSESSIVE_PRONOUN;
                case 5:
                    return COPULA;
                case 6:
                    return AUXILIARY_VERB;
                case 7:
                    return MODAL_VERB;
                case 8:
                    return PREPOSITION;
                case 9:
                    return EXISTENTIAL_THERE;
                case 10:
                    return DETERMINER;
                case 11:
                    return TWO_WEAK_FORM;
                case 12:
                    return THREE_WEAK_FORM;
                case 13:
                    return OTHER;
                case 14:
                    return CONSECUTIVE_WEAK_FORM;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Kind> internalGetValueMap() {
            return VALUE_MAP;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                // Uses ordinal() as the descriptor index, so the order of the constants above must
                // match the order of the values in the descriptor.
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return WeakForm.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * A descriptor index of -1 maps to UNRECOGNIZED; otherwise the index selects from VALUES,
         * which assumes the same order as the descriptor.
         */
        public static Kind valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        private Kind(int value) {
            this.value = value;
        }
    }

    /**
     * Mutable counterpart of WeakForm with the same defaults. The nested message is held either as
     * a plain value in consecutiveWeakForm or through consecutiveWeakFormBuilder when that is
     * present, and buildPartial reads whichever one is in use.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WeakFormOrBuilder {
        private ConsecutiveWeakForm consecutiveWeakForm;
        private SingleFieldBuilderV3<ConsecutiveWeakForm, ConsecutiveWeakForm.Builder, ConsecutiveWeakFormOrBuilder> consecutiveWeakFormBuilder;
        private int kind = 0;
        private Object kindCn = "";
        private Object word = "";
        private Object wordCn = "";

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AtlasProto.consecutiveWeakFormAccessorTable.ensureFieldAccessorsInitialized(WeakForm.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AtlasProto.consecutiveWeakFormDescriptor;
        }

        @Override
        public WeakForm getDefaultInstanceForType() {
            return WeakForm.getDefaultInstance();
        }

        /**
         * Because isInitialized checks no fields, this yields the same message as buildPartial;
         * the exception path only applies if a required-field check is reported as failing.
         */
        @Override
        public WeakForm build() {
            WeakForm result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        /**
         * The string fields are handed over as they are, String or ByteString; both are immutable,
         * so the builder and message can share them. onBuilt informs the superclass that a message
         * has been produced.
         */
        @Override
        public WeakForm buildPartial() {
            WeakForm result = new WeakForm(this);
            result.kind_ = this.kind;
            result.kindCn_ = this.kindCn;
            result.word_ = this.word;
            result.wordCn_ = this.wordCn;
            SingleFieldBuilderV3<ConsecutiveWeakForm, ConsecutiveWeakForm.Builder, ConsecutiveWeakFormOrBuilder> singleFieldBuilderV3 = this.consecutiveWeakFormBuilder;
            if (singleFieldBuilderV3 == null) {
                result.consecutiveWeakForm_ = this.consecutiveWeakForm;
            } else {
                result.consecutiveWeakForm_ = singleFieldBuilderV3.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * A WeakForm goes to the typed merge below; any other message is merged generically
         * through its field descriptors.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof WeakForm) {
                return mergeFrom((WeakForm) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Only values different from the default overwrite this builder. For example, if the
         * builder holds word "a" and other has an empty word, "a" stays; kind 0 likewise leaves
         * the current kind untouched.
         */
        public Builder mergeFrom(WeakForm other) {
            if (other == WeakForm.getDefaultInstance()) {
                return this;
            }
            if (other.kind_ != 0) {
                setKindValue(other.getKindValue());
            }
            if (!other.getKindCn().isEmpty()) {
                // getKindCn above may have decoded and cached other's field, so the reference
                // copied here is whichever form other holds after that call.
                this.kindCn = other.kindCn_;
                onChanged();
            }
            if (!other.getWord().isEmpty()) {
                this.word = other.word_;
                onChanged();
            }
            if (!other.getWordCn().isEmpty()) {
                this.wordCn = other.wordCn_;
                onChanged();
            }
            if (other.hasConsecutiveWeakForm()) {
                mergeConsecutiveWeakForm(other.getConsecutiveWeakForm());
            }
            // Unknown fields from both sources are combined rather than replaced.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a complete message and merges it into this builder. On failure, the part read
         * before the error is merged first and the underlying IOException, if there is one, is
         * rethrown in place of the wrapper.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            WeakForm parsedMessage = null;
            WeakForm result;
            try {
                try {
                    result = WeakForm.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WeakForm) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // merge whatever was read before the failure
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                throw th;
            }
            if (result != null) {
                mergeFrom(result);
            }
            return this;
        }

        /**
         * Accepts any int, including numbers outside Kind, without validation.
         */
        public Builder setKindValue(int value) {
            this.kind = value;
            onChanged();
            return this;
        }

        /**
         * If a nested message is already set, value is merged into a copy of it so fields present
         * only in the old copy survive; otherwise value is taken as it is. With a field builder in
         * use, the merge is delegated to it.
         */
        public Builder mergeConsecutiveWeakForm(ConsecutiveWeakForm value) {
            SingleFieldBuilderV3<ConsecutiveWeakForm, ConsecutiveWeakForm.Builder, ConsecutiveWeakFormOrBuilder> singleFieldBuilderV3 = this.consecutiveWeakFormBuilder;
            if (singleFieldBuilderV3 == null) {
                if (this.consecutiveWeakForm != null) {
                    this.consecutiveWeakForm = ConsecutiveWeakForm.newBuilder(this.consecutiveWeakForm).mergeFrom(value).buildPartial();
                } else {
                    this.consecutiveWeakForm = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }
    }
}
