/*
 * Immutable protobuf message with a repeated list of AnswerDetail messages (tag 1) and an optional
 * boolean correct (tag 2), encoded and decoded through the static ADAPTER with the Wire runtime.
 * Decoding appends each tag-1 entry to the Builder's list in wire order before build() creates the
 * message, and newBuilder() turns an existing message back into a Builder. Unrecognised tags
 * survive a decode and encode round trip as unknown-field bytes, and only redact removes them.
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

public final class MultiChoiceQuestion7Answer extends Message<MultiChoiceQuestion7Answer, MultiChoiceQuestion7Answer.Builder> {
  public static final ProtoAdapter<MultiChoiceQuestion7Answer> ADAPTER = new ProtoAdapter_MultiChoiceQuestion7Answer();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_CORRECT = false;

  @WireField(
      tag = 1,
      adapter = "com.pellelix.core_course.answer_up.AnswerDetail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AnswerDetail> answers;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 2
  )
  public final Boolean correct;

  /**
   * answers must not be null, because equals, hashCode and toString call methods on it with no
   * null check.
   */
  public MultiChoiceQuestion7Answer(List<AnswerDetail> answers, Boolean correct) {
    this(answers, correct, ByteString.EMPTY);
  }

  public MultiChoiceQuestion7Answer(List<AnswerDetail> answers, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.answers = Internal.immutableCopyOf("answers", answers);
    this.correct = correct;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.answers = Internal.copyOf("answers", answers);
    builder.correct = correct;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiChoiceQuestion7Answer)) return false;
    MultiChoiceQuestion7Answer o = (MultiChoiceQuestion7Answer) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && answers.equals(o.answers)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // List hashing depends on element order, so the same answers in a different order give a
      // different hash. Equality through List.equals also depends on order.
      result = result * 37 + answers.hashCode();
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out in the same way as a null field. For example, no answers and
    // correct=false give MultiChoiceQuestion7Answer{correct=false}.
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    if (correct != null) builder.append(", correct=").append(correct);
    return builder.replace(0, 2, "MultiChoiceQuestion7Answer{").append('}').toString();
  }

  private static final class ProtoAdapter_MultiChoiceQuestion7Answer extends ProtoAdapter<MultiChoiceQuestion7Answer> {
    ProtoAdapter_MultiChoiceQuestion7Answer() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiChoiceQuestion7Answer.class);
    }

    @Override
    public MultiChoiceQuestion7Answer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record holds one AnswerDetail, which is appended to the list the Builder
          // constructor created, so repeated entries keep their wire order.
          case 1: builder.answers.add(AnswerDetail.ADAPTER.decode(reader)); break;
          case 2: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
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
    public void encode(ProtoWriter writer, MultiChoiceQuestion7Answer value) throws IOException {
      // Every element is written as its own tag-1 record in list order, followed by correct and
      // then the unknown-field bytes.
      AnswerDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answers);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(MultiChoiceQuestion7Answer value) {
      // This must match encode exactly, and an empty list or a null correct each add 0.
      return AnswerDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answers)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public MultiChoiceQuestion7Answer redact(MultiChoiceQuestion7Answer value) {
      Builder builder = value.newBuilder();
      // Each AnswerDetail is replaced by its own redacted form before the unknown fields are
      // cleared.
      Internal.redactElements(builder.answers, AnswerDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MultiChoiceQuestion7Answer, Builder> {
    public List<AnswerDetail> answers;

    public Boolean correct;

    public Builder() {
      // Starting with an empty mutable list lets decode add entries without setting the field
      // first.
      answers = Internal.newMutableList();
    }

    public Builder answers(List<AnswerDetail> answers) {
      // Null elements are rejected here. The given list itself is stored, not a copy, so changes
      // the caller makes to it later show up in build().
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    @Override
    public MultiChoiceQuestion7Answer build() {
      return new MultiChoiceQuestion7Answer(answers, correct, super.buildUnknownFields());
    }
  }
}
