/*
 * Holds a resource id and an ordered list of lesson ids as an immutable protobuf message, with a
 * Builder for construction and a nested adapter for the wire format. Decoding collects tags into a
 * Builder and keeps unrecognized tags as unknown fields. Encoding writes tag 1, then each lesson
 * id under tag 2, then the unknown bytes, and encodedSize adds up the same parts. newBuilder
 * copies a message back into a Builder, unknown fields included, so it can be edited and rebuilt.
 */
package com.liulishuo.lingochamp;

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

public final class Unit extends Message<Unit, Unit.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Unit> ADAPTER = new UnitAdapter();

  public static final String DEFAULT_RESOURCE_ID = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String resource_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2,
      label = WireField.Label.REPEATED
  )
  public final List<String> lesson_ids;

  public Unit(String resource_id, List<String> lesson_ids) {
    this(resource_id, lesson_ids, ByteString.EMPTY);
  }

  public Unit(String resource_id, List<String> lesson_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    // lesson_ids is frozen so the message stays immutable, while newBuilder hands out a separate
    // appendable list.
    this.lesson_ids = Internal.immutableCopyOf("lesson_ids", lesson_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.lesson_ids = Internal.copyOf("lesson_ids", lesson_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Unit)) return false;
    Unit o = (Unit) other;
    // Unknown bytes take part in both equality and hashCode, so they must match too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && lesson_ids.equals(o.lesson_ids);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed; each field is folded
    // in as result * 37 + its hash, with null adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + lesson_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (!lesson_ids.isEmpty()) builder.append(", lesson_ids=").append(lesson_ids);
    // The first ", " is replaced by "Unit{", so ", resource_id=u1" becomes "Unit{resource_id=u1}".
    return builder.replace(0, 2, "Unit{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Unit, Builder> {
    public String resource_id;

    public List<String> lesson_ids;

    public Builder() {
      lesson_ids = Internal.newMutableList();
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder lesson_ids(List<String> lesson_ids) {
      // Null elements are rejected, and the given list object is stored as it is.
      Internal.checkElementsNotNull(lesson_ids);
      this.lesson_ids = lesson_ids;
      return this;
    }

    @Override
    public Unit build() {
      return new Unit(resource_id, lesson_ids, super.buildUnknownFields());
    }
  }

  private static final class UnitAdapter extends ProtoAdapter<Unit> {
    public UnitAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Unit.class);
    }

    @Override
    public Unit decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 2 occurrence appends, so lesson order follows the wire, while a repeated tag
          // 1 overwrites the earlier value.
          case 2: builder.lesson_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are kept raw so that encode writes them back.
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
    public void encode(ProtoWriter writer, Unit value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.lesson_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Unit value) {
      // Must match what encode writes, part for part.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.lesson_ids)
          + value.unknownFields().size();
    }

    @Override
    public Unit redact(Unit value) {
      // Drops only the unknown fields; both known fields remain.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
