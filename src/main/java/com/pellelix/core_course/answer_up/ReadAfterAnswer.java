/*
 * Holds a list of float scores, one optional float score, and lists of Score and Storage messages
 * as an immutable protocol buffer message, and converts it to and from the binary form through the
 * Wire library. A caller either uses a constructor or fills a Builder and calls build. Decoding
 * goes through the nested adapter, which reads tags into a Builder and then builds. The tags 1
 * raw_scores, 2 score, 3 audio_score_detail and 4 storage must agree across the WireField
 * annotations, decode, encode and encodedSize. Bytes with unrecognised tags are kept as unknown
 * fields, so a decode followed by an encode writes them back.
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

public final class ReadAfterAnswer extends Message<ReadAfterAnswer, ReadAfterAnswer.Builder> {
  /**
   * The one shared adapter, passed to the Message superclass, so every instance encodes, decodes,
   * sizes and redacts through it.
   */
  public static final ProtoAdapter<ReadAfterAnswer> ADAPTER = new ProtoAdapter_ReadAfterAnswer();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and builder do not apply this value: an unset score stays null, and toString
   * and encode skip it.
   */
  public static final Float DEFAULT_SCORE = 0.0f;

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

  /**
   * Shortcut for a message with no unknown fields; it passes an empty ByteString.
   */
  public ReadAfterAnswer(List<Float> raw_scores, Float score, List<Score> audio_score_detail,
      List<Storage> storage) {
    this(raw_scores, score, audio_score_detail, storage, ByteString.EMPTY);
  }

  public ReadAfterAnswer(List<Float> raw_scores, Float score, List<Score> audio_score_detail,
      List<Storage> storage, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.raw_scores = Internal.immutableCopyOf("raw_scores", raw_scores);
    this.score = score;
    this.audio_score_detail = Internal.immutableCopyOf("audio_score_detail", audio_score_detail);
    this.storage = Internal.immutableCopyOf("storage", storage);
  }

  @Override
  public Builder newBuilder() {
    // Unknown fields are carried into the builder, so a copy that is edited and rebuilt still
    // writes them out.
    Builder builder = new Builder();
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
    if (!(other instanceof ReadAfterAnswer)) return false;
    ReadAfterAnswer o = (ReadAfterAnswer) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognised bytes are unequal. Floats compare by Float.equals, so NaN equals NaN
    // while 0.0f and -0.0f differ.
    return unknownFields().equals(o.unknownFields())
        && raw_scores.equals(o.raw_scores)
        && Internal.equals(score, o.score)
        && audio_score_detail.equals(o.audio_score_detail)
        && storage.equals(o.storage);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really is 0 recomputes it on every call. The fields are final, so a
    // cached value cannot go stale.
    int result = hashCode;
    if (result == 0) {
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
    // Each part begins with ", " so that replace(0, 2, ...) can swap the first separator for the
    // class prefix. With only score 0.5 set, the result is "ReadAfterAnswer{score=0.5}". With
    // nothing set the builder is empty, replace clamps its end to the length, and the result is
    // "ReadAfterAnswer{}".
    if (!raw_scores.isEmpty()) builder.append(", raw_scores=").append(raw_scores);
    if (score != null) builder.append(", score=").append(score);
    if (!audio_score_detail.isEmpty()) builder.append(", audio_score_detail=").append(audio_score_detail);
    if (!storage.isEmpty()) builder.append(", storage=").append(storage);
    return builder.replace(0, 2, "ReadAfterAnswer{").append('}').toString();
  }

  /**
   * A mutable staging area whose public fields can also be written directly; decode appends to its
   * lists in place.
   */
  public static final class Builder extends Message.Builder<ReadAfterAnswer, Builder> {
    public List<Float> raw_scores;

    public Float score;

    public List<Score> audio_score_detail;

    public List<Storage> storage;

    /**
     * The lists start empty so that decode can add to them without null checks; score starts null.
     */
    public Builder() {
      raw_scores = Internal.newMutableList();
      audio_score_detail = Internal.newMutableList();
      storage = Internal.newMutableList();
    }

    /**
     * Rejects a list with null elements, then keeps the caller's list object itself. Changes the
     * caller makes to that list before build therefore show up in the built message.
     */
    public Builder raw_scores(List<Float> raw_scores) {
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
    public ReadAfterAnswer build() {
      // buildUnknownFields returns what decode collected through addUnknownField, plus anything
      // newBuilder added.
      return new ReadAfterAnswer(raw_scores, score, audio_score_detail, storage, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReadAfterAnswer extends ProtoAdapter<ReadAfterAnswer> {
    public ProtoAdapter_ReadAfterAnswer() {
      // LENGTH_DELIMITED means that, nested inside another message, this one is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, ReadAfterAnswer.class);
    }

    @Override
    public ReadAfterAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage once nextTag returns -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tag 1 may appear many times, and each occurrence appends one float. Tag 2 goes through
          // the setter, so if it repeats, the last value wins.
          case 1: builder.raw_scores.add(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.score(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.audio_score_detail.add(Score.ADAPTER.decode(reader)); break;
          case 4: builder.storage.add(Storage.ADAPTER.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and stored, not
          // dropped.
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
    public void encode(ProtoWriter writer, ReadAfterAnswer value) throws IOException {
      // Writes the fields in tag order, then the stored unknown bytes unchanged. A null score and
      // empty lists write nothing.
      ProtoAdapter.FLOAT.asRepeated().encodeWithTag(writer, 1, value.raw_scores);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.score);
      Score.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.audio_score_detail);
      Storage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.storage);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ReadAfterAnswer value) {
      // Must add up exactly the parts encode writes, or a length prefix written for this message
      // when nested would not match the bytes that follow.
      return ProtoAdapter.FLOAT.asRepeated().encodedSizeWithTag(1, value.raw_scores)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.score)
          + Score.ADAPTER.asRepeated().encodedSizeWithTag(3, value.audio_score_detail)
          + Storage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.storage)
          + value.unknownFields().size();
    }

    @Override
    public ReadAfterAnswer redact(ReadAfterAnswer value) {
      // Each Score and Storage element is redacted through its own adapter. raw_scores and score
      // are kept as they are, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.audio_score_detail, Score.ADAPTER);
      Internal.redactElements(builder.storage, Storage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
