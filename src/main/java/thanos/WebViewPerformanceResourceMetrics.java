/*
 * Holds one set of web-view resource timing and size metrics as an immutable protobuf message, and
 * converts it to and from the protobuf wire format through the Wire runtime. Callers fill a
 * Builder, whose build() passes every field plus any collected unknown bytes to the full
 * constructor; newBuilder() goes the other way, so a message can be copied and then changed. The
 * nested adapter writes fields in tag order 1 to 22 and reads them back into a fresh Builder. It
 * keeps any tag it does not know, and any enum number outside ResourceFromType, as unknown-field
 * bytes, so a decode followed by an encode does not drop them. equals and hashCode cover all
 * fields plus those unknown bytes, while toString lists only the fields that are not null.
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

public final class WebViewPerformanceResourceMetrics extends Message<WebViewPerformanceResourceMetrics, WebViewPerformanceResourceMetrics.Builder> {
    /**
     * One shared adapter instance that every constructor hands to the Message base class; all
     * encoding and decoding of this message goes through it.
     */
    public static final ProtoAdapter<WebViewPerformanceResourceMetrics> ADAPTER = new MetricsAdapter();
    /**
     * The constructors and build() store fields exactly as given, so a field that is never set
     * stays null and is left out when encoding instead of taking one of these values.
     */
    public static final String DEFAULT_ENTRY_TYPE = "";
    public static final ResourceFromType DEFAULT_FROM_TYPE = ResourceFromType.NETWORK;
    public static final String DEFAULT_INITIATOR_TYPE = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_NEXT_HOP_PROTOCOL = "";
    /**
     * Fixed serial version, so the serialized form of a message keeps the same class identifier
     * across builds.
     */
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_CONENCT_END = 0;
    public static final Integer DEFAULT_CONNECT_START = 0;
    public static final Integer DEFAULT_DECODED_BODY_SIZE = 0;
    public static final Integer DEFAULT_DOMAIN_LOOKUP_END = 0;
    public static final Integer DEFAULT_DOMAIN_LOOLUP_START = 0;
    public static final Integer DEFAULT_DURATION = 0;
    public static final Integer DEFAULT_ENCODED_BODY_SIZE = 0;
    public static final Integer DEFAULT_FETCH_START = 0;
    public static final Integer DEFAULT_REDIRECT_END = 0;
    public static final Integer DEFAULT_REDIRECT_START = 0;
    public static final Integer DEFAULT_REQUEST_START = 0;
    public static final Integer DEFAULT_RESPONSE_END = 0;
    public static final Integer DEFAULT_RESPONSE_START = 0;
    public static final Integer DEFAULT_SECURE_CONNECTION_START = 0;
    public static final Integer DEFAULT_START_TIME = 0;
    public static final Integer DEFAULT_TRANSFER_SIZE = 0;
    public static final Integer DEFAULT_WORKER_START = 0;
    /**
     * Each tag number here must match the number used for the same field in encodedSize, encode
     * and decode below. Those methods write the tags by hand, so changing a tag in only one place
     * would make a value come back in a different field, or be kept as an unknown field.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 14)
    public final Integer conenct_end;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 13)
    public final Integer connect_start;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 22)
    public final Integer decoded_body_size;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 12)
    public final Integer domain_lookup_end;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 11)
    public final Integer domain_loolup_start;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer duration;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 21)
    public final Integer encoded_body_size;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String entry_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 10)
    public final Integer fetch_start;
    /**
     * Encoded through the enum's own adapter rather than INT32. This is what lets decode spot
     * numbers that match no constant and keep them instead of failing.
     */
    @WireField(adapter = "thanos.WebViewPerformanceResourceMetrics$ResourceFromType#ADAPTER", tag = 1)
    public final ResourceFromType from_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String initiator_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 19)
    public final String next_hop_protocol;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Integer redirect_end;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 8)
    public final Integer redirect_start;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 16)
    public final Integer request_start;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 18)
    public final Integer response_end;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 17)
    public final Integer response_start;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 15)
    public final Integer secure_connection_start;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer start_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 20)
    public final Integer transfer_size;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer worker_start;

    /**
     * Where a resource was obtained from. On the wire each constant is written as the number in
     * parentheses returned by getValue(), not as its ordinal.
     */
    public enum ResourceFromType implements WireEnum {
        NETWORK(0),
        CACHE(1),
        SYSTEM(2);
        
        public static final ProtoAdapter<ResourceFromType> ADAPTER = new ResourceFromTypeAdapter();
        private final int value;

        /**
         * Each constant keeps its wire number here. Changing a number changes what encode writes
         * and how already stored data is read back.
         */
        ResourceFromType(int value) {
            this.value = value;
        }

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }

        /**
         * Maps a wire number back to a constant, e.g. 1 gives CACHE. Any number other than 0, 1 or
         * 2 gives null, which the enum adapter turns into an EnumConstantNotFoundException that
         * decode catches.
         */
        public static ResourceFromType fromValue(int value) {
            if (value == 0) {
                return NETWORK;
            }
            if (value == 1) {
                return CACHE;
            }
            if (value != 2) {
                return null;
            }
            return SYSTEM;
        }

        /**
         * Wire's EnumAdapter writes a constant as its getValue() varint and, when reading, calls
         * fromValue here. Delegating to the static method keeps a single number-to-constant
         * mapping for both the adapter and direct callers.
         */
        private static final class ResourceFromTypeAdapter extends EnumAdapter<ResourceFromType> {
            @Override // com.squareup.wire.EnumAdapter
            protected ResourceFromType fromValue(int value) {
                return ResourceFromType.fromValue(value);
            }

            ResourceFromTypeAdapter() {
                super(ResourceFromType.class);
            }
        }
    }

    /**
     * Creates a message with no unknown fields by passing the empty ByteString, as suits values
     * built in code rather than decoded from bytes.
     */
    public WebViewPerformanceResourceMetrics(ResourceFromType from_type, String name, String entry_type, Integer start_time, Integer duration, String initiator_type, Integer worker_start, Integer redirect_start, Integer redirect_end, Integer fetch_start, Integer domain_loolup_start, Integer domain_lookup_end, Integer connect_start, Integer conenct_end, Integer secure_connection_start, Integer request_start, Integer response_start, Integer response_end, String next_hop_protocol, Integer transfer_size, Integer encoded_body_size, Integer decoded_body_size) {
        this(from_type, name, entry_type, start_time, duration, initiator_type, worker_start, redirect_start, redirect_end, fetch_start, domain_loolup_start, domain_lookup_end, connect_start, conenct_end, secure_connection_start, request_start, response_start, response_end, next_hop_protocol, transfer_size, encoded_body_size, decoded_body_size, ByteString.EMPTY);
    }

    /**
     * Full constructor: it hands the adapter and the raw unknown-field bytes to Message, then
     * stores each argument unchanged, nulls included. The arguments are positional in tag order 1
     * to 22 and most are Integer, so swapping two of them still compiles but silently moves values
     * between fields.
     */
    public WebViewPerformanceResourceMetrics(ResourceFromType from_type, String name, String entry_type, Integer start_time, Integer duration, String initiator_type, Integer worker_start, Integer redirect_start, Integer redirect_end, Integer fetch_start, Integer domain_loolup_start, Integer domain_lookup_end, Integer connect_start, Integer conenct_end, Integer secure_connection_start, Integer request_start, Integer response_start, Integer response_end, String next_hop_protocol, Integer transfer_size, Integer encoded_body_size, Integer decoded_body_size, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_type = from_type;
        this.name = name;
        this.entry_type = entry_type;
        this.start_time = start_time;
        this.duration = duration;
        this.initiator_type = initiator_type;
        this.worker_start = worker_start;
        this.redirect_start = redirect_start;
        this.redirect_end = redirect_end;
        this.fetch_start = fetch_start;
        this.domain_loolup_start = domain_loolup_start;
        this.domain_lookup_end = domain_lookup_end;
        this.connect_start = connect_start;
        this.conenct_end = conenct_end;
        this.secure_connection_start = secure_connection_start;
        this.request_start = request_start;
        this.response_start = response_start;
        this.response_end = response_end;
        this.next_hop_protocol = next_hop_protocol;
        this.transfer_size = transfer_size;
        this.encoded_body_size = encoded_body_size;
        this.decoded_body_size = decoded_body_size;
    }

    /**
     * Copies all 22 fields and the unknown bytes into a new Builder, so build() on an untouched
     * copy yields a message equal to this one. Edits to the builder never reach this instance,
     * whose fields are final.
     */
    @Override // com.squareup.wire.Message
    public WebViewPerformanceResourceMetrics.Builder newBuilder() {
        WebViewPerformanceResourceMetrics.Builder builder = new Builder();
        builder.from_type = this.from_type;
        builder.name = this.name;
        builder.entry_type = this.entry_type;
        builder.start_time = this.start_time;
        builder.duration = this.duration;
        builder.initiator_type = this.initiator_type;
        builder.worker_start = this.worker_start;
        builder.redirect_start = this.redirect_start;
        builder.redirect_end = this.redirect_end;
        builder.fetch_start = this.fetch_start;
        builder.domain_loolup_start = this.domain_loolup_start;
        builder.domain_lookup_end = this.domain_lookup_end;
        builder.connect_start = this.connect_start;
        builder.conenct_end = this.conenct_end;
        builder.secure_connection_start = this.secure_connection_start;
        builder.request_start = this.request_start;
        builder.response_start = this.response_start;
        builder.response_end = this.response_end;
        builder.next_hop_protocol = this.next_hop_protocol;
        builder.transfer_size = this.transfer_size;
        builder.encoded_body_size = this.encoded_body_size;
        builder.decoded_body_size = this.decoded_body_size;
        // Carrying the unknown bytes over keeps a copy-and-change round trip from losing fields
        // this class does not model; redact removes them afterwards when that is wanted.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares the unknown-field bytes first, then each field with Internal.equals, which treats
     * two nulls as equal and a null against a value as different. Two messages with the same known
     * fields but different unknown bytes are therefore not equal.
     */
    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof WebViewPerformanceResourceMetrics)) {
            return false;
        }
        WebViewPerformanceResourceMetrics webViewPerformanceResourceMetrics = (WebViewPerformanceResourceMetrics) obj;
        return unknownFields().equals(webViewPerformanceResourceMetrics.unknownFields()) && Internal.equals(this.from_type, webViewPerformanceResourceMetrics.from_type) && Internal.equals(this.name, webViewPerformanceResourceMetrics.name) && Internal.equals(this.entry_type, webViewPerformanceResourceMetrics.entry_type) && Internal.equals(this.start_time, webViewPerformanceResourceMetrics.start_time) && Internal.equals(this.duration, webViewPerformanceResourceMetrics.duration) && Internal.equals(this.initiator_type, webViewPerformanceResourceMetrics.initiator_type) && Internal.equals(this.worker_start, webViewPerformanceResourceMetrics.worker_start) && Internal.equals(this.redirect_start, webViewPerformanceResourceMetrics.redirect_start) && Internal.equals(this.redirect_end, webViewPerformanceResourceMetrics.redirect_end) && Internal.equals(this.fetch_start, webViewPerformanceResourceMetrics.fetch_start) && Internal.equals(this.domain_loolup_start, webViewPerformanceResourceMetrics.domain_loolup_start) && Internal.equals(this.domain_lookup_end, webViewPerformanceResourceMetrics.domain_lookup_end) && Internal.equals(this.connect_start, webViewPerformanceResourceMetrics.connect_start) && Internal.equals(this.conenct_end, webViewPerformanceResourceMetrics.conenct_end) && Internal.equals(this.secure_connection_start, webViewPerformanceResourceMetrics.secure_connection_start) && Internal.equals(this.request_start, webViewPerformanceResourceMetrics.request_start) && Internal.equals(this.response_start, webViewPerformanceResourceMetrics.response_start) && Internal.equals(this.response_end, webViewPerformanceResourceMetrics.response_end) && Internal.equals(this.next_hop_protocol, webViewPerformanceResourceMetrics.next_hop_protocol) && Internal.equals(this.transfer_size, webViewPerformanceResourceMetrics.transfer_size) && Internal.equals(this.encoded_body_size, webViewPerformanceResourceMetrics.encoded_body_size) && Internal.equals(this.decoded_body_size, webViewPerformanceResourceMetrics.decoded_body_size);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // Uses the hashCode field inherited from Message as a cache, where 0 means not yet
        // computed. A message whose real hash is 0 is recomputed on every call but still returns
        // the same value.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // The hash is a base-37 polynomial seeded with the unknown-field hash, adding each field
        // in tag order with 0 for null. E.g. with seed U and both from_type and name null this
        // gives (U*37+0)*37+0 = U*1369. Overflow wraps silently. from_type contributes the enum
        // constant's identity hash, so the result can differ between runs of the process.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.from_type != null ? this.from_type.hashCode() : 0)) * 37) + (this.name != null ? this.name.hashCode() : 0);
        int decodedBodySizeHash = 0;
        // Continues the same fold through tags 3 to 21 and multiplies by 37 once more. That last
        // multiplication is the step for decoded_body_size, whose hash is added below as the final
        // term.
        int partialHash = ((((((((((((((((((((((((((((((((((((((hashCode * 37) + (this.entry_type != null ? this.entry_type.hashCode() : 0)) * 37) + (this.start_time != null ? this.start_time.hashCode() : 0)) * 37) + (this.duration != null ? this.duration.hashCode() : 0)) * 37) + (this.initiator_type != null ? this.initiator_type.hashCode() : 0)) * 37) + (this.worker_start != null ? this.worker_start.hashCode() : 0)) * 37) + (this.redirect_start != null ? this.redirect_start.hashCode() : 0)) * 37) + (this.redirect_end != null ? this.redirect_end.hashCode() : 0)) * 37) + (this.fetch_start != null ? this.fetch_start.hashCode() : 0)) * 37) + (this.domain_loolup_start != null ? this.domain_loolup_start.hashCode() : 0)) * 37) + (this.domain_lookup_end != null ? this.domain_lookup_end.hashCode() : 0)) * 37) + (this.connect_start != null ? this.connect_start.hashCode() : 0)) * 37) + (this.conenct_end != null ? this.conenct_end.hashCode() : 0)) * 37) + (this.secure_connection_start != null ? this.secure_connection_start.hashCode() : 0)) * 37) + (this.request_start != null ? this.request_start.hashCode() : 0)) * 37) + (this.response_start != null ? this.response_start.hashCode() : 0)) * 37) + (this.response_end != null ? this.response_end.hashCode() : 0)) * 37) + (this.next_hop_protocol != null ? this.next_hop_protocol.hashCode() : 0)) * 37) + (this.transfer_size != null ? this.transfer_size.hashCode() : 0)) * 37) + (this.encoded_body_size != null ? this.encoded_body_size.hashCode() : 0)) * 37;
        Integer decodedBodySize = this.decoded_body_size;
        if (decodedBodySize != null) {
            decodedBodySizeHash = decodedBodySize.hashCode();
        }
        // Storing the result makes later calls cheap. Every field is final and holds an immutable
        // value, so the cached hash cannot go stale.
        int result = partialHash + decodedBodySizeHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Each non-null field is appended as ", key=value", then the leading ", " is replaced by the
     * class name and a brace. E.g. with only name="a" set, the text ", name=a" becomes
     * "WebViewPerformanceResourceMetrics{name=a}". Strings are appended raw without quotes or
     * escaping, and unknown fields are not shown.
     */
    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.from_type != null) {
            sb.append(", from_type=");
            sb.append(this.from_type);
        }
        if (this.name != null) {
            sb.append(", name=");
            sb.append(this.name);
        }
        if (this.entry_type != null) {
            sb.append(", entry_type=");
            sb.append(this.entry_type);
        }
        if (this.start_time != null) {
            sb.append(", start_time=");
            sb.append(this.start_time);
        }
        if (this.duration != null) {
            sb.append(", duration=");
            sb.append(this.duration);
        }
        if (this.initiator_type != null) {
            sb.append(", initiator_type=");
            sb.append(this.initiator_type);
        }
        if (this.worker_start != null) {
            sb.append(", worker_start=");
            sb.append(this.worker_start);
        }
        if (this.redirect_start != null) {
            sb.append(", redirect_start=");
            sb.append(this.redirect_start);
        }
        if (this.redirect_end != null) {
            sb.append(", redirect_end=");
            sb.append(this.redirect_end);
        }
        if (this.fetch_start != null) {
            sb.append(", fetch_start=");
            sb.append(this.fetch_start);
        }
        if (this.domain_loolup_start != null) {
            sb.append(", domain_loolup_start=");
            sb.append(this.domain_loolup_start);
        }
        if (this.domain_lookup_end != null) {
            sb.append(", domain_lookup_end=");
            sb.append(this.domain_lookup_end);
        }
        if (this.connect_start != null) {
            sb.append(", connect_start=");
            sb.append(this.connect_start);
        }
        if (this.conenct_end != null) {
            sb.append(", conenct_end=");
            sb.append(this.conenct_end);
        }
        if (this.secure_connection_start != null) {
            sb.append(", secure_connection_start=");
            sb.append(this.secure_connection_start);
        }
        if (this.request_start != null) {
            sb.append(", request_start=");
            sb.append(this.request_start);
        }
        if (this.response_start != null) {
            sb.append(", response_start=");
            sb.append(this.response_start);
        }
        if (this.response_end != null) {
            sb.append(", response_end=");
            sb.append(this.response_end);
        }
        if (this.next_hop_protocol != null) {
            sb.append(", next_hop_protocol=");
            sb.append(this.next_hop_protocol);
        }
        if (this.transfer_size != null) {
            sb.append(", transfer_size=");
            sb.append(this.transfer_size);
        }
        if (this.encoded_body_size != null) {
            sb.append(", encoded_body_size=");
            sb.append(this.encoded_body_size);
        }
        if (this.decoded_body_size != null) {
            sb.append(", decoded_body_size=");
            sb.append(this.decoded_body_size);
        }
        // When every field is null the builder is empty. StringBuilder.replace clamps the end
        // index to the length, so this still yields "WebViewPerformanceResourceMetrics{}" rather
        // than throwing.
        StringBuilder replace = sb.replace(0, 2, "WebViewPerformanceResourceMetrics{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Binary codec for this message. LENGTH_DELIMITED is the wire type used when the message sits
     * inside another one, where it is written as a byte count followed by these bytes.
     */
    private static final class MetricsAdapter extends ProtoAdapter<WebViewPerformanceResourceMetrics> {
        public MetricsAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, WebViewPerformanceResourceMetrics.class);
        }

        /**
         * Sums each field's tagged size, which is 0 for a null field, plus the raw unknown bytes.
         * The total must equal what encode writes, because an enclosing writer uses it as the
         * length prefix. E.g. start_time = 150 under tag 4 costs one key byte (4<<3 = 32) plus two
         * varint bytes, 3 in all. Any tag from 16 upward needs a two-byte key, since 16<<3 = 128,
         * and a negative INT32 always takes ten varint bytes.
         */
        @Override
        public int encodedSize(WebViewPerformanceResourceMetrics webViewPerformanceResourceMetrics) {
            return ResourceFromType.ADAPTER.encodedSizeWithTag(1, webViewPerformanceResourceMetrics.from_type) + ProtoAdapter.STRING.encodedSizeWithTag(2, webViewPerformanceResourceMetrics.name) + ProtoAdapter.STRING.encodedSizeWithTag(3, webViewPerformanceResourceMetrics.entry_type) + ProtoAdapter.INT32.encodedSizeWithTag(4, webViewPerformanceResourceMetrics.start_time) + ProtoAdapter.INT32.encodedSizeWithTag(5, webViewPerformanceResourceMetrics.duration) + ProtoAdapter.STRING.encodedSizeWithTag(6, webViewPerformanceResourceMetrics.initiator_type) + ProtoAdapter.INT32.encodedSizeWithTag(7, webViewPerformanceResourceMetrics.worker_start) + ProtoAdapter.INT32.encodedSizeWithTag(8, webViewPerformanceResourceMetrics.redirect_start) + ProtoAdapter.INT32.encodedSizeWithTag(9, webViewPerformanceResourceMetrics.redirect_end) + ProtoAdapter.INT32.encodedSizeWithTag(10, webViewPerformanceResourceMetrics.fetch_start) + ProtoAdapter.INT32.encodedSizeWithTag(11, webViewPerformanceResourceMetrics.domain_loolup_start) + ProtoAdapter.INT32.encodedSizeWithTag(12, webViewPerformanceResourceMetrics.domain_lookup_end) + ProtoAdapter.INT32.encodedSizeWithTag(13, webViewPerformanceResourceMetrics.connect_start) + ProtoAdapter.INT32.encodedSizeWithTag(14, webViewPerformanceResourceMetrics.conenct_end) + ProtoAdapter.INT32.encodedSizeWithTag(15, webViewPerformanceResourceMetrics.secure_connection_start) + ProtoAdapter.INT32.encodedSizeWithTag(16, webViewPerformanceResourceMetrics.request_start) + ProtoAdapter.INT32.encodedSizeWithTag(17, webViewPerformanceResourceMetrics.response_start) + ProtoAdapter.INT32.encodedSizeWithTag(18, webViewPerformanceResourceMetrics.response_end) + ProtoAdapter.STRING.encodedSizeWithTag(19, webViewPerformanceResourceMetrics.next_hop_protocol) + ProtoAdapter.INT32.encodedSizeWithTag(20, webViewPerformanceResourceMetrics.transfer_size) + ProtoAdapter.INT32.encodedSizeWithTag(21, webViewPerformanceResourceMetrics.encoded_body_size) + ProtoAdapter.INT32.encodedSizeWithTag(22, webViewPerformanceResourceMetrics.decoded_body_size) + webViewPerformanceResourceMetrics.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order and skips nulls. Any field added here also needs a
         * matching term in encodedSize, or the declared length and the written bytes will
         * disagree.
         */
        @Override
        public void encode(ProtoWriter protoWriter, WebViewPerformanceResourceMetrics webViewPerformanceResourceMetrics) throws IOException {
            ResourceFromType.ADAPTER.encodeWithTag(protoWriter, 1, webViewPerformanceResourceMetrics.from_type);
            ProtoAdapter<String> stringAdapter = ProtoAdapter.STRING;
            stringAdapter.encodeWithTag(protoWriter, 2, webViewPerformanceResourceMetrics.name);
            stringAdapter.encodeWithTag(protoWriter, 3, webViewPerformanceResourceMetrics.entry_type);
            ProtoAdapter<Integer> int32Adapter = ProtoAdapter.INT32;
            int32Adapter.encodeWithTag(protoWriter, 4, webViewPerformanceResourceMetrics.start_time);
            int32Adapter.encodeWithTag(protoWriter, 5, webViewPerformanceResourceMetrics.duration);
            stringAdapter.encodeWithTag(protoWriter, 6, webViewPerformanceResourceMetrics.initiator_type);
            int32Adapter.encodeWithTag(protoWriter, 7, webViewPerformanceResourceMetrics.worker_start);
            int32Adapter.encodeWithTag(protoWriter, 8, webViewPerformanceResourceMetrics.redirect_start);
            int32Adapter.encodeWithTag(protoWriter, 9, webViewPerformanceResourceMetrics.redirect_end);
            int32Adapter.encodeWithTag(protoWriter, 10, webViewPerformanceResourceMetrics.fetch_start);
            int32Adapter.encodeWithTag(protoWriter, 11, webViewPerformanceResourceMetrics.domain_loolup_start);
            int32Adapter.encodeWithTag(protoWriter, 12, webViewPerformanceResourceMetrics.domain_lookup_end);
            int32Adapter.encodeWithTag(protoWriter, 13, webViewPerformanceResourceMetrics.connect_start);
            int32Adapter.encodeWithTag(protoWriter, 14, webViewPerformanceResourceMetrics.conenct_end);
            int32Adapter.encodeWithTag(protoWriter, 15, webViewPerformanceResourceMetrics.secure_connection_start);
            int32Adapter.encodeWithTag(protoWriter, 16, webViewPerformanceResourceMetrics.request_start);
            int32Adapter.encodeWithTag(protoWriter, 17, webViewPerformanceResourceMetrics.response_start);
            int32Adapter.encodeWithTag(protoWriter, 18, webViewPerformanceResourceMetrics.response_end);
            stringAdapter.encodeWithTag(protoWriter, 19, webViewPerformanceResourceMetrics.next_hop_protocol);
            int32Adapter.encodeWithTag(protoWriter, 20, webViewPerformanceResourceMetrics.transfer_size);
            int32Adapter.encodeWithTag(protoWriter, 21, webViewPerformanceResourceMetrics.encoded_body_size);
            int32Adapter.encodeWithTag(protoWriter, 22, webViewPerformanceResourceMetrics.decoded_body_size);
            // Unknown bytes go last, after all known tags. Protobuf allows fields in any order, so
            // decode accepts them wherever they appear, and values this class cannot interpret
            // reach the next reader unchanged.
            protoWriter.writeBytes(webViewPerformanceResourceMetrics.unknownFields());
        }

        /**
         * Reads tag/value pairs into a fresh Builder until the reader reports the end of this
         * message. A tag seen twice keeps only its last value, because each setter overwrites the
         * one before.
         */
        @Override
        public WebViewPerformanceResourceMetrics decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token for the current nesting level. The same token must be
            // passed to endMessage after the loop, so that the reader checks it consumed exactly
            // this message and resumes in any enclosing one.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes, not necessarily of the whole input.
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        // If the number is not 0, 1 or 2, the enum adapter throws and from_type is
                        // left as it was. The number is kept instead as an unknown VARINT field
                        // under tag 1, so re-encoding still writes it. E.g. a 5 from the sender
                        // decodes to no from_type plus an unknown field 1 = 5.
                        try {
                            builder.from_type(ResourceFromType.ADAPTER.decode(protoReader));
                            continue;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
                            continue;
                        }
                    case 2:
                        builder.name(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    case 3:
                        builder.entry_type(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    case 4:
                        builder.start_time(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 5:
                        builder.duration(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 6:
                        builder.initiator_type(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    case 7:
                        builder.worker_start(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 8:
                        builder.redirect_start(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 9:
                        builder.redirect_end(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 10:
                        builder.fetch_start(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 11:
                        builder.domain_loolup_start(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 12:
                        builder.domain_lookup_end(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 13:
                        builder.connect_start(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 14:
                        builder.conenct_end(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 15:
                        builder.secure_connection_start(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 16:
                        builder.request_start(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 17:
                        builder.response_start(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 18:
                        builder.response_end(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 19:
                        builder.next_hop_protocol(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    case 20:
                        builder.transfer_size(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 21:
                        builder.encoded_body_size(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    case 22:
                        builder.decoded_body_size(ProtoAdapter.INT32.decode(protoReader));
                        continue;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // with that type, so encode can write it back as it came in.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        continue;
                }
            }
            protoReader.endMessage(beginMessage);
            // build() attaches the unknown fields collected above. No field is required, so
            // decoding an empty message yields an instance whose fields are all null.
            return builder.build();
        }

        /**
         * Copies the message and drops only the unknown bytes. No field here is marked as
         * redacted, so every known value, name included, stays in the result.
         */
        @Override
        public WebViewPerformanceResourceMetrics redact(WebViewPerformanceResourceMetrics webViewPerformanceResourceMetrics) {
            Builder newBuilder = webViewPerformanceResourceMetrics.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable collector of field values. Its fields are public and may be set directly or through
     * the chaining setters; build() checks none of them.
     */
    public static final class Builder extends Message.Builder<WebViewPerformanceResourceMetrics, Builder> {
        /**
         * Every field starts as null, which encode treats as absent and leaves out.
         */
        public Integer conenct_end;
        public Integer connect_start;
        public Integer decoded_body_size;
        public Integer domain_lookup_end;
        public Integer domain_loolup_start;
        public Integer duration;
        public Integer encoded_body_size;
        public String entry_type;
        public Integer fetch_start;
        public ResourceFromType from_type;
        public String initiator_type;
        public String name;
        public String next_hop_protocol;
        public Integer redirect_end;
        public Integer redirect_start;
        public Integer request_start;
        public Integer response_end;
        public Integer response_start;
        public Integer secure_connection_start;
        public Integer start_time;
        public Integer transfer_size;
        public Integer worker_start;

        /**
         * Each setter only stores its argument, null included, and returns this so calls can be
         * chained. None checks ranges, so negative timings or sizes pass through unchanged.
         */
        public Builder conenct_end(Integer conenct_end) {
            this.conenct_end = conenct_end;
            return this;
        }

        public Builder connect_start(Integer connect_start) {
            this.connect_start = connect_start;
            return this;
        }

        public Builder decoded_body_size(Integer decoded_body_size) {
            this.decoded_body_size = decoded_body_size;
            return this;
        }

        public Builder domain_lookup_end(Integer domain_lookup_end) {
            this.domain_lookup_end = domain_lookup_end;
            return this;
        }

        public Builder domain_loolup_start(Integer domain_loolup_start) {
            this.domain_loolup_start = domain_loolup_start;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder encoded_body_size(Integer encoded_body_size) {
            this.encoded_body_size = encoded_body_size;
            return this;
        }

        public Builder entry_type(String entry_type) {
            this.entry_type = entry_type;
            return this;
        }

        public Builder fetch_start(Integer fetch_start) {
            this.fetch_start = fetch_start;
            return this;
        }

        /**
         * Setting null makes encode leave out tag 1. If the builder came from a decode that met an
         * unknown enum number, that raw number still sits in the unknown fields and is written
         * anyway.
         */
        public Builder from_type(ResourceFromType from_type) {
            this.from_type = from_type;
            return this;
        }

        public Builder initiator_type(String initiator_type) {
            this.initiator_type = initiator_type;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder next_hop_protocol(String next_hop_protocol) {
            this.next_hop_protocol = next_hop_protocol;
            return this;
        }

        public Builder redirect_end(Integer redirect_end) {
            this.redirect_end = redirect_end;
            return this;
        }

        public Builder redirect_start(Integer redirect_start) {
            this.redirect_start = redirect_start;
            return this;
        }

        public Builder request_start(Integer request_start) {
            this.request_start = request_start;
            return this;
        }

        public Builder response_end(Integer response_end) {
            this.response_end = response_end;
            return this;
        }

        public Builder response_start(Integer response_start) {
            this.response_start = response_start;
            return this;
        }

        public Builder secure_connection_start(Integer secure_connection_start) {
            this.secure_connection_start = secure_connection_start;
            return this;
        }

        public Builder start_time(Integer start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder transfer_size(Integer transfer_size) {
            this.transfer_size = transfer_size;
            return this;
        }

        public Builder worker_start(Integer worker_start) {
            this.worker_start = worker_start;
            return this;
        }

        /**
         * Passes fields in constructor order, which differs from the alphabetical order of the
         * fields above. buildUnknownFields() supplies the bytes collected through addUnknownField
         * and addUnknownFields.
         */
        @Override // com.squareup.wire.Message.Builder
        public WebViewPerformanceResourceMetrics build() {
            return new WebViewPerformanceResourceMetrics(this.from_type, this.name, this.entry_type, this.start_time, this.duration, this.initiator_type, this.worker_start, this.redirect_start, this.redirect_end, this.fetch_start, this.domain_loolup_start, this.domain_lookup_end, this.connect_start, this.conenct_end, this.secure_connection_start, this.request_start, this.response_start, this.response_end, this.next_hop_protocol, this.transfer_size, this.encoded_body_size, this.decoded_body_size, super.buildUnknownFields());
        }
    }
}
