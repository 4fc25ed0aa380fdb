/*
 * Models a protobuf message with no declared fields. decode stores every tag it reads as an
 * unknown field, and encode writes those bytes back as they were, so an instance is an opaque
 * carrier of what it was decoded from. equals and hashCode therefore depend only on those bytes.
 */
package thanos;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class WeChatMiniProgramMeta extends Message<WeChatMiniProgramMeta, WeChatMiniProgramMeta.Builder> {
  public static final ProtoAdapter<WeChatMiniProgramMeta> ADAPTER = new ProtoAdapter_WeChatMiniProgramMeta();

  private static final long serialVersionUID = 0L;

  public WeChatMiniProgramMeta() {
    this(ByteString.EMPTY);
  }

  public WeChatMiniProgramMeta(ByteString unknownFields) {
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
    return other instanceof WeChatMiniProgramMeta && unknownFields().equals(((WeChatMiniProgramMeta) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no fields to print the buffer is empty, replace clamps to length 0, and the result is
    // always WeChatMiniProgramMeta{}; retained bytes never appear.
    return builder.replace(0, 2, "WeChatMiniProgramMeta{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WeChatMiniProgramMeta, Builder> {
    public Builder() {
    }

    @Override
    public WeChatMiniProgramMeta build() {
      return new WeChatMiniProgramMeta(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WeChatMiniProgramMeta extends ProtoAdapter<WeChatMiniProgramMeta> {
    public ProtoAdapter_WeChatMiniProgramMeta() {
      super(FieldEncoding.LENGTH_DELIMITED, WeChatMiniProgramMeta.class);
    }

    @Override
    public int encodedSize(WeChatMiniProgramMeta value) {
      // Size is just the retained byte count, e.g. 5 bytes of unknown fields gives 5.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WeChatMiniProgramMeta value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WeChatMiniProgramMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Each field is read with the raw adapter for its wire encoding, whatever its tag, so
        // nothing is interpreted.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WeChatMiniProgramMeta redact(WeChatMiniProgramMeta value) {
      // Clearing unknown fields removes all content here, so the result equals a message made with
      // the no-argument constructor.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
