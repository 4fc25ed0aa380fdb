/*
 * Holds one protocol buffer record of six text fields, a flag and a 64-bit number, and converts it
 * to and from the wire format. Parsing runs through the private stream constructor, which PARSER
 * and every static parse overload reach. writeTo and getSerializedSize handle fields in ascending
 * field number and skip any field at its default value. Each text field is kept as either a String
 * or a ByteString, and its getters switch between the two lazily, so the text view and the byte
 * view share one slot. The nested Builder gathers values, and buildPartial copies them into a new
 * message; toBuilder and newBuilder go the other way.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.Internal;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Field values are set only by the constructors and by Builder.buildPartial, and the getters swap
 * only the representation of a value. Because the content never changes, the size and hash can be
 * cached.
 */
public final class Node extends
        GeneratedMessageV3 implements
        NodeOrBuilder {

    /**
     * These are protocol buffer field numbers. The tags in the parser are each number shifted left
     * three bits and or-ed with the wire type: ID 1 with length-delimited type 2 gives tag 10, and
     * DEPRECATED 7 with varint type 0 gives 56.
     */
    public static final int DEFINITION_FIELD_NUMBER = 5;
    public static final int DEPRECATED_FIELD_NUMBER = 7;
    public static final int DEPRECATED_SINCE_TIMESTAMP_USEC_FIELD_NUMBER = 8;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LABEL_FIELD_NUMBER = 6;
    public static final int PRE_ID_FIELD_NUMBER = 2;
    public static final int TYPE_CN_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    /**
     * Shared all-default message built by the no-arg constructor; toBuilder and Builder.mergeFrom
     * compare against it by identity to skip work.
     */
    private static final Node DEFAULT_INSTANCE = new Node();
    /**
     * Stateless parser used by every static parse method and by Builder.mergeFrom; each call
     * builds a fresh Node from the stream.
     */
    private static final Parser<Node>
            PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<Node>() {
    @Override
        public Node parsePartialFrom(com.liulishuo.relocate.protobuf.CodedInputStream input,
                                       com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
        return new Node(input, extensionRegistry);
    }
};
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Each text slot holds a String or a ByteString of its UTF-8 bytes. The getters swap in the
     * other form and store it back, and volatile makes that swap visible to other threads reading
     * the same message.
     */
    private volatile Object id_;
    private volatile Object preId_;
    private volatile Object type_;
    private volatile Object typeCn_;
    private volatile Object definition_;
    private volatile Object label_;
    /**
     * The scalars keep the Java defaults false and 0 in the default instance, which are exactly
     * the values writeTo omits.
     */
    private boolean deprecated_;
    private long deprecatedSinceTimestampUsec_;

    // Use Node.newBuilder() to construct.
    private Node(GeneratedMessageV3.Builder<?> builder) {
        // buildPartial assigns all field values right after this returns.
        super(builder);
    }

    /**
     * Sets every text slot to the empty string so the getters never see null; used for the default
     * instance, for newInstance and as the first step of parsing.
     */
    private Node() {
        id_ = "";
        preId_ = "";
        type_ = "";
        typeCn_ = "";
        definition_ = "";
        label_ = "";
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group tag,
     * storing each known field. A field seen twice keeps its last value, since each case
     * overwrites.
     */
    private Node(
            com.liulishuo.relocate.protobuf.CodedInputStream input,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with a NullPointerException before any input is read.
        Objects.requireNonNull(extensionRegistry);
        // Collects fields whose numbers this message does not know, so they survive a
        // parse-and-write round trip.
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
                    // Tag 10 is field 1 with wire type 2. readStringRequireUtf8 rejects invalid
                    // UTF-8 with InvalidProtocolBufferException, which the catch below rethrows
                    // with this partial message attached.
                    case 10: {
                        id_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        preId_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 26: {
                        type_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 34: {
                        typeCn_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 42: {
                        definition_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 50: {
                        label_ = input.readStringRequireUtf8();
                        break;
                    }
                    // Tags 56 and 64 are fields 7 and 8 with varint wire type 0.
                    case 56: {
                        deprecated_ = input.readBool();
                        break;
                    }
                    case 64: {
                        deprecatedSinceTimestampUsec_ = input.readInt64();
                        break;
                    }
                    // Unrecognised tags are stored in unknownFields; parseUnknownField returns
                    // false for an end-group tag, which ends this message's loop.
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
            // Attaches the partly filled message so callers such as Builder.mergeFrom can keep the
            // fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so callers of this constructor only see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static Node getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the schema descriptor held by AtlasProto; hashCode also mixes it in first.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return AtlasProto.typeDefinitionDescriptor;
    }

    /**
     * Goes through toBuilder, which returns an empty Builder for the default instance without
     * merging.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the non-default fields of node into the new builder, following the rules of
     * Builder.mergeFrom(Node).
     */
    public static Builder newBuilder(Node node) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(node);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several messages can share one
     * stream; the library returns null when the stream is already at its end.
     */
    public static Node parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Node parseDelimitedFrom(InputStream input,
                                                           com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Node parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Node parseFrom(ByteBuffer data,
                                                  com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Node parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Node parseFrom(ByteString data,
                                                  com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Node parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Node parseFrom(byte[] data,
                                                  com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the whole stream as one message; parseWithIOException unwraps an I/O cause so that it
     * surfaces as an IOException.
     */
    public static Node parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Node parseFrom(InputStream input,
                                                  com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Node parseFrom(com.liulishuo.relocate.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Node parseFrom(com.liulishuo.relocate.protobuf.CodedInputStream input,
                                                  com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<Node> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An argument that is not a Node falls back to the superclass comparison instead of
        // returning false outright.
        if (!(obj instanceof Node)) {
            return super.equals(obj);
        }
        Node other = (Node) obj;

        // Compares the decoded String values, so a field held as a ByteString in one message and
        // as a String in the other still compares equal. As a side effect, the getters may convert
        // and cache the slot.
        if (!getId()
                .equals(other.getId())) {
            return false;
        }
        if (!getPreId()
                .equals(other.getPreId())) {
            return false;
        }
        if (!getType()
                .equals(other.getType())) {
            return false;
        }
        if (!getTypeCn()
                .equals(other.getTypeCn())) {
            return false;
        }
        if (!getDefinition()
                .equals(other.getDefinition())) {
            return false;
        }
        if (!getLabel()
                .equals(other.getLabel())) {
            return false;
        }
        if (getDeprecated()
                != other.getDeprecated()) {
            return false;
        }
        if (getDeprecatedSinceTimestampUsec()
                != other.getDeprecatedSinceTimestampUsec()) {
            return false;
        }
        // Unknown fields count too: two messages with equal known fields but different unknown
        // ones are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * After parsing, the slot holds a ByteString; the first call decodes it as UTF-8 and stores
     * the String back so later calls skip decoding.
     */
    public String getDefinition() {
        Object ref = definition_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            definition_ = s;
            return s;
        }
    }

    /**
     * Encodes the String to UTF-8 once and caches the ByteString in the same slot. Calls that
     * alternate between this and getDefinition therefore convert on every call.
     */
    public ByteString getDefinitionBytes() {
        Object ref = definition_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            definition_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean getDeprecated() {
        return deprecated_;
    }

    public long getDeprecatedSinceTimestampUsec() {
        return deprecatedSinceTimestampUsec_;
    }

    @Override
    public Parser<Node> getParserForType() {
        return PARSER;
    }

    /**
     * Same lazy String and ByteString swap as getDefinition, applied to id_; the other text
     * getters repeat it for their own slots.
     */
    public String getId() {
        Object ref = id_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            id_ = s;
            return s;
        }
    }

    public ByteString getIdBytes() {
        Object ref = id_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            id_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public String getLabel() {
        Object ref = label_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            label_ = s;
            return s;
        }
    }

    public ByteString getLabelBytes() {
        Object ref = label_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public String getPreId() {
        Object ref = preId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            preId_ = s;
            return s;
        }
    }

    public ByteString getPreIdBytes() {
        Object ref = preId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            preId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1, and the content never changes after construction, so the
        // first computed size is reused.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // getIdBytes leaves id_ as a ByteString for computeStringSize, and empty strings are
        // skipped to match writeTo. For id "ab" the cost is 1 tag byte + 1 length byte + 2 data
        // bytes = 4.
        if (!getIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, id_);
        }
        if (!getPreIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, preId_);
        }
        if (!getTypeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, type_);
        }
        if (!getTypeCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, typeCn_);
        }
        if (!getDefinitionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, definition_);
        }
        if (!getLabelBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, label_);
        }
        // A true flag costs 2 bytes, the tag 56 plus the value 1; false is omitted.
        if (deprecated_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(7, deprecated_);
        }
        // int64 is written as a plain varint, so the value 1 costs 1 tag byte + 1 value byte = 2,
        // while any negative value needs 10 value bytes, 11 in all.
        if (deprecatedSinceTimestampUsec_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(8, deprecatedSinceTimestampUsec_);
        }
        // Unknown fields are written after the known ones, so their size is added last.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    public String getType() {
        Object ref = type_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            type_ = s;
            return s;
        }
    }

    public ByteString getTypeBytes() {
        Object ref = type_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            type_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public String getTypeCn() {
        Object ref = typeCn_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            typeCn_ = s;
            return s;
        }
    }

    public ByteString getTypeCnBytes() {
        Object ref = typeCn_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            typeCn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        // A value of 0 means not yet computed. A hash that happens to come out as 0 is recomputed
        // on each call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number and value in field order, and finally
        // the unknown fields. Every input to equals also feeds the hash, so equal messages hash
        // equally.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId().hashCode();
        hash = (37 * hash) + PRE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getPreId().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getType().hashCode();
        hash = (37 * hash) + TYPE_CN_FIELD_NUMBER;
        hash = (53 * hash) + getTypeCn().hashCode();
        hash = (37 * hash) + DEFINITION_FIELD_NUMBER;
        hash = (53 * hash) + getDefinition().hashCode();
        hash = (37 * hash) + LABEL_FIELD_NUMBER;
        hash = (53 * hash) + getLabel().hashCode();
        hash = (37 * hash) + DEPRECATED_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getDeprecated());
        hash = (37 * hash) + DEPRECATED_SINCE_TIMESTAMP_USEC_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getDeprecatedSinceTimestampUsec());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The reflection accessors are set up lazily on first use; Builder looks up the same
        // table.
        return AtlasProto.typeDefinitionAccessorTable
                .ensureFieldAccessorsInitialized(Node.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Nothing in this class stores 0, so every call returns true.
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
    protected Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Node();
    }

    /**
     * Writes fields in ascending number and skips defaults exactly as getSerializedSize counts
     * them. The two must stay in step, or a length prefix taken from getSerializedSize would not
     * match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // getIdBytes leaves id_ as a ByteString, so writeString emits the cached bytes without
        // encoding again.
        if (!getIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, id_);
        }
        if (!getPreIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, preId_);
        }
        if (!getTypeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, type_);
        }
        if (!getTypeCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, typeCn_);
        }
        if (!getDefinitionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, definition_);
        }
        if (!getLabelBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, label_);
        }
        if (deprecated_ != false) {
            output.writeBool(7, deprecated_);
        }
        if (deprecatedSinceTimestampUsec_ != 0L) {
            output.writeInt64(8, deprecatedSinceTimestampUsec_);
        }
        // Unknown fields kept from parsing are written back unchanged after the known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public Node getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a bare Builder is returned instead of
        // merging.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Mutable staging object: the setters and mergeFrom change its fields and call onChanged, and
     * buildPartial snapshots them into a new Node. It can be built again after further changes,
     * giving a separate Node each time.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            NodeOrBuilder {

        /**
         * Same field layout as Node: the text slots hold a String or a ByteString and start empty,
         * and the scalars start at false and 0.
         */
        private boolean deprecated;
        private long deprecatedSinceTimestampUsec;
        private Object id = "";
        private Object preId = "";
        private Object type = "";
        private Object typeCn = "";
        private Object definition = "";
        private Object label = "";

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AtlasProto.typeDefinitionAccessorTable
                    .ensureFieldAccessorsInitialized(Node.class, Builder.class);
        }

        /**
         * onChanged lets a parent builder, if one was passed to the constructor, learn that this
         * builder changed.
         */
        public Builder setDeprecated(boolean value) {

            deprecated = value;
            onChanged();
            return this;
        }

        public Builder setDeprecatedSinceTimestampUsec(long value) {

            deprecatedSinceTimestampUsec = value;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        private void maybeForceBuilderInitialization() {
            if (alwaysUseFieldBuilders) {
            }
        }

        /**
         * Overwrites a field only when the value in other is non-default, so merging can set a
         * field but never clear it back to empty, false or 0. Example: this builder has id "a";
         * other has id "" and label "b"; after the merge id stays "a" and label becomes "b".
         */
        public Builder mergeFrom(Node other) {
            if (other == Node.getDefaultInstance()) {
                return this;
            }
            // getId on other decodes a stored ByteString and caches the String in other.id_, so
            // the raw slot copied below then holds that String.
            if (!other.getId()
                    .isEmpty()) {
                id = other.id_;
                onChanged();
            }
            if (!other.getPreId()
                    .isEmpty()) {
                preId = other.preId_;
                onChanged();
            }
            if (!other.getType()
                    .isEmpty()) {
                type = other.type_;
                onChanged();
            }
            if (!other.getTypeCn()
                    .isEmpty()) {
                typeCn = other.typeCn_;
                onChanged();
            }
            if (!other.getDefinition()
                    .isEmpty()) {
                definition = other.definition_;
                onChanged();
            }
            if (!other.getLabel()
                    .isEmpty()) {
                label = other.label_;
                onChanged();
            }
            if (other.getDeprecated()
                    != false) {
                setDeprecated(other.getDeprecated());
            }
            if (other.getDeprecatedSinceTimestampUsec()
                    != 0L) {
                setDeprecatedSinceTimestampUsec(other.getDeprecatedSinceTimestampUsec());
            }
            // Unknown fields from other are merged into this builder's set rather than replacing
            // it.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                com.liulishuo.relocate.protobuf.CodedInputStream input,
                com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses a whole Node first and then merges it, so fields absent from the input keep
            // this builder's values.
            Node parsedMessage = null;
            try {
                parsedMessage = Node.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the partial message is recovered, and the finally block merges
                // it before the error is thrown, unwrapped to its I/O cause where there is one.
                parsedMessage = (Node) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // parsedMessage stays null only if the exception carried no unfinished message;
                // nothing is merged then.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Node build() {
            // Differs from buildPartial only by this check, which any Node passes because its
            // isInitialized returns true.
            Node result = buildPartial();
            if (!result.isInitialized()) {
                throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Node buildPartial() {
            // Copies the slot objects themselves, whether String or ByteString, so building does
            // no encoding or decoding. Later changes to the builder reassign its own fields and
            // leave result untouched.
            Node result = new Node(this);
            result.id_ = id;
            result.preId_ = preId;
            result.type_ = type;
            result.typeCn_ = typeCn;
            result.definition_ = definition;
            result.label_ = label;
            result.deprecated_ = deprecated;
            result.deprecatedSinceTimestampUsec_ = deprecatedSinceTimestampUsec;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Node getDefaultInstanceForType() {
            return Node.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AtlasProto.typeDefinitionDescriptor;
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

        /**
         * A Node takes the field-by-field path above; any other Message falls back to the
         * descriptor-based merge of the superclass.
         */
        @Override
        public Builder mergeFrom(final Message other) {
            if (other instanceof Node) {
                return mergeFrom((Node) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

    }
}
