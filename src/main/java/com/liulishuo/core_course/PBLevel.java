/*
 * Defines an immutable protobuf message for a level, holding a resource id, an integer position
 * and an ordered list of unit id strings, together with the Wire adapter that encodes, decodes and
 * redacts it. The constructor freezes the unit_id list, newBuilder returns a mutable copy, and
 * Builder.build() goes back through the constructor. decode collects fields into a Builder in
 * whatever order tags arrive, while encode and encodedSize cover tags 1 to 3 and then append the
 * preserved unknown bytes.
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

public final class PBLevel extends Message<PBLevel, PBLevel.Builder> {
  public static final ProtoAdapter<PBLevel> ADAPTER = new LevelAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_RESOURCE_ID = "";

  public static final Integer DEFAULT_POSITION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  /**
   * An int32 field, so under protobuf varint rules a negative position takes ten bytes on the
   * wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> unit_id;

  public PBLevel(String resource_id, Integer position, List<String> unit_id) {
    this(resource_id, position, unit_id, ByteString.EMPTY);
  }

  /**
   * unit_id is kept as an immutable list; unknownFields keeps bytes of unrecognised tags for
   * re-encoding.
   */
  public PBLevel(String resource_id, Integer position, List<String> unit_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.position = position;
    this.unit_id = Internal.immutableCopyOf("unit_id", unit_id);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.position = position;
    builder.unit_id = Internal.copyOf("unit_id", unit_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBLevel)) return false;
    PBLevel o = (PBLevel) other;
    // Unknown bytes count toward equality, and unit_id must match in both content and order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(position, o.position)
        && unit_id.equals(o.unit_id);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 as the not-computed marker, so a true hash of
    // 0 is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + unit_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (position != null) builder.append(", position=").append(position);
    if (!unit_id.isEmpty()) builder.append(", unit_id=").append(unit_id);
    // The leading ", " of the first part is replaced by the prefix; for example position=2 with an
    // empty unit_id gives "PBLevel{position=2}".
    return builder.replace(0, 2, "PBLevel{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBLevel, Builder> {
    public String resource_id;

    public Integer position;

    public List<String> unit_id;

    public Builder() {
      unit_id = Internal.newMutableList();
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    /**
     * Checks only that no element is null and stores the given list itself; the immutable copy is
     * made in build().
     */
    public Builder unit_id(List<String> unit_id) {
      Internal.checkElementsNotNull(unit_id);
      this.unit_id = unit_id;
      return this;
    }

    @Override
    public PBLevel build() {
      return new PBLevel(resource_id, position, unit_id, super.buildUnknownFields());
    }
  }

  private static final class LevelAdapter extends ProtoAdapter<PBLevel> {
    public LevelAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PBLevel.class);
    }

    @Override
    public int encodedSize(PBLevel value) {
      // Has to match encode field for field, because this size becomes the length prefix when the
      // level is nested.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.position)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.unit_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBLevel value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.position);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.unit_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBLevel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag reports -1 at the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          // If tag 2 appears more than once, the last value replaces the earlier ones.
          case 2: builder.position(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.unit_id.add(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are decoded raw by their wire encoding and stored on the builder, so they
          // are written back on encode.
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
    public PBLevel redact(PBLevel value) {
      // No field here is a nested message, so redaction only drops unknown fields and keeps all
      // three known fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
