/*
 * Defines an immutable protocol-buffer message holding an optional Syllable, Stress and StressRule
 * sub-message, a Category enum stored as its raw wire number, and a string label, plus its mutable
 * Builder and a shared parser. Bytes come in through the static parseFrom overloads, which all go
 * to PARSER, whose parsePartialFrom runs the private stream constructor that reads tags until the
 * end of the input. Builders start from the shared default instance, are filled by
 * setCategoryValue and the merge methods, and are turned into messages by buildPartial. writeTo
 * and getSerializedSize must skip and order fields identically, and the size, hash and initialized
 * flag are cached on the immutable instance.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.Internal;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class SyllableStress extends
    com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
    SyllableStressOrBuilder {
private static final long serialVersionUID = 0L;
  // Use SyllableStress.newBuilder() to construct.
  private SyllableStress(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves every field at its wire default: category 0 (INVALID), an empty label and null
   * sub-messages, which the has-methods report as unset; the shared default instance is built this
   * way.
   */
  private SyllableStress() {
    category_ = 0;
    categoryCn_ = "";
  }

  /**
   * Called by the base class when it needs a fresh empty instance; it returns a new object rather
   * than the shared default.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new SyllableStress();
  }

  @Override
  public final com.liulishuo.relocate.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor used only by PARSER; it starts from the defaults set by the no-argument
   * constructor and overwrites the fields that appear on the wire, rejecting a null registry
   * before reading anything.
   */
  private SyllableStress(
      CodedInputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        com.liulishuo.relocate.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits plus the wire type, so field 2 as
        // length-delimited (type 2) is 2*8+2 = 18 and category as a varint is 4*8+0 = 32; readTag
        // returns 0 at end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // When the same sub-message field appears twice, the second copy is merged into the
          // first instead of replacing it, so fields set only in the earlier copy survive.
          case 18: {
            Syllable.Builder subBuilder = null;
            if (syllable_ != null) {
              subBuilder = syllable_.toBuilder();
            }
            syllable_ = input.readMessage(Syllable.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(syllable_);
              syllable_ = subBuilder.buildPartial();
            }

            break;
          }
          case 26: {
            Stress.Builder subBuilder = null;
            if (stress_ != null) {
              subBuilder = stress_.toBuilder();
            }
            stress_ = input.readMessage(Stress.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeStress(stress_);
              stress_ = subBuilder.buildPartial();
            }

            break;
          }
          case 32: {
            // The raw number is stored without checking it against Category, so an unknown value
            // such as 9 is kept; getCategory then reports UNRECOGNIZED while getCategoryValue
            // still returns 9.
            int rawValue = input.readEnum();

            category_ = rawValue;
            break;
          }
          case 42: {
            // Fails the parse with an exception if the bytes are not valid UTF-8.
            String s = input.readStringRequireUtf8();

            categoryCn_ = s;
            break;
          }
          case 50: {
            StressRule.Builder subBuilder = null;
            if (stressRule_ != null) {
              subBuilder = stressRule_.toBuilder();
            }
            stressRule_ = input.readMessage(StressRule.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeRule(stressRule_);
              stressRule_ = subBuilder.buildPartial();
            }

            break;
          }
          // Any other tag, including fields this class does not declare, is kept in the
          // unknown-field set so writeTo emits it back unchanged; a false return ends the loop.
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
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the message descriptor held by AtlasProto; Category.getDescriptor reads its first enum
   * type from it.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return AtlasProto.syllableStressDescriptor;
  }

  /**
   * Lazily readies the reflection accessors that map descriptor fields to this class and its
   * Builder before returning them.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AtlasProto.syllableStressAccessorTable
        .ensureFieldAccessorsInitialized(
            SyllableStress.class, Builder.class);
  }

  /**
   * Enum for field 4; UNRECOGNIZED (-1) is not a wire value and stands for any stored number
   * outside 0 to 5.
   */
  public enum Category
      implements com.liulishuo.relocate.protobuf.ProtocolMessageEnum {
    /**
     * <code>INVALID = 0;</code>
     */
    INVALID(0),
    /**
     * <code>SYLLABLE = 1;</code>
     */
    SYLLABLE(1),
    /**
     * <code>STRESS = 2;</code>
     */
    STRESS(2),
    /**
     * <code>STRESS_RULE = 3;</code>
     */
    STRESS_RULE(3),
    /**
     * <code>SYLLABLE_CONCEPT = 4;</code>
     */
    SYLLABLE_CONCEPT(4),
    /**
     * <code>STRESS_CONCEPT = 5;</code>
     */
    STRESS_CONCEPT(5),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>INVALID = 0;</code>
     */
    public static final int INVALID_VALUE = 0;
    /**
     * <code>SYLLABLE = 1;</code>
     */
    public static final int SYLLABLE_VALUE = 1;
    /**
     * <code>STRESS = 2;</code>
     */
    public static final int STRESS_VALUE = 2;
    /**
     * <code>STRESS_RULE = 3;</code>
     */
    public static final int STRESS_RULE_VALUE = 3;
    /**
     * <code>SYLLABLE_CONCEPT = 4;</code>
     */
    public static final int SYLLABLE_CONCEPT_VALUE = 4;
    /**
     * <code>STRESS_CONCEPT = 5;</code>
     */
    public static final int STRESS_CONCEPT_VALUE = 5;


    /**
     * Refuses UNRECOGNIZED because -1 would not round-trip through the wire format.
     */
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
    public static Category valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Category forNumber(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return SYLLABLE;
        case 2: return STRESS;
        case 3: return STRESS_RULE;
        case 4: return SYLLABLE_CONCEPT;
        case 5: return STRESS_CONCEPT;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Category>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup table handed to the protobuf runtime; it simply delegates to forNumber.
     */
    private static final Internal.EnumLiteMap<
        Category> internalValueMap =
          new Internal.EnumLiteMap<Category>() {
            public Category findValueByNumber(int number) {
              return Category.forNumber(number);
            }
          };

    /**
     * Indexes the descriptor's values by ordinal, which relies on the constants being declared in
     * the same order as in the descriptor, with UNRECOGNIZED last.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return SyllableStress.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached copy of values(), since values() allocates a new array on every call.
     */
    private static final Category[] VALUES = values();

    /**
     * Index -1 maps to UNRECOGNIZED; other indices pick from VALUES by declaration order, so index
     * 2 gives STRESS.
     */
    public static Category valueOf(
        Descriptors.EnumValueDescriptor desc) {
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

  /**
   * Sub-message field 2; null means unset, and getSyllable then returns the Syllable default
   * instance rather than null.
   */
  public static final int SYLLABLE_FIELD_NUMBER = 2;
  private Syllable syllable_;
  /**
   * @return Whether the syllable field is set.
   */
  public boolean hasSyllable() {
    return syllable_ != null;
  }
  /**
   * @return The syllable.
   */
  public Syllable getSyllable() {
    return syllable_ == null ? Syllable.getDefaultInstance() : syllable_;
  }
  /**
   * Returns the message itself, since this immutable class holds no nested builders.
   */
  public SyllableOrBuilder getSyllableOrBuilder() {
    return getSyllable();
  }

  public static final int STRESS_FIELD_NUMBER = 3;
  private Stress stress_;
  /**
   * @return Whether the stress field is set.
   */
  public boolean hasStress() {
    return stress_ != null;
  }
  /**
   * @return The stress.
   */
  public Stress getStress() {
    return stress_ == null ? Stress.getDefaultInstance() : stress_;
  }
  public StressOrBuilder getStressOrBuilder() {
    return getStress();
  }

  public static final int CATEGORY_FIELD_NUMBER = 4;
  /**
   * Raw wire number for field 4, which may lie outside the enum's range.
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
    @SuppressWarnings("deprecation")
    Category result = Category.valueOf(category_);
    return result == null ? Category.UNRECOGNIZED : result;
  }

  public static final int CATEGORY_CN_FIELD_NUMBER = 5;
  /**
   * Holds either a String or a ByteString; the getters convert between them on demand and cache
   * the converted form, and volatile makes the swapped reference visible to other threads.
   */
  private volatile Object categoryCn_;
  /**
   * <code>string category_cn = 5;</code>
   * @return The categoryCn.
   */
  public String getCategoryCn() {
    // A ByteString is decoded once and the resulting String replaces it, so later calls return the
    // cached string.
    Object ref = categoryCn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.liulishuo.relocate.protobuf.ByteString bs =
          (com.liulishuo.relocate.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      categoryCn_ = s;
      return s;
    }
  }
  /**
   * <code>string category_cn = 5;</code>
   * @return The bytes for categoryCn.
   */
  public com.liulishuo.relocate.protobuf.ByteString
      getCategoryCnBytes() {
    // The reverse direction: a String is encoded to UTF-8 once and the bytes are cached, so the
    // emptiness checks in writeTo and getSerializedSize do not re-encode each time.
    Object ref = categoryCn_;
    if (ref instanceof String) {
      com.liulishuo.relocate.protobuf.ByteString b = 
          com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      categoryCn_ = b;
      return b;
    } else {
      return (com.liulishuo.relocate.protobuf.ByteString) ref;
    }
  }

  public static final int STRESS_RULE_FIELD_NUMBER = 6;
  private StressRule stressRule_;
  /**
   * @return Whether the stressRule field is set.
   */
  public boolean hasStressRule() {
    return stressRule_ != null;
  }
  /**
   * @return The stressRule.
   */
  public StressRule getStressRule() {
    return stressRule_ == null ? StressRule.getDefaultInstance() : stressRule_;
  }
  public StressRuleOrBuilder getStressRuleOrBuilder() {
    return getStressRule();
  }

  /**
   * Cache with -1 for not yet computed, 1 for true and 0 for false; this message declares no
   * required fields, so the check stores 1 and succeeds.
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

  /**
   * Writes present sub-messages and non-default scalars in field-number order 2 to 6, then the
   * unknown fields; a category of 0 or an empty label is left out, so it reads back as the
   * default.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (syllable_ != null) {
      output.writeMessage(2, getSyllable());
    }
    if (stress_ != null) {
      output.writeMessage(3, getStress());
    }
    if (category_ != Category.INVALID.getNumber()) {
      output.writeEnum(4, category_);
    }
    if (!getCategoryCnBytes().isEmpty()) {
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.writeString(output, 5, categoryCn_);
    }
    if (stressRule_ != null) {
      output.writeMessage(6, getStressRule());
    }
    unknownFields.writeTo(output);
  }

  /**
   * Must skip exactly the same fields as writeTo, or length prefixes computed from it would not
   * match the written bytes. Example: with only category STRESS set, the size is one tag byte plus
   * one varint byte, 2 in total. The result is cached in memoizedSize, where -1 means not
   * computed.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (syllable_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getSyllable());
    }
    if (stress_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getStress());
    }
    if (category_ != Category.INVALID.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, category_);
    }
    if (!getCategoryCnBytes().isEmpty()) {
      size += com.liulishuo.relocate.protobuf.GeneratedMessageV3.computeStringSize(5, categoryCn_);
    }
    if (stressRule_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getStressRule());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares category as a raw number, so two different unrecognized values are unequal, and
   * compares sub-messages only when both sides have them set; an unset field and a field set to
   * its default instance count as different. Objects of other types go to the base class
   * comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof SyllableStress)) {
      return super.equals(obj);
    }
    SyllableStress other = (SyllableStress) obj;

    if (category_ != other.category_) return false;
    if (!getCategoryCn()
        .equals(other.getCategoryCn())) return false;
    if (hasSyllable() != other.hasSyllable()) return false;
    if (hasSyllable()) {
      if (!getSyllable()
          .equals(other.getSyllable())) return false;
    }
    if (hasStress() != other.hasStress()) return false;
    if (hasStress()) {
      if (!getStress()
          .equals(other.getStress())) return false;
    }
    if (hasStressRule() != other.hasStressRule()) return false;
    if (hasStressRule()) {
      if (!getStressRule()
          .equals(other.getStressRule())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes each field number and value with the multipliers 37 and 53 so equal messages hash alike;
   * sub-messages contribute only when present, matching equals. A hash that works out to 0 looks
   * uncached and is recomputed on each call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CATEGORY_FIELD_NUMBER;
    hash = (53 * hash) + category_;
    hash = (37 * hash) + CATEGORY_CN_FIELD_NUMBER;
    hash = (53 * hash) + getCategoryCn().hashCode();
    if (hasSyllable()) {
      hash = (37 * hash) + SYLLABLE_FIELD_NUMBER;
      hash = (53 * hash) + getSyllable().hashCode();
    }
    if (hasStress()) {
      hash = (37 * hash) + STRESS_FIELD_NUMBER;
      hash = (53 * hash) + getStress().hashCode();
    }
    if (hasStressRule()) {
      hash = (37 * hash) + STRESS_RULE_FIELD_NUMBER;
      hash = (53 * hash) + getStressRule().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each overload hands its input to PARSER; the ByteBuffer, ByteString and byte-array forms throw
   * InvalidProtocolBufferException on malformed data.
   */
  public static SyllableStress parseFrom(
      java.nio.ByteBuffer data)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyllableStress parseFrom(
      java.nio.ByteBuffer data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SyllableStress parseFrom(
      com.liulishuo.relocate.protobuf.ByteString data)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyllableStress parseFrom(
      com.liulishuo.relocate.protobuf.ByteString data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SyllableStress parseFrom(byte[] data)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyllableStress parseFrom(
      byte[] data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream forms go through parseWithIOException, which reports plain I/O failures as IOException
   * rather than wrapping them.
   */
  public static SyllableStress parseFrom(InputStream input)
      throws IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SyllableStress parseFrom(
      InputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can be
   * read one after another from a single stream.
   */
  public static SyllableStress parseDelimitedFrom(InputStream input)
      throws IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SyllableStress parseDelimitedFrom(
      InputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SyllableStress parseFrom(
      CodedInputStream input)
      throws IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SyllableStress parseFrom(
      CodedInputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public SyllableStress.Builder newBuilderForType() { return newBuilder(); }
  /**
   * Because toBuilder on the default instance takes its first branch, this yields an empty
   * Builder.
   */
  public static Builder newBuilder() {
    return defaultInstance.toBuilder();
  }
  public static Builder newBuilder(SyllableStress prototype) {
    return defaultInstance.toBuilder().mergeFromStress(prototype);
  }
  /**
   * Copying from the default instance is skipped since it has nothing to merge.
   */
  @Override
  public SyllableStress.Builder toBuilder() {
    return this == defaultInstance
        ? new Builder() : new Builder().mergeFromStress(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart holding the same fields; each sub-message is kept either as a plain value
   * or, when its field builder is non-null, in that builder, and buildPartial reads whichever is
   * in use.
   */
  public static final class Builder extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
      SyllableStressOrBuilder {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AtlasProto.syllableStressAccessorTable
          .ensureFieldAccessorsInitialized(
              SyllableStress.class, Builder.class);
    }
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.liulishuo.relocate.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AtlasProto.syllableStressDescriptor;
    }

    @Override
    public SyllableStress getDefaultInstanceForType() {
      return SyllableStress.getDefaultInstance();
    }

    /**
     * Adds the initialization check to buildPartial; since isInitialized succeeds for this
     * message, both return the same result.
     */
    @Override
    public SyllableStress build() {
      SyllableStress result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SyllableStress buildPartial() {
      // The label object is copied as is, String or ByteString, and shared between builder and
      // message.
      SyllableStress result = new SyllableStress(this);
      result.category_ = category;
      result.categoryCn_ = categoryCn;
      if (syllableBuilder == null) {
        result.syllable_ = syllable;
      } else {
        result.syllable_ = syllableBuilder.build();
      }
      if (stressBuilder == null) {
        result.stress_ = stress;
      } else {
        result.stress_ = stressBuilder.build();
      }
      if (stressRuleBuilder == null) {
        result.stressRule_ = stressRule;
      } else {
        result.stressRule_ = stressRuleBuilder.build();
      }
      // Notifies the base class that a message was produced from this builder's current state.
      onBuilt();
      return result;
    }

    @Override
    public SyllableStress.Builder clone() {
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
    /**
     * Takes the typed path for SyllableStress and falls back to the descriptor-driven merge for
     * any other message type.
     */
    @Override
    public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
      if (other instanceof SyllableStress) {
        return mergeFromStress((SyllableStress)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * The builder keeps its value unless other holds a non-default one: a category of 0 or an
     * empty label never overwrites, so a merge cannot clear a field. Sub-messages are merged field
     * by field rather than replaced, and unknown fields are appended. The identity check against
     * the default instance makes merging it a no-op.
     */
    public Builder mergeFromStress(SyllableStress other) {
      if (other == SyllableStress.getDefaultInstance()) return this;
      if (other.category_ != 0) {
        setCategoryValue(other.getCategoryValue());
      }
      if (!other.getCategoryCn().isEmpty()) {
        categoryCn = other.categoryCn_;
        onChanged();
      }
      if (other.hasSyllable()) {
        mergeSyllable(other.getSyllable());
      }
      if (other.hasStress()) {
        mergeStress(other.getStress());
      }
      if (other.hasStressRule()) {
        mergeStressRule(other.getStressRule());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * If parsing fails midway, the finally block still merges whatever the unfinished message
     * holds before the unwrapped exception propagates, so the builder keeps the fields read before
     * the error.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      SyllableStress parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (SyllableStress) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFromStress(parsedMessage);
        }
      }
      return this;
    }

    private Syllable syllable;
    private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
        Syllable, Syllable.Builder, SyllableOrBuilder> syllableBuilder;
    /**
     * With no current value the argument is stored as is; otherwise a new Syllable is built from
     * the current one with value merged over it, so fields that value leaves unset keep their old
     * contents.
     */
    public Builder mergeSyllable(Syllable value) {
      if (syllableBuilder == null) {
        if (syllable != null) {
          syllable =
            Syllable.newBuilder(syllable).mergeFrom(value).buildPartial();
        } else {
          syllable = value;
        }
        onChanged();
      } else {
        syllableBuilder.mergeFrom(value);
      }

      return this;
    }

    private Stress stress;
    private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
        Stress, Stress.Builder, StressOrBuilder> stressBuilder;
    /**
     * Same rule as mergeSyllable, applied to the Stress field.
     */
    public Builder mergeStress(Stress value) {
      if (stressBuilder == null) {
        if (stress != null) {
          stress =
            Stress.newBuilder(stress).mergeStress(value).buildPartial();
        } else {
          stress = value;
        }
        onChanged();
      } else {
        stressBuilder.mergeFrom(value);
      }

      return this;
    }

    private int category = 0;
    /**
     * @param value The enum numeric value on the wire for category to set.
     * @return This builder for chaining.
     */
    public Builder setCategoryValue(int value) {
      
      // Accepts any int without checking it against Category; an out-of-range number is written as
      // is and read back as UNRECOGNIZED.
      category = value;
      onChanged();
      return this;
    }

    /**
     * Label held as String or ByteString, like the message's categoryCn_; it starts empty so an
     * untouched builder writes no field 5.
     */
    private Object categoryCn = "";

    private StressRule stressRule;
    private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
        StressRule, StressRule.Builder, StressRuleOrBuilder> stressRuleBuilder;
    /**
     * Same merge rule as mergeSyllable, applied to field 6.
     */
    public Builder mergeStressRule(StressRule value) {
      if (stressRuleBuilder == null) {
        if (stressRule != null) {
          stressRule =
            StressRule.newBuilder(stressRule).mergeRule(value).buildPartial();
        } else {
          stressRule = value;
        }
        onChanged();
      } else {
        stressRuleBuilder.mergeFrom(value);
      }

      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared empty message with every field unset or zero; newBuilder, toBuilder and mergeFromStress
   * start from or compare against this single instance.
   */
  private static final SyllableStress defaultInstance =
      new SyllableStress();
  @Override
  public SyllableStress getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static SyllableStress getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Parses without the initialization check that build performs; every parseFrom overload and
   * Builder.mergeFrom go through it.
   */
  private static final com.liulishuo.relocate.protobuf.Parser<SyllableStress>
      PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<SyllableStress>() {
    @Override
    public SyllableStress parsePartialFrom(
        CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return new SyllableStress(input, extensionRegistry);
    }
  };

  public static com.liulishuo.relocate.protobuf.Parser<SyllableStress> parser() {
    return PARSER;
  }

  @Override
  public com.liulishuo.relocate.protobuf.Parser<SyllableStress> getParserForType() {
    return PARSER;
  }

}
