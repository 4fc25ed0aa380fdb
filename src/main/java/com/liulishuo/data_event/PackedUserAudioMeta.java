/*
 * Immutable Wire protobuf message holding one repeated field, meta, of UserAudioMeta entries at
 * tag 1. Values are assembled in the nested Builder and fixed by build through the two-argument
 * constructor. ADAPTER reads a message by looping over its tags into a Builder, and it writes the
 * list followed by the preserved unknown fields. Redaction keeps the list, redacting each entry,
 * and drops the unknown fields.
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

public final class PackedUserAudioMeta extends Message<PackedUserAudioMeta, PackedUserAudioMeta.Builder> {
  public static final ProtoAdapter<PackedUserAudioMeta> ADAPTER = new ProtoAdapter_PackedUserAudioMeta();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.UserAudioMeta#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserAudioMeta> meta;

  public PackedUserAudioMeta(List<UserAudioMeta> meta) {
    this(meta, ByteString.EMPTY);
  }

  /**
   * Used by build and decode to carry fields read from the wire but not declared here.
   */
  public PackedUserAudioMeta(List<UserAudioMeta> meta, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = Internal.immutableCopyOf("meta", meta);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = Internal.copyOf("meta", meta);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PackedUserAudioMeta)) return false;
    PackedUserAudioMeta o = (PackedUserAudioMeta) other;
    // Messages differ if their unknown bytes differ, even when the meta lists are equal.
    return unknownFields().equals(o.unknownFields())
        && meta.equals(o.meta);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Worked case: unknown-field hash 0 and list hash 9 give 0 * 37 + 9 = 9, which is then
      // cached.
      result = result * 37 + meta.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!meta.isEmpty()) builder.append(", meta=").append(meta);
    // For meta [a] the text ", meta=[a]" has its first two characters replaced, giving
    // PackedUserAudioMeta{meta=[a]}.
    return builder.replace(0, 2, "PackedUserAudioMeta{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PackedUserAudioMeta, Builder> {
    public List<UserAudioMeta> meta;

    public Builder() {
      // The mutable list lets decode and callers add entries directly to the public field.
      meta = Internal.newMutableList();
    }

    public Builder meta(List<UserAudioMeta> meta) {
      Internal.checkElementsNotNull(meta);
      this.meta = meta;
      return this;
    }

    @Override
    public PackedUserAudioMeta build() {
      return new PackedUserAudioMeta(meta, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PackedUserAudioMeta extends ProtoAdapter<PackedUserAudioMeta> {
    public ProtoAdapter_PackedUserAudioMeta() {
      // LENGTH_DELIMITED is the protobuf wire type for embedded messages.
      super(FieldEncoding.LENGTH_DELIMITED, PackedUserAudioMeta.class);
    }

    @Override
    public PackedUserAudioMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1, the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta.add(UserAudioMeta.ADAPTER.decode(reader)); break;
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
    public void encode(ProtoWriter writer, PackedUserAudioMeta value) throws IOException {
      // Writes each entry as its own tag-1 field; an empty list writes nothing for the field.
      UserAudioMeta.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.meta);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PackedUserAudioMeta value) {
      return UserAudioMeta.ADAPTER.asRepeated().encodedSizeWithTag(1, value.meta)
          + value.unknownFields().size();
    }

    @Override
    public PackedUserAudioMeta redact(PackedUserAudioMeta value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.meta, UserAudioMeta.ADAPTER);
      // Only the redacted meta entries remain; unknown fields are cleared.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
