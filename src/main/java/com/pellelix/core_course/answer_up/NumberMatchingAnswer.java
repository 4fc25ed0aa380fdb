/*
 * Represents an immutable protobuf message carrying an optional int32 number at tag 1, a boolean
 * at tag 2 and a string at tag 3, plus unrecognised fields kept as raw bytes. Each field is a
 * nullable wrapper, and null means the field is absent on the wire. The Builder gathers values
 * from callers or from the adapter's decode loop, build() freezes them through the constructor,
 * and newBuilder() copies them back out for editing.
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

public final class NumberMatchingAnswer extends Message<NumberMatchingAnswer, NumberMatchingAnswer.Builder> {
  public static final ProtoAdapter<NumberMatchingAnswer> ADAPTER = new NumberMatchingAnswerAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf defaults for the three fields; the constructor stores nulls as given and never
   * substitutes these values.
   */
  public static final Integer DEFAULT_NUMBER = 0;

  public static final Boolean DEFAULT_CORRECT = false;

  public static final String DEFAULT_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer number;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  public NumberMatchingAnswer(Integer number, Boolean correct, String text) {
    this(number, correct, text, ByteString.EMPTY);
  }

  /**
   * Values are stored unchanged; with no list field there is nothing to copy.
   */
  public NumberMatchingAnswer(Integer number, Boolean correct, String text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.number = number;
    this.correct = correct;
    this.text = text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.number = number;
    builder.correct = correct;
    builder.text = text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NumberMatchingAnswer)) return false;
    NumberMatchingAnswer o = (NumberMatchingAnswer) other;
    // Unknown fields count toward equality, so messages with equal known values but different
    // extra bytes are unequal; Internal.equals lets null match only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(number, o.number)
        && Internal.equals(correct, o.correct)
        && Internal.equals(text, o.text);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, 0 meaning not yet computed. For
    // number=5, correct=null, text=null and unknown-fields hash h it is ((h*37+5)*37+0)*37+0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (number != null ? number.hashCode() : 0);
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (number != null) builder.append(", number=").append(number);
    if (correct != null) builder.append(", correct=").append(correct);
    if (text != null) builder.append(", text=").append(text);
    // Each present field adds ", name=value"; replacing the first two characters drops the leading
    // separator, so number=5 alone gives NumberMatchingAnswer{number=5}.
    return builder.replace(0, 2, "NumberMatchingAnswer{").append('}').toString();
  }

  private static final class NumberMatchingAnswerAdapter extends ProtoAdapter<NumberMatchingAnswer> {
    public NumberMatchingAnswerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NumberMatchingAnswer.class);
    }

    @Override
    public NumberMatchingAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of this message; repeating a known tag keeps the last value
      // read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.number(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire encoding and kept, so encode writes
            // them back after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Called with the token from beginMessage to restore the enclosing reader's limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, NumberMatchingAnswer value) throws IOException {
      // Fields are written in tag order, each skipped when null, with the kept unknown bytes
      // appended last.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.number);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(NumberMatchingAnswer value) {
      // Must sum to exactly what encode writes, since it supplies the length prefix when this
      // message is embedded in another.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.number)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
          + value.unknownFields().size();
    }

    @Override
    public NumberMatchingAnswer redact(NumberMatchingAnswer value) {
      // No field is marked redacted here, so number, correct and text survive and only unknown
      // fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<NumberMatchingAnswer, Builder> {
    public Integer number;

    public Boolean correct;

    public String text;

    /**
     * All fields start null, meaning absent, until a setter or decode fills them.
     */
    public Builder() {
    }

    public Builder number(Integer number) {
      this.number = number;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public NumberMatchingAnswer build() {
      return new NumberMatchingAnswer(number, correct, text, super.buildUnknownFields());
    }
  }
}
