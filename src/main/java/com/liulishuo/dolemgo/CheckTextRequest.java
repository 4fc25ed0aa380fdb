/*
 * Wire protobuf message holding a repeated list of TextChunk messages under tag 1, plus any fields
 * it does not recognise, kept as raw bytes. The constructor stores an immutable copy of the list,
 * and newBuilder copies it back into a mutable list, so a builder can be edited and rebuilt into a
 * new message. The nested adapter decodes by adding each tag-1 record to a builder and keeping
 * every other tag as an unknown field. It encodes the chunks and then the unknown bytes, and
 * redacts by redacting each chunk and dropping the unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class CheckTextRequest extends Message<CheckTextRequest, CheckTextRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CheckTextRequest> ADAPTER = new CheckTextRequestAdapter();

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.dolemgo.TextChunk#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TextChunk> chunks;

  public CheckTextRequest(List<TextChunk> chunks) {
    // With no unknown fields supplied, the message starts with an empty unknown-field buffer.
    this(chunks, ByteString.EMPTY);
  }

  public CheckTextRequest(List<TextChunk> chunks, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chunks = Internal.immutableCopyOf("chunks", chunks);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chunks = Internal.copyOf("chunks", chunks);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckTextRequest)) return false;
    CheckTextRequest o = (CheckTextRequest) other;
    return unknownFields().equals(o.unknownFields())
        && chunks.equals(o.chunks);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message acts as a cache, with 0 meaning not yet computed;
    // a message whose real hash is 0 just recomputes the same value on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + chunks.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
    // separator for the class name. With chunks [a] the text ", chunks=[a]" becomes
    // "CheckTextRequest{chunks=[a]}". With no chunks the builder is empty, so the replace only
    // inserts the prefix, giving "CheckTextRequest{}".
    if (!chunks.isEmpty()) builder.append(", chunks=").append(chunks);
    return builder.replace(0, 2, "CheckTextRequest{").append('}').toString();
  }

  private static final class CheckTextRequestAdapter extends ProtoAdapter<CheckTextRequest> {
    public CheckTextRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckTextRequest.class);
    }

    @Override
    public CheckTextRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the end of this message is reached. Repeated tag-1 records are
      // appended in the order they arrive.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.chunks.add(TextChunk.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the adapter for their wire type and stored, so
            // re-encoding the message writes them back out.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be handed back here to close the nested read.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, CheckTextRequest value) throws IOException {
      // Each chunk is written as its own tag-1 record; an empty list writes nothing.
      TextChunk.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.chunks);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(CheckTextRequest value) {
      return TextChunk.ADAPTER.asRepeated().encodedSizeWithTag(1, value.chunks)
          + value.unknownFields().size();
    }

    @Override
    public CheckTextRequest redact(CheckTextRequest value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.chunks, TextChunk.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<CheckTextRequest, Builder> {
    public List<TextChunk> chunks;

    public Builder() {
      chunks = Internal.newMutableList();
    }

    public Builder chunks(List<TextChunk> chunks) {
      // The list is stored as given; it is copied only when build passes it to the constructor.
      Internal.checkElementsNotNull(chunks);
      this.chunks = chunks;
      return this;
    }

    @Override
    public CheckTextRequest build() {
      return new CheckTextRequest(chunks, super.buildUnknownFields());
    }
  }
}
