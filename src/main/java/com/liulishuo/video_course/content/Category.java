/*
 * Holds one video-course category as an immutable protocol buffer message and converts it to and
 * from its binary wire form through the Wire library. Callers build a value with the mutable
 * Builder, whose build call copies the tag list into an immutable one. newBuilder goes the other
 * way, so an existing message can be copied and edited. ADAPTER handles serialization: encodedSize
 * and encode walk fields 1 to 12 in the same order, decode fills a fresh Builder tag by tag, and
 * redact strips nested content and unknown fields. Field numbers the code does not recognize are
 * kept as unknown fields, so decoding and re-encoding loses none of them.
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
import java.util.List;

import okio.ByteString;

public final class Category extends Message<Category, Category.Builder> {
  public static final ProtoAdapter<Category> ADAPTER = new ProtoAdapter_Category();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants give a value a reader can fall back on for an absent field; the
   * constructor does not apply them, so an unset field stays null.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_LOCALIZED_ID = "";

  public static final State DEFAULT_STATE = State.UNKNOWN_STATE;

  public static final String DEFAULT_ICON_URL = "";

  public static final String DEFAULT_TITLE = "";

  public static final Long DEFAULT_VIDEO_COUNT = 0L;

  public static final String DEFAULT_CREATOR = "";

  public static final Long DEFAULT_CREATED_AT_SEC = 0L;

  public static final Long DEFAULT_UPDATED_AT_SEC = 0L;

  public static final Long DEFAULT_TAG_COUNT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String localized_id;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.video_course.content.State#ADAPTER"
  )
  public final State state;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon_url;

  /**
   * Repeated field: each tag 5 record on the wire decodes to one list element, kept in arrival
   * order.
   */
  @WireField(
      tag = 5,
      adapter = "com.liulishuo.video_course.content.Tag#ADAPTER",
      label = WireField.Label.REPEATED
  )
  @Deprecated
  public final List<Tag> tag;

  @WireField(
      tag = 6,
      adapter = "com.liulishuo.video_course.content.CategoryI18n#ADAPTER"
  )
  public final CategoryI18n i18n;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Encoded as an unsigned varint; a wire value above Long.MAX_VALUE shows up in this Java Long as
   * a negative number.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long video_count;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String creator;

  /**
   * Signed varint (INT64), so a negative value takes ten bytes on the wire.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long created_at_sec;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long updated_at_sec;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long tag_count;

  /**
   * Makes a message with no unknown fields by passing an empty ByteString to the full constructor.
   */
  public Category(String id, String localized_id, State state, String icon_url, List<Tag> tag,
      CategoryI18n i18n, String title, Long video_count, String creator, Long created_at_sec,
      Long updated_at_sec, Long tag_count) {
    this(id, localized_id, state, icon_url, tag, i18n, title, video_count, creator, created_at_sec, updated_at_sec, tag_count, ByteString.EMPTY);
  }

  public Category(String id, String localized_id, State state, String icon_url, List<Tag> tag,
      CategoryI18n i18n, String title, Long video_count, String creator, Long created_at_sec,
      Long updated_at_sec, Long tag_count, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown fields; each scalar or nested field is
    // stored as passed, so null means absent.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.localized_id = localized_id;
    this.state = state;
    this.icon_url = icon_url;
    // The list is copied into an immutable one, so later changes to the caller's or Builder's list
    // cannot alter this message.
    this.tag = Internal.immutableCopyOf("tag", tag);
    this.i18n = i18n;
    this.title = title;
    this.video_count = video_count;
    this.creator = creator;
    this.created_at_sec = created_at_sec;
    this.updated_at_sec = updated_at_sec;
    this.tag_count = tag_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.localized_id = localized_id;
    builder.state = state;
    builder.icon_url = icon_url;
    // A mutable copy, so adding tags on the builder leaves this message's immutable list
    // untouched; unknown fields are carried over so a rebuilt copy re-encodes with them.
    builder.tag = Internal.copyOf("tag", tag);
    builder.i18n = i18n;
    builder.title = title;
    builder.video_count = video_count;
    builder.creator = creator;
    builder.created_at_sec = created_at_sec;
    builder.updated_at_sec = updated_at_sec;
    builder.tag_count = tag_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Category)) return false;
    Category o = (Category) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognized data are unequal; Internal.equals treats two nulls as equal, while
    // tag is compared directly with no null check.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(localized_id, o.localized_id)
        && Internal.equals(state, o.state)
        && Internal.equals(icon_url, o.icon_url)
        && tag.equals(o.tag)
        && Internal.equals(i18n, o.i18n)
        && Internal.equals(title, o.title)
        && Internal.equals(video_count, o.video_count)
        && Internal.equals(creator, o.creator)
        && Internal.equals(created_at_sec, o.created_at_sec)
        && Internal.equals(updated_at_sec, o.updated_at_sec)
        && Internal.equals(tag_count, o.tag_count);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message; 0 means not yet computed, so a message
    // whose real hash is 0 recomputes it on every call. Each field is folded in with a factor of
    // 37, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (localized_id != null ? localized_id.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
      result = result * 37 + tag.hashCode();
      result = result * 37 + (i18n != null ? i18n.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (video_count != null ? video_count.hashCode() : 0);
      result = result * 37 + (creator != null ? creator.hashCode() : 0);
      result = result * 37 + (created_at_sec != null ? created_at_sec.hashCode() : 0);
      result = result * 37 + (updated_at_sec != null ? updated_at_sec.hashCode() : 0);
      result = result * 37 + (tag_count != null ? tag_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended after a leading ", " and the final replace swaps those first
    // two characters for the prefix. For example, with only id="a" set the buffer holds ", id=a"
    // and becomes "Category{id=a}". With nothing set, the empty buffer becomes "Category{}".
    if (id != null) builder.append(", id=").append(id);
    if (localized_id != null) builder.append(", localized_id=").append(localized_id);
    if (state != null) builder.append(", state=").append(state);
    if (icon_url != null) builder.append(", icon_url=").append(icon_url);
    if (!tag.isEmpty()) builder.append(", tag=").append(tag);
    if (i18n != null) builder.append(", i18n=").append(i18n);
    if (title != null) builder.append(", title=").append(title);
    if (video_count != null) builder.append(", video_count=").append(video_count);
    if (creator != null) builder.append(", creator=").append(creator);
    if (created_at_sec != null) builder.append(", created_at_sec=").append(created_at_sec);
    if (updated_at_sec != null) builder.append(", updated_at_sec=").append(updated_at_sec);
    if (tag_count != null) builder.append(", tag_count=").append(tag_count);
    return builder.replace(0, 2, "Category{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Category, Builder> {
    public String id;

    public String localized_id;

    public State state;

    public String icon_url;

    public List<Tag> tag;

    public CategoryI18n i18n;

    public String title;

    public Long video_count;

    public String creator;

    public Long created_at_sec;

    public Long updated_at_sec;

    public Long tag_count;

    /**
     * Starts tag as an empty mutable list because decode appends to it directly with tag.add.
     */
    public Builder() {
      tag = Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder localized_id(String localized_id) {
      this.localized_id = localized_id;
      return this;
    }

    public Builder state(State state) {
      this.state = state;
      return this;
    }

    public Builder icon_url(String icon_url) {
      this.icon_url = icon_url;
      return this;
    }

    @Deprecated
    public Builder tag(List<Tag> tag) {
      // Throws if any element is null; the list is kept by reference until build copies it.
      Internal.checkElementsNotNull(tag);
      this.tag = tag;
      return this;
    }

    public Builder i18n(CategoryI18n i18n) {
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

    public Builder tag_count(Long tag_count) {
      this.tag_count = tag_count;
      return this;
    }

    @Override
    public Category build() {
      // buildUnknownFields turns the unknown fields gathered by addUnknownField or
      // addUnknownFields into the ByteString the message keeps.
      return new Category(id, localized_id, state, icon_url, tag, i18n, title, video_count, creator, created_at_sec, updated_at_sec, tag_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Category extends ProtoAdapter<Category> {
    ProtoAdapter_Category() {
      // LENGTH_DELIMITED because a Category nested in another message is written as a
      // length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Category.class);
    }

    @Override
    public int encodedSize(Category value) {
      // Must add up to exactly the bytes encode writes, field by field; Wire's encodedSizeWithTag
      // gives 0 for a null field, and the repeated tag field counts one tagged record per element.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.localized_id)
          + State.ADAPTER.encodedSizeWithTag(3, value.state)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_url)
          + Tag.ADAPTER.asRepeated().encodedSizeWithTag(5, value.tag)
          + CategoryI18n.ADAPTER.encodedSizeWithTag(6, value.i18n)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.title)
          + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.video_count)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.creator)
          + ProtoAdapter.INT64.encodedSizeWithTag(10, value.created_at_sec)
          + ProtoAdapter.INT64.encodedSizeWithTag(11, value.updated_at_sec)
          + ProtoAdapter.UINT64.encodedSizeWithTag(12, value.tag_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Category value) throws IOException {
      // Fields are written in ascending tag order and unknown fields go last, as raw bytes that
      // already carry their own tags.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.localized_id);
      State.ADAPTER.encodeWithTag(writer, 3, value.state);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_url);
      Tag.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.tag);
      CategoryI18n.ADAPTER.encodeWithTag(writer, 6, value.i18n);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.title);
      ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.video_count);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.creator);
      ProtoAdapter.INT64.encodeWithTag(writer, 10, value.created_at_sec);
      ProtoAdapter.INT64.encodeWithTag(writer, 11, value.updated_at_sec);
      ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.tag_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Category decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks where this message ends; nextTag returns -1 at that
      // point, and endMessage must receive the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For single-valued fields, a later occurrence of the same tag overwrites an earlier
          // one.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.localized_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              // An enum number that State does not know is kept as an unknown varint field under
              // its original tag instead of failing the whole decode, so re-encoding writes it
              // back.
              builder.state(State.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.tag.add(Tag.ADAPTER.decode(reader)); break;
          // A second tag 6 record replaces the earlier i18n value rather than merging into it.
          case 6: builder.i18n(CategoryI18n.ADAPTER.decode(reader)); break;
          case 7: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.video_count(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.creator(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.created_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.updated_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.tag_count(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire encoding and saved as an unknown
            // field.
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
    public Category redact(Category value) {
      // Nested Tag and CategoryI18n values are redacted with their own adapters and unknown fields
      // are dropped; the scalar fields are copied unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.tag, Tag.ADAPTER);
      if (builder.i18n != null) builder.i18n = CategoryI18n.ADAPTER.redact(builder.i18n);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
