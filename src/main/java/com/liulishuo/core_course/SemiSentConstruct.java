/*
 * Holds a message with a list of vocabulary strings and a list of nested KnowledgePoint messages,
 * each of which carries a label and a title, and converts both levels to and from the protobuf
 * wire format. Both types follow the same pattern: an immutable message, a mutable Builder reached
 * through newBuilder(), and a private adapter that decodes into a fresh Builder and then calls
 * build(). The outer adapter hands each knowledge-point record to KnowledgePoint.ADAPTER, so
 * nested encoding, decoding and redaction pass through the inner type. Unrecognised tags at either
 * level are kept as unknown fields and written back on encode.
 */
package com.liulishuo.core_course;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class SemiSentConstruct extends Message<SemiSentConstruct, SemiSentConstruct.Builder> {
  public static final ProtoAdapter<SemiSentConstruct> ADAPTER = new ProtoAdapter_SemiSentConstruct();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> vocabs;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.SemiSentConstruct$KnowledgePoint#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<KnowledgePoint> knowledge_points;

  public SemiSentConstruct(List<String> vocabs, List<KnowledgePoint> knowledge_points) {
    this(vocabs, knowledge_points, ByteString.EMPTY);
  }

  public SemiSentConstruct(List<String> vocabs, List<KnowledgePoint> knowledge_points,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both lists are stored as immutable copies, so later edits to the caller's or the builder's
    // lists do not reach this message.
    this.vocabs = Internal.immutableCopyOf("vocabs", vocabs);
    this.knowledge_points = Internal.immutableCopyOf("knowledge_points", knowledge_points);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets mutable copies, so appending to them leaves this message unchanged.
    builder.vocabs = Internal.copyOf("vocabs", vocabs);
    builder.knowledge_points = Internal.copyOf("knowledge_points", knowledge_points);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SemiSentConstruct)) return false;
    SemiSentConstruct o = (SemiSentConstruct) other;
    // List equality depends on order, so the same vocabs in a different order make two messages
    // unequal; unknown fields are compared as well.
    return unknownFields().equals(o.unknownFields())
        && vocabs.equals(o.vocabs)
        && knowledge_points.equals(o.knowledge_points);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The cached hash follows the same 37-multiplier chain as in the nested type; a value of 0
      // just means it has not been computed yet.
      result = result * 37 + vocabs.hashCode();
      result = result * 37 + knowledge_points.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!vocabs.isEmpty()) builder.append(", vocabs=").append(vocabs);
    if (!knowledge_points.isEmpty()) builder.append(", knowledge_points=").append(knowledge_points);
    // Empty lists are left out, and the leading ", " is replaced by the prefix; for example,
    // vocabs [a, b] alone gives "SemiSentConstruct{vocabs=[a, b]}".
    return builder.replace(0, 2, "SemiSentConstruct{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SemiSentConstruct, Builder> {
    public List<String> vocabs;

    public List<KnowledgePoint> knowledge_points;

    /**
     * The lists are created up front because decode appends to them directly, one element per
     * record.
     */
    public Builder() {
      vocabs = Internal.newMutableList();
      knowledge_points = Internal.newMutableList();
    }

    /**
     * Only the elements are null-checked and the list is held by reference until build() copies
     * it.
     */
    public Builder vocabs(List<String> vocabs) {
      Internal.checkElementsNotNull(vocabs);
      this.vocabs = vocabs;
      return this;
    }

    public Builder knowledge_points(List<KnowledgePoint> knowledge_points) {
      Internal.checkElementsNotNull(knowledge_points);
      this.knowledge_points = knowledge_points;
      return this;
    }

    @Override
    public SemiSentConstruct build() {
      return new SemiSentConstruct(vocabs, knowledge_points, super.buildUnknownFields());
    }
  }

  /**
   * Holds one label/title pair; it is nested here and reached through the outer message's repeated
   * tag-2 field.
   */
  public static final class KnowledgePoint extends Message<KnowledgePoint, KnowledgePoint.Builder> {
    public static final ProtoAdapter<KnowledgePoint> ADAPTER = new ProtoAdapter_KnowledgePoint();

    private static final long serialVersionUID = 0L;

    /**
     * As with DEFAULT_TITLE, this empty-string default is not applied by the code shown, so a
     * missing label decodes as null.
     */
    public static final String DEFAULT_LABEL = "";

    public static final String DEFAULT_TITLE = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String label;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    public KnowledgePoint(String label, String title) {
      this(label, title, ByteString.EMPTY);
    }

    public KnowledgePoint(String label, String title, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.label = label;
      this.title = title;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.label = label;
      builder.title = title;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof KnowledgePoint)) return false;
      KnowledgePoint o = (KnowledgePoint) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(label, o.label)
          && Internal.equals(title, o.title);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // A null field adds 0 to the hash, which matches Internal.equals treating two nulls as
        // equal.
        result = result * 37 + (label != null ? label.hashCode() : 0);
        result = result * 37 + (title != null ? title.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (label != null) builder.append(", label=").append(label);
      if (title != null) builder.append(", title=").append(title);
      // Null fields are left out; with both null the result is "KnowledgePoint{}", because replace
      // trims its range to the empty buffer's length.
      return builder.replace(0, 2, "KnowledgePoint{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<KnowledgePoint, Builder> {
      public String label;

      public String title;

      public Builder() {
      }

      public Builder label(String label) {
        this.label = label;
        return this;
      }

      public Builder title(String title) {
        this.title = title;
        return this;
      }

      @Override
      public KnowledgePoint build() {
        return new KnowledgePoint(label, title, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_KnowledgePoint extends ProtoAdapter<KnowledgePoint> {
      public ProtoAdapter_KnowledgePoint() {
        super(FieldEncoding.LENGTH_DELIMITED, KnowledgePoint.class);
      }

      @Override
      public int encodedSize(KnowledgePoint value) {
        // A null string adds nothing to the size, just as encode writes nothing for it, which
        // keeps the size and the bytes written in agreement.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.label)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, KnowledgePoint value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
        // Raw unknown bytes always follow the two known fields.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public KnowledgePoint decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.label(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              // Tags other than 1 and 2 are kept verbatim, so data from other schema fields
              // survives a round trip.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public KnowledgePoint redact(KnowledgePoint value) {
        // Redaction only drops unknown fields; label and title are kept as they are.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_SemiSentConstruct extends ProtoAdapter<SemiSentConstruct> {
    public ProtoAdapter_SemiSentConstruct() {
      super(FieldEncoding.LENGTH_DELIMITED, SemiSentConstruct.class);
    }

    @Override
    public int encodedSize(SemiSentConstruct value) {
      // Each list element is sized as its own tagged record, and an empty list adds 0; this must
      // mirror what encode writes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.vocabs)
          + KnowledgePoint.ADAPTER.asRepeated().encodedSizeWithTag(2, value.knowledge_points)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SemiSentConstruct value) throws IOException {
      // Vocabs are written before knowledge points, but decode accepts tags in any order and
      // appends each record to the matching list.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.vocabs);
      KnowledgePoint.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.knowledge_points);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SemiSentConstruct decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one string, so repeated values build up in the order they
          // arrive on the wire.
          case 1: builder.vocabs.add(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record is a whole nested message decoded by KnowledgePoint's adapter and
          // added to the list.
          case 2: builder.knowledge_points.add(KnowledgePoint.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SemiSentConstruct redact(SemiSentConstruct value) {
      Builder builder = value.newBuilder();
      // Each knowledge point is redacted through its own adapter, which clears its unknown fields;
      // vocabs are kept unchanged.
      Internal.redactElements(builder.knowledge_points, KnowledgePoint.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
