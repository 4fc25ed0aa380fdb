/*
 * Holds an immutable protobuf response with a repeated unsigned 32-bit id list under tag 1 and an
 * optional text under tag 2, with a Builder for assembly and an adapter for bytes. Decoding
 * appends each tag-1 value to the builder's list and lets the last tag-2 value win, then build()
 * freezes the list. Encoding writes the ids, then msg, then any unknown fields kept from decoding,
 * and redact drops only those unknown fields.
 */
package com.pellelix.core_course.answer_up;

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

public final class UploadAnswersResponse extends Message<UploadAnswersResponse, UploadAnswersResponse.Builder> {
  public static final ProtoAdapter<UploadAnswersResponse> ADAPTER = new ProtoAdapter_UploadAnswersResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MSG = "";

  /**
   * A UINT32 value is held in a signed Integer, so values above Integer.MAX_VALUE read back as
   * negative; for example, 4294967295 appears as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> ids;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  public UploadAnswersResponse(List<Integer> ids, String msg) {
    this(ids, msg, ByteString.EMPTY);
  }

  public UploadAnswersResponse(List<Integer> ids, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies into an unmodifiable list and rejects a null list, so later changes to the caller's
    // list do not reach this message.
    this.ids = Internal.immutableCopyOf("ids", ids);
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ids = Internal.copyOf("ids", ids);
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadAnswersResponse)) return false;
    UploadAnswersResponse o = (UploadAnswersResponse) other;
    // Unknown fields count toward equality.
    return Internal.equals(unknownFields(), o.unknownFields())
        && ids.equals(o.ids)
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // The cached value is 0 until first computed, which is valid because the fields never change
    // after construction.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ids.hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!ids.isEmpty()) builder.append(", ids=").append(ids);
    if (msg != null) builder.append(", msg=").append(msg);
    // With ids [3, 5] and a null msg, this gives "UploadAnswersResponse{ids=[3, 5]}", and with
    // nothing set it gives "UploadAnswersResponse{}".
    return builder.replace(0, 2, "UploadAnswersResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadAnswersResponse, Builder> {
    public List<Integer> ids;

    public String msg;

    public Builder() {
      ids = Internal.newMutableList();
    }

    /**
     * Sets {@code ids}.
     */
    public Builder ids(List<Integer> ids) {
      // Throws on a null list or null elements, and then keeps the caller's list itself until
      // build() copies it.
      Internal.checkElementsNotNull(ids);
      this.ids = ids;
      return this;
    }

    /**
     * Sets {@code msg}.
     */
    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public UploadAnswersResponse build() {
      return new UploadAnswersResponse(ids, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadAnswersResponse extends ProtoAdapter<UploadAnswersResponse> {
    ProtoAdapter_UploadAnswersResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadAnswersResponse.class);
    }

    @Override
    public int encodedSize(UploadAnswersResponse value) {
      // asRepeated writes each id with its own tag-1 key rather than as one packed block. For ids
      // [3, 5], that is two one-byte keys plus two one-byte varints, which is 4 bytes.
      return ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(1, value.ids)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadAnswersResponse value) throws IOException {
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 1, value.ids);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadAnswersResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag-1 occurrence adds one id, while a later tag 2 replaces an earlier msg. The loop
      // ends when nextTag returns -1.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ids.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is decoded by its wire encoding and stored, so encode can write
            // it back.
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
    public UploadAnswersResponse redact(UploadAnswersResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
