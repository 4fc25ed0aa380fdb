/*
 * An immutable protocol buffer message with one map field, number 1, from string keys to
 * BellKnowledgePoint values, plus a nested Builder that constructs it. Every parse goes through
 * the static PARSER, which calls the stream constructor. That constructor reads tags until the
 * input ends, puts each length-delimited entry into a map field created on the first entry, and
 * keeps every other field in the unknown-field set. Read accessors go through
 * getKnowledgePointField, which swaps in an empty map field when none was set. The Builder copies
 * its map field before writing whenever that field has been made immutable by buildPartial.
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

public final class BellKnowledgePointMap extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final int KNOWLEDGE_POINT_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Tri-state cache: -1 (set by both constructors) means not yet checked, 1 means initialized, 0
     * means not initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays null until the stream constructor sees a first entry or buildPartial assigns the
     * builder's field, so reads must go through getKnowledgePointField.
     */
    private MapField<String, BellKnowledgePoint> knowledgePoint_;
    /**
     * The empty message; toBuilder and mergeFromMap compare against it by identity to skip
     * copying.
     */
    private static final BellKnowledgePointMap DEFAULT_INSTANCE = new BellKnowledgePointMap();
    /**
     * Every parseFrom and parseDelimitedFrom overload, and Builder.mergeFrom on a
     * CodedInputStream, ends up here; parsePartialFrom runs the stream constructor without the
     * isInitialized check.
     */
    private static final Parser<BellKnowledgePointMap> PARSER = new AbstractParser<BellKnowledgePointMap>() {
        @Override
        public BellKnowledgePointMap parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return new BellKnowledgePointMap(codedInputStream, extensionRegistryLite);
        }
    };

    public static BellKnowledgePointMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AtlasProto.knowledgePointListDescriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Substitutes an empty map field for a null one, so a message with no entries reports a count
     * of 0 and an empty map instead of failing.
     */
    private MapField<String, BellKnowledgePoint> getKnowledgePointField() {
        MapField<String, BellKnowledgePoint> mapField = this.knowledgePoint_;
        return mapField == null ? MapField.emptyMapField(DefaultEntryHolder.DEFAULT_ENTRY) : mapField;
    }

    public static BellKnowledgePointMap parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static BellKnowledgePointMap parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static Parser<BellKnowledgePointMap> parser() {
        return PARSER;
    }

    /**
     * A null key throws NullPointerException before the lookup; the same holds for the OrDefault
     * and OrThrow lookups.
     */
    public boolean containsKnowledgePoint(String key) {
        Objects.requireNonNull(key);
        return getKnowledgePointField().getMap().containsKey(key);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BellKnowledgePointMap)) {
            // Objects of another type are passed to the superclass comparison rather than being
            // rejected here.
            return super.equals(obj);
        }
        BellKnowledgePointMap bellKnowledgePointMap = (BellKnowledgePointMap) obj;
        // Equal only when both the map contents and the unknown fields match, so two messages with
        // the same entries but different unknown data compare unequal.
        return getKnowledgePointField().equals(bellKnowledgePointMap.getKnowledgePointField()) && this.unknownFields.equals(bellKnowledgePointMap.unknownFields);
    }

    @Deprecated
    public Map<String, BellKnowledgePoint> getKnowledgePoint() {
        return getKnowledgePointMap();
    }

    public int getKnowledgePointCount() {
        return getKnowledgePointField().getMap().size();
    }

    public Map<String, BellKnowledgePoint> getKnowledgePointMap() {
        return getKnowledgePointField().getMap();
    }

    /**
     * Uses containsKey rather than a null check on get. For example, on an empty map any key
     * returns defaultValue, even when that default is null.
     */
    public BellKnowledgePoint getKnowledgePointOrDefault(String key, BellKnowledgePoint defaultValue) {
        Objects.requireNonNull(key);
        Map<String, BellKnowledgePoint> map = getKnowledgePointField().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * An absent key throws IllegalArgumentException with no message instead of returning null.
     */
    public BellKnowledgePoint getKnowledgePointOrThrow(String key) {
        Objects.requireNonNull(key);
        Map<String, BellKnowledgePoint> map = getKnowledgePointField().getMap();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public Parser<BellKnowledgePointMap> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; the fields don't change after construction, so
        // the cached total stays valid.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        for (Map.Entry<String, BellKnowledgePoint> entry : getKnowledgePointField().getMap().entrySet()) {
            // Each entry is sized as a nested message under field 1, built from a temporary
            // MapEntry with its key and value, which matches the bytes writeTo emits per entry.
            size += CodedOutputStream.computeMessageSize(1, DefaultEntryHolder.DEFAULT_ENTRY.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
        }
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        // A hash of 0 means not yet computed, so a message whose hash truly is 0 recomputes it on
        // every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        // An empty map adds nothing, so an empty message's hash depends only on the descriptor and
        // the unknown fields.
        if (!getKnowledgePointField().getMap().isEmpty()) {
            hashCode = (((hashCode * 37) + 1) * 53) + getKnowledgePointField().hashCode();
        }
        int result = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AtlasProto.knowledgePointListAccessorTable.ensureFieldAccessorsInitialized(BellKnowledgePointMap.class, Builder.class);
    }

    @Override
    protected MapField internalGetMapField(int number) {
        // Field 1 is the only map field; any other number throws RuntimeException, and the Builder
        // versions behave the same way.
        if (number == 1) {
            return getKnowledgePointField();
        }
        throw new RuntimeException("Invalid map field number: " + number);
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // There is nothing here that can fail, so the first call stores 1 and every later call
        // returns at the first check.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new BellKnowledgePointMap();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Entries are written first, each under a field-1 tag, and the unknown fields are appended
        // after them.
        GeneratedMessageV3.serializeStringMapTo(codedOutputStream, getKnowledgePointField(), DefaultEntryHolder.DEFAULT_ENTRY, 1);
        this.unknownFields.writeTo(codedOutputStream);
    }

    public static Builder newBuilder(BellKnowledgePointMap bellKnowledgePointMap) {
        // Starts from an empty builder and merges in the given message's entries and unknown
        // fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFromMap(bellKnowledgePointMap);
    }

    public static BellKnowledgePointMap parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    private BellKnowledgePointMap(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    public static BellKnowledgePointMap parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static BellKnowledgePointMap parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    @Override
    public BellKnowledgePointMap getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so its builder skips the merge.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromMap(this);
    }

    public static BellKnowledgePointMap parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    private BellKnowledgePointMap() {
        this.memoizedIsInitialized = (byte) -1;
    }

    public static BellKnowledgePointMap parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public static BellKnowledgePointMap parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    private BellKnowledgePointMap(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistryLite);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Bit 1 records that knowledgePoint_ was created during this parse, so the map field is
        // allocated only on the first entry and input with no entries leaves it null.
        int mutableBitField = 0;
        try {
            while (!done) {
                int readTag = codedInputStream.readTag();
                // A tag of 0 means the input has ended.
                if (readTag == 0) {
                    done = true;
                } else if (readTag == 10) {
                    // field 1: one map entry, length-delimited
                    if ((mutableBitField & 1) == 0) {
                        this.knowledgePoint_ = MapField.newMapField(DefaultEntryHolder.DEFAULT_ENTRY);
                        mutableBitField |= 1;
                    }
                    // Each entry is read as a nested MapEntry using DEFAULT_ENTRY's parser, which
                    // fills in the key or value when the entry omits it.
                    MapEntry<String, BellKnowledgePoint> entry = codedInputStream.readMessage(DefaultEntryHolder.DEFAULT_ENTRY.getParserForType(), extensionRegistryLite);
                    // A key that appears twice is overwritten, so the value that comes later in
                    // the input wins.
                    this.knowledgePoint_.getMutableMap().put(entry.getKey(), entry.getValue());
                } else if (!parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so Builder.mergeFrom can still
            // merge the entries read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain IOException is wrapped so that callers see one exception type that carries
            // the unfinished message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the unfinished message attached to an exception
            // also has its unknown fields set.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static BellKnowledgePointMap parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static BellKnowledgePointMap parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static BellKnowledgePointMap parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static BellKnowledgePointMap parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        /**
         * Null until the first write; after buildPartial it refers to the same immutable field
         * that the built message holds.
         */
        private MapField<String, BellKnowledgePoint> knowledgePoint_;

        private MapField<String, BellKnowledgePoint> internalGetKnowledgePointField() {
            MapField<String, BellKnowledgePoint> mapField = this.knowledgePoint_;
            return mapField == null ? MapField.emptyMapField(DefaultEntryHolder.DEFAULT_ENTRY) : mapField;
        }

        /**
         * Calls onChanged first, creates the field on first use, and copies it when it is
         * immutable. For example, after build() a later put goes into a fresh copy and leaves the
         * built message unchanged.
         */
        private MapField<String, BellKnowledgePoint> getMutableKnowledgePointField() {
            onChanged();
            if (this.knowledgePoint_ == null) {
                this.knowledgePoint_ = MapField.newMapField(DefaultEntryHolder.DEFAULT_ENTRY);
            }
            if (!this.knowledgePoint_.isMutable()) {
                this.knowledgePoint_ = this.knowledgePoint_.copy();
            }
            return this.knowledgePoint_;
        }

        private void maybeForceBuilderInitialization() {
            boolean unused = BellKnowledgePointMap.alwaysUseFieldBuilders;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AtlasProto.knowledgePointListAccessorTable.ensureFieldAccessorsInitialized(BellKnowledgePointMap.class, Builder.class);
        }

        @Override
        protected MapField internalGetMapField(int number) {
            if (number == 1) {
                return internalGetKnowledgePointField();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        @Override
        protected MapField internalGetMutableMapField(int number) {
            if (number == 1) {
                return getMutableKnowledgePointField();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return (Builder) super.setField(fieldDescriptor, value);
        }

        @Override
        public BellKnowledgePointMap build() {
            // Same as buildPartial, but the result must pass isInitialized; here that check cannot
            // fail, so no exception is thrown in practice.
            BellKnowledgePointMap result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public BellKnowledgePointMap buildPartial() {
            BellKnowledgePointMap bellKnowledgePointMap = new BellKnowledgePointMap(this);
            // The message takes the builder's field itself (or an empty one when the builder never
            // wrote), with no copy at this point.
            bellKnowledgePointMap.knowledgePoint_ = internalGetKnowledgePointField();
            // Making the shared field immutable is what forces getMutableKnowledgePointField to
            // copy before the builder's next change.
            bellKnowledgePointMap.knowledgePoint_.makeImmutable();
            onBuilt();
            return bellKnowledgePointMap;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public BellKnowledgePointMap getDefaultInstanceForType() {
            return BellKnowledgePointMap.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AtlasProto.knowledgePointListDescriptor;
        }

        public Builder mergeFromMap(BellKnowledgePointMap bellKnowledgePointMap) {
            // Merging the default instance would add nothing, so it returns before the mutable
            // field is created or onChanged fires.
            if (bellKnowledgePointMap == BellKnowledgePointMap.getDefaultInstance()) {
                return this;
            }
            // Goes through getMutableKnowledgePointField, so a field already handed to a built
            // message is copied before the incoming entries are added.
            getMutableKnowledgePointField().mergeFrom(bellKnowledgePointMap.getKnowledgePointField());
            mergeUnknownFields(bellKnowledgePointMap.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            BellKnowledgePointMap bellKnowledgePointMap = null;
            try {
                try {
                    BellKnowledgePointMap parsed = BellKnowledgePointMap.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (parsed != null) {
                        mergeFromMap(parsed);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    // Keeps whatever the failed parse managed to read; unwrapIOException rethrows
                    // the underlying IOException when one was wrapped.
                    bellKnowledgePointMap = (BellKnowledgePointMap) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (bellKnowledgePointMap != null) {
                    // The partial entries are merged before the exception propagates, so the
                    // builder keeps everything read up to the error.
                    mergeFromMap(bellKnowledgePointMap);
                }
                throw th;
            }
        }

        @Override
        public Builder mergeFrom(Message message) {
            // A message of this type merges directly; any other Message goes through the
            // superclass's descriptor-based merge.
            if (message instanceof BellKnowledgePointMap) {
                return mergeFromMap((BellKnowledgePointMap) message);
            }
            super.mergeFrom(message);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return (Builder) super.addRepeatedField(fieldDescriptor, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.setUnknownFields(unknownFieldSet);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            maybeForceBuilderInitialization();
        }
    }

    private static final class DefaultEntryHolder {
        /**
         * The entry template holds a string key defaulting to "" and the BellKnowledgePoint
         * default instance; parsing, sizing and writing all use it. Keeping it in a holder class
         * means it is created only when the holder class is first used.
         */
        static final MapEntry<String, BellKnowledgePoint> DEFAULT_ENTRY = MapEntry.newDefaultInstance(AtlasProto.knowledgePointEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, BellKnowledgePoint.getDefaultInstance());
    }
}
