/*
 * Defines the Wire protobuf request that carries an INT32 time_offset and a repeated list of
 * PerformanceEventBlock messages. The nested adapter writes tag 1, then one length-delimited block
 * for each element under tag 2 using PerformanceEventBlock's own adapter, then any unknown fields,
 * and decode reverses this through a Builder. Unknown tags are kept and written back on
 * re-encoding.
 */
package com.liulishuo.premium_course.performance;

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

public final class UploadPerformanceEventRequest extends Message<UploadPerformanceEventRequest, UploadPerformanceEventRequest.Builder> {
  public static final ProtoAdapter<UploadPerformanceEventRequest> ADAPTER = new ProtoAdapter_UploadPerformanceEventRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for time_offset; the constructors and the Builder do not apply it, so an unset
   * time_offset stays null and is not encoded.
   */
  public static final Integer DEFAULT_TIME_OFFSET = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer time_offset;

  /**
   * 事件块集合
   */
  @WireField(
      tag = 2,
      adapter = "com.liulishuo.premium_course.performance.PerformanceEventBlock#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PerformanceEventBlock> event_blocks;

  /**
   * Delegates with ByteString.EMPTY, for requests that have no unknown fields to carry.
   */
  public UploadPerformanceEventRequest(Integer time_offset, List<PerformanceEventBlock> event_blocks) {
    this(time_offset, event_blocks, ByteString.EMPTY);
  }

  public UploadPerformanceEventRequest(Integer time_offset, List<PerformanceEventBlock> event_blocks, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.time_offset = time_offset;
    this.event_blocks = Internal.immutableCopyOf("event_blocks", event_blocks);
  }

  @Override
  public Builder newBuilder() {
    // Internal.copyOf hands the Builder a modifiable list of blocks, which redact rewrites in
    // place.
    Builder builder = new Builder();
    builder.time_offset = time_offset;
    builder.event_blocks = Internal.copyOf("event_blocks", event_blocks);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadPerformanceEventRequest)) return false;
    UploadPerformanceEventRequest o = (UploadPerformanceEventRequest) other;
    // Two requests are equal when their unknown fields, time_offset (null-aware) and block lists,
    // compared element by element in order, all match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(time_offset, o.time_offset)
        && event_blocks.equals(o.event_blocks);
  }

  @Override
  public int hashCode() {
    // Cached as in PerformanceEventBlock, with 0 marking an uncomputed hash; an unknown-fields
    // hash h and a null time_offset give h * 37 + 0, which is then multiplied by 37 and added to
    // the list hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (time_offset != null ? time_offset.hashCode() : 0);
      result = result * 37 + event_blocks.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // With no time_offset and no blocks, replace works on the empty builder and yields
    // "UploadPerformanceEventRequest{}".
    StringBuilder builder = new StringBuilder();
    if (time_offset != null) builder.append(", time_offset=").append(time_offset);
    if (!event_blocks.isEmpty()) builder.append(", event_blocks=").append(event_blocks);
    return builder.replace(0, 2, "UploadPerformanceEventRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadPerformanceEventRequest, Builder> {
    public Integer time_offset;

    public List<PerformanceEventBlock> event_blocks;

    public Builder() {
      event_blocks = Internal.newMutableList();
    }

    public Builder time_offset(Integer time_offset) {
      this.time_offset = time_offset;
      return this;
    }

    /**
     * 事件块集合
     */
    public Builder event_blocks(List<PerformanceEventBlock> event_blocks) {
      // Null elements are rejected here; the list itself is stored by reference until build()
      // runs.
      Internal.checkElementsNotNull(event_blocks);
      this.event_blocks = event_blocks;
      return this;
    }

    @Override
    public UploadPerformanceEventRequest build() {
      return new UploadPerformanceEventRequest(time_offset, event_blocks, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadPerformanceEventRequest extends ProtoAdapter<UploadPerformanceEventRequest> {
    public ProtoAdapter_UploadPerformanceEventRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadPerformanceEventRequest.class);
    }

    @Override
    public int encodedSize(UploadPerformanceEventRequest value) {
      // Must match encode byte for byte; a null time_offset adds 0, and each block adds its tag,
      // its length prefix and the size that its own adapter computes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.time_offset)
          + PerformanceEventBlock.ADAPTER.asRepeated().encodedSizeWithTag(2, value.event_blocks)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadPerformanceEventRequest value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.time_offset);
      PerformanceEventBlock.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.event_blocks);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadPerformanceEventRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.time_offset(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 record decodes as a full PerformanceEventBlock and is appended, so the
          // blocks keep their wire order.
          case 2: builder.event_blocks.add(PerformanceEventBlock.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is kept as an unknown field with its wire type.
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
    public UploadPerformanceEventRequest redact(UploadPerformanceEventRequest value) {
      // Each block is redacted through PerformanceEventBlock's adapter, which in turn redacts its
      // events; unknown fields are dropped and time_offset is kept.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.event_blocks, PerformanceEventBlock.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
