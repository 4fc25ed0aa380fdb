/*
 * Immutable protobuf message of six optional string fields under tags 1 to 6, together with the
 * raw bytes of any unrecognized fields. ADAPTER.decode reads the tags in whatever order they
 * arrive into a Builder and then builds the message. ADAPTER.encode writes the six fields in tag
 * order and then the kept unknown bytes, and encodedSize must give the same total. Any field may
 * be null, which means absent: encoding skips it, and equals, hashCode and toString all handle it.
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

public final class VideoCourseResource extends Message<VideoCourseResource, VideoCourseResource.Builder> {
  public static final ProtoAdapter<VideoCourseResource> ADAPTER = new VideoCourseResourceAdapter();

  /**
   * The DEFAULT_ constants are empty strings, but no shown code applies them, so a field missing
   * from the input decodes to null, not to these values.
   */
  public static final String DEFAULT_ZIP_URL = "";

  public static final String DEFAULT_VIDEO_URL = "";

  public static final String DEFAULT_AUDIO_ASSET_ID = "";

  public static final String DEFAULT_VIDEO_ASSET_ID = "";

  public static final String DEFAULT_BG_AUDIO_ASSET_ID = "";

  public static final String DEFAULT_BG_AUDIO_URL = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String zip_url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String bg_audio_url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String video_url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String audio_asset_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String video_asset_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String bg_audio_asset_id;

  /**
   * Convenience constructor for callers with no unknown fields; it passes ByteString.EMPTY.
   */
  public VideoCourseResource(String zip_url, String bg_audio_url, String video_url,
      String audio_asset_id, String video_asset_id, String bg_audio_asset_id) {
    this(zip_url, bg_audio_url, video_url, audio_asset_id, video_asset_id, bg_audio_asset_id, ByteString.EMPTY);
  }

  public VideoCourseResource(String zip_url, String bg_audio_url, String video_url,
      String audio_asset_id, String video_asset_id, String bg_audio_asset_id,
      ByteString unknownFields) {
    // The strings are stored as given, with no null checks, so any of the six fields may be null.
    super(ADAPTER, unknownFields);
    this.zip_url = zip_url;
    this.bg_audio_url = bg_audio_url;
    this.video_url = video_url;
    this.audio_asset_id = audio_asset_id;
    this.video_asset_id = video_asset_id;
    this.bg_audio_asset_id = bg_audio_asset_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.zip_url = zip_url;
    builder.bg_audio_url = bg_audio_url;
    builder.video_url = video_url;
    builder.audio_asset_id = audio_asset_id;
    builder.video_asset_id = video_asset_id;
    builder.bg_audio_asset_id = bg_audio_asset_id;
    // The unknown bytes are copied into the builder as well, so a message rebuilt from it still
    // carries them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoCourseResource)) return false;
    VideoCourseResource o = (VideoCourseResource) other;
    // Internal.equals treats two nulls as equal, and differing unknown bytes alone make two
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(zip_url, o.zip_url)
        && Internal.equals(bg_audio_url, o.bg_audio_url)
        && Internal.equals(video_url, o.video_url)
        && Internal.equals(audio_asset_id, o.audio_asset_id)
        && Internal.equals(video_asset_id, o.video_asset_id)
        && Internal.equals(bg_audio_asset_id, o.bg_audio_asset_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0, so with all six null the result is the unknown-fields hash multiplied
      // by 37 six times, with int overflow wrapping.
      result = result * 37 + (zip_url != null ? zip_url.hashCode() : 0);
      result = result * 37 + (bg_audio_url != null ? bg_audio_url.hashCode() : 0);
      result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
      result = result * 37 + (audio_asset_id != null ? audio_asset_id.hashCode() : 0);
      result = result * 37 + (video_asset_id != null ? video_asset_id.hashCode() : 0);
      result = result * 37 + (bg_audio_asset_id != null ? bg_audio_asset_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (zip_url != null) builder.append(", zip_url=").append(zip_url);
    if (bg_audio_url != null) builder.append(", bg_audio_url=").append(bg_audio_url);
    if (video_url != null) builder.append(", video_url=").append(video_url);
    if (audio_asset_id != null) builder.append(", audio_asset_id=").append(audio_asset_id);
    if (video_asset_id != null) builder.append(", video_asset_id=").append(video_asset_id);
    if (bg_audio_asset_id != null) builder.append(", bg_audio_asset_id=").append(bg_audio_asset_id);
    // Only non-null fields are printed; zip_url "a" alone gives VideoCourseResource{zip_url=a},
    // and no fields give VideoCourseResource{}.
    return builder.replace(0, 2, "VideoCourseResource{").append('}').toString();
  }

  /**
   * A mutable staging area whose public fields start as null; each setter returns the builder so
   * calls can chain, and decode fills it one field at a time.
   */
  public static final class Builder extends Message.Builder<VideoCourseResource, Builder> {
    public String zip_url;

    public String bg_audio_url;

    public String video_url;

    public String audio_asset_id;

    public String video_asset_id;

    public String bg_audio_asset_id;

    public Builder() {
    }

    public Builder zip_url(String zip_url) {
      this.zip_url = zip_url;
      return this;
    }

    public Builder bg_audio_url(String bg_audio_url) {
      this.bg_audio_url = bg_audio_url;
      return this;
    }

    public Builder video_url(String video_url) {
      this.video_url = video_url;
      return this;
    }

    public Builder audio_asset_id(String audio_asset_id) {
      this.audio_asset_id = audio_asset_id;
      return this;
    }

    public Builder video_asset_id(String video_asset_id) {
      this.video_asset_id = video_asset_id;
      return this;
    }

    public Builder bg_audio_asset_id(String bg_audio_asset_id) {
      this.bg_audio_asset_id = bg_audio_asset_id;
      return this;
    }

    @Override
    public VideoCourseResource build() {
      // super.buildUnknownFields supplies the unknown bytes gathered on this builder through
      // addUnknownField or addUnknownFields.
      return new VideoCourseResource(zip_url, bg_audio_url, video_url, audio_asset_id, video_asset_id, bg_audio_asset_id, super.buildUnknownFields());
    }
  }

  private static final class VideoCourseResourceAdapter extends ProtoAdapter<VideoCourseResource> {
    public VideoCourseResourceAdapter() {
      // LENGTH_DELIMITED is how this message is framed when it is embedded as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, VideoCourseResource.class);
    }

    @Override
    public int encodedSize(VideoCourseResource value) {
      // Each set field costs one key byte, a length varint and its UTF-8 bytes, and null fields
      // add nothing; zip_url "abc" alone gives 1+1+3 = 5 bytes. The key fits in one byte because
      // every tag is below 16.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.zip_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.bg_audio_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.video_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.audio_asset_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.video_asset_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.bg_audio_asset_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoCourseResource value) throws IOException {
      // When a field is added, it must be added both here and in encodedSize, because the two must
      // agree on the bytes written.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.zip_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bg_audio_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.audio_asset_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.video_asset_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg_audio_asset_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoCourseResource decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up, which ends the loop before
      // endMessage closes the scope.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice on the wire, the setter runs again, so the value read last
          // wins.
          case 1: builder.zip_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.bg_audio_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.audio_asset_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.video_asset_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.bg_audio_asset_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is decoded with the raw adapter for its wire type and stored
            // under that tag, so encode can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Tags that never appeared leave their builder fields null.
      return builder.build();
    }

    @Override
    public VideoCourseResource redact(VideoCourseResource value) {
      // None of the six fields is marked redacted, so the copy keeps them all and drops only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
