/*
 * Defines an immutable protobuf message that holds an optional uint64 id and two repeated uint64
 * lists, along with its Builder and the Wire adapter that reads and writes it. To decode, the
 * adapter pushes each tag into a Builder and then calls build. Tags it does not recognise are kept
 * as unknown fields. Encoding writes them back after the known fields, so a decode followed by an
 * encode keeps them. The redact method returns a copy with those unknown fields removed.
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

public final class PBEpisode extends Message<PBEpisode, PBEpisode.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PBEpisode> ADAPTER = new ProtoAdapter_PBEpisode();

  /**
   * The constructor never applies this default, so an id that is not set stays null rather than
   * becoming 0.
   */
  public static final Long DEFAULT_ID = 0L;

  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.REPEATED
  )
  public final List<Long> activity_group_id;

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64",
    label = WireField.Label.REPEATED
  )
  public final List<Long> activity_sort_group_id;

  public PBEpisode(Long id, List<Long> activity_group_id, List<Long> activity_sort_group_id) {
    // Messages created directly through this constructor carry no unknown fields.
    this(id, activity_group_id, activity_sort_group_id, ByteString.EMPTY);
  }

  public PBEpisode(Long id, List<Long> activity_group_id, List<Long> activity_sort_group_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    // Both lists are stored as immutable copies, so later changes to a Builder's lists cannot
    // reach this message.
    this.activity_group_id = Internal.immutableCopyOf("activity_group_id", activity_group_id);
    this.activity_sort_group_id = Internal.immutableCopyOf("activity_sort_group_id", activity_sort_group_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    // The builder gets mutable copies, so editing it leaves this instance unchanged.
    builder.activity_group_id = Internal.copyOf("activity_group_id", activity_group_id);
    builder.activity_sort_group_id = Internal.copyOf("activity_sort_group_id", activity_sort_group_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBEpisode)) return false;
    PBEpisode o = (PBEpisode) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unknown data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && activity_group_id.equals(o.activity_group_id)
        && activity_sort_group_id.equals(o.activity_sort_group_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means it has not been computed yet. A hash
    // that really works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + activity_group_id.hashCode();
      result = result * 37 + activity_sort_group_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (!activity_group_id.isEmpty()) builder.append(", activity_group_id=").append(activity_group_id);
    if (!activity_sort_group_id.isEmpty()) builder.append(", activity_sort_group_id=").append(activity_sort_group_id);
    // Each present field is written with a leading ", ", and replacing the first two characters
    // turns ", id=5" into "PBEpisode{id=5}". With no fields present, the replace runs on an empty
    // builder and gives "PBEpisode{}".
    return builder.replace(0, 2, "PBEpisode{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBEpisode, Builder> {
    public Long id;

    public List<Long> activity_group_id;

    public List<Long> activity_sort_group_id;

    public Builder() {
      activity_group_id = Internal.newMutableList();
      activity_sort_group_id = Internal.newMutableList();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    /**
     * The caller's list is stored by reference without a copy, and it must not contain null
     * elements.
     */
    public Builder activity_group_id(List<Long> activity_group_id) {
      Internal.checkElementsNotNull(activity_group_id);
      this.activity_group_id = activity_group_id;
      return this;
    }

    public Builder activity_sort_group_id(List<Long> activity_sort_group_id) {
      Internal.checkElementsNotNull(activity_sort_group_id);
      this.activity_sort_group_id = activity_sort_group_id;
      return this;
    }

    @Override
    public PBEpisode build() {
      // The constructor makes the immutable copies, so the builder can still be changed or reused
      // after build.
      return new PBEpisode(id, activity_group_id, activity_sort_group_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PBEpisode extends ProtoAdapter<PBEpisode> {
    public ProtoAdapter_PBEpisode() {
      super(FieldEncoding.LENGTH_DELIMITED, PBEpisode.class);
    }

    @Override
    public int encodedSize(PBEpisode value) {
      // The size is the sum of each tagged field's encoded size plus the raw unknown bytes, and it
      // must match what encode writes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(2, value.activity_group_id)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(3, value.activity_sort_group_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBEpisode value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 2, value.activity_group_id);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 3, value.activity_sort_group_id);
      // Unknown fields go out last, in the same order that encodedSize counts them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBEpisode decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage once the tag loop has finished.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, each later value overwrites the earlier one, so the
          // last value wins.
          case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          // Each occurrence adds to the end of the list, so repeated values build up in the order
          // they were read.
          case 2: builder.activity_group_id.add(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.activity_sort_group_id.add(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded by its wire encoding alone and stored raw, so it can
            // be re-encoded later.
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
    public PBEpisode redact(PBEpisode value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; id and both lists are copied across unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
