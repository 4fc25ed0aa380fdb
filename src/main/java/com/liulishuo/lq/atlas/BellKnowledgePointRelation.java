/*
 * Defines an immutable protocol buffers message with three fields: an activity id string, a type
 * enum, and a repeated list of node id strings. Its nested Builder collects field values and turns
 * them into a message with buildPartial. Messages arrive either from a builder or from the parsing
 * constructor, which the static PARSER calls for every parseFrom and parseDelimitedFrom overload.
 * writeTo and getSerializedSize must agree on which fields are emitted: both skip an empty
 * activity id and a type of zero. Both also write node ids once each, in list order, followed by
 * any unknown fields kept from parsing.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors.Descriptor;
import com.liulishuo.relocate.protobuf.Descriptors.EnumDescriptor;
import com.liulishuo.relocate.protobuf.Descriptors.EnumValueDescriptor;
import com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.Internal.EnumLiteMap;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.LazyStringArrayList;
import com.liulishuo.relocate.protobuf.LazyStringList;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.ProtocolStringList;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Field numbers 1, 2 and 3 become the wire tags used in parsing and writing, computed as (number
 * << 3) | wireType. For node_id that is (3 << 3) | 2 = 26.
 */
public final class BellKnowledgePointRelation extends GeneratedMessageV3 implements BellKnowledgePointRelationOrBuilder {
    public static final int ACTIVITY_ID_FIELD_NUMBER = 1;
    public static final int NODE_ID_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 2;
    /**
     * The empty message: activity id "", type 0 and no node ids. toBuilder and mergeFrom compare
     * against it by reference to short-cut work.
     */
    private static final BellKnowledgePointRelation DEFAULT_INSTANCE = new BellKnowledgePointRelation();
    private static final Parser<BellKnowledgePointRelation> PARSER = new AbstractParser<BellKnowledgePointRelation>() {
        @Override
        public BellKnowledgePointRelation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new BellKnowledgePointRelation(input, extensionRegistry);
        }
    };
    private static final long serialVersionUID = 0;
    /**
     * Holds either a String or a ByteString. getActivityId and getActivityIdBytes each convert on
     * demand and cache the converted form back here, which is why the field is volatile.
     */
    private volatile Object activityId_;
    /**
     * Tri-state cache: -1 means not yet computed, 1 means initialized. Nothing in this class ever
     * sets it to 0.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * After construction this is either the shared empty list or an unmodifiable view, so the
     * built message cannot be changed through it.
     */
    private LazyStringList nodeId_;
    /**
     * Raw enum number, kept even when it matches no Type constant, so such values survive a
     * parse-and-write round trip.
     */
    private int type_;

    public static final class Builder extends com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements BellKnowledgePointRelationOrBuilder {
        private Object activityId_ = "";
        /**
         * Bit 1 set means nodeId_ is a private mutable copy owned by this builder. Clear means it
         * may be shared with a message or the empty list and must be copied before any change.
         */
        private int bitField0_;
        private LazyStringList nodeId_ = LazyStringArrayList.EMPTY;
        private int type_ = 0;

        /**
         * Copy-on-write guard: call this before any change to nodeId_, so a list shared with a
         * built or merged message is never altered in place.
         */
        private void ensureNodeIdIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
                this.nodeId_ = new LazyStringArrayList(this.nodeId_);
                this.bitField0_ |= 1;
            }
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder setField(FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        /**
         * Since isInitialized only returns true here, build effectively returns the buildPartial
         * result; the exception path is kept for the general message contract.
         */
        @Override
        public BellKnowledgePointRelation build() {
            BellKnowledgePointRelation result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw Builder.newUninitializedMessageException(result);
        }

        @Override
        public BellKnowledgePointRelation buildPartial() {
            // Scalar fields are copied directly; the node list is handed over without copying.
            BellKnowledgePointRelation result = new BellKnowledgePointRelation(this);
            result.activityId_ = this.activityId_;
            result.type_ = this.type_;
            // Freezes the builder's own list and clears bit 1 before sharing it. Any later builder
            // edit then goes through ensureNodeIdIsMutable and copies, leaving this result
            // unchanged.
            if ((this.bitField0_ & 1) != 0) {
                this.nodeId_ = this.nodeId_.getUnmodifiableView();
                this.bitField0_ &= -2;
            }
            result.nodeId_ = this.nodeId_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public BellKnowledgePointRelation getDefaultInstanceForType() {
            return BellKnowledgePointRelation.getDefaultInstance();
        }

        @Override
        public Descriptor getDescriptorForType() {
            return AtlasProto.activityNodeDescriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return AtlasProto.activityNodeAccessorTable.ensureFieldAccessorsInitialized(BellKnowledgePointRelation.class, Builder.class);
        }

        /**
         * Uses proto3 merge rules: scalars overwrite only when the other value is non-default, and
         * node ids are appended. Merging {activityId "", type 1, nodeId ["x"]} into {activityId
         * "a", nodeId ["y"]} gives {activityId "a", type 1, nodeId ["y","x"]}.
         */
        public Builder mergeFrom(BellKnowledgePointRelation other) {
            if (other == BellKnowledgePointRelation.getDefaultInstance()) {
                return this;
            }
            if (!other.getActivityId().isEmpty()) {
                this.activityId_ = other.activityId_;
                onChanged();
            }
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (!other.nodeId_.isEmpty()) {
                // When this builder has no node ids, the other message's list is shared instead of
                // copied. Clearing bit 1 forces a copy before the next edit.
                if (this.nodeId_.isEmpty()) {
                    this.nodeId_ = other.nodeId_;
                    this.bitField0_ &= -2;
                } else {
                    ensureNodeIdIsMutable();
                    this.nodeId_.addAll(other.nodeId_);
                }
                onChanged();
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            BellKnowledgePointRelation parsedMessage = null;
            try {
                parsedMessage = BellKnowledgePointRelation.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keep whatever was read before the failure.
                parsedMessage = (BellKnowledgePointRelation) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of this exact type take the field-wise merge above; any other Message goes
            // through the reflective merge in the superclass.
            if (other instanceof BellKnowledgePointRelation) {
                return mergeFrom((BellKnowledgePointRelation) other);
            }
            super.mergeFrom(other);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder addRepeatedField(FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Stores any int without checking it against Type, so a value such as 7 is later reported
         * by getType as UNRECOGNIZED.
         */
        public Builder setTypeValue(int value) {
            this.type_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
    }

    /**
     * UNRECOGNIZED (-1) is never produced by forNumber; it only stands for wire values with no
     * matching constant, as returned by getType.
     */
    public enum Type implements ProtocolMessageEnum {
        UNKNOWN(0),
        PRIMARY(1),
        DISPLAY(2),
        UNRECOGNIZED(-1);
        
        public static final int DISPLAY_VALUE = 2;
        public static final int PRIMARY_VALUE = 1;
        public static final int UNKNOWN_VALUE = 0;
        private static final EnumLiteMap<Type> VALUE_MAP = new EnumLiteMap<Type>() {
            @Override
            public Type findValueByNumber(int number) {
                return Type.forNumber(number);
            }
        };
        private static final Type[] VALUES = values();
        private final int value;

        private Type(int value) {
            this.value = value;
        }

        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number other than 0, 1 or 2. Callers such as getType turn that null
         * into UNRECOGNIZED.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return PRIMARY;
                case 2:
                    return DISPLAY;
                default:
                    return null;
            }
        }

        public final EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final EnumDescriptor getDescriptor() {
            // This is the first enum declared inside the message's descriptor.
            return BellKnowledgePointRelation.getDescriptor().getEnumTypes().get(0);
        }

        public static EnumLiteMap<Type> internalGetValueMap() {
            return VALUE_MAP;
        }

        public final EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                // Relies on the constants' declaration order matching the descriptor's value
                // order, so ordinal() can serve as the index.
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        public static Type valueOf(EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                // An index of -1 marks a descriptor for a value unknown to this enum; any other
                // index picks the constant at that position.
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            } else {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
        }
    }

    public static BellKnowledgePointRelation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptor getDescriptor() {
        return AtlasProto.activityNodeDescriptor;
    }

    public static Builder newBuilder() {
        // Built from the empty default instance, so the returned builder starts with all fields at
        // their defaults.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static BellKnowledgePointRelation parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static BellKnowledgePointRelation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BellKnowledgePointRelation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<BellKnowledgePointRelation> parser() {
        return PARSER;
    }

    private BellKnowledgePointRelation() {
        this.activityId_ = "";
        this.type_ = 0;
        this.nodeId_ = LazyStringArrayList.EMPTY;
    }

    private BellKnowledgePointRelation(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Reads tags until tag 0, which means end of input, or until parseUnknownField returns false.
     * Repeated activity_id or type tags overwrite earlier values, while each node_id tag appends.
     * Unmatched tags are kept in unknownFields so they are written back out unchanged.
     */
    private BellKnowledgePointRelation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local bit 1 records whether this constructor has replaced the shared empty list with its
        // own list yet.
        int mutable_bitField0_ = 0;
        com.liulishuo.relocate.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Tags: 10 = activity_id, 16 = type, 26 = node_id
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.activityId_ = input.readStringRequireUtf8();
                    } else if (tag == 16) {
                        this.type_ = input.readEnum();
                    } else if (tag == 26) {
                        String s = input.readStringRequireUtf8();
                        // Allocates a fresh list on the first node id, because adding to the
                        // shared LazyStringArrayList.EMPTY is not allowed.
                        if ((mutable_bitField0_ & 1) == 0) {
                            this.nodeId_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 1;
                        }
                        this.nodeId_.add(s);
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so callers such as Builder.mergeFrom can
                    // recover the fields read so far.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Even when parsing fails, the node list is frozen and unknown fields are built
                // first. The unfinished message attached to the exception is then in the same
                // read-only state as a complete one.
                if ((mutable_bitField0_ & 1) != 0) {
                    this.nodeId_ = this.nodeId_.getUnmodifiableView();
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        if ((mutable_bitField0_ & 1) != 0) {
            this.nodeId_ = this.nodeId_.getUnmodifiableView();
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    public static BellKnowledgePointRelation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static BellKnowledgePointRelation parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BellKnowledgePointRelation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BellKnowledgePointRelation parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BellKnowledgePointRelation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BellKnowledgePointRelation parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BellKnowledgePointRelation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static BellKnowledgePointRelation parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BellKnowledgePointRelation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder(BellKnowledgePointRelation prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so a fresh builder is returned directly.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public BellKnowledgePointRelation getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BellKnowledgePointRelation)) {
            return super.equals(obj);
        }
        BellKnowledgePointRelation other = (BellKnowledgePointRelation) obj;
        // type_ is compared as a raw number, so two messages with different unrecognized values
        // are unequal even though getType returns UNRECOGNIZED for both.
        if (!getActivityId().equals(other.getActivityId())) {
            return false;
        }
        if (this.type_ != other.type_) {
            return false;
        }
        if (!getNodeIdList().equals(other.getNodeIdList())) {
            return false;
        }
        return this.unknownFields.equals(other.unknownFields);
    }

    public String getActivityId() {
        Object ref = this.activityId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // First String access after parsing decodes the bytes as UTF-8 and caches the String for
        // later calls.
        String s = ((ByteString) ref).toStringUtf8();
        this.activityId_ = s;
        return s;
    }

    public ByteString getActivityIdBytes() {
        Object ref = this.activityId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        // The reverse direction: encodes once and caches the ByteString. getSerializedSize and
        // writeTo both use it to test for emptiness.
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.activityId_ = b;
        return b;
    }

    public String getNodeId(int index) {
        return this.nodeId_.get(index);
    }

    public ByteString getNodeIdBytes(int index) {
        return this.nodeId_.getByteString(index);
    }

    public int getNodeIdCount() {
        return this.nodeId_.size();
    }

    /**
     * Returns the message's own list rather than a copy; on a built or parsed message it is
     * read-only.
     */
    public ProtocolStringList getNodeIdList() {
        return this.nodeId_;
    }

    @Override
    public Parser<BellKnowledgePointRelation> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the result is cached because the message cannot change.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!getActivityIdBytes().isEmpty()) {
            // Includes tag, length prefix and bytes. For activity id "abc" that is 1 + 1 + 3 = 5
            // bytes.
            size = 0 + GeneratedMessageV3.computeStringSize(1, this.activityId_);
        }
        if (this.type_ != Type.UNKNOWN.getNumber()) {
            // For PRIMARY this is 1 tag byte plus 1 varint byte = 2.
            size += CodedOutputStream.computeEnumSize(2, this.type_);
        }
        int dataSize = 0;
        for (int i = 0; i < this.nodeId_.size(); i++) {
            dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.nodeId_.getRaw(i));
        }
        // Each node id costs its length-prefixed bytes plus a one-byte tag, since 26 fits in one
        // varint byte. For ["a","bc"], dataSize is (1+1)+(1+2) = 5, and adding 2 tag bytes gives
        // 7.
        size = (size + dataSize) + (getNodeIdList().size() * 1);
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    public Type getType() {
        // Maps a number with no constant, for example 5, to UNRECOGNIZED, while getTypeValue still
        // returns 5.
        Type result = Type.valueOf(this.type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public int getTypeValue() {
        return this.type_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        // 0 serves as the not-yet-computed marker, so a hash that really works out to 0 is
        // recomputed on every call.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // Mixes in each field's number (1, 2) with its value. The node list, field 3, is included
        // only when non-empty.
        int hash = ((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getActivityId().hashCode()) * 37) + 2) * 53) + this.type_;
        if (getNodeIdCount() > 0) {
            hash = (((hash * 37) + 3) * 53) + getNodeIdList().hashCode();
        }
        this.memoizedHashCode = (hash * 29) + this.unknownFields.hashCode();
        return this.memoizedHashCode;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return AtlasProto.activityNodeAccessorTable.ensureFieldAccessorsInitialized(BellKnowledgePointRelation.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the check always succeeds and the first call just
        // caches 1.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new BellKnowledgePointRelation();
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Defaults are not written: an empty activity id and a type of 0 produce no bytes,
        // matching getSerializedSize.
        if (!getActivityIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.activityId_);
        }
        if (this.type_ != Type.UNKNOWN.getNumber()) {
            output.writeEnum(2, this.type_);
        }
        for (int i = 0; i < this.nodeId_.size(); i++) {
            // getRaw passes whichever form the list holds, String or ByteString, so writing does
            // not force a conversion.
            GeneratedMessageV3.writeString(output, 3, this.nodeId_.getRaw(i));
        }
        // Unknown fields from parsing are written after the known fields.
        this.unknownFields.writeTo(output);
    }
}
