/*
 * Defines an immutable protobuf message with two strings (tags 1 and 2) and two 32-bit integers
 * (tags 3 and 4), all nullable. The Builder collects values, and build() freezes them together
 * with any unrecognized fields. The private adapter decodes by routing each tag to a Builder
 * setter, and encodes the four fields in tag order followed by the retained unknown bytes.
 * encodedSize, encode and decode must agree on the same tag for each field.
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

public final class WebViewPerformancePaintMetrics extends Message<WebViewPerformancePaintMetrics, WebViewPerformancePaintMetrics.Builder> {
  public static final ProtoAdapter<WebViewPerformancePaintMetrics> ADAPTER = new ProtoAdapter_WebViewPerformancePaintMetrics();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_ENTRY_TYPE = "";

  /**
   * build() never substitutes these defaults: a field left unset stays null and is omitted from
   * the encoded bytes.
   */
  public static final Integer DEFAULT_START_TIME = 0;

  public static final Integer DEFAULT_DURATION = 0;

  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String entry_type;

  /**
   * INT32 writes a plain varint, so a negative start_time or duration is sign-extended and always
   * takes 10 bytes.
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer start_time;

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer duration;

  public WebViewPerformancePaintMetrics(String name, String entry_type, Integer start_time,
      Integer duration) {
    this(name, entry_type, start_time, duration, ByteString.EMPTY);
  }

  public WebViewPerformancePaintMetrics(String name, String entry_type, Integer start_time,
      Integer duration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.entry_type = entry_type;
    this.start_time = start_time;
    this.duration = duration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.entry_type = entry_type;
    builder.start_time = start_time;
    builder.duration = duration;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WebViewPerformancePaintMetrics)) return false;
    WebViewPerformancePaintMetrics o = (WebViewPerformancePaintMetrics) other;
    // Unknown fields are compared first, then each field null-safely, so differing unrecognized
    // bytes alone make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(entry_type, o.entry_type)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(duration, o.duration);
  }

  @Override
  public int hashCode() {
    // The cached value 0 means not computed yet; a null field adds 0, so with only duration 7 set
    // the result is ((u*37)*37)*37*37 + 7, wrapping on overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (entry_type != null ? entry_type.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(name);
    if (entry_type != null) builder.append(", entry_type=").append(entry_type);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (duration != null) builder.append(", duration=").append(duration);
    // Each present field adds a leading ", ", which replace turns into the opening text; with all
    // fields null the output is WebViewPerformancePaintMetrics{}.
    return builder.replace(0, 2, "WebViewPerformancePaintMetrics{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WebViewPerformancePaintMetrics, Builder> {
    public String name;

    public String entry_type;

    public Integer start_time;

    public Integer duration;

    public Builder() {
    }

    /**
     * Sets the value for {@link WebViewPerformancePaintMetrics#name}.
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * Sets the value for {@link WebViewPerformancePaintMetrics#entry_type}.
     */
    public Builder entry_type(String entry_type) {
      this.entry_type = entry_type;
      return this;
    }

    /**
     * Sets the value for {@link WebViewPerformancePaintMetrics#start_time}.
     */
    public Builder start_time(Integer start_time) {
      this.start_time = start_time;
      return this;
    }

    /**
     * Sets the value for {@link WebViewPerformancePaintMetrics#duration}.
     */
    public Builder duration(Integer duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public WebViewPerformancePaintMetrics build() {
      // Each call makes a new immutable message, so the builder can be changed and built again.
      return new WebViewPerformancePaintMetrics(name, entry_type, start_time, duration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WebViewPerformancePaintMetrics extends ProtoAdapter<WebViewPerformancePaintMetrics> {
    public ProtoAdapter_WebViewPerformancePaintMetrics() {
      super(FieldEncoding.LENGTH_DELIMITED, WebViewPerformancePaintMetrics.class);
    }

    @Override
    public int encodedSize(WebViewPerformancePaintMetrics value) {
      // For start_time 300 the INT32 term is 3: one key byte plus two varint bytes for 300; for -1
      // it is 11. A null field contributes 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.entry_type)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.start_time)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.duration)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebViewPerformancePaintMetrics value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.entry_type);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.start_time);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.duration);
      // Unknown fields are written last, so their position relative to known fields may differ
      // from the input order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebViewPerformancePaintMetrics decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at this message's end; a repeated tag keeps the last value read, since
      // each case overwrites the builder field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.name(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.entry_type(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.start_time(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 4: {
            builder.duration(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and stored,
            // so a later encode writes it back.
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
    public WebViewPerformancePaintMetrics redact(WebViewPerformancePaintMetrics value) {
      // All four modeled fields are copied unchanged, so redaction only removes the unknown
      // fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
