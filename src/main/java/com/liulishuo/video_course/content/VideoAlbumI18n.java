/*
 * Defines the nested message holding per-key translations of an album's title and description as
 * two string-to-string maps, encoded with Wire's map support under tags 1 and 2. Both constructors
 * and Builder.build store unmodifiable copies, so the maps on a built message are never null and
 * later changes to a caller's map do not show through. decode merges each received entry into the
 * builder's maps, and newBuilder hands back mutable copies for editing.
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

/**
 * detailed information for internationalization(i18n)
 */
public final class VideoAlbumI18n extends Message<VideoAlbumI18n, VideoAlbumI18n.Builder> {
  public static final ProtoAdapter<VideoAlbumI18n> ADAPTER = new ProtoAdapter_VideoAlbumI18n();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 is a protobuf map: on the wire each entry is a separate tag-1 record holding one key and
   * one value. The keys are not interpreted here.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> localized_title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> localized_description;

  public VideoAlbumI18n(Map<String, String> localized_title, Map<String, String> localized_description) {
    this(localized_title, localized_description, ByteString.EMPTY);
  }

  public VideoAlbumI18n(Map<String, String> localized_title, Map<String, String> localized_description, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf rejects a null map and stores an unmodifiable copy, which is why
    // equals, hashCode and toString below use the maps without null checks.
    this.localized_title = Internal.immutableCopyOf("localized_title", localized_title);
    this.localized_description = Internal.immutableCopyOf("localized_description", localized_description);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let a caller edit the builder's maps without touching this message.
    builder.localized_title = Internal.copyOf("localized_title", localized_title);
    builder.localized_description = Internal.copyOf("localized_description", localized_description);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoAlbumI18n)) return false;
    VideoAlbumI18n o = (VideoAlbumI18n) other;
    return unknownFields().equals(o.unknownFields())
        && localized_title.equals(o.localized_title)
        && localized_description.equals(o.localized_description);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + localized_title.hashCode();
      result = result * 37 + localized_description.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty maps are left out; with both maps empty the result is "VideoAlbumI18n{}".
    if (!localized_title.isEmpty()) builder.append(", localized_title=").append(localized_title);
    if (!localized_description.isEmpty()) builder.append(", localized_description=").append(localized_description);
    return builder.replace(0, 2, "VideoAlbumI18n{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoAlbumI18n, Builder> {
    public Map<String, String> localized_title;

    public Map<String, String> localized_description;

    /**
     * The maps start empty and mutable because decode adds entries to them with putAll rather than
     * through the setters.
     */
    public Builder() {
      localized_title = Internal.newMutableMap();
      localized_description = Internal.newMutableMap();
    }

    public Builder localized_title(Map<String, String> localized_title) {
      // Null keys or values are refused at set time. The map itself is kept by reference until
      // build copies it.
      Internal.checkElementsNotNull(localized_title);
      this.localized_title = localized_title;
      return this;
    }

    public Builder localized_description(Map<String, String> localized_description) {
      Internal.checkElementsNotNull(localized_description);
      this.localized_description = localized_description;
      return this;
    }

    @Override
    public VideoAlbumI18n build() {
      return new VideoAlbumI18n(localized_title, localized_description, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoAlbumI18n extends ProtoAdapter<VideoAlbumI18n> {
    /**
     * Each map field gets its own adapter built from string key and value adapters, which reads
     * and writes single map entries.
     */
    private final ProtoAdapter<Map<String, String>> localized_titleAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> localized_descriptionAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VideoAlbumI18n() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoAlbumI18n.class);
    }

    @Override
    public int encodedSize(VideoAlbumI18n value) {
      return localized_titleAdapter.encodedSizeWithTag(1, value.localized_title)
          + localized_descriptionAdapter.encodedSizeWithTag(2, value.localized_description)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoAlbumI18n value) throws IOException {
      // Each entry becomes its own tagged record, and an empty map writes nothing.
      localized_titleAdapter.encodeWithTag(writer, 1, value.localized_title);
      localized_descriptionAdapter.encodeWithTag(writer, 2, value.localized_description);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoAlbumI18n decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to a one-entry map that is merged in, so a key seen twice
          // keeps its later value. For example, entries ("en","A") then ("en","B") leave "en"
          // mapped to "B".
          case 1: builder.localized_title.putAll(localized_titleAdapter.decode(reader)); break;
          case 2: builder.localized_description.putAll(localized_descriptionAdapter.decode(reader)); break;
          default: {
            // Tags other than 1 and 2 are kept with their raw encoding as unknown fields.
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
    public VideoAlbumI18n redact(VideoAlbumI18n value) {
      Builder builder = value.newBuilder();
      // Redaction only strips unknown bytes; both maps pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
