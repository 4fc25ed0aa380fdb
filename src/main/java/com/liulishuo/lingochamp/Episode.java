package com.liulishuo.lingochamp;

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

/**
 * An episode of a lesson: its resource id, its type and the ids of its activity groups (Course.indexed_activity_groups).
 */
public final class Episode extends Message<Episode, Episode.Builder> {
  public static final ProtoAdapter<Episode> ADAPTER = new EpisodeAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.lingochamp.EpisodeType$Enum#ADAPTER"
  )
  public final EpisodeType.Enum type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> activity_group_ids;

  public Episode(String resource_id, EpisodeType.Enum type, List<String> activity_group_ids) {
    this(resource_id, type, activity_group_ids, ByteString.EMPTY);
  }

  public Episode(String resource_id, EpisodeType.Enum type, List<String> activity_group_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.type = type;
    this.activity_group_ids = Internal.immutableCopyOf("activity_group_ids", activity_group_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.type = type;
    builder.activity_group_ids = Internal.copyOf("activity_group_ids", activity_group_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Episode)) return false;
    Episode o = (Episode) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(type, o.type)
        && activity_group_ids.equals(o.activity_group_ids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + activity_group_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (type != null) builder.append(", type=").append(type);
    if (!activity_group_ids.isEmpty()) builder.append(", activity_group_ids=").append(activity_group_ids);
    return builder.replace(0, 2, "Episode{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Episode, Builder> {
    public String resource_id;

    public EpisodeType.Enum type;

    public List<String> activity_group_ids;

    public Builder() {
      activity_group_ids = Internal.newMutableList();
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder type(EpisodeType.Enum type) {
      this.type = type;
      return this;
    }

    public Builder activity_group_ids(List<String> activity_group_ids) {
      Internal.checkElementsNotNull(activity_group_ids);
      this.activity_group_ids = activity_group_ids;
      return this;
    }

    @Override
    public Episode build() {
      return new Episode(resource_id, type, activity_group_ids, super.buildUnknownFields());
    }
  }

  private static final class EpisodeAdapter extends ProtoAdapter<Episode> {
    EpisodeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Episode.class);
    }

    @Override
    public int encodedSize(Episode value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + EpisodeType.Enum.ADAPTER.encodedSizeWithTag(2, value.type)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.activity_group_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Episode value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      EpisodeType.Enum.ADAPTER.encodeWithTag(writer, 2, value.type);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.activity_group_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Episode decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.type(EpisodeType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.activity_group_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public Episode redact(Episode value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
