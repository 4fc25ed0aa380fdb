/*
 * Holds four optional string fields of one message and converts them to and from protocol buffer
 * bytes. Instances are immutable. To change one, call newBuilder(), which copies the fields and
 * the unknown-field bytes into a mutable Builder, and its build() makes a new instance. The nested
 * adapter writes each non-null field under tags 1 to 4, followed by any unknown-field bytes. Its
 * decode fills a Builder tag by tag and keeps unrecognised tags, so re-encoding does not lose
 * them.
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

public final class ReadAfter extends Message<ReadAfter, ReadAfter.Builder> {
  /**
   * One adapter shared by every instance. The constructor passes it to Message, so every ReadAfter
   * serializes through it.
   */
  public static final ProtoAdapter<ReadAfter> ADAPTER = new ProtoAdapter_ReadAfter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_PICTURE_ID = "";

  public static final String DEFAULT_SPOKEN_TEXT = "";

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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String picture_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String spoken_text;

  public ReadAfter(String audio_id, String text, String picture_id, String spoken_text) {
    this(audio_id, text, picture_id, spoken_text, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build(). unknownFields carries tags the decoder did not
   * recognise; the short constructor passes ByteString.EMPTY.
   */
  public ReadAfter(String audio_id, String text, String picture_id, String spoken_text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.text = text;
    this.picture_id = picture_id;
    this.spoken_text = spoken_text;
  }

  /**
   * Copies every field and the unknown-field bytes into a fresh Builder, so changes to the
   * returned Builder leave this instance as it was.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.text = text;
    builder.picture_id = picture_id;
    builder.spoken_text = spoken_text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReadAfter)) return false;
    ReadAfter o = (ReadAfter) other;
    // Unknown fields count too, so two messages with equal known fields but different unrecognised
    // tags are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(text, o.text)
        && Internal.equals(picture_id, o.picture_id)
        && Internal.equals(spoken_text, o.spoken_text);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 is recomputed on each call, and since the fields are final it
    // gets the same answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
      result = result * 37 + (spoken_text != null ? spoken_text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each set field is prefixed with ", " and the first two characters are then replaced by the
    // class name. For example, audio_id "a" and text "b" give ", audio_id=a, text=b", which
    // becomes "ReadAfter{audio_id=a, text=b}". With all fields null the builder is empty and the
    // result is "ReadAfter{}".
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (text != null) builder.append(", text=").append(text);
    if (picture_id != null) builder.append(", picture_id=").append(picture_id);
    if (spoken_text != null) builder.append(", spoken_text=").append(spoken_text);
    return builder.replace(0, 2, "ReadAfter{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReadAfter, Builder> {
    public String audio_id;

    public String text;

    public String picture_id;

    public String spoken_text;

    public Builder() {
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder picture_id(String picture_id) {
      this.picture_id = picture_id;
      return this;
    }

    public Builder spoken_text(String spoken_text) {
      this.spoken_text = spoken_text;
      return this;
    }

    @Override
    public ReadAfter build() {
      return new ReadAfter(audio_id, text, picture_id, spoken_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReadAfter extends ProtoAdapter<ReadAfter> {
    ProtoAdapter_ReadAfter() {
      super(FieldEncoding.LENGTH_DELIMITED, ReadAfter.class);
    }

    @Override
    public int encodedSize(ReadAfter value) {
      // Must equal the byte count that encode writes. A null field adds 0 because Wire skips null
      // values, and the unknown fields add their raw length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.picture_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.spoken_text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReadAfter value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.picture_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.spoken_text);
      // Unknown-field bytes are already in wire form and go after the known tags, so they
      // round-trip unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReadAfter decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes. If a tag appears twice, the later
      // value wins because each setter replaces the field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.spoken_text(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and stored on
          // the builder; build() turns these into the unknownFields bytes.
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
    public ReadAfter redact(ReadAfter value) {
      // No field here is marked redacted, so this only drops the unknown fields and keeps every
      // string.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
