/*
 * Holds one page-load performance record as an immutable protobuf message and converts it to and
 * from the wire format with the Wire runtime. Callers fill a Builder, call build(), and get a
 * message whose twenty fields are final; newBuilder() turns a message back into an editable
 * Builder. The nested adapter encodes fields in tag order 1 to 20 and then any retained unknown
 * bytes, and decodes by feeding each tag it reads into a fresh Builder. Nested records (timing,
 * resources, paints) are delegated to their own ADAPTER instances, and the NetworkState enum maps
 * its four constants to wire values 0 to 3.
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
import java.util.List;

import okio.ByteString;

public final class WebViewPagePerformance extends Message<WebViewPagePerformance, WebViewPagePerformance.Builder> {
  /**
   * Codec for this message; the constructor hands it to the Message superclass, so every instance
   * encodes, sizes and redacts through this one adapter.
   */
  public static final ProtoAdapter<WebViewPagePerformance> ADAPTER = new WebViewPagePerformanceAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Default values published for readers of the message; the Builder does not apply them, so a
   * field left unset stays null and is omitted from the encoded bytes.
   */
  public static final String DEFAULT_ORIGINALURL = "";

  public static final String DEFAULT_REDIRECTURL = "";

  public static final Boolean DEFAULT_HAS_INIT = false;

  public static final Long DEFAULT_INIT_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_INIT_FINISHED_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_NAVIGATION_REQUEST_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_NAVIGATION_RESPONSE_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_CONTENT_ARRIVING_MAIN_FRAME_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_NAVIGATION_COMPLETE_TIMESTAMP_USEC = 0L;

  public static final Boolean DEFAULT_IS_FINISHED_LOAD = false;

  public static final String DEFAULT_ERROR_CODE = "";

  public static final String DEFAULT_ERROR_DESCRIPTION = "";

  public static final Integer DEFAULT_STATUS_CODE = 0;

  /**
   * UNKNOWN carries wire value 0, the same number an absent enum field would carry in a proto3
   * reader.
   */
  public static final NetworkState DEFAULT_NETWORK_STATE = NetworkState.UNKNOWN;

  public static final String DEFAULT_NETWORK_OPERATOR = "";

  public static final String DEFAULT_RADIO_ACCESS_TECHNOLOGY = "";

  public static final String DEFAULT_WEBVIEW_KERNEL_DESCRIPTION = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String originalUrl;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String redirectUrl;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_init;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long init_timestamp_usec;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long init_finished_timestamp_usec;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long navigation_request_timestamp_usec;

  /**
   * Still encoded and decoded under tag 7 despite the deprecation, so older payloads that carry it
   * round-trip unchanged.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @Deprecated
  public final Long navigation_response_timestamp_usec;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long content_arriving_main_frame_timestamp_usec;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long navigation_complete_timestamp_usec;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_finished_load;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_code;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_description;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @Deprecated
  public final Integer status_code;

  @WireField(
      tag = 14,
      adapter = "thanos.WebViewPagePerformance$NetworkState#ADAPTER"
  )
  public final NetworkState network_state;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String network_operator;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String radio_access_technology;

  /**
   * Single nested message; null means tag 17 is absent and nothing is written for it.
   */
  @WireField(
      tag = 17,
      adapter = "thanos.WebViewPerformanceTimingMetrics#ADAPTER"
  )
  public final WebViewPerformanceTimingMetrics timing;

  /**
   * REPEATED means each element is written as its own tag-18 entry, and decode appends one element
   * per occurrence, keeping their order.
   */
  @WireField(
      tag = 18,
      adapter = "thanos.WebViewPerformanceResourceMetrics#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WebViewPerformanceResourceMetrics> resources;

  @WireField(
      tag = 19,
      adapter = "thanos.WebViewPerformancePaintMetrics#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WebViewPerformancePaintMetrics> paints;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String webview_kernel_description;

  public WebViewPagePerformance(String originalUrl, String redirectUrl, Boolean has_init, Long init_timestamp_usec, Long init_finished_timestamp_usec, Long navigation_request_timestamp_usec, Long navigation_response_timestamp_usec, Long content_arriving_main_frame_timestamp_usec, Long navigation_complete_timestamp_usec, Boolean is_finished_load, String error_code, String error_description, Integer status_code, NetworkState network_state, String network_operator, String radio_access_technology, WebViewPerformanceTimingMetrics timing, List<WebViewPerformanceResourceMetrics> resources, List<WebViewPerformancePaintMetrics> paints, String webview_kernel_description) {
    // Convenience constructor for messages with no retained unknown fields; it passes an empty
    // byte string so unknownFields() is never null.
    this(originalUrl, redirectUrl, has_init, init_timestamp_usec, init_finished_timestamp_usec, navigation_request_timestamp_usec, navigation_response_timestamp_usec, content_arriving_main_frame_timestamp_usec, navigation_complete_timestamp_usec, is_finished_load, error_code, error_description, status_code, network_state, network_operator, radio_access_technology, timing, resources, paints, webview_kernel_description, ByteString.EMPTY);
  }

  public WebViewPagePerformance(String originalUrl, String redirectUrl, Boolean has_init, Long init_timestamp_usec, Long init_finished_timestamp_usec, Long navigation_request_timestamp_usec, Long navigation_response_timestamp_usec, Long content_arriving_main_frame_timestamp_usec, Long navigation_complete_timestamp_usec, Boolean is_finished_load, String error_code, String error_description, Integer status_code, NetworkState network_state, String network_operator, String radio_access_technology, WebViewPerformanceTimingMetrics timing, List<WebViewPerformanceResourceMetrics> resources, List<WebViewPerformancePaintMetrics> paints, String webview_kernel_description, ByteString unknownFields) {
    // The superclass stores the adapter and the unknown-field bytes, which equals, hashCode and
    // encode all read back.
    super(ADAPTER, unknownFields);
    this.originalUrl = originalUrl;
    this.redirectUrl = redirectUrl;
    this.has_init = has_init;
    this.init_timestamp_usec = init_timestamp_usec;
    this.init_finished_timestamp_usec = init_finished_timestamp_usec;
    this.navigation_request_timestamp_usec = navigation_request_timestamp_usec;
    this.navigation_response_timestamp_usec = navigation_response_timestamp_usec;
    this.content_arriving_main_frame_timestamp_usec = content_arriving_main_frame_timestamp_usec;
    this.navigation_complete_timestamp_usec = navigation_complete_timestamp_usec;
    this.is_finished_load = is_finished_load;
    this.error_code = error_code;
    this.error_description = error_description;
    this.status_code = status_code;
    this.network_state = network_state;
    this.network_operator = network_operator;
    this.radio_access_technology = radio_access_technology;
    this.timing = timing;
    // Both lists are frozen into immutable copies, so later edits to a builder's lists cannot
    // reach this message; equals, hashCode and toString then call list methods without null
    // checks.
    this.resources = Internal.immutableCopyOf("resources", resources);
    this.paints = Internal.immutableCopyOf("paints", paints);
    this.webview_kernel_description = webview_kernel_description;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field into a new Builder so a caller can change a few values and build a second
    // message without touching this one.
    Builder builder = new Builder();
    builder.originalUrl = originalUrl;
    builder.redirectUrl = redirectUrl;
    builder.has_init = has_init;
    builder.init_timestamp_usec = init_timestamp_usec;
    builder.init_finished_timestamp_usec = init_finished_timestamp_usec;
    builder.navigation_request_timestamp_usec = navigation_request_timestamp_usec;
    builder.navigation_response_timestamp_usec = navigation_response_timestamp_usec;
    builder.content_arriving_main_frame_timestamp_usec = content_arriving_main_frame_timestamp_usec;
    builder.navigation_complete_timestamp_usec = navigation_complete_timestamp_usec;
    builder.is_finished_load = is_finished_load;
    builder.error_code = error_code;
    builder.error_description = error_description;
    builder.status_code = status_code;
    builder.network_state = network_state;
    builder.network_operator = network_operator;
    builder.radio_access_technology = radio_access_technology;
    builder.timing = timing;
    // The builder gets mutable copies of the lists, so adding elements to builder.resources or
    // builder.paints leaves this message's immutable lists unchanged.
    builder.resources = Internal.copyOf("resources", resources);
    builder.paints = Internal.copyOf("paints", paints);
    builder.webview_kernel_description = webview_kernel_description;
    // Unknown fields are carried over so a rebuilt message still re-encodes bytes for tags this
    // code does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity short-cut; any other object, including null or a different message type, fails the
    // instanceof check and returns false.
    if (other == this) return true;
    if (!(other instanceof WebViewPagePerformance)) return false;
    WebViewPagePerformance o = (WebViewPagePerformance) other;
    // Unknown fields count toward equality, so two messages with identical known fields but
    // different retained unknown tags are not equal; nullable fields go through Internal.equals,
    // while the lists are compared directly because the constructor leaves them non-null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(originalUrl, o.originalUrl)
        && Internal.equals(redirectUrl, o.redirectUrl)
        && Internal.equals(has_init, o.has_init)
        && Internal.equals(init_timestamp_usec, o.init_timestamp_usec)
        && Internal.equals(init_finished_timestamp_usec, o.init_finished_timestamp_usec)
        && Internal.equals(navigation_request_timestamp_usec, o.navigation_request_timestamp_usec)
        && Internal.equals(navigation_response_timestamp_usec, o.navigation_response_timestamp_usec)
        && Internal.equals(content_arriving_main_frame_timestamp_usec, o.content_arriving_main_frame_timestamp_usec)
        && Internal.equals(navigation_complete_timestamp_usec, o.navigation_complete_timestamp_usec)
        && Internal.equals(is_finished_load, o.is_finished_load)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(error_description, o.error_description)
        && Internal.equals(status_code, o.status_code)
        && Internal.equals(network_state, o.network_state)
        && Internal.equals(network_operator, o.network_operator)
        && Internal.equals(radio_access_technology, o.radio_access_technology)
        && Internal.equals(timing, o.timing)
        && resources.equals(o.resources)
        && paints.equals(o.paints)
        && Internal.equals(webview_kernel_description, o.webview_kernel_description);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field; zero means it has not been computed yet.
    int result = hashCode;
    // A result that happens to be exactly zero is never treated as cached, so such a message
    // recomputes its hash on each call but still returns the same value.
    if (result != 0) return result;
    result = unknownFields().hashCode();
    // Each step multiplies the running value by 37 and adds the next field's hash, with null
    // counted as 0; for example, a start of 5 and a url hash of 2 give 5 * 37 + 2 = 187 before the
    // next field is folded in.
    result = result * 37 + (originalUrl != null ? originalUrl.hashCode() : 0);
    result = result * 37 + (redirectUrl != null ? redirectUrl.hashCode() : 0);
    result = result * 37 + (has_init != null ? has_init.hashCode() : 0);
    result = result * 37 + (init_timestamp_usec != null ? init_timestamp_usec.hashCode() : 0);
    result = result * 37 + (init_finished_timestamp_usec != null ? init_finished_timestamp_usec.hashCode() : 0);
    result = result * 37 + (navigation_request_timestamp_usec != null ? navigation_request_timestamp_usec.hashCode() : 0);
    result = result * 37 + (navigation_response_timestamp_usec != null ? navigation_response_timestamp_usec.hashCode() : 0);
    result = result * 37 + (content_arriving_main_frame_timestamp_usec != null ? content_arriving_main_frame_timestamp_usec.hashCode() : 0);
    result = result * 37 + (navigation_complete_timestamp_usec != null ? navigation_complete_timestamp_usec.hashCode() : 0);
    result = result * 37 + (is_finished_load != null ? is_finished_load.hashCode() : 0);
    result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
    result = result * 37 + (error_description != null ? error_description.hashCode() : 0);
    result = result * 37 + (status_code != null ? status_code.hashCode() : 0);
    result = result * 37 + (network_state != null ? network_state.hashCode() : 0);
    result = result * 37 + (network_operator != null ? network_operator.hashCode() : 0);
    result = result * 37 + (radio_access_technology != null ? radio_access_technology.hashCode() : 0);
    result = result * 37 + (timing != null ? timing.hashCode() : 0);
    result = result * 37 + resources.hashCode();
    result = result * 37 + paints.hashCode();
    result = result * 37 + (webview_kernel_description != null ? webview_kernel_description.hashCode() : 0);
    // Safe to store without locking because every thread computes the same value from the same
    // final fields.
    hashCode = result;
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", "; null fields and empty lists are skipped
    // entirely.
    StringBuilder builder = new StringBuilder();
    if (originalUrl != null) builder.append(", originalUrl=").append(originalUrl);
    if (redirectUrl != null) builder.append(", redirectUrl=").append(redirectUrl);
    if (has_init != null) builder.append(", has_init=").append(has_init);
    if (init_timestamp_usec != null) builder.append(", init_timestamp_usec=").append(init_timestamp_usec);
    if (init_finished_timestamp_usec != null) builder.append(", init_finished_timestamp_usec=").append(init_finished_timestamp_usec);
    if (navigation_request_timestamp_usec != null) builder.append(", navigation_request_timestamp_usec=").append(navigation_request_timestamp_usec);
    if (navigation_response_timestamp_usec != null) builder.append(", navigation_response_timestamp_usec=").append(navigation_response_timestamp_usec);
    if (content_arriving_main_frame_timestamp_usec != null) builder.append(", content_arriving_main_frame_timestamp_usec=").append(content_arriving_main_frame_timestamp_usec);
    if (navigation_complete_timestamp_usec != null) builder.append(", navigation_complete_timestamp_usec=").append(navigation_complete_timestamp_usec);
    if (is_finished_load != null) builder.append(", is_finished_load=").append(is_finished_load);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (error_description != null) builder.append(", error_description=").append(error_description);
    if (status_code != null) builder.append(", status_code=").append(status_code);
    if (network_state != null) builder.append(", network_state=").append(network_state);
    if (network_operator != null) builder.append(", network_operator=").append(network_operator);
    if (radio_access_technology != null) builder.append(", radio_access_technology=").append(radio_access_technology);
    if (timing != null) builder.append(", timing=").append(timing);
    // Lists are tested for emptiness rather than null, since the constructor always supplies a
    // list.
    if (!resources.isEmpty()) builder.append(", resources=").append(resources);
    if (!paints.isEmpty()) builder.append(", paints=").append(paints);
    if (webview_kernel_description != null) builder.append(", webview_kernel_description=").append(webview_kernel_description);
    // Replaces the first two characters, the leading ", ", with the class name and an opening
    // brace; with only redirectUrl=b set, ", redirectUrl=b" becomes
    // "WebViewPagePerformance{redirectUrl=b}", and with nothing set the empty builder becomes
    // "WebViewPagePerformance{}" because replace clamps the end index to the length.
    return builder.replace(0, 2, "WebViewPagePerformance{").append('}').toString();
  }

  /**
   * Connection type stored in tag 14; each constant's wire number is the value passed to its
   * constructor and returned by getValue().
   */
  public enum NetworkState implements WireEnum {
    UNKNOWN(0),

    WWAN(1),

    WIFI(2),

    NOT_REACHABLE(3);

    public static final ProtoAdapter<NetworkState> ADAPTER = new NetworkStateAdapter();

    private final int value;

    NetworkState(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static NetworkState fromValue(int value) {
      // Maps a wire number back to a constant; numbers outside 0 to 3 return null, and the enum
      // adapter turns that null into EnumConstantNotFoundException during decode.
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

    /**
     * Enum codec that reads and writes the constant's getValue() as a varint and resolves incoming
     * numbers through fromValue.
     */
    private static final class NetworkStateAdapter extends EnumAdapter<NetworkState> {
      NetworkStateAdapter() {
        super(NetworkState.class);
      }

      @Override
      protected NetworkState fromValue(int value) {
        // Delegates to the public lookup so both paths share one value table.
        return NetworkState.fromValue(value);
      }
    }
  }

  /**
   * Mutable staging area for a message; fields are public so decode and redact can assign them
   * directly, and each setter returns this for chaining.
   */
  public static final class Builder extends Message.Builder<WebViewPagePerformance, Builder> {
    public String originalUrl;

    public String redirectUrl;

    public Boolean has_init;

    public Long init_timestamp_usec;

    public Long init_finished_timestamp_usec;

    public Long navigation_request_timestamp_usec;

    public Long navigation_response_timestamp_usec;

    public Long content_arriving_main_frame_timestamp_usec;

    public Long navigation_complete_timestamp_usec;

    public Boolean is_finished_load;

    public String error_code;

    public String error_description;

    public Integer status_code;

    public NetworkState network_state;

    public String network_operator;

    public String radio_access_technology;

    public WebViewPerformanceTimingMetrics timing;

    public List<WebViewPerformanceResourceMetrics> resources;

    public List<WebViewPerformancePaintMetrics> paints;

    public String webview_kernel_description;

    public Builder() {
      // Lists start empty and mutable so decode can add repeated elements one at a time without
      // calling the list setters.
      resources = Internal.newMutableList();
      paints = Internal.newMutableList();
    }

    public Builder originalUrl(String originalUrl) {
      this.originalUrl = originalUrl;
      return this;
    }

    public Builder redirectUrl(String redirectUrl) {
      this.redirectUrl = redirectUrl;
      return this;
    }

    public Builder has_init(Boolean has_init) {
      this.has_init = has_init;
      return this;
    }

    public Builder init_timestamp_usec(Long init_timestamp_usec) {
      this.init_timestamp_usec = init_timestamp_usec;
      return this;
    }

    public Builder init_finished_timestamp_usec(Long init_finished_timestamp_usec) {
      this.init_finished_timestamp_usec = init_finished_timestamp_usec;
      return this;
    }

    public Builder navigation_request_timestamp_usec(Long navigation_request_timestamp_usec) {
      this.navigation_request_timestamp_usec = navigation_request_timestamp_usec;
      return this;
    }

    @Deprecated
    public Builder navigation_response_timestamp_usec(Long navigation_response_timestamp_usec) {
      this.navigation_response_timestamp_usec = navigation_response_timestamp_usec;
      return this;
    }

    public Builder content_arriving_main_frame_timestamp_usec(Long content_arriving_main_frame_timestamp_usec) {
      this.content_arriving_main_frame_timestamp_usec = content_arriving_main_frame_timestamp_usec;
      return this;
    }

    public Builder navigation_complete_timestamp_usec(Long navigation_complete_timestamp_usec) {
      this.navigation_complete_timestamp_usec = navigation_complete_timestamp_usec;
      return this;
    }

    public Builder is_finished_load(Boolean is_finished_load) {
      this.is_finished_load = is_finished_load;
      return this;
    }

    public Builder error_code(String error_code) {
      this.error_code = error_code;
      return this;
    }

    public Builder error_description(String error_description) {
      this.error_description = error_description;
      return this;
    }

    @Deprecated
    public Builder status_code(Integer status_code) {
      this.status_code = status_code;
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

    public Builder timing(WebViewPerformanceTimingMetrics timing) {
      this.timing = timing;
      return this;
    }

    public Builder resources(List<WebViewPerformanceResourceMetrics> resources) {
      // Rejects a list containing null elements here, before build(), so the encoder never meets a
      // null element; the list itself is kept by reference until build() copies it.
      Internal.checkElementsNotNull(resources);
      this.resources = resources;
      return this;
    }

    public Builder paints(List<WebViewPerformancePaintMetrics> paints) {
      Internal.checkElementsNotNull(paints);
      this.paints = paints;
      return this;
    }

    public Builder webview_kernel_description(String webview_kernel_description) {
      this.webview_kernel_description = webview_kernel_description;
      return this;
    }

    @Override
    public WebViewPagePerformance build() {
      // Passes the accumulated unknown fields along with every known field; the constructor then
      // freezes the lists, so the builder can keep being reused or changed afterwards.
      return new WebViewPagePerformance(originalUrl, redirectUrl, has_init, init_timestamp_usec, init_finished_timestamp_usec, navigation_request_timestamp_usec, navigation_response_timestamp_usec, content_arriving_main_frame_timestamp_usec, navigation_complete_timestamp_usec, is_finished_load, error_code, error_description, status_code, network_state, network_operator, radio_access_technology, timing, resources, paints, webview_kernel_description, super.buildUnknownFields());
    }
  }

  /**
   * Protobuf codec for the message: sizing, writing, reading and redaction, each walking the same
   * twenty tags.
   */
  private static final class WebViewPagePerformanceAdapter extends ProtoAdapter<WebViewPagePerformance> {
    public WebViewPagePerformanceAdapter() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another, with
      // its byte size as a prefix.
      super(FieldEncoding.LENGTH_DELIMITED, WebViewPagePerformance.class);
    }

    @Override
    public int encodedSize(WebViewPagePerformance value) {
      // Must equal the number of bytes encode writes, because an enclosing message writes this
      // total as the length prefix; a null field adds zero, and repeated fields add the size of
      // every element with its tag.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.originalUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.redirectUrl)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_init)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.init_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.init_finished_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.navigation_request_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.navigation_response_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.content_arriving_main_frame_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(9, value.navigation_complete_timestamp_usec)
          + ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_finished_load)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.error_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(12, value.error_description)
          + ProtoAdapter.INT32.encodedSizeWithTag(13, value.status_code)
          + NetworkState.ADAPTER.encodedSizeWithTag(14, value.network_state)
          + ProtoAdapter.STRING.encodedSizeWithTag(15, value.network_operator)
          + ProtoAdapter.STRING.encodedSizeWithTag(16, value.radio_access_technology)
          + WebViewPerformanceTimingMetrics.ADAPTER.encodedSizeWithTag(17, value.timing)
          + WebViewPerformanceResourceMetrics.ADAPTER.asRepeated().encodedSizeWithTag(18, value.resources)
          + WebViewPerformancePaintMetrics.ADAPTER.asRepeated().encodedSizeWithTag(19, value.paints)
          + ProtoAdapter.STRING.encodedSizeWithTag(20, value.webview_kernel_description)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebViewPagePerformance value) throws IOException {
      // Fields are written in ascending tag order; a null value writes nothing for its tag, which
      // is how unset fields stay absent on the wire.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.originalUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.redirectUrl);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_init);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.init_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.init_finished_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.navigation_request_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.navigation_response_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.content_arriving_main_frame_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 9, value.navigation_complete_timestamp_usec);
      ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_finished_load);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.error_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 12, value.error_description);
      ProtoAdapter.INT32.encodeWithTag(writer, 13, value.status_code);
      NetworkState.ADAPTER.encodeWithTag(writer, 14, value.network_state);
      ProtoAdapter.STRING.encodeWithTag(writer, 15, value.network_operator);
      ProtoAdapter.STRING.encodeWithTag(writer, 16, value.radio_access_technology);
      WebViewPerformanceTimingMetrics.ADAPTER.encodeWithTag(writer, 17, value.timing);
      // Writes one tag-18 entry per list element; an empty list writes nothing.
      WebViewPerformanceResourceMetrics.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.resources);
      WebViewPerformancePaintMetrics.ADAPTER.asRepeated().encodeWithTag(writer, 19, value.paints);
      ProtoAdapter.STRING.encodeWithTag(writer, 20, value.webview_kernel_description);
      // Retained unknown bytes go last, exactly as they were read, so tags this code does not
      // recognise survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebViewPagePerformance decode(ProtoReader reader) throws IOException {
      // A fresh builder collects fields as they arrive; a scalar tag that appears twice keeps the
      // later value, since its setter overwrites the earlier one.
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once the loop ends, which
      // closes this message's bounds within the reader.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message's bytes are used up, ending the loop; tags can arrive
      // in any order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.originalUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.redirectUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.has_init(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.init_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.init_finished_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.navigation_request_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.navigation_response_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.content_arriving_main_frame_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.navigation_complete_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.is_finished_load(ProtoAdapter.BOOL.decode(reader)); break;
          case 11: builder.error_code(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.error_description(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.status_code(ProtoAdapter.INT32.decode(reader)); break;
          // An enum value outside 0 to 3 is not dropped: for example, wire value 7 makes the
          // adapter throw, and the catch stores 7 as an unknown varint under tag 14, leaving
          // network_state null but keeping 7 in the bytes written on re-encode.
          case 14: {
            try {
              builder.network_state(NetworkState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 15: builder.network_operator(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.radio_access_technology(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.timing(WebViewPerformanceTimingMetrics.ADAPTER.decode(reader)); break;
          // Repeated elements are appended directly to the builder's list, one per occurrence of
          // the tag.
          case 18: builder.resources.add(WebViewPerformanceResourceMetrics.ADAPTER.decode(reader)); break;
          case 19: builder.paints.add(WebViewPerformancePaintMetrics.ADAPTER.decode(reader)); break;
          case 20: builder.webview_kernel_description(ProtoAdapter.STRING.decode(reader)); break;
          // Tags this code does not recognise are read with the raw adapter for their wire type
          // and kept as unknown fields rather than skipped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Without this call the reader would not leave the message's bounds, and any enclosing
      // decode would misread what follows.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WebViewPagePerformance redact(WebViewPagePerformance value) {
      // Starts from a full copy of the message, then strips only what nested adapters mark as
      // sensitive.
      Builder builder = value.newBuilder();
      // The nested timing message is redacted by its own adapter; a null timing is left null.
      if (builder.timing != null) builder.timing = WebViewPerformanceTimingMetrics.ADAPTER.redact(builder.timing);
      // Each list element is replaced by its redacted form in place, which works because
      // newBuilder gave the builder mutable copies.
      Internal.redactElements(builder.resources, WebViewPerformanceResourceMetrics.ADAPTER);
      Internal.redactElements(builder.paints, WebViewPerformancePaintMetrics.ADAPTER);
      // Unknown fields are dropped because their contents cannot be checked for sensitive data;
      // every other scalar field in this message is kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
