/*
 * Stores a cloze response as an immutable protobuf message: the per-item AnswerDetail entries in
 * order plus one correctness flag. ADAPTER handles the wire format, with entries under tag 1 and
 * the flag under tag 2. Decode fills a Builder's list record by record, keeps unrecognized tags as
 * unknown bytes and builds once the message ends. The built message holds a frozen copy of the
 * list, so changes go through newBuilder() and a new build().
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

public final class ClozeAnswer extends Message<ClozeAnswer, ClozeAnswer.Builder> {
  public static final ProtoAdapter<ClozeAnswer> ADAPTER = new ProtoAdapter_ClozeAnswer();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_CORRECT = false;

  /**
   * An empty list when absent, never null; one tag-1 record is written per element.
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

  public ClozeAnswer(List<AnswerDetail> answers, Boolean correct) {
    this(answers, correct, ByteString.EMPTY);
  }

  public ClozeAnswer(List<AnswerDetail> answers, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The immutable copy made here detaches the message from whatever list the caller or builder
    // still holds.
    this.answers = Internal.immutableCopyOf("answers", answers);
    this.correct = correct;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so edits through the builder cannot touch this message.
    builder.answers = Internal.copyOf("answers", answers);
    builder.correct = correct;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClozeAnswer)) return false;
    ClozeAnswer o = (ClozeAnswer) other;
    // Compares unknown bytes first, then the entry lists in order, then the flag with null-aware
    // equality.
    return unknownFields().equals(o.unknownFields())
        && answers.equals(o.answers)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    // Uses the cached value unless it is 0; otherwise it combines the unknown-bytes hash, the list
    // hash and the flag hash with factor 37 and stores the result.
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
    // Only non-empty lists and non-null flags are printed, and replace(0, 2, ...) turns the
    // leading ", " into ClozeAnswer{.
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    if (correct != null) builder.append(", correct=").append(correct);
    return builder.replace(0, 2, "ClozeAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClozeAnswer, Builder> {
    public List<AnswerDetail> answers;

    public Boolean correct;

    public Builder() {
      // The list starts empty and mutable, ready for decode to append to.
      answers = Internal.newMutableList();
    }

    public Builder answers(List<AnswerDetail> answers) {
      // Throws on any null element, then stores the caller's list itself; the constructor makes
      // the immutable copy at build time.
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    @Override
    public ClozeAnswer build() {
      return new ClozeAnswer(answers, correct, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClozeAnswer extends ProtoAdapter<ClozeAnswer> {
    public ProtoAdapter_ClozeAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, ClozeAnswer.class);
    }

    @Override
    public int encodedSize(ClozeAnswer value) {
      // A null flag and an empty list each add 0, and every entry carries its own tag and length
      // prefix.
      return AnswerDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answers)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClozeAnswer value) throws IOException {
      AnswerDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answers);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClozeAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Adds one entry per tag-1 record, keeping wire order; the flag, by contrast, takes the
          // last value read.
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
    public ClozeAnswer redact(ClozeAnswer value) {
      Builder builder = value.newBuilder();
      // Nested entries are redacted in place in the builder's copied list, then unknown fields are
      // cleared; the flag survives.
      Internal.redactElements(builder.answers, AnswerDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
