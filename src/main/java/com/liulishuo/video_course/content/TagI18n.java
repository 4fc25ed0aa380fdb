/*
 * Holds a string-to-string map under field 1 as an immutable protobuf message and converts it to
 * and from wire bytes through the Wire library; Tag carries it as its nested i18n field. Decoding
 * merges every map entry it reads into the Builder's map before calling build. Encoding writes the
 * whole map through a single map adapter and then appends any unknown bytes kept from the input.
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

public final class TagI18n extends Message<TagI18n, TagI18n.Builder> {
  public static final ProtoAdapter<TagI18n> ADAPTER = new ProtoAdapter_TagI18n();

  private static final long serialVersionUID = 0L;

  /**
   * A map field with string keys and string values. Each entry goes on the wire as its own tag-1
   * record.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final Map<String, String> localized_id;

  public TagI18n(Map<String, String> localized_id) {
    this(localized_id, ByteString.EMPTY);
  }

  /**
   * The map is passed through Internal.immutableCopyOf under its field name. equals, hashCode and
   * toString below then use localized_id without a null check.
   */
  public TagI18n(Map<String, String> localized_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.localized_id = Internal.immutableCopyOf("localized_id", localized_id);
  }

  /**
   * The map goes through Internal.copyOf before it reaches the builder, and the unknown bytes are
   * carried over as well.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.localized_id = Internal.copyOf("localized_id", localized_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TagI18n)) return false;
    TagI18n o = (TagI18n) other;
    return unknownFields().equals(o.unknownFields())
        && localized_id.equals(o.localized_id);
  }

  /**
   * Same caching rule as Tag: 0 means "not yet computed", and the map's hash is folded in with the
   * factor 37.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + localized_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * An empty map adds nothing, so the result is "TagI18n{}". A map with one entry k→v gives
   * "TagI18n{localized_id={k=v}}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!localized_id.isEmpty()) builder.append(", localized_id=").append(localized_id);
    return builder.replace(0, 2, "TagI18n{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TagI18n, Builder> {
    public Map<String, String> localized_id;

    /**
     * Starts with a mutable map, so decode can call putAll on it straight away.
     */
    public Builder() {
      localized_id = Internal.newMutableMap();
    }

    /**
     * Checks the map's elements with Internal.checkElementsNotNull and then replaces the whole map
     * reference. Entries added before this call are dropped, not merged.
     */
    public Builder localized_id(Map<String, String> localized_id) {
      Internal.checkElementsNotNull(localized_id);
      this.localized_id = localized_id;
      return this;
    }

    @Override
    public TagI18n build() {
      return new TagI18n(localized_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TagI18n extends ProtoAdapter<TagI18n> {
    /**
     * One map adapter per instance, used by encodedSize, encode and decode alike.
     */
    private final ProtoAdapter<Map<String, String>> localized_id = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_TagI18n() {
      super(FieldEncoding.LENGTH_DELIMITED, TagI18n.class);
    }

    @Override
    public int encodedSize(TagI18n value) {
      return localized_id.encodedSizeWithTag(1, value.localized_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TagI18n value) throws IOException {
      localized_id.encodeWithTag(writer, 1, value.localized_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TagI18n decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is decoded and merged into the builder's map, so entries accumulate
          // across records. If a key repeats, the later value replaces the earlier one.
          case 1: builder.localized_id.putAll(localized_id.decode(reader)); break;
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
     * There is no nested message to redact, so the map is kept whole and only the unknown bytes
     * are cleared.
     */
    @Override
    public TagI18n redact(TagI18n value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
