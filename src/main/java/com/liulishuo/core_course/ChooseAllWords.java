/*
 * Defines a Wire protobuf message made of an audio id string, a text string and a repeated list of
 * nested Stem messages, each of which pairs a word with a Boolean flag. Both types follow the same
 * pattern: an immutable message, a mutable Builder that build() turns into a new instance, and a
 * private adapter that encodes known tags and keeps unrecognised ones as unknown fields. The outer
 * adapter delegates each tag-3 element to Stem.ADAPTER for size, encode, decode and redaction, so
 * changes to Stem's layout flow into the outer message. Equality and hashing in both types include
 * unknown fields.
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

public final class ChooseAllWords extends Message<ChooseAllWords, ChooseAllWords.Builder> {
  /**
   * Shared adapter passed to Message by every constructor call; it reads and writes tags 1 to 3
   * and needs Stem.ADAPTER for the nested list.
   */
  public static final ProtoAdapter<ChooseAllWords> ADAPTER = new ChooseAllWordsAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  /**
   * Each element is written as a nested Stem message under tag 3, one tag occurrence per element,
   * in list order.
   */
  @WireField(
      tag = 3,
      adapter = "com.liulishuo.core_course.ChooseAllWords$Stem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Stem> stem;

  public ChooseAllWords(String audio_id, String text, List<Stem> stem) {
    this(audio_id, text, stem, ByteString.EMPTY);
  }

  public ChooseAllWords(String audio_id, String text, List<Stem> stem, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // audio_id and text are stored as given, null included, and only the stem list goes through
    // Internal.immutableCopyOf.
    this.audio_id = audio_id;
    this.text = text;
    this.stem = Internal.immutableCopyOf("stem", stem);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.text = text;
    // The builder gets a list from Internal.copyOf rather than the message's own list, and the
    // unknown fields are carried across so a rebuilt message keeps them.
    builder.stem = Internal.copyOf("stem", stem);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChooseAllWords)) return false;
    ChooseAllWords o = (ChooseAllWords) other;
    // Messages equal in audio_id, text and stems but differing in unknown bytes compare unequal;
    // the string fields are compared null-safely.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(text, o.text)
        && stem.equals(o.stem);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning not yet computed; with both strings null and no stems it
    // is ((u*37+0)*37+0)*37+1, where u is the unknown-field hash and 1 is the hash the List
    // contract gives an empty list.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + stem.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (text != null) builder.append(", text=").append(text);
    if (!stem.isEmpty()) builder.append(", stem=").append(stem);
    // Null strings and an empty stem list are skipped, and the first ", " is replaced by the
    // prefix, e.g. only text "hi" gives "ChooseAllWords{text=hi}".
    return builder.replace(0, 2, "ChooseAllWords{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChooseAllWords, Builder> {
    public String audio_id;

    public String text;

    public List<Stem> stem;

    public Builder() {
      stem = Internal.newMutableList();
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    /**
     * The element check runs first, and then the caller's own list is kept, so changes to it
     * before build() are reflected in the result.
     */
    public Builder stem(List<Stem> stem) {
      Internal.checkElementsNotNull(stem);
      this.stem = stem;
      return this;
    }

    @Override
    public ChooseAllWords build() {
      // No field is required here: null strings stay null, and unknown fields gathered on the
      // builder are attached.
      return new ChooseAllWords(audio_id, text, stem, super.buildUnknownFields());
    }
  }

  /**
   * 每个选项
   */
  public static final class Stem extends Message<Stem, Stem.Builder> {
    /**
     * Stem holds one option's word and its flag; checked is a Boolean rather than a boolean so
     * that an absent field can stay null.
     */
    public static final ProtoAdapter<Stem> ADAPTER = new StemAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEXT = "";

    public static final Boolean DEFAULT_CHECKED = false;

    /**
     * 词语
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    /**
     * 是否选中
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean checked;

    public Stem(String text, Boolean checked) {
      this(text, checked, ByteString.EMPTY);
    }

    /**
     * Both fields are kept exactly as passed, null included, since Stem has no list fields to
     * copy.
     */
    public Stem(String text, Boolean checked, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text = text;
      this.checked = checked;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text = text;
      builder.checked = checked;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Stem)) return false;
      Stem o = (Stem) other;
      // The flag is compared with Internal.equals, so null and false count as different values.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(text, o.text)
          && Internal.equals(checked, o.checked);
    }

    @Override
    public int hashCode() {
      // The hash is cached in the inherited field: unknown-field hash, times 37 plus the text
      // hash, times 37 plus the flag hash, with 0 for any null.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (text != null ? text.hashCode() : 0);
        result = result * 37 + (checked != null ? checked.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (text != null) builder.append(", text=").append(text);
      if (checked != null) builder.append(", checked=").append(checked);
      // text "cat" with checked false gives "Stem{text=cat, checked=false}", and a null field is
      // left out entirely.
      return builder.replace(0, 2, "Stem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Stem, Builder> {
      public String text;

      public Boolean checked;

      public Builder() {
      }

      /**
       * 词语
       */
      public Builder text(String text) {
        this.text = text;
        return this;
      }

      /**
       * 是否选中
       */
      public Builder checked(Boolean checked) {
        // null is accepted and stored as is, and it stays distinct from false in equals and
        // toString.
        this.checked = checked;
        return this;
      }

      @Override
      public Stem build() {
        return new Stem(text, checked, super.buildUnknownFields());
      }
    }

    private static final class StemAdapter extends ProtoAdapter<Stem> {
      public StemAdapter() {
        // LENGTH_DELIMITED means that each Stem is written as a length-prefixed nested message
        // when it appears inside the outer list.
        super(FieldEncoding.LENGTH_DELIMITED, Stem.class);
      }

      @Override
      public int encodedSize(Stem value) {
        // This must equal what encode writes, meaning the text and flag tags plus the raw unknown
        // bytes, because the outer message's size depends on it.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Stem value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
        // Unknown fields go after the two known tags, so re-encoding a decoded Stem preserves
        // them.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Stem decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // The loop reads until nextTag returns -1 at the end of this nested message; when a tag
        // appears twice, the last value wins.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
            default: {
              // Tags other than 1 and 2 are read by their own wire encoding and kept, not dropped.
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
      public Stem redact(Stem value) {
        Builder builder = value.newBuilder();
        // Stem redaction keeps the word and flag and removes only unknown fields.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ChooseAllWordsAdapter extends ProtoAdapter<ChooseAllWords> {
    public ChooseAllWordsAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChooseAllWords.class);
    }

    @Override
    public int encodedSize(ChooseAllWords value) {
      // The nested list size includes every Stem's tag and length prefix, as computed by the
      // repeated form of Stem.ADAPTER.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
          + Stem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.stem)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChooseAllWords value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      // The stems are written after both strings and before the unknown bytes, in the same order
      // encodedSize counts them.
      Stem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.stem);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChooseAllWords decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 occurrence decodes one complete Stem and appends it, so the list order
          // follows wire order.
          case 3: builder.stem.add(Stem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unknown outer tags are stored on the builder and written back by encode after the
            // stem list.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ChooseAllWords redact(ChooseAllWords value) {
      Builder builder = value.newBuilder();
      // Each stem is first replaced by its redacted form, which drops that stem's unknown fields;
      // then the outer unknown fields are cleared.
      Internal.redactElements(builder.stem, Stem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
