/*
 * Immutable protobuf message with an optional boolean correct (tag 1) and an optional string
 * answer (tag 2), read and written through the static ADAPTER using the Wire runtime. Decoding
 * fills a Builder, whose build() makes the message, and newBuilder() turns a message back into a
 * Builder for edited copies. Tags the adapter does not know are kept as unknown-field bytes and
 * count in equals, hashCode and encoding, and only redact drops them.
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

public final class MultiChoiceAudioAnswer extends Message<MultiChoiceAudioAnswer, MultiChoiceAudioAnswer.Builder> {
  public static final ProtoAdapter<MultiChoiceAudioAnswer> ADAPTER = new ProtoAdapter_MultiChoiceAudioAnswer();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is filled in by the constructors or build(): an unset field stays null, and
   * encoding leaves a null field out.
   */
  public static final Boolean DEFAULT_CORRECT = false;

  public static final String DEFAULT_ANSWER = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 1
  )
  public final Boolean correct;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String answer;

  public MultiChoiceAudioAnswer(Boolean correct, String answer) {
    this(correct, answer, ByteString.EMPTY);
  }

  public MultiChoiceAudioAnswer(Boolean correct, String answer, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.correct = correct;
    this.answer = answer;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.correct = correct;
    builder.answer = answer;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiChoiceAudioAnswer)) return false;
    MultiChoiceAudioAnswer o = (MultiChoiceAudioAnswer) other;
    // Unknown-field bytes count toward equality, so two messages with the same correct and answer
    // but different unrecognised data are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(correct, o.correct)
        && Internal.equals(answer, o.answer);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that works out to 0 is computed again on each call. Caching holds because all fields
    // are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      result = result * 37 + (answer != null ? answer.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (correct != null) builder.append(", correct=").append(correct);
    if (answer != null) builder.append(", answer=").append(answer);
    // Each present field is appended with a leading ", ", and the first two characters are then
    // replaced by the class prefix. For example, correct=true and answer "b" give
    // MultiChoiceAudioAnswer{correct=true, answer=b}, and with both fields null the result is
    // MultiChoiceAudioAnswer{}.
    return builder.replace(0, 2, "MultiChoiceAudioAnswer{").append('}').toString();
  }

  private static final class ProtoAdapter_MultiChoiceAudioAnswer extends ProtoAdapter<MultiChoiceAudioAnswer> {
    ProtoAdapter_MultiChoiceAudioAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiChoiceAudioAnswer.class);
    }

    @Override
    public MultiChoiceAudioAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage once nextTag returns -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.answer(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and stored on
          // the builder, so re-encoding keeps it.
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
    public void encode(ProtoWriter writer, MultiChoiceAudioAnswer value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.correct);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(MultiChoiceAudioAnswer value) {
      // This must add up to exactly what encode writes, tag by tag, and a null field adds 0.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.correct)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.answer)
          + value.unknownFields().size();
    }

    @Override
    public MultiChoiceAudioAnswer redact(MultiChoiceAudioAnswer value) {
      Builder builder = value.newBuilder();
      // No known field is marked redacted, so only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MultiChoiceAudioAnswer, Builder> {
    public Boolean correct;

    public String answer;

    public Builder() {
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    public Builder answer(String answer) {
      this.answer = answer;
      return this;
    }

    @Override
    public MultiChoiceAudioAnswer build() {
      return new MultiChoiceAudioAnswer(correct, answer, super.buildUnknownFields());
    }
  }
}
