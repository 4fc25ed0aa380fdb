/*
 * Holds a GenerateScorerResponse: an optional nested ScorerResult and Score, a spoken text and an
 * error message, as an immutable protobuf message read and written through ADAPTER. A Builder
 * gathers fields and unknown bytes, build() hands them to the constructor, and newBuilder() goes
 * back the other way. decode fills a Builder one tag at a time. encode writes tags 1, 2, 3 and 20,
 * then the unknown bytes.
 */
package com.liulishuo.dolemgo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GenerateScorerResponse extends Message<GenerateScorerResponse, GenerateScorerResponse.Builder> {
  public static final ProtoAdapter<GenerateScorerResponse> ADAPTER = new ProtoAdapter_GenerateScorerResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SPOKEN_TEXT = "";

  public static final String DEFAULT_ERROR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.dolemgo.ScorerResult#ADAPTER"
  )
  public final ScorerResult scorer;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.dolemgo.Score#ADAPTER"
  )
  public final Score score;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String spoken_text;

  /**
   * Tags 4 to 19 are not declared here; any such tag received falls to decode's default branch and
   * is kept as an unknown field.
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  public GenerateScorerResponse(ScorerResult scorer, Score score, String spoken_text, String error_msg) {
    // Passes ByteString.EMPTY, so the message carries no unknown fields.
    this(scorer, score, spoken_text, error_msg, ByteString.EMPTY);
  }

  public GenerateScorerResponse(ScorerResult scorer, Score score, String spoken_text, String error_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scorer = scorer;
    this.score = score;
    this.spoken_text = spoken_text;
    this.error_msg = error_msg;
  }

  @Override
  public Builder newBuilder() {
    // Copies each field and the unknown bytes, so a message rebuilt without changes is equal to
    // the original.
    Builder builder = new Builder();
    builder.scorer = scorer;
    builder.score = score;
    builder.spoken_text = spoken_text;
    builder.error_msg = error_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GenerateScorerResponse)) return false;
    GenerateScorerResponse o = (GenerateScorerResponse) other;
    // Unknown bytes are compared first; the nested scorer and score use their own equals, and
    // Internal.equals matches null only to null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(scorer, o.scorer)
        && Internal.equals(score, o.score)
        && Internal.equals(spoken_text, o.spoken_text)
        && Internal.equals(error_msg, o.error_msg);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; each field is
    // folded in as result*37 + hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (scorer != null ? scorer.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (spoken_text != null ? spoken_text.hashCode() : 0);
      result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (scorer != null) builder.append(", scorer=").append(scorer);
    if (score != null) builder.append(", score=").append(score);
    if (spoken_text != null) builder.append(", spoken_text=").append(spoken_text);
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    // The leading ", " of the first present field is replaced by the type name, so a response with
    // only error_msg="x" prints GenerateScorerResponse{error_msg=x}.
    return builder.replace(0, 2, "GenerateScorerResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GenerateScorerResponse, Builder> {
    public ScorerResult scorer;

    public Score score;

    public String spoken_text;

    public String error_msg;

    /**
     * There are no list fields to create, so every field starts null.
     */
    public Builder() {
    }

    public Builder scorer(ScorerResult scorer) {
      this.scorer = scorer;
      return this;
    }

    public Builder score(Score score) {
      this.score = score;
      return this;
    }

    public Builder spoken_text(String spoken_text) {
      this.spoken_text = spoken_text;
      return this;
    }

    public Builder error_msg(String error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    @Override
    public GenerateScorerResponse build() {
      // Unknown bytes gathered by decode or carried over by newBuilder are passed on here.
      return new GenerateScorerResponse(scorer, score, spoken_text, error_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GenerateScorerResponse extends ProtoAdapter<GenerateScorerResponse> {
    ProtoAdapter_GenerateScorerResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GenerateScorerResponse.class);
    }

    @Override
    public int encodedSize(GenerateScorerResponse value) {
      // Must mirror encode term for term, including tag 20 for error_msg, or the size and the
      // written bytes disagree.
      return ScorerResult.ADAPTER.encodedSizeWithTag(1, value.scorer)
          + Score.ADAPTER.encodedSizeWithTag(2, value.score)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.spoken_text)
          + ProtoAdapter.STRING.encodedSizeWithTag(20, value.error_msg)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GenerateScorerResponse value) throws IOException {
      ScorerResult.ADAPTER.encodeWithTag(writer, 1, value.scorer);
      Score.ADAPTER.encodeWithTag(writer, 2, value.score);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.spoken_text);
      ProtoAdapter.STRING.encodeWithTag(writer, 20, value.error_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GenerateScorerResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, as set by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or 2 replaces the earlier nested message rather than merging into it.
          case 1: builder.scorer(ScorerResult.ADAPTER.decode(reader)); break;
          case 2: builder.score(Score.ADAPTER.decode(reader)); break;
          case 3: builder.spoken_text(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and kept, so
            // a re-encode writes them back.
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
    public GenerateScorerResponse redact(GenerateScorerResponse value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted by their own adapters, and the null checks keep absent ones
      // absent. spoken_text and error_msg are left unchanged, and the unknown bytes are dropped.
      if (builder.scorer != null) builder.scorer = ScorerResult.ADAPTER.redact(builder.scorer);
      if (builder.score != null) builder.score = Score.ADAPTER.redact(builder.score);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
