/*
 * Defines a protocol buffer message on the Wire runtime that pairs an audio_id string (tag 1) with
 * a nested PBPassage message (tag 2). Instances are immutable and are made through the
 * constructors or a Builder. LocatingAdapter sizes, writes and reads the two fields in tag order
 * and hands the passage to PBPassage.ADAPTER. It also keeps unknown tags and writes them back
 * after the known fields. Redaction drops this message's unknown fields and redacts the passage
 * through its own adapter.
 */
package com.liulishuo.core_course;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Locating extends Message<Locating, Locating.Builder> {
  public static final ProtoAdapter<Locating> ADAPTER = new LocatingAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.PBPassage#ADAPTER"
  )
  public final PBPassage passage;

  public Locating(String audio_id, PBPassage passage) {
    this(audio_id, passage, ByteString.EMPTY);
  }

  public Locating(String audio_id, PBPassage passage, ByteString unknownFields) {
    // The adapter goes to Message so this instance can be encoded by it, and both fields are
    // stored as given, null included.
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.passage = passage;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.passage = passage;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Locating)) return false;
    Locating o = (Locating) other;
    // Internal.equals compares fields that may be null, and unknown bytes count as well, so equal
    // fields with different preserved unknown fields are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(passage, o.passage);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For unknown hash u, audio hash a and passage hash p, the cached value is (u*37 + a)*37 +
      // p, so u=1, a=2 and p=3 give 1446.
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (passage != null ? passage.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (passage != null) builder.append(", passage=").append(passage);
    // When both fields are null the builder is empty, and the result is "Locating{}".
    return builder.replace(0, 2, "Locating{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Locating, Builder> {
    public String audio_id;

    public PBPassage passage;

    public Builder() {
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder passage(PBPassage passage) {
      this.passage = passage;
      return this;
    }

    @Override
    public Locating build() {
      return new Locating(audio_id, passage, super.buildUnknownFields());
    }
  }

  private static final class LocatingAdapter extends ProtoAdapter<Locating> {
    public LocatingAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Locating.class);
    }

    @Override
    public int encodedSize(Locating value) {
      // This sum must match what encode writes, and the passage term counts its tag and length
      // prefix as well as its body.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + PBPassage.ADAPTER.encodedSizeWithTag(2, value.passage)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Locating value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      // The passage is written as a nested length-delimited field by PBPassage.ADAPTER.
      PBPassage.ADAPTER.encodeWithTag(writer, 2, value.passage);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Locating decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag-2 field replaces the earlier passage rather than merging into it.
          case 2: builder.passage(PBPassage.ADAPTER.decode(reader)); break;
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
    public Locating redact(Locating value) {
      Builder builder = value.newBuilder();
      // Passage is optional, so it is redacted only when present, and audio_id is kept unchanged.
      if (builder.passage != null) builder.passage = PBPassage.ADAPTER.redact(builder.passage);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
