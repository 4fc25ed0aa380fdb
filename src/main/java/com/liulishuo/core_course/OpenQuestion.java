/*
 * Defines an immutable protobuf message with one string under tag 1 and a list of strings under
 * tag 3, plus a Builder to assemble it and a ProtoAdapter for the wire format. decode walks the
 * tags into a Builder and calls build(). encode writes the known fields and then any unknown
 * fields kept from decoding. encodedSize must count exactly the bytes encode writes. newBuilder
 * and redact both go through the Builder to make changed copies.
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

public final class OpenQuestion extends Message<OpenQuestion, OpenQuestion.Builder> {
  public static final ProtoAdapter<OpenQuestion> ADAPTER = new ProtoAdapter_OpenQuestion();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> picture_id;

  public OpenQuestion(String audio_id, List<String> picture_id) {
    this(audio_id, picture_id, ByteString.EMPTY);
  }

  public OpenQuestion(String audio_id, List<String> picture_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    // equals, hashCode and toString call methods on this list without a null check, so they rely
    // on this field never being null.
    this.picture_id = Internal.immutableCopyOf("picture_id", picture_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    // The builder gets its list through Internal.copyOf rather than the message field, because
    // decode and callers add to the builder's list in place.
    builder.picture_id = Internal.copyOf("picture_id", picture_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OpenQuestion)) return false;
    OpenQuestion o = (OpenQuestion) other;
    // List equality counts element order, so ["a","b"] and ["b","a"] give unequal messages.
    // Unknown fields also take part, so the same known fields with different unread tags are not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && picture_id.equals(o.picture_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with a null audio_id adding 0.
      // With unknown fields hashing to h and no audio_id, this step gives h * 37.
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + picture_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (!picture_id.isEmpty()) builder.append(", picture_id=").append(picture_id);
    // Each appended piece starts with ", ", and replace swaps those first two characters for the
    // type name. audio_id "a" with an empty list yields "OpenQuestion{audio_id=a}". With nothing
    // appended, the result is "OpenQuestion{}".
    return builder.replace(0, 2, "OpenQuestion{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OpenQuestion, Builder> {
    public String audio_id;

    public List<String> picture_id;

    public Builder() {
      // Starting with an empty mutable list lets decode call add for each tag 3 without a null
      // check.
      picture_id = Internal.newMutableList();
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder picture_id(List<String> picture_id) {
      // Rejects a list that holds null elements. The list is then kept as given, so changes the
      // caller makes to it before build() reach the message.
      Internal.checkElementsNotNull(picture_id);
      this.picture_id = picture_id;
      return this;
    }

    @Override
    public OpenQuestion build() {
      return new OpenQuestion(audio_id, picture_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OpenQuestion extends ProtoAdapter<OpenQuestion> {
    ProtoAdapter_OpenQuestion() {
      super(FieldEncoding.LENGTH_DELIMITED, OpenQuestion.class);
    }

    @Override
    public int encodedSize(OpenQuestion value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.picture_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OpenQuestion value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.picture_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpenQuestion decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 keeps only its last value,
      // while each tag 3 appends one element in wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.picture_id.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read by its raw wire encoding and kept on the builder, so encode
            // can write it back after the known fields.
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
    public OpenQuestion redact(OpenQuestion value) {
      // No field is marked redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
