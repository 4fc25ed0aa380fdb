/*
 * Defines an immutable protobuf message built on the Wire runtime: a picture multiple-choice item
 * with an audio_id, prompt text and a repeated list of nested Answer messages, each holding a
 * picture_id, a checked flag and text. Instances are made either directly or through a Builder,
 * whose build() passes the collected fields and unknown fields to the full constructor. Each
 * adapter writes tags 1, 2 and 3 in order and then the preserved unknown bytes, and decodes by
 * filling a Builder. Equality and hashing include unknown fields, and redact strips them from the
 * outer message and from every Answer.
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

public final class MultiChoicePicture extends Message<MultiChoicePicture, MultiChoicePicture.Builder> {
  /**
   * Shared adapter handed to the superclass by every constructor, so Message serialization of any
   * instance goes through ProtoAdapter_MultiChoicePicture.
   */
  public static final ProtoAdapter<MultiChoicePicture> ADAPTER = new ProtoAdapter_MultiChoicePicture();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  /**
   * Repeated field: every element is written as its own length-delimited record under tag 2,
   * rather than as one packed block.
   */
  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.MultiChoicePicture$Answer#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Answer> answer;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  /**
   * Convenience form for messages built in code, which start with no unknown fields.
   */
  public MultiChoicePicture(String audio_id, List<Answer> answer, String text) {
    this(audio_id, answer, text, ByteString.EMPTY);
  }

  public MultiChoicePicture(String audio_id, List<Answer> answer, String text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    // The list is copied into an immutable one, so later changes to the caller's list cannot alter
    // this message.
    this.answer = Internal.immutableCopyOf("answer", answer);
    this.text = text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    // A mutable copy is handed out, so adding to the builder's list never touches this message's
    // immutable list.
    builder.answer = Internal.copyOf("answer", answer);
    builder.text = text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiChoicePicture)) return false;
    MultiChoicePicture o = (MultiChoicePicture) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved unknown bytes are not equal; Internal.equals lets either string be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && answer.equals(o.answer)
        && Internal.equals(text, o.text);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a hash that
    // really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + answer.hashCode();
      result = result * 37 + (text != null ? text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    // An empty answer list is left out, just as null strings are.
    if (!answer.isEmpty()) builder.append(", answer=").append(answer);
    if (text != null) builder.append(", text=").append(text);
    // Each part starts with ", ", so replacing the first two characters swaps that separator for
    // the class name: audio_id "a1" alone gives "MultiChoicePicture{audio_id=a1}", and with
    // nothing set the replace works on an empty buffer and gives "MultiChoicePicture{}".
    return builder.replace(0, 2, "MultiChoicePicture{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MultiChoicePicture, Builder> {
    public String audio_id;

    public List<Answer> answer;

    public String text;

    public Builder() {
      // Starts with an empty mutable list so that decode can append answers straight into it.
      answer = Internal.newMutableList();
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder answer(List<Answer> answer) {
      // Null elements are rejected here, but the list itself is kept by reference until build
      // copies it through the constructor.
      Internal.checkElementsNotNull(answer);
      this.answer = answer;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public MultiChoicePicture build() {
      // buildUnknownFields collects whatever addUnknownField gathered during decode or that
      // newBuilder carried over.
      return new MultiChoicePicture(audio_id, answer, text, super.buildUnknownFields());
    }
  }

  public static final class Answer extends Message<Answer, Answer.Builder> {
    public static final ProtoAdapter<Answer> ADAPTER = new ProtoAdapter_Answer();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_PICTURE_ID = "";

    /**
     * checked is a boxed Boolean, so null means unset and is kept apart from an explicit false.
     */
    public static final Boolean DEFAULT_CHECKED = false;

    public static final String DEFAULT_TEXT = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String picture_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean checked;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    public Answer(String picture_id, Boolean checked, String text) {
      this(picture_id, checked, text, ByteString.EMPTY);
    }

    public Answer(String picture_id, Boolean checked, String text, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.picture_id = picture_id;
      this.checked = checked;
      this.text = text;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.picture_id = picture_id;
      builder.checked = checked;
      builder.text = text;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Answer)) return false;
      Answer o = (Answer) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(picture_id, o.picture_id)
          && Internal.equals(checked, o.checked)
          && Internal.equals(text, o.text);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
        result = result * 37 + (checked != null ? checked.hashCode() : 0);
        result = result * 37 + (text != null ? text.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (picture_id != null) builder.append(", picture_id=").append(picture_id);
      // A false flag is still printed; only null is left out.
      if (checked != null) builder.append(", checked=").append(checked);
      if (text != null) builder.append(", text=").append(text);
      return builder.replace(0, 2, "Answer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Answer, Builder> {
      public String picture_id;

      public Boolean checked;

      public String text;

      public Builder() {
      }

      public Builder picture_id(String picture_id) {
        this.picture_id = picture_id;
        return this;
      }

      public Builder checked(Boolean checked) {
        this.checked = checked;
        return this;
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      @Override
      public Answer build() {
        return new Answer(picture_id, checked, text, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Answer extends ProtoAdapter<Answer> {
      public ProtoAdapter_Answer() {
        // LENGTH_DELIMITED means that each Answer nested in a MultiChoicePicture is written as a
        // length-prefixed byte block.
        super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
      }

      @Override
      public int encodedSize(Answer value) {
        // Unset (null) fields add nothing to the size, which must match exactly what encode
        // writes.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.picture_id)
            + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.checked)
            + ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Answer value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.picture_id);
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.checked);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
        // The unknown bytes already carry their own tags, so they are written out as they are,
        // after the known fields.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Answer decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token from beginMessage must be passed to endMessage so that the reader stops at
        // this nested message's length limit.
        long token = reader.beginMessage();
        // nextTag returns -1 once the current message's bytes are used up, which ends the loop.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
            case 3: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              // Tags this class does not know are read with the raw adapter for their wire
              // encoding and kept, so re-encoding keeps them.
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
        // Answer has no fields marked for redaction, so only its unknown fields are dropped.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_MultiChoicePicture extends ProtoAdapter<MultiChoicePicture> {
    public ProtoAdapter_MultiChoicePicture() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiChoicePicture.class);
    }

    @Override
    public int encodedSize(MultiChoicePicture value) {
      // The repeated adapter sums one tagged record per answer, so an empty list adds 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + Answer.ADAPTER.asRepeated().encodedSizeWithTag(2, value.answer)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MultiChoicePicture value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      Answer.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.answer);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MultiChoicePicture decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          // Every tag-2 record appends one Answer, so answers build up in the order they appear on
          // the wire, even when other tags come between them.
          case 2: builder.answer.add(Answer.ADAPTER.decode(reader)); break;
          case 3: builder.text(ProtoAdapter.STRING.decode(reader)); break;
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
    public MultiChoicePicture redact(MultiChoicePicture value) {
      Builder builder = value.newBuilder();
      // Each answer is swapped for its redacted form, which also removes the unknown fields of the
      // nested messages.
      Internal.redactElements(builder.answer, Answer.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
