/*
 * Holds one video clip record as an immutable protocol-buffer message on the Wire runtime, with
 * eight optional fields under tags 1 to 8 plus any unrecognised bytes kept as unknown fields.
 * Instances come from the Builder or from the nested adapter, whose decode reads tags from a
 * stream into a Builder and then builds. newBuilder copies a message back into a Builder so a
 * changed copy can be built. encode and encodedSize walk the same tags in the same order and
 * append the unknown bytes last, so the reported size matches the bytes written.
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

public final class PBVideoClip extends Message<PBVideoClip, PBVideoClip.Builder> {
  /**
   * Every instance receives this adapter through the superclass constructor, so all serialization
   * of a PBVideoClip goes through the nested adapter class below.
   */
  public static final ProtoAdapter<PBVideoClip> ADAPTER = new ProtoAdapter_PBVideoClip();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SOURCE_VIDEO_ID = "";

  public static final Integer DEFAULT_START_AT = 0;

  public static final Integer DEFAULT_END_AT = 0;

  public static final String DEFAULT_SPOKEN_TEXT = "";

  public static final String DEFAULT_SCORER_FILENAME = "";

  public static final String DEFAULT_RESOURCE_ID = "";

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_RICH_TEXT = "";

  /**
   * The tag numbers in these annotations are each field's identity on the wire; encode,
   * encodedSize and the decode switch repeat them by hand and must stay in step with them.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String source_video_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer start_at;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer end_at;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String spoken_text;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scorer_filename;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rich_text;

  public PBVideoClip(String source_video_id, Integer start_at, Integer end_at, String spoken_text,
      String scorer_filename, String resource_id, String text, String rich_text) {
    // Callers without unknown fields get the empty ByteString, so unknownFields() has a value to
    // compare, hash and write.
    this(source_video_id, start_at, end_at, spoken_text, scorer_filename, resource_id, text, rich_text, ByteString.EMPTY);
  }

  public PBVideoClip(String source_video_id, Integer start_at, Integer end_at, String spoken_text,
      String scorer_filename, String resource_id, String text, String rich_text, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes that unknownFields(), encode and
    // equals rely on.
    super(ADAPTER, unknownFields);
    this.source_video_id = source_video_id;
    this.start_at = start_at;
    this.end_at = end_at;
    this.spoken_text = spoken_text;
    this.scorer_filename = scorer_filename;
    this.resource_id = resource_id;
    this.text = text;
    this.rich_text = rich_text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.source_video_id = source_video_id;
    builder.start_at = start_at;
    builder.end_at = end_at;
    builder.spoken_text = spoken_text;
    builder.scorer_filename = scorer_filename;
    builder.resource_id = resource_id;
    builder.text = text;
    builder.rich_text = rich_text;
    // Unknown fields are carried over so a message rebuilt from this builder re-encodes the bytes
    // it was decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBVideoClip)) return false;
    PBVideoClip o = (PBVideoClip) other;
    // Unknown fields take part in equality, so two clips with identical named fields but different
    // unrecognised tags are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(source_video_id, o.source_video_id)
        && Internal.equals(start_at, o.start_at)
        && Internal.equals(end_at, o.end_at)
        && Internal.equals(spoken_text, o.spoken_text)
        && Internal.equals(scorer_filename, o.scorer_filename)
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(text, o.text)
        && Internal.equals(rich_text, o.rich_text);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a message
    // whose hash really comes out as 0 is recomputed on each call with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding, so field order matters: swapping the values of
      // text and rich_text generally changes the hash.
      result = result * 37 + (source_video_id != null ? source_video_id.hashCode() : 0);
      result = result * 37 + (start_at != null ? start_at.hashCode() : 0);
      result = result * 37 + (end_at != null ? end_at.hashCode() : 0);
      result = result * 37 + (spoken_text != null ? spoken_text.hashCode() : 0);
      result = result * 37 + (scorer_filename != null ? scorer_filename.hashCode() : 0);
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (rich_text != null ? rich_text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " so the first two characters can be cut later whichever fields
    // are null.
    if (source_video_id != null) builder.append(", source_video_id=").append(source_video_id);
    if (start_at != null) builder.append(", start_at=").append(start_at);
    if (end_at != null) builder.append(", end_at=").append(end_at);
    if (spoken_text != null) builder.append(", spoken_text=").append(spoken_text);
    if (scorer_filename != null) builder.append(", scorer_filename=").append(scorer_filename);
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (text != null) builder.append(", text=").append(text);
    if (rich_text != null) builder.append(", rich_text=").append(rich_text);
    // The leading ", " is swapped for the class prefix: with only start_at set to 5 the buffer ",
    // start_at=5" becomes "PBVideoClip{start_at=5}"; with every field null the buffer is empty,
    // replace clamps the end to length 0, and the result is "PBVideoClip{}".
    return builder.replace(0, 2, "PBVideoClip{").append('}').toString();
  }

  /**
   * Fields are public and mutable, and the setters return this for chaining; nothing checks
   * values, so a null stays null and is passed into the built message.
   */
  public static final class Builder extends Message.Builder<PBVideoClip, Builder> {
    public String source_video_id;

    public Integer start_at;

    public Integer end_at;

    public String spoken_text;

    public String scorer_filename;

    public String resource_id;

    public String text;

    public String rich_text;

    public Builder() {
    }

    public Builder source_video_id(String source_video_id) {
      this.source_video_id = source_video_id;
      return this;
    }

    public Builder start_at(Integer start_at) {
      this.start_at = start_at;
      return this;
    }

    public Builder end_at(Integer end_at) {
      this.end_at = end_at;
      return this;
    }

    public Builder spoken_text(String spoken_text) {
      this.spoken_text = spoken_text;
      return this;
    }

    public Builder scorer_filename(String scorer_filename) {
      this.scorer_filename = scorer_filename;
      return this;
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder rich_text(String rich_text) {
      this.rich_text = rich_text;
      return this;
    }

    @Override
    public PBVideoClip build() {
      // Unknown fields gathered through addUnknownField or addUnknownFields are attached to the
      // new message here.
      return new PBVideoClip(source_video_id, start_at, end_at, spoken_text, scorer_filename, resource_id, text, rich_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PBVideoClip extends ProtoAdapter<PBVideoClip> {
    public ProtoAdapter_PBVideoClip() {
      // LENGTH_DELIMITED means that, inside an enclosing message, this one is written as
      // length-prefixed bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PBVideoClip.class);
    }

    @Override
    public int encodedSize(PBVideoClip value) {
      // The total must equal what encode writes, since it serves as the length prefix when this
      // message is nested; each field contributes its tagged size and the unknown bytes count at
      // their raw length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.source_video_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.start_at)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.end_at)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.spoken_text)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.scorer_filename)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.resource_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.text)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.rich_text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBVideoClip value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.source_video_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.start_at);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.end_at);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.spoken_text);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.scorer_filename);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.resource_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.text);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.rich_text);
      // Unknown fields go after the known ones as raw bytes that already hold their own tags and
      // wire types.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBVideoClip decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed back to endMessage so the reader can close exactly
      // this message; nextTag returns -1 when its end is reached.
      long token = reader.beginMessage();
      // A tag seen twice is decoded twice and the setter keeps the later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.source_video_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.start_at(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.end_at(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.spoken_text(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.scorer_filename(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.rich_text(ProtoAdapter.STRING.decode(reader)); break;
          // Tags outside 1 to 8 are read with the raw adapter for their wire type and stored on
          // the builder, so re-encoding preserves them.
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
    public PBVideoClip redact(PBVideoClip value) {
      // All eight named fields are copied unchanged; only the unknown fields are dropped, since no
      // field here is marked as redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
