/*
 * Defines an immutable Wire protobuf message that carries three unsigned 64-bit sizes: header
 * length, body length and total length. Messages are built through the constructors or Builder.
 * The nested adapter reads and writes tags 1 to 3 in order and keeps any unrecognized tags as
 * unknown fields, which encode appends after them. The three values are independent, and nothing
 * here checks that total_length equals header_length plus body_length.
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

public final class NetworkTransactionMetricsCommonSize extends Message<NetworkTransactionMetricsCommonSize, NetworkTransactionMetricsCommonSize.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<NetworkTransactionMetricsCommonSize> ADAPTER = new NetworkTransactionMetricsCommonSizeAdapter();

  /**
   * These defaults are not applied by the constructors or Builder; an unset size stays null.
   */
  public static final Long DEFAULT_HEADER_LENGTH = 0L;

  public static final Long DEFAULT_BODY_LENGTH = 0L;

  public static final Long DEFAULT_TOTAL_LENGTH = 0L;

  /**
   * UINT64 values land in a signed Long, so a wire value above Long.MAX_VALUE shows up negative in
   * Java. Use Long.toUnsignedString or Long.compareUnsigned where that range matters.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long header_length;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long body_length;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long total_length;

  public NetworkTransactionMetricsCommonSize(Long header_length, Long body_length, Long total_length) {
    // Convenience form for messages with no unknown data; it passes ByteString.EMPTY.
    this(header_length, body_length, total_length, ByteString.EMPTY);
  }

  public NetworkTransactionMetricsCommonSize(Long header_length, Long body_length, Long total_length, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header_length = header_length;
    this.body_length = body_length;
    this.total_length = total_length;
  }

  @Override
  public Builder newBuilder() {
    NetworkTransactionMetricsCommonSize.Builder builder = new Builder();
    builder.header_length = this.header_length;
    builder.body_length = this.body_length;
    builder.total_length = this.total_length;
    // Unknown fields carry over, so newBuilder().build() keeps unrecognized tags from a decoded
    // message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkTransactionMetricsCommonSize)) return false;
    NetworkTransactionMetricsCommonSize o = (NetworkTransactionMetricsCommonSize) other;
    // Unknown field bytes take part in equality alongside the three sizes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header_length, o.header_length)
        && Internal.equals(body_length, o.body_length)
        && Internal.equals(total_length, o.total_length);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed. Example: with all
    // three sizes null and an unknown-fields hash h, the result is ((h * 37) * 37) * 37, that is h
    // * 50653.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header_length != null ? header_length.hashCode() : 0);
      result = result * 37 + (body_length != null ? body_length.hashCode() : 0);
      result = result * 37 + (total_length != null ? total_length.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Present fields append with a leading ", ", which replace then swaps for the prefix. Example:
    // header_length = 10 and body_length = 20 give
    // "NetworkTransactionMetricsCommonSize{header_length=10, body_length=20}".
    StringBuilder builder = new StringBuilder();
    if (header_length != null) builder.append(", header_length=").append(header_length);
    if (body_length != null) builder.append(", body_length=").append(body_length);
    if (total_length != null) builder.append(", total_length=").append(total_length);
    return builder.replace(0, 2, "NetworkTransactionMetricsCommonSize{").append('}').toString();
  }

  /**
   * There is no list field, so the default constructor leaves all three sizes null, and build()
   * accepts that.
   */
  public static final class Builder extends Message.Builder<NetworkTransactionMetricsCommonSize, Builder> {
    public Long header_length;

    public Long body_length;

    public Long total_length;

    public Builder header_length(Long header_length) {
      this.header_length = header_length;
      return this;
    }

    public Builder body_length(Long body_length) {
      this.body_length = body_length;
      return this;
    }

    public Builder total_length(Long total_length) {
      this.total_length = total_length;
      return this;
    }

    @Override
    public NetworkTransactionMetricsCommonSize build() {
      // buildUnknownFields() supplies whatever addUnknownField or addUnknownFields gathered during
      // decode or newBuilder.
      return new NetworkTransactionMetricsCommonSize(header_length, body_length, total_length, super.buildUnknownFields());
    }
  }

  private static final class NetworkTransactionMetricsCommonSizeAdapter extends ProtoAdapter<NetworkTransactionMetricsCommonSize> {
    public NetworkTransactionMetricsCommonSizeAdapter() {
      // LENGTH_DELIMITED: when nested, this message is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, NetworkTransactionMetricsCommonSize.class);
    }

    @Override
    public int encodedSize(NetworkTransactionMetricsCommonSize value) {
      // Must match, field for field, what encode writes, since a nested message's length prefix
      // comes from this size.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.header_length)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.body_length)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.total_length)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkTransactionMetricsCommonSize value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.header_length);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.body_length);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.total_length);
      // Unknown fields are appended after tags 1 to 3, whatever their position in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkTransactionMetricsCommonSize decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop ends at tag -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears twice overwrites the earlier value, so the last value read wins.
          case 1: builder.header_length(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.body_length(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.total_length(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded raw and kept, so they survive a later encode.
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
    public NetworkTransactionMetricsCommonSize redact(NetworkTransactionMetricsCommonSize value) {
      // All three sizes are kept as they are; only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
