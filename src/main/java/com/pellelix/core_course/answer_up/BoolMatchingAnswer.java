/*
 * Represents one true/false matching response as an immutable Wire protobuf message with a
 * nullable answer at tag 1 and a nullable correct flag at tag 2, where null stands for absent.
 * Callers fill a Builder and call build(). The private adapter encodes known fields in tag order,
 * then appends preserved unknown bytes, and decodes by dispatching on each tag into a new Builder.
 * Any tag other than 1 or 2 is carried along as an unknown field until redact strips it.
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

public final class BoolMatchingAnswer extends Message<BoolMatchingAnswer, BoolMatchingAnswer.Builder> {
  public static final ProtoAdapter<BoolMatchingAnswer> ADAPTER = new ProtoAdapter_BoolMatchingAnswer();

  private static final long serialVersionUID = 0L;

  /**
   * Decode and the constructors never substitute these values, so a field missing from the input
   * remains null.
   */
  public static final Boolean DEFAULT_ANSWER = false;

  public static final Boolean DEFAULT_CORRECT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean answer;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  public BoolMatchingAnswer(Boolean answer, Boolean correct) {
    this(answer, correct, ByteString.EMPTY);
  }

  public BoolMatchingAnswer(Boolean answer, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.answer = answer;
    this.correct = correct;
  }

  @Override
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
    if (!(other instanceof BoolMatchingAnswer)) return false;
    BoolMatchingAnswer o = (BoolMatchingAnswer) other;
    // Equality also compares the preserved unknown bytes, not just the two flags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(answer, o.answer)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited hashCode field, with 0 treated as not yet
    // computed. With answer false and correct null the result is unknownFields().hashCode() * 1369
    // + 45769, that is 1237 * 37.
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
    // The first two characters are the ", " before the first present field, and they are replaced
    // by the prefix; an empty buffer becomes "BoolMatchingAnswer{}".
    return builder.replace(0, 2, "BoolMatchingAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BoolMatchingAnswer, Builder> {
    public Boolean answer;

    public Boolean correct;

    public Builder answer(Boolean answer) {
      this.answer = answer;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    @Override
    public BoolMatchingAnswer build() {
      return new BoolMatchingAnswer(answer, correct, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BoolMatchingAnswer extends ProtoAdapter<BoolMatchingAnswer> {
    public ProtoAdapter_BoolMatchingAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, BoolMatchingAnswer.class);
    }

    @Override
    public int encodedSize(BoolMatchingAnswer value) {
      // Has to total the same fields in the same way encode writes them, or a length prefix
      // written by an enclosing message would be wrong.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.answer)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BoolMatchingAnswer value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.answer);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BoolMatchingAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag reports -1 at the message end; when a tag appears more than once, the
      // later value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.answer(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The wire type peeked from the tag picks a raw adapter, so an unknown field is
            // skipped correctly and its value stored for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BoolMatchingAnswer redact(BoolMatchingAnswer value) {
      Builder builder = value.newBuilder();
      // The answer and correct values pass through unchanged; redaction only discards the unknown
      // fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
