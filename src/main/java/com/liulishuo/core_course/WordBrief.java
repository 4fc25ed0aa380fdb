/*
 * Holds one word definition, a part of speech and its text, as an immutable Wire protobuf message
 * with two optional string fields. Builder gathers the values for build(). The nested adapter
 * sizes, writes and reads tags 1 and 2, and VocabularyFlashCard uses it for each entry of its
 * word_brief list. Tags it does not know are kept and written back, and they count in equals and
 * hashCode.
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

public final class WordBrief extends Message<WordBrief, WordBrief.Builder> {
  /**
   * VocabularyFlashCard names this field in its word_brief annotation and calls it to size, write,
   * read and redact entries, so the name has to stay.
   */
  public static final ProtoAdapter<WordBrief> ADAPTER = new ProtoAdapter_WordBrief();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_POS = "";

  public static final String DEFAULT_CONTENT = "";

  /**
   * 词性
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pos;

  /**
   * 释义
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  public WordBrief(String pos, String content) {
    this(pos, content, ByteString.EMPTY);
  }

  /**
   * Neither string is checked and either may be null; toString, equals and hashCode all allow for
   * that.
   */
  public WordBrief(String pos, String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pos = pos;
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pos = pos;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WordBrief)) return false;
    WordBrief o = (WordBrief) other;
    // Unknown fields are compared too, so matching pos and content is not enough for equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pos, o.pos)
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // 0 in the cached hashCode means not yet computed. Worked example: unknown hash u, pos hash p
    // and content hash c give (u*37+p)*37+c, and a null string adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (pos != null ? pos.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pos != null) builder.append(", pos=").append(pos);
    if (content != null) builder.append(", content=").append(content);
    // Replacing the first two characters swaps the leading ", " for the prefix. For example, pos
    // "n" and content "apple" give "WordBrief{pos=n, content=apple}"; with both null the result is
    // "WordBrief{}".
    return builder.replace(0, 2, "WordBrief{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WordBrief, Builder> {
    public String pos;

    public String content;

    public Builder() {
    }

    /**
     * 词性
     */
    public Builder pos(String pos) {
      this.pos = pos;
      return this;
    }

    /**
     * 释义
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public WordBrief build() {
      return new WordBrief(pos, content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WordBrief extends ProtoAdapter<WordBrief> {
    public ProtoAdapter_WordBrief() {
      super(FieldEncoding.LENGTH_DELIMITED, WordBrief.class);
    }

    @Override
    public int encodedSize(WordBrief value) {
      // Must count the same parts encode writes, since VocabularyFlashCard relies on this size
      // when it writes each definition as a length-delimited entry.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.pos)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WordBrief value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pos);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WordBrief decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message; if a tag repeats, the
      // later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.pos(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are decoded raw by their wire encoding and kept on the builder, so they
            // survive re-encoding.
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
    public WordBrief redact(WordBrief value) {
      // No field is marked for redaction, so only the unknown fields are dropped; pos and content
      // stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
