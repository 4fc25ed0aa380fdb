/*
 * Immutable protobuf message carrying a repeated list of AnswerDetail entries at tag 1 and an
 * optional correctness flag at tag 2. Its adapter reads tags one at a time into a Builder and then
 * calls build(). Encoding writes the known fields in tag order and then the saved unknown bytes.
 * Redaction copies the message through newBuilder, redacts the nested entries and drops the
 * unknown bytes.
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

@SuppressWarnings("unchecked")
public final class ErrorHuntingAnswer extends Message<ErrorHuntingAnswer , ErrorHuntingAnswer.Builder > {
  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<ErrorHuntingAnswer> ADAPTER = new ErrorHuntingAnswerAdapter();
  
  public static final Boolean DEFAULT_CORRECT = false;
  
  @WireField(adapter = "com.pellelix.core_course.answer_up.AnswerDetail#ADAPTER",label = WireField.Label.REPEATED,tag = 1)
  public final List<AnswerDetail> answers;
  
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL",tag = 2)
  public final Boolean correct;
  
  public ErrorHuntingAnswer(List<AnswerDetail> answers, Boolean correct) {
    this(answers, correct, ByteString.EMPTY);
  }
  
  public ErrorHuntingAnswer(List<AnswerDetail> answers, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The field must be non-null, since toString calls isEmpty on it with no check.
    this.answers = Internal.immutableCopyOf("answers", answers);
    this.correct = correct;
  }
  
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
    if (!(other instanceof ErrorHuntingAnswer)) return false;
    ErrorHuntingAnswer o = (ErrorHuntingAnswer) other;
    // Unknown-field bytes are compared first, so extra decoded tags make two otherwise matching
    // messages unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(answers, o.answers)
        && Internal.equals(correct, o.correct);
  }
  
  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached 0 means not yet computed, so a message whose combined hash really is 0 recomputes
    // it on every call. With correct false the result is (u * 37 + a) * 37 + 1237, where u is the
    // unknown-field hash and a is the list hash.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (answers != null ? answers.hashCode() : 0);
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
    // An empty list with correct false yields ErrorHuntingAnswer{correct=false}, because the list
    // is skipped and the leading ", " is replaced.
    return builder.replace(0, 2, "ErrorHuntingAnswer{").append('}').toString();
  }
  
  private static final class ErrorHuntingAnswerAdapter extends ProtoAdapter<ErrorHuntingAnswer> {
    public ErrorHuntingAnswerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ErrorHuntingAnswer.class);
    }
    
    @Override
    public int encodedSize(ErrorHuntingAnswer value) {
      // Mirrors encode part for part; a mismatch would corrupt the length prefix used when this
      // message is embedded.
      return AnswerDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answers)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }
    
    @Override
    public void encode(ProtoWriter writer, ErrorHuntingAnswer value) throws IOException {
      AnswerDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answers);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      // Unknown bytes go last and unchanged, so a decode-then-encode round trip keeps tags this
      // class does not know.
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public ErrorHuntingAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 once this message's bytes are used up, which ends the loop before
      // endMessage closes it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // One AnswerDetail is decoded per tag-1 occurrence and appended in wire order.
          case 1: builder.answers.add(AnswerDetail.ADAPTER.decode(reader)); break;
          // A later tag 2 overwrites an earlier one; if none appears, correct stays null.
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
    public ErrorHuntingAnswer redact(ErrorHuntingAnswer value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.answers, AnswerDetail.ADAPTER);
      // Unknown fields are dropped after the nested entries are redacted; correct is copied
      // through as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class Builder extends Message.Builder<ErrorHuntingAnswer, Builder> {
    public List<AnswerDetail> answers;
    
    public Boolean correct;
    
    public Builder() {
      answers = Internal.newMutableList();
    }
    
    public Builder answers(List<AnswerDetail> answers) {
      // Rejects null elements and keeps a reference to the caller's list rather than copying it
      // here.
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }
    
    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }
    
    @Override
    public ErrorHuntingAnswer build() {
      // Attaches unknown fields gathered by addUnknownField during decode or copied in by
      // newBuilder.
      return new ErrorHuntingAnswer(answers, correct, super.buildUnknownFields());
    }
  }
}
