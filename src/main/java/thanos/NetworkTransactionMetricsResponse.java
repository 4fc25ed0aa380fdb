/*
 * Holds the outcome of a network transaction as an immutable protobuf message on the Wire runtime:
 * a nested size record, a numeric status, an error category, an error code and a trace id, each of
 * which may be null. Instances come from the constructors or the Builder, and the static ADAPTER
 * converts them to and from the protobuf wire format under tags one to five. Fields the decoder
 * does not recognise are kept as raw unknown bytes. They are carried through newBuilder and build
 * and written back after the known fields on encode, so a decode then encode keeps them.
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

public final class NetworkTransactionMetricsResponse extends Message<NetworkTransactionMetricsResponse, NetworkTransactionMetricsResponse.Builder> {
  /**
   * Shared codec handed to the Message superclass in the constructor; sizing, encoding, decoding
   * and redaction of every instance go through it.
   */
  public static final ProtoAdapter<NetworkTransactionMetricsResponse> ADAPTER = new ProtoAdapter_Response();

  private static final long serialVersionUID = 0L;

  /**
   * The code here never substitutes these defaults, so a field absent from the wire decodes as
   * null rather than as zero or an empty string.
   */
  public static final Integer DEFAULT_STATUS_CODE = 0;

  public static final ErrorType DEFAULT_ERROR_TYPE = ErrorType.NONE;

  public static final String DEFAULT_ERROR_CODE = "";

  public static final String DEFAULT_X_B3_TRACE_ID = "";

  @WireField(
      tag = 1,
      adapter = "thanos.NetworkTransactionMetricsCommonSize#ADAPTER"
  )
  public final NetworkTransactionMetricsCommonSize common_size;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status_code;

  /**
   * A number with no matching constant is not stored here: decode moves it into the unknown
   * fields, so this can be null even when tag 3 was on the wire.
   */
  @WireField(
      tag = 3,
      adapter = "thanos.NetworkTransactionMetricsResponse$ErrorType#ADAPTER"
  )
  public final ErrorType error_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_code;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String x_b3_trace_id;

  public NetworkTransactionMetricsResponse(NetworkTransactionMetricsCommonSize common_size, Integer status_code, ErrorType error_type, String error_code, String x_b3_trace_id) {
    this(common_size, status_code, error_type, error_code, x_b3_trace_id, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of fields the decoder did not recognise; the shorter
   * constructor passes an empty byte string.
   */
  public NetworkTransactionMetricsResponse(NetworkTransactionMetricsCommonSize common_size, Integer status_code, ErrorType error_type, String error_code, String x_b3_trace_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.common_size = common_size;
    this.status_code = status_code;
    this.error_type = error_type;
    this.error_code = error_code;
    this.x_b3_trace_id = x_b3_trace_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.common_size = common_size;
    builder.status_code = status_code;
    builder.error_type = error_type;
    builder.error_code = error_code;
    builder.x_b3_trace_id = x_b3_trace_id;
    // Copying the leftover bytes lets a message rebuilt from this builder re-encode them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkTransactionMetricsResponse)) return false;
    NetworkTransactionMetricsResponse o = (NetworkTransactionMetricsResponse) other;
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different leftover bytes are unequal; Internal.equals counts two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(common_size, o.common_size)
        && Internal.equals(status_code, o.status_code)
        && Internal.equals(error_type, o.error_type)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(x_b3_trace_id, o.x_b3_trace_id);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where zero means not yet computed, so
    // a message whose hash really is zero is recomputed on each call; each field is folded in with
    // multiplier 37 and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (common_size != null ? common_size.hashCode() : 0);
      result = result * 37 + (status_code != null ? status_code.hashCode() : 0);
      result = result * 37 + (error_type != null ? error_type.hashCode() : 0);
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      result = result * 37 + (x_b3_trace_id != null ? x_b3_trace_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (common_size != null) builder.append(", common_size=").append(common_size);
    if (status_code != null) builder.append(", status_code=").append(status_code);
    if (error_type != null) builder.append(", error_type=").append(error_type);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (x_b3_trace_id != null) builder.append(", x_b3_trace_id=").append(x_b3_trace_id);
    // Each present field adds a leading comma and space, which the replace swaps for the class
    // prefix: with only status_code 200 set, the text goes from ", status_code=200" to
    // "NetworkTransactionMetricsResponse{status_code=200}", and with nothing set it becomes
    // "NetworkTransactionMetricsResponse{}".
    return builder.replace(0, 2, "NetworkTransactionMetricsResponse{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chaining setters; build accepts any combination,
   * including all null, and checks nothing.
   */
  public static final class Builder extends Message.Builder<NetworkTransactionMetricsResponse, Builder> {
    public NetworkTransactionMetricsCommonSize common_size;

    public Integer status_code;

    public ErrorType error_type;

    public String error_code;

    public String x_b3_trace_id;

    public Builder() {
    }

    public Builder common_size(NetworkTransactionMetricsCommonSize common_size) {
      this.common_size = common_size;
      return this;
    }

    public Builder status_code(Integer status_code) {
      this.status_code = status_code;
      return this;
    }

    public Builder error_type(ErrorType error_type) {
      this.error_type = error_type;
      return this;
    }

    public Builder error_code(String error_code) {
      this.error_code = error_code;
      return this;
    }

    public Builder x_b3_trace_id(String x_b3_trace_id) {
      this.x_b3_trace_id = x_b3_trace_id;
      return this;
    }

    @Override
    public NetworkTransactionMetricsResponse build() {
      // buildUnknownFields gathers the bytes added by addUnknownField during decode or copied in
      // by newBuilder.
      return new NetworkTransactionMetricsResponse(common_size, status_code, error_type, error_code, x_b3_trace_id, super.buildUnknownFields());
    }
  }

  /**
   * Error categories with their protobuf numbers; NONE is 0, the same constant as
   * DEFAULT_ERROR_TYPE.
   */
  public enum ErrorType implements WireEnum {
    NONE(0),

    NETWORK(1),

    HTTP(2),

    CANCEL(3);

    public static final ProtoAdapter<ErrorType> ADAPTER = new ProtoAdapter_ErrorType();

    private final int value;

    private ErrorType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number outside 0 to 3; during decode EnumAdapter turns that null into
     * the EnumConstantNotFoundException caught by the response adapter.
     */
    public static ErrorType fromValue(int value) {
      switch (value) {
        case 0: return NONE;
        case 1: return NETWORK;
        case 2: return HTTP;
        case 3: return CANCEL;
        default: return null;
      }
    }

    private static final class ProtoAdapter_ErrorType extends EnumAdapter<ErrorType> {
      ProtoAdapter_ErrorType() {
        super(ErrorType.class);
      }

      @Override
      protected ErrorType fromValue(int value) {
        return ErrorType.fromValue(value);
      }
    }
  }

  private static final class ProtoAdapter_Response extends ProtoAdapter<NetworkTransactionMetricsResponse> {
    public ProtoAdapter_Response() {
      // LENGTH_DELIMITED because an embedded message is written as a length-prefixed run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, NetworkTransactionMetricsResponse.class);
    }

    @Override
    public int encodedSize(NetworkTransactionMetricsResponse value) {
      // Adds up the tagged size of each field, where a null field adds nothing, plus the raw
      // unknown bytes; it must match exactly what encode writes, because an enclosing message uses
      // this size for its length prefix.
      return NetworkTransactionMetricsCommonSize.ADAPTER.encodedSizeWithTag(1, value.common_size)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status_code)
          + ErrorType.ADAPTER.encodedSizeWithTag(3, value.error_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.x_b3_trace_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkTransactionMetricsResponse value) throws IOException {
      // Known fields go out in tag order with null fields skipped, and the preserved unknown bytes
      // are appended last.
      NetworkTransactionMetricsCommonSize.ADAPTER.encodeWithTag(writer, 1, value.common_size);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status_code);
      ErrorType.ADAPTER.encodeWithTag(writer, 3, value.error_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.x_b3_trace_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkTransactionMetricsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds: nextTag returns -1 once the message's bytes are
      // used up, and endMessage with the same token closes it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins; for the
          // nested size record this replaces it rather than merging.
          case 1: builder.common_size(NetworkTransactionMetricsCommonSize.ADAPTER.decode(reader)); break;
          case 2: builder.status_code(ProtoAdapter.INT32.decode(reader)); break;
          case 3: {
            try {
              builder.error_type(ErrorType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps an unrecognised enum number instead of failing: a 7 under tag 3 has no
              // constant, so it is stored as unknown varint field 3 with value 7, error_type stays
              // null, and re-encoding writes the 7 back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.error_code(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.x_b3_trace_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire encoding and kept as an unknown
            // field, so fields this class does not define survive a round trip.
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
    public NetworkTransactionMetricsResponse redact(NetworkTransactionMetricsResponse value) {
      // Redaction recurses into the nested size record, drops the unknown bytes and leaves the
      // scalar fields as they were.
      Builder builder = value.newBuilder();
      if (builder.common_size != null) builder.common_size = NetworkTransactionMetricsCommonSize.ADAPTER.redact(builder.common_size);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
