/*
 * Defines an immutable protocol-buffer message for one performance event, holding eleven tagged
 * fields (three string IDs, an unsigned activity id, five enums, a millisecond timestamp and a
 * float score) plus any unrecognised wire bytes. New instances come from the public constructors
 * or from Builder, whose build() hands every field and the collected unknown bytes to the full
 * constructor. The nested adapter turns instances into wire bytes and back: decode fills a Builder
 * tag by tag, and encode writes the fields in tag order and then appends the saved unknown bytes.
 * newBuilder copies a message back into a Builder so it can be changed and rebuilt, which is also
 * how redact works.
 */
package com.liulishuo.premium_course.performance;

import com.pellelix.core_course.performance_event.PerformanceEvent.EventAction;
import com.pellelix.core_course.performance_event.PerformanceEvent.EventFlag;
import com.pellelix.core_course.performance_event.PerformanceEvent.EventType;
import com.liulishuo.core_course.ActivityCategory;
import com.liulishuo.core_course.ActivityType;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PerformanceEvent extends Message<PerformanceEvent, PerformanceEvent.Builder> {
  /**
   * This single static adapter is passed to the superclass by every constructor. It is the first
   * static field, so it exists before any instance can be built.
   */
  public static final ProtoAdapter<PerformanceEvent> ADAPTER = new PerformanceEventAdapter();

  /**
   * The Wire base message is serializable, and this pins the stream version of this class.
   */
  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_PRE_ID = "";

  public static final String DEFAULT_GROUP_ID = "";

  public static final Long DEFAULT_ACTIVITY_ID = 0L;

  public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

  public static final ActivityCategory.Enum DEFAULT_ACTIVITY_CATEGORY = ActivityCategory.Enum.UNKNOWN;

  public static final EventType DEFAULT_TYPE = EventType.UNKNOWN_EVENTTYPE;

  public static final EventAction DEFAULT_ACTION = EventAction.UNKNOWN_EVENTACTION;

  public static final EventFlag DEFAULT_FLAG = EventFlag.UNKNOWN_EVENTFLAG;

  public static final Long DEFAULT_CREATED_AT_MS = 0L;

  public static final Float DEFAULT_SCORE = 0.0F;

  /**
   * id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * Tag 2, a string. When a decoded payload has no tag 2 it stays null, because decode only calls
   * the setter for tags it actually reads.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pre_id;

  /**
   * Tag 3, a string. Like the other fields it is nullable, and null means the adapter neither
   * sizes nor writes it.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_id;

  /**
   * 活动id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long activity_id;

  /**
   * 活动类型
   */
  @WireField(
      tag = 5,
      adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
  )
  public final ActivityType.Enum activity_type;

  /**
   * 活动分类
   */
  @WireField(
      tag = 6,
      adapter = "com.liulishuo.core_course.ActivityCategory$Enum#ADAPTER"
  )
  public final ActivityCategory.Enum activity_category;

  /**
   * 事件类型
   */
  @WireField(
      tag = 7,
      adapter = "com.pellelix.core_course.performance_event.PerformanceEvent$EventType#ADAPTER"
  )
  public final EventType type;

  /**
   * 事件行为
   */
  @WireField(
      tag = 8,
      adapter = "com.pellelix.core_course.performance_event.PerformanceEvent$EventAction#ADAPTER"
  )
  public final EventAction action;

  /**
   * 事件标志位
   */
  @WireField(
      tag = 9,
      adapter = "com.pellelix.core_course.performance_event.PerformanceEvent$EventFlag#ADAPTER"
  )
  public final EventFlag flag;

  /**
   * 创建时间
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long created_at_ms;

  /**
   * 得分
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float score;

  /**
   * Convenience constructor for hand-built events: it passes ByteString.EMPTY, so the instance
   * carries no extra wire bytes to re-emit.
   */
  public PerformanceEvent(String id, String pre_id, String group_id, Long activity_id,
      ActivityType.Enum activity_type, ActivityCategory.Enum activity_category, EventType type,
      EventAction action, EventFlag flag, Long created_at_ms, Float score) {
    this(id, pre_id, group_id, activity_id, activity_type, activity_category, type, action, flag, created_at_ms, score, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null checks and no substitution of the DEFAULT_
   * constants, so an unset field stays null. The unknown bytes go to the superclass, which encode
   * later writes back out unchanged.
   */
  public PerformanceEvent(String id, String pre_id, String group_id, Long activity_id,
      ActivityType.Enum activity_type, ActivityCategory.Enum activity_category, EventType type,
      EventAction action, EventFlag flag, Long created_at_ms, Float score, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.pre_id = pre_id;
    this.group_id = group_id;
    this.activity_id = activity_id;
    this.activity_type = activity_type;
    this.activity_category = activity_category;
    this.type = type;
    this.action = action;
    this.flag = flag;
    this.created_at_ms = created_at_ms;
    this.score = score;
  }

  /**
   * Copies every field and the unknown bytes, so calling build() on the returned builder without
   * changes gives an event equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.pre_id = pre_id;
    builder.group_id = group_id;
    builder.activity_id = activity_id;
    builder.activity_type = activity_type;
    builder.activity_category = activity_category;
    builder.type = type;
    builder.action = action;
    builder.flag = flag;
    builder.created_at_ms = created_at_ms;
    builder.score = score;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are compared first, so two events with identical known fields but different
   * unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PerformanceEvent)) return false;
    PerformanceEvent o = (PerformanceEvent) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(pre_id, o.pre_id)
        && Internal.equals(group_id, o.group_id)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(activity_type, o.activity_type)
        && Internal.equals(activity_category, o.activity_category)
        && Internal.equals(type, o.type)
        && Internal.equals(action, o.action)
        && Internal.equals(flag, o.flag)
        && Internal.equals(created_at_ms, o.created_at_ms)
        && Internal.equals(score, o.score);
  }

  /**
   * The hash is cached in the inherited hashCode field, and 0 means it has not been computed yet.
   * Each field is folded in as result*37 + fieldHash, with null counting as 0. If the real hash
   * comes out as 0, it is simply recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (pre_id != null ? pre_id.hashCode() : 0);
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
      result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
      result = result * 37 + (activity_category != null ? activity_category.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (flag != null ? flag.hashCode() : 0);
      result = result * 37 + (created_at_ms != null ? created_at_ms.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field adds a ", name=value" piece, and then the leading ", " is replaced with
   * the class prefix. For example, id "a" and score 1.5 give "PerformanceEvent{id=a, score=1.5}".
   * With every field null the buffer is empty, replace clamps its end index to 0, and the result
   * is "PerformanceEvent{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (pre_id != null) builder.append(", pre_id=").append(pre_id);
    if (group_id != null) builder.append(", group_id=").append(group_id);
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    if (activity_type != null) builder.append(", activity_type=").append(activity_type);
    if (activity_category != null) builder.append(", activity_category=").append(activity_category);
    if (type != null) builder.append(", type=").append(type);
    if (action != null) builder.append(", action=").append(action);
    if (flag != null) builder.append(", flag=").append(flag);
    if (created_at_ms != null) builder.append(", created_at_ms=").append(created_at_ms);
    if (score != null) builder.append(", score=").append(score);
    return builder.replace(0, 2, "PerformanceEvent{").append('}').toString();
  }

  /**
   * A mutable holder with public fields that mirror the message. Each setter returns this, so
   * calls can be chained, and setting a field again overwrites the earlier value.
   */
  public static final class Builder extends Message.Builder<PerformanceEvent, Builder> {
    public String id;

    public String pre_id;

    public String group_id;

    public Long activity_id;

    public ActivityType.Enum activity_type;

    public ActivityCategory.Enum activity_category;

    public EventType type;

    public EventAction action;

    public EventFlag flag;

    public Long created_at_ms;

    public Float score;

    public Builder() {
    }

    /**
     * id
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder pre_id(String pre_id) {
      this.pre_id = pre_id;
      return this;
    }

    public Builder group_id(String group_id) {
      this.group_id = group_id;
      return this;
    }

    /**
     * 活动id
     */
    public Builder activity_id(Long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    /**
     * 活动类型
     */
    public Builder activity_type(ActivityType.Enum activity_type) {
      this.activity_type = activity_type;
      return this;
    }

    /**
     * 活动分类
     */
    public Builder activity_category(ActivityCategory.Enum activity_category) {
      this.activity_category = activity_category;
      return this;
    }

    /**
     * 事件类型
     */
    public Builder type(EventType type) {
      this.type = type;
      return this;
    }

    /**
     * 事件行为
     */
    public Builder action(EventAction action) {
      this.action = action;
      return this;
    }

    /**
     * 事件标志位
     */
    public Builder flag(EventFlag flag) {
      this.flag = flag;
      return this;
    }

    /**
     * 创建时间
     */
    public Builder created_at_ms(Long created_at_ms) {
      this.created_at_ms = created_at_ms;
      return this;
    }

    /**
     * 得分
     */
    public Builder score(Float score) {
      this.score = score;
      return this;
    }

    @Override
    public PerformanceEvent build() {
      // buildUnknownFields gathers any bytes added through addUnknownField, for example
      // unrecognised tags or enum numbers seen during decode.
      return new PerformanceEvent(id, pre_id, group_id, activity_id, activity_type, activity_category, type, action, flag, created_at_ms, score, super.buildUnknownFields());
    }
  }

  /**
   * A message is length-delimited on the wire, so when it is nested in another message it is
   * written as a byte block prefixed with its length.
   */
  private static final class PerformanceEventAdapter extends ProtoAdapter<PerformanceEvent> {
    public PerformanceEventAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PerformanceEvent.class);
    }

    /**
     * Must stay in step with encode, tag for tag, so that the length prefix written for a nested
     * event matches the bytes that follow. Null fields add nothing, and the stored unknown bytes
     * are counted at their raw size.
     */
    @Override
    public int encodedSize(PerformanceEvent value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.pre_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.group_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.activity_id)
          + ActivityType.Enum.ADAPTER.encodedSizeWithTag(5, value.activity_type)
          + ActivityCategory.Enum.ADAPTER.encodedSizeWithTag(6, value.activity_category)
          + EventType.ADAPTER.encodedSizeWithTag(7, value.type)
          + EventAction.ADAPTER.encodedSizeWithTag(8, value.action)
          + EventFlag.ADAPTER.encodedSizeWithTag(9, value.flag)
          + ProtoAdapter.INT64.encodedSizeWithTag(10, value.created_at_ms)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(11, value.score)
          + value.unknownFields().size();
    }

    /**
     * Known fields are written in ascending tag order, and null ones are skipped. The unknown
     * bytes are appended unchanged at the end, so a field this class does not recognise still
     * survives a decode and re-encode.
     */
    @Override
    public void encode(ProtoWriter writer, PerformanceEvent value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pre_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.group_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.activity_id);
      ActivityType.Enum.ADAPTER.encodeWithTag(writer, 5, value.activity_type);
      ActivityCategory.Enum.ADAPTER.encodeWithTag(writer, 6, value.activity_category);
      EventType.ADAPTER.encodeWithTag(writer, 7, value.type);
      EventAction.ADAPTER.encodeWithTag(writer, 8, value.action);
      EventFlag.ADAPTER.encodeWithTag(writer, 9, value.flag);
      ProtoAdapter.INT64.encodeWithTag(writer, 10, value.created_at_ms);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.score);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * beginMessage returns a token that must be handed back to endMessage once the loop is done.
     * If a tag repeats in the input, the later value replaces the earlier one, because each setter
     * overwrites.
     */
    @Override
    public PerformanceEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when the bytes of this message run out, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.pre_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.activity_id(ProtoAdapter.UINT64.decode(reader)); break;
          // If the number read is not one of the enum's constants, the adapter throws. The raw
          // number is then kept as a varint unknown field under tag 5, so re-encoding writes it
          // back and activity_type stays null. Tags 6 to 9 are handled the same way.
          case 5: {
            try {
              builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            try {
              builder.activity_category(ActivityCategory.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: {
            try {
              builder.type(EventType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: {
            try {
              builder.action(EventAction.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: {
            try {
              builder.flag(EventFlag.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.created_at_ms(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.score(ProtoAdapter.FLOAT.decode(reader)); break;
          // For a tag this class does not define, the wire type is peeked first so the matching
          // raw adapter can consume exactly that field's bytes. The value is then stored as an
          // unknown field, and decoding carries on with the next tag.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Checks that the reader has finished this message's length-delimited block, and then
      // restores the reader's state for any enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * No field here is marked for redaction, so every known field is kept. Only the unknown bytes
     * are dropped, because their contents cannot be inspected.
     */
    @Override
    public PerformanceEvent redact(PerformanceEvent value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
