/*
 * Holds a protobuf message with two enum fields and two UTF-8 string fields, numbered 1 to 4, and
 * converts it to and from the wire format. Incoming bytes reach the private stream constructor
 * through PARSER, whether they come from the static parseFrom methods or from Builder.mergeFrom.
 * That constructor fills the fields tag by tag and keeps unrecognised tags in unknownFields.
 * Output goes through writeTo and getSerializedSize, which skip fields still at zero or empty.
 * Builder collects values and buildPartial copies them into a fresh message whose values then stay
 * fixed, apart from the string fields lazily swapping between String and ByteString form.
 */
package com.liulishuo.lq.atlas;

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
import com.liulishuo.relocate.protobuf.UnknownFieldSet;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public  final class SentenceStress extends
        GeneratedMessageV3 implements
        SentenceStressOrBuilder {
private static final long serialVersionUID = 0L;
    // Use SentenceStress.newBuilder() to construct.
    private SentenceStress(GeneratedMessageV3.Builder<?> builder) {
        // Only the superclass state comes from the builder here; buildPartial assigns the four
        // field values right after this constructor returns.
        super(builder);
    }
    private SentenceStress() {
        // These defaults, 0 for both enums and empty strings, are exactly the values writeTo
        // treats as absent.
        kind_ = 0;
        kindCn_ = "";
        method_ = 0;
        methodCn_ = "";
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Returns a fresh instance with default field values, distinct from DEFAULT_INSTANCE.
        return new SentenceStress();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // unknownFields is set in the parsing constructor's finally block, so a parsed message
        // keeps every tag it did not recognise.
        return this.unknownFields;
    }
    // Reads tagged fields until the end of input; unknown fields are kept.
    private SentenceStress(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected with NullPointerException before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        // Unrecognised tags collect here instead of failing the parse.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop; each tag packs the
                // field number and wire type as (number << 3) | type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Label order does not affect matching, so the specific cases below still take
                    // precedence over default; parseUnknownField returns false on an end-group
                    // tag, which also stops the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8. The raw number is
                    // stored unchecked, so numbers outside Kind survive and later read back as
                    // UNRECOGNIZED.
                    case 8: {
                        int rawValue = input.readEnum();

                        kind_ = rawValue;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. Invalid UTF-8 makes
                    // readStringRequireUtf8 throw.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        kindCn_ = s;
                        break;
                    }
                    // Tag 24 = (3 << 3) | 0, field 3 as a varint, again stored without a range
                    // check.
                    case 24: {
                        int rawValue = input.readEnum();

                        method_ = rawValue;
                        break;
                    }
                    // Tag 34 = (4 << 3) | 2, field 4 as a length-delimited UTF-8 string.
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        methodCn_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets callers such as Builder.mergeFrom recover
            // the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the unfinished message handed out above also
            // carries the unknown fields seen so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // Shared with Builder.getDescriptorForType; both nested enums find their own descriptors
        // inside it by position.
        return com.liulishuo.lq.atlas.AtlasProto.methodDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds reflective accessors to this class and Builder on
        // first use; the table backs the generic field get and set calls.
        return com.liulishuo.lq.atlas.AtlasProto.methodAccessorTable
                .ensureFieldAccessorsInitialized(
                        SentenceStress.class, Builder.class);
    }

    /**
     * Wire values for field 1. UNRECOGNIZED is only returned for numbers that forNumber does not
     * map, and it has no wire number of its own, as getNumber shows.
     */
    public enum Kind
            implements ProtocolMessageEnum {
        INVALID(0),
        STRESS(1),
        UNSTRESS(2),
        UNRECOGNIZED(-1),
        ;

        public static final int INVALID_VALUE = 0;
        public static final int STRESS_VALUE = 1;
        public static final int UNSTRESS_VALUE = 2;


        public final int getNumber() {
            // UNRECOGNIZED has no real wire number, so asking for one is an error rather than
            // returning -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Kind valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null, not UNRECOGNIZED, for unknown numbers: forNumber(3) is null, and getKind
         * turns that null into UNRECOGNIZED.
         */
        public static Kind forNumber(int value) {
            switch (value) {
                case 0: return INVALID;
                case 1: return STRESS;
                case 2: return UNSTRESS;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<Kind>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Lets generic runtime code map numbers to constants without knowing this enum type.
         */
        private static final Internal.EnumLiteMap<Kind>
                internalValueMap =
                new Internal.EnumLiteMap<Kind>() {
                    public Kind findValueByNumber(int number) {
                        return Kind.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Relies on the ordinals of INVALID, STRESS and UNSTRESS matching the value positions
            // in the descriptor; UNRECOGNIZED has no entry there, hence the check above.
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Index 0 assumes Kind is the first enum declared in the message descriptor; Method
            // uses index 1.
            return SentenceStress.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once because values() allocates a new array on every call.
         */
        private static final Kind[] VALUES = values();

        public static Kind valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a value outside the schema and maps to UNRECOGNIZED; any other
            // index selects by declaration order.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        Kind(int value) {
            this.value = value;
        }
    }

    /**
     * Wire values for field 3, handled exactly like Kind but with six known numbers, 0 through 5.
     */
    public enum Method
            implements ProtocolMessageEnum {
        NONE(0),
        CONTENT_WORDS(1),
        STRONG_FORMS(2),
        UNSTRESS_CONTRACTION(3),
        SCHWA_REDUCTION(4),
        VOWEL_REDUCTION(5),
        UNRECOGNIZED(-1),
        ;

        public static final int NONE_VALUE = 0;
        public static final int CONTENT_WORDS_VALUE = 1;
        public static final int STRONG_FORMS_VALUE = 2;
        public static final int UNSTRESS_CONTRACTION_VALUE = 3;
        public static final int SCHWA_REDUCTION_VALUE = 4;
        public static final int VOWEL_REDUCTION_VALUE = 5;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Method valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Example: forNumber(4) gives SCHWA_REDUCTION, while forNumber(6) gives null.
         */
        public static Method forNumber(int value) {
            switch (value) {
                case 0: return NONE;
                case 1: return CONTENT_WORDS;
                case 2: return STRONG_FORMS;
                case 3: return UNSTRESS_CONTRACTION;
                case 4: return SCHWA_REDUCTION;
                case 5: return VOWEL_REDUCTION;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<Method>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<Method>
                internalValueMap =
                new Internal.EnumLiteMap<Method>() {
                    public Method findValueByNumber(int number) {
                        return Method.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Index 1 selects the second enum type in the message descriptor.
            return SentenceStress.getDescriptor().getEnumTypes().get(1);
        }

        private static final Method[] VALUES = values();

        public static Method valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        Method(int value) {
            this.value = value;
        }
    }

    public static final int KIND_FIELD_NUMBER = 1;
    /**
     * Raw wire number; it may hold any int read from the wire, including numbers Kind does not
     * define.
     */
    private int kind_;
    public int getKindValue() {
        return kind_;
    }
    /**
     * Example: kind_ = 7 gives UNRECOGNIZED here while getKindValue still returns 7, so the number
     * is not lost and is written back unchanged.
     */
    public Kind getKind() {
        @SuppressWarnings("deprecation")
        Kind result = Kind.valueOf(kind_);
        return result == null ? Kind.UNRECOGNIZED : result;
    }

    public static final int KIND_CN_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; whichever form is requested is converted once and
     * cached back, and volatile makes the swap visible to other threads. Both forms are immutable,
     * so a race at worst repeats a conversion.
     */
    private volatile Object kindCn_;
    public String getKindCn() {
        Object ref = kindCn_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Decoding happens on the first String access, and the cached String serves later
            // calls.
            String s = bs.toStringUtf8();
            kindCn_ = s;
            return s;
        }
    }
    public ByteString
    getKindCnBytes() {
        Object ref = kindCn_;
        if (ref instanceof String) {
            // The UTF-8 encoding is cached because writeTo and getSerializedSize both call this,
            // so each avoids re-encoding.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            kindCn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int METHOD_FIELD_NUMBER = 3;
    private int method_;
    public int getMethodValue() {
        return method_;
    }
    public Method getMethod() {
        @SuppressWarnings("deprecation")
        Method result = Method.valueOf(method_);
        return result == null ? Method.UNRECOGNIZED : result;
    }

    public static final int METHOD_CN_FIELD_NUMBER = 4;
    /**
     * Uses the same dual String/ByteString caching as kindCn_.
     */
    private volatile Object methodCn_;
    public String getMethodCn() {
        Object ref = methodCn_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            methodCn_ = s;
            return s;
        }
    }
    public ByteString
    getMethodCnBytes() {
        Object ref = methodCn_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            methodCn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field here is required, so the check always passes and is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields still at their default (0 or empty) are skipped, so an all-default message with
        // no unknown fields writes zero bytes.
        if (kind_ != Kind.INVALID.getNumber()) {
            output.writeEnum(1, kind_);
        }
        // getKindCnBytes also stores the encoded form in kindCn_, so writeString below receives
        // the ByteString.
        if (!getKindCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, kindCn_);
        }
        if (method_ != Method.NONE.getNumber()) {
            output.writeEnum(3, method_);
        }
        if (!getMethodCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, methodCn_);
        }
        // Unknown fields are written after the known ones, so they round-trip unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; the field values do not change after building,
        // so the cached size stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (kind_ != Kind.INVALID.getNumber()) {
            // Example: kind_ = 1 costs 2 bytes, one for tag 8 and one for the varint 1; a kindCn_
            // of two ASCII characters costs 4: tag, length and two data bytes.
            size += CodedOutputStream
                    .computeEnumSize(1, kind_);
        }
        if (!getKindCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, kindCn_);
        }
        if (method_ != Method.NONE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, method_);
        }
        if (!getMethodCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, methodCn_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SentenceStress)) {
            // Objects of other types fall back to the generic descriptor-based comparison in the
            // superclass.
            return super.equals(obj);
        }
        SentenceStress other = (SentenceStress) obj;

        // Raw numbers are compared, so two messages with different unrecognised kind numbers are
        // unequal even though both report UNRECOGNIZED.
        if (kind_ != other.kind_) return false;
        if (!getKindCn()
                .equals(other.getKindCn())) return false;
        if (method_ != other.method_) return false;
        if (!getMethodCn()
                .equals(other.getMethodCn())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 stands for not yet cached. Each field value is mixed in after its field number, so
        // equal values in different fields affect the hash differently.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 779;
        hash = (37 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + KIND_FIELD_NUMBER;
        hash = (53 * hash) + kind_;
        hash = (37 * hash) + KIND_CN_FIELD_NUMBER;
        hash = (53 * hash) + getKindCn().hashCode();
        hash = (37 * hash) + METHOD_FIELD_NUMBER;
        hash = (53 * hash) + method_;
        hash = (37 * hash) + METHOD_CN_FIELD_NUMBER;
        hash = (53 * hash) + getMethodCn().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static SentenceStress parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // All parseFrom variants go through PARSER, which builds the message with the stream
        // constructor and throws on malformed data.
        return PARSER.parseFrom(data);
    }
    public static SentenceStress parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SentenceStress parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static SentenceStress parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SentenceStress parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static SentenceStress parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SentenceStress parseFrom(InputStream input)
            throws IOException {
        // The InputStream forms report stream failures as IOException instead of wrapping them.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static SentenceStress parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static SentenceStress parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can follow one another in one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static SentenceStress parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static SentenceStress parseFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static SentenceStress parseFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the fast path and returns an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SentenceStress prototype) {
        // Copies only the prototype's non-default fields and its unknown fields, as
        // Builder.mergeFrom does.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging the default instance would add nothing, so it is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent lets an enclosing builder hear of changes through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Mutable staging area for the four field values. Setters call onChanged and return this for
     * chaining, and buildPartial snapshots the current values into a new message.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            SentenceStressOrBuilder {
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.liulishuo.lq.atlas.AtlasProto.methodAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SentenceStress.class, Builder.class);
        }

        // Construct using com.liulishuo.lq.atlas.SentenceStress.newBuilder()
        private Builder() {
            maybeForceBuilders();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilders();
        }
        private void maybeForceBuilders() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder setKindValue(int value) {
            // The number is stored as given with no range check; an unknown number surfaces as
            // UNRECOGNIZED once built.
            kind = value;
            onChanged();
            return this;
        }

        private int kind = 0;

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return com.liulishuo.lq.atlas.AtlasProto.methodDescriptor;
        }

        @Override
        public SentenceStress getDefaultInstanceForType() {
            return SentenceStress.getDefaultInstance();
        }

        @Override
        public SentenceStress build() {
            // isInitialized always holds for this message, so build never throws here and yields
            // the same result as buildPartial.
            SentenceStress result = buildPartial();
            if (!result.isInitialized()) {
                throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SentenceStress buildPartial() {
            // The String or ByteString objects are shared by reference. Both are immutable, so
            // later builder edits only reassign the builder's own fields and cannot reach the
            // built message.
            SentenceStress result = new SentenceStress(this);
            result.kind_ = kind;
            result.kindCn_ = kindCn;
            result.method_ = method;
            result.methodCn_ = methodCn;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field,
                                   Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Same-type messages use the field-by-field merge below; other messages go through the
            // reflective merge in the superclass.
            if (other instanceof SentenceStress) {
                return mergeFrom((SentenceStress)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(SentenceStress other) {
            // Identity check only: the default instance has nothing to contribute.
            if (other == SentenceStress.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite. Merging a message whose kind is 0 keeps the
            // builder's current kind, so merging can never reset a field to its default.
            if (other.kind_ != 0) {
                setKindValue(other.getKindValue());
            }
            if (!other.getKindCn().isEmpty()) {
                // The other message's stored object is taken as is, keeping whichever String or
                // ByteString form it already holds.
                kindCn = other.kindCn_;
                onChanged();
            }
            if (other.method_ != 0) {
                setMethodValue(other.getMethodValue());
            }
            if (!other.getMethodCn().isEmpty()) {
                methodCn = other.methodCn_;
                onChanged();
            }
            // Unknown fields are merged, not replaced, so those from both sources are kept.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        private Object kindCn = "";

        private int method = 0;
        public Builder setMethodValue(int value) {
            method = value;
            onChanged();
            return this;
        }

        private Object methodCn = "";
        @Override
        public final Builder setUnknownFields( UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            SentenceStress parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check, which this message does not
                // need anyway.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the fields read so far are still merged in the finally block
                // before the exception propagates, so the builder can end up holding a partial
                // result.
                parsedMessage = (SentenceStress) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
    }

    private static final SentenceStress DEFAULT_INSTANCE;
    static {
        // Built with the private no-arg constructor, so every field is at its default.
        DEFAULT_INSTANCE = new SentenceStress();
    }

    public static SentenceStress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public SentenceStress getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<SentenceStress>
            PARSER = new AbstractParser<SentenceStress>() {
        @Override
        public SentenceStress parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new SentenceStress(input, extensionRegistry);
        }
    };

    public static Parser<SentenceStress> parser() {
        return PARSER;
    }

    @Override
    public Parser<SentenceStress> getParserForType() {
        return PARSER;
    }
}
