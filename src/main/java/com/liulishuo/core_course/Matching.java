/*
 * Defines an immutable protocol buffer message on the Wire runtime. A Matching holds a repeated
 * list of Option entries under tag 1 and an instruction string under tag 2. Each Option holds a
 * text string plus at most one of plain_text or audio_id. Values are assembled in the mutable
 * Builder classes, whose build() passes the fields and buffered unknown fields to the
 * constructors. The ADAPTER instances convert between messages and wire bytes: decode fills a
 * fresh Builder tag by tag, and encode writes tags in ascending order, followed by any unknown
 * fields kept from an earlier decode.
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

public final class Matching extends Message<Matching, Matching.Builder> {
  /**
   * Shared codec for this type. The constructors pass it to the Message superclass, and this
   * adapter delegates each element of tag 1 to Option.ADAPTER.
   */
  public static final ProtoAdapter<Matching> ADAPTER = new MatchingAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_INSTRUCTION = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.Matching$Option#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Option> options;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String instruction;

  public Matching(List<Option> options, String instruction) {
    this(options, instruction, ByteString.EMPTY);
  }

  public Matching(List<Option> options, String instruction, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an unmodifiable copy through Wire's Internal.immutableCopyOf, so later changes to
    // the builder's list or the caller's list do not reach this message.
    this.options = Internal.immutableCopyOf("options", options);
    this.instruction = instruction;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Internal.copyOf gives the builder its own mutable list, so adding to builder.options leaves
    // this message's list untouched.
    builder.options = Internal.copyOf("options", options);
    builder.instruction = instruction;
    // Carries the preserved unknown fields across, so a rebuilt message re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Matching)) return false;
    Matching o = (Matching) other;
    // Unknown fields take part in equality: two messages with the same options and instruction but
    // different retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && options.equals(o.options)
        && Internal.equals(instruction, o.instruction);
  }

  @Override
  public int hashCode() {
    // A stored value of 0 means the hash is not yet computed, so it is worked out once and cached;
    // a hash that happens to be 0 is recomputed on every call. Example: with no options and a null
    // instruction, result = (unknownFields hash * 37 + 1) * 37 + 0, since an empty List hashes to
    // 1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + options.hashCode();
      result = result * 37 + (instruction != null ? instruction.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field appends a leading ", name=value", and the replace below swaps the first
    // two characters for the prefix. For example, only instruction "Pick" gives ",
    // instruction=Pick" and then "Matching{instruction=Pick}". With nothing set,
    // StringBuilder.replace clamps the end to the empty length and yields "Matching{}".
    StringBuilder builder = new StringBuilder();
    if (!options.isEmpty()) builder.append(", options=").append(options);
    if (instruction != null) builder.append(", instruction=").append(instruction);
    return builder.replace(0, 2, "Matching{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Matching, Builder> {
    public List<Option> options;

    public String instruction;

    public Builder() {
      // Starts with a mutable list so decode can append options one at a time without going
      // through the options setter.
      options = Internal.newMutableList();
    }

    public Builder options(List<Option> options) {
      // Rejects lists that contain null elements; the list itself is held by reference until
      // build() copies it.
      Internal.checkElementsNotNull(options);
      this.options = options;
      return this;
    }

    public Builder instruction(String instruction) {
      this.instruction = instruction;
      return this;
    }

    @Override
    public Matching build() {
      // buildUnknownFields turns the unknown fields gathered through addUnknownField or
      // addUnknownFields into the bytes the message keeps.
      return new Matching(options, instruction, super.buildUnknownFields());
    }
  }

  private static final class MatchingAdapter extends ProtoAdapter<Matching> {
    MatchingAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Matching.class);
    }

    @Override
    public int encodedSize(Matching value) {
      // Must add up to exactly what encode writes: the same tags, adapters and values, plus the
      // raw unknown bytes. A null instruction or an empty options list contributes 0.
      return Option.ADAPTER.asRepeated().encodedSizeWithTag(1, value.options)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.instruction)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Matching value) throws IOException {
      // Tags go out in ascending order, and the unknown fields are appended raw at the end.
      Option.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.options);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.instruction);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Matching decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 once the end
      // is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one Option and appends it, so options keep their wire
          // order even when other tags sit between them.
          case 1: builder.options.add(Option.ADAPTER.decode(reader)); break;
          // A repeated scalar tag overwrites the earlier value, so the last instruction on the
          // wire wins.
          case 2: builder.instruction(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and stored
            // on the builder, so they survive re-encoding.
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
    public Matching redact(Matching value) {
      Builder builder = value.newBuilder();
      // Each option is replaced with its redacted form and the unknown fields are dropped; the
      // instruction is kept.
      Internal.redactElements(builder.options, Option.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One choice inside a Matching: a text plus at most one of plain_text or audio_id.
   */
  public static final class Option extends Message<Option, Option.Builder> {
    public static final ProtoAdapter<Option> ADAPTER = new MatchingOptionAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEXT = "";

    public static final String DEFAULT_PLAIN_TEXT = "";

    public static final String DEFAULT_AUDIO_ID = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String plain_text;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;

    public Option(String text, String plain_text, String audio_id) {
      this(text, plain_text, audio_id, ByteString.EMPTY);
    }

    public Option(String text, String plain_text, String audio_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Enforces the one-of rule. Passing both plain_text and audio_id, either here or by
      // assigning the Builder's public fields directly, throws IllegalArgumentException; both null
      // is allowed.
      if (Internal.countNonNull(plain_text, audio_id) > 1) {
        throw new IllegalArgumentException("at most one of plain_text, audio_id may be non-null");
      }
      this.text = text;
      this.plain_text = plain_text;
      this.audio_id = audio_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text = text;
      builder.plain_text = plain_text;
      builder.audio_id = audio_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Option)) return false;
      Option o = (Option) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(text, o.text)
          && Internal.equals(plain_text, o.plain_text)
          && Internal.equals(audio_id, o.audio_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (text != null ? text.hashCode() : 0);
        result = result * 37 + (plain_text != null ? plain_text.hashCode() : 0);
        result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (text != null) builder.append(", text=").append(text);
      if (plain_text != null) builder.append(", plain_text=").append(plain_text);
      if (audio_id != null) builder.append(", audio_id=").append(audio_id);
      return builder.replace(0, 2, "Option{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Option, Builder> {
      public String text;

      public String plain_text;

      public String audio_id;

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      /**
       * Sets plain_text and clears audio_id; at most one of them may be non-null.
       */
      public Builder plain_text(String plain_text) {
        this.plain_text = plain_text;
        this.audio_id = null;
        return this;
      }

      /**
       * Sets audio_id and clears plain_text; at most one of them may be non-null.
       */
      public Builder audio_id(String audio_id) {
        this.audio_id = audio_id;
        this.plain_text = null;
        return this;
      }

      @Override
      public Option build() {
        // If plain_text and audio_id were both assigned straight to the public fields rather than
        // through the setters, this call throws from the constructor's check.
        return new Option(text, plain_text, audio_id, super.buildUnknownFields());
      }
    }

    private static final class MatchingOptionAdapter extends ProtoAdapter<Option> {
      MatchingOptionAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Option.class);
      }

      @Override
      public int encodedSize(Option value) {
        // Each term mirrors one encodeWithTag call in encode; a null string adds nothing to the
        // size and is not written.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.plain_text)
            + ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_id)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Option value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.plain_text);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Option decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            // The plain_text and audio_id setters clear each other, so if both tags 2 and 3
            // appear, the later one wins. For example, tag 2 "a" followed by tag 3 "x" leaves
            // plain_text null and audio_id "x", so decoding never trips the constructor check.
            case 2: builder.plain_text(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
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
      public Option redact(Option value) {
        Builder builder = value.newBuilder();
        // Only the unknown fields are removed; text, plain_text and audio_id are kept as they are.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
