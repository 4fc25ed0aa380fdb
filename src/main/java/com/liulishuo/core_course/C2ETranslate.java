/*
 * Defines an immutable Wire protobuf message that carries one question string and three repeated
 * string lists: hints, answers and score points. Callers either construct it directly or fill a
 * mutable Builder and call build(). The private adapter encodes fields under tags 1 to 4, and it
 * can decode them back into a Builder. Any tag it does not recognise is kept as unknown-field
 * bytes, which are written out again on encode. equals, hashCode and toString all cover the same
 * four fields, and equals and hashCode also include those unknown fields.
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

public final class C2ETranslate extends Message<C2ETranslate, C2ETranslate.Builder> {
  /**
   * One adapter instance is shared by every message of this type, and the constructor hands it to
   * Message so that generic serialization goes through the tag layout below.
   */
  public static final ProtoAdapter<C2ETranslate> ADAPTER = new C2ETranslateAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TEXT = "";

  /**
   * 提问
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  /**
   * 提示词
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> hint;

  /**
   * 答案
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> answers;

  /**
   * 得分点
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> score_points;

  /**
   * Use this for messages with no unknown fields, since it passes ByteString.EMPTY to the full
   * constructor.
   */
  public C2ETranslate(String text, List<String> hint, List<String> answers,
      List<String> score_points) {
    this(text, hint, answers, score_points, ByteString.EMPTY);
  }

  public C2ETranslate(String text, List<String> hint, List<String> answers,
      List<String> score_points, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // text is stored as given, null included, while the three lists go through
    // Internal.immutableCopyOf instead of being kept by reference.
    this.text = text;
    this.hint = Internal.immutableCopyOf("hint", hint);
    this.answers = Internal.immutableCopyOf("answers", answers);
    this.score_points = Internal.immutableCopyOf("score_points", score_points);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.text = text;
    // The builder receives lists from Internal.copyOf and carries the unknown fields over, so
    // rebuilding an edited copy keeps tags this class could not decode.
    builder.hint = Internal.copyOf("hint", hint);
    builder.answers = Internal.copyOf("answers", answers);
    builder.score_points = Internal.copyOf("score_points", score_points);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof C2ETranslate)) return false;
    C2ETranslate o = (C2ETranslate) other;
    // Unknown fields take part in equality, so two messages with the same question and lists but
    // different unknown bytes are not equal; text is compared null-safely, and the lists are
    // compared by element order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(text, o.text)
        && hint.equals(o.hint)
        && answers.equals(o.answers)
        && score_points.equals(o.score_points);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 gets recomputed on each call; each step multiplies by 37 and adds the
    // next field's hash, with a null text adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + hint.hashCode();
      result = result * 37 + answers.hashCode();
      result = result * 37 + score_points.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (text != null) builder.append(", text=").append(text);
    if (!hint.isEmpty()) builder.append(", hint=").append(hint);
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    if (!score_points.isEmpty()) builder.append(", score_points=").append(score_points);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the prefix: only text "a" gives "C2ETranslate{text=a}", and with nothing set
    // the empty builder yields "C2ETranslate{}".
    return builder.replace(0, 2, "C2ETranslate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<C2ETranslate, Builder> {
    public String text;

    public List<String> hint;

    public List<String> answers;

    public List<String> score_points;

    public Builder() {
      hint = Internal.newMutableList();
      answers = Internal.newMutableList();
      score_points = Internal.newMutableList();
    }

    /**
     * 提问
     */
    public Builder text(String text) {
      this.text = text;
      return this;
    }

    /**
     * 提示词
     */
    public Builder hint(List<String> hint) {
      // After the element check the builder keeps the caller's list itself, so edits made to that
      // list before build() appear in the built message.
      Internal.checkElementsNotNull(hint);
      this.hint = hint;
      return this;
    }

    /**
     * 答案
     */
    public Builder answers(List<String> answers) {
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    /**
     * 得分点
     */
    public Builder score_points(List<String> score_points) {
      Internal.checkElementsNotNull(score_points);
      this.score_points = score_points;
      return this;
    }

    @Override
    public C2ETranslate build() {
      // build() enforces no required fields, so a null text stays null, and any unknown fields
      // collected on the builder are attached.
      return new C2ETranslate(text, hint, answers, score_points, super.buildUnknownFields());
    }
  }

  private static final class C2ETranslateAdapter extends ProtoAdapter<C2ETranslate> {
    public C2ETranslateAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, C2ETranslate.class);
    }

    @Override
    public int encodedSize(C2ETranslate value) {
      // This must match, byte for byte, what encode writes: the four tagged fields followed by the
      // raw unknown-field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.hint)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.answers)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.score_points)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, C2ETranslate value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.hint);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.answers);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.score_points);
      // Unknown fields are appended after the known ones, so a decode and encode round trip keeps
      // them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public C2ETranslate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags are read until nextTag returns -1; values for tags 2 to 4 are appended in wire order,
      // while a repeated tag 1 leaves the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.hint.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.answers.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.score_points.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is decoded raw by its wire encoding and stored on the builder, so it
            // survives re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage needs the token from beginMessage, and the pair must enclose every field read
      // of this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public C2ETranslate redact(C2ETranslate value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops unknown fields, and all four known fields are kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
