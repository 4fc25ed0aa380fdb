/*
 * Immutable Wire protobuf message describing the content of one activity: optional raw text, a
 * presentation, a comprehension part, an asset, and a type enum, under tags 1 to 5, plus unknown
 * fields. Instances come from the Builder or from ActivityContentAdapter.decode, which fills a
 * Builder as tags arrive and calls build. The adapter delegates each nested message to that type's
 * own ADAPTER, so sizing, encoding and redaction recurse into them. TypeEnum maps the integer wire
 * values 0 to 2, and a value outside that set is kept as an unknown field rather than dropped.
 * Absent fields stay null; the DEFAULT constants are not applied by the constructor or builder.
 */
package com.liulishuo.lq;

import com.liulishuo.core_course.PBAsset;
import com.liulishuo.core_course.PBCompActivity;
import com.liulishuo.core_course.PBPreActivity;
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

public final class ActivityContent extends Message<ActivityContent, ActivityContent.Builder> {
  public static final ProtoAdapter<ActivityContent> ADAPTER = new ActivityContentAdapter();

  public static final TypeEnum DEFAULT_TYPE = TypeEnum.UNKNOWN;

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_RAW_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String raw_text;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.PBPreActivity#ADAPTER"
  )
  public final PBPreActivity presentation;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.core_course.PBCompActivity#ADAPTER"
  )
  public final PBCompActivity comprehension;

  @WireField(
      tag = 4,
      adapter = "com.liulishuo.core_course.PBAsset#ADAPTER"
  )
  public final PBAsset asset;

  @WireField(
      tag = 5,
      adapter = "com.liulishuo.lq.ActivityContent$TypeEnum#ADAPTER"
  )
  public final TypeEnum type;

  public ActivityContent(String raw_text, PBPreActivity presentation, PBCompActivity comprehension, PBAsset asset, TypeEnum type) {
    this(raw_text, presentation, comprehension, asset, type, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, nulls included; a field missing from decoded input is null here,
   * not its default.
   */
  public ActivityContent(String raw_text, PBPreActivity presentation, PBCompActivity comprehension, PBAsset asset, TypeEnum type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.raw_text = raw_text;
    this.presentation = presentation;
    this.comprehension = comprehension;
    this.asset = asset;
    this.type = type;
  }

  /**
   * References are copied as they are, so the builder starts with the same nested messages and
   * unknown fields as this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.raw_text = raw_text;
    builder.presentation = presentation;
    builder.comprehension = comprehension;
    builder.asset = asset;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityContent)) return false;
    ActivityContent o = (ActivityContent) other;
    // Internal.equals treats two nulls as equal, so messages that both lack a field still compare
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(raw_text, o.raw_text)
        && Internal.equals(presentation, o.presentation)
        && Internal.equals(comprehension, o.comprehension)
        && Internal.equals(asset, o.asset)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not computed; each field is folded in
    // with multiplier 37 and a null field contributes 0, so an all-null message with no unknown
    // fields hashes to 0 and is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (raw_text != null ? raw_text.hashCode() : 0);
      result = result * 37 + (presentation != null ? presentation.hashCode() : 0);
      result = result * 37 + (comprehension != null ? comprehension.hashCode() : 0);
      result = result * 37 + (asset != null ? asset.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (raw_text != null) builder.append(", raw_text=").append(raw_text);
    if (presentation != null) builder.append(", presentation=").append(presentation);
    if (comprehension != null) builder.append(", comprehension=").append(comprehension);
    if (asset != null) builder.append(", asset=").append(asset);
    if (type != null) builder.append(", type=").append(type);
    // Only non-null fields are printed; the leading ", " of the first part is replaced with the
    // prefix, so with only raw_text "hi" the result is ActivityContent{raw_text=hi}, and with
    // nothing set it is ActivityContent{}.
    return builder.replace(0, 2, "ActivityContent{").append('}').toString();
  }

  public enum TypeEnum implements WireEnum {
    UNKNOWN(0),

    CORE_COURSE(1),

    DARWIN(2);

    /**
     * The adapter turns a wire integer into a constant through fromValue; when that returns null,
     * decoding throws EnumConstantNotFoundException, which the message adapter catches for tag 5.
     */
    public static final ProtoAdapter<TypeEnum> ADAPTER = new EnumAdapter<TypeEnum>(TypeEnum.class) {
      @Override
      protected TypeEnum fromValue(int value) {
        return TypeEnum.fromValue(value);
      }
    };

    private final int value;

    TypeEnum(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2 instead of throwing.
     */
    public static TypeEnum fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return CORE_COURSE;
        case 2: return DARWIN;
        default: return null;
      }
    }
  }

  /**
   * Every field starts null and each setter returns the builder for chaining; build passes the
   * collected unknown fields into the new message.
   */
  public static final class Builder extends Message.Builder<ActivityContent, Builder> {
    public String raw_text;

    public PBPreActivity presentation;

    public PBCompActivity comprehension;

    public PBAsset asset;

    public TypeEnum type;

    public Builder() {
    }

    public Builder raw_text(String raw_text) {
      this.raw_text = raw_text;
      return this;
    }

    public Builder presentation(PBPreActivity presentation) {
      this.presentation = presentation;
      return this;
    }

    public Builder comprehension(PBCompActivity comprehension) {
      this.comprehension = comprehension;
      return this;
    }

    public Builder asset(PBAsset asset) {
      this.asset = asset;
      return this;
    }

    public Builder type(TypeEnum type) {
      this.type = type;
      return this;
    }

    @Override
    public ActivityContent build() {
      return new ActivityContent(raw_text, presentation, comprehension, asset, type, super.buildUnknownFields());
    }
  }

  private static final class ActivityContentAdapter extends ProtoAdapter<ActivityContent> {
    ActivityContentAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityContent.class);
    }

    @Override
    public int encodedSize(ActivityContent value) {
      // Must equal the byte count encode produces: each field's size with its tag, where a null
      // field counts 0, plus the stored unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.raw_text)
          + PBPreActivity.ADAPTER.encodedSizeWithTag(2, value.presentation)
          + PBCompActivity.ADAPTER.encodedSizeWithTag(3, value.comprehension)
          + PBAsset.ADAPTER.encodedSizeWithTag(4, value.asset)
          + TypeEnum.ADAPTER.encodedSizeWithTag(5, value.type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityContent value) throws IOException {
      // Fields are written in tag order 1 to 5, null fields writing nothing, and the unknown bytes
      // from decoding are appended last so they survive a round trip.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.raw_text);
      PBPreActivity.ADAPTER.encodeWithTag(writer, 2, value.presentation);
      PBCompActivity.ADAPTER.encodeWithTag(writer, 3, value.comprehension);
      PBAsset.ADAPTER.encodeWithTag(writer, 4, value.asset);
      TypeEnum.ADAPTER.encodeWithTag(writer, 5, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActivityContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; tags can arrive in any order, and a
      // repeated tag simply overwrites the earlier value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.raw_text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.presentation(PBPreActivity.ADAPTER.decode(reader)); break;
          case 3: builder.comprehension(PBCompActivity.ADAPTER.decode(reader)); break;
          case 4: builder.asset(PBAsset.ADAPTER.decode(reader)); break;
          case 5: {
            try {
              builder.type(TypeEnum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized type number, for example 7, leaves type null and is recorded under
              // tag 5 as a varint unknown field, so re-encoding still writes 7.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read with the raw adapter for their wire encoding and stored as
            // unknown fields instead of being rejected.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ActivityContent redact(ActivityContent value) {
      Builder builder = value.newBuilder();
      // Each present nested message is redacted by its own adapter; raw_text and type are kept
      // unchanged, and only unknown fields are cleared at this level.
      if (builder.presentation != null) builder.presentation = PBPreActivity.ADAPTER.redact(builder.presentation);
      if (builder.comprehension != null) builder.comprehension = PBCompActivity.ADAPTER.redact(builder.comprehension);
      if (builder.asset != null) builder.asset = PBAsset.ADAPTER.redact(builder.asset);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
