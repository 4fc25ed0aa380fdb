/*
 * Holds one immutable protobuf message of four optional fields: an event kind, opaque meta bytes,
 * an unsigned 32-bit server timestamp and a source IP string. Values are gathered in the mutable
 * Builder and frozen by build(). The nested ADAPTER turns a message into wire bytes and back,
 * matching fields by tags 1–4. Unrecognised tags, and kind numbers that Kind does not list, are
 * kept as unknown fields, so a decode followed by an encode passes them through unchanged.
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

public final class DataEventGlobal extends Message<DataEventGlobal, DataEventGlobal.Builder> {
  public static final ProtoAdapter<DataEventGlobal> ADAPTER = new ProtoAdapter_DataEventGlobal();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never read by build(), so an unset field stays null rather than
   * taking these values.
   */
  public static final Kind DEFAULT_KIND = Kind.INVALID;

  public static final ByteString DEFAULT_META = ByteString.EMPTY;

  /**
   * A uint32 is held in a Java Integer, so wire values above 2147483647 read back as negative
   * ints.
   */
  public static final Integer DEFAULT_SERVER_TIMESTAMP = 0;

  public static final String DEFAULT_SOURCE_IP = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.DataEventGlobal$Kind#ADAPTER"
  )
  public final Kind kind;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString meta;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer server_timestamp;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String source_ip;

  public DataEventGlobal(Kind kind, ByteString meta, Integer server_timestamp, String source_ip) {
    // A message built directly carries no unknown fields.
    this(kind, meta, server_timestamp, source_ip, ByteString.EMPTY);
  }

  public DataEventGlobal(Kind kind, ByteString meta, Integer server_timestamp, String source_ip,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.kind = kind;
    this.meta = meta;
    this.server_timestamp = server_timestamp;
    this.source_ip = source_ip;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.kind = kind;
    builder.meta = meta;
    builder.server_timestamp = server_timestamp;
    builder.source_ip = source_ip;
    // Copying the unknown fields means that editing and rebuilding a decoded message still writes
    // out the tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DataEventGlobal)) return false;
    DataEventGlobal o = (DataEventGlobal) other;
    // Unknown fields take part in equality, so two messages with the same four fields but
    // different unrecognised tags are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(kind, o.kind)
        && Internal.equals(meta, o.meta)
        && Internal.equals(server_timestamp, o.server_timestamp)
        && Internal.equals(source_ip, o.source_ip);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means "not yet computed"; each
    // field folds in as result*37 + its hash, with 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (server_timestamp != null ? server_timestamp.hashCode() : 0);
      result = result * 37 + (source_ip != null ? source_ip.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (kind != null) builder.append(", kind=").append(kind);
    if (meta != null) builder.append(", meta=").append(meta);
    if (server_timestamp != null) builder.append(", server_timestamp=").append(server_timestamp);
    if (source_ip != null) builder.append(", source_ip=").append(source_ip);
    // Each part begins with ", ", so replacing the first two characters drops the leading
    // separator. For example, only kind=SESSION gives "DataEventGlobal{kind=SESSION}", and with
    // every field null the empty buffer becomes "DataEventGlobal{}".
    return builder.replace(0, 2, "DataEventGlobal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DataEventGlobal, Builder> {
    public Kind kind;

    public ByteString meta;

    public Integer server_timestamp;

    public String source_ip;

    public Builder() {
    }

    public Builder kind(Kind kind) {
      this.kind = kind;
      return this;
    }

    public Builder meta(ByteString meta) {
      this.meta = meta;
      return this;
    }

    public Builder server_timestamp(Integer server_timestamp) {
      this.server_timestamp = server_timestamp;
      return this;
    }

    public Builder source_ip(String source_ip) {
      this.source_ip = source_ip;
      return this;
    }

    @Override
    public DataEventGlobal build() {
      // No field is required, so build() succeeds with any mix of nulls.
      return new DataEventGlobal(kind, meta, server_timestamp, source_ip, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DataEventGlobal extends ProtoAdapter<DataEventGlobal> {
    public ProtoAdapter_DataEventGlobal() {
      super(FieldEncoding.LENGTH_DELIMITED, DataEventGlobal.class);
    }

    @Override
    public int encodedSize(DataEventGlobal value) {
      // A null field adds 0 bytes and is not written. The sum must cover exactly what encode()
      // writes, including the raw unknown-field bytes.
      return Kind.ADAPTER.encodedSizeWithTag(1, value.kind)
          + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.meta)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.server_timestamp)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.source_ip)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DataEventGlobal value) throws IOException {
      Kind.ADAPTER.encodeWithTag(writer, 1, value.kind);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.meta);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.server_timestamp);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.source_ip);
      // Unknown fields are already tag-prefixed bytes, so they are appended as they are after the
      // known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DataEventGlobal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once the bytes of this message are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.kind(Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A kind number with no constant, for example 9, is kept as a varint unknown field
              // under tag 1, and kind stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.meta(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.server_timestamp(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.source_ip(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and stored, so the message survives being
            // decoded by an older schema.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with the token from beginMessage() so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DataEventGlobal redact(DataEventGlobal value) {
      // Redaction only strips unknown fields; all four known fields are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The numbers are the wire values; INVALID is 0, the protobuf default when the field is absent.
   */
  public enum Kind implements WireEnum {
    INVALID(0),

    RECORD_AUDIO(1),

    PLAY_AUDIO(2),

    AUDIO_COURSE_USER_QUIZ(3),

    SESSION(4),

    VIDEO_COURSE(5);

    public static final ProtoAdapter<Kind> ADAPTER = new ProtoAdapter_Kind();

    private final int value;

    Kind(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static Kind fromValue(int value) {
      // Returning null for an unlisted number makes EnumAdapter throw
      // EnumConstantNotFoundException, which decode() catches.
      switch(value) {
        case 0: return INVALID;
        case 1: return RECORD_AUDIO;
        case 2: return PLAY_AUDIO;
        case 3: return AUDIO_COURSE_USER_QUIZ;
        case 4: return SESSION;
        case 5: return VIDEO_COURSE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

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
}
