/*
 * Immutable protobuf message for one sentence with eleven optional fields: several text variants,
 * a scorer filename and URL, a role, start and end times in milliseconds as int64, a nested
 * VideoSentenceI18n and a description. Instances come from the constructor, from the Builder's
 * chained setters, or from the adapter's decode, which fills a Builder tag by tag and then calls
 * build(). encode and encodedSize list the same eleven fields in tag order and then append unknown
 * fields, so a field added to one must be added to the other. VideoDialogue nests these messages
 * under its tag 2 through ADAPTER.
 */
package com.liulishuo.video_course.content;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VideoSentence extends Message<VideoSentence, VideoSentence.Builder> {
  public static final ProtoAdapter<VideoSentence> ADAPTER = new ProtoAdapter_VideoSentence();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by build() or the constructor, so a field absent from the input
   * stays null.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_LOCALIZED_TEXT = "";

  public static final String DEFAULT_SPOKEN_TEXT = "";

  public static final String DEFAULT_SCORER_FILENAME = "";

  public static final String DEFAULT_SCORER_URL = "";

  public static final String DEFAULT_ROLE = "";

  public static final Long DEFAULT_START_AT_MS = 0L;

  public static final Long DEFAULT_END_AT_MS = DEFAULT_START_AT_MS;

  public static final String DEFAULT_DESCRIPTION = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String localized_text;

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
  public final String scorer_url;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String role;

  /**
   * Encoded as a plain int64 varint, so a negative value always takes ten bytes on the wire.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start_at_ms;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long end_at_ms;

  /**
   * Encoded as a length-delimited nested record under tag 10, and omitted entirely when null.
   */
  @WireField(
      tag = 10,
      adapter = "com.liulishuo.video_course.content.VideoSentenceI18n#ADAPTER"
  )
  public final VideoSentenceI18n i18n;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  public VideoSentence(String id, String text, String localized_text, String spoken_text,
      String scorer_filename, String scorer_url, String role, Long start_at_ms, Long end_at_ms,
      VideoSentenceI18n i18n, String description) {
    this(id, text, localized_text, spoken_text, scorer_filename, scorer_url, role, start_at_ms, end_at_ms, i18n, description, ByteString.EMPTY);
  }

  public VideoSentence(String id, String text, String localized_text, String spoken_text,
      String scorer_filename, String scorer_url, String role, Long start_at_ms, Long end_at_ms,
      VideoSentenceI18n i18n, String description, ByteString unknownFields) {
    // Values are stored exactly as given: any of them may be null, and the start and end times are
    // not compared with each other.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.text = text;
    this.localized_text = localized_text;
    this.spoken_text = spoken_text;
    this.scorer_filename = scorer_filename;
    this.scorer_url = scorer_url;
    this.role = role;
    this.start_at_ms = start_at_ms;
    this.end_at_ms = end_at_ms;
    this.i18n = i18n;
    this.description = description;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field reference, including the same i18n instance, plus the unknown fields, so
    // build() on an unchanged builder yields an equal message.
    Builder builder = new Builder();
    builder.id = id;
    builder.text = text;
    builder.localized_text = localized_text;
    builder.spoken_text = spoken_text;
    builder.scorer_filename = scorer_filename;
    builder.scorer_url = scorer_url;
    builder.role = role;
    builder.start_at_ms = start_at_ms;
    builder.end_at_ms = end_at_ms;
    builder.i18n = i18n;
    builder.description = description;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoSentence)) return false;
    VideoSentence o = (VideoSentence) other;
    // Long fields compare by value through equals, so boxed times from different sources still
    // match; unknown fields must match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(text, o.text)
        && Internal.equals(localized_text, o.localized_text)
        && Internal.equals(spoken_text, o.spoken_text)
        && Internal.equals(scorer_filename, o.scorer_filename)
        && Internal.equals(scorer_url, o.scorer_url)
        && Internal.equals(role, o.role)
        && Internal.equals(start_at_ms, o.start_at_ms)
        && Internal.equals(end_at_ms, o.end_at_ms)
        && Internal.equals(i18n, o.i18n)
        && Internal.equals(description, o.description);
  }

  @Override
  public int hashCode() {
    // Fields fold in tag order with multiplier 37, so swapping the values of text and
    // localized_text changes the hash; 0 marks the cache as empty.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (localized_text != null ? localized_text.hashCode() : 0);
      result = result * 37 + (spoken_text != null ? spoken_text.hashCode() : 0);
      result = result * 37 + (scorer_filename != null ? scorer_filename.hashCode() : 0);
      result = result * 37 + (scorer_url != null ? scorer_url.hashCode() : 0);
      result = result * 37 + (role != null ? role.hashCode() : 0);
      result = result * 37 + (start_at_ms != null ? start_at_ms.hashCode() : 0);
      result = result * 37 + (end_at_ms != null ? end_at_ms.hashCode() : 0);
      result = result * 37 + (i18n != null ? i18n.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (text != null) builder.append(", text=").append(text);
    if (localized_text != null) builder.append(", localized_text=").append(localized_text);
    if (spoken_text != null) builder.append(", spoken_text=").append(spoken_text);
    if (scorer_filename != null) builder.append(", scorer_filename=").append(scorer_filename);
    if (scorer_url != null) builder.append(", scorer_url=").append(scorer_url);
    if (role != null) builder.append(", role=").append(role);
    if (start_at_ms != null) builder.append(", start_at_ms=").append(start_at_ms);
    if (end_at_ms != null) builder.append(", end_at_ms=").append(end_at_ms);
    if (i18n != null) builder.append(", i18n=").append(i18n);
    if (description != null) builder.append(", description=").append(description);
    // Only non-null fields appear, each preceded by ", " that the replace turns into the prefix;
    // with only role "A" set the result is VideoSentence{role=A}.
    return builder.replace(0, 2, "VideoSentence{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoSentence, Builder> {
    public String id;

    public String text;

    public String localized_text;

    public String spoken_text;

    public String scorer_filename;

    public String scorer_url;

    public String role;

    public Long start_at_ms;

    public Long end_at_ms;

    public VideoSentenceI18n i18n;

    public String description;

    /**
     * Every field starts null, and no field has to be set before build().
     */
    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder localized_text(String localized_text) {
      this.localized_text = localized_text;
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

    public Builder scorer_url(String scorer_url) {
      this.scorer_url = scorer_url;
      return this;
    }

    public Builder role(String role) {
      this.role = role;
      return this;
    }

    public Builder start_at_ms(Long start_at_ms) {
      this.start_at_ms = start_at_ms;
      return this;
    }

    public Builder end_at_ms(Long end_at_ms) {
      this.end_at_ms = end_at_ms;
      return this;
    }

    public Builder i18n(VideoSentenceI18n i18n) {
      this.i18n = i18n;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    @Override
    public VideoSentence build() {
      // Passes the fields straight through, so unset fields stay null rather than taking the
      // DEFAULT_ values.
      return new VideoSentence(id, text, localized_text, spoken_text, scorer_filename, scorer_url, role, start_at_ms, end_at_ms, i18n, description, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoSentence extends ProtoAdapter<VideoSentence> {
    ProtoAdapter_VideoSentence() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoSentence.class);
    }

    @Override
    public int encodedSize(VideoSentence value) {
      // Null fields add 0 bytes. For id "ab" and start_at_ms 1500, the id costs one key byte, one
      // length byte and two data bytes, 4 in all. The start time costs key byte 64 plus a two-byte
      // varint for 1500, 3 in all. The sum must equal what encode writes, because it becomes the
      // length prefix when nested.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.localized_text)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.spoken_text)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.scorer_filename)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.scorer_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.role)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.start_at_ms)
          + ProtoAdapter.INT64.encodedSizeWithTag(9, value.end_at_ms)
          + VideoSentenceI18n.ADAPTER.encodedSizeWithTag(10, value.i18n)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.description)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoSentence value) throws IOException {
      // Fields go out in ascending tag order with nulls skipped, then the unknown-field bytes
      // follow verbatim.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.localized_text);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.spoken_text);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.scorer_filename);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.scorer_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.role);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.start_at_ms);
      ProtoAdapter.INT64.encodeWithTag(writer, 9, value.end_at_ms);
      VideoSentenceI18n.ADAPTER.encodeWithTag(writer, 10, value.i18n);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.description);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoSentence decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.localized_text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.spoken_text(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.scorer_filename(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.scorer_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.role(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.start_at_ms(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.end_at_ms(ProtoAdapter.INT64.decode(reader)); break;
          // A second tag-10 record replaces the earlier i18n instead of merging with it, just as a
          // repeated scalar tag overwrites the previous value.
          case 10: builder.i18n(VideoSentenceI18n.ADAPTER.decode(reader)); break;
          case 11: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw by their wire type and kept on the builder, so
            // re-encoding preserves them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by the matching beginMessage token, so an enclosing reader can
      // continue after this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoSentence redact(VideoSentence value) {
      Builder builder = value.newBuilder();
      // Only the nested i18n is redacted, through its own adapter; the string and time fields are
      // kept, and unknown fields are dropped next.
      if (builder.i18n != null) builder.i18n = VideoSentenceI18n.ADAPTER.redact(builder.i18n);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
