/*
 * Holds one multiple-choice answer as an immutable Wire protobuf message and converts it to and
 * from the wire format. The outer message carries an answer string, its AnswerType, a correct flag
 * and a repeated list of AnswerItem entries, each pairing another AnswerType with a string. Values
 * are gathered in the nested Builders, whose build methods pass them, together with captured
 * unknown fields, to the full constructors; newBuilder goes the other way. Each message's ADAPTER
 * sizes, writes and reads fields in tag order, and both adapters read and write AnswerType through
 * AnswerType.ADAPTER.
 */
package com.pellelix.core_course.answer_up;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class MultiChoiceQuestionAnswer extends Message<MultiChoiceQuestionAnswer, MultiChoiceQuestionAnswer.Builder> {
  /**
   * Codec handed to the Message base class by the constructor, so serialization of every instance
   * goes through MultiChoiceQuestionAnswerAdapter.
   */
  public static final ProtoAdapter<MultiChoiceQuestionAnswer> ADAPTER = new MultiChoiceQuestionAnswerAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Proto defaults for the optional fields; the constructor does not substitute them, so an unset
   * field stays null in the instance.
   */
  public static final String DEFAULT_ANSWER = "";

  public static final AnswerType DEFAULT_ANSWER_TYPE = AnswerType.INVALID;

  public static final Boolean DEFAULT_CORRECT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String answer;

  @WireField(
      tag = 2,
      adapter = "com.pellelix.core_course.answer_up.MultiChoiceQuestionAnswer$AnswerType#ADAPTER"
  )
  public final AnswerType answer_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean correct;

  /**
   * Each occurrence of tag 4 on the wire is one AnswerItem, kept in the order read.
   */
  @WireField(
      tag = 4,
      adapter = "com.pellelix.core_course.answer_up.MultiChoiceQuestionAnswer$AnswerItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AnswerItem> answers;

  public MultiChoiceQuestionAnswer(String answer, AnswerType answer_type, Boolean correct, List<AnswerItem> answers) {
    this(answer, answer_type, correct, answers, ByteString.EMPTY);
  }

  /**
   * Takes the raw bytes of fields this schema does not know, so they survive a decode and
   * re-encode round trip.
   */
  public MultiChoiceQuestionAnswer(String answer, AnswerType answer_type, Boolean correct, List<AnswerItem> answers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.answer = answer;
    this.answer_type = answer_type;
    this.correct = correct;
    // Wire's immutableCopyOf gives the message its own read-only list, so later edits to the
    // caller's or a builder's list do not reach it.
    this.answers = Internal.immutableCopyOf("answers", answers);
  }

  /**
   * Seeds a mutable builder with this message's values; answers is copied again so adding to
   * builder.answers leaves this message untouched, and unknown fields are carried over so build()
   * reproduces an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.answer = answer;
    builder.answer_type = answer_type;
    builder.correct = correct;
    builder.answers = Internal.copyOf("answers", answers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different preserved unknown bytes are not equal.
    if (other == this) return true;
    if (!(other instanceof MultiChoiceQuestionAnswer)) return false;
    MultiChoiceQuestionAnswer o = (MultiChoiceQuestionAnswer) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(answer, o.answer)
        && Internal.equals(answer_type, o.answer_type)
        && Internal.equals(correct, o.correct)
        && answers.equals(o.answers);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message in which 0 means not yet computed; an instance
    // whose real hash is 0 is recomputed on each call. Each field is folded in with multiplier 37,
    // a null field counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (answer != null ? answer.hashCode() : 0);
      result = result * 37 + (answer_type != null ? answer_type.hashCode() : 0);
      result = result * 37 + (correct != null ? correct.hashCode() : 0);
      result = result * 37 + answers.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is prefixed with ", " and replace(0, 2, ...) swaps the first prefix for
    // the type name: with only correct=true the result is MultiChoiceQuestionAnswer{correct=true},
    // and with nothing set the empty builder yields MultiChoiceQuestionAnswer{}.
    StringBuilder builder = new StringBuilder();
    if (answer != null) builder.append(", answer=").append(answer);
    if (answer_type != null) builder.append(", answer_type=").append(answer_type);
    if (correct != null) builder.append(", correct=").append(correct);
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    return builder.replace(0, 2, "MultiChoiceQuestionAnswer{").append('}').toString();
  }

  /**
   * Enum stored as a protobuf integer from 0 to 3, with INVALID (0) as the declared default.
   */
  public enum AnswerType implements WireEnum {
    INVALID(0),

    TEXT(1),

    AUDIO_ID(2),

    PICTURE_ID(3);

    /**
     * Reads and writes the enum as a varint, mapping numbers back to constants through fromValue.
     */
    public static final ProtoAdapter<AnswerType> ADAPTER = new EnumAdapter<AnswerType>(AnswerType.class) {
      @Override
      protected AnswerType fromValue(int value) {
        return AnswerType.fromValue(value);
      }
    };

    private final int value;

    AnswerType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static AnswerType fromValue(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return TEXT;
        case 2: return AUDIO_ID;
        case 3: return PICTURE_ID;
        // An unknown number returns null here; EnumAdapter then raises
        // EnumConstantNotFoundException, which both decoders catch.
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Length-delimited codec for the outer message; encodedSize and encode must cover the same
   * fields in the same order so the length prefix matches the bytes written.
   */
  private static final class MultiChoiceQuestionAnswerAdapter extends ProtoAdapter<MultiChoiceQuestionAnswer> {
    MultiChoiceQuestionAnswerAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiChoiceQuestionAnswer.class);
    }

    @Override
    public int encodedSize(MultiChoiceQuestionAnswer value) {
      // encodedSizeWithTag counts 0 for a null field, so unset optionals add nothing; the repeated
      // adapter adds one tagged entry per list item.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.answer)
          + AnswerType.ADAPTER.encodedSizeWithTag(2, value.answer_type)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.correct)
          + AnswerItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.answers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MultiChoiceQuestionAnswer value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.answer);
      AnswerType.ADAPTER.encodeWithTag(writer, 2, value.answer_type);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.correct);
      AnswerItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.answers);
      // Unknown fields are appended after the known ones as their raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MultiChoiceQuestionAnswer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage to close this nested message on
      // the reader.
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of this message; a repeated scalar tag overwrites the earlier
      // value, while tag 4 appends another item each time.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.answer(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            // An unrecognised enum number, e.g. 7, is not dropped: it is stored as an unknown
            // varint under tag 2, so encoding the result writes it back.
            try {
              builder.answer_type(AnswerType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.correct(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.answers.add(AnswerItem.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read according to its wire type and kept as an unknown field.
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
    public MultiChoiceQuestionAnswer redact(MultiChoiceQuestionAnswer value) {
      // Redaction works on a builder copy: each AnswerItem is redacted in turn and unknown fields
      // are dropped, while the scalar fields, none of which is marked redacted, pass through
      // unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.answers, AnswerItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Nested message for one entry of the answers list, holding its AnswerType under tag 1 and its
   * text under tag 2; it follows the same constructor, builder and adapter pattern as the outer
   * message.
   */
  public static final class AnswerItem extends Message<AnswerItem, AnswerItem.Builder> {
    public static final ProtoAdapter<AnswerItem> ADAPTER = new AnswerItemAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ANSWER = "";

    public static final AnswerType DEFAULT_ANSWER_TYPE = AnswerType.INVALID;

    @WireField(
        tag = 1,
        adapter = "com.pellelix.core_course.answer_up.MultiChoiceQuestionAnswer$AnswerType#ADAPTER"
    )
    public final AnswerType answer_type;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String answer;

    public AnswerItem(AnswerType answer_type, String answer) {
      this(answer_type, answer, ByteString.EMPTY);
    }

    public AnswerItem(AnswerType answer_type, String answer, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.answer_type = answer_type;
      this.answer = answer;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.answer_type = answer_type;
      builder.answer = answer;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof AnswerItem)) return false;
      AnswerItem o = (AnswerItem) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(answer_type, o.answer_type)
          && Internal.equals(answer, o.answer);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (answer_type != null ? answer_type.hashCode() : 0);
        result = result * 37 + (answer != null ? answer.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (answer_type != null) builder.append(", answer_type=").append(answer_type);
      if (answer != null) builder.append(", answer=").append(answer);
      return builder.replace(0, 2, "AnswerItem{").append('}').toString();
    }

    private static final class AnswerItemAdapter extends ProtoAdapter<AnswerItem> {
      AnswerItemAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, AnswerItem.class);
      }

      @Override
      public int encodedSize(AnswerItem value) {
        // Sizes tag 1, then tag 2, then the unknown bytes, matching the order encode writes them.
        return AnswerType.ADAPTER.encodedSizeWithTag(1, value.answer_type)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.answer)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, AnswerItem value) throws IOException {
        AnswerType.ADAPTER.encodeWithTag(writer, 1, value.answer_type);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public AnswerItem decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Out-of-range enum numbers are kept as unknown varints under tag 1, as in the outer
            // decoder.
            case 1: {
              try {
                builder.answer_type(AnswerType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: builder.answer(ProtoAdapter.STRING.decode(reader)); break;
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

      /**
       * There is no nested list to descend into, so redaction only drops unknown fields.
       */
      @Override
      public AnswerItem redact(AnswerItem value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Mutable accumulator filled by AnswerItemAdapter.decode and by newBuilder; each setter
     * returns this for chaining.
     */
    public static final class Builder extends Message.Builder<AnswerItem, Builder> {
      public AnswerType answer_type;

      public String answer;

      public Builder() {
      }

      public Builder answer_type(AnswerType answer_type) {
        this.answer_type = answer_type;
        return this;
      }

      public Builder answer(String answer) {
        this.answer = answer;
        return this;
      }

      /**
       * buildUnknownFields gathers whatever addUnknownField recorded, so unknown tags seen during
       * decode reach the new item.
       */
      @Override
      public AnswerItem build() {
        return new AnswerItem(answer_type, answer, super.buildUnknownFields());
      }
    }
  }

  /**
   * Mutable counterpart of the outer message; decode fills it field by field and build() hands
   * everything to the full constructor.
   */
  public static final class Builder extends Message.Builder<MultiChoiceQuestionAnswer, Builder> {
    public String answer;

    public AnswerType answer_type;

    public Boolean correct;

    public List<AnswerItem> answers;

    /**
     * Starts with an empty mutable list so decode can append tag 4 items directly without calling
     * a setter.
     */
    public Builder() {
      answers = Internal.newMutableList();
    }

    public Builder answer(String answer) {
      this.answer = answer;
      return this;
    }

    public Builder answer_type(AnswerType answer_type) {
      this.answer_type = answer_type;
      return this;
    }

    public Builder correct(Boolean correct) {
      this.correct = correct;
      return this;
    }

    /**
     * Rejects a list containing null elements, then keeps the caller's list itself; the message
     * gets its own copy only in build().
     */
    public Builder answers(List<AnswerItem> answers) {
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    @Override
    public MultiChoiceQuestionAnswer build() {
      return new MultiChoiceQuestionAnswer(answer, answer_type, correct, answers, super.buildUnknownFields());
    }
  }
}
