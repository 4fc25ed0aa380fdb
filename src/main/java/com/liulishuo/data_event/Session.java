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

public final class Session extends Message<Session, Session.Builder> {

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Session> ADAPTER = new SessionAdapter();

  /**
   * The DEFAULT_ constants are not applied by the constructors. An unset field stays null, and
   * readers must fall back to these values themselves.
   */
  public static final AppId.Kind DEFAULT_APP_ID = AppId.Kind.INVALID;

  public static final Long DEFAULT_USER_LOGIN = 0L;

  public static final String DEFAULT_DEVICE_ID = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_APP_VERSION = "";

  public static final Float DEFAULT_DURATION_SEC = 0.0F;

  public static final Business.Kind DEFAULT_KIND = Business.Kind.INVALID;

  public static final Long DEFAULT_USER_ID = 0L;

  public static final Platform.Kind DEFAULT_PLATFORM = Platform.Kind.INVALID;

  public static final Long DEFAULT_FINGERPRINT = 0L;

  /**
   * Tag numbers are the wire identity of each field. Changing one breaks compatibility with data
   * already encoded.
   */
  @WireField(
      adapter = "com.liulishuo.data_event.AppId$Kind#ADAPTER",
      tag = 1
  )
  public final AppId.Kind app_id;

  /**
   * UINT64 is held in a signed Long, so values above Long.MAX_VALUE read as negative numbers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
  )
  public final Long user_login;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String device_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String os_version;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String app_version;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 6
  )
  public final Float duration_sec;

  @WireField(
      adapter = "com.liulishuo.data_event.Session$SessionTime#ADAPTER",
      tag = 7
  )
  public final SessionTime session_time;

  @WireField(
      adapter = "com.liulishuo.data_event.Business$Kind#ADAPTER",
      tag = 8
  )
  public final Business.Kind kind;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 9
  )
  public final Long user_id;

  @WireField(
      adapter = "com.liulishuo.data_event.Platform$Kind#ADAPTER",
      tag = 10
  )
  public final Platform.Kind platform;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 11
  )
  public final Long fingerprint;

  @WireField(
      adapter = "com.liulishuo.data_event.Session$LingochampSession#ADAPTER",
      tag = 12
  )
  public final LingochampSession lingochamp_session;

  public Session(AppId.Kind app_id, Long user_login, String device_id, String os_version,
      String app_version, Float duration_sec, SessionTime session_time, Business.Kind kind,
      Long user_id, Platform.Kind platform, Long fingerprint,
      LingochampSession lingochamp_session) {
    // Use this constructor when there are no unknown fields to carry; it passes an empty set.
    this(app_id, user_login, device_id, os_version, app_version, duration_sec, session_time, kind, user_id, platform, fingerprint, lingochamp_session, ByteString.EMPTY);
  }

  public Session(AppId.Kind app_id, Long user_login, String device_id, String os_version,
      String app_version, Float duration_sec, SessionTime session_time, Business.Kind kind,
      Long user_id, Platform.Kind platform, Long fingerprint,
      LingochampSession lingochamp_session, ByteString unknownFields) {
    // Fields are assigned as given, with no null checks and no defaults filled in.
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
    // Copying unknown fields keeps them through a rebuild. Without this, newBuilder().build()
    // would silently drop them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Session)) return false;
    Session o = (Session) other;
    // Unknown fields take part in equality. Two messages with equal declared fields but different
    // extra tags are not equal.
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

  @Override
  public int hashCode() {
    // Caches the hash in the inherited field. Zero means "not yet computed", so a message whose
    // hash really is 0 is recomputed on every call. Caching is valid only because every field is
    // final.
    int result = hashCode;
    if (result == 0) {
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
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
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
    // Each present field adds a leading ", ". Replacing the first two characters turns that into
    // the prefix. With only user_id=5 this gives "Session{user_id=5}". With no fields set, replace
    // clamps to the empty buffer and the result is "Session{}".
    return builder.replace(0, 2, "Session{").append('}').toString();
  }

  private static final class SessionAdapter extends ProtoAdapter<Session> {
    public SessionAdapter() {
      // LENGTH_DELIMITED because a Session nested in another message is written with a length
      // prefix.
      super(FieldEncoding.LENGTH_DELIMITED, Session.class);
    }

    @Override
    public int encodedSize(Session value) {
      // Must count exactly what encode writes, since callers size the length prefix from this
      // value. Unknown fields are added as raw size because they are already encoded bytes.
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

    @Override
    public void encode(ProtoWriter writer, Session value) throws IOException {
      // Null fields write nothing, so the DEFAULT_ constants never reach the wire from this
      // method.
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
      // Unknown fields go last, as bytes already encoded, after all declared tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Session decode(ProtoReader reader) throws IOException {
      // The builder starts empty, so any tag absent from the input stays null in the result.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loop until nextTag returns -1, which marks the end of this message's bytes. Tags may
      // arrive in any order or repeat; for singular fields a later value replaces the earlier one
      // in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number this build doesn't recognise throws EnumConstantNotFoundException.
              // The catch keeps the raw number as an unknown varint field, so re-encoding writes
              // it back rather than dropping it.
              builder.app_id(AppId.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The number is widened to long because unknown varint fields are stored as Long
              // values.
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
              // Same rule as app_id: an unrecognised Business.Kind number is kept as an unknown
              // varint field, not lost.
              builder.kind(Business.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: {
            try {
              // Same rule as app_id: an unrecognised Platform.Kind number is kept as an unknown
              // varint field, not lost.
              builder.platform(Platform.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 11: builder.fingerprint(ProtoAdapter.UINT64.decode(reader)); break;
          case 12: builder.lingochamp_session(LingochampSession.ADAPTER.decode(reader)); break;
          // Tags this class doesn't declare are read using their own wire encoding and kept as
          // unknown fields. Data from a newer schema therefore survives a decode and re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage above; it closes the length-delimited scope
      // opened there.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Session redact(Session value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into nested messages. Scalar and enum fields are kept as they are.
      if (builder.session_time != null) builder.session_time = SessionTime.ADAPTER.redact(builder.session_time);
      if (builder.lingochamp_session != null) builder.lingochamp_session = LingochampSession.ADAPTER.redact(builder.lingochamp_session);
      // Unknown fields are dropped because their contents can't be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class LingochampSession extends Message<LingochampSession, LingochampSession.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<LingochampSession> ADAPTER = new LingochampSessionAdapter();

    public static final SessionType DEFAULT_SESSION_TYPE = SessionType.INVALID;

    /**
     * session_type is a plain enum field like the others. Its DEFAULT_SESSION_TYPE is not applied
     * automatically.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$SessionType#ADAPTER",
        tag = 1
    )
    public final SessionType session_type;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseActivity#ADAPTER",
        tag = 2
    )
    public final PremiumCourseActivity pc_activity;

    /**
     * Declared here but carries tag 14. Declaration order doesn't follow tag numbers, and the tag,
     * not the position, decides the wire layout.
     */
    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseActivity#ADAPTER",
        tag = 14
    )
    public final PremiumCourseActivity pc_trial_activity;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampVideoCourse#ADAPTER",
        tag = 3
    )
    public final LingochampVideoCourse video_course;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampMelmeTiaLesson#ADAPTER",
        tag = 4
    )
    public final LingochampMelmeTiaLesson speak_course_lesson;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampPT#ADAPTER",
        tag = 5
    )
    public final LingochampPT pt;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LevelTestActivity#ADAPTER",
        tag = 6
    )
    public final LevelTestActivity lt;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampAlix#ADAPTER",
        tag = 7
    )
    public final LingochampAlix alix;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishActivity#ADAPTER",
        tag = 8
    )
    public final BusinessEnglishActivity be;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishAlix#ADAPTER",
        tag = 9
    )
    public final BusinessEnglishAlix be_alix;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishMT#ADAPTER",
        tag = 10
    )
    public final BusinessEnglishMT be_mt;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$Libra#ADAPTER",
        tag = 11
    )
    public final Libra libra;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseMistakeActivity#ADAPTER",
        tag = 12
    )
    public final PremiumCourseMistakeActivity pc_mistake;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishMistakeActivity#ADAPTER",
        tag = 13
    )
    public final BusinessEnglishMistakeActivity be_mistake;

    @WireField(
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseLingoActivity#ADAPTER",
        tag = 15
    )
    public final PremiumCourseLingoActivity pc_lingo;

    public LingochampSession(SessionType session_type, PremiumCourseActivity pc_activity,
        PremiumCourseActivity pc_trial_activity, LingochampVideoCourse video_course,
        LingochampMelmeTiaLesson speak_course_lesson, LingochampPT pt, LevelTestActivity lt,
        LingochampAlix alix, BusinessEnglishActivity be, BusinessEnglishAlix be_alix,
        BusinessEnglishMT be_mt, Libra libra, PremiumCourseMistakeActivity pc_mistake,
        BusinessEnglishMistakeActivity be_mistake, PremiumCourseLingoActivity pc_lingo) {
      // Unknown fields start empty when built through this constructor.
      this(session_type, pc_activity, pc_trial_activity, video_course, speak_course_lesson, pt, lt, alix, be, be_alix, be_mt, libra, pc_mistake, be_mistake, pc_lingo, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LingochampSession)) return false;
      LingochampSession o = (LingochampSession) other;
      // As in Session, unknown fields count toward equality, and every nested activity message is
      // compared by value.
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
  }
}
