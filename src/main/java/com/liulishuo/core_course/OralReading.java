/*
 * Defines an immutable protobuf message of four independent strings under tags 1 to 4, with a
 * Builder and a ProtoAdapter. decode fills a Builder tag by tag and calls build(). encode and
 * encodedSize walk the same four tags in the same order and then add the unknown fields carried
 * over from decoding. The message holds its field values, its unknown fields and a lazily computed
 * hash. newBuilder and redact produce changed copies through the Builder and leave the original
 * untouched.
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

public final class OralReading extends Message<OralReading, OralReading.Builder> {
  public static final ProtoAdapter<OralReading> ADAPTER = new ProtoAdapter_OralReading();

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

  public OralReading(String audio_id, String text, String picture_id, String spoken_text) {
    this(audio_id, text, picture_id, spoken_text, ByteString.EMPTY);
  }

  public OralReading(String audio_id, String text, String picture_id, String spoken_text,
      ByteString unknownFields) {
    // The unknown fields go to the superclass, which later serves them to equals, hashCode, encode
    // and newBuilder.
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.text = text;
    this.picture_id = picture_id;
    this.spoken_text = spoken_text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.text = text;
    builder.picture_id = picture_id;
    builder.spoken_text = spoken_text;
    // Carrying the unknown fields over means a builder made here and built again gives a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OralReading)) return false;
    OralReading o = (OralReading) other;
    // Unknown fields are compared first and must match as well. Two readings with the same four
    // strings but different unread tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(text, o.text)
        && Internal.equals(picture_id, o.picture_id)
        && Internal.equals(spoken_text, o.spoken_text);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not computed. A hash
    // that truly comes out as 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in tag order as result * 37 plus the field's hash, with null adding 0.
      // Reordering these lines would change every cached value, but equality would be unaffected.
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
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (text != null) builder.append(", text=").append(text);
    if (picture_id != null) builder.append(", picture_id=").append(picture_id);
    if (spoken_text != null) builder.append(", spoken_text=").append(spoken_text);
    // Each present field adds ", name=value", and replace turns the leading ", " into the type
    // name. With only text "hi" and spoken_text "hi" set, the result is "OralReading{text=hi,
    // spoken_text=hi}".
    return builder.replace(0, 2, "OralReading{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OralReading, Builder> {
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
    public OralReading build() {
      return new OralReading(audio_id, text, picture_id, spoken_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OralReading extends ProtoAdapter<OralReading> {
    ProtoAdapter_OralReading() {
      super(FieldEncoding.LENGTH_DELIMITED, OralReading.class);
    }

    @Override
    public int encodedSize(OralReading value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.picture_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.spoken_text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OralReading value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.picture_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.spoken_text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OralReading decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message. A tag that appears twice
      // keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.spoken_text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their raw wire encoding and stored on the builder,
            // so encode writes them back after tag 4.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token from beginMessage so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public OralReading redact(OralReading value) {
      // No field is marked redacted, so redaction keeps all four strings and drops only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
