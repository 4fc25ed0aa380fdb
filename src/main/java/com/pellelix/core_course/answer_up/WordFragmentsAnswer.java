/*
 * Holds a protobuf message with a repeated string field (tag 1) and an optional boolean (tag 2),
 * and keeps any unrecognised bytes as unknown fields. Instances are immutable. To change one,
 * newBuilder copies its state into a mutable Builder, and build passes it back through the full
 * constructor. The nested adapter turns the message into wire bytes and back, and decoding fills a
 * fresh Builder before building.
 */
package com.pellelix.core_course.answer_up;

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

public final class WordFragmentsAnswer extends Message<WordFragmentsAnswer, WordFragmentsAnswer.Builder> {
  public static final ProtoAdapter<WordFragmentsAnswer> ADAPTER = new ProtoAdapter_WordFragmentsAnswer();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_CORRECT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> fragment;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  public WordFragmentsAnswer(List<String> fragment, Boolean correct) {
    this(fragment, correct, ByteString.EMPTY);
  }

  public WordFragmentsAnswer(List<String> fragment, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later edits to the caller's list or a builder's list cannot
    // change this message.
    this.fragment = Internal.immutableCopyOf("fragment", fragment);
    this.correct = correct;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so editing it leaves this instance untouched.
    builder.fragment = Internal.copyOf("fragment", fragment);
    builder.correct = correct;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WordFragmentsAnswer)) return false;
    WordFragmentsAnswer o = (WordFragmentsAnswer) other;
    // Unknown fields count toward equality. Two messages with the same fragments and flag but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && fragment.equals(o.fragment)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, where 0 means not yet computed. A message
    // whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + fragment.hashCode();
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!fragment.isEmpty()) builder.append(", fragment=").append(fragment);
    if (correct != null) builder.append(", correct=").append(correct);
    // Each appended part starts with ", ", so replacing the first two characters turns that
    // separator into the class prefix. Fragments [a, b] with correct true give
    // WordFragmentsAnswer{fragment=[a, b], correct=true}, and with nothing set the result is
    // WordFragmentsAnswer{}.
    return builder.replace(0, 2, "WordFragmentsAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WordFragmentsAnswer, Builder> {
    public List<String> fragment;

    public Boolean correct;

    public Builder() {
      fragment = Internal.newMutableList();
    }

    public Builder fragment(List<String> fragment) {
      // Rejects null elements at once. The given list is stored as is and is only copied when
      // build reaches the constructor.
      Internal.checkElementsNotNull(fragment);
      this.fragment = fragment;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    @Override
    public WordFragmentsAnswer build() {
      return new WordFragmentsAnswer(fragment, correct, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WordFragmentsAnswer extends ProtoAdapter<WordFragmentsAnswer> {
    ProtoAdapter_WordFragmentsAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, WordFragmentsAnswer.class);
    }

    @Override
    public int encodedSize(WordFragmentsAnswer value) {
      // Must add up exactly what encode writes, part for part, or length prefixes for this message
      // inside an enclosing one will be wrong.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.fragment)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WordFragmentsAnswer value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.fragment);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WordFragmentsAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one string, so repeated records build up in arrival order. A
          // repeated tag 2 overwrites the earlier value, so the last one wins.
          case 1: builder.fragment.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // encode writes them back after the known fields.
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
    public WordFragmentsAnswer redact(WordFragmentsAnswer value) {
      Builder builder = value.newBuilder();
      // Known fields pass through unchanged, and only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
