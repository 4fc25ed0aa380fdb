/*
 * Holds an immutable protobuf message with an optional boolean at tag 1 and a repeated string list
 * at tag 2, plus any unrecognised fields kept as raw bytes. Values are gathered in the mutable
 * Builder, either by callers or by the adapter's decode loop, and frozen by build(), which passes
 * them to the constructor; newBuilder() goes the other way for editing. The nested adapter turns
 * instances into wire bytes and back. equals and hashCode include the unknown fields, while
 * toString shows only the known ones.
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

public final class MultiChoiceTextAnswer extends Message<MultiChoiceTextAnswer, MultiChoiceTextAnswer.Builder> {
  public static final ProtoAdapter<MultiChoiceTextAnswer> ADAPTER = new MultiChoiceTextAnswerAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf default for tag 1; the constructor stores a null correct as given rather than
   * replacing it with this value.
   */
  public static final Boolean DEFAULT_CORRECT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> answers;

  public MultiChoiceTextAnswer(Boolean correct, List<String> answers) {
    this(correct, answers, ByteString.EMPTY);
  }

  /**
   * Every constructor path ends here; the answers list is copied into an unmodifiable one, so
   * later changes to the caller's or builder's list do not reach this message.
   */
  public MultiChoiceTextAnswer(Boolean correct, List<String> answers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.correct = correct;
    this.answers = Internal.immutableCopyOf("answers", answers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.correct = correct;
    // The builder gets its own mutable copy, so adding to it cannot touch this message's
    // unmodifiable list.
    builder.answers = Internal.copyOf("answers", answers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiChoiceTextAnswer)) return false;
    MultiChoiceTextAnswer o = (MultiChoiceTextAnswer) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(correct, o.correct)
        && answers.equals(o.answers);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose real hash is 0 is recomputed on every call. With unknown-fields hash h,
    // correct=true (1231) and an empty answers list (1), the result is (h*37+1231)*37+1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      result = result * 37 + answers.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (correct != null) builder.append(", correct=").append(correct);
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    // Each appended part starts with ", ", so replacing the first two characters with the prefix
    // drops the leading separator: correct=true, answers=[a] gives
    // MultiChoiceTextAnswer{correct=true, answers=[a]}, and nothing set gives
    // MultiChoiceTextAnswer{}.
    return builder.replace(0, 2, "MultiChoiceTextAnswer{").append('}').toString();
  }

  private static final class MultiChoiceTextAnswerAdapter extends ProtoAdapter<MultiChoiceTextAnswer> {
    public MultiChoiceTextAnswerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiChoiceTextAnswer.class);
    }

    @Override
    public MultiChoiceTextAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token is handed back to endMessage after the loop to restore the enclosing reader's
      // limit.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, while each tag 2 appends one more
          // string in wire order.
          case 1: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.answers.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire encoding and kept, so encode writes
            // them back after the known fields.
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
    public void encode(ProtoWriter writer, MultiChoiceTextAnswer value) throws IOException {
      // A null correct is written as absent; the repeated adapter writes one tagged entry per
      // string and nothing for an empty list.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.correct);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.answers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(MultiChoiceTextAnswer value) {
      // Must add up exactly to the bytes encode writes, term for term, because this size becomes
      // the length prefix when the message is nested.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.correct)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.answers)
          + value.unknownFields().size();
    }

    @Override
    public MultiChoiceTextAnswer redact(MultiChoiceTextAnswer value) {
      // No field is marked redacted, so the known values are kept and only the unknown fields are
      // dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MultiChoiceTextAnswer, Builder> {
    public Boolean correct;

    public List<String> answers;

    public Builder() {
      answers = Internal.newMutableList();
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    /**
     * Rejects lists with null elements but keeps the caller's list by reference; the copy happens
     * only in build().
     */
    public Builder answers(List<String> answers) {
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    @Override
    public MultiChoiceTextAnswer build() {
      return new MultiChoiceTextAnswer(correct, answers, super.buildUnknownFields());
    }
  }
}
