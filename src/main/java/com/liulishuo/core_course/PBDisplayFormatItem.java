/*
 * Defines an immutable Wire protobuf message holding four optional strings, type, picture_id, text
 * and speaker_role, on tags 1, 2, 4 and 6, plus the bytes of any unrecognised fields. Values come
 * from the constructors, from Builder, or from ADAPTER.decode, which fills a Builder tag by tag
 * and calls build. newBuilder copies an existing value back into a Builder for editing.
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

import okio.ByteString;

public final class PBDisplayFormatItem extends Message<PBDisplayFormatItem, PBDisplayFormatItem.Builder> {
  public static final ProtoAdapter<PBDisplayFormatItem> ADAPTER = new PBDisplayFormatItemAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TYPE = "";

  public static final String DEFAULT_PICTURE_ID = "";

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_SPEAKER_ROLE = "";

  /**
   * This type does not read tags 3 and 5. Input that carries them ends up in the unknown fields
   * and is written back out unchanged.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String picture_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String text;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String speaker_role;

  public PBDisplayFormatItem(String type, String picture_id, String text, String speaker_role) {
    this(type, picture_id, text, speaker_role, ByteString.EMPTY);
  }

  public PBDisplayFormatItem(String type, String picture_id, String text, String speaker_role,
      ByteString unknownFields) {
    // ADAPTER and the unknown bytes go to Message, which holds them for unknownFields() and for
    // encoding.
    super(ADAPTER, unknownFields);
    this.type = type;
    this.picture_id = picture_id;
    this.text = text;
    this.speaker_role = speaker_role;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.picture_id = picture_id;
    builder.text = text;
    builder.speaker_role = speaker_role;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBDisplayFormatItem)) return false;
    PBDisplayFormatItem o = (PBDisplayFormatItem) other;
    // Unknown fields count toward equality and the hash. A decoded message with extra tags
    // therefore differs from one built with the same four strings.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(picture_id, o.picture_id)
        && Internal.equals(text, o.text)
        && Internal.equals(speaker_role, o.speaker_role);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (speaker_role != null ? speaker_role.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (picture_id != null) builder.append(", picture_id=").append(picture_id);
    if (text != null) builder.append(", text=").append(text);
    if (speaker_role != null) builder.append(", speaker_role=").append(speaker_role);
    // The replace turns the leading ", " of the first present field into the prefix. For example,
    // setting only text = "hi" gives "PBDisplayFormatItem{text=hi}", and an all-null message gives
    // "PBDisplayFormatItem{}".
    return builder.replace(0, 2, "PBDisplayFormatItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBDisplayFormatItem, Builder> {
    public String type;

    public String picture_id;

    public String text;

    public String speaker_role;

    public Builder() {
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder picture_id(String picture_id) {
      this.picture_id = picture_id;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder speaker_role(String speaker_role) {
      this.speaker_role = speaker_role;
      return this;
    }

    @Override
    public PBDisplayFormatItem build() {
      // Any unknown field added to this builder is carried into the new message here.
      return new PBDisplayFormatItem(type, picture_id, text, speaker_role, super.buildUnknownFields());
    }
  }

  private static final class PBDisplayFormatItemAdapter extends ProtoAdapter<PBDisplayFormatItem> {
    public PBDisplayFormatItemAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PBDisplayFormatItem.class);
    }

    @Override
    public int encodedSize(PBDisplayFormatItem value) {
      // Null fields contribute 0 bytes, and encode does not write them, so the size matches the
      // bytes actually written.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.picture_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.text)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.speaker_role)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBDisplayFormatItem value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.picture_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.text);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.speaker_role);
      // Unknown bytes go after the known tags, regardless of where they appeared in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBDisplayFormatItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage, so reading stops at the end of this message's declared
      // length.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          // If a tag repeats, its later value overwrites the earlier one.
          case 6: builder.speaker_role(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is kept by decoding it with the raw adapter for its wire type, so a
            // round trip does not lose it.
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
    public PBDisplayFormatItem redact(PBDisplayFormatItem value) {
      // No field is marked redacted, so redaction only drops unknown fields and keeps all four
      // strings.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
