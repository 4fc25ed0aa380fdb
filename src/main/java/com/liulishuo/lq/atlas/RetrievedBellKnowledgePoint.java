/*
 * Holds a protocol-buffer message with two optional submessages, a knowledge point as field 1 and
 * a user metric as field 2, plus any unknown fields read from the wire. Parsing goes from the
 * static parseFrom methods through PARSER into the private stream constructor, which reads tags
 * until the input ends. writeTo and getSerializedSize emit the present fields in field-number
 * order, then the unknown fields. The nested builder gathers fields by merging, and buildPartial
 * copies them into a new message. Serialized size and hash are cached in inherited fields, so a
 * message must not change once it is built.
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
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class RetrievedBellKnowledgePoint extends GeneratedMessageV3 implements
    RetrievedBellKnowledgePointOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used only by buildPartial, which assigns both submessage fields directly after this call.
     */
    private RetrievedBellKnowledgePoint(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Leaves both submessage fields null, which the has methods read as absent; DEFAULT_INSTANCE
     * and newInstance are built this way.
     */
    private RetrievedBellKnowledgePoint() {
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new RetrievedBellKnowledgePoint();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads tags in a loop until tag 0, which signals end of input, or until parseUnknownField
     * returns false, which ends the loop at a tag it does not consume.
     */
    private RetrievedBellKnowledgePoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here, before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        com.liulishuo.relocate.protobuf.UnknownFieldSet.Builder unknownFields = com.liulishuo.relocate.protobuf.UnknownFieldSet.newBuilder();
        boolean done = false;
        BellKnowledgePoint.Builder subBuilder;
        try {
            while(!done) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // submessage. If field 1 occurs again in the same input, the earlier value
                    // becomes a builder and the new one is merged into it, so repeats merge rather
                    // than replace.
                    case 10:
                        subBuilder = null;
                        if (this.knowledgePoint_ != null) {
                            subBuilder = this.knowledgePoint_.toBuilder();
                        }

                        this.knowledgePoint_ = input.readMessage(BellKnowledgePoint.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.knowledgePoint_);
                            this.knowledgePoint_ = subBuilder.buildPartial();
                        }
                        break;
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18); repeats merge into the
                    // earlier user metric through mergeMetric, following the same rule as field 1.
                    case 18:
                        UserMetric.Builder subBuilder2 = null;
                        if (this.userMetric_ != null) {
                            subBuilder2 = this.userMetric_.toBuilder();
                        }

                        this.userMetric_ = input.readMessage(UserMetric.parser(), extensionRegistry);
                        if (subBuilder2 != null) {
                            subBuilder2.mergeMetric(this.userMetric_);
                            this.userMetric_ = subBuilder2.buildPartial();
                        }
                        break;
                    // Every other tag is stored in the local unknown-field set, so fields this
                    // class does not know survive a parse and are written back by writeTo.
                    default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * The same descriptor is returned by the builder's getDescriptorForType, so message and
     * builder agree on the schema.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return AtlasProto.knowledgePointMetricDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return AtlasProto.knowledgePointMetricAccessorTable.ensureFieldAccessorsInitialized(RetrievedBellKnowledgePoint.class, RetrievedBellKnowledgePointBuilder.class);
    }

    /**
     * Matches the field number encoded in tag 10 and the number passed to writeMessage and
     * computeMessageSize.
     */
    public static final int KNOWLEDGE_POINT_FIELD_NUMBER = 1;
    private BellKnowledgePoint knowledgePoint_;

    public boolean hasKnowledgePoint() {
        return knowledgePoint_ != null;
    }

    /**
     * Returns the shared default instance instead of null when unset, so callers must use
     * hasKnowledgePoint to tell an unset field from one set to an empty message.
     */
    public BellKnowledgePoint getKnowledgePoint() {
        return knowledgePoint_ == null ? BellKnowledgePoint.getDefaultInstance() : knowledgePoint_;
    }

    public BellKnowledgePointOrBuilder getKnowledgePointOrBuilder() {
        return getKnowledgePoint();
    }

    public static final int USER_METRIC_FIELD_NUMBER = 2;
    private UserMetric userMetric_;

    public boolean hasUserMetric() {
        return userMetric_ != null;
    }

    /**
     * Returns the default instance when unset, so only hasUserMetric shows whether field 2 was
     * present.
     */
    public UserMetric getUserMetric() {
        return userMetric_ == null ? UserMetric.getDefaultInstance() : userMetric_;
    }

    public UserMetricOrBuilder getUserMetricOrBuilder() {
        return getUserMetric();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.knowledgePoint_ != null) {
            output.writeMessage(1, getKnowledgePoint());
        }
        if (this.userMetric_ != null) {
            output.writeMessage(2, getUserMetric());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (this.knowledgePoint_ != null) {
            size += com.liulishuo.relocate.protobuf.CodedOutputStream.computeMessageSize(1, getKnowledgePoint());
        }
        if (this.userMetric_ != null) {
            size += com.liulishuo.relocate.protobuf.CodedOutputStream.computeMessageSize(2, getUserMetric());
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
        if (!(obj instanceof RetrievedBellKnowledgePoint)) {
            return super.equals(obj);
        }

        final RetrievedBellKnowledgePoint other = (RetrievedBellKnowledgePoint) obj;

        boolean result = true;
        result = result && (hasKnowledgePoint() == other.hasKnowledgePoint());
        if (hasKnowledgePoint()) {
            result = result && getKnowledgePoint().equals(other.getKnowledgePoint());
        }

        result = result && (hasUserMetric() == other.hasUserMetric());
        if (hasUserMetric()) {
            result = result && getUserMetric().equals(other.getUserMetric());
        }

        result = result && unknownFields.equals(other.unknownFields);


        return result;
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }

        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasKnowledgePoint()) {
            hash = (37 * hash) + KNOWLEDGE_POINT_FIELD_NUMBER;
            hash = (53 * hash) + getKnowledgePoint().hashCode();
        }
        if (hasUserMetric()) {
            hash = (37 * hash) + USER_METRIC_FIELD_NUMBER;
            hash = (53 * hash) + getUserMetric().hashCode();
        }

        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER; byte forms report bad data as
     * InvalidProtocolBufferException, while stream forms may also throw IOException.
     */
    public static RetrievedBellKnowledgePoint parseFrom(java.nio.ByteBuffer data) throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RetrievedBellKnowledgePoint parseFrom(java.nio.ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RetrievedBellKnowledgePoint parseFrom(ByteString data) throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RetrievedBellKnowledgePoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RetrievedBellKnowledgePoint parseFrom(byte[] data) throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RetrievedBellKnowledgePoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RetrievedBellKnowledgePoint parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RetrievedBellKnowledgePoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so several messages can be read in turn
     * from one stream.
     */
    public static RetrievedBellKnowledgePoint parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedWithIOException(PARSER, input);
    }

    public static RetrievedBellKnowledgePoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RetrievedBellKnowledgePoint parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RetrievedBellKnowledgePoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public RetrievedBellKnowledgePointBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, so toBuilder takes its branch that returns an empty
     * builder without merging.
     */
    public static RetrievedBellKnowledgePointBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's fields into a fresh builder by merging, so present submessages and
     * unknown fields are carried over.
     */
    public static RetrievedBellKnowledgePointBuilder newBuilder(final RetrievedBellKnowledgePoint prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public RetrievedBellKnowledgePointBuilder toBuilder() {
        // The default instance gets a plain new builder, skipping a merge that would add nothing.
        return this == DEFAULT_INSTANCE ? new RetrievedBellKnowledgePointBuilder() : new RetrievedBellKnowledgePointBuilder().mergeFrom(this);
    }

    @Override
    protected RetrievedBellKnowledgePointBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
        RetrievedBellKnowledgePointBuilder builder = new RetrievedBellKnowledgePointBuilder(parent);
        return builder;
    }

    /**
     * Holds each submessage either as a plain message or through a SingleFieldBuilderV3; when the
     * field builder is non-null, merges and builds go through it instead of the plain field.
     */
    public static final class RetrievedBellKnowledgePointBuilder extends com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<RetrievedBellKnowledgePointBuilder> implements RetrievedBellKnowledgePointOrBuilder {
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return AtlasProto.knowledgePointMetricAccessorTable.ensureFieldAccessorsInitialized(RetrievedBellKnowledgePoint.class,
                RetrievedBellKnowledgePointBuilder.class);
        }

        private RetrievedBellKnowledgePointBuilder() {
            super();
            maybeForceBuilderInitialization();
        }

        private RetrievedBellKnowledgePointBuilder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (com.liulishuo.relocate.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public RetrievedBellKnowledgePointBuilder clone() {
            return super.clone();
        }

        @Override
        public RetrievedBellKnowledgePointBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.setField(field, value);
        }

        @Override
        public RetrievedBellKnowledgePointBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public final RetrievedBellKnowledgePointBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final RetrievedBellKnowledgePointBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        private BellKnowledgePoint knowledgePoint;
        private SingleFieldBuilderV3<BellKnowledgePoint, BellKnowledgePoint.Builder, BellKnowledgePointOrBuilder> knowledgePointBuilder;

        /**
         * With an existing value, merges the new one field by field through a BellKnowledgePoint
         * builder; with none, stores the argument as given. onChanged tells any parent builder
         * that this builder changed.
         */
        public RetrievedBellKnowledgePointBuilder mergeKnowledgePoint(BellKnowledgePoint value) {
            if (knowledgePointBuilder == null) {
                if (knowledgePoint != null) {
                    knowledgePoint = BellKnowledgePoint.newBuilder(knowledgePoint).mergeFrom(value).buildPartial();
                } else {
                    knowledgePoint = value;
                }

                onChanged();
            } else {
                knowledgePointBuilder.mergeFrom(value);
            }

            return this;
        }

        private UserMetric userMetric;
        private SingleFieldBuilderV3<UserMetric, UserMetric.Builder, UserMetricOrBuilder> userMetricBuilder;

        /**
         * Follows the same rule as mergeKnowledgePoint, using UserMetric's builder and its
         * mergeMetric method to combine an existing value with the argument.
         */
        public RetrievedBellKnowledgePointBuilder mergeUserMetric(UserMetric value) {
            if (userMetricBuilder == null) {
                if (userMetric != null) {
                    userMetric = UserMetric.newBuilder(userMetric).mergeMetric(value).buildPartial();
                } else {
                    userMetric = value;
                }

                onChanged();
            } else {
                userMetricBuilder.mergeFrom(value);
            }

            return this;
        }

        @Override
        public RetrievedBellKnowledgePointBuilder mergeFrom(Message other) {
            if (other instanceof RetrievedBellKnowledgePoint) {
                return mergeFrom((RetrievedBellKnowledgePoint)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * The default instance is skipped by identity check, since it has no fields to add.
         * Present submessages are merged in, and unknown fields are appended to the builder's own.
         */
        public RetrievedBellKnowledgePointBuilder mergeFrom(RetrievedBellKnowledgePoint value) {
            if (value == RetrievedBellKnowledgePoint.getDefaultInstance()) {
                return this;
            }

            if (value.hasKnowledgePoint()) {
                mergeKnowledgePoint(value.getKnowledgePoint());
            }
            if (value.hasUserMetric()) {
                mergeUserMetric(value.getUserMetric());
            }

            this.mergeUnknownFields(value.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public RetrievedBellKnowledgePointBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            RetrievedBellKnowledgePoint parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (final InvalidProtocolBufferException e) {
                parsedMessage = (RetrievedBellKnowledgePoint)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }

            return this;
        }

        @Override
        public RetrievedBellKnowledgePoint build() {
            final RetrievedBellKnowledgePoint result = buildPartial();
            if (!result.isInitialized()) {
                throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            return result;
        }

        @Override
        public RetrievedBellKnowledgePoint buildPartial() {
            final RetrievedBellKnowledgePoint result = new RetrievedBellKnowledgePoint(this);
            if (knowledgePointBuilder == null) {
                result.knowledgePoint_ = knowledgePoint;
            } else {
                result.knowledgePoint_ = knowledgePointBuilder.build();
            }

            if (userMetricBuilder == null) {
                result.userMetric_ = userMetric;
            } else {
                result.userMetric_ = userMetricBuilder.build();
            }

            onBuilt();
            return result;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AtlasProto.knowledgePointMetricDescriptor;
        }

        @Override
        public RetrievedBellKnowledgePoint getDefaultInstanceForType() {
            return RetrievedBellKnowledgePoint.getDefaultInstance();
        }
    }

    public static RetrievedBellKnowledgePoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Empty message with both fields null; toBuilder and mergeFrom compare against it by identity.
     */
    private static final RetrievedBellKnowledgePoint DEFAULT_INSTANCE = new RetrievedBellKnowledgePoint();

    public static Parser<RetrievedBellKnowledgePoint> parser() {
        return PARSER;
    }

    /**
     * parsePartialFrom builds through the stream constructor, which keeps the partly read message
     * on errors; the AbstractParser parseFrom methods call it for every input form.
     */
    private static final Parser<RetrievedBellKnowledgePoint> PARSER = new AbstractParser<RetrievedBellKnowledgePoint>() {
        @Override
        public RetrievedBellKnowledgePoint parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new RetrievedBellKnowledgePoint(input, extensionRegistry);
        }
    };

    @Override
    public Parser<RetrievedBellKnowledgePoint> getParserForType() {
        return PARSER;
    }

    @Override
    public RetrievedBellKnowledgePoint getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
