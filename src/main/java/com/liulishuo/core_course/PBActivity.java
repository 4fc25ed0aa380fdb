/*
 * Defines an immutable protobuf message pairing an unsigned 64-bit id under tag 1 with a string
 * under tag 2, plus a Builder and a ProtoAdapter. decode reads tags into a Builder and calls
 * build(). encode writes id, then the string, then any unknown fields kept from decoding, and
 * encodedSize totals the same parts. Equality, hashing and toString all include the unknown fields
 * except toString, which shows only the two known fields.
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

public final class PBActivity extends Message<PBActivity, PBActivity.Builder> {
  public static final ProtoAdapter<PBActivity> ADAPTER = new ProtoAdapter_PBActivity();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_RAW_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String raw_text;

  public PBActivity(Long id, String raw_text) {
    this(id, raw_text, ByteString.EMPTY);
  }

  public PBActivity(Long id, String raw_text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.raw_text = raw_text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.raw_text = raw_text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBActivity)) return false;
    PBActivity o = (PBActivity) other;
    // Unknown fields count toward equality, so a decoded message holding an unread tag differs
    // from one built with the same id and text.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(raw_text, o.raw_text);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field once it is non-zero. A result of 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode folds the high and low 32 bits, so an id of 1 adds 1 to result * 37.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (raw_text != null ? raw_text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (raw_text != null) builder.append(", raw_text=").append(raw_text);
    // The leading ", " of the first present field is replaced by the type name. id 7 alone gives
    // "PBActivity{id=7}".
    return builder.replace(0, 2, "PBActivity{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBActivity, Builder> {
    public Long id;

    public String raw_text;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder raw_text(String raw_text) {
      this.raw_text = raw_text;
      return this;
    }

    @Override
    public PBActivity build() {
      return new PBActivity(id, raw_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PBActivity extends ProtoAdapter<PBActivity> {
    ProtoAdapter_PBActivity() {
      super(FieldEncoding.LENGTH_DELIMITED, PBActivity.class);
    }

    @Override
    public int encodedSize(PBActivity value) {
      // A uint64 varint uses 7 bits per byte, so id 1 costs one key byte plus one value byte. A
      // negative Long, read as unsigned, needs the full 10 value bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.raw_text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBActivity value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.raw_text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBActivity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes are used up. A repeated tag 1 or 2 keeps the
      // last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.raw_text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their raw encoding and stored, so they are written
            // back unchanged by encode.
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
    public PBActivity redact(PBActivity value) {
      // Redaction here keeps id and raw_text and drops only unknown fields, because neither field
      // is marked redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
