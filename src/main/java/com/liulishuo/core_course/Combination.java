/*
 * Holds two optional string fields, tags 1 and 2, in an immutable protobuf message, with a Builder
 * for construction and a private adapter for the wire format. Decoding reads each tag into the
 * Builder and keeps any other tag as unknown bytes, which encoding writes back after the two
 * strings. equals, hashCode and toString all treat a null field as absent, and an unset field
 * stays null rather than taking a default. The constants declared here are not applied by any of
 * the shown methods.
 */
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

public final class Combination extends Message<Combination, Combination.Builder> {
  public static final ProtoAdapter<Combination> ADAPTER = new CombinationAdapter();

  public static final String DEFAULT_AUDIO_URL = "";

  public static final String DEFAULT_AUDIO_SCORER_FILE_URL = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_scorer_file_url;

  public Combination(String audio_url, String audio_scorer_file_url) {
    this(audio_url, audio_scorer_file_url, ByteString.EMPTY);
  }

  /**
   * Both strings are stored as given, null included; the unknown bytes are handed to the
   * superclass, which keeps them for re-encoding.
   */
  public Combination(String audio_url, String audio_scorer_file_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_url = audio_url;
    this.audio_scorer_file_url = audio_scorer_file_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_url = audio_url;
    builder.audio_scorer_file_url = audio_scorer_file_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Combination)) return false;
    Combination o = (Combination) other;
    // Fields match when both are null or both are equal strings, and the unknown bytes must match
    // too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_url, o.audio_url)
        && Internal.equals(audio_scorer_file_url, o.audio_scorer_file_url);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; a null field contributes 0, so for unknown hash u
    // and URL hashes a and b the result is (u*37 + a)*37 + b.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_url != null ? audio_url.hashCode() : 0);
      result = result * 37 + (audio_scorer_file_url != null ? audio_scorer_file_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_url != null) builder.append(", audio_url=").append(audio_url);
    if (audio_scorer_file_url != null) builder.append(", audio_scorer_file_url=").append(audio_scorer_file_url);
    // Null fields are omitted; with neither set, the result is "Combination{}".
    return builder.replace(0, 2, "Combination{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Combination, Builder> {
    public String audio_url;

    public String audio_scorer_file_url;

    /**
     * Setters return the Builder so calls can be chained; a value set twice keeps the last one.
     */
    public Builder audio_url(String audio_url) {
      this.audio_url = audio_url;
      return this;
    }

    public Builder audio_scorer_file_url(String audio_scorer_file_url) {
      this.audio_scorer_file_url = audio_scorer_file_url;
      return this;
    }

    @Override
    public Combination build() {
      return new Combination(audio_url, audio_scorer_file_url, super.buildUnknownFields());
    }
  }

  private static final class CombinationAdapter extends ProtoAdapter<Combination> {
    CombinationAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Combination.class);
    }

    @Override
    public int encodedSize(Combination value) {
      // A null field adds 0 bytes. Example: a one-character audio_url with no other field gives 1
      // key byte + 1 length byte + 1 byte = 3.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.audio_scorer_file_url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Combination value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.audio_scorer_file_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Combination decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later string replaces the earlier one.
          case 1: builder.audio_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.audio_scorer_file_url(ProtoAdapter.STRING.decode(reader)); break;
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
    public Combination redact(Combination value) {
      // Neither URL is redacted, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
