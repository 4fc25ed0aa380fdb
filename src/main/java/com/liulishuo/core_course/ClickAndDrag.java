/*
 * Defines an immutable Wire protobuf message made of three repeated fields: a list of Stem
 * entries, each a text with a checked flag, and two lists of strings for answers and picture ids.
 * The nested Stem type is a message with its own builder and adapter. The outer adapter calls that
 * adapter once per stem when sizing, encoding, decoding and redacting. Both levels follow the same
 * cycle: a Builder collects values, build() creates the message, and the static ADAPTER writes it
 * as tagged fields and reads it back through a fresh Builder.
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

public final class ClickAndDrag extends Message<ClickAndDrag, ClickAndDrag.Builder> {
  public static final ProtoAdapter<ClickAndDrag> ADAPTER = new ClickAndDragAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated message field: each stem is written as its own length-delimited record under tag 1,
   * one record per list element.
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.ClickAndDrag$Stem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Stem> stem;

  /**
   * Repeated strings are written one tagged record per element, so an empty list writes no
   * records.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> answer;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> picture_id;

  public ClickAndDrag(List<Stem> stem, List<String> answer, List<String> picture_id) {
    this(stem, answer, picture_id, ByteString.EMPTY);
  }

  public ClickAndDrag(List<Stem> stem, List<String> answer, List<String> picture_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // equals, hashCode and toString call methods on all three lists without null checks, so they
    // rely on each being non-null after Internal.immutableCopyOf.
    this.stem = Internal.immutableCopyOf("stem", stem);
    this.answer = Internal.immutableCopyOf("answer", answer);
    this.picture_id = Internal.immutableCopyOf("picture_id", picture_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Builder lists come from Internal.copyOf so the builder can add to them while this message
    // keeps its own lists.
    builder.stem = Internal.copyOf("stem", stem);
    builder.answer = Internal.copyOf("answer", answer);
    builder.picture_id = Internal.copyOf("picture_id", picture_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClickAndDrag)) return false;
    ClickAndDrag o = (ClickAndDrag) other;
    // Lists compare element by element in order, so the same answers in a different order make two
    // messages unequal; unknown fields are compared too.
    return unknownFields().equals(o.unknownFields())
        && stem.equals(o.stem)
        && answer.equals(o.answer)
        && picture_id.equals(o.picture_id);
  }

  @Override
  public int hashCode() {
    // Cached hash, with 0 meaning not yet computed. Each list's hash is folded in as result * 37 +
    // listHash in field order, so swapping the contents of answer and picture_id changes the
    // result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + stem.hashCode();
      result = result * 37 + answer.hashCode();
      result = result * 37 + picture_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are skipped, so a message whose lists are all empty prints as ClickAndDrag{}.
    // With only answer [a] set, ", answer=[a]" becomes ClickAndDrag{answer=[a]}.
    if (!stem.isEmpty()) builder.append(", stem=").append(stem);
    if (!answer.isEmpty()) builder.append(", answer=").append(answer);
    if (!picture_id.isEmpty()) builder.append(", picture_id=").append(picture_id);
    return builder.replace(0, 2, "ClickAndDrag{").append('}').toString();
  }

  public static final class Stem extends Message<Stem, Stem.Builder> {
    public static final ProtoAdapter<Stem> ADAPTER = new StemAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEXT = "";

    /**
     * These defaults are not applied by Stem's constructor or builder, so an unset checked stays
     * null, is left out of toString and hashes as 0.
     */
    public static final Boolean DEFAULT_CHECKED = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean checked;

    /**
     * Convenience constructor for callers with no unknown fields to keep.
     */
    public Stem(String text, Boolean checked) {
      this(text, checked, ByteString.EMPTY);
    }

    public Stem(String text, Boolean checked, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text = text;
      this.checked = checked;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text = text;
      builder.checked = checked;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Stem)) return false;
      Stem o = (Stem) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(text, o.text)
          && Internal.equals(checked, o.checked);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (text != null ? text.hashCode() : 0);
        // checked contributes its Boolean hash, so true and false give different results, while
        // null contributes 0 like an absent text.
        result = result * 37 + (checked != null ? checked.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (text != null) builder.append(", text=").append(text);
      if (checked != null) builder.append(", checked=").append(checked);
      // Same trim as the outer toString: both fields set gives Stem{text=x, checked=true}, and
      // neither set gives Stem{}.
      return builder.replace(0, 2, "Stem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Stem, Builder> {
      public String text;

      public Boolean checked;

      public Builder() {
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      public Builder checked(Boolean checked) {
        this.checked = checked;
        return this;
      }

      @Override
      public Stem build() {
        return new Stem(text, checked, super.buildUnknownFields());
      }
    }

    private static final class StemAdapter extends ProtoAdapter<Stem> {
      public StemAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Stem.class);
      }

      @Override
      public int encodedSize(Stem value) {
        // Sized with the same tags and adapters that encode uses, plus the raw unknown-field
        // bytes, so a parent's length prefix for this stem matches what is written.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Stem value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Stem decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Tags 1 and 2 overwrite the builder when repeated, so the last occurrence wins; any other
        // tag is kept as an unknown field for re-encoding.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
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
      public Stem redact(Stem value) {
        // Stem has no nested message to redact, so redaction only drops unknown fields and keeps
        // text and checked.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class Builder extends Message.Builder<ClickAndDrag, Builder> {
    public List<Stem> stem;

    public List<String> answer;

    public List<String> picture_id;

    public Builder() {
      // All three lists start mutable and empty because decode appends to them directly, one
      // element per record read.
      stem = Internal.newMutableList();
      answer = Internal.newMutableList();
      picture_id = Internal.newMutableList();
    }

    /**
     * Each list setter keeps the caller's list after Internal.checkElementsNotNull, so the
     * caller's later edits before build() reach the message.
     */
    public Builder stem(List<Stem> stem) {
      Internal.checkElementsNotNull(stem);
      this.stem = stem;
      return this;
    }

    public Builder answer(List<String> answer) {
      Internal.checkElementsNotNull(answer);
      this.answer = answer;
      return this;
    }

    public Builder picture_id(List<String> picture_id) {
      Internal.checkElementsNotNull(picture_id);
      this.picture_id = picture_id;
      return this;
    }

    @Override
    public ClickAndDrag build() {
      return new ClickAndDrag(stem, answer, picture_id, super.buildUnknownFields());
    }
  }

  private static final class ClickAndDragAdapter extends ProtoAdapter<ClickAndDrag> {
    public ClickAndDragAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ClickAndDrag.class);
    }

    @Override
    public int encodedSize(ClickAndDrag value) {
      // The three list sizes plus the unknown-field bytes must match what encode writes, because a
      // parent uses this size as the length prefix when the message is nested.
      return ClickAndDrag.Stem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stem)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.answer)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.picture_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClickAndDrag value) throws IOException {
      // Writes all stems, then all answers, then all picture ids, then the unknown bytes; decode
      // does not depend on this order because it dispatches on each tag.
      ClickAndDrag.Stem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stem);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.answer);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.picture_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClickAndDrag decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each record adds one element, keeping stream order within each list: a stream with two
          // tag-2 records and one tag-3 record decodes to two answers and one picture id.
          case 1: builder.stem.add(ClickAndDrag.Stem.ADAPTER.decode(reader)); break;
          case 2: builder.answer.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.picture_id.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public ClickAndDrag redact(ClickAndDrag value) {
      Builder builder = value.newBuilder();
      // Each stem is replaced by its redacted form, which only drops that stem's unknown fields,
      // while answer and picture_id are kept unchanged.
      Internal.redactElements(builder.stem, ClickAndDrag.Stem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
