/*
 * Represents a click-and-drag response as an immutable protobuf message: an ordered list of
 * AnswerDetail entries under tag 1 and a correctness flag under tag 2. ADAPTER sizes and writes
 * the entries, then the flag, then any preserved unknown bytes. On decode it appends each entry to
 * a fresh Builder's list, keeps unrecognized tags and calls build(). Messages are edited by taking
 * newBuilder(), changing it and building again, since the stored list is frozen.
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

public final class ClickAndDragAnswer extends Message<ClickAndDragAnswer, ClickAndDragAnswer.Builder> {
  public static final ProtoAdapter<ClickAndDragAnswer> ADAPTER = new ProtoAdapter_ClickAndDragAnswer();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_CORRECT = false;

  /**
   * Each element goes on the wire as a separate tag-1 record, and the field is an empty list
   * rather than null when nothing was supplied.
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

  public ClickAndDragAnswer(List<AnswerDetail> answers, Boolean correct) {
    this(answers, correct, ByteString.EMPTY);
  }

  public ClickAndDragAnswer(List<AnswerDetail> answers, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Freezing a copy here keeps the message unchanged even if the list passed in is modified
    // afterwards.
    this.answers = Internal.immutableCopyOf("answers", answers);
    this.correct = correct;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable list, since the message's list cannot be changed.
    builder.answers = Internal.copyOf("answers", answers);
    builder.correct = correct;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClickAndDragAnswer)) return false;
    ClickAndDragAnswer o = (ClickAndDragAnswer) other;
    // Unknown bytes and list order both count, so reordered entries or extra unrecognized tags
    // make two messages differ.
    return unknownFields().equals(o.unknownFields())
        && answers.equals(o.answers)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    // A stored 0 means the hash has not been computed yet; the result is then built from the
    // unknown bytes, the list and the flag, and cached.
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
    // Prints the list only when it has entries; for instance a single entry with correct=false
    // gives ClickAndDragAnswer{answers=[...], correct=false}.
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    if (correct != null) builder.append(", correct=").append(correct);
    return builder.replace(0, 2, "ClickAndDragAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClickAndDragAnswer, Builder> {
    public List<AnswerDetail> answers;

    public Boolean correct;

    public Builder() {
      // An empty mutable list from the start lets decode add entries without a null check.
      answers = Internal.newMutableList();
    }

    public Builder answers(List<AnswerDetail> answers) {
      // Fails on a null element here instead of at build time, and keeps the given list by
      // reference until build() copies it.
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    @Override
    public ClickAndDragAnswer build() {
      return new ClickAndDragAnswer(answers, correct, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClickAndDragAnswer extends ProtoAdapter<ClickAndDragAnswer> {
    public ProtoAdapter_ClickAndDragAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, ClickAndDragAnswer.class);
    }

    @Override
    public int encodedSize(ClickAndDragAnswer value) {
      // encodedSize and encode must list the same fields with the same tags; a null flag and an
      // empty list contribute 0 bytes.
      return AnswerDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answers)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClickAndDragAnswer value) throws IOException {
      AnswerDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answers);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClickAndDragAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one entry, so several records become several entries in wire
          // order.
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
    public ClickAndDragAnswer redact(ClickAndDragAnswer value) {
      Builder builder = value.newBuilder();
      // Each nested entry is swapped for AnswerDetail's redacted form, and unknown fields are
      // dropped; the flag is left unchanged.
      Internal.redactElements(builder.answers, AnswerDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
