/*
 * Holds an immutable protobuf message with a repeated string field under tag 1 and an optional
 * boolean under tag 2, and converts it to and from bytes. The nested Builder collects values.
 * build() freezes the list into an unmodifiable copy, and newBuilder() reopens a changeable copy
 * for edits. The nested adapter decodes bytes into a fresh Builder and then calls build(). Any
 * tags it does not recognize are kept as unknown fields, written back on encode, counted by equals
 * and hashCode, and dropped by redact.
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

public final class TextSequenceAnswer extends Message<TextSequenceAnswer, TextSequenceAnswer.Builder> {
  public static final ProtoAdapter<TextSequenceAnswer> ADAPTER = new ProtoAdapter_TextSequenceAnswer();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_CORRECT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> answers;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  public TextSequenceAnswer(List<String> answers, Boolean correct) {
    this(answers, correct, ByteString.EMPTY);
  }

  public TextSequenceAnswer(List<String> answers, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies into an unmodifiable list and rejects a null list, so later changes to the caller's
    // or a Builder's list never reach this message.
    this.answers = Internal.immutableCopyOf("answers", answers);
    // A null here means the field was never set, and encodedSize, encode and toString then leave
    // it out.
    this.correct = correct;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own changeable list, so edits there leave this immutable message
    // untouched.
    builder.answers = Internal.copyOf("answers", answers);
    builder.correct = correct;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TextSequenceAnswer)) return false;
    TextSequenceAnswer o = (TextSequenceAnswer) other;
    // Unknown fields are compared too, so two messages with equal answers and correct but
    // different unrecognized tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && answers.equals(o.answers)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a hash
    // that really is 0 is recomputed on each call. Caching holds only because every field is final
    // and the list cannot change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + answers.hashCode();
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    if (correct != null) builder.append(", correct=").append(correct);
    // Every part starts with ", ", so replacing the first two characters installs the prefix:
    // answers=[a] and correct=true give "TextSequenceAnswer{answers=[a], correct=true}". With
    // nothing set, the buffer is empty, replace clamps its end to 0, and the result is
    // "TextSequenceAnswer{}".
    return builder.replace(0, 2, "TextSequenceAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TextSequenceAnswer, Builder> {
    public List<String> answers;

    public Boolean correct;

    public Builder() {
      // Starting with an empty list lets decode append elements straight into it.
      answers = Internal.newMutableList();
    }

    /**
     * Sets {@code answers}.
     */
    public Builder answers(List<String> answers) {
      // Throws on a null list or null elements, then keeps the caller's list itself, so changes
      // made to it before build() show up in the result.
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    /**
     * Sets {@code correct}.
     */
    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    @Override
    public TextSequenceAnswer build() {
      return new TextSequenceAnswer(answers, correct, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TextSequenceAnswer extends ProtoAdapter<TextSequenceAnswer> {
    ProtoAdapter_TextSequenceAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, TextSequenceAnswer.class);
    }

    @Override
    public int encodedSize(TextSequenceAnswer value) {
      // Must match what encode writes, byte for byte. Each list element costs its own tag plus a
      // length-prefixed string, and a null correct costs 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.answers)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextSequenceAnswer value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.answers);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextSequenceAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Each tag-1 occurrence appends one
      // element, while a repeated tag 2 overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.answers.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the region opened by beginMessage, so the two calls must stay paired around the
      // loop.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TextSequenceAnswer redact(TextSequenceAnswer value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so redacting only strips unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
