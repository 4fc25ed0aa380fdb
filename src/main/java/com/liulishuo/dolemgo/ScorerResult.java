package com.liulishuo.dolemgo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A generated scorer. No declared fields: every tag read is kept as an unknown field.
 */
public final class ScorerResult extends Message<ScorerResult, ScorerResult.Builder> {
  public static final ProtoAdapter<ScorerResult> ADAPTER = new ScorerResultAdapter();

  private static final long serialVersionUID = 0L;

  public ScorerResult() {
    this(ByteString.EMPTY);
  }

  public ScorerResult(ByteString unknownFields) {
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
    if (!(other instanceof ScorerResult)) return false;
    return unknownFields().equals(((ScorerResult) other).unknownFields());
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
    return builder.replace(0, 2, "ScorerResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ScorerResult, Builder> {
    public Builder() {
    }

    @Override
    public ScorerResult build() {
      return new ScorerResult(super.buildUnknownFields());
    }
  }

  private static final class ScorerResultAdapter extends ProtoAdapter<ScorerResult> {
    ScorerResultAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ScorerResult.class);
    }

    @Override
    public int encodedSize(ScorerResult value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ScorerResult value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScorerResult decode(ProtoReader reader) throws IOException {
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
    public ScorerResult redact(ScorerResult value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
