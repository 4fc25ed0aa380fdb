/*
 * Defines an immutable Wire protobuf message with an id, a level, several strings, an optional
 * Combination and a repeated list of nested Chunking values, so instances form a tree. Values are
 * made through the Builder or the constructors. The static ADAPTER turns them into bytes. Its
 * decode reads them back by filling a fresh Builder field by field and then building. The
 * WireField annotations, encodedSize, encode and the decode switch must all use the same tag
 * numbers, one through eight, for each field.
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

public final class Chunking extends Message<Chunking, Chunking.Builder> {
  /**
   * Single adapter instance for the type: the constructor hands it to Message, and the adapter
   * itself reuses it for every element of the children field.
   */
  public static final ProtoAdapter<Chunking> ADAPTER = new ChunkingAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructors or the builder shown here, so an
   * unset field stays null, is left out of toString and counts as 0 in the hash.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final Integer DEFAULT_LEVEL = 0;

  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_AUDIO_URL = "";

  public static final String DEFAULT_AUDIO_SCORER_FILE_URL = "";

  public static final String DEFAULT_SPOKEN_TEXT = "";

  /**
   * Tag 1 is read and written as an unsigned 64-bit varint, so a negative Long keeps its bit
   * pattern across a round trip.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer level;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_scorer_file_url;

  @WireField(
      tag = 6,
      adapter = "com.liulishuo.core_course.Combination#ADAPTER"
  )
  public final Combination combi;

  /**
   * Repeated field of this same type, so each child carries its own children and the values form a
   * tree.
   */
  @WireField(
      tag = 7,
      adapter = "com.liulishuo.core_course.Chunking#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Chunking> children;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String spoken_text;

  public Chunking(Long id, Integer level, String text, String audio_url,
      String audio_scorer_file_url, Combination combi, List<Chunking> children,
      String spoken_text) {
    // Convenience constructor for callers with no unknown fields to keep.
    this(id, level, text, audio_url, audio_scorer_file_url, combi, children, spoken_text, ByteString.EMPTY);
  }

  public Chunking(Long id, Integer level, String text, String audio_url,
      String audio_scorer_file_url, Combination combi, List<Chunking> children,
      String spoken_text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.level = level;
    this.text = text;
    this.audio_url = audio_url;
    this.audio_scorer_file_url = audio_scorer_file_url;
    this.combi = combi;
    // equals, hashCode and toString call methods on children without a null check, so they rely on
    // this field being non-null after Internal.immutableCopyOf.
    this.children = Internal.immutableCopyOf("children", children);
    this.spoken_text = spoken_text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.level = level;
    builder.text = text;
    builder.audio_url = audio_url;
    builder.audio_scorer_file_url = audio_scorer_file_url;
    builder.combi = combi;
    // The builder gets its list from Internal.copyOf rather than the message's own list, so the
    // builder can add to it while the message keeps the list it was built with.
    builder.children = Internal.copyOf("children", children);
    builder.spoken_text = spoken_text;
    // Unknown fields carry over, so newBuilder().build() keeps tags this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Chunking)) return false;
    Chunking o = (Chunking) other;
    // Unknown fields take part in equality, so messages with the same known fields but different
    // unrecognised tags are not equal; Internal.equals covers null on either side for the singular
    // fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(level, o.level)
        && Internal.equals(text, o.text)
        && Internal.equals(audio_url, o.audio_url)
        && Internal.equals(audio_scorer_file_url, o.audio_scorer_file_url)
        && Internal.equals(combi, o.combi)
        && children.equals(o.children)
        && Internal.equals(spoken_text, o.spoken_text);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash works out to exactly 0 recomputes it on every call. Each step folds in
    // one field as result * 37 + fieldHash, and a null field counts as 0. For example, starting
    // from h, an id whose hash is 5 gives 37h + 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (audio_url != null ? audio_url.hashCode() : 0);
      result = result * 37 + (audio_scorer_file_url != null ? audio_scorer_file_url.hashCode() : 0);
      result = result * 37 + (combi != null ? combi.hashCode() : 0);
      result = result * 37 + children.hashCode();
      result = result * 37 + (spoken_text != null ? spoken_text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (level != null) builder.append(", level=").append(level);
    if (text != null) builder.append(", text=").append(text);
    if (audio_url != null) builder.append(", audio_url=").append(audio_url);
    if (audio_scorer_file_url != null) builder.append(", audio_scorer_file_url=").append(audio_scorer_file_url);
    if (combi != null) builder.append(", combi=").append(combi);
    if (!children.isEmpty()) builder.append(", children=").append(children);
    if (spoken_text != null) builder.append(", spoken_text=").append(spoken_text);
    // Each present field was appended with a leading ", ", and replace swaps those first two
    // characters for the type name and brace. With only id 7 set, ", id=7" becomes Chunking{id=7}.
    // With nothing set, the buffer is empty, replace clamps its end to length 0, and the result is
    // Chunking{}.
    return builder.replace(0, 2, "Chunking{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Chunking, Builder> {
    public Long id;

    public Integer level;

    public String text;

    public String audio_url;

    public String audio_scorer_file_url;

    public Combination combi;

    public List<Chunking> children;

    public String spoken_text;

    public Builder() {
      // Starts as a mutable empty list because decode appends each tag-7 child to builder.children
      // directly instead of going through children(List).
      children = Internal.newMutableList();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder audio_url(String audio_url) {
      this.audio_url = audio_url;
      return this;
    }

    public Builder audio_scorer_file_url(String audio_scorer_file_url) {
      this.audio_scorer_file_url = audio_scorer_file_url;
      return this;
    }

    public Builder combi(Combination combi) {
      this.combi = combi;
      return this;
    }

    /**
     * Keeps the caller's list itself after Internal.checkElementsNotNull, so changes the caller
     * makes to that list before build() show up in the built message.
     */
    public Builder children(List<Chunking> children) {
      Internal.checkElementsNotNull(children);
      this.children = children;
      return this;
    }

    public Builder spoken_text(String spoken_text) {
      this.spoken_text = spoken_text;
      return this;
    }

    @Override
    public Chunking build() {
      // Passes on whatever fields are set, nulls included, since no field is required here.
      return new Chunking(id, level, text, audio_url, audio_scorer_file_url, combi, children, spoken_text, super.buildUnknownFields());
    }
  }

  private static final class ChunkingAdapter extends ProtoAdapter<Chunking> {
    public ChunkingAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Chunking.class);
    }

    @Override
    public int encodedSize(Chunking value) {
      // Must sum exactly the fields encode writes, with the same tags and adapters, so that length
      // prefixes for nested messages match the bytes. Unknown fields are counted by raw byte size
      // because encode writes them unchanged.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.audio_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.audio_scorer_file_url)
          + Combination.ADAPTER.encodedSizeWithTag(6, value.combi)
          + Chunking.ADAPTER.asRepeated().encodedSizeWithTag(7, value.children)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.spoken_text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Chunking value) throws IOException {
      // Fields go out in tag order, followed by the raw unknown-field bytes, which decode reads
      // back into the builder's unknown fields.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.audio_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.audio_scorer_file_url);
      Combination.ADAPTER.encodeWithTag(writer, 6, value.combi);
      Chunking.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.children);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.spoken_text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Chunking decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs to close the same nesting level;
      // nextTag yields -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A singular tag seen more than once replaces the earlier value in the builder. Only tag
          // 7 accumulates, appending children in the order they appear.
          case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.audio_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.audio_scorer_file_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.combi(Combination.ADAPTER.decode(reader)); break;
          case 7: builder.children.add(Chunking.ADAPTER.decode(reader)); break;
          case 8: builder.spoken_text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire encoding and kept,
            // so re-encoding the result writes them back.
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
    public Chunking redact(Chunking value) {
      Builder builder = value.newBuilder();
      // Redaction reaches into the nested Combination and recursively into every child, then drops
      // unknown fields; the scalar and string fields are left as they were.
      if (builder.combi != null) builder.combi = Combination.ADAPTER.redact(builder.combi);
      Internal.redactElements(builder.children, Chunking.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
