/*
 * Defines an immutable Wire protobuf message holding twenty-one optional 64-bit integer values
 * under tags 1 to 21, plus any unrecognized fields read from the wire. Instances come from the
 * nested Builder or the constructors. The private adapter turns them into bytes and back, and its
 * decode fills a Builder tag by tag and then calls build. Equality, hashing and toString all treat
 * a null field as absent, and the hash is cached in state inherited from Message. Round trips keep
 * unknown fields, while redact drops them.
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
 * Each known field is a final Long that may be null, so a value is either absent or a concrete
 * 64-bit number. Instances are never modified; a changed copy comes from newBuilder followed by
 * build.
 */
public final class WebViewPerformanceTimingMetrics extends Message<WebViewPerformanceTimingMetrics, WebViewPerformanceTimingMetrics.Builder> {
  /**
   * Single shared adapter used for encoding, decoding and sizing. It is passed to the superclass
   * in the full constructor, so every instance reports this adapter as its codec.
   */
  public static final ProtoAdapter<WebViewPerformanceTimingMetrics> ADAPTER = new ProtoAdapter_WebViewPerformanceTimingMetrics();

  /**
   * Fixed serial version for Java serialization of the message; changing it breaks reading
   * instances serialized with the current value.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Each DEFAULT constant below is initialized from the one before it, so the whole chain resolves
   * to 0L. An absent field is left null by decode and build rather than being replaced with this
   * value.
   */
  public static final Long DEFAULT_NAVIGATION_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_UNLOAD_EVENT_START = DEFAULT_NAVIGATION_START_TIMESTAMP_USEC;

  public static final Long DEFAULT_UNLOAD_EVENT_END = DEFAULT_UNLOAD_EVENT_START;

  public static final Long DEFAULT_REDIRECT_START_TIMESTAMP_USEC = DEFAULT_UNLOAD_EVENT_END;

  public static final Long DEFAULT_REDIRECT_END_TIMESTAMP_USEC = DEFAULT_REDIRECT_START_TIMESTAMP_USEC;

  public static final Long DEFAULT_FETCH_START_TIMESTAMP_USEC = DEFAULT_REDIRECT_END_TIMESTAMP_USEC;

  public static final Long DEFAULT_DOMAIN_LOOKUP_START_TIMESTAMP_USEC = DEFAULT_FETCH_START_TIMESTAMP_USEC;

  public static final Long DEFAULT_DOMAIN_LOOKUP_END_TIMESTAMP_USEC = DEFAULT_DOMAIN_LOOKUP_START_TIMESTAMP_USEC;

  public static final Long DEFAULT_CONNECT_START_TIMESTAMP_USEC = DEFAULT_DOMAIN_LOOKUP_END_TIMESTAMP_USEC;

  public static final Long DEFAULT_CONNECT_END_TIMESTAMP_USEC = DEFAULT_CONNECT_START_TIMESTAMP_USEC;

  public static final Long DEFAULT_SECURE_CONNECTION_START_TIMESTAMP_USEC = DEFAULT_CONNECT_END_TIMESTAMP_USEC;

  public static final Long DEFAULT_REQUEST_START_TIMESTAMP_USEC = DEFAULT_SECURE_CONNECTION_START_TIMESTAMP_USEC;

  public static final Long DEFAULT_RESPONSE_START_TIMESTAMP_USEC = DEFAULT_REQUEST_START_TIMESTAMP_USEC;

  public static final Long DEFAULT_RESPONSE_END_TIMESTAMP_USEC = DEFAULT_RESPONSE_START_TIMESTAMP_USEC;

  public static final Long DEFAULT_DOM_LOADING_TIMESTAMP_USEC = DEFAULT_RESPONSE_END_TIMESTAMP_USEC;

  public static final Long DEFAULT_DOM_INTERACTIVE_TIMESTAMP_USEC = DEFAULT_DOM_LOADING_TIMESTAMP_USEC;

  public static final Long DEFAULT_DOM_CONTENT_LOADED_EVENT_START_TIMESTAMP_USEC = DEFAULT_DOM_INTERACTIVE_TIMESTAMP_USEC;

  public static final Long DEFAULT_DOM_CONTENT_LOADED_EVENT_END_TIMESTAMP_USEC = DEFAULT_DOM_CONTENT_LOADED_EVENT_START_TIMESTAMP_USEC;

  public static final Long DEFAULT_DOM_COMPLETE_TIMESTAMP_USEC = DEFAULT_DOM_CONTENT_LOADED_EVENT_END_TIMESTAMP_USEC;

  public static final Long DEFAULT_LOAD_EVENT_START_TIMESTAMP_USEC = DEFAULT_DOM_COMPLETE_TIMESTAMP_USEC;

  /**
   * Static initializers run in textual order, so each constant can name only constants declared
   * above it; moving a line above its source would be an illegal forward reference and would not
   * compile.
   */
  public static final Long DEFAULT_LOAD_EVENT_END_TIMESTAMP_USEC = DEFAULT_LOAD_EVENT_START_TIMESTAMP_USEC;

  /**
   * Fields are matched to the wire by the tag number here, not by name or position. The INT64
   * adapter writes each value as a varint, so a negative value takes ten bytes, while 5 under tag
   * 1 takes two bytes: key 0x08 and value 0x05.
   */
  @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long navigation_start_timestamp_usec;

  @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long unload_event_start;

  @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long unload_event_end;

  @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long redirect_start_timestamp_usec;

  @WireField(
          tag = 5,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long redirect_end_timestamp_usec;

  @WireField(
          tag = 6,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long fetch_start_timestamp_usec;

  @WireField(
          tag = 7,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long domain_lookup_start_timestamp_usec;

  @WireField(
          tag = 8,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long domain_lookup_end_timestamp_usec;

  @WireField(
          tag = 9,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long connect_start_timestamp_usec;

  @WireField(
          tag = 10,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long connect_end_timestamp_usec;

  @WireField(
          tag = 11,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long secure_connection_start_timestamp_usec;

  @WireField(
          tag = 12,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long request_start_timestamp_usec;

  @WireField(
          tag = 13,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long response_start_timestamp_usec;

  @WireField(
          tag = 14,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long response_end_timestamp_usec;

  /**
   * Tag 15 is the highest tag whose key fits in one byte: (15 << 3) | 0 is 120, which is below
   * 128.
   */
  @WireField(
          tag = 15,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long dom_loading_timestamp_usec;

  /**
   * From tag 16 on, the key needs two varint bytes because (16 << 3) is 128. A value of 5 here
   * therefore encodes in three bytes rather than two.
   */
  @WireField(
          tag = 16,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long dom_interactive_timestamp_usec;

  @WireField(
          tag = 17,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long dom_content_loaded_event_start_timestamp_usec;

  @WireField(
          tag = 18,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long dom_content_loaded_event_end_timestamp_usec;

  @WireField(
          tag = 19,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long dom_complete_timestamp_usec;

  @WireField(
          tag = 20,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long load_event_start_timestamp_usec;

  @WireField(
          tag = 21,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long load_event_end_timestamp_usec;

  /**
   * Convenience constructor for callers with no unknown fields. It delegates with
   * ByteString.EMPTY, so the message carries no extra bytes on encode.
   */
  public WebViewPerformanceTimingMetrics(Long navigation_start_timestamp_usec, Long unload_event_start, Long unload_event_end, Long redirect_start_timestamp_usec, Long redirect_end_timestamp_usec, Long fetch_start_timestamp_usec, Long domain_lookup_start_timestamp_usec, Long domain_lookup_end_timestamp_usec, Long connect_start_timestamp_usec, Long connect_end_timestamp_usec, Long secure_connection_start_timestamp_usec, Long request_start_timestamp_usec, Long response_start_timestamp_usec, Long response_end_timestamp_usec, Long dom_loading_timestamp_usec, Long dom_interactive_timestamp_usec, Long dom_content_loaded_event_start_timestamp_usec, Long dom_content_loaded_event_end_timestamp_usec, Long dom_complete_timestamp_usec, Long load_event_start_timestamp_usec, Long load_event_end_timestamp_usec) {
    this(navigation_start_timestamp_usec, unload_event_start, unload_event_end, redirect_start_timestamp_usec, redirect_end_timestamp_usec, fetch_start_timestamp_usec, domain_lookup_start_timestamp_usec, domain_lookup_end_timestamp_usec, connect_start_timestamp_usec, connect_end_timestamp_usec, secure_connection_start_timestamp_usec, request_start_timestamp_usec, response_start_timestamp_usec, response_end_timestamp_usec, dom_loading_timestamp_usec, dom_interactive_timestamp_usec, dom_content_loaded_event_start_timestamp_usec, dom_content_loaded_event_end_timestamp_usec, dom_complete_timestamp_usec, load_event_start_timestamp_usec, load_event_end_timestamp_usec, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build. It stores each argument as given, with no null checks,
   * range checks or ordering checks between the timestamps, so a start value later than its end
   * value is accepted.
   */
  public WebViewPerformanceTimingMetrics(Long navigation_start_timestamp_usec, Long unload_event_start, Long unload_event_end, Long redirect_start_timestamp_usec, Long redirect_end_timestamp_usec, Long fetch_start_timestamp_usec, Long domain_lookup_start_timestamp_usec, Long domain_lookup_end_timestamp_usec, Long connect_start_timestamp_usec, Long connect_end_timestamp_usec, Long secure_connection_start_timestamp_usec, Long request_start_timestamp_usec, Long response_start_timestamp_usec, Long response_end_timestamp_usec, Long dom_loading_timestamp_usec, Long dom_interactive_timestamp_usec, Long dom_content_loaded_event_start_timestamp_usec, Long dom_content_loaded_event_end_timestamp_usec, Long dom_complete_timestamp_usec, Long load_event_start_timestamp_usec, Long load_event_end_timestamp_usec, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown field bytes; unknownFields() later returns
    // them for equals, hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.navigation_start_timestamp_usec = navigation_start_timestamp_usec;
    this.unload_event_start = unload_event_start;
    this.unload_event_end = unload_event_end;
    this.redirect_start_timestamp_usec = redirect_start_timestamp_usec;
    this.redirect_end_timestamp_usec = redirect_end_timestamp_usec;
    this.fetch_start_timestamp_usec = fetch_start_timestamp_usec;
    this.domain_lookup_start_timestamp_usec = domain_lookup_start_timestamp_usec;
    this.domain_lookup_end_timestamp_usec = domain_lookup_end_timestamp_usec;
    this.connect_start_timestamp_usec = connect_start_timestamp_usec;
    this.connect_end_timestamp_usec = connect_end_timestamp_usec;
    this.secure_connection_start_timestamp_usec = secure_connection_start_timestamp_usec;
    this.request_start_timestamp_usec = request_start_timestamp_usec;
    this.response_start_timestamp_usec = response_start_timestamp_usec;
    this.response_end_timestamp_usec = response_end_timestamp_usec;
    this.dom_loading_timestamp_usec = dom_loading_timestamp_usec;
    this.dom_interactive_timestamp_usec = dom_interactive_timestamp_usec;
    this.dom_content_loaded_event_start_timestamp_usec = dom_content_loaded_event_start_timestamp_usec;
    this.dom_content_loaded_event_end_timestamp_usec = dom_content_loaded_event_end_timestamp_usec;
    this.dom_complete_timestamp_usec = dom_complete_timestamp_usec;
    this.load_event_start_timestamp_usec = load_event_start_timestamp_usec;
    this.load_event_end_timestamp_usec = load_event_end_timestamp_usec;
  }

  /**
   * Returns a mutable Builder preloaded with every known field and the unknown bytes, so calling
   * build on an untouched builder yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.navigation_start_timestamp_usec = navigation_start_timestamp_usec;
    builder.unload_event_start = unload_event_start;
    builder.unload_event_end = unload_event_end;
    builder.redirect_start_timestamp_usec = redirect_start_timestamp_usec;
    builder.redirect_end_timestamp_usec = redirect_end_timestamp_usec;
    builder.fetch_start_timestamp_usec = fetch_start_timestamp_usec;
    builder.domain_lookup_start_timestamp_usec = domain_lookup_start_timestamp_usec;
    builder.domain_lookup_end_timestamp_usec = domain_lookup_end_timestamp_usec;
    builder.connect_start_timestamp_usec = connect_start_timestamp_usec;
    builder.connect_end_timestamp_usec = connect_end_timestamp_usec;
    builder.secure_connection_start_timestamp_usec = secure_connection_start_timestamp_usec;
    builder.request_start_timestamp_usec = request_start_timestamp_usec;
    builder.response_start_timestamp_usec = response_start_timestamp_usec;
    builder.response_end_timestamp_usec = response_end_timestamp_usec;
    builder.dom_loading_timestamp_usec = dom_loading_timestamp_usec;
    builder.dom_interactive_timestamp_usec = dom_interactive_timestamp_usec;
    builder.dom_content_loaded_event_start_timestamp_usec = dom_content_loaded_event_start_timestamp_usec;
    builder.dom_content_loaded_event_end_timestamp_usec = dom_content_loaded_event_end_timestamp_usec;
    builder.dom_complete_timestamp_usec = dom_complete_timestamp_usec;
    builder.load_event_start_timestamp_usec = load_event_start_timestamp_usec;
    builder.load_event_end_timestamp_usec = load_event_end_timestamp_usec;
    // Without this copy, a rebuilt message would lose the tags it did not recognize, and it would
    // no longer equal the original or encode the same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when the unknown bytes and all twenty-one fields match. A field
   * set to 0 and a field left null are unequal, because null is compared as its own value.
   */
  @Override
  public boolean equals(Object other) {
    // Identity shortcut that skips the field-by-field comparison when a message is compared with
    // itself.
    if (other == this) return true;
    // instanceof also rejects null, so equals(null) returns false before any cast.
    if (!(other instanceof WebViewPerformanceTimingMetrics)) return false;
    WebViewPerformanceTimingMetrics o = (WebViewPerformanceTimingMetrics) other;
    // Unknown fields are compared first, then each field through Internal.equals, which treats two
    // nulls as equal. The && chain stops at the first mismatch.
    return unknownFields().equals(o.unknownFields())
      && Internal.equals(navigation_start_timestamp_usec, o.navigation_start_timestamp_usec)
      && Internal.equals(unload_event_start, o.unload_event_start)
      && Internal.equals(unload_event_end, o.unload_event_end)
      && Internal.equals(redirect_start_timestamp_usec, o.redirect_start_timestamp_usec)
      && Internal.equals(redirect_end_timestamp_usec, o.redirect_end_timestamp_usec)
      && Internal.equals(fetch_start_timestamp_usec, o.fetch_start_timestamp_usec)
      && Internal.equals(domain_lookup_start_timestamp_usec, o.domain_lookup_start_timestamp_usec)
      && Internal.equals(domain_lookup_end_timestamp_usec, o.domain_lookup_end_timestamp_usec)
      && Internal.equals(connect_start_timestamp_usec, o.connect_start_timestamp_usec)
      && Internal.equals(connect_end_timestamp_usec, o.connect_end_timestamp_usec)
      && Internal.equals(secure_connection_start_timestamp_usec, o.secure_connection_start_timestamp_usec)
      && Internal.equals(request_start_timestamp_usec, o.request_start_timestamp_usec)
      && Internal.equals(response_start_timestamp_usec, o.response_start_timestamp_usec)
      && Internal.equals(response_end_timestamp_usec, o.response_end_timestamp_usec)
      && Internal.equals(dom_loading_timestamp_usec, o.dom_loading_timestamp_usec)
      && Internal.equals(dom_interactive_timestamp_usec, o.dom_interactive_timestamp_usec)
      && Internal.equals(dom_content_loaded_event_start_timestamp_usec, o.dom_content_loaded_event_start_timestamp_usec)
      && Internal.equals(dom_content_loaded_event_end_timestamp_usec, o.dom_content_loaded_event_end_timestamp_usec)
      && Internal.equals(dom_complete_timestamp_usec, o.dom_complete_timestamp_usec)
      && Internal.equals(load_event_start_timestamp_usec, o.load_event_start_timestamp_usec)
      && Internal.equals(load_event_end_timestamp_usec, o.load_event_end_timestamp_usec);
  }

  /**
   * The hash combines the unknown bytes and every field in declaration order, multiplying by 37 at
   * each step so that values swapped between fields usually give different hashes.
   */
  @Override
  public int hashCode() {
    // The hashCode field is inherited from Message and caches the result. 0 means not yet
    // computed, so a message whose hash really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0. Long.hashCode folds the high and low 32 bits, so 0L also
      // contributes 0, which is allowed even though equals tells the two apart. For example, a
      // running result of 2 with a value of 5L becomes 2 * 37 + 5 = 79, and int overflow simply
      // wraps.
      result = result * 37 + (navigation_start_timestamp_usec != null ? navigation_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (unload_event_start != null ? unload_event_start.hashCode() : 0);
      result = result * 37 + (unload_event_end != null ? unload_event_end.hashCode() : 0);
      result = result * 37 + (redirect_start_timestamp_usec != null ? redirect_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (redirect_end_timestamp_usec != null ? redirect_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (fetch_start_timestamp_usec != null ? fetch_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (domain_lookup_start_timestamp_usec != null ? domain_lookup_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (domain_lookup_end_timestamp_usec != null ? domain_lookup_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (connect_start_timestamp_usec != null ? connect_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (connect_end_timestamp_usec != null ? connect_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (secure_connection_start_timestamp_usec != null ? secure_connection_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (request_start_timestamp_usec != null ? request_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (response_start_timestamp_usec != null ? response_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (response_end_timestamp_usec != null ? response_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (dom_loading_timestamp_usec != null ? dom_loading_timestamp_usec.hashCode() : 0);
      result = result * 37 + (dom_interactive_timestamp_usec != null ? dom_interactive_timestamp_usec.hashCode() : 0);
      result = result * 37 + (dom_content_loaded_event_start_timestamp_usec != null ? dom_content_loaded_event_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (dom_content_loaded_event_end_timestamp_usec != null ? dom_content_loaded_event_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (dom_complete_timestamp_usec != null ? dom_complete_timestamp_usec.hashCode() : 0);
      result = result * 37 + (load_event_start_timestamp_usec != null ? load_event_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (load_event_end_timestamp_usec != null ? load_event_end_timestamp_usec.hashCode() : 0);
      // Racing threads may each compute and store the hash, but they all derive the same number
      // from final fields, so the cache never holds two different nonzero values.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields, in tag order; unknown fields are never printed.
   */
  @Override
  public String toString() {
    // Each present field appends a leading ", " so that no field needs to know whether it is the
    // first one.
    StringBuilder builder = new StringBuilder();
    // The null check keeps absent fields out of the text, while a field holding 0 is still
    // printed.
    if (navigation_start_timestamp_usec != null) builder.append(", navigation_start_timestamp_usec=").append(navigation_start_timestamp_usec);
    if (unload_event_start != null) builder.append(", unload_event_start=").append(unload_event_start);
    if (unload_event_end != null) builder.append(", unload_event_end=").append(unload_event_end);
    if (redirect_start_timestamp_usec != null) builder.append(", redirect_start_timestamp_usec=").append(redirect_start_timestamp_usec);
    if (redirect_end_timestamp_usec != null) builder.append(", redirect_end_timestamp_usec=").append(redirect_end_timestamp_usec);
    if (fetch_start_timestamp_usec != null) builder.append(", fetch_start_timestamp_usec=").append(fetch_start_timestamp_usec);
    if (domain_lookup_start_timestamp_usec != null) builder.append(", domain_lookup_start_timestamp_usec=").append(domain_lookup_start_timestamp_usec);
    if (domain_lookup_end_timestamp_usec != null) builder.append(", domain_lookup_end_timestamp_usec=").append(domain_lookup_end_timestamp_usec);
    if (connect_start_timestamp_usec != null) builder.append(", connect_start_timestamp_usec=").append(connect_start_timestamp_usec);
    if (connect_end_timestamp_usec != null) builder.append(", connect_end_timestamp_usec=").append(connect_end_timestamp_usec);
    if (secure_connection_start_timestamp_usec != null) builder.append(", secure_connection_start_timestamp_usec=").append(secure_connection_start_timestamp_usec);
    if (request_start_timestamp_usec != null) builder.append(", request_start_timestamp_usec=").append(request_start_timestamp_usec);
    if (response_start_timestamp_usec != null) builder.append(", response_start_timestamp_usec=").append(response_start_timestamp_usec);
    if (response_end_timestamp_usec != null) builder.append(", response_end_timestamp_usec=").append(response_end_timestamp_usec);
    if (dom_loading_timestamp_usec != null) builder.append(", dom_loading_timestamp_usec=").append(dom_loading_timestamp_usec);
    if (dom_interactive_timestamp_usec != null) builder.append(", dom_interactive_timestamp_usec=").append(dom_interactive_timestamp_usec);
    if (dom_content_loaded_event_start_timestamp_usec != null) builder.append(", dom_content_loaded_event_start_timestamp_usec=").append(dom_content_loaded_event_start_timestamp_usec);
    if (dom_content_loaded_event_end_timestamp_usec != null) builder.append(", dom_content_loaded_event_end_timestamp_usec=").append(dom_content_loaded_event_end_timestamp_usec);
    if (dom_complete_timestamp_usec != null) builder.append(", dom_complete_timestamp_usec=").append(dom_complete_timestamp_usec);
    if (load_event_start_timestamp_usec != null) builder.append(", load_event_start_timestamp_usec=").append(load_event_start_timestamp_usec);
    if (load_event_end_timestamp_usec != null) builder.append(", load_event_end_timestamp_usec=").append(load_event_end_timestamp_usec);
    // The first two characters, the leading comma and space, are replaced with the class name and
    // an opening brace. With 5 under tag 1 and 7 under tag 2 this gives
    // WebViewPerformanceTimingMetrics{navigation_start_timestamp_usec=5, unload_event_start=7}.
    // When every field is null the builder is empty, StringBuilder.replace clamps the end to
    // length 0, and the output is WebViewPerformanceTimingMetrics{}.
    return builder.replace(0, 2, "WebViewPerformanceTimingMetrics{").append('}').toString();
  }

  /**
   * Codec for the message as a whole. LENGTH_DELIMITED means that when this message is nested
   * inside another, it is written as a length prefix followed by its bytes.
   */
  private static final class ProtoAdapter_WebViewPerformanceTimingMetrics extends ProtoAdapter<WebViewPerformanceTimingMetrics> {
    public ProtoAdapter_WebViewPerformanceTimingMetrics() {
      super(FieldEncoding.LENGTH_DELIMITED, WebViewPerformanceTimingMetrics.class);
    }

    /**
     * Must count exactly the bytes that encode writes, because a writer that nests this message
     * uses this size as the length prefix. Each INT64 term returns 0 for a null field, matching
     * encode skipping that field. Adding a field means updating this sum, encode, decode, the
     * constructors and Builder together.
     */
    @Override
    public int encodedSize(WebViewPerformanceTimingMetrics value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.navigation_start_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(2, value.unload_event_start)
        + ProtoAdapter.INT64.encodedSizeWithTag(3, value.unload_event_end)
        + ProtoAdapter.INT64.encodedSizeWithTag(4, value.redirect_start_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(5, value.redirect_end_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(6, value.fetch_start_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(7, value.domain_lookup_start_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(8, value.domain_lookup_end_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(9, value.connect_start_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(10, value.connect_end_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(11, value.secure_connection_start_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(12, value.request_start_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(13, value.response_start_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(14, value.response_end_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(15, value.dom_loading_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(16, value.dom_interactive_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(17, value.dom_content_loaded_event_start_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(18, value.dom_content_loaded_event_end_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(19, value.dom_complete_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(20, value.load_event_start_timestamp_usec)
        + ProtoAdapter.INT64.encodedSizeWithTag(21, value.load_event_end_timestamp_usec)
        + value.unknownFields().size();
    }

    /**
     * Writes the known fields in ascending tag order and then the unknown bytes unchanged. Null
     * fields produce no output, while an explicit 0 is still written with its tag.
     */
    @Override
    public void encode(ProtoWriter writer, WebViewPerformanceTimingMetrics value) throws IOException {
      // Tag numbers here must match the @WireField tags and the decode switch, or a round trip
      // would place values in the wrong fields.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.navigation_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.unload_event_start);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.unload_event_end);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.redirect_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.redirect_end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.fetch_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.domain_lookup_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.domain_lookup_end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 9, value.connect_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 10, value.connect_end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 11, value.secure_connection_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 12, value.request_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 13, value.response_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 14, value.response_end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 15, value.dom_loading_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 16, value.dom_interactive_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 17, value.dom_content_loaded_event_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 18, value.dom_content_loaded_event_end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 19, value.dom_complete_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 20, value.load_event_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 21, value.load_event_end_timestamp_usec);
      // Unknown fields go out as the raw bytes that were read, so they re-encode byte for byte,
      // although after the known tags rather than in their original position.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tag-value pairs until the message ends, filling a fresh Builder; fields that never
     * appear stay null.
     */
    @Override
    public WebViewPerformanceTimingMetrics decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end inside the enclosing input and must be
      // handed back to endMessage.
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up; tags may arrive in any
      // order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, each setter call overwrites the earlier value, so the last
          // occurrence wins.
          case 1: builder.navigation_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.unload_event_start(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.unload_event_end(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.redirect_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.redirect_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.fetch_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.domain_lookup_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.domain_lookup_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.connect_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.connect_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.secure_connection_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.request_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 13: builder.response_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 14: builder.response_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 15: builder.dom_loading_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 16: builder.dom_interactive_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 17: builder.dom_content_loaded_event_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 18: builder.dom_content_loaded_event_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 19: builder.dom_complete_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 20: builder.load_event_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 21: builder.load_event_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is kept, not dropped: its wire type is peeked so that the matching raw
            // adapter reads exactly the bytes of that field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // The tag, encoding and raw value are appended to the builder's unknown fields, which
            // build passes into the message so encode can write them back.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message scope opened above; skipping this call would leave the reader misplaced
      // for whatever follows in an enclosing message.
      reader.endMessage(token);
      // build runs only after all tags are read, so the returned message holds the final value
      // seen for each tag.
      return builder.build();
    }

    /**
     * Removes only the unknown fields. Every known field is kept as it is, since the copy comes
     * from newBuilder and only clearUnknownFields is applied to it.
     */
    @Override
    public WebViewPerformanceTimingMetrics redact(WebViewPerformanceTimingMetrics value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable collector for the message fields, with no synchronization. Public fields and chained
   * setters do the same thing. One builder can produce several messages, and later changes to the
   * builder do not alter messages already built.
   */
  public static final class Builder extends Message.Builder<WebViewPerformanceTimingMetrics, Builder> {
    /**
     * All builder fields start null, and build passes null through unchanged, so an unset field is
     * absent in the message and omitted on encode.
     */
    public Long navigation_start_timestamp_usec;

    public Long unload_event_start;

    public Long unload_event_end;

    public Long redirect_start_timestamp_usec;

    public Long redirect_end_timestamp_usec;

    public Long fetch_start_timestamp_usec;

    public Long domain_lookup_start_timestamp_usec;

    public Long domain_lookup_end_timestamp_usec;

    public Long connect_start_timestamp_usec;

    public Long connect_end_timestamp_usec;

    public Long secure_connection_start_timestamp_usec;

    public Long request_start_timestamp_usec;

    public Long response_start_timestamp_usec;

    public Long response_end_timestamp_usec;

    public Long dom_loading_timestamp_usec;

    public Long dom_interactive_timestamp_usec;

    public Long dom_content_loaded_event_start_timestamp_usec;

    public Long dom_content_loaded_event_end_timestamp_usec;

    public Long dom_complete_timestamp_usec;

    public Long load_event_start_timestamp_usec;

    public Long load_event_end_timestamp_usec;

    public Builder() {
    }

    /**
     * Each setter assigns its value, null included, and returns this so calls can be chained, for
     * example new Builder().navigation_start_timestamp_usec(5L).build().
     */
    public Builder navigation_start_timestamp_usec(Long navigation_start_timestamp_usec) {
      this.navigation_start_timestamp_usec = navigation_start_timestamp_usec;
      return this;
    }

    public Builder unload_event_start(Long unload_event_start) {
      this.unload_event_start = unload_event_start;
      return this;
    }

    public Builder unload_event_end(Long unload_event_end) {
      this.unload_event_end = unload_event_end;
      return this;
    }

    public Builder redirect_start_timestamp_usec(Long redirect_start_timestamp_usec) {
      this.redirect_start_timestamp_usec = redirect_start_timestamp_usec;
      return this;
    }

    public Builder redirect_end_timestamp_usec(Long redirect_end_timestamp_usec) {
      this.redirect_end_timestamp_usec = redirect_end_timestamp_usec;
      return this;
    }

    public Builder fetch_start_timestamp_usec(Long fetch_start_timestamp_usec) {
      this.fetch_start_timestamp_usec = fetch_start_timestamp_usec;
      return this;
    }

    public Builder domain_lookup_start_timestamp_usec(Long domain_lookup_start_timestamp_usec) {
      this.domain_lookup_start_timestamp_usec = domain_lookup_start_timestamp_usec;
      return this;
    }

    public Builder domain_lookup_end_timestamp_usec(Long domain_lookup_end_timestamp_usec) {
      this.domain_lookup_end_timestamp_usec = domain_lookup_end_timestamp_usec;
      return this;
    }

    public Builder connect_start_timestamp_usec(Long connect_start_timestamp_usec) {
      this.connect_start_timestamp_usec = connect_start_timestamp_usec;
      return this;
    }

    public Builder connect_end_timestamp_usec(Long connect_end_timestamp_usec) {
      this.connect_end_timestamp_usec = connect_end_timestamp_usec;
      return this;
    }

    public Builder secure_connection_start_timestamp_usec(Long secure_connection_start_timestamp_usec) {
      this.secure_connection_start_timestamp_usec = secure_connection_start_timestamp_usec;
      return this;
    }

    public Builder request_start_timestamp_usec(Long request_start_timestamp_usec) {
      this.request_start_timestamp_usec = request_start_timestamp_usec;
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

    public Builder dom_loading_timestamp_usec(Long dom_loading_timestamp_usec) {
      this.dom_loading_timestamp_usec = dom_loading_timestamp_usec;
      return this;
    }

    public Builder dom_interactive_timestamp_usec(Long dom_interactive_timestamp_usec) {
      this.dom_interactive_timestamp_usec = dom_interactive_timestamp_usec;
      return this;
    }

    public Builder dom_content_loaded_event_start_timestamp_usec(Long dom_content_loaded_event_start_timestamp_usec) {
      this.dom_content_loaded_event_start_timestamp_usec = dom_content_loaded_event_start_timestamp_usec;
      return this;
    }

    public Builder dom_content_loaded_event_end_timestamp_usec(Long dom_content_loaded_event_end_timestamp_usec) {
      this.dom_content_loaded_event_end_timestamp_usec = dom_content_loaded_event_end_timestamp_usec;
      return this;
    }

    public Builder dom_complete_timestamp_usec(Long dom_complete_timestamp_usec) {
      this.dom_complete_timestamp_usec = dom_complete_timestamp_usec;
      return this;
    }

    public Builder load_event_start_timestamp_usec(Long load_event_start_timestamp_usec) {
      this.load_event_start_timestamp_usec = load_event_start_timestamp_usec;
      return this;
    }

    public Builder load_event_end_timestamp_usec(Long load_event_end_timestamp_usec) {
      this.load_event_end_timestamp_usec = load_event_end_timestamp_usec;
      return this;
    }

    /**
     * Creates the message from the current field values plus the unknown bytes gathered by
     * addUnknownField or addUnknownFields. No field is checked for presence, so an empty builder
     * yields a message with every field null.
     */
    @Override
    public WebViewPerformanceTimingMetrics build() {
      // The argument order must follow the constructor's parameter order exactly. Every parameter
      // is a Long, so a swap would still compile yet store values under the wrong tags.
      return new WebViewPerformanceTimingMetrics(navigation_start_timestamp_usec, unload_event_start, unload_event_end, redirect_start_timestamp_usec, redirect_end_timestamp_usec, fetch_start_timestamp_usec, domain_lookup_start_timestamp_usec, domain_lookup_end_timestamp_usec, connect_start_timestamp_usec, connect_end_timestamp_usec, secure_connection_start_timestamp_usec, request_start_timestamp_usec, response_start_timestamp_usec, response_end_timestamp_usec, dom_loading_timestamp_usec, dom_interactive_timestamp_usec, dom_content_loaded_event_start_timestamp_usec, dom_content_loaded_event_end_timestamp_usec, dom_complete_timestamp_usec, load_event_start_timestamp_usec, load_event_end_timestamp_usec, super.buildUnknownFields());
    }
  }
}
