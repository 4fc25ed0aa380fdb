/*
 * Represents a protobuf message that declares no fields and keeps whatever it decodes as unknown
 * fields. Encoding writes those bytes back unchanged, and size, equality and hash are all derived
 * from them alone. The Builder only gathers unknown fields, and build() wraps them in a new
 * instance.
 */
package thanos;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class WebMeta extends Message<WebMeta, WebMeta.Builder> {
  public static final ProtoAdapter<WebMeta> ADAPTER = new ProtoAdapter_WebMeta();

  private static final long serialVersionUID = 0L;

  public WebMeta() {
    this(ByteString.EMPTY);
  }

  public WebMeta(ByteString unknownFields) {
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
    // instanceof rejects null, and because all content lives in unknown fields, two instances
    // decoded from the same bytes compare equal.
    return other instanceof WebMeta && unknownFields().equals(((WebMeta) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The empty buffer makes replace clamp to length 0, so the text is always WebMeta{} whatever
    // bytes are held.
    return builder.replace(0, 2, "WebMeta{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WebMeta, Builder> {
    public Builder() {
    }

    @Override
    public WebMeta build() {
      return new WebMeta(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WebMeta extends ProtoAdapter<WebMeta> {
    public ProtoAdapter_WebMeta() {
      super(FieldEncoding.LENGTH_DELIMITED, WebMeta.class);
    }

    @Override
    public int encodedSize(WebMeta value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebMeta value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // No switch exists, so every tag takes the unknown-field path; endMessage must receive the
      // token from beginMessage once the loop ends.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WebMeta redact(WebMeta value) {
      // Dropping unknown fields leaves an empty message, equal to new WebMeta().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
