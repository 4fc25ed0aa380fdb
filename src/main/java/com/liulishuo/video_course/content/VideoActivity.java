/*
 * Holds one video activity as an immutable protobuf message: an id, a nested VideoDialogue
 * message, an index and a publish time in seconds. It converts these to and from wire bytes
 * through the Wire library. ADAPTER.decode reads tags 1 to 4 into a Builder and keeps any other
 * tag as unknown bytes, then calls build. encodedSize and encode visit the same fields in tag
 * order and then append those unknown bytes. The nested dialogue is always handled through
 * VideoDialogue.ADAPTER for sizing, writing, reading and redacting.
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

public final class VideoActivity extends Message<VideoActivity, VideoActivity.Builder> {
  /**
   * One adapter shared by every instance and handed to Message through the full constructor.
   */
  public static final ProtoAdapter<VideoActivity> ADAPTER = new ProtoAdapter_VideoActivity();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are not filled in by the constructor or by decode, so an absent field
   * stays null.
   */
  public static final String DEFAULT_ID = "";

  public static final Integer DEFAULT_INDEX = 0;

  public static final Long DEFAULT_PUBLISHED_AT_SEC = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String id;

  @WireField(
      adapter = "com.liulishuo.video_course.content.VideoDialogue#ADAPTER",
      tag = 2
  )
  public final VideoDialogue video_dialogue;

  /**
   * Written as a signed varint: a negative index such as -1 takes ten bytes on the wire, while 0
   * to 127 take one byte.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer index;

  /**
   * Signed 64-bit varint, so a negative value also takes ten bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
  )
  public final Long published_at_sec;

  /**
   * Builds a message with no unknown bytes.
   */
  public VideoActivity(String id, VideoDialogue video_dialogue, Integer index, Long published_at_sec) {
    this(id, video_dialogue, index, published_at_sec, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, nulls included, together with the unknown bytes that decode
   * collected.
   */
  public VideoActivity(String id, VideoDialogue video_dialogue, Integer index, Long published_at_sec, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.video_dialogue = video_dialogue;
    this.index = index;
    this.published_at_sec = published_at_sec;
  }

  /**
   * Copies each field reference and the unknown bytes into a new Builder. The video_dialogue
   * instance is shared rather than rebuilt.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.video_dialogue = video_dialogue;
    builder.index = index;
    builder.published_at_sec = published_at_sec;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes must match as well as all four fields, so the redacted copy of an activity that
   * carried unknown fields is not equal to the original.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoActivity)) return false;
    VideoActivity o = (VideoActivity) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(video_dialogue, o.video_dialogue)
        && Internal.equals(index, o.index)
        && Internal.equals(published_at_sec, o.published_at_sec);
  }

  /**
   * Cached in the inherited hashCode field, where 0 means "not yet computed". Each field
   * multiplies the running value by 37 and adds its hash, or 0 for null.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (video_dialogue != null ? video_dialogue.hashCode() : 0);
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (published_at_sec != null ? published_at_sec.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field adds ", name=value", and the first ", " is replaced by "VideoActivity{".
   * For example, id "v1" and index 2 give "VideoActivity{id=v1, index=2}", and with no fields set
   * the result is "VideoActivity{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (video_dialogue != null) builder.append(", video_dialogue=").append(video_dialogue);
    if (index != null) builder.append(", index=").append(index);
    if (published_at_sec != null) builder.append(", published_at_sec=").append(published_at_sec);
    return builder.replace(0, 2, "VideoActivity{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields. newBuilder and redact set them directly, while decode
   * uses the chaining setters.
   */
  public static final class Builder extends Message.Builder<VideoActivity, Builder> {
    public String id;

    public VideoDialogue video_dialogue;

    public Integer index;

    public Long published_at_sec;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder video_dialogue(VideoDialogue video_dialogue) {
      this.video_dialogue = video_dialogue;
      return this;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    public Builder published_at_sec(Long published_at_sec) {
      this.published_at_sec = published_at_sec;
      return this;
    }

    /**
     * No field is checked, so any combination of nulls builds. Unknown fields collected during
     * decode are passed in here.
     */
    @Override
    public VideoActivity build() {
      return new VideoActivity(id, video_dialogue, index, published_at_sec, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED means that when this message is nested it is written as a length prefix
   * followed by its bytes.
   */
  private static final class ProtoAdapter_VideoActivity extends ProtoAdapter<VideoActivity> {
    ProtoAdapter_VideoActivity() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoActivity.class);
    }

    /**
     * Must match encode field for field, because this sum becomes the length prefix whenever the
     * message is nested.
     */
    @Override
    public int encodedSize(VideoActivity value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + VideoDialogue.ADAPTER.encodedSizeWithTag(2, value.video_dialogue)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.index)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.published_at_sec)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoActivity value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      VideoDialogue.ADAPTER.encodeWithTag(writer, 2, value.video_dialogue);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.index);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.published_at_sec);
      // Unknown bytes are written last, after the four known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoActivity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds and must be handed back to endMessage once the loop
      // ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          // The nested dialogue is read by its own adapter. A second tag-2 record replaces the
          // first instead of being combined with it.
          case 2: builder.video_dialogue(VideoDialogue.ADAPTER.decode(reader)); break;
          case 3: builder.index(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.published_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          // A tag outside 1 to 4 is read raw using its wire encoding and kept for re-encoding.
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

    /**
     * id, index and published_at_sec are kept as they are. Only a non-null video_dialogue goes
     * through VideoDialogue's redact, and unknown bytes are dropped.
     */
    @Override
    public VideoActivity redact(VideoActivity value) {
      Builder builder = value.newBuilder();
      if (builder.video_dialogue != null) builder.video_dialogue = VideoDialogue.ADAPTER.redact(builder.video_dialogue);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
