/*
 * Carries a batch of answers for one user and one activity as an immutable Wire protobuf message:
 * two UINT64 ids at tags 1 and 2, a count at tag 3 and a repeated StrippedAnswer list at tag 5.
 * Scalar fields are nullable, with null meaning absent, while the list is never null and is empty
 * when nothing was given. The Builder collects values and build() freezes the list into an
 * immutable copy. The private adapter writes fields in tag order and reads them back, handing each
 * list entry to StrippedAnswer.ADAPTER.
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

public final class AnswerSeries extends Message<AnswerSeries, AnswerSeries.Builder> {
  public static final ProtoAdapter<AnswerSeries> ADAPTER = new ProtoAdapter_AnswerSeries();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied when building or decoding; absent ids and counts stay null.
   */
  public static final Long DEFAULT_USER_ID = 0L;

  public static final Long DEFAULT_ACTIVITY_ID = 0L;

  public static final Integer DEFAULT_TOTAL_ANSWERS = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long activity_id;

  /**
   * Stored exactly as given and never checked against the size of answer.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_answers;

  /**
   * Tag 4 is not declared, so a tag-4 field met while decoding survives only among the unknown
   * fields.
   */
  @WireField(
      tag = 5,
      adapter = "com.pellelix.core_course.answer_up.StrippedAnswer#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StrippedAnswer> answer;

  public AnswerSeries(Long user_id, Long activity_id, Integer total_answers,
      List<StrippedAnswer> answer) {
    this(user_id, activity_id, total_answers, answer, ByteString.EMPTY);
  }

  public AnswerSeries(Long user_id, Long activity_id, Integer total_answers,
      List<StrippedAnswer> answer, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.activity_id = activity_id;
    this.total_answers = total_answers;
    // The list is copied into an immutable list, so later changes to the builder's or the caller's
    // list cannot alter this message.
    this.answer = Internal.immutableCopyOf("answer", answer);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.activity_id = activity_id;
    builder.total_answers = total_answers;
    // A mutable copy, so adding to builder.answer leaves this message's own list untouched.
    builder.answer = Internal.copyOf("answer", answer);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AnswerSeries)) return false;
    AnswerSeries o = (AnswerSeries) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(total_answers, o.total_answers)
        && answer.equals(o.answer);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
      result = result * 37 + (total_answers != null ? total_answers.hashCode() : 0);
      result = result * 37 + answer.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    if (total_answers != null) builder.append(", total_answers=").append(total_answers);
    if (!answer.isEmpty()) builder.append(", answer=").append(answer);
    return builder.replace(0, 2, "AnswerSeries{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AnswerSeries, Builder> {
    public Long user_id;

    public Long activity_id;

    public Integer total_answers;

    public List<StrippedAnswer> answer;

    public Builder() {
      answer = Internal.newMutableList();
    }

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder activity_id(Long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder total_answers(Integer total_answers) {
      this.total_answers = total_answers;
      return this;
    }

    public Builder answer(List<StrippedAnswer> answer) {
      // Fails on a list holding a null element; the list itself is kept by reference, so changes
      // made through it before build() still reach the message.
      Internal.checkElementsNotNull(answer);
      this.answer = answer;
      return this;
    }

    @Override
    public AnswerSeries build() {
      return new AnswerSeries(user_id, activity_id, total_answers, answer, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AnswerSeries extends ProtoAdapter<AnswerSeries> {
    public ProtoAdapter_AnswerSeries() {
      super(FieldEncoding.LENGTH_DELIMITED, AnswerSeries.class);
    }

    @Override
    public int encodedSize(AnswerSeries value) {
      // UINT64 values are held in a signed Long, so ids of 2^63 and above appear negative in Java.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.user_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.activity_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.total_answers)
          + StrippedAnswer.ADAPTER.asRepeated().encodedSizeWithTag(5, value.answer)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AnswerSeries value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.user_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.activity_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.total_answers);
      StrippedAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.answer);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AnswerSeries decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.activity_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.total_answers(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-5 occurrence decodes one StrippedAnswer and appends it, so entries keep their
          // wire order and repeats accumulate rather than overwrite.
          case 5: builder.answer.add(StrippedAnswer.ADAPTER.decode(reader)); break;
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
    public AnswerSeries redact(AnswerSeries value) {
      Builder builder = value.newBuilder();
      // Each entry is replaced by its StrippedAnswer redacted form before unknown fields are
      // cleared, while the ids and total_answers are kept.
      Internal.redactElements(builder.answer, StrippedAnswer.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
