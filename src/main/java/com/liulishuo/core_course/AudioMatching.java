/*
 * Defines an immutable Wire protocol-buffer message that holds an audio id, a matching audio id
 * and an optional nested Answer carrying one checked flag. Messages are made through the nested
 * Builder classes or decoded by the private adapters. The adapters read tags 1 to 3, and tag 1
 * inside Answer, and keep any other tag as unknown bytes, so re-encoding writes those bytes back
 * after the known fields. To change a message, call newBuilder, set values, then build. Outer
 * redaction also redacts the nested Answer and drops unknown fields at both levels.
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

public final class AudioMatching extends Message<AudioMatching, AudioMatching.Builder> {
  /**
   * Single adapter used for size, encode, decode and redact; passing it to the Message super
   * constructor lets the base class serialize this type.
   */
  public static final ProtoAdapter<AudioMatching> ADAPTER = new ProtoAdapter_AudioMatching();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors never substitute these defaults, so a string field absent on the wire decodes
   * as null rather than the empty string.
   */
  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_MATCHING_AUDIO_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String matching_audio_id;

  /**
   * Null when tag 3 is absent; encoding then writes nothing for it, because Wire skips null values
   * in encodeWithTag.
   */
  @WireField(
      tag = 3,
      adapter = "com.liulishuo.core_course.AudioMatching$Answer#ADAPTER"
  )
  public final AudioMatching.Answer answer;

  public AudioMatching(String audio_id, String matching_audio_id, AudioMatching.Answer answer) {
    this(audio_id, matching_audio_id, answer, ByteString.EMPTY);
  }

  /**
   * The base class stores the unknown bytes, and they take part in equals, hashCode and encoding;
   * the shorter constructor passes ByteString.EMPTY.
   */
  public AudioMatching(String audio_id, String matching_audio_id, AudioMatching.Answer answer, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.matching_audio_id = matching_audio_id;
    this.answer = answer;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.matching_audio_id = matching_audio_id;
    builder.answer = answer;
    // Carrying unknown fields into the builder means newBuilder().build() keeps tags this class
    // does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudioMatching)) return false;
    AudioMatching o = (AudioMatching) other;
    // Unknown bytes are part of equality, so two messages with equal known fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(matching_audio_id, o.matching_audio_id)
        && Internal.equals(answer, o.answer);
  }

  @Override
  public int hashCode() {
    // Hash cache inherited from Message, where 0 means not yet computed; a hash that really is 0
    // is recomputed each call, giving the same value because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; e.g.
      // if the unknown bytes hash to 1 and audio_id is null, result is 1*37+0 = 37 before
      // matching_audio_id is folded in.
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (matching_audio_id != null ? matching_audio_id.hashCode() : 0);
      result = result * 37 + (answer != null ? answer.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is prefixed with ", "; the replace below swaps the first two characters
    // for the type name, and on an all-null message it yields "AudioMatching{}" because
    // StringBuilder.replace clamps the end index.
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (matching_audio_id != null) builder.append(", matching_audio_id=").append(matching_audio_id);
    if (answer != null) builder.append(", answer=").append(answer);
    return builder.replace(0, 2, "AudioMatching{").append('}').toString();
  }

  /**
   * Mutable counterpart used by callers and by decode; fields start null and build copies them and
   * the collected unknown bytes into a new message.
   */
  public static final class Builder extends Message.Builder<AudioMatching, Builder> {
    public String audio_id;

    public String matching_audio_id;

    public AudioMatching.Answer answer;

    public Builder() {
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder matching_audio_id(String matching_audio_id) {
      this.matching_audio_id = matching_audio_id;
      return this;
    }

    public Builder answer(AudioMatching.Answer answer) {
      this.answer = answer;
      return this;
    }

    @Override
    public AudioMatching build() {
      // buildUnknownFields returns the bytes gathered through addUnknownField and
      // addUnknownFields.
      return new AudioMatching(audio_id, matching_audio_id, answer, super.buildUnknownFields());
    }
  }

  /**
   * Nested message with one optional boolean under tag 1, following the same builder, adapter and
   * redaction pattern as the outer type.
   */
  public static final class Answer extends Message<Answer, Answer.Builder> {
    public static final ProtoAdapter<Answer> ADAPTER = new ProtoAdapter_Answer();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by the constructors, so a missing flag stays null rather than false.
     */
    public static final Boolean DEFAULT_CHECKED = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean checked;

    public Answer(Boolean checked) {
      this(checked, ByteString.EMPTY);
    }

    public Answer(Boolean checked, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.checked = checked;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.checked = checked;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Answer)) return false;
      Answer o = (Answer) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(checked, o.checked);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (checked != null ? checked.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (checked != null) builder.append(", checked=").append(checked);
      return builder.replace(0, 2, "Answer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Answer, Builder> {
      public Boolean checked;

      public Builder() {
      }

      public Builder checked(Boolean checked) {
        this.checked = checked;
        return this;
      }

      @Override
      public Answer build() {
        return new Answer(checked, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Answer extends ProtoAdapter<Answer> {
      public ProtoAdapter_Answer() {
        // LENGTH_DELIMITED makes the outer adapter write this message as a length-prefixed byte
        // block under tag 3.
        super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
      }

      @Override
      public int encodedSize(Answer value) {
        // A null flag adds 0 bytes; a set flag costs 2, one key byte for tag 1 plus one varint
        // byte for the value.
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.checked)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Answer value) throws IOException {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.checked);
        // Unknown bytes are appended after the known field, so their original position relative to
        // known fields is not kept.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Answer decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // nextTag returns -1 at the end of the bounds opened by beginMessage; a repeated tag 1
        // overwrites the earlier value, so the last one wins.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
            default: {
              // For an unrecognised tag the wire type decides how to read the raw value, which is
              // then kept so a later encode reproduces it.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Must pair with beginMessage using its token so the reader returns to the enclosing
        // message's bounds.
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public Answer redact(Answer value) {
        // No field here is marked redacted, so redaction only drops the unknown bytes.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_AudioMatching extends ProtoAdapter<AudioMatching> {
    public ProtoAdapter_AudioMatching() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioMatching.class);
    }

    @Override
    public int encodedSize(AudioMatching value) {
      // e.g. audio_id "ab" costs 4 bytes: one key byte, one length byte and two UTF-8 bytes; the
      // nested size includes Answer's own key and length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.matching_audio_id)
          + AudioMatching.Answer.ADAPTER.encodedSizeWithTag(3, value.answer)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudioMatching value) throws IOException {
      // Known fields go out in tag order 1, 2, 3, then the raw unknown bytes.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.matching_audio_id);
      AudioMatching.Answer.ADAPTER.encodeWithTag(writer, 3, value.answer);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioMatching decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // As with any scalar field, a tag seen twice keeps only its last value.
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.matching_audio_id(ProtoAdapter.STRING.decode(reader)); break;
          // The nested adapter opens and closes its own message bounds, so only the bytes inside
          // the tag 3 length prefix are consumed.
          case 3: builder.answer(AudioMatching.Answer.ADAPTER.decode(reader)); break;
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
    public AudioMatching redact(AudioMatching value) {
      Builder builder = value.newBuilder();
      // The nested Answer is redacted on its own because clearUnknownFields affects only this
      // builder; the null check covers an absent tag 3.
      if (builder.answer != null) builder.answer = AudioMatching.Answer.ADAPTER.redact(builder.answer);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
