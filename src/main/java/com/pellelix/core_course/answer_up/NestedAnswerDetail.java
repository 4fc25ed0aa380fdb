/*
 * Wraps a repeated list of AnswerDetail messages at tag 1 as an immutable protobuf message,
 * keeping unrecognised fields as raw bytes. The Builder collects elements from callers or from the
 * adapter's decode loop, build() freezes them through the constructor, and newBuilder() hands a
 * mutable copy back. The adapter delegates each element's bytes to AnswerDetail.ADAPTER for
 * decoding, encoding, sizing and redaction.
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

public final class NestedAnswerDetail extends Message<NestedAnswerDetail, NestedAnswerDetail.Builder> {
  public static final ProtoAdapter<NestedAnswerDetail> ADAPTER = new NestedAnswerDetailAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.pellelix.core_course.answer_up.AnswerDetail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AnswerDetail> nested_answer;

  public NestedAnswerDetail(List<AnswerDetail> nested_answer) {
    this(nested_answer, ByteString.EMPTY);
  }

  public NestedAnswerDetail(List<AnswerDetail> nested_answer, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying into an unmodifiable list keeps later edits to the builder's or caller's list out of
    // this message.
    this.nested_answer = Internal.immutableCopyOf("nested_answer", nested_answer);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.nested_answer = Internal.copyOf("nested_answer", nested_answer);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NestedAnswerDetail)) return false;
    NestedAnswerDetail o = (NestedAnswerDetail) other;
    return unknownFields().equals(o.unknownFields())
        && nested_answer.equals(o.nested_answer);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 as the not-yet-computed mark; with
    // unknown-fields hash h and an empty list (hash 1) the result is h*37+1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + nested_answer.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!nested_answer.isEmpty()) builder.append(", nested_answer=").append(nested_answer);
    // Each part begins with ", "; replacing the first two characters with the prefix removes it,
    // and an empty list yields NestedAnswerDetail{}.
    return builder.replace(0, 2, "NestedAnswerDetail{").append('}').toString();
  }

  private static final class NestedAnswerDetailAdapter extends ProtoAdapter<NestedAnswerDetail> {
    public NestedAnswerDetailAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NestedAnswerDetail.class);
    }

    @Override
    public NestedAnswerDetail decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token goes back to endMessage after the loop to restore the enclosing reader's limit.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 is one nested message, decoded by AnswerDetail's adapter and
          // appended in wire order.
          case 1: builder.nested_answer.add(AnswerDetail.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire encoding and kept so encode can write
            // them back.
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
    public void encode(ProtoWriter writer, NestedAnswerDetail value) throws IOException {
      // Writes one length-delimited entry per element in list order, then the kept unknown bytes;
      // an empty list writes only those bytes.
      AnswerDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.nested_answer);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(NestedAnswerDetail value) {
      // Has to match encode's output byte for byte, since it becomes the length prefix when this
      // message is nested.
      return AnswerDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.nested_answer)
          + value.unknownFields().size();
    }

    @Override
    public NestedAnswerDetail redact(NestedAnswerDetail value) {
      Builder builder = value.newBuilder();
      // Unlike the flat answer messages, each nested element is also passed through AnswerDetail's
      // redact, replacing the builder's entries before the unknown fields are cleared.
      Internal.redactElements(builder.nested_answer, AnswerDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<NestedAnswerDetail, Builder> {
    public List<AnswerDetail> nested_answer;

    public Builder() {
      nested_answer = Internal.newMutableList();
    }

    public Builder nested_answer(List<AnswerDetail> nested_answer) {
      // Null elements are rejected here, but the list is kept by reference until build() copies
      // it.
      Internal.checkElementsNotNull(nested_answer);
      this.nested_answer = nested_answer;
      return this;
    }

    @Override
    public NestedAnswerDetail build() {
      return new NestedAnswerDetail(nested_answer, super.buildUnknownFields());
    }
  }
}
