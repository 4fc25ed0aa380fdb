/*
 * Holds one message with two enum fields (wire numbers 2 and 4) and three UTF-8 string fields (3,
 * 5 and 6), and converts it to and from the protobuf wire format. Bytes enter through the static
 * parseFrom methods, which hand them to PARSER; PARSER runs the private tag-reading constructor,
 * which fills the fields and keeps unrecognized fields in unknownFields. The nested Builder
 * gathers values and copies them into a new instance in buildPartial. writeTo and
 * getSerializedSize skip fields that hold their default value. Each string field stores either a
 * String or a ByteString and caches whichever form was last converted.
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
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Instances expose no setters; field values come only from the parsing constructor or from
 * Builder.buildPartial, while the getters may swap a string field between its String and
 * ByteString forms.
 */
public  final class Stress extends
    GeneratedMessageV3 implements
    StressOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use Stress.newBuilder() to construct.
  private Stress(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its default (0 for the enums, empty for the strings); DEFAULT_INSTANCE and
   * the parsing constructor both start from this state.
   */
  private Stress() {
    number_ = 0;
    numberCn_ = "";
    loc_ = 0;
    locCn_ = "";
    cn_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Reflective creation hook: returns a fresh all-default instance and ignores the marker
    // argument.
    return new Stress();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input or until a tag ends the message, storing known fields and
   * keeping everything else as unknown fields; when a field appears twice, the later value
   * overwrites the earlier one.
   */
  private Stress(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Running the no-arg constructor first means fields missing from the input keep their
    // defaults.
    this();
    // A null registry fails here with NullPointerException before any input is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // each tag is (field number << 3) | wire type
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 is returned at the end of the input, so the loop stops normally.
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are saved into unknownFields so they are written back out later; a
            // false result stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 16 = (2 << 3) | 0, a varint for loc; the raw number is kept without a range check,
          // so an out-of-range value such as 9 survives a parse and re-serialize round trip.
          case 16: {
            int rawValue = input.readEnum();

            loc_ = rawValue;
            break;
          }
          // Tag 26 is field 3; bytes that are not valid UTF-8 make this read throw instead of
          // storing the string.
          case 26: {
            locCn_ = input.readStringRequireUtf8();
            break;
          }
          // Tag 32 = (4 << 3) | 0, the varint for number, again stored without a range check.
          case 32: {
            int rawValue = input.readEnum();

            number_ = rawValue;
            break;
          }
          // Tag 42 is field 5, number_cn.
          case 42: {
            numberCn_ = input.readStringRequireUtf8();
            break;
          }
          // Tag 50 is field 6, cn.
          case 50: {
            cn_ = input.readStringRequireUtf8();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message rides along on the exception so a caller such as
      // Builder.mergeFrom can still merge what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain stream errors are wrapped so that callers only have to catch the protobuf exception
      // type.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so the unfinished message attached to an exception still
      // carries the unknown fields seen so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    // The descriptor lives in AtlasProto; the enums below find their own descriptors through this
    // one.
    return AtlasProto.fiveFieldMessageDescriptor;
  }

  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    return AtlasProto.fiveFieldMessageAccessorTable
        .ensureFieldAccessorsInitialized(
            Stress.class, Stress.Builder.class);
  }

  /**
   * Values for field 4. UNRECOGNIZED stands for any wire number that has no constant here.
   */
  public enum Number
      implements ProtocolMessageEnum {
    /**
     * <code>ZERO = 0;</code>
     */
    ZERO(0),
    /**
     * <code>ONE = 1;</code>
     */
    ONE(1),
    /**
     * <code>TWO = 2;</code>
     */
    TWO(2),
    /**
     * <code>THREE = 3;</code>
     */
    THREE(3),
    /**
     * <code>FOUR = 4;</code>
     */
    FOUR(4),
    /**
     * <code>MORE = 5;</code>
     */
    MORE(5),
    /**
     * Has no wire number: getNumber and getValueDescriptor both throw for this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>ZERO = 0;</code>
     */
    public static final int ZERO_VALUE = 0;
    /**
     * <code>ONE = 1;</code>
     */
    public static final int ONE_VALUE = 1;
    /**
     * <code>TWO = 2;</code>
     */
    public static final int TWO_VALUE = 2;
    /**
     * <code>THREE = 3;</code>
     */
    public static final int THREE_VALUE = 3;
    /**
     * <code>FOUR = 4;</code>
     */
    public static final int FOUR_VALUE = 4;
    /**
     * <code>MORE = 5;</code>
     */
    public static final int MORE_VALUE = 5;


    @Override
    public final int getNumber() {
      // -1 is not a real wire value, so asking for it is refused instead of returning -1.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Number valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number outside 0..5; callers such as Stress.getNumber map that null to
     * UNRECOGNIZED.
     */
    public static Number forNumber(int value) {
      switch (value) {
        case 0: return ZERO;
        case 1: return ONE;
        case 2: return TWO;
        case 3: return THREE;
        case 4: return FOUR;
        case 5: return MORE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Number>
        internalGetValueMap() {
      return VALUE_MAP;
    }
    /**
     * Lookup object that the protobuf runtime uses to resolve wire numbers; it just delegates to
     * forNumber.
     */
    private static final Internal.EnumLiteMap<
        Number> VALUE_MAP =
        new Internal.EnumLiteMap<Number>() {
          @Override
          public Number findValueByNumber(int number) {
            return Number.forNumber(
                number);
          }
        };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Uses ordinal() as the descriptor index, so the constant order here must match the value
      // order in the descriptor.
      return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 0 assumes that this enum is the first enum type declared in the message descriptor.
      return Stress.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() returns a new array on each call, so the array is cached once for
     * valueOf(EnumValueDescriptor).
     */
    private static final Number[] VALUES = values();

    public static Number valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // A descriptor index of -1 marks an unknown value and maps to UNRECOGNIZED rather than
      // indexing the array.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    Number(int value) {
      this.value = value;
    }

  }

  /**
   * Values for field 2, with the same lookup and UNRECOGNIZED rules as Number but holding numbers
   * 0..8.
   */
  public enum Loc
      implements ProtocolMessageEnum {
    /**
     * <code>NONE = 0;</code>
     */
    NONE(0),
    /**
     * <code>FIRST = 1;</code>
     */
    FIRST(1),
    /**
     * <code>SECOND = 2;</code>
     */
    SECOND(2),
    /**
     * <code>THIRD = 3;</code>
     */
    THIRD(3),
    /**
     * <code>FOURTH = 4;</code>
     */
    FOURTH(4),
    /**
     * <code>FIFTH = 5;</code>
     */
    FIFTH(5),
    /**
     * <code>SIXTH = 6;</code>
     */
    SIXTH(6),
    /**
     * <code>SEVENTH = 7;</code>
     */
    SEVENTH(7),
    /**
     * <code>OTHER = 8;</code>
     */
    OTHER(8),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NONE = 0;</code>
     */
    public static final int NONE_VALUE = 0;
    /**
     * <code>FIRST = 1;</code>
     */
    public static final int FIRST_VALUE = 1;
    /**
     * <code>SECOND = 2;</code>
     */
    public static final int SECOND_VALUE = 2;
    /**
     * <code>THIRD = 3;</code>
     */
    public static final int THIRD_VALUE = 3;
    /**
     * <code>FOURTH = 4;</code>
     */
    public static final int FOURTH_VALUE = 4;
    /**
     * <code>FIFTH = 5;</code>
     */
    public static final int FIFTH_VALUE = 5;
    /**
     * <code>SIXTH = 6;</code>
     */
    public static final int SIXTH_VALUE = 6;
    /**
     * <code>SEVENTH = 7;</code>
     */
    public static final int SEVENTH_VALUE = 7;
    /**
     * <code>OTHER = 8;</code>
     */
    public static final int OTHER_VALUE = 8;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Loc valueOf(int value) {
      return forNumber(value);
    }

    public static Loc forNumber(int value) {
      switch (value) {
        case 0: return NONE;
        case 1: return FIRST;
        case 2: return SECOND;
        case 3: return THIRD;
        case 4: return FOURTH;
        case 5: return FIFTH;
        case 6: return SIXTH;
        case 7: return SEVENTH;
        case 8: return OTHER;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Loc>
        internalGetValueMap() {
      return VALUE_MAP;
    }
    private static final Internal.EnumLiteMap<
        Loc> VALUE_MAP =
        new Internal.EnumLiteMap<Loc>() {
          @Override
          public Loc findValueByNumber(int number) {
            return Loc.forNumber(
                number);
          }
        };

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
      // Index 1 assumes that Loc is the second enum type in the message descriptor, after Number.
      return Stress.getDescriptor().getEnumTypes().get(1);
    }

    private static final Loc[] VALUES = values();

    public static Loc valueOf(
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

    Loc(int value) {
      this.value = value;
    }

  }

  public static final int LOC_FIELD_NUMBER = 2;
  /**
   * Raw wire number for loc; it may hold values that have no Loc constant.
   */
  private int loc_;
  /**
   * @return The enum numeric value on the wire for loc.
   */
  public int getLocValue() {
    return loc_;
  }
  /**
   * @return The loc.
   */
  public Loc getLoc() {
    // Example: loc_ = 9 makes forNumber return null, so this returns UNRECOGNIZED while
    // getLocValue still returns 9.
    Loc result = Loc.valueOf(loc_);
    return result == null ? Loc.UNRECOGNIZED : result;
  }

  public static final int LOC_CN_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString; volatile so that the representation cached by one
   * thread is seen by others.
   */
  private volatile Object locCn_;
  /**
   * <code>string loc_cn = 3;</code>
   * @return The locCn.
   */
  public String getLocCn() {
    // Read into a local so that the type check and the cast see the same object even if another
    // thread swaps the field.
    Object ref = locCn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.liulishuo.relocate.protobuf.ByteString bs = 
          (com.liulishuo.relocate.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded String so later calls skip the UTF-8 decoding; if two threads race,
      // each stores an equal value.
      locCn_ = s;
      return s;
    }
  }
  /**
   * <code>string loc_cn = 3;</code>
   * @return The bytes for locCn.
   */
  public com.liulishuo.relocate.protobuf.ByteString
      getLocCnBytes() {
    Object ref = locCn_;
    if (ref instanceof String) {
      com.liulishuo.relocate.protobuf.ByteString b = 
          com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      // Caches the encoded bytes, which writeTo and getSerializedSize call this method to obtain
      // on every run.
      locCn_ = b;
      return b;
    } else {
      return (com.liulishuo.relocate.protobuf.ByteString) ref;
    }
  }

  public static final int NUMBER_FIELD_NUMBER = 4;
  private int number_;
  /**
   * @return The enum numeric value on the wire for number.
   */
  public int getNumberValue() {
    return number_;
  }
  /**
   * @return The number.
   */
  public Number getNumber() {
    // Same mapping as getLoc: numbers outside 0..5 come back as UNRECOGNIZED.
    Number result = Number.valueOf(number_);
    return result == null ? Number.UNRECOGNIZED : result;
  }

  public static final int NUMBER_CN_FIELD_NUMBER = 5;
  /**
   * Same String/ByteString caching scheme as locCn_.
   */
  private volatile Object numberCn_;
  /**
   * <code>string number_cn = 5;</code>
   * @return The numberCn.
   */
  public String getNumberCn() {
    Object ref = numberCn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.liulishuo.relocate.protobuf.ByteString bs = 
          (com.liulishuo.relocate.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      numberCn_ = s;
      return s;
    }
  }
  /**
   * <code>string number_cn = 5;</code>
   * @return The bytes for numberCn.
   */
  public com.liulishuo.relocate.protobuf.ByteString
      getNumberCnBytes() {
    Object ref = numberCn_;
    if (ref instanceof String) {
      com.liulishuo.relocate.protobuf.ByteString b = 
          com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      numberCn_ = b;
      return b;
    } else {
      return (com.liulishuo.relocate.protobuf.ByteString) ref;
    }
  }

  public static final int CN_FIELD_NUMBER = 6;
  /**
   * Same String/ByteString caching scheme as locCn_.
   */
  private volatile Object cn_;
  /**
   * <code>string cn = 6;</code>
   * @return The cn.
   */
  public String getCn() {
    Object ref = cn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.liulishuo.relocate.protobuf.ByteString bs = 
          (com.liulishuo.relocate.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      cn_ = s;
      return s;
    }
  }
  /**
   * <code>string cn = 6;</code>
   * @return The bytes for cn.
   */
  public com.liulishuo.relocate.protobuf.ByteString
      getCnBytes() {
    Object ref = cn_;
    if (ref instanceof String) {
      com.liulishuo.relocate.protobuf.ByteString b = 
          com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      cn_ = b;
      return b;
    } else {
      return (com.liulishuo.relocate.protobuf.ByteString) ref;
    }
  }

  /**
   * Tri-state cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields to check, the result is always true and is stored after the first
    // call.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields equal to their default are left out, so an all-default message writes only its
    // unknown fields.
    if (loc_ != Loc.NONE.getNumber()) {
      output.writeEnum(2, loc_);
    }
    // Calling the bytes getter converts and caches a String as a ByteString, so the string is
    // UTF-8 encoded once and not again on each write.
    if (!getLocCnBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, locCn_);
    }
    if (number_ != Number.ZERO.getNumber()) {
      output.writeEnum(4, number_);
    }
    if (!getNumberCnBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, numberCn_);
    }
    if (!getCnBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, cn_);
    }
    // Unknown fields kept from parsing are written after the known fields, in ascending
    // field-number order (2 to 6), so they are not lost in a round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first computation; since instances have no setters, the cached
    // size stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Skips the same default-valued fields that writeTo skips, so this size matches the bytes that
    // writeTo produces.
    if (loc_ != Loc.NONE.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, loc_);
    }
    if (!getLocCnBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, locCn_);
    }
    if (number_ != Number.ZERO.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, number_);
    }
    if (!getNumberCnBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, numberCn_);
    }
    if (!getCnBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, cn_);
    }
    // Unknown fields count toward the size because writeTo also writes them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Stress)) {
      // A non-Stress argument is handed to the superclass comparison.
      return super.equals(obj);
    }
    Stress other = (Stress) obj;

    // Enums are compared by raw number, so two different unrecognized values such as 7 and 9 are
    // not equal even though both read as UNRECOGNIZED.
    if (number_ != other.number_) return false;
    if (!getNumberCn()
        .equals(other.getNumberCn())) return false;
    if (loc_ != other.loc_) return false;
    if (!getLocCn()
        .equals(other.getLocCn())) return false;
    if (!getCn()
        .equals(other.getCn())) return false;
    // Unknown fields take part, so messages that differ only in unrecognized data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that happens to come out as 0 is simply recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number with its value, using different multipliers, so
    // equal messages (as defined by equals) get equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + NUMBER_FIELD_NUMBER;
    hash = (53 * hash) + number_;
    hash = (37 * hash) + NUMBER_CN_FIELD_NUMBER;
    hash = (53 * hash) + getNumberCn().hashCode();
    hash = (37 * hash) + LOC_FIELD_NUMBER;
    hash = (53 * hash) + loc_;
    hash = (37 * hash) + LOC_CN_FIELD_NUMBER;
    hash = (53 * hash) + getLocCn().hashCode();
    hash = (37 * hash) + CN_FIELD_NUMBER;
    hash = (53 * hash) + getCn().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands the input to PARSER; byte-array, ByteString and ByteBuffer
   * inputs report failures only as InvalidProtocolBufferException.
   */
  public static Stress parseFrom(
      com.liulishuo.relocate.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Stress parseFrom(
      com.liulishuo.relocate.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Stress parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Stress parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Stress parseFrom(InputStream input)
      throws IOException {
    // Stream-based variants can also throw the stream's own IOException, which
    // parseWithIOException unwraps instead of wrapping.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Stress parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static Stress parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Stress parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then parses that many bytes, so several messages can
   * share one stream.
   */
  public static Stress parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static Stress parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Stress parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Stress parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Stress.Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, which toBuilder turns into an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Stress prototype) {
    // Copies only the prototype's non-default fields onto a fresh builder.
    return DEFAULT_INSTANCE.toBuilder()
                                    .mergeStress(prototype);
  }
  @Override
  public Stress.Builder toBuilder() {
    // Skips the merge for the default instance, since merging it would change nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeStress(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is notified of changes made through this builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable holder whose fields mirror the message fields; buildPartial copies them into a new
   * Stress and leaves the builder usable afterwards.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      StressOrBuilder {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AtlasProto.fiveFieldMessageAccessorTable
          .ensureFieldAccessorsInitialized(
              Stress.class, Builder.class);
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
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AtlasProto.fiveFieldMessageDescriptor;
    }

    @Override
    public Stress getDefaultInstanceForType() {
      return Stress.getDefaultInstance();
    }

    @Override
    public Stress build() {
      // The initialization check never fails here because Stress.isInitialized always returns
      // true.
      Stress result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Stress buildPartial() {
      // Copies the string fields as stored (String or ByteString) without converting them; both
      // forms are immutable, so sharing them is harmless.
      Stress result = new Stress(this);
      result.number_ = number_;
      result.numberCn_ = numberCn_;
      result.loc_ = loc_;
      result.locCn_ = locCn_;
      result.cn_ = cn_;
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
      // Takes the typed fast path for Stress and falls back to the descriptor-based merge for
      // other messages.
      if (other instanceof Stress) {
        return mergeStress((Stress)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeStress(Stress other) {
      // Compares by identity: merging the shared default instance is a no-op.
      if (other == Stress.getDefaultInstance()) {
        return this;
      }
      // Only non-default values overwrite the builder, so a merge can never reset a field back to
      // 0 or to empty.
      if (other.number_ != 0) {
        setNumberValue(other.getNumberValue());
      }
      if (!other.getNumberCn().isEmpty()) {
        // Copies the stored object itself, avoiding a decode of a ByteString.
        numberCn_ = other.numberCn_;
        onChanged();
      }
      if (other.loc_ != 0) {
        setLocValue(other.getLocValue());
      }
      if (!other.getLocCn().isEmpty()) {
        locCn_ = other.locCn_;
        onChanged();
      }
      if (!other.getCn().isEmpty()) {
        cn_ = other.cn_;
        onChanged();
      }
      // Unknown fields are combined rather than replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Stress parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Keeps the partial message from the failed parse before rethrowing its IOException cause,
        // or the exception itself if there is none.
        parsedMessage = (Stress) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // Runs on both success and failure, so fields read before a parse error still land in this
        // builder.
        if (parsedMessage != null) {
          mergeStress(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder-side raw wire number for number, starting at 0 (ZERO).
     */
    private int number_ = 0;
    /**
     * @param value The enum numeric value on the wire for number to set.
     * @return This builder for chaining.
     */
    public Builder setNumberValue(int value) {
      
      // Accepts any int without a range check; getNumber on the built message maps unknown values
      // to UNRECOGNIZED.
      number_ = value;
      onChanged();
      return this;
    }

    /**
     * Holds a String or ByteString; set through mergeStress.
     */
    private Object numberCn_ = "";

    private int loc_ = 0;
    /**
     * @param value The enum numeric value on the wire for loc to set.
     * @return This builder for chaining.
     */
    public Builder setLocValue(int value) {
      
      // Accepts any int, the same as setNumberValue.
      loc_ = value;
      onChanged();
      return this;
    }

    private Object locCn_ = "";

    private Object cn_ = "";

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

  private static final Stress
      DEFAULT_INSTANCE;
  static {
    // Built once when the class loads with every field at its default; getDefaultInstance and the
    // builders' identity checks rely on this single shared object.
    DEFAULT_INSTANCE =
        new Stress();
  }

  public static Stress getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Stress>
      PARSER;

  static {
    // The only parser for this type; parsePartialFrom runs the tag-reading constructor and does
    // not check initialization.
    PARSER = new AbstractParser<Stress>() {
      @Override
      public Stress parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Stress(input, extensionRegistry);
      }
    };
  }

  /**
   * Returns the same shared PARSER that getParserForType and the parseFrom methods use.
   */
  public static Parser<Stress> parser() {
    return PARSER;
  }

  @Override
  public Parser<Stress> getParserForType() {
    return PARSER;
  }

  @Override
  public Stress
      getDefaultInstanceForType() {
    // Returns the shared all-default instance, the same object as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
