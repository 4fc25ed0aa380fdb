/*
 * Holds one course summary as an immutable protobuf message with twelve tagged fields plus any
 * unknown fields, and converts it to and from the wire format through the nested adapter. Values
 * are staged on the mutable Builder and frozen by build, which passes the unknown-field bytes
 * gathered during decoding into the constructor. Decoding walks the tags into a Builder. Encoding
 * writes the fields in tag order and then replays the unknown bytes, and encodedSize must add up
 * the same parts that encode writes. newBuilder reverses build so a message can be edited and
 * rebuilt.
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

import okio.ByteString;

public final class SimpleCourse extends Message<SimpleCourse, SimpleCourse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec, passed to the superclass by the constructor; the tag numbers in the WireField
   * annotations below and in the adapter's switch, encode and encodedSize must stay in step.
   */
  public static final ProtoAdapter<SimpleCourse> ADAPTER = new SimpleCourseAdapter();

  public static final String DEFAULT_RESOURCE_ID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_LOCALIZED_TITLE = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_LOCALIZED_DESCRIPTION = "";

  public static final Integer DEFAULT_DIFFICULTY = 0;

  public static final String DEFAULT_LOCALIZED_LEVEL = "";

  public static final String DEFAULT_COVER_URL = "";

  public static final CourseStatus.Enum DEFAULT_STATUS = CourseStatus.Enum.UNKNOWN;

  public static final Integer DEFAULT_TOTAL_LESSONS_COUNT = 0;

  public static final Boolean DEFAULT_IS_FREE = false;

  /**
   * Tag numbers are each field's identity on the wire: renaming a field keeps compatibility, but
   * changing a tag breaks reading of already-encoded data.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String resource_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String title;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String localized_title;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String description;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String localized_description;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 6
  )
  public final Integer difficulty;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String localized_level;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String cover_url;

  /**
   * 课程标签
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 9,
      label = WireField.Label.REPEATED
  )
  public final List<String> tags;

  /**
   * An enum number with no matching constant is never stored here; decode keeps it as an unknown
   * field instead, so status can be null even when tag 10 was present.
   */
  @WireField(
      adapter = "com.liulishuo.lingochamp.CourseStatus$Enum#ADAPTER",
      tag = 10
  )
  public final CourseStatus.Enum status;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 11
  )
  public final Integer total_lessons_count;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 12
  )
  public final Boolean is_free;

  /**
   * Convenience form for a message with no unknown fields.
   */
  public SimpleCourse(String resource_id, String title, String localized_title, String description,
      String localized_description, Integer difficulty, String localized_level, String cover_url,
      List<String> tags, CourseStatus.Enum status, Integer total_lessons_count, Boolean is_free) {
    this(resource_id, title, localized_title, description, localized_description, difficulty, localized_level, cover_url, tags, status, total_lessons_count, is_free, ByteString.EMPTY);
  }

  public SimpleCourse(String resource_id, String title, String localized_title, String description,
      String localized_description, Integer difficulty, String localized_level, String cover_url,
      List<String> tags, CourseStatus.Enum status, Integer total_lessons_count, Boolean is_free,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.title = title;
    this.localized_title = localized_title;
    this.description = description;
    this.localized_description = localized_description;
    this.difficulty = difficulty;
    this.localized_level = localized_level;
    this.cover_url = cover_url;
    // tags is frozen as an immutable list so the message cannot be changed through it; every other
    // field already holds an immutable type.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.status = status;
    this.total_lessons_count = total_lessons_count;
    this.is_free = is_free;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.title = title;
    builder.localized_title = localized_title;
    builder.description = description;
    builder.localized_description = localized_description;
    builder.difficulty = difficulty;
    builder.localized_level = localized_level;
    builder.cover_url = cover_url;
    // The builder gets a list it can append to, as decode does through builder.tags.add, rather
    // than this message's immutable list.
    builder.tags = Internal.copyOf("tags", tags);
    builder.status = status;
    builder.total_lessons_count = total_lessons_count;
    builder.is_free = is_free;
    // Carrying the unknown bytes over lets a rebuilt message still emit fields this class does not
    // model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SimpleCourse)) return false;
    SimpleCourse o = (SimpleCourse) other;
    // Unknown fields count toward equality, so messages with identical known fields but different
    // unknown bytes are unequal. tags is compared with plain equals because the constructor always
    // assigns it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(title, o.title)
        && Internal.equals(localized_title, o.localized_title)
        && Internal.equals(description, o.description)
        && Internal.equals(localized_description, o.localized_description)
        && Internal.equals(difficulty, o.difficulty)
        && Internal.equals(localized_level, o.localized_level)
        && Internal.equals(cover_url, o.cover_url)
        && tags.equals(o.tags)
        && Internal.equals(status, o.status)
        && Internal.equals(total_lessons_count, o.total_lessons_count)
        && Internal.equals(is_free, o.is_free);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message, where 0 means not yet computed, so a message
    // whose real hash is 0 recomputes on each call. Each step multiplies by 37 and adds the next
    // field's hash: a running value of 2 and a field hash of 5 give 79, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (localized_title != null ? localized_title.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (localized_description != null ? localized_description.hashCode() : 0);
      result = result * 37 + (difficulty != null ? difficulty.hashCode() : 0);
      result = result * 37 + (localized_level != null ? localized_level.hashCode() : 0);
      result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
      result = result * 37 + tags.hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (total_lessons_count != null ? total_lessons_count.hashCode() : 0);
      result = result * 37 + (is_free != null ? is_free.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", " separator; null fields and an empty tags
    // list are left out.
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (title != null) builder.append(", title=").append(title);
    if (localized_title != null) builder.append(", localized_title=").append(localized_title);
    if (description != null) builder.append(", description=").append(description);
    if (localized_description != null) builder.append(", localized_description=").append(localized_description);
    if (difficulty != null) builder.append(", difficulty=").append(difficulty);
    if (localized_level != null) builder.append(", localized_level=").append(localized_level);
    if (cover_url != null) builder.append(", cover_url=").append(cover_url);
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (status != null) builder.append(", status=").append(status);
    if (total_lessons_count != null) builder.append(", total_lessons_count=").append(total_lessons_count);
    if (is_free != null) builder.append(", is_free=").append(is_free);
    // replace(0, 2, ...) turns the first field's leading separator into the class prefix: with
    // only title "A" set, ", title=A" becomes "SimpleCourse{title=A}". With nothing set the buffer
    // is empty, replace clamps its end to length 0, and the result is "SimpleCourse{}".
    return builder.replace(0, 2, "SimpleCourse{").append('}').toString();
  }

  /**
   * Mutable, unsynchronized staging area whose public fields may be assigned directly or through
   * the chaining setters.
   */
  public static final class Builder extends Message.Builder<SimpleCourse, Builder> {
    public String resource_id;

    public String title;

    public String localized_title;

    public String description;

    public String localized_description;

    public Integer difficulty;

    public String localized_level;

    public String cover_url;

    public List<String> tags;

    public CourseStatus.Enum status;

    public Integer total_lessons_count;

    public Boolean is_free;

    public Builder() {
      // Starts non-null and appendable so decode can add repeated tag 9 values one at a time.
      tags = Internal.newMutableList();
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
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

    /**
     * 课程标签
     */
    public Builder tags(List<String> tags) {
      // Rejects a list with null elements; the caller's list object itself is stored, so changes
      // the caller makes to it before build are seen by build.
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    public Builder status(CourseStatus.Enum status) {
      this.status = status;
      return this;
    }

    public Builder total_lessons_count(Integer total_lessons_count) {
      this.total_lessons_count = total_lessons_count;
      return this;
    }

    public Builder is_free(Boolean is_free) {
      this.is_free = is_free;
      return this;
    }

    @Override
    public SimpleCourse build() {
      // buildUnknownFields packs the fields recorded through addUnknownField, or carried in by
      // newBuilder, into the bytes the message keeps.
      return new SimpleCourse(resource_id, title, localized_title, description, localized_description, difficulty, localized_level, cover_url, tags, status, total_lessons_count, is_free, super.buildUnknownFields());
    }
  }

  private static final class SimpleCourseAdapter extends ProtoAdapter<SimpleCourse> {
    public SimpleCourseAdapter() {
      // LENGTH_DELIMITED because an embedded message is written as a length-prefixed byte run.
      super(FieldEncoding.LENGTH_DELIMITED, SimpleCourse.class);
    }

    @Override
    public SimpleCourse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once all tags are read; nextTag
      // yields -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice simply overwrites the earlier value, so the last occurrence
          // wins.
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.localized_title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.localized_description(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.difficulty(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.localized_level(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.cover_url(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence appends, keeping wire order, so tags "a", "b", "a" decode to a
          // three-element list.
          case 9: builder.tags.add(ProtoAdapter.STRING.decode(reader)); break;
          case 10: {
            try {
              builder.status(CourseStatus.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmatched enum number is kept as a raw varint unknown field, so status stays as
              // it was (null if unset) and encode writes the number back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 11: builder.total_lessons_count(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.is_free(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and stored,
            // so fields this class does not know survive a decode-encode round trip.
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
    public void encode(ProtoWriter writer, SimpleCourse value) throws IOException {
      // Known fields are written in ascending tag order.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.localized_title);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.localized_description);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.difficulty);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.localized_level);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.cover_url);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.tags);
      CourseStatus.Enum.ADAPTER.encodeWithTag(writer, 10, value.status);
      ProtoAdapter.INT32.encodeWithTag(writer, 11, value.total_lessons_count);
      ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_free);
      // Unknown fields are appended verbatim after all known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SimpleCourse value) {
      // Must total exactly what encode writes, part for part, so any field added to encode needs a
      // matching term here.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.localized_title)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.description)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.localized_description)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.difficulty)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.localized_level)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.cover_url)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.tags)
          + CourseStatus.Enum.ADAPTER.encodedSizeWithTag(10, value.status)
          + ProtoAdapter.INT32.encodedSizeWithTag(11, value.total_lessons_count)
          + ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_free)
          + value.unknownFields().size();
    }

    @Override
    public SimpleCourse redact(SimpleCourse value) {
      // Drops only the unknown fields; no field is marked for redaction, so every known field,
      // tags included, is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
