/*
 * Holds two optional string labels as a protobuf message under tags 1 and 2. It also keeps any
 * unrecognized tags as unknown fields so they survive a decode and re-encode. The Builder collects
 * values, either through its setters or through ADAPTER.decode reading a byte stream, and build()
 * freezes them into an immutable instance. newBuilder copies an instance back into a Builder for
 * modification. ADAPTER sizes, writes and reads the message, and redact returns a copy with only
 * the unknown fields stripped.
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

import okio.ByteString;

public final class ActivitySchemaMetadata extends Message<ActivitySchemaMetadata, ActivitySchemaMetadata.Builder> {
  public static final ProtoAdapter<ActivitySchemaMetadata> ADAPTER = new ProtoAdapter_ActivitySchemaMetadata();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACTIVITY_SCHEMA_LABEL = "";

  public static final String DEFAULT_AG_SCHEMA_BEGIN_LABEL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activity_schema_label;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ag_schema_begin_label;

  public ActivitySchemaMetadata(String activity_schema_label, String ag_schema_begin_label) {
    this(activity_schema_label, ag_schema_begin_label, ByteString.EMPTY);
  }

  /**
   * Fields may be null, which means absent; nothing here replaces null with the DEFAULT_
   * constants.
   */
  public ActivitySchemaMetadata(String activity_schema_label, String ag_schema_begin_label, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activity_schema_label = activity_schema_label;
    this.ag_schema_begin_label = ag_schema_begin_label;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_schema_label = activity_schema_label;
    builder.ag_schema_begin_label = ag_schema_begin_label;
    // Unknown fields are carried over too, so a builder round trip preserves tags this class does
    // not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivitySchemaMetadata)) return false;
    ActivitySchemaMetadata o = (ActivitySchemaMetadata) other;
    // Internal.equals treats two nulls as equal, so two instances with both labels unset and no
    // unknown fields compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_schema_label, o.activity_schema_label)
        && Internal.equals(ag_schema_begin_label, o.ag_schema_begin_label);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A hash
    // that genuinely works out to 0 is therefore recomputed on every call, with the same answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (activity_schema_label != null ? activity_schema_label.hashCode() : 0);
      result = result * 37 + (ag_schema_begin_label != null ? ag_schema_begin_label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (activity_schema_label != null) builder.append(", activity_schema_label=").append(activity_schema_label);
    if (ag_schema_begin_label != null) builder.append(", ag_schema_begin_label=").append(ag_schema_begin_label);
    // Each present field adds a leading ", " that replace then overwrites. For example, label "x"
    // with the other field null becomes ", activity_schema_label=x" and then
    // "ActivitySchemaMetadata{activity_schema_label=x}".
    return builder.replace(0, 2, "ActivitySchemaMetadata{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivitySchemaMetadata, Builder> {
    public String activity_schema_label;

    public String ag_schema_begin_label;

    public Builder() {
    }

    public Builder activity_schema_label(String activity_schema_label) {
      this.activity_schema_label = activity_schema_label;
      return this;
    }

    public Builder ag_schema_begin_label(String ag_schema_begin_label) {
      this.ag_schema_begin_label = ag_schema_begin_label;
      return this;
    }

    @Override
    public ActivitySchemaMetadata build() {
      return new ActivitySchemaMetadata(activity_schema_label, ag_schema_begin_label, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivitySchemaMetadata extends ProtoAdapter<ActivitySchemaMetadata> {
    public ProtoAdapter_ActivitySchemaMetadata() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivitySchemaMetadata.class);
    }

    @Override
    public int encodedSize(ActivitySchemaMetadata value) {
      // encodedSizeWithTag counts 0 for a null value, matching encode, which writes nothing for
      // null. The two stay in step only if both keep the same tags and order.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.activity_schema_label)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.ag_schema_begin_label)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivitySchemaMetadata value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.activity_schema_label);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ag_schema_begin_label);
      // Unknown fields go last, after the declared tags, so re-encoding keeps unrecognized data
      // from the original input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivitySchemaMetadata decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats in the input, the setter overwrites the earlier value: tag 1 read as
          // "a" and then "b" leaves "b".
          case 1: builder.activity_schema_label(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.ag_schema_begin_label(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 and 2 are read with the raw adapter for their wire type and kept
            // as unknown fields, not discarded.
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
    public ActivitySchemaMetadata redact(ActivitySchemaMetadata value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are cleared; both labels pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
