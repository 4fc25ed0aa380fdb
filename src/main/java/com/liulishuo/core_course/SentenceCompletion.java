/*
 * Defines an immutable protocol-buffer message on the Wire runtime with five optional strings,
 * tags 1 to 5: audio_id, picture_id, text, ref_text and hint. Values are set through Builder and
 * frozen by build, and newBuilder copies every field plus the unknown fields back into a Builder
 * for edits. The private adapter decodes tag by tag into a Builder, encodes in tag order with
 * unrecognized fields appended last, and sizes exactly what encode writes.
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

public final class SentenceCompletion extends Message<SentenceCompletion, SentenceCompletion.Builder> {
  public static final ProtoAdapter<SentenceCompletion> ADAPTER = new ProtoAdapter_SentenceCompletion();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_PICTURE_ID = "";

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_REF_TEXT = "";

  public static final String DEFAULT_HINT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String picture_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ref_text;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hint;

  public SentenceCompletion(String audio_id, String picture_id, String text, String ref_text,
      String hint) {
    this(audio_id, picture_id, text, ref_text, hint, ByteString.EMPTY);
  }

  public SentenceCompletion(String audio_id, String picture_id, String text, String ref_text,
      String hint, ByteString unknownFields) {
    // No field is checked, so any of the five may be null, which encode and encodedSize treat as
    // absent.
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.picture_id = picture_id;
    this.text = text;
    this.ref_text = ref_text;
    this.hint = hint;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.picture_id = picture_id;
    builder.text = text;
    builder.ref_text = ref_text;
    builder.hint = hint;
    // Carrying the unknown fields over means a message that is edited and rebuilt still writes the
    // tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SentenceCompletion)) return false;
    SentenceCompletion o = (SentenceCompletion) other;
    // Unknown fields are compared first and take part in equality, so messages with the same
    // strings but different unrecognized bytes are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(picture_id, o.picture_id)
        && Internal.equals(text, o.text)
        && Internal.equals(ref_text, o.ref_text)
        && Internal.equals(hint, o.hint);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not computed. Each step adds
    // the next string's hash, or 0 for null, to result*37; with unknown hash 1 and only hint set,
    // with hash 2, the result becomes 37, 1369, 50653 and 1874161, then 1874161*37+2 = 69343959.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (ref_text != null ? ref_text.hashCode() : 0);
      result = result * 37 + (hint != null ? hint.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (picture_id != null) builder.append(", picture_id=").append(picture_id);
    if (text != null) builder.append(", text=").append(text);
    if (ref_text != null) builder.append(", ref_text=").append(ref_text);
    if (hint != null) builder.append(", hint=").append(hint);
    // Null fields are skipped and replace drops the leading ", " of the first one present, so text
    // "hi" alone gives "SentenceCompletion{text=hi}" and no fields give "SentenceCompletion{}".
    return builder.replace(0, 2, "SentenceCompletion{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SentenceCompletion, Builder> {
    public String audio_id;

    public String picture_id;

    public String text;

    public String ref_text;

    public String hint;

    public Builder() {
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder picture_id(String picture_id) {
      this.picture_id = picture_id;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder ref_text(String ref_text) {
      this.ref_text = ref_text;
      return this;
    }

    public Builder hint(String hint) {
      this.hint = hint;
      return this;
    }

    @Override
    public SentenceCompletion build() {
      // buildUnknownFields turns fields collected through addUnknownField or addUnknownFields into
      // the bytes the message keeps.
      return new SentenceCompletion(audio_id, picture_id, text, ref_text, hint, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SentenceCompletion extends ProtoAdapter<SentenceCompletion> {
    ProtoAdapter_SentenceCompletion() {
      // With LENGTH_DELIMITED, a nested SentenceCompletion is written as a length prefix followed
      // by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, SentenceCompletion.class);
    }

    @Override
    public int encodedSize(SentenceCompletion value) {
      // Each null string adds 0 bytes, and each set one adds a one-byte tag, a varint length and
      // its UTF-8 bytes; for example, hint "ok" adds 1+1+2 = 4.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.picture_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.ref_text)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.hint)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SentenceCompletion value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.picture_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ref_text);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.hint);
      // Unrecognized fields go out last, as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SentenceCompletion decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must pair with the same token, and nextTag returns -1 at the
      // end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice keeps its last value, since each setter overwrites the earlier one.
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.ref_text(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.hint(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded by the raw adapter for their encoding and kept, so a later
            // encode writes them back.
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
    public SentenceCompletion redact(SentenceCompletion value) {
      Builder builder = value.newBuilder();
      // Redaction only removes unknown fields, and all five strings are returned unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
