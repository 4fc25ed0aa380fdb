/*
 * Holds one channel record as an immutable message with eleven optional fields, and converts it to
 * and from protobuf wire bytes. Values are gathered in the Builder and passed to the constructor.
 * On decode, the nested ProtoAdapter_Channel in ADAPTER reads tags into a Builder; on encode it
 * writes the fields by tag number. Bytes for tags this class has no member for, and state numbers
 * that State cannot map, are kept in unknownFields so that re-encoding does not lose them.
 * newBuilder copies a message back into a Builder, because the message itself cannot change.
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

public final class Channel extends Message<Channel, Channel.Builder> {
  /**
   * Shared by every Channel; the constructor hands it to Message, which serializes through it.
   */
  public static final ProtoAdapter<Channel> ADAPTER = new ProtoAdapter_Channel();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf default values for each field; neither the constructor nor the Builder substitutes
   * them, so an absent field stays null in the message.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_LOCALIZED_TITLE = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_LOCALIZED_DESCRIPTION = "";

  public static final String DEFAULT_COVER_URL = "";

  public static final State DEFAULT_STATE = State.UNKNOWN_STATE;

  public static final Long DEFAULT_PUBLISHED_AT_SEC = 0L;

  public static final Long DEFAULT_UPDATED_AT_SEC = 0L;

  public static final Long DEFAULT_CREATED_AT_SEC = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String localized_title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String localized_description;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_url;

  /**
   * When decoding meets an enum number that State cannot map, this stays null and the number is
   * kept in unknownFields instead.
   */
  @WireField(
      tag = 7,
      adapter = "com.liulishuo.video_course.content.State#ADAPTER"
  )
  public final State state;

  /**
   * Signed 64-bit varint; null means the field was not set, which is distinct from an explicit 0.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long published_at_sec;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long updated_at_sec;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long created_at_sec;

  /**
   * Nested message holding the keyed maps; redact descends into it.
   */
  @WireField(
      tag = 11,
      adapter = "com.liulishuo.video_course.content.ChannelI18n#ADAPTER"
  )
  public final ChannelI18n i18n;

  /**
   * Form for building new messages, which carry no unknown fields.
   */
  public Channel(String id, String title, String localized_title, String description,
      String localized_description, String cover_url, State state, Long published_at_sec,
      Long updated_at_sec, Long created_at_sec, ChannelI18n i18n) {
    this(id, title, localized_title, description, localized_description, cover_url, state, published_at_sec, updated_at_sec, created_at_sec, i18n, ByteString.EMPTY);
  }

  /**
   * Fields are assigned as given, so a null stays null and the caller's ChannelI18n instance is
   * shared, not copied.
   */
  public Channel(String id, String title, String localized_title, String description,
      String localized_description, String cover_url, State state, Long published_at_sec,
      Long updated_at_sec, Long created_at_sec, ChannelI18n i18n, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.title = title;
    this.localized_title = localized_title;
    this.description = description;
    this.localized_description = localized_description;
    this.cover_url = cover_url;
    this.state = state;
    this.published_at_sec = published_at_sec;
    this.updated_at_sec = updated_at_sec;
    this.created_at_sec = created_at_sec;
    this.i18n = i18n;
  }

  /**
   * Copies every field and the unknown bytes, so a rebuilt message round-trips the same data;
   * edits on the builder leave this instance unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.title = title;
    builder.localized_title = localized_title;
    builder.description = description;
    builder.localized_description = localized_description;
    builder.cover_url = cover_url;
    builder.state = state;
    builder.published_at_sec = published_at_sec;
    builder.updated_at_sec = updated_at_sec;
    builder.created_at_sec = created_at_sec;
    builder.i18n = i18n;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two channels are equal only when every field and the retained unknown bytes match;
   * Internal.equals handles nulls, so two null fields count as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Channel)) return false;
    Channel o = (Channel) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(title, o.title)
        && Internal.equals(localized_title, o.localized_title)
        && Internal.equals(description, o.description)
        && Internal.equals(localized_description, o.localized_description)
        && Internal.equals(cover_url, o.cover_url)
        && Internal.equals(state, o.state)
        && Internal.equals(published_at_sec, o.published_at_sec)
        && Internal.equals(updated_at_sec, o.updated_at_sec)
        && Internal.equals(created_at_sec, o.created_at_sec)
        && Internal.equals(i18n, o.i18n);
  }

  /**
   * Computed once and cached in the inherited hashCode field, where 0 means not yet computed; if
   * the mixed value happens to be 0, it is recomputed on every call. Each step is result*37 plus
   * the field hash, with null giving 0; for example, a running 2 and a field hash of 5 give 79.
   * Caching is sound because every field is final.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (localized_title != null ? localized_title.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (localized_description != null ? localized_description.hashCode() : 0);
      result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (published_at_sec != null ? published_at_sec.hashCode() : 0);
      result = result * 37 + (updated_at_sec != null ? updated_at_sec.hashCode() : 0);
      result = result * 37 + (created_at_sec != null ? created_at_sec.hashCode() : 0);
      result = result * 37 + (i18n != null ? i18n.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields, each prefixed by a comma and space; the final replace swaps those
   * first two characters for the class name. So id "a" and title "b" give ", id=a, title=b", which
   * becomes "Channel{id=a, title=b}", and with no fields set the result is "Channel{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (title != null) builder.append(", title=").append(title);
    if (localized_title != null) builder.append(", localized_title=").append(localized_title);
    if (description != null) builder.append(", description=").append(description);
    if (localized_description != null) builder.append(", localized_description=").append(localized_description);
    if (cover_url != null) builder.append(", cover_url=").append(cover_url);
    if (state != null) builder.append(", state=").append(state);
    if (published_at_sec != null) builder.append(", published_at_sec=").append(published_at_sec);
    if (updated_at_sec != null) builder.append(", updated_at_sec=").append(updated_at_sec);
    if (created_at_sec != null) builder.append(", created_at_sec=").append(created_at_sec);
    if (i18n != null) builder.append(", i18n=").append(i18n);
    return builder.replace(0, 2, "Channel{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chained setters; nothing is checked, so a built Channel
   * may have any field null.
   */
  public static final class Builder extends Message.Builder<Channel, Builder> {
    public String id;

    public String title;

    public String localized_title;

    public String description;

    public String localized_description;

    public String cover_url;

    public State state;

    public Long published_at_sec;

    public Long updated_at_sec;

    public Long created_at_sec;

    public ChannelI18n i18n;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder localized_title(String localized_title) {
      this.localized_title = localized_title;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder localized_description(String localized_description) {
      this.localized_description = localized_description;
      return this;
    }

    public Builder cover_url(String cover_url) {
      this.cover_url = cover_url;
      return this;
    }

    public Builder state(State state) {
      this.state = state;
      return this;
    }

    public Builder published_at_sec(Long published_at_sec) {
      this.published_at_sec = published_at_sec;
      return this;
    }

    public Builder updated_at_sec(Long updated_at_sec) {
      this.updated_at_sec = updated_at_sec;
      return this;
    }

    public Builder created_at_sec(Long created_at_sec) {
      this.created_at_sec = created_at_sec;
      return this;
    }

    public Builder i18n(ChannelI18n i18n) {
      this.i18n = i18n;
      return this;
    }

    /**
     * Passes the current field values and the unknown bytes gathered through addUnknownField(s)
     * into a new immutable Channel.
     */
    @Override
    public Channel build() {
      return new Channel(id, title, localized_title, description, localized_description, cover_url, state, published_at_sec, updated_at_sec, created_at_sec, i18n, super.buildUnknownFields());
    }
  }

  /**
   * Reads and writes Channel as a length-delimited message; encodedSize must stay in step with
   * encode field for field, or the length prefix written for a nested Channel will not match its
   * bytes.
   */
  private static final class ProtoAdapter_Channel extends ProtoAdapter<Channel> {
    ProtoAdapter_Channel() {
      super(FieldEncoding.LENGTH_DELIMITED, Channel.class);
    }

    /**
     * Sums each field's tagged size in tag order, then adds the raw unknown bytes; a null field
     * contributes nothing.
     */
    @Override
    public int encodedSize(Channel value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.localized_title)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.description)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.localized_description)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.cover_url)
          + State.ADAPTER.encodedSizeWithTag(7, value.state)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.published_at_sec)
          + ProtoAdapter.INT64.encodedSizeWithTag(9, value.updated_at_sec)
          + ProtoAdapter.INT64.encodedSizeWithTag(10, value.created_at_sec)
          + ChannelI18n.ADAPTER.encodedSizeWithTag(11, value.i18n)
          + value.unknownFields().size();
    }

    /**
     * Writes the known fields in tag order 1 to 11, skipping nulls, then appends the unknown bytes
     * verbatim so unrecognised data is emitted again.
     */
    @Override
    public void encode(ProtoWriter writer, Channel value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.localized_title);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.localized_description);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cover_url);
      State.ADAPTER.encodeWithTag(writer, 7, value.state);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.published_at_sec);
      ProtoAdapter.INT64.encodeWithTag(writer, 9, value.updated_at_sec);
      ProtoAdapter.INT64.encodeWithTag(writer, 10, value.created_at_sec);
      ChannelI18n.ADAPTER.encodeWithTag(writer, 11, value.i18n);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Channel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed to endMessage after the loop, so the reader leaves this message's
      // bounds correctly.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; a tag repeated in the input goes
      // through the setter again, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.localized_title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.localized_description(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.cover_url(ProtoAdapter.STRING.decode(reader)); break;
          // An unmapped enum number raises EnumConstantNotFoundException; it is saved as a varint
          // unknown field under tag 7, so re-encoding writes the same number back while state
          // stays null.
          case 7: {
            try {
              builder.state(State.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.published_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.updated_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.created_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.i18n(ChannelI18n.ADAPTER.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and kept with that
          // encoding, preserving fields this class has no member for.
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
     * Copies the message, redacts the nested i18n and drops the unknown bytes; no other field is
     * marked for redaction, so all other fields are kept as they are.
     */
    @Override
    public Channel redact(Channel value) {
      Builder builder = value.newBuilder();
      if (builder.i18n != null) builder.i18n = ChannelI18n.ADAPTER.redact(builder.i18n);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
