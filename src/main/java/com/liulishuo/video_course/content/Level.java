/*
 * Holds three optional strings (id, localized_id, alias under tags 1 to 3) plus a nested LevelI18n
 * message under tag 4, as an immutable Wire message. Encoding, sizing, decoding and redaction
 * reach the nested value through LevelI18n.ADAPTER, so any change to that type's layout flows
 * through here. Decode fills a fresh Builder tag by tag, and unknown tags are kept, re-encoded
 * last and counted by equals and hashCode. redact recurses into the nested message as well as
 * clearing this one's unknown fields.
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

public final class Level extends Message<Level, Level.Builder> {
  /**
   * Passed to the superclass by every constructor call; the nested field relies on
   * LevelI18n.ADAPTER being a separate instance.
   */
  public static final ProtoAdapter<Level> ADAPTER = new LevelAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_LOCALIZED_ID = "";

  public static final String DEFAULT_ALIAS = "";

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
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String alias;

  @WireField(
      tag = 4,
      adapter = "com.liulishuo.video_course.content.LevelI18n#ADAPTER"
  )
  public final LevelI18n i18n;

  public Level(String id, String localized_id, String alias, LevelI18n i18n) {
    this(id, localized_id, alias, i18n, ByteString.EMPTY);
  }

  /**
   * This is the constructor that build and decode reach, carrying whatever unknown bytes the
   * builder gathered.
   */
  public Level(String id, String localized_id, String alias, LevelI18n i18n,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.localized_id = localized_id;
    this.alias = alias;
    this.i18n = i18n;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.localized_id = localized_id;
    builder.alias = alias;
    builder.i18n = i18n;
    // Copies the unknown bytes into the builder so that build returns an equal message unless a
    // field is changed.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Level)) return false;
    Level o = (Level) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(localized_id, o.localized_id)
        && Internal.equals(alias, o.alias)
        && Internal.equals(i18n, o.i18n);
  }

  @Override
  public int hashCode() {
    // Each field is folded in tag order by multiplying by 37, so swapping id and alias values
    // changes the hash. The nested i18n adds its own cached hash, and a zero result is recomputed
    // on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (localized_id != null ? localized_id.hashCode() : 0);
      result = result * 37 + (alias != null ? alias.hashCode() : 0);
      result = result * 37 + (i18n != null ? i18n.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear. For example, id "a" and alias "b" give "Level{id=a, alias=b}",
    // and the nested message is printed through its own toString.
    if (id != null) builder.append(", id=").append(id);
    if (localized_id != null) builder.append(", localized_id=").append(localized_id);
    if (alias != null) builder.append(", alias=").append(alias);
    if (i18n != null) builder.append(", i18n=").append(i18n);
    return builder.replace(0, 2, "Level{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Level, Builder> {
    public String id;

    public String localized_id;

    public String alias;

    public LevelI18n i18n;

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

    public Builder alias(String alias) {
      this.alias = alias;
      return this;
    }

    public Builder i18n(LevelI18n i18n) {
      this.i18n = i18n;
      return this;
    }

    @Override
    public Level build() {
      // The i18n reference is passed as is, so the built Level shares the nested message object
      // with the builder.
      return new Level(id, localized_id, alias, i18n, super.buildUnknownFields());
    }
  }

  private static final class LevelAdapter extends ProtoAdapter<Level> {
    public LevelAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Level.class);
    }

    @Override
    public int encodedSize(Level value) {
      // The nested message costs one key byte, a varint of its length and LevelI18n's own
      // encodedSize, on top of the string fields and unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.localized_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.alias)
          + LevelI18n.ADAPTER.encodedSizeWithTag(4, value.i18n)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Level value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.localized_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.alias);
      // Fields are written in tag order, 1 to 4, with unknown bytes after them; decode accepts any
      // order.
      LevelI18n.ADAPTER.encodeWithTag(writer, 4, value.i18n);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Level decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.localized_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.alias(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag 4 replaces the earlier nested message through the setter instead of
          // combining with it.
          case 4: builder.i18n(LevelI18n.ADAPTER.decode(reader)); break;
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
    public Level redact(Level value) {
      Builder builder = value.newBuilder();
      // The null check skips redaction when no nested message is set. Otherwise the nested unknown
      // fields are stripped too.
      if (builder.i18n != null) builder.i18n = LevelI18n.ADAPTER.redact(builder.i18n);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
