/*
 * Defines an immutable protobuf message holding a kind, an activity id and a sentence id, together
 * with the Wire adapter that converts it to and from bytes. Decoding feeds each field it reads
 * into a Builder, and build() produces the message. newBuilder() copies a message back into a
 * Builder for edits. Any tag or enum number the adapter does not recognise is kept as
 * unknown-field bytes, so re-encoding passes it on unchanged. The adapter's encodedSize and encode
 * must cover the same fields in the same way so that the size they report matches what gets
 * written.
 */
package com.liulishuo.data_event;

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

import okio.ByteString;

public final class VideoCourse extends Message<VideoCourse, VideoCourse.Builder> {
  /**
   * The single adapter instance is passed to every constructed message through super(ADAPTER, …)
   * and does all of the encoding, decoding and redaction.
   */
  public static final ProtoAdapter<VideoCourse> ADAPTER = new ProtoAdapter_VideoCourse();

  private static final long serialVersionUID = 0L;

  public static final Kind DEFAULT_KIND = Kind.INVALID;

  public static final String DEFAULT_ACTIVITY_ID = "";

  public static final String DEFAULT_SENTENCE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.VideoCourse$Kind#ADAPTER"
  )
  public final Kind kind;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activity_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sentence_id;

  public VideoCourse(Kind kind, String activity_id, String sentence_id) {
    this(kind, activity_id, sentence_id, ByteString.EMPTY);
  }

  /**
   * Any field may be null. Wire writes nothing for a null field and counts it as zero bytes.
   */
  public VideoCourse(Kind kind, String activity_id, String sentence_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.kind = kind;
    this.activity_id = activity_id;
    this.sentence_id = sentence_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.kind = kind;
    builder.activity_id = activity_id;
    builder.sentence_id = sentence_id;
    // Carries unknown fields into the builder so that a copy-and-build round trip keeps bytes this
    // class could not interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoCourse)) return false;
    VideoCourse o = (VideoCourse) other;
    // Unknown fields are compared as well as the known ones, so two messages with equal known
    // fields but different preserved bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(kind, o.kind)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(sentence_id, o.sentence_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A hash
    // that really works out to 0 is recomputed on each call. Each step folds in one field, giving
    // result*37 plus that field's hash, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
      result = result * 37 + (sentence_id != null ? sentence_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (kind != null) builder.append(", kind=").append(kind);
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    if (sentence_id != null) builder.append(", sentence_id=").append(sentence_id);
    // Every present field is written with a leading ", ", and the first two characters are then
    // swapped for the class prefix. For example, kind=PRACTICE and activity_id "a1" give
    // "VideoCourse{kind=PRACTICE, activity_id=a1}". With every field null the builder is empty and
    // the result is "VideoCourse{}".
    return builder.replace(0, 2, "VideoCourse{").append('}').toString();
  }

  public enum Kind implements WireEnum {
    INVALID(0),

    PRACTICE(1);

    public static final ProtoAdapter<Kind> ADAPTER = new ProtoAdapter_VideoCourse_Kind();

    private final int value;

    Kind(int value) {
      this.value = value;
    }

    /**
     * Returns null for any number outside 0 and 1. The adapter below relies on this null to detect
     * an unrecognised wire value.
     */
    public static Kind fromValue(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return PRACTICE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_VideoCourse_Kind extends EnumAdapter<Kind> {
      ProtoAdapter_VideoCourse_Kind() {
        super(Kind.class);
      }

      @Override
      protected Kind fromValue(int value) {
        return Kind.fromValue(value);
      }
    }
  }

  public static final class Builder extends Message.Builder<VideoCourse, Builder> {
    public Kind kind;

    public String activity_id;

    public String sentence_id;

    public Builder() {
    }

    public Builder kind(Kind kind) {
      this.kind = kind;
      return this;
    }

    public Builder activity_id(String activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder sentence_id(String sentence_id) {
      this.sentence_id = sentence_id;
      return this;
    }

    @Override
    public VideoCourse build() {
      return new VideoCourse(kind, activity_id, sentence_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoCourse extends ProtoAdapter<VideoCourse> {
    public ProtoAdapter_VideoCourse() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoCourse.class);
    }

    @Override
    public int encodedSize(VideoCourse value) {
      return Kind.ADAPTER.encodedSizeWithTag(1, value.kind)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.sentence_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoCourse value) throws IOException {
      Kind.ADAPTER.encodeWithTag(writer, 1, value.kind);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sentence_id);
      // Unknown fields are written after the known ones, whatever position they held in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoCourse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.kind(Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For example, a kind of 5 arrives from a newer sender: fromValue returns null, the
              // adapter throws, and 5 is kept as an unknown varint under tag 1 instead of being
              // lost. In that case kind itself stays unset.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sentence_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads the value in its raw form according to its wire type, so the unknown bytes can
            // be written back out unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must follow the loop so the reader leaves this message's length-delimited scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoCourse redact(VideoCourse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
