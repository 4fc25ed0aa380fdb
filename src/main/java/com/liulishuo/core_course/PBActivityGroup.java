/*
 * Defines an immutable protobuf message grouping an unsigned 64-bit id under tag 1 with a list of
 * unsigned 64-bit ids under tag 2, plus a Builder and a ProtoAdapter. decode appends one list
 * element per tag 2 it meets and calls build(). encode writes id, then each list element with its
 * own tag, then the unknown fields kept from decoding. encodedSize sums the same parts. The
 * message owns its fields, unknown fields and cached hash, and newBuilder and redact produce
 * altered copies through the Builder.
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

public final class PBActivityGroup extends Message<PBActivityGroup, PBActivityGroup.Builder> {
  public static final ProtoAdapter<PBActivityGroup> ADAPTER = new ProtoAdapter_PBActivityGroup();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> activity_id;

  public PBActivityGroup(Long id, List<Long> activity_id) {
    this(id, activity_id, ByteString.EMPTY);
  }

  public PBActivityGroup(Long id, List<Long> activity_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    // equals, hashCode and toString call methods on activity_id directly, so they rely on this
    // field never being null.
    this.activity_id = Internal.immutableCopyOf("activity_id", activity_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    // The builder's list is taken through Internal.copyOf rather than the message field, because
    // the builder adds to its list in place.
    builder.activity_id = Internal.copyOf("activity_id", activity_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBActivityGroup)) return false;
    PBActivityGroup o = (PBActivityGroup) other;
    // List equality is order-sensitive, so [1, 2] and [2, 1] give unequal groups. Unknown fields
    // must match too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && activity_id.equals(o.activity_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A hash
    // that comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      // The list's hash depends on element order, matching equals. id null with unknown-field hash
      // h gives (h * 37) * 37 + list hash.
      result = result * 37 + activity_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    // An empty list is left out. id 3 with an empty list prints "PBActivityGroup{id=3}", and with
    // nothing set the output is "PBActivityGroup{}".
    if (!activity_id.isEmpty()) builder.append(", activity_id=").append(activity_id);
    return builder.replace(0, 2, "PBActivityGroup{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBActivityGroup, Builder> {
    public Long id;

    public List<Long> activity_id;

    public Builder() {
      // An empty mutable list lets decode call add for each tag 2 without a null check.
      activity_id = Internal.newMutableList();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder activity_id(List<Long> activity_id) {
      // A list containing a null element is rejected. Otherwise the given list itself is stored,
      // so later edits to it by the caller reach the built message.
      Internal.checkElementsNotNull(activity_id);
      this.activity_id = activity_id;
      return this;
    }

    @Override
    public PBActivityGroup build() {
      return new PBActivityGroup(id, activity_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PBActivityGroup extends ProtoAdapter<PBActivityGroup> {
    ProtoAdapter_PBActivityGroup() {
      super(FieldEncoding.LENGTH_DELIMITED, PBActivityGroup.class);
    }

    @Override
    public int encodedSize(PBActivityGroup value) {
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(2, value.activity_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBActivityGroup value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 2, value.activity_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBActivityGroup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1. Tag 1 keeps its last value, while every tag 2 adds
      // one element in the order read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.activity_id.add(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Other tags are decoded by their raw wire encoding and kept on the builder for encode
            // to write back.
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
    public PBActivityGroup redact(PBActivityGroup value) {
      // Neither field is marked redacted, so redaction only removes the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
