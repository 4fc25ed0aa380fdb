/*
 * Holds one message with a microsecond version stamp, a course type and a string-keyed map of
 * Chunking values, and converts it to and from the protobuf wire format. Instances are immutable;
 * changes go through newBuilder(), edits on the Builder, then build(), which copies the map again.
 * The nested adapter writes fields in tag order 1, 2, 3 and then the preserved unknown bytes, and
 * reads them back through a fresh Builder. Unrecognised tags and unrecognised enum numbers are
 * kept as unknown fields, so a decode-then-encode round trip does not drop them.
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
import java.util.Map;

import okio.ByteString;

public final class SRChunking extends Message<SRChunking, SRChunking.Builder> {
  public static final ProtoAdapter<SRChunking> ADAPTER = new ProtoAdapter_SRChunking();

  private static final long serialVersionUID = 0L;

  /**
   * Neither this constant nor DEFAULT_COURSE_TYPE is applied by the constructor or by decode, so a
   * field missing from the input stays null rather than taking this value.
   */
  public static final Long DEFAULT_VERSION_TIMESTAMP_USEC = 0L;

  public static final CourseType.Enum DEFAULT_COURSE_TYPE = CourseType.Enum.UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long version_timestamp_usec;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.CourseType$Enum#ADAPTER"
  )
  public final CourseType.Enum course_type;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.liulishuo.core_course.Chunking#ADAPTER"
  )
  public final Map<String, Chunking> chunking;

  public SRChunking(Long version_timestamp_usec, CourseType.Enum course_type,
      Map<String, Chunking> chunking) {
    this(version_timestamp_usec, course_type, chunking, ByteString.EMPTY);
  }

  public SRChunking(Long version_timestamp_usec, CourseType.Enum course_type,
      Map<String, Chunking> chunking, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version_timestamp_usec = version_timestamp_usec;
    this.course_type = course_type;
    // The stored map is an immutable copy, so later edits to the caller's or the builder's map
    // cannot change this message.
    this.chunking = Internal.immutableCopyOf("chunking", chunking);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version_timestamp_usec = version_timestamp_usec;
    builder.course_type = course_type;
    // The builder gets its own mutable copy, so editing it leaves this immutable instance
    // untouched.
    builder.chunking = Internal.copyOf("chunking", chunking);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SRChunking)) return false;
    SRChunking o = (SRChunking) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // preserved extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version_timestamp_usec, o.version_timestamp_usec)
        && Internal.equals(course_type, o.course_type)
        && chunking.equals(o.chunking);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed"; a
    // message whose hash really is 0 is recomputed on each call, which gives the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (version_timestamp_usec != null ? version_timestamp_usec.hashCode() : 0);
      result = result * 37 + (course_type != null ? course_type.hashCode() : 0);
      result = result * 37 + chunking.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (version_timestamp_usec != null) builder.append(", version_timestamp_usec=").append(version_timestamp_usec);
    if (course_type != null) builder.append(", course_type=").append(course_type);
    if (!chunking.isEmpty()) builder.append(", chunking=").append(chunking);
    // Every appended part starts with ", ", and the first two characters are swapped for the
    // prefix; for example, a stamp of 5 alone gives "SRChunking{version_timestamp_usec=5}", and
    // with nothing set the empty buffer becomes "SRChunking{}".
    return builder.replace(0, 2, "SRChunking{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SRChunking, Builder> {
    public Long version_timestamp_usec;

    public CourseType.Enum course_type;

    public Map<String, Chunking> chunking;

    /**
     * The map starts out empty and mutable because decode adds entries to it directly with putAll
     * instead of calling the setter.
     */
    public Builder() {
      chunking = Internal.newMutableMap();
    }

    public Builder version_timestamp_usec(Long version_timestamp_usec) {
      this.version_timestamp_usec = version_timestamp_usec;
      return this;
    }

    public Builder course_type(CourseType.Enum course_type) {
      this.course_type = course_type;
      return this;
    }

    /**
     * Only the elements are checked here and the map is held by reference; the copy is made when
     * build() constructs the message.
     */
    public Builder chunking(Map<String, Chunking> chunking) {
      Internal.checkElementsNotNull(chunking);
      this.chunking = chunking;
      return this;
    }

    @Override
    public SRChunking build() {
      return new SRChunking(version_timestamp_usec, course_type, chunking, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SRChunking extends ProtoAdapter<SRChunking> {
    /**
     * Wire sends each map entry as its own tag-3 record, and this adapter reads and writes those
     * key/value pairs.
     */
    private final ProtoAdapter<Map<String, Chunking>> chunking = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Chunking.ADAPTER);

    public ProtoAdapter_SRChunking() {
      super(FieldEncoding.LENGTH_DELIMITED, SRChunking.class);
    }

    @Override
    public int encodedSize(SRChunking value) {
      // This must add up to exactly what encode writes, so a new field has to be added here and in
      // encode together.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.version_timestamp_usec)
          + CourseType.Enum.ADAPTER.encodedSizeWithTag(2, value.course_type)
          + chunking.encodedSizeWithTag(3, value.chunking)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SRChunking value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.version_timestamp_usec);
      CourseType.Enum.ADAPTER.encodeWithTag(writer, 2, value.course_type);
      chunking.encodeWithTag(writer, 3, value.chunking);
      // Unknown fields are written back as raw bytes after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SRChunking decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.version_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 2: {
            try {
              builder.course_type(CourseType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as a varint unknown field under
              // tag 2, so it is re-emitted on encode while course_type stays as it was.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-3 record decodes to a one-entry map that is merged in; if a key repeats, the
          // later record overwrites the earlier one.
          case 3: builder.chunking.putAll(chunking.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept as an
            // unknown field.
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
    public SRChunking redact(SRChunking value) {
      Builder builder = value.newBuilder();
      // Redaction leaves the stamp and course type as they are, redacts each map value through
      // Chunking's adapter, and drops all unknown fields.
      Internal.redactElements(builder.chunking, Chunking.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
