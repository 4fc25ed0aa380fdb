/*
 * Immutable protobuf message holding a repeated string field versions under tag 2, with a Builder
 * and a private adapter in ADAPTER. The list moves from a mutable Builder list into an immutable
 * copy in the message, and newBuilder hands back a mutable copy, so neither can change the other's
 * list. Decoding appends one string per tag-2 entry and keeps all other tags as unknown fields.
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

public final class ListVersionsReponse extends Message<ListVersionsReponse, ListVersionsReponse.Builder> {
  public static final ProtoAdapter<ListVersionsReponse> ADAPTER = new ListVersionsReponseAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> versions;

  public ListVersionsReponse(List<String> versions) {
    this(versions, ByteString.EMPTY);
  }

  public ListVersionsReponse(List<String> versions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps an immutable copy, so later changes to the caller's list do not reach it;
    // equals, hashCode and toString use versions directly and rely on this copy.
    this.versions = Internal.immutableCopyOf("versions", versions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versions = Internal.copyOf("versions", versions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ListVersionsReponse)) return false;
    ListVersionsReponse o = (ListVersionsReponse) other;
    return unknownFields().equals(o.unknownFields())
        && versions.equals(o.versions);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + versions.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a message with no versions prints as "ListVersionsReponse{}".
    if (!versions.isEmpty()) builder.append(", versions=").append(versions);
    return builder.replace(0, 2, "ListVersionsReponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ListVersionsReponse, Builder> {
    public List<String> versions;

    public Builder() {
      // Starts with an empty mutable list so that decode can add entries straight into it.
      versions = Internal.newMutableList();
    }

    public Builder versions(List<String> versions) {
      // After its elements are checked, the given list itself is stored, not copied, so changes
      // made to it before build still show up; build then takes the immutable copy.
      Internal.checkElementsNotNull(versions);
      this.versions = versions;
      return this;
    }

    @Override
    public ListVersionsReponse build() {
      return new ListVersionsReponse(versions, super.buildUnknownFields());
    }
  }

  private static final class ListVersionsReponseAdapter extends ProtoAdapter<ListVersionsReponse> {
    public ListVersionsReponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ListVersionsReponse.class);
    }

    @Override
    public ListVersionsReponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-2 entry appends one string in wire order: entries "a" then "b" give [a, b].
          // Repeated tags accumulate instead of replacing.
          case 2: builder.versions.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public void encode(ProtoWriter writer, ListVersionsReponse value) throws IOException {
      // asRepeated writes one tag-2 field per element and writes nothing for an empty list.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.versions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ListVersionsReponse value) {
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.versions)
          + value.unknownFields().size();
    }

    @Override
    public ListVersionsReponse redact(ListVersionsReponse value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are cleared; versions is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
