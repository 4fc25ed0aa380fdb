/*
 * Defines an immutable protobuf message for one quiz event, built with the Wire runtime: app and
 * platform enums, device and version strings, user and lesson ids, a nested QuizTime record, a
 * score and a fingerprint. Builder collects values, and build() turns them into a message.
 * UserQuizMetaAdapter serializes a message field by field in tag order and reads it back into a
 * fresh Builder. Tags the decoder does not recognise, and enum numbers it cannot map, are kept as
 * unknown fields so that re-encoding writes them back out. QuizTime follows the same builder and
 * adapter pattern and is nested under tag 8.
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

/**
 * Every field is a nullable boxed value; null means the field was absent on the wire, and absent
 * fields are neither written nor counted in size.
 */
public final class UserQuizMeta extends Message<UserQuizMeta, UserQuizMeta.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The single shared adapter for this type; the constructors pass it to Message, and decode,
   * encode and redact all go through it.
   */
  public static final ProtoAdapter<UserQuizMeta> ADAPTER = new UserQuizMetaAdapter();

  /**
   * Both enum defaults use the INVALID constant, so a reader that falls back to the default sees
   * INVALID rather than null.
   */
  public static final AppId.Kind DEFAULT_APP_ID = AppId.Kind.INVALID;

  public static final String DEFAULT_DEVICE_ID = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_APP_VERSION = "";

  public static final Long DEFAULT_USER_ID = 0L;

  public static final Platform.Kind DEFAULT_PLATFORM = Platform.Kind.INVALID;

  public static final String DEFAULT_LESSON_ID = "";

  public static final Integer DEFAULT_SCORE = 0;

  /**
   * Refers to DEFAULT_USER_ID, so its value is the same 0L.
   */
  public static final Long DEFAULT_FINGERPRINT = DEFAULT_USER_ID;

  @WireField(
      adapter = "com.liulishuo.data_event.AppId$Kind#ADAPTER",
      tag = 1
  )
  public final AppId.Kind app_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String device_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String os_version;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String app_version;

  /**
   * Encoded as uint64 in a signed Java Long, so any wire value above Long.MAX_VALUE shows up here
   * as a negative number.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 5
  )
  public final Long user_id;

  @WireField(
      adapter = "com.liulishuo.data_event.Platform$Kind#ADAPTER",
      tag = 6
  )
  public final Platform.Kind platform;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String lesson_id;

  /**
   * Sent as a length-delimited nested message; QuizTime.ADAPTER handles its size and encoding.
   */
  @WireField(
      adapter = "com.liulishuo.data_event.UserQuizMeta$QuizTime#ADAPTER",
      tag = 8
  )
  public final QuizTime quiz_time;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
  )
  public final Integer score;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 10
  )
  public final Long fingerprint;

  /**
   * Convenience form for messages made in code: it passes ByteString.EMPTY, so the message carries
   * no unknown fields.
   */
  public UserQuizMeta(AppId.Kind app_id, String device_id, String os_version, String app_version, Long user_id, Platform.Kind platform, String lesson_id, QuizTime quiz_time, Integer score, Long fingerprint) {
    this(app_id, device_id, os_version, app_version, user_id, platform, lesson_id, quiz_time, score, fingerprint, ByteString.EMPTY);
  }

  /**
   * The full constructor that build() calls; unknownFields holds raw bytes for any tags the
   * decoder did not recognise, so they survive a decode and re-encode.
   */
  public UserQuizMeta(AppId.Kind app_id, String device_id, String os_version, String app_version, Long user_id, Platform.Kind platform, String lesson_id, QuizTime quiz_time, Integer score, Long fingerprint, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.device_id = device_id;
    this.os_version = os_version;
    this.app_version = app_version;
    this.user_id = user_id;
    this.platform = platform;
    this.lesson_id = lesson_id;
    this.quiz_time = quiz_time;
    this.score = score;
    this.fingerprint = fingerprint;
  }

  /**
   * Copies every field and the unknown bytes into a new Builder, so a caller can change a copy and
   * leave this immutable instance untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.device_id = device_id;
    builder.os_version = os_version;
    builder.app_version = app_version;
    builder.user_id = user_id;
    builder.platform = platform;
    builder.lesson_id = lesson_id;
    builder.quiz_time = quiz_time;
    builder.score = score;
    builder.fingerprint = fingerprint;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields count toward equality, so two messages with the same known fields but different
   * leftover bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserQuizMeta)) return false;
    UserQuizMeta o = (UserQuizMeta) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(app_version, o.app_version)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(platform, o.platform)
        && Internal.equals(lesson_id, o.lesson_id)
        && Internal.equals(quiz_time, o.quiz_time)
        && Internal.equals(score, o.score)
        && Internal.equals(fingerprint, o.fingerprint);
  }

  /**
   * Caches the hash in the inherited hashCode field, using 0 to mean not yet computed. A message
   * whose hash really comes out as 0 is recomputed on every call, which gives the same result.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
      result = result * 37 + (quiz_time != null ? quiz_time.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (fingerprint != null ? fingerprint.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field adds a ", name=value" piece, and null fields are skipped.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (app_version != null) builder.append(", app_version=").append(app_version);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (platform != null) builder.append(", platform=").append(platform);
    if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
    if (quiz_time != null) builder.append(", quiz_time=").append(quiz_time);
    if (score != null) builder.append(", score=").append(score);
    if (fingerprint != null) builder.append(", fingerprint=").append(fingerprint);
    // Swaps the leading ", " for the type name. With only score=5 set, ", score=5" becomes
    // "UserQuizMeta{score=5}". With every field null the builder is empty, and replace clamps its
    // end to length 0, giving "UserQuizMeta{}".
    return builder.replace(0, 2, "UserQuizMeta{").append('}').toString();
  }

  /**
   * Holds the time data for a quiz. It is stored in UserQuizMeta under tag 8 and redacted along
   * with its parent.
   */
  public static final class QuizTime extends Message<QuizTime, QuizTime.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<QuizTime> ADAPTER = new QuizTimeAdapter();

    public static final Integer DEFAULT_TIMEZONE = 0;

    public static final Long DEFAULT_TIMESTAMP_USEC = 0L;

    public static final String DEFAULT_CLIENT_TIMEZONE = "";

    /**
     * Refers to DEFAULT_TIMEZONE, so it also equals 0.
     */
    public static final Integer DEFAULT_TIMEZONE_OFFSET = DEFAULT_TIMEZONE;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 1
    )
    public final Integer timezone;

    /**
     * Like user_id, this is uint64 stored in a signed Long, so values above Long.MAX_VALUE read
     * back as negative.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 2
    )
    public final Long timestamp_usec;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String client_timezone;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 4
    )
    public final Integer timezone_offset;

    public QuizTime(Integer timezone, Long timestamp_usec, String client_timezone, Integer timezone_offset) {
      this(timezone, timestamp_usec, client_timezone, timezone_offset, ByteString.EMPTY);
    }

    public QuizTime(Integer timezone, Long timestamp_usec, String client_timezone, Integer timezone_offset, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.timezone = timezone;
      this.timestamp_usec = timestamp_usec;
      this.client_timezone = client_timezone;
      this.timezone_offset = timezone_offset;
    }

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

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof QuizTime)) return false;
      QuizTime o = (QuizTime) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(timezone, o.timezone)
          && Internal.equals(timestamp_usec, o.timestamp_usec)
          && Internal.equals(client_timezone, o.client_timezone)
          && Internal.equals(timezone_offset, o.timezone_offset);
    }

    /**
     * Uses the same caching and the same 37-multiplier mix as the outer hashCode, starting from
     * the hash of the unknown bytes.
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

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (timezone != null) builder.append(", timezone=").append(timezone);
      if (timestamp_usec != null) builder.append(", timestamp_usec=").append(timestamp_usec);
      if (client_timezone != null) builder.append(", client_timezone=").append(client_timezone);
      if (timezone_offset != null) builder.append(", timezone_offset=").append(timezone_offset);
      // Same pattern as the outer toString; an empty QuizTime prints as "QuizTime{}".
      return builder.replace(0, 2, "QuizTime{").append('}').toString();
    }

    /**
     * Mutable and not thread-safe. Each setter returns this so calls can be chained, and nothing
     * is checked until build().
     */
    public static final class Builder extends Message.Builder<QuizTime, Builder> {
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

      /**
       * Does no validation, so fields left unset become null in the message. buildUnknownFields
       * collects any unknown tags the decoder added.
       */
      @Override
      public QuizTime build() {
        return new QuizTime(timezone, timestamp_usec, client_timezone, timezone_offset, super.buildUnknownFields());
      }
    }

    /**
     * Encodes QuizTime as a length-delimited message; the parent adapter calls it for tag 8.
     */
    private static final class QuizTimeAdapter extends ProtoAdapter<QuizTime> {
      public QuizTimeAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, QuizTime.class);
      }

      /**
       * The total must match, byte for byte, what encode writes, because it is used as the length
       * prefix when QuizTime is nested. A null field adds 0, and the unknown bytes are counted at
       * their raw size.
       */
      @Override
      public int encodedSize(QuizTime value) {
        return ProtoAdapter.INT32.encodedSizeWithTag(1, value.timezone)
            + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.timestamp_usec)
            + ProtoAdapter.STRING.encodedSizeWithTag(3, value.client_timezone)
            + ProtoAdapter.INT32.encodedSizeWithTag(4, value.timezone_offset)
            + value.unknownFields().size();
      }

      /**
       * Writes fields in ascending tag order, skipping any that are null, then appends the unknown
       * bytes unchanged after all known fields.
       */
      @Override
      public void encode(ProtoWriter writer, QuizTime value) throws IOException {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.timezone);
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.timestamp_usec);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_timezone);
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.timezone_offset);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * beginMessage returns a token that must be handed to endMessage once the loop ends. nextTag
       * returns -1 when the message's bytes run out.
       */
      @Override
      public QuizTime decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.timezone(ProtoAdapter.INT32.decode(reader)); break;
            case 2: builder.timestamp_usec(ProtoAdapter.UINT64.decode(reader)); break;
            case 3: builder.client_timezone(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.timezone_offset(ProtoAdapter.INT32.decode(reader)); break;
            // Reads a field from an unrecognised tag using its wire encoding and stores it so that
            // re-encoding keeps it. If a tag appears twice, the later value replaces the earlier
            // one in the builder.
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

      /**
       * None of QuizTime's fields are redacted, so redaction only removes the unknown bytes.
       */
      @Override
      public QuizTime redact(QuizTime value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Collects values for UserQuizMeta. Any field left null is simply omitted when the message is
   * encoded.
   */
  public static final class Builder extends Message.Builder<UserQuizMeta, Builder> {
    public AppId.Kind app_id;

    public String device_id;

    public String os_version;

    public String app_version;

    public Long user_id;

    public Platform.Kind platform;

    public String lesson_id;

    public QuizTime quiz_time;

    public Integer score;

    public Long fingerprint;

    public Builder() {
    }

    public Builder app_id(AppId.Kind app_id) {
      this.app_id = app_id;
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

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder platform(Platform.Kind platform) {
      this.platform = platform;
      return this;
    }

    public Builder lesson_id(String lesson_id) {
      this.lesson_id = lesson_id;
      return this;
    }

    public Builder quiz_time(QuizTime quiz_time) {
      this.quiz_time = quiz_time;
      return this;
    }

    public Builder score(Integer score) {
      this.score = score;
      return this;
    }

    public Builder fingerprint(Long fingerprint) {
      this.fingerprint = fingerprint;
      return this;
    }

    /**
     * Makes an immutable snapshot. Setting more fields on the builder later does not change a
     * message already built.
     */
    @Override
    public UserQuizMeta build() {
      return new UserQuizMeta(app_id, device_id, os_version, app_version, user_id, platform, lesson_id, quiz_time, score, fingerprint, super.buildUnknownFields());
    }
  }

  /**
   * Encodes the whole event as a length-delimited message. It calls the AppId, Platform and
   * QuizTime adapters for those fields and Wire's built-in adapters for the scalar fields.
   */
  private static final class UserQuizMetaAdapter extends ProtoAdapter<UserQuizMeta> {
    public UserQuizMetaAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UserQuizMeta.class);
    }

    /**
     * Adds up the tagged size of each non-null field, including QuizTime's length prefix and body,
     * then the raw unknown bytes. It must stay in line with encode whenever fields are added or
     * removed.
     */
    @Override
    public int encodedSize(UserQuizMeta value) {
      return AppId.Kind.ADAPTER.encodedSizeWithTag(1, value.app_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.os_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_version)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.user_id)
          + Platform.Kind.ADAPTER.encodedSizeWithTag(6, value.platform)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.lesson_id)
          + QuizTime.ADAPTER.encodedSizeWithTag(8, value.quiz_time)
          + ProtoAdapter.INT32.encodedSizeWithTag(9, value.score)
          + ProtoAdapter.UINT64.encodedSizeWithTag(10, value.fingerprint)
          + value.unknownFields().size();
    }

    /**
     * Writes the fields in tag order 1 to 10 and then the preserved unknown bytes. A decoded
     * message re-encodes to the same bytes only when all of its unknown tags came after its known
     * ones.
     */
    @Override
    public void encode(ProtoWriter writer, UserQuizMeta value) throws IOException {
      AppId.Kind.ADAPTER.encodeWithTag(writer, 1, value.app_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.os_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_version);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.user_id);
      Platform.Kind.ADAPTER.encodeWithTag(writer, 6, value.platform);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.lesson_id);
      QuizTime.ADAPTER.encodeWithTag(writer, 8, value.quiz_time);
      ProtoAdapter.INT32.encodeWithTag(writer, 9, value.score);
      ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.fingerprint);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserQuizMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If the wire holds an enum number with no AppId.Kind constant, the number is kept as an
          // unknown varint under tag 1 and app_id stays unset. That way the value is not lost when
          // the message is encoded again.
          case 1: {
            try {
              builder.app_id(AppId.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
          // Handles an unmapped Platform.Kind number the same way as tag 1, keeping it as an
          // unknown varint under tag 6.
          case 6: {
            try {
              builder.platform(Platform.Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
          // Decodes the nested message, including any unknown tags inside it, with QuizTime's own
          // adapter.
          case 8: builder.quiz_time(QuizTime.ADAPTER.decode(reader)); break;
          case 9: builder.score(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.fingerprint(ProtoAdapter.UINT64.decode(reader)); break;
          // Any other tag is read according to its wire encoding and added to the builder's
          // unknown fields, so newer fields still reach build().
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message scope that beginMessage opened; the token pairs the two calls, which
      // matters when this message is nested inside another.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * No field here is marked redacted, so redaction only removes unknown bytes, both at this
     * level and inside quiz_time.
     */
    @Override
    public UserQuizMeta redact(UserQuizMeta value) {
      Builder builder = value.newBuilder();
      // QuizTime is redacted with its own adapter so that its unknown bytes are removed too; a
      // null quiz_time is left null.
      if (builder.quiz_time != null) builder.quiz_time = QuizTime.ADAPTER.redact(builder.quiz_time);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
