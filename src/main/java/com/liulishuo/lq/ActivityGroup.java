/*
 * Defines a protobuf message with final fields: a group id, an assessment flag, a list of activity
 * ids and optional placement-test data. It comes with a nested Builder and the adapter that moves
 * it to and from the wire format. Decoding fills a Builder tag by tag and calls build();
 * newBuilder() goes the other way, giving a mutable copy that build() turns back into a new
 * message. Bytes under unrecognised tags are kept as unknown fields and written back out after the
 * known fields.
 */
package com.liulishuo.lq;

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
 * Container class for a group of activities.
 */
public final class ActivityGroup extends Message<ActivityGroup, ActivityGroup.Builder> {
  /**
   * Shared codec for this type. It is handed to the superclass by the constructors and serves
   * every ActivityGroup value.
   */
  public static final ProtoAdapter<ActivityGroup> ADAPTER = new ProtoAdapter_ActivityGroup();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ID = 0L;

  public static final Boolean DEFAULT_MARKED_FOR_ASSESSMENT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean marked_for_assessment;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> activity_id;

  /**
   * Placement test specific data
   */
  @WireField(
      tag = 4,
      adapter = "com.liulishuo.lq.PlacementTestFeature#ADAPTER"
  )
  public final PlacementTestFeature pt_feature;

  public ActivityGroup(Long id, List<Long> activity_id, Boolean marked_for_assessment,
      PlacementTestFeature pt_feature) {
    this(id, activity_id, marked_for_assessment, pt_feature, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags the adapter did not recognise; the four-argument
   * constructor passes ByteString.EMPTY.
   */
  public ActivityGroup(Long id, List<Long> activity_id, Boolean marked_for_assessment,
      PlacementTestFeature pt_feature, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    // Copies the caller's list into an unmodifiable one, so later edits to that list, or to a
    // Builder's list, do not reach this message.
    this.activity_id = Internal.immutableCopyOf("activity_id", activity_id);
    this.marked_for_assessment = marked_for_assessment;
    this.pt_feature = pt_feature;
  }

  /**
   * Gives the builder a fresh mutable copy of activity_id, so adding to builder.activity_id leaves
   * this message unchanged; the other fields are shared references.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.activity_id = Internal.copyOf("activity_id", activity_id);
    builder.marked_for_assessment = marked_for_assessment;
    builder.pt_feature = pt_feature;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityGroup)) return false;
    ActivityGroup o = (ActivityGroup) other;
    // Unknown fields take part in equality, so two groups with equal known fields but different
    // unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && activity_id.equals(o.activity_id)
        && Internal.equals(marked_for_assessment, o.marked_for_assessment)
        && Internal.equals(pt_feature, o.pt_feature);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message where 0 means not yet computed. A result that
    // happens to be 0 is recomputed on each call, which stays correct because the fields are
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + activity_id.hashCode();
      result = result * 37 + (marked_for_assessment != null ? marked_for_assessment.hashCode() : 0);
      result = result * 37 + (pt_feature != null ? pt_feature.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (!activity_id.isEmpty()) builder.append(", activity_id=").append(activity_id);
    if (marked_for_assessment != null) builder.append(", marked_for_assessment=").append(marked_for_assessment);
    if (pt_feature != null) builder.append(", pt_feature=").append(pt_feature);
    // Each set field is written with a leading ", " and the first two characters are then replaced
    // by the class name. For example, id=7 alone gives ", id=7" and then "ActivityGroup{id=7}";
    // with nothing set the result is "ActivityGroup{}".
    return builder.replace(0, 2, "ActivityGroup{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivityGroup, Builder> {
    public Long id;

    public List<Long> activity_id;

    public Boolean marked_for_assessment;

    public PlacementTestFeature pt_feature;

    public Builder() {
      // Starts with an empty mutable list so the decoder can append to activity_id directly.
      activity_id = Internal.newMutableList();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    /**
     * Rejects null elements but keeps the caller's list itself, not a copy, until build() copies
     * it.
     */
    public Builder activity_id(List<Long> activity_id) {
      Internal.checkElementsNotNull(activity_id);
      this.activity_id = activity_id;
      return this;
    }

    public Builder marked_for_assessment(Boolean marked_for_assessment) {
      this.marked_for_assessment = marked_for_assessment;
      return this;
    }

    /**
     * Placement test specific data
     */
    public Builder pt_feature(PlacementTestFeature pt_feature) {
      this.pt_feature = pt_feature;
      return this;
    }

    @Override
    public ActivityGroup build() {
      // buildUnknownFields() supplies the unrecognised bytes gathered by addUnknownField during
      // decoding or carried over by newBuilder().
      return new ActivityGroup(id, activity_id, marked_for_assessment, pt_feature, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityGroup extends ProtoAdapter<ActivityGroup> {
    public ProtoAdapter_ActivityGroup() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityGroup.class);
    }

    @Override
    public int encodedSize(ActivityGroup value) {
      // Must count exactly the bytes encode() writes; null singular fields add nothing. For
      // example, id=300 adds one key byte plus a two-byte varint (3 bytes), and
      // marked_for_assessment=true adds 2 bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(3, value.activity_id)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.marked_for_assessment)
          + PlacementTestFeature.ADAPTER.encodedSizeWithTag(4, value.pt_feature)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityGroup value) throws IOException {
      // Fields go out in tag order 1, 3, 2, 4; decode() accepts tags in any order, so this order
      // does not affect round trips.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 3, value.activity_id);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.marked_for_assessment);
      PlacementTestFeature.ADAPTER.encodeWithTag(writer, 4, value.pt_feature);
      // Unknown bytes are appended verbatim after the known fields, so data under tags not handled
      // in decode() survives a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityGroup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag() returns -1 at the end of this message's bytes. beginMessage and
      // endMessage bracket the length, so a group nested in another message stops at its own
      // boundary.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For singular fields, a later occurrence of the same tag replaces the earlier value.
          case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          // Each occurrence of tag 3 appends one id, so the list keeps the order in which ids were
          // read.
          case 3: builder.activity_id.add(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.marked_for_assessment(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.pt_feature(PlacementTestFeature.ADAPTER.decode(reader)); break;
          default: {
            // The wire type of an unrecognised field decides which raw adapter reads its value;
            // the value is then recorded with its tag for re-encoding.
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
    public ActivityGroup redact(ActivityGroup value) {
      // Works on a builder copy: pt_feature is redacted recursively, the plain fields are kept,
      // and unknown fields are dropped before a new message is built.
      Builder builder = value.newBuilder();
      if (builder.pt_feature != null) builder.pt_feature = PlacementTestFeature.ADAPTER.redact(builder.pt_feature);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
