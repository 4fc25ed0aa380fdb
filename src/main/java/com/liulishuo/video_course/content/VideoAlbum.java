/*
 * Defines an immutable protocol-buffer message for a video album on the Wire runtime, with
 * fourteen tagged fields: strings, an enum state, signed and unsigned 64-bit numbers and a nested
 * VideoAlbumI18n message. Instances come either from the constructors or from Builder, whose build
 * passes the collected fields and any unknown-field bytes to the full constructor. The static
 * ADAPTER turns instances to and from wire bytes: decode fills a Builder tag by tag, and encode
 * writes each field under its tag, then the preserved unknown bytes. newBuilder copies an instance
 * back into a Builder, so a decode, edit, build and encode round trip keeps fields this class does
 * not know.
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

public final class VideoAlbum extends Message<VideoAlbum, VideoAlbum.Builder> {
  /**
   * Single codec instance. Every constructor passes it to Message, so encoding an album goes
   * through this object.
   */
  public static final ProtoAdapter<VideoAlbum> ADAPTER = new ProtoAdapter_VideoAlbum();

  private static final long serialVersionUID = 0L;

  /**
   * Default values are declared for each field, but neither constructor nor build substitutes
   * them. A field that is never set stays null and is left out when encoding.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_CHANNEL_ID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_LOCALIZED_TITLE = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_LOCALIZED_DESCRIPTION = "";

  public static final String DEFAULT_COVER_URL = "";

  public static final State DEFAULT_STATE = State.UNKNOWN_STATE;

  public static final Long DEFAULT_PUBLISHED_AT_SEC = 0L;

  public static final Long DEFAULT_UPDATED_AT_SEC = 0L;

  public static final Long DEFAULT_CREATED_AT_SEC = 0L;

  public static final Long DEFAULT_VIDEO_COUNT = 0L;

  public static final String DEFAULT_CREATOR = "";

  /**
   * id of the album
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * id of channel
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  /**
   * title
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Tag 4 holds one plain string, separate from the per-key maps carried inside the nested i18n
   * message.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String localized_title;

  /**
   * description
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  /**
   * Tag 6 holds one plain string, independent of the description map inside i18n.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String localized_description;

  /**
   * cover image url
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_url;

  /**
   * state
   */
  @WireField(
      tag = 8,
      adapter = "com.liulishuo.video_course.content.State#ADAPTER"
  )
  public final State state;

  /**
   * published second timestamp
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long published_at_sec;

  /**
   * updated second timestamp
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long updated_at_sec;

  /**
   * created second timestamp
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long created_at_sec;

  /**
   * detailed i18n information
   */
  @WireField(
      tag = 12,
      adapter = "com.liulishuo.video_course.content.VideoAlbumI18n#ADAPTER"
  )
  public final VideoAlbumI18n i18n;

  /**
   * count of videos
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long video_count;

  /**
   * who created this album
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String creator;

  public VideoAlbum(String id, String channel_id, String title, String localized_title,
      String description, String localized_description, String cover_url, State state,
      Long published_at_sec, Long updated_at_sec, Long created_at_sec, VideoAlbumI18n i18n,
      Long video_count, String creator) {
    // Convenience form for new messages that carry no unknown data; it delegates with
    // ByteString.EMPTY.
    this(id, channel_id, title, localized_title, description, localized_description, cover_url, state, published_at_sec, updated_at_sec, created_at_sec, i18n, video_count, creator, ByteString.EMPTY);
  }

  public VideoAlbum(String id, String channel_id, String title, String localized_title,
      String description, String localized_description, String cover_url, State state,
      Long published_at_sec, Long updated_at_sec, Long created_at_sec, VideoAlbumI18n i18n,
      Long video_count, String creator, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes. Fields are stored as given,
    // with no null checks, so any of them may be null.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.channel_id = channel_id;
    this.title = title;
    this.localized_title = localized_title;
    this.description = description;
    this.localized_description = localized_description;
    this.cover_url = cover_url;
    this.state = state;
    this.published_at_sec = published_at_sec;
    this.updated_at_sec = updated_at_sec;
    this.created_at_sec = created_at_sec;
    this.i18n = i18n;
    this.video_count = video_count;
    this.creator = creator;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so building the result unchanged yields a message
    // equal to this one.
    Builder builder = new Builder();
    builder.id = id;
    builder.channel_id = channel_id;
    builder.title = title;
    builder.localized_title = localized_title;
    builder.description = description;
    builder.localized_description = localized_description;
    builder.cover_url = cover_url;
    builder.state = state;
    builder.published_at_sec = published_at_sec;
    builder.updated_at_sec = updated_at_sec;
    builder.created_at_sec = created_at_sec;
    builder.i18n = i18n;
    builder.video_count = video_count;
    builder.creator = creator;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoAlbum)) return false;
    VideoAlbum o = (VideoAlbum) other;
    // Unknown bytes take part in equality, so two albums with the same known fields but different
    // preserved unknown data are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(channel_id, o.channel_id)
        && Internal.equals(title, o.title)
        && Internal.equals(localized_title, o.localized_title)
        && Internal.equals(description, o.description)
        && Internal.equals(localized_description, o.localized_description)
        && Internal.equals(cover_url, o.cover_url)
        && Internal.equals(state, o.state)
        && Internal.equals(published_at_sec, o.published_at_sec)
        && Internal.equals(updated_at_sec, o.updated_at_sec)
        && Internal.equals(created_at_sec, o.created_at_sec)
        && Internal.equals(i18n, o.i18n)
        && Internal.equals(video_count, o.video_count)
        && Internal.equals(creator, o.creator);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass's hashCode field, and 0 doubles as "not yet computed",
    // so an album whose hash works out to 0 is recomputed on each call. The fold multiplies by 37
    // per field, adds 0 for a null field, and follows the same field order that equals uses.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (localized_title != null ? localized_title.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (localized_description != null ? localized_description.hashCode() : 0);
      result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (published_at_sec != null ? published_at_sec.hashCode() : 0);
      result = result * 37 + (updated_at_sec != null ? updated_at_sec.hashCode() : 0);
      result = result * 37 + (created_at_sec != null ? created_at_sec.hashCode() : 0);
      result = result * 37 + (i18n != null ? i18n.hashCode() : 0);
      result = result * 37 + (video_count != null ? video_count.hashCode() : 0);
      result = result * 37 + (creator != null ? creator.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (title != null) builder.append(", title=").append(title);
    if (localized_title != null) builder.append(", localized_title=").append(localized_title);
    if (description != null) builder.append(", description=").append(description);
    if (localized_description != null) builder.append(", localized_description=").append(localized_description);
    if (cover_url != null) builder.append(", cover_url=").append(cover_url);
    if (state != null) builder.append(", state=").append(state);
    if (published_at_sec != null) builder.append(", published_at_sec=").append(published_at_sec);
    if (updated_at_sec != null) builder.append(", updated_at_sec=").append(updated_at_sec);
    if (created_at_sec != null) builder.append(", created_at_sec=").append(created_at_sec);
    if (i18n != null) builder.append(", i18n=").append(i18n);
    if (video_count != null) builder.append(", video_count=").append(video_count);
    if (creator != null) builder.append(", creator=").append(creator);
    // Each non-null field was appended with a leading ", ", and replace swaps those first two
    // characters for the prefix. For example, with only id="a" and title="t" set, ", id=a,
    // title=t" becomes "VideoAlbum{id=a, title=t}". With no fields set the buffer is empty,
    // replace clamps its range, and the result is "VideoAlbum{}".
    return builder.replace(0, 2, "VideoAlbum{").append('}').toString();
  }

  /**
   * Mutable collector with public fields. The setters store values without any checks and return
   * this for chaining.
   */
  public static final class Builder extends Message.Builder<VideoAlbum, Builder> {
    public String id;

    public String channel_id;

    public String title;

    public String localized_title;

    public String description;

    public String localized_description;

    public String cover_url;

    public State state;

    public Long published_at_sec;

    public Long updated_at_sec;

    public Long created_at_sec;

    public VideoAlbumI18n i18n;

    public Long video_count;

    public String creator;

    /**
     * Starts with every field null and no unknown bytes.
     */
    public Builder() {
    }

    /**
     * id of the album
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * id of channel
     */
    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    /**
     * title
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder localized_title(String localized_title) {
      this.localized_title = localized_title;
      return this;
    }

    /**
     * description
     */
    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder localized_description(String localized_description) {
      this.localized_description = localized_description;
      return this;
    }

    /**
     * cover image url
     */
    public Builder cover_url(String cover_url) {
      this.cover_url = cover_url;
      return this;
    }

    /**
     * state
     */
    public Builder state(State state) {
      this.state = state;
      return this;
    }

    /**
     * published second timestamp
     */
    public Builder published_at_sec(Long published_at_sec) {
      this.published_at_sec = published_at_sec;
      return this;
    }

    /**
     * updated second timestamp
     */
    public Builder updated_at_sec(Long updated_at_sec) {
      this.updated_at_sec = updated_at_sec;
      return this;
    }

    /**
     * created second timestamp
     */
    public Builder created_at_sec(Long created_at_sec) {
      this.created_at_sec = created_at_sec;
      return this;
    }

    /**
     * detailed i18n information
     */
    public Builder i18n(VideoAlbumI18n i18n) {
      this.i18n = i18n;
      return this;
    }

    /**
     * count of videos
     */
    public Builder video_count(Long video_count) {
      this.video_count = video_count;
      return this;
    }

    /**
     * who created this album
     */
    public Builder creator(String creator) {
      this.creator = creator;
      return this;
    }

    @Override
    public VideoAlbum build() {
      // Unknown-field bytes gathered through addUnknownField(s) are turned into one ByteString
      // here and handed to the full constructor.
      return new VideoAlbum(id, channel_id, title, localized_title, description, localized_description, cover_url, state, published_at_sec, updated_at_sec, created_at_sec, i18n, video_count, creator, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoAlbum extends ProtoAdapter<VideoAlbum> {
    public ProtoAdapter_VideoAlbum() {
      // LENGTH_DELIMITED, because an embedded album is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, VideoAlbum.class);
    }

    @Override
    public int encodedSize(VideoAlbum value) {
      // Sums the tagged size of each field, with a null field adding nothing, plus the raw unknown
      // bytes. It must match exactly what encode writes, because this size becomes the length
      // prefix when an album is nested in another message.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.title)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.localized_title)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.description)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.localized_description)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.cover_url)
          + State.ADAPTER.encodedSizeWithTag(8, value.state)
          + ProtoAdapter.INT64.encodedSizeWithTag(9, value.published_at_sec)
          + ProtoAdapter.INT64.encodedSizeWithTag(10, value.updated_at_sec)
          + ProtoAdapter.INT64.encodedSizeWithTag(11, value.created_at_sec)
          + VideoAlbumI18n.ADAPTER.encodedSizeWithTag(12, value.i18n)
          + ProtoAdapter.UINT64.encodedSizeWithTag(13, value.video_count)
          + ProtoAdapter.STRING.encodedSizeWithTag(14, value.creator)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoAlbum value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.localized_title);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.description);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.localized_description);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.cover_url);
      State.ADAPTER.encodeWithTag(writer, 8, value.state);
      ProtoAdapter.INT64.encodeWithTag(writer, 9, value.published_at_sec);
      ProtoAdapter.INT64.encodeWithTag(writer, 10, value.updated_at_sec);
      ProtoAdapter.INT64.encodeWithTag(writer, 11, value.created_at_sec);
      VideoAlbumI18n.ADAPTER.encodeWithTag(writer, 12, value.i18n);
      ProtoAdapter.UINT64.encodeWithTag(writer, 13, value.video_count);
      ProtoAdapter.STRING.encodeWithTag(writer, 14, value.creator);
      // Unknown fields go last, after the known tags in ascending order, so their position in the
      // original input is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoAlbum decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive once the loop has consumed every
      // tag; it bounds this message's bytes inside a larger stream.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice goes through its setter
      // again, so the later value replaces the earlier one, including the nested i18n at tag 12,
      // which is replaced rather than merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.localized_title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.localized_description(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.cover_url(ProtoAdapter.STRING.decode(reader)); break;
          case 8: {
            try {
              builder.state(State.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A state number that State does not define is kept as a varint unknown field under
              // tag 8 rather than dropped. The state field keeps its earlier value (null if none),
              // and re-encoding writes the number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: builder.published_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.updated_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.created_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.i18n(VideoAlbumI18n.ADAPTER.decode(reader)); break;
          // UINT64 values land in a signed Long, so counts above Long.MAX_VALUE read back as
          // negative numbers.
          case 13: builder.video_count(ProtoAdapter.UINT64.decode(reader)); break;
          case 14: builder.creator(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags this class does not know are read with their raw wire encoding and kept as
            // unknown fields, so that data survives a decode and re-encode.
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
    public VideoAlbum redact(VideoAlbum value) {
      Builder builder = value.newBuilder();
      // Only the nested message goes through redaction; no field here is marked as redacted, so
      // the album's own values stay as they are.
      if (builder.i18n != null) builder.i18n = VideoAlbumI18n.ADAPTER.redact(builder.i18n);
      // Every unknown field is removed from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
