/*
 * Immutable protobuf message holding an optional correctness flag at tag 1 and an int32-to-int32
 * map at tag 2. Its adapter decodes through a Builder, merging each map entry it reads into the
 * Builder's map. It encodes the flag, the map and then the saved unknown bytes, in that order.
 * newBuilder copies the message back into a Builder, which redact uses to strip the unknown bytes.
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
import java.util.Map;

import okio.ByteString;

@SuppressWarnings("unchecked")
public final class MatchingAnswer extends Message<MatchingAnswer , MatchingAnswer.Builder > {
  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<MatchingAnswer> ADAPTER = new MatchingAnswerAdapter();
  
  public static final Boolean DEFAULT_CORRECT = false;
  
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL",tag = 1)
  public final Boolean correct;
  
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32",keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",tag = 2)
  public final Map<Integer,Integer> answers;
  
  public MatchingAnswer(Boolean correct, Map<Integer,Integer> answers) {
    this(correct, answers, ByteString.EMPTY);
  }
  
  public MatchingAnswer(Boolean correct, Map<Integer,Integer> answers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.correct = correct;
    // hashCode and toString use this map without a null check, so the field is relied on to be
    // non-null.
    this.answers = Internal.immutableCopyOf("answers", answers);
  }
  
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.correct = correct;
    builder.answers = Internal.copyOf("answers", answers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MatchingAnswer)) return false;
    MatchingAnswer o = (MatchingAnswer) other;
    // Unknown-field bytes are compared as well, so decoded extra tags make otherwise matching
    // messages unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(correct, o.correct)
        && Internal.equals(answers, o.answers);
  }
  
  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached 0 means not yet computed. With correct true, the result is (u * 37 + 1231) * 37 +
    // m, where u is the unknown-field hash and m is the map's hash.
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
    // Correct true with the map {1=3} gives MatchingAnswer{correct=true, answers={1=3}}; an empty
    // map is left out entirely.
    return builder.replace(0, 2, "MatchingAnswer{").append('}').toString();
  }
  
  private static final class MatchingAnswerAdapter extends ProtoAdapter<MatchingAnswer> {
    /**
     * One map adapter is built per adapter instance and shared by encodedSize, encode and decode;
     * on the wire each map entry is its own tag-2 record.
     */
    private final ProtoAdapter<Map<Integer,Integer>> answers = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.INT32);
    
    public MatchingAnswerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MatchingAnswer.class);
    }
    
    @Override
    public int encodedSize(MatchingAnswer value) {
      // Adds up the same three parts that encode writes, keeping the length prefix right when this
      // message is nested.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.correct)
          + answers.encodedSizeWithTag(2, value.answers)
          + value.unknownFields().size();
    }
    
    @Override
    public void encode(ProtoWriter writer, MatchingAnswer value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.correct);
      answers.encodeWithTag(writer, 2, value.answers);
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public MatchingAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-2 record is decoded into a map and merged with putAll, so a key seen again
          // replaces its earlier value: entries 1→3 and then 1→4 leave 1→4.
          case 2: builder.answers.putAll(answers.decode(reader)); break;
          default: {
            // Unknown tags are read raw according to their peeked wire type and kept for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage before the Builder is turned into a message.
      reader.endMessage(token);
      return builder.build();
    }
    
    @Override
    public MatchingAnswer redact(MatchingAnswer value) {
      Builder builder = value.newBuilder();
      // The map holds only integers, so redaction just drops unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class Builder extends Message.Builder<MatchingAnswer, Builder> {
    public Boolean correct;
    
    public Map<Integer,Integer> answers;
    
    public Builder() {
      // Starts with an empty mutable map so that decode can putAll into it straight away.
      answers = Internal.newMutableMap();
    }
    
    public Builder answers(Map<Integer,Integer> answers) {
      // After the Internal.checkElementsNotNull check, the caller's map object itself is stored,
      // so edits made to it before build reach the message.
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }
    
    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }
    
    @Override
    public MatchingAnswer build() {
      // Arguments follow the constructor's order, correct then answers, with unknown fields
      // gathered during decode or newBuilder.
      return new MatchingAnswer(correct, answers, super.buildUnknownFields());
    }
  }
}
