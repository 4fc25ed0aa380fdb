/*
 * Models a cloze exercise as a tree of protobuf messages: a Cloze holds Paragraphs, each Paragraph
 * holds Stems, and each Stem carries a text, a checked flag and a list of answer strings. Every
 * message type pairs an immutable value class with a mutable Builder and a private ProtoAdapter.
 * Decoding fills a Builder tag by tag and then calls build, while newBuilder copies a message back
 * into a Builder for edits. Encoding and size calculation descend through the nested adapters, so
 * a Cloze's body is a series of length-delimited Paragraphs whose bodies are length-delimited
 * Stems. Tags a decoder does not recognise are kept as unknown fields and written back after the
 * known ones.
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

public final class Cloze extends Message<Cloze, Cloze.Builder> {
  /**
   * The single adapter instance passed to the superclass by every constructor, which ties each
   * Cloze to this codec for encoding and decoding.
   */
  public static final ProtoAdapter<Cloze> ADAPTER = new ClozeAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 may occur many times on the wire; each occurrence is one embedded Paragraph, appended in
   * the order it is read.
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.Cloze$Paragraph#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Paragraph> paragraphs;

  public Cloze(List<Paragraph> paragraphs) {
    this(paragraphs, ByteString.EMPTY);
  }

  public Cloze(List<Paragraph> paragraphs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later changes to the caller's list, including a Builder's
    // list, don't reach this message.
    this.paragraphs = Internal.immutableCopyOf("paragraphs", paragraphs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The Builder gets its own mutable list, so edits made through it leave this message
    // unchanged; unknown fields are carried across so that a rebuilt message encodes them again.
    builder.paragraphs = Internal.copyOf("paragraphs", paragraphs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Cloze)) return false;
    Cloze o = (Cloze) other;
    // Unknown fields count toward equality: two decoded messages with the same paragraphs but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && paragraphs.equals(o.paragraphs);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; the first
    // call stores the result, and a real result of 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For an unknown-field hash u and a list hash p the result is u*37 + p, with int overflow
      // wrapping around.
      result = result * 37 + paragraphs.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!paragraphs.isEmpty()) builder.append(", paragraphs=").append(paragraphs);
    // Each appended part starts with ", ", so replacing the first two characters swaps the leading
    // separator for the prefix: ", paragraphs=[…]" becomes "Cloze{paragraphs=[…]}", and an empty
    // builder yields "Cloze{}".
    return builder.replace(0, 2, "Cloze{").append('}').toString();
  }

  /**
   * One blank of the exercise; text and checked stay null when absent from the input, while
   * answers is always a list.
   */
  public static final class Stem extends Message<Stem, Stem.Builder> {
    public static final ProtoAdapter<Stem> ADAPTER = new StemAdapter();

    public static final String DEFAULT_TEXT = "";

    public static final Boolean DEFAULT_CHECKED = false;

    private static final long serialVersionUID = 0L;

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

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> answers;

    public Stem(String text, Boolean checked, List<String> answers) {
      this(text, checked, answers, ByteString.EMPTY);
    }

    public Stem(String text, Boolean checked, List<String> answers, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text = text;
      this.checked = checked;
      this.answers = Internal.immutableCopyOf("answers", answers);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text = text;
      builder.checked = checked;
      builder.answers = Internal.copyOf("answers", answers);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Stem)) return false;
      Stem o = (Stem) other;
      // All three fields and the unknown bytes must match; answers are compared in order, so the
      // same strings in a different order are unequal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(text, o.text)
          && Internal.equals(checked, o.checked)
          && answers.equals(o.answers);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // A null scalar contributes 0 before mixing, so a Stem with no text and one with empty
        // text usually hash differently.
        result = result * 37 + (text != null ? text.hashCode() : 0);
        result = result * 37 + (checked != null ? checked.hashCode() : 0);
        result = result * 37 + answers.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Null scalars are left out of the string, and answers only appear when the list is
      // non-empty.
      if (text != null) builder.append(", text=").append(text);
      if (checked != null) builder.append(", checked=").append(checked);
      if (!answers.isEmpty()) builder.append(", answers=").append(answers);
      return builder.replace(0, 2, "Stem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Stem, Builder> {
      public String text;

      public Boolean checked;

      public List<String> answers;

      /**
       * Starts with an empty mutable list so that decode can append answers one at a time without
       * a null check.
       */
      public Builder() {
        answers = Internal.newMutableList();
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      public Builder checked(Boolean checked) {
        this.checked = checked;
        return this;
      }

      public Builder answers(List<String> answers) {
        // Rejects a list that holds null entries up front; the list itself is kept by reference
        // until build copies it.
        Internal.checkElementsNotNull(answers);
        this.answers = answers;
        return this;
      }

      @Override
      public Stem build() {
        // buildUnknownFields gathers everything added through addUnknownField or addUnknownFields
        // into the bytes stored on the message.
        return new Stem(text, checked, answers, super.buildUnknownFields());
      }
    }

    private static final class StemAdapter extends ProtoAdapter<Stem> {
      StemAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Stem.class);
      }

      @Override
      public int encodedSize(Stem value) {
        // Must agree byte for byte with encode, because an enclosing Paragraph writes this total
        // as the Stem's length prefix; a null scalar or an empty answers list adds 0. Example:
        // text "ab" alone costs 1 key byte + 1 length byte + 2 bytes = 4.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.answers)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Stem value) throws IOException {
        // Known fields are written in tag order, followed by the unknown bytes exactly as they
        // were kept.
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.answers);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Stem decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 at
        // their end, so a nested decoder stops at its own boundary.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A repeated scalar tag overwrites the earlier value, so the last text or checked read
            // wins.
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
            // Each tag-3 entry appends one answer, keeping wire order.
            case 3: builder.answers.add(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              // An unrecognised tag is read with the raw adapter for its wire type and kept, so
              // that encode writes it back.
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
        // No Stem field is marked for redaction, so only the unknown fields are dropped.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * An ordered group of Stems, written as repeated embedded messages under tag 1.
   */
  public static final class Paragraph extends Message<Paragraph, Paragraph.Builder> {
    public static final ProtoAdapter<Paragraph> ADAPTER = new ParagraphAdapter();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.liulishuo.core_course.Cloze$Stem#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Stem> stems;

    public Paragraph(List<Stem> stems) {
      this(stems, ByteString.EMPTY);
    }

    public Paragraph(List<Stem> stems, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.stems = Internal.immutableCopyOf("stems", stems);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // A separate mutable copy, so redact and Builder edits can change it without touching this
      // message.
      builder.stems = Internal.copyOf("stems", stems);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Paragraph)) return false;
      Paragraph o = (Paragraph) other;
      return unknownFields().equals(o.unknownFields())
          && stems.equals(o.stems);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + stems.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!stems.isEmpty()) builder.append(", stems=").append(stems);
      return builder.replace(0, 2, "Paragraph{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Paragraph, Builder> {
      public List<Stem> stems;

      public Builder() {
        stems = Internal.newMutableList();
      }

      public Builder stems(List<Stem> stems) {
        Internal.checkElementsNotNull(stems);
        this.stems = stems;
        return this;
      }

      @Override
      public Paragraph build() {
        return new Paragraph(stems, super.buildUnknownFields());
      }
    }

    private static final class ParagraphAdapter extends ProtoAdapter<Paragraph> {
      ParagraphAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Paragraph.class);
      }

      @Override
      public int encodedSize(Paragraph value) {
        // Each stem is counted with its own key and length prefix, using Stem.ADAPTER for the body
        // size.
        return Stem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stems)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Paragraph value) throws IOException {
        Stem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stems);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Paragraph decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Each tag-1 occurrence is one whole Stem, decoded within its own length-delimited
            // bounds.
            case 1: builder.stems.add(Stem.ADAPTER.decode(reader)); break;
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
      public Paragraph redact(Paragraph value) {
        Builder builder = value.newBuilder();
        // Redaction recurses: every stem in the copied list is replaced by its redacted form
        // before this level's unknown fields are cleared.
        Internal.redactElements(builder.stems, Stem.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class Builder extends Message.Builder<Cloze, Builder> {
    public List<Paragraph> paragraphs;

    public Builder() {
      paragraphs = Internal.newMutableList();
    }

    public Builder paragraphs(List<Paragraph> paragraphs) {
      // Same contract as the other builders: null entries are rejected, and the list is kept by
      // reference until build copies it.
      Internal.checkElementsNotNull(paragraphs);
      this.paragraphs = paragraphs;
      return this;
    }

    @Override
    public Cloze build() {
      return new Cloze(paragraphs, super.buildUnknownFields());
    }
  }

  private static final class ClozeAdapter extends ProtoAdapter<Cloze> {
    ClozeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Cloze.class);
    }

    @Override
    public int encodedSize(Cloze value) {
      return Paragraph.ADAPTER.asRepeated().encodedSizeWithTag(1, value.paragraphs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Cloze value) throws IOException {
      Paragraph.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.paragraphs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Cloze decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence appends one Paragraph, which in turn decodes its own stems.
          case 1: builder.paragraphs.add(Paragraph.ADAPTER.decode(reader)); break;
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
    public Cloze redact(Cloze value) {
      Builder builder = value.newBuilder();
      // Redacts paragraphs, and through them every stem, so no unknown bytes survive at any level
      // of the tree.
      Internal.redactElements(builder.paragraphs, Paragraph.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
