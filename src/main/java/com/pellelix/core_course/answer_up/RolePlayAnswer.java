/*
 * Holds a list of per-sentence answers and an optional overall float score as an immutable
 * protocol buffer message. The nested RolePlaySentenceAnswer message carries one sentence's
 * audio_id, raw_score, Score and Storage. Each type is built through its constructor or a Builder,
 * and each has a private Wire adapter that decodes tags into a Builder and encodes fields back in
 * tag order. Decoding the outer message calls the inner adapter once for each tag-1 entry, and
 * redacting it redacts every inner entry in turn. Unknown tags are kept at both levels, so they
 * survive a decode and re-encode.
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

public final class RolePlayAnswer extends Message<RolePlayAnswer, RolePlayAnswer.Builder> {
  /**
   * The shared adapter, passed to the Message superclass; decode, encode, size and redact for the
   * outer message all run through it.
   */
  public static final ProtoAdapter<RolePlayAnswer> ADAPTER = new ProtoAdapter_RolePlayAnswer();

  private static final long serialVersionUID = 0L;

  public static final Float DEFAULT_SCORE = 0.0f;

  /**
   * Each tag-1 entry is a whole RolePlaySentenceAnswer, written as its own length-prefixed block.
   */
  @WireField(
      tag = 1,
      adapter = "com.pellelix.core_course.answer_up.RolePlayAnswer$RolePlaySentenceAnswer#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RolePlaySentenceAnswer> answers;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float score;

  /**
   * Shortcut for a message with no unknown fields.
   */
  public RolePlayAnswer(List<RolePlaySentenceAnswer> answers, Float score) {
    this(answers, score, ByteString.EMPTY);
  }

  public RolePlayAnswer(List<RolePlaySentenceAnswer> answers, Float score,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.answers = Internal.immutableCopyOf("answers", answers);
    this.score = score;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Unknown fields are carried into the builder, so an edited copy still writes them out.
    builder.answers = Internal.copyOf("answers", answers);
    builder.score = score;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RolePlayAnswer)) return false;
    RolePlayAnswer o = (RolePlayAnswer) other;
    // Unknown fields count toward equality. The list compares element by element, which falls
    // through to RolePlaySentenceAnswer.equals for each entry.
    return unknownFields().equals(o.unknownFields())
        && answers.equals(o.answers)
        && Internal.equals(score, o.score);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed, so a hash that really
    // is 0 is recomputed on every call. The list hash draws on each inner answer's own cached
    // hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + answers.hashCode();
      result = result * 37 + (score != null ? score.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With only score 2.0 set, the result is "RolePlayAnswer{score=2.0}". With no answers and no
    // score the builder is empty, replace clamps to its length, and the result is
    // "RolePlayAnswer{}".
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    if (score != null) builder.append(", score=").append(score);
    return builder.replace(0, 2, "RolePlayAnswer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RolePlayAnswer, Builder> {
    public List<RolePlaySentenceAnswer> answers;

    public Float score;

    public Builder() {
      // The list starts empty so that decode can append inner answers directly.
      answers = Internal.newMutableList();
    }

    /**
     * Rejects null elements, then keeps the caller's list object itself rather than one of its
     * own.
     */
    public Builder answers(List<RolePlaySentenceAnswer> answers) {
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    public Builder score(Float score) {
      this.score = score;
      return this;
    }

    @Override
    public RolePlayAnswer build() {
      // buildUnknownFields returns what decode collected through addUnknownField, plus anything
      // newBuilder added.
      return new RolePlayAnswer(answers, score, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RolePlayAnswer extends ProtoAdapter<RolePlayAnswer> {
    public ProtoAdapter_RolePlayAnswer() {
      // LENGTH_DELIMITED means that, when nested, this message is written as a length-prefixed
      // block.
      super(FieldEncoding.LENGTH_DELIMITED, RolePlayAnswer.class);
    }

    @Override
    public RolePlayAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessage once nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one full inner message through its own adapter, which
          // opens and closes its own beginMessage/endMessage pair, and appends it. Tag 2 replaces
          // any earlier score.
          case 1: builder.answers.add(RolePlaySentenceAnswer.ADAPTER.decode(reader)); break;
          case 2: builder.score(ProtoAdapter.FLOAT.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and kept as an
          // unknown field.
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
    public void encode(ProtoWriter writer, RolePlayAnswer value) throws IOException {
      // Writes the inner answers first, then the score, then the unknown bytes unchanged. A null
      // score and an empty list write nothing.
      RolePlaySentenceAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.answers);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.score);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(RolePlayAnswer value) {
      // The total must match encode exactly, because a parent nesting this message writes this
      // size as its length prefix.
      return RolePlaySentenceAnswer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.answers)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.score)
          + value.unknownFields().size();
    }

    @Override
    public RolePlayAnswer redact(RolePlayAnswer value) {
      // Redacts each inner answer through its adapter and keeps the overall score. Only this
      // level's unknown fields are cleared here; the inner adapter clears its own.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.answers, RolePlaySentenceAnswer.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One sentence's answer; unlike the outer message, every field here is singular and may be null.
   */
  public static final class RolePlaySentenceAnswer extends Message<RolePlaySentenceAnswer, RolePlaySentenceAnswer.Builder> {
    public static final ProtoAdapter<RolePlaySentenceAnswer> ADAPTER = new ProtoAdapter_RolePlaySentenceAnswer();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_AUDIO_ID = "";

    public static final Float DEFAULT_RAW_SCORE = 0.0f;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float raw_score;

    @WireField(
        tag = 3,
        adapter = "com.liulishuo.dolemgo.Score#ADAPTER"
    )
    public final Score audio_score_detail;

    @WireField(
        tag = 4,
        adapter = "com.pellelix.core_course.answer_up.Storage#ADAPTER"
    )
    public final Storage storage;

    /**
     * Shortcut for a message with no unknown fields.
     */
    public RolePlaySentenceAnswer(String audio_id, Float raw_score, Score audio_score_detail,
        Storage storage) {
      this(audio_id, raw_score, audio_score_detail, storage, ByteString.EMPTY);
    }

    /**
     * Fields are stored exactly as given, with no checks; none of them is a list.
     */
    public RolePlaySentenceAnswer(String audio_id, Float raw_score, Score audio_score_detail,
        Storage storage, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.audio_id = audio_id;
      this.raw_score = raw_score;
      this.audio_score_detail = audio_score_detail;
      this.storage = storage;
    }

    @Override
    public Builder newBuilder() {
      // The builder receives the same field references, plus the unknown fields.
      Builder builder = new Builder();
      builder.audio_id = audio_id;
      builder.raw_score = raw_score;
      builder.audio_score_detail = audio_score_detail;
      builder.storage = storage;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RolePlaySentenceAnswer)) return false;
      RolePlaySentenceAnswer o = (RolePlaySentenceAnswer) other;
      // Every field may be null, so each one is compared null-aware; unknown fields also count.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(audio_id, o.audio_id)
          && Internal.equals(raw_score, o.raw_score)
          && Internal.equals(audio_score_detail, o.audio_score_detail)
          && Internal.equals(storage, o.storage);
    }

    @Override
    public int hashCode() {
      // Uses the same caching as the outer hashCode. A null field adds 0, so an unset field and a
      // field whose hash is 0 fold in alike.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
        result = result * 37 + (raw_score != null ? raw_score.hashCode() : 0);
        result = result * 37 + (audio_score_detail != null ? audio_score_detail.hashCode() : 0);
        result = result * 37 + (storage != null ? storage.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // With audio_id "a1" and raw_score 0.75 set, the result is
      // "RolePlaySentenceAnswer{audio_id=a1, raw_score=0.75}". With nothing set it is
      // "RolePlaySentenceAnswer{}".
      if (audio_id != null) builder.append(", audio_id=").append(audio_id);
      if (raw_score != null) builder.append(", raw_score=").append(raw_score);
      if (audio_score_detail != null) builder.append(", audio_score_detail=").append(audio_score_detail);
      if (storage != null) builder.append(", storage=").append(storage);
      return builder.replace(0, 2, "RolePlaySentenceAnswer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RolePlaySentenceAnswer, Builder> {
      public String audio_id;

      public Float raw_score;

      public Score audio_score_detail;

      public Storage storage;

      /**
       * Every field starts null, and any field left unset stays null in the built message.
       */
      public Builder() {
      }

      /**
       * The setters do no checks and accept null, which clears a field.
       */
      public Builder audio_id(String audio_id) {
        this.audio_id = audio_id;
        return this;
      }

      public Builder raw_score(Float raw_score) {
        this.raw_score = raw_score;
        return this;
      }

      public Builder audio_score_detail(Score audio_score_detail) {
        this.audio_score_detail = audio_score_detail;
        return this;
      }

      public Builder storage(Storage storage) {
        this.storage = storage;
        return this;
      }

      @Override
      public RolePlaySentenceAnswer build() {
        // buildUnknownFields supplies what decode collected, or what newBuilder added.
        return new RolePlaySentenceAnswer(audio_id, raw_score, audio_score_detail, storage, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_RolePlaySentenceAnswer extends ProtoAdapter<RolePlaySentenceAnswer> {
      public ProtoAdapter_RolePlaySentenceAnswer() {
        // LENGTH_DELIMITED lets the outer adapter nest this message as a length-prefixed block
        // under tag 1.
        super(FieldEncoding.LENGTH_DELIMITED, RolePlaySentenceAnswer.class);
      }

      @Override
      public RolePlaySentenceAnswer decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token pairs with endMessage below, which closes this message once nextTag returns
        // -1.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Each tag goes through its setter, so a tag that appears twice keeps only its last
            // value. For Score and Storage, the later message replaces the earlier one whole
            // rather than merging with it.
            case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.raw_score(ProtoAdapter.FLOAT.decode(reader)); break;
            case 3: builder.audio_score_detail(Score.ADAPTER.decode(reader)); break;
            case 4: builder.storage(Storage.ADAPTER.decode(reader)); break;
            // Unrecognised tags are read raw and stored, so they are written back on encode.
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
      public void encode(ProtoWriter writer, RolePlaySentenceAnswer value) throws IOException {
        // Null fields write nothing, so a message with every field null and no unknown bytes
        // encodes to zero bytes.
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.raw_score);
        Score.ADAPTER.encodeWithTag(writer, 3, value.audio_score_detail);
        Storage.ADAPTER.encodeWithTag(writer, 4, value.storage);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(RolePlaySentenceAnswer value) {
        // Null fields add 0, and the total must equal what encode writes.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.raw_score)
            + Score.ADAPTER.encodedSizeWithTag(3, value.audio_score_detail)
            + Storage.ADAPTER.encodedSizeWithTag(4, value.storage)
            + value.unknownFields().size();
      }

      @Override
      public RolePlaySentenceAnswer redact(RolePlaySentenceAnswer value) {
        // Score and Storage are redacted only when present. audio_id and raw_score are kept as
        // they are, and unknown fields are cleared.
        Builder builder = value.newBuilder();
        if (builder.audio_score_detail != null) builder.audio_score_detail = Score.ADAPTER.redact(builder.audio_score_detail);
        if (builder.storage != null) builder.storage = Storage.ADAPTER.redact(builder.storage);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
