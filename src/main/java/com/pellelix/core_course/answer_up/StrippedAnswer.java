/*
 * Models a protobuf answer record with a Kind enum, a correct flag, a float score, two INT64
 * timestamps and an is_timeout flag, and includes the nested Kind enum with its adapter. Values
 * come in through Builder or the constructors and go out through StrippedAnswerAdapter. Its decode
 * fills a Builder by tag, and its encode writes each non-null field and then the unknown bytes
 * kept from decoding. Tag numbers do not follow declaration order: pt_batch_timestamp_usec uses
 * tag 6 and is_timeout uses tag 5, and every method keys on the tag, not the position. Kind
 * numbers the enum does not know are preserved rather than rejected.
 */
package com.pellelix.core_course.answer_up;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StrippedAnswer extends Message<StrippedAnswer, StrippedAnswer.Builder> {
  public static final ProtoAdapter<StrippedAnswer> ADAPTER = new StrippedAnswerAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied in this class, so a field that was never set or decoded
   * stays null.
   */
  public static final Kind DEFAULT_KIND = Kind.ANSWER_BOOL;

  public static final Boolean DEFAULT_CORRECT = false;

  public static final Float DEFAULT_SCORE = 0.0f;

  public static final Long DEFAULT_SESSION_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_PT_BATCH_TIMESTAMP_USEC = 0L;

  public static final Boolean DEFAULT_IS_TIMEOUT = false;

  @WireField(
      tag = 1,
      adapter = "com.pellelix.core_course.answer_up.StrippedAnswer$Kind#ADAPTER"
  )
  public final Kind kind;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float score;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long session_timestamp_usec;

  /**
   * Declared before is_timeout but carries tag 6, so a new field must take a tag outside 1 to 6.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long pt_batch_timestamp_usec;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_timeout;

  public StrippedAnswer(Kind kind, Boolean correct, Float score, Long session_timestamp_usec,
      Long pt_batch_timestamp_usec, Boolean is_timeout) {
    this(kind, correct, score, session_timestamp_usec, pt_batch_timestamp_usec, is_timeout, ByteString.EMPTY);
  }

  /**
   * Every field is stored as given with no null checks, so any mix of present and absent fields is
   * accepted.
   */
  public StrippedAnswer(Kind kind, Boolean correct, Float score, Long session_timestamp_usec,
      Long pt_batch_timestamp_usec, Boolean is_timeout, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.kind = kind;
    this.correct = correct;
    this.score = score;
    this.session_timestamp_usec = session_timestamp_usec;
    this.pt_batch_timestamp_usec = pt_batch_timestamp_usec;
    this.is_timeout = is_timeout;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.kind = kind;
    builder.correct = correct;
    builder.score = score;
    builder.session_timestamp_usec = session_timestamp_usec;
    builder.pt_batch_timestamp_usec = pt_batch_timestamp_usec;
    builder.is_timeout = is_timeout;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StrippedAnswer)) return false;
    StrippedAnswer o = (StrippedAnswer) other;
    // All six fields and the unknown bytes must match. score compares through Float.equals, so a
    // score of 0.0f and one of -0.0f count as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(kind, o.kind)
        && Internal.equals(correct, o.correct)
        && Internal.equals(score, o.score)
        && Internal.equals(session_timestamp_usec, o.session_timestamp_usec)
        && Internal.equals(pt_batch_timestamp_usec, o.pt_batch_timestamp_usec)
        && Internal.equals(is_timeout, o.is_timeout);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed yet. A score of 0.0f
    // hashes to 0 exactly like an absent score, so such pairs share a hash even though equals
    // tells them apart.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (session_timestamp_usec != null ? session_timestamp_usec.hashCode() : 0);
      result = result * 37 + (pt_batch_timestamp_usec != null ? pt_batch_timestamp_usec.hashCode() : 0);
      result = result * 37 + (is_timeout != null ? is_timeout.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (kind != null) builder.append(", kind=").append(kind);
    if (correct != null) builder.append(", correct=").append(correct);
    if (score != null) builder.append(", score=").append(score);
    if (session_timestamp_usec != null) builder.append(", session_timestamp_usec=").append(session_timestamp_usec);
    if (pt_batch_timestamp_usec != null) builder.append(", pt_batch_timestamp_usec=").append(pt_batch_timestamp_usec);
    if (is_timeout != null) builder.append(", is_timeout=").append(is_timeout);
    // When no field is set the empty builder yields "StrippedAnswer{}"; otherwise the leading ", "
    // of the first field is swapped for the prefix.
    return builder.replace(0, 2, "StrippedAnswer{").append('}').toString();
  }

  /**
   * ANSWER_BOOL carries wire number 0 and ANSWER_FLOAT carries 1, and getValue returns that number
   * for encoding.
   */
  public enum Kind implements WireEnum {
    ANSWER_BOOL(0),

    ANSWER_FLOAT(1);

    public static final ProtoAdapter<Kind> ADAPTER = new KindAdapter();

    private final int value;

    Kind(int value) {
      this.value = value;
    }

    /**
     * Maps a wire number back to a constant. Any number other than 0 or 1 yields null, which the
     * decode path receives as EnumConstantNotFoundException.
     */
    public static Kind fromValue(int value) {
      switch (value) {
        case 0: return ANSWER_BOOL;
        case 1: return ANSWER_FLOAT;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class KindAdapter extends EnumAdapter<Kind> {
      KindAdapter() {
        super(Kind.class);
      }

      @Override
      protected Kind fromValue(int value) {
        return Kind.fromValue(value);
      }
    }
  }

  /**
   * The fields are public and build checks none of them, so a builder left empty produces a
   * message with every field null.
   */
  public static final class Builder extends Message.Builder<StrippedAnswer, Builder> {
    public Kind kind;

    public Boolean correct;

    public Float score;

    public Long session_timestamp_usec;

    public Long pt_batch_timestamp_usec;

    public Boolean is_timeout;

    public Builder() {
    }

    public Builder kind(Kind kind) {
      this.kind = kind;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    public Builder score(Float score) {
      this.score = score;
      return this;
    }

    public Builder session_timestamp_usec(Long session_timestamp_usec) {
      this.session_timestamp_usec = session_timestamp_usec;
      return this;
    }

    public Builder pt_batch_timestamp_usec(Long pt_batch_timestamp_usec) {
      this.pt_batch_timestamp_usec = pt_batch_timestamp_usec;
      return this;
    }

    public Builder is_timeout(Boolean is_timeout) {
      this.is_timeout = is_timeout;
      return this;
    }

    @Override
    public StrippedAnswer build() {
      return new StrippedAnswer(kind, correct, score, session_timestamp_usec, pt_batch_timestamp_usec, is_timeout, super.buildUnknownFields());
    }
  }

  private static final class StrippedAnswerAdapter extends ProtoAdapter<StrippedAnswer> {
    public StrippedAnswerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, StrippedAnswer.class);
    }

    @Override
    public int encodedSize(StrippedAnswer value) {
      // Covers the same tags as encode, with null fields counting zero; a field added to one
      // method must be added to the other or length prefixes will be wrong.
      return Kind.ADAPTER.encodedSizeWithTag(1, value.kind)
          + BOOL.encodedSizeWithTag(2, value.correct)
          + FLOAT.encodedSizeWithTag(3, value.score)
          + INT64.encodedSizeWithTag(4, value.session_timestamp_usec)
          + INT64.encodedSizeWithTag(6, value.pt_batch_timestamp_usec)
          + BOOL.encodedSizeWithTag(5, value.is_timeout)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StrippedAnswer value) throws IOException {
      Kind.ADAPTER.encodeWithTag(writer, 1, value.kind);
      BOOL.encodeWithTag(writer, 2, value.correct);
      FLOAT.encodeWithTag(writer, 3, value.score);
      INT64.encodeWithTag(writer, 4, value.session_timestamp_usec);
      // Tag 6 is written before tag 5. Protobuf readers match fields by tag, so this order does
      // not affect decoding.
      INT64.encodeWithTag(writer, 6, value.pt_batch_timestamp_usec);
      BOOL.encodeWithTag(writer, 5, value.is_timeout);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StrippedAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.kind(Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A kind number of 7 from the wire, for example, leaves kind null and keeps 7 as a
              // varint unknown field on tag 1, so re-encoding writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.correct(BOOL.decode(reader)); break;
          case 3: builder.score(FLOAT.decode(reader)); break;
          case 4: builder.session_timestamp_usec(INT64.decode(reader)); break;
          // The case labels are matched by tag value, so tag 6 listed before tag 5 has no effect.
          case 6: builder.pt_batch_timestamp_usec(INT64.decode(reader)); break;
          case 5: builder.is_timeout(BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their wire encoding and stored as unknown fields,
            // then appended after the known fields on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage so reading stops at this message's end.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StrippedAnswer redact(StrippedAnswer value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are stripped; the score, the timestamps and the other declared
      // fields are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
