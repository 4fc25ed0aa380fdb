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

public final class CopyRight extends Message<CopyRight, CopyRight.Builder> {
  /**
   * The single adapter handed to every instance's superclass constructor; encoding, decoding,
   * sizing and redaction for this type all run through it.
   */
  public static final ProtoAdapter<CopyRight> ADAPTER = new CopyRightAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_ORIGINAL_VIDEO_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String original_video_url;

  /**
   * Same as passing ByteString.EMPTY, so a message built this way carries no unknown fields.
   */
  public CopyRight(String content, String original_video_url) {
    this(content, original_video_url, ByteString.EMPTY);
  }

  public CopyRight(String content, String original_video_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
    this.original_video_url = original_video_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.original_video_url = original_video_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CopyRight)) return false;
    CopyRight o = (CopyRight) other;
    // Unknown fields are compared first, so two messages with the same content and URL still
    // differ if one was decoded with extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content)
        && Internal.equals(original_video_url, o.original_video_url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and zero means not yet computed, so a
    // hash that really comes out as zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (original_video_url != null ? original_video_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    if (original_video_url != null) builder.append(", original_video_url=").append(original_video_url);
    return builder.replace(0, 2, "CopyRight{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CopyRight, Builder> {
    public String content;

    public String original_video_url;

    public Builder() {
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder original_video_url(String original_video_url) {
      this.original_video_url = original_video_url;
      return this;
    }

    @Override
    public CopyRight build() {
      return new CopyRight(content, original_video_url, super.buildUnknownFields());
    }
  }

  private static final class CopyRightAdapter extends ProtoAdapter<CopyRight> {
    public CopyRightAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CopyRight.class);
    }

    @Override
    public int encodedSize(CopyRight value) {
      // For a tag under 16, a string costs one key byte, a varint length and its UTF-8 bytes, so
      // content "hi" adds 1 + 1 + 2 = 4.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.content)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.original_video_url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CopyRight value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.original_video_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CopyRight decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag 1 or 2 just
      // overwrites the builder field, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.original_video_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read raw by its wire encoding and stored on the builder, which
            // lets it survive a decode and encode round trip.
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
    public CopyRight redact(CopyRight value) {
      // No field is marked for redaction, so this only strips unknown fields and keeps both
      // strings.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
