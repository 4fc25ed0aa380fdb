/*
 * Represents a vocabulary entry as a protobuf message with three optional strings: word under tag
 * 1, description under tag 2 and pos under tag 3. Unrecognized tags are kept as unknown fields.
 * Values move from the wire or from setters into the Builder, then into an immutable instance via
 * build(). newBuilder reverses this so a copy can be changed. ADAPTER computes sizes, writes
 * fields in tag order followed by unknown bytes, and reads them back. Redaction clears only the
 * unknown fields.
 */
package com.liulishuo.lq;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ActivityVocabulary extends Message<ActivityVocabulary, ActivityVocabulary.Builder> {
  public static final ProtoAdapter<ActivityVocabulary> ADAPTER = new ProtoAdapter_ActivityVocabulary();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_WORD = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_POS = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String word;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pos;

  public ActivityVocabulary(String word, String description, String pos) {
    this(word, description, pos, ByteString.EMPTY);
  }

  /**
   * Any of the three strings may be null to mean unset; the DEFAULT_ constants are not applied by
   * this constructor.
   */
  public ActivityVocabulary(String word, String description, String pos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.word = word;
    this.description = description;
    this.pos = pos;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.word = word;
    builder.description = description;
    builder.pos = pos;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityVocabulary)) return false;
    ActivityVocabulary o = (ActivityVocabulary) other;
    // All three fields and the unknown bytes must match; a null field equals only another null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(word, o.word)
        && Internal.equals(description, o.description)
        && Internal.equals(pos, o.pos);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result after the first call. This relies on the
    // fields being final, and a computed value of 0 is simply recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (word != null ? word.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (pos != null ? pos.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (word != null) builder.append(", word=").append(word);
    if (description != null) builder.append(", description=").append(description);
    if (pos != null) builder.append(", pos=").append(pos);
    // For word "run", description "d" and pos null, the builder holds ", word=run, description=d",
    // and replacing the first two characters yields "ActivityVocabulary{word=run, description=d}".
    return builder.replace(0, 2, "ActivityVocabulary{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivityVocabulary, Builder> {
    public String word;

    public String description;

    public String pos;

    public Builder() {
    }

    public Builder word(String word) {
      this.word = word;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder pos(String pos) {
      this.pos = pos;
      return this;
    }

    @Override
    public ActivityVocabulary build() {
      return new ActivityVocabulary(word, description, pos, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityVocabulary extends ProtoAdapter<ActivityVocabulary> {
    public ProtoAdapter_ActivityVocabulary() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityVocabulary.class);
    }

    @Override
    public int encodedSize(ActivityVocabulary value) {
      // Each present string costs one key byte, a length prefix and its UTF-8 bytes. Word "run"
      // alone gives 1 + 1 + 3 = 5, and null fields add 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.word)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.description)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.pos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityVocabulary value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.word);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pos);
      // Unknown bytes are appended after the declared fields, so tags unknown to this class
      // survive a decode and encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityVocabulary decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1. endMessage must be called with the token from
      // beginMessage to close this message's bounds.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.word(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag overwrites the earlier value, so only the last pos in the input
          // remains.
          case 3: builder.pos(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag other than 1, 2 or 3 is decoded by the raw adapter for its wire encoding and
            // stored, keeping the stream position correct for the next tag.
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
    public ActivityVocabulary redact(ActivityVocabulary value) {
      Builder builder = value.newBuilder();
      // word, description and pos are kept; only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
