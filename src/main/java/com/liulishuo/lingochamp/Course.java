/*
 * Defines a course record as a protobuf message that the Wire runtime can build, compare, print,
 * encode, decode and redact. Values enter through the public Builder, whose build() passes every
 * field to the full constructor. The nested ProtoAdapter_Course, shared as ADAPTER, writes fields
 * by tags 1 to 18 and reads them back into a fresh Builder. Bytes under tags it does not recognise
 * are kept as unknown fields and written out again, so they survive a round trip. hashCode caches
 * its result in the inherited hashCode field.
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
import java.util.Map;

import okio.ByteString;

/**
 * A course carries scalar metadata, five string-keyed maps of child objects (units, lessons,
 * episodes, activity groups and activities), and two ordered string lists. All fields are final,
 * so a changed course is made through newBuilder() and build().
 */
public final class Course extends Message<Course, Course.Builder> {
  /**
   * A single adapter instance serves every Course. Each constructor passes it to Message so the
   * message can encode itself.
   */
  public static final ProtoAdapter<Course> ADAPTER = new ProtoAdapter_Course();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies the DEFAULT_ constants. The constructors and build() store an
   * unset scalar as null, and decode leaves a field null when its tag is absent, so readers must
   * fall back to these values themselves.
   */
  public static final String DEFAULT_RESOURCE_ID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_LOCALIZED_TITLE = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_LOCALIZED_DESCRIPTION = "";

  public static final Integer DEFAULT_DIFFICULTY = 0;

  public static final String DEFAULT_LOCALIZED_LEVEL = "";

  public static final String DEFAULT_COVER_URL = "";

  public static final Integer DEFAULT_TOTAL_LESSONS_COUNT = 0;

  /**
   * An unset status stays null, not UNKNOWN. This constant is only the value a reader should
   * assume in that case.
   */
  public static final CourseStatus.Enum DEFAULT_STATUS = CourseStatus.Enum.UNKNOWN;

  public static final Boolean DEFAULT_IS_FREE = false;

  /**
   * The tag number is the field's identity on the wire. It must match the tag used in encodedSize,
   * encode and the decode switch, and changing it makes earlier encoded bytes decode into the
   * wrong field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  /**
   * Map fields travel as repeated entries under one tag. Decoding merges each decoded chunk with
   * putAll, so when a key appears twice the later value replaces the earlier one.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.liulishuo.lingochamp.Unit#ADAPTER"
  )
  public final Map<String, Unit> indexed_units;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.liulishuo.lingochamp.Lesson#ADAPTER"
  )
  public final Map<String, Lesson> indexed_lessons;

  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.liulishuo.lingochamp.Episode#ADAPTER"
  )
  public final Map<String, Episode> indexed_episodes;

  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.liulishuo.lingochamp.ActivityGroup#ADAPTER"
  )
  public final Map<String, ActivityGroup> indexed_activity_groups;

  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.liulishuo.lingochamp.Activity#ADAPTER"
  )
  public final Map<String, Activity> indexed_activities;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String localized_title;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String localized_description;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer difficulty;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String localized_level;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_url;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_lessons_count;

  /**
   * Repeated strings are appended one element at a time during decode, so wire order is kept and
   * duplicates are not removed.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> tags;

  /**
   * Unit ids are an ordered list of strings kept separately from the keys of indexed_units. No
   * code here checks that the two agree.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> unit_ids;

  /**
   * Only enum numbers that CourseStatus.Enum recognises reach this field. Decode stores any other
   * number among the unknown fields, and status keeps whatever value it already had.
   */
  @WireField(
      tag = 17,
      adapter = "com.liulishuo.lingochamp.CourseStatus$Enum#ADAPTER"
  )
  public final CourseStatus.Enum status;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_free;

  /**
   * Convenience form for callers that have no unknown fields. It delegates with ByteString.EMPTY.
   */
  public Course(String resource_id, Map<String, Unit> indexed_units,
      Map<String, Lesson> indexed_lessons, Map<String, Episode> indexed_episodes,
      Map<String, ActivityGroup> indexed_activity_groups,
      Map<String, Activity> indexed_activities, String title, String localized_title,
      String description, String localized_description, Integer difficulty,
      String localized_level, String cover_url, Integer total_lessons_count, List<String> tags,
      List<String> unit_ids, CourseStatus.Enum status, Boolean is_free) {
    this(resource_id, indexed_units, indexed_lessons, indexed_episodes, indexed_activity_groups, indexed_activities, title, localized_title, description, localized_description, difficulty, localized_level, cover_url, total_lessons_count, tags, unit_ids, status, is_free, ByteString.EMPTY);
  }

  /**
   * Map and list arguments go through Internal.immutableCopyOf under their field names. Scalars,
   * including nulls, are stored exactly as given. The other methods dereference the collection
   * fields without null checks.
   */
  public Course(String resource_id, Map<String, Unit> indexed_units,
      Map<String, Lesson> indexed_lessons, Map<String, Episode> indexed_episodes,
      Map<String, ActivityGroup> indexed_activity_groups,
      Map<String, Activity> indexed_activities, String title, String localized_title,
      String description, String localized_description, Integer difficulty,
      String localized_level, String cover_url, Integer total_lessons_count, List<String> tags,
      List<String> unit_ids, CourseStatus.Enum status, Boolean is_free, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.indexed_units = Internal.immutableCopyOf("indexed_units", indexed_units);
    this.indexed_lessons = Internal.immutableCopyOf("indexed_lessons", indexed_lessons);
    this.indexed_episodes = Internal.immutableCopyOf("indexed_episodes", indexed_episodes);
    this.indexed_activity_groups = Internal.immutableCopyOf("indexed_activity_groups", indexed_activity_groups);
    this.indexed_activities = Internal.immutableCopyOf("indexed_activities", indexed_activities);
    this.title = title;
    this.localized_title = localized_title;
    this.description = description;
    this.localized_description = localized_description;
    this.difficulty = difficulty;
    this.localized_level = localized_level;
    this.cover_url = cover_url;
    this.total_lessons_count = total_lessons_count;
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.unit_ids = Internal.immutableCopyOf("unit_ids", unit_ids);
    this.status = status;
    this.is_free = is_free;
  }

  /**
   * Reverses the constructor. Collections go through Internal.copyOf because redact later edits
   * the builder's maps in place. Unknown fields are carried over so that rebuilding does not lose
   * them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.indexed_units = Internal.copyOf("indexed_units", indexed_units);
    builder.indexed_lessons = Internal.copyOf("indexed_lessons", indexed_lessons);
    builder.indexed_episodes = Internal.copyOf("indexed_episodes", indexed_episodes);
    builder.indexed_activity_groups = Internal.copyOf("indexed_activity_groups", indexed_activity_groups);
    builder.indexed_activities = Internal.copyOf("indexed_activities", indexed_activities);
    builder.title = title;
    builder.localized_title = localized_title;
    builder.description = description;
    builder.localized_description = localized_description;
    builder.difficulty = difficulty;
    builder.localized_level = localized_level;
    builder.cover_url = cover_url;
    builder.total_lessons_count = total_lessons_count;
    builder.tags = Internal.copyOf("tags", tags);
    builder.unit_ids = Internal.copyOf("unit_ids", unit_ids);
    builder.status = status;
    builder.is_free = is_free;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields count toward equality, so two courses with identical known fields can still be
   * unequal. Scalars use the null-tolerant Internal.equals, and collections use their own equals
   * directly.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Course)) return false;
    Course o = (Course) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && indexed_units.equals(o.indexed_units)
        && indexed_lessons.equals(o.indexed_lessons)
        && indexed_episodes.equals(o.indexed_episodes)
        && indexed_activity_groups.equals(o.indexed_activity_groups)
        && indexed_activities.equals(o.indexed_activities)
        && Internal.equals(title, o.title)
        && Internal.equals(localized_title, o.localized_title)
        && Internal.equals(description, o.description)
        && Internal.equals(localized_description, o.localized_description)
        && Internal.equals(difficulty, o.difficulty)
        && Internal.equals(localized_level, o.localized_level)
        && Internal.equals(cover_url, o.cover_url)
        && Internal.equals(total_lessons_count, o.total_lessons_count)
        && tags.equals(o.tags)
        && unit_ids.equals(o.unit_ids)
        && Internal.equals(status, o.status)
        && Internal.equals(is_free, o.is_free);
  }

  /**
   * Memoises the hash in the inherited hashCode field, where 0 means not yet computed. If the
   * combined value is itself 0, the sum is redone on every call. Each step is result * 37 + part,
   * with 0 for a null scalar. For example, with an unknown-fields hash h and a null resource_id,
   * the second step gives h * 37 + 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + indexed_units.hashCode();
      result = result * 37 + indexed_lessons.hashCode();
      result = result * 37 + indexed_episodes.hashCode();
      result = result * 37 + indexed_activity_groups.hashCode();
      result = result * 37 + indexed_activities.hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (localized_title != null ? localized_title.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (localized_description != null ? localized_description.hashCode() : 0);
      result = result * 37 + (difficulty != null ? difficulty.hashCode() : 0);
      result = result * 37 + (localized_level != null ? localized_level.hashCode() : 0);
      result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
      result = result * 37 + (total_lessons_count != null ? total_lessons_count.hashCode() : 0);
      result = result * 37 + tags.hashCode();
      result = result * 37 + unit_ids.hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (is_free != null ? is_free.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field appends ", name=value". Unset scalars and empty collections are skipped.
   * The final replace swaps the first two characters for "Course{". For example, a course with
   * only title "A" builds ", title=A" and returns "Course{title=A}". With nothing set, the builder
   * is empty and the result is "Course{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (!indexed_units.isEmpty()) builder.append(", indexed_units=").append(indexed_units);
    if (!indexed_lessons.isEmpty()) builder.append(", indexed_lessons=").append(indexed_lessons);
    if (!indexed_episodes.isEmpty()) builder.append(", indexed_episodes=").append(indexed_episodes);
    if (!indexed_activity_groups.isEmpty()) builder.append(", indexed_activity_groups=").append(indexed_activity_groups);
    if (!indexed_activities.isEmpty()) builder.append(", indexed_activities=").append(indexed_activities);
    if (title != null) builder.append(", title=").append(title);
    if (localized_title != null) builder.append(", localized_title=").append(localized_title);
    if (description != null) builder.append(", description=").append(description);
    if (localized_description != null) builder.append(", localized_description=").append(localized_description);
    if (difficulty != null) builder.append(", difficulty=").append(difficulty);
    if (localized_level != null) builder.append(", localized_level=").append(localized_level);
    if (cover_url != null) builder.append(", cover_url=").append(cover_url);
    if (total_lessons_count != null) builder.append(", total_lessons_count=").append(total_lessons_count);
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (!unit_ids.isEmpty()) builder.append(", unit_ids=").append(unit_ids);
    if (status != null) builder.append(", status=").append(status);
    if (is_free != null) builder.append(", is_free=").append(is_free);
    return builder.replace(0, 2, "Course{").append('}').toString();
  }

  /**
   * The map adapters are built once per adapter instance from a string key adapter and each child
   * type's ADAPTER. encodedSize, encode and decode all reuse them.
   */
  private static final class ProtoAdapter_Course extends ProtoAdapter<Course> {
    private final ProtoAdapter<Map<String, Unit>> indexed_units = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Unit.ADAPTER);

    private final ProtoAdapter<Map<String, Lesson>> indexed_lessons = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Lesson.ADAPTER);

    private final ProtoAdapter<Map<String, Episode>> indexed_episodes = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Episode.ADAPTER);

    private final ProtoAdapter<Map<String, ActivityGroup>> indexed_activity_groups = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ActivityGroup.ADAPTER);

    private final ProtoAdapter<Map<String, Activity>> indexed_activities = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Activity.ADAPTER);

    ProtoAdapter_Course() {
      // LENGTH_DELIMITED tells an enclosing message to write a Course as a length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, Course.class);
    }

    @Override
    public int encodedSize(Course value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + indexed_units.encodedSizeWithTag(2, value.indexed_units)
          + indexed_lessons.encodedSizeWithTag(3, value.indexed_lessons)
          + indexed_episodes.encodedSizeWithTag(4, value.indexed_episodes)
          + indexed_activity_groups.encodedSizeWithTag(5, value.indexed_activity_groups)
          + indexed_activities.encodedSizeWithTag(6, value.indexed_activities)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.title)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.localized_title)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.description)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.localized_description)
          + ProtoAdapter.INT32.encodedSizeWithTag(11, value.difficulty)
          + ProtoAdapter.STRING.encodedSizeWithTag(12, value.localized_level)
          + ProtoAdapter.STRING.encodedSizeWithTag(13, value.cover_url)
          + ProtoAdapter.INT32.encodedSizeWithTag(14, value.total_lessons_count)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(15, value.tags)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(16, value.unit_ids)
          + CourseStatus.Enum.ADAPTER.encodedSizeWithTag(17, value.status)
          + ProtoAdapter.BOOL.encodedSizeWithTag(18, value.is_free)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Course value) throws IOException {
      // Fields are written in ascending tag order. Repeated and map fields use asRepeated or the
      // map adapters, which write one tagged record per element or entry.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      indexed_units.encodeWithTag(writer, 2, value.indexed_units);
      indexed_lessons.encodeWithTag(writer, 3, value.indexed_lessons);
      indexed_episodes.encodeWithTag(writer, 4, value.indexed_episodes);
      indexed_activity_groups.encodeWithTag(writer, 5, value.indexed_activity_groups);
      indexed_activities.encodeWithTag(writer, 6, value.indexed_activities);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.title);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.localized_title);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.description);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.localized_description);
      ProtoAdapter.INT32.encodeWithTag(writer, 11, value.difficulty);
      ProtoAdapter.STRING.encodeWithTag(writer, 12, value.localized_level);
      ProtoAdapter.STRING.encodeWithTag(writer, 13, value.cover_url);
      ProtoAdapter.INT32.encodeWithTag(writer, 14, value.total_lessons_count);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 15, value.tags);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 16, value.unit_ids);
      CourseStatus.Enum.ADAPTER.encodeWithTag(writer, 17, value.status);
      ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.is_free);
      // Unknown fields are copied out verbatim after the known ones. This keeps tags from other
      // schema versions intact.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Course decode(ProtoReader reader) throws IOException {
      // Decoding fills a new Builder, whose collections start empty and mutable, so the map and
      // list cases can add into them directly. The token from beginMessage pairs this read with
      // endMessage below.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop. A field seen
      // more than once overwrites earlier scalars but adds to collections.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          // A map field can arrive as many separate entries. putAll merges each one into the
          // builder's map instead of replacing it.
          case 2: builder.indexed_units.putAll(indexed_units.decode(reader)); break;
          case 3: builder.indexed_lessons.putAll(indexed_lessons.decode(reader)); break;
          case 4: builder.indexed_episodes.putAll(indexed_episodes.decode(reader)); break;
          case 5: builder.indexed_activity_groups.putAll(indexed_activity_groups.decode(reader)); break;
          case 6: builder.indexed_activities.putAll(indexed_activities.decode(reader)); break;
          case 7: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.localized_title(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.localized_description(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.difficulty(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.localized_level(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.cover_url(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.total_lessons_count(ProtoAdapter.INT32.decode(reader)); break;
          // Each occurrence of tag 15 or 16 carries one element, which is appended in wire order.
          case 15: builder.tags.add(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.unit_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number this build does not know throws EnumConstantNotFoundException. The
          // catch records the raw number as a VARINT unknown field under the same tag, so
          // re-encoding writes it back unchanged.
          case 17: {
            try {
              builder.status(CourseStatus.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 18: builder.is_free(ProtoAdapter.BOOL.decode(reader)); break;
          // For a tag this class does not know, the reader reports its wire encoding. The matching
          // raw adapter reads the value, and it is kept as an unknown field instead of being
          // dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, using its token, before the builder is turned
      // into a Course.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Starts from a builder copy of the value. Each entry of the five child maps is redacted
     * through its child adapter, and all unknown fields are dropped. The scalar and list fields
     * pass through unchanged.
     */
    @Override
    public Course redact(Course value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.indexed_units, Unit.ADAPTER);
      Internal.redactElements(builder.indexed_lessons, Lesson.ADAPTER);
      Internal.redactElements(builder.indexed_episodes, Episode.ADAPTER);
      Internal.redactElements(builder.indexed_activity_groups, ActivityGroup.ADAPTER);
      Internal.redactElements(builder.indexed_activities, Activity.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable staging area with public fields. decode writes into the collections directly, and
   * newBuilder fills it from an existing Course.
   */
  public static final class Builder extends Message.Builder<Course, Builder> {
    public String resource_id;

    public Map<String, Unit> indexed_units;

    public Map<String, Lesson> indexed_lessons;

    public Map<String, Episode> indexed_episodes;

    public Map<String, ActivityGroup> indexed_activity_groups;

    public Map<String, Activity> indexed_activities;

    public String title;

    public String localized_title;

    public String description;

    public String localized_description;

    public Integer difficulty;

    public String localized_level;

    public String cover_url;

    public Integer total_lessons_count;

    public List<String> tags;

    public List<String> unit_ids;

    public CourseStatus.Enum status;

    public Boolean is_free;

    /**
     * Seeds every collection with an empty mutable instance. This lets decode call put and add
     * without null checks, and lets build() be called with no setters at all.
     */
    public Builder() {
      indexed_units = Internal.newMutableMap();
      indexed_lessons = Internal.newMutableMap();
      indexed_episodes = Internal.newMutableMap();
      indexed_activity_groups = Internal.newMutableMap();
      indexed_activities = Internal.newMutableMap();
      tags = Internal.newMutableList();
      unit_ids = Internal.newMutableList();
    }

    /**
     * Scalar setters store the value as given, null included, and return this so calls can be
     * chained.
     */
    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    /**
     * Collection setters run Internal.checkElementsNotNull on the argument, then keep a reference
     * to the caller's map itself. Changes the caller makes before build() are therefore seen. The
     * same holds for the other map and list setters.
     */
    public Builder indexed_units(Map<String, Unit> indexed_units) {
      Internal.checkElementsNotNull(indexed_units);
      this.indexed_units = indexed_units;
      return this;
    }

    public Builder indexed_lessons(Map<String, Lesson> indexed_lessons) {
      Internal.checkElementsNotNull(indexed_lessons);
      this.indexed_lessons = indexed_lessons;
      return this;
    }

    public Builder indexed_episodes(Map<String, Episode> indexed_episodes) {
      Internal.checkElementsNotNull(indexed_episodes);
      this.indexed_episodes = indexed_episodes;
      return this;
    }

    public Builder indexed_activity_groups(
        Map<String, ActivityGroup> indexed_activity_groups) {
      Internal.checkElementsNotNull(indexed_activity_groups);
      this.indexed_activity_groups = indexed_activity_groups;
      return this;
    }

    public Builder indexed_activities(Map<String, Activity> indexed_activities) {
      Internal.checkElementsNotNull(indexed_activities);
      this.indexed_activities = indexed_activities;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder localized_title(String localized_title) {
      this.localized_title = localized_title;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder localized_description(String localized_description) {
      this.localized_description = localized_description;
      return this;
    }

    public Builder difficulty(Integer difficulty) {
      this.difficulty = difficulty;
      return this;
    }

    public Builder localized_level(String localized_level) {
      this.localized_level = localized_level;
      return this;
    }

    public Builder cover_url(String cover_url) {
      this.cover_url = cover_url;
      return this;
    }

    public Builder total_lessons_count(Integer total_lessons_count) {
      this.total_lessons_count = total_lessons_count;
      return this;
    }

    /**
     * Replaces the whole list rather than appending. The decoder adds to the existing tags list
     * instead of calling this setter.
     */
    public Builder tags(List<String> tags) {
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    /**
     * Same contract as tags: elements are checked, the reference is kept, and the previous list is
     * discarded.
     */
    public Builder unit_ids(List<String> unit_ids) {
      Internal.checkElementsNotNull(unit_ids);
      this.unit_ids = unit_ids;
      return this;
    }

    /**
     * Accepts only a known enum constant or null. Numbers not in CourseStatus.Enum reach a Course
     * only through decode, which stores them as unknown fields.
     */
    public Builder status(CourseStatus.Enum status) {
      this.status = status;
      return this;
    }

    public Builder is_free(Boolean is_free) {
      this.is_free = is_free;
      return this;
    }

    /**
     * Hands every field to the full constructor, along with the unknown fields gathered by
     * addUnknownField or addUnknownFields through super.buildUnknownFields().
     */
    @Override
    public Course build() {
      return new Course(resource_id, indexed_units, indexed_lessons, indexed_episodes, indexed_activity_groups, indexed_activities, title, localized_title, description, localized_description, difficulty, localized_level, cover_url, total_lessons_count, tags, unit_ids, status, is_free, super.buildUnknownFields());
    }
  }
}
