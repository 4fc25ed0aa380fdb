/*
 * Immutable protobuf message holding one int32 index, with a Builder for construction and a
 * private adapter in ADAPTER that writes it as tag 1 followed by any preserved unknown-field
 * bytes. Decoding keeps unrecognised tags as unknown fields, so re-encoding a decoded response
 * reproduces them.
 */
package com.liulishuo.dolemgo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetWordMaxIndexResponse extends Message<GetWordMaxIndexResponse, GetWordMaxIndexResponse.Builder> {
  public static final ProtoAdapter<GetWordMaxIndexResponse> ADAPTER = new GetWordMaxIndexResponseAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * DEFAULT_INDEX is not applied by the constructors; a response built without an index keeps null
   * there, and toString then leaves it out.
   */
  public static final Integer DEFAULT_INDEX = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer index;

  public GetWordMaxIndexResponse(Integer index) {
    this(index, ByteString.EMPTY);
  }

  public GetWordMaxIndexResponse(Integer index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.index = index;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.index = index;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetWordMaxIndexResponse)) return false;
    GetWordMaxIndexResponse o = (GetWordMaxIndexResponse) other;
    // Equality compares the unknown-field bytes as well as index, so a decoded response with extra
    // tags is not equal to one built locally with the same index.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(index, o.index);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null index contributes 0; since 0 also marks the cached hash as unset, a total of 0 is
      // recomputed on each call.
      result = result * 37 + (index != null ? index.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (index != null) builder.append(", index=").append(index);
    return builder.replace(0, 2, "GetWordMaxIndexResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetWordMaxIndexResponse, Builder> {
    public Integer index;

    public Builder() {
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    @Override
    public GetWordMaxIndexResponse build() {
      return new GetWordMaxIndexResponse(index, super.buildUnknownFields());
    }
  }

  private static final class GetWordMaxIndexResponseAdapter extends ProtoAdapter<GetWordMaxIndexResponse> {
    public GetWordMaxIndexResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetWordMaxIndexResponse.class);
    }

    @Override
    public GetWordMaxIndexResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tag 1 is read as an int32 varint, and every other tag falls to the default branch and
          // is saved with its own wire encoding.
          case 1: builder.index(ProtoAdapter.INT32.decode(reader)); break;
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
    public void encode(ProtoWriter writer, GetWordMaxIndexResponse value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.index);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetWordMaxIndexResponse value) {
      // Must match encode: the tag-1 size plus the raw unknown-field length. Under protobuf int32
      // varint rules an index of 1 takes one byte but a negative index takes ten.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.index)
          + value.unknownFields().size();
    }

    @Override
    public GetWordMaxIndexResponse redact(GetWordMaxIndexResponse value) {
      // Only the unknown fields are cleared; index is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
