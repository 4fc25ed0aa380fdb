/*
 * Defines an immutable protobuf message holding a question's audio id, intro text, question text
 * and an ordered list of nested Answer messages, each with a text and a checked flag. Each message
 * type has three parts that work together: the immutable value, a mutable Builder, and a private
 * ProtoAdapter that reads and writes the wire format. The adapter's decode fills a Builder tag by
 * tag and calls build. newBuilder goes the other way, turning a value back into an editable
 * Builder. Fields not recognized during decoding are kept as unknown-field bytes, so they survive
 * re-encoding.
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

public final class MultiChoiceQuestionX extends Message<MultiChoiceQuestionX, MultiChoiceQuestionX.Builder> {
  /**
   * Shared codec for this type; the superclass constructor receives it so the message can
   * serialize itself.
   */
  public static final ProtoAdapter<MultiChoiceQuestionX> ADAPTER = new MultiChoiceQuestionAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_INTRO_TEXT = "";

  public static final String DEFAULT_TEXT = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String audio_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String intro_text;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String text;

  @WireField(
      adapter = "com.liulishuo.core_course.MultiChoiceQuestionX$Answer#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 4
  )
  public final List<MultiChoiceQuestionX.Answer> answer;

  /**
   * Convenience form for values built in code, which start with no unknown fields.
   */
  public MultiChoiceQuestionX(String audio_id, String intro_text, String text,
      List<MultiChoiceQuestionX.Answer> answer) {
    this(audio_id, intro_text, text, answer, ByteString.EMPTY);
  }

  public MultiChoiceQuestionX(String audio_id, String intro_text, String text,
      List<MultiChoiceQuestionX.Answer> answer, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.intro_text = intro_text;
    this.text = text;
    // Stores an immutable copy, so later edits to the caller's list or a Builder's list do not
    // reach this message.
    this.answer = Internal.immutableCopyOf("answer", answer);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.intro_text = intro_text;
    builder.text = text;
    // Gives the builder its own mutable copy, so adding answers there leaves this message
    // unchanged.
    builder.answer = Internal.copyOf("answer", answer);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiChoiceQuestionX)) return false;
    MultiChoiceQuestionX o = (MultiChoiceQuestionX) other;
    // Unknown fields count toward equality, so two messages with equal known fields but different
    // preserved extra bytes are not equal; Internal.equals lets null scalar fields compare equal
    // to each other.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(intro_text, o.intro_text)
        && Internal.equals(text, o.text)
        && answer.equals(o.answer);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a value
    // whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (intro_text != null ? intro_text.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + answer.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (intro_text != null) builder.append(", intro_text=").append(intro_text);
    if (text != null) builder.append(", text=").append(text);
    if (!answer.isEmpty()) builder.append(", answer=").append(answer);
    // Every appended part starts with ", ", so replacing the first two characters swaps that
    // separator for the class prefix; with all fields null and no answers the builder is empty and
    // the result is "MultiChoiceQuestionX{}".
    return builder.replace(0, 2, "MultiChoiceQuestionX{").append('}').toString();
  }

  private static final class MultiChoiceQuestionAdapter extends ProtoAdapter<MultiChoiceQuestionX> {
    public MultiChoiceQuestionAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiChoiceQuestionX.class);
    }

    @Override
    public int encodedSize(MultiChoiceQuestionX value) {
      // Must match encode exactly: the same four tags plus the raw unknown-field bytes; Wire
      // contributes nothing for a null scalar, and an empty repeated list adds nothing as well.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.intro_text)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
          + MultiChoiceQuestionX.Answer.ADAPTER.asRepeated().encodedSizeWithTag(4, value.answer)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MultiChoiceQuestionX value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.intro_text);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
      MultiChoiceQuestionX.Answer.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.answer);
      // Unknown fields are written back verbatim after the known ones, keeping data this type does
      // not model.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MultiChoiceQuestionX decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message bounded by beginMessage, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.intro_text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 record appends one Answer, so the wire order of the answers is kept and
          // repeated tags accumulate rather than overwrite.
          case 4: builder.answer.add(MultiChoiceQuestionX.Answer.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is decoded as a raw value by its wire encoding and stored on the
            // builder, so later encoding can reproduce it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested message scope opened by beginMessage; it must pair with that token
      // before build.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MultiChoiceQuestionX redact(MultiChoiceQuestionX value) {
      // No scalar field here is marked redacted, so redaction only passes each answer through the
      // Answer adapter and drops unknown fields.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.answer, MultiChoiceQuestionX.Answer.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One selectable option; checked is a nullable Boolean, so "not set" stays distinct from false
   * after decoding.
   */
  public static final class Answer extends Message<Answer, Answer.Builder> {
    public static final ProtoAdapter<Answer> ADAPTER = new AnswerAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEXT = "";

    public static final Boolean DEFAULT_CHECKED = false;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String text;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 2
    )
    public final Boolean checked;

    public Answer(String text, Boolean checked) {
      this(text, checked, ByteString.EMPTY);
    }

    /**
     * Answer keeps no list, so unknown fields are its only state beyond the two scalars.
     */
    public Answer(String text, Boolean checked, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text = text;
      this.checked = checked;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text = text;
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
          && Internal.equals(text, o.text)
          && Internal.equals(checked, o.checked);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (text != null ? text.hashCode() : 0);
        // Boolean.hashCode yields 1231 for true and 1237 for false, and a null checked contributes
        // 0, so unset and false hash differently.
        result = result * 37 + (checked != null ? checked.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (text != null) builder.append(", text=").append(text);
      if (checked != null) builder.append(", checked=").append(checked);
      // With neither field set the result is "Answer{}", by the same separator swap as the outer
      // toString.
      return builder.replace(0, 2, "Answer{").append('}').toString();
    }

    private static final class AnswerAdapter extends ProtoAdapter<Answer> {
      public AnswerAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
      }

      @Override
      public int encodedSize(Answer value) {
        // A null checked or text adds no bytes, which is how unset values stay absent on the wire.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Answer value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Answer decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            // If tag 2 repeats, the last decoded value wins because the builder setter overwrites.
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
        // Only unknown fields are removed; text and checked are kept as they are.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<Answer, Builder> {
      public String text;

      public Boolean checked;

      public Builder() {
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      public Builder checked(Boolean checked) {
        this.checked = checked;
        return this;
      }

      @Override
      public Answer build() {
        // Absent fields stay null here; build does not substitute the DEFAULT_ constants.
        return new Answer(text, checked, super.buildUnknownFields());
      }
    }
  }

  public static final class Builder extends Message.Builder<MultiChoiceQuestionX, Builder> {
    public String audio_id;

    public String intro_text;

    public String text;

    /**
     * Public and mutable, so callers may add to it directly as decode does, not only through the
     * setter.
     */
    public List<MultiChoiceQuestionX.Answer> answer;

    public Builder() {
      // Starts non-null, so answer.add works at once in decode and build always receives a list.
      answer = Internal.newMutableList();
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder intro_text(String intro_text) {
      this.intro_text = intro_text;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder answer(List<MultiChoiceQuestionX.Answer> answer) {
      // Null elements are checked when the list is handed over, and the list is then stored by
      // reference until build copies it.
      Internal.checkElementsNotNull(answer);
      this.answer = answer;
      return this;
    }

    @Override
    public MultiChoiceQuestionX build() {
      // Passes the list to the constructor, which takes its own immutable copy, so reusing this
      // builder after build cannot change the built message.
      return new MultiChoiceQuestionX(audio_id, intro_text, text, answer, super.buildUnknownFields());
    }
  }
}
