/*
 * Holds one protobuf message whose only field, tag 1, maps string keys to string values, and
 * converts it to and from the wire format through Wire. Instances are not changed in place:
 * newBuilder moves the map and any unknown fields into a Builder, and build makes a new message
 * from it. The nested adapter held in ADAPTER writes the map and then the saved unknown bytes. Its
 * decode gathers tag-1 entries into a Builder and keeps every other tag as an unknown field, so
 * those tags are written out again on re-encode.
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
import java.util.Map;

import okio.ByteString;

public final class VideoSentenceI18n extends Message<VideoSentenceI18n, VideoSentenceI18n.Builder> {
  public static final ProtoAdapter<VideoSentenceI18n> ADAPTER = new ProtoAdapter_VideoSentenceI18n();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> localized_text;

  public VideoSentenceI18n(Map<String, String> localized_text) {
    this(localized_text, ByteString.EMPTY);
  }

  public VideoSentenceI18n(Map<String, String> localized_text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.localized_text = Internal.immutableCopyOf("localized_text", localized_text);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.localized_text = Internal.copyOf("localized_text", localized_text);
    // Unknown fields are carried into the builder too, so a newBuilder/build round trip keeps tags
    // this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoSentenceI18n)) return false;
    VideoSentenceI18n o = (VideoSentenceI18n) other;
    // Unknown fields count toward equality, so two messages with the same map but different unread
    // tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && localized_text.equals(o.localized_text);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and zero means not yet computed, so a hash
    // that really works out to zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + localized_text.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!localized_text.isEmpty()) builder.append(", localized_text=").append(localized_text);
    // The leading ", " is overwritten by the class prefix, e.g. {en=hi} gives
    // "VideoSentenceI18n{localized_text={en=hi}}". An empty map leaves the builder empty, and
    // replace clamps its end, giving "VideoSentenceI18n{}".
    return builder.replace(0, 2, "VideoSentenceI18n{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoSentenceI18n, Builder> {
    public Map<String, String> localized_text;

    public Builder() {
      localized_text = Internal.newMutableMap();
    }

    public Builder localized_text(Map<String, String> localized_text) {
      Internal.checkElementsNotNull(localized_text);
      this.localized_text = localized_text;
      return this;
    }

    @Override
    public VideoSentenceI18n build() {
      return new VideoSentenceI18n(localized_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoSentenceI18n extends ProtoAdapter<VideoSentenceI18n> {
    private final ProtoAdapter<Map<String, String>> localized_text;
    public ProtoAdapter_VideoSentenceI18n() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoSentenceI18n.class);
      localized_text = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(VideoSentenceI18n value) {
      // Must agree with encode: the size of the map under tag 1 plus the raw unknown-field bytes
      // that encode appends.
      return localized_text.encodedSizeWithTag(1, value.localized_text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoSentenceI18n value) throws IOException {
      localized_text.encodeWithTag(writer, 1, value.localized_text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoSentenceI18n decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is merged into the builder's map with putAll, so a key that appears
          // twice keeps the value read last.
          case 1: builder.localized_text.putAll(localized_text.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept as an
            // unknown field, not dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage above; the token it returned must be passed back here to close
      // this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoSentenceI18n redact(VideoSentenceI18n value) {
      // No field is marked for redaction, so the map is kept and only the unknown fields are
      // cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
