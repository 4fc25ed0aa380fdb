/*
 * Immutable protobuf message, built on the Wire runtime, that pairs a video identifier with a
 * repeated list of PBVideoClip messages and an optional nested PlayControl message. Instances come
 * from the constructors, from a Builder, or from VideoElementAdapter.decode, which fills a fresh
 * Builder tag by tag. newBuilder copies a message into a Builder, and build turns it back. The
 * adapter writes fields in tag order 1, 2, 3 and then appends any unknown fields kept from
 * decoding, so unrecognised data survives a decode and re-encode round trip. PlayControl follows
 * the same message, adapter and builder pattern for its five scalar fields.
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

public final class PBVideoElement extends Message<PBVideoElement, PBVideoElement.Builder> {
  /**
   * Single codec instance that every constructor hands to the Message base class; other messages
   * reach it through the adapter string in their WireField annotations.
   */
  public static final ProtoAdapter<PBVideoElement> ADAPTER = new VideoElementAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for video_id. Neither the constructors nor the Builder apply it, so an unset
   * field stays null rather than becoming this constant.
   */
  public static final String DEFAULT_VIDEO_ID = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String video_id;

  /**
   * Holds the list produced by Internal.immutableCopyOf in the constructor, so later changes to
   * the list passed in, such as the Builder's own list, do not reach the message.
   */
  @WireField(
      adapter = "com.liulishuo.core_course.PBVideoClip#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 2
  )
  public final List<PBVideoClip> clips;

  @WireField(
      adapter = "com.liulishuo.core_course.PBVideoElement$PlayControl#ADAPTER",
      tag = 3
  )
  public final PlayControl play_control;

  /**
   * Convenience constructor for a message without preserved unknown data; it passes
   * ByteString.EMPTY as the unknown fields.
   */
  public PBVideoElement(String video_id, List<PBVideoClip> clips, PlayControl play_control) {
    this(video_id, clips, play_control, ByteString.EMPTY);
  }

  public PBVideoElement(String video_id, List<PBVideoClip> clips, PlayControl play_control,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_id = video_id;
    this.clips = Internal.immutableCopyOf("clips", clips);
    this.play_control = play_control;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_id = video_id;
    // Internal.copyOf gives the builder its own mutable list, so adding clips to the builder
    // leaves this immutable message untouched.
    builder.clips = Internal.copyOf("clips", clips);
    builder.play_control = play_control;
    // Carries the unknown fields over so that a message rebuilt from this builder still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBVideoElement)) return false;
    PBVideoElement o = (PBVideoElement) other;
    // Unknown fields take part in equality, so two messages with identical declared fields but
    // different preserved unknown data are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_id, o.video_id)
        && clips.equals(o.clips)
        && Internal.equals(play_control, o.play_control);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, where 0 means not yet computed; a message
    // whose real hash is 0 therefore recomputes it on every call. The fold multiplies by 37 at
    // each step: with unknown-field hash h and a null video_id, the second step yields h*37 + 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_id != null ? video_id.hashCode() : 0);
      result = result * 37 + clips.hashCode();
      result = result * 37 + (play_control != null ? play_control.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video_id != null) builder.append(", video_id=").append(video_id);
    if (!clips.isEmpty()) builder.append(", clips=").append(clips);
    if (play_control != null) builder.append(", play_control=").append(play_control);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
    // separator for the class prefix. With no fields set the builder is empty, replace clamps its
    // end to length 0, and the result is just PBVideoElement{}.
    return builder.replace(0, 2, "PBVideoElement{").append('}').toString();
  }

  private static final class VideoElementAdapter extends ProtoAdapter<PBVideoElement> {
    public VideoElementAdapter() {
      // LENGTH_DELIMITED because an embedded PBVideoElement is written as a length prefix followed
      // by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PBVideoElement.class);
    }

    @Override
    public int encodedSize(PBVideoElement value) {
      // This size must agree byte for byte with what encode writes, since a parent message uses it
      // as the length prefix. The tagged-size helpers count a null field as 0, and the repeated
      // adapter counts one tagged entry per clip.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.video_id)
          + PBVideoClip.ADAPTER.asRepeated().encodedSizeWithTag(2, value.clips)
          + PlayControl.ADAPTER.encodedSizeWithTag(3, value.play_control)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBVideoElement value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.video_id);
      PBVideoClip.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.clips);
      PlayControl.ADAPTER.encodeWithTag(writer, 3, value.play_control);
      // Unknown fields are kept as already-encoded bytes, so they are written back verbatim after
      // the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBVideoElement decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks the end of this message's bytes. nextTag returns -1 at
      // that end, and endMessage must receive the same token so the reader resumes in the
      // enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_id(ProtoAdapter.STRING.decode(reader)); break;
          // The repeated field is read unpacked: every tag-2 record is one PBVideoClip appended to
          // the builder's list, so a record sent twice yields two elements.
          case 2: builder.clips.add(PBVideoClip.ADAPTER.decode(reader)); break;
          case 3: builder.play_control(PlayControl.ADAPTER.decode(reader)); break;
          // Tags this schema does not know are decoded raw according to their wire encoding and
          // stored on the builder, which build() folds into the message's unknownFields.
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
    public PBVideoElement redact(PBVideoElement value) {
      Builder builder = value.newBuilder();
      // Works on the builder's copy of the list made by newBuilder, replacing each clip with its
      // redacted form without touching the original message.
      Internal.redactElements(builder.clips, PBVideoClip.ADAPTER);
      if (builder.play_control != null) builder.play_control = PlayControl.ADAPTER.redact(builder.play_control);
      // Redaction drops the unknown fields. None of the declared fields carries a redaction marker
      // in its annotation, so all of them are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Nested message with two clip identifiers, two INT32 values and a clip_only flag. Every field
   * is optional and stays null when it is absent from the input.
   */
  public static final class PlayControl extends Message<PlayControl, PlayControl.Builder> {
    public static final ProtoAdapter<PlayControl> ADAPTER = new PlayControlAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_START_CLIP_ID = "";

    public static final String DEFAULT_END_CLIP_ID = "";

    /**
     * Proto defaults for the scalar fields. As with DEFAULT_VIDEO_ID, neither the builder nor the
     * constructors substitute them for nulls.
     */
    public static final Integer DEFAULT_START_AT = 0;

    public static final Integer DEFAULT_END_AT = 0;

    public static final Boolean DEFAULT_CLIP_ONLY = false;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String start_clip_id;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String end_clip_id;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 3
    )
    public final Integer start_at;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 4
    )
    public final Integer end_at;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 5
    )
    public final Boolean clip_only;

    public PlayControl(String start_clip_id, String end_clip_id, Integer start_at,
        Integer end_at, Boolean clip_only) {
      this(start_clip_id, end_clip_id, start_at, end_at, clip_only, ByteString.EMPTY);
    }

    public PlayControl(String start_clip_id, String end_clip_id, Integer start_at, Integer end_at,
        Boolean clip_only, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.start_clip_id = start_clip_id;
      this.end_clip_id = end_clip_id;
      this.start_at = start_at;
      this.end_at = end_at;
      this.clip_only = clip_only;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.start_clip_id = start_clip_id;
      builder.end_clip_id = end_clip_id;
      builder.start_at = start_at;
      builder.end_at = end_at;
      builder.clip_only = clip_only;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof PlayControl)) return false;
      PlayControl o = (PlayControl) other;
      // Same rule as the outer message: unknown fields count toward equality, and each boxed field
      // is compared with Internal.equals, so null matches only null.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(start_clip_id, o.start_clip_id)
          && Internal.equals(end_clip_id, o.end_clip_id)
          && Internal.equals(start_at, o.start_at)
          && Internal.equals(end_at, o.end_at)
          && Internal.equals(clip_only, o.clip_only);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (start_clip_id != null ? start_clip_id.hashCode() : 0);
        result = result * 37 + (end_clip_id != null ? end_clip_id.hashCode() : 0);
        result = result * 37 + (start_at != null ? start_at.hashCode() : 0);
        result = result * 37 + (end_at != null ? end_at.hashCode() : 0);
        result = result * 37 + (clip_only != null ? clip_only.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (start_clip_id != null) builder.append(", start_clip_id=").append(start_clip_id);
      if (end_clip_id != null) builder.append(", end_clip_id=").append(end_clip_id);
      if (start_at != null) builder.append(", start_at=").append(start_at);
      if (end_at != null) builder.append(", end_at=").append(end_at);
      if (clip_only != null) builder.append(", clip_only=").append(clip_only);
      // Same separator trick as the outer toString; a PlayControl with every field null prints
      // PlayControl{}.
      return builder.replace(0, 2, "PlayControl{").append('}').toString();
    }

    private static final class PlayControlAdapter extends ProtoAdapter<PlayControl> {
      public PlayControlAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, PlayControl.class);
      }

      @Override
      public int encodedSize(PlayControl value) {
        // encodedSize and encode list the same five adapters in the same order. A field left null
        // adds nothing to the size and writes no bytes.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.start_clip_id)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.end_clip_id)
            + ProtoAdapter.INT32.encodedSizeWithTag(3, value.start_at)
            + ProtoAdapter.INT32.encodedSizeWithTag(4, value.end_at)
            + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.clip_only)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, PlayControl value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.start_clip_id);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.end_clip_id);
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.start_at);
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.end_at);
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.clip_only);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public PlayControl decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Fields may arrive in any order or more than once. For these singular fields the last
        // occurrence wins, because each setter overwrites the previous value.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.start_clip_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.end_clip_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.start_at(ProtoAdapter.INT32.decode(reader)); break;
            case 4: builder.end_at(ProtoAdapter.INT32.decode(reader)); break;
            case 5: builder.clip_only(ProtoAdapter.BOOL.decode(reader)); break;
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
      public PlayControl redact(PlayControl value) {
        Builder builder = value.newBuilder();
        // Only the unknown fields are removed; all five declared fields survive redaction
        // unchanged.
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<PlayControl, Builder> {
      public String start_clip_id;

      public String end_clip_id;

      public Integer start_at;

      public Integer end_at;

      public Boolean clip_only;

      public Builder() {
      }

      public Builder start_clip_id(String start_clip_id) {
        this.start_clip_id = start_clip_id;
        return this;
      }

      public Builder end_clip_id(String end_clip_id) {
        this.end_clip_id = end_clip_id;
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

      public Builder clip_only(Boolean clip_only) {
        this.clip_only = clip_only;
        return this;
      }

      @Override
      public PlayControl build() {
        // buildUnknownFields turns the unknown fields gathered through addUnknownField or
        // addUnknownFields into the ByteString handed to the message.
        return new PlayControl(start_clip_id, end_clip_id, start_at, end_at, clip_only, super.buildUnknownFields());
      }
    }
  }

  /**
   * Mutable counterpart of PBVideoElement. Its fields are public and may be set directly or
   * through the chaining setters, and each build() call creates a new message.
   */
  public static final class Builder extends Message.Builder<PBVideoElement, Builder> {
    public String video_id;

    public List<PBVideoClip> clips;

    public PlayControl play_control;

    public Builder() {
      // Starts with an empty mutable list so that decode can append clips directly without a null
      // check.
      clips = Internal.newMutableList();
    }

    public Builder video_id(String video_id) {
      this.video_id = video_id;
      return this;
    }

    public Builder clips(List<PBVideoClip> clips) {
      // Rejects a list that contains a null element before storing it. The list itself is kept by
      // reference until build() copies it.
      Internal.checkElementsNotNull(clips);
      this.clips = clips;
      return this;
    }

    public Builder play_control(PlayControl play_control) {
      this.play_control = play_control;
      return this;
    }

    @Override
    public PBVideoElement build() {
      return new PBVideoElement(video_id, clips, play_control, super.buildUnknownFields());
    }
  }
}
