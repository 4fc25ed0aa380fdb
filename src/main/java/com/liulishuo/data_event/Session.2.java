package com.liulishuo.data_event;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class Session extends Message<Session, Session.Builder> {
  public static final ProtoAdapter<Session> ADAPTER = new SessionAdapter();

  /**
   * Every field is optional and may be null; a null field is left out when encoding and stays null
   * after decoding.
   */
  public static final class LingochampSession extends Message<LingochampSession, LingochampSession.Builder> {
    public static final ProtoAdapter<LingochampSession> ADAPTER = new LingochampSessionAdapter();

    @WireField(
        tag = 1,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$SessionType#ADAPTER"
    )
    public final SessionType session_type;

    @WireField(
        tag = 2,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseActivity#ADAPTER"
    )
    public final PremiumCourseActivity pc_activity;

    /**
     * Same type as pc_activity but a separate tag. Encoded data names fields only by tag, so tags
     * must never be renumbered or reused.
     */
    @WireField(
        tag = 14,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseActivity#ADAPTER"
    )
    public final PremiumCourseActivity pc_trial_activity;

    @WireField(
        tag = 3,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampVideoCourse#ADAPTER"
    )
    public final LingochampVideoCourse video_course;

    @WireField(
        tag = 4,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampMelmeTiaLesson#ADAPTER"
    )
    public final LingochampMelmeTiaLesson speak_course_lesson;

    @WireField(
        tag = 5,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampPT#ADAPTER"
    )
    public final LingochampPT pt;

    @WireField(
        tag = 6,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LevelTestActivity#ADAPTER"
    )
    public final LevelTestActivity lt;

    @WireField(
        tag = 7,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$LingochampAlix#ADAPTER"
    )
    public final LingochampAlix alix;

    @WireField(
        tag = 8,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishActivity#ADAPTER"
    )
    public final BusinessEnglishActivity be;

    @WireField(
        tag = 9,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishAlix#ADAPTER"
    )
    public final BusinessEnglishAlix be_alix;

    @WireField(
        tag = 10,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishMT#ADAPTER"
    )
    public final BusinessEnglishMT be_mt;

    @WireField(
        tag = 11,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$Libra#ADAPTER"
    )
    public final Libra libra;

    @WireField(
        tag = 12,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseMistakeActivity#ADAPTER"
    )
    public final PremiumCourseMistakeActivity pc_mistake;

    @WireField(
        tag = 13,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$BusinessEnglishMistakeActivity#ADAPTER"
    )
    public final BusinessEnglishMistakeActivity be_mistake;

    @WireField(
        tag = 15,
        adapter = "com.liulishuo.data_event.Session$LingochampSession$PremiumCourseLingoActivity#ADAPTER"
    )
    public final PremiumCourseLingoActivity pc_lingo;

    @Override
    public int hashCode() {
      // A cached value of 0 means "not computed yet", so a message whose hash really is 0
      // recomputes it on every call. Caching holds because every field is final.
      int result = hashCode;
      if (result == 0) {
        // Unknown fields take part in the hash, so two messages with equal known fields but
        // different unknown bytes usually hash differently.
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

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Each part starts with ", " and the first two characters are replaced below; with every
      // field null the buffer is empty, the replace clamps to it, and the result is
      // "LingochampSession{}".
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
      return builder.replace(0, 2, "LingochampSession{").append('}').toString();
    }

    public LingochampSession(SessionType session_type, PremiumCourseActivity pc_activity,
        PremiumCourseActivity pc_trial_activity, LingochampVideoCourse video_course,
        LingochampMelmeTiaLesson speak_course_lesson, LingochampPT pt, LevelTestActivity lt,
        LingochampAlix alix, BusinessEnglishActivity be, BusinessEnglishAlix be_alix, BusinessEnglishMT be_mt,
        Libra libra, PremiumCourseMistakeActivity pc_mistake, BusinessEnglishMistakeActivity be_mistake,
        PremiumCourseLingoActivity pc_lingo, ByteString unknownFields) {
      // The adapter and unknown fields go to the base class, which uses them for serialising and
      // for equality.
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
      // Copying the unknown fields lets a message rebuilt from this builder re-encode them
      // unchanged.
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    private static final class LingochampSessionAdapter extends ProtoAdapter<LingochampSession> {
      public LingochampSessionAdapter() {
        // LENGTH_DELIMITED because this message is embedded in a parent as a length-prefixed
        // field.
        super(FieldEncoding.LENGTH_DELIMITED, LingochampSession.class);
      }

      @Override
      public LingochampSession decode(ProtoReader reader) throws IOException {
        LingochampSession.Builder builder = new LingochampSession.Builder();
        // beginMessage and endMessage must stay paired around the loop; nextTag returns -1 only at
        // the end of this message's bytes.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1:
              try {
                builder.session_type(SessionType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // Unrecognised enum values are kept as unknown varint fields.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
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
            case 14: builder.pc_trial_activity(PremiumCourseActivity.ADAPTER.decode(reader)); break;
            case 15: builder.pc_lingo(PremiumCourseLingoActivity.ADAPTER.decode(reader)); break;
            // Any unrecognised tag is read with its own wire encoding and kept, so fields added by
            // newer senders are passed through unchanged.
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
      public void encode(ProtoWriter writer, LingochampSession value) throws IOException {
        SessionType.ADAPTER.encodeWithTag(writer, 1, value.session_type);
        PremiumCourseActivity.ADAPTER.encodeWithTag(writer, 2, value.pc_activity);
        // Fields are written in declaration order, so tag 14 goes out between tags 2 and 3 rather
        // than in tag order. Decoders accept any order, but byte-for-byte comparison with an
        // encoder that sorts by tag will differ.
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
        // Unknown fields always follow the known ones, so a decode and re-encode can move them
        // relative to where they first appeared.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(LingochampSession value) {
        // Must count exactly the fields and tags that encode writes; any mismatch gives an
        // enclosing message a wrong length prefix and corrupts the bytes after it.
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

      @Override
      public LingochampSession redact(LingochampSession value) {
        // Only non-null nested messages are redacted, each by its own adapter; session_type is an
        // enum and is copied as is.
        LingochampSession.Builder builder = value.newBuilder();
        if (builder.pc_activity != null) builder.pc_activity = PremiumCourseActivity.ADAPTER.redact(builder.pc_activity);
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
        // Unknown fields are dropped because their content cannot be checked for data that would
        // need redacting.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
