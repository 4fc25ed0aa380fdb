/*
 * Represents a two-field protobuf message that pairs a Score.StorageKind enum value at tag 1 with
 * a uri string at tag 2. StorageAdapter reads and writes the wire format, and its decode goes
 * through a Builder and build. newBuilder turns an immutable instance back into an editable
 * Builder. Enum numbers that Score.StorageKind does not recognise are kept as unknown fields
 * instead of failing the decode, so they survive a decode followed by a re-encode.
 */
package com.pellelix.core_course.answer_up;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Storage extends Message<Storage, Storage.Builder> {
  public static final ProtoAdapter<Storage> ADAPTER = new StorageAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors apply neither default, so an unset kind or uri stays null.
   */
  public static final com.liulishuo.dolemgo.Score.StorageKind DEFAULT_KIND = com.liulishuo.dolemgo.Score.StorageKind.INVALID;

  public static final String DEFAULT_URI = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.dolemgo.Score$StorageKind#ADAPTER"
  )
  public final com.liulishuo.dolemgo.Score.StorageKind kind;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uri;

  public Storage(com.liulishuo.dolemgo.Score.StorageKind kind, String uri) {
    this(kind, uri, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, null included, so fields absent from the input decode to null
   * rather than to DEFAULT_KIND or DEFAULT_URI.
   */
  public Storage(com.liulishuo.dolemgo.Score.StorageKind kind, String uri, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.kind = kind;
    this.uri = uri;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.kind = kind;
    builder.uri = uri;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Storage)) return false;
    Storage o = (Storage) other;
    // The unknown bytes take part in equality along with kind and uri.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(kind, o.kind)
        && Internal.equals(uri, o.uri);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not computed yet; each field folds in
    // as result * 37 plus its hash, with 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (uri != null ? uri.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (kind != null) builder.append(", kind=").append(kind);
    if (uri != null) builder.append(", uri=").append(uri);
    // With neither field set the builder is empty and the result is "Storage{}". Otherwise the
    // first ", " gives way to the prefix, as in "Storage{kind=..., uri=...}".
    return builder.replace(0, 2, "Storage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Storage, Builder> {
    public com.liulishuo.dolemgo.Score.StorageKind kind;

    public String uri;

    public Builder() {
    }

    public Builder kind(com.liulishuo.dolemgo.Score.StorageKind kind) {
      this.kind = kind;
      return this;
    }

    public Builder uri(String uri) {
      this.uri = uri;
      return this;
    }

    @Override
    public Storage build() {
      return new Storage(kind, uri, super.buildUnknownFields());
    }
  }

  private static final class StorageAdapter extends ProtoAdapter<Storage> {
    public StorageAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Storage.class);
    }

    @Override
    public int encodedSize(Storage value) {
      // Null fields add nothing to the size, and this sum has to match the bytes encode writes for
      // the same value.
      return com.liulishuo.dolemgo.Score.StorageKind.ADAPTER.encodedSizeWithTag(1, value.kind)
          + STRING.encodedSizeWithTag(2, value.uri)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Storage value) throws IOException {
      com.liulishuo.dolemgo.Score.StorageKind.ADAPTER.encodeWithTag(writer, 1, value.kind);
      STRING.encodeWithTag(writer, 2, value.uri);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Storage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.kind(com.liulishuo.dolemgo.Score.StorageKind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is recorded as a varint unknown field
              // under tag 1. kind stays unset, but the number is written out again on encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.uri(STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is decoded with the raw adapter for its wire encoding and kept, so
            // fields this class does not declare pass through a round trip.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Storage redact(Storage value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; kind and uri pass through unredacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
