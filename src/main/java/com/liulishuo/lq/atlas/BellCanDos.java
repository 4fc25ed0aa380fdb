/*
 * A protocol buffer message whose single repeated field, number 1, holds BellCanDo messages,
 * together with its parsers, serializer, equality and hashing, and a Builder. The static parseFrom
 * overloads all route through PARSER into the private stream constructor, which reads tags until
 * input ends and freezes the collected list. writeTo and getSerializedSize walk that list and then
 * the unknown fields. The Builder keeps entries either in a plain list, whose ownership is tracked
 * by bit 0 of bitField0_, or in a RepeatedFieldBuilderV3. Once getCanDoFieldBuilder has created
 * the field builder, the plain list is set to null and all access goes through the field builder.
 * buildPartial hands its list to the new message and gives up ownership of it.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.MessageOrBuilder;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class BellCanDos extends GeneratedMessageV3 implements
        MessageOrBuilder {

    private final static long serialVersionUID = 0;

    /**
     * Used by Builder.buildPartial, which assigns canDo on the result right after this constructor
     * returns.
     */
    private BellCanDos(
        GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starting with an empty list means the default instance and freshly parsed messages never
     * expose a null canDo.
     */
    private BellCanDos() {
        canDo = Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
        return new BellCanDos();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return unknownFields;
    }

    /**
     * Tag 10 is field 1 with wire type 2, that is 1 * 8 + 2. Tag 0 means the input is exhausted.
     * Any other tag is kept in unknownFields; parsing stops when parseUnknownField returns false.
     */
    private BellCanDos(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        // Bit 0 records that canDo has been replaced by a fresh ArrayList. Only the first entry
        // allocates it, and every later entry is appended to that same list.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // field 1, length-delimited
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            canDo = new ArrayList<BellCanDo>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        canDo.add(
                            input.readMessage(BellCanDo.parser(), extensionRegistry));
                        break;
                    }
                    default: {
                        if (!parseUnknownField(
                            input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception so that Builder.mergeFrom can still
            // merge what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so even an unfinished message carries a read-only list and
            // built unknown fields.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                canDo = Collections.unmodifiableList(canDo);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AtlasProto.canDoDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return AtlasProto.canDoAccessorTable
            .ensureFieldAccessorsInitialized(
                BellCanDos.class, Builder.class);
    }

    public static final int CAN_DO_FIELD_NUMBER = 1;
    private List<BellCanDo> canDo;

    public List<BellCanDo> getCanDoList() {
        return canDo;
    }

    public List<? extends BellCanDoOrBuilder>
    getCanDoOrBuilderList() {
        return canDo;
    }

    public int getCanDoCount() {
        return canDo.size();
    }

    public BellCanDo getCanDo(int index) {
        return canDo.get(index);
    }

    public BellCanDoOrBuilder getCanDoOrBuilder(
        int index) {
        return canDo.get(index);
    }

    /**
     * Cache states: -1 not yet checked, 1 initialized, 0 not initialized. No field here is
     * checked, so the first call stores 1.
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
        throws IOException {
        // Each entry is written as a length-delimited field 1 in list order, followed by the
        // unknown fields. This is the same order and content that getSerializedSize measures.
        for (int i = 0; i < canDo.size(); i++) {
            output.writeMessage(1, canDo.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call computes it. Later calls return the stored
        // value.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < canDo.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the nested message bytes
            // for one entry.
            size += CodedOutputStream
                .computeMessageSize(1, canDo.get(i));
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
        // Any object that is not a BellCanDos falls back to the superclass comparison.
        if (!(obj instanceof BellCanDos)) {
            return super.equals(obj);
        }
        BellCanDos other = (BellCanDos) obj;

        // List equality is element by element and order-sensitive, so [a, b] and [b, a] differ.
        if (!getCanDoList()
            .equals(other.getCanDoList())) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not cached", so a hash that happens to compute to 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The field term is skipped for an empty list, so an empty message hashes from only the
        // descriptor and the unknown fields.
        if (getCanDoCount() > 0) {
            hash = (37 * hash) + CAN_DO_FIELD_NUMBER;
            hash = (53 * hash) + getCanDoList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every byte-source overload delegates to PARSER. The InputStream and CodedInputStream
     * variants go through parseWithIOException, which surfaces stream errors as IOException.
     */
    public static BellCanDos parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BellCanDos parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BellCanDos parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BellCanDos parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BellCanDos parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BellCanDos parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BellCanDos parseFrom(InputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static BellCanDos parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static BellCanDos parseDelimitedFrom(InputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }
    public static BellCanDos parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static BellCanDos parseFrom(
        CodedInputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static BellCanDos parseFrom(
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
    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder takes the fast path below, so this yields an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BellCanDos prototype) {
        // The prototype's entries and unknown fields are copied into a fresh builder through
        // mergeFromCanDos.
        return DEFAULT_INSTANCE.toBuilder().mergeFromCanDos(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance holds nothing to merge, so merging it is skipped.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFromCanDos(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AtlasProto.canDoAccessorTable
                .ensureFieldAccessorsInitialized(
                    BellCanDos.class, Builder.class);
        }

        // Construct using BellCanDos.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When alwaysUseFieldBuilders is set, the field builder is created up front instead of on
         * demand.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
                getCanDoFieldBuilder();
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AtlasProto.canDoDescriptor;
        }

        @Override
        public BellCanDos getDefaultInstanceForType() {
            return BellCanDos.getDefaultInstance();
        }

        @Override
        public BellCanDos build() {
            // buildPartial does the work; the isInitialized check decides whether the result is
            // returned or an exception is thrown.
            BellCanDos result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BellCanDos buildPartial() {
            // The result shares the builder's list. Clearing bit 0 makes the next builder mutation
            // copy the list first in ensureCanDoIsMutable, so the built message never sees later
            // edits.
            BellCanDos result = new BellCanDos(this);
            int from_bitField0_ = bitField0_;
            if (canDoBuilder == null) {
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    canDo = Collections.unmodifiableList(canDo);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.canDo = canDo;
            } else {
                result.canDo = canDoBuilder.build();
            }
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
         * An empty builder list adopts other's list by reference with bit 0 cleared, which is
         * copy-on-write. Otherwise entries are appended: a builder holding [a] merged with [b, c]
         * ends as [a, b, c].
         */
        public Builder mergeFromCanDos(BellCanDos other) {
            if (other == BellCanDos.getDefaultInstance()) {
                return this;
            }
            if (canDoBuilder == null) {
                if (!other.canDo.isEmpty()) {
                    if (canDo.isEmpty()) {
                        canDo = other.canDo;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureCanDoIsMutable();
                        canDo.addAll(other.canDo);
                    }
                    onChanged();
                }
            } else {
                if (!other.canDo.isEmpty()) {
                    // An empty field builder is discarded and other's list is adopted directly. It
                    // is rebuilt only if alwaysUseFieldBuilders requires one to exist.
                    if (canDoBuilder.isEmpty()) {
                        canDoBuilder.dispose();
                        canDoBuilder = null;
                        canDo = other.canDo;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        canDoBuilder =
                            GeneratedMessageV3.alwaysUseFieldBuilders
                                ? getCanDoFieldBuilder() : null;
                    } else {
                        canDoBuilder.addAllMessages(other.canDo);
                    }
                }
            }
            // Unknown fields are merged even when other has no canDo entries.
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
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            // The finally block merges whatever was parsed, including an unfinished message taken
            // from the exception, before the unwrapped IOException propagates.
            BellCanDos parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (BellCanDos) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromCanDos(parsedMessage);
                }
            }
            return this;
        }
        @Override  public Builder mergeFrom(Message other) {
            // Same-type messages take the typed merge; other types use the superclass merge.
            if (other instanceof BellCanDos) {
                return mergeFromCanDos((BellCanDos)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }


        /**
         * Bit 0 set means canDo is a private ArrayList this builder may mutate in place. Bit 0
         * clear means the list may be shared and must be copied before any change.
         */
        private int bitField0_;

        private List<BellCanDo> canDo =
            Collections.emptyList();
        /**
         * Copy-on-write: a shared list is copied exactly once, and bit 0 marks the copy as owned.
         */
        private void ensureCanDoIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                canDo = new ArrayList<BellCanDo>(canDo);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null until getCanDoFieldBuilder runs. While it is non-null, the entries live here
         * instead of in canDo.
         */
        private RepeatedFieldBuilderV3<
            BellCanDo, BellCanDo.Builder, BellCanDoOrBuilder> canDoBuilder;

        private RepeatedFieldBuilderV3<
            BellCanDo, BellCanDo.Builder, BellCanDoOrBuilder>
        getCanDoFieldBuilder() {
            if (canDoBuilder == null) {
                // The current list and its ownership bit are passed over, so the field builder
                // knows whether it must copy before mutating.
                canDoBuilder = new RepeatedFieldBuilderV3<>(
                    canDo,
                    ((bitField0_ & 0x00000001) != 0),
                    getParentForChildren(),
                    isClean());
                // Nulling canDo leaves a single live store for the entries, the field builder.
                canDo = null;
            }
            return canDoBuilder;
        }

        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
    }

    /**
     * An empty message. mergeFromCanDos compares against it by identity to skip work.
     */
    private static final BellCanDos DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new BellCanDos();
    }

    public static BellCanDos getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<BellCanDos>
        PARSER = new AbstractParser<BellCanDos>() {
        @Override
        public BellCanDos parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return new BellCanDos(input, extensionRegistry);
        }
    };

    public static Parser<BellCanDos> parser() {
        return PARSER;
    }

    @Override
    public Parser<BellCanDos>
    getParserForType() {
        return PARSER;
    }

    @Override
    public BellCanDos getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
