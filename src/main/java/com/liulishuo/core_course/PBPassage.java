/*
 * Wire protobuf message types for a passage. PBPassage holds repeated Paragraph messages and three
 * optional strings, each Paragraph holds repeated Sentence messages, and each Sentence holds a
 * text string and a checked flag. Each type pairs an immutable message with a mutable Builder and
 * a private ProtoAdapter that encodes fields in tag order, decodes by looping over tags into a
 * Builder, and redacts. Decoding nests: the passage adapter calls Paragraph.ADAPTER, which calls
 * Sentence.ADAPTER. Unknown tags are kept as unknown fields and written back after the known
 * fields.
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

public final class PBPassage extends Message<PBPassage, PBPassage.Builder> {
  /**
   * The single codec for this type. The constructor passes it to the superclass, and the tag 1
   * annotation of a parent message names it by this field path.
   */
  public static final ProtoAdapter<PBPassage> ADAPTER = new PassageAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_PICTURE_ID = "";

  /**
   * Repeated tag 1: each occurrence in the input becomes one element, appended in the order read.
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.PBPassage$Paragraph#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Paragraph> paragraphs;

  /**
   * A null string means the field is absent; encodeWithTag and encodedSizeWithTag write and count
   * nothing for null.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String picture_id;

  /**
   * For messages created in code, with no unknown fields to carry.
   */
  public PBPassage(List<Paragraph> paragraphs, String audio_id, String title, String picture_id) {
    this(paragraphs, audio_id, title, picture_id, ByteString.EMPTY);
  }

  public PBPassage(List<Paragraph> paragraphs, String audio_id, String title, String picture_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an unmodifiable list, so the message's list can't be changed through this field.
    this.paragraphs = Internal.immutableCopyOf("paragraphs", paragraphs);
    this.audio_id = audio_id;
    this.title = title;
    this.picture_id = picture_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so edits made through the builder leave this message
    // unchanged.
    builder.paragraphs = Internal.copyOf("paragraphs", paragraphs);
    builder.audio_id = audio_id;
    builder.title = title;
    builder.picture_id = picture_id;
    // Carries unknown fields over, so a message rebuilt from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBPassage)) return false;
    PBPassage o = (PBPassage) other;
    // Unknown fields count toward equality, so two passages with the same known fields but
    // different unknown bytes are unequal. List comparison is element by element, in order.
    return Internal.equals(unknownFields(), o.unknownFields())
        && paragraphs.equals(o.paragraphs)
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(title, o.title)
        && Internal.equals(picture_id, o.picture_id);
  }

  @Override
  public int hashCode() {
    // The cached hash lives in the inherited hashCode field, and 0 means "not computed yet". Each
    // field is folded in with a multiplier of 37, and null fields contribute 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + paragraphs.hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ". The final replace swaps the first two characters for the type
    // name. For example, with only title "T" set, ", title=T" becomes "PBPassage{title=T}". If
    // nothing is set, the result is "PBPassage{}".
    if (!paragraphs.isEmpty()) builder.append(", paragraphs=").append(paragraphs);
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (title != null) builder.append(", title=").append(title);
    if (picture_id != null) builder.append(", picture_id=").append(picture_id);
    return builder.replace(0, 2, "PBPassage{").append('}').toString();
  }

  private static final class PassageAdapter extends ProtoAdapter<PBPassage> {
    public PassageAdapter() {
      // LENGTH_DELIMITED because an embedded passage is written as a length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, PBPassage.class);
    }

    @Override
    public int encodedSize(PBPassage value) {
      // Must equal the exact byte count that encode writes, because a parent uses it as this
      // message's length prefix. Null strings add 0, and each paragraph adds its own key, length
      // prefix and body.
      return Paragraph.ADAPTER.asRepeated().encodedSizeWithTag(1, value.paragraphs)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.title)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.picture_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBPassage value) throws IOException {
      Paragraph.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.paragraphs);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.picture_id);
      // Unknown fields are appended raw after the known fields, so data from unrecognised tags
      // survives a decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBPassage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage, which checks that decoding
      // stopped at this message's end. Nested adapters each pair their own calls.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Adds straight to the builder's list instead of going through the setter, so repeated
            // tag 1 entries accumulate.
            builder.paragraphs.add(Paragraph.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            // If tag 2 appears more than once, the later value overwrites the earlier one. Tags 3
            // and 4 behave the same way.
            builder.audio_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.title(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.picture_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // For an unrecognised tag, the value is read with the raw adapter for its wire
            // encoding. It is then stored so the bytes can be written back unchanged.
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
    public PBPassage redact(PBPassage value) {
      // Redaction recurses into each paragraph and drops unknown fields. The string fields carry
      // no redaction mark, so they are kept.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.paragraphs, Paragraph.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PBPassage, Builder> {
    /**
     * Starts as an empty mutable list so that decode can append to it. The paragraphs setter
     * replaces the list reference.
     */
    public List<Paragraph> paragraphs;

    public String audio_id;

    public String title;

    public String picture_id;

    public Builder() {
      paragraphs = Internal.newMutableList();
    }

    public Builder paragraphs(List<Paragraph> paragraphs) {
      // Rejects a null list or a null element before accepting it. The caller's list object is
      // kept as is until build copies it.
      Internal.checkElementsNotNull(paragraphs);
      this.paragraphs = paragraphs;
      return this;
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder picture_id(String picture_id) {
      this.picture_id = picture_id;
      return this;
    }

    @Override
    public PBPassage build() {
      // build copies the list through the constructor, so the builder can keep being edited or
      // reused afterwards.
      return new PBPassage(paragraphs, audio_id, title, picture_id, super.buildUnknownFields());
    }
  }

  /**
   * One paragraph: an ordered list of sentences plus any unknown fields. It follows the same
   * message, builder and adapter pattern as the passage.
   */
  public static final class Paragraph extends Message<Paragraph, Paragraph.Builder> {
    public static final ProtoAdapter<Paragraph> ADAPTER = new ParagraphAdapter();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.liulishuo.core_course.PBPassage$Sentence#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Sentence> sentences;

    public Paragraph(List<Sentence> sentences) {
      this(sentences, ByteString.EMPTY);
    }

    public Paragraph(List<Sentence> sentences, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Stored as an unmodifiable list, like the passage's paragraphs.
      this.sentences = Internal.immutableCopyOf("sentences", sentences);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.sentences = Internal.copyOf("sentences", sentences);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Paragraph)) return false;
      Paragraph o = (Paragraph) other;
      // Equal only when the unknown fields and every sentence match, in order.
      return Internal.equals(unknownFields(), o.unknownFields())
          && sentences.equals(o.sentences);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + sentences.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!sentences.isEmpty()) builder.append(", sentences=").append(sentences);
      // The leading ", " becomes "Paragraph{". With no sentences, the result is "Paragraph{}".
      return builder.replace(0, 2, "Paragraph{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Paragraph, Builder> {
      public List<Sentence> sentences;

      public Builder() {
        // Empty mutable list, so decode can append sentences one at a time.
        sentences = Internal.newMutableList();
      }

      public Builder sentences(List<Sentence> sentences) {
        Internal.checkElementsNotNull(sentences);
        this.sentences = sentences;
        return this;
      }

      @Override
      public Paragraph build() {
        return new Paragraph(sentences, super.buildUnknownFields());
      }
    }

    private static final class ParagraphAdapter extends ProtoAdapter<Paragraph> {
      public ParagraphAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Paragraph.class);
      }

      @Override
      public int encodedSize(Paragraph value) {
        // Sums each sentence's key, length prefix and body, plus the raw unknown bytes, matching
        // what encode writes.
        return Sentence.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sentences)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Paragraph value) throws IOException {
        Sentence.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sentences);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Paragraph decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              // Each tag 1 occurrence decodes one nested sentence and appends it.
              builder.sentences.add(Sentence.ADAPTER.decode(reader));
              break;
            }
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
        // Redacts each sentence, which only drops that sentence's unknown fields, then drops this
        // paragraph's own unknown fields.
        Internal.redactElements(builder.sentences, Sentence.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * One sentence: its text and a flag, both optional, so either may be null.
   */
  public static final class Sentence extends Message<Sentence, Sentence.Builder> {
    public static final ProtoAdapter<Sentence> ADAPTER = new SentenceAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEXT = "";

    public static final Boolean DEFAULT_CHECKED = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    /**
     * Boxed Boolean, so null can mark the flag as unset as distinct from false. BOOL is written as
     * a varint.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean checked;

    public Sentence(String text, Boolean checked) {
      this(text, checked, ByteString.EMPTY);
    }

    public Sentence(String text, Boolean checked, ByteString unknownFields) {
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
      if (!(other instanceof Sentence)) return false;
      Sentence o = (Sentence) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(text, o.text)
          && Internal.equals(checked, o.checked);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (text != null ? text.hashCode() : 0);
        // A non-null Boolean uses its standard hash, so true and false give different values.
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
      return builder.replace(0, 2, "Sentence{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Sentence, Builder> {
      public String text;

      public Boolean checked;

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      public Builder checked(Boolean checked) {
        this.checked = checked;
        return this;
      }

      @Override
      public Sentence build() {
        return new Sentence(text, checked, super.buildUnknownFields());
      }
    }

    private static final class SentenceAdapter extends ProtoAdapter<Sentence> {
      public SentenceAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Sentence.class);
      }

      @Override
      public int encodedSize(Sentence value) {
        // Example with text "Hi" and checked true. The tag 1 key is one byte, the length prefix
        // one byte and the text two bytes; the tag 2 key is one byte and the value one byte,
        // giving 6 bytes in all.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Sentence value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Sentence decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              builder.text(ProtoAdapter.STRING.decode(reader));
              break;
            }
            case 2: {
              // A later tag 2 value overwrites an earlier one.
              builder.checked(ProtoAdapter.BOOL.decode(reader));
              break;
            }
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
      public Sentence redact(Sentence value) {
        // A sentence has no nested messages, so redaction only clears unknown fields and keeps the
        // text and flag.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
