/*
 * Defines a protobuf message of optional activity metadata, with its Builder and wire adapter. It
 * holds lists of notes and vocabularies, a raw metadata string, schema metadata, an estimated
 * study time in seconds and an original string. The adapter's decode() reads tags into a Builder
 * and calls build(), which copies both lists into unmodifiable ones. encode() writes each non-null
 * field and then any unknown bytes kept from decoding. newBuilder() and build() convert between
 * the read-only message and a mutable builder, and redact() uses that round trip to redact the
 * nested messages.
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
 * This message holds metadata for an activity. Metadata values can be absent.
 */
public final class ActivityMetadata extends Message<ActivityMetadata, ActivityMetadata.Builder> {
  /**
   * Shared codec for this type. It is handed to the superclass by the constructors and used for
   * all encoding, decoding and redaction of ActivityMetadata.
   */
  public static final ProtoAdapter<ActivityMetadata> ADAPTER = new ProtoAdapter_ActivityMetadata();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_RAW_METADATA = "";

  public static final Float DEFAULT_ESTIMATED_STUDY_TIME_SEC = 0F;

  public static final String DEFAULT_ORIGINAL = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.lq.ActivityNote#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ActivityNote> note;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String raw_metadata;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.lq.ActivityVocabulary#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ActivityVocabulary> vocabularies;

  @WireField(
      tag = 4,
      adapter = "com.liulishuo.lq.ActivitySchemaMetadata#ADAPTER"
  )
  public final ActivitySchemaMetadata activity_schema;

  /**
   * Encoded as a fixed 32-bit float, so a set value costs one key byte plus four data bytes,
   * whatever the number.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float estimated_study_time_sec;

  /**
   * Tag 20 needs a two-byte key: (20 << 3) | 2 = 162 exceeds 127, the largest value a single
   * varint byte holds.
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String original;

  public ActivityMetadata(List<ActivityNote> note, String raw_metadata,
      List<ActivityVocabulary> vocabularies, ActivitySchemaMetadata activity_schema,
      Float estimated_study_time_sec, String original) {
    this(note, raw_metadata, vocabularies, activity_schema, estimated_study_time_sec, original, ByteString.EMPTY);
  }

  public ActivityMetadata(List<ActivityNote> note, String raw_metadata,
      List<ActivityVocabulary> vocabularies, ActivitySchemaMetadata activity_schema,
      Float estimated_study_time_sec, String original, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both lists are copied into unmodifiable lists, so changes to the caller's or a builder's
    // lists after construction do not show in this message.
    this.note = Internal.immutableCopyOf("note", note);
    this.raw_metadata = raw_metadata;
    this.vocabularies = Internal.immutableCopyOf("vocabularies", vocabularies);
    this.activity_schema = activity_schema;
    this.estimated_study_time_sec = estimated_study_time_sec;
    this.original = original;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets fresh mutable copies of note and vocabularies, so appending through the
    // builder leaves this message unchanged; nested messages and strings are shared references.
    builder.note = Internal.copyOf("note", note);
    builder.raw_metadata = raw_metadata;
    builder.vocabularies = Internal.copyOf("vocabularies", vocabularies);
    builder.activity_schema = activity_schema;
    builder.estimated_study_time_sec = estimated_study_time_sec;
    builder.original = original;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityMetadata)) return false;
    ActivityMetadata o = (ActivityMetadata) other;
    // List equality is element by element in order, so the same notes in a different order make
    // two messages unequal; unknown fields must match too.
    return unknownFields().equals(o.unknownFields())
        && note.equals(o.note)
        && Internal.equals(raw_metadata, o.raw_metadata)
        && vocabularies.equals(o.vocabularies)
        && Internal.equals(activity_schema, o.activity_schema)
        && Internal.equals(estimated_study_time_sec, o.estimated_study_time_sec)
        && Internal.equals(original, o.original);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; a true result of 0
    // is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + note.hashCode();
      result = result * 37 + (raw_metadata != null ? raw_metadata.hashCode() : 0);
      result = result * 37 + vocabularies.hashCode();
      result = result * 37 + (activity_schema != null ? activity_schema.hashCode() : 0);
      result = result * 37 + (estimated_study_time_sec != null ? estimated_study_time_sec.hashCode() : 0);
      result = result * 37 + (original != null ? original.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Lists appear only when non-empty and other fields only when non-null; replace(0, 2, ...)
    // swaps the first ", " for the class name, giving "ActivityMetadata{}" when nothing is set.
    if (!note.isEmpty()) builder.append(", note=").append(note);
    if (raw_metadata != null) builder.append(", raw_metadata=").append(raw_metadata);
    if (!vocabularies.isEmpty()) builder.append(", vocabularies=").append(vocabularies);
    if (activity_schema != null) builder.append(", activity_schema=").append(activity_schema);
    if (estimated_study_time_sec != null) builder.append(", estimated_study_time_sec=").append(estimated_study_time_sec);
    if (original != null) builder.append(", original=").append(original);
    return builder.replace(0, 2, "ActivityMetadata{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivityMetadata, Builder> {
    public List<ActivityNote> note;

    public String raw_metadata;

    public List<ActivityVocabulary> vocabularies;

    public ActivitySchemaMetadata activity_schema;

    public Float estimated_study_time_sec;

    public String original;

    public Builder() {
      // Both lists start empty and mutable so decode() can append to them without null checks.
      note = Internal.newMutableList();
      vocabularies = Internal.newMutableList();
    }

    public Builder note(List<ActivityNote> note) {
      // Null elements are rejected, but the caller's list itself is stored and later mutated by
      // decode-style appends if reused; build() takes the copy.
      Internal.checkElementsNotNull(note);
      this.note = note;
      return this;
    }

    public Builder raw_metadata(String raw_metadata) {
      this.raw_metadata = raw_metadata;
      return this;
    }

    public Builder vocabularies(List<ActivityVocabulary> vocabularies) {
      Internal.checkElementsNotNull(vocabularies);
      this.vocabularies = vocabularies;
      return this;
    }

    public Builder activity_schema(ActivitySchemaMetadata activity_schema) {
      this.activity_schema = activity_schema;
      return this;
    }

    public Builder estimated_study_time_sec(Float estimated_study_time_sec) {
      this.estimated_study_time_sec = estimated_study_time_sec;
      return this;
    }

    public Builder original(String original) {
      this.original = original;
      return this;
    }

    @Override
    public ActivityMetadata build() {
      // buildUnknownFields() supplies the unrecognised bytes collected during decoding or carried
      // over by newBuilder().
      return new ActivityMetadata(note, raw_metadata, vocabularies, activity_schema, estimated_study_time_sec, original, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityMetadata extends ProtoAdapter<ActivityMetadata> {
    public ProtoAdapter_ActivityMetadata() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityMetadata.class);
    }

    @Override
    public int encodedSize(ActivityMetadata value) {
      // Must match the bytes encode() writes, field for field. For example,
      // estimated_study_time_sec=1.5 adds 1 + 4 = 5 bytes and original="ab" adds 2 key bytes + 1
      // length byte + 2 data bytes = 5 bytes; null fields and empty lists add nothing.
      return ActivityNote.ADAPTER.asRepeated().encodedSizeWithTag(1, value.note)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.raw_metadata)
          + ActivityVocabulary.ADAPTER.asRepeated().encodedSizeWithTag(3, value.vocabularies)
          + ActivitySchemaMetadata.ADAPTER.encodedSizeWithTag(4, value.activity_schema)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.estimated_study_time_sec)
          + ProtoAdapter.STRING.encodedSizeWithTag(20, value.original)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityMetadata value) throws IOException {
      // Each note is written as its own tag-1 entry; the fields go out in ascending tag order, and
      // the unknown bytes come last.
      ActivityNote.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.note);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.raw_metadata);
      ActivityVocabulary.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.vocabularies);
      ActivitySchemaMetadata.ADAPTER.encodeWithTag(writer, 4, value.activity_schema);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.estimated_study_time_sec);
      ProtoAdapter.STRING.encodeWithTag(writer, 20, value.original);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityMetadata decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag() returns -1 at the end of this message's length-delimited region,
      // which beginMessage and endMessage bracket.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 or tag-3 entry decodes one nested message and appends it, preserving the
          // order in which they appear on the wire.
          case 1: builder.note.add(ActivityNote.ADAPTER.decode(reader)); break;
          case 2: builder.raw_metadata(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.vocabularies.add(ActivityVocabulary.ADAPTER.decode(reader)); break;
          case 4: builder.activity_schema(ActivitySchemaMetadata.ADAPTER.decode(reader)); break;
          // A repeated singular tag overwrites the earlier value, so the last one read wins.
          case 5: builder.estimated_study_time_sec(ProtoAdapter.FLOAT.decode(reader)); break;
          case 20: builder.original(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag not listed above is read with the raw adapter for its wire type and stored
            // with that tag, so encode() can write it back.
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
    public ActivityMetadata redact(ActivityMetadata value) {
      // Redacts through a builder copy: each note and vocabulary in the copied lists is replaced
      // by its redacted form, activity_schema is redacted when present, and the strings and float
      // are kept. Unknown fields are dropped before building.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.note, ActivityNote.ADAPTER);
      Internal.redactElements(builder.vocabularies, ActivityVocabulary.ADAPTER);
      if (builder.activity_schema != null) builder.activity_schema = ActivitySchemaMetadata.ADAPTER.redact(builder.activity_schema);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
