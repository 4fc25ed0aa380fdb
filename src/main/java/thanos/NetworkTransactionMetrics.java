/*
 * Defines an immutable protocol-buffer message with two nested messages under tags 1 and 2, eleven
 * 64-bit integers under tags 3 to 13, a string under tag 14 and two booleans under tags 15 and 16.
 * Every field is nullable, and null means absent. Values are gathered in the nested Builder, whose
 * build() calls the full constructor, and newBuilder() copies an instance back into a Builder for
 * edits. The private adapter writes fields in tag order followed by any unknown fields, reads them
 * back through a Builder, and strips unknown fields when redacting.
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

/**
 * Message supplies unknownFields() and the inherited hashCode cache used below. Because the class
 * is final, the adapter, equals and hashCode only ever deal with this exact set of sixteen fields.
 */
public final class NetworkTransactionMetrics extends Message<NetworkTransactionMetrics, NetworkTransactionMetrics.Builder> {
   /**
    * Every constructor passes this one shared adapter to super, and Message uses it to serialize
    * instances.
    */
   public static final ProtoAdapter<NetworkTransactionMetrics> ADAPTER = new NetworkTransactionMetrics.NetworkTransactionMetricsAdapter();
   private static final long serialVersionUID = 0L;
   /**
    * Only this default, the protocol-name default and the proxy default are initialized inline.
    * The other timestamp defaults and the reused-connection default are set in the static block at
    * the end of the class, which copies these values along a chain.
    */
   public static final Long DEFAULT_FETCH_START_TIMESTAMP_USEC = 0L;
   /**
    * Declared final with no initializer, so Java requires exactly one assignment in a static
    * initializer, and the chain in the static block supplies it.
    */
   public static final Long DEFAULT_DNS_START_LOOKUP_TIMESTAMP_USEC;
   public static final Long DEFAULT_DNS_END_LOOKUP_TIMESTAMP_USEC;
   public static final Long DEFAULT_TCP_START_TIMESTAMP_USEC;
   public static final Long DEFAULT_TCP_END_TIMESTAMP_USEC;
   public static final Long DEFAULT_TLS_START_TIMESTAMP_USEC;
   public static final Long DEFAULT_TLS_END_TIMESTAMP_USEC;
   public static final Long DEFAULT_REQUEST_START_TIMESTAMP_USEC;
   public static final Long DEFAULT_REQUEST_END_TIMESTAMP_USEC;
   public static final Long DEFAULT_RESPONSE_START_TIMESTAMP_USEC;
   public static final Long DEFAULT_RESPONSE_END_TIMESTAMP_USEC;
   /**
    * No constructor, builder or decoder here applies this default. An unset protocol name
    * therefore stays null rather than becoming the empty string.
    */
   public static final String DEFAULT_NETWORK_PROTOCOL_NAME = "";
   public static final Boolean DEFAULT_IS_PROXY_CONNECTION = false;
   public static final Boolean DEFAULT_IS_REUSED_CONNECTION;
   /**
    * The tag number and named adapter tie this field to the wire format. The same tag is also
    * hard-coded in encodedSize, encode and decode, so any change must be made in all four places.
    */
   @WireField(
      adapter = "thanos.NetworkTransactionMetricsRequest#ADAPTER",
      tag = 1
   )
   public final NetworkTransactionMetricsRequest request;
   @WireField(
      adapter = "thanos.NetworkTransactionMetricsResponse#ADAPTER",
      tag = 2
   )
   public final NetworkTransactionMetricsResponse response;
   /**
    * INT64 is written as a varint, so small non-negative values take few bytes while any negative
    * value takes the full ten bytes. Tags 3 through 13 all use this encoding.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 3
   )
   public final Long fetch_start_timestamp_usec;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
   )
   public final Long dns_start_lookup_timestamp_usec;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 5
   )
   public final Long dns_end_lookup_timestamp_usec;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 6
   )
   public final Long tcp_start_timestamp_usec;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 7
   )
   public final Long tcp_end_timestamp_usec;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 8
   )
   public final Long tls_start_timestamp_usec;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 9
   )
   public final Long tls_end_timestamp_usec;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 10
   )
   public final Long request_start_timestamp_usec;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 11
   )
   public final Long request_end_timestamp_usec;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 12
   )
   public final Long response_start_timestamp_usec;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 13
   )
   public final Long response_end_timestamp_usec;
   /**
    * Written as a length-prefixed UTF-8 string. An empty string is still written when non-null,
    * because only null suppresses a field here.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 14
   )
   public final String network_protocol_name;
   /**
    * A boolean is written as a one-byte varint after its tag. False is written just like true
    * whenever the field is non-null.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 15
   )
   public final Boolean is_proxy_connection;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 16
   )
   public final Boolean is_reused_connection;

   /**
    * Convenience constructor for messages with no unknown fields. Passing ByteString.EMPTY means
    * unknownFields() returns an empty value rather than null, so equals and hashCode can call it
    * without checks.
    */
   public NetworkTransactionMetrics(NetworkTransactionMetricsRequest request, NetworkTransactionMetricsResponse response, Long fetch_start_timestamp_usec, Long dns_start_lookup_timestamp_usec, Long dns_end_lookup_timestamp_usec, Long tcp_start_timestamp_usec, Long tcp_end_timestamp_usec, Long tls_start_timestamp_usec, Long tls_end_timestamp_usec, Long request_start_timestamp_usec, Long request_end_timestamp_usec, Long response_start_timestamp_usec, Long response_end_timestamp_usec, String network_protocol_name, Boolean is_proxy_connection, Boolean is_reused_connection) {
      this(request, response, fetch_start_timestamp_usec, dns_start_lookup_timestamp_usec, dns_end_lookup_timestamp_usec, tcp_start_timestamp_usec, tcp_end_timestamp_usec, tls_start_timestamp_usec, tls_end_timestamp_usec, request_start_timestamp_usec, request_end_timestamp_usec, response_start_timestamp_usec, response_end_timestamp_usec, network_protocol_name, is_proxy_connection, is_reused_connection, ByteString.EMPTY);
   }

   /**
    * Full constructor used by Builder.build() and by decode. Super stores the adapter and the
    * unknown-field bytes, then each field is assigned exactly as given, with no null checks,
    * defaults or range checks, so any combination, including all nulls, is accepted.
    */
   public NetworkTransactionMetrics(NetworkTransactionMetricsRequest request, NetworkTransactionMetricsResponse response, Long fetch_start_timestamp_usec, Long dns_start_lookup_timestamp_usec, Long dns_end_lookup_timestamp_usec, Long tcp_start_timestamp_usec, Long tcp_end_timestamp_usec, Long tls_start_timestamp_usec, Long tls_end_timestamp_usec, Long request_start_timestamp_usec, Long request_end_timestamp_usec, Long response_start_timestamp_usec, Long response_end_timestamp_usec, String network_protocol_name, Boolean is_proxy_connection, Boolean is_reused_connection, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.request = request;
      this.response = response;
      this.fetch_start_timestamp_usec = fetch_start_timestamp_usec;
      this.dns_start_lookup_timestamp_usec = dns_start_lookup_timestamp_usec;
      this.dns_end_lookup_timestamp_usec = dns_end_lookup_timestamp_usec;
      this.tcp_start_timestamp_usec = tcp_start_timestamp_usec;
      this.tcp_end_timestamp_usec = tcp_end_timestamp_usec;
      this.tls_start_timestamp_usec = tls_start_timestamp_usec;
      this.tls_end_timestamp_usec = tls_end_timestamp_usec;
      this.request_start_timestamp_usec = request_start_timestamp_usec;
      this.request_end_timestamp_usec = request_end_timestamp_usec;
      this.response_start_timestamp_usec = response_start_timestamp_usec;
      this.response_end_timestamp_usec = response_end_timestamp_usec;
      this.network_protocol_name = network_protocol_name;
      this.is_proxy_connection = is_proxy_connection;
      this.is_reused_connection = is_reused_connection;
   }

   /**
    * Returns a mutable copy for editing. Each field reference is copied as-is and the unknown
    * fields are re-added, so building from an untouched result yields a message equal to this one.
    */
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.request = this.request;
      builder.response = this.response;
      builder.fetch_start_timestamp_usec = this.fetch_start_timestamp_usec;
      builder.dns_start_lookup_timestamp_usec = this.dns_start_lookup_timestamp_usec;
      builder.dns_end_lookup_timestamp_usec = this.dns_end_lookup_timestamp_usec;
      builder.tcp_start_timestamp_usec = this.tcp_start_timestamp_usec;
      builder.tcp_end_timestamp_usec = this.tcp_end_timestamp_usec;
      builder.tls_start_timestamp_usec = this.tls_start_timestamp_usec;
      builder.tls_end_timestamp_usec = this.tls_end_timestamp_usec;
      builder.request_start_timestamp_usec = this.request_start_timestamp_usec;
      builder.request_end_timestamp_usec = this.request_end_timestamp_usec;
      builder.response_start_timestamp_usec = this.response_start_timestamp_usec;
      builder.response_end_timestamp_usec = this.response_end_timestamp_usec;
      builder.network_protocol_name = this.network_protocol_name;
      builder.is_proxy_connection = this.is_proxy_connection;
      builder.is_reused_connection = this.is_reused_connection;
      // Without this step, editing through a Builder and rebuilding would drop fields under tags
      // this class does not know, and re-encoding would lose them.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Compares field by field, checking the unknown-field bytes first as a shortcut.
    * Internal.equals then treats two nulls as equal and a null against a value as different.
    */
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof NetworkTransactionMetrics)) {
         return false;
      } else {
         NetworkTransactionMetrics o = (NetworkTransactionMetrics)other;
         return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.request, o.request) && Internal.equals(this.response, o.response) && Internal.equals(this.fetch_start_timestamp_usec, o.fetch_start_timestamp_usec) && Internal.equals(this.dns_start_lookup_timestamp_usec, o.dns_start_lookup_timestamp_usec) && Internal.equals(this.dns_end_lookup_timestamp_usec, o.dns_end_lookup_timestamp_usec) && Internal.equals(this.tcp_start_timestamp_usec, o.tcp_start_timestamp_usec) && Internal.equals(this.tcp_end_timestamp_usec, o.tcp_end_timestamp_usec) && Internal.equals(this.tls_start_timestamp_usec, o.tls_start_timestamp_usec) && Internal.equals(this.tls_end_timestamp_usec, o.tls_end_timestamp_usec) && Internal.equals(this.request_start_timestamp_usec, o.request_start_timestamp_usec) && Internal.equals(this.request_end_timestamp_usec, o.request_end_timestamp_usec) && Internal.equals(this.response_start_timestamp_usec, o.response_start_timestamp_usec) && Internal.equals(this.response_end_timestamp_usec, o.response_end_timestamp_usec) && Internal.equals(this.network_protocol_name, o.network_protocol_name) && Internal.equals(this.is_proxy_connection, o.is_proxy_connection) && Internal.equals(this.is_reused_connection, o.is_reused_connection);
      }
   }

   /**
    * Computes the hash lazily and stores it in the inherited hashCode field. This is sound only
    * because every field is final, so the hash cannot change after its first use.
    */
   public int hashCode() {
      int result = this.hashCode;
      // Zero also means "not yet computed". A message whose combined hash is exactly 0 is
      // therefore recomputed on every call: the result is correct but never cached.
      if (result == 0) {
         result = this.unknownFields().hashCode();
         // Each step multiplies the running value by 37 and adds the next field's hash, or 0 for
         // null, in declaration order, and int overflow simply wraps. For example, a running value
         // of 5 and a field hashing to 2 give 5*37+2 = 187.
         result = result * 37 + (this.request != null ? this.request.hashCode() : 0);
         result = result * 37 + (this.response != null ? this.response.hashCode() : 0);
         result = result * 37 + (this.fetch_start_timestamp_usec != null ? this.fetch_start_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.dns_start_lookup_timestamp_usec != null ? this.dns_start_lookup_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.dns_end_lookup_timestamp_usec != null ? this.dns_end_lookup_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.tcp_start_timestamp_usec != null ? this.tcp_start_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.tcp_end_timestamp_usec != null ? this.tcp_end_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.tls_start_timestamp_usec != null ? this.tls_start_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.tls_end_timestamp_usec != null ? this.tls_end_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.request_start_timestamp_usec != null ? this.request_start_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.request_end_timestamp_usec != null ? this.request_end_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.response_start_timestamp_usec != null ? this.response_start_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.response_end_timestamp_usec != null ? this.response_end_timestamp_usec.hashCode() : 0);
         result = result * 37 + (this.network_protocol_name != null ? this.network_protocol_name.hashCode() : 0);
         result = result * 37 + (this.is_proxy_connection != null ? this.is_proxy_connection.hashCode() : 0);
         result = result * 37 + (this.is_reused_connection != null ? this.is_reused_connection.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Lists only non-null fields, in tag order, as name=value pairs. Nested messages are printed
    * through their own toString.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Every entry starts with ", ", so the first field needs no special case. The leading two
      // characters are replaced once all fields are appended.
      if (this.request != null) {
         builder.append(", request=").append(this.request);
      }
      if (this.response != null) {
         builder.append(", response=").append(this.response);
      }
      if (this.fetch_start_timestamp_usec != null) {
         builder.append(", fetch_start_timestamp_usec=").append(this.fetch_start_timestamp_usec);
      }
      if (this.dns_start_lookup_timestamp_usec != null) {
         builder.append(", dns_start_lookup_timestamp_usec=").append(this.dns_start_lookup_timestamp_usec);
      }
      if (this.dns_end_lookup_timestamp_usec != null) {
         builder.append(", dns_end_lookup_timestamp_usec=").append(this.dns_end_lookup_timestamp_usec);
      }
      if (this.tcp_start_timestamp_usec != null) {
         builder.append(", tcp_start_timestamp_usec=").append(this.tcp_start_timestamp_usec);
      }
      if (this.tcp_end_timestamp_usec != null) {
         builder.append(", tcp_end_timestamp_usec=").append(this.tcp_end_timestamp_usec);
      }
      if (this.tls_start_timestamp_usec != null) {
         builder.append(", tls_start_timestamp_usec=").append(this.tls_start_timestamp_usec);
      }
      if (this.tls_end_timestamp_usec != null) {
         builder.append(", tls_end_timestamp_usec=").append(this.tls_end_timestamp_usec);
      }
      if (this.request_start_timestamp_usec != null) {
         builder.append(", request_start_timestamp_usec=").append(this.request_start_timestamp_usec);
      }
      if (this.request_end_timestamp_usec != null) {
         builder.append(", request_end_timestamp_usec=").append(this.request_end_timestamp_usec);
      }
      if (this.response_start_timestamp_usec != null) {
         builder.append(", response_start_timestamp_usec=").append(this.response_start_timestamp_usec);
      }
      if (this.response_end_timestamp_usec != null) {
         builder.append(", response_end_timestamp_usec=").append(this.response_end_timestamp_usec);
      }
      if (this.network_protocol_name != null) {
         builder.append(", network_protocol_name=").append(this.network_protocol_name);
      }
      if (this.is_proxy_connection != null) {
         builder.append(", is_proxy_connection=").append(this.is_proxy_connection);
      }
      if (this.is_reused_connection != null) {
         builder.append(", is_reused_connection=").append(this.is_reused_connection);
      }
      // Swaps the leading ", " for the class name and an opening brace. With only
      // is_proxy_connection set to true, ", is_proxy_connection=true" becomes
      // "NetworkTransactionMetrics{is_proxy_connection=true}". With nothing set, the empty buffer
      // becomes "NetworkTransactionMetrics{}", because replace clamps the end index to the length.
      return builder.replace(0, 2, "NetworkTransactionMetrics{").append('}').toString();
   }

   static {
      // Static initializers run in textual order after the inline ones above, so each assignment
      // reads a value that is already set. Starting from the fetch default of 0, the chain carries
      // 0 through all ten remaining timestamp defaults.
      DEFAULT_DNS_START_LOOKUP_TIMESTAMP_USEC = DEFAULT_FETCH_START_TIMESTAMP_USEC;
      DEFAULT_DNS_END_LOOKUP_TIMESTAMP_USEC = DEFAULT_DNS_START_LOOKUP_TIMESTAMP_USEC;
      DEFAULT_TCP_START_TIMESTAMP_USEC = DEFAULT_DNS_END_LOOKUP_TIMESTAMP_USEC;
      DEFAULT_TCP_END_TIMESTAMP_USEC = DEFAULT_TCP_START_TIMESTAMP_USEC;
      DEFAULT_TLS_START_TIMESTAMP_USEC = DEFAULT_TCP_END_TIMESTAMP_USEC;
      DEFAULT_TLS_END_TIMESTAMP_USEC = DEFAULT_TLS_START_TIMESTAMP_USEC;
      DEFAULT_REQUEST_START_TIMESTAMP_USEC = DEFAULT_TLS_END_TIMESTAMP_USEC;
      DEFAULT_REQUEST_END_TIMESTAMP_USEC = DEFAULT_REQUEST_START_TIMESTAMP_USEC;
      DEFAULT_RESPONSE_START_TIMESTAMP_USEC = DEFAULT_REQUEST_END_TIMESTAMP_USEC;
      DEFAULT_RESPONSE_END_TIMESTAMP_USEC = DEFAULT_RESPONSE_START_TIMESTAMP_USEC;
      // Copies the proxy default of false, so both boolean defaults are false.
      DEFAULT_IS_REUSED_CONNECTION = DEFAULT_IS_PROXY_CONNECTION;
   }

   /**
    * Mutable collector for message fields, filled through the fluent setters or by assigning its
    * public fields directly. All fields start null and nothing is validated, so build() succeeds
    * with any subset set.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<NetworkTransactionMetrics, Builder> {
      public NetworkTransactionMetricsRequest request;
      public NetworkTransactionMetricsResponse response;
      public Long fetch_start_timestamp_usec;
      public Long dns_start_lookup_timestamp_usec;
      public Long dns_end_lookup_timestamp_usec;
      public Long tcp_start_timestamp_usec;
      public Long tcp_end_timestamp_usec;
      public Long tls_start_timestamp_usec;
      public Long tls_end_timestamp_usec;
      public Long request_start_timestamp_usec;
      public Long request_end_timestamp_usec;
      public Long response_start_timestamp_usec;
      public Long response_end_timestamp_usec;
      public String network_protocol_name;
      public Boolean is_proxy_connection;
      public Boolean is_reused_connection;

      /**
       * Each setter replaces the previous value and returns this for chaining. Passing null clears
       * the field, so it is neither encoded nor printed.
       */
      public Builder request(NetworkTransactionMetricsRequest request) {
         this.request = request;
         return this;
      }

      public Builder response(NetworkTransactionMetricsResponse response) {
         this.response = response;
         return this;
      }

      public Builder fetch_start_timestamp_usec(Long fetch_start_timestamp_usec) {
         this.fetch_start_timestamp_usec = fetch_start_timestamp_usec;
         return this;
      }

      public Builder dns_start_lookup_timestamp_usec(Long dns_start_lookup_timestamp_usec) {
         this.dns_start_lookup_timestamp_usec = dns_start_lookup_timestamp_usec;
         return this;
      }

      public Builder dns_end_lookup_timestamp_usec(Long dns_end_lookup_timestamp_usec) {
         this.dns_end_lookup_timestamp_usec = dns_end_lookup_timestamp_usec;
         return this;
      }

      public Builder tcp_start_timestamp_usec(Long tcp_start_timestamp_usec) {
         this.tcp_start_timestamp_usec = tcp_start_timestamp_usec;
         return this;
      }

      public Builder tcp_end_timestamp_usec(Long tcp_end_timestamp_usec) {
         this.tcp_end_timestamp_usec = tcp_end_timestamp_usec;
         return this;
      }

      public Builder tls_start_timestamp_usec(Long tls_start_timestamp_usec) {
         this.tls_start_timestamp_usec = tls_start_timestamp_usec;
         return this;
      }

      public Builder tls_end_timestamp_usec(Long tls_end_timestamp_usec) {
         this.tls_end_timestamp_usec = tls_end_timestamp_usec;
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

      public Builder response_start_timestamp_usec(Long response_start_timestamp_usec) {
         this.response_start_timestamp_usec = response_start_timestamp_usec;
         return this;
      }

      public Builder response_end_timestamp_usec(Long response_end_timestamp_usec) {
         this.response_end_timestamp_usec = response_end_timestamp_usec;
         return this;
      }

      public Builder network_protocol_name(String network_protocol_name) {
         this.network_protocol_name = network_protocol_name;
         return this;
      }

      public Builder is_proxy_connection(Boolean is_proxy_connection) {
         this.is_proxy_connection = is_proxy_connection;
         return this;
      }

      public Builder is_reused_connection(Boolean is_reused_connection) {
         this.is_reused_connection = is_reused_connection;
         return this;
      }

      /**
       * Passes every field in constructor order, together with the unknown fields gathered through
       * addUnknownField or addUnknownFields.
       */
      public NetworkTransactionMetrics build() {
         return new NetworkTransactionMetrics(this.request, this.response, this.fetch_start_timestamp_usec, this.dns_start_lookup_timestamp_usec, this.dns_end_lookup_timestamp_usec, this.tcp_start_timestamp_usec, this.tcp_end_timestamp_usec, this.tls_start_timestamp_usec, this.tls_end_timestamp_usec, this.request_start_timestamp_usec, this.request_end_timestamp_usec, this.response_start_timestamp_usec, this.response_end_timestamp_usec, this.network_protocol_name, this.is_proxy_connection, this.is_reused_connection, super.buildUnknownFields());
      }
   }

   /**
    * Serializes, sizes, parses and redacts this message. It is registered as a length-delimited
    * type, so when the message is embedded in another one its bytes are preceded by their length.
    */
   private static final class NetworkTransactionMetricsAdapter extends ProtoAdapter<NetworkTransactionMetrics> {
      public NetworkTransactionMetricsAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, NetworkTransactionMetrics.class);
      }

      /**
       * Must equal exactly the number of bytes encode writes, because a parent message writes this
       * size as the length prefix before calling encode. Null fields contribute 0, and the unknown
       * fields add their raw byte size.
       */
      public int encodedSize(NetworkTransactionMetrics value) {
         return NetworkTransactionMetricsRequest.ADAPTER.encodedSizeWithTag(1, value.request) + NetworkTransactionMetricsResponse.ADAPTER.encodedSizeWithTag(2, value.response) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.fetch_start_timestamp_usec) + ProtoAdapter.INT64.encodedSizeWithTag(4, value.dns_start_lookup_timestamp_usec) + ProtoAdapter.INT64.encodedSizeWithTag(5, value.dns_end_lookup_timestamp_usec) + ProtoAdapter.INT64.encodedSizeWithTag(6, value.tcp_start_timestamp_usec) + ProtoAdapter.INT64.encodedSizeWithTag(7, value.tcp_end_timestamp_usec) + ProtoAdapter.INT64.encodedSizeWithTag(8, value.tls_start_timestamp_usec) + ProtoAdapter.INT64.encodedSizeWithTag(9, value.tls_end_timestamp_usec) + ProtoAdapter.INT64.encodedSizeWithTag(10, value.request_start_timestamp_usec) + ProtoAdapter.INT64.encodedSizeWithTag(11, value.request_end_timestamp_usec) + ProtoAdapter.INT64.encodedSizeWithTag(12, value.response_start_timestamp_usec) + ProtoAdapter.INT64.encodedSizeWithTag(13, value.response_end_timestamp_usec) + ProtoAdapter.STRING.encodedSizeWithTag(14, value.network_protocol_name) + ProtoAdapter.BOOL.encodedSizeWithTag(15, value.is_proxy_connection) + ProtoAdapter.BOOL.encodedSizeWithTag(16, value.is_reused_connection) + value.unknownFields().size();
      }

      /**
       * Writes fields in ascending tag order, skipping nulls, then appends the preserved
       * unknown-field bytes verbatim. A 0 timestamp, an empty string or false is still written,
       * since only null means absent.
       */
      public void encode(ProtoWriter writer, NetworkTransactionMetrics value) throws IOException {
         NetworkTransactionMetricsRequest.ADAPTER.encodeWithTag(writer, 1, value.request);
         NetworkTransactionMetricsResponse.ADAPTER.encodeWithTag(writer, 2, value.response);
         ProtoAdapter.INT64.encodeWithTag(writer, 3, value.fetch_start_timestamp_usec);
         ProtoAdapter.INT64.encodeWithTag(writer, 4, value.dns_start_lookup_timestamp_usec);
         ProtoAdapter.INT64.encodeWithTag(writer, 5, value.dns_end_lookup_timestamp_usec);
         ProtoAdapter.INT64.encodeWithTag(writer, 6, value.tcp_start_timestamp_usec);
         ProtoAdapter.INT64.encodeWithTag(writer, 7, value.tcp_end_timestamp_usec);
         ProtoAdapter.INT64.encodeWithTag(writer, 8, value.tls_start_timestamp_usec);
         ProtoAdapter.INT64.encodeWithTag(writer, 9, value.tls_end_timestamp_usec);
         ProtoAdapter.INT64.encodeWithTag(writer, 10, value.request_start_timestamp_usec);
         ProtoAdapter.INT64.encodeWithTag(writer, 11, value.request_end_timestamp_usec);
         ProtoAdapter.INT64.encodeWithTag(writer, 12, value.response_start_timestamp_usec);
         ProtoAdapter.INT64.encodeWithTag(writer, 13, value.response_end_timestamp_usec);
         ProtoAdapter.STRING.encodeWithTag(writer, 14, value.network_protocol_name);
         ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.is_proxy_connection);
         ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_reused_connection);
         // Unknown fields go last, so re-encoding a decoded message keeps the data from any tag
         // other than 1 to 16, though not in its original position.
         writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads tag/value pairs until nextTag returns -1 at the end of this message's bytes, routing
       * each known tag to its Builder setter. Fields may arrive in any order, and absent ones stay
       * null.
       */
      public NetworkTransactionMetrics decode(ProtoReader reader) throws IOException {
         Builder builder = new Builder();
         // The token from beginMessage must be handed back to endMessage so the reader can return
         // to the enclosing message's bounds once this message's bytes are consumed.
         long token = reader.beginMessage();

         int tag;
         FieldEncoding fieldEncoding;
         while((tag = reader.nextTag()) != -1) {
            switch(tag) {
            // When a tag repeats, the setter replaces the earlier value with the later one. This
            // also holds for the nested messages under tags 1 and 2, which are replaced rather
            // than merged.
            case 1:
               builder.request(NetworkTransactionMetricsRequest.ADAPTER.decode(reader));
               break;
            case 2:
               builder.response(NetworkTransactionMetricsResponse.ADAPTER.decode(reader));
               break;
            case 3:
               builder.fetch_start_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 4:
               builder.dns_start_lookup_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 5:
               builder.dns_end_lookup_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 6:
               builder.tcp_start_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 7:
               builder.tcp_end_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 8:
               builder.tls_start_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 9:
               builder.tls_end_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 10:
               builder.request_start_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 11:
               builder.request_end_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 12:
               builder.response_start_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 13:
               builder.response_end_timestamp_usec(ProtoAdapter.INT64.decode(reader));
               break;
            case 14:
               builder.network_protocol_name(ProtoAdapter.STRING.decode(reader));
               break;
            case 15:
               builder.is_proxy_connection(ProtoAdapter.BOOL.decode(reader));
               break;
            case 16:
               builder.is_reused_connection(ProtoAdapter.BOOL.decode(reader));
               break;
            // Tags outside 1 to 16 are read with the raw adapter for their wire encoding and kept
            // in the Builder, so input carrying extra tags neither fails to decode nor loses those
            // bytes.
            default:
               fieldEncoding = reader.peekFieldEncoding();
               // The value comes back as a plain number or byte string according to its encoding,
               // so it can be kept without knowing what the field means.
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }

         reader.endMessage(token);
         // build() attaches the collected unknown fields, so the decoded message re-encodes them.
         return builder.build();
      }

      /**
       * Produces a copy whose nested request and response are redacted by their own adapters, with
       * unknown fields discarded. The timestamps, protocol name and booleans are copied unchanged.
       */
      public NetworkTransactionMetrics redact(NetworkTransactionMetrics value) {
         Builder builder = value.newBuilder();
         // The null checks keep absent nested messages absent instead of passing null to the
         // nested adapters.
         if (builder.request != null) {
            builder.request = NetworkTransactionMetricsRequest.ADAPTER.redact(builder.request);
         }

         if (builder.response != null) {
            builder.response = NetworkTransactionMetricsResponse.ADAPTER.redact(builder.response);
         }

         // Clearing here means nothing from unrecognised tags survives into the redacted copy,
         // whatever those bytes hold.
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
