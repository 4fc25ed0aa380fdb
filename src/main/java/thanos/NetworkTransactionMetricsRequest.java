/*
 * Defines an immutable Wire protobuf message describing one network request: a URL, a nested size
 * message, host, IP, a network-state enum, operator, radio access technology and a deprecated
 * trace id. Fields it does not recognise are kept as raw bytes. A Builder collects field values
 * and build() creates the message, while newBuilder() copies a message back into a Builder for
 * edits. The nested adapter writes tags 1 to 8 in order and then the preserved unknown bytes, and
 * decode fills a fresh Builder tag by tag. equals and hashCode include the unknown bytes, so two
 * messages that differ only in unrecognised data are not equal.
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

public final class NetworkTransactionMetricsRequest extends Message<NetworkTransactionMetricsRequest, NetworkTransactionMetricsRequest.Builder> {
  /**
   * Built during class initialisation; every constructor hands this same instance to Message so
   * that encode() and toString-free serialisation route through it.
   */
  public static final ProtoAdapter<NetworkTransactionMetricsRequest> ADAPTER = new RequestProtoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Fields left unset in the Builder stay null, and neither build() nor decode() substitutes these
   * constants.
   */
  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_HTTP_HEARDER_HOST = "";

  public static final String DEFAULT_IP = "";

  public static final String DEFAULT_RADIO_ACCESS_TECHNOLOGY = "";

  public static final NetworkState DEFAULT_NETWORK_STATE = NetworkState.UNKNOWN;

  public static final String DEFAULT_NETWORK_OPERATOR = "";

  public static final String DEFAULT_THANOS_TRACE_ID = "";

  /**
   * Tag numbers are the wire identity of each field, so renumbering breaks compatibility with
   * bytes already encoded.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 2,
      adapter = "thanos.NetworkTransactionMetricsCommonSize#ADAPTER"
  )
  public final NetworkTransactionMetricsCommonSize common_size;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String http_hearder_host;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ip;

  /**
   * A numeric value without a constant in NetworkState never lands here on decode; it is kept in
   * unknownFields instead.
   */
  @WireField(
      tag = 5,
      adapter = "thanos.NetworkTransactionMetricsRequest$NetworkState#ADAPTER"
  )
  public final NetworkState network_state;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String network_operator;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String radio_access_technology;

  /**
   * Still encoded and decoded under tag 8 despite the deprecation, so old payloads round-trip
   * unchanged.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Deprecated
  public final String thanos_trace_id;

  public NetworkTransactionMetricsRequest(String url, NetworkTransactionMetricsCommonSize common_size, String http_hearder_host, String ip, NetworkState network_state, String network_operator, String radio_access_technology, String thanos_trace_id) {
    // Convenience form for messages built in code, which carry no unrecognised data.
    this(url, common_size, http_hearder_host, ip, network_state, network_operator, radio_access_technology, thanos_trace_id, ByteString.EMPTY);
  }

  public NetworkTransactionMetricsRequest(String url, NetworkTransactionMetricsCommonSize common_size, String http_hearder_host, String ip, NetworkState network_state, String network_operator, String radio_access_technology, String thanos_trace_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.common_size = common_size;
    this.http_hearder_host = http_hearder_host;
    this.ip = ip;
    this.network_state = network_state;
    this.network_operator = network_operator;
    this.radio_access_technology = radio_access_technology;
    this.thanos_trace_id = thanos_trace_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.common_size = common_size;
    builder.http_hearder_host = http_hearder_host;
    builder.ip = ip;
    builder.network_state = network_state;
    builder.network_operator = network_operator;
    builder.radio_access_technology = radio_access_technology;
    builder.thanos_trace_id = thanos_trace_id;
    // Copying the preserved bytes means a message rebuilt from this Builder re-encodes fields this
    // class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkTransactionMetricsRequest)) return false;
    NetworkTransactionMetricsRequest o = (NetworkTransactionMetricsRequest) other;
    // Unknown bytes are compared first because that is a single ByteString comparison;
    // Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(common_size, o.common_size)
        && Internal.equals(http_hearder_host, o.http_hearder_host)
        && Internal.equals(ip, o.ip)
        && Internal.equals(network_state, o.network_state)
        && Internal.equals(network_operator, o.network_operator)
        && Internal.equals(radio_access_technology, o.radio_access_technology)
        && Internal.equals(thanos_trace_id, o.thanos_trace_id);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed; a message
    // whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, so
      // field order matters; for example, a running value of 2 followed by a null url gives 74.
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (common_size != null ? common_size.hashCode() : 0);
      result = result * 37 + (http_hearder_host != null ? http_hearder_host.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      result = result * 37 + (network_state != null ? network_state.hashCode() : 0);
      result = result * 37 + (network_operator != null ? network_operator.hashCode() : 0);
      result = result * 37 + (radio_access_technology != null ? radio_access_technology.hashCode() : 0);
      result = result * 37 + (thanos_trace_id != null ? thanos_trace_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is prefixed with ", ", and null fields are omitted entirely.
    if (url != null) builder.append(", url=").append(url);
    if (common_size != null) builder.append(", common_size=").append(common_size);
    if (http_hearder_host != null) builder.append(", http_hearder_host=").append(http_hearder_host);
    if (ip != null) builder.append(", ip=").append(ip);
    if (network_state != null) builder.append(", network_state=").append(network_state);
    if (network_operator != null) builder.append(", network_operator=").append(network_operator);
    if (radio_access_technology != null) builder.append(", radio_access_technology=").append(radio_access_technology);
    if (thanos_trace_id != null) builder.append(", thanos_trace_id=").append(thanos_trace_id);
    return builder.replace(0, 2, "NetworkTransactionMetricsRequest{").append('}').toString();
  }

  private static final class RequestProtoAdapter extends ProtoAdapter<NetworkTransactionMetricsRequest> {
    public RequestProtoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NetworkTransactionMetricsRequest.class);
    }

    @Override
    public int encodedSize(NetworkTransactionMetricsRequest value) {
      // encodedSizeWithTag returns 0 for a null value, so absent fields add nothing; this sum must
      // stay in step with what encode() writes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
          + NetworkTransactionMetricsCommonSize.ADAPTER.encodedSizeWithTag(2, value.common_size)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.http_hearder_host)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.ip)
          + NetworkState.ADAPTER.encodedSizeWithTag(5, value.network_state)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.network_operator)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.radio_access_technology)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.thanos_trace_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkTransactionMetricsRequest value) throws IOException {
      // encodeWithTag writes nothing for null values, and the unknown bytes go last, after every
      // known tag.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      NetworkTransactionMetricsCommonSize.ADAPTER.encodeWithTag(writer, 2, value.common_size);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.http_hearder_host);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ip);
      NetworkState.ADAPTER.encodeWithTag(writer, 5, value.network_state);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.network_operator);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.radio_access_technology);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.thanos_trace_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkTransactionMetricsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage bounds the read to this message; nextTag returns -1 at its
      // end, and endMessage must receive the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one through the
          // setter, including the nested common_size.
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.common_size(NetworkTransactionMetricsCommonSize.ADAPTER.decode(reader)); break;
          case 3: builder.http_hearder_host(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.ip(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number with no matching constant throws EnumConstantNotFoundException. It is
          // stored as a VARINT unknown field under tag 5 so it survives re-encoding. For example,
          // a value of 7 leaves network_state null and keeps 7 in unknownFields.
          case 5: {
            try {
              builder.network_state(NetworkState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.network_operator(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.radio_access_technology(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.thanos_trace_id(ProtoAdapter.STRING.decode(reader)); break;
          // Tags this class does not know are read in their raw wire encoding and kept, rather
          // than being dropped.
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
    public NetworkTransactionMetricsRequest redact(NetworkTransactionMetricsRequest value) {
      // Starts from a full copy, then redacts only the nested common_size and discards the unknown
      // bytes; the string and enum fields pass through unchanged.
      Builder builder = value.newBuilder();
      if (builder.common_size != null) builder.common_size = NetworkTransactionMetricsCommonSize.ADAPTER.redact(builder.common_size);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Each constant's number is what travels on the wire, so the numbers must not change once data
   * has been written.
   */
  public enum NetworkState implements WireEnum {
    UNKNOWN(0),

    WWAN(1),

    WIFI(2),

    NOT_REACHABLE(3);

    public static final ProtoAdapter<NetworkState> ADAPTER = new NetworkStateEnumAdapter();

    private final int value;

    NetworkState(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static NetworkState fromValue(int value) {
      // Returns null for any number other than 0 to 3; EnumAdapter turns that null into the
      // EnumConstantNotFoundException handled in decode.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return WWAN;
        case 2: return WIFI;
        case 3: return NOT_REACHABLE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class NetworkStateEnumAdapter extends EnumAdapter<NetworkState> {
      NetworkStateEnumAdapter() {
        super(NetworkState.class);
      }

      @Override
      protected NetworkState fromValue(int value) {
        return NetworkState.fromValue(value);
      }
    }
  }

  /**
   * Fields are public and mutable, and none is required, so build() never rejects a partially
   * filled Builder.
   */
  public static final class Builder extends Message.Builder<NetworkTransactionMetricsRequest, Builder> {
    public String url;

    public NetworkTransactionMetricsCommonSize common_size;

    public String http_hearder_host;

    public String ip;

    public NetworkState network_state;

    public String network_operator;

    public String radio_access_technology;

    public String thanos_trace_id;

    public Builder() {
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder common_size(NetworkTransactionMetricsCommonSize common_size) {
      this.common_size = common_size;
      return this;
    }

    public Builder http_hearder_host(String http_hearder_host) {
      this.http_hearder_host = http_hearder_host;
      return this;
    }

    public Builder ip(String ip) {
      this.ip = ip;
      return this;
    }

    public Builder network_state(NetworkState network_state) {
      this.network_state = network_state;
      return this;
    }

    public Builder network_operator(String network_operator) {
      this.network_operator = network_operator;
      return this;
    }

    public Builder radio_access_technology(String radio_access_technology) {
      this.radio_access_technology = radio_access_technology;
      return this;
    }

    /**
     * Kept so callers can still set tag 8; it assigns exactly like the other setters.
     */
    @Deprecated
    public Builder thanos_trace_id(String thanos_trace_id) {
      this.thanos_trace_id = thanos_trace_id;
      return this;
    }

    @Override
    public NetworkTransactionMetricsRequest build() {
      // buildUnknownFields collects whatever was added through addUnknownField or
      // addUnknownFields; the field values are passed straight into the constructor.
      return new NetworkTransactionMetricsRequest(url, common_size, http_hearder_host, ip, network_state, network_operator, radio_access_technology, thanos_trace_id, super.buildUnknownFields());
    }
  }
}
