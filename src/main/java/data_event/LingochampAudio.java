/*
 * Defines an immutable Wire protobuf message that records one audio recording: its kind, six
 * string ids, an activity type, a platform and a language. A Builder collects the values, and
 * build() turns them into an instance together with any unknown fields. The nested adapter decodes
 * bytes tag by tag into a Builder, then writes the known fields in tag order followed by the
 * retained unknown bytes. During decoding, enum numbers this code does not recognize are kept as
 * unknown varint fields, so re-encoding a message keeps them. The hash code is computed once and
 * then cached.
 */
package data_event;

import com.liulishuo.core_course.ActivityType;
import com.liulishuo.data_event.Platform;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import enums.Lang;

import java.io.IOException;

import okio.ByteString;

/**
 * The constructor stores its arguments exactly as given. A field never set on the Builder
 * therefore stays null and does not take its DEFAULT_ value.
 */
public final class LingochampAudio extends Message<LingochampAudio, LingochampAudio.Builder> {
  /**
   * This single shared adapter is handed to the superclass by every constructor, and it serializes
   * every instance.
   */
  public static final ProtoAdapter<LingochampAudio> ADAPTER = new ProtoAdapter_LingochampAudio();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants name each field's zero value for callers. Nothing in this class assigns
   * them to a field.
   */
  public static final Kind DEFAULT_KIND = Kind.INVALID;

  public static final String DEFAULT_ACTIVITY_ID = "";

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_COURSE_ID = "";

  public static final String DEFAULT_LESSON_ID = "";

  public static final String DEFAULT_LEVEL_ID = "";

  public static final String DEFAULT_UNIT_ID = "";

  public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

  public static final Platform.Kind DEFAULT_PLATFORM = Platform.Kind.INVALID;

  public static final Lang.Enum DEFAULT_LANG = Lang.Enum.UNKNOWN;

  /**
   * 录音的作用
   */
  @WireField(
      tag = 1,
      adapter = "data_event.LingochampAudio$Kind#ADAPTER"
  )
  public final Kind kind;

  /**
   * 活动id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activity_id;

  /**
   * 音频id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  /**
   * 课程id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String course_id;

  /**
   * 课时id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lesson_id;

  /**
   * 级别id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String level_id;

  /**
   * unit_id
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unit_id;

  /**
   * 活动类型
   */
  @WireField(
      tag = 8,
      adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
  )
  public final ActivityType.Enum activity_type;

  /**
   * 录音平台
   */
  @WireField(
      tag = 9,
      adapter = "com.liulishuo.data_event.Platform$Kind#ADAPTER"
  )
  public final Platform.Kind platform;

  /**
   * 语言
   */
  @WireField(
      tag = 10,
      adapter = "enums.Lang$Enum#ADAPTER"
  )
  public final Lang.Enum lang;

  public LingochampAudio(Kind kind, String activity_id, String audio_id, String course_id,
      String lesson_id, String level_id, String unit_id, ActivityType.Enum activity_type,
      Platform.Kind platform, Lang.Enum lang) {
    // Convenience form that attaches no unknown fields.
    this(kind, activity_id, audio_id, course_id, lesson_id, level_id, unit_id, activity_type, platform, lang, ByteString.EMPTY);
  }

  public LingochampAudio(Kind kind, String activity_id, String audio_id, String course_id,
      String lesson_id, String level_id, String unit_id, ActivityType.Enum activity_type,
      Platform.Kind platform, Lang.Enum lang, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes, and those bytes are what
    // unknownFields() returns. The fields that follow are assigned without null checks.
    super(ADAPTER, unknownFields);
    this.kind = kind;
    this.activity_id = activity_id;
    this.audio_id = audio_id;
    this.course_id = course_id;
    this.lesson_id = lesson_id;
    this.level_id = level_id;
    this.unit_id = unit_id;
    this.activity_type = activity_type;
    this.platform = platform;
    this.lang = lang;
  }

  @Override
  public Builder newBuilder() {
    // Copies every known field and the unknown fields. A builder made from a decoded message
    // therefore rebuilds it without losing unrecognized data.
    Builder builder = new Builder();
    builder.kind = kind;
    builder.activity_id = activity_id;
    builder.audio_id = audio_id;
    builder.course_id = course_id;
    builder.lesson_id = lesson_id;
    builder.level_id = level_id;
    builder.unit_id = unit_id;
    builder.activity_type = activity_type;
    builder.platform = platform;
    builder.lang = lang;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LingochampAudio)) return false;
    LingochampAudio o = (LingochampAudio) other;
    // Unknown fields take part in equality. Two messages whose known fields match but that carry
    // different unrecognized bytes are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(kind, o.kind)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(course_id, o.course_id)
        && Internal.equals(lesson_id, o.lesson_id)
        && Internal.equals(level_id, o.level_id)
        && Internal.equals(unit_id, o.unit_id)
        && Internal.equals(activity_type, o.activity_type)
        && Internal.equals(platform, o.platform)
        && Internal.equals(lang, o.lang);
  }

  @Override
  public int hashCode() {
    // A stored value of 0 means "not computed yet". If the real hash happens to be 0, it is simply
    // recomputed on each call. Caching is safe only because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding, so field order affects the result. A null field
      // contributes 0.
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (course_id != null ? course_id.hashCode() : 0);
      result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
      result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
      result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
      result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (lang != null ? lang.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every non-null field is appended with a leading ", ", and null fields are skipped entirely.
    StringBuilder builder = new StringBuilder();
    if (kind != null) builder.append(", kind=").append(kind);
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (course_id != null) builder.append(", course_id=").append(course_id);
    if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
    if (level_id != null) builder.append(", level_id=").append(level_id);
    if (unit_id != null) builder.append(", unit_id=").append(unit_id);
    if (activity_type != null) builder.append(", activity_type=").append(activity_type);
    if (platform != null) builder.append(", platform=").append(platform);
    if (lang != null) builder.append(", lang=").append(lang);
    // Swaps the first ", " for the class prefix. Example: with only kind set to PRACTICE, ",
    // kind=PRACTICE" becomes "LingochampAudio{kind=PRACTICE}". With every field null the buffer is
    // empty, StringBuilder clamps the end index, and the result is "LingochampAudio{}".
    return builder.replace(0, 2, "LingochampAudio{").append('}').toString();
  }

  private static final class ProtoAdapter_LingochampAudio extends ProtoAdapter<LingochampAudio> {
    ProtoAdapter_LingochampAudio() {
      // Embedded messages go on the wire as length-prefixed bytes, which is why LENGTH_DELIMITED
      // is used.
      super(FieldEncoding.LENGTH_DELIMITED, LingochampAudio.class);
    }

    @Override
    public LingochampAudio decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed to endMessage, which closes exactly this message's
      // bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. Tags may arrive in any order, and
      // if a tag repeats, the later value overwrites the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // If Kind.fromValue returns null, EnumAdapter throws. The raw number is then stored
              // as an unknown varint under the same tag. Example: a kind value of 12 leaves kind
              // null and keeps (tag 1, 12) in the unknown fields, so encoding writes it back.
              builder.kind(Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // String fields are set directly. An empty string on the wire becomes "", which is not
          // the same as null.
          case 2: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.course_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;
          case 8: {
            try {
              builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: {
            try {
              builder.platform(Platform.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: {
            try {
              builder.lang(Lang.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // For any tag not listed, the value is read in its wire encoding and kept whole, so
            // fields added later to the schema survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() attaches the unknown fields gathered above.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, LingochampAudio value) throws IOException {
      // encodeWithTag writes nothing for a null value, so unset fields take no bytes. Known fields
      // come out in tag order 1 through 10.
      Kind.ADAPTER.encodeWithTag(writer, 1, value.kind);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.course_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lesson_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.level_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.unit_id);
      ActivityType.Enum.ADAPTER.encodeWithTag(writer, 8, value.activity_type);
      Platform.Kind.ADAPTER.encodeWithTag(writer, 9, value.platform);
      Lang.Enum.ADAPTER.encodeWithTag(writer, 10, value.lang);
      // Unknown fields are written last, in the order they were collected. An unrecognized enum
      // kept during decoding therefore reappears after the known fields, under its original tag.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(LingochampAudio value) {
      // Must agree byte for byte with encode, so it uses the same tags and adapters and adds the
      // raw size of the unknown bytes.
      return Kind.ADAPTER.encodedSizeWithTag(1, value.kind)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.course_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.lesson_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.level_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.unit_id)
          + ActivityType.Enum.ADAPTER.encodedSizeWithTag(8, value.activity_type)
          + Platform.Kind.ADAPTER.encodedSizeWithTag(9, value.platform)
          + Lang.Enum.ADAPTER.encodedSizeWithTag(10, value.lang)
          + value.unknownFields().size();
    }

    @Override
    public LingochampAudio redact(LingochampAudio value) {
      // Only the unknown fields are removed. Every known field is kept, because none is marked as
      // redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Each constant carries the number used for it on the wire. Numbers outside 0 to 11 have no
   * constant.
   */
  public enum Kind implements WireEnum {
    INVALID(0),

    PRACTICE(1),

    CHALLENGE(2),

    PC(3),

    VIDEO(4),

    LT(5),

    BE(6),

    BEMT(7),

    PCMISTAKE(8),

    BEMISTAKE(9),

    LIBRA(10),

    PC_LINGO(11);

    /**
     * Used by the message adapter for tag 1. It maps numbers through fromValue and constants
     * through getValue.
     */
    public static final ProtoAdapter<Kind> ADAPTER = new ProtoAdapter_Kind();

    private final int value;

    Kind(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static Kind fromValue(int value) {
      // Returning null for an unlisted number is the signal EnumAdapter turns into
      // EnumConstantNotFoundException, which decode catches.
      switch (value) {
        case 0: return INVALID;
        case 1: return PRACTICE;
        case 2: return CHALLENGE;
        case 3: return PC;
        case 4: return VIDEO;
        case 5: return LT;
        case 6: return BE;
        case 7: return BEMT;
        case 8: return PCMISTAKE;
        case 9: return BEMISTAKE;
        case 10: return LIBRA;
        case 11: return PC_LINGO;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // This is the number written when the constant is encoded, not ordinal(). In the listed
      // order the two happen to match.
      return value;
    }

    private static final class ProtoAdapter_Kind extends EnumAdapter<Kind> {
      ProtoAdapter_Kind() {
        super(Kind.class);
      }

      @Override
      protected Kind fromValue(int value) {
        // Delegates to the static lookup so that both paths share one mapping.
        return Kind.fromValue(value);
      }
    }
  }

  /**
   * Fields are public and mutable, and setters return this for chaining. No setter validates its
   * value, and null is accepted everywhere.
   */
  public static final class Builder extends Message.Builder<LingochampAudio, Builder> {
    public Kind kind;

    public String activity_id;

    public String audio_id;

    public String course_id;

    public String lesson_id;

    public String level_id;

    public String unit_id;

    public ActivityType.Enum activity_type;

    public Platform.Kind platform;

    public Lang.Enum lang;

    public Builder() {
    }

    public Builder kind(Kind kind) {
      this.kind = kind;
      return this;
    }

    public Builder activity_id(String activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder course_id(String course_id) {
      this.course_id = course_id;
      return this;
    }

    public Builder lesson_id(String lesson_id) {
      this.lesson_id = lesson_id;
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

    public Builder activity_type(ActivityType.Enum activity_type) {
      this.activity_type = activity_type;
      return this;
    }

    public Builder platform(Platform.Kind platform) {
      this.platform = platform;
      return this;
    }

    public Builder lang(Lang.Enum lang) {
      this.lang = lang;
      return this;
    }

    @Override
    public LingochampAudio build() {
      // buildUnknownFields returns whatever addUnknownField or addUnknownFields collected. A
      // builder reused after build() keeps its values, so a second build gives an equal message.
      return new LingochampAudio(kind, activity_id, audio_id, course_id, lesson_id, level_id, unit_id, activity_type, platform, lang, super.buildUnknownFields());
    }
  }
}
