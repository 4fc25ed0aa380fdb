/*
 * Defines an immutable protobuf message for a lesson block and the Wire adapter that converts it
 * to and from the wire format. The block holds a resource id, a numeric id, ordered lists of
 * presentation and comprehension activity messages, and a list of numeric activity ids. The
 * constructor freezes every list, newBuilder hands out mutable copies for editing, and
 * Builder.build() freezes them again through the constructor. The adapter's decode fills a Builder
 * tag by tag, encode and encodedSize walk the same five fields, and redact reuses newBuilder.
 * Scalars absent from the wire stay null and absent lists stay empty.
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

public final class PBLessonBlock extends Message<PBLessonBlock, PBLessonBlock.Builder> {
  /**
   * Passed to the superclass by every constructor, so it must exist before the first instance is
   * created; static initialisation order in this class ensures that.
   */
  public static final ProtoAdapter<PBLessonBlock> ADAPTER = new LessonBlockAdapter();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_RESOURCE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.PBPreActivity#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBPreActivity> presentation;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.core_course.PBCompActivity#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBCompActivity> comprehension;

  /**
   * Decoded as uint64 into a signed Long, so wire values above Long.MAX_VALUE show up here as
   * negative numbers.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> activity_id;

  public PBLessonBlock(Long id, String resource_id, List<PBPreActivity> presentation, List<PBCompActivity> comprehension, List<Long> activity_id) {
    this(id, resource_id, presentation, comprehension, activity_id, ByteString.EMPTY);
  }

  /**
   * The repeated fields are kept as immutable lists, so the public final list fields cannot be
   * changed after construction; unknownFields holds the raw bytes of tags this class does not
   * recognise so they survive re-encoding.
   */
  public PBLessonBlock(Long id, String resource_id, List<PBPreActivity> presentation, List<PBCompActivity> comprehension, List<Long> activity_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.resource_id = resource_id;
    this.presentation = Internal.immutableCopyOf("presentation", presentation);
    this.comprehension = Internal.immutableCopyOf("comprehension", comprehension);
    this.activity_id = Internal.immutableCopyOf("activity_id", activity_id);
  }

  /**
   * Lists are copied into mutable ones so edits on the builder never reach this message, and
   * unknown fields are carried over so a round trip through the builder keeps them.
   */
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.resource_id = resource_id;
    builder.presentation = Internal.copyOf("presentation", presentation);
    builder.comprehension = Internal.copyOf("comprehension", comprehension);
    builder.activity_id = Internal.copyOf("activity_id", activity_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBLessonBlock)) return false;
    PBLessonBlock o = (PBLessonBlock) other;
    // Unknown fields take part in equality, so two blocks with identical known fields but
    // different unknown bytes are unequal; lists compare element by element in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(resource_id, o.resource_id)
        && presentation.equals(o.presentation)
        && comprehension.equals(o.comprehension)
        && activity_id.equals(o.activity_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that really is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + presentation.hashCode();
      result = result * 37 + comprehension.hashCode();
      result = result * 37 + activity_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (!presentation.isEmpty()) builder.append(", presentation=").append(presentation);
    if (!comprehension.isEmpty()) builder.append(", comprehension=").append(comprehension);
    if (!activity_id.isEmpty()) builder.append(", activity_id=").append(activity_id);
    // Each part starts with ", " and the first two characters are then swapped for the prefix; for
    // example id=7 alone gives ", id=7" and then "PBLessonBlock{id=7}", and with nothing set the
    // result is "PBLessonBlock{}".
    return builder.replace(0, 2, "PBLessonBlock{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBLessonBlock, Builder> {
    public Long id;

    public String resource_id;

    public List<PBPreActivity> presentation;

    public List<PBCompActivity> comprehension;

    public List<Long> activity_id;

    public Builder() {
      presentation = Internal.newMutableList();
      comprehension = Internal.newMutableList();
      activity_id = Internal.newMutableList();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder presentation(List<PBPreActivity> presentation) {
      // Only element nullness is checked; the caller's list is stored by reference and copied only
      // when build() runs.
      Internal.checkElementsNotNull(presentation);
      this.presentation = presentation;
      return this;
    }

    public Builder comprehension(List<PBCompActivity> comprehension) {
      Internal.checkElementsNotNull(comprehension);
      this.comprehension = comprehension;
      return this;
    }

    public Builder activity_id(List<Long> activity_id) {
      Internal.checkElementsNotNull(activity_id);
      this.activity_id = activity_id;
      return this;
    }

    @Override
    public PBLessonBlock build() {
      return new PBLessonBlock(id, resource_id, presentation, comprehension, activity_id, super.buildUnknownFields());
    }
  }

  private static final class LessonBlockAdapter extends ProtoAdapter<PBLessonBlock> {
    public LessonBlockAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PBLessonBlock.class);
    }

    @Override
    public int encodedSize(PBLessonBlock value) {
      // Must count exactly the fields encode writes, since an enclosing message uses this size as
      // the length prefix; unknown fields add their raw byte length.
      return ProtoAdapter.UINT64.encodedSizeWithTag(4, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + PBPreActivity.ADAPTER.asRepeated().encodedSizeWithTag(2, value.presentation)
          + PBCompActivity.ADAPTER.asRepeated().encodedSizeWithTag(3, value.comprehension)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(5, value.activity_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBLessonBlock value) throws IOException {
      // Tag 4 is written before tag 1; decode accepts tags in any order, so this order only shapes
      // the byte layout.
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      PBPreActivity.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.presentation);
      PBCompActivity.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.comprehension);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 5, value.activity_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBLessonBlock decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice overwrites the earlier value, so the last occurrence wins;
          // repeated tags append one element each in wire order.
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.presentation.add(PBPreActivity.ADAPTER.decode(reader)); break;
          case 3: builder.comprehension.add(PBCompActivity.ADAPTER.decode(reader)); break;
          case 4: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.activity_id.add(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognised tags are read raw with their own wire encoding and kept, so encode writes
          // them back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token from beginMessage to return the reader to the enclosing message's
      // limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PBLessonBlock redact(PBLessonBlock value) {
      // Nested activities are redacted by their own adapters and unknown fields are dropped, while
      // id, resource_id and activity_id are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.presentation, PBPreActivity.ADAPTER);
      Internal.redactElements(builder.comprehension, PBCompActivity.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
