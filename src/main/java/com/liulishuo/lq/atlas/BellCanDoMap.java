/*
 * Defines a protocol buffer message whose only declared field is field 1, a map from string keys
 * to BellCanDo messages, along with its mutable Builder. Bytes reach the message through the
 * parseFrom overloads, which go through PARSER into the stream constructor, and that constructor
 * fills canDo_ entry by entry. A Builder collects entries in its own MapField, and buildPartial
 * hands that MapField to the new message and freezes it. Serialized size and hash code are cached
 * on the message, which is not changed after construction. Descriptor and accessor-table lookups
 * go to AtlasProto.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.MapEntry;
import com.liulishuo.relocate.protobuf.MapField;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.MessageOrBuilder;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;
import com.liulishuo.relocate.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class BellCanDoMap extends GeneratedMessageV3 implements
    MessageOrBuilder {
  
  private static final long serialVersionUID = 0L;
  // Use BellCanDoMap.newBuilder() to construct.
  private BellCanDoMap(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private BellCanDoMap() {
  }
  
  @Override
  protected Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new BellCanDoMap();
  }
  
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input (tag 0) or until parseUnknownField returns false, for example at
   * an end-group tag. Each map entry arrives as its own field 1 record. Tags it does not recognise
   * are kept in the unknown field set, so they are written out again by writeTo.
   */
  private BellCanDoMap(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records whether canDo_ has been created during this parse, so the MapField is made
    // once, at the first entry, and stays null for input with no entries.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              canDo_ = MapField.newMapField(
                  DefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000001;
            }
            MapEntry<String, BellCanDo>
            canDo__ = input.readMessage(
                DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            // If a key repeats in the input, put replaces the earlier value, so the last entry for
            // that key wins.
            canDo_.getMutableMap().put(
                canDo__.getKey(), canDo__.getValue());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly read message lets Builder.mergeFrom keep whatever was parsed before
      // the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure as well, so the unfinished message handed out with the exception also
      // carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor
  getDescriptor() {
    return AtlasProto.canDoListDescriptor;
  }
  
  /**
   * Reflection hook that maps a field number to its MapField; only number 1 exists, and any other
   * number throws.
   */
  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapField internalGetMapField(
      int number) {
    switch (number) {
      case 1:
        return internalGetCanDo();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return AtlasProto.canDoListAccessorTable
        .ensureFieldAccessorsInitialized(
            BellCanDoMap.class, Builder.class);
  }
  
  public static final int CAN_DO_FIELD_NUMBER = 1;
  /**
   * Template entry with key "" and the default BellCanDo. It is used to parse entries, to build
   * entries for size computation and to create empty map fields. As a nested holder class it is
   * initialised only when first touched.
   */
  private static final class DefaultEntryHolder {
    static final MapEntry<
        String, BellCanDo> defaultEntry =
            MapEntry.newDefaultInstance(
                AtlasProto.canDoEntryDescriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.MESSAGE,
                BellCanDo.getDefaultInstance());
  }
  /**
   * Null until a field 1 entry is parsed or buildPartial assigns it; readers must go through
   * internalGetCanDo rather than use it directly.
   */
  private MapField<
      String, BellCanDo> canDo_;
  private MapField<String, BellCanDo>
  internalGetCanDo() {
    // Returns an empty MapField without storing it, so a message with no entries keeps canDo_
    // null.
    if (canDo_ == null) {
      return MapField.emptyMapField(
          DefaultEntryHolder.defaultEntry);
    }
    return canDo_;
  }
  
  
  public int getCanDoCount() {
    return internalGetCanDo().getMap().size();
  }
  
  public boolean containsCanDo(
      String key) {
    // Null keys are rejected before the lookup, as in the two getters below.
    if (key == null) {
      throw new NullPointerException();
    }
    return internalGetCanDo().getMap().containsKey(
        key);
  }
  
  @Deprecated
  public Map<String, BellCanDo> getCanDo() {
    return getCanDoMap();
  }
  
  public Map<String, BellCanDo> getCanDoMap() {
    return internalGetCanDo().getMap();
  }
  
  public BellCanDo getCanDoOrDefault(
      String key,
      BellCanDo defaultValue) {
    if (key == null) {
      throw new NullPointerException();
    }
    Map<String, BellCanDo> map =
        internalGetCanDo().getMap();
    // The containsKey test returns defaultValue for a missing key.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  
  public BellCanDo getCanDoOrThrow(
      String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    Map<String, BellCanDo> map =
        internalGetCanDo().getMap();
    if (!map.containsKey(key)) {
      // A missing key is an error here and throws with no message.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }
  
  /**
   * -1 means not yet computed, 1 true and 0 false. Nothing is checked, so the first call stores 1
   * and every call returns true.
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
    // Writes every entry as a field 1 record, then appends the preserved unknown fields.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetCanDo(),
        DefaultEntryHolder.defaultEntry,
        1);
    unknownFields.writeTo(output);
  }
  
  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; the cached size stays valid because the message is not modified
    // after it is built.
    int size = memoizedSize;
    if (size != -1) return size;
    
    size = 0;
    for (Map.Entry<String, BellCanDo> entry
         : internalGetCanDo().getMap().entrySet()) {
      // A temporary entry is built for each pair only to measure it. For an entry of 20 bytes,
      // computeMessageSize adds 1 tag byte, 1 length byte and 20 bytes, giving 22.
      MapEntry<String, BellCanDo>
      canDo__ = DefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream
          .computeMessageSize(1, canDo__);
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
    // Objects of any other type are left to the superclass comparison.
    if (!(obj instanceof BellCanDoMap)) {
      return super.equals(obj);
    }
    BellCanDoMap other = (BellCanDoMap) obj;
    
    if (!internalGetCanDo().equals(
        other.internalGetCanDo())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    // Zero means not yet computed; a hash that really comes out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // An empty map adds nothing, so for an empty map the hash depends only on the descriptor and
    // the unknown fields.
    if (!internalGetCanDo().getMap().isEmpty()) {
      hash = (37 * hash) + CAN_DO_FIELD_NUMBER;
      hash = (53 * hash) + internalGetCanDo().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }
  
  public static BellCanDoMap parseFrom(
      com.liulishuo.relocate.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BellCanDoMap parseFrom(
      com.liulishuo.relocate.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BellCanDoMap parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BellCanDoMap parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream and CodedInputStream overloads go through parseWithIOException, which lets a
   * plain IOException from the stream reach the caller as itself.
   */
  public static BellCanDoMap parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static BellCanDoMap parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can be
   * read one after another from one stream.
   */
  public static BellCanDoMap parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static BellCanDoMap parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static BellCanDoMap parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static BellCanDoMap parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static BellCanDoMap parseFrom(ByteBuffer byteBuffer)
  throws InvalidProtocolBufferException {
    return PARSER.parseFrom(byteBuffer);
  }

  public static BellCanDoMap parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry)
  throws InvalidProtocolBufferException {
    return PARSER.parseFrom(byteBuffer, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance has nothing to copy, so this returns a fresh empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(BellCanDoMap prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Copying from the default instance is skipped because it holds no entries.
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
   * Mutable counterpart of the message. It keeps its own canDo_ MapField and hands it to the
   * message when built.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<
        Builder> implements
      MessageOrBuilder {
    
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
        int number) {
      switch (number) {
        case 1:
          return internalGetCanDo();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMutableMapField(
        int number) {
      switch (number) {
        case 1:
          return internalGetMutableCanDo();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return AtlasProto.canDoListAccessorTable
          .ensureFieldAccessorsInitialized(
              BellCanDoMap.class, Builder.class);
    }
    
    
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
      return AtlasProto.canDoListDescriptor;
    }
    
    @Override
    public BellCanDoMap getDefaultInstanceForType() {
      return BellCanDoMap.getDefaultInstance();
    }
    
    /**
     * isInitialized always returns true here, so this never throws and gives the same result as
     * buildPartial.
     */
    @Override
    public BellCanDoMap build() {
      BellCanDoMap result = buildPartial();
      if (!result.isInitialized()) {
        throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }
    
    @Override
    public BellCanDoMap buildPartial() {
      // If the builder has no map yet, internalGetCanDo returns a new empty MapField, so a built
      // message never holds null.
      BellCanDoMap result = new BellCanDoMap(this);
      result.canDo_ = internalGetCanDo();
      // The builder and the message now share one MapField. Freezing it means the builder's next
      // write goes through internalGetMutableCanDo, which copies it first, so the built message
      // does not change.
      result.canDo_.makeImmutable();
      onBuilt();
      return result;
    }
    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public final Builder setUnknownFields(
        UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }
    @Override
    public final Builder mergeUnknownFields(
        UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
    
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof BellCanDoMap) {
        return mergeFrom((BellCanDoMap)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    public Builder mergeFrom(BellCanDoMap other) {
      // Merging the default instance is skipped by an identity check, since it has no entries or
      // unknown fields.
      if (other == BellCanDoMap.getDefaultInstance()) return this;
      // Entries from other overwrite entries with the same key already in this builder.
      internalGetMutableCanDo().mergeFrom(
          other.internalGetCanDo());
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }
    
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      BellCanDoMap parsedMessage = null;
      try {
        // On a parse error the partly parsed message is still merged in the finally block before
        // the unwrapped exception reaches the caller.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (BellCanDoMap) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    
    private MapField<
        String, BellCanDo> canDo_;
    private MapField<String, BellCanDo>
    internalGetCanDo() {
      if (canDo_ == null) {
        return MapField.emptyMapField(
            DefaultEntryHolder.defaultEntry);
      }
      return canDo_;
    }
    private MapField<String, BellCanDo>
    internalGetMutableCanDo() {
      // Notifies the parent before any change is made, so callers of this method are always
      // treated as changes.
      onChanged();
      if (canDo_ == null) {
        canDo_ = MapField.newMapField(
            DefaultEntryHolder.defaultEntry);
      }
      // A map frozen by buildPartial is copied here, so edits go into the builder's own copy and
      // not into the built message.
      if (!canDo_.isMutable()) {
        canDo_ = canDo_.copy();
      }
      return canDo_;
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
    
    
  }

  
  /**
   * Shared empty message with canDo_ left null. newBuilder and the identity checks above compare
   * against it.
   */
  private static final BellCanDoMap DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BellCanDoMap();
  }
  
  public static BellCanDoMap getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Every parse creates a new message through the stream constructor; the ByteString, byte[] and
   * ByteBuffer overloads all come through here.
   */
  private static final Parser<BellCanDoMap> PARSER =
      new AbstractParser<BellCanDoMap>() {
    @Override
    public BellCanDoMap parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new BellCanDoMap(input, extensionRegistry);
    }
  };
  
  public static Parser<BellCanDoMap> parser() {
    return PARSER;
  }
  
  @Override
  public Parser<BellCanDoMap> getParserForType() {
    return PARSER;
  }
  @Override
  public BellCanDoMap getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
