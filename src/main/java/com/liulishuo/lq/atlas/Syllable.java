/*
 * Holds one syllable record with an enum kind, a text name for that kind and an optional nested
 * structure, and converts it to and from the protocol buffer wire format. Incoming bytes are read
 * by the private stream constructor, which the shared parser calls for every parseFrom variant.
 * Outgoing bytes come from writeTo, whose length getSerializedSize computes and caches. Builder
 * gathers field values and merges other instances before buildPartial copies them into a new
 * message. Kind maps wire numbers to enum constants, and any number it does not know becomes
 * UNRECOGNIZED.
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
import com.liulishuo.relocate.protobuf.Internal;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Syllable message: a kind (field 4), the kind's name (field 5) and an optional
 * syllable structure (field 6).
 */
public final class Syllable extends
    GeneratedMessageV3 implements
    SyllableOrBuilder {

  public static final int KIND_FIELD_NUMBER = 4;
  public static final int KIND_CN_FIELD_NUMBER = 5;
  public static final int SYLLABLE_STRUCTURE_FIELD_NUMBER = 6;
  private static final long serialVersionUID = 0L;
  private static final Syllable DEFAULT_INSTANCE = new Syllable();
  /**
   * Every static parseFrom and parseDelimitedFrom method and Builder.mergeFrom(CodedInputStream)
   * go through this parser, so all parsing ends in the stream constructor below.
   */
  private static final Parser<Syllable> PARSER = new AbstractParser<Syllable>() {
    @Override
    public Syllable parsePartialFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Syllable(input, extensionRegistry);
    }
  };
  /**
   * Cache for isInitialized, where -1 means not yet computed and 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Raw wire number of the kind, kept as an int so numbers Kind does not know survive a parse and
   * re-serialization unchanged.
   */
  private int kind_;
  /**
   * Holds either a String or a UTF-8 ByteString, and the getters swap it to whichever form was
   * last asked for; volatile so a swapped reference is seen across threads.
   */
  private volatile Object kindCn_;
  /**
   * Null means the field is absent, which is distinct from holding an empty default structure.
   */
  private SyllableStructure syllableStructure_;

  // Use Syllable.newBuilder() to construct.
  private Syllable(
      GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Proto3 defaults: kind 0 is INVALID, and the name is empty.
   */
  private Syllable() {
    kind_ = 0;
    kindCn_ = "";
  }

  /**
   * Reads tags until the stream ends, and a field that appears more than once follows protobuf
   * rules: the last scalar wins and nested messages are merged.
   */
  private Syllable(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry
  ) throws InvalidProtocolBufferException {

    // Sets defaults first so that fields missing from the input keep their zero values.
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type, and a tag of 0 means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Keeps unrecognized fields so they are written back out later; a false return means
            // an end-group tag, which ends this message.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 32 = (4 << 3) | 0, so field 4 as a varint.
          case 32: {

            // Stored without checking it against Kind, so an unlisted number such as 7 is kept as
            // 7.
            kind_ = input.readEnum();
            break;
          }
          // 42 = (5 << 3) | 2, so field 5 as length-delimited UTF-8; invalid UTF-8 throws.
          case 42: {
            String s = input.readStringRequireUtf8();

            kindCn_ = s;
            break;
          }
          // 50 = (6 << 3) | 2, so field 6 as an embedded message.
          case 50: {
            SyllableStructure.SyllableStructureBuilder subBuilder = null;
            // When field 6 was already read, the earlier value becomes a builder so the new
            // occurrence is merged into it instead of replacing it.
            if (syllableStructure_ != null) {
              subBuilder = syllableStructure_.toBuilder();
            }
            syllableStructure_ = input.readMessage(SyllableStructure.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeStructure(syllableStructure_);
              syllableStructure_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields parsed so far so callers can recover the partial message.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure so that the partial message attached to the exception has its unknown
      // fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return AtlasProto.syllableStructureDescriptor;
  }

  public static Syllable getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Syllable> parser() {
    return PARSER;
  }

  public static Syllable parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Syllable parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Syllable parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Syllable parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Syllable parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static Syllable parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static Syllable parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static Syllable parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static Syllable parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static Syllable parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static Syllable parseFrom(ByteBuffer message) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(message);
  }

  public static Syllable parseFrom(ByteBuffer message,
                                           ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(message, extensionRegistry);
  }

  /**
   * Both factories start from the default instance, so a new builder begins with every field at
   * its default.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(Syllable prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * @return The enum numeric value on the wire for kind.
   */
  public int getKindValue() {
    return kind_;
  }

  @Override
  public Syllable getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * @return The kind, or UNRECOGNIZED for an unknown wire value.
   */
  public Kind getKind() {
    // valueOf returns null for numbers outside the enum, so those map to UNRECOGNIZED while
    // getKindValue still returns the raw number.
    Kind result = Kind.valueOf(kind_);
    return result == null ? Kind.UNRECOGNIZED : result;
  }

  /**
   * @return The kindCn.
   */
  public String getKindCn() {
    // Reads the field once into a local, because another thread may swap its form between the type
    // check and the cast.
    Object ref = kindCn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Decodes once and caches the String so later calls skip the UTF-8 decoding.
      String s = bs.toStringUtf8();
      kindCn_ = s;
      return s;
    }
  }

  /**
   * @return The bytes for kindCn.
   */
  public ByteString
  getKindCnBytes() {
    Object ref = kindCn_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes, which writeTo and getSerializedSize use for their
      // emptiness check.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      kindCn_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * @return Whether the syllableStructure field is set.
   */
  public boolean hasSyllableStructure() {
    return syllableStructure_ != null;
  }

  /**
   * @return The syllableStructure.
   */
  public SyllableStructure getSyllableStructure() {
    // Never returns null; an absent field yields the shared default instance, so use
    // hasSyllableStructure to tell absent from empty.
    return syllableStructure_ == null ? SyllableStructure.getDefaultInstance() : syllableStructure_;
  }

  public SyllableStructureOrBuilder getSyllableStructureOrBuilder() {
    return getSyllableStructure();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a bare builder and skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Parser<Syllable> getParserForType() {
    return PARSER;
  }

  /**
   * The message has no required fields, so the first call records 1 and every call returns true.
   */
  @Override
  public final boolean isInitialized() {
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
  public void writeTo(CodedOutputStream output) throws IOException {
    // Proto3 omits default values, so kind 0 and an empty name write no bytes at all.
    if (kind_ != Syllable.Kind.INVALID.getNumber()) {
      output.writeEnum(4, kind_);
    }
    if (!getKindCnBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, kindCn_);
    }
    // Tests the field rather than hasSyllableStructure, but it is the same null check.
    if (syllableStructure_ != null) {
      output.writeMessage(6, getSyllableStructure());
    }
    // Unknown fields are written last, after the known fields in number order 4, 5, 6.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call computes it; the message is immutable, so the cached
    // value stays valid.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (kind_ != Syllable.Kind.INVALID.getNumber()) {
      size += CodedOutputStream
          .computeEnumSize(4, kind_);
    }
    if (!getKindCnBytes().isEmpty()) {
      // Passes the cached object, either String or ByteString, and computeStringSize handles both
      // forms.
      size += GeneratedMessageV3.computeStringSize(5, kindCn_);
    }
    if (syllableStructure_ != null) {
      size += CodedOutputStream
          .computeMessageSize(6, getSyllableStructure());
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
    if (!(obj instanceof Syllable)) {
      // Leaves other types to the superclass comparison rather than returning false at once.
      return super.equals(obj);
    }
    Syllable other = (Syllable) obj;

    // Compares raw numbers, so two unrecognized kinds with different numbers are not equal.
    if (kind_ != other.kind_) {
      return false;
    }
    if (!getKindCn()
        .equals(other.getKindCn())) {
      return false;
    }
    // Presence is compared first, so an absent structure and a present empty one are unequal.
    if (hasSyllableStructure() != other.hasSyllableStructure()) {
      return false;
    }
    if (hasSyllableStructure()) {
      if (!getSyllableStructure()
          .equals(other.getSyllableStructure())) {
        return false;
      }
    }
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks the hash as not yet computed; a hash that truly comes out as 0 is simply
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Each field mixes in its field number and then its value; with kind 1 the step is h = 37h + 4
    // and then h = 53h + 1.
    hash = (37 * hash) + KIND_FIELD_NUMBER;
    hash = (53 * hash) + kind_;
    hash = (37 * hash) + KIND_CN_FIELD_NUMBER;
    hash = (53 * hash) + getKindCn().hashCode();
    // Only a present structure contributes, which matches equals treating absence as a difference.
    if (hasSyllableStructure()) {
      hash = (37 * hash) + SYLLABLE_STRUCTURE_FIELD_NUMBER;
      hash = (53 * hash) + getSyllableStructure().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new Syllable();
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return AtlasProto.syllableStructureAccessorTable
        .ensureFieldAccessorsInitialized(Syllable.class,
            Builder.class);
  }

  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      SyllableOrBuilder {

    /**
     * Holds the structure while no field builder exists; when one does, the field builder's value
     * is used instead.
     */
    private SyllableStructure syllableStructure;
    private SingleFieldBuilderV3<SyllableStructure, SyllableStructure.SyllableStructureBuilder, SyllableStructureOrBuilder> syllableStructureBuilder;
    /**
     * Builder fields start at the same defaults as the message, and buildPartial copies them over.
     */
    private int kind = 0;
    private Object kindCn = "";

    // Construct using Syllable.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    /**
     * The flag is read, but nothing runs when it is set.
     */
    private void maybeForceBuilderInitialization() {
      // Only reads the flag; no nested field builder is created eagerly.
      if (GeneratedMessageV3
          .alwaysUseFieldBuilders) {
      }
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return AtlasProto.syllableStructureAccessorTable
          .ensureFieldAccessorsInitialized(Syllable.class,
              Builder.class);
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return AtlasProto.syllableStructureDescriptor;
    }

    @Override
    public Syllable getDefaultInstanceForType() {
      return Syllable.getDefaultInstance();
    }

    @Override
    public Syllable build() {
      // Because isInitialized always returns true here, build never throws and acts just like
      // buildPartial.
      Syllable result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Syllable buildPartial() {
      // Copies fields without validation; kindCn is shared by reference, which works because both
      // String and ByteString are immutable.
      Syllable result = new Syllable(this);
      result.kind_ = kind;
      result.kindCn_ = kindCn;
      // When a field builder exists its built value wins over the plain field.
      if (syllableStructureBuilder == null) {
        result.syllableStructure_ = syllableStructure;
      } else {
        result.syllableStructure_ = syllableStructureBuilder.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }

    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      // Other Syllable instances take the typed field-by-field merge, and any other message goes
      // to the reflective merge in the superclass.
      if (other instanceof Syllable) {
        return mergeFrom((Syllable) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Syllable other) {
      // Merging the default instance would change nothing, so it returns right away.
      if (other == Syllable.getDefaultInstance()) {
        return this;
      }
      // Only non-default values overwrite, so merging a message with kind 0 keeps this builder's
      // kind.
      if (other.kind_ != 0) {
        setKindValue(other.getKindValue());
      }
      if (!other.getKindCn().isEmpty()) {
        // Copies the stored object, in whichever form it is cached, to avoid converting it.
        kindCn = other.kindCn_;
        onChanged();
      }
      if (other.hasSyllableStructure()) {
        mergeSyllableStructure(other.getSyllableStructure());
      }
      // onChanged runs after the unknown fields merge even when no known field changed.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Syllable parsedMessage = null;
      try {
        // A parse failure still merges whatever was read before the error, then rethrows the
        // underlying IOException when there is one.
        parsedMessage = Syllable.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Syllable) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * @param value The enum numeric value on the wire for kind to set.
     * @return This builder for chaining.
     */
    public Builder setKindValue(int value) {
      // Accepts any int, including numbers Kind does not list, with no validation.
      kind = value;
      onChanged();
      return this;
    }

    /**
     * With an existing value the two structures are merged, so fields set in value override and
     * the rest are kept; with none, value is taken as it is.
     */
    public Builder mergeSyllableStructure(SyllableStructure value) {
      if (syllableStructureBuilder == null) {
        if (syllableStructure != null) {
          syllableStructure =
              SyllableStructure.newBuilder(syllableStructure)
                  .mergeStructure(value).buildPartial();
        } else {
          syllableStructure = value;
        }
        onChanged();
      } else {
        // When a field builder exists, the merge goes into it and the plain field is left alone.
        syllableStructureBuilder.mergeFrom(value);
      }

      return this;
    }

  }

  /**
   * <pre>
   * 音节类型
   * </pre>
   */
  public enum Kind
      implements ProtocolMessageEnum {
    /**
     * <code>INVALID = 0;</code>
     */
    INVALID(0),
    /**
     * <code>SYLLABLE_STRUCTURE = 1;</code>
     */
    SYLLABLE_STRUCTURE(1),
    /**
     * Stands in for wire numbers not listed above; it has no number of its own, so getNumber and
     * getValueDescriptor throw for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>INVALID = 0;</code>
     */
    public static final int INVALID_VALUE = 0;
    /**
     * <code>SYLLABLE_STRUCTURE = 1;</code>
     */
    public static final int SYLLABLE_STRUCTURE_VALUE = 1;
    /**
     * Lets the protobuf runtime look up constants by number through forNumber.
     */
    private static final Internal.EnumLiteMap<Syllable.Kind> VALUE_MAP =
        new Internal.EnumLiteMap<Syllable.Kind>() {
          @Override
          public Syllable.Kind findValueByNumber(int number) {
            return Syllable.Kind.forNumber(number);
          }
        };
    /**
     * Cached once because values() returns a new array on each call; valueOf indexes it by
     * descriptor position, which works only if declaration order matches the descriptor's value
     * order.
     */
    private static final Syllable.Kind[] VALUES = values();
    private final int value;

    private Kind(int value) {
      this.value = value;
    }

    public static Syllable.Kind valueOf(Descriptors.EnumValueDescriptor desc) {
      // Rejects descriptors from any other enum type.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a value that the descriptor does not list.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    public static final Descriptors.EnumDescriptor
    getDescriptor() {
      // Takes the first enum type declared in the message descriptor.
      return Syllable.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Returns null, not UNRECOGNIZED, for an unlisted number, for example forNumber(5); callers
     * such as getKind must map null themselves.
     */
    public static Syllable.Kind forNumber(int value) {
      switch (value) {
        case 0:
          return INVALID;
        case 1:
          return SYLLABLE_STRUCTURE;
        default:
          return null;
      }
    }

    public static Internal.EnumLiteMap<Syllable.Kind> internalGetValueMap() {
      return VALUE_MAP;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Kind valueOf(int value) {
      return forNumber(value);
    }

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // The ordinal is used as the descriptor index, so INVALID maps to value 0 and
      // SYLLABLE_STRUCTURE to value 1.
      return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
    }
  }
}
