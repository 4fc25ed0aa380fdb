/*
 * Holds one float height (field 1) and one nested IntonationHow message (field 2) as an immutable
 * protobuf message, with wire-format reading and writing, equality, hashing and a mutable Builder.
 * Bytes enter through the static parseFrom and parseDelimitedFrom overloads, all of which reach
 * PARSER, which runs the private stream constructor to fill the fields tag by tag. The Builder
 * gathers values through setters and merges, and buildPartial copies them into a fresh instance. A
 * single shared DEFAULT_INSTANCE with zero height and no how is the base for new builders and a
 * shortcut in merging.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class SyllableIntonationMetric extends
    GeneratedMessageV3 implements
    SyllableIntonationMetricOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use SyllableIntonationMetric.newBuilder() to construct.
  private SyllableIntonationMetric(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private SyllableIntonationMetric() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new SyllableIntonationMetric();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private SyllableIntonationMetric(
      com.liulishuo.relocate.protobuf.CodedInputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which ends the loop; each other tag is (field
        // number << 3) | wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 13 is (1 << 3) | 5, meaning field 1 as a 32-bit fixed value, which is how the
          // float height arrives.
          case 13: {

            height_ = input.readFloat();
            break;
          }
          // Tag 18 is (2 << 3) | 2, meaning field 2 as a length-delimited nested message.
          case 18: {
            IntonationHow.Builder subBuilder = null;
            // If field 2 occurs more than once in the input, the later occurrence is merged into
            // the earlier one rather than replacing it.
            if (how_ != null) {
              subBuilder = how_.toBuilder();
            }
            how_ = input.readMessage(IntonationHow.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(how_);
              how_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Unrecognised fields are kept in unknownFields so they are written back out
            // unchanged; a false result means the tag ended this message, so parsing stops.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so a caller can still recover what
      // was read; Builder.mergeFrom relies on this.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on failure as well as success, so even a partial message has its unknown fields
      // set before it escapes through the exception.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return AtlasProto.heightHowDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the reflection accessors to this class and its Builder on first use; reflective calls
    // such as setField go through this table.
    return AtlasProto.heightHowAccessorTable
        .ensureFieldAccessorsInitialized(
            SyllableIntonationMetric.class, SyllableIntonationMetric.Builder.class);
  }

  public static final int HEIGHT_FIELD_NUMBER = 1;
  private float height_;
  /**
   * @return The height.
   */
  public float getHeight() {
    return height_;
  }

  public static final int HOW_FIELD_NUMBER = 2;
  private IntonationHow how_;
  /**
   * @return Whether the how field is set.
   */
  public boolean hasHow() {
    return how_ != null;
  }
  /**
   * @return The how.
   */
  public IntonationHow getHow() {
    // Never returns null: an unset field yields the IntonationHow default instance, so hasHow is
    // the only way to tell "unset" from "set to defaults".
    return how_ == null ? IntonationHow.getDefaultInstance() : how_;
  }
  public IntonationHowOrBuilder getHowOrBuilder() {
    return getHow();
  }

  /**
   * Caches the result as -1 not yet computed, 0 false, 1 true; no check here can fail, so it
   * always settles on 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A zero height is left out of the output; since -0.0F != 0F is false in Java, a negative zero
    // is skipped as well and reads back as 0.
    if (height_ != 0F) {
      output.writeFloat(1, height_);
    }
    if (how_ != null) {
      output.writeMessage(2, getHow());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed; caching is sound because the message's fields do
    // not change after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (height_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(1, height_);
    }
    if (how_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getHow());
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
    if (!(obj instanceof SyllableIntonationMetric)) {
      return super.equals(obj);
    }
    SyllableIntonationMetric other = (SyllableIntonationMetric) obj;

    // Bit patterns are compared, so NaN equals NaN, while 0.0F and -0.0F count as different.
    if (Float.floatToIntBits(getHeight())
        != Float.floatToIntBits(
            other.getHeight())) return false;
    if (hasHow() != other.hasHow()) return false;
    if (hasHow()) {
      if (!getHow()
          .equals(other.getHow())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means "not yet computed", so a hash that actually works out to 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes in the descriptor and each field number before its value, so messages of different
    // types or with values in different fields rarely collide; how adds to the hash only when set.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getHeight());
    if (hasHow()) {
      hash = (37 * hash) + HOW_FIELD_NUMBER;
      hash = (53 * hash) + getHow().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static SyllableIntonationMetric parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyllableIntonationMetric parseFrom(
      java.nio.ByteBuffer data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SyllableIntonationMetric parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyllableIntonationMetric parseFrom(
      ByteString data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SyllableIntonationMetric parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyllableIntonationMetric parseFrom(
      byte[] data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream overloads report malformed data as an IOException instead of
   * InvalidProtocolBufferException.
   */
  public static SyllableIntonationMetric parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SyllableIntonationMetric parseFrom(
      java.io.InputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read one after another from one stream.
   */
  public static SyllableIntonationMetric parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SyllableIntonationMetric parseDelimitedFrom(
      java.io.InputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SyllableIntonationMetric parseFrom(
      com.liulishuo.relocate.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SyllableIntonationMetric parseFrom(
      com.liulishuo.relocate.protobuf.CodedInputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes the empty-builder branch, so this returns a builder with
    // zero height and no how.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SyllableIntonationMetric prototype) {
    // A height of 0 in the prototype leaves the new builder's height at 0, so the result matches
    // the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFromMetric(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Copying from the default instance would change nothing, so it is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFromMetric(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // A builder made with a parent is tied to that parent, which is used when this message is
    // edited as part of an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  public static final class Builder extends
      GeneratedMessageV3.Builder<
        Builder> implements
      SyllableIntonationMetricOrBuilder {
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return AtlasProto.heightHowAccessorTable
          .ensureFieldAccessorsInitialized(
              SyllableIntonationMetric.class, SyllableIntonationMetric.Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // Only reads the flag; no nested field builder is created eagerly.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AtlasProto.heightHowDescriptor;
    }

    @Override
    public SyllableIntonationMetric getDefaultInstanceForType() {
      return SyllableIntonationMetric.getDefaultInstance();
    }

    @Override
    public SyllableIntonationMetric build() {
      // Because isInitialized is always true for this message, this check does not throw here.
      SyllableIntonationMetric result = buildPartial();
      if (!result.isInitialized()) {
        throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder
          .newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SyllableIntonationMetric buildPartial() {
      // If a nested builder for how exists, its current state is built; otherwise the stored how_
      // reference is passed into the result as is.
      SyllableIntonationMetric result = new SyllableIntonationMetric(this);
      result.height_ = height_;
      if (howBuilder_ == null) {
        result.how_ = how_;
      } else {
        result.how_ = howBuilder_.build();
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
      if (other instanceof SyllableIntonationMetric) {
        return mergeFromMetric((SyllableIntonationMetric)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFromMetric(SyllableIntonationMetric other) {
      // Compared by identity: merging the shared default instance changes nothing, so no change
      // notice is sent.
      if (other == SyllableIntonationMetric.getDefaultInstance()) return this;
      // A zero height in other does not overwrite this builder; for example, a builder holding 2.5
      // merged with a message holding 0 keeps 2.5.
      if (other.getHeight() != 0F) {
        setHeight(other.getHeight());
      }
      if (other.hasHow()) {
        // how is merged field by field into any value already held instead of being replaced.
        mergeHow(other.getHow());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Builder mergeFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      SyllableIntonationMetric parsedMetric = null;
      try {
        // parsePartialFrom does no initialization check, so whatever the stream holds is accepted.
        parsedMetric = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partial message is taken from the exception, and the finally block
        // still merges it into this builder before the exception leaves.
        parsedMetric = (SyllableIntonationMetric) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMetric != null) {
          mergeFromMetric(parsedMetric);
        }
      }
      return this;
    }

    private float height_ ;
    /**
     * @return The height.
     */
    public float getHeight() {
      return height_;
    }
    /**
     * @param value The height to set.
     * @return This builder for chaining.
     */
    public Builder setHeight(float value) {
      
      // Any float is accepted, including NaN and negative values; onChanged then informs any
      // parent builder.
      height_ = value;
      onChanged();
      return this;
    }

    private IntonationHow how_;
    private SingleFieldBuilderV3<
        IntonationHow, IntonationHow.Builder, IntonationHowOrBuilder> howBuilder_;
    /**
     * @return Whether the how field is set.
     */
    public boolean hasHow() {
      // The field counts as set when either a plain value or a nested builder is held, matching
      // how buildPartial chooses its source.
      return howBuilder_ != null || how_ != null;
    }
    /**
     * @return The how.
     */
    public IntonationHow getHow() {
      if (howBuilder_ == null) {
        return how_ == null ? IntonationHow.getDefaultInstance() : how_;
      } else {
        return howBuilder_.getMessage();
      }
    }
    /**
     * Returns the live nested builder view when one exists, so the result can reflect later edits
     * made through that builder.
     */
    public IntonationHowOrBuilder getHowOrBuilder() {
      if (howBuilder_ != null) {
        return howBuilder_.getMessageOrBuilder();
      } else {
        return how_ == null ? IntonationHow.getDefaultInstance() : how_;
      }
    }
    public Builder mergeHow(IntonationHow value) {
      if (howBuilder_ == null) {
        if (how_ != null) {
          // With a value already present, the two are combined into a new IntonationHow; fields
          // set in value override, and unset ones keep the old values.
          how_ =
            IntonationHow.newBuilder(how_).mergeFrom(value).buildPartial();
        } else {
          // With nothing held yet, the given message becomes the field value directly.
          how_ = value;
        }
        onChanged();
      } else {
        // With a nested builder active, the merge is done in place on that builder.
        howBuilder_.mergeFrom(value);
      }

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

  }

  /**
   * Created once in the static initializer with zero height and no how; getDefaultInstance,
   * toBuilder and mergeFromMetric all compare against or return this one object.
   */
  private static final SyllableIntonationMetric DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SyllableIntonationMetric();
  }

  public static SyllableIntonationMetric getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every static parse path reaches this parser, which creates each message through the private
   * stream constructor.
   */
  private static final Parser<SyllableIntonationMetric>
      PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<SyllableIntonationMetric>() {
    @Override
    public SyllableIntonationMetric parsePartialFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new SyllableIntonationMetric(input, extensionRegistry);
    }
  };

  public static Parser<SyllableIntonationMetric> parser() {
    return PARSER;
  }

  @Override
  public Parser<SyllableIntonationMetric> getParserForType() {
    return PARSER;
  }

  @Override
  public SyllableIntonationMetric getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
