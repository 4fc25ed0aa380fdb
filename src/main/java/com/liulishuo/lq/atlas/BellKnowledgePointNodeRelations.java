/*
 * Holds a string-keyed map of Node values (field 1) and an ordered list of
 * BellKnowledgePointRelation messages (field 2), and converts them to and from the protobuf wire
 * format. Bytes enter through PARSER, which runs the private stream constructor to fill the two
 * fields and keep unrecognised fields. Builder collects changes through its merge methods, and
 * buildPartial hands its map and list to a new message. The map field is encoded, decoded and
 * measured through the shared NodeEntryDefaults.nodeEntryDefault template. A built message does
 * not change, which lets it cache its serialized size and hash code.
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
import com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;
import com.liulishuo.relocate.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Immutable message. Readers see node_ and bellKnowledgePointNodeRelation_ only through the
 * accessors below, and all mutation happens in Builder before a message is created.
 */
public final class BellKnowledgePointNodeRelations extends GeneratedMessageV3 implements
        MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int NODE_FIELD_NUMBER = 1;
    /**
     * Every parseFrom and parseDelimitedFrom overload ends up here. parsePartialFrom builds the
     * whole message with the stream constructor and does not check initialization itself.
     */
    private static final Parser<BellKnowledgePointNodeRelations> PARSER = new AbstractParser<BellKnowledgePointNodeRelations>() {
        @Override
        public BellKnowledgePointNodeRelations parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new BellKnowledgePointNodeRelations(input, extensionRegistry);
        }
    };
    /**
     * Stays null for messages made by the no-argument constructor and for parses that met no
     * field-1 entry. Reads therefore go through getNodeMapField, which substitutes an empty map
     * field.
     */
    private MapField<String, Node> node_;
    public static final int BELL_KNOWLEDGE_POINT_NODE_RELATION_FIELD_NUMBER = 2;
    /**
     * Starts as the shared empty list. After parsing or building it is either that empty list or
     * an unmodifiable list, so callers cannot change a message through
     * getBellKnowledgePointNodeRelationList.
     */
    private List<BellKnowledgePointRelation> bellKnowledgePointNodeRelation_;
    /**
     * -1 means not yet computed and 1 means initialized. isInitialized stores the result here.
     */
    private byte memoizedIsInitialized;
    /**
     * The empty message. toBuilder and mergeNodeRelations compare against it by identity to skip
     * needless work.
     */
    private static final BellKnowledgePointNodeRelations DEFAULT_INSTANCE = new BellKnowledgePointNodeRelations();

    /**
     * Fields are left at their defaults here, because Builder.buildPartial assigns node_ and the
     * list right after this call.
     */
    private BellKnowledgePointNodeRelations(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * node_ is deliberately left null; getNodeMapField treats null as an empty map.
     */
    private BellKnowledgePointNodeRelations() {
        this.memoizedIsInitialized = -1;
        this.bellKnowledgePointNodeRelation_ = Collections.emptyList();
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new BellKnowledgePointNodeRelations();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownField reports a tag
     * that ends the message. Map entries and list elements are added in the order they appear on
     * the wire.
     */
    private BellKnowledgePointNodeRelations(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 1 records that node_ has been created for this parse, and bit 2 records that the
            // list has been replaced by a private ArrayList. This way each is allocated once, on
            // the first occurrence of its field.
            int mutableBits = 0;

            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // 10 is field number 1 shifted left three bits (8) plus wire type 2
                        // (length-delimited), which is how each map entry arrives.
                        if (tag == 10) {
                            if ((mutableBits & 1) == 0) {
                                this.node_ = MapField.newMapField(BellKnowledgePointNodeRelations.NodeEntryDefaults.nodeEntryDefault);
                                mutableBits |= 1;
                            }

                            // Each entry is a small key/value message decoded with the template's
                            // parser. Because put replaces, a repeated key keeps the value that
                            // came last on the wire.
                            MapEntry<String, Node> nodeEntry = input.readMessage(BellKnowledgePointNodeRelations.NodeEntryDefaults.nodeEntryDefault.getParserForType(), extensionRegistry);
                            this.node_.getMutableMap().put(nodeEntry.getKey(), nodeEntry.getValue());
                        } else if (tag == 18) {
                            if ((mutableBits & 2) == 0) {
                                this.bellKnowledgePointNodeRelation_ = new ArrayList<>();
                                mutableBits |= 2;
                            }

                            this.bellKnowledgePointNodeRelation_.add(input.readMessage(BellKnowledgePointRelation.parser(), extensionRegistry));
                        } else if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception; Builder.mergeFrom uses it
                // to keep whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped so that callers of the parser see a single
                // exception type that still carries the partial message.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on failure as well, so even an unfinished message has an unmodifiable list
                // and its collected unknown fields.
                if ((mutableBits & 2) != 0) {
                    this.bellKnowledgePointNodeRelation_ = Collections.unmodifiableList(this.bellKnowledgePointNodeRelation_);
                }

                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AtlasProto.nodeRelationDescriptor;
    }

    /**
     * Only field number 1 is a map. Reflection asking for any other number indicates a mismatch
     * with the descriptor and fails at once.
     */
    @Override
    protected MapField internalGetMapField(int number) {
        switch(number) {
            case 1:
                return this.getNodeMapField();
            default:
                throw new RuntimeException("Invalid map field number: " + number);
        }
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AtlasProto.nodeRelationAccessorTable.ensureFieldAccessorsInitialized(BellKnowledgePointNodeRelations.class, BellKnowledgePointNodeRelations.Builder.class);
    }

    /**
     * Counts entries in the map field; this gives 0 when node_ is null.
     */
    public int getNodeCount() {
        return this.getNodeMapField().getMap().size();
    }

    /**
     * Null keys are refused with NullPointerException instead of being looked up.
     */
    public boolean containsNode(String key) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            return this.getNodeMapField().getMap().containsKey(key);
        }
    }

    /**
     * Kept only as an alias that returns the same map as getNodeMap.
     */
    @Deprecated
    public Map<String, Node> getNode() {
        return this.getNodeMap();
    }

    public Map<String, Node> getNodeMap() {
        return this.getNodeMapField().getMap();
    }

    /**
     * Example: with map {"a": n1}, key "a" returns n1, while key "b" returns defaultValue, which
     * the caller may pass as null. A null key throws.
     */
    public Node getNodeOrDefault(String key, Node defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            Map<String, Node> map = this.getNodeMapField().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
    }

    /**
     * A missing key throws IllegalArgumentException, and a null key throws NullPointerException,
     * so a normal return always carries a stored value.
     */
    public Node getNodeOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            Map<String, Node> map = this.getNodeMapField().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            } else {
                return map.get(key);
            }
        }
    }

    /**
     * Returns the held list itself, with no copy made; it is unmodifiable or the shared empty
     * list, as described for the field.
     */
    public List<BellKnowledgePointRelation> getBellKnowledgePointNodeRelationList() {
        return this.bellKnowledgePointNodeRelation_;
    }

    /**
     * The same list, typed for callers that accept either messages or builders.
     */
    public List<? extends BellKnowledgePointRelationOrBuilder> getBellKnowledgePointNodeRelationOrBuilderList() {
        return this.bellKnowledgePointNodeRelation_;
    }

    public int getBellKnowledgePointNodeRelationCount() {
        return this.bellKnowledgePointNodeRelation_.size();
    }

    /**
     * Follows the List contract: an index outside 0 to count minus 1 throws
     * IndexOutOfBoundsException.
     */
    public BellKnowledgePointRelation getBellKnowledgePointNodeRelation(int index) {
        return this.bellKnowledgePointNodeRelation_.get(index);
    }

    public BellKnowledgePointRelationOrBuilder getBellKnowledgePointNodeRelationOrBuilder(int index) {
        return this.bellKnowledgePointNodeRelation_.get(index);
    }

    /**
     * Checks no fields. The first call stores 1 in the memo, and later calls return that stored
     * value.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes field 1 entries first, then each relation as field 2 in list order, then the
     * preserved unknown fields. getSerializedSize must count the same pieces.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each map entry is written as its own field-1 message built from nodeEntryDefault; with
        // an empty map nothing is written for field 1.
        GeneratedMessageV3.serializeStringMapTo(output, this.getNodeMapField(), BellKnowledgePointNodeRelations.NodeEntryDefaults.nodeEntryDefault, 1);

        for(int i = 0; i < this.bellKnowledgePointNodeRelation_.size(); ++i) {
            output.writeMessage(2, this.bellKnowledgePointNodeRelation_.get(i));
        }

        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the first computation. Caching is valid only because a built
        // message never changes.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;

            for (Map.Entry<String, Node> entry : this.getNodeMapField().getMap().entrySet()) {
                // Each entry is turned into a MapEntry only to measure its encoded length, which
                // matches how writeTo encodes the same entry.
                size += CodedOutputStream.computeMessageSize(1, BellKnowledgePointNodeRelations.NodeEntryDefaults.nodeEntryDefault.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
            }

            for(int i = 0; i < this.bellKnowledgePointNodeRelation_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(2, this.bellKnowledgePointNodeRelation_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Messages of this type are equal when their maps, their relation lists (in order) and their
     * unknown fields all match. Any other object falls back to the superclass comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof BellKnowledgePointNodeRelations)) {
            return super.equals(obj);
        } else {
            BellKnowledgePointNodeRelations other = (BellKnowledgePointNodeRelations)obj;
            if (!this.getNodeMapField().equals(other.getNodeMapField())) {
                return false;
            } else if (!this.getBellKnowledgePointNodeRelationList().equals(other.getBellKnowledgePointNodeRelationList())) {
                return false;
            } else {
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a hash that really is 0 is worked out again on
        // every call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            // A field adds its number and contents only when it is non-empty. An empty map
            // therefore leaves the hash the same as an absent one, which agrees with equals.
            if (!this.getNodeMapField().getMap().isEmpty()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getNodeMapField().hashCode();
            }

            if (this.getBellKnowledgePointNodeRelationCount() > 0) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getBellKnowledgePointNodeRelationList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * The parseFrom overloads differ only in input type and in whether an extension registry is
     * passed; all of them hand off to PARSER.
     */
    public static BellKnowledgePointNodeRelations parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BellKnowledgePointNodeRelations parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BellKnowledgePointNodeRelations parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BellKnowledgePointNodeRelations parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BellKnowledgePointNodeRelations parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BellKnowledgePointNodeRelations parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * For stream inputs, parseWithIOException lets I/O failures surface as IOException instead of
     * InvalidProtocolBufferException.
     */
    public static BellKnowledgePointNodeRelations parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BellKnowledgePointNodeRelations parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a length prefix first and then parses only that many bytes, so several messages can
     * share one stream.
     */
    public static BellKnowledgePointNodeRelations parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static BellKnowledgePointNodeRelations parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static BellKnowledgePointNodeRelations parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BellKnowledgePointNodeRelations parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the default instance, and toBuilder turns that into a fresh, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BellKnowledgePointNodeRelations prototype) {
        // Copies every field of prototype into a new builder by merging it into an empty one.
        return DEFAULT_INSTANCE.toBuilder().mergeNodeRelations(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The identity check skips merging the empty default; any other message is merged into a
        // new builder.
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeNodeRelations(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is nested inside another builder, so that changes here are
        // reported to that parent.
        return new Builder(parent);
    }

    public static BellKnowledgePointNodeRelations getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BellKnowledgePointNodeRelations> parser() {
        return PARSER;
    }

    @Override
    public Parser<BellKnowledgePointNodeRelations> getParserForType() {
        return PARSER;
    }

    @Override
    public BellKnowledgePointNodeRelations getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private MapField<String, Node> getNodeMapField() {
        // Read-only view: if node_ is null, an empty map field built from the shared template is
        // returned instead.
        return this.node_ == null ? MapField.emptyMapField(NodeEntryDefaults.nodeEntryDefault) : this.node_;
    }

    /**
     * Mutable counterpart of the message. Relations are held either as a plain list or, after
     * getRelationsFieldBuilder runs, in relationsBuilder, never in both at once.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        // Bit 2 is set while relations is a mutable copy owned by this builder.
        private int bitField;
        /**
         * Meaningful only while relationsBuilder is null; it may be a list shared with a message
         * until ensureRelationsIsMutable copies it.
         */
        private List<BellKnowledgePointRelation> relations;
        private RepeatedFieldBuilderV3<BellKnowledgePointRelation, BellKnowledgePointRelation.Builder, BellKnowledgePointRelationOrBuilder> relationsBuilder;
        /**
         * Null until first written. It is made immutable and shared with the result in
         * buildPartial, and getMutableNodeField copies it before the next change.
         */
        private MapField<String, Node> nodeField;

        @Override
        protected MapField internalGetMapField(int number) {
            switch(number) {
                case 1:
                    return this.getNodeField();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        @Override
        protected MapField internalGetMutableMapField(int number) {
            // Reflection writes to the map go through the copying accessor, so a map already
            // shared with a built message is not changed.
            switch(number) {
                case 1:
                    return this.getMutableNodeField();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AtlasProto.nodeRelationAccessorTable.ensureFieldAccessorsInitialized(BellKnowledgePointNodeRelations.class, BellKnowledgePointNodeRelations.Builder.class);
        }

        private Builder() {
            // The shared empty list is not owned by this builder, so bit 2 of bitField starts
            // clear and the first addition will copy it.
            this.relations = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.relations = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When that global flag is set, relations are moved into a RepeatedFieldBuilderV3
            // immediately instead of on first demand.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                this.getRelationsFieldBuilder();
            }

        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AtlasProto.nodeRelationDescriptor;
        }

        @Override
        public BellKnowledgePointNodeRelations getDefaultInstanceForType() {
            return BellKnowledgePointNodeRelations.getDefaultInstance();
        }

        @Override
        public BellKnowledgePointNodeRelations build() {
            // Builds first and then checks. The check can fail only when the result's
            // isInitialized memo already holds 0.
            BellKnowledgePointNodeRelations result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public BellKnowledgePointNodeRelations buildPartial() {
            // Builds the result without an initialization check. The map and list are passed over
            // without copying, and the steps below keep later builder changes from reaching the
            // result.
            BellKnowledgePointNodeRelations result = new BellKnowledgePointNodeRelations(this);
            result.node_ = this.getNodeField();
            // Freezing the map shared with the result makes any later builder edit go through
            // getMutableNodeField's copy.
            result.node_.makeImmutable();
            if (this.relationsBuilder == null) {
                if ((this.bitField & 2) != 0) {
                    // Wrapping the list and clearing bit 2 means the next builder change copies
                    // the list first, so the result's list stays as it is. -3 is every bit except
                    // 2, so only that bit is cleared.
                    this.relations = Collections.unmodifiableList(this.relations);
                    this.bitField &= -3;
                }

                result.bellKnowledgePointNodeRelation_ = this.relations;
            } else {
                result.bellKnowledgePointNodeRelation_ = this.relationsBuilder.build();
            }

            this.onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of this exact type is merged field by field; any other message goes
            // through the descriptor-based merge in the superclass.
            if (other instanceof BellKnowledgePointNodeRelations) {
                return this.mergeNodeRelations((BellKnowledgePointNodeRelations)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeNodeRelations(BellKnowledgePointNodeRelations other) {
            // Merging the empty default would change nothing, so it returns early without calling
            // onChanged.
            if (other == BellKnowledgePointNodeRelations.getDefaultInstance()) {
                return this;
            } else {
                // Keys from other replace keys already in this builder; the other keys remain.
                this.getMutableNodeField().mergeFrom(other.getNodeMapField());
                if (this.relationsBuilder == null) {
                    if (!other.bellKnowledgePointNodeRelation_.isEmpty()) {
                        // When this builder holds no relations, other's list is adopted as is, not
                        // copied, and bit 2 is cleared to mark it shared. Example: with this
                        // builder's [a] and other's [b, c], the list is copied to [a] and extended
                        // to [a, b, c].
                        if (this.relations.isEmpty()) {
                            this.relations = other.bellKnowledgePointNodeRelation_;
                            this.bitField &= -3;
                        } else {
                            this.ensureRelationsIsMutable();
                            this.relations.addAll(other.bellKnowledgePointNodeRelation_);
                        }

                        this.onChanged();
                    }
                } else if (!other.bellKnowledgePointNodeRelation_.isEmpty()) {
                    // An empty field builder is dropped so that other's list can be adopted
                    // without copying. It is re-created only if the global flag requires field
                    // builders.
                    if (this.relationsBuilder.isEmpty()) {
                        this.relationsBuilder.dispose();
                        this.relationsBuilder = null;
                        this.relations = other.bellKnowledgePointNodeRelation_;
                        this.bitField &= -3;
                        this.relationsBuilder = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getRelationsFieldBuilder() : null;
                    } else {
                        this.relationsBuilder.addAllMessages(other.bellKnowledgePointNodeRelation_);
                    }
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Collects the partial message from a parse failure so that it can be merged before
            // the exception leaves this method.
            BellKnowledgePointNodeRelations partialMessage = null;

            BellKnowledgePointNodeRelations parsedMessage;
            try {
                parsedMessage = BellKnowledgePointNodeRelations.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                partialMessage = (BellKnowledgePointNodeRelations)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (partialMessage != null) {
                    // Runs before the exception propagates, so after a failure the builder still
                    // holds every field read up to that point.
                    this.mergeNodeRelations(partialMessage);
                }

            }

            if (parsedMessage != null) {
                this.mergeNodeRelations(parsedMessage);
            }

            return this;
        }

        private MapField<String, Node> getNodeField() {
            return this.nodeField == null ? MapField.emptyMapField(BellKnowledgePointNodeRelations.NodeEntryDefaults.nodeEntryDefault) : this.nodeField;
        }

        /**
         * Reports the change first, creates the field if it is null, and copies it if it is
         * frozen. Example: after buildPartial has frozen the shared map, the next put goes to a
         * fresh copy.
         */
        private MapField<String, Node> getMutableNodeField() {
            this.onChanged();
            if (this.nodeField == null) {
                this.nodeField = MapField.newMapField(BellKnowledgePointNodeRelations.NodeEntryDefaults.nodeEntryDefault);
            }

            if (!this.nodeField.isMutable()) {
                this.nodeField = this.nodeField.copy();
            }

            return this.nodeField;
        }

        private void ensureRelationsIsMutable() {
            // Copies the list only when it is not already owned, then marks it owned with bit 2,
            // so repeated edits copy at most once.
            if ((this.bitField & 2) == 0) {
                this.relations = new ArrayList<>(this.relations);
                this.bitField |= 2;
            }

        }

        private RepeatedFieldBuilderV3<BellKnowledgePointRelation, BellKnowledgePointRelation.Builder, BellKnowledgePointRelationOrBuilder> getRelationsFieldBuilder() {
            if (this.relationsBuilder == null) {
                // Passes the current list along with whether this builder owns it, so the field
                // builder knows whether it must copy before changing it. After this call all
                // relation access goes through relationsBuilder and relations is left null.
                this.relationsBuilder = new RepeatedFieldBuilderV3<>(this.relations, (this.bitField & 2) != 0, this.getParentForChildren(), this.isClean());
                this.relations = null;
            }

            return this.relationsBuilder;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // These overrides only narrow the return type to Builder for chained calls, and pass
            // straight to the superclass.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
    }

    /**
     * Holder class for the map-entry template, which is created the first time it is used.
     */
    private static final class NodeEntryDefaults {
        static final MapEntry<String, Node> nodeEntryDefault;

        static {
            // The template has key type string with default "", and value type message with Node's
            // default instance. Parsing, writing and size calculation all build entries from it.
            nodeEntryDefault = MapEntry.newDefaultInstance(AtlasProto.nodeRelationEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Node.getDefaultInstance());
        }
    }
}
