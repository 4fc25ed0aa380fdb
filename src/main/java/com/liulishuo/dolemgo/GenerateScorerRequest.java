/*
 * Holds a GenerateScorerRequest as an immutable protobuf message with ten optional fields, one of
 * them a repeated list of TextChunk, and converts it to and from the wire format through the
 * ADAPTER singleton. Callers fill a Builder and call build(), or the adapter's decode fills a
 * Builder tag by tag. Either way the fields pass into the constructor together with the bytes of
 * any tags it does not recognize. newBuilder() reverses this so a message can be altered into a
 * new one, and encode writes the known tags 1 to 10 in order, then the kept unknown bytes.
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
import java.util.List;

import okio.ByteString;

public final class GenerateScorerRequest extends Message<GenerateScorerRequest, GenerateScorerRequest.Builder> {
  /**
   * Passed to super by the constructor and used for every encode, decode and redact of this type.
   */
  public static final ProtoAdapter<GenerateScorerRequest> ADAPTER = new ProtoAdapter_GenerateScorerRequest();

  private static final long serialVersionUID = 0L;

  public static final ByteString DEFAULT_AUDIO = ByteString.EMPTY;

  public static final String DEFAULT_AUDIO_URL = "";

  public static final Locale DEFAULT_LOCALE = Locale.UNKNOWN_LOCALE;

  public static final ScorerType DEFAULT_TYPE = ScorerType.PELLELIX;

  public static final String DEFAULT_VERSION = "";

  public static final Boolean DEFAULT_SKIP_VERIFY = false;

  public static final DictKind DEFAULT_DICT_KIND = DictKind.UNKNOWN_DICT;

  public static final Boolean DEFAULT_WRITE_FULL_DICT = false;

  public static final String DEFAULT_IPAS = "";

  /**
   * Tag 1 may occur many times on the wire; each occurrence becomes one list element, kept in the
   * order read.
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.dolemgo.TextChunk#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TextChunk> chunks;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ipas;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString audio;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_url;

  @WireField(
      tag = 5,
      adapter = "com.liulishuo.dolemgo.Locale#ADAPTER"
  )
  public final Locale locale;

  @WireField(
      tag = 6,
      adapter = "com.liulishuo.dolemgo.ScorerType#ADAPTER"
  )
  public final ScorerType type;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean skip_verify;

  @WireField(
      tag = 9,
      adapter = "com.liulishuo.dolemgo.DictKind#ADAPTER"
  )
  public final DictKind dict_kind;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean write_full_dict;

  public GenerateScorerRequest(List<TextChunk> chunks, String ipas, ByteString audio, String audio_url, Locale locale, ScorerType type, String version, Boolean skip_verify, DictKind dict_kind, Boolean write_full_dict) {
    // Passes ByteString.EMPTY, so a message built this way re-encodes only its known tags.
    this(chunks, ipas, audio, audio_url, locale, type, version, skip_verify, dict_kind, write_full_dict, ByteString.EMPTY);
  }

  public GenerateScorerRequest(List<TextChunk> chunks, String ipas, ByteString audio, String audio_url, Locale locale, ScorerType type, String version, Boolean skip_verify, DictKind dict_kind, Boolean write_full_dict, ByteString unknownFields) {
    // Called by build() and by decode, which pass along the unknown bytes they gathered.
    super(ADAPTER, unknownFields);
    // Only the list goes through Internal.immutableCopyOf; the other fields are stored as given.
    // equals, hashCode and toString use chunks without the null check the other fields get.
    this.chunks = Internal.immutableCopyOf("chunks", chunks);
    this.ipas = ipas;
    this.audio = audio;
    this.audio_url = audio_url;
    this.locale = locale;
    this.type = type;
    this.version = version;
    this.skip_verify = skip_verify;
    this.dict_kind = dict_kind;
    this.write_full_dict = write_full_dict;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh Builder, so calling build() on it
    // unchanged gives an equal message. Unlike the scalar fields, chunks is passed through
    // Internal.copyOf rather than assigned directly.
    Builder builder = new Builder();
    builder.chunks = Internal.copyOf("chunks", chunks);
    builder.ipas = ipas;
    builder.audio = audio;
    builder.audio_url = audio_url;
    builder.locale = locale;
    builder.type = type;
    builder.version = version;
    builder.skip_verify = skip_verify;
    builder.dict_kind = dict_kind;
    builder.write_full_dict = write_full_dict;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GenerateScorerRequest)) return false;
    GenerateScorerRequest o = (GenerateScorerRequest) other;
    // Unknown bytes count too, so two requests with the same ten fields but different unrecognized
    // tags are not equal. Internal.equals lets a null field match only null.
    return unknownFields().equals(o.unknownFields())
        && chunks.equals(o.chunks)
        && Internal.equals(ipas, o.ipas)
        && Internal.equals(audio, o.audio)
        && Internal.equals(audio_url, o.audio_url)
        && Internal.equals(locale, o.locale)
        && Internal.equals(type, o.type)
        && Internal.equals(version, o.version)
        && Internal.equals(skip_verify, o.skip_verify)
        && Internal.equals(dict_kind, o.dict_kind)
        && Internal.equals(write_full_dict, o.write_full_dict);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // result that is truly 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, an unknown-bytes hash of 1 and a chunks hash of 2 give 1*37+2 = 39 before ipas is
      // folded in.
      result = result * 37 + chunks.hashCode();
      result = result * 37 + (ipas != null ? ipas.hashCode() : 0);
      result = result * 37 + (audio != null ? audio.hashCode() : 0);
      result = result * 37 + (audio_url != null ? audio_url.hashCode() : 0);
      result = result * 37 + (locale != null ? locale.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (skip_verify != null ? skip_verify.hashCode() : 0);
      result = result * 37 + (dict_kind != null ? dict_kind.hashCode() : 0);
      result = result * 37 + (write_full_dict != null ? write_full_dict.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is appended with a leading ", ", and the final replace swaps those first
    // two characters for the type name. A request with only ipas="a" prints
    // GenerateScorerRequest{ipas=a}. An empty one prints GenerateScorerRequest{}, because replace
    // clips its end to the empty length.
    StringBuilder builder = new StringBuilder();
    if (!chunks.isEmpty()) builder.append(", chunks=").append(chunks);
    if (ipas != null) builder.append(", ipas=").append(ipas);
    if (audio != null) builder.append(", audio=").append(audio);
    if (audio_url != null) builder.append(", audio_url=").append(audio_url);
    if (locale != null) builder.append(", locale=").append(locale);
    if (type != null) builder.append(", type=").append(type);
    if (version != null) builder.append(", version=").append(version);
    if (skip_verify != null) builder.append(", skip_verify=").append(skip_verify);
    if (dict_kind != null) builder.append(", dict_kind=").append(dict_kind);
    if (write_full_dict != null) builder.append(", write_full_dict=").append(write_full_dict);
    return builder.replace(0, 2, "GenerateScorerRequest{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message with public fields. Setters return this for chaining, and
   * only the chunks setter checks its input.
   */
  public static final class Builder extends Message.Builder<GenerateScorerRequest, Builder> {
    public List<TextChunk> chunks;

    public String ipas;

    public ByteString audio;

    public String audio_url;

    public Locale locale;

    public ScorerType type;

    public String version;

    public Boolean skip_verify;

    public DictKind dict_kind;

    public Boolean write_full_dict;

    public Builder() {
      // chunks starts as a mutable list because decode appends to builder.chunks directly for each
      // tag 1, without going through the setter.
      chunks = Internal.newMutableList();
    }

    public Builder chunks(List<TextChunk> chunks) {
      // Rejects null elements up front. The list itself is kept by reference, so changes the
      // caller makes to it before build() are seen.
      Internal.checkElementsNotNull(chunks);
      this.chunks = chunks;
      return this;
    }

    public Builder ipas(String ipas) {
      this.ipas = ipas;
      return this;
    }

    public Builder audio(ByteString audio) {
      this.audio = audio;
      return this;
    }

    public Builder audio_url(String audio_url) {
      this.audio_url = audio_url;
      return this;
    }

    public Builder locale(Locale locale) {
      this.locale = locale;
      return this;
    }

    public Builder type(ScorerType type) {
      this.type = type;
      return this;
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder skip_verify(Boolean skip_verify) {
      this.skip_verify = skip_verify;
      return this;
    }

    public Builder dict_kind(DictKind dict_kind) {
      this.dict_kind = dict_kind;
      return this;
    }

    public Builder write_full_dict(Boolean write_full_dict) {
      this.write_full_dict = write_full_dict;
      return this;
    }

    @Override
    public GenerateScorerRequest build() {
      // Passes the builder's unknown-field bytes so tags that decode read but did not recognize
      // survive into the message.
      return new GenerateScorerRequest(chunks, ipas, audio, audio_url, locale, type, version, skip_verify, dict_kind, write_full_dict, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GenerateScorerRequest extends ProtoAdapter<GenerateScorerRequest> {
    ProtoAdapter_GenerateScorerRequest() {
      // Marks the message as length-delimited, the encoding it uses when nested inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, GenerateScorerRequest.class);
    }

    @Override
    public int encodedSize(GenerateScorerRequest value) {
      // Each term must match one write in encode, with the same tag and adapter, plus the raw
      // unknown bytes. Otherwise the declared size and the bytes actually written disagree.
      return TextChunk.ADAPTER.asRepeated().encodedSizeWithTag(1, value.chunks)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.ipas)
          + ProtoAdapter.BYTES.encodedSizeWithTag(3, value.audio)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.audio_url)
          + Locale.ADAPTER.encodedSizeWithTag(5, value.locale)
          + ScorerType.ADAPTER.encodedSizeWithTag(6, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.version)
          + ProtoAdapter.BOOL.encodedSizeWithTag(8, value.skip_verify)
          + DictKind.ADAPTER.encodedSizeWithTag(9, value.dict_kind)
          + ProtoAdapter.BOOL.encodedSizeWithTag(10, value.write_full_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GenerateScorerRequest value) throws IOException {
      // Known tags are written in ascending order; the stored unknown bytes go last, exactly as
      // kept.
      TextChunk.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.chunks);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ipas);
      ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.audio);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.audio_url);
      Locale.ADAPTER.encodeWithTag(writer, 5, value.locale);
      ScorerType.ADAPTER.encodeWithTag(writer, 6, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.version);
      ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.skip_verify);
      DictKind.ADAPTER.encodeWithTag(writer, 9, value.dict_kind);
      ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.write_full_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GenerateScorerRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs to close this message's bounds, and
      // nextTag yields -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.chunks.add(TextChunk.ADAPTER.decode(reader)); break;
          // Scalar tags go through the setters, so when a tag repeats, the last value read wins.
          case 2: builder.ipas(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.audio(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.audio_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            // Enum values this build does not know are kept as unknown fields.
            try {
              builder.locale(Locale.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            // As with locale, an unrecognized number leaves the field at its earlier value (null
            // if not yet seen) and is stored as a varint unknown field.
            try {
              builder.type(ScorerType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.skip_verify(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: {
            try {
              builder.dict_kind(DictKind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.write_full_dict(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept, so encode
            // writes it back after the known fields.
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
    public GenerateScorerRequest redact(GenerateScorerRequest value) {
      // Rebuilds through newBuilder, passes each chunk through TextChunk's redact and drops all
      // unknown bytes; the other nine fields are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.chunks, TextChunk.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
