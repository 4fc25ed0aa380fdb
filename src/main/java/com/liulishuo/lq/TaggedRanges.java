/*
 * Implements a protobuf message that pairs a UTF-8 string tag (field 1) with a repeated list of
 * Range messages (field 2) and preserves unknown fields. Every static parse method delegates to
 * PARSER, which reads tags in a loop in the private stream constructor. The Builder keeps ranges
 * either in a plain list or, once requested, in a RepeatedFieldBuilderV3. buildPartial hands that
 * storage to a new immutable instance. Merging overwrites the tag only when the incoming one is
 * non-empty and appends ranges. Serialized size and hash are memoized after their first
 * computation.
 */
package com.liulishuo.lq;

import com.liulishuo.relocate.protobuf.AbstractMessage;
import com.liulishuo.relocate.protobuf.AbstractParser;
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TaggedRanges extends GeneratedMessageV3 implements TaggedByteRangesOrBuilder {
    public static TaggedRanges getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final int RANGE_FIELD_NUMBER = 2;

    public static final int TAG_FIELD_NUMBER = 1;

    private static final long serialVersionUID = 0L;

    /**
     * Has an empty tag and an empty range list. newBuilder() starts from it, and toBuilder on it
     * skips merging.
     */
    private static final TaggedRanges DEFAULT_INSTANCE = new TaggedRanges();

    /**
     * Parsing goes through the stream constructor. On failure the thrown exception carries
     * whatever was read so far.
     */
    private static final Parser<TaggedRanges> PARSER = new AbstractParser<TaggedRanges>() {
        @Override
        public TaggedRanges parsePartialFrom(final CodedInputStream in, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new TaggedRanges(in, extensionRegistry);
        }
    };

    public static final Descriptors.Descriptor getDescriptor() {
        return HighlightProto.internal_static_TagRange_descriptor;
    }

    public static Parser<TaggedRanges> parser() {
        return PARSER;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(TaggedRanges prototype) {
        // Merges the prototype into an empty builder, so the prototype itself is never changed.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first, then exactly that many message bytes, which lets several
     * messages share one stream.
     */
    public static TaggedRanges parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static TaggedRanges parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static TaggedRanges parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TaggedRanges parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TaggedRanges parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TaggedRanges parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TaggedRanges parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TaggedRanges parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TaggedRanges parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static TaggedRanges parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TaggedRanges parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static TaggedRanges parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TaggedRanges)) {
            // Objects of another type go to the superclass comparison. Otherwise the tag, the
            // range list and the unknown fields must all match.
            return super.equals(obj);
        }
        final TaggedRanges other = (TaggedRanges) obj;

        if (!getTag()
            .equals(other.getTag())) return false;
        if (!getRangeList()
            .equals(other.getRangeList())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public Parser<TaggedRanges> getParserForType() {
        return PARSER;
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Holds either a String or its UTF-8 ByteString. The getters swap between the two and cache
     * the result, which is why this field is volatile.
     */
    private volatile Object tag_;

    /**
     * Either the shared empty list or an unmodifiable list, so a built message's ranges cannot
     * change.
     */
    private List<Range> range_;

    /**
     * Fields are left for buildPartial to assign.
     */
    private TaggedRanges(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private TaggedRanges() {
        tag_ = "";
        range_ = Collections.emptyList();
    }

    private TaggedRanges(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // bit 0 set once range_ holds a mutable list of its own
        int mutableBitField0_ = 0;
        try {
            while (!done) {
                // readTag returns 0 at end of input. Each tag is field number shifted left 3 or'd
                // with wire type, so 10 is field 1 length-delimited and 18 is field 2
                // length-delimited.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // Invalid UTF-8 raises an exception. A repeated field 1 keeps the last
                        // value.
                        tag_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        // The list is allocated only on the first range, so a message without
                        // ranges keeps the shared empty list.
                        if ((mutableBitField0_ & 0x00000001) == 0) {
                            range_ = new ArrayList<Range>();
                            mutableBitField0_ |= 0x00000001;
                        }
                        range_.add(input.readMessage(Range.parser(), extensionRegistry));
                        break;
                    default:
                        // A false result (an end-group tag) ends parsing of this message.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (final InvalidProtocolBufferException e) {
            // Attaching the partial message lets callers such as Builder.mergeFrom still merge
            // what was read.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs on failure too, so a partial message also gets an unmodifiable list and
            // its unknown fields.
            if ((mutableBitField0_ & 0x00000001) != 0) {
                range_ = Collections.unmodifiableList(range_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new TaggedRanges();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return HighlightProto.internal_static_TagRange_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                TaggedRanges.class, Builder.class);
    }

    /**
     * A ByteString is decoded once and the String replaces it, so later calls skip decoding.
     */
    public String getTag() {
        final Object ref = tag_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            tag_ = s;
            return s;
        }
    }

    /**
     * A String is encoded once and cached. After writeTo or getSerializedSize, tag_ holds bytes
     * until getTag converts it back.
     */
    public ByteString getTagBytes() {
        final Object ref = tag_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            tag_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public List<Range> getRangeList() {
        return range_;
    }

    /**
     * Returns the same list, seen through the OrBuilder interface.
     */
    public List<? extends TaggedTokenRangesOrBuilder> getRangeOrBuilderList() {
        return range_;
    }

    public int getRangeCount() {
        return range_.size();
    }

    /**
     * An index outside 0 to getRangeCount()-1 throws IndexOutOfBoundsException.
     */
    public Range getRange(int index) {
        return range_.get(index);
    }

    public TaggedTokenRangesOrBuilder getRangeOrBuilder(int index) {
        return range_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field is checked, so this stores 1 and every call reports true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty tag is not written. With tag "" and two ranges, only two field-2 entries are
        // emitted before the unknown fields.
        if (!getTagBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, tag_);
        }
        for (int i = 0; i < range_.size(); i++) {
            output.writeMessage(2, range_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. Caching is valid because instances never change after
        // construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // These conditions mirror writeTo exactly, so the computed size matches the bytes actually
        // written.
        if (!getTagBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, tag_);
        }
        for (int i = 0; i < range_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, range_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, field numbers and values. The tag is always mixed in, ranges
        // only when present. 0 means not yet computed.
        int hash = 779 + getDescriptor().hashCode();
        hash = (37 * hash) + TAG_FIELD_NUMBER;
        hash = (53 * hash) + getTag().hashCode();
        if (getRangeCount() > 0) {
            hash = (37 * hash) + RANGE_FIELD_NUMBER;
            hash = (53 * hash) + getRangeList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public TaggedRanges getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * range_ and rangeBuilder_ are exclusive: once the field builder exists, range_ is null and
     * all range access goes through rangeBuilder_.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TaggedByteRangesOrBuilder {
        /**
         * Bit 0 is set when range_ is this builder's own mutable ArrayList and not a list shared
         * with a message.
         */
        private int bitField0_;

        private Object tag_;

        private List<Range> range_;

        private RepeatedFieldBuilderV3<Range, Range.Builder, TaggedTokenRangesOrBuilder> rangeBuilder_;

        private Builder() {
            tag_ = "";
            range_ = Collections.emptyList();
            maybeForceBuilderInitialization();
        }

        private Builder(final GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            tag_ = "";
            range_ = Collections.emptyList();
            maybeForceBuilderInitialization();
        }

        /**
         * Copies before the first write, so a list adopted from a built or merged message is never
         * modified.
         */
        private void ensureRangeIsMutable() {
            if ((bitField0_ & 0x00000001) == 0) {
                range_ = new ArrayList<Range>(range_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Hands the current list and its ownership bit to the field builder, then drops range_ so
         * the two copies cannot diverge.
         */
        private RepeatedFieldBuilderV3<Range, Range.Builder, TaggedTokenRangesOrBuilder> getRangeFieldBuilder() {
            if (rangeBuilder_ == null) {
                rangeBuilder_ = new RepeatedFieldBuilderV3<>(
                    range_, ((bitField0_ & 0x00000001) != 0), getParentForChildren(), isClean());
                range_ = null;
            }
            return rangeBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            // When the library flag alwaysUseFieldBuilders is set, the field builder is created
            // eagerly.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getRangeFieldBuilder();
            }
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HighlightProto.internal_static_TagRange_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HighlightProto.internal_static_TagRange_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    TaggedRanges.class, Builder.class);
        }

        @Override
        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public TaggedRanges build() {
            final TaggedRanges result = buildPartial();
            // isInitialized above never reports false, so this check passes for every result.
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public TaggedRanges buildPartial() {
            final TaggedRanges result = new TaggedRanges(this);
            // The tag object is shared by reference. That is allowed because both String and
            // ByteString are immutable.
            result.tag_ = tag_;
            if (rangeBuilder_ == null) {
                // The list is frozen and the bit cleared. Later edits through this builder then
                // copy the list instead of changing the one the result now owns.
                if ((bitField0_ & 0x00000001) != 0) {
                    range_ = Collections.unmodifiableList(range_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.range_ = range_;
            } else {
                result.range_ = rangeBuilder_.build();
            }
            // Notifies the library's builder bookkeeping that a build happened.
            onBuilt();
            return result;
        }

        @Override
        public TaggedRanges getDefaultInstanceForType() {
            return TaggedRanges.getDefaultInstance();
        }

        @Override
        public Builder mergeFrom(final Message other) {
            if (other instanceof TaggedRanges) {
                return mergeFrom((TaggedRanges) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(final TaggedRanges other) {
            // Merging the default instance changes nothing, since it has no tag, no ranges and no
            // unknown fields.
            if (other == TaggedRanges.getDefaultInstance()) return this;
            // A non-empty tag overwrites the current one. An empty incoming tag leaves it
            // unchanged.
            if (!other.getTag().isEmpty()) {
                tag_ = other.tag_;
                onChanged();
            }
            if (rangeBuilder_ == null) {
                if (!other.range_.isEmpty()) {
                    // When this builder has no ranges, it adopts the other message's immutable
                    // list by reference and clears the bit. For example, after adopting 3 ranges,
                    // adding a fourth first copies them into a new list.
                    if (range_.isEmpty()) {
                        range_ = other.range_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureRangeIsMutable();
                        range_.addAll(other.range_);
                    }
                    onChanged();
                }
            } else {
                if (!other.range_.isEmpty()) {
                    if (rangeBuilder_.isEmpty()) {
                        // drop the empty field builder and adopt the other message's list
                        rangeBuilder_.dispose();
                        rangeBuilder_ = null;
                        range_ = other.range_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        // The field builder is recreated only when the library flag demands it.
                        // Otherwise the adopted list is used directly.
                        rangeBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getRangeFieldBuilder() : null;
                    } else {
                        // Appends after the existing ranges, preserving their order.
                        rangeBuilder_.addAllMessages(other.range_);
                    }
                }
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            TaggedRanges parsedMessage = null;
            try {
                // Merging in finally means a partially parsed message is merged before the error
                // propagates. unwrapIOException rethrows an underlying IOException when there is
                // one.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (final InvalidProtocolBufferException e) {
                parsedMessage = (TaggedRanges) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }
            return this;
        }
    }
}
