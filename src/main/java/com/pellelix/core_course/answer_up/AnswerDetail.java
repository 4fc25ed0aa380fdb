/*
 * Holds one answer option as an immutable Wire protobuf message with a text field at tag 1 and a
 * correct flag at tag 2, both nullable, where null means the field was absent. The Builder gathers
 * values and build() turns them into a message. The private adapter converts messages to and from
 * wire bytes, keeping unrecognised tags as unknown fields that are written again after the known
 * ones on re-encode.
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

public final class AnswerDetail extends Message<AnswerDetail, AnswerDetail.Builder> {
  public static final ProtoAdapter<AnswerDetail> ADAPTER = new ProtoAdapter_AnswerDetail();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode apply these defaults; a missing field stays null, so
   * callers fall back to DEFAULT_TEXT or DEFAULT_CORRECT themselves.
   */
  public static final String DEFAULT_TEXT = "";

  public static final Boolean DEFAULT_CORRECT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  public AnswerDetail(String text, Boolean correct) {
    this(text, correct, ByteString.EMPTY);
  }

  public AnswerDetail(String text, Boolean correct, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.text = text;
    this.correct = correct;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.text = text;
    builder.correct = correct;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AnswerDetail)) return false;
    AnswerDetail o = (AnswerDetail) other;
    // Unknown fields take part in equality, so messages with the same text and flag but different
    // preserved unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(text, o.text)
        && Internal.equals(correct, o.correct);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really works out to 0 is recomputed on every call. For text null and correct true
    // the result is unknownFields().hashCode() * 1369 + 1231.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (text != null) builder.append(", text=").append(text);
    if (correct != null) builder.append(", correct=").append(correct);
    // Each present field is appended with a leading ", ", and replacing the first two characters
    // swaps it for the prefix: text "yes" with correct true gives "AnswerDetail{text=yes,
    // correct=true}", and both null gives "AnswerDetail{}".
    return builder.replace(0, 2, "AnswerDetail{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AnswerDetail, Builder> {
    public String text;

    public Boolean correct;

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    @Override
    public AnswerDetail build() {
      return new AnswerDetail(text, correct, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AnswerDetail extends ProtoAdapter<AnswerDetail> {
    public ProtoAdapter_AnswerDetail() {
      super(FieldEncoding.LENGTH_DELIMITED, AnswerDetail.class);
    }

    @Override
    public int encodedSize(AnswerDetail value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.correct)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AnswerDetail value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.correct);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AnswerDetail decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; a tag seen twice keeps only the
      // last value, because the setters replace the field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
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
    public AnswerDetail redact(AnswerDetail value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so text and correct are kept and only unknown fields are
      // dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
