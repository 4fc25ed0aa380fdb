/*
 * Holds a small protobuf message with two fields: an enum-coded count (field 1, Num) and a string
 * (field 2). Messages are immutable. They are made either by Builder, whose buildPartial copies
 * its fields into a new instance, or by PARSER, whose parsePartialFrom runs the stream constructor
 * until the input ends. Default values (0 and the empty string) are left out when writing, and
 * unknown fields are kept and written back out. numCn_ is stored as either a String or a
 * ByteString and is converted lazily on request. The descriptor and accessor table come from
 * AtlasProto's number entries, which are shared with Builder.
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
import com.liulishuo.relocate.protobuf.MessageLite;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class TailSyllable extends
    GeneratedMessageV3 implements
    TailSyllableOrBuilder {

  private static final long serialVersionUID = 0L;

  /**
   * Takes unknown fields and parent state from the builder; buildPartial assigns num_ and numCn_
   * right after this returns.
   */
  private TailSyllable(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Default field values, shared by DEFAULT_INSTANCE and by the stream constructor, which starts
   * from them and overwrites only the fields it finds.
   */
  private TailSyllable() {
    num_ = 0;
    numCn_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    // Returns a fresh instance holding only default values.
    return new TailSyllable();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads one tag at a time; a tag is the field number shifted left by 3, or-ed with the wire
   * type. So 8 is field 1 as a varint (1<<3|0), and 18 is field 2 length-delimited (2<<3|2).
   */
  private TailSyllable(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here, before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted.
          case 0:
            done = true;
            break;
          default: {
            // Fields other than 1 and 2 are stored in unknownFields so they survive a round trip;
            // a false return (an end-group tag) stops reading.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // Stored without a range check, so an unknown number such as 7 is kept and later read
            // back by getNum as UNRECOGNIZED.
            int rawValue = input.readEnum();

            num_ = rawValue;
            break;
          }
          case 18: {
            // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8.
            String s = input.readStringRequireUtf8();

            numCn_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message goes with the exception so Builder.mergeFrom can still merge what
      // was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so even an unfinished message carries the unknown fields gathered so
      // far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return AtlasProto.numberDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AtlasProto.numberAccessorTable
        .ensureFieldAccessorsInitialized(
            TailSyllable.class, Builder.class);
  }

  /**
   * Protobuf enum {@code TailSyllable.Num}
   */
  public enum Num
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
     * <code>MORE = 4;</code>
     */
    MORE(4),
    /**
     * Stands for any wire value outside 0 to 4; its -1 is never returned, because getNumber throws
     * for it.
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
     * <code>MORE = 4;</code>
     */
    public static final int MORE_VALUE = 4;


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
    public static Num valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for numbers outside 0 to 4; getNum turns that null into UNRECOGNIZED.
     */
    public static Num forNumber(int value) {
      switch (value) {
        case 0: return ZERO;
        case 1: return ONE;
        case 2: return TWO;
        case 3: return THREE;
        case 4: return MORE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Num>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Used by the runtime to resolve wire numbers to constants; it uses the same lookup as
     * forNumber.
     */
    private static final Internal.EnumLiteMap<
        Num> internalValueMap =
          new Internal.EnumLiteMap<Num>() {
            @Override
            public Num findValueByNumber(int number) {
              return Num.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Uses the ordinal as the descriptor index, which holds only while ZERO to MORE stay
      // declared in descriptor order and UNRECOGNIZED stays last.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // The first enum type nested in TailSyllable's descriptor.
      return TailSyllable.getDescriptor().getEnumTypes().get(0);
    }

    private static final Num[] VALUES = values();

    public static Num valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a value the descriptor does not know, so it maps to UNRECOGNIZED
      // instead of indexing VALUES.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private Num(int value) {
      this.value = value;
    }
  }

  public static final int NUM_FIELD_NUMBER = 1;
  /**
   * Holds the raw wire number rather than the enum, so values unknown to Num are kept as they are.
   */
  private int num_;
  /**
   * <code>Num num = 1;</code>
   * @return The enum numeric value on the wire for num.
   */
  public int getNumValue() {
    return num_;
  }
  /**
   * <code>Num num = 1;</code>
   * @return The num.
   */
  public Num getNum() {
    @SuppressWarnings("deprecation")
    Num result = Num.valueOf(num_);
    // Example: num_ = 9 gives null from forNumber, so this returns UNRECOGNIZED while getNumValue
    // still returns 9.
    return result == null ? Num.UNRECOGNIZED : result;
  }

  public static final int NUM_CN_FIELD_NUMBER = 2;
  /**
   * Holds a String or a ByteString; each getter caches the form it produced, and volatile makes
   * the swapped reference visible to other threads.
   */
  private volatile Object numCn_;
  /**
   *
   * 数字汉字表示
   * 
   *
   * <code>string num_cn = 2;</code>
   * @return The numCn.
   */
  public String getNumCn() {
    Object ref = numCn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Decodes once and caches the String, so later calls take the instanceof branch.
      String s = bs.toStringUtf8();
      numCn_ = s;
      return s;
    }
  }
  /**
   *
   * 数字汉字表示
   * 
   *
   * <code>string num_cn = 2;</code>
   * @return The bytes for numCn.
   */
  public ByteString
      getNumCnBytes() {
    Object ref = numCn_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes; writeTo and getSerializedSize call this, so they do not
      // re-encode on every call.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      numCn_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed, 1 means true and 0 means false.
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

    // No field is required, so the check always ends true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // ZERO's number 0 is the default and is not written; reading a message without field 1 yields
    // 0 again.
    if (num_ != Num.ZERO.getNumber()) {
      output.writeEnum(1, num_);
    }
    if (!getNumCnBytes().isEmpty()) {
      // By this point getNumCnBytes has cached the ByteString form in numCn_, which writeString
      // accepts alongside a String.
      GeneratedMessageV3.writeString(output, 2, numCn_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; the message is immutable, so the size is computed once.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (num_ != Num.ZERO.getNumber()) {
      // Example: num_ = 2 needs a 1-byte tag plus a 1-byte varint, so it adds 2.
      size += CodedOutputStream
        .computeEnumSize(1, num_);
    }
    if (!getNumCnBytes().isEmpty()) {
      // Example: a string that encodes to 3 UTF-8 bytes adds 1 tag byte, 1 length byte and 3 data
      // bytes, so 5.
      size += GeneratedMessageV3.computeStringSize(2, numCn_);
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
    if (!(obj instanceof TailSyllable)) {
      // Objects that are not TailSyllable are handed to the superclass comparison.
      return super.equals(obj);
    }
    TailSyllable other = (TailSyllable) obj;

    // Compares the raw numbers, so two different unrecognized values are not equal.
    if (num_ != other.num_) return false;
    if (!getNumCn()
        .equals(other.getNumCn())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that truly comes out 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor and then each field number with its value, then the unknown fields,
    // each step with its own multiplier.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + NUM_FIELD_NUMBER;
    hash = (53 * hash) + num_;
    hash = (37 * hash) + NUM_CN_FIELD_NUMBER;
    hash = (53 * hash) + getNumCn().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands off to PARSER; the byte, ByteString and ByteBuffer forms throw
   * InvalidProtocolBufferException, while the stream forms throw IOException.
   */
  public static TailSyllable parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TailSyllable parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TailSyllable parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TailSyllable parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TailSyllable parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TailSyllable parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TailSyllable parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TailSyllable parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can
   * share one stream.
   */
  public static TailSyllable parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static TailSyllable parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TailSyllable parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TailSyllable parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder returns a fresh Builder, which starts with the same default
    // values.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TailSyllable prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeSyllable(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance skips merging, since it has no non-default values to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeSyllable(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // The builder reports its changes to the given parent.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message; setters change its private fields, and buildPartial copies
   * them into a new immutable TailSyllable.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<
      Builder> implements
      TailSyllableOrBuilder {

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AtlasProto.numberAccessorTable
          .ensureFieldAccessorsInitialized(
              TailSyllable.class, Builder.class);
    }

    // Construct using TailSyllable.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AtlasProto.numberDescriptor;
    }

    @Override
    public TailSyllable getDefaultInstanceForType() {
      return TailSyllable.getDefaultInstance();
    }

    @Override
    public TailSyllable build() {
      // isInitialized always returns true for this message, so this check never throws.
      TailSyllable result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TailSyllable buildPartial() {
      // The builder-taking constructor brings over the unknown fields; the two fields are copied
      // here.
      TailSyllable result = new TailSyllable(this);
      result.num_ = num_;
      result.numCn_ = numCn_;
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
      // A TailSyllable takes the direct field-by-field merge; any other Message goes through the
      // superclass's descriptor-based merge.
      if (other instanceof TailSyllable) {
        return mergeSyllable((TailSyllable)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeSyllable(TailSyllable other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == TailSyllable.getDefaultInstance()) return this;
      // Only non-default values overwrite: merging a message whose num is 0 or whose string is
      // empty keeps the builder's current value.
      if (other.num_ != 0) {
        setNumValue(other.getNumValue());
      }
      if (!other.getNumCn().isEmpty()) {
        // Copies the reference as it is, whether a String or a ByteString.
        numCn_ = other.numCn_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      TailSyllable parsedSyllable = null;
      try {
        // The finally block merges even a partly parsed message, so the builder keeps the fields
        // read before an error, and then the underlying IOException is thrown.
        parsedSyllable = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedSyllable = (TailSyllable) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedSyllable != null) {
          mergeSyllable(parsedSyllable);
        }
      }
      return this;
    }

    /**
     * Raw wire number, copied into the message by buildPartial.
     */
    private int num_ = 0;
    /**
     * <code>Num num = 1;</code>
     * @param value The enum numeric value on the wire for num to set.
     * @return This builder for chaining.
     */
    public Builder setNumValue(int value) {

      // Takes any int without a range check; values outside 0 to 4 read back as UNRECOGNIZED
      // through getNum.
      num_ = value;
      onChanged();
      return this;
    }

    /**
     * A String or a ByteString, copied by reference in mergeSyllable and buildPartial.
     */
    private Object numCn_ = "";

    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

  }

  /**
   * Holds only default values; newBuilder, mergeSyllable and toBuilder compare against it by
   * identity.
   */
  private static final TailSyllable DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TailSyllable();
  }

  public static TailSyllable getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parse entry point: parsePartialFrom runs the stream constructor, and the static
   * parseFrom methods go through it.
   */
  private static final Parser<TailSyllable>
      PARSER = new AbstractParser<TailSyllable>() {
    @Override
    public TailSyllable parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new TailSyllable(input, extensionRegistry);
    }
  };

  public static Parser<TailSyllable> parser() {
    return PARSER;
  }

  @Override
  public Parser<TailSyllable> getParserForType() {
    return PARSER;
  }

  @Override
  public TailSyllable getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
