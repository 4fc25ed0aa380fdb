/*
 * Immutable protobuf message, built on the Wire runtime, holding resource_id, level_id, position
 * and a repeated list of variation_id strings. Instances come from the Builder or from ADAPTER
 * decoding bytes. The nested adapter writes the four fields under tags 1 to 4 and then appends any
 * unknown fields captured during decode, so fields with tags this class does not know survive a
 * decode and re-encode. encodedSize, encode and decode must agree on tags and adapters, so
 * changing a field means updating all three, plus the constructor, newBuilder, equals, hashCode
 * and toString.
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

public final class PBUnit extends Message<PBUnit, PBUnit.Builder> {
  /**
   * Shared codec passed to the Message superclass by both constructors; use it to encode, decode
   * or size instances.
   */
  public static final ProtoAdapter<PBUnit> ADAPTER = new ProtoAdapter_PBUnit();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_RESOURCE_ID = "";

  public static final String DEFAULT_LEVEL_ID = "";

  /**
   * The constructor does not apply this value, so a message built or decoded without tag 3 holds
   * null here, not 0.
   */
  public static final Integer DEFAULT_POSITION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String level_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  /**
   * Each tag-4 entry read by decode is appended in wire order, and equals compares the list in
   * order with duplicates counted.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> variation_id;

  public PBUnit(String resource_id, String level_id, Integer position, List<String> variation_id) {
    // Use this constructor for a message with no preserved unknown fields.
    this(resource_id, level_id, position, variation_id, ByteString.EMPTY);
  }

  public PBUnit(String resource_id, String level_id, Integer position, List<String> variation_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.level_id = level_id;
    this.position = position;
    // The field holds whatever Internal.immutableCopyOf returns for the argument, labelled with
    // the field name, not the caller's list reference.
    this.variation_id = Internal.immutableCopyOf("variation_id", variation_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.level_id = level_id;
    builder.position = position;
    // Gives the builder the list from Internal.copyOf, not this message's own field, and carries
    // the unknown fields over so a rebuilt message re-encodes them.
    builder.variation_id = Internal.copyOf("variation_id", variation_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBUnit)) return false;
    PBUnit o = (PBUnit) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(level_id, o.level_id)
        && Internal.equals(position, o.position)
        && this.variation_id.equals(o.variation_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means the cached hash has not been computed yet, and the final fields make one
    // computation enough; a hash that really comes out as 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result*37 plus its hash, with 0 for a null scalar; with
      // unknown-field hash h and resource_id hash r, the running value is h*37+r before level_id
      // is added.
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + variation_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (level_id != null) builder.append(", level_id=").append(level_id);
    if (position != null) builder.append(", position=").append(position);
    if (!variation_id.isEmpty()) builder.append(", variation_id=").append(variation_id);
    // Every present part starts with ", ", so replacing the first two characters turns ",
    // resource_id=r1, position=3" into "PBUnit{resource_id=r1, position=3}"; if nothing is
    // present, the empty buffer becomes "PBUnit{}".
    return builder.replace(0, 2, "PBUnit{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBUnit, Builder> {
    public String resource_id;

    public String level_id;

    public Integer position;

    public List<String> variation_id;

    public Builder() {
      // The builder starts with a mutable list so that decode can append tag-4 values straight
      // through the field.
      variation_id = Internal.newMutableList();
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder level_id(String level_id) {
      this.level_id = level_id;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    public Builder variation_id(List<String> variation_id) {
      Internal.checkElementsNotNull(variation_id);
      // After the null check on the elements, the builder stores the caller's list itself, so
      // later appends through this field go into that list.
      this.variation_id = variation_id;
      return this;
    }

    @Override
    public PBUnit build() {
      // buildUnknownFields gathers everything added through addUnknownField(s), which the message
      // keeps so it can be written again.
      return new PBUnit(resource_id, level_id, position, variation_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PBUnit extends ProtoAdapter<PBUnit> {
    public ProtoAdapter_PBUnit() {
      super(FieldEncoding.LENGTH_DELIMITED, PBUnit.class);
    }

    @Override
    public int encodedSize(PBUnit value) {
      // This must match encode field for field: the sum of each tagged field's size plus the raw
      // unknown-field bytes written last.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.level_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.position)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.variation_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBUnit value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.level_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.position);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.variation_id);
      // Unknown fields go last, written back as the raw bytes kept from decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBUnit decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; tags may arrive in any order, and a
      // scalar tag seen twice overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.position(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.variation_id.add(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and kept with its tag
          // and encoding, so encode can emit it again.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This closes the scope opened by beginMessage, and the token pairs the two calls.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PBUnit redact(PBUnit value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops the unknown fields; the known fields are copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
