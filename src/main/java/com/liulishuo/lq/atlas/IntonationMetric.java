/*
 * Defines an immutable protocol-buffer message with three fields: a consistency enum kept as its
 * raw number (field 1), a repeated list of SyllableIntonationMetric (field 2) and an optional
 * IntonationHow (field 3). Bytes are decoded by PARSER, which calls the private stream constructor
 * to read tag by tag and keeps fields it does not know in unknownFields. writeTo and
 * getSerializedSize walk the same fields in the same order, and the size and hash code are cached
 * after the first call. The nested Builder collects values, merges other messages through
 * mergeFromMetric and hands its state to a new message in buildPartial.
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
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IntonationMetric extends GeneratedMessageV3 implements IntonationMetricOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use IntonationMetric.newBuilder() to construct.
  private IntonationMetric(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private IntonationMetric() {
    // Zero and an empty shared list are the "unset" values; DEFAULT_INSTANCE and every parse start
    // from them.
    consistency_ = 0;
    syllablesMetric_ = java.util.Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new IntonationMetric();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private IntonationMetric(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first so that fields missing from the input keep their defaults.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records whether syllablesMetric_ has been swapped for a fresh ArrayList; the first
    // field-2 record allocates it, and later records reuse it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input; every other value is field number times 8 plus wire
        // type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with varint wire type (1*8+0).
          case 8: {
            int rawValue = input.readEnum();

            // The raw number is stored without checking it against the enum, so unknown values
            // survive a parse-and-write round trip; getConsistency maps them to UNRECOGNIZED.
            consistency_ = rawValue;
            break;
          }
          // Tag 18 is field 2, length-delimited (2*8+2); each record adds one element in input
          // order.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              syllablesMetric_ = new java.util.ArrayList<SyllableIntonationMetric>();
              mutable_bitField0_ |= 0x00000001;
            }
            syllablesMetric_.add(
                input.readMessage(SyllableIntonationMetric.parser(), extensionRegistry));
            break;
          }
          // Tag 26 is field 3, length-delimited (3*8+2).
          case 26: {
            IntonationHow.Builder subBuilder = null;
            // If field 3 appears more than once, the later occurrence is merged into the earlier
            // one rather than replacing it.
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
            // Unrecognised tags are kept in unknownFields; parseUnknownField returns false only
            // for an end-group tag, which stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets callers such as Builder.mergeFrom keep whatever
      // was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure as well, so even an unfinished message exposes a read-only list and its
      // unknown fields.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        syllablesMetric_ = java.util.Collections.unmodifiableList(syllablesMetric_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return AtlasProto.consistencyDescriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AtlasProto.consistencyAccessorTable
        .ensureFieldAccessorsInitialized(
            IntonationMetric.class, IntonationMetric.Builder.class);
  }

  public static final int CONSISTENCY_FIELD_NUMBER = 1;
  private int consistency_;
  /**
   * @return The enum numeric value on the wire for consistency.
   */
  public int getConsistencyValue() {
    return consistency_;
  }
  /**
   * @return The consistency.
   */
  public UserMetric.Consistency getConsistency() {
    @SuppressWarnings("deprecation")
    UserMetric.Consistency result = UserMetric.Consistency.valueOf(consistency_);
    // valueOf returns null for numbers with no matching constant, so this getter never returns
    // null.
    return result == null ? UserMetric.Consistency.UNRECOGNIZED : result;
  }

  public static final int SYLLABLES_METRIC_FIELD_NUMBER = 2;
  private List<SyllableIntonationMetric> syllablesMetric_;
  public List<SyllableIntonationMetric> getSyllablesMetricList() {
    return syllablesMetric_;
  }
  public List<? extends SyllableIntonationMetricOrBuilder>
      getSyllablesMetricOrBuilderList() {
    return syllablesMetric_;
  }
  public int getSyllablesMetricCount() {
    return syllablesMetric_.size();
  }
  public SyllableIntonationMetric getSyllablesMetric(int index) {
    return syllablesMetric_.get(index);
  }
  public SyllableIntonationMetricOrBuilder getSyllablesMetricOrBuilder(
      int index) {
    return syllablesMetric_.get(index);
  }

  public static final int HOW_FIELD_NUMBER = 3;
  private IntonationHow how_;
  /**
   * @return Whether the how field is set.
   */
  public boolean hasHow() {
    // Presence is tracked by null, so a set but default-valued how still reports true.
    return how_ != null;
  }
  /**
   * @return The how.
   */
  public IntonationHow getHow() {
    // Never returns null; an absent field reads as IntonationHow's default instance.
    return how_ == null ? IntonationHow.getDefaultInstance() : how_;
  }
  public IntonationHowOrBuilder getHowOrBuilder() {
    return getHow();
  }

  /**
   * -1 means not yet computed, 1 true, 0 false; nothing here ever stores 0, so isInitialized
   * returns true in every case.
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
                      throws java.io.IOException {
    // A consistency equal to INVALID's number is left out of the output; any other number,
    // including unrecognised ones, is written.
    if (consistency_
        != UserMetric.Consistency.INVALID.getNumber()) {
      output.writeEnum(1, consistency_);
    }
    // Each element becomes its own tag-2 record, in list order, matching how the constructor reads
    // them.
    for (int i = 0; i < syllablesMetric_.size(); i++) {
      output.writeMessage(2, syllablesMetric_.get(i));
    }
    if (how_ != null) {
      output.writeMessage(3, getHow());
    }
    // Unknown fields kept from parsing are written last, after the known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; caching holds because a built message's fields are only set
    // during construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (consistency_
        != UserMetric.Consistency.INVALID.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, consistency_);
    }
    for (int i = 0; i < syllablesMetric_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, syllablesMetric_.get(i));
    }
    if (how_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getHow());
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
    if (!(obj instanceof IntonationMetric)) {
      // Objects of other types fall back to the superclass comparison.
      return super.equals(obj);
    }
    IntonationMetric other = (IntonationMetric) obj;

    if (consistency_ != other.consistency_) return false;
    if (!getSyllablesMetricList()
        .equals(other.getSyllablesMetricList())) return false;
    // Presence is compared before value, so an absent how and a default-valued how are unequal.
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
    // 0 doubles as "not computed", so a hash that happens to come out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CONSISTENCY_FIELD_NUMBER;
    // Consistency always takes part in the hash; the list and how only do so when non-empty or
    // present, in step with equals.
    hash = (53 * hash) + consistency_;
    if (getSyllablesMetricCount() > 0) {
      hash = (37 * hash) + SYLLABLES_METRIC_FIELD_NUMBER;
      hash = (53 * hash) + getSyllablesMetricList().hashCode();
    }
    if (hasHow()) {
      hash = (37 * hash) + HOW_FIELD_NUMBER;
      hash = (53 * hash) + getHow().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static IntonationMetric parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload delegates to PARSER; the byte-based ones throw
    // InvalidProtocolBufferException on malformed input.
    return PARSER.parseFrom(data);
  }
  public static IntonationMetric parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IntonationMetric parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IntonationMetric parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IntonationMetric parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IntonationMetric parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IntonationMetric parseFrom(InputStream input)
      throws IOException {
    // parseWithIOException rethrows an underlying stream failure as a plain IOException instead of
    // a protocol-buffer exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static IntonationMetric parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static IntonationMetric parseDelimitedFrom(InputStream input)
      throws IOException {
    // Expects a varint length prefix before the message bytes, so several messages can be read one
    // after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static IntonationMetric parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static IntonationMetric parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static IntonationMetric parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder returns a fresh empty Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IntonationMetric prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFromMetric(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance holds nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFromMetric(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A parent builder is notified when this nested builder changes.
    Builder builder = new Builder(parent);
    return builder;
  }
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements IntonationMetricOrBuilder {

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AtlasProto.consistencyAccessorTable
          .ensureFieldAccessorsInitialized(
              IntonationMetric.class, IntonationMetric.Builder.class);
    }

    // Construct using com.liulishuo.lq.atlas.IntonationMetric.newBuilder()
    private Builder() {
      maybeInitSyllablesMetricBuilder();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeInitSyllablesMetricBuilder();
    }

    // Creates the repeated field builder eagerly when field builders are always used.
    private void maybeInitSyllablesMetricBuilder() {
      // Creates the repeated-field builder eagerly only when the library flag asks for field
      // builders everywhere.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getSyllablesMetricFieldBuilder();
      }
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AtlasProto.consistencyDescriptor;
    }

    @Override
    public IntonationMetric getDefaultInstanceForType() {
      return IntonationMetric.getDefaultInstance();
    }

    @Override
    public IntonationMetric build() {
      IntonationMetric result = buildPartial();
      // Throws only if isInitialized is false, which the message's isInitialized never returns.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public IntonationMetric buildPartial() {
      IntonationMetric result = new IntonationMetric(this);
      result.consistency_ = consistency_;
      if (syllablesMetricBuilder_ == null) {
        // When the builder owns a mutable ArrayList, it is wrapped read-only and bit 0 is cleared,
        // so later builder edits copy the list instead of changing the one now held by the result.
        if (((bitField0_ & 0x00000001) != 0)) {
          syllablesMetric_ = java.util.Collections.unmodifiableList(syllablesMetric_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.syllablesMetric_ = syllablesMetric_;
      } else {
        // With a field builder active, the list comes from it and syllablesMetric_ is not used.
        result.syllablesMetric_ = syllablesMetricBuilder_.build();
      }
      if (howBuilder_ == null) {
        result.how_ = how_;
      } else {
        // A nested how builder, if one exists, overrides the plain how_ field.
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
      if (other instanceof IntonationMetric) {
        // Messages of this type take the typed merge; any other type goes through the reflective
        // merge in the superclass.
        return mergeFromMetric((IntonationMetric)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFromMetric(IntonationMetric other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == IntonationMetric.getDefaultInstance()) return this;
      // Zero counts as unset: merging a consistency of 0 into a builder holding 2 leaves 2.
      if (other.consistency_ != 0) {
        setConsistencyValue(other.getConsistencyValue());
      }
      if (syllablesMetricBuilder_ == null) {
        if (!other.syllablesMetric_.isEmpty()) {
          // An empty builder list simply shares the other message's read-only list and clears bit
          // 0, so the first later change copies it.
          if (syllablesMetric_.isEmpty()) {
            syllablesMetric_ = other.syllablesMetric_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Otherwise the list is made a private ArrayList first, then the other elements are
            // appended after the existing ones.
            ensureSyllablesMetricIsMutable();
            syllablesMetric_.addAll(other.syllablesMetric_);
          }
          onChanged();
        }
      } else {
        if (!other.syllablesMetric_.isEmpty()) {
          if (syllablesMetricBuilder_.isEmpty()) {
            // An empty field builder is thrown away in favour of sharing the other list, and
            // recreated only under alwaysUseFieldBuilders.
            syllablesMetricBuilder_.dispose();
            syllablesMetricBuilder_ = null;
            syllablesMetric_ = other.syllablesMetric_;
            bitField0_ = (bitField0_ & ~0x00000001);
            syllablesMetricBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getSyllablesMetricFieldBuilder() : null;
          } else {
            // A non-empty field builder appends the other messages after its own.
            syllablesMetricBuilder_.addAllMessages(other.syllablesMetric_);
          }
        }
      }
      if (other.hasHow()) {
        // how is merged into any existing value rather than replacing it.
        mergeHow(other.getHow());
      }
      this.mergeUnknownFields(other.unknownFields);
      // onChanged runs even when only unknown fields were merged.
      onChanged();
      return this;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      IntonationMetric parsedMessage = null;
      try {
        // parsePartialFrom does not check isInitialized, so missing data does not fail here.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is still merged in the finally block before the
        // underlying IOException is rethrown.
        parsedMessage = (IntonationMetric) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFromMetric(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means syllablesMetric_ is an ArrayList owned by this builder and can be changed in
     * place.
     */
    private int bitField0_;

    private int consistency_ = 0;
    /**
     * @param value The enum numeric value on the wire for consistency to set.
     * @return This builder for chaining.
     */
    public Builder setConsistencyValue(int value) {
      
      // Any int is accepted, including numbers with no enum constant.
      consistency_ = value;
      onChanged();
      return this;
    }

    private List<SyllableIntonationMetric> syllablesMetric_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: a shared or empty list is copied into a new ArrayList once, and bit 0 then
     * marks it as owned.
     */
    private void ensureSyllablesMetricIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        syllablesMetric_ = new java.util.ArrayList<SyllableIntonationMetric>(syllablesMetric_);
        bitField0_ |= 0x00000001;
     }
    }

    private RepeatedFieldBuilderV3<
        SyllableIntonationMetric, SyllableIntonationMetric.Builder, SyllableIntonationMetricOrBuilder> syllablesMetricBuilder_;

    private RepeatedFieldBuilderV3<
        SyllableIntonationMetric, SyllableIntonationMetric.Builder, SyllableIntonationMetricOrBuilder>
        getSyllablesMetricFieldBuilder() {
      if (syllablesMetricBuilder_ == null) {
        // Passes the current list and its ownership bit to the field builder, which takes over the
        // elements.
        syllablesMetricBuilder_ = new RepeatedFieldBuilderV3<
            SyllableIntonationMetric, SyllableIntonationMetric.Builder, SyllableIntonationMetricOrBuilder>(
                syllablesMetric_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // After this, the list lives only in the field builder, so code must check
        // syllablesMetricBuilder_ before reading syllablesMetric_.
        syllablesMetric_ = null;
      }
      return syllablesMetricBuilder_;
    }

    private IntonationHow how_;
    private SingleFieldBuilderV3<
        IntonationHow, IntonationHow.Builder, IntonationHowOrBuilder> howBuilder_;
    public Builder mergeHow(IntonationHow value) {
      if (howBuilder_ == null) {
        if (how_ != null) {
          // Merges value into the existing how: fields set in value override, and repeated fields
          // are appended.
          how_ =
            IntonationHow.newBuilder(how_).mergeFrom(value).buildPartial();
        } else {
          // With no existing how, value is stored as given, without a merge.
          how_ = value;
        }
        onChanged();
      } else {
        // When a nested builder exists, the merge goes to it and it notifies changes itself.
        howBuilder_.mergeFrom(value);
      }

      return this;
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

  private static final IntonationMetric DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor: consistency 0, an empty list and no how.
    DEFAULT_INSTANCE = new IntonationMetric();
  }

  public static IntonationMetric getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<IntonationMetric>
      PARSER = new AbstractParser<IntonationMetric>() {
    @Override
    public IntonationMetric parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path ends here; on error the exception carries the partly built message.
      return new IntonationMetric(input, extensionRegistry);
    }
  };

  public static Parser<IntonationMetric> parser() {
    return PARSER;
  }

  @Override
  public Parser<IntonationMetric> getParserForType() {
    return PARSER;
  }

  @Override
  public IntonationMetric getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
