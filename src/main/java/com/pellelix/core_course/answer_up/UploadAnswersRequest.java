/*
 * Holds an immutable protobuf request with two optional unsigned 64-bit numbers, an optional
 * string and a repeated list of nested Answer messages, and converts it to and from bytes. The
 * Builder collects values. build() freezes them into an instance whose list cannot change, and
 * newBuilder() reopens a changeable copy. The adapter writes fields in declaration order, which is
 * tags 1, 4, 2, 3, and reads them back in any order. Each Answer element is handed to
 * Answer.ADAPTER, and unrecognized tags are carried along as unknown fields and re-emitted.
 */
package com.pellelix.core_course.answer_up;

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

public final class UploadAnswersRequest extends Message<UploadAnswersRequest, UploadAnswersRequest.Builder> {
  public static final ProtoAdapter<UploadAnswersRequest> ADAPTER = new ProtoAdapter_UploadAnswersRequest();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_DO_NOT_USE_USER_LOGIN = 0L;

  public static final Long DEFAULT_USER_ID = 0L;

  public static final String DEFAULT_ANSWER_JSON = "";

  /**
   * A UINT64 value sits in a signed Long, so numbers above Long.MAX_VALUE read back as negative;
   * for example, 2^64 - 1 appears as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long do_not_use_user_login;

  /**
   * Tag 4 is declared between tags 1 and 2. The tag number, not the declaration order, is what
   * matches this field on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String answer_json;

  /**
   * Each element travels as a nested, length-prefixed message that Answer.ADAPTER encodes and
   * decodes.
   */
  @WireField(
      tag = 3,
      adapter = "com.pellelix.core_course.answer_up.Answer#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Answer> answers;

  public UploadAnswersRequest(Long do_not_use_user_login, Long user_id, String answer_json,
      List<Answer> answers) {
    this(do_not_use_user_login, user_id, answer_json, answers, ByteString.EMPTY);
  }

  public UploadAnswersRequest(Long do_not_use_user_login, Long user_id, String answer_json,
      List<Answer> answers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.do_not_use_user_login = do_not_use_user_login;
    this.user_id = user_id;
    this.answer_json = answer_json;
    // Copies into an unmodifiable list and rejects a null list, so a Builder's later edits cannot
    // reach this instance.
    this.answers = Internal.immutableCopyOf("answers", answers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.do_not_use_user_login = do_not_use_user_login;
    builder.user_id = user_id;
    builder.answer_json = answer_json;
    // The builder gets its own changeable list, so adding or removing answers there leaves this
    // message as it was.
    builder.answers = Internal.copyOf("answers", answers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadAnswersRequest)) return false;
    UploadAnswersRequest o = (UploadAnswersRequest) other;
    // Unknown fields take part in equality, so messages that differ only in unrecognized tags
    // compare unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(do_not_use_user_login, o.do_not_use_user_login)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(answer_json, o.answer_json)
        && answers.equals(o.answers);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. This is
    // sound because all fields are final and the list cannot change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (do_not_use_user_login != null ? do_not_use_user_login.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (answer_json != null ? answer_json.hashCode() : 0);
      result = result * 37 + answers.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (do_not_use_user_login != null) builder.append(", do_not_use_user_login=").append(do_not_use_user_login);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (answer_json != null) builder.append(", answer_json=").append(answer_json);
    if (!answers.isEmpty()) builder.append(", answers=").append(answers);
    // Each part begins with ", ", which the replace swaps for the prefix. With only user_id=7 set,
    // this gives "UploadAnswersRequest{user_id=7}", and with nothing set it gives
    // "UploadAnswersRequest{}".
    return builder.replace(0, 2, "UploadAnswersRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadAnswersRequest, Builder> {
    public Long do_not_use_user_login;

    public Long user_id;

    public String answer_json;

    public List<Answer> answers;

    public Builder() {
      // Starting with an empty list lets decode append each Answer straight into it.
      answers = Internal.newMutableList();
    }

    /**
     * Sets {@code do_not_use_user_login}.
     */
    public Builder do_not_use_user_login(Long do_not_use_user_login) {
      this.do_not_use_user_login = do_not_use_user_login;
      return this;
    }

    /**
     * Sets {@code user_id}.
     */
    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * Sets {@code answer_json}.
     */
    public Builder answer_json(String answer_json) {
      this.answer_json = answer_json;
      return this;
    }

    /**
     * Sets {@code answers}.
     */
    public Builder answers(List<Answer> answers) {
      // Throws on a null list or a null element, then keeps the caller's list by reference until
      // build() copies it.
      Internal.checkElementsNotNull(answers);
      this.answers = answers;
      return this;
    }

    @Override
    public UploadAnswersRequest build() {
      return new UploadAnswersRequest(do_not_use_user_login, user_id, answer_json, answers, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadAnswersRequest extends ProtoAdapter<UploadAnswersRequest> {
    ProtoAdapter_UploadAnswersRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadAnswersRequest.class);
    }

    @Override
    public int encodedSize(UploadAnswersRequest value) {
      // Must equal the bytes encode writes. A null scalar adds 0, each Answer adds its tag plus
      // its length-prefixed encoding, and unknown bytes are added as they are.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.do_not_use_user_login)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.user_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.answer_json)
          + Answer.ADAPTER.asRepeated().encodedSizeWithTag(3, value.answers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadAnswersRequest value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.do_not_use_user_login);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.user_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer_json);
      Answer.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.answers);
      // Unknown fields go last as raw bytes, so tags this class does not know survive a decode
      // followed by an encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadAnswersRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. Scalar tags that repeat
      // overwrite their earlier values, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.do_not_use_user_login(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.answer_json(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 occurrence decodes one nested Answer and appends it, keeping the wire
          // order.
          case 3: builder.answers.add(Answer.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read by its wire encoding and kept, rather than skipped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with beginMessage, whose token marks where this message's bytes end.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UploadAnswersRequest redact(UploadAnswersRequest value) {
      Builder builder = value.newBuilder();
      // Replaces each list element with the form Answer.ADAPTER redacts it to, then clears unknown
      // fields. The builder holds a copy of the list, so value itself is not changed.
      Internal.redactElements(builder.answers, Answer.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
