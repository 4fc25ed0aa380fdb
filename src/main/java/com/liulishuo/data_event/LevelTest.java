/*
 * Defines an immutable Wire Protocol Buffers message holding an activity type, a string activity
 * id and an audio id, with a Builder and a private adapter for the wire format. decode fills a
 * Builder tag by tag and calls build(), so decoded and hand-made instances go through the same
 * constructor. Unrecognized tags and unmapped ActivityType numbers are kept as unknown fields.
 * These count in equals and hashCode and are written back on encode.
 */
package com.liulishuo.data_event;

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

/**
 * Level test
 */
public final class LevelTest extends Message<LevelTest, LevelTest.Builder> {
  /**
   * Codec for this message. It is created before any instance, since each constructor hands it to
   * Message.
   */
  public static final ProtoAdapter<LevelTest> ADAPTER = new ProtoAdapter_LevelTest();

  private static final long serialVersionUID = 0L;

  /**
   * 类型
   */
  public static final ActivityType.Enum DEFAULT_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

  /**
   * ID
   */
  public static final String DEFAULT_ACTIVITY_ID = "";

  /**
   * Default value the schema gives audio_id. The constructors and Builder do not apply it, so an
   * unset audio_id stays null and is not encoded.
   */
  public static final String DEFAULT_AUDIO_ID = "";

  /**
   * 类型
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
  )
  public final ActivityType.Enum type;

  /**
   * ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activity_id;

  /**
   * Tag 3 must match the number used by encodedSize, encode and decode in the adapter below.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  /**
   * For messages built in code: there are no unknown fields, and null arguments mean absent
   * fields.
   */
  public LevelTest(ActivityType.Enum type, String activity_id, String audio_id) {
    this(type, activity_id, audio_id, ByteString.EMPTY);
  }

  /**
   * Full constructor, reached from Builder.build() and so from decode. unknownFields keeps
   * unmodelled tags for re-encoding.
   */
  public LevelTest(ActivityType.Enum type, String activity_id, String audio_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.activity_id = activity_id;
    this.audio_id = audio_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies all three fields and the unknown fields, so the returned builder edits a copy and
    // leaves this instance unchanged.
    Builder builder = new Builder();
    builder.type = type;
    builder.activity_id = activity_id;
    builder.audio_id = audio_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields take part in equality, so an extra decoded tag makes two otherwise identical
    // messages unequal.
    if (other == this) return true;
    if (!(other instanceof LevelTest)) return false;
    LevelTest o = (LevelTest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(audio_id, o.audio_id);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. With unknown-field
    // hash U and only audio_id set to s, the result is U*37*37*37 + s.hashCode().
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // With activity_id="a" and audio_id="b", the text ", activity_id=a, audio_id=b" becomes
    // "LevelTest{activity_id=a, audio_id=b}". With nothing set, the result is "LevelTest{}".
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    return builder.replace(0, 2, "LevelTest{").append('}').toString();
  }

  /**
   * Mutable, unvalidated collector. build() accepts any combination, including all nulls.
   */
  public static final class Builder extends Message.Builder<LevelTest, Builder> {
    public ActivityType.Enum type;

    public String activity_id;

    public String audio_id;

    public Builder() {
    }

    /**
     * 类型
     */
    public Builder type(ActivityType.Enum type) {
      this.type = type;
      return this;
    }

    /**
     * ID
     */
    public Builder activity_id(String activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    @Override
    public LevelTest build() {
      // buildUnknownFields carries anything decode stored through addUnknownField.
      return new LevelTest(type, activity_id, audio_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LevelTest extends ProtoAdapter<LevelTest> {
    public ProtoAdapter_LevelTest() {
      super(FieldEncoding.LENGTH_DELIMITED, LevelTest.class);
    }

    @Override
    public int encodedSize(LevelTest value) {
      // A null field contributes 0 bytes. This sum must match what encode writes, field for field.
      return ActivityType.Enum.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LevelTest value) throws IOException {
      // Fields are written in tag order, followed by the preserved unknown bytes.
      ActivityType.Enum.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LevelTest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An ActivityType number with no constant is kept as an unknown varint under tag 1.
              // type stays null, and the number is re-encoded later.
              builder.type(ActivityType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // A repeated tag keeps the last string read, because the setter overwrites.
            builder.activity_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.audio_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Tags other than 1 to 3 are read with the raw adapter for their wire type and kept as
            // unknown fields.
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
    public LevelTest redact(LevelTest value) {
      // Redaction drops only the unknown fields; type, activity_id and audio_id are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
