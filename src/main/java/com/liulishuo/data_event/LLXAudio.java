/*
 * Defines an immutable Protocol Buffers message, built on the Wire library, that holds an activity
 * type, a numeric activity id, a resource kind and ids for an audio or video clip. It also defines
 * a nested Resource message with no fields, whose Kind enum types the outer resource_kind field.
 * Instances come from the constructors or from the Builder, whose build() passes the collected
 * unknown fields to the full constructor. The private adapters write fields in tag order and
 * decode by tag. They keep any unrecognized tag or enum number as an unknown field, so re-encoding
 * does not lose it.
 */
package com.liulishuo.data_event;

import com.liulishuo.core_course.ActivityType;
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

import okio.ByteString;

/**
 * Audio
 */
public final class LLXAudio extends Message<LLXAudio, LLXAudio.Builder> {
  /**
   * Shared codec for this message. It is initialized before any instance exists, because each
   * constructor hands it to the Message superclass.
   */
  public static final ProtoAdapter<LLXAudio> ADAPTER = new ProtoAdapter_LLXAudio();

  private static final long serialVersionUID = 0L;

  /**
   * 类型
   */
  public static final ActivityType.Enum DEFAULT_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

  /**
   * ID
   */
  public static final Long DEFAULT_ACTIVITY_ID = 0L;

  /**
   * 资源类型
   */
  public static final Resource.Kind DEFAULT_RESOURCE_KIND = Resource.Kind.INVALID;

  /**
   * 音频片段 ID
   */
  public static final String DEFAULT_AUDIO_ID = "";

  /**
   * 视频片段 ID
   */
  public static final String DEFAULT_VIDEO_CLIP_ID = "";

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
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long activity_id;

  /**
   * 资源类型
   */
  @WireField(
      tag = 3,
      adapter = "com.liulishuo.data_event.LLXAudio$Resource$Kind#ADAPTER"
  )
  public final Resource.Kind resource_kind;

  /**
   * 音频片段 ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  /**
   * 视频片段 ID
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_clip_id;

  /**
   * Constructor for messages built in code. There are no unknown fields, so it delegates with
   * ByteString.EMPTY. Any argument may be null, and a null field is left out when encoded.
   */
  public LLXAudio(ActivityType.Enum type, Long activity_id, Resource.Kind resource_kind,
      String audio_id, String video_clip_id) {
    this(type, activity_id, resource_kind, audio_id, video_clip_id, ByteString.EMPTY);
  }

  /**
   * Full constructor, used by Builder.build() and so by decode. unknownFields carries bytes for
   * tags this class does not model; Message keeps them so encode can write them back after the
   * known fields.
   */
  public LLXAudio(ActivityType.Enum type, Long activity_id, Resource.Kind resource_kind,
      String audio_id, String video_clip_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.activity_id = activity_id;
    this.resource_kind = resource_kind;
    this.audio_id = audio_id;
    this.video_clip_id = video_clip_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields into a fresh Builder. Editing the builder never
    // touches this instance, and build() returns an edited copy.
    Builder builder = new Builder();
    builder.type = type;
    builder.activity_id = activity_id;
    builder.resource_kind = resource_kind;
    builder.audio_id = audio_id;
    builder.video_clip_id = video_clip_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields are compared too. A decoded message carrying an extra tag is not equal to one
    // built without it, even when all five fields agree.
    if (other == this) return true;
    if (!(other instanceof LLXAudio)) return false;
    LLXAudio o = (LLXAudio) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(resource_kind, o.resource_kind)
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(video_clip_id, o.video_clip_id);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed. The fields
    // are final, so caching is sound; a hash that happens to be 0 is simply recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, with null counting as 0. With
      // unknown-field hash U and only activity_id=5 set, the result is (U*37*37 + 5)*37*37*37.
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
      result = result * 37 + (resource_kind != null ? resource_kind.hashCode() : 0);
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (video_clip_id != null ? video_clip_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) turns the first
    // separator into the class name. With only audio_id="a1" set, ", audio_id=a1" becomes
    // "LLXAudio{audio_id=a1}". With no fields set, replace clamps to the empty length and gives
    // "LLXAudio{}".
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    if (resource_kind != null) builder.append(", resource_kind=").append(resource_kind);
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (video_clip_id != null) builder.append(", video_clip_id=").append(video_clip_id);
    return builder.replace(0, 2, "LLXAudio{").append('}').toString();
  }

  /**
   * Mutable collector used by callers and by decode. Its public fields may also be assigned
   * directly, as newBuilder does. Nothing is validated, so build() accepts any mix, including all
   * nulls.
   */
  public static final class Builder extends Message.Builder<LLXAudio, Builder> {
    public ActivityType.Enum type;

    public Long activity_id;

    public Resource.Kind resource_kind;

    public String audio_id;

    public String video_clip_id;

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
    public Builder activity_id(Long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    /**
     * 资源类型
     */
    public Builder resource_kind(Resource.Kind resource_kind) {
      this.resource_kind = resource_kind;
      return this;
    }

    /**
     * 音频片段 ID
     */
    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    /**
     * 视频片段 ID
     */
    public Builder video_clip_id(String video_clip_id) {
      this.video_clip_id = video_clip_id;
      return this;
    }

    @Override
    public LLXAudio build() {
      // buildUnknownFields returns what addUnknownField and addUnknownFields stored, such as enum
      // numbers that decode could not map.
      return new LLXAudio(type, activity_id, resource_kind, audio_id, video_clip_id, super.buildUnknownFields());
    }
  }

  /**
   * 资源
   */
  public static final class Resource extends Message<Resource, Resource.Builder> {
    /**
     * Codec for the field-less Resource message; all it can round-trip is unknown fields.
     */
    public static final ProtoAdapter<Resource> ADAPTER = new ProtoAdapter_Resource();

    private static final long serialVersionUID = 0L;

    public Resource() {
      this(ByteString.EMPTY);
    }

    public Resource(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      // With no declared fields, equality and the hash depend only on the unknown fields.
      return other instanceof Resource && unknownFields().equals(((Resource) other).unknownFields());
    }

    @Override
    public int hashCode() {
      return unknownFields().hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // The builder is empty, so replace clamps and the result is always "Resource{}". Unknown
      // fields are not shown.
      builder.replace(0, 2, "Resource{").append('}');
      return builder.toString();
    }

    public static final class Builder extends Message.Builder<Resource, Builder> {
      public Builder() {
      }

      @Override
      public Resource build() {
        return new Resource(super.buildUnknownFields());
      }
    }

    /**
     * Wire numbers for the resource kind; getValue gives the number that is encoded.
     */
    public enum Kind implements WireEnum {
      INVALID(0),

      AUDIO(1),

      VIDEO_CLIP(2);

      public static final ProtoAdapter<Kind> ADAPTER = new ProtoAdapter_Kind();

      private final int value;

      Kind(int value) {
        this.value = value;
      }

      /**
       * Any number other than 0, 1 or 2 yields null. Wire's EnumAdapter turns that null into
       * EnumConstantNotFoundException, which LLXAudio's decode catches.
       */
      public static Kind fromValue(int value) {
        switch (value) {
          case 0: return INVALID;
          case 1: return AUDIO;
          case 2: return VIDEO_CLIP;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Lets EnumAdapter read and write Kind as a varint through getValue and fromValue.
       */
      private static final class ProtoAdapter_Kind extends EnumAdapter<Kind> {
        ProtoAdapter_Kind() {
          super(Kind.class);
        }

        @Override
        protected Kind fromValue(int value) {
          return Kind.fromValue(value);
        }
      }
    }

    private static final class ProtoAdapter_Resource extends ProtoAdapter<Resource> {
      public ProtoAdapter_Resource() {
        super(FieldEncoding.LENGTH_DELIMITED, Resource.class);
      }

      @Override
      public int encodedSize(Resource value) {
        // The size is just the raw unknown bytes, which matches encode writing exactly those
        // bytes.
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Resource value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Resource decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Every tag is unknown here, so each is read with the raw adapter for its wire type and
        // kept. nextTag returns -1 at the end of the scope opened by beginMessage.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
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
      public Resource redact(Resource value) {
        // Clearing unknown fields removes all content, so redaction yields an empty Resource.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * encodedSize and encode must cover the same tags with the same adapters; otherwise the computed
   * size disagrees with the bytes actually written.
   */
  private static final class ProtoAdapter_LLXAudio extends ProtoAdapter<LLXAudio> {
    public ProtoAdapter_LLXAudio() {
      super(FieldEncoding.LENGTH_DELIMITED, LLXAudio.class);
    }

    @Override
    public int encodedSize(LLXAudio value) {
      // A null field adds 0 bytes, so unset fields are omitted. A set field is still written when
      // it equals its default: activity_id=0 costs one tag byte plus one varint byte.
      return ActivityType.Enum.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.activity_id)
          + Resource.Kind.ADAPTER.encodedSizeWithTag(3, value.resource_kind)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.video_clip_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LLXAudio value) throws IOException {
      ActivityType.Enum.ADAPTER.encodeWithTag(writer, 1, value.type);
      // Fields go out in tag order 1 to 5, followed by the preserved unknown bytes.
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.activity_id);
      Resource.Kind.ADAPTER.encodeWithTag(writer, 3, value.resource_kind);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.video_clip_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LLXAudio decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // If ActivityType.Enum has no constant for the number, the number is kept as an
              // unknown varint under tag 1 instead of failing. type stays null, and re-encoding
              // writes the number back.
              builder.type(ActivityType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // uint64 is held in a signed Long. A wire value above 2^63-1 comes back negative, and
            // a negative Long encodes as that large unsigned value.
            builder.activity_id(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 3: {
            try {
              // Example: value 7 makes Kind.fromValue return null, and the catch stores varint 7
              // under tag 3. resource_kind stays null, and equality then depends on that unknown
              // field.
              builder.resource_kind(Resource.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            builder.audio_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            builder.video_clip_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Tags outside 1 to 5 are read with the raw adapter for their wire type and kept, so
            // they survive a decode-then-encode pass.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // A repeated known tag keeps the last value, because each setter overwrites. endMessage
      // closes the scope opened by beginMessage.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LLXAudio redact(LLXAudio value) {
      // Redaction drops only unknown fields; all five known fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
