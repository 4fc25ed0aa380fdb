/*
 * Defines an immutable Protocol Buffers message with one map field, number 1, from string keys to
 * BellCanDoMap values, plus its Builder and static parse entry points. When parsing, PARSER calls
 * the private stream constructor, which reads each map entry into a MapField and keeps any
 * unrecognised fields. When building, the Builder fills its own MapField and buildPartial hands
 * that MapField to the new message as an immutable map. Every read path goes through
 * internalGetBellNodeCanDo, which treats an unset map as empty. Serialized size and hash code are
 * cached on first use, which is sound because a built message no longer changes.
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
import com.liulishuo.relocate.protobuf.MapEntry;
import com.liulishuo.relocate.protobuf.MapField;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.MessageOrBuilder;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;
import com.liulishuo.relocate.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;

public final class BellNodeCanDoMapping extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use BellNodeCanDoMapping.newBuilder() to construct.
    private BellNodeCanDoMapping(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Leaves bellNodeCanDo_ null. Accessors read that as an empty map, so the default instance and
     * a parse of empty input need no allocation.
     */
    private BellNodeCanDoMapping() {}

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(UnusedPrivateParameter unused) {
        // Called by the library when it needs a fresh empty instance of this type without going
        // through a builder.
        return new BellNodeCanDoMapping();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns false
     * at an end-group tag. Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 =
     * 10. Each such tag carries one key/value entry.
     */
    private BellNodeCanDoMapping(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException, before any bytes are consumed.
        Objects.requireNonNull(extensionRegistry);
        // Bit 0x1 records whether the map has been created. The map is allocated only on the first
        // entry, so input with no entries leaves the field null.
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
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            bellNodeCanDo_ = MapField.newMapField(
                                    DefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000001;
                        }
                        MapEntry<String, BellCanDoMap>
                                bellNodeCanDo__ = input.readMessage(
                                DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        // Uses put, so a key that appears twice in the input keeps the value read
                        // last.
                        bellNodeCanDo_.getMutableMap().put(
                                bellNodeCanDo__.getKey(), bellNodeCanDo__.getValue());
                        break;
                    }
                    default: {
                        // Tags other than 10 are kept in unknownFields, so they survive a later
                        // writeTo unchanged.
                        if (!parseUnknownField(
                                input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so Builder.mergeFrom can still
            // merge the entries read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message carries the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return AtlasProto.bellNodeCanDoDescriptor;
    }

    /**
     * Reflection hook that looks up a map field by its number. Field 1 is the only map, and any
     * other number is a programming error reported as RuntimeException.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
            int number) {
        switch (number) {
            case 1:
                return internalGetBellNodeCanDo();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return AtlasProto.bellNodeCanDoAccessorTable
                .ensureFieldAccessorsInitialized(
                        BellNodeCanDoMapping.class, BellNodeCanDoMapping.Builder.class);
    }

    public static final int BELL_NODE_CAN_DO_FIELD_NUMBER = 1;
    /**
     * Holds the prototype entry: a string key defaulting to "" and a value defaulting to
     * BellCanDoMap.getDefaultInstance(). Parsing, map creation and serialization all use it as the
     * entry template. Keeping it in a nested class delays its setup until first use.
     */
    private static final class DefaultEntryHolder {
        static final MapEntry<
                String, BellCanDoMap> defaultEntry =
                MapEntry
                        .<String, BellCanDoMap>newDefaultInstance(
                                AtlasProto.bellNodeCanDoEntryDescriptor,
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.MESSAGE,
                                BellCanDoMap.getDefaultInstance());
    }
    @SuppressWarnings("serial")
    private MapField<
            String, BellCanDoMap> bellNodeCanDo_;
    /**
     * Returns a shared empty MapField when the field is null. Callers therefore never see null,
     * and reads never allocate a map.
     */
    private MapField<String, BellCanDoMap>
    internalGetBellNodeCanDo() {
        if (bellNodeCanDo_ == null) {
            return MapField.emptyMapField(
                    DefaultEntryHolder.defaultEntry);
        }
        return bellNodeCanDo_;
    }

    public int getBellNodeCanDoCount() {
        return internalGetBellNodeCanDo().getMap().size();
    }
    public boolean containsBellNodeCanDo(
            String key) {
        // A null key throws NullPointerException instead of returning false.
        Objects.requireNonNull(key);
        return internalGetBellNodeCanDo().getMap().containsKey(key);
    }
    /**
     * Use {@link #getBellNodeCanDoMap()} instead.
     */
    @Deprecated
    public Map<String, BellCanDoMap> getBellNodeCanDo()
    {
        return getBellNodeCanDoMap();
    }
    public Map<String, BellCanDoMap> getBellNodeCanDoMap()
    {
        return internalGetBellNodeCanDo().getMap();
    }
    public BellCanDoMap getBellNodeCanDoOrDefault(
            String key,
            BellCanDoMap defaultValue) {
        Objects.requireNonNull(key);
        Map<String, BellCanDoMap> map =
                internalGetBellNodeCanDo().getMap();
        // Checks containsKey before get, so a stored key returns its value and a missing key
        // returns defaultValue, even when defaultValue is null.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    public BellCanDoMap getBellNodeCanDoOrThrow(
            String key) {
        Objects.requireNonNull(key);
        Map<String, BellCanDoMap> map =
                internalGetBellNodeCanDo().getMap();
        if (!map.containsKey(key)) {
            // A missing key raises IllegalArgumentException with no message.
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Caches the isInitialized result: -1 means not yet computed, 1 means true and 0 means false.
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
        // There are no required fields to check here, so the first call stores 1 and later calls
        // return at the first test.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes each map entry as its own field 1 record. Unknown fields are appended after all
        // entries.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetBellNodeCanDo(),
                        DefaultEntryHolder.defaultEntry,
                        1);
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call. Each entry is rebuilt as a MapEntry so its
        // length-delimited size, tag included, can be measured. An empty map with no unknown
        // fields gives 0.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (Map.Entry<String, BellCanDoMap> entry
                : internalGetBellNodeCanDo().getMap().entrySet()) {
            MapEntry<String, BellCanDoMap>
                    bellNodeCanDo__ = DefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(1, bellNodeCanDo__);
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
        if (!(obj instanceof BellNodeCanDoMapping)) {
            // Any other type falls back to the superclass comparison.
            return super.equals(obj);
        }
        BellNodeCanDoMapping other = (BellNodeCanDoMapping) obj;

        // Both sides go through internalGetBellNodeCanDo, so an unset map is compared as an empty
        // map rather than as null.
        if (!internalGetBellNodeCanDo().equals(
                other.internalGetBellNodeCanDo())) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Treats 0 as "not computed", so a hash that happens to be 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Mixes in the field number and map only when the map has entries, so unset and empty maps
        // hash alike.
        if (!internalGetBellNodeCanDo().getMap().isEmpty()) {
            hash = (37 * hash) + BELL_NODE_CAN_DO_FIELD_NUMBER;
            hash = (53 * hash) + internalGetBellNodeCanDo().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload that takes a buffer, ByteString or byte array delegates directly to
     * PARSER. Malformed input surfaces as InvalidProtocolBufferException.
     */
    public static BellNodeCanDoMapping parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BellNodeCanDoMapping parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BellNodeCanDoMapping parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BellNodeCanDoMapping parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BellNodeCanDoMapping parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BellNodeCanDoMapping parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BellNodeCanDoMapping parseFrom(InputStream input)
            throws IOException {
        // The stream overloads use parseWithIOException, so a read failure from the stream
        // surfaces as a plain IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static BellNodeCanDoMapping parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static BellNodeCanDoMapping parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then parses exactly that many bytes. This allows
        // several messages to sit back to back in one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static BellNodeCanDoMapping parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static BellNodeCanDoMapping parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static BellNodeCanDoMapping parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // toBuilder on the default instance gives an empty Builder, so this returns a builder with
        // no entries.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BellNodeCanDoMapping prototype) {
        // Starts empty and merges the prototype in, so the entries are copied into the builder's
        // own map rather than shared with the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeBellNodeCanDoMapping(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance, which has nothing to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeBellNodeCanDoMapping(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Builds a nested builder that reports its changes to the given parent.
        Builder builder = new Builder(parent);
        return builder;
    }
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {

        /**
         * Read-only map lookup used by reflection. Unlike internalGetMutableMapField below, it
         * never creates or copies the map.
         */
        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMapField(
                int number) {
            switch (number) {
                case 1:
                    return internalGetBellNodeCanDo();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 1:
                    // Reflection writes come through here, so they get the same copy-on-write
                    // handling as typed setters.
                    return internalGetMutableBellNodeCanDo();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AtlasProto.bellNodeCanDoAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BellNodeCanDoMapping.class, BellNodeCanDoMapping.Builder.class);
        }

        // Construct using com.liulishuo.lq.atlas.BellNodeCanDoMapping.newBuilder()
        private Builder() {
            readFieldBuilderFlag();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            readFieldBuilderFlag();
        }

        private void readFieldBuilderFlag() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                // Only reads the flag; this message has no field builders.
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AtlasProto.bellNodeCanDoDescriptor;
        }

        @Override
        public BellNodeCanDoMapping getDefaultInstanceForType() {
            return BellNodeCanDoMapping.getDefaultInstance();
        }

        @Override
        public BellNodeCanDoMapping build() {
            // Reuses buildPartial and throws only if the result reports itself as not initialized.
            BellNodeCanDoMapping result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BellNodeCanDoMapping buildPartial() {
            // Shares the builder's MapField with the result and then makes it immutable. Later
            // edits on this builder go through internalGetMutableBellNodeCanDo, which copies the
            // map first, so the built message stays unchanged.
            BellNodeCanDoMapping result = new BellNodeCanDoMapping(this);
            result.bellNodeCanDo_ = internalGetBellNodeCanDo();
            result.bellNodeCanDo_.makeImmutable();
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
            // A message of the same type takes the direct merge. Any other message type goes
            // through the descriptor-based merge in the superclass.
            if (other instanceof BellNodeCanDoMapping) {
                return mergeBellNodeCanDoMapping((BellNodeCanDoMapping)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }
        public Builder mergeBellNodeCanDoMapping(BellNodeCanDoMapping other) {
            // Compares by identity with the default instance, which has no entries or unknown
            // fields, so there is nothing to merge.
            if (other == BellNodeCanDoMapping.getDefaultInstance()) {
                return this;
            }
            // Entries from other overwrite matching keys and add new keys. For example, a builder
            // holding {a:X} merged with {a:Y, b:Z} ends up holding {a:Y, b:Z}.
            internalGetMutableBellNodeCanDo().mergeFrom(
                    other.internalGetBellNodeCanDo());
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            BellNodeCanDoMapping parsedMessage = null;
            try {
                // On a parse error, the finally block still merges the unfinished message before
                // the error is rethrown, so entries read before the failure stay in the builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (BellNodeCanDoMapping) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse error wrapped one. Otherwise
                // it rethrows the parse error itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeBellNodeCanDoMapping(parsedMessage);
                }
            }
            return this;
        }
        private MapField<
                String, BellCanDoMap> bellNodeCanDo_;
        private MapField<String, BellCanDoMap>
        internalGetBellNodeCanDo() {
            // Reads never create the map. An untouched builder reports zero entries through the
            // shared empty MapField.
            if (bellNodeCanDo_ == null) {
                return MapField.emptyMapField(
                        DefaultEntryHolder.defaultEntry);
            }
            return bellNodeCanDo_;
        }
        private MapField<String, BellCanDoMap>
        internalGetMutableBellNodeCanDo() {
            // Marks the builder as changed before any mutation, even if the caller only ends up
            // reading.
            onChanged();;
            if (bellNodeCanDo_ == null) {
                bellNodeCanDo_ = MapField.newMapField(
                        DefaultEntryHolder.defaultEntry);
            }
            // After buildPartial the map is immutable and shared with a built message. Copying it
            // here keeps that message unaffected by later changes.
            if (!bellNodeCanDo_.isMutable()) {
                bellNodeCanDo_ = bellNodeCanDo_.copy();
            }
            return bellNodeCanDo_;
        }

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
     * The empty message returned by getDefaultInstance. newBuilder starts from it, and
     * mergeBellNodeCanDoMapping compares against it by identity.
     */
    private static final BellNodeCanDoMapping DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new BellNodeCanDoMapping();
    }
    public static BellNodeCanDoMapping getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<BellNodeCanDoMapping>
            PARSER = new AbstractParser<BellNodeCanDoMapping>() {
        @Override
        public BellNodeCanDoMapping parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new BellNodeCanDoMapping(input, extensionRegistry);
        }
    };

    public static Parser<BellNodeCanDoMapping> parser() {
        return PARSER;
    }

    @Override
    public Parser<BellNodeCanDoMapping> getParserForType() {
        return PARSER;
    }

    @Override
    public BellNodeCanDoMapping getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
