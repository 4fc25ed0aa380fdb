/*
 * A protocol-buffer message with a single map field, number 1, from string keys to Node values,
 * paired with a mutable Builder that produces it. Bytes reach the message through the static
 * PARSER, which calls the stream constructor; that constructor puts tag-10 entries into a lazily
 * created MapField and keeps every other field as an unknown field. The Builder collects entries
 * in its own MapField and copies it before writing whenever that field is frozen. buildPartial
 * hands the Builder's field to a new message and freezes it. Sizing and writing both encode
 * entries with the map-entry prototype in DefaultEntryHolder, and reads on either side treat an
 * unset field as an empty map.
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

public final class BellNodeMap extends GeneratedMessageV3 implements MessageOrBuilder
{
    /**
     * Shared empty message. toBuilder detects it by identity to return a fresh Builder, and
     * mergeNodeMap skips it because it has no entries.
     */
    private static final BellNodeMap      DEFAULT_INSTANCE;
    public static final  int              NODE_FIELD_NUMBER = 1;
    /**
     * The one parser instance. Every static parse method and getParserForType go through it, and
     * each parse builds a message with the stream constructor.
     */
    private static final Parser<BellNodeMap> PARSER;
    private static final long             serialVersionUID = 0L;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true; every constructor
     * starts it at -1.
     */
    private byte memoizedIsInitialized;
    /**
     * Null until the stream constructor reads an entry or buildPartial assigns the Builder's
     * field. Readers use getNodeField, so null reads as an empty map.
     */
    private MapField<String, Node> node_;

    static {
        DEFAULT_INSTANCE = new BellNodeMap();
        PARSER = new AbstractParser<BellNodeMap>() {
            @Override
            public BellNodeMap parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new BellNodeMap(codedInputStream, extensionRegistryLite);
            }
        };
    }

    /**
     * Leaves node_ null. Used for DEFAULT_INSTANCE and newInstance.
     */
    private BellNodeMap() {
        this.memoizedIsInitialized = -1;
    }

    private BellNodeMap(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, for example
     * at an end-group tag. Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10.
     */
    private BellNodeMap(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistryLite);
        // bit 0 set once node_ holds a mutable map
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = codedInputStream.readTag();
                if (tag != 0) {
                    // field 1, length-delimited: one map entry
                    if (tag == 10) {
                        // The map is created only when the first entry arrives, so input with no
                        // entries leaves node_ null.
                        if ((mutableBits & 0x1) == 0x0) {
                            this.node_ = MapField.newMapField(DefaultEntryHolder.defaultEntry);
                            mutableBits |= 0x1;
                        }
                        final MapEntry<String, Node> mapEntry = codedInputStream.readMessage(DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistryLite);
                        // When a key appears twice, put keeps the later entry's value.
                        this.node_.getMutableMap().put(mapEntry.getKey(), mapEntry.getValue());
                        continue;
                    }
                    if (this.parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                        continue;
                    }
                }
                done = true;
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // Attaches the partly filled message, so Builder.mergeFrom can still merge the entries
            // read before the error.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex) {
            throw new InvalidProtocolBufferException(ex).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure, so an unfinished message also carries the unknown
            // fields gathered so far.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static BellNodeMap getDefaultInstance() {
        return BellNodeMap.DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AtlasProto.nodeListDescriptor;
    }

    /**
     * The default instance's toBuilder returns an empty Builder, so this starts with no entries.
     */
    public static Builder newBuilder() {
        return BellNodeMap.DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's entries and unknown fields into a fresh Builder.
     */
    public static Builder newBuilder(final BellNodeMap prototype) {
        return BellNodeMap.DEFAULT_INSTANCE.toBuilder().mergeNodeMap(prototype);
    }

    /**
     * Returns a shared empty map field when node_ is null, so no caller has to check for null.
     */
    private MapField<String, Node> getNodeField() {
        final MapField<String, Node> node_ = this.node_;
        if (node_ == null) {
            return MapField.emptyMapField(DefaultEntryHolder.defaultEntry);
        }
        return node_;
    }

    /**
     * Delimited form: reads a varint length prefix, then a message of exactly that many bytes.
     */
    public static BellNodeMap parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(BellNodeMap.PARSER, inputStream);
    }

    public static BellNodeMap parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(BellNodeMap.PARSER, inputStream, extensionRegistryLite);
    }

    public static BellNodeMap parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return BellNodeMap.PARSER.parseFrom(byteBuffer);
    }

    public static BellNodeMap parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return BellNodeMap.PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static BellNodeMap parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return BellNodeMap.PARSER.parseFrom(byteString);
    }

    public static BellNodeMap parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return BellNodeMap.PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static BellNodeMap parseFrom(final byte[] bytes) throws InvalidProtocolBufferException {
        return BellNodeMap.PARSER.parseFrom(bytes);
    }

    public static BellNodeMap parseFrom(final byte[] bytes, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return BellNodeMap.PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static BellNodeMap parseFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(BellNodeMap.PARSER, inputStream);
    }

    public static BellNodeMap parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(BellNodeMap.PARSER, inputStream, extensionRegistryLite);
    }

    public static BellNodeMap parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(BellNodeMap.PARSER, codedInputStream);
    }

    public static BellNodeMap parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(BellNodeMap.PARSER, codedInputStream, extensionRegistryLite);
    }

    public static Parser<BellNodeMap> parser() {
        return BellNodeMap.PARSER;
    }

    /**
     * A null key throws NullPointerException instead of returning false.
     */
    public boolean containsNode(final String key) {
        Objects.requireNonNull(key);
        return this.getNodeField().getMap().containsKey(key);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BellNodeMap)) {
            // Any other type is compared by the superclass.
            return super.equals(o);
        }
        final BellNodeMap bellNodeMap = (BellNodeMap) o;
        // Equal only when the entries and the unknown fields both match.
        return this.getNodeField().equals(bellNodeMap.getNodeField()) && this.unknownFields.equals(bellNodeMap.unknownFields);
    }

    /**
     * Only an alias of getNodeMap.
     */
    @Deprecated
    public Map<String, Node> getNode() {
        return this.getNodeMap();
    }

    public int getNodeCount() {
        return this.getNodeField().getMap().size();
    }

    public Map<String, Node> getNodeMap() {
        return this.getNodeField().getMap();
    }

    /**
     * Returns the caller's fallback, which may be null, only when the key is absent. A present key
     * always returns its stored value.
     */
    public Node getNodeOrDefault(final String key, final Node node) {
        Objects.requireNonNull(key);
        final Map<String, Node> map = this.getNodeField().getMap();
        Node value;
        if (map.containsKey(key)) {
            value = map.get(key);
        }
        else {
            value = node;
        }
        return value;
    }

    public Node getNodeOrThrow(final String key) {
        Objects.requireNonNull(key);
        final Map<String, Node> map = this.getNodeField().getMap();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        // An absent key throws IllegalArgumentException with no message.
        throw new IllegalArgumentException();
    }

    @Override
    public Parser<BellNodeMap> getParserForType() {
        return BellNodeMap.PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. After the first call the size is cached, which relies on the
        // message not changing once built.
        final int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        for (final Map.Entry<String, Node> entry : this.getNodeField().getMap().entrySet()) {
            // Each entry is wrapped in a temporary MapEntry, so its size counts the field-1 tag,
            // the length prefix, the key and the value. For example, key "a" with a default Node
            // gives a body of 3 (key) + 2 (empty value) = 5 bytes, and 7 bytes with the tag and
            // length.
            size += CodedOutputStream.computeMessageSize(1, DefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
        }
        return this.memoizedSize = size + this.unknownFields.getSerializedSize();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        final int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Field 1 is mixed in only when its map is non-empty, so an unset map and an empty map
        // hash the same. A hash that comes out as 0 is never cached, so it is recomputed on every
        // call.
        int hashCode = 779 + getDescriptor().hashCode();
        if (!this.getNodeField().getMap().isEmpty()) {
            hashCode = (hashCode * 37 + 1) * 53 + this.getNodeField().hashCode();
        }
        final int result = hashCode * 29 + this.unknownFields.hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection table that links the descriptor's fields to this class and to Builder.
        return AtlasProto.nodeListAccessorTable.ensureFieldAccessorsInitialized(BellNodeMap.class, Builder.class);
    }

    @Override
    protected MapField internalGetMapField(final int number) {
        // Field 1 is the only map field; any other number throws.
        if (number == 1) {
            return this.getNodeField();
        }
        throw new RuntimeException("Invalid map field number: " + number);
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // The message has no required fields to check, so the first call caches true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    protected Object newInstance(final UnusedPrivateParameter unusedPrivateParameter) {
        // A fresh empty message with node_ unset.
        return new BellNodeMap();
    }

    @Override
    public BellNodeMap getDefaultInstanceForType() {
        return BellNodeMap.DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(final BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    @Override
    public Builder toBuilder() {
        Builder builder;
        // The default instance gets a new empty Builder. Any other message has its entries and
        // unknown fields merged into the new Builder.
        if (this == BellNodeMap.DEFAULT_INSTANCE) {
            builder = new Builder();
        }
        else {
            builder = new Builder().mergeNodeMap(this);
        }
        return builder;
    }

    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Writes each entry as field 1 with a string key, then appends the unknown fields after
        // the known ones.
        GeneratedMessageV3.serializeStringMapTo(codedOutputStream, this.getNodeField(), DefaultEntryHolder.defaultEntry, 1);
        this.unknownFields.writeTo(codedOutputStream);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder
    {
        /**
         * Null until the first write or merge. After buildPartial this field is shared with the
         * built message and frozen.
         */
        private MapField<String, Node> node;

        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(final BuilderParent builderParent) {
            super(builderParent);
            this.maybeForceBuilderInitialization();
        }

        /**
         * Calls onChanged before any change. If buildPartial froze the field, it copies it first,
         * so writes through the Builder never reach a message that was already built.
         */
        private MapField<String, Node> ensureMutableNodeField() {
            this.onChanged();
            if (this.node == null) {
                this.node = MapField.newMapField(DefaultEntryHolder.defaultEntry);
            }
            if (!this.node.isMutable()) {
                this.node = this.node.copy();
            }
            return this.node;
        }

        private MapField<String, Node> getNodeFieldForRead() {
            final MapField<String, Node> node = this.node;
            if (node == null) {
                return MapField.emptyMapField(DefaultEntryHolder.defaultEntry);
            }
            return node;
        }

        /**
         * The check has no effect, because this message has no nested field builders.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                // no nested field builders to create
            }
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return AtlasProto.nodeListAccessorTable.ensureFieldAccessorsInitialized(BellNodeMap.class, Builder.class);
        }

        @Override
        protected MapField internalGetMapField(final int number) {
            if (number == 1) {
                return this.getNodeFieldForRead();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        @Override
        protected MapField internalGetMutableMapField(final int number) {
            if (number == 1) {
                return this.ensureMutableNodeField();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        @Override
        public Builder setField(final Descriptors.FieldDescriptor fieldDescriptor, final Object value) {
            return super.setField(fieldDescriptor, value);
        }

        @Override
        public BellNodeMap build() {
            // isInitialized returns true for every message of this type, so build always returns
            // buildPartial's result.
            final BellNodeMap partial = this.buildPartial();
            if (partial.isInitialized()) {
                return partial;
            }
            throw newUninitializedMessageException(partial);
        }

        @Override
        public BellNodeMap buildPartial() {
            final BellNodeMap bellNodeMap = new BellNodeMap(this);
            // Shares the Builder's field with the new message instead of copying it, then freezes
            // it. The next Builder write makes a copy through ensureMutableNodeField.
            bellNodeMap.node_ = this.getNodeFieldForRead();
            bellNodeMap.node_.makeImmutable();
            this.onBuilt();
            return bellNodeMap;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public BellNodeMap getDefaultInstanceForType() {
            return BellNodeMap.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AtlasProto.nodeListDescriptor;
        }

        public Builder mergeNodeMap(final BellNodeMap bellNodeMap) {
            // Identity check. The default instance adds nothing, so merging it is skipped.
            if (bellNodeMap == BellNodeMap.getDefaultInstance()) {
                return this;
            }
            // Entries from the argument replace any entries in this Builder that have the same
            // key.
            this.ensureMutableNodeField().mergeFrom(bellNodeMap.getNodeField());
            this.mergeUnknownFields(bellNodeMap.unknownFields);
            this.onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // If parsing fails, the finally block still merges the entries read before the error
            // into this Builder. The IOException, unwrapped when one is wrapped, then propagates
            // to the caller.
            BellNodeMap unfinished = null;
            BellNodeMap parsed;
            try {
                parsed = BellNodeMap.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            }
            catch (InvalidProtocolBufferException ex) {
                unfinished = (BellNodeMap) ex.getUnfinishedMessage();
                throw ex.unwrapIOException();
            }
            finally {
                if (unfinished != null) {
                    this.mergeNodeMap(unfinished);
                }
            }
            if (parsed != null) {
                this.mergeNodeMap(parsed);
            }
            return this;
        }

        @Override
        public Builder mergeFrom(final Message message) {
            // A message of the same type merges directly. Any other message goes through the
            // superclass's descriptor-based merge.
            if (message instanceof BellNodeMap) {
                return this.mergeNodeMap((BellNodeMap) message);
            }
            super.mergeFrom(message);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder addRepeatedField(final Descriptors.FieldDescriptor fieldDescriptor, final Object value) {
            return super.addRepeatedField(fieldDescriptor, value);
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
    }

    private static final class DefaultEntryHolder
    {
        /**
         * Prototype map entry with a STRING key type and a MESSAGE value type whose default is
         * Node's default instance. It supplies the entry parser and the wire types used when
         * reading, sizing and writing entries.
         */
        static final MapEntry<String, Node> defaultEntry;

        static {
            defaultEntry = MapEntry.newDefaultInstance(AtlasProto.nodeListEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Node.getDefaultInstance());
        }
    }
}
