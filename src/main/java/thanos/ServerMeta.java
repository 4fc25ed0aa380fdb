/*
 * Defines a protobuf message with no declared fields, so every field read from the wire is kept as
 * raw unknown bytes, and those bytes are its whole content for size, encoding, equality and
 * hashing. Decode then encode reproduces the field bytes read, while redact discards them and
 * leaves an empty message.
 */
package thanos;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ServerMeta extends Message<ServerMeta, ServerMeta.Builder> {
  public static final ProtoAdapter<ServerMeta> ADAPTER = new ProtoAdapter_Meta();

  private static final long serialVersionUID = 0L;

  public ServerMeta() {
    this(ByteString.EMPTY);
  }

  public ServerMeta(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Depends only on the unknown bytes, so two instances decoded from identical field bytes are
    // equal and hash alike.
    return other instanceof ServerMeta && unknownFields().equals(((ServerMeta) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // StringBuilder.replace clamps its end to the builder's length, here zero, so this yields
    // "ServerMeta{}" whatever unknown bytes the message holds.
    return builder.replace(0, 2, "ServerMeta{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ServerMeta, Builder> {
    @Override
    public ServerMeta build() {
      return new ServerMeta(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Meta extends ProtoAdapter<ServerMeta> {
    public ProtoAdapter_Meta() {
      super(FieldEncoding.LENGTH_DELIMITED, ServerMeta.class);
    }

    @Override
    public int encodedSize(ServerMeta value) {
      // The size is exactly the preserved bytes, matching encode, which writes them and nothing
      // else.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ServerMeta value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ServerMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // No tag is known, so every field goes through the raw unknown-field path.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ServerMeta redact(ServerMeta value) {
      // Clearing the unknown fields removes all content, so every redacted instance equals new
      // ServerMeta().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
