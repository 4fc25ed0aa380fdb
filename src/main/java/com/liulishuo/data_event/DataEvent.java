/*
 * Defines the Wire protobuf envelope for one data event: a Kind enum that names the event type
 * plus three optional nested payload messages, one for each non-INVALID kind. The code does not
 * check that the payload matches the kind, nor that only one payload is set.
 * ProtoAdapter_DataEvent encodes the fields in tag order, decodes by filling a Builder, and keeps
 * unrecognised tags as unknown fields. redact recurses into each payload present through that
 * payload's own adapter.
 */
package com.liulishuo.data_event;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

@SuppressWarnings("unchecked")
public final class DataEvent extends Message<DataEvent, DataEvent.Builder> {

  public static final ProtoAdapter<DataEvent> ADAPTER = new ProtoAdapter_DataEvent();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructor or by decode; an event with no kind on the wire has a null
   * kind.
   */
  public static final Kind DEFAULT_KIND = Kind.INVALID;

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.DataEvent$Kind#ADAPTER"
  )
  public final Kind kind;

  /**
   * Payloads are nested messages encoded as length-delimited fields; a null payload is left out of
   * the output.
   */
  @WireField(
      tag = 2,
      adapter = "com.liulishuo.data_event.PackedUserAudioMeta#ADAPTER"
  )
  public final PackedUserAudioMeta packed_user_audio_meta;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.data_event.PackedPlayAudioMeta#ADAPTER"
  )
  public final PackedPlayAudioMeta packed_play_audio_meta;

  @WireField(
      tag = 4,
      adapter = "com.liulishuo.data_event.PackedUserQuizMeta#ADAPTER"
  )
  public final PackedUserQuizMeta packed_user_quiz_meta;

  public DataEvent(Kind kind, PackedUserAudioMeta packed_user_audio_meta,
      PackedPlayAudioMeta packed_play_audio_meta, PackedUserQuizMeta packed_user_quiz_meta) {
    this(kind, packed_user_audio_meta, packed_play_audio_meta, packed_user_quiz_meta, ByteString.EMPTY);
  }

  public DataEvent(Kind kind, PackedUserAudioMeta packed_user_audio_meta,
      PackedPlayAudioMeta packed_play_audio_meta, PackedUserQuizMeta packed_user_quiz_meta,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.kind = kind;
    this.packed_user_audio_meta = packed_user_audio_meta;
    this.packed_play_audio_meta = packed_play_audio_meta;
    this.packed_user_quiz_meta = packed_user_quiz_meta;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.kind = kind;
    builder.packed_user_audio_meta = packed_user_audio_meta;
    builder.packed_play_audio_meta = packed_play_audio_meta;
    builder.packed_user_quiz_meta = packed_user_quiz_meta;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DataEvent)) return false;
    DataEvent o = (DataEvent) other;
    // Payload equality is delegated to each nested message's equals, so it compares their contents
    // rather than their references.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(kind, o.kind)
        && Internal.equals(packed_user_audio_meta, o.packed_user_audio_meta)
        && Internal.equals(packed_play_audio_meta, o.packed_play_audio_meta)
        && Internal.equals(packed_user_quiz_meta, o.packed_user_quiz_meta);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; the nested messages supply their own hashes, and a
    // result of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (packed_user_audio_meta != null ? packed_user_audio_meta.hashCode() : 0);
      result = result * 37 + (packed_play_audio_meta != null ? packed_play_audio_meta.hashCode() : 0);
      result = result * 37 + (packed_user_quiz_meta != null ? packed_user_quiz_meta.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (kind != null) builder.append(", kind=").append(kind);
    if (packed_user_audio_meta != null) builder.append(", packed_user_audio_meta=").append(packed_user_audio_meta);
    if (packed_play_audio_meta != null) builder.append(", packed_play_audio_meta=").append(packed_play_audio_meta);
    if (packed_user_quiz_meta != null) builder.append(", packed_user_quiz_meta=").append(packed_user_quiz_meta);
    // Payloads are printed through their own toString, so the output nests; with every field null
    // it is "DataEvent{}".
    return builder.replace(0, 2, "DataEvent{").append('}').toString();
  }

  public enum Kind implements WireEnum {
    INVALID(0),

    RECORD_AUDIO(1),

    PLAY_AUDIO(2),

    AUDIO_COURSE_USER_QUIZ(3);

    public static final ProtoAdapter<Kind> ADAPTER = new ProtoAdapter_Kind();

    private final int value;

    Kind(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Numbers outside 0–3 give null, which makes EnumAdapter throw EnumConstantNotFoundException
     * during decode.
     */
    public static Kind fromValue(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return RECORD_AUDIO;
        case 2: return PLAY_AUDIO;
        case 3: return AUDIO_COURSE_USER_QUIZ;
        default: return null;
      }
    }

    private static final class ProtoAdapter_Kind extends EnumAdapter<Kind> {
      ProtoAdapter_Kind() {
        super(Kind.class);
      }

      @Override
      protected Kind fromValue(int value) {
        return Kind.fromValue(value);
      }
    }
  }

  public static final class Builder extends Message.Builder<DataEvent, Builder> {
    public Kind kind;

    public PackedUserAudioMeta packed_user_audio_meta;

    public PackedPlayAudioMeta packed_play_audio_meta;

    public PackedUserQuizMeta packed_user_quiz_meta;

    public Builder kind(Kind kind) {
      this.kind = kind;
      return this;
    }

    public Builder packed_user_audio_meta(PackedUserAudioMeta packed_user_audio_meta) {
      this.packed_user_audio_meta = packed_user_audio_meta;
      return this;
    }

    public Builder packed_play_audio_meta(PackedPlayAudioMeta packed_play_audio_meta) {
      this.packed_play_audio_meta = packed_play_audio_meta;
      return this;
    }

    public Builder packed_user_quiz_meta(PackedUserQuizMeta packed_user_quiz_meta) {
      this.packed_user_quiz_meta = packed_user_quiz_meta;
      return this;
    }

    @Override
    public DataEvent build() {
      // Builds with whatever is set; no check ties kind to the payload fields.
      return new DataEvent(kind, packed_user_audio_meta, packed_play_audio_meta, packed_user_quiz_meta, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DataEvent extends ProtoAdapter<DataEvent> {
    public ProtoAdapter_DataEvent() {
      super(FieldEncoding.LENGTH_DELIMITED, DataEvent.class);
    }

    @Override
    public int encodedSize(DataEvent value) {
      // Must match encode byte for byte; each nested size includes its tag and length prefix, and
      // null fields add nothing.
      return Kind.ADAPTER.encodedSizeWithTag(1, value.kind)
          + PackedUserAudioMeta.ADAPTER.encodedSizeWithTag(2, value.packed_user_audio_meta)
          + PackedPlayAudioMeta.ADAPTER.encodedSizeWithTag(3, value.packed_play_audio_meta)
          + PackedUserQuizMeta.ADAPTER.encodedSizeWithTag(4, value.packed_user_quiz_meta)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DataEvent value) throws IOException {
      // Written in tag order, with unknown bytes last, so a decode followed by an encode keeps
      // recognised fields first.
      Kind.ADAPTER.encodeWithTag(writer, 1, value.kind);
      PackedUserAudioMeta.ADAPTER.encodeWithTag(writer, 2, value.packed_user_audio_meta);
      PackedPlayAudioMeta.ADAPTER.encodeWithTag(writer, 3, value.packed_play_audio_meta);
      PackedUserQuizMeta.ADAPTER.encodeWithTag(writer, 4, value.packed_user_quiz_meta);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DataEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.kind(Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmatched kind number such as 7 is stored as a VARINT unknown field under tag
              // 1, and kind stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated payload tag replaces the earlier payload rather than merging into it,
          // because the setter overwrites.
          case 2: builder.packed_user_audio_meta(PackedUserAudioMeta.ADAPTER.decode(reader)); break;
          case 3: builder.packed_play_audio_meta(PackedPlayAudioMeta.ADAPTER.decode(reader)); break;
          case 4: builder.packed_user_quiz_meta(PackedUserQuizMeta.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read in their raw wire encoding and kept for re-encoding.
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
    public DataEvent redact(DataEvent value) {
      Builder builder = value.newBuilder();
      // Each payload present is replaced by its redacted copy, so redaction reaches nested fields;
      // null payloads are skipped to avoid passing null to redact.
      if (builder.packed_user_audio_meta != null) builder.packed_user_audio_meta = PackedUserAudioMeta.ADAPTER.redact(builder.packed_user_audio_meta);
      if (builder.packed_play_audio_meta != null) builder.packed_play_audio_meta = PackedPlayAudioMeta.ADAPTER.redact(builder.packed_play_audio_meta);
      if (builder.packed_user_quiz_meta != null) builder.packed_user_quiz_meta = PackedUserQuizMeta.ADAPTER.redact(builder.packed_user_quiz_meta);
      // Unknown fields are dropped at this level as well, in the same way the nested adapters drop
      // theirs.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
