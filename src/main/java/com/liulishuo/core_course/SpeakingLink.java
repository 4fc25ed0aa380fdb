/*
 * Defines a protocol buffer message that holds an audio id, a picture id, a text string and a
 * repeated list of stem strings, using the Wire runtime. The Builder collects values, build()
 * freezes them into an immutable SpeakingLink, and newBuilder() gives back a mutable copy.
 * ProtoAdapter_SpeakingLink decodes by adding each tag-4 occurrence to the builder's list, and it
 * encodes the scalars and then the list in tag order. Unknown tags are carried through as raw
 * bytes until redaction clears them.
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

public final class SpeakingLink extends Message<SpeakingLink, SpeakingLink.Builder> {
  /**
   * Shared adapter passed to the superclass by every constructor, so serialization always goes
   * through ProtoAdapter_SpeakingLink.
   */
  public static final ProtoAdapter<SpeakingLink> ADAPTER = new ProtoAdapter_SpeakingLink();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_PICTURE_ID = "";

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
  public final String picture_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  /**
   * Repeated field: each list element is written as its own tag-4 entry, and decoding appends one
   * element per entry read.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> stems;

  public SpeakingLink(String audio_id, String picture_id, String text, List<String> stems) {
    this(audio_id, picture_id, text, stems, ByteString.EMPTY);
  }

  public SpeakingLink(String audio_id, String picture_id, String text, List<String> stems,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.picture_id = picture_id;
    this.text = text;
    // The list is copied into an immutable one, so changing the caller's list or the builder's
    // list later cannot alter this message, and stems is non-null for equals, hashCode and
    // toString to rely on.
    this.stems = Internal.immutableCopyOf("stems", stems);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.picture_id = picture_id;
    builder.text = text;
    // A mutable copy, so the new builder can add or remove stems without touching this message's
    // immutable list.
    builder.stems = Internal.copyOf("stems", stems);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SpeakingLink)) return false;
    SpeakingLink o = (SpeakingLink) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(picture_id, o.picture_id)
        && Internal.equals(text, o.text)
        && stems.equals(o.stems);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed lazily and cached in the superclass field; a computed hash of 0 is recalculated on
    // each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + stems.hashCode();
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
    // An empty list is left out like a null scalar; with audio_id "x" and stems ["a"] the result
    // is "SpeakingLink{audio_id=x, stems=[a]}".
    if (!stems.isEmpty()) builder.append(", stems=").append(stems);
    return builder.replace(0, 2, "SpeakingLink{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SpeakingLink, Builder> {
    public String audio_id;

    public String picture_id;

    public String text;

    public List<String> stems;

    public Builder() {
      // Starting with an empty mutable list lets decode append stems directly without a null
      // check.
      stems = Internal.newMutableList();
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

    public Builder stems(List<String> stems) {
      // Null elements are rejected here, before the list is stored.
      Internal.checkElementsNotNull(stems);
      // The caller's list itself is kept, not a copy, so edits to it before build() show up in the
      // built message; build() then takes an immutable copy.
      this.stems = stems;
      return this;
    }

    @Override
    public SpeakingLink build() {
      return new SpeakingLink(audio_id, picture_id, text, stems, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SpeakingLink extends ProtoAdapter<SpeakingLink> {
    public ProtoAdapter_SpeakingLink() {
      super(FieldEncoding.LENGTH_DELIMITED, SpeakingLink.class);
    }

    @Override
    public SpeakingLink decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 4 appends to the list instead of replacing it, so three tag-4
          // entries give three stems in wire order.
          case 4: builder.stems.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read according to their wire encoding and kept, so they are written
            // back unchanged by encode.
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
    public void encode(ProtoWriter writer, SpeakingLink value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.picture_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
      // The repeated adapter writes one tagged string per element, and an empty list writes
      // nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.stems);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SpeakingLink value) {
      // Has to match encode exactly, including the repeated adapter's per-element sizes, since
      // length-delimited framing writes this size before the bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.picture_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.stems)
          + value.unknownFields().size();
    }

    @Override
    public SpeakingLink redact(SpeakingLink value) {
      // The copy keeps all four fields unchanged; only the unknown fields are dropped, so
      // redaction never returns the same instance.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
