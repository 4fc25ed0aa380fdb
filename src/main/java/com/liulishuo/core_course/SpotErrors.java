/*
 * Defines a three-level immutable Wire protobuf message: SpotErrors holds an ordered list of
 * Paragraph messages, each Paragraph holds an ordered list of Stem messages, and each Stem carries
 * a text and an error string. This Stem is a separate type from Spelling.Stem, even though both
 * put text at tag 1. Encoding goes downward: each adapter writes its repeated children through the
 * child's ADAPTER and then its own unknown bytes. Decoding builds each level bottom-up through
 * Builders, and redaction walks the same tree, dropping unknown fields at every level.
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

public final class SpotErrors extends Message<SpotErrors, SpotErrors.Builder> {
  /**
   * Entry point for encoding and decoding a whole SpotErrors tree; the nested adapters are reached
   * only through it or through Paragraph.ADAPTER and Stem.ADAPTER.
   */
  public static final ProtoAdapter<SpotErrors> ADAPTER = new SpotErrorsAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Each paragraph is a separate tag-1 length-delimited record, and their order on the wire is
   * their order in this list.
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.SpotErrors$Paragraph#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Paragraph> paragraphs;

  public SpotErrors(List<Paragraph> paragraphs) {
    this(paragraphs, ByteString.EMPTY);
  }

  public SpotErrors(List<Paragraph> paragraphs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // paragraphs must not be null; a message with no paragraphs stores an empty list, and the
    // stored list cannot be changed through this field.
    this.paragraphs = Internal.immutableCopyOf("paragraphs", paragraphs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The copy makes the builder's list independent, so editing it cannot alter this already-built
    // message.
    builder.paragraphs = Internal.copyOf("paragraphs", paragraphs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SpotErrors)) return false;
    SpotErrors o = (SpotErrors) other;
    // Besides the paragraph list, equality needs identical unknown-field bytes; the list
    // comparison recurses into Paragraph.equals and then Stem.equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && paragraphs.equals(o.paragraphs);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks an uncomputed hash, so a real hash of 0 is simply recomputed each time; with no
    // paragraphs the value is u*37+1, because an empty list hashes to 1.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + paragraphs.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nested messages print through their own toString, so one empty paragraph gives
    // SpotErrors{paragraphs=[Paragraph{}]}, and no paragraphs gives SpotErrors{}.
    if (!paragraphs.isEmpty()) builder.append(", paragraphs=").append(paragraphs);
    return builder.replace(0, 2, "SpotErrors{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SpotErrors, Builder> {
    public List<Paragraph> paragraphs;

    public Builder() {
      // Starts with an empty mutable list so the decoder can append paragraphs as their records
      // arrive.
      paragraphs = Internal.newMutableList();
    }

    /**
     * Throws if the list or any element is null; the list is kept by reference, so later edits by
     * the caller before build() still count.
     */
    public Builder paragraphs(List<Paragraph> paragraphs) {
      Internal.checkElementsNotNull(paragraphs);
      this.paragraphs = paragraphs;
      return this;
    }

    @Override
    public SpotErrors build() {
      // Unknown bytes gathered by addUnknownField or addUnknownFields are packaged here and
      // attached to the new message.
      return new SpotErrors(paragraphs, super.buildUnknownFields());
    }
  }

  /**
   * Middle level of the tree: one paragraph is just its ordered stems plus any unknown fields.
   */
  public static final class Paragraph extends Message<Paragraph, Paragraph.Builder> {
    public static final ProtoAdapter<Paragraph> ADAPTER = new SpotErrorsParagraphAdapter();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.liulishuo.core_course.SpotErrors$Stem#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Stem> stems;

    public Paragraph(List<Stem> stems) {
      this(stems, ByteString.EMPTY);
    }

    public Paragraph(List<Stem> stems, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // A null stems list is rejected, while an empty one is allowed and encodes to no stem
      // records.
      this.stems = Internal.immutableCopyOf("stems", stems);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Gives the builder a fresh list so additions there stay out of this message.
      builder.stems = Internal.copyOf("stems", stems);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Paragraph)) return false;
      Paragraph o = (Paragraph) other;
      // Unknown-field bytes and the full stem list, element by element, must both match.
      return Internal.equals(unknownFields(), o.unknownFields())
          && stems.equals(o.stems);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // For a paragraph with no stems and no unknown fields, the value is the empty-bytes hash
        // times 37 plus 1.
        result = result * 37 + stems.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // An empty paragraph prints as Paragraph{} because the leading ", " is never written and the
      // replace covers the empty buffer.
      if (!stems.isEmpty()) builder.append(", stems=").append(stems);
      return builder.replace(0, 2, "Paragraph{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Paragraph, Builder> {
      public List<Stem> stems;

      public Builder() {
        // Mutable, so each tag-1 record read by the decoder can be appended in turn.
        stems = Internal.newMutableList();
      }

      /**
       * Null checks run before assignment, so a rejected list leaves the builder's previous stems
       * in place.
       */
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

    /**
     * Paragraphs are nested inside SpotErrors as length-delimited records, so this adapter uses
     * that encoding.
     */
    private static final class SpotErrorsParagraphAdapter extends ProtoAdapter<Paragraph> {
      SpotErrorsParagraphAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Paragraph.class);
      }

      @Override
      public int encodedSize(Paragraph value) {
        // Has to match encode byte for byte, since the parent uses this number as the paragraph's
        // length prefix.
        return Stem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stems)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Paragraph value) throws IOException {
        // Stems go first and unknown bytes last; decode does not rely on this order.
        Stem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stems);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Paragraph decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token ties this loop to the paragraph's length prefix; the loop ends when nextTag
        // reports -1.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Every tag-1 record adds one decoded stem, so a paragraph with n stem records yields
            // a list of size n.
            case 1: builder.stems.add(Stem.ADAPTER.decode(reader)); break;
            // Tags this version does not know are decoded by wire type and kept, so they are not
            // lost on re-encoding.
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
        // Each stem is replaced by its redacted form, which for this Stem only strips unknown
        // fields.
        Internal.redactElements(builder.stems, Stem.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Leaf of the tree, with text at tag 1 and error at tag 2; either may be null, meaning not
   * present.
   */
  public static final class Stem extends Message<Stem, Stem.Builder> {
    public static final ProtoAdapter<Stem> ADAPTER = new SpotErrorsStemAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ERROR = "";

    public static final String DEFAULT_TEXT = "";

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String error;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    public Stem(String text, String error) {
      this(text, error, ByteString.EMPTY);
    }

    /**
     * Neither string is checked, so null is stored as-is and later skipped by encode, toString and
     * the hash.
     */
    public Stem(String text, String error, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text = text;
      this.error = error;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text = text;
      builder.error = error;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Stem)) return false;
      Stem o = (Stem) other;
      // Strings are compared null-safely, so two stems with null error and the same text are
      // equal.
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(text, o.text)
          && Internal.equals(error, o.error);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (text != null ? text.hashCode() : 0);
        // A null error adds nothing beyond the multiply, so Stem(text, null) and Stem(text, "")
        // hash differently only through String.hashCode of "", which is also 0.
        result = result * 37 + (error != null ? error.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // A stem with only text "a" prints as Stem{text=a}; one with only error "b" prints as
      // Stem{error=b}.
      StringBuilder builder = new StringBuilder();
      if (text != null) builder.append(", text=").append(text);
      if (error != null) builder.append(", error=").append(error);
      return builder.replace(0, 2, "Stem{").append('}').toString();
    }

    /**
     * Both fields start null, so a Stem built with no setter calls encodes to an empty record.
     */
    public static final class Builder extends Message.Builder<Stem, Builder> {
      public String error;

      public String text;

      public Builder() {
      }

      public Builder error(String error) {
        this.error = error;
        return this;
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      @Override
      public Stem build() {
        // The unknown bytes collected on this builder are attached to the new Stem.
        return new Stem(text, error, super.buildUnknownFields());
      }
    }

    private static final class SpotErrorsStemAdapter extends ProtoAdapter<Stem> {
      SpotErrorsStemAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Stem.class);
      }

      @Override
      public int encodedSize(Stem value) {
        // Each non-null string adds its tag, length and UTF-8 bytes; a null one adds 0, matching
        // encode, which skips it.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.error)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Stem value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Stem decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Like the other decoders, it must call endMessage with the token after reading; repeated
        // tag 1 or 2 records keep only the last value.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.error(ProtoAdapter.STRING.decode(reader)); break;
            // Any tag other than 1 or 2 is preserved in raw form rather than rejected.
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
        // No field here is marked for redaction, so the copy differs from the input only by having
        // no unknown fields.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class SpotErrorsAdapter extends ProtoAdapter<SpotErrors> {
    SpotErrorsAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SpotErrors.class);
    }

    @Override
    public int encodedSize(SpotErrors value) {
      // Sums one length-prefixed record per paragraph, each sized by Paragraph.ADAPTER, so an
      // empty list contributes 0.
      return Paragraph.ADAPTER.asRepeated().encodedSizeWithTag(1, value.paragraphs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SpotErrors value) throws IOException {
      // Writing paragraphs drives the whole tree: each paragraph in turn writes its stems through
      // Stem.ADAPTER.
      Paragraph.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.paragraphs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SpotErrors decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops at -1 from nextTag; each tag-1 record is handed to Paragraph.ADAPTER, which
      // reads only that record's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Records add up, so the paragraph count equals the number of tag-1 records in the
          // input.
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
    public SpotErrors redact(SpotErrors value) {
      Builder builder = value.newBuilder();
      // Redaction walks down the tree, so unknown fields are removed from every paragraph and stem
      // before the top level is cleared.
      Internal.redactElements(builder.paragraphs, Paragraph.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
