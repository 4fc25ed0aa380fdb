/*
 * An immutable lesson record holds identifiers, level/unit/day/part numbers, a session type and
 * kind, display strings, one asset, and repeated lesson blocks and episodes. It serializes to and
 * from the protobuf wire format. Values are gathered in the mutable Builder and frozen by build().
 * ProtoAdapter_PBLesson reads each tag into a Builder and writes each field back under the same
 * tag number. Unrecognized tags and enum values are kept as unknown fields so they survive a
 * decode and re-encode.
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

/**
 * Instances are immutable value objects: equals and hashCode cover every field plus the retained
 * unknown bytes, so two lessons decoded from identical bytes compare equal.
 */
public final class PBLesson extends Message<PBLesson, PBLesson.Builder> {
  /**
   * Passed to the superclass in the full constructor, so it must be initialized before any
   * PBLesson is built; it is declared first among the statics for that reason.
   */
  public static final ProtoAdapter<PBLesson> ADAPTER = new ProtoAdapter_PBLesson();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and decoder store null for absent fields rather than these values, so code
   * that wants protobuf default semantics must substitute the matching DEFAULT_ constant itself.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final Integer DEFAULT_LEVEL = 0;

  public static final Integer DEFAULT_UNIT = 0;

  public static final Integer DEFAULT_DAY = 0;

  public static final SessionType.Enum DEFAULT_TYPE = SessionType.Enum.PRESENTATION;

  public static final SessionKind.Enum DEFAULT_KIND = SessionKind.Enum.LISTENING;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_NOTES = "";

  public static final String DEFAULT_ASSETS_ZIP_URL = "";

  public static final String DEFAULT_ASSETS_ZIP_CHKSUM = "";

  public static final Integer DEFAULT_PART = 0;

  public static final String DEFAULT_VERSION = "";

  public static final String DEFAULT_RESOURCE_ID = "";

  public static final String DEFAULT_ORIGIN_ID = "";

  /**
   * Declared as UINT64 but held in a signed Long, so wire values above Long.MAX_VALUE appear here
   * as negative numbers.
   */
  @WireField(
      tag = 31,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer level;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer unit;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer day;

  /**
   * An enum value that this build does not know never lands here; decode leaves the field unset
   * and keeps the raw number among the unknown fields.
   */
  @WireField(
      tag = 5,
      adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER"
  )
  public final SessionType.Enum type;

  @WireField(
      tag = 6,
      adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER"
  )
  public final SessionKind.Enum kind;

  /**
   * Unlike the nullable scalar fields, equals, hashCode and toString call methods on this list
   * without a null check, so it must be non-null after construction.
   */
  @WireField(
      tag = 7,
      adapter = "com.liulishuo.core_course.PBLessonBlock#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBLessonBlock> lesson_blocks;

  @WireField(
      tag = 8,
      adapter = "com.liulishuo.core_course.PBAsset#ADAPTER"
  )
  public final PBAsset assets;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String notes;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String assets_zip_url;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String assets_zip_chksum;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer part;

  @WireField(
      tag = 14,
      adapter = "com.liulishuo.core_course.PBEpisode#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBEpisode> episodes;

  @WireField(
      tag = 30,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  /**
   * Tag 1 is declared last but comes first in constructor and encode order; tag numbers, not
   * declaration order, fix the wire layout.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  @WireField(
      tag = 33,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String origin_id;

  public PBLesson(String resource_id, Long id, Integer level, Integer unit, Integer day,
      SessionType.Enum type, SessionKind.Enum kind, List<PBLessonBlock> lesson_blocks,
      PBAsset assets, String name, String notes, String assets_zip_url, String assets_zip_chksum,
      Integer part, List<PBEpisode> episodes, String version, String origin_id) {
    // Convenience form for callers with no unknown fields to carry; it delegates with an empty
    // ByteString.
    this(resource_id, id, level, unit, day, type, kind, lesson_blocks, assets, name, notes, assets_zip_url, assets_zip_chksum, part, episodes, version, origin_id, ByteString.EMPTY);
  }

  public PBLesson(String resource_id, Long id, Integer level, Integer unit, Integer day,
      SessionType.Enum type, SessionKind.Enum kind, List<PBLessonBlock> lesson_blocks,
      PBAsset assets, String name, String notes, String assets_zip_url, String assets_zip_chksum,
      Integer part, List<PBEpisode> episodes, String version, String origin_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.id = id;
    this.level = level;
    this.unit = unit;
    this.day = day;
    this.type = type;
    this.kind = kind;
    // The list arguments pass through Internal.immutableCopyOf under the field's name. The name
    // appears in any error that helper raises for a bad list.
    this.lesson_blocks = Internal.immutableCopyOf("lesson_blocks", lesson_blocks);
    this.assets = assets;
    this.name = name;
    this.notes = notes;
    this.assets_zip_url = assets_zip_url;
    this.assets_zip_chksum = assets_zip_chksum;
    this.part = part;
    this.episodes = Internal.immutableCopyOf("episodes", episodes);
    this.version = version;
    this.origin_id = origin_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.id = id;
    builder.level = level;
    builder.unit = unit;
    builder.day = day;
    builder.type = type;
    builder.kind = kind;
    // The builder gets lists from Internal.copyOf and the same unknown fields. Calling build() on
    // an unchanged builder therefore yields a lesson equal to this one.
    builder.lesson_blocks = Internal.copyOf("lesson_blocks", lesson_blocks);
    builder.assets = assets;
    builder.name = name;
    builder.notes = notes;
    builder.assets_zip_url = assets_zip_url;
    builder.assets_zip_chksum = assets_zip_chksum;
    builder.part = part;
    builder.episodes = Internal.copyOf("episodes", episodes);
    builder.version = version;
    builder.origin_id = origin_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBLesson)) return false;
    PBLesson o = (PBLesson) other;
    // Unknown fields are compared first, so a lesson carrying an extra unrecognized tag is not
    // equal to one without it even when every named field matches.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(id, o.id)
        && Internal.equals(level, o.level)
        && Internal.equals(unit, o.unit)
        && Internal.equals(day, o.day)
        && Internal.equals(type, o.type)
        && Internal.equals(kind, o.kind)
        && lesson_blocks.equals(o.lesson_blocks)
        && Internal.equals(assets, o.assets)
        && Internal.equals(name, o.name)
        && Internal.equals(notes, o.notes)
        && Internal.equals(assets_zip_url, o.assets_zip_url)
        && Internal.equals(assets_zip_chksum, o.assets_zip_chksum)
        && Internal.equals(part, o.part)
        && episodes.equals(o.episodes)
        && Internal.equals(version, o.version)
        && Internal.equals(origin_id, o.origin_id);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed. A lesson whose
    // hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for null. For example,
      // an unknown-field hash of 1 and a null resource_id give 1*37+0 = 37 before id is folded in.
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (unit != null ? unit.hashCode() : 0);
      result = result * 37 + (day != null ? day.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + lesson_blocks.hashCode();
      result = result * 37 + (assets != null ? assets.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (notes != null ? notes.hashCode() : 0);
      result = result * 37 + (assets_zip_url != null ? assets_zip_url.hashCode() : 0);
      result = result * 37 + (assets_zip_chksum != null ? assets_zip_chksum.hashCode() : 0);
      result = result * 37 + (part != null ? part.hashCode() : 0);
      result = result * 37 + episodes.hashCode();
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (origin_id != null ? origin_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is appended with a leading ", " and null or empty fields are skipped.
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (id != null) builder.append(", id=").append(id);
    if (level != null) builder.append(", level=").append(level);
    if (unit != null) builder.append(", unit=").append(unit);
    if (day != null) builder.append(", day=").append(day);
    if (type != null) builder.append(", type=").append(type);
    if (kind != null) builder.append(", kind=").append(kind);
    if (!lesson_blocks.isEmpty()) builder.append(", lesson_blocks=").append(lesson_blocks);
    if (assets != null) builder.append(", assets=").append(assets);
    if (name != null) builder.append(", name=").append(name);
    if (notes != null) builder.append(", notes=").append(notes);
    if (assets_zip_url != null) builder.append(", assets_zip_url=").append(assets_zip_url);
    if (assets_zip_chksum != null) builder.append(", assets_zip_chksum=").append(assets_zip_chksum);
    if (part != null) builder.append(", part=").append(part);
    if (!episodes.isEmpty()) builder.append(", episodes=").append(episodes);
    if (version != null) builder.append(", version=").append(version);
    if (origin_id != null) builder.append(", origin_id=").append(origin_id);
    // The first two characters, always the ", " of the first appended field, are replaced by the
    // class prefix. So only id=5 set gives "PBLesson{id=5}". With nothing set the buffer is empty,
    // replace clamps its end to the length, and the result is "PBLesson{}".
    return builder.replace(0, 2, "PBLesson{").append('}').toString();
  }

  /**
   * Fields are public and unchecked until build(); setters return this for chaining, and decode
   * writes into these same fields.
   */
  public static final class Builder extends Message.Builder<PBLesson, Builder> {
    public String resource_id;

    public Long id;

    public Integer level;

    public Integer unit;

    public Integer day;

    public SessionType.Enum type;

    public SessionKind.Enum kind;

    public List<PBLessonBlock> lesson_blocks;

    public PBAsset assets;

    public String name;

    public String notes;

    public String assets_zip_url;

    public String assets_zip_chksum;

    public Integer part;

    public List<PBEpisode> episodes;

    public String version;

    public String origin_id;

    /**
     * Starting with empty lists lets decode append repeated elements directly without a null
     * check.
     */
    public Builder() {
      lesson_blocks = Internal.newMutableList();
      episodes = Internal.newMutableList();
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder unit(Integer unit) {
      this.unit = unit;
      return this;
    }

    public Builder day(Integer day) {
      this.day = day;
      return this;
    }

    public Builder type(SessionType.Enum type) {
      this.type = type;
      return this;
    }

    public Builder kind(SessionKind.Enum kind) {
      this.kind = kind;
      return this;
    }

    public Builder lesson_blocks(List<PBLessonBlock> lesson_blocks) {
      // Rejects null elements up front, then keeps the caller's list object itself, so later
      // changes the caller makes to that list before build() are seen by the builder.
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

    public Builder notes(String notes) {
      this.notes = notes;
      return this;
    }

    public Builder assets_zip_url(String assets_zip_url) {
      this.assets_zip_url = assets_zip_url;
      return this;
    }

    public Builder assets_zip_chksum(String assets_zip_chksum) {
      this.assets_zip_chksum = assets_zip_chksum;
      return this;
    }

    public Builder part(Integer part) {
      this.part = part;
      return this;
    }

    /**
     * Same rule as lesson_blocks: elements are checked for null and the given list object is
     * stored as is.
     */
    public Builder episodes(List<PBEpisode> episodes) {
      Internal.checkElementsNotNull(episodes);
      this.episodes = episodes;
      return this;
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder origin_id(String origin_id) {
      this.origin_id = origin_id;
      return this;
    }

    @Override
    public PBLesson build() {
      // Passes the collected unknown fields through so tags this class does not model are kept in
      // the built message.
      return new PBLesson(resource_id, id, level, unit, day, type, kind, lesson_blocks, assets, name, notes, assets_zip_url, assets_zip_chksum, part, episodes, version, origin_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PBLesson extends ProtoAdapter<PBLesson> {
    public ProtoAdapter_PBLesson() {
      // LENGTH_DELIMITED because a nested lesson is framed on the wire as a length-prefixed byte
      // run.
      super(FieldEncoding.LENGTH_DELIMITED, PBLesson.class);
    }

    @Override
    public int encodedSize(PBLesson value) {
      // Must add up to exactly the bytes encode writes, since the result is used as this message's
      // length prefix when it is nested. A null field adds nothing and each repeated element adds
      // its own tag and length. A field added to encode but not here would corrupt the framing.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(31, value.id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.unit)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.day)
          + SessionType.Enum.ADAPTER.encodedSizeWithTag(5, value.type)
          + SessionKind.Enum.ADAPTER.encodedSizeWithTag(6, value.kind)
          + PBLessonBlock.ADAPTER.asRepeated().encodedSizeWithTag(7, value.lesson_blocks)
          + PBAsset.ADAPTER.encodedSizeWithTag(8, value.assets)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.notes)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.assets_zip_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(12, value.assets_zip_chksum)
          + ProtoAdapter.INT32.encodedSizeWithTag(13, value.part)
          + PBEpisode.ADAPTER.asRepeated().encodedSizeWithTag(14, value.episodes)
          + ProtoAdapter.STRING.encodedSizeWithTag(30, value.version)
          + ProtoAdapter.STRING.encodedSizeWithTag(33, value.origin_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBLesson value) throws IOException {
      // Fields are written in this fixed order rather than by tag number. Protobuf readers accept
      // any order, and decode below matches on tag alone.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 31, value.id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.unit);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.day);
      SessionType.Enum.ADAPTER.encodeWithTag(writer, 5, value.type);
      SessionKind.Enum.ADAPTER.encodeWithTag(writer, 6, value.kind);
      PBLessonBlock.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.lesson_blocks);
      PBAsset.ADAPTER.encodeWithTag(writer, 8, value.assets);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.notes);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.assets_zip_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 12, value.assets_zip_chksum);
      ProtoAdapter.INT32.encodeWithTag(writer, 13, value.part);
      PBEpisode.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.episodes);
      ProtoAdapter.STRING.encodeWithTag(writer, 30, value.version);
      ProtoAdapter.STRING.encodeWithTag(writer, 33, value.origin_id);
      // The retained unknown fields go out last as raw bytes, already tagged, so a decode and
      // re-encode round trip keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBLesson decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage after the loop so the reader
      // can check it consumed exactly this message's bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. A scalar tag seen twice is
      // overwritten, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 31: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.unit(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.day(ProtoAdapter.INT32.decode(reader)); break;
          case 5: {
            // An enum number with no matching constant throws instead of returning a value. The
            // field stays as it was, and the number is saved as a VARINT unknown field under the
            // same tag. For example, a type of 99 is re-encoded as tag 5 with value 99.
            try {
              builder.type(SessionType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The exception carries the number as an int, and it is widened to long for the
              // unknown-field entry.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            try {
              builder.kind(SessionKind.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each occurrence of tag 7 appends one decoded block to the list the Builder constructor
          // created, so blocks keep their wire order.
          case 7: builder.lesson_blocks.add(PBLessonBlock.ADAPTER.decode(reader)); break;
          case 8: builder.assets(PBAsset.ADAPTER.decode(reader)); break;
          case 9: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.notes(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.assets_zip_url(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.assets_zip_chksum(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.part(ProtoAdapter.INT32.decode(reader)); break;
          // Episodes accumulate the same way, one per tag 14 occurrence.
          case 14: builder.episodes.add(PBEpisode.ADAPTER.decode(reader)); break;
          case 30: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 33: builder.origin_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For a tag this class does not model, the wire encoding type chooses a raw adapter,
            // and the value is kept with its tag so encode can write it back.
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
    public PBLesson redact(PBLesson value) {
      // Begins from a builder holding every field, so scalar values are carried over unchanged;
      // none of the field annotations here marks a field as redacted.
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters, element by element for both
      // repeated lists and once for the optional asset.
      Internal.redactElements(builder.lesson_blocks, PBLessonBlock.ADAPTER);
      if (builder.assets != null) builder.assets = PBAsset.ADAPTER.redact(builder.assets);
      Internal.redactElements(builder.episodes, PBEpisode.ADAPTER);
      // Unknown fields are dropped, since their content cannot be checked against the redaction
      // rules.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
