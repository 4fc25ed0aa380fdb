/*
 * Holds a protocol buffers message whose only declared field, number 1, is a repeated list of
 * TaggedRanges messages, together with any unrecognized fields read from the wire. Bytes come in
 * through the static parseFrom and parseDelimitedFrom methods, which all lead to PARSER and the
 * private stream constructor. They go out through writeTo, whose byte count getSerializedSize
 * predicts and caches. The nested Builder collects elements either in a plain list or, once asked
 * to, in a RepeatedFieldBuilderV3, and buildPartial hands the finished list to a new instance.
 * DEFAULT_INSTANCE, with an empty list, is the starting point for every builder.
 */
package com.liulishuo.lq;

import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;
import com.liulishuo.relocate.protobuf.MessageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TokenHighlight extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use TokenHighlight.newBuilder() to construct.
    private TokenHighlight(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private TokenHighlight() {
        // The no-argument form backs DEFAULT_INSTANCE and newInstance; it starts with the shared
        // immutable empty list, so an instance with no elements allocates no list of its own.
        taggedByteRanges_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Unknown fields hold every tag the parsing loop did not recognize, kept so writeTo can
        // emit them again after the known field.
        return unknownFields;
    }

    private TokenHighlight(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first so the list is the empty list even when the
        // stream holds no field 1.
        this();
        Objects.requireNonNull(extensionRegistry);
        // Bit 0x1 records whether the list has been swapped for a growable ArrayList; the first
        // field 1 element allocates it, and later ones append to it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop; the case labels
                // match full tags, which are the field number shifted left by three plus the wire
                // type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are stored in the unknown-field builder;
                        // parseUnknownField returns false on an end-group tag, which also stops
                        // the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // nested message that the TaggedRanges parser reads.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            taggedByteRanges_ = new ArrayList<TaggedRanges>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        taggedByteRanges_.add(
                                input.readMessage(TaggedRanges.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the partly filled instance is attached to the exception, so callers
            // such as Builder.mergeFrom can still recover the elements read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped so the constructor only throws
            // InvalidProtocolBufferException, again carrying the unfinished message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // The finally block runs on success and on failure, so even an unfinished message ends
            // with an unmodifiable list and a built unknown-field set.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                taggedByteRanges_ = Collections.unmodifiableList(taggedByteRanges_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HighlightProto.internal_static_TaggedByteRanges_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return HighlightProto.internal_static_TaggedByteRanges_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        TokenHighlight.class, Builder.class);
    }

    public static final int TAGGED_BYTE_RANGES_FIELD_NUMBER = 1;
    /**
     * Holds either the shared empty list or the list left by the parsing constructor or by
     * Builder.buildPartial.
     */
    private List<TaggedRanges> taggedByteRanges_;

    /**
     * Returns the stored list itself rather than a copy; the parsing constructor leaves it
     * unmodifiable.
     */
    public List<TaggedRanges> getTaggedByteRangesList() {
        return taggedByteRanges_;
    }

    public List<? extends com.liulishuo.lq.TaggedByteRangesOrBuilder>
    getTaggedByteRangesOrBuilderList() {
        return taggedByteRanges_;
    }

    public int getTaggedByteRangesCount() {
        return taggedByteRanges_.size();
    }

    /**
     * List.get throws IndexOutOfBoundsException for an index outside zero to count minus one.
     */
    public TaggedRanges getTaggedByteRanges(int index) {
        return taggedByteRanges_.get(index);
    }

    public com.liulishuo.lq.TaggedByteRangesOrBuilder getTaggedByteRangesOrBuilder(
            int index) {
        return taggedByteRanges_.get(index);
    }

    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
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

        // No element is checked here, so the first call stores 1 and every later call returns true
        // from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Elements are written in list order, each as field 1 with a length prefix, and unknown
        // fields follow them; getSerializedSize must count exactly these bytes.
        for (int i = 0; i < taggedByteRanges_.size(); i++) {
            output.writeMessage(1, taggedByteRanges_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; the cache relies on the instance not changing
        // after construction.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < taggedByteRanges_.size(); i++) {
            // Worked example: one element whose body is 3 bytes costs 1 tag byte, 1 length byte
            // and 3 body bytes, so 5; two such elements give 10, plus the unknown fields.
            size += CodedOutputStream
                    .computeMessageSize(1, taggedByteRanges_.get(i));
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
        // An object of another type is passed to the base-class comparison rather than rejected
        // outright.
        if (!(obj instanceof TokenHighlight)) {
            return super.equals(obj);
        }
        TokenHighlight other = (TokenHighlight) obj;

        // List equality compares elements pairwise in order, so the same elements in a different
        // order are unequal.
        if (!getTaggedByteRangesList()
                .equals(other.getTaggedByteRangesList())) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks an uncomputed hash; a computed hash that happens to be 0 is recomputed on each
        // call but comes out the same.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The field contributes only when non-empty, so all instances with an empty list and equal
        // unknown fields get the same hash, as equals requires.
        if (getTaggedByteRangesCount() > 0) {
            hash = (37 * hash) + TAGGED_BYTE_RANGES_FIELD_NUMBER;
            hash = (53 * hash) + getTaggedByteRangesList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * These byte-source overloads hand their data to PARSER, which runs the stream constructor and
     * reports a bad encoding as InvalidProtocolBufferException.
     */
    public static TokenHighlight parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TokenHighlight parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TokenHighlight parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TokenHighlight parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TokenHighlight parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TokenHighlight parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException, which turns a wrapped I/O failure back
     * into a plain IOException for the caller.
     */
    public static TokenHighlight parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static TokenHighlight parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static TokenHighlight parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static TokenHighlight parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static TokenHighlight parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static TokenHighlight parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // The base class calls this to make a fresh empty instance.
        return new TokenHighlight();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance's toBuilder yields a fresh empty Builder, so a new builder starts
        // with no elements.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(TokenHighlight prototype) {
        // Copies a prototype by merging it into an empty builder; if the prototype is the default
        // instance the merge returns at once.
        return DEFAULT_INSTANCE.toBuilder().mergeHighlight(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeHighlight(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // A builder with a parent reports its changes upward so that an enclosing builder is
        // marked as modified.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * The builder keeps its elements in one of two modes: taggedByteRanges plus bit 0x1 of
     * bitField0 while no field builder exists, or taggedByteRangesBuilder afterwards, when
     * taggedByteRanges is null and only the field builder may be used.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            MessageOrBuilder {
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return HighlightProto.internal_static_TaggedByteRanges_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TokenHighlight.class, Builder.class);
        }

        // Construct using com.liulishuo.lq.TokenHighlight.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When alwaysUseFieldBuilders is set the builder enters field-builder mode from the
            // start instead of on demand.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getTaggedByteRangesFieldBuilder();
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HighlightProto.internal_static_TaggedByteRanges_descriptor;
        }

        @Override
        public TokenHighlight getDefaultInstanceForType() {
            return TokenHighlight.getDefaultInstance();
        }

        @Override
        public TokenHighlight build() {
            TokenHighlight result = buildPartial();
            // With isInitialized as shown, this check passes for every result.
            if (!result.isInitialized()) {
                throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public TokenHighlight buildPartial() {
            TokenHighlight result = new TokenHighlight(this);
            int from_bitField0_ = bitField0;
            if (taggedByteRangesBuilder == null) {
                // A set bit means the builder's own ArrayList is about to go to the result;
                // freezing it and clearing the bit makes the next add copy the list instead of
                // changing the built message. Example: build with [a], add b, build again: the
                // first result keeps [a], the second gets [a, b].
                if (((bitField0 & 0x00000001) != 0)) {
                    taggedByteRanges = Collections.unmodifiableList(taggedByteRanges);
                    bitField0 = (bitField0 & ~0x00000001);
                }
                result.taggedByteRanges_ = taggedByteRanges;
            } else {
                // In field-builder mode the field builder assembles the list from its messages and
                // element builders.
                result.taggedByteRanges_ = taggedByteRangesBuilder.build();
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

        @Override
        public Builder mergeFrom(Message other) {
            // Another TokenHighlight takes the typed merge; any other message is merged field by
            // field through descriptors by the base class.
            if (other instanceof TokenHighlight) {
                return mergeHighlight((TokenHighlight) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeHighlight(TokenHighlight other) {
            // The default instance has no elements and no unknown fields, so merging it changes
            // nothing and skips onChanged.
            if (other == TokenHighlight.getDefaultInstance()) {
                return this;
            }
            if (taggedByteRangesBuilder == null) {
                if (!other.taggedByteRanges_.isEmpty()) {
                    // With no elements yet, this builder shares the other message's list instead
                    // of copying it, and the cleared bit forces a copy before any later add.
                    // Example: an empty builder merged with [b, c] points at that list; a later
                    // merge of [d] copies it into an ArrayList and appends, giving [b, c, d].
                    if (taggedByteRanges.isEmpty()) {
                        taggedByteRanges = other.taggedByteRanges_;
                        bitField0 = (bitField0 & ~0x00000001);
                    } else {
                        ensureTaggedByteRangesIsMutable();
                        taggedByteRanges.addAll(other.taggedByteRanges_);
                    }
                    onChanged();
                }
            } else {
                if (!other.taggedByteRanges_.isEmpty()) {
                    if (taggedByteRangesBuilder.isEmpty()) {
                        // An empty field builder is dropped so the other message's list can be
                        // taken without copying; it is recreated at once only when
                        // alwaysUseFieldBuilders requires field-builder mode.
                        taggedByteRangesBuilder.dispose();
                        taggedByteRangesBuilder = null;
                        taggedByteRanges = other.taggedByteRanges_;
                        bitField0 = (bitField0 & ~0x00000001);
                        taggedByteRangesBuilder =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getTaggedByteRangesFieldBuilder() : null;
                    } else {
                        taggedByteRangesBuilder.addAllMessages(other.taggedByteRanges_);
                    }
                }
            }
            // Unknown fields are merged on both paths, and onChanged notifies a parent builder.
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
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            TokenHighlight parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check, so the builder can hold
                // whatever was read.
                parsedMessage = TokenHighlight.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure the exception's unfinished message, with everything read before the
                // error, is merged in the finally block, and the error is rethrown as the
                // IOException it wrapped if there was one.
                parsedMessage = (TokenHighlight) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeHighlight(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Only bit 0x1 is used: it is set while taggedByteRanges is an ArrayList this builder owns
         * and may modify.
         */
        private int bitField0;

        private List<TaggedRanges> taggedByteRanges = Collections.emptyList();

        /**
         * Copy-on-write: a shared or frozen list is copied into a new ArrayList once, after which
         * adds go straight to it.
         */
        private void ensureTaggedByteRangesIsMutable() {
            if (!((bitField0 & 0x00000001) != 0)) {
                taggedByteRanges = new ArrayList<TaggedRanges>(taggedByteRanges);
                bitField0 |= 0x00000001;
            }
        }

        private RepeatedFieldBuilderV3<
                TaggedRanges, TaggedRanges.Builder, com.liulishuo.lq.TaggedByteRangesOrBuilder> taggedByteRangesBuilder;

        private RepeatedFieldBuilderV3<
                TaggedRanges, TaggedRanges.Builder, com.liulishuo.lq.TaggedByteRangesOrBuilder>
        getTaggedByteRangesFieldBuilder() {
            // Created lazily; the current list and its ownership flag are handed over so the field
            // builder knows whether this builder owns that list, and the plain list is nulled so
            // nothing reads it again.
            if (taggedByteRangesBuilder == null) {
                taggedByteRangesBuilder = new RepeatedFieldBuilderV3<
                        TaggedRanges, TaggedRanges.Builder, com.liulishuo.lq.TaggedByteRangesOrBuilder>(
                        taggedByteRanges,
                        ((bitField0 & 0x00000001) != 0),
                        getParentForChildren(),
                        isClean());
                taggedByteRanges = null;
            }
            return taggedByteRangesBuilder;
        }
    }

    private static final TokenHighlight DEFAULT_INSTANCE;

    static {
        // Built in a static initializer with the empty list; newBuilder, toBuilder and
        // mergeHighlight compare against this exact instance.
        DEFAULT_INSTANCE = new TokenHighlight();
    }

    public static TokenHighlight getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<TokenHighlight>
            PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<TokenHighlight>() {
        @Override
        public TokenHighlight parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new TokenHighlight(input, extensionRegistry);
        }
    };

    public static Parser<TokenHighlight> parser() {
        return PARSER;
    }

    @Override
    public Parser<TokenHighlight> getParserForType() {
        return PARSER;
    }

    @Override
    public TokenHighlight getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
