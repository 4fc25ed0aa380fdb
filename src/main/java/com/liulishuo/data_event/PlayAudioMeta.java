/*
 * Defines an immutable protobuf message describing one audio-playback event with eighteen tagged
 * fields, built on the Wire runtime. Callers fill the nested Builder and call build(). ADAPTER
 * then serializes the instance field by field in tag order and appends any preserved unknown
 * bytes. Decoding reads tags until the end of the message, routes each tag to a builder setter,
 * and builds the result. The nested PlayTime message and the AudioType enum follow the same
 * builder-and-adapter pattern. Each instance computes its hash lazily and caches it in the
 * inherited hashCode field.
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

public final class PlayAudioMeta extends Message<PlayAudioMeta, PlayAudioMeta.Builder> {
  /**
   * Every constructor passes this one codec to the Message superclass, so encode, encodedSize and
   * redact on any instance route through ProtoAdapter_PlayAudioMeta below.
   */
  public static final ProtoAdapter<PlayAudioMeta> ADAPTER = new ProtoAdapter_PlayAudioMeta();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is read by the constructors, the builder or the adapter in this
   * class. A field the builder never sets stays null, and Wire's encodeWithTag writes nothing for
   * null, so readers must apply the defaults themselves.
   */
  public static final AppId.Kind DEFAULT_APP_ID = AppId.Kind.INVALID;

  public static final AudioType DEFAULT_AUDIO_TYPE = AudioType.INVALID;

  public static final Long DEFAULT_USER_LOGIN = 0L;

  public static final String DEFAULT_DEVICE_ID = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_APP_VERSION = "";

  public static final Float DEFAULT_DURATION_SEC = 0f;

  public static final Business.Kind DEFAULT_KIND = Business.Kind.INVALID;

  public static final Long DEFAULT_USER_ID = 0L;

  public static final Platform.Kind DEFAULT_PLATFORM = Platform.Kind.INVALID;

  public static final Long DEFAULT_FINGERPRINT = 0L;

  /**
   * The tag in each annotation must match the tag used for the same field in
   * ProtoAdapter_PlayAudioMeta's encodedSize, encode and decode. Changing one without the others
   * breaks round-tripping.
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.AppId$Kind#ADAPTER"
  )
  public final AppId.Kind app_id;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.data_event.PlayAudioMeta$AudioType#ADAPTER"
  )
  public final AudioType audio_type;

  /**
   * The UINT64 wire value is held in a signed Long, so values above Long.MAX_VALUE read back as
   * negative numbers. The same holds for user_id and fingerprint.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long user_login;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String os_version;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_version;

  /**
   * FLOAT is encoded as a fixed 32-bit value (wire type 5), so a present duration always costs 5
   * bytes: 1 key byte plus 4 data bytes.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float duration_sec;

  /**
   * Embedded messages such as this one are written length-delimited, with their own size computed
   * by the nested adapter's encodedSize.
   */
  @WireField(
      tag = 8,
      adapter = "com.liulishuo.data_event.PlayAudioMeta$PlayTime#ADAPTER"
  )
  public final PlayTime play_time;

  @WireField(
      tag = 9,
      adapter = "com.liulishuo.data_event.AudioCourse#ADAPTER"
  )
  public final AudioCourse audio_course;

  @WireField(
      tag = 10,
      adapter = "com.liulishuo.data_event.VideoCourse#ADAPTER"
  )
  public final VideoCourse video_course;

  @WireField(
      tag = 11,
      adapter = "com.liulishuo.data_event.WordBook#ADAPTER"
  )
  public final WordBook word_book;

  @WireField(
      tag = 12,
      adapter = "com.liulishuo.data_event.PronCoach#ADAPTER"
  )
  public final PronCoach pron_coach;

  @WireField(
      tag = 13,
      adapter = "com.liulishuo.data_event.Business$Kind#ADAPTER"
  )
  public final Business.Kind kind;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long user_id;

  @WireField(
      tag = 15,
      adapter = "com.liulishuo.data_event.Platform$Kind#ADAPTER"
  )
  public final Platform.Kind platform;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long fingerprint;

  @WireField(
      tag = 17,
      adapter = "com.liulishuo.data_event.OnlineConversation#ADAPTER"
  )
  public final OnlineConversation online_conversation;

  @WireField(
      tag = 18,
      adapter = "com.liulishuo.data_event.LingochampAudio#ADAPTER"
  )
  public final LingochampAudio lingochamp_audio;

  /**
   * Convenience form for callers that hold no unknown fields; it delegates with ByteString.EMPTY.
   */
  public PlayAudioMeta(AppId.Kind app_id, AudioType audio_type, Long user_login, String device_id,
      String os_version, String app_version, Float duration_sec, PlayTime play_time,
      AudioCourse audio_course, VideoCourse video_course, WordBook word_book,
      PronCoach pron_coach, Business.Kind kind, Long user_id, Platform.Kind platform,
      Long fingerprint, OnlineConversation online_conversation, LingochampAudio lingochamp_audio) {
    this(app_id, audio_type, user_login, device_id, os_version, app_version, duration_sec, play_time, audio_course, video_course, word_book, pron_coach, kind, user_id, platform, fingerprint, online_conversation, lingochamp_audio, ByteString.EMPTY);
  }

  /**
   * Stores every argument by reference without null checks, so any field may be null, meaning
   * absent. Unknown fields are kept so they can be written back unchanged.
   */
  public PlayAudioMeta(AppId.Kind app_id, AudioType audio_type, Long user_login, String device_id,
      String os_version, String app_version, Float duration_sec, PlayTime play_time,
      AudioCourse audio_course, VideoCourse video_course, WordBook word_book,
      PronCoach pron_coach, Business.Kind kind, Long user_id, Platform.Kind platform,
      Long fingerprint, OnlineConversation online_conversation, LingochampAudio lingochamp_audio,
      ByteString unknownFields) {
    // The super call must come first. It records the adapter and the unknown bytes that encode,
    // equals and hashCode read later.
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.audio_type = audio_type;
    this.user_login = user_login;
    this.device_id = device_id;
    this.os_version = os_version;
    this.app_version = app_version;
    this.duration_sec = duration_sec;
    this.play_time = play_time;
    this.audio_course = audio_course;
    this.video_course = video_course;
    this.word_book = word_book;
    this.pron_coach = pron_coach;
    this.kind = kind;
    this.user_id = user_id;
    this.platform = platform;
    this.fingerprint = fingerprint;
    this.online_conversation = online_conversation;
    this.lingochamp_audio = lingochamp_audio;
  }

  /**
   * Copies every known field and the unknown bytes into a fresh builder, so a changed copy can be
   * built without touching this immutable instance. redact relies on this to start from a full
   * copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.audio_type = audio_type;
    builder.user_login = user_login;
    builder.device_id = device_id;
    builder.os_version = os_version;
    builder.app_version = app_version;
    builder.duration_sec = duration_sec;
    builder.play_time = play_time;
    builder.audio_course = audio_course;
    builder.video_course = video_course;
    builder.word_book = word_book;
    builder.pron_coach = pron_coach;
    builder.kind = kind;
    builder.user_id = user_id;
    builder.platform = platform;
    builder.fingerprint = fingerprint;
    builder.online_conversation = online_conversation;
    builder.lingochamp_audio = lingochamp_audio;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // The identity check lets a message equal itself without comparing all eighteen fields.
    if (other == this) return true;
    if (!(other instanceof PlayAudioMeta)) return false;
    PlayAudioMeta o = (PlayAudioMeta) other;
    // Unknown bytes count toward equality, so two messages with identical known fields but
    // different unrecognized data are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(audio_type, o.audio_type)
        && Internal.equals(user_login, o.user_login)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(app_version, o.app_version)
        && Internal.equals(duration_sec, o.duration_sec)
        && Internal.equals(play_time, o.play_time)
        && Internal.equals(audio_course, o.audio_course)
        && Internal.equals(video_course, o.video_course)
        && Internal.equals(word_book, o.word_book)
        && Internal.equals(pron_coach, o.pron_coach)
        && Internal.equals(kind, o.kind)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(platform, o.platform)
        && Internal.equals(fingerprint, o.fingerprint)
        && Internal.equals(online_conversation, o.online_conversation)
        && Internal.equals(lingochamp_audio, o.lingochamp_audio);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field starts at 0 and marks "not yet computed". A message whose real
    // hash is 0 is therefore recomputed on every call, but still returns the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step folds one field into the running value as result*37 + fieldHash, with 0 for
      // null. For example, a running value of 2 followed by a field hash of 5 gives 2*37+5 = 79.
      // Field order therefore affects the result.
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (audio_type != null ? audio_type.hashCode() : 0);
      result = result * 37 + (user_login != null ? user_login.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
      result = result * 37 + (duration_sec != null ? duration_sec.hashCode() : 0);
      result = result * 37 + (play_time != null ? play_time.hashCode() : 0);
      result = result * 37 + (audio_course != null ? audio_course.hashCode() : 0);
      result = result * 37 + (video_course != null ? video_course.hashCode() : 0);
      result = result * 37 + (word_book != null ? word_book.hashCode() : 0);
      result = result * 37 + (pron_coach != null ? pron_coach.hashCode() : 0);
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (fingerprint != null ? fingerprint.hashCode() : 0);
      result = result * 37 + (online_conversation != null ? online_conversation.hashCode() : 0);
      result = result * 37 + (lingochamp_audio != null ? lingochamp_audio.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " and null fields are skipped.
    StringBuilder builder = new StringBuilder();
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (audio_type != null) builder.append(", audio_type=").append(audio_type);
    if (user_login != null) builder.append(", user_login=").append(user_login);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (app_version != null) builder.append(", app_version=").append(app_version);
    if (duration_sec != null) builder.append(", duration_sec=").append(duration_sec);
    if (play_time != null) builder.append(", play_time=").append(play_time);
    if (audio_course != null) builder.append(", audio_course=").append(audio_course);
    if (video_course != null) builder.append(", video_course=").append(video_course);
    if (word_book != null) builder.append(", word_book=").append(word_book);
    if (pron_coach != null) builder.append(", pron_coach=").append(pron_coach);
    if (kind != null) builder.append(", kind=").append(kind);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (platform != null) builder.append(", platform=").append(platform);
    if (fingerprint != null) builder.append(", fingerprint=").append(fingerprint);
    if (online_conversation != null) builder.append(", online_conversation=").append(online_conversation);
    if (lingochamp_audio != null) builder.append(", lingochamp_audio=").append(lingochamp_audio);
    // replace(0, 2, ...) swaps the first ", " for the class name. For example, ", app_id=INVALID,
    // user_id=5" becomes "PlayAudioMeta{app_id=INVALID, user_id=5}". With every field null the
    // buffer is empty; StringBuilder.replace clamps the end index to the length, giving
    // "PlayAudioMeta{}".
    return builder.replace(0, 2, "PlayAudioMeta{").append('}').toString();
  }

  /**
   * The integer passed to each constant is the number written on the wire, not the ordinal. Keep
   * fromValue in step when adding constants.
   */
  public enum AudioType implements WireEnum {
    INVALID(0),

    ORIGIN_AUDIO(1),

    USER_AUDIO(2);

    public static final ProtoAdapter<AudioType> ADAPTER = new ProtoAdapter_AudioType();

    private final int value;

    private AudioType(int value) {
      this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 2. Wire's EnumAdapter turns that null into an
     * EnumConstantNotFoundException during decoding, which PlayAudioMeta's decode catches.
     */
    public static AudioType fromValue(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return ORIGIN_AUDIO;
        case 2: return USER_AUDIO;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Nested message with four optional fields, stored as field 8 of the outer message. It follows
   * the same constructor, equals, hash and builder rules as the outer class.
   */
  public static final class PlayTime extends Message<PlayTime, PlayTime.Builder> {
    public static final ProtoAdapter<PlayTime> ADAPTER = new ProtoAdapter_PlayTime();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_TIMEZONE = 0;

    public static final Long DEFAULT_TIMESTAMP_USEC = 0L;

    public static final String DEFAULT_CLIENT_TIMEZONE = "";

    public static final Integer DEFAULT_TIMEZONE_OFFSET = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer timezone;

    /**
     * Read and written as UINT64 into a signed Long, with the same high-bit caveat as user_login.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp_usec;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String client_timezone;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer timezone_offset;

    public PlayTime(Integer timezone, Long timestamp_usec, String client_timezone,
        Integer timezone_offset) {
      // Delegates with ByteString.EMPTY, so a PlayTime created this way carries no unknown data.
      this(timezone, timestamp_usec, client_timezone, timezone_offset, ByteString.EMPTY);
    }

    public PlayTime(Integer timezone, Long timestamp_usec, String client_timezone,
        Integer timezone_offset, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.timezone = timezone;
      this.timestamp_usec = timestamp_usec;
      this.client_timezone = client_timezone;
      this.timezone_offset = timezone_offset;
    }

    @Override
    public Builder newBuilder() {
      // Returns a builder primed with this instance's values and unknown bytes; redact below
      // starts from it.
      Builder builder = new Builder();
      builder.timezone = timezone;
      builder.timestamp_usec = timestamp_usec;
      builder.client_timezone = client_timezone;
      builder.timezone_offset = timezone_offset;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof PlayTime)) return false;
      PlayTime o = (PlayTime) other;
      // As in the outer class, unknown bytes take part in equality.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(timezone, o.timezone)
          && Internal.equals(timestamp_usec, o.timestamp_usec)
          && Internal.equals(client_timezone, o.client_timezone)
          && Internal.equals(timezone_offset, o.timezone_offset);
    }

    @Override
    public int hashCode() {
      // Cached lazily in the same way as the outer hashCode, with 0 meaning "not yet computed".
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (timezone != null ? timezone.hashCode() : 0);
        result = result * 37 + (timestamp_usec != null ? timestamp_usec.hashCode() : 0);
        result = result * 37 + (client_timezone != null ? client_timezone.hashCode() : 0);
        result = result * 37 + (timezone_offset != null ? timezone_offset.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (timezone != null) builder.append(", timezone=").append(timezone);
      if (timestamp_usec != null) builder.append(", timestamp_usec=").append(timestamp_usec);
      if (client_timezone != null) builder.append(", client_timezone=").append(client_timezone);
      if (timezone_offset != null) builder.append(", timezone_offset=").append(timezone_offset);
      // The same replace(0, 2, ...) trick as the outer toString; with all fields null the result
      // is "PlayTime{}".
      return builder.replace(0, 2, "PlayTime{").append('}').toString();
    }

    /**
     * A mutable accumulator whose fields are public, so callers may assign them directly or chain
     * the setters. Nothing is validated, and build accepts all-null input.
     */
    public static final class Builder extends Message.Builder<PlayTime, Builder> {
      public Integer timezone;

      public Long timestamp_usec;

      public String client_timezone;

      public Integer timezone_offset;

      public Builder() {
      }

      public Builder timezone(Integer timezone) {
        this.timezone = timezone;
        return this;
      }

      public Builder timestamp_usec(Long timestamp_usec) {
        this.timestamp_usec = timestamp_usec;
        return this;
      }

      public Builder client_timezone(String client_timezone) {
        this.client_timezone = client_timezone;
        return this;
      }

      public Builder timezone_offset(Integer timezone_offset) {
        this.timezone_offset = timezone_offset;
        return this;
      }

      @Override
      public PlayTime build() {
        // buildUnknownFields collects any bytes added through addUnknownField during decoding and
        // hands them to the new immutable instance.
        return new PlayTime(timezone, timestamp_usec, client_timezone, timezone_offset, super.buildUnknownFields());
      }
    }

    /**
     * Length-delimited codec used both standalone and when PlayTime is embedded as tag 8.
     */
    private static final class ProtoAdapter_PlayTime extends ProtoAdapter<PlayTime> {
      ProtoAdapter_PlayTime() {
        super(FieldEncoding.LENGTH_DELIMITED, PlayTime.class);
      }

      @Override
      public int encodedSize(PlayTime value) {
        // Each encodedSizeWithTag returns 0 for a null value, so absent fields cost nothing. The
        // total must equal exactly what encode writes, because the outer message uses it as
        // PlayTime's length prefix.
        return ProtoAdapter.INT32.encodedSizeWithTag(1, value.timezone)
            + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.timestamp_usec)
            + ProtoAdapter.STRING.encodedSizeWithTag(3, value.client_timezone)
            + ProtoAdapter.INT32.encodedSizeWithTag(4, value.timezone_offset)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, PlayTime value) throws IOException {
        // Fields are written in ascending tag order, then the raw unknown bytes are appended
        // unchanged.
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.timezone);
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.timestamp_usec);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_timezone);
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.timezone_offset);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public PlayTime decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // beginMessage narrows the reader to this message's bytes, and nextTag returns -1 at that
        // boundary, which ends the loop.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.timezone(ProtoAdapter.INT32.decode(reader)); break;
            case 2: builder.timestamp_usec(ProtoAdapter.UINT64.decode(reader)); break;
            case 3: builder.client_timezone(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.timezone_offset(ProtoAdapter.INT32.decode(reader)); break;
            // An unrecognized tag is decoded with the raw adapter for its wire type and kept as an
            // unknown field, so re-encoding reproduces it. A repeated known tag simply overwrites
            // the earlier value through the setter.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Restores the reader to the enclosing message's bounds; skipping it would leave the
        // parent decode reading with the wrong limit.
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public PlayTime redact(PlayTime value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Mutable accumulator for PlayAudioMeta. Fields are public and setters return this for chaining.
   * build performs no checks, so any subset of fields may be left null.
   */
  public static final class Builder extends Message.Builder<PlayAudioMeta, Builder> {
    public AppId.Kind app_id;

    public AudioType audio_type;

    public Long user_login;

    public String device_id;

    public String os_version;

    public String app_version;

    public Float duration_sec;

    public PlayTime play_time;

    public AudioCourse audio_course;

    public VideoCourse video_course;

    public WordBook word_book;

    public PronCoach pron_coach;

    public Business.Kind kind;

    public Long user_id;

    public Platform.Kind platform;

    public Long fingerprint;

    public OnlineConversation online_conversation;

    public LingochampAudio lingochamp_audio;

    public Builder() {
    }

    /**
     * Each setter replaces the previous value outright. Setting null clears the field, so it is
     * omitted when encoded.
     */
    public Builder app_id(AppId.Kind app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder audio_type(AudioType audio_type) {
      this.audio_type = audio_type;
      return this;
    }

    public Builder user_login(Long user_login) {
      this.user_login = user_login;
      return this;
    }

    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder os_version(String os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder app_version(String app_version) {
      this.app_version = app_version;
      return this;
    }

    public Builder duration_sec(Float duration_sec) {
      this.duration_sec = duration_sec;
      return this;
    }

    public Builder play_time(PlayTime play_time) {
      this.play_time = play_time;
      return this;
    }

    public Builder audio_course(AudioCourse audio_course) {
      this.audio_course = audio_course;
      return this;
    }

    public Builder video_course(VideoCourse video_course) {
      this.video_course = video_course;
      return this;
    }

    public Builder word_book(WordBook word_book) {
      this.word_book = word_book;
      return this;
    }

    public Builder pron_coach(PronCoach pron_coach) {
      this.pron_coach = pron_coach;
      return this;
    }

    public Builder kind(Business.Kind kind) {
      this.kind = kind;
      return this;
    }

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder platform(Platform.Kind platform) {
      this.platform = platform;
      return this;
    }

    public Builder fingerprint(Long fingerprint) {
      this.fingerprint = fingerprint;
      return this;
    }

    public Builder online_conversation(OnlineConversation online_conversation) {
      this.online_conversation = online_conversation;
      return this;
    }

    public Builder lingochamp_audio(LingochampAudio lingochamp_audio) {
      this.lingochamp_audio = lingochamp_audio;
      return this;
    }

    @Override
    public PlayAudioMeta build() {
      return new PlayAudioMeta(app_id, audio_type, user_login, device_id, os_version, app_version, duration_sec, play_time, audio_course, video_course, word_book, pron_coach, kind, user_id, platform, fingerprint, online_conversation, lingochamp_audio, super.buildUnknownFields());
    }
  }

  /**
   * Used for tag 2. Wire's EnumAdapter writes getValue() as a varint and reads through the
   * fromValue override below.
   */
  private static final class ProtoAdapter_AudioType extends EnumAdapter<AudioType> {
    ProtoAdapter_AudioType() {
      super(AudioType.class);
    }

    @Override
    protected AudioType fromValue(int value) {
      // A null result from AudioType.fromValue signals an unknown number to EnumAdapter.
      return AudioType.fromValue(value);
    }
  }

  /**
   * Codec for the outer message. encodedSize, encode and decode must all list the same eighteen
   * tag-to-adapter pairs.
   */
  private static final class ProtoAdapter_PlayAudioMeta extends ProtoAdapter<PlayAudioMeta> {
    ProtoAdapter_PlayAudioMeta() {
      super(FieldEncoding.LENGTH_DELIMITED, PlayAudioMeta.class);
    }

    @Override
    public int encodedSize(PlayAudioMeta value) {
      // Sums key, length and value bytes for each present field. For example, user_id = 5 has key
      // (14<<3)|0 = 112, which fits in one varint byte, plus one value byte, so it costs 2.
      // device_id = "ab" has key (4<<3)|2 = 34, plus a length byte and 2 data bytes, so it costs
      // 4. A null field adds 0.
      return AppId.Kind.ADAPTER.encodedSizeWithTag(1, value.app_id)
          + AudioType.ADAPTER.encodedSizeWithTag(2, value.audio_type)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.user_login)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.device_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.os_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.app_version)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(7, value.duration_sec)
          + PlayTime.ADAPTER.encodedSizeWithTag(8, value.play_time)
          + AudioCourse.ADAPTER.encodedSizeWithTag(9, value.audio_course)
          + VideoCourse.ADAPTER.encodedSizeWithTag(10, value.video_course)
          + WordBook.ADAPTER.encodedSizeWithTag(11, value.word_book)
          + PronCoach.ADAPTER.encodedSizeWithTag(12, value.pron_coach)
          + Business.Kind.ADAPTER.encodedSizeWithTag(13, value.kind)
          + ProtoAdapter.UINT64.encodedSizeWithTag(14, value.user_id)
          + Platform.Kind.ADAPTER.encodedSizeWithTag(15, value.platform)
          + ProtoAdapter.UINT64.encodedSizeWithTag(16, value.fingerprint)
          + OnlineConversation.ADAPTER.encodedSizeWithTag(17, value.online_conversation)
          + LingochampAudio.ADAPTER.encodedSizeWithTag(18, value.lingochamp_audio)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlayAudioMeta value) throws IOException {
      // Writes in ascending tag order. Nested messages are written with the length their
      // encodedSize reports, so the two methods must stay consistent.
      AppId.Kind.ADAPTER.encodeWithTag(writer, 1, value.app_id);
      AudioType.ADAPTER.encodeWithTag(writer, 2, value.audio_type);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.user_login);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.device_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.os_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app_version);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 7, value.duration_sec);
      PlayTime.ADAPTER.encodeWithTag(writer, 8, value.play_time);
      AudioCourse.ADAPTER.encodeWithTag(writer, 9, value.audio_course);
      VideoCourse.ADAPTER.encodeWithTag(writer, 10, value.video_course);
      WordBook.ADAPTER.encodeWithTag(writer, 11, value.word_book);
      PronCoach.ADAPTER.encodeWithTag(writer, 12, value.pron_coach);
      Business.Kind.ADAPTER.encodeWithTag(writer, 13, value.kind);
      ProtoAdapter.UINT64.encodeWithTag(writer, 14, value.user_id);
      Platform.Kind.ADAPTER.encodeWithTag(writer, 15, value.platform);
      ProtoAdapter.UINT64.encodeWithTag(writer, 16, value.fingerprint);
      OnlineConversation.ADAPTER.encodeWithTag(writer, 17, value.online_conversation);
      LingochampAudio.ADAPTER.encodeWithTag(writer, 18, value.lingochamp_audio);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlayAudioMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage below, so the reader's limit
      // returns to the enclosing context.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The try wraps a single tag, so one bad enum value does not abort decoding of the
        // remaining fields.
        try {
          switch (tag) {
            case 1: builder.app_id(AppId.Kind.ADAPTER.decode(reader)); break;
            case 2: builder.audio_type(AudioType.ADAPTER.decode(reader)); break;
            case 3: builder.user_login(ProtoAdapter.UINT64.decode(reader)); break;
            case 4: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
            case 6: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
            case 7: builder.duration_sec(ProtoAdapter.FLOAT.decode(reader)); break;
            case 8: builder.play_time(PlayTime.ADAPTER.decode(reader)); break;
            case 9: builder.audio_course(AudioCourse.ADAPTER.decode(reader)); break;
            case 10: builder.video_course(VideoCourse.ADAPTER.decode(reader)); break;
            case 11: builder.word_book(WordBook.ADAPTER.decode(reader)); break;
            case 12: builder.pron_coach(PronCoach.ADAPTER.decode(reader)); break;
            case 13: builder.kind(Business.Kind.ADAPTER.decode(reader)); break;
            case 14: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
            case 15: builder.platform(Platform.Kind.ADAPTER.decode(reader)); break;
            case 16: builder.fingerprint(ProtoAdapter.UINT64.decode(reader)); break;
            case 17: builder.online_conversation(OnlineConversation.ADAPTER.decode(reader)); break;
            case 18: builder.lingochamp_audio(LingochampAudio.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
          // The raw number is kept as an unknown varint field under its original tag, so
          // re-encoding reproduces it: audio_type 7 is stored as (2, VARINT, 7L).
          builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
        }
      }
      // Closes the message scope opened at beginMessage. Nested decoders such as PlayTime.ADAPTER
      // rely on the same pairing.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PlayAudioMeta redact(PlayAudioMeta value) {
      Builder builder = value.newBuilder();
      if (builder.play_time != null) builder.play_time = PlayTime.ADAPTER.redact(builder.play_time);
      if (builder.audio_course != null) builder.audio_course = AudioCourse.ADAPTER.redact(builder.audio_course);
      if (builder.video_course != null) builder.video_course = VideoCourse.ADAPTER.redact(builder.video_course);
      if (builder.word_book != null) builder.word_book = WordBook.ADAPTER.redact(builder.word_book);
      if (builder.pron_coach != null) builder.pron_coach = PronCoach.ADAPTER.redact(builder.pron_coach);
      if (builder.online_conversation != null) builder.online_conversation = OnlineConversation.ADAPTER.redact(builder.online_conversation);
      if (builder.lingochamp_audio != null) builder.lingochamp_audio = LingochampAudio.ADAPTER.redact(builder.lingochamp_audio);
      // Unknown bytes are dropped last, so the redacted copy carries only recognized fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
