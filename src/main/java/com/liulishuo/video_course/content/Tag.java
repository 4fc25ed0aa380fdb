/*
 * Holds one tag record as an immutable protobuf message with eight optional fields and converts it
 * to and from protobuf wire bytes through the Wire library. Values come either from the nested
 * Builder or from ADAPTER.decode. Decode reads tags 1 to 8 into a Builder, keeps any other tag as
 * unknown bytes, and then calls build. Encoding runs the other way: encodedSize and encode visit
 * the same fields in tag order and then append the kept unknown bytes, so fields this class does
 * not know survive a decode and re-encode. The nested i18n field is a TagI18n message, which is
 * sized, written, read and redacted by TagI18n.ADAPTER.
 */
package com.liulishuo.video_course.content;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Tag extends Message<Tag, Tag.Builder> {
  /**
   * One adapter shared by every instance. The full constructor hands it to Message, and the
   * WireField annotations below find adapters by the string form class#ADAPTER.
   */
  public static final ProtoAdapter<Tag> ADAPTER = new ProtoAdapter_Tag();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are not filled in by the constructor or by decode, so a field that is
   * absent from the input stays null.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_LOCALIZED_ID = "";

  public static final String DEFAULT_TITLE = "";

  public static final Long DEFAULT_VIDEO_COUNT = 0L;

  public static final String DEFAULT_CREATOR = "";

  public static final Long DEFAULT_CREATED_AT_SEC = 0L;

  public static final Long DEFAULT_UPDATED_AT_SEC = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String localized_id;

  @WireField(
      adapter = "com.liulishuo.video_course.content.TagI18n#ADAPTER",
      tag = 3
  )
  public final TagI18n i18n;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String title;

  /**
   * Read and written as an unsigned varint into a signed Long. A wire value above Long.MAX_VALUE
   * therefore shows up negative; for example, 2^64−1 reads back as -1.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 5
  )
  public final Long video_count;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String creator;

  /**
   * Signed varint: a negative value such as -1 takes ten bytes on the wire.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 7
  )
  public final Long created_at_sec;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 8
  )
  public final Long updated_at_sec;

  /**
   * Builds a message with no unknown bytes.
   */
  public Tag(String id, String localized_id, TagI18n i18n, String title, Long video_count, String creator, Long created_at_sec, Long updated_at_sec) {
    this(id, localized_id, i18n, title, video_count, creator, created_at_sec, updated_at_sec, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, nulls included. decode reaches this constructor through
   * Builder.build, passing the bytes of any tags it did not recognise.
   */
  public Tag(String id, String localized_id, TagI18n i18n, String title, Long video_count, String creator, Long created_at_sec, Long updated_at_sec, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.localized_id = localized_id;
    this.i18n = i18n;
    this.title = title;
    this.video_count = video_count;
    this.creator = creator;
    this.created_at_sec = created_at_sec;
    this.updated_at_sec = updated_at_sec;
  }

  /**
   * Copies every field reference and the unknown bytes into a new Builder, so changing the builder
   * does not change this message. The i18n object itself is shared rather than rebuilt.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.localized_id = localized_id;
    builder.i18n = i18n;
    builder.title = title;
    builder.video_count = video_count;
    builder.creator = creator;
    builder.created_at_sec = created_at_sec;
    builder.updated_at_sec = updated_at_sec;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are compared as well as all eight fields. A tag that carried unknown fields is
   * therefore not equal to its redacted copy, even when every known field matches.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Tag)) return false;
    Tag o = (Tag) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(localized_id, o.localized_id)
        && Internal.equals(i18n, o.i18n)
        && Internal.equals(title, o.title)
        && Internal.equals(video_count, o.video_count)
        && Internal.equals(creator, o.creator)
        && Internal.equals(created_at_sec, o.created_at_sec)
        && Internal.equals(updated_at_sec, o.updated_at_sec);
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means "not yet computed", so a
   * hash that really is 0 is recomputed on each call. Each step multiplies the running value r by
   * 37 and adds the next field's hash, or 0 for null. For example, with only id set, the first two
   * field steps give (r*37+id.hashCode())*37+0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (localized_id != null ? localized_id.hashCode() : 0);
      result = result * 37 + (i18n != null ? i18n.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (video_count != null ? video_count.hashCode() : 0);
      result = result * 37 + (creator != null ? creator.hashCode() : 0);
      result = result * 37 + (created_at_sec != null ? created_at_sec.hashCode() : 0);
      result = result * 37 + (updated_at_sec != null ? updated_at_sec.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field adds ", name=value", and the first ", " is then swapped for "Tag{". For
   * example, id "a" and title "b" give "Tag{id=a, title=b}". With every field null the buffer is
   * empty, and replace clamps its end index, giving "Tag{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (localized_id != null) builder.append(", localized_id=").append(localized_id);
    if (i18n != null) builder.append(", i18n=").append(i18n);
    if (title != null) builder.append(", title=").append(title);
    if (video_count != null) builder.append(", video_count=").append(video_count);
    if (creator != null) builder.append(", creator=").append(creator);
    if (created_at_sec != null) builder.append(", created_at_sec=").append(created_at_sec);
    if (updated_at_sec != null) builder.append(", updated_at_sec=").append(updated_at_sec);
    return builder.replace(0, 2, "Tag{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields. newBuilder and redact write these fields directly,
   * while decode goes through the chaining setters. build passes the current values to a new Tag.
   */
  public static final class Builder extends Message.Builder<Tag, Builder> {
    public String id;

    public String localized_id;

    public TagI18n i18n;

    public String title;

    public Long video_count;

    public String creator;

    public Long created_at_sec;

    public Long updated_at_sec;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder localized_id(String localized_id) {
      this.localized_id = localized_id;
      return this;
    }

    public Builder i18n(TagI18n i18n) {
      this.i18n = i18n;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder video_count(Long video_count) {
      this.video_count = video_count;
      return this;
    }

    public Builder creator(String creator) {
      this.creator = creator;
      return this;
    }

    public Builder created_at_sec(Long created_at_sec) {
      this.created_at_sec = created_at_sec;
      return this;
    }

    public Builder updated_at_sec(Long updated_at_sec) {
      this.updated_at_sec = updated_at_sec;
      return this;
    }

    /**
     * No field is required, so build never rejects input. Unknown fields that decode added through
     * addUnknownField are included here.
     */
    @Override
    public Tag build() {
      return new Tag(id, localized_id, i18n, title, video_count, creator, created_at_sec, updated_at_sec, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED means that when a Tag is nested in another message, it is written as a length
   * prefix followed by its bytes.
   */
  private static final class ProtoAdapter_Tag extends ProtoAdapter<Tag> {
    ProtoAdapter_Tag() {
      super(FieldEncoding.LENGTH_DELIMITED, Tag.class);
    }

    /**
     * Must stay in step with encode: the same fields, adapters and unknown bytes. This size
     * becomes the length prefix when the message is nested, so any field added to one method must
     * also be added to the other.
     */
    @Override
    public int encodedSize(Tag value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.localized_id)
          + TagI18n.ADAPTER.encodedSizeWithTag(3, value.i18n)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.title)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.video_count)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.creator)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.created_at_sec)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.updated_at_sec)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Tag value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.localized_id);
      TagI18n.ADAPTER.encodeWithTag(writer, 3, value.i18n);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.video_count);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.creator);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.created_at_sec);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.updated_at_sec);
      // Unknown bytes always go after the known fields, whatever their position in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Tag decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here marks this message's bounds, and endMessage must receive the same
      // token once the loop ends.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each setter overwrites, so if a tag appears twice the last value wins. For example, id
          // "x" followed by id "y" decodes to "y".
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.localized_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.i18n(TagI18n.ADAPTER.decode(reader)); break;
          case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.video_count(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.creator(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.created_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.updated_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          // A tag outside 1 to 8 is read raw using its wire encoding and kept, so encode can write
          // it back out.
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

    /**
     * Known scalar fields are kept as they are. Only the nested i18n goes through TagI18n's
     * redact, and unknown bytes are dropped.
     */
    @Override
    public Tag redact(Tag value) {
      Builder builder = value.newBuilder();
      if (builder.i18n != null) builder.i18n = TagI18n.ADAPTER.redact(builder.i18n);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
