/*
 * Holds an immutable protocol-buffer message with two fields, an enum prominence kind (field 1)
 * and a UTF-8 string (field 2), plus a Builder that assembles it. Bytes come in through the static
 * parseFrom overloads. These all go to PARSER, whose parsePartialFrom runs the private stream
 * constructor to decode tags into kind_, kindCn_ and an unknown-field set. Output goes the other
 * way through writeTo and getSerializedSize, which skip fields at their defaults. Builders start
 * from DEFAULT_INSTANCE through newBuilder or toBuilder, collect values, and buildPartial assigns
 * them into a new message.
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

public final class Prominence extends GeneratedMessageV3 implements ProminenceOrBuilder {
  public static final int KIND_FIELD_NUMBER = 1;
  public static final int KIND_CN_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * Raw wire number of the kind, kept as an int so that numbers outside Kind survive a parse and
   * re-serialize; getKind maps such numbers to UNRECOGNIZED.
   */
  private int kind_;
  /**
   * Holds either a String or a ByteString of the same UTF-8 text. The getters swap it to whichever
   * form was last asked for and cache it, and volatile makes that swap visible to other threads.
   */
  private volatile Object kindCn_;
  /**
   * -1 means not yet checked, 1 means initialized and 0 means not; with no required fields, only 1
   * is ever stored.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Used by buildPartial; the base constructor takes the builder's unknown fields.
   */
  private Prominence(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Default state: kind INVALID (0) and empty text, which are exactly the values writeTo omits.
   */
  private Prominence() {
    kind_ = 0;
    kindCn_ = "";
  }
  @Override
  protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new Prominence();
  }
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private Prominence(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0. Any int is stored, even one
          // that Kind does not list.
          case 8: {
            int rawValue = input.readEnum();
            this.kind_ = rawValue;
            break;
          }
          // Tag 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2. Invalid UTF-8
          // makes this read throw.
          case 18: {
            String s = input.readStringRequireUtf8();
            this.kindCn_ = s;
            break;
          }
          default: {
            // Other tags are kept in unknownFields so they are written back out; a false return
            // means an end-group tag, which stops parsing.
            if (!parseUnknownField(input, unknownFields,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets callers such as Builder.mergeFrom recover what
      // was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message carries the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return AtlasProto.kindSimpleDescriptor;
  }
  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AtlasProto.kindSimpleAccessorTable
        .ensureFieldAccessorsInitialized(
            Prominence.class, Prominence.Builder.class);
  }
  public enum Kind
      implements ProtocolMessageEnum {
    INVALID(0),
    NEW_INFORMATION(1),
    EMPHATIC_STRESS(2),
    CONTRASTIVE_STRESS(3),
    UNRECOGNIZED(-1),
    ;
    public static final int INVALID_VALUE = 0;
    public static final int NEW_INFORMATION_VALUE = 1;
    public static final int EMPHATIC_STRESS_VALUE = 2;
    public static final int CONTRASTIVE_STRESS_VALUE = 3;

    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }
    @Deprecated
    public static Kind valueOf(int value) {
      return forNumber(value);
    }
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Indexes descriptor values by ordinal. This lines up because the four numbered constants
      // come first, in the same order, and UNRECOGNIZED, declared last, is rejected above.
      return getDescriptor().getValues().get(ordinal());
    }
  
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Returns null rather than UNRECOGNIZED for numbers outside 0..3; for example, 7 gives null,
     * which getKind then turns into UNRECOGNIZED.
     */
    public static Kind forNumber(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return NEW_INFORMATION;
        case 2: return EMPHATIC_STRESS;
        case 3: return CONTRASTIVE_STRESS;
        default: return null;
      }
    }
  
    public static Internal.EnumLiteMap<Kind>
        internalGetValueMap() {
      return valueMap;
    }
    private static final Internal.EnumLiteMap<
        Kind> valueMap = new Internal.EnumLiteMap<Kind>() {
            @Override
            public Kind findValueByNumber(int number) {
              return Kind.forNumber(number);
            }
          };
  
    public static Kind valueOf(Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a descriptor for an unknown number, which maps to UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return kinds[desc.getIndex()];
    }
  
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return Prominence.getDescriptor().getEnumTypes().get(0);
    }
  
    /**
     * values() returns a new array on each call, so it is cached once for valueOf.
     */
    private static final Kind[] kinds = values();
  
    private final int value;
  
    private Kind(int value) {
      this.value = value;
    }
  }
  
  /**
   * Returns the raw number, including numbers that getKind reports as UNRECOGNIZED.
   */
  public int getKindValue() {
    return kind_;
  }
  
  public Kind getKind() {
    @SuppressWarnings("deprecation")
    Kind result = Kind.valueOf(kind_);
    return result == null ? Kind.UNRECOGNIZED : result;
  }
  
  /**
   * Decodes the ByteString once and caches the String in kindCn_, so later calls skip decoding.
   */
  public String getKindCn() {
    Object ref = kindCn_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      kindCn_ = s;
      return s;
    }
  }
  
  /**
   * Encodes the String to UTF-8 once and caches the bytes, which writeTo and getSerializedSize
   * then reuse.
   */
  public ByteString
      getKindCnBytes() {
    Object ref = kindCn_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      kindCn_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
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
    // Fields equal to their defaults are not written, so a default message produces no bytes
    // besides any unknown fields.
    if (kind_ != Kind.INVALID.getNumber()) {
      output.writeEnum(1, kind_);
    }
    if (!getKindCnBytes().isEmpty()) {
      // kindCn_ is already a ByteString here, because getKindCnBytes on the line above cached it.
      GeneratedMessageV3.writeString(output, 2, kindCn_);
    }
    unknownFields.writeTo(output);
  }
  
  @Override
  public int getSerializedSize() {
    // A memoizedSize of -1 means not yet computed; caching holds because the fields are not
    // reassigned after construction.
    int size = memoizedSize;
    if (size != -1) return size;
  
    size = 0;
    if (kind_ != Kind.INVALID.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, kind_);
    }
    // For kind 2 and text "ab": the enum costs 1 tag byte plus 1 varint byte, which is 2, and the
    // string costs 1 tag byte + 1 length byte + 2 data bytes, which is 4. That gives 6 before
    // unknown fields.
    if (!getKindCnBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, kindCn_);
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
    // Objects of other types are left to the superclass comparison.
    if (!(obj instanceof Prominence)) {
      return super.equals(obj);
    }
    Prominence other = (Prominence) obj;
  
    if (kind_ != other.kind_) return false;
    // Compares decoded text, so a String and a ByteString holding the same characters count as
    // equal.
    if (!getKindCn()
        .equals(other.getKindCn())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    // 0 doubles as "not computed", so a hash that really is 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes in the descriptor, then each field number followed by its value, so the same values
    // under different fields hash differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + KIND_FIELD_NUMBER;
    hash = (53 * hash) + kind_;
    hash = (37 * hash) + KIND_CN_FIELD_NUMBER;
    hash = (53 * hash) + getKindCn().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }
  
  /**
   * Each parseFrom overload hands its input to the shared PARSER, which decodes one whole message
   * through the stream constructor.
   */
  public static Prominence parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Prominence parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Prominence parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Prominence parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Prominence parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Prominence parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Prominence parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static Prominence parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message, so several
   * messages can sit back to back on one stream.
   */
  public static Prominence parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Prominence parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Prominence parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Prominence parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starting from the default instance yields an empty Builder through toBuilder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Prominence prototype) {
    // Fields of prototype that are at their defaults are not copied, as mergeFrom(Prominence)
    // skips them.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance skips the merge, since it has nothing non-default to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }
  
  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart that holds kind and kindCn until buildPartial hands them to a new message;
   * onChanged after each edit lets the base class pass the change on to a parent builder.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProminenceOrBuilder {
  
    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AtlasProto.kindSimpleAccessorTable
          .ensureFieldAccessorsInitialized(
              Prominence.class, Prominence.Builder.class);
    }
  
    // Construct using com.liulishuo.lq.atlas.Prominence.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }
  
    private Builder(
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
      return AtlasProto.kindSimpleDescriptor;
    }
  
    @Override
    public Prominence getDefaultInstanceForType() {
      return Prominence.getDefaultInstance();
    }
  
    /**
     * Throws if isInitialized fails, which cannot happen here because no field is required.
     */
    @Override
    public Prominence build() {
      Prominence result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder
            .newUninitializedMessageException(result);
      }
      return result;
    }
  
    @Override
    public Prominence buildPartial() {
      // Passing this gives the message the builder's unknown fields; kind and kindCn are then
      // assigned directly.
      Prominence result = new Prominence(this);
      result.kind_ = kind;
      result.kindCn_ = kindCn;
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
    public Builder mergeFrom(
        Message other) {
      // Messages of this exact type take the field-by-field path; any other Message goes through
      // the superclass merge.
      if (other instanceof Prominence) {
        return mergeFrom((Prominence)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
  
    public Builder mergeFrom(Prominence other) {
      // Merging the default instance changes nothing, so it returns early.
      if (other == Prominence.getDefaultInstance()) return this;
      // Only non-default values overwrite, so a merge can never reset kind to 0 or kindCn to
      // empty.
      if (other.kind_ != 0) {
        setKindValue(other.getKindValue());
      }
      if (!other.getKindCn().isEmpty()) {
        // Takes the stored form as it is, String or ByteString, without converting it.
        kindCn = other.kindCn_;
        onChanged();
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }
  
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }
  
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // If parsing fails partway, the finally block still merges the fields read before the error,
      // and then the exception propagates.
      Prominence parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Prominence) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
  
    /**
     * Raw number, not checked, so setKindValue accepts numbers that Kind does not list.
     */
    private int kind = 0;
  
    public Builder setKindValue(int value) {
      kind = value;
      onChanged();
      return this;
    }
  
    private Object kindCn = "";
  
  }
  
  /**
   * Shared empty message, returned by getDefaultInstance and used both as the builder seed and as
   * the merge no-op check.
   */
  private static final Prominence DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Prominence();
  }
  
  public static Prominence getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  private static final Parser<Prominence>
      PARSER = new AbstractParser<Prominence>() {
      @Override
      public Prominence parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
          return new Prominence(input, extensionRegistry);
      }
    };
  
  public static Parser<Prominence> parser() {
    return PARSER;
  }
  
  @Override
  public Parser<Prominence> getParserForType() {
    return PARSER;
  }
  
  @Override
  public Prominence getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  
}
