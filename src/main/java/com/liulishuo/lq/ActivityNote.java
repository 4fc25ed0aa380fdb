/*
 * Defines a protobuf message whose only known field is a repeated list of note items under tag 2,
 * with its Builder and wire adapter. Decoding appends each tag-2 item to the builder's list in the
 * order read. It keeps any other tag, including tag 1, as unknown bytes that encode() writes back
 * after the items.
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

/**
 * Note associated to an activity.
 */
public final class ActivityNote extends Message<ActivityNote, ActivityNote.Builder> {
  public static final ProtoAdapter<ActivityNote> ADAPTER = new ProtoAdapter_ActivityNote();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.lq.NoteItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<NoteItem> note_item;

  public ActivityNote(List<NoteItem> note_item) {
    this(note_item, ByteString.EMPTY);
  }

  public ActivityNote(List<NoteItem> note_item, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies the list into an unmodifiable one, so later changes to the caller's list do not reach
    // this note.
    this.note_item = Internal.immutableCopyOf("note_item", note_item);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Hands the builder a mutable copy, so edits through the builder leave this message unchanged.
    builder.note_item = Internal.copyOf("note_item", note_item);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityNote)) return false;
    ActivityNote o = (ActivityNote) other;
    // Equal only when unknown bytes match and the item lists are equal element by element in the
    // same order.
    return unknownFields().equals(o.unknownFields())
        && note_item.equals(o.note_item);
  }

  @Override
  public int hashCode() {
    // Uses the inherited cache, where 0 means not yet computed; a computed 0 is recalculated on
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + note_item.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!note_item.isEmpty()) builder.append(", note_item=").append(note_item);
    // With no items, the empty builder becomes "ActivityNote{}"; otherwise the leading ", " is
    // replaced by the class name.
    return builder.replace(0, 2, "ActivityNote{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivityNote, Builder> {
    public List<NoteItem> note_item;

    public Builder() {
      note_item = Internal.newMutableList();
    }

    public Builder note_item(List<NoteItem> note_item) {
      // Rejects null elements but stores the caller's list itself until build() copies it.
      Internal.checkElementsNotNull(note_item);
      this.note_item = note_item;
      return this;
    }

    @Override
    public ActivityNote build() {
      return new ActivityNote(note_item, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityNote extends ProtoAdapter<ActivityNote> {
    public ProtoAdapter_ActivityNote() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityNote.class);
    }

    @Override
    public int encodedSize(ActivityNote value) {
      // One tag-2 entry per item plus the raw unknown bytes; an empty list contributes zero.
      return NoteItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.note_item)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityNote value) throws IOException {
      NoteItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.note_item);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityNote decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-2 entry decodes one NoteItem and appends it, keeping wire order.
          case 2: builder.note_item.add(NoteItem.ADAPTER.decode(reader)); break;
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
    public ActivityNote redact(ActivityNote value) {
      Builder builder = value.newBuilder();
      // Each item in the builder's copied list is replaced by its redacted form, and unknown
      // fields are dropped before building.
      Internal.redactElements(builder.note_item, NoteItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
