/*
 * Holds an immutable protobuf message with four int32 values (fields 1 to 4) and a repeated
 * Position list (field 5), along with wire parsing, serialization, equality and a mutable Builder.
 * Bytes enter through the static parseFrom overloads, which all go through PARSER to the private
 * stream constructor; that constructor fills the fields tag by tag and then freezes the list.
 * Builders start from DEFAULT_INSTANCE or a prototype, collect values through setters and
 * mergeFrom, and produce instances in buildPartial. Serialized size and hash code are cached after
 * first use, which relies on an instance never changing once it is built or parsed.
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
import com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SyllableStressMetric extends
        GeneratedMessageV3 implements
        SyllableStressMetricOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Used by Builder.buildPartial, which then copies the builder's field values into the new
   * instance.
   */
  private SyllableStressMetric(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts the list as the shared immutable empty list, so the default instance and messages
   * without field 5 allocate nothing.
   */
  private SyllableStressMetric() {
    sylPosition_ = Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input (tag 0) or until parseUnknownField reports an end-group tag.
   * Each tag packs field number and wire type as number*8+type: 8 is field 1 varint, 16 is field
   * 2, 24 is field 3, 32 is field 4, and 42 is field 5 length-delimited (5*8+2). A repeated scalar
   * tag keeps its last value, and unrecognized tags go into the unknown-field set. A null registry
   * throws at once.
   */
  private SyllableStressMetric(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    // Bit 0x1 records that sylPosition_ has been replaced by a fresh ArrayList owned by this
    // parse.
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
          default: {
            if (!parseUnknownField(
                    input, unknownFields,
                    extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            canonicalSyllableCount_ = input.readInt32();
            break;
          }
          case 16: {

            userSyllableCount_ = input.readInt32();
            break;
          }
          case 24: {

            canonicalStressPos_ = input.readInt32();
            break;
          }
          case 32: {

            userStressPos_ = input.readInt32();
            break;
          }
          case 42: {
            // The list is allocated only on the first field-5 entry, so messages without positions
            // keep the shared empty list.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              sylPosition_ = new ArrayList<Position>();
              mutable_bitField0_ |= 0x00000001;
            }
            sylPosition_.add(
                    input.readMessage(
                            Position.parser(), extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can recover what was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even the unfinished message attached to an exception
      // has a read-only list and built unknown fields.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        sylPosition_ = Collections.unmodifiableList(sylPosition_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return AtlasProto.syllableCountsDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return AtlasProto.syllableCountsAccessorTable
            .ensureFieldAccessorsInitialized(
                    SyllableStressMetric.class,
                    SyllableStressMetric.Builder.class);
  }

  public static final int CANONICAL_SYLLABLE_COUNT_FIELD_NUMBER = 1;
  private int canonicalSyllableCount_;
  public int getCanonicalSyllableCount() {
    return canonicalSyllableCount_;
  }

  public static final int USER_SYLLABLE_COUNT_FIELD_NUMBER = 2;
  private int userSyllableCount_;
  public int getUserSyllableCount() {
    return userSyllableCount_;
  }

  public static final int CANONICAL_STRESS_POS_FIELD_NUMBER = 3;
  private int canonicalStressPos_;
  public int getCanonicalStressPos() {
    return canonicalStressPos_;
  }

  public static final int USER_STRESS_POS_FIELD_NUMBER = 4;
  private int userStressPos_;
  public int getUserStressPos() {
    return userStressPos_;
  }

  public static final int SYL_POSITION_FIELD_NUMBER = 5;
  /**
   * Unmodifiable after parsing or building; the getters below hand it out directly.
   */
  private List<Position> sylPosition_;
  public List<Position> getSylPositionList() {
    return sylPosition_;
  }

  public List<? extends PositionOrBuilder>
  getSylPositionOrBuilderList() {
    return sylPosition_;
  }

  public int getSylPositionCount() {
    return sylPosition_.size();
  }

  public Position getSylPosition(int index) {
    return sylPosition_.get(index);
  }

  public PositionOrBuilder getSylPositionOrBuilder(
          int index) {
    return sylPosition_.get(index);
  }

  /**
   * -1 means not yet computed, 1 means true, 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is checked, so the first call caches 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    // Fields are written in number order and zero values are skipped, so a field holding 0 looks
    // the same on the wire as an absent one and parses back as 0.
    if (canonicalSyllableCount_ != 0) {
      output.writeInt32(1, canonicalSyllableCount_);
    }
    if (userSyllableCount_ != 0) {
      output.writeInt32(2, userSyllableCount_);
    }
    if (canonicalStressPos_ != 0) {
      output.writeInt32(3, canonicalStressPos_);
    }
    if (userStressPos_ != 0) {
      output.writeInt32(4, userStressPos_);
    }
    // Each Position is written as its own tag-42 length-prefixed record, in list order.
    for (int i = 0; i < sylPosition_.size(); i++) {
      output.writeMessage(5, sylPosition_.get(i));
    }
    // Unknown fields kept during parsing are written after the known ones, so they survive a
    // parse-then-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize holds -1 until the first call; the cached value stays valid because the
    // instance never changes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (canonicalSyllableCount_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(1, canonicalSyllableCount_);
    }
    if (userSyllableCount_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(2, userSyllableCount_);
    }
    if (canonicalStressPos_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(3, canonicalStressPos_);
    }
    if (userStressPos_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(4, userStressPos_);
    }
    for (int i = 0; i < sylPosition_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(5, sylPosition_.get(i));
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
    // An argument of another type is passed to the superclass comparison rather than rejected
    // here.
    if (!(obj instanceof SyllableStressMetric)) {
      return super.equals(obj);
    }
    SyllableStressMetric other = (SyllableStressMetric) obj;

    if (getCanonicalSyllableCount()
            != other.getCanonicalSyllableCount()) return false;
    if (getUserSyllableCount()
            != other.getUserSyllableCount()) return false;
    if (getCanonicalStressPos()
            != other.getCanonicalStressPos()) return false;
    if (getUserStressPos()
            != other.getUserStressPos()) return false;
    // List equality compares Positions element by element in order, so the same positions in
    // another order are unequal.
    if (!getSylPositionList()
            .equals(other.getSylPositionList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks an unset cache; a hash that happens to compute to 0 is recomputed on each call but
    // still comes out the same.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its number with factor 37 and its value with factor 53, on top of the
    // descriptor's hash, so equal messages of the same descriptor hash equal.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CANONICAL_SYLLABLE_COUNT_FIELD_NUMBER;
    hash = (53 * hash) + getCanonicalSyllableCount();
    hash = (37 * hash) + USER_SYLLABLE_COUNT_FIELD_NUMBER;
    hash = (53 * hash) + getUserSyllableCount();
    hash = (37 * hash) + CANONICAL_STRESS_POS_FIELD_NUMBER;
    hash = (53 * hash) + getCanonicalStressPos();
    hash = (37 * hash) + USER_STRESS_POS_FIELD_NUMBER;
    hash = (53 * hash) + getUserStressPos();
    // The list is mixed in only when non-empty, so an empty list hashes the same as the default
    // instance.
    if (getSylPositionCount() > 0) {
      hash = (37 * hash) + SYL_POSITION_FIELD_NUMBER;
      hash = (53 * hash) + getSylPositionList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static SyllableStressMetric parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyllableStressMetric parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SyllableStressMetric parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyllableStressMetric parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SyllableStressMetric parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyllableStressMetric parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SyllableStressMetric parseFrom(InputStream input)
          throws IOException {
    // Stream overloads report read failures as IOException, as their throws clauses show, while
    // the byte-array, ByteString and buffer overloads report only InvalidProtocolBufferException.
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static SyllableStressMetric parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static SyllableStressMetric parseFrom(CodedInputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static SyllableStressMetric parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another in one stream.
   */
  public static SyllableStressMetric parseDelimitedFrom(InputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
  }
  public static SyllableStressMetric parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SyllableStressMetric prototype) {
    // The prototype is copied through mergeFrom, so its zero scalar fields simply leave the new
    // builder at 0.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a blank Builder is returned without the merge.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  @Override
  protected Object newInstance(
          UnusedPrivateParameter unused) {
    return new SyllableStressMetric();
  }

  public static SyllableStressMetric getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Keeps field 5 in one of two forms: the plain sylPosition_ list, or, once
   * getSylPositionFieldBuilder has run, sylPositionBuilder with sylPosition_ set to null. Bit 0x1
   * of bitField0_ says the plain list is a private ArrayList this builder may change. When the bit
   * is clear, the list may be shared with a built or merged message and must be copied before any
   * mutation.
   */
  public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          SyllableStressMetricOrBuilder {
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return AtlasProto.syllableCountsAccessorTable
              .ensureFieldAccessorsInitialized(
                      SyllableStressMetric.class,
                      Builder.class);
    }

    // Construct using com.liulishuo.lq.atlas.SyllableStressMetric.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
            GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library flag alwaysUseFieldBuilders is set, field 5 switches to the builder form
     * right away.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getSylPositionFieldBuilder();
      }
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return AtlasProto.syllableCountsDescriptor;
    }

    @Override
    public SyllableStressMetric getDefaultInstanceForType() {
      return SyllableStressMetric.getDefaultInstance();
    }

    @Override
    public SyllableStressMetric build() {
      SyllableStressMetric result = buildPartial();
      // isInitialized always returns true, so with the current checks this exception is not
      // reached.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SyllableStressMetric buildPartial() {
      SyllableStressMetric result = new SyllableStressMetric(this);
      result.canonicalSyllableCount_ = canonicalSyllableCount_;
      result.userSyllableCount_ = userSyllableCount_;
      result.canonicalStressPos_ = canonicalStressPos_;
      result.userStressPos_ = userStressPos_;
      // Hands the list over read-only and clears the mutable bit, so a later add in this builder
      // copies first instead of changing the built message's list.
      if (sylPositionBuilder == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          sylPosition_ = Collections.unmodifiableList(sylPosition_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.sylPosition_ = sylPosition_;
      } else {
        result.sylPosition_ = sylPositionBuilder.build();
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
      // Other message types fall back to the superclass's reflective field-by-field merge.
      if (other instanceof SyllableStressMetric) {
        return mergeFrom((SyllableStressMetric)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SyllableStressMetric other) {
      // Merging the default instance changes nothing, so it returns early without marking the
      // builder changed.
      if (other == SyllableStressMetric.getDefaultInstance()) return this;
      // Scalars are copied only when non-zero, so merging cannot reset a value: with this builder
      // at canonicalSyllableCount 3 and other at 0 the result stays 3, while other at 5 makes it
      // 5.
      if (other.getCanonicalSyllableCount() != 0) {
        setCanonicalSyllableCount(other.getCanonicalSyllableCount());
      }
      if (other.getUserSyllableCount() != 0) {
        setUserSyllableCount(other.getUserSyllableCount());
      }
      if (other.getCanonicalStressPos() != 0) {
        setCanonicalStressPos(other.getCanonicalStressPos());
      }
      if (other.getUserStressPos() != 0) {
        setUserStressPos(other.getUserStressPos());
      }
      // Positions are appended, not replaced: 2 existing plus 3 merged gives 5, existing ones
      // first.
      if (sylPositionBuilder == null) {
        if (!other.sylPosition_.isEmpty()) {
          // An empty list adopts other's read-only list without copying, and the cleared bit
          // forces a copy before any later change.
          if (sylPosition_.isEmpty()) {
            sylPosition_ = other.sylPosition_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureSylPositionIsMutable();
            sylPosition_.addAll(other.sylPosition_);
          }
          onChanged();
        }
      } else {
        if (!other.sylPosition_.isEmpty()) {
          // An empty field builder is discarded and replaced by other's list, which avoids adding
          // each message one by one. The builder form is recreated only if alwaysUseFieldBuilders
          // requires it.
          if (sylPositionBuilder.isEmpty()) {
            sylPositionBuilder.dispose();
            sylPositionBuilder = null;
            sylPosition_ = other.sylPosition_;
            bitField0_ = (bitField0_ & ~0x00000001);
            sylPositionBuilder =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getSylPositionFieldBuilder() : null;
          } else {
            sylPositionBuilder.addAllMessages(other.sylPosition_);
          }
        }
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      SyllableStressMetric parsedMessage = null;
      try {
        // On a parse error the partly read message is still merged in the finally block before the
        // IOException is rethrown, so this builder keeps every field read before the failure.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (SyllableStressMetric) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 marks sylPosition_ as a private mutable ArrayList, as used by
     * ensureSylPositionIsMutable and buildPartial.
     */
    private int bitField0_;

    private int canonicalSyllableCount_ ;
    /**
     * Any int is accepted, negatives included; 0 means the field is left out of the serialized
     * form.
     */
    public Builder setCanonicalSyllableCount(int value) {

      canonicalSyllableCount_ = value;
      onChanged();
      return this;
    }

    private int userSyllableCount_ ;
    public Builder setUserSyllableCount(int value) {

      userSyllableCount_ = value;
      onChanged();
      return this;
    }

    private int canonicalStressPos_ ;
    public Builder setCanonicalStressPos(int value) {

      canonicalStressPos_ = value;
      onChanged();
      return this;
    }

    private int userStressPos_ ;
    public Builder setUserStressPos(int value) {

      userStressPos_ = value;
      onChanged();
      return this;
    }

    private List<Position> sylPosition_ =
            Collections.emptyList();
    /**
     * Copies the current list into a new ArrayList only while the bit is clear, so a list shared
     * with a built or merged message is never modified in place.
     */
    private void ensureSylPositionIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        sylPosition_ = new ArrayList<Position>(sylPosition_);
        bitField0_ |= 0x00000001;
      }
    }

    /**
     * Null until getSylPositionFieldBuilder runs; while non-null it alone holds field 5.
     */
    private RepeatedFieldBuilderV3<
            Position, Position.Builder, PositionOrBuilder> sylPositionBuilder;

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

    private RepeatedFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> getSylPositionFieldBuilder() {
      if (sylPositionBuilder == null) {
        // Passes the current list together with whether this builder owns it, so the field builder
        // knows whether it must copy before changing it. sylPosition_ is then set to null so only
        // one form is live.
        sylPositionBuilder = new RepeatedFieldBuilderV3<Position,Position.Builder,PositionOrBuilder>(
            sylPosition_,
            ((bitField0_ & 0x00000001) != 0),
            getParentForChildren(),
            isClean());
        sylPosition_ = null;
      }
      return sylPositionBuilder;
    }
  }

  /**
   * Shared empty message returned by getDefaultInstance and used as the starting point of
   * newBuilder.
   */
  private static final SyllableStressMetric DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new SyllableStressMetric();
  }
  private static final Parser<SyllableStressMetric>
    PARSER = new AbstractParser<SyllableStressMetric>() {
    @Override
    public SyllableStressMetric parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return new SyllableStressMetric(input, extensionRegistry);
    }
  };

  public static Parser<SyllableStressMetric> parser() {
    return PARSER;
  }

  @Override
  public Parser<SyllableStressMetric> getParserForType() {
    return PARSER;
  }

  @Override
  public SyllableStressMetric getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
