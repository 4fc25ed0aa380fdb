/*
 * Models a session event as an immutable protobuf message for the Wire runtime. It holds a nested
 * timing message and a nested per-activity message, which in turn holds thirteen activity record
 * types in fourteen optional fields plus the SessionType enum. Each message class pairs public
 * final fields tagged by @WireField with a mutable Builder, whose build() freezes those fields,
 * and a private ProtoAdapter that sizes, writes, reads and redacts it. Decoding walks tags one at
 * a time into a Builder and keeps unrecognised tags and enum numbers as unknown fields. encode()
 * writes the known fields and then replays those bytes, so a decode-encode round trip keeps data
 * this code cannot name. Redaction recurses into nested messages and drops unknown fields at each
 * level, and hash codes are cached in the inherited field after first use.
 */
package com.liulishuo.data_event;

import com.liulishuo.core_course.ActivityType;
import com.liulishuo.core_course.SessionKind;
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
 * Top-level message with twelve optional fields on tags 1 to 12. Each field is a boxed or
 * reference type, so null means "not set" and that field is left off the wire. Instances never
 * change after construction. Anything that needs a modified copy goes through newBuilder(), and
 * all byte conversion goes through ADAPTER.
 */
public final class Session extends Message<Session, Session.Builder> {

  /**
   * Fixed serial version id for Java serialization. Keeping it at 0 lets instances serialized
   * earlier still match this class.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec. The constructor passes it to the Message base, so the inherited encoding helpers
   * of every Session route through this one instance.
   */
  public static final ProtoAdapter<Session> ADAPTER = new SessionAdapter();

  /**
   * Zero values for the fields, published for callers. build() and the constructors never
   * substitute them, so a field left unset on the Builder stays null and is not encoded at all,
   * rather than being encoded as this value.
   */
  public static final AppId.Kind DEFAULT_APP_ID = AppId.Kind.INVALID;

  public static final Long DEFAULT_USER_LOGIN = 0L;

  public static final String DEFAULT_DEVICE_ID = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_APP_VERSION = "";

  /**
   * Boxed 0.0F. As with the other defaults, a Session built without duration_sec holds null here,
   * not this value.
   */
  public static final Float DEFAULT_DURATION_SEC = 0.0F;

  public static final Business.Kind DEFAULT_KIND = Business.Kind.INVALID;

  public static final Long DEFAULT_USER_ID = 0L;

  public static final Platform.Kind DEFAULT_PLATFORM = Platform.Kind.INVALID;

  public static final Long DEFAULT_FINGERPRINT = 0L;

  /**
   * Tag 1, read through the enum's own adapter. If decode meets a number with no matching
   * constant, this field stays null and the number is kept among the unknown fields under tag 1
   * instead.
   */
  @WireField(
      adapter = "com.liulishuo.data_event.AppId$Kind#ADAPTER",
      tag = 1
  )
  public final AppId.Kind app_id;

  /**
   * Tag 2, an unsigned 64-bit varint held in a signed Long. Values above Long.MAX_VALUE therefore
   * show as negative in Java, and a negative Long costs the full ten varint bytes. For example,
   * 300 costs 2 value bytes plus 1 tag byte.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
  )
  public final Long user_login;

  /**
   * Tag 3, length-delimited UTF-8. Only null is skipped on encode, so an empty string is still
   * written as a tag byte plus a zero length, two bytes in all.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String device_id;

  /**
   * Tag 4, encoded the same way as device_id: tag byte, length varint, then the UTF-8 bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String os_version;

  /**
   * Tag 5. "abc" would cost 5 bytes: one tag byte, one length byte and three characters.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String app_version;

  /**
   * Tag 6, fixed 32-bit float. When non-null it takes five bytes (tag plus four), whatever the
   * value, including 0.0F.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 6
  )
  public final Float duration_sec;

  /**
   * Tag 7, embedded SessionTime written as tag, byte length, then the body. redact() swaps it for
   * its redacted copy.
   */
  @WireField(
      adapter = "com.liulishuo.data_event.Session$SessionTime#ADAPTER",
      tag = 7
  )
  public final SessionTime session_time;

  /**
   * Tag 8, enum. Unknown numbers are handled like app_id: the field is left null and the raw
   * varint is preserved.
   */
  @WireField(
      adapter = "com.liulishuo.data_event.Business$Kind#ADAPTER",
      tag = 8
  )
  public final Business.Kind kind;

  /**
   * Tag 9, unsigned 64-bit varint with the same signed-Long caveat as user_login.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 9
  )
  public final Long user_id;

  /**
   * Tag 10, enum decoded with the same fallback to unknown fields when the number has no constant.
   */
  @WireField(
      adapter = "com.liulishuo.data_event.Platform$Kind#ADAPTER",
      tag = 10
  )
  public final Platform.Kind platform;

  /**
   * Tag 11, unsigned 64-bit varint. Hashing and equality treat it like the other Long fields.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 11
  )
  public final Long fingerprint;

  /**
   * Tag 12, the nested per-activity message. Its key byte is (12 << 3) | 2 = 98, still one byte,
   * since tags up to 15 fit in a single key byte.
   */
  @WireField(
      adapter = "com.liulishuo.data_event.Session$LingochampSession#ADAPTER",
      tag = 12
  )
  public final LingochampSession lingochamp_session;

  /**
   * Convenience constructor for callers with no preserved bytes. It delegates with
   * ByteString.EMPTY, so encode() has nothing extra to replay.
   */
  public Session(AppId.Kind app_id, Long user_login, String device_id, String os_version,
      String app_version, Float duration_sec, SessionTime session_time, Business.Kind kind,
      Long user_id, Platform.Kind platform, Long fingerprint,
      LingochampSession lingochamp_session) {
    // Passing EMPTY rather than null keeps unknownFields() usable by equals, hashCode and size
    // calculations.
    this(app_id, user_login, device_id, os_version, app_version, duration_sec, session_time, kind, user_id, platform, fingerprint, lingochamp_session, ByteString.EMPTY);
  }

  /**
   * Canonical constructor used by Builder.build() and the short constructor. Arguments are stored
   * exactly as given, with no null checks and no defaulting.
   */
  public Session(AppId.Kind app_id, Long user_login, String device_id, String os_version,
      String app_version, Float duration_sec, SessionTime session_time, Business.Kind kind,
      Long user_id, Platform.Kind platform, Long fingerprint,
      LingochampSession lingochamp_session, ByteString unknownFields) {
    // Java requires this call first. It hands the adapter and the preserved bytes to the Message
    // base, which later serves unknownFields() to equals, hashCode, newBuilder and the adapter.
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.user_login = user_login;
    this.device_id = device_id;
    this.os_version = os_version;
    this.app_version = app_version;
    this.duration_sec = duration_sec;
    this.session_time = session_time;
    this.kind = kind;
    this.user_id = user_id;
    this.platform = platform;
    this.fingerprint = fingerprint;
    this.lingochamp_session = lingochamp_session;
  }

  /**
   * Returns a Builder preloaded with this message's values, so a caller can change a few fields
   * and build() a new Session while this one stays as it is. Nested messages are shared by
   * reference, not copied; their fields are final.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.user_login = user_login;
    builder.device_id = device_id;
    builder.os_version = os_version;
    builder.app_version = app_version;
    builder.duration_sec = duration_sec;
    builder.session_time = session_time;
    builder.kind = kind;
    builder.user_id = user_id;
    builder.platform = platform;
    builder.fingerprint = fingerprint;
    builder.lingochamp_session = lingochamp_session;
    // Carries the preserved unknown bytes across, so a rebuilt message still re-emits tags this
    // code does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over the unknown bytes and all twelve fields. Internal.equals treats two nulls
   * as equal, so two messages that both lack a field still match. Messages that differ only in
   * unknown bytes are unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Session)) return false;
    Session o = (Session) other;
    // The unknown-field comparison comes first in the && chain, so a mismatch there ends the check
    // before any field is compared.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(user_login, o.user_login)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(app_version, o.app_version)
        && Internal.equals(duration_sec, o.duration_sec)
        && Internal.equals(session_time, o.session_time)
        && Internal.equals(kind, o.kind)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(platform, o.platform)
        && Internal.equals(fingerprint, o.fingerprint)
        && Internal.equals(lingochamp_session, o.lingochamp_session);
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means "not computed yet". If the
   * real hash is 0, it is recomputed on every call, which still gives the same number because the
   * fields never change.
   */
  @Override
  public int hashCode() {
    // Reads the cached value first. A non-zero value skips the whole fold.
    int result = hashCode;
    if (result == 0) {
      // Folds from the unknown-field hash with multiplier 37. With unknown hash u, app_id hash a
      // and user_login 5L (Long hash 5), two steps give (u*37 + a)*37 + 5. A null field adds 0 but
      // still multiplies, so field order changes the result.
      result = unknownFields().hashCode();
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (user_login != null ? user_login.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
      result = result * 37 + (duration_sec != null ? duration_sec.hashCode() : 0);
      result = result * 37 + (session_time != null ? session_time.hashCode() : 0);
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (fingerprint != null ? fingerprint.hashCode() : 0);
      result = result * 37 + (lingochamp_session != null ? lingochamp_session.hashCode() : 0);
      // The cache is written without locking. Fields never change, so concurrent callers compute
      // and store the same number.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only the non-null fields as name=value pairs. Each pair is built with a leading ", ",
   * and at the end the first two characters are replaced by the class name and an opening brace.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With app_id X and user_id 7 set, the buffer becomes ", app_id=X, user_id=7" before the final
    // replace.
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (user_login != null) builder.append(", user_login=").append(user_login);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (app_version != null) builder.append(", app_version=").append(app_version);
    if (duration_sec != null) builder.append(", duration_sec=").append(duration_sec);
    if (session_time != null) builder.append(", session_time=").append(session_time);
    if (kind != null) builder.append(", kind=").append(kind);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (platform != null) builder.append(", platform=").append(platform);
    if (fingerprint != null) builder.append(", fingerprint=").append(fingerprint);
    if (lingochamp_session != null) builder.append(", lingochamp_session=").append(lingochamp_session);
    // replace(0, 2, ...) turns the leading ", " into "Session{". When no field is set the buffer
    // is empty, the end index is clamped to 0, and the result is "Session{}".
    return builder.replace(0, 2, "Session{").append('}').toString();
  }

  /**
   * Codec for Session. LENGTH_DELIMITED tells Wire that a Session nested inside another message is
   * framed as tag, byte length, then body.
   */
  private static final class SessionAdapter extends ProtoAdapter<Session> {
    public SessionAdapter() {
      // The class object lets Wire report the message type when it needs to, for example in error
      // messages.
      super(FieldEncoding.LENGTH_DELIMITED, Session.class);
    }

    @Override
    public int encodedSize(Session value) {
      return AppId.Kind.ADAPTER.encodedSizeWithTag(1, value.app_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.user_login)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.device_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.os_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.app_version)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.duration_sec)
          + SessionTime.ADAPTER.encodedSizeWithTag(7, value.session_time)
          + Business.Kind.ADAPTER.encodedSizeWithTag(8, value.kind)
          + ProtoAdapter.UINT64.encodedSizeWithTag(9, value.user_id)
          + Platform.Kind.ADAPTER.encodedSizeWithTag(10, value.platform)
          + ProtoAdapter.UINT64.encodedSizeWithTag(11, value.fingerprint)
          + LingochampSession.ADAPTER.encodedSizeWithTag(12, value.lingochamp_session)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in tag order 1 to 12 and then appends the preserved unknown bytes.
     * encodeWithTag skips null values, so unset fields cost nothing.
     */
    @Override
    public void encode(ProtoWriter writer, Session value) throws IOException {
      AppId.Kind.ADAPTER.encodeWithTag(writer, 1, value.app_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.user_login);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.device_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.os_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.app_version);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.duration_sec);
      SessionTime.ADAPTER.encodeWithTag(writer, 7, value.session_time);
      Business.Kind.ADAPTER.encodeWithTag(writer, 8, value.kind);
      ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.user_id);
      Platform.Kind.ADAPTER.encodeWithTag(writer, 10, value.platform);
      ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.fingerprint);
      LingochampSession.ADAPTER.encodeWithTag(writer, 12, value.lingochamp_session);
      // Replays the preserved bytes verbatim; they already carry their own tags. Because they
      // follow the known fields, unknown tags that were interleaved in the input come out at the
      // end after a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Session decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Enters this message's body and returns a token. That token must go back to endMessage, so
      // the reader returns to the enclosing message's bounds.
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's body. If a tag repeats on the wire, the
      // setter is simply called again, so the later value replaces the earlier one, even for
      // embedded messages.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Enum fields need their own branch because decoding can fail on a number with no
          // constant.
          case 1: {
            try {
              builder.app_id(AppId.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The decode is not failed. The raw number is kept as a varint unknown field under
              // the same tag so encode() writes it back. For example, an unmapped app_id number
              // leaves app_id null and re-emits tag 1 with that number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.user_login(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.duration_sec(ProtoAdapter.FLOAT.decode(reader)); break;
          case 7: builder.session_time(SessionTime.ADAPTER.decode(reader)); break;
          case 8: {
            try {
              builder.kind(Business.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: {
            try {
              builder.platform(Platform.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 11: builder.fingerprint(ProtoAdapter.UINT64.decode(reader)); break;
          case 12: builder.lingochamp_session(LingochampSession.ADAPTER.decode(reader)); break;
          // Unrecognised tag. Its value must still be consumed, or the reader would stay in the
          // middle of the field and misread the next tag.
          default: {
            // Reports the wire type announced by the tag just read: varint, fixed32, fixed64 or
            // length-delimited.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for that wire type reads exactly one value of it, such as a Long for
            // varints or a ByteString for length-delimited data.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Stored with its tag and encoding, so encode() can reproduce the same bytes.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage and returns the reader to the outer message's limits.
      reader.endMessage(token);
      // Freezes the collected fields and unknown bytes into an immutable Session.
      return builder.build();
    }

    /**
     * Returns a copy in which the nested messages are replaced by their own redacted forms and
     * unknown fields are cleared. None of the fields here is marked redacted, so scalar and enum
     * values pass through unchanged.
     */
    @Override
    public Session redact(Session value) {
      // Starting from newBuilder() keeps every field value, so only the steps below change
      // anything.
      Builder builder = value.newBuilder();
      // The null check matters because redact() on the nested adapter dereferences its argument.
      // An absent session_time simply stays absent.
      if (builder.session_time != null) builder.session_time = SessionTime.ADAPTER.redact(builder.session_time);
      if (builder.lingochamp_session != null) builder.lingochamp_session = LingochampSession.ADAPTER.redact(builder.lingochamp_session);
      // Drops the preserved bytes, so tags this code cannot name do not reach the redacted copy.
      builder.clearUnknownFields();
      // Builds a new Session; the input message is left untouched.
      return builder.build();
    }
  }

  /**
   * Per-activity detail of a session: a session_type enum plus fourteen optional submessages, on
   * tags 1 to 15. Decoding accepts any combination of these fields, and nothing in this class
   * links the enum value to which submessage is set.
   */
  public static final class LingochampSession extends Message<LingochampSession, LingochampSession.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * Codec instance. The constructor hands it to the Message base, so it is created before any
     * LingochampSession exists.
     */
    public static final ProtoAdapter<LingochampSession> ADAPTER = new LingochampSessionAdapter();

    /**
     * Zero constant of the enum. As with Session, build() does not apply it, so an unset
     * session_type stays null.
     */
    public static final SessionType DEFAULT_SESSION_TYPE = SessionType.INVALID;

    /**
     * Tag 1. A number that SessionType.fromValue cannot map leaves this null, and the number is
     * kept as an unknown varint.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$SessionType#ADAPTER",
        tag = 1
    )
    public final SessionType session_type;

    /**
     * Tag 2, embedded activity record, framed as tag, length, body.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseActivity#ADAPTER",
        tag = 2
    )
    public final PremiumCourseActivity pc_activity;

    /**
     * Same message type as pc_activity, but on tag 14. The two are told apart only by tag number,
     * so swapping tags in the adapter would silently swap the fields.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseActivity#ADAPTER",
        tag = 14
    )
    public final PremiumCourseActivity pc_trial_activity;

    /**
     * Tag 3, single-string video course record.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampVideoCourse#ADAPTER",
        tag = 3
    )
    public final LingochampVideoCourse video_course;

    /**
     * Tag 4. The field name differs from its type name; the adapter links them by tag.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampMelmeTiaLesson#ADAPTER",
        tag = 4
    )
    public final LingochampMelmeTiaLesson speak_course_lesson;

    /**
     * Tag 5, three-field record decoded by its own adapter further down.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampPT#ADAPTER",
        tag = 5
    )
    public final LingochampPT pt;

    /**
     * Tag 6, holds a LevelTestActivity.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LevelTestActivity#ADAPTER",
        tag = 6
    )
    public final LevelTestActivity lt;

    /**
     * Tag 7, one-field record with an INT64 lesson_id.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampAlix#ADAPTER",
        tag = 7
    )
    public final LingochampAlix alix;

    /**
     * Tag 8, holds a BusinessEnglishActivity with string id and milestone_id.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishActivity#ADAPTER",
        tag = 8
    )
    public final BusinessEnglishActivity be;

    /**
     * Tag 9, holds a BusinessEnglishAlix.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishAlix#ADAPTER",
        tag = 9
    )
    public final BusinessEnglishAlix be_alix;

    /**
     * Tag 10, holds a BusinessEnglishMT.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishMT#ADAPTER",
        tag = 10
    )
    public final BusinessEnglishMT be_mt;
    /**
     * Tag 11, holds a Libra record.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$Libra#ADAPTER",
        tag = 11
    )
    public final Libra libra;

    /**
     * Tag 12, holds a PremiumCourseMistakeActivity.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseMistakeActivity#ADAPTER",
        tag = 12
    )
    public final PremiumCourseMistakeActivity pc_mistake;

    /**
     * Tag 13, holds a BusinessEnglishMistakeActivity.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishMistakeActivity#ADAPTER",
        tag = 13
    )
    public final BusinessEnglishMistakeActivity be_mistake;

    /**
     * Tag 15, the highest tag here. Its key byte (15 << 3) | 2 = 122 still fits in one byte.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseLingoActivity#ADAPTER",
        tag = 15
    )
    public final PremiumCourseLingoActivity pc_lingo;

    /**
     * Convenience constructor without preserved bytes. The parameter order follows the field
     * declarations, not the tag numbers, so pc_trial_activity (tag 14) comes third.
     */
    public LingochampSession(SessionType session_type, PremiumCourseActivity pc_activity,
        PremiumCourseActivity pc_trial_activity, LingochampVideoCourse video_course,
        LingochampMelmeTiaLesson speak_course_lesson, LingochampPT pt, LevelTestActivity lt,
        LingochampAlix alix, BusinessEnglishActivity be, BusinessEnglishAlix be_alix,
        BusinessEnglishMT be_mt, Libra libra, PremiumCourseMistakeActivity pc_mistake,
        BusinessEnglishMistakeActivity be_mistake, PremiumCourseLingoActivity pc_lingo) {
      // Delegates with ByteString.EMPTY so unknownFields() is never null.
      this(session_type, pc_activity, pc_trial_activity, video_course, speak_course_lesson, pt, lt, alix, be, be_alix, be_mt, libra, pc_mistake, be_mistake, pc_lingo, ByteString.EMPTY);
    }

    /**
     * Value equality over the unknown bytes and all fifteen fields. Nested submessages are
     * compared with their own equals, so two sessions holding equal but distinct activity objects
     * match.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LingochampSession)) return false;
      LingochampSession o = (LingochampSession) other;
      // Each submessage's equals also compares its unknown bytes, so a difference in a nested
      // unknown field makes the whole session unequal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(session_type, o.session_type)
          && Internal.equals(pc_activity, o.pc_activity)
          && Internal.equals(pc_trial_activity, o.pc_trial_activity)
          && Internal.equals(video_course, o.video_course)
          && Internal.equals(speak_course_lesson, o.speak_course_lesson)
          && Internal.equals(pt, o.pt)
          && Internal.equals(lt, o.lt)
          && Internal.equals(alix, o.alix)
          && Internal.equals(be, o.be)
          && Internal.equals(be_alix, o.be_alix)
          && Internal.equals(be_mt, o.be_mt)
          && Internal.equals(libra, o.libra)
          && Internal.equals(pc_mistake, o.pc_mistake)
          && Internal.equals(be_mistake, o.be_mistake)
          && Internal.equals(pc_lingo, o.pc_lingo);
    }

    /**
     * Cached 37-fold over the unknown bytes and fifteen fields. Nested submessages contribute
     * their own cached hash codes.
     */
    @Override
    public int hashCode() {
      // 0 means not yet computed. For a session whose folded value really is 0, the fold simply
      // runs again.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (session_type != null ? session_type.hashCode() : 0);
        result = result * 37 + (pc_activity != null ? pc_activity.hashCode() : 0);
        result = result * 37 + (pc_trial_activity != null ? pc_trial_activity.hashCode() : 0);
        result = result * 37 + (video_course != null ? video_course.hashCode() : 0);
        result = result * 37 + (speak_course_lesson != null ? speak_course_lesson.hashCode() : 0);
        result = result * 37 + (pt != null ? pt.hashCode() : 0);
        result = result * 37 + (lt != null ? lt.hashCode() : 0);
        result = result * 37 + (alix != null ? alix.hashCode() : 0);
        result = result * 37 + (be != null ? be.hashCode() : 0);
        result = result * 37 + (be_alix != null ? be_alix.hashCode() : 0);
        result = result * 37 + (be_mt != null ? be_mt.hashCode() : 0);
        result = result * 37 + (libra != null ? libra.hashCode() : 0);
        result = result * 37 + (pc_mistake != null ? pc_mistake.hashCode() : 0);
        result = result * 37 + (be_mistake != null ? be_mistake.hashCode() : 0);
        result = result * 37 + (pc_lingo != null ? pc_lingo.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Builds "LingochampSession{...}" from the non-null fields. Nested messages appear through
     * their own toString, so an activity set on pc_activity prints as
     * "pc_activity=PremiumCourseActivity{...}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (session_type != null) builder.append(", session_type=").append(session_type);
      if (pc_activity != null) builder.append(", pc_activity=").append(pc_activity);
      if (pc_trial_activity != null) builder.append(", pc_trial_activity=").append(pc_trial_activity);
      if (video_course != null) builder.append(", video_course=").append(video_course);
      if (speak_course_lesson != null) builder.append(", speak_course_lesson=").append(speak_course_lesson);
      if (pt != null) builder.append(", pt=").append(pt);
      if (lt != null) builder.append(", lt=").append(lt);
      if (alix != null) builder.append(", alix=").append(alix);
      if (be != null) builder.append(", be=").append(be);
      if (be_alix != null) builder.append(", be_alix=").append(be_alix);
      if (be_mt != null) builder.append(", be_mt=").append(be_mt);
      if (libra != null) builder.append(", libra=").append(libra);
      if (pc_mistake != null) builder.append(", pc_mistake=").append(pc_mistake);
      if (be_mistake != null) builder.append(", be_mistake=").append(be_mistake);
      if (pc_lingo != null) builder.append(", pc_lingo=").append(pc_lingo);
      // Empty buffer edge case: with nothing set, the result is the class name followed by "{}".
      return builder.replace(0, 2, "LingochampSession{").append('}').toString();
    }

    /**
     * Canonical constructor. pc_activity and pc_trial_activity share a type, so swapping those two
     * positional arguments compiles without complaint and silently changes the encoded tags.
     */
    public LingochampSession(SessionType session_type, PremiumCourseActivity pc_activity,
        PremiumCourseActivity pc_trial_activity, LingochampVideoCourse video_course,
        LingochampMelmeTiaLesson speak_course_lesson, LingochampPT pt, LevelTestActivity lt,
        LingochampAlix alix, BusinessEnglishActivity be, BusinessEnglishAlix be_alix, BusinessEnglishMT be_mt,
        Libra libra, PremiumCourseMistakeActivity pc_mistake, BusinessEnglishMistakeActivity be_mistake,
        PremiumCourseLingoActivity pc_lingo, ByteString unknownFields) {
      // Registers ADAPTER and the preserved bytes with the Message base before the fields are
      // assigned.
      super(ADAPTER, unknownFields);
      this.session_type = session_type;
      this.pc_activity = pc_activity;
      this.pc_trial_activity = pc_trial_activity;
      this.video_course = video_course;
      this.speak_course_lesson = speak_course_lesson;
      this.pt = pt;
      this.lt = lt;
      this.alix = alix;
      this.be = be;
      this.be_alix = be_alix;
      this.be_mt = be_mt;
      this.libra = libra;
      this.pc_mistake = pc_mistake;
      this.be_mistake = be_mistake;
      this.pc_lingo = pc_lingo;
    }

    /**
     * Copies the fifteen references and the unknown bytes into a new Builder. redact() relies on
     * this to start from a full copy.
     */
    @Override
    public LingochampSession.Builder newBuilder() {
      LingochampSession.Builder builder = new LingochampSession.Builder();
      builder.session_type = session_type;
      builder.pc_activity = pc_activity;
      builder.pc_trial_activity = pc_trial_activity;
      builder.video_course = video_course;
      builder.speak_course_lesson = speak_course_lesson;
      builder.pt = pt;
      builder.lt = lt;
      builder.alix = alix;
      builder.be = be;
      builder.be_alix = be_alix;
      builder.be_mt = be_mt;
      builder.libra = libra;
      builder.pc_mistake = pc_mistake;
      builder.be_mistake = be_mistake;
      builder.pc_lingo = pc_lingo;
      // Keeps unknown fields, so a rebuilt session still re-emits them.
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Codec for the per-activity message, framed as length-delimited whenever it is nested in a
     * Session.
     */
    private static final class LingochampSessionAdapter extends ProtoAdapter<LingochampSession> {
      public LingochampSessionAdapter() {
        // The class object lets Wire name this type in its reporting.
        super(FieldEncoding.LENGTH_DELIMITED, LingochampSession.class);
      }

      @Override
      public LingochampSession decode(ProtoReader reader) throws IOException {
        LingochampSession.Builder builder = new LingochampSession.Builder();
        // Must be paired with endMessage(token) below, or the reader would keep the inner
        // message's bounds.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1:
              try {
                // SessionType.ADAPTER throws when fromValue returns null, which is what leads to
                // the catch that follows.
                builder.session_type(SessionType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // Unrecognised enum values are kept as unknown varint fields.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            // The same PremiumCourseActivity adapter serves tags 2 and 14; only the setter
            // differs.
            case 2: builder.pc_activity(PremiumCourseActivity.ADAPTER.decode(reader)); break;
            case 3: builder.video_course(LingochampVideoCourse.ADAPTER.decode(reader)); break;
            case 4: builder.speak_course_lesson(LingochampMelmeTiaLesson.ADAPTER.decode(reader)); break;
            case 5: builder.pt(LingochampPT.ADAPTER.decode(reader)); break;
            case 6: builder.lt(LevelTestActivity.ADAPTER.decode(reader)); break;
            case 7: builder.alix(LingochampAlix.ADAPTER.decode(reader)); break;
            case 8: builder.be(BusinessEnglishActivity.ADAPTER.decode(reader)); break;
            case 9: builder.be_alix(BusinessEnglishAlix.ADAPTER.decode(reader)); break;
            case 10: builder.be_mt(BusinessEnglishMT.ADAPTER.decode(reader)); break;
            case 11: builder.libra(Libra.ADAPTER.decode(reader)); break;
            case 12: builder.pc_mistake(PremiumCourseMistakeActivity.ADAPTER.decode(reader)); break;
            case 13: builder.be_mistake(BusinessEnglishMistakeActivity.ADAPTER.decode(reader)); break;
            // Tag 14 fills pc_trial_activity, not pc_activity.
            case 14: builder.pc_trial_activity(PremiumCourseActivity.ADAPTER.decode(reader)); break;
            case 15: builder.pc_lingo(PremiumCourseLingoActivity.ADAPTER.decode(reader)); break;
            // Unrecognised tags are read with the raw adapter for their wire type and kept for
            // re-encoding.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Closes the nested scope opened by beginMessage.
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Writes tag 14 straight after tag 2, so the output is not in ascending tag order. Decoders
       * accept fields in any order, and encodedSize sums the same set of fields, so the framing
       * stays correct.
       */
      @Override
      public void encode(ProtoWriter writer, LingochampSession value) throws IOException {
        // Null values are skipped by encodeWithTag. A session with only session_type = 3 encodes
        // to two bytes: key 8 and value 3.
        SessionType.ADAPTER.encodeWithTag(writer, 1, value.session_type);
        PremiumCourseActivity.ADAPTER.encodeWithTag(writer, 2, value.pc_activity);
        // Nested submessages are written as key, length varint and body. The length comes from
        // that submessage adapter's encodedSize.
        PremiumCourseActivity.ADAPTER.encodeWithTag(writer, 14, value.pc_trial_activity);
        LingochampVideoCourse.ADAPTER.encodeWithTag(writer, 3, value.video_course);
        LingochampMelmeTiaLesson.ADAPTER.encodeWithTag(writer, 4, value.speak_course_lesson);
        LingochampPT.ADAPTER.encodeWithTag(writer, 5, value.pt);
        LevelTestActivity.ADAPTER.encodeWithTag(writer, 6, value.lt);
        LingochampAlix.ADAPTER.encodeWithTag(writer, 7, value.alix);
        BusinessEnglishActivity.ADAPTER.encodeWithTag(writer, 8, value.be);
        BusinessEnglishAlix.ADAPTER.encodeWithTag(writer, 9, value.be_alix);
        BusinessEnglishMT.ADAPTER.encodeWithTag(writer, 10, value.be_mt);
        Libra.ADAPTER.encodeWithTag(writer, 11, value.libra);
        PremiumCourseMistakeActivity.ADAPTER.encodeWithTag(writer, 12, value.pc_mistake);
        BusinessEnglishMistakeActivity.ADAPTER.encodeWithTag(writer, 13, value.be_mistake);
        PremiumCourseLingoActivity.ADAPTER.encodeWithTag(writer, 15, value.pc_lingo);
        // Unknown bytes go last, after tag 15.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(LingochampSession value) {
        // Each term must match a write in encode(). Leaving one out would make a parent Session's
        // length prefix too short.
        return SessionType.ADAPTER.encodedSizeWithTag(1, value.session_type)
            + PremiumCourseActivity.ADAPTER.encodedSizeWithTag(2, value.pc_activity)
            + PremiumCourseActivity.ADAPTER.encodedSizeWithTag(14, value.pc_trial_activity)
            + LingochampVideoCourse.ADAPTER.encodedSizeWithTag(3, value.video_course)
            + LingochampMelmeTiaLesson.ADAPTER.encodedSizeWithTag(4, value.speak_course_lesson)
            + LingochampPT.ADAPTER.encodedSizeWithTag(5, value.pt)
            + LevelTestActivity.ADAPTER.encodedSizeWithTag(6, value.lt)
            + LingochampAlix.ADAPTER.encodedSizeWithTag(7, value.alix)
            + BusinessEnglishActivity.ADAPTER.encodedSizeWithTag(8, value.be)
            + BusinessEnglishAlix.ADAPTER.encodedSizeWithTag(9, value.be_alix)
            + BusinessEnglishMT.ADAPTER.encodedSizeWithTag(10, value.be_mt)
            + Libra.ADAPTER.encodedSizeWithTag(11, value.libra)
            + PremiumCourseMistakeActivity.ADAPTER.encodedSizeWithTag(12, value.pc_mistake)
            + BusinessEnglishMistakeActivity.ADAPTER.encodedSizeWithTag(13, value.be_mistake)
            + PremiumCourseLingoActivity.ADAPTER.encodedSizeWithTag(15, value.pc_lingo)
            + value.unknownFields().size();
      }

      /**
       * Replaces each of the fourteen submessages with its redacted copy and clears unknown
       * fields. session_type is an enum with nothing nested to strip, so it is kept.
       */
      @Override
      public LingochampSession redact(LingochampSession value) {
        LingochampSession.Builder builder = value.newBuilder();
        // Each submessage is redacted only when present; absent ones stay null.
        if (builder.pc_activity != null) builder.pc_activity = PremiumCourseActivity.ADAPTER.redact(builder.pc_activity);
        // pc_trial_activity is redacted with the same adapter as pc_activity.
        if (builder.pc_trial_activity != null) builder.pc_trial_activity = PremiumCourseActivity.ADAPTER.redact(builder.pc_trial_activity);
        if (builder.video_course != null) builder.video_course = LingochampVideoCourse.ADAPTER.redact(builder.video_course);
        if (builder.speak_course_lesson != null) builder.speak_course_lesson = LingochampMelmeTiaLesson.ADAPTER.redact(builder.speak_course_lesson);
        if (builder.pt != null) builder.pt = LingochampPT.ADAPTER.redact(builder.pt);
        if (builder.lt != null) builder.lt = LevelTestActivity.ADAPTER.redact(builder.lt);
        if (builder.alix != null) builder.alix = LingochampAlix.ADAPTER.redact(builder.alix);
        if (builder.be != null) builder.be = BusinessEnglishActivity.ADAPTER.redact(builder.be);
        if (builder.be_alix != null) builder.be_alix = BusinessEnglishAlix.ADAPTER.redact(builder.be_alix);
        if (builder.be_mt != null) builder.be_mt = BusinessEnglishMT.ADAPTER.redact(builder.be_mt);
        if (builder.libra != null) builder.libra = Libra.ADAPTER.redact(builder.libra);
        if (builder.pc_mistake != null) builder.pc_mistake = PremiumCourseMistakeActivity.ADAPTER.redact(builder.pc_mistake);
        if (builder.be_mistake != null) builder.be_mistake = BusinessEnglishMistakeActivity.ADAPTER.redact(builder.be_mistake);
        if (builder.pc_lingo != null) builder.pc_lingo = PremiumCourseLingoActivity.ADAPTER.redact(builder.pc_lingo);
        // Strips this level's unknown bytes; the nested calls above strip theirs.
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Activity record with eight fields. Tags 1 to 7 have the same types as PremiumCourseActivity,
     * and lang is added on tag 8, so bytes written by one decode as the other.
     * PremiumCourseActivity would keep tag 8 as an unknown field.
     */
    public static final class PremiumCourseLingoActivity
        extends Message<PremiumCourseLingoActivity, PremiumCourseLingoActivity.Builder> {
      public static final String DEFAULT_LESSON_ID = "";
      public static final String DEFAULT_LEVEL_ID = "";
      public static final String DEFAULT_UNIT_ID = "";
      /**
       * Fixed serial version id for Java serialization.
       */
      private static final long serialVersionUID = 0L;
      /**
       * Codec passed to the base class by the constructor.
       */
      public static final ProtoAdapter<PremiumCourseLingoActivity> ADAPTER = new PremiumCourseLingoActivityAdapter();
      public static final Long DEFAULT_ID = 0L;
      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;
      public static final com.liulishuo.core_course.SessionType.Enum DEFAULT_LESSON_TYPE = com.liulishuo.core_course.SessionType.Enum.PRESENTATION;
      public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;
      public static final Lang.Enum DEFAULT_LANG = Lang.Enum.UNKNOWN;
      /**
       * Tag 1, unsigned 64-bit varint in a Long. An id of 1 costs two bytes with its key.
       */
      @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
      public final Long id;
      /**
       * Tag 2, enum from another package. Unmapped numbers fall back to unknown fields in decode.
       */
      @WireField(adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER", tag = 2)
      public final ActivityType.Enum activity_type;
      /**
       * Tag 3, string id, written even when empty.
       */
      @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
      public final String level_id;
      /**
       * Tag 4, string id.
       */
      @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
      public final String unit_id;
      /**
       * Tag 5, string id.
       */
      @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
      public final String lesson_id;
      /**
       * Tag 6. The type is the SessionType enum from another package, written out in full because
       * this file declares its own SessionType.
       */
      @WireField(adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER", tag = 6)
      public final com.liulishuo.core_course.SessionType.Enum lesson_type;
      /**
       * Tag 7, enum, with the same unknown-number fallback as the other enum fields.
       */
      @WireField(adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER", tag = 7)
      public final SessionKind.Enum lesson_kind;
      /**
       * Tag 8, the field that PremiumCourseActivity lacks.
       */
      @WireField(adapter = "enums.Lang$Enum#ADAPTER", tag = 8)
      public final Lang.Enum lang;

      /**
       * Convenience constructor with no preserved bytes.
       */
      public PremiumCourseLingoActivity(Long id, ActivityType.Enum activity_type, String level_id, String unit_id,
          String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
          SessionKind.Enum lesson_kind, Lang.Enum lang) {
        // Supplies ByteString.EMPTY so unknownFields() is never null.
        this(id, activity_type, level_id, unit_id, lesson_id, lesson_type, lesson_kind, lang, ByteString.EMPTY);
      }

      /**
       * Equality is written as one condition: if the unknown-field comparison or any field
       * comparison fails, the ternary yields false; otherwise it yields the local equal, which is
       * true. The outcome matches the && chains used by the sibling classes.
       */
      @Override
      public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
          return true;
        }
        if (!(o instanceof PremiumCourseLingoActivity)) {
          return false;
        }
        PremiumCourseLingoActivity activity = (PremiumCourseLingoActivity) o;
        // || short-circuits at the first mismatch, so later fields are not compared once one
        // differs.
        return !unknownFields().equals(activity.unknownFields()) || !Internal.equals(id, activity.id)
            || !Internal.equals(activity_type, activity.activity_type)
            || !Internal.equals(level_id, activity.level_id) || !Internal.equals(unit_id, activity.unit_id)
            || !Internal.equals(lesson_id, activity.lesson_id)
            || !Internal.equals(lesson_type, activity.lesson_type)
            || !Internal.equals(lesson_kind, activity.lesson_kind) || !Internal.equals(lang, activity.lang)
            ? false : equal;
      }

      /**
       * Unrolled form of the 37-fold. Each step adds a field hash to the running value and
       * multiplies by 37, and the last field is added without a final multiply. The result equals
       * the loop form ((u*37 + h1)*37 + h2)... used elsewhere in this file.
       */
      @Override
      public int hashCode() {
        // This local shadows the inherited field, which is why the cache is read and written
        // through this.hashCode.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
          // Starts from the unknown-field hash already multiplied by 37, ready for the id hash to
          // be added.
          int afterUnknownFields = unknownFields().hashCode() * 37;
          Long id = this.id;
          int afterId = (afterUnknownFields + (id != null ? id.hashCode() : 0)) * 37;
          ActivityType.Enum activity_type = this.activity_type;
          int afterActivityType = (afterId + (activity_type != null ? activity_type.hashCode() : 0)) * 37;
          String level_id = this.level_id;
          int afterLevelId = (afterActivityType + (level_id != null ? level_id.hashCode() : 0)) * 37;
          String unit_id = this.unit_id;
          int afterUnitId = (afterLevelId + (unit_id != null ? unit_id.hashCode() : 0)) * 37;
          String lesson_id = this.lesson_id;
          int afterLessonId = (afterUnitId + (lesson_id != null ? lesson_id.hashCode() : 0)) * 37;
          com.liulishuo.core_course.SessionType.Enum lesson_type = this.lesson_type;
          int afterLessonType = (afterLessonId + (lesson_type != null ? lesson_type.hashCode() : 0)) * 37;
          SessionKind.Enum lesson_kind = this.lesson_kind;
          int afterLessonKind = (afterLessonType + (lesson_kind != null ? lesson_kind.hashCode() : 0)) * 37;
          Lang.Enum lang = this.lang;
          // The last field is added without multiplying, matching the fold's final step.
          hashCode = afterLessonKind + (lang != null ? lang.hashCode() : 0);
          // Stores the result so later calls return at once. A hash of exactly 0 is recomputed on
          // the next call.
          this.hashCode = hashCode;
        }
        return hashCode;
      }

      /**
       * Appends ", name=value" for each non-null field and then swaps the leading ", " for the
       * class name and brace. With only id 7 set, the result is
       * "PremiumCourseLingoActivity{id=7}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) {
          builder.append(", id=");
          builder.append(id);
        }
        if (activity_type != null) {
          builder.append(", activity_type=");
          builder.append(activity_type);
        }
        if (level_id != null) {
          builder.append(", level_id=");
          builder.append(level_id);
        }
        if (unit_id != null) {
          builder.append(", unit_id=");
          builder.append(unit_id);
        }
        if (lesson_id != null) {
          builder.append(", lesson_id=");
          builder.append(lesson_id);
        }
        if (lesson_type != null) {
          builder.append(", lesson_type=");
          builder.append(lesson_type);
        }
        if (lesson_kind != null) {
          builder.append(", lesson_kind=");
          builder.append(lesson_kind);
        }
        if (lang != null) {
          builder.append(", lang=");
          builder.append(lang);
        }
        // With no fields set, the empty buffer yields "PremiumCourseLingoActivity{}".
        return builder.replace(0, 2, "PremiumCourseLingoActivity{").append('}').toString();
      }

      /**
       * Canonical constructor used by build(); values are stored as given.
       */
      public PremiumCourseLingoActivity(Long id, ActivityType.Enum activity_type, String level_id, String unit_id,
          String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
          SessionKind.Enum lesson_kind, Lang.Enum lang, ByteString unknownFields) {
        // Hands over the adapter and the preserved bytes before the fields are assigned.
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.level_id = level_id;
        this.unit_id = unit_id;
        this.lesson_id = lesson_id;
        this.lesson_type = lesson_type;
        this.lesson_kind = lesson_kind;
        this.lang = lang;
      }

      /**
       * Copies the eight fields and the unknown bytes into a fresh Builder. redact() starts from
       * this copy.
       */
      @Override
      public PremiumCourseLingoActivity.Builder newBuilder() {
        PremiumCourseLingoActivity.Builder builder = new PremiumCourseLingoActivity.Builder();
        builder.id = id;
        builder.activity_type = activity_type;
        builder.level_id = level_id;
        builder.unit_id = unit_id;
        builder.lesson_id = lesson_id;
        builder.lesson_type = lesson_type;
        builder.lesson_kind = lesson_kind;
        builder.lang = lang;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      // Wire adapter; enum values unknown to this build are kept as unknown varint fields.
      private static final class PremiumCourseLingoActivityAdapter extends ProtoAdapter<PremiumCourseLingoActivity> {
        /**
         * Declares length-delimited framing for when this record is nested.
         */
        public PremiumCourseLingoActivityAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, PremiumCourseLingoActivity.class);
        }

        @Override
        public PremiumCourseLingoActivity decode(ProtoReader reader) throws IOException {
          PremiumCourseLingoActivity.Builder builder = new PremiumCourseLingoActivity.Builder();
          // Token for this message's bounds, returned to endMessage after the loop.
          long beginMessage = reader.beginMessage();
          while (true) {
            int nextTag = reader.nextTag();
            // -1 marks the end of this message's body, not an error.
            if (nextTag == -1) {
              break;
            }
            switch (nextTag) {
              case 1:
                {
                  // Sets id and moves on to the next tag.
                  builder.id(ProtoAdapter.UINT64.decode(reader));
                  continue;
                }
              case 2:
                try {
                  // The continue inside the try is reached only when the enum constant exists.
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                  continue;
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped activity_type number is kept as a varint under tag 2, and the
                  // field stays null.
                  builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                  continue;
                }
              case 3:
                {
                  builder.level_id(ProtoAdapter.STRING.decode(reader));
                  continue;
                }
              case 4:
                {
                  builder.unit_id(ProtoAdapter.STRING.decode(reader));
                  continue;
                }
              case 5:
                {
                  builder.lesson_id(ProtoAdapter.STRING.decode(reader));
                  continue;
                }
              case 6:
                try {
                  // Uses the other package's SessionType adapter, not this file's enum.
                  builder.lesson_type(com.liulishuo.core_course.SessionType.Enum.ADAPTER.decode(reader));
                  continue;
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped lesson_type number is preserved in the same way.
                  builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                  continue;
                }
              case 7:
                try {
                  builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                  continue;
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // Unmapped lesson_kind numbers become an unknown varint on tag 7.
                  builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                  continue;
                }
              case 8:
                try {
                  // lang is the one field here whose enum comes from the enums package.
                  builder.lang(Lang.Enum.ADAPTER.decode(reader));
                  continue;
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped lang number is kept under tag 8.
                  builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                  continue;
                }
              default:
                {
                  // Wire type of the unrecognised tag, needed to read exactly one value of it.
                  FieldEncoding encoding = reader.peekFieldEncoding();
                  // The raw value is read and recorded in one step so encode() can replay it.
                  builder.addUnknownField(nextTag, encoding,
                      encoding.rawProtoAdapter().decode(reader));
                  continue;
                }
            }
          }
          // Restores the enclosing message's bounds.
          reader.endMessage(beginMessage);
          // Freezes the builder, including any unknown fields, into a new record.
          return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, PremiumCourseLingoActivity activity) throws IOException {
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, activity.id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, activity.activity_type);
          // Local alias for the string adapter, reused for the three id fields.
          ProtoAdapter<String> adapter = ProtoAdapter.STRING;
          adapter.encodeWithTag(writer, 3, activity.level_id);
          adapter.encodeWithTag(writer, 4, activity.unit_id);
          adapter.encodeWithTag(writer, 5, activity.lesson_id);
          com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodeWithTag(writer, 6, activity.lesson_type);
          SessionKind.Enum.ADAPTER.encodeWithTag(writer, 7, activity.lesson_kind);
          Lang.Enum.ADAPTER.encodeWithTag(writer, 8, activity.lang);
          // Preserved bytes follow tag 8 unchanged.
          writer.writeBytes(activity.unknownFields());
        }

        @Override
        public int encodedSize(PremiumCourseLingoActivity activity) {
          // First two terms are summed separately; the total equals the single-expression form.
          int size = ProtoAdapter.UINT64.encodedSizeWithTag(1, activity.id)
              + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, activity.activity_type);
          ProtoAdapter<String> adapter = ProtoAdapter.STRING;
          return size + adapter.encodedSizeWithTag(3, activity.level_id)
              + adapter.encodedSizeWithTag(4, activity.unit_id)
              + adapter.encodedSizeWithTag(5, activity.lesson_id)
              + com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodedSizeWithTag(6,
              activity.lesson_type) + SessionKind.Enum.ADAPTER.encodedSizeWithTag(7, activity.lesson_kind)
              + Lang.Enum.ADAPTER.encodedSizeWithTag(8, activity.lang) + activity.unknownFields().size();
        }

        @Override
        public PremiumCourseLingoActivity redact(PremiumCourseLingoActivity activity) {
          PremiumCourseLingoActivity.Builder builder = activity.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      /**
       * Mutable holder used by decode() and newBuilder(). Its fields are public and declared
       * alphabetically, not in tag order, and each setter returns this for chaining.
       */
      public static final class Builder
          extends Message.Builder<PremiumCourseLingoActivity, PremiumCourseLingoActivity.Builder> {
        public ActivityType.Enum activity_type;
        public Long id;
        public Lang.Enum lang;
        public String lesson_id;
        public SessionKind.Enum lesson_kind;
        public com.liulishuo.core_course.SessionType.Enum lesson_type;
        public String level_id;
        public String unit_id;

        public PremiumCourseLingoActivity.Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }

        public PremiumCourseLingoActivity.Builder id(Long id) {
          this.id = id;
          return this;
        }

        public PremiumCourseLingoActivity.Builder lang(Lang.Enum lang) {
          this.lang = lang;
          return this;
        }

        public PremiumCourseLingoActivity.Builder lesson_id(String lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        public PremiumCourseLingoActivity.Builder lesson_kind(SessionKind.Enum lesson_kind) {
          this.lesson_kind = lesson_kind;
          return this;
        }

        public PremiumCourseLingoActivity.Builder lesson_type(com.liulishuo.core_course.SessionType.Enum lesson_type) {
          this.lesson_type = lesson_type;
          return this;
        }

        public PremiumCourseLingoActivity.Builder level_id(String level_id) {
          this.level_id = level_id;
          return this;
        }

        public PremiumCourseLingoActivity.Builder unit_id(String unit_id) {
          this.unit_id = unit_id;
          return this;
        }

        /**
         * Creates the immutable record from the current values and the unknown bytes collected by
         * addUnknownField. Fields never set stay null.
         */
        @Override
        public PremiumCourseLingoActivity build() {
          // buildUnknownFields() returns the bytes gathered by addUnknownField and
          // addUnknownFields.
          return new PremiumCourseLingoActivity(id, activity_type, level_id, unit_id, lesson_id, lesson_type,
              lesson_kind, lang, super.buildUnknownFields());
        }
      }
    }

    /**
     * Activity record with seven fields. Unlike the premium-course records, tag 1 is a string, and
     * tag 3 holds milestone_id where those records hold level_id. Tag 1 bytes are therefore not
     * interchangeable, since one side writes a varint and the other a length-delimited value.
     */
    public static final class BusinessEnglishMistakeActivity extends Message<BusinessEnglishMistakeActivity, BusinessEnglishMistakeActivity.Builder> {
      /**
       * Declared first in the class so it exists before any instance is created.
       */
      public static final ProtoAdapter<BusinessEnglishMistakeActivity> ADAPTER = new BusinessEnglishMistakeActivityAdapter();

      /**
       * Fixed serial version id.
       */
      private static final long serialVersionUID = 0L;

      /**
       * Empty-string default for the string id; not applied by build().
       */
      public static final String DEFAULT_ID = "";

      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

      public static final String DEFAULT_MILESTONE_ID = "";

      public static final String DEFAULT_UNIT_ID = "";

      public static final String DEFAULT_LESSON_ID = "";

      public static final com.liulishuo.core_course.SessionType.Enum DEFAULT_LESSON_TYPE = com.liulishuo.core_course.SessionType.Enum.PRESENTATION;

      public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;

      /**
       * Tag 1 as a UTF-8 string, not a number.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 1
      )
      public final String id;

      /**
       * Tag 2, enum with the unknown-number fallback in decode.
       */
      @WireField(
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER",
          tag = 2
      )
      public final ActivityType.Enum activity_type;

      /**
       * Tag 3, string.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 3
      )
      public final String milestone_id;

      /**
       * Tag 4, string.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 4
      )
      public final String unit_id;

      /**
       * Tag 5, string.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 5
      )
      public final String lesson_id;

      /**
       * Tag 6, enum type from the other package.
       */
      @WireField(
          adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER",
          tag = 6
      )
      public final com.liulishuo.core_course.SessionType.Enum lesson_type;

      /**
       * Tag 7, enum.
       */
      @WireField(
          adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER",
          tag = 7
      )
      public final SessionKind.Enum lesson_kind;

      /**
       * Convenience constructor that supplies empty unknown bytes.
       */
      public BusinessEnglishMistakeActivity(String id, ActivityType.Enum activity_type,
          String milestone_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
          SessionKind.Enum lesson_kind) {
        // Delegates to the canonical constructor.
        this(id, activity_type, milestone_id, unit_id, lesson_id, lesson_type, lesson_kind, ByteString.EMPTY);
      }

      /**
       * Canonical constructor used by build().
       */
      public BusinessEnglishMistakeActivity(String id, ActivityType.Enum activity_type,
          String milestone_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
          SessionKind.Enum lesson_kind, ByteString unknownFields) {
        // Registers ADAPTER and the unknown bytes with the base class.
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.milestone_id = milestone_id;
        this.unit_id = unit_id;
        this.lesson_id = lesson_id;
        this.lesson_type = lesson_type;
        this.lesson_kind = lesson_kind;
      }

      /**
       * Copies the seven fields and the unknown bytes into a new Builder for copy-and-modify use.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.activity_type = activity_type;
        builder.milestone_id = milestone_id;
        builder.unit_id = unit_id;
        builder.lesson_id = lesson_id;
        builder.lesson_type = lesson_type;
        builder.lesson_kind = lesson_kind;
        // Without this, a rebuilt record would lose unrecognised tags.
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Equal when the unknown bytes and all seven fields match, with nulls equal to nulls.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BusinessEnglishMistakeActivity)) return false;
        BusinessEnglishMistakeActivity o = (BusinessEnglishMistakeActivity) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(activity_type, o.activity_type)
            && Internal.equals(milestone_id, o.milestone_id)
            && Internal.equals(unit_id, o.unit_id)
            && Internal.equals(lesson_id, o.lesson_id)
            && Internal.equals(lesson_type, o.lesson_type)
            && Internal.equals(lesson_kind, o.lesson_kind);
      }

      /**
       * Cached 37-fold. The cache is the inherited hashCode field, reached here through super.
       */
      @Override
      public int hashCode() {
        // super.hashCode and this.hashCode name the same inherited field here, since this class
        // declares no field of that name.
        int result = super.hashCode;
        if (result == 0) {
          // Seeds the fold with the unknown-field hash, so equal fields with different unknown
          // bytes usually hash apart.
          result = unknownFields().hashCode();
          result = result * 37 + (id != null ? id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          result = result * 37 + (milestone_id != null ? milestone_id.hashCode() : 0);
          result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
          result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
          result = result * 37 + (lesson_type != null ? lesson_type.hashCode() : 0);
          result = result * 37 + (lesson_kind != null ? lesson_kind.hashCode() : 0);
          // Stores the result; 0 is treated as "not cached".
          super.hashCode = result;
        }
        return result;
      }

      /**
       * Shows the non-null fields only. With id "a" and unit_id "b", it yields
       * "BusinessEnglishMistakeActivity{id=a, unit_id=b}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        if (milestone_id != null) builder.append(", milestone_id=").append(milestone_id);
        if (unit_id != null) builder.append(", unit_id=").append(unit_id);
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        if (lesson_type != null) builder.append(", lesson_type=").append(lesson_type);
        if (lesson_kind != null) builder.append(", lesson_kind=").append(lesson_kind);
        return builder.replace(0, 2, "BusinessEnglishMistakeActivity{").append('}').toString();
      }

      /**
       * Mutable holder for decoding and copying. Setters return this so calls can be chained.
       */
      public static final class Builder extends Message.Builder<BusinessEnglishMistakeActivity, Builder> {
        public String id;

        public ActivityType.Enum activity_type;

        public String milestone_id;

        public String unit_id;

        public String lesson_id;

        public com.liulishuo.core_course.SessionType.Enum lesson_type;

        public SessionKind.Enum lesson_kind;

        /**
         * Explicit no-argument constructor. All fields start null.
         */
        public Builder() {
        }

        public Builder id(String id) {
          this.id = id;
          return this;
        }

        public Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }

        public Builder milestone_id(String milestone_id) {
          this.milestone_id = milestone_id;
          return this;
        }

        public Builder unit_id(String unit_id) {
          this.unit_id = unit_id;
          return this;
        }

        public Builder lesson_id(String lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        public Builder lesson_type(com.liulishuo.core_course.SessionType.Enum lesson_type) {
          this.lesson_type = lesson_type;
          return this;
        }

        public Builder lesson_kind(SessionKind.Enum lesson_kind) {
          this.lesson_kind = lesson_kind;
          return this;
        }

        /**
         * Builds from the current field values plus the collected unknown bytes.
         */
        @Override
        public BusinessEnglishMistakeActivity build() {
          return new BusinessEnglishMistakeActivity(id, activity_type, milestone_id, unit_id, lesson_id, lesson_type, lesson_kind, super.buildUnknownFields());
        }
      }

      /**
       * Codec for this record, length-delimited when nested.
       */
      private static final class BusinessEnglishMistakeActivityAdapter extends ProtoAdapter<BusinessEnglishMistakeActivity> {
        public BusinessEnglishMistakeActivityAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, BusinessEnglishMistakeActivity.class);
        }

        /**
         * Must match encode(). With id "x" only, the size is key 1 + length 1 + one byte = 3.
         */
        @Override
        public int encodedSize(BusinessEnglishMistakeActivity value) {
          return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
              + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type)
              + ProtoAdapter.STRING.encodedSizeWithTag(3, value.milestone_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(4, value.unit_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(5, value.lesson_id)
              + com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodedSizeWithTag(6, value.lesson_type)
              + SessionKind.Enum.ADAPTER.encodedSizeWithTag(7, value.lesson_kind)
              + value.unknownFields().size();
        }

        /**
         * Writes tags 1 to 7 in ascending order and then the unknown bytes. Null fields are not
         * written.
         */
        @Override
        public void encode(ProtoWriter writer, BusinessEnglishMistakeActivity value)
            throws IOException {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.milestone_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.unit_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lesson_id);
          com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodeWithTag(writer, 6, value.lesson_type);
          SessionKind.Enum.ADAPTER.encodeWithTag(writer, 7, value.lesson_kind);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Tag-by-tag read into a Builder. A repeated tag overwrites the earlier value.
         */
        @Override
        public BusinessEnglishMistakeActivity decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          // Paired with endMessage below.
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              // A tag 1 value is read as a string here.
              case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
              case 2: {
                try {
                  // Throws EnumConstantNotFoundException for numbers without a constant.
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // That number is preserved as a tag 2 varint.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 3: builder.milestone_id(ProtoAdapter.STRING.decode(reader)); break;
              case 4: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;
              case 5: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
              case 6: {
                try {
                  // Uses the other package's SessionType enum.
                  builder.lesson_type(com.liulishuo.core_course.SessionType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped lesson_type is kept under tag 6.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 7: {
                try {
                  builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped lesson_kind is kept under tag 7.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              default: {
                // Wire type of the unknown tag.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                // Stored so encode() can replay it.
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          // Leaves this message's scope.
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Only unknown bytes are removed; the seven fields are copied unchanged.
         */
        @Override
        public BusinessEnglishMistakeActivity redact(BusinessEnglishMistakeActivity value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Activity record whose seven tags and types match PremiumCourseActivity exactly: UINT64 id,
     * enum, three strings, two enums. The same bytes decode into either type.
     */
    public static final class PremiumCourseMistakeActivity extends Message<Session.LingochampSession.PremiumCourseMistakeActivity, Session.LingochampSession.PremiumCourseMistakeActivity.Builder> {
      public static final String DEFAULT_LESSON_ID = "";
      public static final String DEFAULT_LEVEL_ID = "";
      public static final String DEFAULT_UNIT_ID = "";
      private static final long serialVersionUID = 0L;
      /**
       * Codec created at class initialisation. The constructor passes it to the base class.
       */
      public static final ProtoAdapter<Session.LingochampSession.PremiumCourseMistakeActivity> ADAPTER = new Session.LingochampSession.PremiumCourseMistakeActivity.PremiumCourseMistakeActivityAdapter();
      /**
       * Boxed 0 for the numeric id; not applied by build().
       */
      public static final Long DEFAULT_ID = 0L;
      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;
      public static final com.liulishuo.core_course.SessionType.Enum DEFAULT_LESSON_TYPE = com.liulishuo.core_course.SessionType.Enum.PRESENTATION;
      public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;
      /**
       * Tag 1, unsigned varint id.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#UINT64",
          tag = 1
      )
      public final Long id;
      /**
       * Tag 2, enum.
       */
      @WireField(
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER",
          tag = 2
      )
      public final ActivityType.Enum activity_type;
      /**
       * Tag 3, string.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 3
      )
      public final String level_id;
      /**
       * Tag 4, string.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 4
      )
      public final String unit_id;
      /**
       * Tag 5, string.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 5
      )
      public final String lesson_id;
      /**
       * Tag 6, enum from the other package's SessionType.
       */
      @WireField(
          adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER",
          tag = 6
      )
      public final com.liulishuo.core_course.SessionType.Enum lesson_type;
      /**
       * Tag 7, enum.
       */
      @WireField(
          adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER",
          tag = 7
      )
      public final SessionKind.Enum lesson_kind;

      /**
       * Convenience constructor with empty unknown bytes.
       */
      public PremiumCourseMistakeActivity(Long id, ActivityType.Enum activity_type, String level_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type, SessionKind.Enum lesson_kind) {
        this(id, activity_type, level_id, unit_id, lesson_id, lesson_type, lesson_kind, ByteString.EMPTY);
      }

      /**
       * Canonical constructor; fields are stored as given.
       */
      public PremiumCourseMistakeActivity(Long id, ActivityType.Enum activity_type, String level_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type, SessionKind.Enum lesson_kind, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.level_id = level_id;
        this.unit_id = unit_id;
        this.lesson_id = lesson_id;
        this.lesson_type = lesson_type;
        this.lesson_kind = lesson_kind;
      }

      /**
       * Overrides the base newBuilder even without the annotation. It copies the seven fields and
       * the unknown bytes.
       */
      public Session.LingochampSession.PremiumCourseMistakeActivity.Builder newBuilder() {
        Session.LingochampSession.PremiumCourseMistakeActivity.Builder builder = new Session.LingochampSession.PremiumCourseMistakeActivity.Builder();
        builder.id = this.id;
        builder.activity_type = this.activity_type;
        builder.level_id = this.level_id;
        builder.unit_id = this.unit_id;
        builder.lesson_id = this.lesson_id;
        builder.lesson_type = this.lesson_type;
        builder.lesson_kind = this.lesson_kind;
        builder.addUnknownFields(this.unknownFields());
        return builder;
      }

      /**
       * Overrides Object.equals. It compares the unknown bytes first, then each field with
       * null-equals-null semantics.
       */
      public boolean equals(Object other) {
        if (other == this) {
          return true;
        } else if (!(other instanceof Session.LingochampSession.PremiumCourseMistakeActivity)) {
          return false;
        } else {
          Session.LingochampSession.PremiumCourseMistakeActivity o = (Session.LingochampSession.PremiumCourseMistakeActivity)other;
          return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.id, o.id) && Internal.equals(this.activity_type, o.activity_type) && Internal.equals(this.level_id, o.level_id) && Internal.equals(this.unit_id, o.unit_id) && Internal.equals(this.lesson_id, o.lesson_id) && Internal.equals(this.lesson_type, o.lesson_type) && Internal.equals(this.lesson_kind, o.lesson_kind);
        }
      }

      /**
       * Same cached 37-fold as the sibling records, over the unknown bytes and seven fields.
       */
      public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
          // Seed for the fold.
          result = this.unknownFields().hashCode();
          result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
          result = result * 37 + (this.activity_type != null ? this.activity_type.hashCode() : 0);
          result = result * 37 + (this.level_id != null ? this.level_id.hashCode() : 0);
          result = result * 37 + (this.unit_id != null ? this.unit_id.hashCode() : 0);
          result = result * 37 + (this.lesson_id != null ? this.lesson_id.hashCode() : 0);
          result = result * 37 + (this.lesson_type != null ? this.lesson_type.hashCode() : 0);
          result = result * 37 + (this.lesson_kind != null ? this.lesson_kind.hashCode() : 0);
          // Cache store; a real hash of 0 is recomputed next time.
          this.hashCode = result;
        }

        return result;
      }

      /**
       * Builds the name=value list of non-null fields, with the leading ", " turned into
       * "PremiumCourseMistakeActivity{".
       */
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
          builder.append(", id=").append(this.id);
        }

        if (this.activity_type != null) {
          builder.append(", activity_type=").append(this.activity_type);
        }

        if (this.level_id != null) {
          builder.append(", level_id=").append(this.level_id);
        }

        if (this.unit_id != null) {
          builder.append(", unit_id=").append(this.unit_id);
        }

        if (this.lesson_id != null) {
          builder.append(", lesson_id=").append(this.lesson_id);
        }

        if (this.lesson_type != null) {
          builder.append(", lesson_type=").append(this.lesson_type);
        }

        if (this.lesson_kind != null) {
          builder.append(", lesson_kind=").append(this.lesson_kind);
        }

        return builder.replace(0, 2, "PremiumCourseMistakeActivity{").append('}').toString();
      }

      /**
       * Codec for this record, length-delimited when nested.
       */
      private static final class PremiumCourseMistakeActivityAdapter extends ProtoAdapter<Session.LingochampSession.PremiumCourseMistakeActivity> {
        public PremiumCourseMistakeActivityAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, Session.LingochampSession.PremiumCourseMistakeActivity.class);
        }

        /**
         * Reads tags until -1. A single try wraps the whole switch, so an unmapped enum number on
         * tag 2, 6 or 7 jumps to the catch, which uses the current tag before the loop moves on.
         */
        public Session.LingochampSession.PremiumCourseMistakeActivity decode(ProtoReader reader) throws IOException {
          Session.LingochampSession.PremiumCourseMistakeActivity.Builder builder = new Session.LingochampSession.PremiumCourseMistakeActivity.Builder();
          long token = reader.beginMessage();

          // Declared outside the loop so the catch can still read the tag being decoded.
          int tag;
          while((tag = reader.nextTag()) != -1) {
            // The try wraps the whole switch. The string and UINT64 reads throw other exceptions,
            // such as IOException, which propagate out of decode.
            try {
              // Each case sets one field. A repeated tag overwrites the earlier value.
              switch(tag) {
                case 1:
                  builder.id(ProtoAdapter.UINT64.decode(reader));
                  break;
                case 2:
                  // An unmapped number throws before the setter runs, so activity_type keeps any
                  // earlier value.
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                  break;
                case 3:
                  builder.level_id(ProtoAdapter.STRING.decode(reader));
                  break;
                case 4:
                  builder.unit_id(ProtoAdapter.STRING.decode(reader));
                  break;
                case 5:
                  builder.lesson_id(ProtoAdapter.STRING.decode(reader));
                  break;
                case 6:
                  builder.lesson_type(com.liulishuo.core_course.SessionType.Enum.ADAPTER.decode(reader));
                  break;
                case 7:
                  builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                  break;
                // No braces here; being the last branch, it needs no break.
                default:
                  // Wire type of the unrecognised tag.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                  // Recorded for replay by encode().
                  builder.addUnknownField(tag, fieldEncoding, value);
              }
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Unknown enum values are kept as raw varints.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
          }

          // Leaves this message's bounds.
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Writes tags 1 to 7 in order, then the preserved bytes.
         */
        public void encode(ProtoWriter writer, Session.LingochampSession.PremiumCourseMistakeActivity value) throws IOException {
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.level_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.unit_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lesson_id);
          com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodeWithTag(writer, 6, value.lesson_type);
          SessionKind.Enum.ADAPTER.encodeWithTag(writer, 7, value.lesson_kind);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Sum of the field sizes plus the unknown bytes. With id 300 only, the size is 1 + 2 = 3.
         */
        public int encodedSize(Session.LingochampSession.PremiumCourseMistakeActivity value) {
          return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id) + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.level_id) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.unit_id) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.lesson_id) + com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodedSizeWithTag(6, value.lesson_type) + SessionKind.Enum.ADAPTER.encodedSizeWithTag(7, value.lesson_kind) + value.unknownFields().size();
        }

        /**
         * Clears only the unknown bytes; there are no nested messages to recurse into.
         */
        public Session.LingochampSession.PremiumCourseMistakeActivity redact(Session.LingochampSession.PremiumCourseMistakeActivity value) {
          Session.LingochampSession.PremiumCourseMistakeActivity.Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      /**
       * Mutable holder with public fields in alphabetical order. Setters return this.
       */
      public static final class Builder extends Message.Builder<Session.LingochampSession.PremiumCourseMistakeActivity, Session.LingochampSession.PremiumCourseMistakeActivity.Builder> {
        public ActivityType.Enum activity_type;
        public Long id;
        public String lesson_id;
        public SessionKind.Enum lesson_kind;
        public com.liulishuo.core_course.SessionType.Enum lesson_type;
        public String level_id;
        public String unit_id;

        public Session.LingochampSession.PremiumCourseMistakeActivity.Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }

        public Session.LingochampSession.PremiumCourseMistakeActivity.Builder id(Long id) {
          this.id = id;
          return this;
        }

        public Session.LingochampSession.PremiumCourseMistakeActivity.Builder lesson_id(String lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        public Session.LingochampSession.PremiumCourseMistakeActivity.Builder lesson_kind(SessionKind.Enum lesson_kind) {
          this.lesson_kind = lesson_kind;
          return this;
        }

        public Session.LingochampSession.PremiumCourseMistakeActivity.Builder lesson_type(com.liulishuo.core_course.SessionType.Enum lesson_type) {
          this.lesson_type = lesson_type;
          return this;
        }

        public Session.LingochampSession.PremiumCourseMistakeActivity.Builder level_id(String level_id) {
          this.level_id = level_id;
          return this;
        }

        public Session.LingochampSession.PremiumCourseMistakeActivity.Builder unit_id(String unit_id) {
          this.unit_id = unit_id;
          return this;
        }

        /**
         * Creates the record from the current fields and the collected unknown bytes.
         */
        public Session.LingochampSession.PremiumCourseMistakeActivity build() {
          return new Session.LingochampSession.PremiumCourseMistakeActivity(this.id, this.activity_type, this.level_id, this.unit_id, this.lesson_id, this.lesson_type, this.lesson_kind, super.buildUnknownFields());
        }
      }
    }

    /**
     * Two-field record: a signed 64-bit lesson_id and a string session_id.
     */
    public static final class Libra extends Message<Session.LingochampSession.Libra, Session.LingochampSession.Libra.Builder> {
      /**
       * Codec instance shared by the base class and nested encoding.
       */
      public static final ProtoAdapter<Session.LingochampSession.Libra> ADAPTER = new Session.LingochampSession.Libra.LibraAdapter();
      private static final long serialVersionUID = 0L;
      /**
       * Boxed 0; build() leaves lesson_id null when it is unset.
       */
      public static final Long DEFAULT_LESSON_ID = 0L;
      public static final String DEFAULT_SESSION_ID = "";
      /**
       * Tag 1 as signed INT64. Small positive values take one varint byte, for example 5 costs 2
       * bytes with its key, while negative values take the full ten.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 1
      )
      public final Long lesson_id;
      /**
       * Tag 2, UTF-8 string.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 2
      )
      public final String session_id;

      /**
       * Convenience constructor with empty unknown bytes.
       */
      public Libra(Long lesson_id, String session_id) {
        this(lesson_id, session_id, ByteString.EMPTY);
      }

      /**
       * Canonical constructor.
       */
      public Libra(Long lesson_id, String session_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lesson_id = lesson_id;
        this.session_id = session_id;
      }

      /**
       * Copies both fields and the unknown bytes into a new Builder.
       */
      public Session.LingochampSession.Libra.Builder newBuilder() {
        Session.LingochampSession.Libra.Builder builder = new Session.LingochampSession.Libra.Builder();
        builder.lesson_id = this.lesson_id;
        builder.session_id = this.session_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
      }

      /**
       * Equal when the unknown bytes, lesson_id and session_id all match.
       */
      public boolean equals(Object other) {
        if (other == this) {
          return true;
        } else if (!(other instanceof Session.LingochampSession.Libra)) {
          return false;
        } else {
          Session.LingochampSession.Libra o = (Session.LingochampSession.Libra)other;
          return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.lesson_id, o.lesson_id) && Internal.equals(this.session_id, o.session_id);
        }
      }

      /**
       * Cached fold. With unknown hash u, lesson_id 5L and session_id null, the result is (u*37 +
       * 5)*37 + 0.
       */
      public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
          result = this.unknownFields().hashCode();
          result = result * 37 + (this.lesson_id != null ? this.lesson_id.hashCode() : 0);
          result = result * 37 + (this.session_id != null ? this.session_id.hashCode() : 0);
          this.hashCode = result;
        }

        return result;
      }

      /**
       * Prints the non-null fields, for example "Libra{lesson_id=5}".
       */
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.lesson_id != null) {
          builder.append(", lesson_id=").append(this.lesson_id);
        }

        if (this.session_id != null) {
          builder.append(", session_id=").append(this.session_id);
        }

        return builder.replace(0, 2, "Libra{").append('}').toString();
      }

      /**
       * Builder with two public fields and chaining setters.
       */
      public static final class Builder extends Message.Builder<Session.LingochampSession.Libra, Session.LingochampSession.Libra.Builder> {
        public Long lesson_id;
        public String session_id;

        public Session.LingochampSession.Libra.Builder lesson_id(Long lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        public Session.LingochampSession.Libra.Builder session_id(String session_id) {
          this.session_id = session_id;
          return this;
        }

        /**
         * Assembles a Libra with whatever is set; unset fields stay null.
         */
        public Session.LingochampSession.Libra build() {
          return new Session.LingochampSession.Libra(this.lesson_id, this.session_id, super.buildUnknownFields());
        }
      }

      /**
       * Codec for the two-field record.
       */
      private static final class LibraAdapter extends ProtoAdapter<Session.LingochampSession.Libra> {
        public LibraAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, Session.LingochampSession.Libra.class);
        }

        /**
         * Must match encode(). lesson_id 5 plus session_id "ab" gives 2 + 4 = 6 bytes.
         */
        public int encodedSize(Session.LingochampSession.Libra value) {
          return ProtoAdapter.INT64.encodedSizeWithTag(1, value.lesson_id) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.session_id) + value.unknownFields().size();
        }

        /**
         * Writes tag 1, tag 2, then the unknown bytes.
         */
        public void encode(ProtoWriter writer, Session.LingochampSession.Libra value) throws IOException {
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.lesson_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags 1 and 2 into the builder and keeps anything else as unknown.
         */
        public Session.LingochampSession.Libra decode(ProtoReader reader) throws IOException {
          Session.LingochampSession.Libra.Builder builder = new Session.LingochampSession.Libra.Builder();
          long token = reader.beginMessage();

          int tag;
          while((tag = reader.nextTag()) != -1) {
            switch(tag) {
              case 1:
                // INT64 decode reads a varint and treats it as a signed long.
                builder.lesson_id(ProtoAdapter.INT64.decode(reader));
                break;
              case 2:
                builder.session_id(ProtoAdapter.STRING.decode(reader));
                break;
              default:
                // Unknown tag: its wire type is peeked so exactly one value is consumed.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
            }
          }

          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Clears the unknown bytes and keeps both fields.
         */
        public Session.LingochampSession.Libra redact(Session.LingochampSession.Libra value) {
          Session.LingochampSession.Libra.Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Record with an INT64 lesson_id on tag 1 and a deprecated string unit_id on tag 2.
     */
    public static final class BusinessEnglishAlix extends Message<BusinessEnglishAlix, BusinessEnglishAlix.Builder> {
      /**
       * Codec instance, created before any record is built.
       */
      public static final ProtoAdapter<BusinessEnglishAlix> ADAPTER = new BusinessEnglishAlixAdapter();

      private static final long serialVersionUID = 0L;

      /**
       * Boxed 0 for lesson_id; not applied automatically.
       */
      public static final Long DEFAULT_LESSON_ID = 0L;
      
      public static final String DEFAULT_UNIT_ID = "";
      
      /**
       * Tag 1, signed 64-bit varint.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
      )
      public final Long lesson_id;


      /**
       * Deprecation is a compile-time marker only. The adapter still reads and writes tag 2, so a
       * value set here is still encoded.
       */
      @Deprecated
      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String unit_id;

      /**
       * Convenience constructor with empty unknown bytes.
       */
      public BusinessEnglishAlix(Long lesson_id, String unit_id) {
        this(lesson_id, unit_id, ByteString.EMPTY);
      }

      /**
       * Canonical constructor used by build().
       */
      public BusinessEnglishAlix(Long lesson_id, String unit_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lesson_id = lesson_id;
        this.unit_id = unit_id;
      }

      /**
       * Copies both fields, including the deprecated one, and the unknown bytes.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lesson_id = lesson_id;
        builder.unit_id = unit_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Equality includes unit_id, so the deprecated field still affects comparison.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BusinessEnglishAlix)) return false;
        BusinessEnglishAlix o = (BusinessEnglishAlix) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(lesson_id, o.lesson_id)
            && Internal.equals(unit_id, o.unit_id);
      }

      /**
       * Cached fold over the unknown bytes, lesson_id and unit_id, using the field inherited from
       * Message.
       */
      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
          result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      /**
       * Prints the non-null fields, for example "BusinessEnglishAlix{lesson_id=3}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        if (unit_id != null) builder.append(", unit_id=").append(unit_id);
        return builder.replace(0, 2, "BusinessEnglishAlix{").append('}').toString();
      }

      /**
       * Builder for this record; setters chain.
       */
      public static final class Builder extends Message.Builder<BusinessEnglishAlix, Builder> {
        public Long lesson_id;
        
        public String unit_id;

        /**
         * Explicit no-argument constructor; fields start null.
         */
        public Builder() {
        }

        public Builder lesson_id(Long lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        /**
         * Deprecated setter, still stored and passed to build().
         */
        @Deprecated
        public Builder unit_id(String unit_id) {
          this.unit_id = unit_id;
          return this;
        }

        /**
         * Builds with both fields and the collected unknown bytes.
         */
        @Override
        public BusinessEnglishAlix build() {
          return new BusinessEnglishAlix(lesson_id, unit_id, super.buildUnknownFields());
        }
      }

      /**
       * Codec; length-delimited when nested.
       */
      private static final class BusinessEnglishAlixAdapter extends ProtoAdapter<BusinessEnglishAlix> {
        public BusinessEnglishAlixAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, BusinessEnglishAlix.class);
        }

        @Override
        public BusinessEnglishAlix decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {

              // Signed 64-bit varint read into lesson_id.
              case 1: builder.lesson_id(ProtoAdapter.INT64.decode(reader)); break;

              // Tag 2 still fills the deprecated field.
              case 2: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;

              default: {
                // Wire type of the unknown tag, needed to read the right number of bytes.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          // Closes the scope from beginMessage.
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, BusinessEnglishAlix value) throws IOException {

          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.lesson_id);

          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.unit_id);

          writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(BusinessEnglishAlix value) {
          int size = 0;

          size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.lesson_id);

          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.unit_id);

          // The unknown bytes count at their stored length, since they are written as-is.
          size += value.unknownFields().size();
          return size;
        }

        @Override
        public BusinessEnglishAlix redact(BusinessEnglishAlix value) {
          Builder builder = value.newBuilder();

          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Three-field record: an unsigned id, an activity-type enum and a string milestone_id.
     */
    public static final class BusinessEnglishMT extends Message<BusinessEnglishMT, BusinessEnglishMT.Builder> {
      /**
       * Codec used by the base class and by the nested encoding.
       */
      public static final ProtoAdapter<BusinessEnglishMT> ADAPTER = new BusinessEnglishMTAdapter();

      private static final long serialVersionUID = 0L;

      /**
       * Boxed 0 for id; build() does not apply it.
       */
      public static final Long DEFAULT_ID = 0L;
      
      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;
      
      public static final String DEFAULT_MILESTONE_ID = "";
      
      /**
       * Tag 1, unsigned 64-bit varint.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#UINT64"
      )
      public final Long id;


      /**
       * Tag 2, enum. Unmapped numbers are preserved as unknown fields.
       */
      @WireField(
          tag = 2,
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
      )
      public final ActivityType.Enum activity_type;

      /**
       * Tag 3, UTF-8 string.
       */
      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String milestone_id;

      /**
       * Convenience constructor without unknown bytes.
       */
      public BusinessEnglishMT(Long id, ActivityType.Enum activity_type, String milestone_id) {
        this(id, activity_type, milestone_id, ByteString.EMPTY);
      }

      /**
       * Canonical constructor.
       */
      public BusinessEnglishMT(Long id, ActivityType.Enum activity_type, String milestone_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.milestone_id = milestone_id;
      }

      /**
       * Copies the three fields and the unknown bytes.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.activity_type = activity_type;
        builder.milestone_id = milestone_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Field-by-field equality including the unknown bytes.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BusinessEnglishMT)) return false;
        BusinessEnglishMT o = (BusinessEnglishMT) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(activity_type, o.activity_type)
            && Internal.equals(milestone_id, o.milestone_id);
      }

      /**
       * Cached fold over the unknown bytes, id, activity_type and milestone_id.
       */
      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (id != null ? id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          result = result * 37 + (milestone_id != null ? milestone_id.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      /**
       * Shows the non-null fields between "BusinessEnglishMT{" and "}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        if (milestone_id != null) builder.append(", milestone_id=").append(milestone_id);
        return builder.replace(0, 2, "BusinessEnglishMT{").append('}').toString();
      }

      /**
       * Builder with chaining setters.
       */
      public static final class Builder extends Message.Builder<BusinessEnglishMT, Builder> {
        public Long id;
        
        public ActivityType.Enum activity_type;

        public String milestone_id;

        /**
         * Fields start null.
         */
        public Builder() {
        }

        /**
         * Sets tag 1's value.
         */
        public Builder id(Long id) {
          this.id = id;
          return this;
        }

        
        /**
         * Sets tag 2's value.
         */
        public Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }
        /**
         * Sets tag 3's value.
         */
        public Builder milestone_id(String milestone_id) {
          this.milestone_id = milestone_id;
          return this;
        }

        /**
         * Freezes the values and unknown bytes into a record.
         */
        @Override
        public BusinessEnglishMT build() {
          return new BusinessEnglishMT(id, activity_type, milestone_id, super.buildUnknownFields());
        }
      }

      /**
       * Codec for this record.
       */
      private static final class BusinessEnglishMTAdapter extends ProtoAdapter<BusinessEnglishMT> {
        public BusinessEnglishMTAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, BusinessEnglishMT.class);
        }

        @Override
        public BusinessEnglishMT decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {

              case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;

              // The enum branch has its own try so an unmapped number does not abort decoding.
              case 2: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // Kept as a tag 2 varint.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }

              case 3: builder.milestone_id(ProtoAdapter.STRING.decode(reader)); break;

              default: {
                // Raw wire type of an unrecognised tag.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          // Leaves the nested scope.
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, BusinessEnglishMT value) throws IOException {

          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);

          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);

          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.milestone_id);

          writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(BusinessEnglishMT value) {
          int size = 0;

          size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id);

          size += ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type);

          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.milestone_id);

          size += value.unknownFields().size();
          return size;
        }

        @Override
        public BusinessEnglishMT redact(BusinessEnglishMT value) {
          Builder builder = value.newBuilder();

          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Seven-field activity record with the same tags and types as BusinessEnglishMistakeActivity:
     * string id, enum, milestone_id, unit_id, lesson_id and two enums. Bytes of one decode as the
     * other.
     */
    public static final class BusinessEnglishActivity extends Message<BusinessEnglishActivity, BusinessEnglishActivity.Builder> {
      /**
       * Codec instance.
       */
      public static final ProtoAdapter<BusinessEnglishActivity> ADAPTER = new BusinessEnglishActivityAdapter();

      private static final long serialVersionUID = 0L;

      /**
       * Empty-string default for the string id; not applied by build().
       */
      public static final String DEFAULT_ID = "";

      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

      public static final String DEFAULT_MILESTONE_ID = "";

      public static final String DEFAULT_UNIT_ID = "";

      public static final String DEFAULT_LESSON_ID = "";

      public static final com.liulishuo.core_course.SessionType.Enum DEFAULT_LESSON_TYPE = com.liulishuo.core_course.SessionType.Enum.PRESENTATION;

      public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;

      /**
       * Tag 1, string id.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String id;

      /**
       * Tag 2, enum.
       */
      @WireField(
          tag = 2,
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
      )
      public final ActivityType.Enum activity_type;

      /**
       * Tag 3, string.
       */
      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String milestone_id;

      /**
       * Tag 4, string.
       */
      @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String unit_id;

      /**
       * Tag 5, string.
       */
      @WireField(
          tag = 5,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String lesson_id;

      /**
       * Tag 6, the other package's SessionType enum.
       */
      @WireField(
          tag = 6,
          adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER"
      )
      public final com.liulishuo.core_course.SessionType.Enum lesson_type;

      /**
       * Tag 7, enum.
       */
      @WireField(
          tag = 7,
          adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER"
      )
      public final SessionKind.Enum lesson_kind;

      /**
       * Convenience constructor with empty unknown bytes.
       */
      public BusinessEnglishActivity(String id, ActivityType.Enum activity_type, String milestone_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type, SessionKind.Enum lesson_kind) {
        this(id, activity_type, milestone_id, unit_id, lesson_id, lesson_type, lesson_kind, ByteString.EMPTY);
      }

      /**
       * Canonical constructor; values are stored as given.
       */
      public BusinessEnglishActivity(String id, ActivityType.Enum activity_type, String milestone_id, String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type, SessionKind.Enum lesson_kind, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.milestone_id = milestone_id;
        this.unit_id = unit_id;
        this.lesson_id = lesson_id;
        this.lesson_type = lesson_type;
        this.lesson_kind = lesson_kind;
      }

      /**
       * Copies the seven fields and the unknown bytes.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.activity_type = activity_type;
        builder.milestone_id = milestone_id;
        builder.unit_id = unit_id;
        builder.lesson_id = lesson_id;
        builder.lesson_type = lesson_type;
        builder.lesson_kind = lesson_kind;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Equal when the unknown bytes and all seven fields match.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BusinessEnglishActivity)) return false;
        BusinessEnglishActivity o = (BusinessEnglishActivity) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(activity_type, o.activity_type)
            && Internal.equals(milestone_id, o.milestone_id)
            && Internal.equals(unit_id, o.unit_id)
            && Internal.equals(lesson_id, o.lesson_id)
            && Internal.equals(lesson_type, o.lesson_type)
            && Internal.equals(lesson_kind, o.lesson_kind);
      }

      /**
       * Cached 37-fold, stored in the inherited field.
       */
      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (id != null ? id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          result = result * 37 + (milestone_id != null ? milestone_id.hashCode() : 0);
          result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
          result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
          result = result * 37 + (lesson_type != null ? lesson_type.hashCode() : 0);
          result = result * 37 + (lesson_kind != null ? lesson_kind.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      /**
       * Shows the non-null fields, for example "BusinessEnglishActivity{milestone_id=m}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        if (milestone_id != null) builder.append(", milestone_id=").append(milestone_id);
        if (unit_id != null) builder.append(", unit_id=").append(unit_id);
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        if (lesson_type != null) builder.append(", lesson_type=").append(lesson_type);
        if (lesson_kind != null) builder.append(", lesson_kind=").append(lesson_kind);
        return builder.replace(0, 2, "BusinessEnglishActivity{").append('}').toString();
      }

      /**
       * Builder whose public fields are also read directly by newBuilder callers.
       */
      public static final class Builder extends Message.Builder<BusinessEnglishActivity, Builder> {
        public String id;

        public ActivityType.Enum activity_type;

        public String milestone_id;

        public String unit_id;

        public String lesson_id;

        public com.liulishuo.core_course.SessionType.Enum lesson_type;

        public SessionKind.Enum lesson_kind;

        public Builder id(String id) {
          this.id = id;
          return this;
        }

        public Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }

        public Builder milestone_id(String milestone_id) {
          this.milestone_id = milestone_id;
          return this;
        }

        public Builder unit_id(String unit_id) {
          this.unit_id = unit_id;
          return this;
        }

        public Builder lesson_id(String lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        public Builder lesson_type(com.liulishuo.core_course.SessionType.Enum lesson_type) {
          this.lesson_type = lesson_type;
          return this;
        }

        public Builder lesson_kind(SessionKind.Enum lesson_kind) {
          this.lesson_kind = lesson_kind;
          return this;
        }

        /**
         * Builds the record from the current state and the unknown bytes.
         */
        @Override
        public BusinessEnglishActivity build() {
          return new BusinessEnglishActivity(id, activity_type, milestone_id, unit_id, lesson_id, lesson_type, lesson_kind, super.buildUnknownFields());
        }
      }

      /**
       * Codec; length-delimited when nested.
       */
      private static final class BusinessEnglishActivityAdapter extends ProtoAdapter<BusinessEnglishActivity> {
        public BusinessEnglishActivityAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, BusinessEnglishActivity.class);
        }

        @Override
        public int encodedSize(BusinessEnglishActivity value) {
          return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
              + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type)
              + ProtoAdapter.STRING.encodedSizeWithTag(3, value.milestone_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(4, value.unit_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(5, value.lesson_id)
              + com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodedSizeWithTag(6, value.lesson_type)
              + SessionKind.Enum.ADAPTER.encodedSizeWithTag(7, value.lesson_kind)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BusinessEnglishActivity value) throws IOException {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.milestone_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.unit_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lesson_id);
          com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodeWithTag(writer, 6, value.lesson_type);
          SessionKind.Enum.ADAPTER.encodeWithTag(writer, 7, value.lesson_kind);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public BusinessEnglishActivity decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
              case 2: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped activity_type is kept under tag 2.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 3: builder.milestone_id(ProtoAdapter.STRING.decode(reader)); break;
              case 4: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;
              case 5: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
              case 6: {
                try {
                  builder.lesson_type(com.liulishuo.core_course.SessionType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped lesson_type is kept under tag 6.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 7: {
                try {
                  builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped lesson_kind is kept under tag 7.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                // Unknown tag recorded for replay.
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public BusinessEnglishActivity redact(BusinessEnglishActivity value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Single-field record holding a signed 64-bit lesson_id.
     */
    public static final class LingochampAlix extends Message<LingochampAlix, LingochampAlix.Builder> {
      /**
       * Codec instance.
       */
      public static final ProtoAdapter<LingochampAlix> ADAPTER = new LingochampAlixAdapter();

      private static final long serialVersionUID = 0L;

      public static final Long DEFAULT_LESSON_ID = 0L;

      /**
       * Tag 1, INT64. lesson_id 5 costs 2 bytes with its key.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
      )
      public final Long lesson_id;

      /**
       * Convenience constructor with empty unknown bytes.
       */
      public LingochampAlix(Long lesson_id) {
        this(lesson_id, ByteString.EMPTY);
      }

      /**
       * Canonical constructor.
       */
      public LingochampAlix(Long lesson_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lesson_id = lesson_id;
      }

      /**
       * Copies lesson_id and the unknown bytes.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lesson_id = lesson_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Equal when the unknown bytes and lesson_id match.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LingochampAlix)) return false;
        LingochampAlix o = (LingochampAlix) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(lesson_id, o.lesson_id);
      }

      /**
       * Cached fold with one field: u*37 + the lesson_id hash.
       */
      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      /**
       * Prints "LingochampAlix{lesson_id=...}" when set and "LingochampAlix{}" otherwise.
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        return builder.replace(0, 2, "LingochampAlix{").append('}').toString();
      }

      /**
       * One-field builder.
       */
      public static final class Builder extends Message.Builder<LingochampAlix, Builder> {
        public Long lesson_id;

        public Builder lesson_id(Long lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        /**
         * Builds the record with the collected unknown bytes.
         */
        @Override
        public LingochampAlix build() {
          return new LingochampAlix(lesson_id, super.buildUnknownFields());
        }
      }

      /**
       * Codec for the single-field record.
       */
      private static final class LingochampAlixAdapter extends ProtoAdapter<LingochampAlix> {
        public LingochampAlixAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, LingochampAlix.class);
        }

        @Override
        public int encodedSize(LingochampAlix value) {
          return ProtoAdapter.INT64.encodedSizeWithTag(1, value.lesson_id)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LingochampAlix value) throws IOException {
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.lesson_id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public LingochampAlix decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.lesson_id(ProtoAdapter.INT64.decode(reader)); break;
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
        public LingochampAlix redact(LingochampAlix value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Three-field record: an unsigned id, an activity-type enum and a string level_id.
     */
    public static final class LevelTestActivity extends Message<LevelTestActivity, LevelTestActivity.Builder> {

      /**
       * Codec instance.
       */
      public static final ProtoAdapter<LevelTestActivity> ADAPTER = new LevelTestActivityAdapter();

      private static final long serialVersionUID = 0L;

      public static final Long DEFAULT_ID = 0L;

      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

      public static final String DEFAULT_LEVEL_ID = "";

      /**
       * Tag 1, unsigned varint.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#UINT64"
      )
      public final Long id;

      /**
       * Tag 2, enum with unknown-number preservation.
       */
      @WireField(
          tag = 2,
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
      )
      public final ActivityType.Enum activity_type;

      /**
       * Tag 3, string.
       */
      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String level_id;

      /**
       * Convenience constructor without unknown bytes.
       */
      public LevelTestActivity(Long id, ActivityType.Enum activity_type, String level_id) {
        this(id, activity_type, level_id, ByteString.EMPTY);
      }

      /**
       * Canonical constructor.
       */
      public LevelTestActivity(Long id, ActivityType.Enum activity_type, String level_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.level_id = level_id;
      }

      /**
       * Copies the three fields and the unknown bytes.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.activity_type = activity_type;
        builder.level_id = level_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Field-wise equality, unknown bytes included.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LevelTestActivity)) return false;
        LevelTestActivity o = (LevelTestActivity) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(activity_type, o.activity_type)
            && Internal.equals(level_id, o.level_id);
      }

      /**
       * Cached fold over the unknown bytes and three fields.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (id != null ? id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * With id 7 and level_id "x", the result is "LevelTestActivity{id=7, level_id=x}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        if (level_id != null) builder.append(", level_id=").append(level_id);
        return builder.replace(0, 2, "LevelTestActivity{").append('}').toString();
      }

      /**
       * Builder with chaining setters.
       */
      public static final class Builder extends Message.Builder<LevelTestActivity, Builder> {
        public ActivityType.Enum activity_type;

        public Long id;

        public String level_id;

        public Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }

        public Builder id(Long id) {
          this.id = id;
          return this;
        }

        public Builder level_id(String level_id) {
          this.level_id = level_id;
          return this;
        }

        /**
         * Creates the record from the current values.
         */
        @Override
        public LevelTestActivity build() {
          return new LevelTestActivity(id, activity_type, level_id, super.buildUnknownFields());
        }
      }

      /**
       * Codec for this record.
       */
      private static final class LevelTestActivityAdapter extends ProtoAdapter<LevelTestActivity> {
        public LevelTestActivityAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, LevelTestActivity.class);
        }

        @Override
        public int encodedSize(LevelTestActivity value) {
          return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
              + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type)
              + ProtoAdapter.STRING.encodedSizeWithTag(3, value.level_id)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LevelTestActivity value) throws IOException {
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.level_id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public LevelTestActivity decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
              case 2: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped activity_type is kept under tag 2.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 3: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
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
        public LevelTestActivity redact(LevelTestActivity value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Three-field record whose timestamp is carried as a string on tag 1, followed by a string id
     * and an enum.
     */
    public static final class LingochampPT extends Message<LingochampPT, LingochampPT.Builder> {

      /**
       * Codec instance.
       */
      public static final ProtoAdapter<LingochampPT> ADAPTER = new LingochampPTAdapter();

      private static final long serialVersionUID = 0L;

      /**
       * Empty-string default, in keeping with the string type of the timestamp field.
       */
      public static final String DEFAULT_PT_TIMESTAMP_USEC = "";

      public static final String DEFAULT_ACTIVITY_ID = "";

      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

      /**
       * PT事件的时间戳, 单位是us
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String pt_timestamp_usec;

      /**
       * 教学活动的id
       */
      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String activity_id;

      /**
       * 教学活动的类型
       */
      @WireField(
          tag = 3,
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
      )
      public final ActivityType.Enum activity_type;

      /**
       * Convenience constructor with empty unknown bytes.
       */
      public LingochampPT(String pt_timestamp_usec, String activity_id, ActivityType.Enum activity_type) {
        this(pt_timestamp_usec, activity_id, activity_type, ByteString.EMPTY);
      }

      /**
       * Canonical constructor.
       */
      public LingochampPT(String pt_timestamp_usec, String activity_id, ActivityType.Enum activity_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pt_timestamp_usec = pt_timestamp_usec;
        this.activity_id = activity_id;
        this.activity_type = activity_type;
      }

      /**
       * Copies the three fields and the unknown bytes.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pt_timestamp_usec = pt_timestamp_usec;
        builder.activity_id = activity_id;
        builder.activity_type = activity_type;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Equality over the unknown bytes and three fields. Timestamps compare as strings, so "01"
       * and "1" differ.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LingochampPT)) return false;
        LingochampPT o = (LingochampPT) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(pt_timestamp_usec, o.pt_timestamp_usec)
            && Internal.equals(activity_id, o.activity_id)
            && Internal.equals(activity_type, o.activity_type);
      }

      /**
       * Cached fold over the unknown bytes and three fields.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (pt_timestamp_usec != null ? pt_timestamp_usec.hashCode() : 0);
          result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Shows the non-null fields inside "LingochampPT{...}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (pt_timestamp_usec != null) builder.append(", pt_timestamp_usec=").append(pt_timestamp_usec);
        if (activity_id != null) builder.append(", activity_id=").append(activity_id);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        return builder.replace(0, 2, "LingochampPT{").append('}').toString();
      }

      /**
       * Builder with chaining setters.
       */
      public static final class Builder extends Message.Builder<LingochampPT, Builder> {
        public String pt_timestamp_usec;

        public String activity_id;

        public ActivityType.Enum activity_type;

        /**
         * PT事件的时间戳, 单位是us
         */
        public Builder pt_timestamp_usec(String pt_timestamp_usec) {
          this.pt_timestamp_usec = pt_timestamp_usec;
          return this;
        }

        /**
         * 教学活动的id
         */
        public Builder activity_id(String activity_id) {
          this.activity_id = activity_id;
          return this;
        }

        /**
         * 教学活动的类型
         */
        public Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
          return this;
        }

        /**
         * Builds from the current values and the unknown bytes.
         */
        @Override
        public LingochampPT build() {
          return new LingochampPT(pt_timestamp_usec, activity_id, activity_type, super.buildUnknownFields());
        }
      }

      /**
       * Codec for this record.
       */
      private static final class LingochampPTAdapter extends ProtoAdapter<LingochampPT> {
        public LingochampPTAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, LingochampPT.class);
        }

        @Override
        public int encodedSize(LingochampPT value) {
          return ProtoAdapter.STRING.encodedSizeWithTag(1, value.pt_timestamp_usec)
              + ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id)
              + ActivityType.Enum.ADAPTER.encodedSizeWithTag(3, value.activity_type)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LingochampPT value) throws IOException {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pt_timestamp_usec);
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 3, value.activity_type);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public LingochampPT decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.pt_timestamp_usec(ProtoAdapter.STRING.decode(reader)); break;
              case 2: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
              case 3: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped activity_type is kept under tag 3.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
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
        public LingochampPT redact(LingochampPT value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Two-string record: course_id on tag 1 and lesson_id on tag 2.
     */
    public static final class LingochampMelmeTiaLesson extends Message<LingochampMelmeTiaLesson, LingochampMelmeTiaLesson.Builder> {

      /**
       * Codec instance.
       */
      public static final ProtoAdapter<LingochampMelmeTiaLesson> ADAPTER = new LingochampMelmeTiaLessonAdapter();

      private static final long serialVersionUID = 0L;

      public static final String DEFAULT_COURSE_ID = "";

      public static final String DEFAULT_LESSON_ID = "";

      /**
       * Tag 1, string.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String course_id;

      /**
       * Tag 2, string.
       */
      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String lesson_id;

      /**
       * Convenience constructor with empty unknown bytes.
       */
      public LingochampMelmeTiaLesson(String course_id, String lesson_id) {
        this(course_id, lesson_id, ByteString.EMPTY);
      }

      /**
       * Canonical constructor.
       */
      public LingochampMelmeTiaLesson(String course_id, String lesson_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.course_id = course_id;
        this.lesson_id = lesson_id;
      }

      /**
       * Copies both strings and the unknown bytes.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.course_id = course_id;
        builder.lesson_id = lesson_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Equal when the unknown bytes and both strings match.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LingochampMelmeTiaLesson)) return false;
        LingochampMelmeTiaLesson o = (LingochampMelmeTiaLesson) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(course_id, o.course_id)
            && Internal.equals(lesson_id, o.lesson_id);
      }

      /**
       * With course_id "ab" (String hash 97*31 + 98 = 3105) and lesson_id null, the result is
       * (u*37 + 3105)*37.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (course_id != null ? course_id.hashCode() : 0);
          result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Shows the non-null fields inside "LingochampMelmeTiaLesson{...}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (course_id != null) builder.append(", course_id=").append(course_id);
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        return builder.replace(0, 2, "LingochampMelmeTiaLesson{").append('}').toString();
      }

      /**
       * Builder with chaining setters.
       */
      public static final class Builder extends Message.Builder<LingochampMelmeTiaLesson, Builder> {
        public String course_id;

        public String lesson_id;

        public Builder course_id(String course_id) {
          this.course_id = course_id;
          return this;
        }

        public Builder lesson_id(String lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        /**
         * Builds with the collected unknown bytes.
         */
        @Override
        public LingochampMelmeTiaLesson build() {
          return new LingochampMelmeTiaLesson(course_id, lesson_id, super.buildUnknownFields());
        }
      }

      /**
       * Codec for this record.
       */
      private static final class LingochampMelmeTiaLessonAdapter extends ProtoAdapter<LingochampMelmeTiaLesson> {
        public LingochampMelmeTiaLessonAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, LingochampMelmeTiaLesson.class);
        }

        @Override
        public int encodedSize(LingochampMelmeTiaLesson value) {
          return ProtoAdapter.STRING.encodedSizeWithTag(1, value.course_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(2, value.lesson_id)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LingochampMelmeTiaLesson value) throws IOException {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.course_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lesson_id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public LingochampMelmeTiaLesson decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.course_id(ProtoAdapter.STRING.decode(reader)); break;
              case 2: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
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
        public LingochampMelmeTiaLesson redact(LingochampMelmeTiaLesson value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Seven-field activity record: UINT64 id, activity-type enum, three string ids and two enums.
     * The parent message holds it under two tags, 2 and 14.
     */
    public static final class PremiumCourseActivity extends Message<PremiumCourseActivity, PremiumCourseActivity.Builder> {
      /**
       * Codec shared by both parent fields.
       */
      public static final ProtoAdapter<PremiumCourseActivity> ADAPTER = new PremiumCourseActivityAdapter();

      private static final long serialVersionUID = 0L;

      /**
       * Boxed 0 for id.
       */
      public static final Long DEFAULT_ID = 0L;

      public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE =
          ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

      public static final String DEFAULT_LEVEL_ID = "";

      public static final String DEFAULT_UNIT_ID = "";

      public static final String DEFAULT_LESSON_ID = "";

      public static final com.liulishuo.core_course.SessionType.Enum DEFAULT_LESSON_TYPE =
          com.liulishuo.core_course.SessionType.Enum.PRESENTATION;

      public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;

      /**
       * Tag 1, unsigned varint.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#UINT64"
      )
      public final Long id;

      /**
       * Tag 2, enum.
       */
      @WireField(
          tag = 2,
          adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
      )
      public final ActivityType.Enum activity_type;

      /**
       * Tag 3, string.
       */
      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String level_id;

      /**
       * Tag 4, string.
       */
      @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String unit_id;

      /**
       * Tag 5, string.
       */
      @WireField(
          tag = 5,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String lesson_id;

      /**
       * Tag 6, enum from the other package.
       */
      @WireField(
          tag = 6,
          adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER"
      )
      public final com.liulishuo.core_course.SessionType.Enum lesson_type;

      /**
       * Tag 7, enum.
       */
      @WireField(
          tag = 7,
          adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER"
      )
      public final SessionKind.Enum lesson_kind;

      /**
       * Convenience constructor with empty unknown bytes.
       */
      public PremiumCourseActivity(Long id, ActivityType.Enum activity_type, String level_id,
          String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
          SessionKind.Enum lesson_kind) {
        this(id, activity_type, level_id, unit_id, lesson_id, lesson_type, lesson_kind, ByteString.EMPTY);
      }

      /**
       * Canonical constructor used by build().
       */
      public PremiumCourseActivity(Long id, ActivityType.Enum activity_type, String level_id,
          String unit_id, String lesson_id, com.liulishuo.core_course.SessionType.Enum lesson_type,
          SessionKind.Enum lesson_kind, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_type = activity_type;
        this.level_id = level_id;
        this.unit_id = unit_id;
        this.lesson_id = lesson_id;
        this.lesson_type = lesson_type;
        this.lesson_kind = lesson_kind;
      }

      /**
       * Copies the seven fields and the unknown bytes.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.activity_type = activity_type;
        builder.level_id = level_id;
        builder.unit_id = unit_id;
        builder.lesson_id = lesson_id;
        builder.lesson_type = lesson_type;
        builder.lesson_kind = lesson_kind;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Field-wise equality including the unknown bytes. A pc_activity and a pc_trial_activity
       * with equal content are equal objects; only their parent tags differ.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PremiumCourseActivity)) return false;
        PremiumCourseActivity o = (PremiumCourseActivity) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(activity_type, o.activity_type)
            && Internal.equals(level_id, o.level_id)
            && Internal.equals(unit_id, o.unit_id)
            && Internal.equals(lesson_id, o.lesson_id)
            && Internal.equals(lesson_type, o.lesson_type)
            && Internal.equals(lesson_kind, o.lesson_kind);
      }

      /**
       * Cached fold over the unknown bytes and seven fields.
       */
      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (id != null ? id.hashCode() : 0);
          result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
          result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
          result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
          result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
          result = result * 37 + (lesson_type != null ? lesson_type.hashCode() : 0);
          result = result * 37 + (lesson_kind != null ? lesson_kind.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      /**
       * Shows the non-null fields inside "PremiumCourseActivity{...}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        if (level_id != null) builder.append(", level_id=").append(level_id);
        if (unit_id != null) builder.append(", unit_id=").append(unit_id);
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        if (lesson_type != null) builder.append(", lesson_type=").append(lesson_type);
        if (lesson_kind != null) builder.append(", lesson_kind=").append(lesson_kind);
        return builder.replace(0, 2, "PremiumCourseActivity{").append('}').toString();
      }

      /**
       * Builder with chaining setters; all fields start null.
       */
      public static final class Builder extends Message.Builder<PremiumCourseActivity, Builder> {
        public Long id;

        public ActivityType.Enum activity_type;

        public String level_id;

        public String unit_id;

        public String lesson_id;

        public com.liulishuo.core_course.SessionType.Enum lesson_type;

        public SessionKind.Enum lesson_kind;

        public Builder id(Long id) {
          this.id = id;
          return this;
        }

        public Builder activity_type(ActivityType.Enum activity_type) {
          this.activity_type = activity_type;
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

        public Builder lesson_id(String lesson_id) {
          this.lesson_id = lesson_id;
          return this;
        }

        public Builder lesson_type(com.liulishuo.core_course.SessionType.Enum lesson_type) {
          this.lesson_type = lesson_type;
          return this;
        }

        public Builder lesson_kind(SessionKind.Enum lesson_kind) {
          this.lesson_kind = lesson_kind;
          return this;
        }

        /**
         * Builds from the current values and the unknown bytes.
         */
        @Override
        public PremiumCourseActivity build() {
          return new PremiumCourseActivity(id, activity_type, level_id, unit_id, lesson_id, lesson_type, lesson_kind, super.buildUnknownFields());
        }
      }

      /**
       * Codec for this record.
       */
      private static final class PremiumCourseActivityAdapter extends ProtoAdapter<PremiumCourseActivity> {
        public PremiumCourseActivityAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, PremiumCourseActivity.class);
        }

        @Override
        public PremiumCourseActivity decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
              case 2: {
                try {
                  builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // unknown enum values are kept as unknown fields
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 3: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
              case 4: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;
              case 5: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
              case 6: {
                try {
                  builder.lesson_type(com.liulishuo.core_course.SessionType.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped lesson_type is kept under tag 6.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 7: {
                try {
                  builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An unmapped lesson_kind is kept under tag 7.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                // Unknown tag recorded for replay.
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, PremiumCourseActivity value) throws IOException {
          ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
          ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_type);
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.level_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.unit_id);
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.lesson_id);
          com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodeWithTag(writer, 6, value.lesson_type);
          SessionKind.Enum.ADAPTER.encodeWithTag(writer, 7, value.lesson_kind);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PremiumCourseActivity value) {
          return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
              + ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_type)
              + ProtoAdapter.STRING.encodedSizeWithTag(3, value.level_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(4, value.unit_id)
              + ProtoAdapter.STRING.encodedSizeWithTag(5, value.lesson_id)
              + com.liulishuo.core_course.SessionType.Enum.ADAPTER.encodedSizeWithTag(6, value.lesson_type)
              + SessionKind.Enum.ADAPTER.encodedSizeWithTag(7, value.lesson_kind)
              + value.unknownFields().size();
        }

        @Override
        public PremiumCourseActivity redact(PremiumCourseActivity value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * One-field record holding a string video_course_id.
     */
    public static final class LingochampVideoCourse extends Message<LingochampVideoCourse, LingochampVideoCourse.Builder> {
      /**
       * Codec instance.
       */
      public static final ProtoAdapter<LingochampVideoCourse> ADAPTER = new LingochampVideoCourseAdapter();

      private static final long serialVersionUID = 0L;

      public static final String DEFAULT_VIDEO_COURSE_ID = "";

      /**
       * Tag 1, string.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String video_course_id;

      /**
       * Convenience constructor with empty unknown bytes.
       */
      public LingochampVideoCourse(String video_course_id) {
        this(video_course_id, ByteString.EMPTY);
      }

      /**
       * Canonical constructor.
       */
      public LingochampVideoCourse(String video_course_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_course_id = video_course_id;
      }

      /**
       * Copies the id and the unknown bytes.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_course_id = video_course_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Equal when the unknown bytes and the id match.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LingochampVideoCourse)) return false;
        LingochampVideoCourse o = (LingochampVideoCourse) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(video_course_id, o.video_course_id);
      }

      /**
       * Cached fold: u*37 plus the id hash, or plus 0 when the id is null.
       */
      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (video_course_id != null ? video_course_id.hashCode() : 0);
          super.hashCode = result;
        }
        return result;
      }

      /**
       * Prints "LingochampVideoCourse{video_course_id=...}" or "LingochampVideoCourse{}".
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (video_course_id != null) builder.append(", video_course_id=").append(video_course_id);
        return builder.replace(0, 2, "LingochampVideoCourse{").append('}').toString();
      }

      /**
       * One-field builder.
       */
      public static final class Builder extends Message.Builder<LingochampVideoCourse, Builder> {
        public String video_course_id;

        public Builder video_course_id(String video_course_id) {
          this.video_course_id = video_course_id;
          return this;
        }

        /**
         * Builds with the collected unknown bytes.
         */
        @Override
        public LingochampVideoCourse build() {
          return new LingochampVideoCourse(video_course_id, super.buildUnknownFields());
        }
      }

      /**
       * Codec for this record.
       */
      private static final class LingochampVideoCourseAdapter extends ProtoAdapter<LingochampVideoCourse> {
        public LingochampVideoCourseAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, LingochampVideoCourse.class);
        }

        @Override
        public LingochampVideoCourse decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.video_course_id(ProtoAdapter.STRING.decode(reader)); break;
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
        public void encode(ProtoWriter writer, LingochampVideoCourse value) throws IOException {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.video_course_id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LingochampVideoCourse value) {
          return ProtoAdapter.STRING.encodedSizeWithTag(1, value.video_course_id)
              + value.unknownFields().size();
        }

        @Override
        public LingochampVideoCourse redact(LingochampVideoCourse value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Enum of sixteen constants numbered 0 to 15. The number, not the ordinal, is what goes on the
     * wire, so constants can be reordered in source but their numbers must stay fixed.
     */
    public enum SessionType implements WireEnum {
      /**
       * Number 0, also the default constant of the parent message.
       */
      INVALID(0),

      PRACTICE(1),

      CHALLENGE(2),

      VIDEO(3),

      PT(4),

      PC(5),

      LT(6),

      ALIX(7),

      BE(8),

      BEALIX(9),

      BEMT(10),

      LIBRA(11),

      PCMISTAKE(12),

      BEMISTAKE(13),

      PC_TRIAL(14),

      /**
       * Last constant, number 15. Adding a new one needs a matching case in fromValue, or decode
       * treats it as unknown.
       */
      PC_LINGO(15);

      /**
       * Adapter used for tag 1 of the parent message.
       */
      public static final ProtoAdapter<SessionType> ADAPTER = new SessionTypeAdapter();

      /**
       * Wire number of the constant, set once by the constructor.
       */
      private final int value;

      SessionType(int value) {
        this.value = value;
      }

      /**
       * Maps a wire number to its constant through an explicit switch. A number outside 0 to 15,
       * negative ones included, returns null instead of throwing.
       */
      public static SessionType fromValue(int value) {
        switch (value) {
          case 0: return INVALID;
          case 1: return PRACTICE;
          case 2: return CHALLENGE;
          case 3: return VIDEO;
          case 4: return PT;
          case 5: return PC;
          case 6: return LT;
          case 7: return ALIX;
          case 8: return BE;
          case 9: return BEALIX;
          case 10: return BEMT;
          case 11: return LIBRA;
          case 12: return PCMISTAKE;
          case 13: return BEMISTAKE;
          case 14: return PC_TRIAL;
          case 15: return PC_LINGO;
          // null here is what makes the adapter throw EnumConstantNotFoundException, which the
          // parent decode catches and keeps as an unknown varint.
          default: return null;
        }
      }

      /**
       * Number written to the wire. For example, PC_TRIAL encodes as varint 14, two bytes with its
       * key.
       */
      @Override
      public int getValue() {
        return value;
      }

      /**
       * Enum adapter that turns varints into constants by delegating to fromValue.
       */
      private static final class SessionTypeAdapter extends EnumAdapter<SessionType> {
        SessionTypeAdapter() {
          super(SessionType.class);
        }

        /**
         * Returns null for unmapped numbers, which the base adapter reports as an exception.
         */
        @Override
        protected SessionType fromValue(int value) {
          return SessionType.fromValue(value);
        }
      }
    }

    /**
     * Mutable holder for the per-activity message. Its public fields are read directly by redact()
     * and written by decode() and newBuilder().
     */
    public static final class Builder extends Message.Builder<LingochampSession, Builder> {
      public SessionType session_type;

      public PremiumCourseActivity pc_activity;

      public PremiumCourseActivity pc_trial_activity;

      public LingochampVideoCourse video_course;

      public LingochampMelmeTiaLesson speak_course_lesson;

      public LingochampPT pt;

      public LevelTestActivity lt;

      public LingochampAlix alix;

      public BusinessEnglishActivity be;

      public BusinessEnglishAlix be_alix;

      public BusinessEnglishMT be_mt;

      public Libra libra;

      public PremiumCourseMistakeActivity pc_mistake;

      public BusinessEnglishMistakeActivity be_mistake;

      public PremiumCourseLingoActivity pc_lingo;

      public Builder session_type(SessionType session_type) {
        this.session_type = session_type;
        return this;
      }

      public Builder pc_activity(PremiumCourseActivity pc_activity) {
        this.pc_activity = pc_activity;
        return this;
      }

      /**
       * Sets the tag 14 field, which is distinct from pc_activity.
       */
      public Builder pc_trial_activity(PremiumCourseActivity pc_trial_activity) {
        this.pc_trial_activity = pc_trial_activity;
        return this;
      }

      public Builder video_course(LingochampVideoCourse video_course) {
        this.video_course = video_course;
        return this;
      }

      public Builder speak_course_lesson(
          LingochampMelmeTiaLesson speak_course_lesson) {
        this.speak_course_lesson = speak_course_lesson;
        return this;
      }

      public Builder pt(LingochampPT pt) {
        this.pt = pt;
        return this;
      }

      public Builder lt(LevelTestActivity lt) {
        this.lt = lt;
        return this;
      }

      public Builder alix(LingochampAlix alix) {
        this.alix = alix;
        return this;
      }

      public Builder be(BusinessEnglishActivity be) {
        this.be = be;
        return this;
      }

      public Builder be_alix(BusinessEnglishAlix be_alix) {
        this.be_alix = be_alix;
        return this;
      }

      public Builder be_mt(BusinessEnglishMT be_mt) {
        this.be_mt = be_mt;
        return this;
      }

      public Builder libra(Libra libra) {
        this.libra = libra;
        return this;
      }

      public Builder pc_mistake(PremiumCourseMistakeActivity pc_mistake) {
        this.pc_mistake = pc_mistake;
        return this;
      }

      public Builder be_mistake(BusinessEnglishMistakeActivity be_mistake) {
        this.be_mistake = be_mistake;
        return this;
      }

      public Builder pc_lingo(PremiumCourseLingoActivity pc_lingo) {
        this.pc_lingo = pc_lingo;
        return this;
      }

      /**
       * Freezes the fifteen fields and the collected unknown bytes. Unset fields stay null, and
       * any combination of submessages is accepted.
       */
      @Override
      public LingochampSession build() {
        return new LingochampSession(session_type, pc_activity, pc_trial_activity, video_course, speak_course_lesson, pt, lt, alix, be, be_alix, be_mt, libra, pc_mistake, be_mistake, pc_lingo, super.buildUnknownFields());
      }
    }
  }

  /**
   * Timing message: an INT32 timezone, a UINT64 microsecond timestamp, a string client_timezone
   * and an INT32 timezone_offset, on tags 1 to 4.
   */
  public static final class SessionTime extends Message<SessionTime, SessionTime.Builder> {
    /**
     * Codec instance, used by Session's adapter for tag 7.
     */
    public static final ProtoAdapter<SessionTime> ADAPTER = new SessionTimeAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Boxed 0.
     */
    public static final Integer DEFAULT_TIMEZONE = 0;

    public static final Long DEFAULT_TIMESTAMP_USEC = 0L;

    public static final String DEFAULT_CLIENT_TIMEZONE = "";

    /**
     * Reuses DEFAULT_TIMEZONE, so both constants hold the same boxed 0. It must stay below that
     * declaration, because a forward reference in a static initialiser does not compile.
     */
    public static final Integer DEFAULT_TIMEZONE_OFFSET = DEFAULT_TIMEZONE;

    /**
     * Tag 1, signed 32-bit varint. A negative value is sign-extended to ten bytes, so -8 costs 11
     * bytes with its key.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer timezone;

    /**
    * timestamp in micro second
    */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp_usec;

    /**
     * Tag 3, UTF-8 string.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String client_timezone;

    /**
     * Tag 4, the same INT32 encoding as timezone, with the same ten-byte cost for negative values.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer timezone_offset;

    /**
     * Convenience constructor with empty unknown bytes.
     */
    public SessionTime(Integer timezone, Long timestamp_usec, String client_timezone,
        Integer timezone_offset) {
      this(timezone, timestamp_usec, client_timezone, timezone_offset, ByteString.EMPTY);
    }

    /**
     * Canonical constructor; values are stored as given.
     */
    public SessionTime(Integer timezone, Long timestamp_usec, String client_timezone,
        Integer timezone_offset, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.timezone = timezone;
      this.timestamp_usec = timestamp_usec;
      this.client_timezone = client_timezone;
      this.timezone_offset = timezone_offset;
    }

    /**
     * Copies the four fields and the unknown bytes.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.timezone = timezone;
      builder.timestamp_usec = timestamp_usec;
      builder.client_timezone = client_timezone;
      builder.timezone_offset = timezone_offset;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Equal when the unknown bytes and all four fields match.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SessionTime)) return false;
      SessionTime o = (SessionTime) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(timezone, o.timezone)
          && Internal.equals(timestamp_usec, o.timestamp_usec)
          && Internal.equals(client_timezone, o.client_timezone)
          && Internal.equals(timezone_offset, o.timezone_offset);
    }

    /**
     * Cached fold. With unknown hash u, timezone 8 (Integer hash 8) and the rest null, the result
     * is ((u*37 + 8)*37)*37*37.
     */
    @Override
    public int hashCode() {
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

    /**
     * Appends only the non-null fields; with none set, the result is "SessionTime{}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (timezone != null) builder.append(", timezone=").append(timezone);
      if (timestamp_usec != null)
        builder.append(", timestamp_usec=").append(timestamp_usec);
      if (client_timezone != null)
        builder.append(", client_timezone=").append(client_timezone);
      if (timezone_offset != null)
        builder.append(", timezone_offset=").append(timezone_offset);
      return builder.replace(0, 2, "SessionTime{").append('}').toString();
    }

    /**
     * Builder with chaining setters; all four fields start null.
     */
    public static final class Builder extends Message.Builder<SessionTime, Builder> {
      public Integer timezone;

      public Long timestamp_usec;

      public String client_timezone;

      public Integer timezone_offset;

      public Builder timezone(Integer timezone) {
        this.timezone = timezone;
        return this;
      }

      /**
      * timestamp in micro second
      */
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

      /**
       * Builds the timing record with the collected unknown bytes.
       */
      @Override
      public SessionTime build() {
        return new SessionTime(timezone, timestamp_usec, client_timezone, timezone_offset, super.buildUnknownFields());
      }
    }

    /**
     * Codec for the timing message.
     */
    private static final class SessionTimeAdapter extends ProtoAdapter<SessionTime> {
      public SessionTimeAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, SessionTime.class);
      }

      @Override
      public int encodedSize(SessionTime value) {
        return ProtoAdapter.INT32.encodedSizeWithTag(1, value.timezone)
            + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.timestamp_usec)
            + ProtoAdapter.STRING.encodedSizeWithTag(3, value.client_timezone)
            + ProtoAdapter.INT32.encodedSizeWithTag(4, value.timezone_offset)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, SessionTime value) throws IOException {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.timezone);
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.timestamp_usec);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_timezone);
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.timezone_offset);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public SessionTime decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.timezone(ProtoAdapter.INT32.decode(reader)); break;
            case 2: builder.timestamp_usec(ProtoAdapter.UINT64.decode(reader)); break;
            case 3: builder.client_timezone(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.timezone_offset(ProtoAdapter.INT32.decode(reader)); break;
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
      public SessionTime redact(SessionTime value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Mutable holder for Session. decode() fills it through the setters, newBuilder() through the
   * public fields. Its fields are listed alphabetically, not in tag order.
   */
  public static final class Builder extends Message.Builder<Session, Builder> {
    public AppId.Kind app_id;

    public String app_version;

    public String device_id;

    public Float duration_sec;

    public Long fingerprint;

    public Business.Kind kind;

    public LingochampSession lingochamp_session;

    public String os_version;

    public Platform.Kind platform;

    public SessionTime session_time;

    public Long user_id;

    public Long user_login;

    public Builder app_id(AppId.Kind app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder app_version(String app_version) {
      this.app_version = app_version;
      return this;
    }

    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder duration_sec(Float duration_sec) {
      this.duration_sec = duration_sec;
      return this;
    }

    public Builder fingerprint(Long fingerprint) {
      this.fingerprint = fingerprint;
      return this;
    }

    public Builder kind(Business.Kind kind) {
      this.kind = kind;
      return this;
    }

    /**
     * Sets tag 12; redact() on Session later reads this field directly.
     */
    public Builder lingochamp_session(LingochampSession lingochamp_session) {
      this.lingochamp_session = lingochamp_session;
      return this;
    }

    public Builder os_version(String os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder platform(Platform.Kind platform) {
      this.platform = platform;
      return this;
    }

    /**
     * Sets tag 7; redact() replaces it with the redacted copy when non-null.
     */
    public Builder session_time(SessionTime session_time) {
      this.session_time = session_time;
      return this;
    }

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder user_login(Long user_login) {
      this.user_login = user_login;
      return this;
    }

    /**
     * Passes the twelve values in the constructor's parameter order, which differs from this
     * class's alphabetical field order, together with the collected unknown bytes. Nothing is
     * validated, and unset fields stay null.
     */
    @Override
    public Session build() {
      return new Session(app_id, user_login, device_id, os_version, app_version, duration_sec, session_time, kind,
          user_id, platform, fingerprint, lingochamp_session, super.buildUnknownFields());
    }
  }
}
