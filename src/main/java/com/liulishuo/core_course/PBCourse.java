/*
 * Defines an immutable protobuf message built on the Wire runtime that holds one course snapshot:
 * a timestamp, an ordered list of levels, three string-keyed maps and three unsigned-64-bit-keyed
 * maps of nested messages. Values are assembled in the mutable Builder, and build() hands them to
 * the constructor, which takes unmodifiable copies. The private adapter turns instances into bytes
 * and back, field by field using tags 1 to 8, and keeps unrecognised tags as unknown fields so
 * they survive a decode-then-encode round trip. The adapter's redact method strips unknown fields
 * and redacts every nested message.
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
import java.util.Map;

import okio.ByteString;

public final class PBCourse extends Message<PBCourse, PBCourse.Builder> {
  /**
   * Single shared adapter used by the superclass for serialization. It is passed to super() in the
   * constructor, so it must be initialised before any instance is created.
   */
  public static final ProtoAdapter<PBCourse> ADAPTER = new ProtoAdapter_PBCourse();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_VERSION_TIMESTAMP_USEC = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long version_timestamp_usec;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.PBLevel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBLevel> level;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.liulishuo.core_course.PBUnit#ADAPTER"
  )
  public final Map<String, PBUnit> unit;

  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.liulishuo.core_course.PBVariation#ADAPTER"
  )
  public final Map<String, PBVariation> variation;

  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.liulishuo.core_course.PBLesson#ADAPTER"
  )
  public final Map<String, PBLesson> lesson;

  /**
   * Keys are read and written as protobuf uint64 but held in a signed Java Long, so keys at or
   * above 2^63 appear as negative numbers.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#UINT64",
      adapter = "com.liulishuo.core_course.PBActivity#ADAPTER"
  )
  public final Map<Long, PBActivity> activity;

  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#UINT64",
      adapter = "com.liulishuo.core_course.PBEpisode#ADAPTER"
  )
  public final Map<Long, PBEpisode> episode;

  @WireField(
      tag = 8,
      keyAdapter = "com.squareup.wire.ProtoAdapter#UINT64",
      adapter = "com.liulishuo.core_course.PBActivityGroup#ADAPTER"
  )
  public final Map<Long, PBActivityGroup> activity_group;

  public PBCourse(Long version_timestamp_usec, List<PBLevel> level, Map<String, PBUnit> unit, Map<String, PBVariation> variation, Map<String, PBLesson> lesson, Map<Long, PBActivity> activity, Map<Long, PBEpisode> episode, Map<Long, PBActivityGroup> activity_group) {
    // Convenience constructor for messages with no unknown fields; it delegates with an empty byte
    // string.
    this(version_timestamp_usec, level, unit, variation, lesson, activity, episode, activity_group, ByteString.EMPTY);
  }

  public PBCourse(Long version_timestamp_usec, List<PBLevel> level, Map<String, PBUnit> unit, Map<String, PBVariation> variation, Map<String, PBLesson> lesson, Map<Long, PBActivity> activity, Map<Long, PBEpisode> episode, Map<Long, PBActivityGroup> activity_group, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version_timestamp_usec = version_timestamp_usec;
    // Each collection is copied into an unmodifiable form, so the message never shares mutable
    // state with the builder or caller that supplied it.
    this.level = Internal.immutableCopyOf("level", level);
    this.unit = Internal.immutableCopyOf("unit", unit);
    this.variation = Internal.immutableCopyOf("variation", variation);
    this.lesson = Internal.immutableCopyOf("lesson", lesson);
    this.activity = Internal.immutableCopyOf("activity", activity);
    this.episode = Internal.immutableCopyOf("episode", episode);
    this.activity_group = Internal.immutableCopyOf("activity_group", activity_group);
  }

  @Override
  public Builder newBuilder() {
    // The builder gets mutable copies of each collection, so editing the builder leaves this
    // message unchanged; unknown fields are carried over as well.
    Builder builder = new Builder();
    builder.version_timestamp_usec = version_timestamp_usec;
    builder.level = Internal.copyOf("level", level);
    builder.unit = Internal.copyOf("unit", unit);
    builder.variation = Internal.copyOf("variation", variation);
    builder.lesson = Internal.copyOf("lesson", lesson);
    builder.activity = Internal.copyOf("activity", activity);
    builder.episode = Internal.copyOf("episode", episode);
    builder.activity_group = Internal.copyOf("activity_group", activity_group);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBCourse)) return false;
    PBCourse o = (PBCourse) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised bytes are not equal. Only the timestamp can be null, which is why
    // only it goes through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version_timestamp_usec, o.version_timestamp_usec)
        && level.equals(o.level)
        && unit.equals(o.unit)
        && variation.equals(o.variation)
        && lesson.equals(o.lesson)
        && activity.equals(o.activity)
        && episode.equals(o.episode)
        && activity_group.equals(o.activity_group);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not computed yet". A
    // message whose real hash is 0 is therefore recomputed on every call, which is still correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with the multiplier 37 in declaration order. For example, with
      // empty unknown fields (hash h0) and timestamp 5, the running value becomes h0*37+5 before
      // the level list is added.
      result = result * 37 + (version_timestamp_usec != null ? version_timestamp_usec.hashCode() : 0);
      result = result * 37 + level.hashCode();
      result = result * 37 + unit.hashCode();
      result = result * 37 + variation.hashCode();
      result = result * 37 + lesson.hashCode();
      result = result * 37 + activity.hashCode();
      result = result * 37 + episode.hashCode();
      result = result * 37 + activity_group.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only set or non-empty fields are printed, and each is prefixed with ", ".
    if (version_timestamp_usec != null) builder.append(", version_timestamp_usec=").append(version_timestamp_usec);
    if (!level.isEmpty()) builder.append(", level=").append(level);
    if (!unit.isEmpty()) builder.append(", unit=").append(unit);
    if (!variation.isEmpty()) builder.append(", variation=").append(variation);
    if (!lesson.isEmpty()) builder.append(", lesson=").append(lesson);
    if (!activity.isEmpty()) builder.append(", activity=").append(activity);
    if (!episode.isEmpty()) builder.append(", episode=").append(episode);
    if (!activity_group.isEmpty()) builder.append(", activity_group=").append(activity_group);
    // The leading ", " from the first printed field is replaced by the header. For example, ",
    // version_timestamp_usec=5" becomes "PBCourse{version_timestamp_usec=5}". When nothing was
    // printed, replace clamps the end to the empty length and the result is "PBCourse{}".
    return builder.replace(0, 2, "PBCourse{").append('}').toString();
  }

  /**
   * Mutable staging area for a PBCourse. Its collections start empty rather than null, so decode
   * can add to them directly and build() never sees null collections from a fresh builder.
   */
  public static final class Builder extends Message.Builder<PBCourse, Builder> {
    public Long version_timestamp_usec;

    public List<PBLevel> level;

    public Map<String, PBUnit> unit;

    public Map<String, PBVariation> variation;

    public Map<String, PBLesson> lesson;

    public Map<Long, PBActivity> activity;

    public Map<Long, PBEpisode> episode;

    public Map<Long, PBActivityGroup> activity_group;

    public Builder() {
      level = Internal.newMutableList();
      unit = Internal.newMutableMap();
      variation = Internal.newMutableMap();
      lesson = Internal.newMutableMap();
      activity = Internal.newMutableMap();
      episode = Internal.newMutableMap();
      activity_group = Internal.newMutableMap();
    }

    public Builder version_timestamp_usec(Long version_timestamp_usec) {
      this.version_timestamp_usec = version_timestamp_usec;
      return this;
    }

    public Builder level(List<PBLevel> level) {
      // Null elements are rejected here. The list itself is stored as given, not copied, and the
      // copy is made later by the PBCourse constructor in build().
      Internal.checkElementsNotNull(level);
      this.level = level;
      return this;
    }

    public Builder unit(Map<String, PBUnit> unit) {
      // For each map setter, null keys or values are rejected before the caller's map is stored as
      // is.
      Internal.checkElementsNotNull(unit);
      this.unit = unit;
      return this;
    }

    public Builder variation(Map<String, PBVariation> variation) {
      Internal.checkElementsNotNull(variation);
      this.variation = variation;
      return this;
    }

    public Builder lesson(Map<String, PBLesson> lesson) {
      Internal.checkElementsNotNull(lesson);
      this.lesson = lesson;
      return this;
    }

    public Builder activity(Map<Long, PBActivity> activity) {
      Internal.checkElementsNotNull(activity);
      this.activity = activity;
      return this;
    }

    public Builder episode(Map<Long, PBEpisode> episode) {
      Internal.checkElementsNotNull(episode);
      this.episode = episode;
      return this;
    }

    public Builder activity_group(Map<Long, PBActivityGroup> activity_group) {
      Internal.checkElementsNotNull(activity_group);
      this.activity_group = activity_group;
      return this;
    }

    @Override
    public PBCourse build() {
      // Unknown fields gathered through addUnknownField are packed into bytes here and handed to
      // the message.
      return new PBCourse(version_timestamp_usec, level, unit, variation, lesson, activity, episode, activity_group, super.buildUnknownFields());
    }
  }

  /**
   * Wire adapter for PBCourse. Each field's tag and adapter appears in encodedSize, encode and
   * decode, and in the WireField annotations on the fields. All four must agree, or sizes, bytes
   * and decoded values will no longer match.
   */
  private static final class ProtoAdapter_PBCourse extends ProtoAdapter<PBCourse> {
    private final ProtoAdapter<Map<String, PBUnit>> unit;
    private final ProtoAdapter<Map<String, PBVariation>> variation;
    private final ProtoAdapter<Map<String, PBLesson>> lesson;
    private final ProtoAdapter<Map<Long, PBActivity>> activity;
    private final ProtoAdapter<Map<Long, PBEpisode>> episode;
    private final ProtoAdapter<Map<Long, PBActivityGroup>> activity_group;

    public ProtoAdapter_PBCourse() {
      // Messages are written as length-delimited fields when nested inside other messages.
      super(FieldEncoding.LENGTH_DELIMITED, PBCourse.class);
      ProtoAdapter<String> string = ProtoAdapter.STRING;
      // The same key adapters serve every map: STRING for unit, variation and lesson, and UINT64
      // for activity, episode and activity_group.
      ProtoAdapter<Long> uint64 = ProtoAdapter.UINT64;
      // Map adapters are built once per adapter instance and reused. The repeated level adapter is
      // instead obtained from PBLevel.ADAPTER on each call.
      unit = newMapAdapter(string, PBUnit.ADAPTER);
      variation = newMapAdapter(string, PBVariation.ADAPTER);
      lesson = newMapAdapter(string, PBLesson.ADAPTER);
      activity = newMapAdapter(uint64, PBActivity.ADAPTER);
      episode = newMapAdapter(uint64, PBEpisode.ADAPTER);
      activity_group = newMapAdapter(uint64, PBActivityGroup.ADAPTER);
    }

    @Override
    public int encodedSize(PBCourse value) {
      // The total is the sum of each tagged field's encoded size plus the raw unknown-field bytes,
      // matching exactly what encode writes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.version_timestamp_usec)
          + PBLevel.ADAPTER.asRepeated().encodedSizeWithTag(2, value.level)
          + unit.encodedSizeWithTag(3, value.unit)
          + variation.encodedSizeWithTag(4, value.variation)
          + lesson.encodedSizeWithTag(5, value.lesson)
          + activity.encodedSizeWithTag(6, value.activity)
          + episode.encodedSizeWithTag(7, value.episode)
          + activity_group.encodedSizeWithTag(8, value.activity_group)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBCourse value) throws IOException {
      // Known fields are written in ascending tag order. The preserved unknown bytes are appended
      // last, unchanged.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.version_timestamp_usec);
      PBLevel.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.level);
      unit.encodeWithTag(writer, 3, value.unit);
      variation.encodeWithTag(writer, 4, value.variation);
      lesson.encodeWithTag(writer, 5, value.lesson);
      activity.encodeWithTag(writer, 6, value.activity);
      episode.encodeWithTag(writer, 7, value.episode);
      activity_group.encodeWithTag(writer, 8, value.activity_group);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBCourse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must bracket the tag loop. The token returned here is handed
      // back at the end to close this message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.version_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          // Each occurrence of tag 2 adds one level, so the list keeps the order it had on the
          // wire.
          case 2: builder.level.add(PBLevel.ADAPTER.decode(reader)); break;
          // Each occurrence of a map tag carries entries that are merged into the builder's map.
          // If a key repeats, the later entry replaces the earlier one.
          case 3: builder.unit.putAll(unit.decode(reader)); break;
          case 4: builder.variation.putAll(variation.decode(reader)); break;
          case 5: builder.lesson.putAll(lesson.decode(reader)); break;
          case 6: builder.activity.putAll(activity.decode(reader)); break;
          case 7: builder.episode.putAll(episode.decode(reader)); break;
          case 8: builder.activity_group.putAll(activity_group.decode(reader)); break;
          // Tags this message does not define are read with the raw adapter for their wire
          // encoding. They are stored as unknown fields instead of being dropped, so re-encoding
          // keeps them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A timestamp that never appeared stays null. The default constant is not applied during
      // decode.
      return builder.build();
    }

    @Override
    public PBCourse redact(PBCourse value) {
      // Redaction works on a builder copy, so the original message is left unchanged. The
      // timestamp is kept, while each nested message in the list and maps is replaced by its
      // redacted form.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.level, PBLevel.ADAPTER);
      Internal.redactElements(builder.unit, PBUnit.ADAPTER);
      Internal.redactElements(builder.variation, PBVariation.ADAPTER);
      Internal.redactElements(builder.lesson, PBLesson.ADAPTER);
      Internal.redactElements(builder.activity, PBActivity.ADAPTER);
      Internal.redactElements(builder.episode, PBEpisode.ADAPTER);
      Internal.redactElements(builder.activity_group, PBActivityGroup.ADAPTER);
      // Unknown fields are dropped because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
