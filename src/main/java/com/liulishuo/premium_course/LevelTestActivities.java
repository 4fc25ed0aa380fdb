/*
 * Immutable protobuf message, serialised with Wire, holding an id, a level index, a part number
 * and a list of Activity messages. The nested adapter writes tags 1 to 4 and then any unknown
 * fields kept from decoding; decode fills a Builder, and build() copies its list into an immutable
 * one. Changes go through newBuilder, which copies the message back into a mutable Builder.
 */
package com.liulishuo.premium_course;

import com.liulishuo.lq.Activity;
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

/**
 * 这个类用来描述包含多个 Activity 的测试。
 */
public final class LevelTestActivities extends Message<LevelTestActivities, LevelTestActivities.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<LevelTestActivities> ADAPTER = new ProtoAdapter_LevelTestActivities();

  public static final String DEFAULT_ID = "";

  public static final Integer DEFAULT_LEVEL_INDEX = 0;

  public static final Integer DEFAULT_PART = 0;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer level_index;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer part;

  /**
   * Each element is written as its own tag-4 entry, and decode appends one element per entry in
   * arrival order.
   */
  @WireField(
      adapter = "com.liulishuo.lq.Activity#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 4
  )
  public final List<Activity> activities;

  public LevelTestActivities(String id, Integer level_index, Integer part,
      List<Activity> activities) {
    this(id, level_index, part, activities, ByteString.EMPTY);
  }

  /**
   * The list is copied, so later edits to the caller's list do not show through the message.
   */
  public LevelTestActivities(String id, Integer level_index, Integer part,
      List<Activity> activities, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.level_index = level_index;
    this.part = part;
    this.activities = Internal.immutableCopyOf("activities", activities);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.level_index = level_index;
    builder.part = part;
    builder.activities = Internal.copyOf("activities", activities);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LevelTestActivities)) return false;
    LevelTestActivities o = (LevelTestActivities) other;
    // Unknown fields take part in equality, so messages whose known fields match but whose extra
    // tags differ are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(level_index, o.level_index)
        && Internal.equals(part, o.part)
        && activities.equals(o.activities);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
    // field folds in as result*37 plus its hash, nulls adding 0; with running value r and part=3
    // the step yields r*37+3, since an Integer hashes to its value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (level_index != null ? level_index.hashCode() : 0);
      result = result * 37 + (part != null ? part.hashCode() : 0);
      result = result * 37 + activities.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (level_index != null) builder.append(", level_index=").append(level_index);
    if (part != null) builder.append(", part=").append(part);
    if (!activities.isEmpty()) builder.append(", activities=").append(activities);
    // Every present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class name: only part=3 gives "LevelTestActivities{part=3}", and with nothing set the result
    // is "LevelTestActivities{}".
    return builder.replace(0, 2, "LevelTestActivities{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<LevelTestActivities, Builder> {
    public String id;

    public Integer level_index;

    public Integer part;

    public List<Activity> activities;

    /**
     * Starting with an empty mutable list lets decode add elements straight into it.
     */
    public Builder() {
      activities = Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder level_index(Integer level_index) {
      this.level_index = level_index;
      return this;
    }

    public Builder part(Integer part) {
      this.part = part;
      return this;
    }

    public Builder activities(List<Activity> activities) {
      Internal.checkElementsNotNull(activities);
      // The list is stored without copying, so it stays shared with the caller until build copies
      // it.
      this.activities = activities;
      return this;
    }

    @Override
    public LevelTestActivities build() {
      return new LevelTestActivities(id, level_index, part, activities, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LevelTestActivities extends ProtoAdapter<LevelTestActivities> {
    ProtoAdapter_LevelTestActivities() {
      super(FieldEncoding.LENGTH_DELIMITED, LevelTestActivities.class);
    }

    @Override
    public int encodedSize(LevelTestActivities value) {
      // Must agree with encode: the tagged size of each field, absent ones counting zero, plus the
      // raw unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.level_index)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.part)
          + Activity.ADAPTER.asRepeated().encodedSizeWithTag(4, value.activities)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LevelTestActivities value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level_index);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.part);
      Activity.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.activities);
      // Unknown fields go out as their stored bytes, so tags this class does not know survive a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LevelTestActivities decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage; a repeated tag 1, 2 or 3
      // overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.level_index(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.part(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.activities.add(Activity.ADAPTER.decode(reader)); break;
          // Other tags are read with the raw adapter for their wire type and kept on the builder
          // for build().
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
    public LevelTestActivities redact(LevelTestActivities value) {
      // Clears unknown fields and redacts each Activity through its own adapter; id, level_index
      // and part are copied unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.activities, Activity.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
