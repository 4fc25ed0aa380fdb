/*
 * Defines an immutable Wire message with an audio id, a text and a picture id, plus a repeated
 * list of Answer entries that each pair a text with a checked flag. Builders collect values, and
 * build hands them to the constructor, which stores an immutable copy of the answer list. The
 * private adapters write each list element as its own tag 4 block and append each decoded tag 4
 * block to the builder's list in wire order. Unrecognised tags are kept as unknown bytes at both
 * levels, and redaction drops them from the message and from every list element.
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

public final class BoolMatching extends Message<BoolMatching, BoolMatching.Builder> {
  public static final ProtoAdapter<BoolMatching> ADAPTER = new ProtoAdapter_BoolMatching();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_PICTURE_ID = "";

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

  /**
   * Never null after construction; it is an empty list when no tag 4 appears.
   */
  @WireField(
      tag = 4,
      adapter = "com.liulishuo.core_course.BoolMatching$Answer#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Answer> answer;

  public BoolMatching(String audio_id, String text, String picture_id, List<Answer> answer) {
    this(audio_id, text, picture_id, answer, ByteString.EMPTY);
  }

  public BoolMatching(String audio_id, String text, String picture_id, List<Answer> answer,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.text = text;
    this.picture_id = picture_id;
    // The list is copied, so later edits to the caller's list cannot change this message.
    this.answer = Internal.immutableCopyOf("answer", answer);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.text = text;
    builder.picture_id = picture_id;
    // The builder gets its own mutable copy, so editing builder.answer leaves this message's list
    // unchanged.
    builder.answer = Internal.copyOf("answer", answer);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BoolMatching)) return false;
    BoolMatching o = (BoolMatching) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(text, o.text)
        && Internal.equals(picture_id, o.picture_id)
        && answer.equals(o.answer);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
      // No null check is needed because the constructor always stores a list; an empty list adds
      // its hash of 1.
      result = result * 37 + answer.hashCode();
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
    // An empty list is left out of the text just as null scalar fields are.
    if (!answer.isEmpty()) builder.append(", answer=").append(answer);
    return builder.replace(0, 2, "BoolMatching{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BoolMatching, Builder> {
    public String audio_id;

    public String text;

    public String picture_id;

    public List<Answer> answer;

    public Builder() {
      // Starts with an empty mutable list so decode can append to it directly for each tag 4.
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
      // Null elements are rejected here; the list itself is stored as given and is only copied
      // when build runs.
      Internal.checkElementsNotNull(answer);
      this.answer = answer;
      return this;
    }

    @Override
    public BoolMatching build() {
      return new BoolMatching(audio_id, text, picture_id, answer, super.buildUnknownFields());
    }
  }

  /**
   * Nested entry type with a string under tag 1 and a boolean under tag 2, following the outer
   * type's builder and adapter pattern.
   */
  public static final class Answer extends Message<Answer, Answer.Builder> {
    public static final ProtoAdapter<Answer> ADAPTER = new ProtoAdapter_Answer();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEXT = "";

    /**
     * Not applied by the constructors, so an unset flag decodes as null.
     */
    public static final Boolean DEFAULT_CHECKED = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean checked;

    public Answer(String text, Boolean checked) {
      this(text, checked, ByteString.EMPTY);
    }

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
      return builder.replace(0, 2, "Answer{").append('}').toString();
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
        return new Answer(text, checked, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Answer extends ProtoAdapter<Answer> {
      public ProtoAdapter_Answer() {
        // LENGTH_DELIMITED makes each entry a length-prefixed block when written inside the outer
        // list.
        super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
      }

      @Override
      public int encodedSize(Answer value) {
        // e.g. text "yes" with checked true costs 7 bytes: key, length and 3 bytes for the string,
        // plus key and value bytes for the flag.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Answer value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
        // Unknown bytes follow the two known fields, whatever order they arrived in.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Answer decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Each tag keeps its last value if it repeats; tag -1 marks the end of this entry's
        // bounds.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
            default: {
              // Unrecognised tags are read by wire type and kept so re-encoding does not lose
              // them.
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
        // Neither field is marked redacted, so only unknown bytes are removed.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_BoolMatching extends ProtoAdapter<BoolMatching> {
    public ProtoAdapter_BoolMatching() {
      super(FieldEncoding.LENGTH_DELIMITED, BoolMatching.class);
    }

    @Override
    public int encodedSize(BoolMatching value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.picture_id)
          + BoolMatching.Answer.ADAPTER.asRepeated().encodedSizeWithTag(4, value.answer)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BoolMatching value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.picture_id);
      // Each list element is written as a separate tag 4 block in list order, so decode rebuilds
      // the list in the same order.
      BoolMatching.Answer.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.answer);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BoolMatching decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
          // Unlike the scalar cases, repeated tag 4 blocks accumulate, each appended to the
          // builder's list.
          case 4: builder.answer.add(BoolMatching.Answer.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing the message restores the reader to the enclosing bounds opened by beginMessage.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BoolMatching redact(BoolMatching value) {
      Builder builder = value.newBuilder();
      // redactElements replaces each element in the builder's mutable copy with its redacted form,
      // so the original message's list is untouched.
      Internal.redactElements(builder.answer, BoolMatching.Answer.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
