/*
 * Holds a protobuf message describing a video source: a video id string, a snippet URL string, and
 * a start and an end offset in milliseconds. It converts the message to and from the wire format
 * through Wire. Instances are not changed in place: newBuilder moves the four fields and unknown
 * bytes into a Builder, and build returns a new message. The nested adapter behind ADAPTER writes
 * tags 1 to 4 in order, then the saved unknown bytes. Its decode fills a Builder and keeps tags it
 * does not model, so they are written out again on re-encode.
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

public final class YoutubeVideoSource extends Message<YoutubeVideoSource, YoutubeVideoSource.Builder> {
  public static final ProtoAdapter<YoutubeVideoSource> ADAPTER = new ProtoAdapter_YoutubeVideoSource();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are never passed in by the constructors or build, so an unset field
   * stays null rather than becoming "" or 0.
   */
  public static final String DEFAULT_YOUTUBE_VIDEO_ID = "";

  public static final String DEFAULT_VIDEO_SNIPPET_URL = "";

  public static final Long DEFAULT_SNIPPET_START_AT_MS = 0L;

  public static final Long DEFAULT_SNIPPET_END_AT_MS = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String youtube_video_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_snippet_url;

  /**
   * Both offsets are plain signed INT64. Neither the constructor nor build checks that start comes
   * before end, or that either value is non-negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long snippet_start_at_ms;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long snippet_end_at_ms;

  public YoutubeVideoSource(String youtube_video_id, String video_snippet_url,
      Long snippet_start_at_ms, Long snippet_end_at_ms) {
    this(youtube_video_id, video_snippet_url, snippet_start_at_ms, snippet_end_at_ms, ByteString.EMPTY);
  }

  /**
   * Assigns the arguments directly, with no validation; a null field is treated as absent by
   * toString and hashCode.
   */
  public YoutubeVideoSource(String youtube_video_id, String video_snippet_url,
      Long snippet_start_at_ms, Long snippet_end_at_ms, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.youtube_video_id = youtube_video_id;
    this.video_snippet_url = video_snippet_url;
    this.snippet_start_at_ms = snippet_start_at_ms;
    this.snippet_end_at_ms = snippet_end_at_ms;
  }

  @Override
  public Builder newBuilder() {
    // Carries the unknown bytes along with the four fields, so tags this class does not know
    // survive a rebuild.
    Builder builder = new Builder();
    builder.youtube_video_id = youtube_video_id;
    builder.video_snippet_url = video_snippet_url;
    builder.snippet_start_at_ms = snippet_start_at_ms;
    builder.snippet_end_at_ms = snippet_end_at_ms;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof YoutubeVideoSource)) return false;
    YoutubeVideoSource o = (YoutubeVideoSource) other;
    // Equality also requires identical unknown bytes, not just the same four fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(youtube_video_id, o.youtube_video_id)
        && Internal.equals(video_snippet_url, o.video_snippet_url)
        && Internal.equals(snippet_start_at_ms, o.snippet_start_at_ms)
        && Internal.equals(snippet_end_at_ms, o.snippet_end_at_ms);
  }

  @Override
  public int hashCode() {
    // A cached value of zero is taken as not computed, so a real zero hash is recomputed on each
    // call. Null fields add 0 after the multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (youtube_video_id != null ? youtube_video_id.hashCode() : 0);
      result = result * 37 + (video_snippet_url != null ? video_snippet_url.hashCode() : 0);
      result = result * 37 + (snippet_start_at_ms != null ? snippet_start_at_ms.hashCode() : 0);
      result = result * 37 + (snippet_end_at_ms != null ? snippet_end_at_ms.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear. For example, id "abc" with start 1500 yields
    // "YoutubeVideoSource{youtube_video_id=abc, snippet_start_at_ms=1500}" after the leading ", "
    // is replaced.
    if (youtube_video_id != null) builder.append(", youtube_video_id=").append(youtube_video_id);
    if (video_snippet_url != null) builder.append(", video_snippet_url=").append(video_snippet_url);
    if (snippet_start_at_ms != null) builder.append(", snippet_start_at_ms=").append(snippet_start_at_ms);
    if (snippet_end_at_ms != null) builder.append(", snippet_end_at_ms=").append(snippet_end_at_ms);
    return builder.replace(0, 2, "YoutubeVideoSource{").append('}').toString();
  }

  /**
   * Public fields start null. Each setter assigns without checks and returns this for chaining.
   */
  public static final class Builder extends Message.Builder<YoutubeVideoSource, Builder> {
    public String youtube_video_id;

    public String video_snippet_url;

    public Long snippet_start_at_ms;

    public Long snippet_end_at_ms;

    public Builder() {
    }

    public Builder youtube_video_id(String youtube_video_id) {
      this.youtube_video_id = youtube_video_id;
      return this;
    }

    public Builder video_snippet_url(String video_snippet_url) {
      this.video_snippet_url = video_snippet_url;
      return this;
    }

    public Builder snippet_start_at_ms(Long snippet_start_at_ms) {
      this.snippet_start_at_ms = snippet_start_at_ms;
      return this;
    }

    public Builder snippet_end_at_ms(Long snippet_end_at_ms) {
      this.snippet_end_at_ms = snippet_end_at_ms;
      return this;
    }

    @Override
    public YoutubeVideoSource build() {
      // Passes the builder's fields unchanged, plus the unknown bytes collected during decode or
      // newBuilder.
      return new YoutubeVideoSource(youtube_video_id, video_snippet_url, snippet_start_at_ms, snippet_end_at_ms, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_YoutubeVideoSource extends ProtoAdapter<YoutubeVideoSource> {
    public ProtoAdapter_YoutubeVideoSource() {
      super(FieldEncoding.LENGTH_DELIMITED, YoutubeVideoSource.class);
    }

    @Override
    public int encodedSize(YoutubeVideoSource value) {
      // Must match encode exactly. For example, snippet_start_at_ms 1500 costs 3 bytes: one tag
      // byte, (3<<3)|0 = 24, and two varint bytes, since 127 < 1500 < 16384.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.youtube_video_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.video_snippet_url)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.snippet_start_at_ms)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.snippet_end_at_ms)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, YoutubeVideoSource value) throws IOException {
      // Tags go out in ascending order, and unknown bytes are appended last, after the known
      // fields.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.youtube_video_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.video_snippet_url);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.snippet_start_at_ms);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.snippet_end_at_ms);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public YoutubeVideoSource decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of the message. A tag seen twice
      // overwrites the earlier value, so the last one read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.youtube_video_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.video_snippet_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.snippet_start_at_ms(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.snippet_end_at_ms(ProtoAdapter.INT64.decode(reader)); break;
          // Tags other than 1 to 4 are read by the raw adapter for their wire encoding and stored
          // as unknown fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be called with the token from beginMessage to finish reading this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public YoutubeVideoSource redact(YoutubeVideoSource value) {
      // No field is marked redacted, so the result keeps all four fields and only loses the
      // unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
