/*
 * Defines a protocol buffer message with two text strings, a nested picture and a nested audio
 * message, built on the Wire runtime. Instances are immutable. Callers assemble them through the
 * mutable Builder, and the nested ProtoAdapter_Speaking turns bytes into a Builder and then a
 * Speaking, or writes a Speaking back out in tag order. Fields with tags this class does not know
 * are kept as raw unknownFields, so they survive a decode and re-encode round trip. Redaction
 * copies the message, redacts the two nested messages through their own adapters and drops the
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

import okio.ByteString;

public final class Speaking extends Message<Speaking, Speaking.Builder> {
  /**
   * The single shared adapter; every constructor hands it to the Message superclass, so all
   * serialization of Speaking goes through ProtoAdapter_Speaking.
   */
  public static final ProtoAdapter<Speaking> ADAPTER = new ProtoAdapter_Speaking();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_LOCALIZED_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String localized_text;

  /**
   * Nested message; it is decoded, encoded, sized and redacted by PBPicture.ADAPTER rather than a
   * scalar adapter.
   */
  @WireField(
      tag = 3,
      adapter = "com.liulishuo.core_course.PBPicture#ADAPTER"
  )
  public final PBPicture avatar;

  @WireField(
      tag = 4,
      adapter = "com.liulishuo.core_course.PBAudio#ADAPTER"
  )
  public final PBAudio audio;

  public Speaking(String text, String localized_text, PBPicture avatar, PBAudio audio) {
    // Convenience form for messages built in code, which carry no unknown fields.
    this(text, localized_text, avatar, audio, ByteString.EMPTY);
  }

  public Speaking(String text, String localized_text, PBPicture avatar, PBAudio audio,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.text = text;
    this.localized_text = localized_text;
    this.avatar = avatar;
    this.audio = audio;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.text = text;
    builder.localized_text = localized_text;
    builder.avatar = avatar;
    builder.audio = audio;
    // Copying the unknown fields means newBuilder().build() yields a message equal to this one,
    // unknown tags included.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Speaking)) return false;
    Speaking o = (Speaking) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(text, o.text)
        && Internal.equals(localized_text, o.localized_text)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(audio, o.audio);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass's hashCode field and computed only while that field is
    // 0, so a message whose hash really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (localized_text != null ? localized_text.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (audio != null ? audio.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (text != null) builder.append(", text=").append(text);
    if (localized_text != null) builder.append(", localized_text=").append(localized_text);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (audio != null) builder.append(", audio=").append(audio);
    // Each present field adds a leading ", ", and the first two characters are replaced with the
    // prefix; with only text "hi" set this gives "Speaking{text=hi}", and with nothing set the
    // empty builder becomes "Speaking{}".
    return builder.replace(0, 2, "Speaking{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Speaking, Builder> {
    public String text;

    public String localized_text;

    public PBPicture avatar;

    public PBAudio audio;

    public Builder() {
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder localized_text(String localized_text) {
      this.localized_text = localized_text;
      return this;
    }

    public Builder avatar(PBPicture avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder audio(PBAudio audio) {
      this.audio = audio;
      return this;
    }

    @Override
    public Speaking build() {
      // Any unknown fields gathered by decode are collected from the superclass here and stored
      // with the message.
      return new Speaking(text, localized_text, avatar, audio, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Speaking extends ProtoAdapter<Speaking> {
    public ProtoAdapter_Speaking() {
      super(FieldEncoding.LENGTH_DELIMITED, Speaking.class);
    }

    @Override
    public Speaking decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds set by beginMessage are reached; a tag seen twice
      // simply overwrites the earlier value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.localized_text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar(PBPicture.ADAPTER.decode(reader)); break;
          case 4: builder.audio(PBAudio.ADAPTER.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and kept, so it
          // is re-emitted later rather than lost.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing with the token from beginMessage ends this nested message's bounds so the reader
      // can continue with any enclosing data.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Speaking value) throws IOException {
      // Fields go out in tag order, followed by the preserved unknown bytes as they were read.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.localized_text);
      PBPicture.ADAPTER.encodeWithTag(writer, 3, value.avatar);
      PBAudio.ADAPTER.encodeWithTag(writer, 4, value.audio);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Speaking value) {
      // Must add up exactly what encode writes, field by field plus the raw unknown bytes, because
      // length-delimited framing depends on this size.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.localized_text)
          + PBPicture.ADAPTER.encodedSizeWithTag(3, value.avatar)
          + PBAudio.ADAPTER.encodedSizeWithTag(4, value.audio)
          + value.unknownFields().size();
    }

    @Override
    public Speaking redact(Speaking value) {
      Builder builder = value.newBuilder();
      // Only the nested messages are passed through their own redactors; the two strings are kept
      // as they are.
      if (builder.avatar != null) builder.avatar = PBPicture.ADAPTER.redact(builder.avatar);
      if (builder.audio != null) builder.audio = PBAudio.ADAPTER.redact(builder.audio);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
