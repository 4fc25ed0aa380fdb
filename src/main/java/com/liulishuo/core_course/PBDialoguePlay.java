/*
 * Defines an immutable protobuf message made of a picture id and an ordered list of nested Speaker
 * entries, where each Speaker carries an audio id, a picture id, an integer role and two text
 * strings. Each message type has a mutable Builder that collects values and a ProtoAdapter held in
 * ADAPTER that encodes, sizes, decodes and redacts instances. Decoding fills a fresh Builder tag
 * by tag and then calls build(), and newBuilder() turns an existing message back into a Builder
 * for changes. Tags these classes do not know are kept as raw bytes and written back out, so they
 * survive a decode–encode round trip.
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

public final class PBDialoguePlay extends Message<PBDialoguePlay, PBDialoguePlay.Builder> {
  /**
   * The one codec for this type; every constructor hands it to the Message superclass, so
   * serializing any instance goes through it.
   */
  public static final ProtoAdapter<PBDialoguePlay> ADAPTER = new ProtoAdapter_PBDialoguePlay();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing here applies this default: the constructor stores whatever it gets, and a decode
   * without tag 1 leaves picture_id null.
   */
  public static final String DEFAULT_PICTURE_ID = "";

  /**
   * 大图id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String picture_id;

  /**
   * 对话列表
   */
  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.PBDialoguePlay$Speaker#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Speaker> speaker;

  public PBDialoguePlay(String picture_id, List<Speaker> speaker) {
    this(picture_id, speaker, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the encoded bytes of unrecognised tags, and the speaker list is copied
   * into an unmodifiable list so the message cannot be changed through the caller's list.
   */
  public PBDialoguePlay(String picture_id, List<Speaker> speaker, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.picture_id = picture_id;
    this.speaker = Internal.immutableCopyOf("speaker", speaker);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.picture_id = picture_id;
    // The immutable list is copied into a mutable one, so edits made on the builder never reach
    // this message.
    builder.speaker = Internal.copyOf("speaker", speaker);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBDialoguePlay)) return false;
    PBDialoguePlay o = (PBDialoguePlay) other;
    // Retained unknown bytes take part in equality, so two messages with the same known fields but
    // different unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(picture_id, o.picture_id)
        && speaker.equals(o.speaker);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message where 0 means "not yet computed"; a message whose
    // hash really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
      result = result * 37 + speaker.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (picture_id != null) builder.append(", picture_id=").append(picture_id);
    if (!speaker.isEmpty()) builder.append(", speaker=").append(speaker);
    // Each present field adds ", name=value", and replace(0, 2, …) swaps the first ", " for the
    // class name. For example, picture_id "p1" with no speakers gives
    // "PBDialoguePlay{picture_id=p1}", and with no fields at all the result is "PBDialoguePlay{}".
    return builder.replace(0, 2, "PBDialoguePlay{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBDialoguePlay, Builder> {
    public String picture_id;

    public List<Speaker> speaker;

    public Builder() {
      // Starting with an empty mutable list lets decode() append speakers one at a time without
      // any null check.
      speaker = Internal.newMutableList();
    }

    /**
     * 大图id
     */
    public Builder picture_id(String picture_id) {
      this.picture_id = picture_id;
      return this;
    }

    /**
     * 对话列表
     */
    public Builder speaker(List<Speaker> speaker) {
      // Null elements are rejected here, but the list is kept by reference until build(), so later
      // changes to the caller's list still affect what gets built.
      Internal.checkElementsNotNull(speaker);
      this.speaker = speaker;
      return this;
    }

    @Override
    public PBDialoguePlay build() {
      // The constructor makes the immutable copy, so the builder can be changed and built again
      // without touching earlier results.
      return new PBDialoguePlay(picture_id, speaker, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PBDialoguePlay extends ProtoAdapter<PBDialoguePlay> {
    ProtoAdapter_PBDialoguePlay() {
      // LENGTH_DELIMITED is the wire type a message has when it is nested inside another message,
      // as Speaker is inside this one.
      super(FieldEncoding.LENGTH_DELIMITED, PBDialoguePlay.class);
    }

    @Override
    public int encodedSize(PBDialoguePlay value) {
      // The size has to match exactly what encode() writes. The repeated adapter counts a tag and
      // a length prefix for each Speaker, and a null picture_id adds nothing.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.picture_id)
          + Speaker.ADAPTER.asRepeated().encodedSizeWithTag(2, value.speaker)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBDialoguePlay value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.picture_id);
      Speaker.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.speaker);
      // Unknown fields are written after the known ones, in the same order encodedSize() counts
      // them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBDialoguePlay decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage() is handed to endMessage(), which limits reading to this
      // message's own bytes when it is nested inside a length-delimited field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 occurrence appends one Speaker, so the speakers keep the order they had on
          // the wire, even when other tags appear between them.
          case 2: builder.speaker.add(Speaker.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The unknown value is read with the raw adapter for its wire type, so it can be
            // written back out unchanged later.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PBDialoguePlay redact(PBDialoguePlay value) {
      Builder builder = value.newBuilder();
      // Each speaker element is replaced by Speaker's redacted form, which removes that speaker's
      // unknown fields.
      Internal.redactElements(builder.speaker, Speaker.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One dialogue line: who speaks (role and picture), the audio to play and the text that is
   * shown.
   */
  public static final class Speaker extends Message<Speaker, Speaker.Builder> {
    public static final ProtoAdapter<Speaker> ADAPTER = new ProtoAdapter_Speaker();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_AUDIO_ID = "";

    public static final String DEFAULT_SPEAKER_PICTURE_ID = "";

    /**
     * As with the string defaults, this value is never applied; a missing tag 3 leaves
     * speaker_role null and not 0.
     */
    public static final Integer DEFAULT_SPEAKER_ROLE = 0;

    public static final String DEFAULT_SPOKEN_TEXT = "";

    public static final String DEFAULT_TEXT = "";

    /**
     * 语句的音频id
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;

    /**
     * 角色图片id
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String speaker_picture_id;

    /**
     * 角色：本小课里的第几个角色
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer speaker_role;

    /**
     * 读时间轴
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String spoken_text;

    /**
     * 语句的文本
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    public Speaker(String audio_id, String speaker_picture_id, Integer speaker_role, String spoken_text, String text) {
      this(audio_id, speaker_picture_id, speaker_role, spoken_text, text, ByteString.EMPTY);
    }

    /**
     * Unlike the outer message, there is no list to copy, so all five fields are stored as they
     * are.
     */
    public Speaker(String audio_id, String speaker_picture_id, Integer speaker_role, String spoken_text, String text, ByteString unknownFields) {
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
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(audio_id, o.audio_id)
          && Internal.equals(speaker_picture_id, o.speaker_picture_id)
          && Internal.equals(speaker_role, o.speaker_role)
          && Internal.equals(spoken_text, o.spoken_text)
          && Internal.equals(text, o.text);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // The hash is built the same way as in the outer message: start from the unknown-field
        // hash, then for each field multiply by 37 and add that field's hash, or 0 when the field
        // is null.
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
      StringBuilder builder = new StringBuilder();
      if (audio_id != null) builder.append(", audio_id=").append(audio_id);
      if (speaker_picture_id != null) builder.append(", speaker_picture_id=").append(speaker_picture_id);
      if (speaker_role != null) builder.append(", speaker_role=").append(speaker_role);
      if (spoken_text != null) builder.append(", spoken_text=").append(spoken_text);
      if (text != null) builder.append(", text=").append(text);
      // For example, only speaker_role 2 set gives "Speaker{speaker_role=2}".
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

      /**
       * 语句的音频id
       */
      public Builder audio_id(String audio_id) {
        this.audio_id = audio_id;
        return this;
      }

      /**
       * 角色图片id
       */
      public Builder speaker_picture_id(String speaker_picture_id) {
        this.speaker_picture_id = speaker_picture_id;
        return this;
      }

      /**
       * 角色：本小课里的第几个角色
       */
      public Builder speaker_role(Integer speaker_role) {
        this.speaker_role = speaker_role;
        return this;
      }

      /**
       * 读时间轴
       */
      public Builder spoken_text(String spoken_text) {
        this.spoken_text = spoken_text;
        return this;
      }

      /**
       * 语句的文本
       */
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
        // This sum follows the field order of encode(); changing a tag number here without
        // changing it there would produce a size that does not match the bytes written.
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
        // INT32 is encoded as a plain varint, so a negative role takes the full 10-byte form on
        // the wire.
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.speaker_role);
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.spoken_text);
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Speaker decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // If a tag appears more than once, the last value read wins, since each setter
            // overwrites the field.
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
        // Speaker has no nested messages, so redaction only removes its unknown fields and keeps
        // every declared field.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
