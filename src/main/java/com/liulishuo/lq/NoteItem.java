/*
 * Holds one activity note as an immutable protobuf message: an enum note type (tag 1), a string
 * content (tag 2) and the raw bytes of unrecognized tags. Decoding fills a Builder, and build()
 * hands its values to the full constructor. Encoding writes the known fields and then the kept
 * unknown bytes. An enum number this code doesn't know is kept as an unknown varint rather than
 * dropped, so re-encoding still carries it.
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

import okio.ByteString;

public final class NoteItem extends Message<NoteItem, NoteItem.Builder> {
  public static final ProtoAdapter<NoteItem> ADAPTER = new NoteItemAdapter();

  private static final long serialVersionUID = 0L;

  public static final ActivityNoteType.Enum DEFAULT_TYPE = ActivityNoteType.Enum.UNKNOWN;

  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.lq.ActivityNoteType$Enum#ADAPTER"
  )
  public final ActivityNoteType.Enum type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  public NoteItem(ActivityNoteType.Enum type, String content) {
    this(type, content, ByteString.EMPTY);
  }

  public NoteItem(ActivityNoteType.Enum type, String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NoteItem)) return false;
    NoteItem o = (NoteItem) other;
    // Internal.equals compares null-safely, so two notes with neither type nor content set, and no
    // unknown bytes, are equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (content != null) builder.append(", content=").append(content);
    // The first ", " is replaced by the class name. A note with only content "hi" prints
    // NoteItem{content=hi}, and an empty one prints NoteItem{}.
    return builder.replace(0, 2, "NoteItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NoteItem, Builder> {
    public ActivityNoteType.Enum type;

    public String content;

    public Builder() {
    }

    public Builder type(ActivityNoteType.Enum type) {
      this.type = type;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public NoteItem build() {
      return new NoteItem(type, content, super.buildUnknownFields());
    }
  }

  private static final class NoteItemAdapter extends ProtoAdapter<NoteItem> {
    public NoteItemAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NoteItem.class);
    }

    @Override
    public int encodedSize(NoteItem value) {
      // A null type or content contributes no bytes. Unknown bytes are counted whole, matching
      // what encode writes after the known fields.
      return ActivityNoteType.Enum.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NoteItem value) throws IOException {
      ActivityNoteType.Enum.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NoteItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The enum adapter throws when the number has no constant. The catch stores that number
          // under tag 1 as a VARINT unknown field and leaves type untouched. Example: value 99 on
          // the wire leaves type null and keeps 99 in unknownFields, which encode writes back.
          case 1: {
            try {
              builder.type(ActivityNoteType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          // Other tags are decoded with the raw adapter for their peeked wire encoding and kept,
          // so they are written back later.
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
    public NoteItem redact(NoteItem value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
