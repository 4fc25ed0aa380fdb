/*
 * Holds a protobuf message with a repeated AnswerDetail list at tag 1 and an optional correct flag
 * at tag 2, built either directly or through Builder. SpotErrorsAnswerAdapter converts between
 * instances and the wire format: decode fills a Builder tag by tag and then calls build, while
 * encode writes the fields followed by any unknown bytes kept from decoding. encodedSize must
 * count exactly what encode writes. Instances are immutable, and newBuilder copies their state
 * back into a Builder for edits.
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

public final class SpotErrorsAnswer extends Message<SpotErrorsAnswer, SpotErrorsAnswer.Builder> {
  public static final ProtoAdapter<SpotErrorsAnswer> ADAPTER = new SpotErrorsAnswerAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not apply this default, so a correct that was never set stays null and is
   * left out of the encoding.
   */
  public static final Boolean DEFAULT_CORRECT = false;

  @WireField(
      tag = 1,
      label = WireField.Label.REPEATED,
      adapter = "com.pellelix.core_course.answer_up.AnswerDetail#ADAPTER"
  )
  public final List<AnswerDetail> answers;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  public SpotErrorsAnswer(List<AnswerDetail> answers, Boolean correct) {
    this(answers, correct, ByteString.EMPTY);
  }

  public SpotErrorsAnswer(List<AnswerDetail> answers, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored through Internal.immutableCopyOf, so the message keeps its own unmodifiable list and
    // later edits to a builder's list do not reach it.
    this.answers = Internal.immutableCopyOf("answers", answers);
    this.correct = correct;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so adding to builder.answers leaves this message's list untouched.
    builder.answers = Internal.copyOf("answers", answers);
    builder.correct = correct;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SpotErrorsAnswer)) return false;
    SpotErrorsAnswer o = (SpotErrorsAnswer) other;
    // Unknown fields count toward equality, so two messages with the same answers and correct but
    // different preserved bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && answers.equals(o.answers)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field acts as a cache in which 0 means not yet computed, so a result
    // that happens to be 0 is recomputed on each call.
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
    // Each present field adds a leading ", " and replace swaps those first two characters for the
    // prefix. With no fields set the builder is empty, replace clamps the end to length 0, and the
    // result is "SpotErrorsAnswer{}".
    return builder.replace(0, 2, "SpotErrorsAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SpotErrorsAnswer, Builder> {
    public List<AnswerDetail> answers;

    public Boolean correct;

    public Builder() {
      answers = Internal.newMutableList();
    }

    /**
     * Rejects a list that contains null elements, then keeps the caller's list itself rather than
     * a copy; build makes the copy.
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
    public SpotErrorsAnswer build() {
      return new SpotErrorsAnswer(answers, correct, super.buildUnknownFields());
    }
  }

  private static final class SpotErrorsAnswerAdapter extends ProtoAdapter<SpotErrorsAnswer> {
    public SpotErrorsAnswerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SpotErrorsAnswer.class);
    }

    @Override
    public int encodedSize(SpotErrorsAnswer value) {
      return AnswerDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answers)
          + BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SpotErrorsAnswer value) throws IOException {
      AnswerDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answers);
      BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SpotErrorsAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence decodes one AnswerDetail and appends it, relying on the mutable
          // list that the Builder constructor creates.
          case 1: builder.answers.add(AnswerDetail.ADAPTER.decode(reader)); break;
          case 2: builder.correct(BOOL.decode(reader)); break;
          default: {
            // Tags this class does not know are read with the adapter for their wire encoding and
            // kept as unknown fields, which encode later writes back out unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so the reader stops at the end of this nested
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SpotErrorsAnswer redact(SpotErrorsAnswer value) {
      Builder builder = value.newBuilder();
      // Each AnswerDetail is replaced with its redacted form and the unknown fields are dropped;
      // correct is kept as it is.
      Internal.redactElements(builder.answers, AnswerDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
