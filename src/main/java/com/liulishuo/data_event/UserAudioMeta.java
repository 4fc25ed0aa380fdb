/*
 * Holds one immutable record about a user's audio as 27 nullable fields under protobuf tags 1 to
 * 27. Three are unsigned 64-bit numbers, two are enums, five are strings, one is a float, and
 * sixteen are nested values, each handled by its own ADAPTER. A message is made in one of two
 * ways: the Builder's build passes every builder field plus any collected unknown bytes to the
 * full constructor, or UserAudioMetaAdapter.decode fills a Builder tag by tag from a ProtoReader
 * and then calls build. The same adapter, shared as ADAPTER, sizes and writes a message in
 * ascending tag order, and it can produce a redacted copy. Tags outside 1 to 27, and enum numbers
 * with no matching constant, are kept as unknown bytes, so re-encoding writes them out after the
 * known fields.
 */
package com.liulishuo.data_event;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserAudioMeta extends Message<UserAudioMeta, UserAudioMeta.Builder> {
  /**
   * The single adapter instance. Every message receives it through the constructor's super call,
   * and it is the entry point for encoding and decoding. It is created during class
   * initialization, before any message can exist.
   */
  public static final ProtoAdapter<UserAudioMeta> ADAPTER = new UserAudioMetaAdapter();

  /**
   * Message is Serializable, so this fixes the stream version for the class; changing it makes
   * older serialized forms unreadable.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode substitutes these DEFAULT_ values, so a field that is never set stays
   * null and is left out when encoded; readers of a field must handle null.
   */
  public static final Long DEFAULT_FINGERPRINT = 0L;

  public static final AppId.Kind DEFAULT_APP_ID = AppId.Kind.INVALID;

  public static final Business.Kind DEFAULT_KIND = Business.Kind.INVALID;

  public static final Long DEFAULT_USER_LOGIN = 0L;

  public static final String DEFAULT_DEVICE_ID = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_APP_VERSION = "";

  public static final String DEFAULT_SPOKEN_TEXT = "";

  public static final String DEFAULT_UA_S3_URI = "";

  public static final Float DEFAULT_DURATION_SEC = 0f;

  public static final Long DEFAULT_USER_ID = 0L;

  /**
   * The value is held in a signed Long but carried as an unsigned 64-bit varint, so wire values
   * above Long.MAX_VALUE read back as negative here, and a negative Long encodes to ten varint
   * bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  public final Long fingerprint;

  /**
   * Enum fields decode through the enum's own adapter. A number with no matching constant is not
   * stored in this field; decode keeps it as an unknown field instead.
   */
  @WireField(
      adapter = "com.liulishuo.data_event.AppId$Kind#ADAPTER",
      tag = 2
  )
  public final AppId.Kind app_id;

  @WireField(
      adapter = "com.liulishuo.data_event.Business$Kind#ADAPTER",
      tag = 3
  )
  public final Business.Kind kind;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 4
  )
  public final Long user_login;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String device_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String os_version;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String app_version;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String spoken_text;

  /**
   * Nested field written as a length-prefixed block. Its size counts toward encodedSize, and
   * redact passes it through Score.ADAPTER.redact.
   */
  @WireField(
      adapter = "com.liulishuo.data_event.Score#ADAPTER",
      tag = 9
  )
  public final Score score;

  @WireField(
      adapter = "com.liulishuo.data_event.RecordTime#ADAPTER",
      tag = 10
  )
  public final RecordTime record_time;

  @WireField(
      adapter = "com.liulishuo.data_event.CoreCourseAudio#ADAPTER",
      tag = 11
  )
  public final CoreCourseAudio core_course;

  @WireField(
      adapter = "com.liulishuo.data_event.Pronco#ADAPTER",
      tag = 12
  )
  public final Pronco pronco;

  @WireField(
      adapter = "com.liulishuo.data_event.AudioCourse#ADAPTER",
      tag = 13
  )
  public final AudioCourse audio_course;

  @WireField(
      adapter = "com.liulishuo.data_event.VideoCourse#ADAPTER",
      tag = 14
  )
  public final VideoCourse video_course;

  @WireField(
      adapter = "com.liulishuo.data_event.WordBook#ADAPTER",
      tag = 15
  )
  public final WordBook word_book;

  @WireField(
      adapter = "com.liulishuo.data_event.PronCoach#ADAPTER",
      tag = 16
  )
  public final PronCoach pron_coach;

  @WireField(
      adapter = "com.liulishuo.data_event.PlacementTest#ADAPTER",
      tag = 17
  )
  public final PlacementTest placement_test;

  @WireField(
      adapter = "com.liulishuo.data_event.LevelTest#ADAPTER",
      tag = 18
  )
  public final LevelTest level_test;

  @WireField(
      adapter = "com.liulishuo.data_event.Glossary#ADAPTER",
      tag = 19
  )
  public final Glossary glossary;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 20
  )
  public final String ua_s3_uri;

  /**
   * FLOAT is fixed width. Under tag 21 the key takes two bytes, because (21 << 3) | 5 = 173 is
   * above 127, plus four value bytes, so a set value costs six bytes, even 0f.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 21
  )
  public final Float duration_sec;

  /**
   * Same unsigned 64-bit encoding as fingerprint, under tag 22, so its key needs two bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 22
  )
  public final Long user_id;

  @WireField(
      adapter = "com.liulishuo.data_event.DarwinAudio#ADAPTER",
      tag = 23
  )
  public final DarwinAudio cc_darwin;

  @WireField(
      adapter = "com.liulishuo.data_event.BellCourseAudio#ADAPTER",
      tag = 24
  )
  public final BellCourseAudio bell_course;

  @WireField(
      adapter = "com.liulishuo.data_event.SproutAudio#ADAPTER",
      tag = 25
  )
  public final SproutAudio sprout_audio;

  @WireField(
      adapter = "com.liulishuo.data_event.OnlineConversation#ADAPTER",
      tag = 26
  )
  public final OnlineConversation online_conversation;

  @WireField(
      adapter = "com.liulishuo.data_event.LingochampAudio#ADAPTER",
      tag = 27
  )
  public final LingochampAudio lingochamp_audio;

  /**
   * For callers with no unknown fields. It delegates with ByteString.EMPTY, so the message encodes
   * only its known fields.
   */
  public UserAudioMeta(Long fingerprint, AppId.Kind app_id, Business.Kind kind, Long user_login,
      String device_id, String os_version, String app_version, String spoken_text, Score score,
      RecordTime record_time, CoreCourseAudio core_course, Pronco pronco,
      AudioCourse audio_course, VideoCourse video_course, WordBook word_book,
      PronCoach pron_coach, PlacementTest placement_test, LevelTest level_test, Glossary glossary,
      String ua_s3_uri, Float duration_sec, Long user_id, DarwinAudio cc_darwin,
      BellCourseAudio bell_course, SproutAudio sprout_audio, OnlineConversation online_conversation,
      LingochampAudio lingochamp_audio) {
    this(fingerprint, app_id, kind, user_login, device_id, os_version, app_version, spoken_text, score, record_time, core_course, pronco, audio_course, video_course, word_book, pron_coach, placement_test, level_test, glossary, ua_s3_uri, duration_sec, user_id, cc_darwin, bell_course, sprout_audio, online_conversation, lingochamp_audio, ByteString.EMPTY);
  }

  /**
   * The full constructor, used by build and therefore by decode. unknownFields holds the raw
   * encoded bytes, keys included, of anything the adapter did not map to a field.
   */
  public UserAudioMeta(Long fingerprint, AppId.Kind app_id, Business.Kind kind, Long user_login,
      String device_id, String os_version, String app_version, String spoken_text, Score score,
      RecordTime record_time, CoreCourseAudio core_course, Pronco pronco,
      AudioCourse audio_course, VideoCourse video_course, WordBook word_book,
      PronCoach pron_coach, PlacementTest placement_test, LevelTest level_test, Glossary glossary,
      String ua_s3_uri, Float duration_sec, Long user_id, DarwinAudio cc_darwin,
      BellCourseAudio bell_course, SproutAudio sprout_audio, OnlineConversation online_conversation,
      LingochampAudio lingochamp_audio, ByteString unknownFields) {
    // The base class keeps the adapter and the unknown bytes. The fields below are assigned as
    // given, with no null checks and no default substitution, so any of the 27 may be null.
    super(ADAPTER, unknownFields);
    this.fingerprint = fingerprint;
    this.app_id = app_id;
    this.kind = kind;
    this.user_login = user_login;
    this.device_id = device_id;
    this.os_version = os_version;
    this.app_version = app_version;
    this.spoken_text = spoken_text;
    this.score = score;
    this.record_time = record_time;
    this.core_course = core_course;
    this.pronco = pronco;
    this.audio_course = audio_course;
    this.video_course = video_course;
    this.word_book = word_book;
    this.pron_coach = pron_coach;
    this.placement_test = placement_test;
    this.level_test = level_test;
    this.glossary = glossary;
    this.ua_s3_uri = ua_s3_uri;
    this.duration_sec = duration_sec;
    this.user_id = user_id;
    this.cc_darwin = cc_darwin;
    this.bell_course = bell_course;
    this.sprout_audio = sprout_audio;
    this.online_conversation = online_conversation;
    this.lingochamp_audio = lingochamp_audio;
  }

  /**
   * Copies every field reference and the unknown bytes into a fresh Builder, so editing the
   * builder leaves this message as it was. Nested values are the same objects, not copies.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.fingerprint = fingerprint;
    builder.app_id = app_id;
    builder.kind = kind;
    builder.user_login = user_login;
    builder.device_id = device_id;
    builder.os_version = os_version;
    builder.app_version = app_version;
    builder.spoken_text = spoken_text;
    builder.score = score;
    builder.record_time = record_time;
    builder.core_course = core_course;
    builder.pronco = pronco;
    builder.audio_course = audio_course;
    builder.video_course = video_course;
    builder.word_book = word_book;
    builder.pron_coach = pron_coach;
    builder.placement_test = placement_test;
    builder.level_test = level_test;
    builder.glossary = glossary;
    builder.ua_s3_uri = ua_s3_uri;
    builder.duration_sec = duration_sec;
    builder.user_id = user_id;
    builder.cc_darwin = cc_darwin;
    builder.bell_course = bell_course;
    builder.sprout_audio = sprout_audio;
    builder.online_conversation = online_conversation;
    builder.lingochamp_audio = lingochamp_audio;
    // Without this step, a message rebuilt from the builder would lose the tags and enum numbers
    // that this code does not map to fields.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity is a shortcut; the instanceof test below also rejects null.
    if (other == this) return true;
    if (!(other instanceof UserAudioMeta)) return false;
    UserAudioMeta o = (UserAudioMeta) other;
    // Unknown bytes are compared first, so two messages with equal known fields still differ when
    // only one carries extra unknown bytes. Internal.equals treats two nulls as equal and null
    // against a value as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(fingerprint, o.fingerprint)
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(kind, o.kind)
        && Internal.equals(user_login, o.user_login)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(app_version, o.app_version)
        && Internal.equals(spoken_text, o.spoken_text)
        && Internal.equals(score, o.score)
        && Internal.equals(record_time, o.record_time)
        && Internal.equals(core_course, o.core_course)
        && Internal.equals(pronco, o.pronco)
        && Internal.equals(audio_course, o.audio_course)
        && Internal.equals(video_course, o.video_course)
        && Internal.equals(word_book, o.word_book)
        && Internal.equals(pron_coach, o.pron_coach)
        && Internal.equals(placement_test, o.placement_test)
        && Internal.equals(level_test, o.level_test)
        && Internal.equals(glossary, o.glossary)
        && Internal.equals(ua_s3_uri, o.ua_s3_uri)
        && Internal.equals(duration_sec, o.duration_sec)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(cc_darwin, o.cc_darwin)
        && Internal.equals(bell_course, o.bell_course)
        && Internal.equals(sprout_audio, o.sprout_audio)
        && Internal.equals(online_conversation, o.online_conversation)
        && Internal.equals(lingochamp_audio, o.lingochamp_audio);
  }

  @Override
  public int hashCode() {
    // super.hashCode holds the cached value, with 0 meaning not yet computed. A message whose hash
    // works out to exactly 0 is therefore recomputed on every call, with the same result.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, or 0 for null. Starting from
      // unknown-field hash h, a fingerprint of 5L gives h * 37 + 5. Overflow wraps silently, and
      // the field order fixes the result.
      result = result * 37 + (fingerprint != null ? fingerprint.hashCode() : 0);
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (user_login != null ? user_login.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
      result = result * 37 + (spoken_text != null ? spoken_text.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (record_time != null ? record_time.hashCode() : 0);
      result = result * 37 + (core_course != null ? core_course.hashCode() : 0);
      result = result * 37 + (pronco != null ? pronco.hashCode() : 0);
      result = result * 37 + (audio_course != null ? audio_course.hashCode() : 0);
      result = result * 37 + (video_course != null ? video_course.hashCode() : 0);
      result = result * 37 + (word_book != null ? word_book.hashCode() : 0);
      result = result * 37 + (pron_coach != null ? pron_coach.hashCode() : 0);
      result = result * 37 + (placement_test != null ? placement_test.hashCode() : 0);
      result = result * 37 + (level_test != null ? level_test.hashCode() : 0);
      result = result * 37 + (glossary != null ? glossary.hashCode() : 0);
      result = result * 37 + (ua_s3_uri != null ? ua_s3_uri.hashCode() : 0);
      result = result * 37 + (duration_sec != null ? duration_sec.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (cc_darwin != null ? cc_darwin.hashCode() : 0);
      result = result * 37 + (bell_course != null ? bell_course.hashCode() : 0);
      result = result * 37 + (sprout_audio != null ? sprout_audio.hashCode() : 0);
      result = result * 37 + (online_conversation != null ? online_conversation.hashCode() : 0);
      result = result * 37 + (lingochamp_audio != null ? lingochamp_audio.hashCode() : 0);
      // Stored so that later calls return at once. Two threads racing here both compute and store
      // the value, with no lock needed.
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " and null fields are skipped, so the text
    // lists only the fields that are set.
    StringBuilder builder = new StringBuilder();
    if (fingerprint != null) builder.append(", fingerprint=").append(fingerprint);
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (kind != null) builder.append(", kind=").append(kind);
    if (user_login != null) builder.append(", user_login=").append(user_login);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (app_version != null) builder.append(", app_version=").append(app_version);
    if (spoken_text != null) builder.append(", spoken_text=").append(spoken_text);
    if (score != null) builder.append(", score=").append(score);
    if (record_time != null) builder.append(", record_time=").append(record_time);
    if (core_course != null) builder.append(", core_course=").append(core_course);
    if (pronco != null) builder.append(", pronco=").append(pronco);
    if (audio_course != null) builder.append(", audio_course=").append(audio_course);
    if (video_course != null) builder.append(", video_course=").append(video_course);
    if (word_book != null) builder.append(", word_book=").append(word_book);
    if (pron_coach != null) builder.append(", pron_coach=").append(pron_coach);
    if (placement_test != null) builder.append(", placement_test=").append(placement_test);
    if (level_test != null) builder.append(", level_test=").append(level_test);
    if (glossary != null) builder.append(", glossary=").append(glossary);
    if (ua_s3_uri != null) builder.append(", ua_s3_uri=").append(ua_s3_uri);
    if (duration_sec != null) builder.append(", duration_sec=").append(duration_sec);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (cc_darwin != null) builder.append(", cc_darwin=").append(cc_darwin);
    if (bell_course != null) builder.append(", bell_course=").append(bell_course);
    if (sprout_audio != null) builder.append(", sprout_audio=").append(sprout_audio);
    if (online_conversation != null) builder.append(", online_conversation=").append(online_conversation);
    if (lingochamp_audio != null) builder.append(", lingochamp_audio=").append(lingochamp_audio);
    // replace swaps the first two characters, the leading ", ", for the class name and brace.
    // Example: fingerprint 7 and user_id 9 give ", fingerprint=7, user_id=9", which becomes
    // "UserAudioMeta{fingerprint=7, user_id=9}". With every field null the builder is empty;
    // replace clamps its end to the length, so the output is "UserAudioMeta{}". The strings print
    // in full.
    return builder.replace(0, 2, "UserAudioMeta{").append('}').toString();
  }

  /**
   * Mutable staging object with public fields and no synchronization. The setters return this so
   * calls chain, and nothing is checked until build, which also accepts nulls.
   */
  public static final class Builder extends Message.Builder<UserAudioMeta, Builder> {
    /**
     * Callers can assign these fields directly, as redact does, without going through the setters;
     * both routes have the same effect, because each setter only assigns.
     */
    public Long fingerprint;

    public AppId.Kind app_id;

    public Business.Kind kind;

    public Long user_login;

    public String device_id;

    public String os_version;

    public String app_version;

    public String spoken_text;

    public Score score;

    public RecordTime record_time;

    public CoreCourseAudio core_course;

    public Pronco pronco;

    public AudioCourse audio_course;

    public VideoCourse video_course;

    public WordBook word_book;

    public PronCoach pron_coach;

    public PlacementTest placement_test;

    public LevelTest level_test;

    public Glossary glossary;

    public String ua_s3_uri;

    public Float duration_sec;

    public Long user_id;

    public DarwinAudio cc_darwin;

    public BellCourseAudio bell_course;

    public SproutAudio sprout_audio;

    public OnlineConversation online_conversation;

    public LingochampAudio lingochamp_audio;

    /**
     * Starts with every field null and no unknown bytes.
     */
    public Builder() {
    }

    /**
     * Setters only store the value. Passing null clears a field, so encode then leaves it out.
     */
    public Builder fingerprint(Long fingerprint) {
      this.fingerprint = fingerprint;
      return this;
    }

    public Builder app_id(AppId.Kind app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder kind(Business.Kind kind) {
      this.kind = kind;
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

    public Builder spoken_text(String spoken_text) {
      this.spoken_text = spoken_text;
      return this;
    }

    public Builder score(Score score) {
      this.score = score;
      return this;
    }

    public Builder record_time(RecordTime record_time) {
      this.record_time = record_time;
      return this;
    }

    public Builder core_course(CoreCourseAudio core_course) {
      this.core_course = core_course;
      return this;
    }

    public Builder pronco(Pronco pronco) {
      this.pronco = pronco;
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

    public Builder placement_test(PlacementTest placement_test) {
      this.placement_test = placement_test;
      return this;
    }

    public Builder level_test(LevelTest level_test) {
      this.level_test = level_test;
      return this;
    }

    public Builder glossary(Glossary glossary) {
      this.glossary = glossary;
      return this;
    }

    public Builder ua_s3_uri(String ua_s3_uri) {
      this.ua_s3_uri = ua_s3_uri;
      return this;
    }

    public Builder duration_sec(Float duration_sec) {
      this.duration_sec = duration_sec;
      return this;
    }

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder cc_darwin(DarwinAudio cc_darwin) {
      this.cc_darwin = cc_darwin;
      return this;
    }

    public Builder bell_course(BellCourseAudio bell_course) {
      this.bell_course = bell_course;
      return this;
    }

    public Builder sprout_audio(SproutAudio sprout_audio) {
      this.sprout_audio = sprout_audio;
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

    /**
     * Can be called more than once; each call makes a new message from the builder's current
     * state.
     */
    @Override
    public UserAudioMeta build() {
      // super.buildUnknownFields gathers the bytes added through addUnknownField and
      // addUnknownFields. That is how decode's unknown tags and the bytes carried by newBuilder
      // reach the new message.
      return new UserAudioMeta(fingerprint, app_id, kind, user_login, device_id, os_version, app_version, spoken_text, score, record_time, core_course, pronco, audio_course, video_course, word_book, pron_coach, placement_test, level_test, glossary, ua_s3_uri, duration_sec, user_id, cc_darwin, bell_course, sprout_audio, online_conversation, lingochamp_audio, super.buildUnknownFields());
    }
  }

  /**
   * Maps a message to and from protobuf bytes. encodedSize, encode and decode must list the same
   * tags with the same adapters, or the sizes will disagree with the bytes or fields will be
   * misread.
   */
  private static final class UserAudioMetaAdapter extends ProtoAdapter<UserAudioMeta> {
    UserAudioMetaAdapter() {
      // LENGTH_DELIMITED because, when nested inside another message, this whole message is
      // written as one length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, UserAudioMeta.class);
    }

    @Override
    public int encodedSize(UserAudioMeta value) {
      // The total must equal exactly what encode writes. Each term is key bytes plus value bytes
      // for a set field and 0 for a null one, and unknown bytes count at their raw length.
      // Example: fingerprint 300 alone costs one key byte (tag 1 fits in one byte) plus two varint
      // bytes, so three in all. Tags 16 to 27 need two key bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.fingerprint)
          + AppId.Kind.ADAPTER.encodedSizeWithTag(2, value.app_id)
          + Business.Kind.ADAPTER.encodedSizeWithTag(3, value.kind)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.user_login)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.device_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.os_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.app_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.spoken_text)
          + Score.ADAPTER.encodedSizeWithTag(9, value.score)
          + RecordTime.ADAPTER.encodedSizeWithTag(10, value.record_time)
          + CoreCourseAudio.ADAPTER.encodedSizeWithTag(11, value.core_course)
          + Pronco.ADAPTER.encodedSizeWithTag(12, value.pronco)
          + AudioCourse.ADAPTER.encodedSizeWithTag(13, value.audio_course)
          + VideoCourse.ADAPTER.encodedSizeWithTag(14, value.video_course)
          + WordBook.ADAPTER.encodedSizeWithTag(15, value.word_book)
          + PronCoach.ADAPTER.encodedSizeWithTag(16, value.pron_coach)
          + PlacementTest.ADAPTER.encodedSizeWithTag(17, value.placement_test)
          + LevelTest.ADAPTER.encodedSizeWithTag(18, value.level_test)
          + Glossary.ADAPTER.encodedSizeWithTag(19, value.glossary)
          + ProtoAdapter.STRING.encodedSizeWithTag(20, value.ua_s3_uri)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(21, value.duration_sec)
          + ProtoAdapter.UINT64.encodedSizeWithTag(22, value.user_id)
          + DarwinAudio.ADAPTER.encodedSizeWithTag(23, value.cc_darwin)
          + BellCourseAudio.ADAPTER.encodedSizeWithTag(24, value.bell_course)
          + SproutAudio.ADAPTER.encodedSizeWithTag(25, value.sprout_audio)
          + OnlineConversation.ADAPTER.encodedSizeWithTag(26, value.online_conversation)
          + LingochampAudio.ADAPTER.encodedSizeWithTag(27, value.lingochamp_audio)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserAudioMeta value) throws IOException {
      // Fields go out in ascending tag order and null fields are skipped. Any change here needs
      // the matching change in encodedSize and decode.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.fingerprint);
      AppId.Kind.ADAPTER.encodeWithTag(writer, 2, value.app_id);
      Business.Kind.ADAPTER.encodeWithTag(writer, 3, value.kind);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.user_login);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.device_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.os_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.app_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.spoken_text);
      Score.ADAPTER.encodeWithTag(writer, 9, value.score);
      RecordTime.ADAPTER.encodeWithTag(writer, 10, value.record_time);
      CoreCourseAudio.ADAPTER.encodeWithTag(writer, 11, value.core_course);
      Pronco.ADAPTER.encodeWithTag(writer, 12, value.pronco);
      AudioCourse.ADAPTER.encodeWithTag(writer, 13, value.audio_course);
      VideoCourse.ADAPTER.encodeWithTag(writer, 14, value.video_course);
      WordBook.ADAPTER.encodeWithTag(writer, 15, value.word_book);
      PronCoach.ADAPTER.encodeWithTag(writer, 16, value.pron_coach);
      PlacementTest.ADAPTER.encodeWithTag(writer, 17, value.placement_test);
      LevelTest.ADAPTER.encodeWithTag(writer, 18, value.level_test);
      Glossary.ADAPTER.encodeWithTag(writer, 19, value.glossary);
      ProtoAdapter.STRING.encodeWithTag(writer, 20, value.ua_s3_uri);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 21, value.duration_sec);
      ProtoAdapter.UINT64.encodeWithTag(writer, 22, value.user_id);
      DarwinAudio.ADAPTER.encodeWithTag(writer, 23, value.cc_darwin);
      BellCourseAudio.ADAPTER.encodeWithTag(writer, 24, value.bell_course);
      SproutAudio.ADAPTER.encodeWithTag(writer, 25, value.sprout_audio);
      OnlineConversation.ADAPTER.encodeWithTag(writer, 26, value.online_conversation);
      LingochampAudio.ADAPTER.encodeWithTag(writer, 27, value.lingochamp_audio);
      // The unknown bytes already include their own keys, so they are appended as they are after
      // the known fields. A decode-then-encode round trip keeps them, though they may end up in a
      // different position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserAudioMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs, to check that reading stopped where
      // the message's length said it would. Every field has to be consumed between the two calls.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, so for a nested message the loop stops at
      // its own boundary, not at the end of the whole input.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a tag repeats, the setter overwrites the earlier value, so the last occurrence
          // wins. Nested fields below are also replaced, not merged.
          case 1: builder.fingerprint(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: {
            // A number with no enum constant throws EnumConstantNotFoundException. Catching it
            // leaves app_id unset and keeps the raw number as a VARINT unknown field, so encode
            // writes it again.
            try {
              builder.app_id(AppId.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The int number is widened to long because the raw VARINT adapter that encodes
              // unknown fields works with Long values.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            // Same handling as tag 2: an unmatched number leaves kind unset and is kept under tag
            // 3 as an unknown VARINT.
            try {
              builder.kind(Business.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.user_login(ProtoAdapter.UINT64.decode(reader)); break;
          // STRING reads a length prefix and then that many bytes as UTF-8.
          case 5: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.spoken_text(ProtoAdapter.STRING.decode(reader)); break;
          // Hands the reader to the nested adapter, which reads exactly one length-prefixed block
          // and returns a built value.
          case 9: builder.score(Score.ADAPTER.decode(reader)); break;
          case 10: builder.record_time(RecordTime.ADAPTER.decode(reader)); break;
          case 11: builder.core_course(CoreCourseAudio.ADAPTER.decode(reader)); break;
          case 12: builder.pronco(Pronco.ADAPTER.decode(reader)); break;
          case 13: builder.audio_course(AudioCourse.ADAPTER.decode(reader)); break;
          case 14: builder.video_course(VideoCourse.ADAPTER.decode(reader)); break;
          case 15: builder.word_book(WordBook.ADAPTER.decode(reader)); break;
          case 16: builder.pron_coach(PronCoach.ADAPTER.decode(reader)); break;
          case 17: builder.placement_test(PlacementTest.ADAPTER.decode(reader)); break;
          case 18: builder.level_test(LevelTest.ADAPTER.decode(reader)); break;
          case 19: builder.glossary(Glossary.ADAPTER.decode(reader)); break;
          case 20: builder.ua_s3_uri(ProtoAdapter.STRING.decode(reader)); break;
          // Reads exactly four little-endian bytes; no varint decoding is involved.
          case 21: builder.duration_sec(ProtoAdapter.FLOAT.decode(reader)); break;
          case 22: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 23: builder.cc_darwin(DarwinAudio.ADAPTER.decode(reader)); break;
          case 24: builder.bell_course(BellCourseAudio.ADAPTER.decode(reader)); break;
          case 25: builder.sprout_audio(SproutAudio.ADAPTER.decode(reader)); break;
          case 26: builder.online_conversation(OnlineConversation.ADAPTER.decode(reader)); break;
          case 27: builder.lingochamp_audio(LingochampAudio.ADAPTER.decode(reader)); break;
          // Any tag outside 1 to 27 is kept instead of dropped, so it survives decode and is
          // written again by encode.
          default: {
            // The wire type in the key tells how many bytes the unknown value spans, which is
            // needed to skip it correctly.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // rawProtoAdapter decodes by wire type alone, for example a Long for VARINT or a
            // ByteString for LENGTH_DELIMITED, so the value is kept without knowing what it means.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must follow the loop. It checks the token and restores the reader to the enclosing
      // message's limits.
      reader.endMessage(token);
      // Fields absent from the input stay null in the built message; build does not use the
      // DEFAULT_ constants here either.
      return builder.build();
    }

    @Override
    public UserAudioMeta redact(UserAudioMeta value) {
      // Works on a builder copy, so the input message is left unchanged.
      Builder builder = value.newBuilder();
      // Only the sixteen nested fields go through their own adapters' redact. The numbers, strings
      // and two enums keep their values, since none of this class's fields carries a redacted
      // marker.
      if (builder.score != null) builder.score = Score.ADAPTER.redact(builder.score);
      if (builder.record_time != null) builder.record_time = RecordTime.ADAPTER.redact(builder.record_time);
      if (builder.core_course != null) builder.core_course = CoreCourseAudio.ADAPTER.redact(builder.core_course);
      if (builder.pronco != null) builder.pronco = Pronco.ADAPTER.redact(builder.pronco);
      if (builder.audio_course != null) builder.audio_course = AudioCourse.ADAPTER.redact(builder.audio_course);
      if (builder.video_course != null) builder.video_course = VideoCourse.ADAPTER.redact(builder.video_course);
      if (builder.word_book != null) builder.word_book = WordBook.ADAPTER.redact(builder.word_book);
      if (builder.pron_coach != null) builder.pron_coach = PronCoach.ADAPTER.redact(builder.pron_coach);
      if (builder.placement_test != null) builder.placement_test = PlacementTest.ADAPTER.redact(builder.placement_test);
      if (builder.level_test != null) builder.level_test = LevelTest.ADAPTER.redact(builder.level_test);
      if (builder.glossary != null) builder.glossary = Glossary.ADAPTER.redact(builder.glossary);
      if (builder.cc_darwin != null) builder.cc_darwin = DarwinAudio.ADAPTER.redact(builder.cc_darwin);
      if (builder.bell_course != null) builder.bell_course = BellCourseAudio.ADAPTER.redact(builder.bell_course);
      if (builder.sprout_audio != null) builder.sprout_audio = SproutAudio.ADAPTER.redact(builder.sprout_audio);
      if (builder.online_conversation != null) builder.online_conversation = OnlineConversation.ADAPTER.redact(builder.online_conversation);
      if (builder.lingochamp_audio != null) builder.lingochamp_audio = LingochampAudio.ADAPTER.redact(builder.lingochamp_audio);
      // Unknown bytes are dropped entirely, because this code cannot tell what they hold.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
