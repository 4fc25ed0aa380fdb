/*
 * Carries a protobuf message of scoring results: a repeated float list (tag 1), an optional float
 * (tag 2), repeated Score messages (tag 3) and repeated Storage messages (tag 4), with
 * unrecognised bytes kept as unknown fields. Immutable instances are edited by copying them into a
 * Builder through newBuilder and rebuilt through build, which hands every field to the full
 * constructor. The nested adapter encodes the fields in tag order and decodes them back into a
 * Builder. It passes the two nested list types to Score.ADAPTER and Storage.ADAPTER.
 */
package com.pellelix.core_course.answer_up;

import com.liulishuo.dolemgo.Score;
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

public final class WordGuessAnswer extends Message<WordGuessAnswer, WordGuessAnswer.Builder> {
  public static final ProtoAdapter<WordGuessAnswer> ADAPTER = new ProtoAdapter_WordGuessAnswer();

  private static final long serialVersionUID = 0L;

  public static final Float DEFAULT_SCORE = 0f;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.REPEATED
  )
  public final List<Float> raw_scores;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float score;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.dolemgo.Score#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Score> audio_score_detail;

  @WireField(
      tag = 4,
      adapter = "com.pellelix.core_course.answer_up.Storage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Storage> storage;

  public WordGuessAnswer(List<Float> raw_scores, Float score, List<Score> audio_score_detail,
      List<Storage> storage) {
    // Convenience form for a message with no unknown fields.
    this(raw_scores, score, audio_score_detail, storage, ByteString.EMPTY);
  }

  public WordGuessAnswer(List<Float> raw_scores, Float score, List<Score> audio_score_detail,
      List<Storage> storage, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each list becomes an unmodifiable copy, so the message cannot be changed through the lists
    // it was built from.
    this.raw_scores = Internal.immutableCopyOf("raw_scores", raw_scores);
    this.score = score;
    this.audio_score_detail = Internal.immutableCopyOf("audio_score_detail", audio_score_detail);
    this.storage = Internal.immutableCopyOf("storage", storage);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Lists are copied into mutable ones that belong to the builder, while the Float score is
    // shared as is because it is immutable.
    builder.raw_scores = Internal.copyOf("raw_scores", raw_scores);
    builder.score = score;
    builder.audio_score_detail = Internal.copyOf("audio_score_detail", audio_score_detail);
    builder.storage = Internal.copyOf("storage", storage);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WordGuessAnswer)) return false;
    WordGuessAnswer o = (WordGuessAnswer) other;
    // Unknown fields count toward equality, and so does element order, because list equality is
    // ordered: scores [1, 2] and [2, 1] differ.
    return unknownFields().equals(o.unknownFields())
        && raw_scores.equals(o.raw_scores)
        && Internal.equals(score, o.score)
        && audio_score_detail.equals(o.audio_score_detail)
        && storage.equals(o.storage);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Combines the parts in declaration order with multiplier 37, and a null score adds 0. The
      // result is cached in Message's hashCode field, where 0 means not yet computed.
      result = unknownFields().hashCode();
      result = result * 37 + raw_scores.hashCode();
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + audio_score_detail.hashCode();
      result = result * 37 + storage.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists and a null score are left out. The leading ", " of the first part shown is then
    // swapped for the class prefix, so a message with only score 0.5 prints as
    // WordGuessAnswer{score=0.5}.
    if (!raw_scores.isEmpty()) builder.append(", raw_scores=").append(raw_scores);
    if (score != null) builder.append(", score=").append(score);
    if (!audio_score_detail.isEmpty()) builder.append(", audio_score_detail=").append(audio_score_detail);
    if (!storage.isEmpty()) builder.append(", storage=").append(storage);
    return builder.replace(0, 2, "WordGuessAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WordGuessAnswer, Builder> {
    public List<Float> raw_scores;

    public Float score;

    public List<Score> audio_score_detail;

    public List<Storage> storage;

    public Builder() {
      // Lists start empty rather than null so decode can append to them directly without calling
      // the setters.
      raw_scores = Internal.newMutableList();
      audio_score_detail = Internal.newMutableList();
      storage = Internal.newMutableList();
    }

    public Builder raw_scores(List<Float> raw_scores) {
      // Rejects null elements, then keeps the caller's list itself until build copies it.
      Internal.checkElementsNotNull(raw_scores);
      this.raw_scores = raw_scores;
      return this;
    }

    public Builder score(Float score) {
      this.score = score;
      return this;
    }

    public Builder audio_score_detail(List<Score> audio_score_detail) {
      Internal.checkElementsNotNull(audio_score_detail);
      this.audio_score_detail = audio_score_detail;
      return this;
    }

    public Builder storage(List<Storage> storage) {
      Internal.checkElementsNotNull(storage);
      this.storage = storage;
      return this;
    }

    @Override
    public WordGuessAnswer build() {
      // Unknown fields gathered through addUnknownField or addUnknownFields become bytes here and
      // are handed to the constructor, which also copies the lists.
      return new WordGuessAnswer(raw_scores, score, audio_score_detail, storage, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WordGuessAnswer extends ProtoAdapter<WordGuessAnswer> {
    ProtoAdapter_WordGuessAnswer() {
      super(FieldEncoding.LENGTH_DELIMITED, WordGuessAnswer.class);
    }

    @Override
    public int encodedSize(WordGuessAnswer value) {
      // Must stay in step with encode, part for part and tag for tag, since the sum sets the
      // length prefix when this message is nested.
      return ProtoAdapter.FLOAT.asRepeated().encodedSizeWithTag(1, value.raw_scores)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.score)
          + Score.ADAPTER.asRepeated().encodedSizeWithTag(3, value.audio_score_detail)
          + Storage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.storage)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WordGuessAnswer value) throws IOException {
      ProtoAdapter.FLOAT.asRepeated().encodeWithTag(writer, 1, value.raw_scores);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.score);
      Score.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.audio_score_detail);
      Storage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.storage);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WordGuessAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one float, and each tag 3 or 4 appends one nested message,
          // so repeats build up in arrival order. A second tag 2 replaces the first.
          case 1: builder.raw_scores.add(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.score(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.audio_score_detail.add(Score.ADAPTER.decode(reader)); break;
          case 4: builder.storage.add(Storage.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are decoded by the raw adapter for their wire type and kept, so
            // re-encoding writes them back after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage. The token pairs the two calls so that reading can
      // continue in an enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WordGuessAnswer redact(WordGuessAnswer value) {
      Builder builder = value.newBuilder();
      // Each nested Score and Storage element is replaced in the builder's list by its redacted
      // form from its own adapter. The float fields are left as they are.
      Internal.redactElements(builder.audio_score_detail, Score.ADAPTER);
      Internal.redactElements(builder.storage, Storage.ADAPTER);
      // Dropping unknown fields too means nothing unrecognised survives redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
