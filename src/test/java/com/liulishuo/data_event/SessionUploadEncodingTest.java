package com.liulishuo.data_event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.liulishuo.core_course.ActivityType;
import com.liulishuo.core_course.SessionKind;
import com.liulishuo.core_course.SessionType;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import java.util.Arrays;
import okio.Buffer;
import okio.ByteString;
import org.junit.Test;

/** A study session as the app stores and uploads it: Session -> PackedSessionMeta -> DataEventGlobal. */
public class SessionUploadEncodingTest {

  private static Session premiumCourseSession() {
    Session.LingochampSession.PremiumCourseActivity activity =
        new Session.LingochampSession.PremiumCourseActivity.Builder()
            .id(42L).activity_type(ActivityType.Enum.MULTI_CHOICE_PICTURE_1)
            .level_id("L1").unit_id("U2").lesson_id("LS3")
            .lesson_type(SessionType.Enum.SUPPORT).lesson_kind(SessionKind.Enum.DIALOG).build();
    return new Session.Builder()
        .app_id(AppId.Kind.LINGOCHAMP).user_login(1001L).device_id("device").os_version("14")
        .app_version("7.0.0").duration_sec(12.5F).kind(Business.Kind.PREMIUM_COURSE).user_id(7L)
        .platform(Platform.Kind.ANDROID).fingerprint(-3L)
        .session_time(new Session.SessionTime.Builder().timezone(8).timestamp_usec(1_700_000_000_000_000L)
            .client_timezone("Asia/Shanghai").timezone_offset(28800).build())
        .lingochamp_session(new Session.LingochampSession.Builder()
            .session_type(Session.LingochampSession.SessionType.PC).pc_activity(activity).build())
        .build();
  }

  @Test
  public void sessionSurvivesTheUploadEnvelope() throws IOException {
    Session session = premiumCourseSession();
    // stored row payload, then the batch the upload worker posts
    Session stored = Session.ADAPTER.decode(Session.ADAPTER.encode(session));
    byte[] packed = PackedSessionMeta.ADAPTER.encode(new PackedSessionMeta(Arrays.asList(stored, session)));
    byte[] body = DataEventGlobal.ADAPTER.encode(
        new DataEventGlobal(DataEventGlobal.Kind.SESSION, ByteString.of(packed), 0, ""));

    DataEventGlobal global = DataEventGlobal.ADAPTER.decode(body);
    assertEquals(DataEventGlobal.Kind.SESSION, global.kind);
    PackedSessionMeta meta = PackedSessionMeta.ADAPTER.decode(global.meta);
    assertEquals(Arrays.asList(session, session), meta.session_meta);
    assertEquals("LS3", meta.session_meta.get(0).lingochamp_session.pc_activity.lesson_id);
    assertEquals(Long.valueOf(-3L), meta.session_meta.get(1).fingerprint);
  }

  @Test
  public void unknownEnumNumberIsKeptAndWrittenBack() throws IOException {
    Buffer buffer = new Buffer();
    ProtoWriter writer = new ProtoWriter(buffer);
    Business.Kind.ADAPTER.encodeWithTag(writer, 8, Business.Kind.PREMIUM_COURSE);
    writer.writeTag(10, FieldEncoding.VARINT);
    writer.writeVarint32(99); // a platform this build does not know
    byte[] bytes = buffer.readByteArray();

    Session decoded = Session.ADAPTER.decode(bytes);
    assertNull(decoded.platform);
    assertEquals(Business.Kind.PREMIUM_COURSE, decoded.kind);
    assertEquals(ByteString.of(bytes), ByteString.of(Session.ADAPTER.encode(decoded)));
  }

  @Test
  public void malformedBytesAreRejected() {
    byte[] valid = Session.ADAPTER.encode(premiumCourseSession());
    try {
      Session.ADAPTER.decode(Arrays.copyOf(valid, valid.length - 3));
      fail("truncated session decoded");
    } catch (IOException expected) {
    }
    try {
      Session.ADAPTER.decode(new byte[] {0x3a, 0x7f, 0x01}); // session_time claims 127 bytes
      fail("overlong length decoded");
    } catch (IOException expected) {
    }
  }
}
