/*
 * Holds a protocol buffer message with two optional sub-messages, a Node as field 1 and a
 * TextHighlight as field 2, plus any fields the schema does not know. Wire bytes are decoded by
 * the private stream constructor, reached through PARSER and the static parseFrom overloads, and
 * encoded back by writeTo and getSerializedSize. A built message is not changed afterwards: edits
 * go through the nested Builder, whose merge methods combine field values and whose buildPartial
 * or build produce a new message. Serialized size and hash code are cached in inherited memo
 * fields on first use, which depends on that immutability.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.lq.RenderedHtmlOrBuilder;
import com.liulishuo.lq.TextHighlight;
import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.MessageLite;
import com.liulishuo.relocate.protobuf.MessageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RetrievedBellNode extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
private static final long serialVersionUID = 0L;
  // Use RetrievedBellNode.newBuilder() to construct.
  private RetrievedBellNode(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Both fields stay null, meaning absent; used for DEFAULT_INSTANCE and as the starting state for
   * stream parsing.
   */
  private RetrievedBellNode() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new RetrievedBellNode();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes one message from the stream until end of input, merging repeated occurrences of a
   * field and keeping unrecognised tags.
   */
  private RetrievedBellNode(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Makes a null registry fail at once with NullPointerException, before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input or of the current length limit, which ends the
        // loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Unrecognised tags are stored in unknownFields so they are written back out unchanged;
          // parseUnknownField returns false for an end-group tag, which also stops the loop.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 shifted left by 3 and ORed with wire type 2 (length-delimited):
          // 1*8+2 = 10. If field 1 occurs twice, the second value is merged over the first, so
          // subfields set only in the first are kept.
          case 10: {
            Node.Builder subBuilder = null;
            if (node_ != null) {
              subBuilder = node_.toBuilder();
            }
            node_ = input.readMessage(Node.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(node_);
              node_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is field 2 with wire type 2: 2*8+2 = 18; a repeat is merged into the earlier
          // value as for field 1.
          case 18: {
            TextHighlight.Builder subBuilder = null;
            if (highlight_ != null) {
              subBuilder = highlight_.toBuilder();
            }
            highlight_ = input.readMessage(TextHighlight.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFromHighlight(highlight_);
              highlight_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers recover the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is rethrown as InvalidProtocolBufferException so callers see one
      // exception type.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so unknown fields read before an error still end up on the
      // partial message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return AtlasProto.highlightedNodeDescriptor;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table is bound lazily on first reflective use, for both this class and its
    // Builder.
    return AtlasProto.highlightedNodeAccessorTable
        .ensureFieldAccessorsInitialized(
            RetrievedBellNode.class, Builder.class);
  }

  public static final int NODE_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent; it is set only by the stream constructor and by
   * Builder.buildPartial.
   */
  private Node node_;
  public boolean hasNode() {
    return node_ != null;
  }
  public Node getNode() {
    // Never returns null: an absent field reads as the Node default instance, so use hasNode to
    // tell absent from empty.
    return node_ == null ? Node.getDefaultInstance() : node_;
  }
  public NodeOrBuilder getNodeOrBuilder() {
    return getNode();
  }

  public static final int HIGHLIGHT_FIELD_NUMBER = 2;
  private TextHighlight highlight_;
  public boolean hasHighlight() {
    return highlight_ != null;
  }
  public TextHighlight getHighlight() {
    return highlight_ == null ? TextHighlight.getDefaultInstance() : highlight_;
  }
  public RenderedHtmlOrBuilder getHighlightOrBuilder() {
    return getHighlight();
  }

  /**
   * Cache of the initialization check: -1 not computed yet, 1 initialized, 0 not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call caches 1 and every call returns
    // true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Absent fields are skipped, so a message with neither field and no unknown fields writes zero
    // bytes.
    if (node_ != null) {
      output.writeMessage(1, getNode());
    }
    if (highlight_ != null) {
      output.writeMessage(2, getHighlight());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call; afterwards the cached value is returned.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (node_ != null) {
      // computeMessageSize counts the tag, the length prefix and the encoded sub-message.
      size += CodedOutputStream
        .computeMessageSize(1, getNode());
    }
    if (highlight_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getHighlight());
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
    if (!(obj instanceof RetrievedBellNode)) {
      // For an object of another type the answer is left to the superclass comparison.
      return super.equals(obj);
    }
    RetrievedBellNode other = (RetrievedBellNode) obj;

    // Presence is compared before content because getNode gives the same default for an absent
    // field and an empty present one, which must not count as equal.
    if (hasNode() != other.hasNode()) return false;
    if (hasNode()) {
      if (!getNode()
          .equals(other.getNode())) return false;
    }
    if (hasHighlight() != other.hasHighlight()) return false;
    if (hasHighlight()) {
      if (!getHighlight()
          .equals(other.getHighlight())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks "not computed"; a hash that works out to 0 is simply recomputed each call with
    // the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // With neither field set the result is 29*(19*41 + descriptor hash) + unknown-fields hash.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasNode()) {
      // The field number is mixed in so equal sub-messages stored in different fields produce
      // different hashes.
      hash = (37 * hash) + NODE_FIELD_NUMBER;
      hash = (53 * hash) + getNode().hashCode();
    }
    if (hasHighlight()) {
      hash = (37 * hash) + HIGHLIGHT_FIELD_NUMBER;
      hash = (53 * hash) + getHighlight().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands the input to PARSER; byte-based forms throw
   * InvalidProtocolBufferException, stream forms may throw any IOException.
   */
  public static RetrievedBellNode parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RetrievedBellNode parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RetrievedBellNode parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RetrievedBellNode parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RetrievedBellNode parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RetrievedBellNode parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RetrievedBellNode parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RetrievedBellNode parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * follow one another in one stream.
   */
  public static RetrievedBellNode parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RetrievedBellNode parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RetrievedBellNode parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RetrievedBellNode parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, so the new builder has both fields absent.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RetrievedBellNode prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so its builder is made empty without a merge.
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
   * Mutable staging area for a RetrievedBellNode; fields are held as plain values or, when
   * present, as field builders, and are copied into a new message by buildPartial.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AtlasProto.highlightedNodeAccessorTable
          .ensureFieldAccessorsInitialized(
              RetrievedBellNode.class, Builder.class);
    }

    // Construct using com.liulishuo.lq.atlas.RetrievedBellNode.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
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
      return AtlasProto.highlightedNodeDescriptor;
    }

    @Override
    public RetrievedBellNode getDefaultInstanceForType() {
      return RetrievedBellNode.getDefaultInstance();
    }

    @Override
    public RetrievedBellNode build() {
      // Because isInitialized always returns true here, build never throws and behaves like
      // buildPartial.
      RetrievedBellNode result = buildPartial();
      if (!result.isInitialized()) {
        throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder
            .newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RetrievedBellNode buildPartial() {
      // A field builder, when one exists, takes precedence over the plain field value for each of
      // the two fields.
      RetrievedBellNode result = new RetrievedBellNode(this);
      if (nodeBuilder == null) {
        result.node_ = node;
      } else {
        result.node_ = nodeBuilder.build();
      }
      if (highlightBuilder == null) {
        result.highlight_ = highlight;
      } else {
        result.highlight_ = highlightBuilder.build();
      }
      // Tells the superclass the builder has produced a message, so later edits are tracked as
      // changes.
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
      // A RetrievedBellNode uses the typed merge below; any other message is merged field by field
      // through reflection in the superclass.
      if (other instanceof RetrievedBellNode) {
        return mergeFrom((RetrievedBellNode)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RetrievedBellNode other) {
      // Only an identity check against the shared default: an equal but distinct empty message
      // still goes through the merges, which leave the fields as they were.
      if (other == RetrievedBellNode.getDefaultInstance()) return this;
      if (other.hasNode()) {
        mergeNode(other.getNode());
      }
      if (other.hasHighlight()) {
        mergeHighlight(other.getHighlight());
      }
      // Unknown fields from the other message are added to this builder's own rather than
      // replacing them.
      super.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      RetrievedBellNode parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed message is merged in the finally block before the exception leaves, so
        // fields read before the error stay in the builder.
        parsedMessage = (RetrievedBellNode) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Plain value used while nodeBuilder is null; null here means field 1 is absent.
     */
    private Node node;
    private SingleFieldBuilderV3<
        Node, Node.Builder, NodeOrBuilder> nodeBuilder;
    /**
     * Merges rather than replaces: if the builder holds a node with subfield A set and value sets
     * B, the result has both A and B, with value winning where both set a subfield.
     */
    public Builder mergeNode(Node value) {
      if (nodeBuilder == null) {
        if (node != null) {
          node =
            Node.newBuilder(node).mergeFrom(value).buildPartial();
        } else {
          node = value;
        }
        onChanged();
      } else {
        nodeBuilder.mergeFrom(value);
      }

      return this;
    }

    private TextHighlight highlight;
    private SingleFieldBuilderV3<
        TextHighlight, TextHighlight.Builder, RenderedHtmlOrBuilder> highlightBuilder;
    /**
     * Same merge rule as mergeNode, but for field 2, combining the existing highlight with value
     * through mergeFromHighlight.
     */
    public Builder mergeHighlight(TextHighlight value) {
      if (highlightBuilder == null) {
        if (highlight != null) {
          highlight =
            TextHighlight.newBuilder(highlight).mergeFromHighlight(value).buildPartial();
        } else {
          highlight = value;
        }
        onChanged();
      } else {
        highlightBuilder.mergeFrom(value);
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
   * Shared empty message with both fields absent; newBuilder, getDefaultInstance and the identity
   * check in mergeFrom all depend on it.
   */
  private static final RetrievedBellNode DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RetrievedBellNode();
  }

  public static RetrievedBellNode getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds the message with the stream constructor; the parseFrom forms inherited
   * from AbstractParser then check isInitialized, which always passes here.
   */
  private static final Parser<RetrievedBellNode>
      PARSER = new AbstractParser<RetrievedBellNode>() {
    @Override
    public RetrievedBellNode parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new RetrievedBellNode(input, extensionRegistry);
    }
  };

  public static Parser<RetrievedBellNode> parser() {
    return PARSER;
  }

  @Override
  public Parser<RetrievedBellNode> getParserForType() {
    return PARSER;
  }

  @Override
  public RetrievedBellNode getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
