/*
 * Holds one graded answer as an immutable protobuf message with four optional fields: a
 * correctness flag, the answer text, a corrected text and an integer score. Instances come from
 * the constructors, from Builder.build(), or from ADAPTER.decode, which reads tags 1 to 4 into a
 * Builder and then builds. newBuilder() goes the other way, so an existing message can be edited
 * into a new one. Tags the adapter does not recognize are kept as unknown-field bytes, written
 * back on encode and counted in equals and hashCode; only redact drops them.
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

public final class C2ETranslateAnswer extends Message<C2ETranslateAnswer, C2ETranslateAnswer.Builder> {
  /**
   * Single adapter that every instance passes to the superclass, used for size, encode, decode and
   * redaction.
   */
  public static final ProtoAdapter<C2ETranslateAnswer> ADAPTER = new ProtoAdapter_C2ETranslateAnswer();

  private static final long serialVersionUID = 0L;

  /**
   * The fields below stay null when absent from the wire, and nothing in this class substitutes
   * these constants for them.
   */
  public static final Boolean DEFAULT_CORRECT = false;

  public static final String DEFAULT_ANSWER = "";

  public static final String DEFAULT_CORRECTED_TEXT = "";

  public static final Integer DEFAULT_SCORE = 0;

  /**
   * Tag numbers here must match the cases in decode and the tags used in encode and encodedSize,
   * or values land in the wrong field when round-tripped.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String answer;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String corrected_text;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer score;

  /**
   * Builds a message that carries no unknown fields.
   */
  public C2ETranslateAnswer(Boolean correct, String answer, String corrected_text, Integer score) {
    this(correct, answer, corrected_text, score, ByteString.EMPTY);
  }

  public C2ETranslateAnswer(Boolean correct, String answer, String corrected_text, Integer score,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.correct = correct;
    this.answer = answer;
    this.corrected_text = corrected_text;
    this.score = score;
  }

  /**
   * Copies every field plus the unknown-field bytes, so build() on an untouched builder yields a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.correct = correct;
    builder.answer = answer;
    builder.corrected_text = corrected_text;
    builder.score = score;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof C2ETranslateAnswer)) return false;
    C2ETranslateAnswer o = (C2ETranslateAnswer) other;
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different unrecognized tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(correct, o.correct)
        && Internal.equals(answer, o.answer)
        && Internal.equals(corrected_text, o.corrected_text)
        && Internal.equals(score, o.score);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // truly works out to 0 is therefore recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; for
      // example correct=true adds Boolean.TRUE's hash 1231 to 37 times the unknown-field hash.
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      result = result * 37 + (answer != null ? answer.hashCode() : 0);
      result = result * 37 + (corrected_text != null ? corrected_text.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (correct != null) builder.append(", correct=").append(correct);
    if (answer != null) builder.append(", answer=").append(answer);
    if (corrected_text != null) builder.append(", corrected_text=").append(corrected_text);
    if (score != null) builder.append(", score=").append(score);
    // Each set field was prefixed with ", ", and replace(0, 2, ...) swaps the first prefix for the
    // class name. So correct=true and score=5 give C2ETranslateAnswer{correct=true, score=5}, and
    // with nothing set the empty buffer becomes C2ETranslateAnswer{}.
    return builder.replace(0, 2, "C2ETranslateAnswer{").append('}').toString();
  }

  /**
   * Mutable collector with chainable setters and no validation, so any field may still be null
   * when build() runs.
   */
  public static final class Builder extends Message.Builder<C2ETranslateAnswer, Builder> {
    public Boolean correct;

    public String answer;

    public String corrected_text;

    public Integer score;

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

    public Builder corrected_text(String corrected_text) {
      this.corrected_text = corrected_text;
      return this;
    }

    public Builder score(Integer score) {
      this.score = score;
      return this;
    }

    @Override
    public C2ETranslateAnswer build() {
      // Hands over the unknown fields gathered by decode through addUnknownField, or copied in by
      // newBuilder.
      return new C2ETranslateAnswer(correct, answer, corrected_text, score, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_C2ETranslateAnswer extends ProtoAdapter<C2ETranslateAnswer> {
    public ProtoAdapter_C2ETranslateAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, C2ETranslateAnswer.class);
    }

    @Override
    public int encodedSize(C2ETranslateAnswer value) {
      // Must agree byte for byte with encode; null fields add 0 because Wire's encodedSizeWithTag
      // skips them, and the unknown bytes count at their raw length.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.correct)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.answer)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.corrected_text)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.score)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, C2ETranslateAnswer value) throws IOException {
      // Writes the fields in tag order, skipping null ones, then appends the preserved unknown
      // bytes verbatim.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.correct);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.corrected_text);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.score);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public C2ETranslateAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below, so reading stays inside this message's
      // length-delimited bytes.
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of this message; if a tag repeats, its setter runs again and
      // the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.answer(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.corrected_text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.score(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Reads an unrecognized tag with the raw adapter for its wire encoding and keeps it,
            // so re-encoding reproduces it.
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
    public C2ETranslateAnswer redact(C2ETranslateAnswer value) {
      // No field is marked for redaction, so this only strips unknown fields and leaves all four
      // values as they were.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
