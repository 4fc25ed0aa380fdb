/*
 * Holds a client IP string and two 64-bit timestamps whose names mark them as microseconds, as an
 * immutable Wire protobuf message with optional fields under tags one to three. Values go in
 * through the constructors or the Builder, the ADAPTER sizes and writes them, and decode fills a
 * Builder tag by tag before building. Tags it does not know are stored as raw unknown bytes that
 * equality, hashing and re-encoding all include; redact removes only those bytes.
 */
package thanos;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ServerExtension extends Message<ServerExtension, ServerExtension.Builder> {
  public static final ProtoAdapter<ServerExtension> ADAPTER = new ProtoAdapter_Extension();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CLIENT_IP = "";

  /**
   * Both timestamp defaults are the same boxed zero; the adapter never applies them, so a missing
   * timestamp decodes as null.
   */
  public static final Long DEFAULT_UPLOAD_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_SINK_TIMESTAMP_USEC = DEFAULT_UPLOAD_TIMESTAMP_USEC;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String client_ip;

  /**
   * INT64 is a plain varint, so a negative value takes ten bytes on the wire; encodeWithTag skips
   * only null, so a zero that is set is still written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long upload_timestamp_usec;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long sink_timestamp_usec;

  /**
   * Passes an empty byte string as the unknown fields, so the message carries no leftover data.
   */
  public ServerExtension(String client_ip, Long upload_timestamp_usec, Long sink_timestamp_usec) {
    this(client_ip, upload_timestamp_usec, sink_timestamp_usec, ByteString.EMPTY);
  }

  public ServerExtension(String client_ip, Long upload_timestamp_usec, Long sink_timestamp_usec, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.client_ip = client_ip;
    this.upload_timestamp_usec = upload_timestamp_usec;
    this.sink_timestamp_usec = sink_timestamp_usec;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.client_ip = client_ip;
    builder.upload_timestamp_usec = upload_timestamp_usec;
    builder.sink_timestamp_usec = sink_timestamp_usec;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ServerExtension)) return false;
    ServerExtension o = (ServerExtension) other;
    // Leftover bytes count toward equality along with the three fields; Internal.equals treats two
    // nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(client_ip, o.client_ip)
        && Internal.equals(upload_timestamp_usec, o.upload_timestamp_usec)
        && Internal.equals(sink_timestamp_usec, o.sink_timestamp_usec);
  }

  @Override
  public int hashCode() {
    // The cached hash uses zero as "not computed", so a true zero hash is recomputed on every
    // call; fields are folded in with multiplier 37 and nulls add 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (client_ip != null ? client_ip.hashCode() : 0);
      result = result * 37 + (upload_timestamp_usec != null ? upload_timestamp_usec.hashCode() : 0);
      result = result * 37 + (sink_timestamp_usec != null ? sink_timestamp_usec.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (client_ip != null) builder.append(", client_ip=").append(client_ip);
    if (upload_timestamp_usec != null) builder.append(", upload_timestamp_usec=").append(upload_timestamp_usec);
    if (sink_timestamp_usec != null) builder.append(", sink_timestamp_usec=").append(sink_timestamp_usec);
    // The leading ", " of the first present field is replaced by the class prefix, so only
    // client_ip "a" gives "ServerExtension{client_ip=a}", and no fields give "ServerExtension{}".
    return builder.replace(0, 2, "ServerExtension{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ServerExtension, Builder> {
    public String client_ip;

    public Long upload_timestamp_usec;

    public Long sink_timestamp_usec;

    public Builder() {
    }

    public Builder client_ip(String client_ip) {
      this.client_ip = client_ip;
      return this;
    }

    public Builder upload_timestamp_usec(Long upload_timestamp_usec) {
      this.upload_timestamp_usec = upload_timestamp_usec;
      return this;
    }

    public Builder sink_timestamp_usec(Long sink_timestamp_usec) {
      this.sink_timestamp_usec = sink_timestamp_usec;
      return this;
    }

    @Override
    public ServerExtension build() {
      // Unknown bytes gathered during decode or copied by newBuilder are attached to the new
      // message here.
      return new ServerExtension(client_ip, upload_timestamp_usec, sink_timestamp_usec, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Extension extends ProtoAdapter<ServerExtension> {
    public ProtoAdapter_Extension() {
      super(FieldEncoding.LENGTH_DELIMITED, ServerExtension.class);
    }

    @Override
    public int encodedSize(ServerExtension value) {
      // Each set field costs a tag byte plus its payload: upload_timestamp_usec of 1 alone is tag
      // byte 16 plus varint 1, two bytes, and null fields add nothing.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_ip)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.upload_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.sink_timestamp_usec)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ServerExtension value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ip);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.upload_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.sink_timestamp_usec);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ServerExtension decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag seen twice keeps the later value, because each case simply overwrites the builder
      // field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.client_ip(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.upload_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.sink_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by wire type and stored so re-encoding reproduces
            // them after the known fields.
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
    public ServerExtension redact(ServerExtension value) {
      // With no nested messages there is nothing to recurse into, so redaction keeps the IP and
      // both timestamps and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
