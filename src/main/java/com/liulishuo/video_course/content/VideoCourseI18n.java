/*
 * Immutable protobuf message holding one map of string keys to string values under tag 1, plus the
 * raw bytes of any fields it does not recognize. Messages come from the constructors, from
 * Builder.build, or from ADAPTER.decode, which fills a Builder entry by entry and then builds.
 * ADAPTER.encode writes the map entries and then the kept unknown bytes, so decoding and
 * re-encoding keeps fields this class does not know. newBuilder turns a message back into a
 * Builder for edits.
 */
package com.liulishuo.video_course.content;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class VideoCourseI18n extends Message<VideoCourseI18n, VideoCourseI18n.Builder> {
  public static final ProtoAdapter<VideoCourseI18n> ADAPTER = new VideoCourseI18nAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final Map<String, String> localized_title;

  public VideoCourseI18n(Map<String, String> localized_title) {
    this(localized_title, ByteString.EMPTY);
  }

  public VideoCourseI18n(Map<String, String> localized_title, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map goes through Internal.immutableCopyOf rather than being stored as given, so the
    // message does not share the caller's or a Builder's map.
    this.localized_title = Internal.immutableCopyOf("localized_title", localized_title);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.localized_title = Internal.copyOf("localized_title", localized_title);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoCourseI18n)) return false;
    VideoCourseI18n o = (VideoCourseI18n) other;
    // Unknown field bytes count toward equality, so two messages with equal maps but different
    // unrecognized fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && localized_title.equals(o.localized_title);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class's hashCode field, and zero means not yet computed, so a
    // hash that really comes out as zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + localized_title.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!localized_title.isEmpty()) builder.append(", localized_title=").append(localized_title);
    // The field is appended with a leading ", " and the first two characters are then replaced by
    // the class name; {"en"="Hi"} gives VideoCourseI18n{localized_title={en=Hi}}, and an empty map
    // gives VideoCourseI18n{}.
    return builder.replace(0, 2, "VideoCourseI18n{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoCourseI18n, Builder> {
    public Map<String, String> localized_title;

    public Builder() {
      localized_title = Internal.newMutableMap();
    }

    public Builder localized_title(Map<String, String> localized_title) {
      // The map is checked and then kept by reference; build makes the message's own copy.
      Internal.checkElementsNotNull(localized_title);
      this.localized_title = localized_title;
      return this;
    }

    @Override
    public VideoCourseI18n build() {
      return new VideoCourseI18n(localized_title, super.buildUnknownFields());
    }
  }

  private static final class VideoCourseI18nAdapter extends ProtoAdapter<VideoCourseI18n> {
    private final ProtoAdapter<Map<String, String>> mapAdapter;

    public VideoCourseI18nAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoCourseI18n.class);
      ProtoAdapter<String> mapKeyAdapter =  ProtoAdapter.STRING;
      ProtoAdapter<String> mapValueAdapter =  ProtoAdapter.STRING;
      mapAdapter = ProtoAdapter.newMapAdapter(mapKeyAdapter, mapValueAdapter);
    }

    @Override
    public int encodedSize(VideoCourseI18n value) {
      // Each entry is its own tag-1 record holding a string key field and a string value field;
      // for {"en"="Hi"} the body is (1+1+2)+(1+1+2) = 8 bytes, plus one key byte and one length
      // byte, so 10 bytes in all.
      return mapAdapter.encodedSizeWithTag(1, value.localized_title)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoCourseI18n value) throws IOException {
      mapAdapter.encodeWithTag(writer, 1, value.localized_title);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoCourseI18n decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record holds one entry, so entries build up across records, and a repeated
          // key keeps the value read last.
          case 1: builder.localized_title.putAll(mapAdapter.decode(reader)); break;
          default: {
            // A field with an unrecognized tag is read raw for its wire type and kept on the
            // builder, so encode can write it back.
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
    public VideoCourseI18n redact(VideoCourseI18n value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so the map is kept and only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
