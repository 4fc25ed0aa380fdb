/*
 * Holds a group as a Wire protobuf message with one resource id string and an ordered list of
 * activity id strings. The constructor keeps an immutable copy of the list and newBuilder hands
 * out a mutable copy, so editing a builder never reaches an existing message. ADAPTER writes each
 * list entry as its own tag 2 field and reads them back in order; unrecognised tags are kept as
 * unknown fields, and redact simply drops them.
 */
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
 * a group of activities.
 */
public final class ActivityGroup extends Message<ActivityGroup, ActivityGroup.Builder> {
  public static final String DEFAULT_RESOURCE_ID = "";

  /**
   * the resource id of this activity group
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  /**
   * list of activity ids in the group
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  public final List<String> activity_ids;

  private static final long serialVersionUID = 0L;

  public ActivityGroup(String resource_id, List<String> activity_ids) {
    this(resource_id, activity_ids, ByteString.EMPTY);
  }

  public ActivityGroup(String resource_id, List<String> activity_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    // From here activity_ids is non-null, which equals, hashCode and toString rely on by calling
    // it without a null check.
    this.activity_ids = Internal.immutableCopyOf("activity_ids", activity_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    // A mutable copy, so add or clear on the builder leaves this message's list untouched.
    builder.activity_ids = Internal.copyOf("activity_ids", activity_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityGroup)) return false;
    ActivityGroup o = (ActivityGroup) other;
    // List equality is order-sensitive, so ids ["a", "b"] and ["b", "a"] make unequal groups.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && activity_ids.equals(o.activity_ids);
  }

  @Override
  public int hashCode() {
    // Same cached-hash scheme as other Wire messages: 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + activity_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    // An empty list is left out; e.g. resource_id g1 with ids a and b prints
    // "ActivityGroup{resource_id=g1, activity_ids=[a, b]}".
    if (!activity_ids.isEmpty()) builder.append(", activity_ids=").append(activity_ids);
    return builder.replace(0, 2, "ActivityGroup{").append('}').toString();
  }

  public static final ProtoAdapter<ActivityGroup> ADAPTER = new ActivityGroupAdapter();

  private static final class ActivityGroupAdapter extends ProtoAdapter<ActivityGroup> {
    ActivityGroupAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityGroup.class);
    }

    @Override
    public ActivityGroup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 2 entry is appended as it is met, so stream order is kept and duplicates
          // stay.
          case 2: builder.activity_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public void encode(ProtoWriter writer, ActivityGroup value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      // asRepeated writes one tagged length-delimited string per element, and an empty list writes
      // nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.activity_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ActivityGroup value) {
      // Must match encode byte for byte, since an enclosing message uses it as the length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.activity_ids)
          + value.unknownFields().size();
    }

    @Override
    public ActivityGroup redact(ActivityGroup value) {
      // Only unknown fields are dropped; resource_id and the id list pass through redaction
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ActivityGroup, Builder> {
    public String resource_id;

    public List<String> activity_ids;

    public Builder() {
      // Starts with an empty mutable list so decode can append without any setter call first.
      activity_ids = Internal.newMutableList();
    }

    /**
     * the resource id of this activity group
     */
    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    /**
     * list of activity ids in the group
     */
    public Builder activity_ids(List<String> activity_ids) {
      // Rejects a list holding null elements; the list itself is stored without copying, so
      // changes to it before build still show up in the built message.
      Internal.checkElementsNotNull(activity_ids);
      this.activity_ids = activity_ids;
      return this;
    }

    @Override
    public ActivityGroup build() {
      // Each build makes a fresh copy of the list, so one builder can produce several independent
      // messages.
      return new ActivityGroup(resource_id, activity_ids, super.buildUnknownFields());
    }
  }
}
