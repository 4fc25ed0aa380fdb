/*
 * Defines an immutable protobuf message on the Wire runtime that carries a name, an item count, a
 * list of nested index/display style entries and a speaker count, plus the bytes of any
 * unrecognised fields. Instances come from the constructors, from Builder, or from ADAPTER.decode,
 * which fills a Builder tag by tag and then calls build. PBDisplayFormatStyle is the nested
 * message for each styles entry, with its own builder and adapter, and the outer adapter delegates
 * to it for tag 3. To change an existing value, call newBuilder, which copies every field and the
 * unknown bytes into a fresh Builder.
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

public final class PBDisplayFormat extends Message<PBDisplayFormat, PBDisplayFormat.Builder> {
  /**
   * A single codec is shared by all instances: every constructor passes it to the Message
   * superclass, and it performs encode, decode and redact for this type.
   */
  public static final ProtoAdapter<PBDisplayFormat> ADAPTER = new PBDisplayFormatAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final Integer DEFAULT_ITEM_COUNT = 0;

  public static final Integer DEFAULT_SPEAKER_COUNT = 0;

  /**
   * The tag numbers here must match those used in the adapter below, because together they form
   * the wire contract. Renumbering one breaks reading of bytes that are already encoded. A field
   * absent from the input stays null and is not replaced by its DEFAULT_ value.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String name;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer item_count;

  /**
   * This is a repeated field: on the wire each element is its own tag-3 record, and decode appends
   * the elements in the order they arrive.
   */
  @WireField(
      adapter = "com.liulishuo.core_course.PBDisplayFormat$PBDisplayFormatStyle#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 3
  )
  public final List<PBDisplayFormatStyle> styles;

  /**
   * how many speakers
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer speaker_count;

  public PBDisplayFormat(String name, Integer item_count, List<PBDisplayFormatStyle> styles,
      Integer speaker_count) {
    this(name, item_count, styles, speaker_count, ByteString.EMPTY);
  }

  /**
   * This is the main constructor. build() and decode reach it with the bytes of unrecognised tags,
   * so those tags survive a decode and re-encode round trip.
   */
  public PBDisplayFormat(String name, Integer item_count, List<PBDisplayFormatStyle> styles,
      Integer speaker_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.item_count = item_count;
    // The message keeps an unmodifiable copy, so later changes to the caller's list, including a
    // Builder's list, do not alter it.
    this.styles = Internal.immutableCopyOf("styles", styles);
    this.speaker_count = speaker_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.item_count = item_count;
    // copyOf gives the builder its own mutable list, so adding to builder.styles leaves this
    // message untouched.
    builder.styles = Internal.copyOf("styles", styles);
    builder.speaker_count = speaker_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBDisplayFormat)) return false;
    PBDisplayFormat o = (PBDisplayFormat) other;
    // Unknown fields take part in equality. Two messages with equal known fields but different
    // unrecognised bytes are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(item_count, o.item_count)
        && styles.equals(o.styles)
        && Internal.equals(speaker_count, o.speaker_count);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 recomputes it on every call, but it still returns the same
    // value each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (item_count != null ? item_count.hashCode() : 0);
      result = result * 37 + styles.hashCode();
      result = result * 37 + (speaker_count != null ? speaker_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present part starts with ", ", and the final replace swaps the first two characters for
    // the class prefix. With only item_count = 3 set, ", item_count=3" becomes
    // "PBDisplayFormat{item_count=3}". With nothing set, the empty builder becomes
    // "PBDisplayFormat{}".
    if (name != null) builder.append(", name=").append(name);
    if (item_count != null) builder.append(", item_count=").append(item_count);
    if (!styles.isEmpty()) builder.append(", styles=").append(styles);
    if (speaker_count != null) builder.append(", speaker_count=").append(speaker_count);
    return builder.replace(0, 2, "PBDisplayFormat{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBDisplayFormat, Builder> {
    public String name;

    public Integer item_count;

    public List<PBDisplayFormatStyle> styles;

    public Integer speaker_count;

    public Builder() {
      // The builder starts with a mutable list because decode adds to it directly through
      // builder.styles.add.
      styles = Internal.newMutableList();
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder item_count(Integer item_count) {
      this.item_count = item_count;
      return this;
    }

    public Builder styles(List<PBDisplayFormatStyle> styles) {
      // Null elements are rejected here, but the list itself is kept by reference. Changes the
      // caller makes to it before build() therefore still show up in the built message.
      Internal.checkElementsNotNull(styles);
      this.styles = styles;
      return this;
    }

    /**
     * how many speakers
     */
    public Builder speaker_count(Integer speaker_count) {
      this.speaker_count = speaker_count;
      return this;
    }

    @Override
    public PBDisplayFormat build() {
      // buildUnknownFields collects what was added with addUnknownField or addUnknownFields, so a
      // builder obtained from newBuilder keeps the source message's unknown bytes.
      return new PBDisplayFormat(name, item_count, styles, speaker_count, super.buildUnknownFields());
    }
  }

  /**
   * This is the nested message for one styles entry: an index and a display string, with its own
   * builder and adapter. It is written inside the outer message as a length-delimited tag-3
   * record.
   */
  public static final class PBDisplayFormatStyle extends Message<PBDisplayFormatStyle, PBDisplayFormatStyle.Builder> {
    public static final ProtoAdapter<PBDisplayFormatStyle> ADAPTER = new PBDisplayFormatStyleAdapter();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_INDEX = 0;

    public static final String DEFAULT_DISPLAY = "";

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 1
    )
    public final Integer index;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String display;

    public PBDisplayFormatStyle(Integer index, String display) {
      this(index, display, ByteString.EMPTY);
    }

    public PBDisplayFormatStyle(Integer index, String display, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.index = index;
      this.display = display;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.index = index;
      builder.display = display;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof PBDisplayFormatStyle)) return false;
      PBDisplayFormatStyle o = (PBDisplayFormatStyle) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(index, o.index)
          && Internal.equals(display, o.display);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (index != null ? index.hashCode() : 0);
        result = result * 37 + (display != null ? display.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (index != null) builder.append(", index=").append(index);
      if (display != null) builder.append(", display=").append(display);
      return builder.replace(0, 2, "PBDisplayFormatStyle{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PBDisplayFormatStyle, Builder> {
      public Integer index;

      public String display;

      public Builder() {
      }

      public Builder index(Integer index) {
        this.index = index;
        return this;
      }

      public Builder display(String display) {
        this.display = display;
        return this;
      }

      @Override
      public PBDisplayFormatStyle build() {
        return new PBDisplayFormatStyle(index, display, super.buildUnknownFields());
      }
    }

    private static final class PBDisplayFormatStyleAdapter extends ProtoAdapter<PBDisplayFormatStyle> {
      public PBDisplayFormatStyleAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, PBDisplayFormatStyle.class);
      }

      @Override
      public int encodedSize(PBDisplayFormatStyle value) {
        // Null fields add nothing to the size. This total must match what encode writes, because a
        // parent writes this length in front of the nested bytes.
        return ProtoAdapter.INT32.encodedSizeWithTag(1, value.index)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.display)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, PBDisplayFormatStyle value) throws IOException {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.index);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.display);
        // Unknown fields are written last, after the known ones, whatever position they held in
        // the input.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public PBDisplayFormatStyle decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // beginMessage and endMessage bracket this length-delimited message. That way nextTag
        // returns -1 at its end instead of reading on into the parent.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // If a scalar tag appears more than once, each occurrence overwrites the previous one,
            // so the last value read wins.
            case 1: builder.index(ProtoAdapter.INT32.decode(reader)); break;
            case 2: builder.display(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              // An unrecognised tag is read with the raw adapter for its wire type and kept rather
              // than skipped, so re-encoding writes it back.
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
      public PBDisplayFormatStyle redact(PBDisplayFormatStyle value) {
        // No field of this type is marked redacted, so redaction only drops unknown fields and
        // leaves index and display as they are.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class PBDisplayFormatAdapter extends ProtoAdapter<PBDisplayFormat> {
    public PBDisplayFormatAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PBDisplayFormat.class);
    }

    @Override
    public int encodedSize(PBDisplayFormat value) {
      // asRepeated sizes each element with its own tag and length prefix; an empty styles list
      // adds 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.item_count)
          + PBDisplayFormatStyle.ADAPTER.asRepeated().encodedSizeWithTag(3, value.styles)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.speaker_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBDisplayFormat value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.item_count);
      // Each style is written as a separate tag-3 record, in list order.
      PBDisplayFormatStyle.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.styles);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.speaker_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBDisplayFormat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.item_count(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-3 record is decoded as a whole nested message and appended, so a list of n
          // elements arrives as n records.
          case 3: builder.styles.add(PBDisplayFormatStyle.ADAPTER.decode(reader)); break;
          case 4: builder.speaker_count(ProtoAdapter.INT32.decode(reader)); break;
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
    public PBDisplayFormat redact(PBDisplayFormat value) {
      Builder builder = value.newBuilder();
      // redactElements replaces each style with its redacted form, which also strips the unknown
      // fields nested inside each one.
      Internal.redactElements(builder.styles, PBDisplayFormatStyle.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
