/*
 * Holds the data for one word-guess item, a picture id, a word and its audio id, as an immutable
 * Wire protobuf message of three optional strings. Builder gathers the values for build(). The
 * nested adapter sizes, writes and reads tags 1 to 3, filling a Builder while decoding. Tags it
 * does not know are kept as raw fields, written back after the known ones, and included in equals
 * and hashCode.
 */
package com.liulishuo.core_course;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 用于word guess
 */
public final class WordGuess extends Message<WordGuess, WordGuess.Builder> {
  /**
   * Single adapter shared by all instances and passed to the superclass; every encode, decode and
   * redact runs through it.
   */
  public static final ProtoAdapter<WordGuess> ADAPTER = new ProtoAdapter_WordGuess();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PICTURE_ID = "";

  public static final String DEFAULT_WORD = "";

  public static final String DEFAULT_AUDIO_ID = "";

  /**
   * 图片id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String picture_id;

  /**
   * 单词
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String word;

  /**
   * 单词的音频id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  public WordGuess(String picture_id, String word, String audio_id) {
    this(picture_id, word, audio_id, ByteString.EMPTY);
  }

  /**
   * None of the three strings is checked and any may be null, which toString, equals and hashCode
   * all allow for.
   */
  public WordGuess(String picture_id, String word, String audio_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.picture_id = picture_id;
    this.word = word;
    this.audio_id = audio_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies all three strings and the unknown fields, so build() on an unchanged builder gives a
    // message equal to this one.
    Builder builder = new Builder();
    builder.picture_id = picture_id;
    builder.word = word;
    builder.audio_id = audio_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WordGuess)) return false;
    WordGuess o = (WordGuess) other;
    // Unknown fields count: two messages with the same three strings but different unknown bytes
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(picture_id, o.picture_id)
        && Internal.equals(word, o.word)
        && Internal.equals(audio_id, o.audio_id);
  }

  @Override
  public int hashCode() {
    // The cached hashCode uses 0 for not yet computed, so a real hash of 0 is recomputed each
    // call. Worked example: unknown hash u and string hashes p, w and a give ((u*37+p)*37+w)*37+a,
    // with null strings adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
      result = result * 37 + (word != null ? word.hashCode() : 0);
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (picture_id != null) builder.append(", picture_id=").append(picture_id);
    if (word != null) builder.append(", word=").append(word);
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    // The first ", " is replaced by the prefix. For example, word "cat" alone gives
    // "WordGuess{word=cat}", and all-null fields give "WordGuess{}".
    return builder.replace(0, 2, "WordGuess{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WordGuess, Builder> {
    public String picture_id;

    public String word;

    public String audio_id;

    public Builder() {
    }

    /**
     * 图片id
     */
    public Builder picture_id(String picture_id) {
      this.picture_id = picture_id;
      return this;
    }

    /**
     * 单词
     */
    public Builder word(String word) {
      this.word = word;
      return this;
    }

    /**
     * 单词的音频id
     */
    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    @Override
    public WordGuess build() {
      return new WordGuess(picture_id, word, audio_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WordGuess extends ProtoAdapter<WordGuess> {
    public ProtoAdapter_WordGuess() {
      super(FieldEncoding.LENGTH_DELIMITED, WordGuess.class);
    }

    @Override
    public int encodedSize(WordGuess value) {
      // Has to match encode part for part, since the length-delimited encoding relies on this size
      // being exact.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.picture_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.word)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WordGuess value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.picture_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.word);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WordGuess decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1 at the end of this message; endMessage then takes
      // back the token from beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier one.
          case 1: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.word(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded by the raw adapter for their wire encoding and kept on the
            // builder, so they survive a decode-and-encode round trip.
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
    public WordGuess redact(WordGuess value) {
      // No field is marked for redaction, so only the unknown fields are cleared; the picture id,
      // word and audio id stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
