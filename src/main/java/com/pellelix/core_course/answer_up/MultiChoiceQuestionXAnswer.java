/*
 * Immutable Wire protobuf message for a multiple-choice answer given as a repeated list of
 * AnswerDetail entries under tag 1 plus a correct flag under tag 2. Builder gathers values and
 * passes them, with captured unknown fields, to the full constructor, while newBuilder copies them
 * back out. MultiChoiceQuestionXAnswerAdapter sizes, writes, reads and redacts the message,
 * handing each list entry to AnswerDetail.ADAPTER.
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

public final class MultiChoiceQuestionXAnswer extends Message<MultiChoiceQuestionXAnswer, MultiChoiceQuestionXAnswer.Builder> {
  public static final ProtoAdapter<MultiChoiceQuestionXAnswer> ADAPTER = new MultiChoiceQuestionXAnswerAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for correct; an unset field stays null in the instance rather than taking this
   * value.
   */
  public static final Boolean DEFAULT_CORRECT = false;

  @WireField(
      tag = 1,
      adapter = "com.pellelix.core_course.answer_up.AnswerDetail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AnswerDetail> answers;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  public MultiChoiceQuestionXAnswer(List<AnswerDetail> answers, Boolean correct) {
    this(answers, correct, ByteString.EMPTY);
  }

  public MultiChoiceQuestionXAnswer(List<AnswerDetail> answers, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire's immutableCopyOf gives the message its own read-only list, detached from the
    // builder's.
    this.answers = Internal.immutableCopyOf("answers", answers);
    this.correct = correct;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a fresh mutable copy so appending to it cannot alter this message.
    builder.answers = Internal.copyOf("answers", answers);
    builder.correct = correct;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiChoiceQuestionXAnswer)) return false;
    MultiChoiceQuestionXAnswer o = (MultiChoiceQuestionXAnswer) other;
    // Preserved unknown bytes count toward equality along with both known fields.
    return unknownFields().equals(o.unknownFields())
        && answers.equals(o.answers)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    // Cached hash in which 0 means not yet computed; fields are folded in with multiplier 37, a
    // null correct counting as 0.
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
    // With an empty list and a null correct nothing is appended, and replace on the empty builder
    // still yields MultiChoiceQuestionXAnswer{}.
    StringBuilder builder = new StringBuilder();
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    if (correct != null) builder.append(", correct=").append(correct);
    return builder.replace(0, 2, "MultiChoiceQuestionXAnswer{").append('}').toString();
  }

  /**
   * Length-delimited codec; encodedSize and encode both go tag 1, tag 2, then the unknown bytes,
   * so the computed length matches the output.
   */
  private static final class MultiChoiceQuestionXAnswerAdapter extends ProtoAdapter<MultiChoiceQuestionXAnswer> {
    MultiChoiceQuestionXAnswerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiChoiceQuestionXAnswer.class);
    }

    @Override
    public int encodedSize(MultiChoiceQuestionXAnswer value) {
      return AnswerDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answers)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MultiChoiceQuestionXAnswer value) throws IOException {
      AnswerDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answers);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MultiChoiceQuestionXAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag 1 occurrence decodes one AnswerDetail and appends it, so list order follows the
      // input; tags other than 1 and 2 are kept as unknown fields by their wire type.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.answers.add(AnswerDetail.ADAPTER.decode(reader)); break;
          case 2: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage with the token from beginMessage closes this nested message before the builder
      // is turned into the result.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MultiChoiceQuestionXAnswer redact(MultiChoiceQuestionXAnswer value) {
      // Each AnswerDetail is redacted through its own adapter and unknown fields are dropped;
      // correct is left as it is.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.answers, AnswerDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MultiChoiceQuestionXAnswer, Builder> {
    public List<AnswerDetail> answers;

    public Boolean correct;

    /**
     * Begins with an empty mutable list that decode appends to directly.
     */
    public Builder() {
      answers = Internal.newMutableList();
    }

    /**
     * Rejects null elements but stores the given list itself; build() makes the immutable copy.
     */
    public Builder answers(List<AnswerDetail> answers) {
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    @Override
    public MultiChoiceQuestionXAnswer build() {
      return new MultiChoiceQuestionXAnswer(answers, correct, super.buildUnknownFields());
    }
  }
}
