/*
 * Defines a protobuf message with a score, a Consistency enum value, three optional metric
 * sub-messages, an optional Position and a node id string, plus its Builder and the Consistency
 * enum. Bytes come in through the static parseFrom methods, which hand off to PARSER, whose
 * parsing constructor reads each tag into the matching field. writeTo and getSerializedSize turn
 * the fields back into bytes and skip any field that holds its default. New values are built in
 * Builder: mergeMetric folds a message into it field by field, and buildPartial copies its state
 * into a new message. Unset sub-messages are null inside the object but read as their default
 * instances, and nodeId_ holds either a String or its UTF-8 ByteString, converting on demand.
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
 * Message class; the getters on this class and on Builder satisfy UserMetricOrBuilder, so code
 * that only reads fields can accept either one.
 */
public final class UserMetric extends
        GeneratedMessageV3 implements
        UserMetricOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use UserMetric.newBuilder() to construct.
    private UserMetric(GeneratedMessageV3.Builder<?> builder) {
        // The base class takes its unknown-field state from the builder; buildPartial then copies
        // each declared field in by hand.
        super(builder);
    }

    /**
     * Sets the defaults used by DEFAULT_INSTANCE and by the start of parsing: consistency 0
     * (INVALID), an empty node id, and null for every sub-message.
     */
    private UserMetric() {
        consistency_ = 0;
        nodeId_ = "";
    }

    /**
     * The protobuf runtime calls this to get a blank instance; it goes through the no-argument
     * constructor, so the defaults match DEFAULT_INSTANCE.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new UserMetric();
    }

    /**
     * Returns the fields read during parsing that matched no case below; writeTo, equals and
     * hashCode all include them.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parsing constructor behind PARSER. It reads tag after tag until end of input or an end-group
     * tag, stores known fields and collects the rest as unknown fields.
     */
    private UserMetric(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Start from the defaults so that any field absent from the input keeps its default value.
        this();
        // A null registry fails here, before any input is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is (field number << 3) | wire type, and readTag returns 0 at end of
                // input, so case 0 ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unknown tags are kept, not dropped. parseUnknownField returns false only for
                    // an end-group tag, which also ends this message.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 = field 1 << 3 with wire type 0 (varint): the score.
                    case 8: {

                        score_ = input.readInt32();
                        break;
                    }
                    // Tag 16 = field 2, varint. The raw number is stored without checking it
                    // against Consistency, so a number this enum lacks survives a parse and
                    // re-serialize round trip; getConsistency reports it as UNRECOGNIZED.
                    case 16: {
                        int rawValue = input.readEnum();

                        consistency_ = rawValue;
                        break;
                    }
                    // Tag 26 = field 3 << 3 | 2 (length-delimited). If the field shows up twice,
                    // the later copy is merged into the earlier one rather than replacing it; the
                    // same pattern repeats for tags 34 (field 4) and 42 (field 5).
                    case 26: {
                        IntonationMetric.Builder subBuilder = null;
                        if (intonationMetric_ != null) {
                            subBuilder = intonationMetric_.toBuilder();
                        }
                        // The sub-message is parsed on its own first; the earlier value, if any,
                        // was saved in subBuilder so the two can be combined below.
                        intonationMetric_ = input.readMessage(IntonationMetric.parser(), extensionRegistry);
                        // When there was an earlier value, the new one is merged on top. Scalars
                        // set in the new copy win, and sub-messages merge in turn.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(intonationMetric_);
                            intonationMetric_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 34: {
                        WeakformMetric.Builder subBuilder = null;
                        if (weakformMetric_ != null) {
                            subBuilder = weakformMetric_.toBuilder();
                        }
                        weakformMetric_ = input.readMessage(WeakformMetric.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(weakformMetric_);
                            weakformMetric_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 42: {
                        SyllableStressMetric.Builder subBuilder = null;
                        if (syllablestressMetric_ != null) {
                            subBuilder = syllablestressMetric_.toBuilder();
                        }
                        syllablestressMetric_ = input.readMessage(SyllableStressMetric.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(syllablestressMetric_);
                            syllablestressMetric_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 170 = 21 << 3 | 2: the position, merged across repeats in the same way
                    // as the metric fields.
                    case 170: {
                        Position.Builder subBuilder = null;
                        if (kpPosition_ != null) {
                            subBuilder = kpPosition_.toBuilder();
                        }
                        kpPosition_ = input.readMessage(Position.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(kpPosition_);
                            kpPosition_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 178 = 22 << 3 | 2: the node id. readStringRequireUtf8 fails on bytes
                    // that are not valid UTF-8, so nodeId_ is always stored as a decoded String at
                    // this point.
                    case 178: {
                        String s = input.readStringRequireUtf8();

                        nodeId_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so a caller such as
            // Builder.mergeFrom can still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped into the protobuf exception type, again carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The descriptor comes from AtlasProto; reflection-based access and Consistency.getDescriptor
     * both depend on it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return AtlasProto.scoreDescriptor;
    }

    /**
     * Reflection table that maps descriptor fields to this class's and Builder's accessors; it is
     * filled in on first use.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return AtlasProto.scoreAccessorTable
                .ensureFieldAccessorsInitialized(
                        UserMetric.class, UserMetric.Builder.class);
    }

    /**
     * Field numbers below match the tags the parser reads: a tag is the number shifted left three
     * bits plus the wire type.
     */
    public static final int SCORE_FIELD_NUMBER = 1;
    /**
     * Zero means unset: writeTo and getSerializedSize skip it, and mergeMetric does not copy it.
     */
    private int score_;

    /**
     * @return The score.
     */
    public int getScore() {
        return score_;
    }

    public static final int CONSISTENCY_FIELD_NUMBER = 2;
    /**
     * Raw wire number, not the enum, so numbers outside Consistency are kept as they are.
     */
    private int consistency_;

    /**
     * @return The enum numeric value on the wire for consistency.
     */
    public int getConsistencyValue() {
        return consistency_;
    }

    /**
     * @return The consistency.
     */
    public Consistency getConsistency() {
        // Maps the stored number to an enum constant. forNumber returns null for numbers other
        // than 0, 1 or 2, so a stored 7 comes back as UNRECOGNIZED while getConsistencyValue still
        // gives 7.
        @SuppressWarnings("deprecation")
        Consistency result = Consistency.valueOf(consistency_);
        return result == null ? Consistency.UNRECOGNIZED : result;
    }

    public static final int INTONATION_METRIC_FIELD_NUMBER = 3;
    /**
     * Null means the field is absent. has* checks for null, while the getter substitutes the
     * default instance so callers never see null.
     */
    private IntonationMetric intonationMetric_;

    /**
     * @return Whether the intonationMetric field is set.
     */
    public boolean hasIntonationMetric() {
        return intonationMetric_ != null;
    }

    /**
     * @return The intonationMetric.
     */
    public IntonationMetric getIntonationMetric() {
        // Returns the default instance when unset, so reading it never throws; use
        // hasIntonationMetric to tell an unset field from one explicitly set to defaults.
        return intonationMetric_ == null ? IntonationMetric.getDefaultInstance() : intonationMetric_;
    }

    /**
     * The message is immutable-style here, so the message itself serves as the OrBuilder view.
     */
    public IntonationMetricOrBuilder getIntonationMetricOrBuilder() {
        return getIntonationMetric();
    }

    public static final int WEAKFORM_METRIC_FIELD_NUMBER = 4;
    private WeakformMetric weakformMetric_;

    /**
     * @return Whether the weakformMetric field is set.
     */
    public boolean hasWeakformMetric() {
        return weakformMetric_ != null;
    }

    /**
     * @return The weakformMetric.
     */
    public WeakformMetric getWeakformMetric() {
        return weakformMetric_ == null ? WeakformMetric.getDefaultInstance() : weakformMetric_;
    }

    public WeakformMetricOrBuilder getWeakformMetricOrBuilder() {
        return getWeakformMetric();
    }

    public static final int SYLLABLESTRESS_METRIC_FIELD_NUMBER = 5;
    private SyllableStressMetric syllablestressMetric_;

    /**
     * @return Whether the syllablestressMetric field is set.
     */
    public boolean hasSyllablestressMetric() {
        return syllablestressMetric_ != null;
    }

    /**
     * @return The syllablestressMetric.
     */
    public SyllableStressMetric getSyllablestressMetric() {
        return syllablestressMetric_ == null ? SyllableStressMetric.getDefaultInstance() : syllablestressMetric_;
    }

    public SyllableStressMetricOrBuilder getSyllablestressMetricOrBuilder() {
        return getSyllablestressMetric();
    }

    /**
     * Field number 21 gives tag 170 in the parser; the number jumps from 5 to 21.
     */
    public static final int KP_POSITION_FIELD_NUMBER = 21;
    private Position kpPosition_;

    /**
     * @return Whether the kpPosition field is set.
     */
    public boolean hasKpPosition() {
        return kpPosition_ != null;
    }

    /**
     * @return The kpPosition.
     */
    public Position getKpPosition() {
        return kpPosition_ == null ? Position.getDefaultInstance() : kpPosition_;
    }

    public PositionOrBuilder getKpPositionOrBuilder() {
        return getKpPosition();
    }

    public static final int NODE_ID_FIELD_NUMBER = 22;
    /**
     * Holds either a String or a ByteString. It is volatile so that a form cached by one getter
     * becomes visible to other threads; both forms encode the same text.
     */
    private volatile Object nodeId_;

    /**
     * @return The nodeId.
     */
    public String getNodeId() {
        // Read once into a local so that a concurrent swap of the cached form cannot change the
        // type between the check and the cast.
        Object ref = nodeId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Decodes the bytes as UTF-8 and caches the String, so later calls take the fast
            // branch.
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            nodeId_ = s;
            return s;
        }
    }

    /**
     * @return The bytes for nodeId.
     */
    public ByteString getNodeIdBytes() {
        // writeTo and getSerializedSize call this to test for an empty id, so after serializing,
        // the cached form becomes a ByteString.
        Object ref = nodeId_;
        if (ref instanceof String) {
            // Encodes the String as UTF-8 once and caches it; for "abc" this is a 3-byte
            // ByteString.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            nodeId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet computed, 1 means initialized; the value is cached so repeated build calls
     * do no extra work.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The message declares no required fields, so nothing is checked: the first call stores 1 and
     * returns true.
     */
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

    /**
     * Writes fields in field-number order and omits defaults: score 0, consistency INVALID, null
     * sub-messages and an empty node id. Unknown fields go last, unchanged.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (score_ != 0) {
            output.writeInt32(1, score_);
        }
        // Compares with INVALID's number (0); a stored unknown number such as 7 is still written.
        if (consistency_ != Consistency.INVALID.getNumber()) {
            output.writeEnum(2, consistency_);
        }
        // Uses the field directly for the presence test, so a sub-message that was set to its
        // default instance is still written as an empty length-delimited entry.
        if (intonationMetric_ != null) {
            output.writeMessage(3, getIntonationMetric());
        }
        if (weakformMetric_ != null) {
            output.writeMessage(4, getWeakformMetric());
        }
        if (syllablestressMetric_ != null) {
            output.writeMessage(5, getSyllablestressMetric());
        }
        if (kpPosition_ != null) {
            output.writeMessage(21, getKpPosition());
        }
        // Emptiness is tested on the UTF-8 bytes, which caches the ByteString form of nodeId_;
        // writeString then accepts either form.
        if (!getNodeIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 22, nodeId_);
        }
        // Unknown fields are written after the known ones, so fields unknown to this class survive
        // a round trip.
        unknownFields.writeTo(output);
    }

    /**
     * Must mirror writeTo's skip rules exactly; the result is used as the length prefix when this
     * message is nested or written delimited.
     */
    @Override
    public int getSerializedSize() {
        // memoizedSize caches the result, with -1 meaning not computed; the cache is never
        // cleared, which holds because nothing shown changes a built message's field values.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Worked case: score 5 alone costs computeInt32Size(1, 5) = 1 tag byte + 1 varint byte = 2
        // bytes, and every other default field adds 0.
        size = 0;
        if (score_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, score_);
        }
        if (consistency_ != Consistency.INVALID.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, consistency_);
        }
        if (intonationMetric_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getIntonationMetric());
        }
        if (weakformMetric_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getWeakformMetric());
        }
        if (syllablestressMetric_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getSyllablestressMetric());
        }
        if (kpPosition_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(21, getKpPosition());
        }
        // Same emptiness rule as in writeTo, so an empty id adds no bytes.
        if (!getNodeIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(22, nodeId_);
        }
        // Unknown fields count too, since writeTo emits them.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Value equality: compares scalars, the presence of each sub-message and then its contents,
     * the decoded node id and the unknown fields.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other type is handed to the base implementation, which compares by descriptor and
        // field values.
        if (!(obj instanceof UserMetric)) {
            return super.equals(obj);
        }
        UserMetric other =
                (UserMetric) obj;

        if (getScore()
                != other.getScore()) {
            return false;
        }
        // Compares raw numbers, so two unknown values such as 7 and 8 are still distinct.
        if (consistency_ != other.consistency_) {
            return false;
        }
        // Presence is compared first: an unset field and one set to the default instance make the
        // messages unequal, matching the serialized form.
        if (hasIntonationMetric() != other.hasIntonationMetric()) {
            return false;
        }
        if (hasIntonationMetric()) {
            if (!getIntonationMetric().equals(other.getIntonationMetric())) {
                return false;
            }
        }
        if (hasWeakformMetric() != other.hasWeakformMetric()) {
            return false;
        }
        if (hasWeakformMetric()) {
            if (!getWeakformMetric().equals(other.getWeakformMetric())) {
                return false;
            }
        }
        if (hasSyllablestressMetric() != other.hasSyllablestressMetric()) {
            return false;
        }
        if (hasSyllablestressMetric()) {
            if (!getSyllablestressMetric().equals(other.getSyllablestressMetric())) {
                return false;
            }
        }
        if (hasKpPosition() != other.hasKpPosition()) {
            return false;
        }
        if (hasKpPosition()) {
            if (!getKpPosition().equals(other.getKpPosition())) {
                return false;
            }
        }
        // Goes through getNodeId so a String cached on one side and a ByteString on the other
        // still compare by text.
        if (!getNodeId()
                .equals(other.getNodeId())) {
            return false;
        }
        // Messages that differ only in fields unknown to this class are still unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Folds in the descriptor, then each field number and value, skipping unset sub-messages as
     * equals does; the result is cached in memoizedHashCode.
     */
    @Override
    public int hashCode() {
        // Zero means not yet computed; a hash that happens to be 0 is simply recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Score and consistency are always folded in, even at their defaults, while sub-messages
        // count only when present.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SCORE_FIELD_NUMBER;
        hash = (53 * hash) + getScore();
        hash = (37 * hash) + CONSISTENCY_FIELD_NUMBER;
        hash = (53 * hash) + consistency_;
        if (hasIntonationMetric()) {
            hash = (37 * hash) + INTONATION_METRIC_FIELD_NUMBER;
            hash = (53 * hash) + getIntonationMetric().hashCode();
        }
        if (hasWeakformMetric()) {
            hash = (37 * hash) + WEAKFORM_METRIC_FIELD_NUMBER;
            hash = (53 * hash) + getWeakformMetric().hashCode();
        }
        if (hasSyllablestressMetric()) {
            hash = (37 * hash) + SYLLABLESTRESS_METRIC_FIELD_NUMBER;
            hash = (53 * hash) + getSyllablestressMetric().hashCode();
        }
        if (hasKpPosition()) {
            hash = (37 * hash) + KP_POSITION_FIELD_NUMBER;
            hash = (53 * hash) + getKpPosition().hashCode();
        }
        hash = (37 * hash) + NODE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getNodeId().hashCode();
        // Unknown fields are included so that messages which are equal under equals also hash the
        // same.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * These parseFrom overloads all go through PARSER, so they share the parsing constructor's
     * merge and unknown-field rules; the byte-based ones throw InvalidProtocolBufferException on
     * bad input.
     */
    public static UserMetric parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserMetric parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserMetric parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserMetric parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserMetric parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserMetric parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads use parseWithIOException, which passes plain I/O failures through as
     * IOException rather than wrapping them.
     */
    public static UserMetric parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UserMetric parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static UserMetric parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static UserMetric parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UserMetric parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UserMetric parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * A fresh builder starts from the defaults; toBuilder on DEFAULT_INSTANCE skips the merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype by merging it into an empty builder, so the prototype's zero scalars
     * and empty id stay at their defaults.
     */
    public static Builder newBuilder(UserMetric prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeMetric(prototype);
    }

    /**
     * The identity check on DEFAULT_INSTANCE avoids a merge that would copy nothing.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeMetric(this);
    }

    /**
     * Builders created with a parent are nested inside an outer builder, which is notified of
     * changes through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of UserMetric; it holds each field separately and turns them into a
     * message through buildPartial or build.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            UserMetricOrBuilder {

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AtlasProto.scoreAccessorTable
                    .ensureFieldAccessorsInitialized(
                            UserMetric.class, UserMetric.Builder.class);
        }

        // Construct using UserMetric.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AtlasProto.scoreDescriptor;
        }

        @Override
        public UserMetric getDefaultInstanceForType() {
            return UserMetric.getDefaultInstance();
        }

        /**
         * The isInitialized check cannot fail for this message because it has no required fields,
         * so build and buildPartial return the same result.
         */
        @Override
        public UserMetric build() {
            UserMetric result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Creates the message and copies each field; for a sub-message, the nested builder wins
         * when one exists, otherwise the plain stored value (possibly null, meaning unset) is
         * used.
         */
        @Override
        public UserMetric buildPartial() {
            UserMetric result = new UserMetric(this);
            result.score_ = score_;
            result.consistency_ = consistency_;
            // When a nested field builder exists it holds the current value, so the plain field is
            // ignored in that case.
            if (intonationMetricBuilder == null) {
                result.intonationMetric_ = intonationMetric_;
            } else {
                result.intonationMetric_ = intonationMetricBuilder.build();
            }
            if (weakformMetricBuilder == null) {
                result.weakformMetric_ = weakformMetric_;
            } else {
                result.weakformMetric_ = weakformMetricBuilder.build();
            }
            if (syllablestressMetricBuilder == null) {
                result.syllablestressMetric_ = syllablestressMetric_;
            } else {
                result.syllablestressMetric_ = syllablestressMetricBuilder.build();
            }
            if (kpPositionBuilder == null) {
                result.kpPosition_ = kpPosition_;
            } else {
                result.kpPosition_ = kpPositionBuilder.build();
            }
            // The node id is copied in whichever form it holds, String or ByteString.
            result.nodeId_ = nodeId_;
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

        /**
         * A UserMetric is merged field by field; any other message goes through descriptor-based
         * merging in the base class.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof UserMetric) {
                return mergeMetric((UserMetric) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies the set fields of other into this builder. Scalars and the id are copied only
         * when non-default, sub-messages are merged recursively, and unknown fields are appended.
         */
        public Builder mergeMetric(UserMetric other) {
            // Merging the default instance changes nothing, so this shortcut returns without
            // touching state or calling onChanged.
            if (other == UserMetric.getDefaultInstance()) return this;
            // Zero is treated as unset, so merging cannot reset a value: with this score 5 and
            // other score 0, the score stays 5.
            if (other.getScore() != 0) {
                setScore(other.getScore());
            }
            if (other.consistency_ != 0) {
                setConsistencyValue(other.getConsistencyValue());
            }
            if (other.hasIntonationMetric()) {
                mergeIntonationMetric(other.getIntonationMetric());
            }
            if (other.hasWeakformMetric()) {
                mergeWeakformMetric(other.getWeakformMetric());
            }
            if (other.hasSyllablestressMetric()) {
                mergeSyllablestressMetric(other.getSyllablestressMetric());
            }
            if (other.hasKpPosition()) {
                mergeKpPosition(other.getKpPosition());
            }
            // Same rule for the id: an empty id in other leaves this builder's id as it was;
            // otherwise the raw String or ByteString form is shared.
            if (!other.getNodeId().isEmpty()) {
                nodeId_ = other.nodeId_;

                onChanged();
            }
            // Unknown fields from other are merged in, not substituted, so fields unknown to this
            // class from both sides are kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a whole message from the stream and then merges it into this builder.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            UserMetric parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the partly parsed message is taken from the exception, and the
                // error is rethrown as the underlying IOException when there is one.
                parsedMessage = (UserMetric) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs in finally, so the fields that were read before a failure are still merged
                // into this builder.
                if (parsedMessage != null) {
                    mergeMetric(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copies of the message fields, with the same defaults: 0 and 0 (INVALID) for the
         * scalars.
         */
        private int score_;

        /**
         * @param value The score to set.
         * @return This builder for chaining.
         */
        public Builder setScore(int value) {

            score_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds the raw number, so setConsistencyValue accepts numbers outside Consistency and
         * they are written unchanged.
         */
        private int consistency_ = 0;

        /**
         * @param value The enum numeric value on the wire for consistency to set.
         * @return This builder for chaining.
         */
        public Builder setConsistencyValue(int value) {

            consistency_ = value;
            onChanged();
            return this;
        }

        /**
         * A sub-message is held either as a plain value or through a nested field builder; when
         * the builder field is non-null it is the one consulted.
         */
        private IntonationMetric intonationMetric_;
        private SingleFieldBuilderV3<
                IntonationMetric, IntonationMetric.Builder, IntonationMetricOrBuilder> intonationMetricBuilder;

        /**
         * Merges into the current value when one exists, otherwise adopts value as is; the metric
         * and position merge methods below follow the same rule.
         */
        public Builder mergeIntonationMetric(IntonationMetric value) {
            if (intonationMetricBuilder == null) {
                // A new message is built from the existing value with value merged on top, so
                // fields left unset in value keep their old contents.
                if (intonationMetric_ != null) {
                    intonationMetric_ =
                            IntonationMetric.newBuilder(intonationMetric_).mergeFrom(value).buildPartial();
                } else {
                    // With no earlier value the argument is stored as is, with no copy made.
                    intonationMetric_ = value;
                }
                onChanged();
            } else {
                // With a nested builder present, the merge goes through it so anything watching
                // that builder sees the change.
                intonationMetricBuilder.mergeFrom(value);
            }

            return this;
        }

        private WeakformMetric weakformMetric_;
        private SingleFieldBuilderV3<
                WeakformMetric, WeakformMetric.Builder, WeakformMetricOrBuilder> weakformMetricBuilder;

        public Builder mergeWeakformMetric(WeakformMetric value) {
            if (weakformMetricBuilder == null) {
                if (weakformMetric_ != null) {
                    weakformMetric_ =
                            WeakformMetric.newBuilder(weakformMetric_).mergeFrom(value).buildPartial();
                } else {
                    weakformMetric_ = value;
                }
                onChanged();
            } else {
                weakformMetricBuilder.mergeFrom(value);
            }

            return this;
        }

        private SyllableStressMetric syllablestressMetric_;
        private SingleFieldBuilderV3<
                SyllableStressMetric, SyllableStressMetric.Builder, SyllableStressMetricOrBuilder> syllablestressMetricBuilder;

        public Builder mergeSyllablestressMetric(SyllableStressMetric value) {
            if (syllablestressMetricBuilder == null) {
                if (syllablestressMetric_ != null) {
                    syllablestressMetric_ =
                            SyllableStressMetric.newBuilder(syllablestressMetric_).mergeFrom(value).buildPartial();
                } else {
                    syllablestressMetric_ = value;
                }
                onChanged();
            } else {
                syllablestressMetricBuilder.mergeFrom(value);
            }

            return this;
        }

        private Position kpPosition_;
        private SingleFieldBuilderV3<
                Position, Position.Builder, PositionOrBuilder> kpPositionBuilder;

        public Builder mergeKpPosition(Position value) {
            if (kpPositionBuilder == null) {
                if (kpPosition_ != null) {
                    kpPosition_ =
                            Position.newBuilder(kpPosition_).mergeFrom(value).buildPartial();
                } else {
                    kpPosition_ = value;
                }
                onChanged();
            } else {
                kpPositionBuilder.mergeFrom(value);
            }

            return this;
        }

        /**
         * Starts as the empty string, the same default as the message; buildPartial copies it in
         * whatever form it holds.
         */
        private Object nodeId_ = "";

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared instance holding every default; the getters return it and toBuilder and mergeMetric
     * test against it by identity.
     */
    private static final UserMetric DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new UserMetric();
    }

    /**
     * The same object on every call, so it can be compared with == as mergeMetric does.
     */
    public static UserMetric getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse ends in the parsing constructor; the base parser adds the entry points for
     * bytes, buffers and streams.
     */
    private static final Parser<UserMetric>
            PARSER = new AbstractParser<UserMetric>() {
        @Override
        public UserMetric parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserMetric(input, extensionRegistry);
        }
    };

    /**
     * Other messages that contain a UserMetric field use this parser to read that field.
     */
    public static Parser<UserMetric> parser() {
        return PARSER;
    }

    @Override
    public Parser<UserMetric> getParserForType() {
        return PARSER;
    }

    @Override
    public UserMetric getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Consistency values as they appear on the wire; INVALID is 0 and so is the default, which
     * writeTo omits.
     */
    public enum Consistency
            implements ProtocolMessageEnum {
        /**
         * <pre>
         *无效
         * </pre>
         *
         * <code>INVALID = 0;</code>
         */
        INVALID(0),
        /**
         * <code>CONSISTENT = 1;</code>
         */
        CONSISTENT(1),
        /**
         * <code>INCONSISTENT = 2;</code>
         */
        INCONSISTENT(2),
        /**
         * Stands for any wire number not listed here; it has no number and no descriptor, and both
         * getters below throw for it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         *无效
         * </pre>
         *
         * <code>INVALID = 0;</code>
         */
        public static final int INVALID_VALUE = 0;
        /**
         * <code>CONSISTENT = 1;</code>
         */
        public static final int CONSISTENT_VALUE = 1;
        /**
         * <code>INCONSISTENT = 2;</code>
         */
        public static final int INCONSISTENT_VALUE = 2;

        /**
         * Returns the wire number; calling it on UNRECOGNIZED throws instead of making up a
         * number.
         */
        @Override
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
        public static Consistency valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Consistency forNumber(int value) {
            // Numbers outside 0 to 2 give null, so callers such as getConsistency must handle null
            // themselves.
            switch (value) {
                case 0:
                    return INVALID;
                case 1:
                    return CONSISTENT;
                case 2:
                    return INCONSISTENT;
                default:
                    return null;
            }
        }

        /**
         * The protobuf runtime uses this map to turn wire numbers into constants, for example when
         * reading the field through reflection.
         */
        public static Internal.EnumLiteMap<Consistency>
        internalGetValueMap() {
            return VALUE_MAP;
        }

        /**
         * Delegates to forNumber, so it also returns null for unknown numbers.
         */
        private static final Internal.EnumLiteMap<
                Consistency> VALUE_MAP =
                new Internal.EnumLiteMap<Consistency>() {
                    @Override
                    public Consistency findValueByNumber(int number) {
                        return Consistency.forNumber(number);
                    }
                };

        /**
         * Finds the descriptor by ordinal, so the order of the constants must match the order of
         * values in the descriptor: INVALID 0, CONSISTENT 1, INCONSISTENT 2.
         */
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

        /**
         * Uses the first enum type nested in UserMetric's descriptor, so Consistency has to stay
         * the first enum declared there.
         */
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return UserMetric.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached copy of values(), indexed by descriptor position in valueOf.
         */
        private static final Consistency[] VALUES = values();

        /**
         * Maps a value descriptor back to a constant; a descriptor from another enum type throws.
         */
        public static Consistency valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a descriptor for a number this enum does not know, which maps
            // to UNRECOGNIZED.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * Wire number for each constant; UNRECOGNIZED holds -1, but getNumber never returns it.
         */
        private final int value;

        Consistency(int value) {
            this.value = value;
        }
    }
}
