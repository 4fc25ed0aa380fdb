/*
 * Immutable protobuf message holding a string id and an ordered list of VideoSentence messages,
 * with a Builder for construction and a nested ProtoAdapter for the wire format. Decoding fills a
 * fresh Builder tag by tag, and build() hands its fields plus any collected unknown fields to the
 * constructor, which freezes the sentence list. newBuilder() goes the other way with a mutable
 * copy, so edits never reach an existing message. encode and encodedSize walk the same fields in
 * tag order and must stay in step, because Wire writes the computed size as the length prefix when
 * this message is nested.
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
import java.util.List;

import okio.ByteString;

public final class VideoDialogue extends Message<VideoDialogue, VideoDialogue.Builder> {
  public static final ProtoAdapter<VideoDialogue> ADAPTER = new ProtoAdapter_VideoDialogue();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.video_course.content.VideoSentence#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VideoSentence> sentences;

  public VideoDialogue(String id, List<VideoSentence> sentences) {
    this(id, sentences, ByteString.EMPTY);
  }

  public VideoDialogue(String id, List<VideoSentence> sentences, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    // The stored list is an immutable copy, so later changes to a builder's list do not reach this
    // message; the sentence objects themselves are shared.
    this.sentences = Internal.immutableCopyOf("sentences", sentences);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    // A mutable copy, so adding to builder.sentences leaves this message's frozen list untouched.
    builder.sentences = Internal.copyOf("sentences", sentences);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoDialogue)) return false;
    VideoDialogue o = (VideoDialogue) other;
    // Unknown fields count toward equality, so two dialogues with the same id and sentences but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && sentences.equals(o.sentences);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed; a hash that truly
    // works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + sentences.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (!sentences.isEmpty()) builder.append(", sentences=").append(sentences);
    // Each part starts with ", ", and replacing the first two characters turns that leading
    // separator into the prefix. With a null id and no sentences the builder is empty, replace
    // clamps to the empty range, and the result is VideoDialogue{}.
    return builder.replace(0, 2, "VideoDialogue{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoDialogue, Builder> {
    public String id;

    public List<VideoSentence> sentences;

    public Builder() {
      sentences = Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder sentences(List<VideoSentence> sentences) {
      // Rejects null elements but keeps the caller's list itself; the constructor copies it at
      // build time.
      Internal.checkElementsNotNull(sentences);
      this.sentences = sentences;
      return this;
    }

    @Override
    public VideoDialogue build() {
      return new VideoDialogue(id, sentences, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoDialogue extends ProtoAdapter<VideoDialogue> {
    ProtoAdapter_VideoDialogue() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoDialogue.class);
    }

    @Override
    public int encodedSize(VideoDialogue value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + VideoSentence.ADAPTER.asRepeated().encodedSizeWithTag(2, value.sentences)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoDialogue value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      VideoSentence.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.sentences);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoDialogue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record carries one sentence, so repeated occurrences append in stream
          // order.
          case 2: builder.sentences.add(VideoSentence.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read raw by their wire type and kept, so encode can write them
            // back after the known fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoDialogue redact(VideoDialogue value) {
      Builder builder = value.newBuilder();
      // Each sentence is redacted through its own adapter and unknown fields are dropped, while
      // the id is kept.
      Internal.redactElements(builder.sentences, VideoSentence.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
