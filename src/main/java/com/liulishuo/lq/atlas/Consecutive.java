/*
 * Holds a protocol buffer message with two fields: an enum number, field 1, kept as its raw int,
 * and a string, field 2, kept as either a String or a UTF-8 ByteString. Bytes turn into a message
 * through the static parseFrom methods, which hand off to PARSER, which runs the private stream
 * constructor. Messages are built through the nested Builder, which collects values and copies
 * them into a fresh instance on buildPartial. Field values equal to their defaults, zero or the
 * empty string, are left out of the bytes written. Serialized size and hash code are computed once
 * and cached on the instance.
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
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Immutable once built. The single default instance has num 0 and an empty numCn, and builders
 * start from it.
 */
public final class Consecutive extends GeneratedMessageV3 implements ConsecutiveOrBuilder {
    public static final int NUM_CN_FIELD_NUMBER = 2;
    public static final int NUM_FIELD_NUMBER = 1;
    /**
     * Shared empty message; toBuilder and mergeFromConsecutive test against it by identity to skip
     * needless work.
     */
    private static final Consecutive DEFAULT_INSTANCE = new Consecutive();
    /**
     * Every static parse entry point goes through this parser, which builds the message with the
     * stream constructor below.
     */
    private static final Parser<Consecutive> PARSER = new AbstractParser<Consecutive>() {
        @Override
        public Consecutive parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Consecutive(input, extensionRegistry);
        }
    };
    private static final long serialVersionUID = 0;
    /**
     * Uses -1 for not yet checked and 1 for initialized; 0 would mean not initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Raw wire number, so values with no matching Num constant, such as 5, are kept rather than
     * lost.
     */
    private int num_;
    /**
     * Holds either a String or a ByteString and is swapped between the two on demand by the
     * getters; volatile so the cached form another thread stores is seen.
     */
    private volatile Object numCn_;

    /**
     * Wire numbers run 0 to 2 in declaration order, and UNRECOGNIZED stands for any other number
     * read from the wire.
     */
    public enum Num implements ProtocolMessageEnum {
        ZERO(0),
        TWO(1),
        MORE(2),
        UNRECOGNIZED(-1);
        
        public static final int MORE_VALUE = 2;
        public static final int TWO_VALUE = 1;
        public static final int ZERO_VALUE = 0;
        /**
         * Indexed by descriptor index in valueOf(EnumValueDescriptor), which relies on the
         * constants and descriptor values sharing the same order.
         */
        private static final Num[] VALUES = values();
        private static final Internal.EnumLiteMap<Num> VALUE_MAP = new Internal.EnumLiteMap<Num>() {
            @Override
            public Num findValueByNumber(int number) {
                return Num.forNumber(number);
            }
        };
        private final int value;

        /**
         * UNRECOGNIZED has no real number of its own, so asking for it throws rather than
         * returning -1.
         */
        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static Num valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 2, for example 3 or -1; getNum turns that null
         * into UNRECOGNIZED.
         */
        public static Num forNumber(int value) {
            if (value == 0) {
                return ZERO;
            }
            if (value == 1) {
                return TWO;
            }
            if (value != 2) {
                return null;
            }
            return MORE;
        }

        public static Internal.EnumLiteMap<Num> internalGetValueMap() {
            return VALUE_MAP;
        }

        /**
         * Looks up the descriptor by ordinal, which works because the declared constants match the
         * descriptor's value order; UNRECOGNIZED has no entry and throws.
         */
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * This enum is the first enum type declared in the message descriptor, index 0.
         */
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return Consecutive.getDescriptor().getEnumTypes().get(0);
        }

        public static Num valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                // An index of -1 maps to UNRECOGNIZED; any other index picks the constant at that
                // position.
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        Num(int value) {
            this.value = value;
        }
    }

    /**
     * Used by Builder.buildPartial, which fills the fields right after this call.
     */
    private Consecutive(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private Consecutive() {
        this.memoizedIsInitialized = -1;
        this.num_ = 0;
        this.numCn_ = "";
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Consecutive();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input or a zero tag, overwriting a field each time its tag
     * repeats, so the last value wins. Unknown tags are kept in unknownFields so they are written
     * out again.
     */
    private Consecutive(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Tag 8 is field 1 with varint wire type, (1 << 3) | 0; tag 18 is field 2
                        // with length-delimited type, (2 << 3) | 2.
                        if (tag == 8) {
                            this.num_ = input.readEnum();
                            continue;
                        } else if (tag != 18) {
                            // parseUnknownField returns false on an end-group tag, which ends the
                            // loop like a zero tag does.
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        } else {
                            this.numCn_ = input.readStringRequireUtf8();
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message so callers such as Builder.mergeFrom can
                    // recover what was read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AtlasProto.numberAltDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AtlasProto.numberAltAccessorTable.ensureFieldAccessorsInitialized(Consecutive.class, Builder.class);
    }

    public int getNumValue() {
        return this.num_;
    }

    /**
     * Maps a raw value outside the known range to UNRECOGNIZED; use getNumValue to see the actual
     * number.
     */
    public Num getNum() {
        Num result = Num.valueOf(this.num_);
        return result == null ? Num.UNRECOGNIZED : result;
    }

    /**
     * On first read of a ByteString value, decodes it as UTF-8 and caches the String in place of
     * the bytes.
     */
    public String getNumCn() {
        Object ref = this.numCn_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.numCn_ = s;
        return s;
    }

    /**
     * Reverse of getNumCn: encodes a String once and caches the ByteString so writeTo and
     * getSerializedSize reuse it.
     */
    public ByteString getNumCnBytes() {
        Object ref = this.numCn_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.numCn_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Nothing in this class ever stores 0, so the first call caches 1 and every call returns true.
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

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.num_ != Num.ZERO.getNumber()) {
            output.writeEnum(1, this.num_);
        }
        if (!getNumCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.numCn_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until computed. Example: num 2 and empty numCn gives a one-byte tag
        // plus a one-byte value, 2, plus the size of any unknown fields.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.num_ != Num.ZERO.getNumber()) {
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.num_);
        }
        if (!getNumCnBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(2, this.numCn_);
        }
        // Unknown fields count toward the size because writeTo writes them too.
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // For other message types, defers to the superclass, which compares by descriptor and
        // field values.
        if (!(obj instanceof Consecutive)) {
            return super.equals(obj);
        }
        Consecutive other = (Consecutive) obj;
        if (this.num_ == other.num_ && getNumCn().equals(other.getNumCn()) && this.unknownFields.equals(other.unknownFields)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; if a hash works out to exactly 0, it is computed again on
        // each call, with the same result.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Mixes in the descriptor, then each field number paired with its value, 1 with num_ and 2
        // with the numCn string, then the unknown fields.
        int hash = (((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + this.num_) * 37) + 2) * 53) + getNumCn().hashCode()) * 29) + this.unknownFields.hashCode());
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * The parseFrom overloads for ByteBuffer, ByteString and byte[] throw
     * InvalidProtocolBufferException on bad input; the stream overloads below surface the
     * underlying IOException instead.
     */
    public static Consecutive parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Consecutive parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Consecutive parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Consecutive parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Consecutive parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Consecutive parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Consecutive parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Consecutive parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static Consecutive parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Consecutive parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Consecutive parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Consecutive parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Consecutive prototype) {
        // Starts from an empty builder and copies in only the prototype's non-default fields and
        // its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFromConsecutive(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a blank builder is returned directly.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromConsecutive(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Mutable counterpart of the message. Field values are set with setNumValue or the merge
     * methods and copied into a new message by buildPartial.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConsecutiveOrBuilder {
        private int num = 0;
        /**
         * Like numCn_ on the message, may hold a String or a ByteString copied as is from a merged
         * message.
         */
        private Object numCn = "";

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AtlasProto.numberAltAccessorTable.ensureFieldAccessorsInitialized(Consecutive.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // Only reads the flag; this message has no nested message fields to set up.
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AtlasProto.numberAltDescriptor;
        }

        @Override
        public Consecutive getDefaultInstanceForType() {
            return Consecutive.getDefaultInstance();
        }

        @Override
        public Consecutive build() {
            // Because isInitialized always returns true here, build never throws and behaves like
            // buildPartial.
            Consecutive result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public Consecutive buildPartial() {
            // The builder is not reset afterwards, so later changes do not reach messages already
            // built.
            Consecutive result = new Consecutive(this);
            result.num_ = this.num;
            result.numCn_ = this.numCn;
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
        public Builder mergeFrom(Message other) {
            // A Consecutive takes the fast field-by-field path; any other message goes through the
            // descriptor-based merge in the superclass.
            if (other instanceof Consecutive) {
                return mergeFromConsecutive((Consecutive) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFromConsecutive(Consecutive other) {
            // Merging the default instance would change nothing, so it returns at once without
            // calling onChanged.
            if (other == Consecutive.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite, so merging a message whose num is 0 keeps this
            // builder's current num.
            if (other.num_ != 0) {
                setNumValue(other.getNumValue());
            }
            if (!other.getNumCn().isEmpty()) {
                // Copies the stored reference in whichever form it is held, String or ByteString,
                // without converting it.
                this.numCn = other.numCn_;
                onChanged();
            }
            // Unknown fields are merged into the builder's set, not replaced.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Consecutive parsedMessage = null;
            try {
                parsedMessage = Consecutive.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers the partial message attached by the stream constructor so the finally
                // block can merge it.
                parsedMessage = (Consecutive) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromConsecutive(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Takes any int without checking it against Num, so a value like 7 is stored and later
         * reads back as UNRECOGNIZED.
         */
        public Builder setNumValue(int value) {
            this.num = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    public static Consecutive getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Same instance that the static parseFrom methods use.
     */
    public static Parser<Consecutive> parser() {
        return PARSER;
    }

    @Override
    public Consecutive getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<Consecutive> getParserForType() {
        return PARSER;
    }
}
