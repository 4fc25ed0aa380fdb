/*
 * Immutable Wire protobuf message that carries a list of PlayAudioMeta entries under field tag 1.
 * Instances come either from the nested Builder or from ADAPTER. ADAPTER's decode fills a Builder
 * and calls build, which passes the list and the collected unknown fields to the two-argument
 * constructor. Encoding writes the list and then the raw unknown-field bytes, so tags this class
 * does not know survive a decode and re-encode round trip.
 */
package com.liulishuo.data_event;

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

public final class PackedPlayAudioMeta extends Message<PackedPlayAudioMeta, PackedPlayAudioMeta.Builder> {
  public static final ProtoAdapter<PackedPlayAudioMeta> ADAPTER = new ProtoAdapter_PackedPlayAudioMeta();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.PlayAudioMeta#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PlayAudioMeta> play_audio_meta;

  public PackedPlayAudioMeta(List<PlayAudioMeta> play_audio_meta) {
    this(play_audio_meta, ByteString.EMPTY);
  }

  public PackedPlayAudioMeta(List<PlayAudioMeta> play_audio_meta, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.play_audio_meta = Internal.immutableCopyOf("play_audio_meta", play_audio_meta);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder starts from this message's list and unknown fields, so calling build on it
    // unchanged gives a message equal to this one.
    builder.play_audio_meta = Internal.copyOf("play_audio_meta", play_audio_meta);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PackedPlayAudioMeta)) return false;
    PackedPlayAudioMeta o = (PackedPlayAudioMeta) other;
    // Unknown bytes and list must both match; List.equals is order-sensitive, so the same entries
    // in another order compare unequal.
    return unknownFields().equals(o.unknownFields())
        && play_audio_meta.equals(o.play_audio_meta);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. For
    // example, unknown-field hash 5 and list hash 2 give 5 * 37 + 2 = 187.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + play_audio_meta.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!play_audio_meta.isEmpty()) builder.append(", play_audio_meta=").append(play_audio_meta);
    // The field text starts with ", " and replace swaps those two characters for the class prefix;
    // with an empty list the builder is empty, so the result is just PackedPlayAudioMeta{}.
    return builder.replace(0, 2, "PackedPlayAudioMeta{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PackedPlayAudioMeta, Builder> {
    public List<PlayAudioMeta> play_audio_meta;

    public Builder() {
      play_audio_meta = Internal.newMutableList();
    }

    public Builder play_audio_meta(List<PlayAudioMeta> play_audio_meta) {
      Internal.checkElementsNotNull(play_audio_meta);
      // The caller's list is stored by reference, so changing it afterwards changes what the next
      // build receives.
      this.play_audio_meta = play_audio_meta;
      return this;
    }

    @Override
    public PackedPlayAudioMeta build() {
      return new PackedPlayAudioMeta(play_audio_meta, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PackedPlayAudioMeta extends ProtoAdapter<PackedPlayAudioMeta> {
    public ProtoAdapter_PackedPlayAudioMeta() {
      super(FieldEncoding.LENGTH_DELIMITED, PackedPlayAudioMeta.class);
    }

    @Override
    public PackedPlayAudioMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; every tag-1 field adds one decoded element,
      // keeping wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.play_audio_meta.add(PlayAudioMeta.ADAPTER.decode(reader)); break;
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
    public void encode(ProtoWriter writer, PackedPlayAudioMeta value) throws IOException {
      PlayAudioMeta.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.play_audio_meta);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PackedPlayAudioMeta value) {
      return PlayAudioMeta.ADAPTER.asRepeated().encodedSizeWithTag(1, value.play_audio_meta)
          + value.unknownFields().size();
    }

    @Override
    public PackedPlayAudioMeta redact(PackedPlayAudioMeta value) {
      Builder builder = value.newBuilder();
      // Elements are redacted through their own adapter and unknown fields are cleared, so the
      // redacted copy holds no unrecognised data.
      Internal.redactElements(builder.play_audio_meta, PlayAudioMeta.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
