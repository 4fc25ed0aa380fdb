/*
 * Immutable protobuf message carrying a word string plus Locale and DictKind enum fields, built
 * through the nested Builder and read and written by the private adapter held in ADAPTER. Decoding
 * fills a fresh Builder tag by tag and then calls build. encode and encodedSize walk the same
 * three tags in order and then append the unknown-field bytes kept from decoding. newBuilder
 * copies every field and the unknown fields back out, so a received request can be changed and
 * rebuilt without losing data.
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

import okio.ByteString;

public final class GetWordMaxIndexRequest extends Message<GetWordMaxIndexRequest, GetWordMaxIndexRequest.Builder> {
  public static final ProtoAdapter<GetWordMaxIndexRequest> ADAPTER = new GetWordMaxIndexRequestAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructors, so a field left unset stays null
   * rather than taking these values.
   */
  public static final String DEFAULT_WORD = "";

  public static final Locale DEFAULT_LOCALE = Locale.UNKNOWN_LOCALE;

  public static final DictKind DEFAULT_DICT = DictKind.UNKNOWN_DICT;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String word;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.dolemgo.Locale#ADAPTER"
  )
  public final Locale locale;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.dolemgo.DictKind#ADAPTER"
  )
  public final DictKind dict;

  public GetWordMaxIndexRequest(String word, Locale locale, DictKind dict) {
    this(word, locale, dict, ByteString.EMPTY);
  }

  public GetWordMaxIndexRequest(String word, Locale locale, DictKind dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.word = word;
    this.locale = locale;
    this.dict = dict;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.word = word;
    builder.locale = locale;
    builder.dict = dict;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetWordMaxIndexRequest)) return false;
    GetWordMaxIndexRequest o = (GetWordMaxIndexRequest) other;
    // Unknown fields take part in equality, so two requests with the same word, locale and dict
    // still differ if one carries extra decoded tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(word, o.word)
        && Internal.equals(locale, o.locale)
        && Internal.equals(dict, o.dict);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field of the Message base, and 0 means not yet computed, so a result
    // that happens to be 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (word != null ? word.hashCode() : 0);
      result = result * 37 + (locale != null ? locale.hashCode() : 0);
      result = result * 37 + (dict != null ? dict.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (word != null) builder.append(", word=").append(word);
    if (locale != null) builder.append(", locale=").append(locale);
    if (dict != null) builder.append(", dict=").append(dict);
    // Each set field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the class
    // name: word "cat" alone gives ", word=cat", then "GetWordMaxIndexRequest{word=cat}". With
    // nothing set the builder is empty and the result is "GetWordMaxIndexRequest{}".
    return builder.replace(0, 2, "GetWordMaxIndexRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetWordMaxIndexRequest, Builder> {
    public String word;

    public Locale locale;

    public DictKind dict;

    public Builder() {
    }

    public Builder word(String word) {
      this.word = word;
      return this;
    }

    public Builder locale(Locale locale) {
      this.locale = locale;
      return this;
    }

    public Builder dict(DictKind dict) {
      this.dict = dict;
      return this;
    }

    @Override
    public GetWordMaxIndexRequest build() {
      return new GetWordMaxIndexRequest(word, locale, dict, super.buildUnknownFields());
    }
  }

  private static final class GetWordMaxIndexRequestAdapter extends ProtoAdapter<GetWordMaxIndexRequest> {
    public GetWordMaxIndexRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetWordMaxIndexRequest.class);
    }

    @Override
    public GetWordMaxIndexRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop; nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.word(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.locale(Locale.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A locale number that Locale.fromValue does not know is kept as a varint unknown
              // field under tag 2 instead of failing the decode, so locale stays null but the
              // number is written back on encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.dict(DictKind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored as an
            // unknown field, keeping it for re-encoding.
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
    public void encode(ProtoWriter writer, GetWordMaxIndexRequest value) throws IOException {
      // encodedSize must add up exactly these parts, tags 1 to 3 plus the unknown bytes, or the
      // length prefix will not match.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.word);
      Locale.ADAPTER.encodeWithTag(writer, 2, value.locale);
      DictKind.ADAPTER.encodeWithTag(writer, 3, value.dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetWordMaxIndexRequest value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.word)
          + Locale.ADAPTER.encodedSizeWithTag(2, value.locale)
          + DictKind.ADAPTER.encodedSizeWithTag(3, value.dict)
          + value.unknownFields().size();
    }

    @Override
    public GetWordMaxIndexRequest redact(GetWordMaxIndexRequest value) {
      // Only the unknown fields are dropped; word, locale and dict are kept because none of them
      // is marked redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
