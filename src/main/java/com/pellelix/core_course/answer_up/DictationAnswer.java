/*
 * Immutable protobuf message pairing a repeated list of NestedAnswerDetail entries at tag 1 with
 * an optional correctness flag at tag 2. The nested adapter decodes wire bytes into a Builder
 * whose build() makes the message. It encodes the fields in tag order, followed by any
 * unrecognised bytes kept from decoding. newBuilder turns a message back into a Builder, both for
 * making changed copies and for redact.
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
public final class DictationAnswer extends Message<DictationAnswer , DictationAnswer.Builder > {
  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<DictationAnswer> ADAPTER = new DictationAnswerAdapter();
  
  public static final Boolean DEFAULT_CORRECT = false;
  
  @WireField(adapter = "com.pellelix.core_course.answer_up.NestedAnswerDetail#ADAPTER",label = WireField.Label.REPEATED,tag = 1)
  public final List<NestedAnswerDetail> answers;
  
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL",tag = 2)
  public final Boolean correct;
  
  public DictationAnswer(List<NestedAnswerDetail> answers, Boolean correct) {
    this(answers, correct, ByteString.EMPTY);
  }
  
  public DictationAnswer(List<NestedAnswerDetail> answers, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // toString calls isEmpty on this list without a null check, so the field is relied on to be
    // non-null.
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
    if (!(other instanceof DictationAnswer)) return false;
    DictationAnswer o = (DictationAnswer) other;
    // Unknown-field bytes take part in equality, so two messages with the same answers and flag
    // differ if only one of them carries extra decoded tags.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(answers, o.answers)
        && Internal.equals(correct, o.correct);
  }
  
  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. With
    // unknown-field hash u, list hash a and correct true, the result is (u * 37 + a) * 37 + 1231,
    // where 1231 is Boolean.TRUE's hash.
    int result = hashCode;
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
    // Each present field starts with ", ", and replace swaps those two characters for the class
    // name. One answer x with correct true gives DictationAnswer{answers=[x], correct=true}, and
    // with nothing present the result is DictationAnswer{}.
    return builder.replace(0, 2, "DictationAnswer{").append('}').toString();
  }
  
  private static final class DictationAnswerAdapter extends ProtoAdapter<DictationAnswer> {
    public DictationAnswerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DictationAnswer.class);
    }
    
    @Override
    public int encodedSize(DictationAnswer value) {
      // Must add up exactly what encode writes, because the size is used to length-prefix this
      // message when it is nested in another.
      return NestedAnswerDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answers)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }
    
    @Override
    public void encode(ProtoWriter writer, DictationAnswer value) throws IOException {
      NestedAnswerDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answers);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public DictationAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one element and appends it, so the list keeps wire
          // order.
          case 1: builder.answers.add(NestedAnswerDetail.ADAPTER.decode(reader)); break;
          // If tag 2 repeats, the last value wins; if it is absent, correct stays null.
          case 2: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unknown tags are read raw according to their wire type and kept, so encode can write
            // them back.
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
    public DictationAnswer redact(DictationAnswer value) {
      Builder builder = value.newBuilder();
      // Each nested entry is redacted through its own adapter; the correct flag passes through
      // unchanged.
      Internal.redactElements(builder.answers, NestedAnswerDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class Builder extends Message.Builder<DictationAnswer, Builder> {
    public List<NestedAnswerDetail> answers;
    
    public Boolean correct;
    
    public Builder() {
      answers = Internal.newMutableList();
    }
    
    public Builder answers(List<NestedAnswerDetail> answers) {
      // Rejects null elements, then stores the caller's list object itself, so edits made to that
      // list before build still reach the message.
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }
    
    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }
    
    @Override
    public DictationAnswer build() {
      return new DictationAnswer(answers, correct, super.buildUnknownFields());
    }
  }
}
