/*
 * Holds two string-to-string maps for a channel, a localized title and a localized description,
 * and converts them to and from protobuf map fields with tags 1 and 2. The message keeps
 * unmodifiable copies of the maps while the Builder holds mutable ones, and the constructor and
 * newBuilder copy between the two so that neither side can change the other.
 * ProtoAdapter_ChannelI18n decodes entry by entry into the Builder's maps and keeps unrecognised
 * tags as unknown bytes.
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

public final class ChannelI18n extends Message<ChannelI18n, ChannelI18n.Builder> {
  public static final ProtoAdapter<ChannelI18n> ADAPTER = new ProtoAdapter_ChannelI18n();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf map field: on the wire, each entry is its own tag-1 record holding a key and a value.
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> localized_title;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> localized_description;

  public ChannelI18n(Map<String, String> localized_title,
      Map<String, String> localized_description) {
    this(localized_title, localized_description, ByteString.EMPTY);
  }

  /**
   * Copies both maps into unmodifiable ones, so later changes to the caller's or builder's maps
   * never reach the message; equals, hashCode and toString then use the maps directly.
   */
  public ChannelI18n(Map<String, String> localized_title,
      Map<String, String> localized_description, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.localized_title = Internal.immutableCopyOf("localized_title", localized_title);
    this.localized_description = Internal.immutableCopyOf("localized_description", localized_description);
  }

  /**
   * Gives the builder mutable copies, so the maps held here are never edited.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.localized_title = Internal.copyOf("localized_title", localized_title);
    builder.localized_description = Internal.copyOf("localized_description", localized_description);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Map equality compares entries regardless of insertion order, so two messages decoded from
   * differently ordered entries are equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelI18n)) return false;
    ChannelI18n o = (ChannelI18n) other;
    return unknownFields().equals(o.unknownFields())
        && localized_title.equals(o.localized_title)
        && localized_description.equals(o.localized_description);
  }

  /**
   * Same caching scheme as Channel: 0 means not computed, and each map's hash is mixed in as
   * result*37 plus that hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + localized_title.hashCode();
      result = result * 37 + localized_description.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  /**
   * Empty maps are left out; with both maps empty, the result is "ChannelI18n{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!localized_title.isEmpty()) builder.append(", localized_title=").append(localized_title);
    if (!localized_description.isEmpty()) builder.append(", localized_description=").append(localized_description);
    return builder.replace(0, 2, "ChannelI18n{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChannelI18n, Builder> {
    public Map<String, String> localized_title;

    public Map<String, String> localized_description;

    /**
     * Starts with empty mutable maps, so decode can putAll into them without a null check.
     */
    public Builder() {
      localized_title = Internal.newMutableMap();
      localized_description = Internal.newMutableMap();
    }

    /**
     * Rejects a map with null keys or values, then keeps the caller's map itself, which replaces
     * any entries gathered earlier; the copy is only made at build.
     */
    public Builder localized_title(Map<String, String> localized_title) {
      Internal.checkElementsNotNull(localized_title);
      this.localized_title = localized_title;
      return this;
    }

    /**
     * Same rule as localized_title: the check comes first, then the caller's map replaces the
     * current one.
     */
    public Builder localized_description(Map<String, String> localized_description) {
      Internal.checkElementsNotNull(localized_description);
      this.localized_description = localized_description;
      return this;
    }

    @Override
    public ChannelI18n build() {
      return new ChannelI18n(localized_title, localized_description, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChannelI18n extends ProtoAdapter<ChannelI18n> {
    /**
     * One map adapter per field, created with the adapter and reused for every message.
     */
    private final ProtoAdapter<Map<String, String>> localized_title = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> localized_description = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_ChannelI18n() {
      super(FieldEncoding.LENGTH_DELIMITED, ChannelI18n.class);
    }

    /**
     * Each map entry is sized as a separate tagged record; the sum must match what encode writes.
     */
    @Override
    public int encodedSize(ChannelI18n value) {
      return localized_title.encodedSizeWithTag(1, value.localized_title)
          + localized_description.encodedSizeWithTag(2, value.localized_description)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelI18n value) throws IOException {
      localized_title.encodeWithTag(writer, 1, value.localized_title);
      localized_description.encodeWithTag(writer, 2, value.localized_description);
      // Unknown bytes go last, after both maps, and are written unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelI18n decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to a one-entry map that is merged into the builder's map; if
          // a key appears twice, the later value replaces the earlier one.
          case 1: builder.localized_title.putAll(localized_title.decode(reader)); break;
          case 2: builder.localized_description.putAll(localized_description.decode(reader)); break;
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
     * No field here is marked for redaction, so only the unknown bytes are dropped; Channel's
     * redact calls this for its i18n.
     */
    @Override
    public ChannelI18n redact(ChannelI18n value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
