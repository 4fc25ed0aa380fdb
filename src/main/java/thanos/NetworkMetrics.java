/*
 * Defines an immutable protobuf message, built on the Wire library, that holds a repeated list of
 * NetworkTransactionMetrics entries, two 64-bit microsecond timestamps and a 32-bit redirect
 * count. Instances come from the public constructors or from Builder. NetworkMetricsAdapter
 * converts them to and from protobuf bytes: decode reads tags into a fresh Builder and calls
 * build, while encode and encodedSize walk the same four tags in order and then append any
 * preserved unknown fields. newBuilder carries an existing message back into a Builder for edits,
 * and redact runs nested entries through their own adapter and drops unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class NetworkMetrics extends Message<NetworkMetrics, NetworkMetrics.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec instance, handed to the superclass constructor by every NetworkMetrics built
   * here.
   */
  public static final ProtoAdapter<NetworkMetrics> ADAPTER = new NetworkMetricsAdapter();

  /**
   * The DEFAULT_ constants are not applied by the constructors or Builder shown here, so a field
   * that is never set stays null rather than taking 0.
   */
  public static final Long DEFAULT_REQUEST_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_REQUEST_END_TIMESTAMP_USEC = 0L;

  public static final Integer DEFAULT_REDIRECT_COUNT = 0;

  /**
   * Tag 1 is repeated: each tag-1 record in the input adds one element, in wire order.
   */
  @WireField(
      tag = 1,
      adapter = "thanos.NetworkTransactionMetrics#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<NetworkTransactionMetrics> network_transaction_metrics;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long request_start_timestamp_usec;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long request_end_timestamp_usec;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer redirect_count;

  public NetworkMetrics(List<NetworkTransactionMetrics> network_transaction_metrics, Long request_start_timestamp_usec, Long request_end_timestamp_usec, Integer redirect_count) {
    // Convenience form for messages with no carried-over unknown data; it passes ByteString.EMPTY.
    this(network_transaction_metrics, request_start_timestamp_usec, request_end_timestamp_usec, redirect_count, ByteString.EMPTY);
  }

  public NetworkMetrics(List<NetworkTransactionMetrics> network_transaction_metrics, Long request_start_timestamp_usec, Long request_end_timestamp_usec, Integer redirect_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list goes through Internal.immutableCopyOf, while the three boxed scalars are stored as
    // given and may be null.
    this.network_transaction_metrics = Internal.immutableCopyOf("network_transaction_metrics", network_transaction_metrics);
    this.request_start_timestamp_usec = request_start_timestamp_usec;
    this.request_end_timestamp_usec = request_end_timestamp_usec;
    this.redirect_count = redirect_count;
  }

  @Override
  public Builder newBuilder() {
    NetworkMetrics.Builder builder = new Builder();
    // Unlike the scalars, the list is not shared by reference but passed through Internal.copyOf
    // before the builder receives it.
    builder.network_transaction_metrics = Internal.copyOf("network_transaction_metrics", this.network_transaction_metrics);
    builder.request_start_timestamp_usec = this.request_start_timestamp_usec;
    builder.request_end_timestamp_usec = this.request_end_timestamp_usec;
    builder.redirect_count = this.redirect_count;
    // Unknown fields travel with the builder, so a message decoded with unrecognized tags keeps
    // them through newBuilder().build().
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkMetrics)) return false;
    NetworkMetrics o = (NetworkMetrics) other;
    // Unknown field bytes are compared first and count toward equality, so two messages with equal
    // known fields but different unrecognized data are not equal.
    return unknownFields().equals(o.unknownFields())
        && network_transaction_metrics.equals(o.network_transaction_metrics)
        && Internal.equals(request_start_timestamp_usec, o.request_start_timestamp_usec)
        && Internal.equals(request_end_timestamp_usec, o.request_end_timestamp_usec)
        && Internal.equals(redirect_count, o.redirect_count);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache field, and 0 means not yet computed, so a message whose real
    // hash is 0 recomputes it on every call. Each field folds in as result * 37 + fieldHash, and a
    // null scalar counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + network_transaction_metrics.hashCode();
      result = result * 37 + (request_start_timestamp_usec != null ? request_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (request_end_timestamp_usec != null ? request_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (redirect_count != null ? redirect_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field appends with a leading ", ", and the final replace swaps the first two
    // characters for the type prefix. Example: with only redirect_count = 3 set, the buffer holds
    // ", redirect_count=3", which becomes "NetworkMetrics{redirect_count=3}". With nothing set,
    // replace on the empty buffer just inserts the prefix, giving "NetworkMetrics{}".
    StringBuilder builder = new StringBuilder();
    if (!network_transaction_metrics.isEmpty()) builder.append(", network_transaction_metrics=").append(network_transaction_metrics);
    if (request_start_timestamp_usec != null) builder.append(", request_start_timestamp_usec=").append(request_start_timestamp_usec);
    if (request_end_timestamp_usec != null) builder.append(", request_end_timestamp_usec=").append(request_end_timestamp_usec);
    if (redirect_count != null) builder.append(", redirect_count=").append(redirect_count);
    return builder.replace(0, 2, "NetworkMetrics{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NetworkMetrics, Builder> {
    public List<NetworkTransactionMetrics> network_transaction_metrics;

    public Long request_start_timestamp_usec;

    public Long request_end_timestamp_usec;

    public Integer redirect_count;

    public Builder() {
      // Starts with a mutable list so that decode can append tag-1 entries straight onto it with
      // add.
      network_transaction_metrics = Internal.newMutableList();
    }

    public Builder network_transaction_metrics(List<NetworkTransactionMetrics> network_transaction_metrics) {
      // Null elements are rejected here. The builder then holds the caller's list object itself,
      // so changes the caller makes to it before build() are seen.
      Internal.checkElementsNotNull(network_transaction_metrics);
      this.network_transaction_metrics = network_transaction_metrics;
      return this;
    }

    public Builder request_start_timestamp_usec(Long request_start_timestamp_usec) {
      this.request_start_timestamp_usec = request_start_timestamp_usec;
      return this;
    }

    public Builder request_end_timestamp_usec(Long request_end_timestamp_usec) {
      this.request_end_timestamp_usec = request_end_timestamp_usec;
      return this;
    }

    public Builder redirect_count(Integer redirect_count) {
      this.redirect_count = redirect_count;
      return this;
    }

    @Override
    public NetworkMetrics build() {
      // super.buildUnknownFields() gathers what addUnknownField or addUnknownFields collected
      // during decode or newBuilder.
      return new NetworkMetrics(network_transaction_metrics, request_start_timestamp_usec, request_end_timestamp_usec, redirect_count, super.buildUnknownFields());
    }
  }

  private static final class NetworkMetricsAdapter extends ProtoAdapter<NetworkMetrics> {
    public NetworkMetricsAdapter() {
      // LENGTH_DELIMITED: when nested in another message, this one is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, NetworkMetrics.class);
    }

    @Override
    public int encodedSize(NetworkMetrics value) {
      // Must count exactly the bytes that encode writes, tag by tag, because the length prefix of
      // a nested message is taken from this size. Adding a field means updating this method,
      // encode and decode together.
      return NetworkTransactionMetrics.ADAPTER.asRepeated().encodedSizeWithTag(1, value.network_transaction_metrics)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.request_start_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.request_end_timestamp_usec)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.redirect_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkMetrics value) throws IOException {
      NetworkTransactionMetrics.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.network_transaction_metrics);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.request_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.request_end_timestamp_usec);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.redirect_count);
      // Unknown fields are written last, after tags 1 to 4, wherever they appeared in the original
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkMetrics decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must get back after the loop; nextTag yields
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tag 1 appends one entry per occurrence. For tags 2 to 4, a repeated occurrence
          // overwrites the earlier one, so the last value read wins.
          case 1: builder.network_transaction_metrics.add(NetworkTransactionMetrics.ADAPTER.decode(reader)); break;
          case 2: builder.request_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.request_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.redirect_count(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and kept, so
            // re-encoding preserves data this class does not model.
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
    public NetworkMetrics redact(NetworkMetrics value) {
      Builder builder = value.newBuilder();
      // Nested entries are redacted through their own adapter, the timestamps and redirect count
      // are kept unchanged, and unknown fields are dropped.
      Internal.redactElements(builder.network_transaction_metrics, NetworkTransactionMetrics.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
