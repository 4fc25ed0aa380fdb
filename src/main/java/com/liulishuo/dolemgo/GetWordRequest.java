/*
 * Immutable protobuf message carrying a word string, an unsigned 64-bit word_id, and Locale and
 * DictKind enum fields, built through the nested Builder. The private adapter in ADAPTER decodes
 * tags 1 to 4 into a fresh Builder and encodes them back in the same order, then appends the
 * unknown-field bytes saved while decoding. newBuilder copies all four fields and the unknown
 * fields, so a decoded request can be edited and rebuilt without dropping data.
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

public final class GetWordRequest extends Message<GetWordRequest, GetWordRequest.Builder> {
  public static final ProtoAdapter<GetWordRequest> ADAPTER = new GetWordRequestAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_WORD = "";

  /**
   * None of the DEFAULT_ constants is substituted by the constructors, so any field left unset
   * stays null.
   */
  public static final Long DEFAULT_WORD_ID = 0L;

  public static final Locale DEFAULT_LOCALE = Locale.UNKNOWN_LOCALE;

  public static final DictKind DEFAULT_DICT = DictKind.UNKNOWN_DICT;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String word;

  /**
   * UINT64 is carried in a signed Java Long, so ids above Long.MAX_VALUE appear negative; for
   * example 2^64-1 reads as -1.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long word_id;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.dolemgo.Locale#ADAPTER"
  )
  public final Locale locale;

  @WireField(
      tag = 4,
      adapter = "com.liulishuo.dolemgo.DictKind#ADAPTER"
  )
  public final DictKind dict;

  public GetWordRequest(String word, Long word_id, Locale locale, DictKind dict) {
    this(word, word_id, locale, dict, ByteString.EMPTY);
  }

  public GetWordRequest(String word, Long word_id, Locale locale, DictKind dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.word = word;
    this.word_id = word_id;
    this.locale = locale;
    this.dict = dict;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.word = word;
    builder.word_id = word_id;
    builder.locale = locale;
    builder.dict = dict;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetWordRequest)) return false;
    GetWordRequest o = (GetWordRequest) other;
    // Unknown fields are part of equality, so a decoded request carrying extra tags differs from a
    // locally built one with the same four fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(word, o.word)
        && Internal.equals(word_id, o.word_id)
        && Internal.equals(locale, o.locale)
        && Internal.equals(dict, o.dict);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the Message base with 0 meaning unset, so a hash that really is 0 is
    // recomputed every time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (word != null ? word.hashCode() : 0);
      result = result * 37 + (word_id != null ? word_id.hashCode() : 0);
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
    if (word_id != null) builder.append(", word_id=").append(word_id);
    if (locale != null) builder.append(", locale=").append(locale);
    if (dict != null) builder.append(", dict=").append(dict);
    // Every set field adds a leading ", " that replace(0, 2, ...) turns into the class name:
    // word_id 7 alone becomes "GetWordRequest{word_id=7}". With nothing set the result is
    // "GetWordRequest{}".
    return builder.replace(0, 2, "GetWordRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetWordRequest, Builder> {
    public String word;

    public Long word_id;

    public Locale locale;

    public DictKind dict;

    public Builder() {
    }

    public Builder word(String word) {
      this.word = word;
      return this;
    }

    public Builder word_id(Long word_id) {
      this.word_id = word_id;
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
    public GetWordRequest build() {
      return new GetWordRequest(word, word_id, locale, dict, super.buildUnknownFields());
    }
  }

  private static final class GetWordRequestAdapter extends ProtoAdapter<GetWordRequest> {
    public GetWordRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetWordRequest.class);
    }

    @Override
    public GetWordRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage's token is required by endMessage below; nextTag yields -1 when the message's
      // bytes end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.word(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.word_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: {
            try {
              builder.locale(Locale.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised locale number is kept as a varint unknown field under tag 3, so
              // locale stays null but the number survives re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.dict(DictKind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same handling for an unrecognised dict number, kept under tag 4.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags outside 1 to 4 are decoded with the raw adapter for their wire type and stored
            // so that encode can write them back.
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
    public void encode(ProtoWriter writer, GetWordRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.word);
      // encodedSize below must sum the same four tagged fields plus the unknown bytes, or the
      // length prefix will be wrong.
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.word_id);
      Locale.ADAPTER.encodeWithTag(writer, 3, value.locale);
      DictKind.ADAPTER.encodeWithTag(writer, 4, value.dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetWordRequest value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.word)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.word_id)
          + Locale.ADAPTER.encodedSizeWithTag(3, value.locale)
          + DictKind.ADAPTER.encodedSizeWithTag(4, value.dict)
          + value.unknownFields().size();
    }

    @Override
    public GetWordRequest redact(GetWordRequest value) {
      // Redaction clears only the unknown fields; all four declared fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
