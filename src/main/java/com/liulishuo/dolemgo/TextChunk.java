package com.liulishuo.dolemgo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A piece of reference text. No declared fields: every tag read is kept as an unknown field.
 */
public final class TextChunk extends Message<TextChunk, TextChunk.Builder> {
  public static final ProtoAdapter<TextChunk> ADAPTER = new TextChunkAdapter();

  private static final long serialVersionUID = 0L;

  public TextChunk() {
    this(ByteString.EMPTY);
  }

  public TextChunk(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TextChunk)) return false;
    return unknownFields().equals(((TextChunk) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "TextChunk{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TextChunk, Builder> {
    public Builder() {
    }

    @Override
    public TextChunk build() {
      return new TextChunk(super.buildUnknownFields());
    }
  }

  private static final class TextChunkAdapter extends ProtoAdapter<TextChunk> {
    TextChunkAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TextChunk.class);
    }

    @Override
    public int encodedSize(TextChunk value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextChunk value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextChunk decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public TextChunk redact(TextChunk value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
