/*
 * Holds a single string-to-string map under tag 1 as an immutable Wire message. The Builder starts
 * with an empty mutable map that decode fills one entry at a time. The constructor keeps what
 * Internal.immutableCopyOf returns. equals, hashCode and toString use the map with no null check,
 * so the field is expected to be non-null. Unknown tags are kept, written after the map, and
 * cleared only by redact.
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

public final class LevelI18n extends Message<LevelI18n, LevelI18n.Builder> {
  public static final ProtoAdapter<LevelI18n> ADAPTER = new LevelI18nAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> localized_id;

  public LevelI18n(Map<String, String> localized_id) {
    this(localized_id, ByteString.EMPTY);
  }

  public LevelI18n(Map<String, String> localized_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Whatever Internal.immutableCopyOf returns is stored, and this is the only map the message
    // itself reads.
    this.localized_id = Internal.immutableCopyOf("localized_id", localized_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets the result of Internal.copyOf, so its edits go into that map and not into
    // this message's field.
    builder.localized_id = Internal.copyOf("localized_id", localized_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LevelI18n)) return false;
    LevelI18n o = (LevelI18n) other;
    return unknownFields().equals(o.unknownFields())
        && localized_id.equals(o.localized_id);
  }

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

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map is left out entirely, so a message with no entries and no other fields prints
    // as "LevelI18n{}".
    if (!localized_id.isEmpty()) builder.append(", localized_id=").append(localized_id);
    return builder.replace(0, 2, "LevelI18n{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LevelI18n, Builder> {
    public Map<String, String> localized_id;

    public Builder() {
      // Starting with a mutable map lets decode call putAll on the field directly, without going
      // through the setter.
      localized_id = Internal.newMutableMap();
    }

    public Builder localized_id(Map<String, String> localized_id) {
      // After the element check, the caller's own map is kept, so later puts through this field
      // change that caller's map.
      Internal.checkElementsNotNull(localized_id);
      this.localized_id = localized_id;
      return this;
    }

    @Override
    public LevelI18n build() {
      return new LevelI18n(localized_id, super.buildUnknownFields());
    }
  }

  private static final class LevelI18nAdapter extends ProtoAdapter<LevelI18n> {
    /**
     * The map adapter is built once per adapter instance and reused by size, encode and decode.
     */
    private final ProtoAdapter<Map<String, String>> localized_id;

    public LevelI18nAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, LevelI18n.class);
      this.localized_id = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(LevelI18n value) {
      // Under the protobuf map encoding, each entry becomes its own tag-1 record, so the size
      // grows with every key-value pair.
      return localized_id.encodedSizeWithTag(1, value.localized_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LevelI18n value) throws IOException {
      localized_id.encodeWithTag(writer, 1, value.localized_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LevelI18n decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to a map with one entry, and putAll merges it in, so a key
          // seen twice keeps the later value.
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

    @Override
    public LevelI18n redact(LevelI18n value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
