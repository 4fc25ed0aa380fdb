/*
 * Holds a protocol buffer message with two fields: an enum position code (field 1, NONE through
 * MORE) and a free-text string (field 2). Bytes come in through the static parseFrom methods or
 * Builder.mergeFrom, and all of them go through PARSER and the private stream-reading constructor.
 * writeTo writes a message back out and skips any field still at its default. New instances come
 * from the Builder, whose buildPartial copies its two fields into a fresh message. The string
 * field is stored as either a String or a ByteString and converted lazily on first access, and
 * each instance memoizes its size and hash.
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
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Implements IntonationLocOrBuilder, so reading code can accept either a built message or a
 * Builder.
 */
public final class IntonationLoc extends GeneratedMessageV3 implements IntonationLocOrBuilder {

    private static final long serialVersionUID = 0L;

    /**
     * Used only by buildPartial, which assigns loc_ and locCn_ directly after this constructor
     * returns.
     */
    private IntonationLoc(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults: loc_ 0 is NONE and locCn_ is the empty string. DEFAULT_INSTANCE
     * and the parsing constructor both start from these, which are exactly the values writeTo
     * omits.
     */
    private IntonationLoc() {
        this.loc_ = 0;
        this.locCn_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Hands the library a fresh default-valued instance and copies no state from this one.
        return new IntonationLoc();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    private IntonationLoc(
            CodedInputStream input,
            ExtensionRegistryLite
                    extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults, so any field absent from the input keeps its default value.
        this();
        // A null registry fails here with NullPointerException before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        // Fields numbered other than 1 or 2 are collected here instead of dropped, so writeTo can
        // emit them again.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type. readTag
                // returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 8 is field 1 with wire type 0 (varint). The raw number is stored even when
                    // no Loc constant matches it. getLoc then reports UNRECOGNIZED, while
                    // getLocValue and writeTo keep the original number.
                    case 8: {

                        loc_ = input.readEnum();
                        break;
                    }
                    // 18 is field 2 with wire type 2 (length-delimited). Bytes that are not valid
                    // UTF-8 make this read throw InvalidProtocolBufferException.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        locCn_ = s;
                        break;
                    }
                    default: {
                        // parseUnknownField returns false on an end-group tag, which also stops
                        // the loop.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message, so Builder.mergeFrom can still merge whatever was
            // parsed before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped, so this constructor throws only
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partial message has its unknown fields
            // set before anyone sees it.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Reflection, the accessor table and the nested enum's descriptor all reach the message
        // type through this AtlasProto descriptor.
        return AtlasProto.blankPairDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its Builder on first use; reflective
        // calls such as Builder.setField depend on it.
        return AtlasProto.blankPairAccessorTable
                .ensureFieldAccessorsInitialized(
                        IntonationLoc.class, IntonationLoc.Builder.class);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // A builder with a parent is used when this message is edited inside an enclosing builder,
        // so that changes can be reported upward.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <p>
     * Protobuf enum {@code com.liulishuo.lq.atlas.IntonationLoc.Loc}
     * </p>
     */
    public enum Loc
            implements ProtocolMessageEnum {
        /**
         * <code>NONE = 0;</code>
         */
        NONE(0),
        /**
         * <code>TAILEND = 1;</code>
         */
        TAILEND(1),
        /**
         * <code>PENULTIMATE = 2;</code>
         */
        PENULTIMATE(2),
        /**
         * <code>ANTEPENULT = 3;</code>
         */
        ANTEPENULT(3),
        /**
         * <code>THE_LAST_BUT_THREE = 4;</code>
         */
        THE_LAST_BUT_THREE(4),
        /**
         * <code>MORE = 5;</code>
         */
        MORE(5),
        /**
         * UNRECOGNIZED marks any wire number that has no named constant. loc_ keeps the actual
         * number, so -1 is only a marker, and getNumber and getValueDescriptor throw for it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>NONE = 0;</code>
         */
        public static final int NONE_VALUE = 0;
        /**
         * <code>TAILEND = 1;</code>
         */
        public static final int TAILEND_VALUE = 1;
        /**
         * <code>PENULTIMATE = 2;</code>
         */
        public static final int PENULTIMATE_VALUE = 2;
        /**
         * <code>ANTEPENULT = 3;</code>
         */
        public static final int ANTEPENULT_VALUE = 3;
        /**
         * <code>THE_LAST_BUT_THREE = 4;</code>
         */
        public static final int THE_LAST_BUT_THREE_VALUE = 4;
        /**
         * <code>MORE = 5;</code>
         */
        public static final int MORE_VALUE = 5;


        /**
         * UNRECOGNIZED has no wire number, so code holding a Loc from getLoc must check for it
         * before calling this.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Loc valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Loc forNumber(int value) {
            // Example: forNumber(3) gives ANTEPENULT, while forNumber(9) or forNumber(-1) gives
            // null, never UNRECOGNIZED. getLoc turns that null into UNRECOGNIZED.
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return TAILEND;
                case 2:
                    return PENULTIMATE;
                case 3:
                    return ANTEPENULT;
                case 4:
                    return THE_LAST_BUT_THREE;
                case 5:
                    return MORE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Loc>
        internalGetValueMap() {
            return VALUE_MAP;
        }

        /**
         * Exposed through internalGetValueMap. It delegates to forNumber, so null again marks an
         * unknown number.
         */
        private static final Internal.EnumLiteMap<
                Loc> VALUE_MAP =
                new Internal.EnumLiteMap<Loc>() {
                    public Loc findValueByNumber(int number) {
                        return Loc.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Looks the value up by ordinal, so the declaration order NONE through MORE must match
            // the value order in the descriptor. Declaring UNRECOGNIZED last keeps ordinals 0 to 5
            // aligned with it.
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Index 0 means Loc must remain the first enum declared inside the message descriptor.
            return IntonationLoc.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * A cached copy of values(), because each call to values() allocates a new array.
         */
        private static final Loc[] VALUES = values();

        /**
         * @param desc A descriptor of a value in this enum.
         * @return The value of the enum with the given descriptor.
         * @throws IllegalArgumentException if {@code desc} is not from this enum's
         *                                  descriptor.
         */
        public static Loc valueOf(Descriptors.EnumValueDescriptor desc) {
            // This is an identity comparison, so a descriptor from any other enum type is rejected
            // even if its values look the same.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // Index -1 maps to UNRECOGNIZED. Any other index selects a constant by declaration
            // order, e.g. index 2 gives PENULTIMATE.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private Loc(int value) {
            this.value = value;
        }
    }

    public static final int LOC_FIELD_NUMBER = 1;
    /**
     * The raw wire number of field 1, 0 (NONE) by default. It is kept as an int rather than a Loc,
     * so unknown numbers survive a parse followed by re-serialization.
     */
    private int loc_;
    /**
     * <code>.com.liulishuo.lq.atlas.IntonationLoc.Loc loc = 1;</code>
     */
    public int getLocValue() {
        return loc_;
    }

    /**
     * <code>.com.liulishuo.lq.atlas.IntonationLoc.Loc loc = 1;</code>
     */
    public Loc getLoc() {
        // Example: loc_ 4 gives THE_LAST_BUT_THREE, while loc_ 7 gives UNRECOGNIZED.
        @SuppressWarnings("deprecation")
        Loc result = Loc.valueOf(loc_);
        return result == null ? Loc.UNRECOGNIZED : result;
    }

    public static final int LOC_CN_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString, and the two getters below swap in the other form on
     * first use and cache it. volatile makes the swapped reference visible to other threads; if
     * two threads race, both produce equal values.
     */
    private volatile Object locCn_;
    /**
     * <code>string loc_cn = 2;</code>
     */
    public String getLocCn() {
        Object ref = locCn_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The decode runs once and later calls take the String branch. Only the cached
            // reference changes, never the text that equals and hashCode see.
            String s = bs.toStringUtf8();
            locCn_ = s;
            return s;
        }
    }

    /**
     * <code>string loc_cn = 2;</code>
     */
    public ByteString
    getLocCnBytes() {
        Object ref = locCn_;
        if (ref instanceof String) {
            // Encodes once and caches the result, so writeTo and getSerializedSize, which both
            // call this getter, do not re-encode the string each time.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            locCn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not. Nothing here sets 0, because
     * neither field is required, so isInitialized always returns true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Following the proto3 rule, a field at its default is not written. Loc.NONE.getNumber()
        // is 0, so loc_ 0 produces no bytes, and a default message serializes to nothing beyond
        // its unknown fields.
        if (loc_ != Loc.NONE.getNumber()) {
            output.writeEnum(1, loc_);
        }
        // Calling getLocCnBytes first caches the UTF-8 form, so writeString finds a ByteString in
        // locCn_ and does not encode again.
        if (!getLocCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, locCn_);
        }
        // Unknown fields are written after the known ones, so they round-trip unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is inherited and starts at -1, meaning not yet computed; the first computed
        // size is cached there.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Uses the same skip conditions as writeTo, so the size matches the bytes actually
        // written. Example: loc_ 2 and loc_cn "ab" give 1 tag byte + 1 varint byte = 2 for field
        // 1, and 1 tag + 1 length + 2 data bytes = 4 for field 2, for a total of 6 plus unknown
        // fields.
        if (loc_ != Loc.NONE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, loc_);
        }
        if (!getLocCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, locCn_);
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
        // Any object that is not an IntonationLoc is left to the superclass comparison.
        if (!(obj instanceof IntonationLoc)) {
            return super.equals(obj);
        }
        IntonationLoc other = (IntonationLoc) obj;

        // Compares the raw loc_ numbers, not Loc constants, so two different unrecognized numbers
        // are unequal even though getLoc returns UNRECOGNIZED for both. loc_cn is compared as a
        // String, so a String-held value and a ByteString-held value with the same text match.
        return true
                && loc_ == other.loc_
                && getLocCn()
                .equals(other.getLocCn())
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // memoizedHashCode 0 means not yet computed, so a hash that happens to be 0 is recomputed
        // on every call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its field number and value with fixed multipliers, mixed with the
        // descriptor hash and the unknown fields. This covers the same parts that equals checks,
        // so equal messages hash equally.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + LOC_FIELD_NUMBER;
        hash = (53 * hash) + loc_;
        hash = (37 * hash) + LOC_CN_FIELD_NUMBER;
        hash = (53 * hash) + getLocCn().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static IntonationLoc parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Parses one complete message from the remaining bytes; malformed input throws
        // InvalidProtocolBufferException, as in the ByteString and byte[] variants below.
        return PARSER.parseFrom(data);
    }

    public static IntonationLoc parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite
                    extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IntonationLoc parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static IntonationLoc parseFrom(
            ByteString data,
            ExtensionRegistryLite
                    extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IntonationLoc parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static IntonationLoc parseFrom(
            byte[] data,
            ExtensionRegistryLite
                    extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IntonationLoc parseFrom(InputStream input)
            throws java.io.IOException {
        // The stream variants read to the end of the stream and report read failures as
        // IOException instead of wrapping them.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static IntonationLoc parseFrom(
            InputStream input,
            ExtensionRegistryLite
                    extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static IntonationLoc parseDelimitedFrom(InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // share one stream; it returns null if the stream is already at its end.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static IntonationLoc parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite
                    extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static IntonationLoc
    parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static IntonationLoc
    parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite
                    extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // toBuilder on DEFAULT_INSTANCE returns a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(IntonationLoc prototype) {
        // Copies only the prototype's non-default fields and its unknown fields into a new
        // Builder, leaving the prototype unchanged.
        return DEFAULT_INSTANCE.toBuilder().mergeLoc(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance, since an empty Builder already matches it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeLoc(this);
    }

    /**
     * <p>
     * Protobuf type {@code com.liulishuo.lq.atlas.IntonationLoc}
     * </p>
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            IntonationLocOrBuilder {

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The same table as the message's own, bound to the same pair of classes.
            return AtlasProto.blankPairAccessorTable
                    .ensureFieldAccessorsInitialized(
                            IntonationLoc.class, IntonationLoc.Builder.class);
        }

        // Construct using com.liulishuo.lq.atlas.IntonationLoc.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent
                        parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // The body is empty: neither field is message-typed, so there are no field builders to
            // create.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AtlasProto.blankPairDescriptor;
        }

        @Override
        public IntonationLoc getDefaultInstanceForType() {
            return IntonationLoc.getDefaultInstance();
        }

        @Override
        public IntonationLoc build() {
            IntonationLoc result = buildPartial();
            // isInitialized is always true for this type, so build never throws here and returns
            // the same as buildPartial.
            if (!result.isInitialized()) {
                throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public IntonationLoc buildPartial() {
            // Copies the builder's current values. loc_ is an int and locCn_ refers to an
            // immutable String or ByteString, so later edits to the builder do not reach this
            // result.
            IntonationLoc result = new IntonationLoc(this);
            result.loc_ = loc_;
            result.locCn_ = locCn_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A merge from the same type takes the direct path; any other Message goes through
            // descriptor-based merging in the superclass.
            if (other instanceof IntonationLoc) {
                return mergeLoc((IntonationLoc) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeLoc(IntonationLoc other) {
            // Identity check against the default: merging it would change nothing, so the method
            // returns early without calling onChanged.
            if (other == IntonationLoc.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite, so a loc of NONE or an empty loc_cn in other
            // leaves the builder's value in place. Example: builder loc 2 merged with other loc 0
            // and loc_cn "x" gives loc 2 and loc_cn "x".
            if (other.loc_ != 0) {
                setLocValue(other.getLocValue());
            }
            if (!other.getLocCn().isEmpty()) {
                // Copies the stored reference, String or ByteString, without converting it.
                locCn_ = other.locCn_;
                onChanged();
            }
            // Unknown fields from both sides are combined rather than replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite
                        extensionRegistry)
                throws IOException {
            // Stays null unless parsing returns a message or the exception carries a partial one.
            IntonationLoc parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Takes the partly read message from the exception, so the finally block merges
                // the fields read before the error; the underlying I/O cause is rethrown when
                // there is one.
                parsedMessage = (IntonationLoc) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Merging happens on success and on failure, whenever a message is available.
                if (parsedMessage != null) {
                    mergeLoc(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's own copy of field 1, 0 (NONE) until set. It accepts any int, including
         * numbers with no Loc constant.
         */
        private int loc_;

        /**
         * <code>.com.liulishuo.lq.atlas.IntonationLoc.Loc loc = 1;</code>
         */
        public Builder setLocValue(int value) {
            // There is no range check: an unknown number is stored as is and read back as
            // UNRECOGNIZED by getLoc on the built message.
            loc_ = value;
            onChanged();
            return this;
        }

        /**
         * The builder's copy of field 2, holding a String or a ByteString as the message does, and
         * starting empty.
         */
        private Object locCn_ = "";
    }

    private static final IntonationLoc DEFAULT_INSTANCE;

    static {
        // Created once with default values. newBuilder, toBuilder and mergeLoc's early return all
        // start from or compare against this single object.
        DEFAULT_INSTANCE = new IntonationLoc();
    }

    public static IntonationLoc getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each parse builds a new message through the stream-reading constructor. parsePartialFrom
     * returns it without an initialization check; the library's parseFrom adds that check
     * afterwards.
     */
    private static final Parser<IntonationLoc>
            PARSER = new AbstractParser<IntonationLoc>() {
        @Override
        public IntonationLoc parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite
                        extensionRegistry)
                throws InvalidProtocolBufferException {
            return new IntonationLoc(input, extensionRegistry);
        }
    };

    public static Parser<IntonationLoc> parser() {
        // The same PARSER that getParserForType returns, for callers that have only the type
        // rather than an instance.
        return PARSER;
    }

    @Override
    public Parser<IntonationLoc>
    getParserForType() {
        return PARSER;
    }

    @Override
    public IntonationLoc getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
