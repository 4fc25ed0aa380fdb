/*
 * Defines an immutable Wire protobuf message that records which audio or video-clip resource an
 * activity used: the activity type, the activity id, the resource kind and one audio or clip id.
 * Instances are built through the nested Builder or read from bytes by ProtoAdapter_DarwinAudio,
 * which fills a Builder field by field and then calls build(). Field numbers the adapter does not
 * recognise are kept as unknown fields, so encoding the object again reproduces them. The nested
 * Resource message carries no fields of its own and mainly scopes the Kind enum used by tag 3.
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

@SuppressWarnings("unchecked")
public final class DarwinAudio extends Message<DarwinAudio, DarwinAudio.Builder> {

  /**
   * The single adapter used for encoding, decoding and redaction; the constructor passes it to
   * Message so that the instance can serialise itself.
   */
  public static final ProtoAdapter<DarwinAudio> ADAPTER = new ProtoAdapter_DarwinAudio();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are not applied by the constructors or by decode, so a field absent
   * from the input stays null rather than taking its default.
   */
  public static final ActivityType.Enum DEFAULT_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

  public static final Long DEFAULT_ACTIVITY_ID = 0L;

  public static final Resource.Kind DEFAULT_RESOURCE_KIND = Resource.Kind.INVALID;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_VIDEO_CLIP_ID = "";

  /**
   * A wire value with no matching ActivityType.Enum constant leaves this field null and is kept as
   * an unknown varint under tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
  )
  public final ActivityType.Enum type;

  /**
   * Read as an unsigned 64-bit varint into a signed Long, so ids above Long.MAX_VALUE show up as
   * negative numbers.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long activity_id;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.data_event.DarwinAudio$Resource$Kind#ADAPTER"
  )
  public final Resource.Kind resource_kind;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_clip_id;

  public DarwinAudio(ActivityType.Enum type, Long activity_id, Resource.Kind resource_kind, String audio_id,
      String video_clip_id) {
    // Objects created directly carry no unknown fields.
    this(type, activity_id, resource_kind, audio_id, video_clip_id, ByteString.EMPTY);
  }

  public DarwinAudio(ActivityType.Enum type, Long activity_id, Resource.Kind resource_kind, String audio_id,
      String video_clip_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.activity_id = activity_id;
    this.resource_kind = resource_kind;
    this.audio_id = audio_id;
    this.video_clip_id = video_clip_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.activity_id = activity_id;
    builder.resource_kind = resource_kind;
    builder.audio_id = audio_id;
    builder.video_clip_id = video_clip_id;
    // Copying the unknown fields as well lets a value pass through newBuilder().build() without
    // losing data it did not understand.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DarwinAudio)) return false;
    DarwinAudio o = (DarwinAudio) other;
    // Unknown fields take part in equality, so two messages whose known fields match but whose
    // unrecognised bytes differ are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(resource_kind, o.resource_kind)
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(video_clip_id, o.video_clip_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not computed yet"; a
    // hash that really comes out as 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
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
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    if (resource_kind != null) builder.append(", resource_kind=").append(resource_kind);
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (video_clip_id != null) builder.append(", video_clip_id=").append(video_clip_id);
    // Each present field adds a leading ", " and replace(0, 2, ...) swaps the first one for the
    // class prefix; with every field null the buffer is empty, the end index is clamped, and the
    // result is "DarwinAudio{}".
    return builder.replace(0, 2, "DarwinAudio{").append('}').toString();
  }

  /**
   * Mutable counterpart used by decode and newBuilder; the setters return this so that calls can
   * be chained.
   */
  public static final class Builder extends Message.Builder<DarwinAudio, Builder> {
    public ActivityType.Enum type;

    public Long activity_id;

    public Resource.Kind resource_kind;

    public String audio_id;

    public String video_clip_id;

    public Builder type(ActivityType.Enum type) {
      this.type = type;
      return this;
    }

    public Builder activity_id(Long activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder resource_kind(Resource.Kind resource_kind) {
      this.resource_kind = resource_kind;
      return this;
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder video_clip_id(String video_clip_id) {
      this.video_clip_id = video_clip_id;
      return this;
    }

    @Override
    public DarwinAudio build() {
      // No field is checked here, so any combination, including all nulls, produces a message.
      return new DarwinAudio(type, activity_id, resource_kind, audio_id, video_clip_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DarwinAudio extends ProtoAdapter<DarwinAudio> {
    public ProtoAdapter_DarwinAudio() {
      // LENGTH_DELIMITED means that, when nested, this message is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, DarwinAudio.class);
    }

    @Override
    public int encodedSize(DarwinAudio value) {
      // Must add up exactly the bytes that encode writes, because the length prefix of an
      // enclosing message is taken from this sum; Wire counts a null field as zero bytes.
      return ActivityType.Enum.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.activity_id)
          + Resource.Kind.ADAPTER.encodedSizeWithTag(3, value.resource_kind)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.video_clip_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DarwinAudio value) throws IOException {
      // Fields go out in tag order, with null fields skipped by encodeWithTag, and the retained
      // unknown bytes are appended last.
      ActivityType.Enum.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.activity_id);
      Resource.Kind.ADAPTER.encodeWithTag(writer, 3, value.resource_kind);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.video_clip_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DarwinAudio decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs this call with endMessage below and bounds the loop to this message's
      // bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(ActivityType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // e.value is the unmatched enum number; storing it as a VARINT unknown field under
              // the same tag keeps it for re-encoding while the typed field stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a tag appears more than once, each setter call overwrites the earlier value, so the
          // last occurrence wins.
          case 2: builder.activity_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: {
            try {
              builder.resource_kind(Resource.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.video_clip_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read in its raw wire form and kept whole, which keeps input from
            // newer schemas intact.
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
    public DarwinAudio redact(DarwinAudio value) {
      // The known fields pass through unchanged and only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Holds nothing but unknown fields; its encode, decode and equality all work on those bytes
   * alone.
   */
  public static final class Resource extends Message<Resource, Resource.Builder> {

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
      if (other == this) return true;
      if (!(other instanceof Resource)) return false;
      return unknownFields().equals(((Resource) other).unknownFields());
    }

    @Override
    public int hashCode() {
      return unknownFields().hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // The buffer is always empty here, so the output is always "Resource{}".
      return builder.replace(0, 2, "Resource{").append('}').toString();
    }

    public static enum Kind implements WireEnum {
      INVALID(0),

      AUDIO(1),

      VIDEO_CLIP(2);

      public static final ProtoAdapter<Kind> ADAPTER = new ProtoAdapter_Kind();

      private final int value;

      private Kind(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Returns null for numbers outside 0–2, which EnumAdapter reports as
       * EnumConstantNotFoundException and which DarwinAudio.decode catches.
       */
      public static Kind fromValue(int value) {
        switch (value) {
          case 0: return INVALID;
          case 1: return AUDIO;
          case 2: return VIDEO_CLIP;
          default: return null;
        }
      }

      /**
       * Maps wire integers to Kind constants through fromValue; encoding writes getValue() as a
       * varint.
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

    public static final class Builder extends Message.Builder<Resource, Builder> {
      @Override
      public Resource build() {
        return new Resource(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Resource extends ProtoAdapter<Resource> {
      public ProtoAdapter_Resource() {
        super(FieldEncoding.LENGTH_DELIMITED, Resource.class);
      }

      @Override
      public int encodedSize(Resource value) {
        // The encoded size is just the length of the retained unknown bytes, since there are no
        // declared fields.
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
        // Every tag falls through to default, so the whole body ends up in unknown fields.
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
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
