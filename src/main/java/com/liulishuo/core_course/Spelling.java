/*
 * Defines immutable Wire protobuf messages: a Spelling holds an audio id, a text and an ordered
 * list of nested Stem messages, and each Stem pairs a text with a checked flag. A message is
 * changed by calling newBuilder, which copies its fields into a mutable Builder, then build, which
 * creates a new message. Each type has a private ProtoAdapter whose encode writes the known fields
 * by tag number and then the raw bytes of unrecognised tags. Its decode reads tags in any order
 * into a Builder. Spelling's adapter hands each stem to Stem.ADAPTER.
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

public final class Spelling extends Message<Spelling, Spelling.Builder> {
  /**
   * Shared codec for this type; it uses the same tag numbers as the WireField annotations below,
   * so a tag change has to be made in both places.
   */
  public static final ProtoAdapter<Spelling> ADAPTER = new SpellingAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  /**
   * Repeated field: on the wire each element is its own tag-2 record, and decode appends them in
   * the order they are read.
   */
  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.Spelling$Stem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Stem> stems;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  public Spelling(String audio_id, String text, List<Stem> stems) {
    this(audio_id, text, stems, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the raw bytes of tags the decoder did not recognise, so they survive a
   * decode and re-encode round trip.
   */
  public Spelling(String audio_id, String text, List<Stem> stems, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.text = text;
    // stems must not be null; an empty list is the "no stems" case, and the stored list is wrapped
    // so the message cannot be changed through it.
    this.stems = Internal.immutableCopyOf("stems", stems);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.text = text;
    // The builder gets its own mutable copy, so adding to builder.stems leaves this message
    // unchanged.
    builder.stems = Internal.copyOf("stems", stems);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Spelling)) return false;
    Spelling o = (Spelling) other;
    // Unknown fields take part in equality, so two messages with the same audio_id, text and stems
    // are unequal if only one carried an extra unrecognised tag.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(text, o.text)
        && stems.equals(o.stems);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; for null
    // audio_id and text and empty stems (list hash 1), the result is ((u*37)*37)*37+1, where u is
    // the unknown-fields hash.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + stems.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", " and the first two characters are then
    // replaced by the class name, so text "cat" alone gives Spelling{text=cat}; with nothing set,
    // replace clamps to the empty buffer and gives Spelling{}.
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (text != null) builder.append(", text=").append(text);
    if (!stems.isEmpty()) builder.append(", stems=").append(stems);
    return builder.replace(0, 2, "Spelling{").append('}').toString();
  }

  /**
   * Fields are public and can be set directly or through the chaining setters; scalar fields left
   * unset stay null in the built message.
   */
  public static final class Builder extends Message.Builder<Spelling, Builder> {
    public String audio_id;

    public String text;

    public List<Stem> stems;

    /**
     * stems starts as an empty mutable list so decode can add one element per tag-2 record.
     */
    public Builder() {
      stems = Internal.newMutableList();
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    /**
     * Rejects a null list or null elements, then keeps the caller's list itself, so changes made
     * to it before build() are included.
     */
    public Builder stems(List<Stem> stems) {
      Internal.checkElementsNotNull(stems);
      this.stems = stems;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public Spelling build() {
      return new Spelling(audio_id, text, stems, super.buildUnknownFields());
    }
  }

  /**
   * Nested message with text at tag 1 and a nullable checked flag at tag 2; the fields are
   * declared out of tag order, but only the tag numbers matter on the wire.
   */
  public static final class Stem extends Message<Stem, Stem.Builder> {
    public static final ProtoAdapter<Stem> ADAPTER = new SpellingStemAdapter();

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_CHECKED = false;

    public static final String DEFAULT_TEXT = "";

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean checked;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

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
      return builder.replace(0, 2, "Stem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Stem, Builder> {
      public Boolean checked;

      public String text;

      public Builder() {
      }

      public Builder checked(Boolean checked) {
        this.checked = checked;
        return this;
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      @Override
      public Stem build() {
        return new Stem(text, checked, super.buildUnknownFields());
      }
    }

    /**
     * Codec for one Stem; inside a Spelling each Stem is written as a length-delimited record.
     */
    private static final class SpellingStemAdapter extends ProtoAdapter<Stem> {
      SpellingStemAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Stem.class);
      }

      @Override
      public int encodedSize(Stem value) {
        // Must equal exactly what encode writes, because an enclosing message uses this size as
        // the length prefix; a null text or checked adds 0 bytes and is not written.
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
        // The token from beginMessage must be passed to endMessage after the loop, and nextTag
        // returns -1 once this message's bytes are used up; a tag seen twice keeps the last value
        // because the setter overwrites.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
            // Unrecognised tags are read with the raw adapter for their wire type and stored, so
            // encode later writes them back after the known fields.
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

      /**
       * Stem has no field marked for redaction, so redacting only drops its unknown fields.
       */
      @Override
      public Stem redact(Stem value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class SpellingAdapter extends ProtoAdapter<Spelling> {
    SpellingAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Spelling.class);
    }

    @Override
    public int encodedSize(Spelling value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
          + Stem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.stems)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Spelling value) throws IOException {
      // Fields are written in the order 1, 3, 2; decode accepts this because it dispatches on each
      // tag, not on position.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
      // Writes one tag-2 record per stem, each encoded by Stem.ADAPTER; an empty list writes
      // nothing.
      Stem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.stems);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Spelling decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record adds one stem, so repeated records accumulate rather than replace
          // one another.
          case 2: builder.stems.add(Stem.ADAPTER.decode(reader)); break;
          case 3: builder.text(ProtoAdapter.STRING.decode(reader)); break;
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
    public Spelling redact(Spelling value) {
      Builder builder = value.newBuilder();
      // Nested stems are redacted one by one before this message's own unknown fields are cleared.
      Internal.redactElements(builder.stems, Stem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
