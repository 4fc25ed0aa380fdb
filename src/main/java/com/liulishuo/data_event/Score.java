/*
 * Defines a protobuf message that carries one score result: a kind, a numeric score, an error code
 * and a nested scorer result from another package. The fields are immutable and are assembled
 * through the nested Builder. ScoreAdapter converts the message to and from the wire format by tag
 * number, and Kind with its adapter maps each enum constant to its integer wire value. On decode,
 * unrecognised tags and enum numbers outside Kind are kept as unknown fields, so encoding the
 * decoded message writes them back. Equality and hashing take those unknown bytes into account
 * along with the four declared fields.
 */
package com.liulishuo.data_event;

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

public final class Score extends Message<Score, Score.Builder> {
  /**
   * Passed to the base class in the constructor, so encoding through the message itself goes
   * through ScoreAdapter.
   */
  public static final ProtoAdapter<Score> ADAPTER = new ScoreAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values of the fields. build() never applies them, so a field left unset stays null in the
   * built message.
   */
  public static final Kind DEFAULT_KIND = Kind.INVALID;

  public static final Integer DEFAULT_SCORE = 0;

  public static final Integer DEFAULT_ERROR_CODE = 0;

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.Score$Kind#ADAPTER"
  )
  public final Kind kind;

  /**
   * score data can either be number or error code
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer score;

  /**
   * Read and written as an unsigned 32-bit varint but held in an Integer, so wire values above
   * Integer.MAX_VALUE show up negative in Java; the same holds for score.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer error_code;

  /**
   * detailed scorer result
   */
  @WireField(
      tag = 4,
      adapter = "com.liulishuo.dolemgo.Score#ADAPTER"
  )
  public final com.liulishuo.dolemgo.Score scorer_output;

  public Score(Kind kind, Integer score, Integer error_code,
      com.liulishuo.dolemgo.Score scorer_output) {
    this(kind, score, error_code, scorer_output, ByteString.EMPTY);
  }

  /**
   * Main constructor. unknownFields holds the raw bytes of tags this class does not declare, and
   * the base class keeps them for unknownFields(), equals, hashCode and re-encoding.
   */
  public Score(Kind kind, Integer score, Integer error_code,
      com.liulishuo.dolemgo.Score scorer_output, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.kind = kind;
    this.score = score;
    this.error_code = error_code;
    this.scorer_output = scorer_output;
  }

  @Override
  public Builder newBuilder() {
    // Copies each field reference and the unknown bytes into a fresh builder, so changing the
    // builder leaves this message as it was. The nested scorer_output object is shared, not
    // copied.
    Builder builder = new Builder();
    builder.kind = kind;
    builder.score = score;
    builder.error_code = error_code;
    builder.scorer_output = scorer_output;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Score)) return false;
    Score o = (Score) other;
    // Two messages differ when their unknown bytes differ, even if all four declared fields match.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(kind, o.kind)
        && Internal.equals(score, o.score)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(scorer_output, o.scorer_output);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field hashCode, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on every call. Each step multiplies by 37 and
    // adds one field's hash, using 0 for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      result = result * 37 + (scorer_output != null ? scorer_output.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (kind != null) builder.append(", kind=").append(kind);
    if (score != null) builder.append(", score=").append(score);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (scorer_output != null) builder.append(", scorer_output=").append(scorer_output);
    // Each present field is prefixed with a comma and a space, and replace(0, 2, ...) swaps the
    // first prefix for the header. With only score=5 set, ", score=5" becomes "Score{score=5}";
    // with nothing set, the empty builder gives "Score{}".
    return builder.replace(0, 2, "Score{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Score, Builder> {
    public Kind kind;

    public Integer score;

    public Integer error_code;

    public com.liulishuo.dolemgo.Score scorer_output;

    public Builder() {
    }

    public Builder kind(Kind kind) {
      this.kind = kind;
      return this;
    }

    /**
     * score data can either be number or error code
     */
    public Builder score(Integer score) {
      this.score = score;
      return this;
    }

    public Builder error_code(Integer error_code) {
      this.error_code = error_code;
      return this;
    }

    /**
     * detailed scorer result
     */
    public Builder scorer_output(com.liulishuo.dolemgo.Score scorer_output) {
      this.scorer_output = scorer_output;
      return this;
    }

    @Override
    public Score build() {
      // Fields pass into the message as they stand, nulls included. buildUnknownFields gathers the
      // bytes added through addUnknownField or addUnknownFields.
      return new Score(kind, score, error_code, scorer_output, super.buildUnknownFields());
    }
  }

  public enum Kind implements WireEnum {
    INVALID(0),

    /**
     * error received
     */
    ERROR(1),

    /**
     * score on a scale of 100
     */
    SCALE_100(2),
    ;

    public static final ProtoAdapter<Kind> ADAPTER = new KindAdapter();

    private final int value;

    Kind(int value) {
      this.value = value;
    }

    /**
     * Maps a wire number to its constant, and any other number gives null. For example, 3 returns
     * null, which surfaces in decode as the EnumConstantNotFoundException it catches.
     */
    public static Kind fromValue(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return ERROR;
        case 2: return SCALE_100;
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

  private static final class ScoreAdapter extends ProtoAdapter<Score> {
    public ScoreAdapter() {
      // LENGTH_DELIMITED because a Score nested inside another message is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, Score.class);
    }

    @Override
    public int encodedSize(Score value) {
      // Must equal exactly what encode writes, since a parent writer uses this size as the length
      // prefix. A new field has to be added here and in encode with the same tag and adapter.
      return Kind.ADAPTER.encodedSizeWithTag(1, value.kind)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.score)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.error_code)
          + com.liulishuo.dolemgo.Score.ADAPTER.encodedSizeWithTag(4, value.scorer_output)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Score value) throws IOException {
      // Fields go out in tag order, and the kept unknown bytes are appended unchanged at the end.
      Kind.ADAPTER.encodeWithTag(writer, 1, value.kind);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.score);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.error_code);
      com.liulishuo.dolemgo.Score.ADAPTER.encodeWithTag(writer, 4, value.scorer_output);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Score decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, so the loop stops at its boundary. A tag
      // that appears twice overwrites the earlier value in the builder, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.kind(Kind.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // A number outside Kind leaves kind null and is kept as an unknown varint under tag
              // 1. A kind of 7 on the wire therefore comes out as 7 again when the message is
              // re-encoded.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.score(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.error_code(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.scorer_output(com.liulishuo.dolemgo.Score.ADAPTER.decode(reader)); break;
          default: {
            // Tags this class does not declare are read with the raw adapter for their wire type
            // and stored as unknown fields, so no bytes are lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Takes the token from beginMessage, closes this message and hands the reader back to any
      // enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Score redact(Score value) {
      Builder builder = value.newBuilder();
      // Only the nested scorer result is redacted in turn. kind, score and error_code are copied
      // unchanged, and the unknown bytes are dropped.
      if (builder.scorer_output != null) builder.scorer_output = com.liulishuo.dolemgo.Score.ADAPTER.redact(builder.scorer_output);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
