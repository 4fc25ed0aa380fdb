/*
 * Holds one vocabulary card as an immutable Wire protobuf message: an optional word plus repeated
 * phonetic and word_brief entries. Builder collects the values, and build() turns them into a
 * message. The nested adapter sizes, writes and reads the wire form under tags 1 to 3, and fills a
 * Builder while decoding. Tags it does not know are kept as raw bytes, written back after the
 * known fields, and counted by equals and hashCode.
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
import java.util.List;

import okio.ByteString;

public final class VocabularyFlashCard extends Message<VocabularyFlashCard, VocabularyFlashCard.Builder> {
  /**
   * Single adapter shared by every instance and passed to the superclass; encoding, decoding and
   * redaction all go through it.
   */
  public static final ProtoAdapter<VocabularyFlashCard> ADAPTER = new ProtoAdapter_VocabularyFlashCard();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_WORD = "";

  /**
   * 单词正文
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String word;

  /**
   * 音标,可能有多份
   */
  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.Phonetic#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Phonetic> phonetic;

  /**
   * 单词的释义，可能有多条
   */
  @WireField(
      tag = 3,
      adapter = "com.liulishuo.core_course.WordBrief#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WordBrief> word_brief;

  public VocabularyFlashCard(String word, List<Phonetic> phonetic, List<WordBrief> word_brief) {
    this(word, phonetic, word_brief, ByteString.EMPTY);
  }

  /**
   * Both lists pass through Internal.immutableCopyOf, so a built card holds read-only lists; to
   * change entries, edit a builder from newBuilder and build again.
   */
  public VocabularyFlashCard(String word, List<Phonetic> phonetic, List<WordBrief> word_brief,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.word = word;
    this.phonetic = Internal.immutableCopyOf("phonetic", phonetic);
    this.word_brief = Internal.immutableCopyOf("word_brief", word_brief);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.word = word;
    // The builder gets lists from Internal.copyOf rather than the card's read-only ones, so adding
    // entries to the builder leaves this card unchanged.
    builder.phonetic = Internal.copyOf("phonetic", phonetic);
    builder.word_brief = Internal.copyOf("word_brief", word_brief);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VocabularyFlashCard)) return false;
    VocabularyFlashCard o = (VocabularyFlashCard) other;
    // Unknown fields take part, so two cards with the same word and lists but different unknown
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(word, o.word)
        && phonetic.equals(o.phonetic)
        && word_brief.equals(o.word_brief);
  }

  @Override
  public int hashCode() {
    // The cached hashCode from Message uses 0 to mean not yet computed, so a hash that really
    // comes out as 0 is recomputed on every call. Worked example: unknown hash u, word hash w and
    // list hashes p and b give ((u*37+w)*37+p)*37+b, wrapping as int on overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (word != null ? word.hashCode() : 0);
      result = result * 37 + phonetic.hashCode();
      result = result * 37 + word_brief.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (word != null) builder.append(", word=").append(word);
    if (!phonetic.isEmpty()) builder.append(", phonetic=").append(phonetic);
    if (!word_brief.isEmpty()) builder.append(", word_brief=").append(word_brief);
    // Each present part starts with ", ", and replacing the first two characters swaps that
    // separator for the prefix. For example, word "cat" with empty lists gives ", word=cat", which
    // becomes "VocabularyFlashCard{word=cat}". With nothing appended the replace removes nothing,
    // and the result is "VocabularyFlashCard{}".
    return builder.replace(0, 2, "VocabularyFlashCard{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VocabularyFlashCard, Builder> {
    public String word;

    public List<Phonetic> phonetic;

    public List<WordBrief> word_brief;

    public Builder() {
      phonetic = Internal.newMutableList();
      word_brief = Internal.newMutableList();
    }

    /**
     * 单词正文
     */
    public Builder word(String word) {
      this.word = word;
      return this;
    }

    /**
     * 音标,可能有多份
     */
    public Builder phonetic(List<Phonetic> phonetic) {
      // The elements are checked, but the caller's list object itself is kept, so changes the
      // caller makes to it before build() still reach the card.
      Internal.checkElementsNotNull(phonetic);
      this.phonetic = phonetic;
      return this;
    }

    /**
     * 单词的释义，可能有多条
     */
    public Builder word_brief(List<WordBrief> word_brief) {
      Internal.checkElementsNotNull(word_brief);
      this.word_brief = word_brief;
      return this;
    }

    @Override
    public VocabularyFlashCard build() {
      // Hands the builder's lists to the constructor, which makes the read-only copies.
      return new VocabularyFlashCard(word, phonetic, word_brief, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VocabularyFlashCard extends ProtoAdapter<VocabularyFlashCard> {
    public ProtoAdapter_VocabularyFlashCard() {
      super(FieldEncoding.LENGTH_DELIMITED, VocabularyFlashCard.class);
    }

    @Override
    public int encodedSize(VocabularyFlashCard value) {
      // Must add up the same parts that encode writes, under the same tags, because the
      // length-delimited encoding relies on this size being exact.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.word)
          + Phonetic.ADAPTER.asRepeated().encodedSizeWithTag(2, value.phonetic)
          + WordBrief.ADAPTER.asRepeated().encodedSizeWithTag(3, value.word_brief)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VocabularyFlashCard value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.word);
      Phonetic.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.phonetic);
      WordBrief.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.word_brief);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VocabularyFlashCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; the token from beginMessage must go
      // back to endMessage after the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites, so the last word read wins; tags 2 and 3 append one entry
          // per occurrence, keeping wire order.
          case 1: builder.word(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.phonetic.add(Phonetic.ADAPTER.decode(reader)); break;
          case 3: builder.word_brief.add(WordBrief.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire encoding and stored on the
            // builder, so re-encoding the card writes them back.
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
    public VocabularyFlashCard redact(VocabularyFlashCard value) {
      Builder builder = value.newBuilder();
      // Each phonetic and definition entry is redacted by its own adapter; word is left as is, and
      // unknown fields are dropped.
      Internal.redactElements(builder.phonetic, Phonetic.ADAPTER);
      Internal.redactElements(builder.word_brief, WordBrief.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
