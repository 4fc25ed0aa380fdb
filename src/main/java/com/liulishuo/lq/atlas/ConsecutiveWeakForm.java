/*
 * Holds a read-only message with two fields, an enum-backed int `number` (field 1) and a string
 * `number_cn` (field 2), and converts it to and from the protobuf wire format. Bytes come in
 * through the static parseFrom methods or Builder.mergeFrom, which all reach PARSER and then the
 * private stream constructor. The Builder collects field values, and buildPartial copies them into
 * a new instance. writeTo and getSerializedSize leave out fields that hold their default of 0 or
 * an empty string. The nested Number enum maps the raw ints 0, 2 and 3 to constants and reports
 * any other int as UNRECOGNIZED or null.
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

/**
 * Takes its descriptor and reflective accessor table from AtlasProto's numberRecord entries, so
 * the field numbers and enum order used here must agree with that descriptor.
 */
public final class ConsecutiveWeakForm extends
    GeneratedMessageV3 implements
    ConsecutiveWeakFormOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ConsecutiveWeakForm.newBuilder() to construct.
  private ConsecutiveWeakForm(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the defaults that the default instance and the stream constructor start from; the stream
   * constructor calls this() first, so any field absent from the input stays 0 or empty.
   */
  private ConsecutiveWeakForm() {
    number_ = 0;
    numberCn_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ConsecutiveWeakForm();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ConsecutiveWeakForm(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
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
        // readTag returns 0 at the end of input, which ends the loop; if a field appears twice,
        // the last value read wins.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with the varint wire type (1 << 3 | 0). The raw int is stored
          // unchecked, so a value such as 1 with no constant is kept and later reported as
          // UNRECOGNIZED by getNumber.
          case 8: {
            int rawValue = input.readEnum();

            number_ = rawValue;
            break;
          }
          // Tag 18 is field 2 with the length-delimited wire type (2 << 3 | 2); bytes that are not
          // valid UTF-8 make this read throw InvalidProtocolBufferException.
          case 18: {
            String s = input.readStringRequireUtf8();

            numberCn_ = s;
            break;
          }
          // Any other tag is kept in unknownFields; parseUnknownField returns false on an
          // end-group tag, which also stops the loop.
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
      // Attaches this partly filled message to the exception, so Builder.mergeFrom can still merge
      // what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so the unfinished message attached to the exception still
      // carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return AtlasProto.numberRecordDescriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AtlasProto.numberRecordAccessorTable
        .ensureFieldAccessorsInitialized(
            ConsecutiveWeakForm.class, Builder.class);
  }

  /**
   * Has no constant for 1, so a wire value of 1 has no matching constant.
   */
  public enum Number
      implements ProtocolMessageEnum {
    /**
     * <code>ZERO = 0;</code>
     */
    ZERO(0),
    /**
     * <code>TWO = 2;</code>
     */
    TWO(2),
    /**
     * <code>THREE = 3;</code>
     */
    THREE(3),
    /**
     * Stands for any int without a constant. It is declared last, so ZERO, TWO and THREE keep
     * ordinals 0, 1 and 2, which getValueDescriptor and VALUES use as descriptor value indexes.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>ZERO = 0;</code>
     */
    public static final int ZERO_VALUE = 0;
    /**
     * <code>TWO = 2;</code>
     */
    public static final int TWO_VALUE = 2;
    /**
     * <code>THREE = 3;</code>
     */
    public static final int THREE_VALUE = 3;


    public final int getNumber() {
      // UNRECOGNIZED carries -1 internally; this guard keeps that -1 from ever being returned as a
      // field value.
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
     * Returns null rather than UNRECOGNIZED for unknown ints; for example, forNumber(1) and
     * forNumber(-1) both give null.
     */
    public static Number forNumber(int value) {
      switch (value) {
        case 0: return ZERO;
        case 2: return TWO;
        case 3: return THREE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Number>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets the runtime look up constants by number; each lookup goes through forNumber.
     */
    private static final Internal.EnumLiteMap<
        Number> internalValueMap =
          new Internal.EnumLiteMap<Number>() {
            public Number findValueByNumber(int number) {
              return Number.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Uses the constant's ordinal as the index into the descriptor's value list, so TWO (ordinal
      // 1) maps to the second value.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // This enum is the first enum type nested in the message descriptor.
      return ConsecutiveWeakForm.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once, because values() returns a new array on each call.
     */
    private static final Number[] VALUES = values();

    public static Number valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects value descriptors that belong to any other enum type.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks an unknown value and maps to UNRECOGNIZED instead of indexing VALUES.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private Number(int value) {
      this.value = value;
    }

  }

  public static final int NUMBER_FIELD_NUMBER = 1;
  /**
   * Holds the raw wire int, which may be outside the enum's constants.
   */
  private int number_;
  /**
   * <code>Number number = 1;</code>
   */
  public int getNumberValue() {
    return number_;
  }
  /**
   * <code>Number number = 1;</code>
   */
  public Number getNumber() {
    // For example, number_ 2 gives TWO, while number_ 1 makes valueOf return null and is reported
    // as UNRECOGNIZED; getNumberValue would still return 1.
    Number result = Number.valueOf(number_);
    return result == null ? Number.UNRECOGNIZED : result;
  }

  public static final int NUMBER_CN_FIELD_NUMBER = 2;
  /**
   * Holds either a String or its UTF-8 ByteString; volatile, so a converted form cached by one
   * thread is seen by the others.
   */
  private volatile Object numberCn_;
  /**
   * <code>string number_cn = 2;</code>
   */
  public String getNumberCn() {
    Object ref = numberCn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Decodes the bytes and caches the String in their place, so later calls take the instanceof
      // branch directly.
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      numberCn_ = s;
      return s;
    }
  }
  /**
   * <code>string number_cn = 2;</code>
   */
  public ByteString
      getNumberCnBytes() {
    Object ref = numberCn_;
    if (ref instanceof String) {
      // Encodes the String and caches the bytes; the two getters may switch the cached form back
      // and forth without changing the value.
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      numberCn_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 0 false and 1 true; with no required fields the check always ends at
   * 1.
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
    // ZERO's number is 0, so a message whose number is 0 writes nothing for field 1.
    if (number_ != Number.ZERO.getNumber()) {
      output.writeEnum(1, number_);
    }
    // getNumberCnBytes leaves the encoded bytes cached in numberCn_, which writeString then
    // reuses.
    if (!getNumberCnBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, numberCn_);
    }
    // Unknown fields are written after the known ones, so fields read but not recognized are kept
    // on a round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 means not yet computed. The cached size stays valid because fields never change after
    // construction; only numberCn_'s cached form can switch.
    if (size != -1) return size;

    size = 0;
    // These checks must mirror writeTo so the size matches the bytes written. For example, number
    // 2 adds 2 bytes (tag and value), and number_cn "ab" adds 4 bytes (tag, length and two
    // characters).
    if (number_ != Number.ZERO.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, number_);
    }
    if (!getNumberCnBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, numberCn_);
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
    // Objects of any other type are compared by the superclass's generic comparison.
    if (!(obj instanceof ConsecutiveWeakForm)) {
      return super.equals(obj);
    }
    ConsecutiveWeakForm other = (ConsecutiveWeakForm) obj;

    // Compares raw ints, so messages holding 1 and 5 are unequal even though getNumber returns
    // UNRECOGNIZED for both.
    if (number_ != other.number_) return false;
    if (!getNumberCn()
        .equals(other.getNumberCn())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that really comes out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, each field number and each value with different multipliers, matching
    // the fields that equals compares; int overflow simply wraps.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + NUMBER_FIELD_NUMBER;
    hash = (53 * hash) + number_;
    hash = (37 * hash) + NUMBER_CN_FIELD_NUMBER;
    hash = (53 * hash) + getNumberCn().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload goes to PARSER; the ones that take a buffer or bytes throw only
   * InvalidProtocolBufferException, while the stream versions may throw any IOException.
   */
  public static ConsecutiveWeakForm parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ConsecutiveWeakForm parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ConsecutiveWeakForm parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ConsecutiveWeakForm parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ConsecutiveWeakForm parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ConsecutiveWeakForm parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ConsecutiveWeakForm parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ConsecutiveWeakForm parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can
   * follow each other in one stream.
   */
  public static ConsecutiveWeakForm parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ConsecutiveWeakForm parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ConsecutiveWeakForm parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ConsecutiveWeakForm parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ConsecutiveWeakForm prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance gets an empty builder without a merge; any other instance is copied in
    // through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The builder reports its changes to the parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message; its fields mirror number_ and numberCn_ and start at the
   * same defaults.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ConsecutiveWeakFormOrBuilder {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AtlasProto.numberRecordAccessorTable
          .ensureFieldAccessorsInitialized(
              ConsecutiveWeakForm.class, Builder.class);
    }

    // Construct using com.liulishuo.lq.atlas.ConsecutiveWeakForm.newBuilder()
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
      return AtlasProto.numberRecordDescriptor;
    }

    @Override
    public ConsecutiveWeakForm getDefaultInstanceForType() {
      return ConsecutiveWeakForm.getDefaultInstance();
    }

    @Override
    public ConsecutiveWeakForm build() {
      // isInitialized is always true for this message, so build fails only if buildPartial fails.
      ConsecutiveWeakForm result = buildPartial();
      if (!result.isInitialized()) {
        throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ConsecutiveWeakForm buildPartial() {
      ConsecutiveWeakForm result =
            new ConsecutiveWeakForm(this);
      // Copies the fields directly, so the built message shares the numberCn_ reference, whether
      // it is a String or a ByteString.
      result.number_ = number_;
      result.numberCn_ = numberCn_;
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
     * Messages of other types fall back to the superclass's reflective merge, field by field.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof ConsecutiveWeakForm) {
        return mergeFrom((ConsecutiveWeakForm)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ConsecutiveWeakForm other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == ConsecutiveWeakForm.getDefaultInstance()) return this;
      // Only non-default values overwrite. For example, a builder holding 3 merged with a message
      // holding 0 keeps 3, so a merge can never reset a field to its default.
      if (other.number_ != 0) {
        setNumberValue(other.getNumberValue());
      }
      if (!other.getNumberCn().isEmpty()) {
        numberCn_ = other.numberCn_;
        onChanged();
      }
      // Unknown fields from the other message are merged into this builder's unknown fields.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ConsecutiveWeakForm parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Takes the partly parsed message from the exception; the finally block merges it before
        // the unwrapped IOException propagates.
        parsedMessage = (ConsecutiveWeakForm) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private int number_ = 0;
    /**
     * <code>Number number = 1;</code>
     */
    public Builder setNumberValue(int value) {
      // Accepts any int without checking it against the constants; a value such as 7 is stored and
      // written as it is.
      number_ = value;
      onChanged();
      return this;
    }

    /**
     * Changed here only by mergeFrom, and copied into the message by buildPartial.
     */
    private Object numberCn_ = "";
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

  private static final ConsecutiveWeakForm DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so it holds 0 and an empty string; newBuilder and
    // toBuilder compare against it.
    DEFAULT_INSTANCE = new ConsecutiveWeakForm();
  }

  public static ConsecutiveWeakForm getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ConsecutiveWeakForm>
      PARSER = new AbstractParser<ConsecutiveWeakForm>() {
    @Override
    public ConsecutiveWeakForm parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse builds a new instance through the stream constructor; AbstractParser's
      // parseFrom methods call this and then check initialization.
      return new ConsecutiveWeakForm(input, extensionRegistry);
    }
  };

  public static Parser<ConsecutiveWeakForm> parser() {
    return PARSER;
  }

  @Override
  public Parser<ConsecutiveWeakForm> getParserForType() {
    return PARSER;
  }

  @Override
  public ConsecutiveWeakForm getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
