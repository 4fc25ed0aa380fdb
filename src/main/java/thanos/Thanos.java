/*
 * Defines an immutable protobuf message with a nested CommonProperty at tag 1, a string at tag 2
 * and raw bytes at tag 3. A mutable Builder assembles it, and a private ProtoAdapter reads and
 * writes the wire form. decode walks tags into the Builder and calls build(). encode writes the
 * three fields, then any unrecognized fields kept from decoding. newBuilder() copies every field
 * and the unknown bytes, and redact() relies on that copy; a null field means absent and is not
 * written.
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

public final class Thanos extends Message<Thanos, Thanos.Builder> {
  public static final ProtoAdapter<Thanos> ADAPTER = new ProtoAdapter_Thanos();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MESSAGE_NAME = "";

  public static final ByteString DEFAULT_MESSAGE_BYTES = ByteString.EMPTY;

  @WireField(
    tag = 1,
    adapter = "thanos.CommonProperty#ADAPTER"
  )
  public final CommonProperty common_property;

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message_name;

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString message_bytes;

  public Thanos(CommonProperty common_property, String message_name, ByteString message_bytes) {
    this(common_property, message_name, message_bytes, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the encoded bytes of fields this class does not model, so they survive a
   * decode then encode round trip.
   */
  public Thanos(CommonProperty common_property, String message_name, ByteString message_bytes,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.common_property = common_property;
    this.message_name = message_name;
    this.message_bytes = message_bytes;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.common_property = common_property;
    builder.message_name = message_name;
    builder.message_bytes = message_bytes;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Thanos)) return false;
    Thanos o = (Thanos) other;
    // Unknown fields count toward equality, so two messages with identical modeled fields but
    // different unrecognized bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(common_property, o.common_property)
        && Internal.equals(message_name, o.message_name)
        && Internal.equals(message_bytes, o.message_bytes);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache held by Message, where 0 means not yet computed, so a message whose hash
    // really is 0 recomputes it on every call; the value is ((u*37 + c)*37 + n)*37 + b, with a
    // null field contributing 0 and overflow wrapping.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (common_property != null ? common_property.hashCode() : 0);
      result = result * 37 + (message_name != null ? message_name.hashCode() : 0);
      result = result * 37 + (message_bytes != null ? message_bytes.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (common_property != null) builder.append(", common_property=").append(common_property);
    if (message_name != null) builder.append(", message_name=").append(message_name);
    if (message_bytes != null) builder.append(", message_bytes=").append(message_bytes);
    // Every present field starts with ", ", so replacing the first two characters turns that
    // separator into the opening text; with all fields null the buffer is empty, replace clamps to
    // length 0 and the result is Thanos{}.
    return builder.replace(0, 2, "Thanos{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Thanos, Builder> {
    public CommonProperty common_property;

    public String message_name;

    public ByteString message_bytes;

    public Builder() {
    }

    /**
     * Sets the value for {@link Thanos#common_property}.
     */
    public Builder common_property(CommonProperty common_property) {
      this.common_property = common_property;
      return this;
    }

    /**
     * Sets the value for {@link Thanos#message_name}.
     */
    public Builder message_name(String message_name) {
      this.message_name = message_name;
      return this;
    }

    /**
     * Sets the value for {@link Thanos#message_bytes}.
     */
    public Builder message_bytes(ByteString message_bytes) {
      this.message_bytes = message_bytes;
      return this;
    }

    @Override
    public Thanos build() {
      return new Thanos(common_property, message_name, message_bytes, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Thanos extends ProtoAdapter<Thanos> {
    public ProtoAdapter_Thanos() {
      super(FieldEncoding.LENGTH_DELIMITED, Thanos.class);
    }

    @Override
    public int encodedSize(Thanos value) {
      // Must equal exactly what encode writes, field for field; encodedSizeWithTag gives 0 for
      // null. For message_name "ab": one key byte, one length byte and two content bytes, 4 in
      // all.
      return CommonProperty.ADAPTER.encodedSizeWithTag(1, value.common_property)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_name)
          + ProtoAdapter.BYTES.encodedSizeWithTag(3, value.message_bytes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Thanos value) throws IOException {
      CommonProperty.ADAPTER.encodeWithTag(writer, 1, value.common_property);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_name);
      ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.message_bytes);
      // Unknown fields go after the known ones, so a re-encoded message may order fields
      // differently from the bytes it was decoded from.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Thanos decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice keeps its last value
      // because each case overwrites the builder field, including the nested message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.common_property(CommonProperty.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.message_name(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.message_bytes(ProtoAdapter.BYTES.decode(reader));
            break;
          }
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and kept
            // rather than skipped, so encode can write them back.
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
    public Thanos redact(Thanos value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted further; message_name and message_bytes stay
      // unchanged, while all unknown fields are dropped.
      if (builder.common_property != null) builder.common_property = CommonProperty.ADAPTER.redact(builder.common_property);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
