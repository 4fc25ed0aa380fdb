/*
 * Defines a protocol buffer message that holds a repeated list of Stem entries on the Wire
 * runtime, and each Stem carries a text string, a checked flag and a correct string. Messages are
 * immutable values made through the constructors or a Builder, and build() passes the collected
 * fields and any buffered unknown fields to the full constructor. Each message type owns a static
 * ADAPTER that sizes, writes, reads and redacts it, and ErrorHunting's adapter hands each list
 * element to Stem.ADAPTER. Unknown tags met while decoding are kept and written back out after the
 * known fields.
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

public final class ErrorHunting extends Message<ErrorHunting, ErrorHunting.Builder> {
  public static final ProtoAdapter<ErrorHunting> ADAPTER = new ErrorHuntingAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 is repeated: each Stem is its own tag-1 field on the wire, and decoding appends them in
   * the order read.
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.ErrorHunting$Stem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Stem> stem;

  public ErrorHunting(List<Stem> stem) {
    this(stem, ByteString.EMPTY);
  }

  public ErrorHunting(List<Stem> stem, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps the list returned by Internal.immutableCopyOf, while newBuilder gives the
    // builder a list from Internal.copyOf that it can edit.
    this.stem = Internal.immutableCopyOf("stem", stem);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Edits made through builder.stem go to the list Internal.copyOf returns, not to this
    // message's stem.
    builder.stem = Internal.copyOf("stem", stem);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ErrorHunting)) return false;
    ErrorHunting o = (ErrorHunting) other;
    // Unknown fields take part in equality, so two messages with the same stems but different
    // preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && stem.equals(o.stem);
  }

  @Override public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means not yet computed, so a hash
    // that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Combines with multiplier 37: for unknown-field hash u and list hash s the result is u*37 +
      // s, so u=2 and s=5 give 79.
      result = result * 37 + stem.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
    // separator for the prefix, giving "ErrorHunting{stem=[...]}". An empty list leaves an empty
    // builder, which becomes "ErrorHunting{}".
    if (!stem.isEmpty()) builder.append(", stem=").append(stem);
    return builder.replace(0, 2, "ErrorHunting{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ErrorHunting, Builder> {
    public List<Stem> stem;

    public Builder() {
      // Starts with a mutable list so the decoder can add each tag-1 Stem straight to
      // builder.stem.
      stem = Internal.newMutableList();
    }

    public Builder stem(List<Stem> stem) {
      // Rejects a list that contains null elements, then keeps the list as given until build()
      // passes it to the constructor.
      Internal.checkElementsNotNull(stem);
      this.stem = stem;
      return this;
    }

    @Override
    public ErrorHunting build() {
      // Unknown fields gathered by addUnknownField or addUnknownFields are packed by
      // buildUnknownFields and carried into the new message.
      return new ErrorHunting(stem, super.buildUnknownFields());
    }
  }

  public static final class Stem extends Message<Stem, Stem.Builder> {
    public static final ProtoAdapter<Stem> ADAPTER = new StemAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEXT = "";

    /**
     * The flag is a boxed Boolean so that null can mean it was never set, and toString then leaves
     * it out.
     */
    public static final Boolean DEFAULT_CHECKED = false;

    public static final String DEFAULT_CORRECT = "";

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
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String correct;

    public Stem(String text, Boolean checked, String correct) {
      this(text, checked, correct, ByteString.EMPTY);
    }

    public Stem(String text, Boolean checked, String correct, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text = text;
      this.checked = checked;
      this.correct = correct;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text = text;
      builder.checked = checked;
      builder.correct = correct;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Stem)) return false;
      Stem o = (Stem) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(text, o.text)
          && Internal.equals(checked, o.checked)
          && Internal.equals(correct, o.correct);
    }

    @Override public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Each null field adds 0, and each step multiplies the running value by 37 before adding
        // the next field's hash, in tag order.
        result = result * 37 + (text != null ? text.hashCode() : 0);
        result = result * 37 + (checked != null ? checked.hashCode() : 0);
        result = result * 37 + (correct != null ? correct.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override public String toString() {
      StringBuilder builder = new StringBuilder();
      if (text != null) builder.append(", text=").append(text);
      if (checked != null) builder.append(", checked=").append(checked);
      if (correct != null) builder.append(", correct=").append(correct);
      // A Stem with only checked=true prints as "Stem{checked=true}".
      return builder.replace(0, 2, "Stem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Stem, Builder> {
      public String text;

      public Boolean checked;

      public String correct;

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

      public Builder correct(String correct) {
        this.correct = correct;
        return this;
      }

      @Override
      public Stem build() {
        return new Stem(text, checked, correct, super.buildUnknownFields());
      }
    }

    private static final class StemAdapter extends ProtoAdapter<Stem> {
      public StemAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Stem.class);
      }

      @Override
      public int encodedSize(Stem value) {
        // This sum must match the bytes encode writes, so each term covers the same field and tag
        // that encode uses.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
            + ProtoAdapter.STRING.encodedSizeWithTag(3, value.correct)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Stem value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.correct);
        // Unknown fields are written last, after the known tags, as the raw bytes kept from
        // decoding.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Stem decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // beginMessage and endMessage bracket this nested message, and nextTag returns -1 once its
        // bytes are used up.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // If a tag repeats, the later value replaces the earlier one in the builder.
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
            case 3: builder.correct(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              // An unrecognised tag is read with the raw adapter for its wire encoding and stored,
              // so re-encoding keeps it.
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
        // No Stem field is marked for redaction, so only unknown fields are dropped, and text,
        // checked and correct are kept.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ErrorHuntingAdapter extends ProtoAdapter<ErrorHunting> {
    public ErrorHuntingAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ErrorHunting.class);
    }

    @Override
    public int encodedSize(ErrorHunting value) {
      // asRepeated sizes each Stem as its own tag-1 entry, so an empty list adds 0 bytes.
      return Stem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stem)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ErrorHunting value) throws IOException {
      Stem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stem);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ErrorHunting decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field holds one Stem, appended in wire order, and Stem.ADAPTER.decode
          // brackets its own bytes.
          case 1: builder.stem.add(Stem.ADAPTER.decode(reader)); break;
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
    public ErrorHunting redact(ErrorHunting value) {
      Builder builder = value.newBuilder();
      // Replaces each element of the builder's list with its Stem redaction, then drops this
      // message's own unknown fields.
      Internal.redactElements(builder.stem, Stem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
