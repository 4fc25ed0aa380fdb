/*
 * A protocol-buffer message for a vowel entry: one enum kind (field 1) and four UTF-8 strings
 * (fields 2 to 5), with a nested Builder and a Kind enum. Bytes come in through PARSER, whose
 * parsePartialFrom calls the stream constructor. That constructor reads tagged fields until the
 * input ends and keeps any tags it does not recognise in unknownFields. Every static parseFrom
 * overload routes through PARSER. Builder collects values, buildPartial copies them into a new
 * instance, and mergeVowel copies only non-default fields. Each string field caches either a
 * String or a ByteString, and serialized size and hash code are memoized in inherited fields.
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
import com.liulishuo.relocate.protobuf.MessageLite;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class PhoneticsVowel extends GeneratedMessageV3 implements PhoneticsVowelOrBuilder {
    /**
     * These numbers match the tags the parsing constructor reads: tag = (field number << 3) | wire
     * type, so KIND 1 with varint type 0 gives 8 and CONTENT 3 with length-delimited type 2 gives
     * 26.
     */
    public static final int CONTENT_FIELD_NUMBER = 3;
    public static final int DETAIL_FIELD_NUMBER = 5;
    public static final int KIND_CN_FIELD_NUMBER = 2;
    public static final int KIND_FIELD_NUMBER = 1;
    public static final int PHONE_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0;
    /**
     * Shared instance holding kind 0 and empty strings; toBuilder and mergeVowel compare against
     * it by identity to skip copying.
     */
    private static final PhoneticsVowel DEFAULT_INSTANCE = new PhoneticsVowel();
    /**
     * All static parseFrom overloads and Builder.mergeFrom(CodedInputStream) go through this
     * parser, which builds each message with the stream constructor.
     */
    private static final Parser<PhoneticsVowel> PARSER = new AbstractParser<PhoneticsVowel>() {
        @Override
        public PhoneticsVowel parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return new PhoneticsVowel(codedInputStream, extensionRegistryLite);
        }
    };
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true; both constructors start
     * it at -1.
     */
    private byte memoizedIsInitialized;
    /**
     * Kept as the raw int so a number with no Kind constant survives parse and write unchanged;
     * getKind maps such numbers to UNRECOGNIZED.
     */
    private int kind_;
    /**
     * Each string field holds either a String or a ByteString; volatile so a form swapped in by an
     * accessor on one thread is visible to others.
     */
    private volatile Object kindCn_;
    private volatile Object content_;
    private volatile Object phone_;
    private volatile Object detail_;

    /**
     * Loops until readTag returns 0 at end of input or parseUnknownField returns false. Each known
     * tag overwrites its field, so a field that appears twice keeps its last value. A null
     * registry fails at once with NullPointerException.
     */
    private PhoneticsVowel(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistryLite);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                try {
                    // Example: tag 8 is field 1 as a varint and tag 18 is field 2
                    // length-delimited; any tag not listed is stored in unknownFields.
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 8) {
                        this.kind_ = codedInputStream.readEnum();
                    } else if (readTag == 18) {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                        // UTF-8, and the catch below attaches the partly filled message to it.
                        this.kindCn_ = codedInputStream.readStringRequireUtf8();
                    } else if (readTag == 26) {
                        this.content_ = codedInputStream.readStringRequireUtf8();
                    } else if (readTag == 34) {
                        this.phone_ = codedInputStream.readStringRequireUtf8();
                    } else if (readTag == 42) {
                        this.detail_ = codedInputStream.readStringRequireUtf8();
                    } else if (!parseUnknownField(codedInputStream, unknownFields, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this partly filled message lets Builder.mergeFrom keep the fields
                    // read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing throws, so the unfinished message attached to the exception
            // still carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Used by buildPartial; super takes the builder's unknown fields, and buildPartial then copies
     * the five field values in.
     */
    private PhoneticsVowel(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * These defaults (kind 0, which is INVALID, and empty strings) are exactly the values writeTo
     * leaves out of the output.
     */
    private PhoneticsVowel() {
        this.memoizedIsInitialized = -1;
        this.kind_ = 0;
        this.kindCn_ = "";
        this.content_ = "";
        this.phone_ = "";
        this.detail_ = "";
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new PhoneticsVowel();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor comes from AtlasProto; internalGetFieldAccessorTable binds it to this
        // class and Builder for reflection-based field access.
        return AtlasProto.phoneKindDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AtlasProto.phoneKindAccessorTable.ensureFieldAccessorsInitialized(PhoneticsVowel.class, Builder.class);
    }

    /**
     * The mutable counterpart of the message. Its fields start at the same defaults, and each
     * setter or merge calls onChanged so a parent builder, if any, is told about the change.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PhoneticsVowelOrBuilder {
        private Object content_ = "";
        private Object detail_ = "";
        private int kind_ = 0;
        private Object kindCn_ = "";
        private Object phone_ = "";

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AtlasProto.phoneKindAccessorTable.ensureFieldAccessorsInitialized(PhoneticsVowel.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean unused = PhoneticsVowel.alwaysUseFieldBuilders;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AtlasProto.phoneKindDescriptor;
        }

        @Override
        public PhoneticsVowel getDefaultInstanceForType() {
            return PhoneticsVowel.getDefaultInstance();
        }

        @Override
        public PhoneticsVowel build() {
            // isInitialized returns true for every instance here, since it has no required fields,
            // so build returns the result of buildPartial.
            PhoneticsVowel result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public PhoneticsVowel buildPartial() {
            // Copies the field references in whichever form, String or ByteString, they currently
            // hold; the builder stays usable and can build again.
            PhoneticsVowel phoneticsVowel = new PhoneticsVowel(this);
            phoneticsVowel.kind_ = this.kind_;
            phoneticsVowel.kindCn_ = this.kindCn_;
            phoneticsVowel.content_ = this.content_;
            phoneticsVowel.phone_ = this.phone_;
            phoneticsVowel.detail_ = this.detail_;
            onBuilt();
            return phoneticsVowel;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return (Builder) super.setField(fieldDescriptor, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return (Builder) super.addRepeatedField(fieldDescriptor, value);
        }

        @Override
        public Builder mergeFrom(Message message) {
            // A message of the same type takes the field-by-field path; any other message goes
            // through the descriptor-based merge in the superclass.
            if (message instanceof PhoneticsVowel) {
                return mergeVowel((PhoneticsVowel) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * Fields that hold their default (0 or empty) in the source are skipped, so a merge can
         * set values but never clear them. For example, merging {kind 2, phone ""} into a builder
         * with phone "a" leaves kind 2 and phone "a". The source's unknown fields are merged in as
         * well.
         */
        public Builder mergeVowel(PhoneticsVowel phoneticsVowel) {
            if (phoneticsVowel == PhoneticsVowel.getDefaultInstance()) {
                return this;
            }
            // Compares the raw number, so an unrecognised kind such as 7 is still copied.
            if (phoneticsVowel.kind_ != 0) {
                setKindValue(phoneticsVowel.getKindValue());
            }
            if (!phoneticsVowel.getKindCn().isEmpty()) {
                this.kindCn_ = phoneticsVowel.kindCn_;
                onChanged();
            }
            if (!phoneticsVowel.getContent().isEmpty()) {
                this.content_ = phoneticsVowel.content_;
                onChanged();
            }
            if (!phoneticsVowel.getPhone().isEmpty()) {
                this.phone_ = phoneticsVowel.phone_;
                onChanged();
            }
            if (!phoneticsVowel.getDetail().isEmpty()) {
                this.detail_ = phoneticsVowel.detail_;
                onChanged();
            }
            mergeUnknownFields(phoneticsVowel.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // The finally block merges whatever was parsed, including the unfinished message taken
            // from a failed parse, before the exception propagates.
            PhoneticsVowel parsed = null;
            try {
                parsed = PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                // Keep whatever was read before the failure
                parsed = (PhoneticsVowel) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse failure
                // came from one; otherwise it rethrows the parse exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsed != null) {
                    mergeVowel(parsed);
                }
            }
            return this;
        }

        /**
         * Accepts any int, including numbers with no Kind constant; getKind later reports those as
         * UNRECOGNIZED.
         */
        public Builder setKindValue(int value) {
            this.kind_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.setUnknownFields(unknownFieldSet);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }
    }

    @Override
    public Builder toBuilder() {
        // The default instance yields an empty builder directly. Any other instance starts empty
        // and then copies its non-default fields in through mergeVowel.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeVowel(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public static PhoneticsVowel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PhoneticsVowel> parser() {
        return PARSER;
    }

    @Override
    public Parser<PhoneticsVowel> getParserForType() {
        return PARSER;
    }

    @Override
    public PhoneticsVowel getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public int getKindValue() {
        return this.kind_;
    }

    public Kind getKind() {
        // forNumber returns null for anything except 0, 1 and 2. For example, kind_ 7 gives
        // UNRECOGNIZED here while getKindValue still returns 7.
        Kind result = Kind.forNumber(this.kind_);
        return result == null ? Kind.UNRECOGNIZED : result;
    }

    /**
     * Decodes a ByteString once and writes the String back into the field, so later calls return
     * the same object without decoding again.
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
     * Encodes the String once and caches the ByteString in the field. The field switches form
     * depending on which accessor ran last, but its content stays the same.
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

    /**
     * Same String-caching scheme as getKindCn, applied to the content field.
     */
    public String getContent() {
        Object ref = this.content_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.content_ = s;
        return s;
    }

    /**
     * Same ByteString caching as getKindCnBytes, applied to content.
     */
    public ByteString getContentBytes() {
        Object ref = this.content_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.content_ = b;
        return b;
    }

    /**
     * Same String-caching scheme as getKindCn, applied to the phone field.
     */
    public String getPhone() {
        Object ref = this.phone_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.phone_ = s;
        return s;
    }

    /**
     * Same ByteString caching as getKindCnBytes, applied to phone.
     */
    public ByteString getPhoneBytes() {
        Object ref = this.phone_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.phone_ = b;
        return b;
    }

    /**
     * Same String-caching scheme as getKindCn, applied to the detail field.
     */
    public String getDetail() {
        Object ref = this.detail_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.detail_ = s;
        return s;
    }

    /**
     * Same ByteString caching as getKindCnBytes, applied to detail.
     */
    public ByteString getDetailBytes() {
        Object ref = this.detail_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.detail_ = b;
        return b;
    }

    @Override
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.kind_ != Kind.INVALID.getNumber()) {
            codedOutputStream.writeEnum(1, this.kind_);
        }
        if (!getKindCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 2, this.kindCn_);
        }
        if (!getContentBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.content_);
        }
        if (!getPhoneBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 4, this.phone_);
        }
        if (!getDetailBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 5, this.detail_);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. The cached value stays valid because switching a string
        // between String and ByteString does not change its encoded length. Example: kind 1 alone
        // with empty strings gives 1 tag byte plus 1 varint byte, for a size of 2.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = this.kind_ != Kind.INVALID.getNumber() ? 0 + CodedOutputStream.computeEnumSize(1, this.kind_) : 0;
        if (!getKindCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, this.kindCn_);
        }
        if (!getContentBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.content_);
        }
        if (!getPhoneBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, this.phone_);
        }
        if (!getDetailBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, this.detail_);
        }
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PhoneticsVowel)) {
            return super.equals(obj);
        }
        PhoneticsVowel phoneticsVowel = (PhoneticsVowel) obj;
        return this.kind_ == phoneticsVowel.kind_ && getKindCn().equals(phoneticsVowel.getKindCn()) && getContent().equals(phoneticsVowel.getContent()) && getPhone().equals(phoneticsVowel.getPhone()) && getDetail().equals(phoneticsVowel.getDetail()) && this.unknownFields.equals(phoneticsVowel.unknownFields);
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a computed hash that happens to be 0 is simply worked out
        // again on each call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Starts from the descriptor's hash. For each field it mixes in the field number times 37
        // and the value times 53, then the unknown fields times 29. Default-valued fields still
        // contribute, so equal messages get equal hashes.
        int hashCode = ((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + this.kind_) * 37) + 2) * 53) + getKindCn().hashCode()) * 37) + 3) * 53) + getContent().hashCode()) * 37) + 4) * 53) + getPhone().hashCode()) * 37) + 5) * 53) + getDetail().hashCode()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    public static PhoneticsVowel parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static PhoneticsVowel parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static PhoneticsVowel parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static PhoneticsVowel parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static PhoneticsVowel parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static PhoneticsVowel parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static PhoneticsVowel parseFrom(InputStream inputStream) throws IOException {
        // The InputStream and CodedInputStream overloads use parseWithIOException, so read errors
        // surface as a plain IOException instead of InvalidProtocolBufferException.
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static PhoneticsVowel parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static PhoneticsVowel parseDelimitedFrom(InputStream inputStream) throws IOException {
        // Reads a varint length prefix before the message body, so several messages written one
        // after another can be read from the same stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static PhoneticsVowel parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static PhoneticsVowel parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static PhoneticsVowel parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder takes its identity shortcut, so this always returns a fresh,
        // empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(PhoneticsVowel phoneticsVowel) {
        // Starts from an empty builder and copies in only the non-default fields of the given
        // message.
        return DEFAULT_INSTANCE.toBuilder().mergeVowel(phoneticsVowel);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Kind values for field 1. UNRECOGNIZED (-1) stands for any number with no constant, and
     * getNumber and getValueDescriptor throw for it.
     */
    public enum Kind implements ProtocolMessageEnum {
        INVALID(0),
        MONOPHTHONG(1),
        DIPHTHONG(2),
        UNRECOGNIZED(-1);
        
        public static final int DIPHTHONG_VALUE = 2;
        public static final int INVALID_VALUE = 0;
        public static final int MONOPHTHONG_VALUE = 1;
        /**
         * Map from number to constant for the enum machinery; it delegates to forNumber, so
         * unknown numbers map to null.
         */
        private static final Internal.EnumLiteMap<Kind> internalValueMap = new Internal.EnumLiteMap<Kind>() {
            @Override
            public Kind findValueByNumber(int number) {
                return Kind.forNumber(number);
            }
        };
        /**
         * Indexed by descriptor index in valueOf(EnumValueDescriptor), so declaration order must
         * match the descriptor's value order.
         */
        private static final Kind[] VALUES = values();
        private final int value;

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Deprecated
        public static Kind valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for every number except 0, 1 and 2, including -1, so UNRECOGNIZED is never
         * returned here; getKind turns the null into UNRECOGNIZED.
         */
        public static Kind forNumber(int value) {
            if (value == 0) {
                return INVALID;
            }
            if (value == 1) {
                return MONOPHTHONG;
            }
            if (value != 2) {
                return null;
            }
            return DIPHTHONG;
        }

        public static Internal.EnumLiteMap<Kind> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                // Uses ordinal as the descriptor index, which holds only while the constant order
                // matches the value order in the descriptor.
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // The Kind descriptor is the first enum type nested in this message's descriptor.
            return PhoneticsVowel.getDescriptor().getEnumTypes().get(0);
        }

        public static Kind valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() == getDescriptor()) {
                // A descriptor index of -1 maps to UNRECOGNIZED; any other index selects from
                // VALUES by position.
                return enumValueDescriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private Kind(int value) {
            this.value = value;
        }
    }
}
