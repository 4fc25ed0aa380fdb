/*
 * Wire protobuf message with no declared fields: every tag it reads is kept as an unknown field
 * and written back unchanged. Equality, hashing, encoding and size all depend only on those
 * unknown bytes, and redact returns an instance with them removed. The builder only collects
 * unknown fields, and build wraps them in a new instance.
 */
package com.liulishuo.dolemgo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class Empty extends Message<Empty, Empty.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Empty> ADAPTER = new EmptyAdapter();

  public Empty() {
    this(ByteString.EMPTY);
  }

  public Empty(ByteString unknownFields) {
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
    // Two instances are equal exactly when their unknown-field bytes match, which includes the
    // case where both have none.
    return other instanceof Empty && unknownFields().equals(((Empty) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Unlike the other messages here, the hash is not cached.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is always empty, so the replace just inserts the prefix and the result is always
    // "Empty{}", whatever unknown fields are held.
    return builder.replace(0, 2, "Empty{").append('}').toString();
  }

  private static final class EmptyAdapter extends ProtoAdapter<Empty> {
    public EmptyAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Empty.class);
    }

    @Override
    public Empty decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // With no known tags, every record falls to the default branch and is preserved.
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
    public void encode(ProtoWriter writer, Empty value) throws IOException {
      // An instance with no unknown fields encodes to zero bytes, matching the zero returned by
      // encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Empty value) {
      return value.unknownFields().size();
    }

    @Override
    public Empty redact(Empty value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Empty, Builder> {
    @Override
    public Empty build() {
      return new Empty(super.buildUnknownFields());
    }
  }
}
