/*
 * Immutable Wire protobuf message wrapping a repeated list of Session messages at field tag 1. The
 * nested Builder collects entries, and build hands them, together with any unknown fields, to the
 * two-argument constructor. ADAPTER decodes by filling such a builder and encodes the list
 * followed by the stored unknown bytes. Equality, hashing and toString depend only on the list and
 * the unknown fields.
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

public final class PackedSessionMeta extends Message<PackedSessionMeta, PackedSessionMeta.Builder> {
  public static final ProtoAdapter<PackedSessionMeta> ADAPTER = new ProtoAdapter_PackedSessionMeta();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.Session#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Session> session_meta;

  /**
   * Convenience form for new messages: there are no unknown fields, so ByteString.EMPTY is passed.
   */
  public PackedSessionMeta(List<Session> session_meta) {
    this(session_meta, ByteString.EMPTY);
  }

  public PackedSessionMeta(List<Session> session_meta, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_meta = Internal.immutableCopyOf("session_meta", session_meta);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_meta = Internal.copyOf("session_meta", session_meta);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PackedSessionMeta)) return false;
    PackedSessionMeta o = (PackedSessionMeta) other;
    return unknownFields().equals(o.unknownFields())
        && session_meta.equals(o.session_meta);
  }

  @Override
  public int hashCode() {
    // Caching relies on the inherited hashCode field starting at 0; a computed hash that happens
    // to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + session_meta.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!session_meta.isEmpty()) builder.append(", session_meta=").append(session_meta);
    return builder.replace(0, 2, "PackedSessionMeta{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PackedSessionMeta, Builder> {
    public List<Session> session_meta;

    public Builder() {
      // Starts with a mutable list so decode can append Session entries one at a time.
      session_meta = Internal.newMutableList();
    }

    public Builder session_meta(List<Session> session_meta) {
      // Elements are checked for null here, and then the list is stored by reference rather than
      // copied.
      Internal.checkElementsNotNull(session_meta);
      this.session_meta = session_meta;
      return this;
    }

    @Override
    public PackedSessionMeta build() {
      return new PackedSessionMeta(session_meta, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PackedSessionMeta extends ProtoAdapter<PackedSessionMeta> {
    public ProtoAdapter_PackedSessionMeta() {
      super(FieldEncoding.LENGTH_DELIMITED, PackedSessionMeta.class);
    }

    @Override
    public PackedSessionMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field holds one Session; repeated occurrences accumulate in the order read.
          case 1: builder.session_meta.add(Session.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire encoding and kept,
            // so encode writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage; the token ties the two calls together.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, PackedSessionMeta value) throws IOException {
      Session.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.session_meta);
      // Unknown fields go after the known ones, so a re-encoded message may order its fields
      // differently from the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PackedSessionMeta value) {
      // Has to equal the byte count encode produces: the tagged Session list plus the raw unknown
      // bytes.
      return Session.ADAPTER.asRepeated().encodedSizeWithTag(1, value.session_meta)
          + value.unknownFields().size();
    }

    @Override
    public PackedSessionMeta redact(PackedSessionMeta value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.session_meta, Session.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
