/*
 * Wire protobuf message whose tag-1 field is a repeated list of strings, alongside unrecognised
 * fields kept as raw bytes. Messages hold an immutable copy of that list, and newBuilder returns a
 * builder with a mutable copy, so changes go through a builder followed by build. Its adapter
 * reads each tag-1 record as a UTF-8 string appended in arrival order, stores any other tag as an
 * unknown field, writes the strings followed by those unknown bytes, and sizes the output the same
 * way.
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

public final class CheckTextResponse extends Message<CheckTextResponse, CheckTextResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CheckTextResponse> ADAPTER = new CheckTextResponseAdapter();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> invalid_chunks;

  public CheckTextResponse(List<String> invalid_chunks) {
    this(invalid_chunks, ByteString.EMPTY);
  }

  public CheckTextResponse(List<String> invalid_chunks, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.invalid_chunks = Internal.immutableCopyOf("invalid_chunks", invalid_chunks);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.invalid_chunks = Internal.copyOf("invalid_chunks", invalid_chunks);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckTextResponse)) return false;
    CheckTextResponse o = (CheckTextResponse) other;
    return unknownFields().equals(o.unknownFields())
        && invalid_chunks.equals(o.invalid_chunks);
  }

  @Override
  public int hashCode() {
    // Hash computed once and cached in the inherited field; 0 means not yet computed, so a true
    // hash of 0 is simply recalculated each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The unknown-field hash is mixed with the list hash using multiplier 37, so two messages
      // with equal strings but different unknown fields usually hash differently.
      result = result * 37 + invalid_chunks.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list adds nothing, and the replace on the empty builder then yields
    // "CheckTextResponse{}"; with strings ["x"] the leading ", " is overwritten, giving
    // "CheckTextResponse{invalid_chunks=[x]}".
    if (!invalid_chunks.isEmpty()) builder.append(", invalid_chunks=").append(invalid_chunks);
    return builder.replace(0, 2, "CheckTextResponse{").append('}').toString();
  }

  private static final class CheckTextResponseAdapter extends ProtoAdapter<CheckTextResponse> {
    public CheckTextResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckTextResponse.class);
    }

    @Override
    public CheckTextResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag reports -1 at the end of this message; a duplicate tag 1 adds
      // another element rather than replacing one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.invalid_chunks.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded by wire type and kept, so they survive a decode-encode
            // round trip.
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
    public void encode(ProtoWriter writer, CheckTextResponse value) throws IOException {
      // Strings go out one tag-1 record each, in list order; nothing is written for an empty list.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.invalid_chunks);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(CheckTextResponse value) {
      // The size must match what encode writes: the repeated strings plus the raw unknown-field
      // bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.invalid_chunks)
          + value.unknownFields().size();
    }

    @Override
    public CheckTextResponse redact(CheckTextResponse value) {
      // Only the unknown fields are dropped; the strings are kept unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<CheckTextResponse, Builder> {
    public List<String> invalid_chunks;

    public Builder() {
      invalid_chunks = Internal.newMutableList();
    }

    public Builder invalid_chunks(List<String> invalid_chunks) {
      // Throws if the list or any element is null; the list is kept by reference until build
      // copies it.
      Internal.checkElementsNotNull(invalid_chunks);
      this.invalid_chunks = invalid_chunks;
      return this;
    }

    @Override
    public CheckTextResponse build() {
      return new CheckTextResponse(invalid_chunks, super.buildUnknownFields());
    }
  }
}
