/*
 * Models a message holding an ordered list of nested Speaker messages plus an integer
 * practice_role_id, and converts it to and from protocol buffer bytes. Speaker follows the same
 * pattern with its own immutable fields, Builder and private adapter. RolePlay's adapter hands
 * each list element to Speaker.ADAPTER and writes one tag-1 entry per speaker, so the order of
 * speakers survives a round trip. Built messages hold the list through Internal.immutableCopyOf,
 * and newBuilder() gives back a mutable list for editing.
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
import java.util.List;

import okio.ByteString;

public final class RolePlay extends Message<RolePlay, RolePlay.Builder> {
  /**
   * Shared adapter used for every RolePlay; Speaker.ADAPTER handles each nested element.
   */
  public static final ProtoAdapter<RolePlay> ADAPTER = new ProtoAdapter_RolePlay();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_PRACTICE_ROLE_ID = 0;

  /**
   * Repeated field: each element is written as its own tag-1 entry, and decoding appends them in
   * the order they are read.
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.RolePlay$Speaker#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Speaker> speaker;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer practice_role_id;

  public RolePlay(List<Speaker> speaker, Integer practice_role_id) {
    this(speaker, practice_role_id, ByteString.EMPTY);
  }

  /**
   * Internal.immutableCopyOf makes the stored speaker list unmodifiable, so a built message's
   * speakers cannot be changed through this field.
   */
  public RolePlay(List<Speaker> speaker, Integer practice_role_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.speaker = Internal.immutableCopyOf("speaker", speaker);
    this.practice_role_id = practice_role_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Internal.copyOf gives the builder a mutable list, so adding or removing speakers there does
    // not touch this message's list.
    builder.speaker = Internal.copyOf("speaker", speaker);
    builder.practice_role_id = practice_role_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RolePlay)) return false;
    RolePlay o = (RolePlay) other;
    // List equality compares elements pairwise in order, so the same speakers in a different order
    // make the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && speaker.equals(o.speaker)
        && Internal.equals(practice_role_id, o.practice_role_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached like the other messages, with 0 meaning not yet computed. The list's hash depends on
    // element order.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + speaker.hashCode();
      result = result * 37 + (practice_role_id != null ? practice_role_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the output. For example, an empty list with practice_role_id 2
    // gives "RolePlay{practice_role_id=2}".
    if (!speaker.isEmpty()) builder.append(", speaker=").append(speaker);
    if (practice_role_id != null) builder.append(", practice_role_id=").append(practice_role_id);
    return builder.replace(0, 2, "RolePlay{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RolePlay, Builder> {
    /**
     * Starts as a new mutable list so that decode can append to it directly with add.
     */
    public List<Speaker> speaker;

    public Integer practice_role_id;

    public Builder() {
      speaker = Internal.newMutableList();
    }

    /**
     * Replaces the whole list after rejecting null elements. The caller's list is kept as it is
     * until build() copies it into an immutable form.
     */
    public Builder speaker(List<Speaker> speaker) {
      Internal.checkElementsNotNull(speaker);
      this.speaker = speaker;
      return this;
    }

    public Builder practice_role_id(Integer practice_role_id) {
      this.practice_role_id = practice_role_id;
      return this;
    }

    @Override
    public RolePlay build() {
      return new RolePlay(speaker, practice_role_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RolePlay extends ProtoAdapter<RolePlay> {
    ProtoAdapter_RolePlay() {
      super(FieldEncoding.LENGTH_DELIMITED, RolePlay.class);
    }

    @Override
    public int encodedSize(RolePlay value) {
      // The repeated adapter adds up a tag header and length for each speaker, so an empty list
      // contributes 0 bytes.
      return Speaker.ADAPTER.asRepeated().encodedSizeWithTag(1, value.speaker)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.practice_role_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RolePlay value) throws IOException {
      Speaker.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.speaker);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.practice_role_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RolePlay decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tag 1 appends to the list, unlike tag 2, which overwrites. Three tag-1 entries in the
          // input therefore yield three speakers in input order.
          case 1: builder.speaker.add(Speaker.ADAPTER.decode(reader)); break;
          case 2: builder.practice_role_id(ProtoAdapter.INT32.decode(reader)); break;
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
    public RolePlay redact(RolePlay value) {
      Builder builder = value.newBuilder();
      // Each speaker is passed through Speaker.ADAPTER.redact and replaced in the builder's list.
      // This must run on the builder's mutable copy, not on the message's unmodifiable list.
      Internal.redactElements(builder.speaker, Speaker.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One list entry, with string fields under tags 1, 2, 4 and 5 and an integer speaker_role under
   * tag 3. Its message, Builder and adapter follow the same structure as the outer class.
   */
  public static final class Speaker extends Message<Speaker, Speaker.Builder> {
    public static final ProtoAdapter<Speaker> ADAPTER = new ProtoAdapter_Speaker();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_AUDIO_ID = "";

    public static final Integer DEFAULT_SPEAKER_ROLE = 0;

    public static final String DEFAULT_SPEAKER_PICTURE_ID = "";

    public static final String DEFAULT_SPOKEN_TEXT = "";

    public static final String DEFAULT_TEXT = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String speaker_picture_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer speaker_role;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String spoken_text;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    /**
     * Short constructor that starts with no unknown fields.
     */
    public Speaker(String audio_id, String speaker_picture_id, Integer speaker_role,
        String spoken_text, String text) {
      this(audio_id, speaker_picture_id, speaker_role, spoken_text, text, ByteString.EMPTY);
    }

    public Speaker(String audio_id, String speaker_picture_id, Integer speaker_role,
        String spoken_text, String text, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.audio_id = audio_id;
      this.speaker_picture_id = speaker_picture_id;
      this.speaker_role = speaker_role;
      this.spoken_text = spoken_text;
      this.text = text;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.audio_id = audio_id;
      builder.speaker_picture_id = speaker_picture_id;
      builder.speaker_role = speaker_role;
      builder.spoken_text = spoken_text;
      builder.text = text;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Speaker)) return false;
      Speaker o = (Speaker) other;
      // Includes unknown fields, and treats two null fields as equal through Internal.equals.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(audio_id, o.audio_id)
          && Internal.equals(speaker_picture_id, o.speaker_picture_id)
          && Internal.equals(speaker_role, o.speaker_role)
          && Internal.equals(spoken_text, o.spoken_text)
          && Internal.equals(text, o.text);
    }

    @Override
    public int hashCode() {
      // Caches the hash in the inherited hashCode field; a true hash of 0 is simply recomputed on
      // each call.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
        result = result * 37 + (speaker_picture_id != null ? speaker_picture_id.hashCode() : 0);
        result = result * 37 + (speaker_role != null ? speaker_role.hashCode() : 0);
        result = result * 37 + (spoken_text != null ? spoken_text.hashCode() : 0);
        result = result * 37 + (text != null ? text.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Same pattern as the outer toString: a speaker with only speaker_role 1 prints
      // "Speaker{speaker_role=1}", and one with no fields set prints "Speaker{}".
      StringBuilder builder = new StringBuilder();
      if (audio_id != null) builder.append(", audio_id=").append(audio_id);
      if (speaker_picture_id != null) builder.append(", speaker_picture_id=").append(speaker_picture_id);
      if (speaker_role != null) builder.append(", speaker_role=").append(speaker_role);
      if (spoken_text != null) builder.append(", spoken_text=").append(spoken_text);
      if (text != null) builder.append(", text=").append(text);
      return builder.replace(0, 2, "Speaker{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Speaker, Builder> {
      public String audio_id;

      public String speaker_picture_id;

      public Integer speaker_role;

      public String spoken_text;

      public String text;

      public Builder() {
      }

      public Builder audio_id(String audio_id) {
        this.audio_id = audio_id;
        return this;
      }

      public Builder speaker_picture_id(String speaker_picture_id) {
        this.speaker_picture_id = speaker_picture_id;
        return this;
      }

      public Builder speaker_role(Integer speaker_role) {
        this.speaker_role = speaker_role;
        return this;
      }

      public Builder spoken_text(String spoken_text) {
        this.spoken_text = spoken_text;
        return this;
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      @Override
      public Speaker build() {
        return new Speaker(audio_id, speaker_picture_id, speaker_role, spoken_text, text, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Speaker extends ProtoAdapter<Speaker> {
      ProtoAdapter_Speaker() {
        super(FieldEncoding.LENGTH_DELIMITED, Speaker.class);
      }

      @Override
      public int encodedSize(Speaker value) {
        // speaker_role is an int32 varint. A value of 3 under tag 3 costs 2 bytes, one for the tag
        // key and one for the value, while a negative value takes 10 bytes for the value under the
        // protobuf int32 rules.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.speaker_picture_id)
            + ProtoAdapter.INT32.encodedSizeWithTag(3, value.speaker_role)
            + ProtoAdapter.STRING.encodedSizeWithTag(4, value.spoken_text)
            + ProtoAdapter.STRING.encodedSizeWithTag(5, value.text)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Speaker value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.speaker_picture_id);
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.speaker_role);
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.spoken_text);
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Speaker decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Loops until nextTag() returns -1. A repeated tag keeps the last value, and any tag
        // outside 1 to 5 is kept as an unknown field.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.speaker_picture_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.speaker_role(ProtoAdapter.INT32.decode(reader)); break;
            case 4: builder.spoken_text(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.text(ProtoAdapter.STRING.decode(reader)); break;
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
      public Speaker redact(Speaker value) {
        // Only the unknown fields are dropped here, because none of the five fields is marked
        // redacted. RolePlay's redact calls this for every speaker in its list.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
