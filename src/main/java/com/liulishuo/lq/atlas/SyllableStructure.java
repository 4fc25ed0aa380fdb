/*
 * Defines a protocol-buffer message with two fields, an enum-valued field numbered 1 and a string
 * field numbered 2, plus any fields it does not recognize. Bytes come in through the static
 * parseFrom methods. Those hand them to PARSER, which runs the private stream constructor to
 * decode tags one by one. New values are assembled in SyllableStructureBuilder, whose
 * mergeStructure copies only non-default fields before buildPartial snapshots them into an
 * instance. writeTo and getSerializedSize skip fields left at their defaults and must stay in
 * step. Instances cache the string field as a String or a ByteString and memoize their size and
 * hash code.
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
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class SyllableStructure extends
    GeneratedMessageV3 implements
    SyllableStructureOrBuilder {

  private static final long serialVersionUID = 0L;

  // Use SyllableStructure.newBuilder() to construct.
  private SyllableStructure(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets both fields to their defaults: enum number 0 and the empty string. DEFAULT_INSTANCE is
   * built this way, and the parsing constructor starts from here, so absent fields decode as these
   * defaults.
   */
  private SyllableStructure() {
    structure_ = 0;
    structureCn_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new SyllableStructure();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Decodes one message from the stream until end of input, keeping the last value seen for each
   * known field. Tags it does not know are kept in unknownFields.
   */
  private SyllableStructure(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs (field number << 3) | wire type. Field 1 as a varint gives 1<<3|0 = 8, and
        // field 2 as a length-delimited string gives 2<<3|2 = 18. readTag returns 0 at end of
        // input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // The raw number is stored even if no Structure constant has it. For example, 12 is
            // kept and later reported as UNRECOGNIZED by getStructure, yet still written back
            // unchanged.
            int rawValue = input.readEnum();

            structure_ = rawValue;
            break;
          }
          case 18: {
            // Invalid UTF-8 in field 2 makes this read throw InvalidProtocolBufferException
            // instead of producing a string.
            String s = input.readStringRequireUtf8();

            structureCn_ = s;
            break;
          }
          default: {
            // parseUnknownField stores the field in unknownFields. It returns false on an
            // end-group tag, which ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled instance so callers such as the builder's mergeFrom can still
      // merge what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs in finally so that even a failed parse leaves the unfinished message with the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return AtlasProto.structureDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table is set up lazily on first use, binding reflective access to this class
    // and its builder.
    return AtlasProto.structureAccessorTable
        .ensureFieldAccessorsInitialized(
            SyllableStructure.class, SyllableStructureBuilder.class);
  }

  /**
   * Every constant's number matches its position in the declaration, 0 through 9.
   * getValueDescriptor depends on this order when it indexes the descriptor's values by ordinal().
   */
  public enum Structure
      implements ProtocolMessageEnum {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>ONE_VOWEL = 1;</code>
     */
    ONE_VOWEL(1),
    /**
     * <code>CONSONANT_VOWEL = 2;</code>
     */
    CONSONANT_VOWEL(2),
    /**
     * <code>CLUSTER_VOWEL = 3;</code>
     */
    CLUSTER_VOWEL(3),
    /**
     * <code>VOWEL_CONSONANT = 4;</code>
     */
    VOWEL_CONSONANT(4),
    /**
     * <code>VOWEL_CLUSTER = 5;</code>
     */
    VOWEL_CLUSTER(5),
    /**
     * <code>CONSONANT_VOWEL_CONSONANT = 6;</code>
     */
    CONSONANT_VOWEL_CONSONANT(6),
    /**
     * <code>CONSONANT_VOWEL_CLUSTER = 7;</code>
     */
    CONSONANT_VOWEL_CLUSTER(7),
    /**
     * <code>CLUSTER_VOWEL_CONSONANT = 8;</code>
     */
    CLUSTER_VOWEL_CONSONANT(8),
    /**
     * <code>CLUSTER_VOWEL_CLUSTER = 9;</code>
     */
    CLUSTER_VOWEL_CLUSTER(9),
    /**
     * Stands for any wire number outside 0..9. It has no number or descriptor of its own, so
     * getNumber and getValueDescriptor throw for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>ONE_VOWEL = 1;</code>
     */
    public static final int ONE_VOWEL_VALUE = 1;
    /**
     * <code>CONSONANT_VOWEL = 2;</code>
     */
    public static final int CONSONANT_VOWEL_VALUE = 2;
    /**
     * <code>CLUSTER_VOWEL = 3;</code>
     */
    public static final int CLUSTER_VOWEL_VALUE = 3;
    /**
     * <code>VOWEL_CONSONANT = 4;</code>
     */
    public static final int VOWEL_CONSONANT_VALUE = 4;
    /**
     * <code>VOWEL_CLUSTER = 5;</code>
     */
    public static final int VOWEL_CLUSTER_VALUE = 5;
    /**
     * <code>CONSONANT_VOWEL_CONSONANT = 6;</code>
     */
    public static final int CONSONANT_VOWEL_CONSONANT_VALUE = 6;
    /**
     * <code>CONSONANT_VOWEL_CLUSTER = 7;</code>
     */
    public static final int CONSONANT_VOWEL_CLUSTER_VALUE = 7;
    /**
     * <code>CLUSTER_VOWEL_CONSONANT = 8;</code>
     */
    public static final int CLUSTER_VOWEL_CONSONANT_VALUE = 8;
    /**
     * <code>CLUSTER_VOWEL_CLUSTER = 9;</code>
     */
    public static final int CLUSTER_VOWEL_CLUSTER_VALUE = 9;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Structure valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Structure forNumber(int value) {
      // Maps a wire number to its constant. Any other number, such as -1 or 10, gives null rather
      // than UNRECOGNIZED, so callers must handle null.
      switch (value) {
        case 0:
          return UNKNOWN;
        case 1:
          return ONE_VOWEL;
        case 2:
          return CONSONANT_VOWEL;
        case 3:
          return CLUSTER_VOWEL;
        case 4:
          return VOWEL_CONSONANT;
        case 5:
          return VOWEL_CLUSTER;
        case 6:
          return CONSONANT_VOWEL_CONSONANT;
        case 7:
          return CONSONANT_VOWEL_CLUSTER;
        case 8:
          return CLUSTER_VOWEL_CONSONANT;
        case 9:
          return CLUSTER_VOWEL_CLUSTER;
        default:
          return null;
      }
    }

    public static Internal.EnumLiteMap<Structure>
        internalGetValueMap() {
      return VALUE_MAP;
    }

    /**
     * Lookup object that the protobuf runtime uses to turn numbers into constants; it just
     * delegates to forNumber.
     */
    private static final Internal.EnumLiteMap<
        Structure> VALUE_MAP =
        new Internal.EnumLiteMap<Structure>() {
          @Override
          public Structure findValueByNumber(int number) {
            return Structure.forNumber(number);
          }
        };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // UNRECOGNIZED is declared last, so ordinals 0..9 line up with the ten descriptor values,
      // and it is excluded by the check above.
      return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // The enum's descriptor is the first enum type nested in this message's descriptor.
      return SyllableStructure.getDescriptor().getEnumTypes().get(0);
    }

    private static final Structure[] VALUES = values();

    public static Structure valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects a descriptor belonging to another enum type. A value index of -1 marks an unknown
      // value and maps to UNRECOGNIZED.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    Structure(int value) {
      this.value = value;
    }
  }

  public static final int STRUCTURE_FIELD_NUMBER = 1;
  /**
   * Holds the raw wire number, not a Structure. This lets numbers unknown to this code be
   * preserved.
   */
  private int structure_;

  /**
   * @return The enum numeric value on the wire for structure.
   */
  public int getStructureValue() {
    return structure_;
  }

  /**
   * @return The structure.
   */
  public Structure getStructure() {
    // Converts the raw number. Anything forNumber cannot map comes back as UNRECOGNIZED, so the
    // result is never null.
    @SuppressWarnings("deprecation")
    Structure result = Structure.valueOf(structure_);
    return result == null ? Structure.UNRECOGNIZED : result;
  }

  public static final int STRUCTURE_CN_FIELD_NUMBER = 2;
  /**
   * Holds either a String or its UTF-8 ByteString. Each getter converts on demand and caches its
   * form here, and volatile publishes the swap to other threads.
   */
  private volatile Object structureCn_;

  /**
   * @return The structureCn.
   */
  public String getStructureCn() {
    Object ref = structureCn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Parsing stores a String, but a ByteString can reach this field from a builder. It is
      // decoded once and the String replaces it.
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      structureCn_ = s;
      return s;
    }
  }

  /**
   * @return The bytes for structureCn.
   */
  public ByteString
      getStructureCnBytes() {
    // Encodes the String once and caches the bytes, so serialization does not re-encode the string
    // on every call.
    Object ref = structureCn_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      structureCn_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not computed, 1 true and 0 false.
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

    // The message has no required fields, so it is always initialized and the result is cached as
    // 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws java.io.IOException {
    // Fields equal to their defaults (number 0, empty string) are not written, so a default
    // message encodes to no bytes besides unknown fields.
    if (structure_ != Structure.UNKNOWN.getNumber()) {
      output.writeEnum(1, structure_);
    }
    if (!getStructureCnBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, structureCn_);
    }
    // Unknown fields are appended last, so anything kept from parsing is written back out.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. The cache is valid because instances are never
    // changed after building.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // These conditions must mirror writeTo exactly, or the size reported for length-prefixed
    // writes would not match the bytes produced.
    if (structure_ != Structure.UNKNOWN.getNumber()) {
      size += CodedOutputStream
          .computeEnumSize(1, structure_);
    }
    if (!getStructureCnBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, structureCn_);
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
    // Messages of another class are handed to the superclass comparison instead of returning false
    // directly.
    if (!(obj instanceof SyllableStructure)) {
      return super.equals(obj);
    }
    SyllableStructure other = (SyllableStructure) obj;

    // Compares raw numbers, so two messages holding different unrecognized values are not equal
    // even though both report UNRECOGNIZED.
    if (structure_ != other.structure_) {
      return false;
    }
    if (!getStructureCn()
        .equals(other.getStructureCn())) {
      return false;
    }
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 0 doubles as "not yet computed", so a hash that works out to exactly 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each field number followed by its value, and finally the
    // unknown fields, using fixed prime multipliers.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + STRUCTURE_FIELD_NUMBER;
    hash = (53 * hash) + structure_;
    hash = (37 * hash) + STRUCTURE_CN_FIELD_NUMBER;
    hash = (53 * hash) + getStructureCn().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload delegates to PARSER. Malformed input throws
   * InvalidProtocolBufferException, and the registry variants pass the registry through to the
   * parsing constructor.
   */
  public static SyllableStructure parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SyllableStructure parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SyllableStructure parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SyllableStructure parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SyllableStructure parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SyllableStructure parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * The stream variants go through parseWithIOException, so read failures surface as IOException
   * rather than wrapped protobuf exceptions.
   */
  public static SyllableStructure parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static SyllableStructure parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read in sequence from one stream.
   */
  public static SyllableStructure parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static SyllableStructure parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static SyllableStructure parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static SyllableStructure parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public SyllableStructureBuilder newBuilderForType() {
    return newBuilder();
  }

  public static SyllableStructureBuilder newBuilder() {
    // Starts from the default instance, which toBuilder turns into a fresh, empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static SyllableStructureBuilder newBuilder(SyllableStructure prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeStructure(prototype);
  }

  @Override
  public SyllableStructureBuilder toBuilder() {
    // Merging the default instance would change nothing, so a plain builder is returned for it.
    return this == DEFAULT_INSTANCE
        ? new SyllableStructureBuilder() : new SyllableStructureBuilder().mergeStructure(this);
  }

  @Override
  protected SyllableStructureBuilder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    SyllableStructureBuilder builder = new SyllableStructureBuilder(parent);
    return builder;
  }

  /**
   * Mutable holder for both fields. Its values are copied into a new message by buildPartial and
   * can be overwritten by merges or parsing.
   */
  public static final class SyllableStructureBuilder extends
      GeneratedMessageV3.Builder<
          SyllableStructureBuilder> implements
      SyllableStructureOrBuilder {

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AtlasProto.structureAccessorTable
          .ensureFieldAccessorsInitialized(
              SyllableStructure.class, SyllableStructureBuilder.class);
    }

    // Construct using com.liulishuo.lq.atlas.SyllableStructure.newBuilder()
    private SyllableStructureBuilder() {
      maybeForceBuilderInitialization();
    }

    private SyllableStructureBuilder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AtlasProto.structureDescriptor;
    }

    @Override
    public SyllableStructure getDefaultInstanceForType() {
      return SyllableStructure.getDefaultInstance();
    }

    @Override
    public SyllableStructure build() {
      SyllableStructure result = buildPartial();
      // Cannot fail for this message since isInitialized always returns true, but build keeps the
      // standard check.
      if (!result.isInitialized()) {
        throw AbstractMessage
            .Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SyllableStructure buildPartial() {
      // Copies field values into a new instance. The string object is shared, which is sound
      // because String and ByteString are immutable.
      SyllableStructure result = new SyllableStructure(this);
      result.structure_ = structure_;
      result.structureCn_ = structureCn_;
      onBuilt();
      return result;
    }

    @Override
    public SyllableStructureBuilder clone() {
      return super.clone();
    }

    @Override
    public SyllableStructureBuilder setField(
        final Descriptors.FieldDescriptor field,
        final Object value) {
      return super.setField(field, value);
    }

    @Override
    public SyllableStructureBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public SyllableStructureBuilder addRepeatedField(
        final Descriptors.FieldDescriptor field,
        final Object value) {
      return super.addRepeatedField(field, value);
    }

    /**
     * Same-type messages take the typed merge path. Other messages fall back to the superclass's
     * reflective merge.
     */
    @Override
    public SyllableStructureBuilder mergeFrom(Message other) {
      if (other instanceof SyllableStructure) {
        return mergeStructure(
            (SyllableStructure) other);
      }
      super.mergeFrom(other);
      return this;
    }

    public SyllableStructureBuilder mergeStructure(SyllableStructure other) {
      // Identity check: merging the default instance is a no-op, which also skips onChanged.
      if (other == SyllableStructure.getDefaultInstance()) {
        return this;
      }
      // Only non-default values overwrite. A merged-in 0 leaves the builder's current number, so
      // merging cannot reset a field to its default.
      if (other.structure_ != 0) {
        setStructureValue(other.getStructureValue());
      }
      if (!other.getStructureCn().isEmpty()) {
        // Copies the stored reference, String or ByteString, without converting it.
        structureCn_ = other.structureCn_;
        onChanged();
      }
      // Unknown fields are merged rather than replaced, so fields from both sides are kept.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final SyllableStructureBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public SyllableStructureBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      SyllableStructure parsedMessage = null;
      try {
        // Parses a complete message first and merges it afterwards. As a result, a parse that
        // fails early leaves the builder untouched except for what finally merges.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Retrieves what the parsing constructor managed to read before the error. The finally
        // block merges it, then the underlying IOException is rethrown.
        parsedMessage = (SyllableStructure) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeStructure(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Raw wire number, so setStructureValue accepts numbers that have no Structure constant.
     */
    private int structure_ = 0;

    /**
     * @param value The enum numeric value on the wire for structure to set.
     * @return This builder for chaining.
     */
    public SyllableStructureBuilder setStructureValue(int value) {
      // Stores any int unchecked and notifies the parent builder, if one is attached, through
      // onChanged.
      structure_ = value;
      onChanged();
      return this;
    }

    /**
     * Like the message field, this may hold a String or a ByteString and is passed to the message
     * as is.
     */
    private Object structureCn_ = "";
  }

  private static final SyllableStructure DEFAULT_INSTANCE;
  private static final Parser<SyllableStructure>
      PARSER;

  static {
    // The shared default instance holds number 0 and the empty string. It is returned by
    // getDefaultInstance and recognized by identity in toBuilder and mergeStructure.
    DEFAULT_INSTANCE = new SyllableStructure();
    PARSER = new AbstractParser<SyllableStructure>() {
          @Override
          public SyllableStructure parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            // Each parse builds a new instance through the stream constructor, which fills in the
            // fields and unknown fields directly.
            return new SyllableStructure(input, extensionRegistry);
          }
        };
  }

  public static SyllableStructure getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<SyllableStructure> parser() {
    return PARSER;
  }

  @Override
  public Parser<SyllableStructure>
      getParserForType() {
    return PARSER;
  }

  @Override
  public SyllableStructure getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
