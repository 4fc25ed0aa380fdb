/*
 * Holds one protocol buffer message with an enum category (field 4), a UTF-8 text field (field 5)
 * and three optional sub-messages for vowel, consonant and consonant-cluster data (fields 6, 7,
 * 8), plus any unknown fields read from the wire. Bytes come in through the static parseFrom
 * overloads, which all go through PARSER into the stream-reading constructor. Bytes go out through
 * writeTo and getSerializedSize, which skip every field still at its default. Instances are made
 * by the nested Builder, whose buildPartial copies its fields into a new message; newBuilder and
 * toBuilder start from DEFAULT_INSTANCE or merge an existing message in.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.Internal;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Implements PhoneticsOrBuilder, as Builder does, so read-only code can take either a finished
 * message or a builder still being filled.
 */
public final class Phonetics extends
    GeneratedMessageV3 implements
    PhoneticsOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use Phonetics.newBuilder() to construct.
  private Phonetics(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the defaults, category 0 (INVALID) and empty text; the three sub-message fields stay
   * null, which the has methods read as unset. DEFAULT_INSTANCE and the parsing constructor both
   * start from this state.
   */
  private Phonetics() {
    category_ = 0;
    categoryCn_ = "";
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new Phonetics();
  }

  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Each tag is the field number shifted left three bits plus the wire type, so 32 is field 4 as a
   * varint and 42, 50, 58 and 66 are fields 5 to 8 as length-delimited data. Any other tag,
   * including a known field number sent with a different wire type (field 4 as length-delimited
   * gives 34), goes to default and is kept in unknownFields.
   */
  private Phonetics(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry throws NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();

    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();

        switch (tag) {
          case 0:
            done = true;
            break;
          // Placing default ahead of the numbered cases does not change matching, because Java
          // tests every case label before falling to default. parseUnknownField returns false on
          // an end-group tag, which also stops the loop.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 32: {
              // The raw number is kept even when it matches no Category constant, so a value such
              // as 9 survives a round trip while getCategory reports UNRECOGNIZED.
              int rawValue = input.readEnum();

            category_ = rawValue;
            break;
          }
          case 42: {
            // The bytes must be valid UTF-8, otherwise InvalidProtocolBufferException is thrown
            // and caught below.
            String s = input.readStringRequireUtf8();

            categoryCn_ = s;
            break;
          }
          case 50: {
              // When field 6 appears twice in one input, the second copy is merged into the first
              // rather than replacing it: the earlier value becomes a builder, the new one is
              // read, and mergeVowel combines them.
              PhoneticsVowel.Builder subBuilder = null;
            if (phoneticsVowel_ != null) {
              subBuilder = phoneticsVowel_.toBuilder();
            }
            phoneticsVowel_ = input.readMessage(PhoneticsVowel.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeVowel(phoneticsVowel_);
              phoneticsVowel_ = subBuilder.buildPartial();
            }

            break;
          }
          case 58: {
              // Same repeat-and-merge handling as field 6, for field 7.
              PhoneticsConsonant.Builder subBuilder = null;
            if (phoneticsConsonant_ != null) {
              subBuilder = phoneticsConsonant_.toBuilder();
            }
            phoneticsConsonant_ = input.readMessage(PhoneticsConsonant.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(phoneticsConsonant_);
              phoneticsConsonant_ = subBuilder.buildPartial();
            }

            break;
          }
          case 66: {
              // Same repeat-and-merge handling as field 6, for field 8.
              PhoneticsConsonantCluster.Builder subBuilder = null;
            if (phoneticsConsonantCluster_ != null) {
              subBuilder = phoneticsConsonantCluster_.toBuilder();
            }
            phoneticsConsonantCluster_ = input.readMessage(PhoneticsConsonantCluster.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFromPhoneticsConsonantCluster(phoneticsConsonantCluster_);
              phoneticsConsonantCluster_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so Builder.mergeFrom can still merge
      // the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so that this constructor throws only
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message has a frozen
      // unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The schema used for reflection; Category.getDescriptor reads enum type 0 from it.
    return AtlasProto.vowelCategoryDescriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Ties the reflective field accessors to this class and its Builder, setting them up on first
    // use.
    return AtlasProto.vowelCategoryAccessorTable
        .ensureFieldAccessorsInitialized(
            Phonetics.class, Phonetics.Builder.class);
  }

  /**
   * Wire numbers 0 to 4 map to named constants. UNRECOGNIZED (-1) stands for any other number read
   * from the wire, and it has no number or descriptor of its own.
   */
  public enum Category
      implements ProtocolMessageEnum {
    /**
     * <code>INVALID = 0;</code>
     */
    INVALID(0),
    /**
     * <code>VOWEL = 1;</code>
     */
    VOWEL(1),
    /**
     * <code>CONSONANT = 2;</code>
     */
    CONSONANT(2),
    /**
     * <code>CONSONANT_CLUSTER = 3;</code>
     */
    CONSONANT_CLUSTER(3),
    /**
     * <code>PHONETICS_CONCEPT = 4;</code>
     */
    PHONETICS_CONCEPT(4),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>INVALID = 0;</code>
     */
    public static final int INVALID_VALUE = 0;
    /**
     * <code>VOWEL = 1;</code>
     */
    public static final int VOWEL_VALUE = 1;
    /**
     * <code>CONSONANT = 2;</code>
     */
    public static final int CONSONANT_VALUE = 2;
    /**
     * <code>CONSONANT_CLUSTER = 3;</code>
     */
    public static final int CONSONANT_CLUSTER_VALUE = 3;
    /**
     * <code>PHONETICS_CONCEPT = 4;</code>
     */
    public static final int PHONETICS_CONCEPT_VALUE = 4;


    public final int getNumber() {
      // UNRECOGNIZED carries no real wire number, so code that must write an unknown value uses
      // the raw int held in the message instead.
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
    public static Category valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Category forNumber(int value) {
      // Any number outside 0 to 4, for example 7, gives null; getCategory turns that null into
      // UNRECOGNIZED.
      switch (value) {
        case 0: return INVALID;
        case 1: return VOWEL;
        case 2: return CONSONANT;
        case 3: return CONSONANT_CLUSTER;
        case 4: return PHONETICS_CONCEPT;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Category>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup used by the protobuf runtime to turn wire numbers into constants; it simply delegates
     * to forNumber.
     */
    private static final Internal.EnumLiteMap<
        Category> internalValueMap =
          new Internal.EnumLiteMap<Category>() {
            public Category findValueByNumber(int number) {
              return Category.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // The constant's ordinal doubles as its index in the descriptor's value list, so INVALID
      // through PHONETICS_CONCEPT must stay declared in the descriptor's order. UNRECOGNIZED,
      // declared last, has already been rejected above.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return Phonetics.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() builds a new array on each call.
     */
    private static final Category[] VALUES = values();

    public static Category valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor from another enum type is refused. Index -1 maps to UNRECOGNIZED, and any
      // other index picks the constant by position, so index 2 gives CONSONANT.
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

    private Category(int value) {
      this.value = value;
    }

  }

  public static final int CATEGORY_FIELD_NUMBER = 4;
  /**
   * Stores the raw wire int rather than the enum, so numbers unknown to Category are preserved.
   */
  private int category_;
  /**
   * @return The enum numeric value on the wire for category.
   */
  public int getCategoryValue() {
    return category_;
  }
  /**
   * @return The category.
   */
  public Category getCategory() {
    // For example, category_ 3 gives CONSONANT_CLUSTER, while 9 makes valueOf return null and the
    // method returns UNRECOGNIZED.
    @SuppressWarnings("deprecation")
    Category result = Category.valueOf(category_);
    return result == null ? Category.UNRECOGNIZED : result;
  }

  public static final int CATEGORY_CN_FIELD_NUMBER = 5;
  /**
   * Holds either a String or a ByteString for the same text. The two getters swap it to the form
   * they just produced, and volatile makes that swap visible across threads.
   */
  private volatile java.lang.Object categoryCn_;
  /**
   * <code>string category_cn = 5;</code>
   * @return The categoryCn.
   */
  public String getCategoryCn() {
    // The first call after parsing decodes the UTF-8 bytes and stores the String, so later calls
    // skip the decoding.
    java.lang.Object ref = categoryCn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      categoryCn_ = s;
      return s;
    }
  }
  /**
   * <code>string category_cn = 5;</code>
   * @return The bytes for categoryCn.
   */
  public ByteString
      getCategoryCnBytes() {
    // The reverse of getCategoryCn: it encodes the String once and caches the bytes, which writeTo
    // and getSerializedSize then reuse.
    java.lang.Object ref = categoryCn_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      categoryCn_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PHONETICS_VOWEL_FIELD_NUMBER = 6;
  private PhoneticsVowel phoneticsVowel_;
  /**
   * @return Whether the phoneticsVowel field is set.
   */
  public boolean hasPhoneticsVowel() {
    // Presence means non-null, so a sub-message set to its own default instance still counts as
    // present and is still written.
    return phoneticsVowel_ != null;
  }
  /**
   * @return The phoneticsVowel.
   */
  public PhoneticsVowel getPhoneticsVowel() {
    // Never returns null; an unset field reads as the default instance. The two getters for fields
    // 7 and 8 below follow the same rule.
    return phoneticsVowel_ == null ? PhoneticsVowel.getDefaultInstance() : phoneticsVowel_;
  }
  public PhoneticsVowelOrBuilder getPhoneticsVowelOrBuilder() {
    return getPhoneticsVowel();
  }

  public static final int PHONETICS_CONSONANT_FIELD_NUMBER = 7;
  private PhoneticsConsonant phoneticsConsonant_;
  /**
   * @return Whether the phoneticsConsonant field is set.
   */
  public boolean hasPhoneticsConsonant() {
    return phoneticsConsonant_ != null;
  }
  /**
   * @return The phoneticsConsonant.
   */
  public PhoneticsConsonant getPhoneticsConsonant() {
    return phoneticsConsonant_ == null ? PhoneticsConsonant.getDefaultInstance() : phoneticsConsonant_;
  }
  public PhoneticsConsonantOrBuilder getPhoneticsConsonantOrBuilder() {
    return getPhoneticsConsonant();
  }

  public static final int PHONETICS_CONSONANT_CLUSTER_FIELD_NUMBER = 8;
  private PhoneticsConsonantCluster phoneticsConsonantCluster_;
  /**
   * @return Whether the phoneticsConsonantCluster field is set.
   */
  public boolean hasPhoneticsConsonantCluster() {
    return phoneticsConsonantCluster_ != null;
  }
  /**
   * @return The phoneticsConsonantCluster.
   */
  public PhoneticsConsonantCluster getPhoneticsConsonantCluster() {
    return phoneticsConsonantCluster_ == null ? PhoneticsConsonantCluster.getDefaultInstance() : phoneticsConsonantCluster_;
  }
  public PhoneticsConsonantClusterOrBuilder getPhoneticsConsonantClusterOrBuilder() {
    return getPhoneticsConsonantCluster();
  }

  /**
   * -1 means not yet computed, 0 false and 1 true. No field is checked below, so the first call
   * stores 1 and every call returns true.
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
    // Fields are written in field-number order and skipped while at their defaults: category 0,
    // empty text and null sub-messages. For example, category 1 alone gives the two bytes 0x20
    // 0x01. Unknown fields are appended last.
    if (category_ != Category.INVALID.getNumber()) {
      output.writeEnum(4, category_);
    }
    // The emptiness test goes through the bytes form, which also caches it, and writeString
    // accepts either form that categoryCn_ may hold.
    if (!getCategoryCnBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, categoryCn_);
    }
    if (phoneticsVowel_ != null) {
      output.writeMessage(6, getPhoneticsVowel());
    }
    if (phoneticsConsonant_ != null) {
      output.writeMessage(7, getPhoneticsConsonant());
    }
    if (phoneticsConsonantCluster_ != null) {
      output.writeMessage(8, getPhoneticsConsonantCluster());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. The skip rules below must match writeTo exactly, so
    // that the size agrees with the bytes written; category 1 alone sizes to 2, one tag byte plus
    // one value byte.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (category_ != Category.INVALID.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, category_);
    }
    if (!getCategoryCnBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, categoryCn_);
    }
    if (phoneticsVowel_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getPhoneticsVowel());
    }
    if (phoneticsConsonant_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getPhoneticsConsonant());
    }
    if (phoneticsConsonantCluster_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, getPhoneticsConsonantCluster());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Messages of another type are handed to the superclass. Category is compared as a raw number,
    // so two unrecognized values with different numbers are unequal, and sub-messages are compared
    // only when both sides have them.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Phonetics)) {
      return super.equals(obj);
    }
    Phonetics other = (Phonetics) obj;

    if (category_ != other.category_) return false;
    if (!getCategoryCn()
        .equals(other.getCategoryCn())) return false;
    if (hasPhoneticsVowel() != other.hasPhoneticsVowel()) return false;
    if (hasPhoneticsVowel()) {
      if (!getPhoneticsVowel()
          .equals(other.getPhoneticsVowel())) return false;
    }
    if (hasPhoneticsConsonant() != other.hasPhoneticsConsonant()) return false;
    if (hasPhoneticsConsonant()) {
      if (!getPhoneticsConsonant()
          .equals(other.getPhoneticsConsonant())) return false;
    }
    if (hasPhoneticsConsonantCluster() != other.hasPhoneticsConsonantCluster()) return false;
    if (hasPhoneticsConsonantCluster()) {
      if (!getPhoneticsConsonantCluster()
          .equals(other.getPhoneticsConsonantCluster())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that happens to equal 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Category and text are always mixed in, and each sub-message only when present, keyed by its
    // field number, which keeps equal messages at equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CATEGORY_FIELD_NUMBER;
    hash = (53 * hash) + category_;
    hash = (37 * hash) + CATEGORY_CN_FIELD_NUMBER;
    hash = (53 * hash) + getCategoryCn().hashCode();
    if (hasPhoneticsVowel()) {
      hash = (37 * hash) + PHONETICS_VOWEL_FIELD_NUMBER;
      hash = (53 * hash) + getPhoneticsVowel().hashCode();
    }
    if (hasPhoneticsConsonant()) {
      hash = (37 * hash) + PHONETICS_CONSONANT_FIELD_NUMBER;
      hash = (53 * hash) + getPhoneticsConsonant().hashCode();
    }
    if (hasPhoneticsConsonantCluster()) {
      hash = (37 * hash) + PHONETICS_CONSONANT_CLUSTER_FIELD_NUMBER;
      hash = (53 * hash) + getPhoneticsConsonantCluster().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The ByteBuffer, ByteString and byte-array forms throw InvalidProtocolBufferException on bad
   * input. The stream forms further down go through parseWithIOException, which rethrows an
   * underlying I/O error as IOException.
   */
  public static Phonetics parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Phonetics parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Phonetics parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Phonetics parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Phonetics parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Phonetics parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Phonetics parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Phonetics parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can share
   * one stream; it returns null when the stream is already at its end.
   */
  public static Phonetics parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Phonetics parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Phonetics parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Phonetics parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on DEFAULT_INSTANCE gives a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Phonetics prototype) {
    // Copies into the new builder only the prototype's fields that differ from their defaults,
    // following the mergeFromPhonetics rules.
    return DEFAULT_INSTANCE.toBuilder().mergeFromPhonetics(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance skips the merge, since merging it would copy nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFromPhonetics(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The builder reports its changes to the parent builder that owns it.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message, holding the same fields in the same raw forms. For each
   * sub-message, buildPartial and the merge methods use the SingleFieldBuilderV3 when it is
   * non-null and the plain value otherwise.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      PhoneticsOrBuilder {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AtlasProto.vowelCategoryAccessorTable
          .ensureFieldAccessorsInitialized(
              Phonetics.class, Phonetics.Builder.class);
    }

    // Construct using com.liulishuo.lq.atlas.Phonetics.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // No nested field builders are created eagerly.
      if (com.liulishuo.relocate.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AtlasProto.vowelCategoryDescriptor;
    }

    @Override
    public Phonetics getDefaultInstanceForType() {
      return Phonetics.getDefaultInstance();
    }

    @Override
    public Phonetics build() {
      Phonetics result = buildPartial();
      // isInitialized always returns true for this message, so build returns the same result as
      // buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Phonetics buildPartial() {
      // Values are copied as they stand: the text in whichever form it holds and the sub-messages
      // by reference. The builder keeps its own values, so it can be changed and built again.
      Phonetics result = new Phonetics(this);
      result.category_ = category_;
      result.categoryCn_ = categoryCn_;
      if (phoneticsVowelBuilder_ == null) {
        result.phoneticsVowel_ = phoneticsVowel_;
      } else {
        result.phoneticsVowel_ = phoneticsVowelBuilder_.build();
      }
      if (phoneticsConsonantBuilder_ == null) {
        result.phoneticsConsonant_ = phoneticsConsonant_;
      } else {
        result.phoneticsConsonant_ = phoneticsConsonantBuilder_.build();
      }
      if (phoneticsConsonantClusterBuilder_ == null) {
        result.phoneticsConsonantCluster_ = phoneticsConsonantCluster_;
      } else {
        result.phoneticsConsonantCluster_ = phoneticsConsonantClusterBuilder_.build();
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
    public Builder mergeFrom(Message other)  {
      // Messages of this type take the field-by-field path; any other message goes to the
      // superclass's reflective merge.
      if (other instanceof Phonetics) {
        return mergeFromPhonetics((Phonetics)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Follows the usual merge rules: scalar fields overwrite only when the other's value is not
     * the default, sub-messages merge recursively, and unknown fields are appended. For example, a
     * builder category of 1 stays 1 if other has 0 and becomes 2 if other has 2.
     */
    public Builder mergeFromPhonetics(Phonetics other) {
      if (other == Phonetics.getDefaultInstance()) return this;
      if (other.category_ != 0) {
        setCategoryValue(other.getCategoryValue());
      }
      if (!other.getCategoryCn().isEmpty()) {
        // Copies the raw field in either form, which avoids a conversion.
        categoryCn_ = other.categoryCn_;
        onChanged();
      }
      if (other.hasPhoneticsVowel()) {
        mergePhoneticsVowel(other.getPhoneticsVowel());
      }
      if (other.hasPhoneticsConsonant()) {
        mergePhoneticsConsonant(other.getPhoneticsConsonant());
      }
      if (other.hasPhoneticsConsonantCluster()) {
        mergePhoneticsConsonantCluster(other.getPhoneticsConsonantCluster());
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
      Phonetics parsedMessage = null;
      try {
        // On failure, the finally block still merges whatever was parsed before the error, and the
        // exception is then rethrown as the underlying IOException when one caused it.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Phonetics) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFromPhonetics(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Raw wire number; setCategoryValue accepts any int, including numbers with no Category
     * constant, and writeTo emits it as given.
     */
    private int category_ = 0;
    /**
     * @param value The enum numeric value on the wire for category to set.
     * @return This builder for chaining.
     */
    public Builder setCategoryValue(int value) {
      category_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts empty and, like the message field, may hold either a String or a ByteString.
     */
    private Object categoryCn_ = "";

    private PhoneticsVowel phoneticsVowel_;
    private SingleFieldBuilderV3<
        PhoneticsVowel, PhoneticsVowel.Builder, PhoneticsVowelOrBuilder> phoneticsVowelBuilder_;
    /**
     * With no current value the given one is stored as is; otherwise a new value is built from the
     * current one merged with the given one. When a field builder exists, the merge is delegated
     * to it.
     */
    public Builder mergePhoneticsVowel(PhoneticsVowel value) {
      if (phoneticsVowelBuilder_ == null) {
        if (phoneticsVowel_ != null) {
          phoneticsVowel_ =
            PhoneticsVowel.newBuilder(phoneticsVowel_).mergeVowel(value).buildPartial();
        } else {
          phoneticsVowel_ = value;
        }
        onChanged();
      } else {
        phoneticsVowelBuilder_.mergeFrom(value);
      }

      return this;
    }

    private PhoneticsConsonant phoneticsConsonant_;
    private SingleFieldBuilderV3<
        PhoneticsConsonant, PhoneticsConsonant.Builder, PhoneticsConsonantOrBuilder> phoneticsConsonantBuilder_;
    /**
     * Same three-way merge as mergePhoneticsVowel, for field 7.
     */
    public Builder mergePhoneticsConsonant(PhoneticsConsonant value) {
      if (phoneticsConsonantBuilder_ == null) {
        if (phoneticsConsonant_ != null) {
          phoneticsConsonant_ =
            PhoneticsConsonant.newBuilder(phoneticsConsonant_).mergeFrom(value).buildPartial();
        } else {
          phoneticsConsonant_ = value;
        }
        onChanged();
      } else {
        phoneticsConsonantBuilder_.mergeFrom(value);
      }

      return this;
    }

    private PhoneticsConsonantCluster phoneticsConsonantCluster_;
    private SingleFieldBuilderV3<
        PhoneticsConsonantCluster, PhoneticsConsonantCluster.Builder, PhoneticsConsonantClusterOrBuilder> phoneticsConsonantClusterBuilder_;
    /**
     * Same three-way merge as mergePhoneticsVowel, for field 8.
     */
    public Builder mergePhoneticsConsonantCluster(PhoneticsConsonantCluster value) {
      if (phoneticsConsonantClusterBuilder_ == null) {
        if (phoneticsConsonantCluster_ != null) {
          phoneticsConsonantCluster_ =
            PhoneticsConsonantCluster.newBuilder(phoneticsConsonantCluster_).mergeFromPhoneticsConsonantCluster(value).buildPartial();
        } else {
          phoneticsConsonantCluster_ = value;
        }
        onChanged();
      } else {
        phoneticsConsonantClusterBuilder_.mergeFrom(value);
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

  /**
   * Built once in the static initializer with every field at its default. toBuilder and
   * mergeFromPhonetics check against it by identity to skip useless work.
   */
  private static final Phonetics DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Phonetics();
  }

  public static Phonetics getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Phonetics>
      PARSER = new AbstractParser<Phonetics>() {
    @Override
    public Phonetics parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Phonetics(input, extensionRegistry);
    }
  };

  public static Parser<Phonetics> parser() {
    return PARSER;
  }

  @Override
  public Parser<Phonetics> getParserForType() {
    return PARSER;
  }

  @Override
  public Phonetics getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
