/*
 * Holds one intonation record as an immutable protobuf message with eight fields: a numeric
 * category, a text label, and six nested messages. Each nested message counts as present only
 * while its reference is non-null. Bytes reach it through the static parseFrom methods, which go
 * through PARSER into the private stream constructor that reads tags in a loop, while the Builder
 * gathers values and buildPartial copies them into a new instance. writeTo and getSerializedSize
 * skip fields at their defaults, and size and hash code are memoized because field values do not
 * change after construction. Category maps wire numbers to constants and reports unknown numbers
 * as UNRECOGNIZED.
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
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Protobuf message {@code Intonation}.
 */
public final class Intonation extends
        GeneratedMessageV3 implements
        IntonationOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use Intonation.newBuilder() to construct.
    private Intonation(GeneratedMessageV3.Builder<?> builder) {
        // Stores the builder's unknown fields through the superclass; buildPartial then assigns
        // every other field of the new instance directly.
        super(builder);
    }
    /**
     * Sets the scalar fields to their protobuf defaults, 0 and the empty string; message fields
     * stay null, which every has-method reads as absent. Both DEFAULT_INSTANCE and the parsing
     * constructor start from here.
     */
    private Intonation() {
        category_ = 0;
        categoryCn_ = "";
    }

    /**
     * Lets the protobuf runtime create a blank instance without going through a builder.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Intonation();
    }

    /**
     * Returns the fields with unrecognised tags kept during parsing or carried over from the
     * builder, so they survive a parse-and-write round trip.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads one message from the stream until tag 0 or an end-group tag. A repeated message field
     * is passed through its sub-builder together with the earlier value, while a repeated category
     * or text value simply replaces the earlier one.
     */
    private Intonation(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so that any field absent on the wire keeps them.
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type; 0 marks the end of the input.
                int tag = input.readTag();
                // Each case matches a whole tag, so a known field number sent with a different
                // wire type falls through to default and is kept as an unknown field.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 26 = (3 << 3) | 2, that is field 3 (stress) sent length-delimited.
                    case 26: {
                        Stress.Builder subBuilder = null;
                        // If stress already arrived earlier in the same input, the old value seeds
                        // a builder and the new one is handed to its mergeStress before
                        // rebuilding, instead of simply replacing it.
                        if (stress_ != null) {
                            subBuilder = stress_.toBuilder();
                        }
                        stress_ = input.readMessage(Stress.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeStress(stress_);
                            stress_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 32 = (4 << 3) | 0, field 4 as a varint. The raw number is stored even when
                    // Category has no constant for it, so getCategoryValue and writeTo keep it; a
                    // 9 on the wire stays 9.
                    case 32: {
                        int rawValue = input.readEnum();

                        category_ = rawValue;
                        break;
                    }
                    // 42 = (5 << 3) | 2, field 5. readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on malformed UTF-8, and a later occurrence
                    // replaces an earlier one.
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        categoryCn_ = s;
                        break;
                    }
                    // 50 = (6 << 3) | 2; handled like stress, with an earlier value combined
                    // through the sub-builder's mergeFrom.
                    case 50: {
                        IntonationHow.Builder subBuilder = null;
                        if (intonationHow_ != null) {
                            subBuilder = intonationHow_.toBuilder();
                        }
                        intonationHow_ = input.readMessage(IntonationHow.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(intonationHow_);
                            intonationHow_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 58 = (7 << 3) | 2, field 7, combined with any earlier occurrence through
                    // mergeLoc.
                    case 58: {
                        IntonationLoc.Builder subBuilder = null;
                        if (intonationLoc_ != null) {
                            subBuilder = intonationLoc_.toBuilder();
                        }
                        intonationLoc_ = input.readMessage(IntonationLoc.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeLoc(intonationLoc_);
                            intonationLoc_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 66 = (8 << 3) | 2, field 8, combined with any earlier occurrence through
                    // mergeSyllable.
                    case 66: {
                        TailSyllable.Builder subBuilder = null;
                        if (tailSyllable_ != null) {
                            subBuilder = tailSyllable_.toBuilder();
                        }
                        tailSyllable_ = input.readMessage(TailSyllable.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeSyllable(tailSyllable_);
                            tailSyllable_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 74 = (9 << 3) | 2, field 9, combined with any earlier occurrence through
                    // mergeFromGroups.
                    case 74: {
                        BetweenThoughtGroups.Builder subBuilder = null;
                        if (betweenThoughtGroups_ != null) {
                            subBuilder = betweenThoughtGroups_.toBuilder();
                        }
                        betweenThoughtGroups_ = input.readMessage(BetweenThoughtGroups.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromGroups(betweenThoughtGroups_);
                            betweenThoughtGroups_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 82 = (10 << 3) | 2, field 10, combined with any earlier occurrence through
                    // mergeFromContext.
                    case 82: {
                        IntonationContext.Builder subBuilder = null;
                        if (intonationContext_ != null) {
                            subBuilder = intonationContext_.toBuilder();
                        }
                        intonationContext_ = input.readMessage(IntonationContext.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromContext(intonationContext_);
                            intonationContext_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Unknown tags are copied into unknownFields; parseUnknownField returns false
                    // on an end-group tag, which ends this message.
                    default: {
                        if (!parseUnknownField(
                                input,
                                unknownFields,
                                extensionRegistry,
                                tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled instance lets callers such as Builder.mergeFrom recover
            // the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so callers see one exception type, again with the
            // partial message attached.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message carries the unknown
            // fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The descriptor lives in AtlasProto; hashCode mixes it in and Category.getDescriptor finds
     * its enum types through it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return AtlasProto.intonationDescriptor;
    }

    /**
     * Reflection accessors are set up lazily on first use and share one table with the Builder.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return AtlasProto.intonationAccessorTable
                .ensureFieldAccessorsInitialized(Intonation.class, Intonation.Builder.class);
    }

    /**
     * Field numbers here match the tags read in the parsing constructor and the numbers passed to
     * writeTo; hashCode mixes them in as well.
     */
    public static final int STRESS_FIELD_NUMBER = 3;
    /**
     * Null means not set; it is written only by the parsing constructor and buildPartial.
     */
    private Stress stress_;
    public boolean hasStress() {
        return stress_ != null;
    }
    public Stress getStress() {
        // Never returns null: an absent field reads as Stress's default instance, so use hasStress
        // to tell absent from empty.
        return stress_ == null ? Stress.getDefaultInstance() : stress_;
    }
    public StressOrBuilder getStressOrBuilder() {
        // The message itself serves as its read-only view.
        return getStress();
    }

    public static final int CATEGORY_FIELD_NUMBER = 4;
    /**
     * Raw wire number for Category; 0 is INVALID and is the default.
     */
    private int category_;
    /**
     * @return The enum numeric value on the wire for category.
     */
    public int getCategoryValue() {
        // Returns the stored number even when no Category constant has it.
        return category_;
    }
    /**
     * @return The category.
     */
    public Category getCategory() {
        // A stored 9 gives null from valueOf and is reported as UNRECOGNIZED, while
        // getCategoryValue still returns 9.
        Category result = Category.valueOf(category_);
        return result == null ? Category.UNRECOGNIZED : result;
    }

    public static final int CATEGORY_CN_FIELD_NUMBER = 5;
    /**
     * Holds either a String or its UTF-8 ByteString; each getter converts to the form it needs
     * once and caches it here, and volatile publishes the swap to other threads.
     */
    private volatile Object categoryCn_;
    /**
     * @return The categoryCn.
     */
    public String getCategoryCn() {
        Object ref = categoryCn_;
        // Parsing stores a String, so this is the usual path.
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Reached when the field holds bytes, for example after getCategoryCnBytes ran; the
            // decoded String replaces them so the next call skips decoding.
            String s = bs.toStringUtf8();
            categoryCn_ = s;
            return s;
        }
    }
    /**
     * @return The bytes for categoryCn.
     */
    public ByteString
    getCategoryCnBytes() {
        Object ref = categoryCn_;
        if (ref instanceof String) {
            // Encodes once and caches the bytes; writeTo and getSerializedSize call this for their
            // emptiness check, so serialization finds the field already in byte form.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            categoryCn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 6. Like each message field here, presence is a non-null reference and the getter falls
     * back to the default instance.
     */
    public static final int INTONATION_HOW_FIELD_NUMBER = 6;
    private IntonationHow intonationHow_;
    public boolean hasIntonationHow() {
        return intonationHow_ != null;
    }
    /**
     * @return The intonationHow.
     */
    public IntonationHow getIntonationHow() {
        return intonationHow_ == null ? IntonationHow.getDefaultInstance() : intonationHow_;
    }
    public IntonationHowOrBuilder getIntonationHowOrBuilder() {
        return getIntonationHow();
    }

    public static final int INTONATION_LOC_FIELD_NUMBER = 7;
    private IntonationLoc intonationLoc_;
    /**
     * @return Whether the intonationLoc field is set.
     */
    public boolean hasIntonationLoc() {
        return intonationLoc_ != null;
    }
    /**
     * @return The intonationLoc.
     */
    public IntonationLoc getIntonationLoc() {
        return intonationLoc_ == null ? IntonationLoc.getDefaultInstance() : intonationLoc_;
    }
    public IntonationLocOrBuilder getIntonationLocOrBuilder() {
        return getIntonationLoc();
    }

    public static final int TAIL_SYLLABLE_FIELD_NUMBER = 8;
    private TailSyllable tailSyllable_;
    /**
     * @return Whether the tailSyllable field is set.
     */
    public boolean hasTailSyllable() {
        return tailSyllable_ != null;
    }
    /**
     * @return The tailSyllable.
     */
    public TailSyllable getTailSyllable() {
        return tailSyllable_ == null ? TailSyllable.getDefaultInstance() : tailSyllable_;
    }
    public TailSyllableOrBuilder getTailSyllableOrBuilder() {
        return getTailSyllable();
    }

    public static final int BETWEEN_THOUGHT_GROUPS_FIELD_NUMBER = 9;
    private BetweenThoughtGroups betweenThoughtGroups_;
    /**
     * @return Whether the betweenThoughtGroups field is set.
     */
    public boolean hasBetweenThoughtGroups() {
        return betweenThoughtGroups_ != null;
    }
    /**
     * @return The betweenThoughtGroups.
     */
    public BetweenThoughtGroups getBetweenThoughtGroups() {
        return betweenThoughtGroups_ == null ? BetweenThoughtGroups.getDefaultInstance() : betweenThoughtGroups_;
    }
    public BetweenThoughtGroupsOrBuilder getBetweenThoughtGroupsOrBuilder() {
        return getBetweenThoughtGroups();
    }

    public static final int INTONATION_CONTEXT_FIELD_NUMBER = 10;
    private IntonationContext intonationContext_;
    /**
     * @return Whether the intonationContext field is set.
     */
    public boolean hasIntonationContext() {
        return intonationContext_ != null;
    }
    /**
     * @return The intonationContext.
     */
    public IntonationContext getIntonationContext() {
        return intonationContext_ == null ? IntonationContext.getDefaultInstance() : intonationContext_;
    }
    public IntonationContextOrBuilder getIntonationContextOrBuilder() {
        return getIntonationContext();
    }

    /**
     * -1 means not yet checked and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field is required, so the first check stores 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending number, 3 through 10, then any unknown fields; getSerializedSize
     * must apply exactly the same conditions.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        if (stress_ != null) {
            output.writeMessage(3, getStress());
        }
        // The default 0 (INVALID) is not written, so a reader sees it as unset; an unrecognized
        // number such as 9 is written back unchanged.
        if (category_ != Category.INVALID.getNumber()) {
            output.writeEnum(4, category_);
        }
        // An empty string is skipped; writeString accepts whichever form, String or ByteString, is
        // cached.
        if (!getCategoryCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, categoryCn_);
        }
        if (intonationHow_ != null) {
            output.writeMessage(6, getIntonationHow());
        }
        if (intonationLoc_ != null) {
            output.writeMessage(7, getIntonationLoc());
        }
        if (tailSyllable_ != null) {
            output.writeMessage(8, getTailSyllable());
        }
        if (betweenThoughtGroups_ != null) {
            output.writeMessage(9, getBetweenThoughtGroups());
        }
        if (intonationContext_ != null) {
            output.writeMessage(10, getIntonationContext());
        }
        // Unknown fields go last, after all known ones.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; the cached value stays valid because field
        // values do not change after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each condition mirrors writeTo, so the computed size matches the bytes written.
        if (stress_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getStress());
        }
        if (category_ != Category.INVALID.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(4, category_);
        }
        if (!getCategoryCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, categoryCn_);
        }
        if (intonationHow_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getIntonationHow());
        }
        if (intonationLoc_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getIntonationLoc());
        }
        if (tailSyllable_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(8, getTailSyllable());
        }
        if (betweenThoughtGroups_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(9, getBetweenThoughtGroups());
        }
        if (intonationContext_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(10, getIntonationContext());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same reference is equal without comparing fields.
        if (obj == this) {
            return true;
        }
        // A different type defers to the superclass comparison rather than returning false
        // outright.
        if (!(obj instanceof Intonation)) {
            return super.equals(obj);
        }
        Intonation other = (Intonation) obj;

        // Compares raw numbers, so two unrecognized values such as 7 and 9 differ even though both
        // read as UNRECOGNIZED.
        if (category_ != other.category_) return false;
        if (!getCategoryCn()
                .equals(other.getCategoryCn())) return false;
        // An absent field differs from a present default instance, even though their getters
        // return equal values.
        if (hasIntonationHow() != other.hasIntonationHow()) return false;
        if (hasIntonationHow()) {
            if (!getIntonationHow()
                    .equals(other.getIntonationHow())) return false;
        }
        if (hasIntonationLoc() != other.hasIntonationLoc()) return false;
        if (hasIntonationLoc()) {
            if (!getIntonationLoc()
                    .equals(other.getIntonationLoc())) return false;
        }
        if (hasStress() != other.hasStress()) return false;
        if (hasStress()) {
            if (!getStress()
                    .equals(other.getStress())) return false;
        }
        if (hasTailSyllable() != other.hasTailSyllable()) return false;
        if (hasTailSyllable()) {
            if (!getTailSyllable()
                    .equals(other.getTailSyllable())) return false;
        }
        if (hasBetweenThoughtGroups() != other.hasBetweenThoughtGroups()) return false;
        if (hasBetweenThoughtGroups()) {
            if (!getBetweenThoughtGroups()
                    .equals(other.getBetweenThoughtGroups())) return false;
        }
        if (hasIntonationContext() != other.hasIntonationContext()) return false;
        if (hasIntonationContext()) {
            if (!getIntonationContext()
                    .equals(other.getIntonationContext())) return false;
        }
        // Unknown fields count too, so messages parsed from inputs with different extra tags are
        // unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed; a hash that comes out as 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor, then per field multiplies by 37 before adding
        // the field number and by 53 before adding the value; int overflow simply wraps.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Category and the text label are always mixed in, even at their defaults, while message
        // fields contribute only when present, matching how equals treats them.
        hash = (37 * hash) + CATEGORY_FIELD_NUMBER;
        hash = (53 * hash) + category_;
        hash = (37 * hash) + CATEGORY_CN_FIELD_NUMBER;
        hash = (53 * hash) + getCategoryCn().hashCode();
        if (hasIntonationHow()) {
            hash = (37 * hash) + INTONATION_HOW_FIELD_NUMBER;
            hash = (53 * hash) + getIntonationHow().hashCode();
        }
        if (hasIntonationLoc()) {
            hash = (37 * hash) + INTONATION_LOC_FIELD_NUMBER;
            hash = (53 * hash) + getIntonationLoc().hashCode();
        }
        if (hasStress()) {
            hash = (37 * hash) + STRESS_FIELD_NUMBER;
            hash = (53 * hash) + getStress().hashCode();
        }
        if (hasTailSyllable()) {
            hash = (37 * hash) + TAIL_SYLLABLE_FIELD_NUMBER;
            hash = (53 * hash) + getTailSyllable().hashCode();
        }
        if (hasBetweenThoughtGroups()) {
            hash = (37 * hash) + BETWEEN_THOUGHT_GROUPS_FIELD_NUMBER;
            hash = (53 * hash) + getBetweenThoughtGroups().hashCode();
        }
        if (hasIntonationContext()) {
            hash = (37 * hash) + INTONATION_CONTEXT_FIELD_NUMBER;
            hash = (53 * hash) + getIntonationContext().hashCode();
        }
        // Unknown fields join with factor 29, matching their role in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every byte-based overload delegates to PARSER and throws InvalidProtocolBufferException on
     * malformed input; the uninitialized-result check AbstractParser applies never fails, since
     * isInitialized returns true.
     */
    public static Intonation parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Intonation parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Intonation parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Intonation parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Intonation parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Intonation parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException so that I/O failures surface as IOException
     * instead of being wrapped.
     */
    public static Intonation parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static Intonation parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Delimited variants first read a varint length prefix and then parse exactly that many bytes,
     * so several messages can be read back to back from one stream.
     */
    public static Intonation parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static Intonation parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Intonation parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static Intonation parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Starts from the default instance, which toBuilder turns into an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Intonation prototype) {
        // Copies the prototype's non-default fields into a fresh builder through
        // mergeFromIntonation.
        return DEFAULT_INSTANCE.toBuilder().mergeFromIntonation(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so a bare Builder is returned; any other
        // instance is merged into a new Builder and itself left untouched.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromIntonation(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is built as a field of an enclosing builder, which is told of
        // changes through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Builder for {@link Intonation}.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            IntonationOrBuilder {
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AtlasProto.intonationAccessorTable
                    .ensureFieldAccessorsInitialized(Intonation.class, Intonation.Builder.class);
        }

        // Construct using com.liulishuo.lq.atlas.Intonation.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // Only reads the flag; no nested field builders are created eagerly.
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AtlasProto.intonationDescriptor;
        }

        @Override
        public Intonation getDefaultInstanceForType() {
            return Intonation.getDefaultInstance();
        }

        /**
         * Adds only the isInitialized check to buildPartial, and with no required fields that
         * check always passes.
         */
        @Override
        public Intonation build() {
            Intonation result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Intonation buildPartial() {
            // Each call yields a new instance; the builder keeps its values and can be changed and
            // built again.
            Intonation result = new Intonation(this);
            result.category_ = category;
            // Passes the String or ByteString reference across without conversion.
            result.categoryCn_ = categoryCn;
            // A nested field builder, when one exists, takes precedence over the plain field and
            // is built at this moment.
            if (intonationHowBuilder == null) {
                result.intonationHow_ = intonationHow;
            } else {
                result.intonationHow_ = intonationHowBuilder.build();
            }
            if (intonationLocBuilder == null) {
                result.intonationLoc_ = intonationLoc;
            } else {
                result.intonationLoc_ = intonationLocBuilder.build();
            }
            if (stressBuilder == null) {
                result.stress_ = stress;
            } else {
                result.stress_ = stressBuilder.build();
            }
            if (tailSyllableBuilder == null) {
                result.tailSyllable_ = tailSyllable;
            } else {
                result.tailSyllable_ = tailSyllableBuilder.build();
            }
            if (betweenThoughtGroupsBuilder == null) {
                result.betweenThoughtGroups_ = betweenThoughtGroups;
            } else {
                result.betweenThoughtGroups_ = betweenThoughtGroupsBuilder.build();
            }
            if (intonationContextBuilder == null) {
                result.intonationContext_ = intonationContext;
            } else {
                result.intonationContext_ = intonationContextBuilder.build();
            }
            // Lets the base builder record that a result was built, which governs later onChanged
            // notifications to a parent.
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
            // Same-type messages take the typed field-by-field merge; other messages go through
            // the superclass's descriptor-based merge.
            if (other instanceof Intonation) {
                return mergeFromIntonation((Intonation)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFromIntonation(Intonation other) {
            // Identity check against the default instance, which has nothing to contribute.
            if (other == Intonation.getDefaultInstance()) return this;
            // Message fields present in other are combined with this builder's current values
            // instead of replacing them.
            if (other.hasStress()) {
                mergeStress(other.getStress());
            }
            // Only a non-zero category overwrites the current one, so merging never resets to
            // INVALID: merging 0 into 2 keeps 2, merging 3 into 2 gives 3.
            if (other.category_ != 0) {
                setCategoryValue(other.getCategoryValue());
            }
            // Likewise an empty label never clears a non-empty one; the other message's stored
            // form is copied without conversion.
            if (!other.getCategoryCn().isEmpty()) {
                categoryCn = other.categoryCn_;
                onChanged();
            }
            if (other.hasIntonationHow()) {
                mergeIntonationHow(other.getIntonationHow());
            }
            if (other.hasIntonationLoc()) {
                mergeIntonationLoc(other.getIntonationLoc());
            }
            if (other.hasTailSyllable()) {
                mergeTailSyllable(other.getTailSyllable());
            }
            if (other.hasBetweenThoughtGroups()) {
                mergeBetweenThoughtGroups(other.getBetweenThoughtGroups());
            }
            if (other.hasIntonationContext()) {
                mergeIntonationContext(other.getIntonationContext());
            }
            // Unknown fields are added to those already held rather than replacing them.
            this.mergeUnknownFields(other.unknownFields);
            // Runs even when nothing was copied.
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
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Intonation parsedMessage = null;
            // Parses a whole message from the stream and merges it into this builder.
            try {
                parsedMessage =
                        PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the fields read so far are still merged by the finally block
                // before the exception is rethrown.
                parsedMessage =
                        (Intonation) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream itself.
                throw e.unwrapIOException();
            } finally {
                // parsedMessage stays null only when no message, not even a partial one, was
                // produced.
                if (parsedMessage != null) {
                    mergeFromIntonation(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Plain value used while stressBuilder is null; buildPartial reads whichever of the two
         * applies.
         */
        private Stress stress;
        private SingleFieldBuilderV3<
                Stress, Stress.Builder, StressOrBuilder> stressBuilder;
        /**
         * With an existing value, a new Stress builder seeded with it receives value through
         * mergeStress and is built without an initialization check; with none, value is stored as
         * is.
         */
        public Builder mergeStress(Stress value) {
            if (stressBuilder == null) {
                if (stress != null) {
                    stress =
                            Stress.newBuilder(stress).mergeStress(value).buildPartial();
                } else {
                    // Stores the reference; when no value was held, a null argument leaves the
                    // field absent.
                    stress = value;
                }
                onChanged();
            } else {
                // When a nested builder exists, merging is delegated to it.
                stressBuilder.mergeFrom(value);
            }
            return this;
        }

        /**
         * Raw number, 0 (INVALID) until set.
         */
        private int category = 0;
        /**
         * @param value The enum numeric value on the wire for category to set.
         * @return This builder for chaining.
         */
        public Builder setCategoryValue(int value) {
            // No range check: any int, including numbers without a Category constant, is stored
            // and later written as is.
            category = value;
            onChanged();
            return this;
        }

        /**
         * String or ByteString, handed to the message by buildPartial; a merged message's label
         * arrives in its stored form.
         */
        private Object categoryCn = "";

        private IntonationHow intonationHow;
        private SingleFieldBuilderV3<
                IntonationHow, IntonationHow.Builder, IntonationHowOrBuilder> intonationHowBuilder;
        /**
         * Same pattern as mergeStress, with an existing value combined through IntonationHow's
         * mergeFrom.
         */
        public Builder mergeIntonationHow(IntonationHow value) {
            if (intonationHowBuilder == null) {
                if (intonationHow != null) {
                    intonationHow =
                            IntonationHow.newBuilder(intonationHow).mergeFrom(value).buildPartial();
                } else {
                    intonationHow = value;
                }
                onChanged();
            } else {
                intonationHowBuilder.mergeFrom(value);
            }
            return this;
        }

        private IntonationLoc intonationLoc;
        private SingleFieldBuilderV3<
                IntonationLoc, IntonationLoc.Builder, IntonationLocOrBuilder> intonationLocBuilder;
        /**
         * Same pattern, combining through IntonationLoc's mergeLoc.
         */
        public Builder mergeIntonationLoc(IntonationLoc value) {
            if (intonationLocBuilder == null) {
                if (intonationLoc != null) {
                    intonationLoc =
                            IntonationLoc.newBuilder(intonationLoc).mergeLoc(value).buildPartial();
                } else {
                    intonationLoc = value;
                }
                onChanged();
            } else {
                intonationLocBuilder.mergeFrom(value);
            }
            return this;
        }

        private TailSyllable tailSyllable;
        private SingleFieldBuilderV3<
                TailSyllable, TailSyllable.Builder, TailSyllableOrBuilder> tailSyllableBuilder;
        /**
         * Same pattern, combining through TailSyllable's mergeSyllable.
         */
        public Builder mergeTailSyllable(TailSyllable value) {
            if (tailSyllableBuilder == null) {
                if (tailSyllable != null) {
                    tailSyllable =
                            TailSyllable.newBuilder(tailSyllable).mergeSyllable(value).buildPartial();
                } else {
                    tailSyllable = value;
                }
                onChanged();
            } else {
                tailSyllableBuilder.mergeFrom(value);
            }
            return this;
        }

        private BetweenThoughtGroups betweenThoughtGroups;
        private SingleFieldBuilderV3<
                BetweenThoughtGroups, BetweenThoughtGroups.Builder, BetweenThoughtGroupsOrBuilder> betweenThoughtGroupsBuilder;
        /**
         * Same pattern, combining through BetweenThoughtGroups' mergeFromGroups.
         */
        public Builder mergeBetweenThoughtGroups(BetweenThoughtGroups value) {
            if (betweenThoughtGroupsBuilder == null) {
                if (betweenThoughtGroups != null) {
                    betweenThoughtGroups =
                            BetweenThoughtGroups.newBuilder(betweenThoughtGroups).mergeFromGroups(value).buildPartial();
                } else {
                    betweenThoughtGroups = value;
                }
                onChanged();
            } else {
                betweenThoughtGroupsBuilder.mergeFrom(value);
            }
            return this;
        }

        private IntonationContext intonationContext;
        private SingleFieldBuilderV3<
                IntonationContext, IntonationContext.Builder, IntonationContextOrBuilder> intonationContextBuilder;
        /**
         * Same pattern, combining through IntonationContext's mergeFromContext.
         */
        public Builder mergeIntonationContext(IntonationContext value) {
            if (intonationContextBuilder == null) {
                if (intonationContext != null) {
                    intonationContext =
                            IntonationContext.newBuilder(intonationContext).mergeFromContext(value).buildPartial();
                } else {
                    intonationContext = value;
                }
                onChanged();
            } else {
                intonationContextBuilder.mergeFrom(value);
            }
            return this;
        }
    }

    /**
     * Returned by getDefaultInstance and compared by identity in toBuilder and
     * mergeFromIntonation.
     */
    private static final Intonation DEFAULT_INSTANCE;
    static {
        // Built through the no-argument constructor, so every field holds its default.
        DEFAULT_INSTANCE = new Intonation();
    }

    public static Intonation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One stateless parser shared by every parseFrom method and returned by parser().
     */
    private static final Parser<Intonation>
            PARSER = new AbstractParser<Intonation>() {
        @Override
        public Intonation parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse builds a new instance through the stream constructor; a partial result
            // leaves only attached to an exception.
            return new Intonation(input, extensionRegistry);
        }
    };

    public static Parser<Intonation> parser() {
        return PARSER;
    }

    @Override
    public Parser<Intonation> getParserForType() {
        return PARSER;
    }

    @Override
    public Intonation getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf enum {@code Intonation.Category}.
     */
    public enum Category
            implements ProtocolMessageEnum {
        /**
         * Numbers 0 to 4 are the wire values; declaration order matches the descriptor's value
         * order, which getValueDescriptor and valueOf(descriptor) rely on.
         */
        INVALID(0),
        IN_THOUGHT_GROUP(1),
        BETWEEN_THOUGHT_GROUPS(2),
        INTONATION_CONTEXT(3),
        INTONATION_CONCEPT(4),
        /**
         * Stands for any number without a constant and has no wire value of its own.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * Constant copies of the same numbers, usable as switch labels.
         */
        public static final int INVALID_VALUE = 0;
        public static final int IN_THOUGHT_GROUP_VALUE = 1;
        public static final int BETWEEN_THOUGHT_GROUPS_VALUE = 2;
        public static final int INTONATION_CONTEXT_VALUE = 3;
        public static final int INTONATION_CONCEPT_VALUE = 4;


        @Override
        public final int getNumber() {
            // Keeps the placeholder -1 from ever being treated as a wire number.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Category valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Category forNumber(int value) {
            // Returns null, not UNRECOGNIZED, for numbers outside 0 to 4, so callers such as
            // getCategory substitute UNRECOGNIZED themselves.
            switch (value) {
                case 0: return INVALID;
                case 1: return IN_THOUGHT_GROUP;
                case 2: return BETWEEN_THOUGHT_GROUPS;
                case 3: return INTONATION_CONTEXT;
                case 4: return INTONATION_CONCEPT;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<Category>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Lets the protobuf runtime resolve wire numbers to constants through forNumber.
         */
        private static final Internal.EnumLiteMap<
                Category> internalValueMap =
                new Internal.EnumLiteMap<Category>() {
                    @Override
                    public Category findValueByNumber(int number) {
                        return Category.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // UNRECOGNIZED has no entry among the descriptor's values, so asking for one is an
            // error.
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Uses the ordinal as the index, which holds only while declaration order matches the
            // descriptor.
            return getDescriptor().getValues().get(ordinal());
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Category is the first enum type declared inside Intonation's descriptor.
            return Intonation.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached because values() returns a new array on each call.
         */
        private static final Category[] VALUES = values();

        public static Category valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // A descriptor belonging to another enum type is rejected.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 maps to UNRECOGNIZED; any other index selects the constant at that
            // position.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * Wire number, -1 only for UNRECOGNIZED, which getNumber refuses to return.
         */
        private final int value;

        private Category(int value) {
            this.value = value;
        }
    }
}
