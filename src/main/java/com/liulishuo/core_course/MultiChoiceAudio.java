/*
 * Defines an immutable Wire protocol buffer message for a choice question. It carries five
 * optional strings (audio_id, text, picture_id, tr_text, passage) under tags 1, 2, 3, 5 and 6, and
 * a repeated list of Answer entries under tag 4. Each Answer holds an audio_id and a checked flag.
 * Instances come from the Builder classes, whose build() passes the collected fields and unknown
 * fields to the constructors. The ADAPTER instances encode fields in tag order with unknown bytes
 * last; decode fills a fresh Builder tag by tag, appending Answers as they arrive and keeping
 * unrecognized tags for later re-encoding.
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

public final class MultiChoiceAudio extends Message<MultiChoiceAudio, MultiChoiceAudio.Builder> {
  /**
   * Codec shared by all instances; the constructor also hands it to the Message superclass.
   */
  public static final ProtoAdapter<MultiChoiceAudio> ADAPTER = new MultiChoiceAudioAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_PICTURE_ID = "";

  public static final String DEFAULT_TR_TEXT = "";

  public static final String DEFAULT_PASSAGE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String picture_id;

  @WireField(
      tag = 4,
      adapter = "com.liulishuo.core_course.MultiChoiceAudio$Answer#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Answer> answer;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tr_text;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String passage;

  public MultiChoiceAudio(String audio_id, String text, String picture_id,
      List<Answer> answer, String tr_text, String passage) {
    this(audio_id, text, picture_id, answer, tr_text, passage, ByteString.EMPTY);
  }

  public MultiChoiceAudio(String audio_id, String text, String picture_id,
      List<Answer> answer, String tr_text, String passage, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.text = text;
    this.picture_id = picture_id;
    // Only the list is turned into an unmodifiable copy. The strings are stored as passed, and any
    // of them may be null to mean the field is absent.
    this.answer = Internal.immutableCopyOf("answer", answer);
    this.tr_text = tr_text;
    this.passage = passage;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.text = text;
    builder.picture_id = picture_id;
    // Gives the builder a separate mutable list, so edits made through the builder never touch
    // this message.
    builder.answer = Internal.copyOf("answer", answer);
    builder.tr_text = tr_text;
    builder.passage = passage;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiChoiceAudio)) return false;
    MultiChoiceAudio o = (MultiChoiceAudio) other;
    // Answer lists compare element by element in order, so the same answers in a different order
    // make the messages unequal. Unknown fields are compared too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(text, o.text)
        && Internal.equals(picture_id, o.picture_id)
        && answer.equals(o.answer)
        && Internal.equals(tr_text, o.tr_text)
        && Internal.equals(passage, o.passage);
  }

  @Override
  public int hashCode() {
    // Caches into the inherited hashCode field, with 0 meaning not yet computed. Each field is
    // folded in as result * 37 + its hash, with null counting as 0 and an empty answer list
    // counting as 1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
      result = result * 37 + answer.hashCode();
      result = result * 37 + (tr_text != null ? tr_text.hashCode() : 0);
      result = result * 37 + (passage != null ? passage.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (text != null) builder.append(", text=").append(text);
    if (picture_id != null) builder.append(", picture_id=").append(picture_id);
    // The answer list is printed only when non-empty, while strings are printed whenever non-null,
    // so an empty string still shows as ", text=".
    if (!answer.isEmpty()) builder.append(", answer=").append(answer);
    if (tr_text != null) builder.append(", tr_text=").append(tr_text);
    if (passage != null) builder.append(", passage=").append(passage);
    // Replacing the first two characters drops the leading ", " of the first present field; with
    // nothing present, the result is "MultiChoiceAudio{}".
    return builder.replace(0, 2, "MultiChoiceAudio{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MultiChoiceAudio, Builder> {
    public String audio_id;

    public String text;

    public String picture_id;

    public List<Answer> answer;

    public String tr_text;

    public String passage;

    public Builder() {
      // Non-null from the start so decode can add answers directly.
      answer = Internal.newMutableList();
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder picture_id(String picture_id) {
      this.picture_id = picture_id;
      return this;
    }

    public Builder answer(List<Answer> answer) {
      // Null elements are rejected here. The list is held by reference, so changes the caller
      // makes before build() still appear in the built message's copy.
      Internal.checkElementsNotNull(answer);
      this.answer = answer;
      return this;
    }

    public Builder tr_text(String tr_text) {
      this.tr_text = tr_text;
      return this;
    }

    public Builder passage(String passage) {
      this.passage = passage;
      return this;
    }

    @Override
    public MultiChoiceAudio build() {
      // Argument order must match the constructor: answer sits between picture_id and tr_text,
      // just as its tag 4 does.
      return new MultiChoiceAudio(audio_id, text, picture_id, answer, tr_text, passage, super.buildUnknownFields());
    }
  }

  private static final class MultiChoiceAudioAdapter extends ProtoAdapter<MultiChoiceAudio> {
    MultiChoiceAudioAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiChoiceAudio.class);
    }

    @Override
    public int encodedSize(MultiChoiceAudio value) {
      // Kept in step with encode: each term matches one encodeWithTag call, and a null string or
      // an empty answer list adds 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.picture_id)
          + Answer.ADAPTER.asRepeated().encodedSizeWithTag(4, value.answer)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.tr_text)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.passage)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MultiChoiceAudio value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.picture_id);
      // Each Answer is written as its own length-delimited tag-4 entry, between the tag-3 and
      // tag-5 strings.
      Answer.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.answer);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tr_text);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.passage);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MultiChoiceAudio decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after the loop, which stops
      // when nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
          // Answers accumulate in wire order. The other tags overwrite, so a repeated string tag
          // keeps its last value.
          case 4: builder.answer.add(Answer.ADAPTER.decode(reader)); break;
          case 5: builder.tr_text(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.passage(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire type and kept on the
            // builder so encode can write them back.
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
    public MultiChoiceAudio redact(MultiChoiceAudio value) {
      Builder builder = value.newBuilder();
      // Each answer is replaced with its redacted copy, which drops only that answer's unknown
      // fields. The outer unknown fields are cleared too, and the strings are kept.
      Internal.redactElements(builder.answer, Answer.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One selectable answer of the question, identified by audio_id and marked by checked.
   */
  public static final class Answer extends Message<Answer, Answer.Builder> {
    public static final ProtoAdapter<Answer> ADAPTER = new MultiChoiceAudioAnswerAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_AUDIO_ID = "";

    public static final Boolean DEFAULT_CHECKED = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_id;

    /**
     * A Boolean rather than a boolean, so an absent value (null) stays distinct from false in
     * equals and in toString, which prints checked=false but omits null.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean checked;

    public Answer(String audio_id, Boolean checked) {
      this(audio_id, checked, ByteString.EMPTY);
    }

    public Answer(String audio_id, Boolean checked, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.audio_id = audio_id;
      this.checked = checked;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.audio_id = audio_id;
      builder.checked = checked;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Answer)) return false;
      Answer o = (Answer) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(audio_id, o.audio_id)
          && Internal.equals(checked, o.checked);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, audio_id null and
        // checked true give result = unknownFields hash * 37 * 37 + 1231.
        result = result * 37 + (checked != null ? checked.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // With only checked set to false, this produces "Answer{checked=false}".
      StringBuilder builder = new StringBuilder();
      if (audio_id != null) builder.append(", audio_id=").append(audio_id);
      if (checked != null) builder.append(", checked=").append(checked);
      return builder.replace(0, 2, "Answer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Answer, Builder> {
      public String audio_id;

      public Boolean checked;

      public Builder audio_id(String audio_id) {
        this.audio_id = audio_id;
        return this;
      }

      public Builder checked(Boolean checked) {
        this.checked = checked;
        return this;
      }

      @Override
      public Answer build() {
        return new Answer(audio_id, checked, super.buildUnknownFields());
      }
    }

    private static final class MultiChoiceAudioAnswerAdapter extends ProtoAdapter<Answer> {
      MultiChoiceAudioAnswerAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
      }

      @Override
      public int encodedSize(Answer value) {
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Answer value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Answer decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
            // A later tag 2 replaces an earlier one, so the last checked value on the wire is
            // kept.
            case 2: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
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
      public Answer redact(Answer value) {
        Builder builder = value.newBuilder();
        // Only the unknown fields are removed; audio_id and checked are kept.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
