/*
 * Defines a protocol-buffer message, built on the Wire runtime, that holds an answer string and a
 * repeated list of Fragment messages, each a text paired with an integer index. Instances are
 * immutable, so changes go through newBuilder, which copies the values into a mutable Builder
 * whose build makes a fresh message. Each type's private adapter converts between wire bytes and
 * objects. Decode fills a Builder tag by tag, encode writes fields in tag order followed by any
 * unrecognized fields kept from decoding, and encodedSize must count exactly what encode writes.
 * EvteLin's adapter hands each fragment to Fragment.ADAPTER for nesting, sizing and redaction.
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

public final class EvteLin extends Message<EvteLin, EvteLin.Builder> {
  public static final ProtoAdapter<EvteLin> ADAPTER = new ProtoAdapter_EvteLin();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ANSWER = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String answer;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.EvteLin$Fragment#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Fragment> fragments;

  public EvteLin(String answer, List<Fragment> fragments) {
    this(answer, fragments, ByteString.EMPTY);
  }

  public EvteLin(String answer, List<Fragment> fragments, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.answer = answer;
    // immutableCopyOf gives the message its own unmodifiable list, so later edits to the list
    // passed in, such as a Builder's list, do not reach a built message.
    this.fragments = Internal.immutableCopyOf("fragments", fragments);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.answer = answer;
    // A mutable copy lets the builder add or remove fragments without touching this message's
    // unmodifiable list.
    builder.fragments = Internal.copyOf("fragments", fragments);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EvteLin)) return false;
    EvteLin o = (EvteLin) other;
    // Unknown fields take part, so two messages with equal answer and fragments but different
    // unrecognized bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(answer, o.answer)
        && Internal.equals(fragments, o.fragments);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, where 0 means not yet computed, so a message
    // whose hash really works out to 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, with 0 for a null answer; for
      // example, unknown hash 0, answer hash 5 and fragments hash 2 give (0*37+5)*37+2 = 187.
      result = unknownFields().hashCode();
      result = result * 37 + (answer != null ? answer.hashCode() : 0);
      result = result * 37 + fragments.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (answer != null) builder.append(", answer=").append(answer);
    // An empty list is left out, so a message with no answer and no fragments prints
    // "EvteLin{}".
    if (!fragments.isEmpty()) builder.append(", fragments=").append(fragments);
    // replace(0, 2, ...) swaps the leading ", " of the first appended field for the prefix, so an
    // answer of "a" with no fragments prints "EvteLin{answer=a}".
    return builder.replace(0, 2, "EvteLin{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EvteLin, Builder> {
    public String answer;

    public List<Fragment> fragments;

    public Builder() {
      // Starting with an empty mutable list lets decode add fragments one by one with no setup.
      fragments = Internal.newMutableList();
    }

    public Builder answer(String answer) {
      this.answer = answer;
      return this;
    }

    /**
     * A list with a null element is rejected up front; otherwise the given list itself becomes the
     * builder's list.
     */
    public Builder fragments(List<Fragment> fragments) {
      Internal.checkElementsNotNull(fragments);
      this.fragments = fragments;
      return this;
    }

    @Override
    public EvteLin build() {
      // buildUnknownFields gathers fields added during decoding or carried over by newBuilder, so
      // a decode, edit and rebuild keeps them.
      return new EvteLin(answer, fragments, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EvteLin extends ProtoAdapter<EvteLin> {
    ProtoAdapter_EvteLin() {
      // With LENGTH_DELIMITED, an EvteLin nested in another message is written as a length prefix
      // followed by its encoded bytes.
      super(FieldEncoding.LENGTH_DELIMITED, EvteLin.class);
    }

    @Override
    public int encodedSize(EvteLin value) {
      // The result must equal the byte count encode writes: a null answer or an empty fragment
      // list adds nothing, and the repeated adapter counts a tag and length for every fragment.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.answer)
          + Fragment.ADAPTER.asRepeated().encodedSizeWithTag(2, value.fragments)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EvteLin value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.answer);
      Fragment.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.fragments);
      // Unknown fields are appended after the known ones, as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EvteLin decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds and goes back to endMessage once
      // nextTag reports -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value wins.
          case 1: builder.answer(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record is one fragment, appended in stream order, so repeated records build
          // up the list.
          case 2: builder.fragments.add(Fragment.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and stored,
            // so re-encoding writes them back instead of dropping them.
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
    public EvteLin redact(EvteLin value) {
      Builder builder = value.newBuilder();
      // Each fragment is replaced by its redacted form and unknown fields are dropped, while the
      // answer is kept as is.
      Internal.redactElements(builder.fragments, Fragment.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A nested message holding one piece of text and an integer index; either field stays null when
   * it is absent from the input.
   */
  public static final class Fragment extends Message<Fragment, Fragment.Builder> {
    public static final ProtoAdapter<Fragment> ADAPTER = new ProtoAdapter_Fragment();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEXT = "";

    public static final Integer DEFAULT_INDEX = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer index;

    public Fragment(String text, Integer index) {
      this(text, index, ByteString.EMPTY);
    }

    public Fragment(String text, Integer index, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text = text;
      this.index = index;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text = text;
      builder.index = index;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Fragment)) return false;
      Fragment o = (Fragment) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(text, o.text)
          && Internal.equals(index, o.index);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (text != null ? text.hashCode() : 0);
        result = result * 37 + (index != null ? index.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (text != null) builder.append(", text=").append(text);
      if (index != null) builder.append(", index=").append(index);
      // With neither field set, the empty builder becomes "Fragment{}"; with text "a" and index 3
      // it reads "Fragment{text=a, index=3}".
      return builder.replace(0, 2, "Fragment{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Fragment, Builder> {
      public String text;

      public Integer index;

      public Builder() {
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      public Builder index(Integer index) {
        this.index = index;
        return this;
      }

      @Override
      public Fragment build() {
        return new Fragment(text, index, buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Fragment extends ProtoAdapter<Fragment> {
      ProtoAdapter_Fragment() {
        super(FieldEncoding.LENGTH_DELIMITED, Fragment.class);
      }

      @Override
      public int encodedSize(Fragment value) {
        // INT32 is varint encoded, so a small index takes one byte after its tag, while a negative
        // one takes ten.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
            + ProtoAdapter.INT32.encodedSizeWithTag(2, value.index)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Fragment value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.index);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Fragment decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            // A repeated tag 2 overwrites the earlier index, so only the last one survives.
            case 2: builder.index(ProtoAdapter.INT32.decode(reader)); break;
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
      public Fragment redact(Fragment value) {
        Builder builder = value.newBuilder();
        // Only unknown fields are dropped; text and index pass through unchanged.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
