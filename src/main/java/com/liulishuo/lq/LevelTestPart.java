/*
 * Holds one part of a level test as an immutable protobuf message: an int32 part number (tag 1), a
 * repeated uint64 list of item bank ids (tag 2), and the raw bytes of any unrecognized tags.
 * Callers and the adapter's decode loop both fill a Builder, and build() passes its values to the
 * full constructor. The adapter writes known fields in tag order and then the unknown bytes, so
 * fields it doesn't recognize survive a decode and encode round trip.
 */
package com.liulishuo.lq;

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

public final class LevelTestPart extends Message<LevelTestPart, LevelTestPart.Builder> {
  public static final ProtoAdapter<LevelTestPart> ADAPTER = new LevelTestPartAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_PART = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer part;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> item_bank_id;

  public LevelTestPart(Integer part, List<Long> item_bank_id) {
    this(part, item_bank_id, ByteString.EMPTY);
  }

  public LevelTestPart(Integer part, List<Long> item_bank_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.part = part;
    this.item_bank_id = Internal.immutableCopyOf("item_bank_id", item_bank_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.part = part;
    builder.item_bank_id = Internal.copyOf("item_bank_id", item_bank_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LevelTestPart)) return false;
    LevelTestPart o = (LevelTestPart) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(part, o.part)
        && item_bank_id.equals(o.item_bank_id);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that really works out to 0 is recomputed on every call. Example: an unknown-fields hash h,
    // part 3 and an empty list (whose hash is 1) give (h*37+3)*37+1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (part != null ? part.hashCode() : 0);
      result = result * 37 + item_bank_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (part != null) builder.append(", part=").append(part);
    if (!item_bank_id.isEmpty()) builder.append(", item_bank_id=").append(item_bank_id);
    // Each present field adds ", name=value", and replace(0, 2, ...) swaps the first leading ", "
    // for the class name. With nothing set, replace clamps its end to 0, giving "LevelTestPart{}".
    return builder.replace(0, 2, "LevelTestPart{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LevelTestPart, Builder> {
    public Integer part;

    public List<Long> item_bank_id;

    public Builder() {
      item_bank_id = Internal.newMutableList();
    }

    public Builder part(Integer part) {
      this.part = part;
      return this;
    }

    /**
     * Keeps the caller's list itself after checking its elements, so changes the caller makes to
     * that list before build() reach the message.
     */
    public Builder item_bank_id(List<Long> item_bank_id) {
      Internal.checkElementsNotNull(item_bank_id);
      this.item_bank_id = item_bank_id;
      return this;
    }

    @Override
    public LevelTestPart build() {
      return new LevelTestPart(part, item_bank_id, super.buildUnknownFields());
    }
  }

  private static final class LevelTestPartAdapter extends ProtoAdapter<LevelTestPart> {
    public LevelTestPartAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, LevelTestPart.class);
    }

    @Override
    public int encodedSize(LevelTestPart value) {
      // A null part or an empty id list adds nothing, so an empty message with no unknown bytes
      // has size 0.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.part)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(2, value.item_bank_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LevelTestPart value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.part);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 2, value.item_bank_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LevelTestPart decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the bound set by beginMessage, and endMessage(token) must follow to
      // restore the enclosing reader's limit.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.part(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag 2 entry appends one id in wire order, while a repeated tag 1 just overwrites
          // part with the last value.
          case 2: builder.item_bank_id.add(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire encoding and kept on
          // the builder, so encode writes them back after the known fields.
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
    public LevelTestPart redact(LevelTestPart value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
