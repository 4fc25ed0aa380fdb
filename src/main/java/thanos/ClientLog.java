/*
 * Immutable protobuf message for one client log record: level, message text, tag, source file,
 * function, line, print timestamp in microseconds, process and thread ids, and a main-thread flag.
 * Builder collects field values and build() freezes them into a ClientLog. ADAPTER turns a
 * ClientLog into protobuf wire bytes and back, with decode filling a Builder as it reads. Fields
 * this version does not recognise are kept as unknownFields, and newBuilder copies them back, so a
 * decode, edit and re-encode round trip keeps them.
 */
package thanos;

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

public final class ClientLog extends Message<ClientLog, ClientLog.Builder> {
  /**
   * Created before the DEFAULT_ constants and before any instance, because every constructor hands
   * it to the Message superclass.
   */
  public static final ProtoAdapter<ClientLog> ADAPTER = new ProtoAdapter_ClientLog();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values mirror protobuf defaults, but nothing shown here puts them into fields: a
   * field that was never set stays null.
   */
  public static final LogLevel DEFAULT_LOG_LEVEL = LogLevel.UNKNOWN;

  public static final String DEFAULT_MESSAGE_BODY = "";

  public static final String DEFAULT_TAG = "";

  public static final String DEFAULT_FILENAME = "";

  public static final String DEFAULT_FUNC_NAME = "";

  public static final Integer DEFAULT_LINE = 0;

  public static final Long DEFAULT_LOG_PRINTED_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_PID = 0L;

  public static final Long DEFAULT_TID = 0L;

  public static final Boolean DEFAULT_IS_MAIN_THREAD = false;

  @WireField(
      adapter = "thanos.ClientLog$LogLevel#ADAPTER",
      tag = 1
  )
  public final LogLevel log_level;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String message_body;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String tag;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String filename;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String func_name;

  /**
   * SINT32 uses zigzag encoding, so small negative line numbers stay short: -1 is written as
   * varint 1 and 1 as varint 2.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#SINT32",
      tag = 6
  )
  public final Integer line;

  /**
   * INT64 is a plain varint, so a negative timestamp takes the full ten bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 7
  )
  public final Long log_printed_timestamp_usec;

  /**
   * UINT64 is held in a signed Long, so an id above Long.MAX_VALUE shows up as a negative number
   * in Java.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 8
  )
  public final Long pid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 9
  )
  public final Long tid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 10
  )
  public final Boolean is_main_thread;

  public ClientLog(LogLevel log_level, String message_body, String tag, String filename,
      String func_name, Integer line, Long log_printed_timestamp_usec, Long pid, Long tid,
      Boolean is_main_thread) {
    // Convenience form for callers with no unknown fields to carry; it passes an empty ByteString.
    this(log_level, message_body, tag, filename, func_name, line, log_printed_timestamp_usec, pid, tid, is_main_thread, ByteString.EMPTY);
  }

  public ClientLog(LogLevel log_level, String message_body, String tag, String filename,
      String func_name, Integer line, Long log_printed_timestamp_usec, Long pid, Long tid,
      Boolean is_main_thread, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.log_level = log_level;
    this.message_body = message_body;
    this.tag = tag;
    this.filename = filename;
    this.func_name = func_name;
    this.line = line;
    this.log_printed_timestamp_usec = log_printed_timestamp_usec;
    this.pid = pid;
    this.tid = tid;
    this.is_main_thread = is_main_thread;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.log_level = log_level;
    builder.message_body = message_body;
    builder.tag = tag;
    builder.filename = filename;
    builder.func_name = func_name;
    builder.line = line;
    builder.log_printed_timestamp_usec = log_printed_timestamp_usec;
    builder.pid = pid;
    builder.tid = tid;
    builder.is_main_thread = is_main_thread;
    // Copies unknown fields into the builder so that calling build() again yields an equal
    // message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientLog)) return false;
    ClientLog o = (ClientLog) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(log_level, o.log_level)
        && Internal.equals(message_body, o.message_body)
        && Internal.equals(tag, o.tag)
        && Internal.equals(filename, o.filename)
        && Internal.equals(func_name, o.func_name)
        && Internal.equals(line, o.line)
        && Internal.equals(log_printed_timestamp_usec, o.log_printed_timestamp_usec)
        && Internal.equals(pid, o.pid)
        && Internal.equals(tid, o.tid)
        && Internal.equals(is_main_thread, o.is_main_thread);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that really comes out as 0 is recomputed on each call. Each step multiplies by 37 and adds
    // the next field's hash, or 0 for null, in tag order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (log_level != null ? log_level.hashCode() : 0);
      result = result * 37 + (message_body != null ? message_body.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      result = result * 37 + (filename != null ? filename.hashCode() : 0);
      result = result * 37 + (func_name != null ? func_name.hashCode() : 0);
      result = result * 37 + (line != null ? line.hashCode() : 0);
      result = result * 37 + (log_printed_timestamp_usec != null ? log_printed_timestamp_usec.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (tid != null ? tid.hashCode() : 0);
      result = result * 37 + (is_main_thread != null ? is_main_thread.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed, each with a leading ", ". Message text is printed as is.
    if (log_level != null) builder.append(", log_level=").append(log_level);
    if (message_body != null) builder.append(", message_body=").append(message_body);
    if (tag != null) builder.append(", tag=").append(tag);
    if (filename != null) builder.append(", filename=").append(filename);
    if (func_name != null) builder.append(", func_name=").append(func_name);
    if (line != null) builder.append(", line=").append(line);
    if (log_printed_timestamp_usec != null) builder.append(", log_printed_timestamp_usec=").append(log_printed_timestamp_usec);
    if (pid != null) builder.append(", pid=").append(pid);
    if (tid != null) builder.append(", tid=").append(tid);
    if (is_main_thread != null) builder.append(", is_main_thread=").append(is_main_thread);
    // Replaces the first ", " with "ClientLog{": only log_level=INFO gives ", log_level=INFO",
    // which becomes "ClientLog{log_level=INFO}". When every field is null the buffer is empty,
    // replace clamps its end, and the result is "ClientLog{}".
    return builder.replace(0, 2, "ClientLog{").append('}').toString();
  }

  /**
   * Each constant carries the number written on the wire, and getValue returns that number, not
   * ordinal().
   */
  public enum LogLevel implements WireEnum {
    UNKNOWN(0),

    VERBOSE(1),

    DEBUG(2),

    INFO(3),

    WARNING(4),

    ERROR(5);

    public static final ProtoAdapter<LogLevel> ADAPTER = new ProtoAdapter_LogLevel();

    private final int value;

    LogLevel(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static LogLevel fromValue(int value) {
      // Any number outside 0 to 5 returns null. The enum adapter turns that null into the
      // exception that decode catches for tag 1.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return VERBOSE;
        case 2: return DEBUG;
        case 3: return INFO;
        case 4: return WARNING;
        case 5: return ERROR;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps wire numbers to constants through LogLevel.fromValue for the shared EnumAdapter reading
     * logic.
     */
    private static final class ProtoAdapter_LogLevel extends EnumAdapter<LogLevel> {
      ProtoAdapter_LogLevel() {
        super(LogLevel.class);
      }

      @Override
      protected LogLevel fromValue(int value) {
        return LogLevel.fromValue(value);
      }
    }
  }

  /**
   * Mutable holder with public fields and chaining setters. No setter checks its value, and any
   * field may be left null.
   */
  public static final class Builder extends Message.Builder<ClientLog, Builder> {
    public LogLevel log_level;

    public String message_body;

    public String tag;

    public String filename;

    public String func_name;

    public Integer line;

    public Long log_printed_timestamp_usec;

    public Long pid;

    public Long tid;

    public Boolean is_main_thread;

    public Builder() {
    }

    public Builder log_level(LogLevel log_level) {
      this.log_level = log_level;
      return this;
    }

    public Builder message_body(String message_body) {
      this.message_body = message_body;
      return this;
    }

    public Builder tag(String tag) {
      this.tag = tag;
      return this;
    }

    public Builder filename(String filename) {
      this.filename = filename;
      return this;
    }

    public Builder func_name(String func_name) {
      this.func_name = func_name;
      return this;
    }

    public Builder line(Integer line) {
      this.line = line;
      return this;
    }

    public Builder log_printed_timestamp_usec(Long log_printed_timestamp_usec) {
      this.log_printed_timestamp_usec = log_printed_timestamp_usec;
      return this;
    }

    public Builder pid(Long pid) {
      this.pid = pid;
      return this;
    }

    public Builder tid(Long tid) {
      this.tid = tid;
      return this;
    }

    public Builder is_main_thread(Boolean is_main_thread) {
      this.is_main_thread = is_main_thread;
      return this;
    }

    @Override
    public ClientLog build() {
      // buildUnknownFields gathers the unknown fields added through addUnknownField or
      // addUnknownFields, so they survive into the new message.
      return new ClientLog(log_level, message_body, tag, filename, func_name, line, log_printed_timestamp_usec, pid, tid, is_main_thread, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClientLog extends ProtoAdapter<ClientLog> {
    public ProtoAdapter_ClientLog() {
      super(FieldEncoding.LENGTH_DELIMITED, ClientLog.class);
    }

    @Override
    public int encodedSize(ClientLog value) {
      // Must add up to exactly the bytes encode writes. Each null field contributes 0, and
      // retained unknown bytes are counted as they are.
      return LogLevel.ADAPTER.encodedSizeWithTag(1, value.log_level)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_body)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.tag)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.filename)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.func_name)
          + ProtoAdapter.SINT32.encodedSizeWithTag(6, value.line)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.log_printed_timestamp_usec)
          + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.pid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(9, value.tid)
          + ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_main_thread)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientLog value) throws IOException {
      // Fields are written in ascending tag order, and null fields are skipped. Retained unknown
      // fields are written last as raw bytes.
      LogLevel.ADAPTER.encodeWithTag(writer, 1, value.log_level);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_body);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tag);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.filename);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.func_name);
      ProtoAdapter.SINT32.encodeWithTag(writer, 6, value.line);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.log_printed_timestamp_usec);
      ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.pid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.tid);
      ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_main_thread);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientLog decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop, which closes this
      // message's bounds in the reader.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. When a tag appears more than once, the later
      // value replaces the earlier one, because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.log_level(LogLevel.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised level number, such as 7, is kept as an unknown varint field under
              // tag 1 so that re-encoding writes it back. log_level itself stays null, or keeps a
              // value from an earlier tag 1.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.message_body(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.tag(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.filename(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.func_name(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.line(ProtoAdapter.SINT32.decode(reader)); break;
          case 7: builder.log_printed_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.pid(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.tid(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.is_main_thread(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // For tags this class does not know, the reader reports the field's wire encoding,
            // reads the raw value with the matching adapter and stores it, so the bytes are not
            // lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fields absent from the input stay null in the built message, because the builder
      // substitutes no DEFAULT_ values.
      return builder.build();
    }

    @Override
    public ClientLog redact(ClientLog value) {
      // Redaction only drops unknown fields. None of the known fields is cleared, so the redacted
      // copy still holds the full message text, file name and ids.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
