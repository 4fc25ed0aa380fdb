package com.liulishuo.core_course;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * A scorer model file of a video: the file name it is stored under and where to fetch it.
 */
public final class PBScorer extends Message<PBScorer, PBScorer.Builder> {
  public static final ProtoAdapter<PBScorer> ADAPTER = new PBScorerAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String filename;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  public PBScorer(String filename, String url) {
    this(filename, url, ByteString.EMPTY);
  }

  public PBScorer(String filename, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.filename = filename;
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.filename = filename;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBScorer)) return false;
    PBScorer o = (PBScorer) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(filename, o.filename)
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (filename != null ? filename.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (filename != null) builder.append(", filename=").append(filename);
    if (url != null) builder.append(", url=").append(url);
    return builder.replace(0, 2, "PBScorer{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBScorer, Builder> {
    public String filename;

    public String url;

    public Builder() {
    }

    public Builder filename(String filename) {
      this.filename = filename;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public PBScorer build() {
      return new PBScorer(filename, url, super.buildUnknownFields());
    }
  }

  private static final class PBScorerAdapter extends ProtoAdapter<PBScorer> {
    PBScorerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PBScorer.class);
    }

    @Override
    public int encodedSize(PBScorer value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.filename)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBScorer value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.filename);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBScorer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.filename(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.url(ProtoAdapter.STRING.decode(reader)); break;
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
    public PBScorer redact(PBScorer value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
