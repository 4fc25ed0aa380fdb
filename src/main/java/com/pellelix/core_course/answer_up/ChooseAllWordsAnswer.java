/*
 * Carries a list of AnswerDetail entries plus one overall correctness flag as an immutable
 * protobuf message, converted to and from the wire format by ADAPTER. Decoding reads each tag-1
 * record with AnswerDetail.ADAPTER and appends it to the Builder's list in wire order, reads tag 2
 * as a bool, and keeps any other tag as unknown bytes before building. The constructor freezes the
 * list, and newBuilder() hands back a mutable copy for edits. redact clears unknown fields and
 * redacts every nested entry.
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

public final class ChooseAllWordsAnswer extends Message<ChooseAllWordsAnswer, ChooseAllWordsAnswer.Builder> {
  public static final ProtoAdapter<ChooseAllWordsAnswer> ADAPTER = new ProtoAdapter_ChooseAllWordsAnswer();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_CORRECT = false;

  /**
   * Never null once constructed, and empty when no entries were given or decoded; each element is
   * written as its own tag-1 record.
   */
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

  public ChooseAllWordsAnswer(List<AnswerDetail> answers, Boolean correct) {
    this(answers, correct, ByteString.EMPTY);
  }

  public ChooseAllWordsAnswer(List<AnswerDetail> answers, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so later changes to the caller's or the builder's list do not
    // reach this message.
    this.answers = Internal.immutableCopyOf("answers", answers);
    this.correct = correct;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so the builder's list can be edited without touching this message's
    // immutable list.
    builder.answers = Internal.copyOf("answers", answers);
    builder.correct = correct;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChooseAllWordsAnswer)) return false;
    ChooseAllWordsAnswer o = (ChooseAllWordsAnswer) other;
    // List comparison is element by element and depends on order, so the same entries in a
    // different order make the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && answers.equals(o.answers)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; the list adds its
    // order-dependent hash and a null flag adds 0.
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
    // An empty list is left out just as a null flag is, so with neither set the result is
    // ChooseAllWordsAnswer{}.
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    if (correct != null) builder.append(", correct=").append(correct);
    return builder.replace(0, 2, "ChooseAllWordsAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChooseAllWordsAnswer, Builder> {
    public List<AnswerDetail> answers;

    public Boolean correct;

    public Builder() {
      // Starts with an empty mutable list so decode can append entries to it directly.
      answers = Internal.newMutableList();
    }

    public Builder answers(List<AnswerDetail> answers) {
      // Rejects a list with null elements, then keeps the caller's list itself rather than a copy;
      // edits made to it before build() are still seen, because copying happens only in the
      // constructor.
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    @Override
    public ChooseAllWordsAnswer build() {
      return new ChooseAllWordsAnswer(answers, correct, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChooseAllWordsAnswer extends ProtoAdapter<ChooseAllWordsAnswer> {
    public ProtoAdapter_ChooseAllWordsAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, ChooseAllWordsAnswer.class);
    }

    @Override
    public int encodedSize(ChooseAllWordsAnswer value) {
      // Each element adds its own tag and length prefix, and an empty list adds 0.
      return AnswerDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answers)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChooseAllWordsAnswer value) throws IOException {
      AnswerDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answers);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChooseAllWordsAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Appends instead of replacing, so entries build up in the order they appear on the
          // wire.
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
    public ChooseAllWordsAnswer redact(ChooseAllWordsAnswer value) {
      Builder builder = value.newBuilder();
      // Replaces each nested entry with its redacted form before clearing unknown fields; the flag
      // is kept.
      Internal.redactElements(builder.answers, AnswerDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
