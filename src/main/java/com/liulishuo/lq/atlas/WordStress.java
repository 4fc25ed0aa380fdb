/*
 * Defines a protocol-buffer message holding two fields: an enum "kind" (field 1) and a UTF-8
 * string "kindCn" (field 2). Bytes enter through the static PARSER, which runs the private stream
 * constructor, while code that builds messages fills a Builder whose buildPartial copies both
 * fields into a new instance. Serialization and size calculation skip any field still at its
 * default (0 or empty), and size, hash code and initialization state are cached after first use.
 * The kindCn value is stored as either a String or a ByteString and converted on demand, replacing
 * the stored form with the converted one.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.MessageLite;
import com.liulishuo.relocate.protobuf.MessageOrBuilder;
import com.liulishuo.relocate.protobuf.Internal;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class WordStress extends GeneratedMessageV3 implements MessageOrBuilder {

    public static final int KIND_FIELD_NUMBER = 1;
    public static final int KIND_CN_FIELD_NUMBER = 2;
    /**
     * Kept as the raw wire number rather than a Kind so that numbers outside the known constants
     * survive parsing, comparison and re-serialization.
     */
    private int kind;
    /**
     * Holds either a String or a ByteString; getKindCn and getKindCnBytes each swap in their own
     * form after converting. It is volatile so the swapped reference is published to other
     * threads.
     */
    private volatile Object kindCn;

    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    private static final long serialVersionUID = 0L;
    private static final WordStress DEFAULT_INSTANCE;
    private static final Parser<WordStress> PARSER;

    /**
     * The descriptor lives in AtlasProto; Kind.getDescriptor reads its first enum type from it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return AtlasProto.kindDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AtlasProto.kindAccessorTable
                .ensureFieldAccessorsInitialized(WordStress.class, WordStress.Builder.class);
    }

    private WordStress(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        // Leaves both fields unset here; Builder.buildPartial assigns kind and kindCn right after
        // this constructor returns.
        this.memoizedIsInitialized = -1;
    }

    private WordStress() {
        this.memoizedIsInitialized = -1;
        this.kind = 0;
        this.kindCn = "";
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new WordStress();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until end of input or a terminating tag. If the same field appears
     * more than once, the later value overwrites the earlier one.
     */
    private WordStress(com.liulishuo.relocate.protobuf.CodedInputStream input, com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is what readTag returns at end of input, so the loop ends normally.
                    case 0:
                        done = true;
                        break;
                    default:
                        // parseUnknownField keeps unrecognized fields in unknownFields; a false
                        // result means an end-group tag was read, which also ends this message.
                        if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {} else {
                            done = true;
                        }
                        break;
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0); the number is stored
                    // unchecked, so values such as 7 are kept as-is.
                    case 8:
                        this.kind = input.readEnum();
                        break;
                    // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2); bytes that
                    // are not valid UTF-8 make the read throw.
                    case 18:
                        this.kindCn = input.readStringRequireUtf8();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as Builder.mergeFrom can still
            // merge what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e))
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message carries the unknown
            // fields gathered so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Maps the stored number to a constant; a number with no constant, for example 7, makes
     * forNumber return null and the getter returns UNRECOGNIZED, while getKindValue still returns
     * 7.
     */
    public Kind getKind() {
        Kind result = Kind.valueOf(this.kind);
        return (result == null ? Kind.UNRECOGNIZED : result);
    }

    public String getKindCn() {
        Object ref = this.kindCn;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // Caches the decoded String so later calls skip decoding.
            this.kindCn = s;
            return s;
        }
    }

    public ByteString getKindCnBytes() {
        Object ref = this.kindCn;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            // Caches the encoded bytes so writeTo and getSerializedSize, which both call this
            // getter, encode only once.
            this.kindCn = b;
            return b;
        }
        return (ByteString) ref;
    }

    public int getKindValue() {
        return this.kind;
    }

    /**
     * No field is required, so the first call records 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Comparing raw ints means INVALID (0) is omitted, while an unknown number like 7 is still
        // written out.
        if (this.kind != Kind.INVALID.getNumber()) {
            output.writeEnum(1, this.kind);
        }
        // An empty string is omitted; this call also leaves kindCn cached as a ByteString for the
        // write that follows.
        if (!this.getKindCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.kindCn);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; the result is cached because the message's fields are
        // never reassigned in the shown code after it is built.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (this.kind != Kind.INVALID.getNumber()) {
            size += CodedOutputStream.computeEnumSize(1, this.kind);
        }
        if (!this.getKindCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, this.kindCn);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof WordStress)) {
            // Objects of another class are handed to the superclass comparison rather than
            // rejected outright.
            return super.equals(obj);
        } else {
            WordStress other = (WordStress) obj;
            // Raw numbers are compared, so two messages with the same unrecognized kind value are
            // equal.
            if (this.kind != other.kind) {
                return false;
            } else if (!this.getKindCn().equals(other.getKindCn())) {
                return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }

        // Mixes the descriptor hash, then each field number and value with the multipliers 37 and
        // 53, then unknown fields with 29; for example, with kind 1 the step for field 1 gives 53
        // * (37 * h + 1) + 1.
        int hash = 779;
        hash = hash + getDescriptor().hashCode();
        hash = 37 * hash + KIND_FIELD_NUMBER;
        hash = 53 * hash + this.kind;
        hash = 37 * hash + KIND_CN_FIELD_NUMBER;
        hash = 53 * hash + this.getKindCn().hashCode();
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each ByteBuffer, ByteString and byte-array overload passes straight to PARSER and reports
     * bad input as InvalidProtocolBufferException.
     */
    public static WordStress parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static WordStress parseFrom(
            ByteBuffer data, com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static WordStress parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static WordStress parseFrom(
            ByteString data, com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static WordStress parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static WordStress parseFrom(
            byte[] data, com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException, so read failures from the stream reach
     * the caller as IOException.
     */
    public static WordStress parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static WordStress parseFrom(
            InputStream input, com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static WordStress parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static WordStress parseDelimitedFrom(
            InputStream input, com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static WordStress parseFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static WordStress parseFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input, com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER,
                input, extensionRegistry);
    }

    /**
     * Starting from DEFAULT_INSTANCE makes toBuilder take its fast path and return an empty
     * Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(WordStress prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromWordStress(prototype);
    }

    @Override
    public WordStress.Builder toBuilder() {
        // The default instance holds only defaults, so a fresh Builder is equivalent to merging it
        // and skips the copy.
        return this == DEFAULT_INSTANCE
                ? new WordStress.Builder()
                : new Builder().mergeFromWordStress(this);
    }

    @Override
    protected WordStress.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public WordStress.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public WordStress getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static WordStress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WordStress> parser() {
        return PARSER;
    }

    @Override
    public Parser<WordStress> getParserForType() {
        return PARSER;
    }



    static {
        // PARSER is assigned before DEFAULT_INSTANCE; both are final and set once when the class
        // loads.
        PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<WordStress>() {
            @Override
            public WordStress parsePartialFrom(com.liulishuo.relocate.protobuf.CodedInputStream input,
                                com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new WordStress(input, extensionRegistry);
            }
        };
        DEFAULT_INSTANCE = new WordStress();
    }

    public static final class Builder
            extends GeneratedMessageV3.Builder<WordStress.Builder> implements MessageOrBuilder {
        /**
         * Mirrors the message fields; kindCn is again either a String or a ByteString and is
         * passed unchanged into the built message.
         */
        private int kind;
        private Object kindCn;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AtlasProto.kindAccessorTable
                    .ensureFieldAccessorsInitialized(WordStress.class, WordStress.Builder.class);
        }

        private Builder() {
            this.kind = 0;
            this.kindCn = "";
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.kind = 0;
            this.kindCn = "";
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AtlasProto.kindDescriptor;
        }

        @Override
        public WordStress getDefaultInstanceForType() {
            return WordStress.getDefaultInstance();
        }

        @Override
        public WordStress build() {
            // Because isInitialized above returns true in every case, this never throws for this
            // message type.
            WordStress result = this.buildPartial();
            if (!result.isInitialized()) {
                throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public WordStress buildPartial() {
            WordStress result = new WordStress(this);
            result.kind = this.kind;
            // Shares the reference rather than copying; String and ByteString are both immutable,
            // so the builder and message cannot affect each other through it.
            result.kindCn = this.kindCn;
            // Notifies the superclass that a message was built from this builder.
            this.onBuilt();
            return result;
        }

        @Override
        public WordStress.Builder clone() {
            return super.clone();
        }

        @Override
        public WordStress.Builder setField(
                Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public WordStress.Builder addRepeatedField(
                Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public final WordStress.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public WordStress.Builder mergeFrom(Message other) {
            // A WordStress is merged field by field; any other message goes through the
            // descriptor-based merge in the superclass.
            if (other instanceof WordStress) {
                return this.mergeFromWordStress((WordStress) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public WordStress.Builder mergeFromWordStress(WordStress other) {
            // Merging the default instance would change nothing, so it returns immediately without
            // calling onChanged.
            if (other == WordStress.getDefaultInstance()) {
                return this;
            } else {
                // Only non-default values overwrite, so merging cannot reset this builder's kind
                // to 0 or its kindCn to empty.
                if (other.kind != 0) {
                    this.setKindValue(other.getKindValue());
                }

                if (!other.getKindCn().isEmpty()) {
                    this.kindCn = other.kindCn;
                    this.onChanged();
                }

                // Unknown fields from the other message are combined with this builder's own
                // rather than replacing them.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        @Override
        public WordStress.Builder mergeFrom(
                com.liulishuo.relocate.protobuf.CodedInputStream input,
                com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            WordStress parsedMessage = null;

            try {
                // On a parse error the partly read message is taken from the exception and merged
                // in the finally block before the error reaches the caller.
                parsedMessage = WordStress.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (WordStress) e.getUnfinishedMessage();
                // Unwraps an underlying stream failure so the caller sees the original IOException
                // rather than the protocol wrapper.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFromWordStress(parsedMessage);
                }

            }

            return this;
        }

        @Override
        public final WordStress.Builder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Accepts any int without checking it against Kind, matching how the parser stores unknown
         * numbers.
         */
        public WordStress.Builder setKindValue(int value) {
            this.kind = value;
            this.onChanged();
            return this;
        }


    }

    public enum Kind implements ProtocolMessageEnum {
        INVALID(0),
        MORE_FIRST(1),
        MORE_SECOND(2),
        OTHER(3),
        /**
         * Stands for a wire number not listed here; it has no number of its own, and getNumber and
         * getValueDescriptor both throw for it.
         */
        UNRECOGNIZED(-1);

        public static final int INVALID_VALUE = 0;
        public static final int MORE_FIRST_VALUE = 1;
        public static final int MORE_SECOND_VALUE = 2;
        public static final int OTHER_VALUE = 3;
        private static final Internal.EnumLiteMap<Kind> internalValueMap = new Internal.EnumLiteMap<Kind>() {
            @Override
            public Kind findValueByNumber(int number) {
                return Kind.forNumber(number);
            }
        };
        /**
         * Cached once since values() creates a new array on each call; it is indexed by descriptor
         * position in valueOf(EnumValueDescriptor).
         */
        private static final Kind[] VALUES = values();
        private final int value;

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static Kind valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null rather than throwing for unlisted numbers; getKind turns that null into
         * UNRECOGNIZED.
         */
        public static Kind forNumber(int value) {
            switch (value) {
                case 0:
                    return INVALID;
                case 1:
                    return MORE_FIRST;
                case 2:
                    return MORE_SECOND;
                case 3:
                    return OTHER;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Kind> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            } else {
                // Uses the constant's ordinal as the index into the descriptor's values, so the
                // declaration order of INVALID through OTHER must match the order in that
                // descriptor.
                return getDescriptor()
                        .getValues().get(this.ordinal());
            }
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return WordStress.getDescriptor()
                    .getEnumTypes().get(0);
        }

        public static Kind valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                // An index of -1 marks a value descriptor that is not one of the listed values, so
                // it maps to UNRECOGNIZED instead of indexing the array.
                if (desc.getIndex() == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[desc.getIndex()];
            }

        }

        private Kind(int value) {
            this.value = value;
        }

    }
}
