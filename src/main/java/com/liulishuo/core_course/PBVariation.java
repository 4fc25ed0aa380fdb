/*
 * Immutable Wire protobuf message with three string ids (resource_id, level_id, unit_id), an int
 * position, a repeated lesson_id list, and two strings named inset_url and background_color.
 * Values enter through the Builder, whether set by hand or filled by
 * ProtoAdapter_PBVariation.decode as it reads tags 1 to 7, and build() freezes them with any
 * unrecognised fields. encode writes the seven fields in tag order and then the preserved unknown
 * bytes, and encodedSize must add up exactly the same pieces. Unset scalar fields stay null
 * throughout; none of the DEFAULT_ constants is substituted by the code here. A new field
 * therefore has to be threaded through every constructor, newBuilder, equals, hashCode, toString,
 * all three adapter methods and the Builder.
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

public final class PBVariation extends Message<PBVariation, PBVariation.Builder> {
  /**
   * One shared adapter instance is handed to the superclass by the full constructor and serves all
   * encoding and decoding.
   */
  public static final ProtoAdapter<PBVariation> ADAPTER = new ProtoAdapter_PBVariation();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_RESOURCE_ID = "";

  public static final String DEFAULT_LEVEL_ID = "";

  public static final String DEFAULT_UNIT_ID = "";

  /**
   * This is only a reference value: a message lacking tag 4 holds a null position, and toString
   * then omits it.
   */
  public static final Integer DEFAULT_POSITION = 0;

  /**
   * Like the other string defaults, this is not applied by the constructor or the decoder, so an
   * absent tag 6 leaves inset_url null.
   */
  public static final String DEFAULT_INSET_URL = "";

  public static final String DEFAULT_BACKGROUND_COLOR = "";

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
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unit_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  /**
   * This is the only repeated field: decode appends one entry per tag-5 occurrence, so the bytes
   * for tags 5 "a", 5 "b" yield [a, b].
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> lesson_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String inset_url;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_color;

  public PBVariation(String resource_id, String level_id, String unit_id, Integer position, List<String> lesson_id, String inset_url, String background_color) {
    // This constructor delegates with ByteString.EMPTY, so a message built this way carries no
    // unknown fields.
    this(resource_id, level_id, unit_id, position, lesson_id, inset_url, background_color, ByteString.EMPTY);
  }

  public PBVariation(String resource_id, String level_id, String unit_id, Integer position, List<String> lesson_id, String inset_url, String background_color, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.level_id = level_id;
    this.unit_id = unit_id;
    this.position = position;
    // Only the list is passed through Internal.immutableCopyOf; the scalar fields are stored as
    // given, nulls included.
    this.lesson_id = Internal.immutableCopyOf("lesson_id", lesson_id);
    this.inset_url = inset_url;
    this.background_color = background_color;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.level_id = level_id;
    builder.unit_id = unit_id;
    builder.position = position;
    // The builder receives the list from Internal.copyOf rather than this message's field, so
    // appending to builder.lesson_id works the same way it does after new Builder().
    builder.lesson_id = Internal.copyOf("lesson_id", lesson_id);
    builder.inset_url = inset_url;
    builder.background_color = background_color;
    // Keeping the unknown fields means newBuilder().build() yields a message that re-encodes to
    // the same bytes as this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBVariation)) return false;
    PBVariation o = (PBVariation) other;
    // Unknown fields are compared first, then the seven known fields; lesson_id uses List.equals,
    // so [a, b] and [b, a] differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(level_id, o.level_id)
        && Internal.equals(unit_id, o.unit_id)
        && Internal.equals(position, o.position)
        && this.lesson_id.equals(o.lesson_id)
        && Internal.equals(inset_url, o.inset_url)
        && Internal.equals(background_color, o.background_color);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The superclass field hashCode acts as the cache, and 0 marks it as empty.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folding in order with multiplier 37 makes field order matter: fields A then B give
      // (u*37+A)*37+B, which differs from swapping their values.
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
      result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      // The repeated field is hashed without a null guard, unlike the scalar fields around it.
      result = result * 37 + lesson_id.hashCode();
      result = result * 37 + (inset_url != null ? inset_url.hashCode() : 0);
      result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (level_id != null) builder.append(", level_id=").append(level_id);
    if (unit_id != null) builder.append(", unit_id=").append(unit_id);
    if (position != null) builder.append(", position=").append(position);
    // An empty lesson list is left out the way a null scalar is, so an empty list and no list
    // print alike.
    if (!lesson_id.isEmpty()) builder.append(", lesson_id=").append(lesson_id);
    if (inset_url != null) builder.append(", inset_url=").append(inset_url);
    if (background_color != null) builder.append(", background_color=").append(background_color);
    // With only unit_id="u" and background_color="c", the buffer ", unit_id=u, background_color=c"
    // becomes "PBVariation{unit_id=u, background_color=c}" once the leading ", " is replaced.
    return builder.replace(0, 2, "PBVariation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBVariation, Builder> {
    public String resource_id;

    public String level_id;

    public String unit_id;

    public Integer position;

    public List<String> lesson_id;

    public String inset_url;

    public String background_color;

    public Builder() {
      // A fresh builder always holds a mutable empty list, so decode's add on tag 5 never meets a
      // missing list.
      lesson_id = Internal.newMutableList();
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder level_id(String level_id) {
      this.level_id = level_id;
      return this;
    }

    public Builder unit_id(String unit_id) {
      this.unit_id = unit_id;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    public Builder lesson_id(List<String> lesson_id) {
      // The element check runs before assignment, so the previous list stays in place if the check
      // throws.
      Internal.checkElementsNotNull(lesson_id);
      this.lesson_id = lesson_id;
      return this;
    }

    public Builder inset_url(String inset_url) {
      this.inset_url = inset_url;
      return this;
    }

    public Builder background_color(String background_color) {
      this.background_color = background_color;
      return this;
    }

    @Override
    public PBVariation build() {
      // This passes the builder's current list and the accumulated unknown fields to the full
      // constructor; the builder can still be reused afterwards.
      return new PBVariation(resource_id, level_id, unit_id, position, lesson_id, inset_url, background_color, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PBVariation extends ProtoAdapter<PBVariation> {
    public ProtoAdapter_PBVariation() {
      // The message is declared as length-delimited, the wire type for embedding it as a field of
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, PBVariation.class);
    }

    @Override
    public int encodedSize(PBVariation value) {
      // Each term must use the same tag and adapter as the matching encode line, or the declared
      // size will not match the bytes written.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.level_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.unit_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.position)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.lesson_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.inset_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.background_color)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBVariation value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.level_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.unit_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.position);
      // asRepeated writes one tag-5 record per list element, and an empty list adds nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.lesson_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.inset_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.background_color);
      // Preserved unknown fields are appended after all known tags, whatever their position in the
      // bytes originally decoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBVariation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1, which marks the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Tags 1 to 7 match the numbers in the @WireField annotations; a duplicate scalar tag
        // keeps the last value read.
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.position(ProtoAdapter.INT32.decode(reader)); break;
          // Tag 5 appends to the builder list directly instead of calling lesson_id(List), so no
          // null check on the elements runs here.
          case 5: builder.lesson_id.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.inset_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire encoding and stored with
            // that encoding, so encode can reproduce them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This must pair with beginMessage and its token before the builder is turned into the
      // result.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PBVariation redact(PBVariation value) {
      // Redaction goes through a builder copy, so the input message is left unchanged.
      Builder builder = value.newBuilder();
      // Only the unknown fields are cleared; all seven known fields, including inset_url and
      // background_color, pass through untouched.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
