/*
 * Wraps a single string-to-string map, field 1, as an immutable protocol buffer message and
 * converts it to and from bytes through the Wire library. The Builder holds a mutable map that
 * build copies into an immutable one, and newBuilder copies it back for editing. ADAPTER encodes
 * the map with a Wire map adapter and decodes entries into a fresh Builder. Any tags it does not
 * recognize are kept as unknown fields.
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

public final class CategoryI18n extends Message<CategoryI18n, CategoryI18n.Builder> {
  public static final ProtoAdapter<CategoryI18n> ADAPTER = new ProtoAdapter_CategoryI18n();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> localized_id;

  public CategoryI18n(Map<String, String> localized_id) {
    this(localized_id, ByteString.EMPTY);
  }

  public CategoryI18n(Map<String, String> localized_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copied into an immutable map, so later edits to the caller's or Builder's map cannot change
    // this message.
    this.localized_id = Internal.immutableCopyOf("localized_id", localized_id);
  }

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
    if (!(other instanceof CategoryI18n)) return false;
    CategoryI18n o = (CategoryI18n) other;
    // Unknown fields take part in equality, and the map is compared with ordinary Map equality on
    // its entries.
    return unknownFields().equals(o.unknownFields())
        && localized_id.equals(o.localized_id);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 means not yet computed, so a real hash of 0 is
    // recomputed on each call.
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
    // An empty map is left out, giving "CategoryI18n{}"; otherwise the leading ", " is replaced by
    // the prefix.
    if (!localized_id.isEmpty()) builder.append(", localized_id=").append(localized_id);
    return builder.replace(0, 2, "CategoryI18n{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CategoryI18n, Builder> {
    public Map<String, String> localized_id;

    public Builder() {
      // Starts with an empty mutable map because decode merges entries into it with putAll.
      localized_id = Internal.newMutableMap();
    }

    public Builder localized_id(Map<String, String> localized_id) {
      // Throws on a null key or value; the map is kept by reference until build copies it.
      Internal.checkElementsNotNull(localized_id);
      this.localized_id = localized_id;
      return this;
    }

    @Override
    public CategoryI18n build() {
      return new CategoryI18n(localized_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CategoryI18n extends ProtoAdapter<CategoryI18n> {
    /**
     * Map adapter shared by encode and decode; on the wire each entry travels as its own tag 1
     * record holding one key and one value.
     */
    private final ProtoAdapter<Map<String, String>> localized_id = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_CategoryI18n() {
      super(FieldEncoding.LENGTH_DELIMITED, CategoryI18n.class);
    }

    @Override
    public int encodedSize(CategoryI18n value) {
      return localized_id.encodedSizeWithTag(1, value.localized_id) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CategoryI18n value) throws IOException {
      localized_id.encodeWithTag(writer, 1, value.localized_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CategoryI18n decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 record decodes to one entry, which putAll merges in, so a key seen twice
          // keeps its last value.
          case 1: builder.localized_id.putAll(localized_id.decode(reader)); break;
          default: {
            // Other tags are read raw by their wire encoding and kept as unknown fields.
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
    public CategoryI18n redact(CategoryI18n value) {
      // The map holds only strings and no nested messages, so redaction just drops unknown fields
      // and keeps every entry.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
