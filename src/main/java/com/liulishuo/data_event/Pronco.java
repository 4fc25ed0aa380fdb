/*
 * Pronco is a protocol-buffer message holding an activity type, an activity id, a resource kind
 * and two string ids, each optional and null when absent. Callers either fill a Builder and call
 * build() or call a constructor directly, and the instance cannot change afterwards.
 * ProtoAdapter_Pronco writes the five fields in tag order 1 to 5 and then appends any
 * unknown-field bytes. Decoding reverses this and routes unrecognised tags and unrecognised enum
 * numbers into unknown fields, so a decode followed by an encode keeps them. Resource is an empty
 * nested message that owns the Kind enum used by tag 3.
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

public final class Pronco extends Message<Pronco, Pronco.Builder> {
  /**
   * Every constructor passes this to the Message base, so each instance encodes, decodes and
   * redacts through ProtoAdapter_Pronco.
   */
  public static final ProtoAdapter<Pronco> ADAPTER = new ProtoAdapter_Pronco();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are exposed for callers, but nothing in this class substitutes them, so
   * an unset field stays null rather than taking UNKNOWN_ACTIVITY_TYPE, INVALID or the empty
   * string.
   */
  public static final ActivityType.Enum DEFAULT_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

  public static final String DEFAULT_ACTIVITY_ID = "";

  public static final Resource.Kind DEFAULT_RESOURCE_KIND = Resource.Kind.INVALID;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_VIDEO_CLIP_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
  )
  public final ActivityType.Enum type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activity_id;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.data_event.Pronco$Resource$Kind#ADAPTER"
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

  public Pronco(ActivityType.Enum type, String activity_id, Resource.Kind resource_kind,
      String audio_id, String video_clip_id) {
    this(type, activity_id, resource_kind, audio_id, video_clip_id, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, nulls included; unknownFields carries bytes for tags this class
   * does not model and takes part in equals, hashCode and encoding.
   */
  public Pronco(ActivityType.Enum type, String activity_id, Resource.Kind resource_kind,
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
    // Copies every field and the unknown bytes so that newBuilder().build() yields an instance
    // equal to this one; redact relies on this copy before clearing the unknown bytes.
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
    if (other == this) return true;
    if (!(other instanceof Pronco)) return false;
    Pronco o = (Pronco) other;
    // Unknown bytes are compared first, so two messages with the same five fields but different
    // unknown data are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(resource_kind, o.resource_kind)
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(video_clip_id, o.video_clip_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose real hash is 0 is recomputed on every call. Each step multiplies the running
    // result by 37 and adds the next field's hash, with null counting as 0.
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
    // Each present field adds a leading ", ", and replacing the first two characters turns that
    // into the "Pronco{" prefix. With every field null the buffer is empty, replace clamps its end
    // to length 0, and the result is "Pronco{}".
    return builder.replace(0, 2, "Pronco{").append('}').toString();
  }

  /**
   * Holds public mutable fields with chaining setters; nothing is validated, so build() accepts
   * any combination, including all nulls.
   */
  public static final class Builder extends Message.Builder<Pronco, Builder> {
    public ActivityType.Enum type;

    public String activity_id;

    public Resource.Kind resource_kind;

    public String audio_id;

    public String video_clip_id;

    public Builder() {
    }

    public Builder type(ActivityType.Enum type) {
      this.type = type;
      return this;
    }

    public Builder activity_id(String activity_id) {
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
    public Pronco build() {
      // buildUnknownFields collects the bytes added through addUnknownField, such as enum numbers
      // the decoder could not map.
      return new Pronco(type, activity_id, resource_kind, audio_id, video_clip_id, super.buildUnknownFields());
    }
  }

  /**
   * Has no declared fields: everything decoded into it is kept as unknown fields, and equals,
   * hashCode and encoding all work from those bytes alone.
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
      return other instanceof Resource && unknownFields().equals(((Resource) other).unknownFields());
    }

    @Override
    public int hashCode() {
      return unknownFields().hashCode();
    }

    @Override
    public String toString() {
      // Nothing is ever appended, so replace on the empty buffer yields exactly "Resource{}".
      StringBuilder builder = new StringBuilder();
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
       * Maps a wire number to its constant, for example 2 to VIDEO_CLIP.
       */
      public static Kind fromValue(int value) {
        switch (value) {
          case 0: return INVALID;
          case 1: return AUDIO;
          case 2: return VIDEO_CLIP;
          // Any other number gives null, which Wire's EnumAdapter turns into
          // EnumConstantNotFoundException when decoding.
          default: return null;
        }
      }

      /**
       * Lets the generic enum codec read and write Kind as a varint, using getValue for encoding
       * and fromValue for decoding.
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
      public Builder() {
      }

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
        // The size is just the length of the unknown bytes, matching encode, which writes those
        // bytes verbatim.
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
        // Every tag takes the same path: its wire type is peeked and its raw value kept, so the
        // content survives a round trip unchanged.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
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

  private static final class ProtoAdapter_Pronco extends ProtoAdapter<Pronco> {
    public ProtoAdapter_Pronco() {
      super(FieldEncoding.LENGTH_DELIMITED, Pronco.class);
    }

    @Override
    public int encodedSize(Pronco value) {
      // The sum must match what encode writes, and null fields contribute 0. For activity_id "ab",
      // tag 2 costs one key byte, one length byte and two data bytes, 4 in total.
      return ActivityType.Enum.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id)
          + Resource.Kind.ADAPTER.encodedSizeWithTag(3, value.resource_kind)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.video_clip_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Pronco value) throws IOException {
      // These tag numbers must match the @WireField tags and the decode switch; a null field
      // writes nothing.
      ActivityType.Enum.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
      Resource.Kind.ADAPTER.encodeWithTag(writer, 3, value.resource_kind);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.video_clip_id);
      // The unknown bytes already carry their own keys, so they are appended unchanged after the
      // known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Pronco decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop, and nextTag returns -1 once the message's
      // bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number with no ActivityType constant throws. Catching it and storing the
            // number as a varint unknown field under tag 1 keeps the value for re-encoding, while
            // type stays null.
            try {
              builder.type(ActivityType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              // For example, a kind of 7 leaves resource_kind null and keeps 7 as an unknown
              // varint under tag 3.
              builder.resource_kind(Resource.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.video_clip_id(ProtoAdapter.STRING.decode(reader)); break;
          // Tags other than 1 to 5 keep their wire type and raw value, so encode writes them back
          // after the known fields.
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
    public Pronco redact(Pronco value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
