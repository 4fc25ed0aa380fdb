/*
 * Defines a protobuf message that combines a nested LLXAudio, milestone and session ids, a
 * resource kind, a URI string, an audio text and a platform kind. The fields are immutable and are
 * assembled through the nested Builder. SproutAudioAdapter reads and writes the message by tag,
 * delegating the nested message and the two enums to their own adapters. Resource declares no
 * fields of its own; it carries the Kind enum used for tag 4 and keeps any bytes it receives as
 * unknown fields. On decode, unrecognised tags and enum numbers that the enum adapters reject are
 * kept as unknown fields and written back on encode.
 */
package com.liulishuo.data_event;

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

public final class SproutAudio extends Message<SproutAudio, SproutAudio.Builder> {
  /**
   * Handed to the base class by the constructor, so encoding through the message itself uses
   * SproutAudioAdapter.
   */
  public static final ProtoAdapter<SproutAudio> ADAPTER = new SproutAudioAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values of the fields, including empty strings for the two text fields. build() copies
   * fields as set, so an unset field stays null instead of taking these values.
   */
  public static final Long DEFAULT_MILESTONE_ID = 0L;

  public static final Long DEFAULT_SESSION_ID = 0L;

  /**
   * Resource.Kind.INVALID is the constant with wire value 0.
   */
  public static final Resource.Kind DEFAULT_RESOURCE_KIND = Resource.Kind.INVALID;

  public static final Platform.Kind DEFAULT_PLATFORM = Platform.Kind.INVALID;

  public static final String DEFAULT_UA_QINIU_URI = "";

  public static final String DEFAULT_AUDIO_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.LLXAudio#ADAPTER"
  )
  public final LLXAudio llx_audio;

  /**
   * Unsigned 64-bit on the wire but held in a Long, so values above Long.MAX_VALUE show as
   * negative in Java; session_id works the same way.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long milestone_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long session_id;

  /**
   * Typed by the enum nested in Resource. It is null when tag 4 is absent or when its wire number
   * matched no constant.
   */
  @WireField(
      tag = 4,
      adapter = "com.liulishuo.data_event.SproutAudio$Resource$Kind#ADAPTER"
  )
  public final Resource.Kind resource_kind;

  /**
   * qiniu uri with UA
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ua_qiniu_uri;

  /**
   * text of the audio
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_text;

  /**
   * Typed by the enum of the separate Platform type. An unrecognised number is kept under tag 7 in
   * the unknown fields instead of here.
   */
  @WireField(
      tag = 7,
      adapter = "com.liulishuo.data_event.Platform$Kind#ADAPTER"
  )
  public final Platform.Kind platform;

  public SproutAudio(LLXAudio llx_audio, Long milestone_id, Long session_id,
      Resource.Kind resource_kind, String ua_qiniu_uri, String audio_text, Platform.Kind platform) {
    this(llx_audio, milestone_id, session_id, resource_kind, ua_qiniu_uri, audio_text, platform, ByteString.EMPTY);
  }

  /**
   * Main constructor. The unknown bytes go to the base class, which uses them for equals, hashCode
   * and re-encoding.
   */
  public SproutAudio(LLXAudio llx_audio, Long milestone_id, Long session_id,
      Resource.Kind resource_kind, String ua_qiniu_uri, String audio_text, Platform.Kind platform,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.llx_audio = llx_audio;
    this.milestone_id = milestone_id;
    this.session_id = session_id;
    this.resource_kind = resource_kind;
    this.ua_qiniu_uri = ua_qiniu_uri;
    this.audio_text = audio_text;
    this.platform = platform;
  }

  @Override
  public Builder newBuilder() {
    // Copies each field reference and the unknown bytes into a new builder. The nested llx_audio
    // object is shared with this message, not copied.
    Builder builder = new Builder();
    builder.llx_audio = llx_audio;
    builder.milestone_id = milestone_id;
    builder.session_id = session_id;
    builder.resource_kind = resource_kind;
    builder.ua_qiniu_uri = ua_qiniu_uri;
    builder.audio_text = audio_text;
    builder.platform = platform;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SproutAudio)) return false;
    SproutAudio o = (SproutAudio) other;
    // Unknown bytes count toward equality, so two messages with the same seven fields but
    // different unknown tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(llx_audio, o.llx_audio)
        && Internal.equals(milestone_id, o.milestone_id)
        && Internal.equals(session_id, o.session_id)
        && Internal.equals(resource_kind, o.resource_kind)
        && Internal.equals(ua_qiniu_uri, o.ua_qiniu_uri)
        && Internal.equals(audio_text, o.audio_text)
        && Internal.equals(platform, o.platform);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field hashCode, with 0 meaning not computed, so a true hash of 0 is
    // recomputed on every call. Fields are folded in tag order by multiplying by 37, with 0 for a
    // null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (llx_audio != null ? llx_audio.hashCode() : 0);
      result = result * 37 + (milestone_id != null ? milestone_id.hashCode() : 0);
      result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
      result = result * 37 + (resource_kind != null ? resource_kind.hashCode() : 0);
      result = result * 37 + (ua_qiniu_uri != null ? ua_qiniu_uri.hashCode() : 0);
      result = result * 37 + (audio_text != null ? audio_text.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (llx_audio != null) builder.append(", llx_audio=").append(llx_audio);
    if (milestone_id != null) builder.append(", milestone_id=").append(milestone_id);
    if (session_id != null) builder.append(", session_id=").append(session_id);
    if (resource_kind != null) builder.append(", resource_kind=").append(resource_kind);
    if (ua_qiniu_uri != null) builder.append(", ua_qiniu_uri=").append(ua_qiniu_uri);
    if (audio_text != null) builder.append(", audio_text=").append(audio_text);
    if (platform != null) builder.append(", platform=").append(platform);
    // The leading ", " of the first present field is replaced by the header. With only
    // session_id=9 set, the result is "SproutAudio{session_id=9}"; with nothing set, it is
    // "SproutAudio{}".
    return builder.replace(0, 2, "SproutAudio{").append('}').toString();
  }

  /**
   * A message with no declared fields. Every tag it decodes is kept as unknown bytes, so it
   * round-trips whatever it receives.
   */
  public static final class Resource extends Message<Resource, Resource.Builder> {
    public static final ProtoAdapter<Resource> ADAPTER = new ResourceAdapter();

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
      Resource o = (Resource) other;
      return Internal.equals(unknownFields(), o.unknownFields());
    }

    @Override
    public int hashCode() {
      // Not cached, unlike the outer message: computed from the unknown bytes on every call.
      return unknownFields().hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // The builder is always empty, so replace(0, 2, ...) only inserts the header and the result
      // is "Resource{}" whatever unknown bytes the message holds.
      return builder.replace(0, 2, "Resource{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Resource, Builder> {
      public Builder() {
      }

      @Override
      public Resource build() {
        // The only content a Resource can have is the unknown bytes gathered by the builder.
        return new Resource(super.buildUnknownFields());
      }
    }

    public enum Kind implements WireEnum {
      INVALID(0),

      SESSION(1),

      MILESTONE_ASSESSMENT(2),
      ;

      public static final ProtoAdapter<Kind> ADAPTER = new ResourceKindAdapter();

      private final int value;

      Kind(int value) {
        this.value = value;
      }

      /**
       * Maps a wire number to its constant and returns null for any other number; for example, 5
       * gives null, which decode in the outer adapter catches as EnumConstantNotFoundException.
       */
      public static Kind fromValue(int value) {
        switch (value) {
          case 0: return INVALID;
          case 1: return SESSION;
          case 2: return MILESTONE_ASSESSMENT;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }

      private static final class ResourceKindAdapter extends EnumAdapter<Kind> {
        ResourceKindAdapter() {
          super(Kind.class);
        }

        @Override
        protected Kind fromValue(int value) {
          return Kind.fromValue(value);
        }
      }
    }

    private static final class ResourceAdapter extends ProtoAdapter<Resource> {
      public ResourceAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Resource.class);
      }

      @Override
      public int encodedSize(Resource value) {
        // With no declared fields, the size is just the kept unknown bytes, so an empty Resource
        // encodes to zero bytes.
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
        // Every tag falls through to the default branch, because this message declares none.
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
        // Dropping the unknown bytes leaves nothing, so the result equals new Resource().
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Fields can be set directly or through the chaining setters. build() takes their current
   * values, nulls included.
   */
  public static final class Builder extends Message.Builder<SproutAudio, Builder> {
    public LLXAudio llx_audio;

    public Long milestone_id;

    public Long session_id;

    public Resource.Kind resource_kind;

    /**
     * qiniu uri with UA
     */
    public String ua_qiniu_uri;

    /**
     * text of the audio
     */
    public String audio_text;

    public Platform.Kind platform;

    public Builder() {
    }

    public Builder llx_audio(LLXAudio llx_audio) {
      this.llx_audio = llx_audio;
      return this;
    }

    public Builder milestone_id(Long milestone_id) {
      this.milestone_id = milestone_id;
      return this;
    }

    public Builder session_id(Long session_id) {
      this.session_id = session_id;
      return this;
    }

    public Builder resource_kind(Resource.Kind resource_kind) {
      this.resource_kind = resource_kind;
      return this;
    }

    /**
     * qiniu uri with UA
     */
    public Builder ua_qiniu_uri(String ua_qiniu_uri) {
      this.ua_qiniu_uri = ua_qiniu_uri;
      return this;
    }

    /**
     * text of the audio
     */
    public Builder audio_text(String audio_text) {
      this.audio_text = audio_text;
      return this;
    }

    public Builder platform(Platform.Kind platform) {
      this.platform = platform;
      return this;
    }

    @Override
    public SproutAudio build() {
      // buildUnknownFields gathers the bytes collected through addUnknownField and
      // addUnknownFields, including enum numbers that decode could not map.
      return new SproutAudio(llx_audio, milestone_id, session_id, resource_kind, ua_qiniu_uri, audio_text, platform, super.buildUnknownFields());
    }
  }

  private static final class SproutAudioAdapter extends ProtoAdapter<SproutAudio> {
    public SproutAudioAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SproutAudio.class);
    }

    @Override
    public int encodedSize(SproutAudio value) {
      // Must match encode byte for byte, because an enclosing writer uses this total as the length
      // prefix. A new field needs the same tag and adapter in both methods.
      return LLXAudio.ADAPTER.encodedSizeWithTag(1, value.llx_audio)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.milestone_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.session_id)
          + Resource.Kind.ADAPTER.encodedSizeWithTag(4, value.resource_kind)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.ua_qiniu_uri)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.audio_text)
          + Platform.Kind.ADAPTER.encodedSizeWithTag(7, value.platform)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SproutAudio value) throws IOException {
      // Fields are written in tag order 1 to 7, and the unknown bytes are appended unchanged at
      // the end.
      LLXAudio.ADAPTER.encodeWithTag(writer, 1, value.llx_audio);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.milestone_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.session_id);
      Resource.Kind.ADAPTER.encodeWithTag(writer, 4, value.resource_kind);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ua_qiniu_uri);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.audio_text);
      Platform.Kind.ADAPTER.encodeWithTag(writer, 7, value.platform);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SproutAudio decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of this message. A repeated tag replaces
      // the earlier value in the builder, so the last occurrence wins, including for the nested
      // llx_audio.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.llx_audio(LLXAudio.ADAPTER.decode(reader)); break;
          case 2: builder.milestone_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.session_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: {
            try {
              builder.resource_kind(Resource.Kind.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // A resource kind outside Resource.Kind leaves resource_kind null and is stored as
              // an unknown varint under tag 4. A wire value of 9 is therefore re-encoded as 9
              // rather than lost.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.ua_qiniu_uri(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.audio_text(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.platform(Platform.Kind.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // Same handling for tag 7. An unrecognised platform number stays null in platform
              // and survives as an unknown varint.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter matching its wire type and kept as an
            // unknown field, so fields this class does not declare are carried through untouched.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message using the token from beginMessage, so a parent adapter can continue
      // reading after it.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SproutAudio redact(SproutAudio value) {
      Builder builder = value.newBuilder();
      // Only the nested LLXAudio is redacted through its own adapter. The ids, enums and both
      // strings are copied unchanged, and the unknown bytes are cleared.
      if (builder.llx_audio != null) builder.llx_audio = LLXAudio.ADAPTER.redact(builder.llx_audio);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
