/*
 * Defines an immutable protobuf message on the Wire runtime that groups a list of PerformanceEvent
 * records with their block kind, block id, user id, level, unit and lesson identifiers, and lesson
 * type and kind. Instances come from the Builder, from the public constructors, or from the nested
 * adapter, whose decode fills a Builder tag by tag and then calls build(). The adapter's
 * encodedSize and encode walk the same nine tags in ascending order and then append the unknown
 * fields kept from decoding, so unrecognised data survives a decode and re-encode round trip.
 * BlockKind is the enum carried in tag 1 and has its own enum adapter.
 */
package com.liulishuo.premium_course.performance;

import com.liulishuo.core_course.SessionKind;
import com.liulishuo.core_course.SessionType;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * equals, hashCode and toString call methods on events without a null check, so the events list
 * given to a constructor must not be null, while every other field may be null to mean absent.
 */
public final class PerformanceEventBlock extends Message<PerformanceEventBlock, PerformanceEventBlock.Builder> {
  /**
   * Shared adapter passed to the superclass by every constructor; the WireField annotation in
   * UploadPerformanceEventRequest also names it, so nested blocks are read and written through it.
   */
  public static final ProtoAdapter<PerformanceEventBlock> ADAPTER = new ProtoAdapter_PerformanceEventBlock();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold the proto default of each scalar field; neither the constructors
   * nor the Builder substitute them, so a field never set stays null and is left out of the
   * encoded bytes.
   */
  public static final BlockKind DEFAULT_BLOCK_KIND = BlockKind.INVALID;

  public static final String DEFAULT_ID = "";

  public static final Long DEFAULT_USER_ID = 0L;

  public static final String DEFAULT_LEVEL_ID = "";

  public static final String DEFAULT_UNIT_ID = "";

  public static final String DEFAULT_LESSON_ID = "";

  public static final SessionType.Enum DEFAULT_LESSON_TYPE = SessionType.Enum.PRESENTATION;

  public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;

  /**
   * 事件块类型
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.premium_course.performance.PerformanceEventBlock$BlockKind#ADAPTER"
  )
  public final BlockKind block_kind;

  /**
   * 块标示
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * 用户id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long user_id;

  /**
   * 等级id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String level_id;

  /**
   * unit id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unit_id;

  /**
   * lesson id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lesson_id;

  /**
   * lesson type
   */
  @WireField(
      tag = 7,
      adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER"
  )
  public final SessionType.Enum lesson_type;

  /**
   * lesson kind
   */
  @WireField(
      tag = 8,
      adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER"
  )
  public final SessionKind.Enum lesson_kind;

  /**
   * 事件集合
   */
  @WireField(
      tag = 9,
      adapter = "com.liulishuo.premium_course.performance.PerformanceEvent#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PerformanceEvent> events;

  /**
   * Convenience constructor for messages that carry no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public PerformanceEventBlock(BlockKind block_kind, String id, Long user_id, String level_id,
      String unit_id, String lesson_id, SessionType.Enum lesson_type,
      SessionKind.Enum lesson_kind, List<PerformanceEvent> events) {
    this(block_kind, id, user_id, level_id, unit_id, lesson_id, lesson_type, lesson_kind, events, ByteString.EMPTY);
  }

  public PerformanceEventBlock(BlockKind block_kind, String id, Long user_id, String level_id,
      String unit_id, String lesson_id, SessionType.Enum lesson_type,
      SessionKind.Enum lesson_kind, List<PerformanceEvent> events, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.block_kind = block_kind;
    this.id = id;
    this.user_id = user_id;
    this.level_id = level_id;
    this.unit_id = unit_id;
    this.lesson_id = lesson_id;
    this.lesson_type = lesson_type;
    this.lesson_kind = lesson_kind;
    this.events = Internal.immutableCopyOf("events", events);
  }

  @Override
  public Builder newBuilder() {
    // Seeds a Builder with every field and the unknown fields; Internal.copyOf gives the builder
    // its own modifiable events list, which redact relies on when it rewrites elements.
    Builder builder = new Builder();
    builder.block_kind = block_kind;
    builder.id = id;
    builder.user_id = user_id;
    builder.level_id = level_id;
    builder.unit_id = unit_id;
    builder.lesson_id = lesson_id;
    builder.lesson_type = lesson_type;
    builder.lesson_kind = lesson_kind;
    builder.events = Internal.copyOf("events", events);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PerformanceEventBlock)) return false;
    PerformanceEventBlock o = (PerformanceEventBlock) other;
    // Unknown fields are compared first, then each field with Internal.equals, which treats two
    // nulls as equal; events is compared with List.equals, element by element in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(block_kind, o.block_kind)
        && Internal.equals(id, o.id)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(level_id, o.level_id)
        && Internal.equals(unit_id, o.unit_id)
        && Internal.equals(lesson_id, o.lesson_id)
        && Internal.equals(lesson_type, o.lesson_type)
        && Internal.equals(lesson_kind, o.lesson_kind)
        && events.equals(o.events);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash works out to 0 is recomputed on each call and gets the same value because
    // the fields are final. Each step is result * 37 plus the field's hash, or 0 for null; for
    // example an unknown-fields hash of 1 and a block_kind hash of 5 give 1 * 37 + 5 = 42 before
    // id is mixed in.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (block_kind != null ? block_kind.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
      result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
      result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
      result = result * 37 + (lesson_type != null ? lesson_type.hashCode() : 0);
      result = result * 37 + (lesson_kind != null ? lesson_kind.hashCode() : 0);
      result = result * 37 + events.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field, and events only when it is non-empty, is appended with a leading ", ",
    // and replace(0, 2, ...) swaps the first ", " for the class name and brace; with only id "a"
    // set, ", id=a" becomes "PerformanceEventBlock{id=a}". With nothing set, the builder is empty,
    // replace clamps the end to length 0, and the result is "PerformanceEventBlock{}".
    StringBuilder builder = new StringBuilder();
    if (block_kind != null) builder.append(", block_kind=").append(block_kind);
    if (id != null) builder.append(", id=").append(id);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (level_id != null) builder.append(", level_id=").append(level_id);
    if (unit_id != null) builder.append(", unit_id=").append(unit_id);
    if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
    if (lesson_type != null) builder.append(", lesson_type=").append(lesson_type);
    if (lesson_kind != null) builder.append(", lesson_kind=").append(lesson_kind);
    if (!events.isEmpty()) builder.append(", events=").append(events);
    return builder.replace(0, 2, "PerformanceEventBlock{").append('}').toString();
  }

  /**
   * Wire enum for tag 1; each constant carries the number written on the wire, which getValue
   * returns and fromValue maps back.
   */
  public enum BlockKind implements WireEnum {
    INVALID(0),

    PC_LESSON(1),

    PC_LT(2),

    PT(3);

    public static final ProtoAdapter<BlockKind> ADAPTER = new ProtoAdapter_BlockKind();

    private final int value;

    BlockKind(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number other than 0 to 3; the enum adapter turns that null into
     * EnumConstantNotFoundException, which the message decoder catches.
     */
    public static BlockKind fromValue(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return PC_LESSON;
        case 2: return PC_LT;
        case 3: return PT;
        default: return null;
      }
    }

    /**
     * Lets Wire's EnumAdapter read and write BlockKind as a varint, delegating the number lookup
     * to BlockKind.fromValue.
     */
    private static final class ProtoAdapter_BlockKind extends EnumAdapter<BlockKind> {
      ProtoAdapter_BlockKind() {
        super(BlockKind.class);
      }

      @Override
      protected BlockKind fromValue(int value) {
        return BlockKind.fromValue(value);
      }
    }
  }

  /**
   * Mutable holder whose setters return this for chaining; build() hands the current values to the
   * full constructor. Its public fields can also be used directly, as decode does with events.
   */
  public static final class Builder extends Message.Builder<PerformanceEventBlock, Builder> {
    public BlockKind block_kind;

    public String id;

    public Long user_id;

    public String level_id;

    public String unit_id;

    public String lesson_id;

    public SessionType.Enum lesson_type;

    public SessionKind.Enum lesson_kind;

    public List<PerformanceEvent> events;

    public Builder() {
      // events starts as an empty mutable list so that decode can append one element for each
      // occurrence of tag 9.
      events = Internal.newMutableList();
    }

    /**
     * 事件块类型
     */
    public Builder block_kind(BlockKind block_kind) {
      this.block_kind = block_kind;
      return this;
    }

    /**
     * 块标示
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * 用户id
     */
    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * 等级id
     */
    public Builder level_id(String level_id) {
      this.level_id = level_id;
      return this;
    }

    /**
     * unit id
     */
    public Builder unit_id(String unit_id) {
      this.unit_id = unit_id;
      return this;
    }

    /**
     * lesson id
     */
    public Builder lesson_id(String lesson_id) {
      this.lesson_id = lesson_id;
      return this;
    }

    /**
     * lesson type
     */
    public Builder lesson_type(SessionType.Enum lesson_type) {
      this.lesson_type = lesson_type;
      return this;
    }

    /**
     * lesson kind
     */
    public Builder lesson_kind(SessionKind.Enum lesson_kind) {
      this.lesson_kind = lesson_kind;
      return this;
    }

    /**
     * 事件集合
     */
    public Builder events(List<PerformanceEvent> events) {
      // A list holding a null element is rejected before it is stored; the list is kept by
      // reference until build() passes it to the constructor.
      Internal.checkElementsNotNull(events);
      this.events = events;
      return this;
    }

    @Override
    public PerformanceEventBlock build() {
      // Unknown fields gathered through addUnknownField or addUnknownFields become bytes in
      // buildUnknownFields and travel with the new message.
      return new PerformanceEventBlock(block_kind, id, user_id, level_id, unit_id, lesson_id, lesson_type, lesson_kind, events, super.buildUnknownFields());
    }
  }

  /**
   * Serialises the message as length-delimited protobuf: fields go out in tag order 1 to 9,
   * followed by the saved unknown bytes.
   */
  private static final class ProtoAdapter_PerformanceEventBlock extends ProtoAdapter<PerformanceEventBlock> {
    public ProtoAdapter_PerformanceEventBlock() {
      super(FieldEncoding.LENGTH_DELIMITED, PerformanceEventBlock.class);
    }

    @Override
    public int encodedSize(PerformanceEventBlock value) {
      // Must equal the byte count that encode writes, because an enclosing message uses this size
      // as the length prefix; each encodedSizeWithTag counts the tag plus the value and adds
      // nothing for a null field, and the repeated adapter counts one tag and length per event.
      return BlockKind.ADAPTER.encodedSizeWithTag(1, value.block_kind)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.user_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.level_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.unit_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.lesson_id)
          + SessionType.Enum.ADAPTER.encodedSizeWithTag(7, value.lesson_type)
          + SessionKind.Enum.ADAPTER.encodedSizeWithTag(8, value.lesson_kind)
          + PerformanceEvent.ADAPTER.asRepeated().encodedSizeWithTag(9, value.events)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PerformanceEventBlock value) throws IOException {
      BlockKind.ADAPTER.encodeWithTag(writer, 1, value.block_kind);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
      // user_id is written as an unsigned 64-bit varint, so a negative Long is encoded as its
      // unsigned bit pattern.
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.user_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.level_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.unit_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.lesson_id);
      SessionType.Enum.ADAPTER.encodeWithTag(writer, 7, value.lesson_type);
      SessionKind.Enum.ADAPTER.encodeWithTag(writer, 8, value.lesson_kind);
      PerformanceEvent.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.events);
      // Unknown fields are raw bytes that already include their tags, so they are copied as is
      // after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PerformanceEventBlock decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once nextTag returns -1 at
      // the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A number missing from BlockKind makes the adapter throw; the raw number is then kept
          // as a varint unknown field under tag 1 so re-encoding writes it back, and block_kind
          // keeps its earlier value or stays null.
          case 1: {
            try {
              builder.block_kind(BlockKind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
          // lesson_type and lesson_kind handle numbers unknown to their enums the same way,
          // storing them as varint unknown fields under tags 7 and 8.
          case 7: {
            try {
              builder.lesson_type(SessionType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: {
            try {
              builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-9 record is one event, so repeated occurrences build up the list in wire
          // order.
          case 9: builder.events.add(PerformanceEvent.ADAPTER.decode(reader)); break;
          default: {
            // Tags outside 1 to 9 are read with the raw adapter for their wire type and stored as
            // unknown fields instead of being dropped.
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
    public PerformanceEventBlock redact(PerformanceEventBlock value) {
      // Returns a copy in which every event is replaced by its redacted form and the unknown
      // fields are dropped; the scalar fields have no redaction and are copied unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.events, PerformanceEvent.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
