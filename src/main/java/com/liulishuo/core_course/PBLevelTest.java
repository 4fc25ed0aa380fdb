/*
 * Defines a Wire protobuf message for a level test record, with scalar identifiers, a level
 * number, a repeated list of lesson blocks, one nested asset and a name. Instances are immutable
 * and are made through Builder, whose build() copies the list and attaches any unknown fields.
 * ProtoAdapter_PBLevelTest turns the message into bytes and back, and decode fills a Builder tag
 * by tag. Unrecognized tags are kept as unknown fields, so they survive a decode, newBuilder and
 * encode cycle. redact removes those unknown fields and redacts the nested messages.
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

public final class PBLevelTest extends Message<PBLevelTest, PBLevelTest.Builder> {
  /**
   * The base Message keeps this shared adapter, so every instance encodes and decodes through
   * ProtoAdapter_PBLevelTest.
   */
  public static final ProtoAdapter<PBLevelTest> ADAPTER = new ProtoAdapter_PBLevelTest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_LEVEL_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_RESOURCE_ID = "";

  /**
   * The constructors never apply these defaults, so an unset field stays null instead of taking
   * its default.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final Integer DEFAULT_LEVEL = 0;

  /**
   * ID
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  /**
   * 资源ID
   */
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

  /**
   * 水平
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer level;

  @WireField(
      tag = 4,
      adapter = "com.liulishuo.core_course.PBLessonBlock#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBLessonBlock> lesson_blocks;

  @WireField(
      tag = 5,
      adapter = "com.liulishuo.core_course.PBAsset#ADAPTER"
  )
  public final PBAsset assets;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  public PBLevelTest(Long id, String resource_id, String level_id, Integer level,
      List<PBLessonBlock> lesson_blocks, PBAsset assets, String name) {
    this(id, resource_id, level_id, level, lesson_blocks, assets, name, ByteString.EMPTY);
  }

  public PBLevelTest(Long id, String resource_id, String level_id, Integer level,
      List<PBLessonBlock> lesson_blocks, PBAsset assets, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.resource_id = resource_id;
    this.level_id = level_id;
    this.level = level;
    // The list is stored as an immutable copy, so later changes to a builder's list cannot reach
    // this message; equals, hashCode and toString use it without a null check.
    this.lesson_blocks = Internal.immutableCopyOf("lesson_blocks", lesson_blocks);
    this.assets = assets;
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.resource_id = resource_id;
    builder.level_id = level_id;
    builder.level = level;
    // The builder gets a mutable copy, so it can add blocks without touching this immutable
    // instance.
    builder.lesson_blocks = Internal.copyOf("lesson_blocks", lesson_blocks);
    builder.assets = assets;
    builder.name = name;
    // Unknown fields go into the builder too, so a rebuilt message still carries tags this class
    // does not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBLevelTest)) return false;
    PBLevelTest o = (PBLevelTest) other;
    // Unknown fields are part of equality, so two messages with the same known fields but
    // different unrecognized bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(level_id, o.level_id)
        && Internal.equals(level, o.level)
        && lesson_blocks.equals(o.lesson_blocks)
        && Internal.equals(assets, o.assets)
        && Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed; a hash that
    // really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + lesson_blocks.hashCode();
      result = result * 37 + (assets != null ? assets.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (level_id != null) builder.append(", level_id=").append(level_id);
    if (level != null) builder.append(", level=").append(level);
    if (!lesson_blocks.isEmpty()) builder.append(", lesson_blocks=").append(lesson_blocks);
    if (assets != null) builder.append(", assets=").append(assets);
    if (name != null) builder.append(", name=").append(name);
    // With no fields set, the buffer is empty, replace clamps its end to the length, and the
    // result is "PBLevelTest{}".
    return builder.replace(0, 2, "PBLevelTest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBLevelTest, Builder> {
    public Long id;

    public String resource_id;

    public String level_id;

    public Integer level;

    public List<PBLessonBlock> lesson_blocks;

    public PBAsset assets;

    public String name;

    public Builder() {
      // The list starts empty and mutable, so decode can append repeated tag 4 values straight
      // into it.
      lesson_blocks = Internal.newMutableList();
    }

    /**
     * ID
     */
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    /**
     * 资源ID
     */
    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder level_id(String level_id) {
      this.level_id = level_id;
      return this;
    }

    /**
     * 水平
     */
    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder lesson_blocks(List<PBLessonBlock> lesson_blocks) {
      // Null elements are rejected here, but the list is kept by reference; it is copied only when
      // build runs.
      Internal.checkElementsNotNull(lesson_blocks);
      this.lesson_blocks = lesson_blocks;
      return this;
    }

    public Builder assets(PBAsset assets) {
      this.assets = assets;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public PBLevelTest build() {
      // buildUnknownFields returns the unknown fields collected through addUnknownField and
      // addUnknownFields.
      return new PBLevelTest(id, resource_id, level_id, level, lesson_blocks, assets, name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PBLevelTest extends ProtoAdapter<PBLevelTest> {
    public ProtoAdapter_PBLevelTest() {
      // Embedded messages are written with a length prefix, hence the length-delimited encoding.
      super(FieldEncoding.LENGTH_DELIMITED, PBLevelTest.class);
    }

    @Override
    public int encodedSize(PBLevelTest value) {
      // Null fields add no bytes, and each lesson block adds its own tag and length. This sum must
      // match what encode writes, including the raw unknown bytes at the end.
      return ProtoAdapter.UINT64.encodedSizeWithTag(11, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.level_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.level)
          + PBLessonBlock.ADAPTER.asRepeated().encodedSizeWithTag(4, value.lesson_blocks)
          + PBAsset.ADAPTER.encodedSizeWithTag(5, value.assets)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.name)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBLevelTest value) throws IOException {
      // Tag 11 is written before tag 1, so fields are not in tag order on the wire; decode accepts
      // any order.
      ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.level_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level);
      PBLessonBlock.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.lesson_blocks);
      PBAsset.ADAPTER.encodeWithTag(writer, 5, value.assets);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBLevelTest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. For the single-value tags a repeated
      // occurrence overwrites the earlier one, while tag 4 appends.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 11: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.lesson_blocks.add(PBLessonBlock.ADAPTER.decode(reader)); break;
          case 5: builder.assets(PBAsset.ADAPTER.decode(reader)); break;
          case 10: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read as a raw value of its wire type and kept, so encoding
            // writes it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back to end this nested read correctly.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PBLevelTest redact(PBLevelTest value) {
      Builder builder = value.newBuilder();
      // The builder's list is the mutable copy from newBuilder, so each block is redacted in
      // place; the scalar fields are left as they are.
      Internal.redactElements(builder.lesson_blocks, PBLessonBlock.ADAPTER);
      if (builder.assets != null) builder.assets = PBAsset.ADAPTER.redact(builder.assets);
      // Unknown fields are dropped because their contents cannot be checked for redacted data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
