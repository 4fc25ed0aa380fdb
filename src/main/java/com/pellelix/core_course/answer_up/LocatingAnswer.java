/*
 * Immutable protobuf message with a single string answer at tag 1 and an optional correctness flag
 * at tag 2. The adapter decodes tags into a Builder and calls build(). It encodes the two fields
 * in tag order, followed by unknown bytes kept from decoding. newBuilder copies a message's fields
 * and unknown bytes into a fresh Builder, which redact uses to produce a copy without the unknown
 * bytes.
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

import okio.ByteString;

@SuppressWarnings("unchecked")
public final class LocatingAnswer extends Message<LocatingAnswer , LocatingAnswer.Builder > {
  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<LocatingAnswer> ADAPTER = new LocatingAnswerAdapter();
  
  public static final String DEFAULT_ANSWER = "";
  
  public static final Boolean DEFAULT_CORRECT = false;
  
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING",tag = 1)
  public final String answer;
  
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL",tag = 2)
  public final Boolean correct;
  
  public LocatingAnswer(String answer, Boolean correct) {
    this(answer, correct, ByteString.EMPTY);
  }
  
  public LocatingAnswer(String answer, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Either field may be null: decode leaves a field null when its tag never appears, and
    // toString and hashCode check each one.
    this.answer = answer;
    this.correct = correct;
  }
  
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.answer = answer;
    builder.correct = correct;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocatingAnswer)) return false;
    LocatingAnswer o = (LocatingAnswer) other;
    // Unknown-field bytes count toward equality along with both fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(answer, o.answer)
        && Internal.equals(correct, o.correct);
  }
  
  @Override
  public int hashCode() {
    // Hash 0 marks the cache as empty. With answer null, which contributes 0, and correct false,
    // the result is u * 37 * 37 + 1237, where u is the unknown-field hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (answer != null ? answer.hashCode() : 0);
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (answer != null) builder.append(", answer=").append(answer);
    if (correct != null) builder.append(", correct=").append(correct);
    // Answer B2 with correct null gives LocatingAnswer{answer=B2}; the leading ", " of the first
    // present field is what replace overwrites.
    return builder.replace(0, 2, "LocatingAnswer{").append('}').toString();
  }
  
  private static final class LocatingAnswerAdapter extends ProtoAdapter<LocatingAnswer> {
    public LocatingAnswerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, LocatingAnswer.class);
    }
    
    @Override
    public int encodedSize(LocatingAnswer value) {
      // Must match encode exactly, because the total serves as this message's length prefix when
      // it is nested.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.answer)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }
    
    @Override
    public void encode(ProtoWriter writer, LocatingAnswer value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.answer);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      // Unrecognised tags from an earlier decode are written back after the known fields.
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public LocatingAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier string, so the last one on the wire wins.
          case 1: builder.answer(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // The wire type is peeked so the unknown value can be read whole and kept rather than
            // dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage; it must run after the loop and before build.
      reader.endMessage(token);
      return builder.build();
    }
    
    @Override
    public LocatingAnswer redact(LocatingAnswer value) {
      Builder builder = value.newBuilder();
      // With no nested messages, redaction only drops unknown fields, so answer and correct pass
      // through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class Builder extends Message.Builder<LocatingAnswer, Builder> {
    public String answer;
    
    public Boolean correct;
    
    /**
     * Both fields start null; there is no collection to create.
     */
    public Builder() {
    }
    
    public Builder answer(String answer) {
      this.answer = answer;
      return this;
    }
    
    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }
    
    @Override
    public LocatingAnswer build() {
      // Unknown fields from decode or newBuilder are attached at this point.
      return new LocatingAnswer(answer, correct, super.buildUnknownFields());
    }
  }
}
