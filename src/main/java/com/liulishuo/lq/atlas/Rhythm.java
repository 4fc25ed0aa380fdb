/*
 * Defines Rhythm, an immutable protobuf message with an enum category, a string category_cn and
 * five optional sub-messages: stress, weak form, contraction, sentence stress and prominence.
 * Bytes come in through PARSER, which runs the private stream constructor to decode tags one at a
 * time into the fields. writeTo and getSerializedSize walk the same fields in field-number order
 * and skip any that hold their default. The nested Builder gathers values and merges, and
 * buildPartial copies them into a new Rhythm. Size and hash code are memoized on the instance
 * because it is not changed after construction.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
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

/**
 * Fields stay unchanged once construction finishes, so serialized size and hash code can be cached
 * in the inherited memo fields.
 */
public final class Rhythm extends
    GeneratedMessageV3 implements
    RhythmOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Rhythm.newBuilder() to construct.
  private Rhythm(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults: category 0 (INVALID) and an empty string, with every sub-message
   * left null to mean unset. DEFAULT_INSTANCE is built with this constructor, and the parsing
   * constructor calls it first.
   */
  private Rhythm() {
    category_ = 0;
    categoryCn_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new Rhythm();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes one message from the stream. It loops on readTag until the tag is 0 (end of input) or
   * until parseUnknownField reports an end-group tag. A field seen more than once is handled by
   * wire rules: a later scalar replaces an earlier one, and a later sub-message is merged into the
   * earlier one.
   */
  private Rhythm(
      com.liulishuo.relocate.protobuf.CodedInputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type. Tag 18 is field 2
        // with type 2 (length-delimited), and tag 40 is field 5 with type 0 (varint).
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 18 is field 2 (stress). If stress already appeared earlier in the input, the new
          // copy is merged into a builder of the old one instead of replacing it.
          case 18: {
            Stress.Builder subBuilder = null;
            if (stress_ != null) {
              subBuilder = stress_.toBuilder();
            }
            // readMessage reads a length prefix and then parses exactly that many bytes with the
            // Stress parser.
            stress_ = input.readMessage(Stress.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(stress_);
              stress_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tags 26, 34, 58 and 66 are fields 3, 4, 7 and 8, each length-delimited. They follow
          // the same merge-on-repeat pattern as stress.
          case 26: {
            WeakForm.Builder subBuilder = null;
            if (weakForm_ != null) {
              subBuilder = weakForm_.toBuilder();
            }
            weakForm_ = input.readMessage(WeakForm.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(weakForm_);
              weakForm_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            Contraction.Builder subBuilder = null;
            if (contraction_ != null) {
              subBuilder = contraction_.toBuilder();
            }
            contraction_ = input.readMessage(Contraction.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(contraction_);
              contraction_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 40 is field 5 as a varint. The raw number is stored even when Category has no
          // entry for it, so an unknown value such as 9 survives a parse and re-serialize round
          // trip.
          case 40: {
            int rawValue = input.readEnum();

            category_ = rawValue;
            break;
          }
          case 50: {
            // Rejects bytes that are not valid UTF-8 by throwing InvalidProtocolBufferException,
            // which stops the parse.
            String s = input.readStringRequireUtf8();

            categoryCn_ = s;
            break;
          }
          case 58: {
            SentenceStress.Builder subBuilder = null;
            if (sentenceStress_ != null) {
              subBuilder = sentenceStress_.toBuilder();
            }
            sentenceStress_ = input.readMessage(SentenceStress.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(sentenceStress_);
              sentenceStress_ = subBuilder.buildPartial();
            }

            break;
          }
          case 66: {
            Prominence.Builder subBuilder = null;
            if (prominence_ != null) {
              subBuilder = prominence_.toBuilder();
            }
            prominence_ = input.readMessage(Prominence.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(prominence_);
              prominence_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tags not listed above are kept in unknownFields, so writeTo emits them again. A false
          // return means an end-group tag was read, and that ends this message.
          default: {
            if (!parseUnknownField(input, unknownFields,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so that Builder.mergeFrom can recover
      // the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so callers see a single exception type, still carrying the
      // partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so the partial message attached to an exception also has
      // its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * The Category enum descriptor is taken from this descriptor's first enum type, and the
   * reflection accessor table below is set up against it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return com.liulishuo.lq.atlas.AtlasProto.weakFormDescriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds reflective accessors to Rhythm and Builder. Generic
    // setField and getField calls go through this table.
    return com.liulishuo.lq.atlas.AtlasProto.weakFormAccessorTable
        .ensureFieldAccessorsInitialized(
            Rhythm.class, Builder.class);
  }

  /**
   * Wire values 0 to 8 are the known categories. INVALID (0) is the default and is never written
   * to the wire. UNRECOGNIZED stands for any number read from the wire that has no entry here.
   */
  public enum Category
      implements ProtocolMessageEnum {
    /**
     * <code>INVALID = 0;</code>
     */
    INVALID(0),
    /**
     * <code>WORD_STRESS = 1;</code>
     */
    WORD_STRESS(1),
    /**
     * <code>WEAK_FORM = 2;</code>
     */
    WEAK_FORM(2),
    /**
     * <code>CONTRACTION = 3;</code>
     */
    CONTRACTION(3),
    /**
     * <code>SENTENCE_STRESS = 4;</code>
     */
    SENTENCE_STRESS(4),
    /**
     * <code>PROMINENCE = 5;</code>
     */
    PROMINENCE(5),
    /**
     * <code>RHYTHM_CONCEPT = 6;</code>
     */
    RHYTHM_CONCEPT(6),
    /**
     * <code>STRESS_CONCEPT = 7;</code>
     */
    STRESS_CONCEPT(7),
    /**
     * <code>THOUGHT_GROUP_AND_PAUSE = 8;</code>
     */
    THOUGHT_GROUP_AND_PAUSE(8),
    /**
     * UNRECOGNIZED has no wire number of its own. The -1 is only a placeholder that getNumber
     * refuses to return.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>INVALID = 0;</code>
     */
    public static final int INVALID_VALUE = 0;
    /**
     * <code>WORD_STRESS = 1;</code>
     */
    public static final int WORD_STRESS_VALUE = 1;
    /**
     * <code>WEAK_FORM = 2;</code>
     */
    public static final int WEAK_FORM_VALUE = 2;
    /**
     * <code>CONTRACTION = 3;</code>
     */
    public static final int CONTRACTION_VALUE = 3;
    /**
     * <code>SENTENCE_STRESS = 4;</code>
     */
    public static final int SENTENCE_STRESS_VALUE = 4;
    /**
     * <code>PROMINENCE = 5;</code>
     */
    public static final int PROMINENCE_VALUE = 5;
    /**
     * <code>RHYTHM_CONCEPT = 6;</code>
     */
    public static final int RHYTHM_CONCEPT_VALUE = 6;
    /**
     * <code>STRESS_CONCEPT = 7;</code>
     */
    public static final int STRESS_CONCEPT_VALUE = 7;
    /**
     * <code>THOUGHT_GROUP_AND_PAUSE = 8;</code>
     */
    public static final int THOUGHT_GROUP_AND_PAUSE_VALUE = 8;


    @Override
    public final int getNumber() {
      // Throws instead of returning -1, so a placeholder value can never be serialized as if it
      // were a real number.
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
      // Returns null for numbers outside 0 to 8, for example 9 or -1. getCategory turns that null
      // into UNRECOGNIZED.
      switch (value) {
        case 0: return INVALID;
        case 1: return WORD_STRESS;
        case 2: return WEAK_FORM;
        case 3: return CONTRACTION;
        case 4: return SENTENCE_STRESS;
        case 5: return PROMINENCE;
        case 6: return RHYTHM_CONCEPT;
        case 7: return STRESS_CONCEPT;
        case 8: return THOUGHT_GROUP_AND_PAUSE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Category>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets generic protobuf code map a wire number to a constant without knowing this enum type.
     */
    private static final Internal.EnumLiteMap<
        Category> internalValueMap =
          new Internal.EnumLiteMap<Category>() {
            @Override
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
      // Relies on the declaration order of the constants matching the order of values in the
      // descriptor. UNRECOGNIZED is declared last and is excluded by the check above, so ordinals
      // 0 to 8 line up with the descriptor entries.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return Rhythm.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a fresh array on every call.
     */
    private static final Category[] VALUES = values();

    /**
     * Reverse of getValueDescriptor. The descriptor's index selects the constant by declaration
     * order, so index 4 gives SENTENCE_STRESS.
     */
    public static Category valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor that belongs to a different enum type is rejected instead of being indexed
      // into VALUES.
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
   * The field numbers here match the tags decoded in the parsing constructor, so
   * STRESS_FIELD_NUMBER 2 gives tag 18.
   */
  public static final int STRESS_FIELD_NUMBER = 2;
  /**
   * Null means unset. getStress substitutes the default instance so callers never receive null,
   * and hasStress is the only way to tell unset apart from set-but-empty.
   */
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

  public static final int WEAK_FORM_FIELD_NUMBER = 3;
  private WeakForm weakForm_;
  /**
   * @return Whether the weakForm field is set.
   */
  public boolean hasWeakForm() {
    return weakForm_ != null;
  }
  /**
   * @return The weakForm.
   */
  public WeakForm getWeakForm() {
    return weakForm_ == null ? WeakForm.getDefaultInstance() : weakForm_;
  }
  public WeakFormOrBuilder getWeakFormOrBuilder() {
    return getWeakForm();
  }

  public static final int CONTRACTION_FIELD_NUMBER = 4;
  private Contraction contraction_;
  /**
   * @return Whether the contraction field is set.
   */
  public boolean hasContraction() {
    return contraction_ != null;
  }
  /**
   * @return The contraction.
   */
  public Contraction getContraction() {
    return contraction_ == null ? Contraction.getDefaultInstance() : contraction_;
  }
  public ContractionOrBuilder getContractionOrBuilder() {
    return getContraction();
  }

  public static final int CATEGORY_FIELD_NUMBER = 5;
  /**
   * Holds the raw wire number, not the enum, so unknown values are kept.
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
    // Worked case: if category_ is 9, the lookup returns null and this method returns
    // UNRECOGNIZED, while getCategoryValue still returns 9.
    Category result = Category.valueOf(category_);
    return result == null ? Category.UNRECOGNIZED : result;
  }

  public static final int CATEGORY_CN_FIELD_NUMBER = 6;
  /**
   * Holds either a String or a ByteString, whichever was last needed. Each getter converts on
   * demand and caches the result. The field is volatile so a cached conversion written by one
   * thread is seen whole by others.
   */
  private volatile Object categoryCn_;
  /**
   * <code>string category_cn = 6;</code>
   * @return The categoryCn.
   */
  public String getCategoryCn() {
    Object ref = categoryCn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // The decoded String replaces the bytes, so later calls skip decoding.
      String s = bs.toStringUtf8();
      categoryCn_ = s;
      return s;
    }
  }
  /**
   * <code>string category_cn = 6;</code>
   * @return The bytes for categoryCn.
   */
  public ByteString
      getCategoryCnBytes() {
    Object ref = categoryCn_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes, so writeTo and getSerializedSize, which both call this
      // getter, do not encode the string again.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      categoryCn_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SENTENCE_STRESS_FIELD_NUMBER = 7;
  private SentenceStress sentenceStress_;
  /**
   * @return Whether the sentenceStress field is set.
   */
  public boolean hasSentenceStress() {
    return sentenceStress_ != null;
  }
  /**
   * @return The sentenceStress.
   */
  public SentenceStress getSentenceStress() {
    return sentenceStress_ == null ? SentenceStress.getDefaultInstance() : sentenceStress_;
  }
  public SentenceStressOrBuilder getSentenceStressOrBuilder() {
    return getSentenceStress();
  }

  public static final int PROMINENCE_FIELD_NUMBER = 8;
  private Prominence prominence_;
  /**
   * @return Whether the prominence field is set.
   */
  public boolean hasProminence() {
    return prominence_ != null;
  }
  /**
   * @return The prominence.
   */
  public Prominence getProminence() {
    return prominence_ == null ? Prominence.getDefaultInstance() : prominence_;
  }
  public ProminenceOrBuilder getProminenceOrBuilder() {
    return getProminence();
  }

  /**
   * Cache where -1 means not yet checked, 1 means initialized and 0 means not. No branch here sets
   * 0, so the check resolves to true.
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
   * Writes fields 2 through 8 in ascending order, then any unknown fields. A field is skipped when
   * it holds its default: a null sub-message, category 0 or an empty category_cn.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (stress_ != null) {
      output.writeMessage(2, getStress());
    }
    if (weakForm_ != null) {
      output.writeMessage(3, getWeakForm());
    }
    if (contraction_ != null) {
      output.writeMessage(4, getContraction());
    }
    if (category_ != Category.INVALID.getNumber()) {
      output.writeEnum(5, category_);
    }
    // Uses the UTF-8 byte form, so an empty check on the bytes matches the empty-string default
    // and the bytes are encoded only once.
    if (!getCategoryCnBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, categoryCn_);
    }
    if (sentenceStress_ != null) {
      output.writeMessage(7, getSentenceStress());
    }
    if (prominence_ != null) {
      output.writeMessage(8, getProminence());
    }
    unknownFields.writeTo(output);
  }

  /**
   * The result is memoized in memoizedSize, with -1 meaning not computed. The conditions must
   * match writeTo exactly, or a length prefix written by an enclosing message would disagree with
   * the bytes actually written.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (stress_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getStress());
    }
    if (weakForm_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getWeakForm());
    }
    if (contraction_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getContraction());
    }
    if (category_ != Category.INVALID.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(5, category_);
    }
    if (!getCategoryCnBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, categoryCn_);
    }
    if (sentenceStress_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getSentenceStress());
    }
    if (prominence_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, getProminence());
    }
    size += unknownFields.getSerializedSize();
    // Caching is valid only because a built Rhythm's fields do not change afterwards.
    memoizedSize = size;
    return size;
  }

  /**
   * Category is compared by raw number, so two different unrecognized numbers are unequal. For
   * each sub-message, presence must match before contents are compared, which means an unset field
   * differs from a set but empty one. A non-Rhythm argument falls back to the superclass
   * comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Rhythm)) {
      return super.equals(obj);
    }
    Rhythm other = (Rhythm) obj;

    if (category_ != other.category_) return false;
    if (!getCategoryCn()
        .equals(other.getCategoryCn())) return false;
    if (hasStress() != other.hasStress()) return false;
    if (hasStress()) {
      if (!getStress()
          .equals(other.getStress())) return false;
    }
    if (hasWeakForm() != other.hasWeakForm()) return false;
    if (hasWeakForm()) {
      if (!getWeakForm()
          .equals(other.getWeakForm())) return false;
    }
    if (hasContraction() != other.hasContraction()) return false;
    if (hasContraction()) {
      if (!getContraction()
          .equals(other.getContraction())) return false;
    }
    if (hasSentenceStress() != other.hasSentenceStress()) return false;
    if (hasSentenceStress()) {
      if (!getSentenceStress()
          .equals(other.getSentenceStress())) return false;
    }
    if (hasProminence() != other.hasProminence()) return false;
    if (hasProminence()) {
      if (!getProminence()
          .equals(other.getProminence())) return false;
    }
    // Unknown fields count too, so two messages that differ only in unrecognized tags are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * The hash is memoized, with 0 meaning not yet computed. Each field mixes in its field number
   * and then its value. Unset sub-messages add nothing, which keeps the hash consistent with
   * equals.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starts from the descriptor's hash, so messages of different types with equal field values
    // are unlikely to collide.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CATEGORY_FIELD_NUMBER;
    hash = (53 * hash) + category_;
    hash = (37 * hash) + CATEGORY_CN_FIELD_NUMBER;
    hash = (53 * hash) + getCategoryCn().hashCode();
    if (hasStress()) {
      hash = (37 * hash) + STRESS_FIELD_NUMBER;
      hash = (53 * hash) + getStress().hashCode();
    }
    if (hasWeakForm()) {
      hash = (37 * hash) + WEAK_FORM_FIELD_NUMBER;
      hash = (53 * hash) + getWeakForm().hashCode();
    }
    if (hasContraction()) {
      hash = (37 * hash) + CONTRACTION_FIELD_NUMBER;
      hash = (53 * hash) + getContraction().hashCode();
    }
    if (hasSentenceStress()) {
      hash = (37 * hash) + SENTENCE_STRESS_FIELD_NUMBER;
      hash = (53 * hash) + getSentenceStress().hashCode();
    }
    if (hasProminence()) {
      hash = (37 * hash) + PROMINENCE_FIELD_NUMBER;
      hash = (53 * hash) + getProminence().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-based overloads hand off to PARSER, which throws InvalidProtocolBufferException on
   * malformed input.
   */
  public static Rhythm parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Rhythm parseFrom(
      ByteBuffer data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Rhythm parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Rhythm parseFrom(
      ByteString data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Rhythm parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Rhythm parseFrom(
      byte[] data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream-based overloads use parseWithIOException, so an I/O failure surfaces as IOException
   * instead of being wrapped.
   */
  public static Rhythm parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Rhythm parseFrom(
      InputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes. This lets several messages be read one
   * after another from the same stream.
   */
  public static Rhythm parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Rhythm parseDelimitedFrom(
      InputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Rhythm parseFrom(
      com.liulishuo.relocate.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Rhythm parseFrom(
      com.liulishuo.relocate.protobuf.CodedInputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, and toBuilder on it yields an empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Rhythm prototype) {
    // Equivalent to merging the prototype into an empty builder, so only the prototype's
    // non-default fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge step is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * The parent is given updates through onChanged when this builder is nested inside another
   * message's builder.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Holds mutable field values. Each sub-message is stored either as a plain value or through a
   * SingleFieldBuilderV3, and buildPartial reads whichever of the two is present.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RhythmOrBuilder {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AtlasProto.weakFormAccessorTable
          .ensureFieldAccessorsInitialized(
              Rhythm.class, Builder.class);
    }

    // Construct using com.liulishuo.lq.atlas.Rhythm.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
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
      return AtlasProto.weakFormDescriptor;
    }

    @Override
    public Rhythm getDefaultInstanceForType() {
      return Rhythm.getDefaultInstance();
    }

    /**
     * Because isInitialized resolves to true for Rhythm, this returns the same result as
     * buildPartial.
     */
    @Override
    public Rhythm build() {
      Rhythm result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Rhythm buildPartial() {
      // Copies each field into a new message. A sub-message is taken from its field builder when
      // one exists and otherwise from the plain value. The category_cn object, String or
      // ByteString, is shared as is.
      Rhythm result = new Rhythm(this);
      result.category_ = category_;
      result.categoryCn_ = categoryCn_;
      if (stressBuilder_ == null) {
        result.stress_ = stress_;
      } else {
        result.stress_ = stressBuilder_.build();
      }
      if (weakFormBuilder_ == null) {
        result.weakForm_ = weakForm_;
      } else {
        result.weakForm_ = weakFormBuilder_.build();
      }
      if (contractionBuilder_ == null) {
        result.contraction_ = contraction_;
      } else {
        result.contraction_ = contractionBuilder_.build();
      }
      if (sentenceStressBuilder_ == null) {
        result.sentenceStress_ = sentenceStress_;
      } else {
        result.sentenceStress_ = sentenceStressBuilder_.build();
      }
      if (prominenceBuilder_ == null) {
        result.prominence_ = prominence_;
      } else {
        result.prominence_ = prominenceBuilder_.build();
      }
      // Tells the base builder that a message was produced from its current state.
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
    /**
     * Takes the typed fast path when the argument is a Rhythm. Other message types go through the
     * descriptor-based merge of the superclass.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof Rhythm) {
        return mergeFrom((Rhythm)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Scalars are overwritten only when the other message holds a non-default value. For example,
     * if other.category_ is 0, this builder keeps its current category. Sub-messages are merged
     * field by field, and unknown fields are appended.
     */
    public Builder mergeFrom(Rhythm other) {
      // Merging the default instance changes nothing, so it returns early.
      if (other == Rhythm.getDefaultInstance()) return this;
      if (other.category_ != 0) {
        setCategoryValue(other.getCategoryValue());
      }
      if (!other.getCategoryCn().isEmpty()) {
        // Copies the raw String or ByteString object without decoding it.
        categoryCn_ = other.categoryCn_;
        onChanged();
      }
      if (other.hasStress()) {
        mergeStress(other.getStress());
      }
      if (other.hasWeakForm()) {
        mergeWeakForm(other.getWeakForm());
      }
      if (other.hasContraction()) {
        mergeContraction(other.getContraction());
      }
      if (other.hasSentenceStress()) {
        mergeSentenceStress(other.getSentenceStress());
      }
      if (other.hasProminence()) {
        mergeProminence(other.getProminence());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * If parsing fails part-way, the finally block still merges whatever was decoded before the
     * exception is rethrown. The builder is then left holding those fields.
     */
    @Override
    public Builder mergeFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Rhythm parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Rhythm) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException when the parse error was only a
        // wrapper around one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Raw wire number, kept separately from the built message until buildPartial copies it.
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
     * Starts as the empty string, the proto3 default, so the builder matches an unset field.
     */
    private Object categoryCn_ = "";

    private Stress stress_;
    private SingleFieldBuilderV3<
        Stress, Stress.Builder, StressOrBuilder> stressBuilder_;
    /**
     * With no current value, the argument is taken as is. With one, the two are merged into a new
     * Stress, where the argument's set fields win. An active field builder receives the merge
     * instead.
     */
    public Builder mergeStress(Stress value) {
      if (stressBuilder_ == null) {
        if (stress_ != null) {
          stress_ =
            Stress.newBuilder(stress_).mergeFrom(value).buildPartial();
        } else {
          stress_ = value;
        }
        onChanged();
      } else {
        stressBuilder_.mergeFrom(value);
      }

      return this;
    }

    private WeakForm weakForm_;
    private SingleFieldBuilderV3<
        WeakForm, WeakForm.Builder, WeakFormOrBuilder> weakFormBuilder_;
    /**
     * Follows the same merge rules as mergeStress, applied to the weak-form field.
     */
    public Builder mergeWeakForm(WeakForm value) {
      if (weakFormBuilder_ == null) {
        if (weakForm_ != null) {
          weakForm_ =
            WeakForm.newBuilder(weakForm_).mergeFrom(value).buildPartial();
        } else {
          weakForm_ = value;
        }
        onChanged();
      } else {
        weakFormBuilder_.mergeFrom(value);
      }

      return this;
    }

    private Contraction contraction_;
    private SingleFieldBuilderV3<
        Contraction, Contraction.Builder, ContractionOrBuilder> contractionBuilder_;
    /**
     * Follows the same merge rules as mergeStress, applied to the contraction field.
     */
    public Builder mergeContraction(Contraction value) {
      if (contractionBuilder_ == null) {
        if (contraction_ != null) {
          contraction_ =
            Contraction.newBuilder(contraction_).mergeFrom(value).buildPartial();
        } else {
          contraction_ = value;
        }
        onChanged();
      } else {
        contractionBuilder_.mergeFrom(value);
      }

      return this;
    }

    private SentenceStress sentenceStress_;
    private SingleFieldBuilderV3<
        SentenceStress, SentenceStress.Builder, SentenceStressOrBuilder> sentenceStressBuilder_;
    /**
     * Follows the same merge rules as mergeStress, applied to the sentence-stress field.
     */
    public Builder mergeSentenceStress(SentenceStress value) {
      if (sentenceStressBuilder_ == null) {
        if (sentenceStress_ != null) {
          sentenceStress_ =
            SentenceStress.newBuilder(sentenceStress_).mergeFrom(value).buildPartial();
        } else {
          sentenceStress_ = value;
        }
        onChanged();
      } else {
        sentenceStressBuilder_.mergeFrom(value);
      }

      return this;
    }

    private Prominence prominence_;
    private SingleFieldBuilderV3<
        Prominence, Prominence.Builder, ProminenceOrBuilder> prominenceBuilder_;
    /**
     * Follows the same merge rules as mergeStress, applied to the prominence field.
     */
    public Builder mergeProminence(Prominence value) {
      if (prominenceBuilder_ == null) {
        if (prominence_ != null) {
          prominence_ =
            Prominence.newBuilder(prominence_).mergeFrom(value).buildPartial();
        } else {
          prominence_ = value;
        }
        onChanged();
      } else {
        prominenceBuilder_.mergeFrom(value);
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
   * Shared all-default instance, built once at class load. The getters, newBuilder and mergeFrom
   * compare against this exact object.
   */
  private static final Rhythm DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Rhythm();
  }

  public static Rhythm getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom runs the stream constructor and does not check initialization. The parseFrom
   * helpers of the base library rely on it.
   */
  private static final Parser<Rhythm>
      PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<Rhythm>() {
    @Override
    public Rhythm parsePartialFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Rhythm(input, extensionRegistry);
    }
  };

  /**
   * Exposes the same parser instance that Rhythm's own parseFrom overloads use.
   */
  public static Parser<Rhythm> parser() {
    return PARSER;
  }

  @Override
  public Parser<Rhythm> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the same shared object as getDefaultInstance, so generic code can reach it through an
   * instance.
   */
  @Override
  public Rhythm getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
