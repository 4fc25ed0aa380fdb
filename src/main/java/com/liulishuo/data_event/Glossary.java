/*
 * Holds one immutable protobuf message naming an activity type, an activity id and an audio id.
 * The type field uses the ActivityType.Enum adapter from another package. Values are set on the
 * Builder and fixed by build(). The nested ADAPTER encodes the three fields under tags 1–3 and
 * decodes them back. Any other tag, or a type number the enum lacks, is kept as an unknown field,
 * so it is written out again on re-encoding.
 */
package com.liulishuo.data_event;

import com.liulishuo.core_course.ActivityType;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Glossary extends Message<Glossary, Glossary.Builder> {
  public static final ProtoAdapter<Glossary> ADAPTER = new ProtoAdapter_Glossary();

  private static final long serialVersionUID = 0L;

  /**
   * build() never applies these defaults, so a field left unset on the Builder is null in the
   * message.
   */
  public static final ActivityType.Enum DEFAULT_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

  public static final String DEFAULT_ACTIVITY_ID = "";

  public static final String DEFAULT_AUDIO_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
  )
  public final ActivityType.Enum type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activity_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  public Glossary(ActivityType.Enum type, String activity_id, String audio_id) {
    // Messages made this way start with no unknown fields.
    this(type, activity_id, audio_id, ByteString.EMPTY);
  }

  public Glossary(ActivityType.Enum type, String activity_id, String audio_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.activity_id = activity_id;
    this.audio_id = audio_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.activity_id = activity_id;
    builder.audio_id = audio_id;
    // Carrying the unknown fields into the Builder lets an edited copy of a decoded message keep
    // the tags it did not understand.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Glossary)) return false;
    Glossary o = (Glossary) other;
    // Unknown fields count in equality, so messages that differ only in unrecognised tags compare
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(audio_id, o.audio_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, and is
    // built as result*37 + field hash for each field in order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    // Drops the ", " before the first present field; with only audio_id="a" the result is
    // "Glossary{audio_id=a}".
    return builder.replace(0, 2, "Glossary{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Glossary, Builder> {
    public ActivityType.Enum type;

    public String activity_id;

    public String audio_id;

    public Builder() {
    }

    public Builder type(ActivityType.Enum type) {
      this.type = type;
      return this;
    }

    public Builder activity_id(String activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    @Override
    public Glossary build() {
      return new Glossary(type, activity_id, audio_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Glossary extends ProtoAdapter<Glossary> {
    public ProtoAdapter_Glossary() {
      super(FieldEncoding.LENGTH_DELIMITED, Glossary.class);
    }

    @Override
    public int encodedSize(Glossary value) {
      // Null fields contribute 0 bytes. The total has to equal what encode() writes, so any field
      // added there must also be added here.
      return ActivityType.Enum.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Glossary value) throws IOException {
      ActivityType.Enum.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_id);
      // Unknown fields are stored already encoded with their tags and are appended verbatim.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Glossary decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(ActivityType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An activity type number the enum does not define is kept as a varint unknown field
              // on tag 1 instead of failing the decode, and type stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by wire type and kept, so they are written back on
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage(); the token must be the one returned there.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Glossary redact(Glossary value) {
      // Only unknown fields are removed; type, activity_id and audio_id pass through as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
