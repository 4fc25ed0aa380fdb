/*
 * Stores one audio matching response as an immutable Wire protobuf message with two nullable
 * booleans, answer at tag 1 and correct at tag 2, where null means absent. Values go in through
 * the Builder, and build() produces the message. The private adapter writes the known fields in
 * tag order, follows them with any preserved unknown bytes, and reads bytes back into a fresh
 * Builder. Unknown tags survive a decode and re-encode round trip but are dropped by redact.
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

public final class AudioMatchingAnswer extends Message<AudioMatchingAnswer, AudioMatchingAnswer.Builder> {
  public static final ProtoAdapter<AudioMatchingAnswer> ADAPTER = new ProtoAdapter_AudioMatchingAnswer();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied on build or decode: an absent answer stays null rather than becoming false, so
   * null and false are distinct states here.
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

  public AudioMatchingAnswer(Boolean answer, Boolean correct) {
    this(answer, correct, ByteString.EMPTY);
  }

  public AudioMatchingAnswer(Boolean answer, Boolean correct, ByteString unknownFields) {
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
    if (!(other instanceof AudioMatchingAnswer)) return false;
    AudioMatchingAnswer o = (AudioMatchingAnswer) other;
    // Preserved unknown fields count toward equality along with both flags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(answer, o.answer)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed. With answer true and
    // correct false the result is unknownFields().hashCode() * 1369 + 46784, that is 1231 * 37 +
    // 1237.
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
    // Replacing the first two characters drops the leading ", " of the first present field; with
    // both flags null the result is "AudioMatchingAnswer{}".
    return builder.replace(0, 2, "AudioMatchingAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudioMatchingAnswer, Builder> {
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
    public AudioMatchingAnswer build() {
      return new AudioMatchingAnswer(answer, correct, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AudioMatchingAnswer extends ProtoAdapter<AudioMatchingAnswer> {
    public ProtoAdapter_AudioMatchingAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioMatchingAnswer.class);
    }

    @Override
    public int encodedSize(AudioMatchingAnswer value) {
      // A null flag adds no bytes, matching encode, which writes nothing for it.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.answer)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudioMatchingAnswer value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.answer);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioMatchingAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message; a repeated tag 1 or 2 keeps
      // only the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.answer(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Decoded by wire type alone so the field's bytes are consumed and kept for later
            // re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AudioMatchingAnswer redact(AudioMatchingAnswer value) {
      Builder builder = value.newBuilder();
      // Both flags are kept; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
