/*
 * Immutable protobuf message, serialised with Wire, naming a lesson, its unit and its level by
 * string ids and carrying an Activity list. Encoding writes tags 1 to 4 in order and appends
 * unknown fields saved during decoding; decoding accumulates into a Builder whose build() freezes
 * the list into an immutable copy. newBuilder gives the reverse path, turning a message into an
 * editable Builder.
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
 * 这个类用来描述包含多个 Activity 的课程。
 */
public final class PCLessonActivities extends Message<PCLessonActivities, PCLessonActivities.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PCLessonActivities> ADAPTER = new ProtoAdapter_PCLessonActivities();

  public static final String DEFAULT_LESSON_ID = "";

  public static final String DEFAULT_UNIT_ID = "";

  public static final String DEFAULT_LEVEL_ID = "";

  /**
   * A null lesson_id is omitted from the encoded bytes and adds nothing to encodedSize.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String lesson_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String unit_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String level_id;

  @WireField(
      adapter = "com.liulishuo.lq.Activity#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 4
  )
  public final List<Activity> activities;

  public PCLessonActivities(String lesson_id, String unit_id, String level_id,
      List<Activity> activities) {
    this(lesson_id, unit_id, level_id, activities, ByteString.EMPTY);
  }

  /**
   * Copying the list keeps the message unaffected by later changes to the caller's list;
   * unknownFields holds the bytes of tags outside 1 to 4.
   */
  public PCLessonActivities(String lesson_id, String unit_id, String level_id,
      List<Activity> activities, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lesson_id = lesson_id;
    this.unit_id = unit_id;
    this.level_id = level_id;
    this.activities = Internal.immutableCopyOf("activities", activities);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lesson_id = lesson_id;
    builder.unit_id = unit_id;
    builder.level_id = level_id;
    // A mutable copy, so adding to the builder's list leaves this message's list unchanged.
    builder.activities = Internal.copyOf("activities", activities);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PCLessonActivities)) return false;
    PCLessonActivities o = (PCLessonActivities) other;
    // Internal.equals treats two nulls as equal, so messages with the same unset ids still match;
    // unknown fields are compared too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lesson_id, o.lesson_id)
        && Internal.equals(unit_id, o.unit_id)
        && Internal.equals(level_id, o.level_id)
        && activities.equals(o.activities);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited hashCode field; 0 is treated as unset, so a
    // message that really hashes to 0 recomputes on every call. Each step multiplies by 37 and
    // adds the next field's hash, or 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
      result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
      result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
      result = result * 37 + activities.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
    if (unit_id != null) builder.append(", unit_id=").append(unit_id);
    if (level_id != null) builder.append(", level_id=").append(level_id);
    if (!activities.isEmpty()) builder.append(", activities=").append(activities);
    // Fields are appended with a leading ", ", which replace(0, 2, ...) turns into the class name:
    // lesson_id="a" alone gives "PCLessonActivities{lesson_id=a}", and an empty message gives
    // "PCLessonActivities{}".
    return builder.replace(0, 2, "PCLessonActivities{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<PCLessonActivities, Builder> {
    public String lesson_id;

    public String unit_id;

    public String level_id;

    public List<Activity> activities;

    public Builder() {
      activities = Internal.newMutableList();
    }

    public Builder lesson_id(String lesson_id) {
      this.lesson_id = lesson_id;
      return this;
    }

    public Builder unit_id(String unit_id) {
      this.unit_id = unit_id;
      return this;
    }

    public Builder level_id(String level_id) {
      this.level_id = level_id;
      return this;
    }

    public Builder activities(List<Activity> activities) {
      // Null elements are rejected here; the list object itself is kept, not copied, until build.
      Internal.checkElementsNotNull(activities);
      this.activities = activities;
      return this;
    }

    @Override
    public PCLessonActivities build() {
      // super.buildUnknownFields() returns the fields gathered by addUnknownField or
      // addUnknownFields.
      return new PCLessonActivities(lesson_id, unit_id, level_id, activities, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PCLessonActivities extends ProtoAdapter<PCLessonActivities> {
    ProtoAdapter_PCLessonActivities() {
      // Length-delimited because an embedded message is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PCLessonActivities.class);
    }

    @Override
    public int encodedSize(PCLessonActivities value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.lesson_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.unit_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.level_id)
          + Activity.ADAPTER.asRepeated().encodedSizeWithTag(4, value.activities)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PCLessonActivities value) throws IOException {
      // Write order follows tag order, and encodedSize must count exactly these writes.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lesson_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.unit_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.level_id);
      Activity.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.activities);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PCLessonActivities decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags are read until nextTag returns -1 at the end of this message; when a tag repeats, the
      // later value replaces the earlier one, except tag 4, which appends.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.activities.add(Activity.ADAPTER.decode(reader)); break;
          // Unrecognised tags are decoded raw by wire type and stored so encode can write them
          // back.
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
    public PCLessonActivities redact(PCLessonActivities value) {
      // Only Activity elements are redacted, each by Activity.ADAPTER; the three ids are kept and
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.activities, Activity.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
