/*
 * RecordTime is a protocol-buffer message with four optional fields: a signed timezone number, an
 * unsigned 64-bit timestamp, a client timezone string and a signed timezone offset. Callers fill a
 * Builder and call build(), and the instance cannot change afterwards. ProtoAdapter_RecordTime
 * encodes tags 1 to 4 in order followed by the unknown bytes, and decoding keeps unrecognised tags
 * as unknown fields. Equality and hashing cover all four fields plus the unknown bytes.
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

public final class RecordTime extends Message<RecordTime, RecordTime.Builder> {
  public static final ProtoAdapter<RecordTime> ADAPTER = new ProtoAdapter_RecordTime();

  private static final long serialVersionUID = 0L;

  /**
   * The defaults are exposed for callers but not applied, so unset fields stay null.
   * DEFAULT_TIMEZONE_OFFSET reuses DEFAULT_TIMEZONE, so both are 0.
   */
  public static final Integer DEFAULT_TIMEZONE = 0;

  public static final Long DEFAULT_TIMESTAMP_USEC = 0L;

  public static final String DEFAULT_CLIENT_TIMEZONE = "";

  public static final Integer DEFAULT_TIMEZONE_OFFSET = DEFAULT_TIMEZONE;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer timezone;

  /**
   * The value is unsigned on the wire but held in a signed Long, so values above Long.MAX_VALUE
   * read back as negative numbers.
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

  public RecordTime(Integer timezone, Long timestamp_usec, String client_timezone, Integer timezone_offset) {
    this(timezone, timestamp_usec, client_timezone, timezone_offset, ByteString.EMPTY);
  }

  /**
   * Arguments are stored as given, nulls included; unknownFields holds the bytes for tags other
   * than 1 to 4.
   */
  public RecordTime(Integer timezone, Long timestamp_usec, String client_timezone, Integer timezone_offset, ByteString unknownFields) {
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
    if (!(other instanceof RecordTime)) return false;
    RecordTime o = (RecordTime) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(timezone, o.timezone)
        && Internal.equals(timestamp_usec, o.timestamp_usec)
        && Internal.equals(client_timezone, o.client_timezone)
        && Internal.equals(timezone_offset, o.timezone_offset);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not computed. Each field is folded
    // in as result * 37 plus its hash, with null giving 0.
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
    // Replacing the leading ", " of the first present field gives the prefix; with all fields null
    // the output is "RecordTime{}".
    return builder.replace(0, 2, "RecordTime{").append('}').toString();
  }

  /**
   * Nothing is validated here, so build() passes nulls and any numbers straight through.
   */
  public static final class Builder extends Message.Builder<RecordTime, Builder> {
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
    public RecordTime build() {
      return new RecordTime(timezone, timestamp_usec, client_timezone, timezone_offset, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RecordTime extends ProtoAdapter<RecordTime> {
    public ProtoAdapter_RecordTime() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordTime.class);
    }

    @Override
    public int encodedSize(RecordTime value) {
      // The sum must equal what encode writes. INT32 writes a negative value as a ten-byte varint,
      // so a timezone of -1 costs 11 bytes with its key, while timestamp_usec 300 costs 3: one key
      // byte and two varint bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.timezone)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.timestamp_usec)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.client_timezone)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.timezone_offset)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordTime value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.timezone);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.timestamp_usec);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_timezone);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.timezone_offset);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordTime decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value, so the last one read wins; reading stops when
      // nextTag returns -1 at the end of the message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.timezone(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.timestamp_usec(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.client_timezone(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.timezone_offset(ProtoAdapter.INT32.decode(reader)); break;
          // Any tag other than 1 to 4 is kept with its peeked wire type and raw value, and encode
          // appends it back after the known fields.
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
    public RecordTime redact(RecordTime value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
