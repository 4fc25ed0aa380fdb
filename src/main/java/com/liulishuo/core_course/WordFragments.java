/*
 * Holds a word broken into fragments, together with an audio id and a picture id, as an immutable
 * Wire protobuf message. Builder collects the two strings and the fragment list, and build() makes
 * the list read-only inside the message. The nested adapter sizes, writes and reads tags 1 to 3
 * and fills a Builder while decoding. Tag 3 is repeated, with each occurrence adding one fragment
 * in wire order; unknown tags are kept, written back and included in equals and hashCode.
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

public final class WordFragments extends Message<WordFragments, WordFragments.Builder> {
  /**
   * Shared by all instances and handed to the superclass; encoding, decoding and redaction go
   * through it.
   */
  public static final ProtoAdapter<WordFragments> ADAPTER = new ProtoAdapter_WordFragments();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_PICTURE_ID = "";

  /**
   * 声音 音频id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  /**
   * 图片id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String picture_id;

  /**
   * 单词拆解片段
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> fragment;

  public WordFragments(String audio_id, String picture_id, List<String> fragment) {
    this(audio_id, picture_id, fragment, ByteString.EMPTY);
  }

  /**
   * The fragment list is stored through Internal.immutableCopyOf, giving the message a read-only
   * list; the two ids are not checked and may be null.
   */
  public WordFragments(String audio_id, String picture_id, List<String> fragment,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.picture_id = picture_id;
    this.fragment = Internal.immutableCopyOf("fragment", fragment);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.picture_id = picture_id;
    // The builder gets a separate list from Internal.copyOf, so adding fragments to it leaves this
    // message unchanged.
    builder.fragment = Internal.copyOf("fragment", fragment);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WordFragments)) return false;
    WordFragments o = (WordFragments) other;
    // Unknown fields count, and fragment order matters because List.equals compares element by
    // element: ["ap","ple"] and ["ple","ap"] are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(picture_id, o.picture_id)
        && fragment.equals(o.fragment);
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a real hash of 0 is recomputed each call. Worked example:
    // unknown hash u, id hashes a and p, and list hash f give ((u*37+a)*37+p)*37+f, wrapping on
    // overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
      result = result * 37 + fragment.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (picture_id != null) builder.append(", picture_id=").append(picture_id);
    if (!fragment.isEmpty()) builder.append(", fragment=").append(fragment);
    // Each part begins with ", ", which the replace turns into the prefix. For example, audio_id
    // "a1" and fragments ["ap","ple"] give "WordFragments{audio_id=a1, fragment=[ap, ple]}". An
    // empty fragment list is left out.
    return builder.replace(0, 2, "WordFragments{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WordFragments, Builder> {
    public String audio_id;

    public String picture_id;

    public List<String> fragment;

    public Builder() {
      // The builder starts with its own empty mutable list, which decode fills with add calls.
      fragment = Internal.newMutableList();
    }

    /**
     * 声音 音频id
     */
    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    /**
     * 图片id
     */
    public Builder picture_id(String picture_id) {
      this.picture_id = picture_id;
      return this;
    }

    /**
     * 单词拆解片段
     */
    public Builder fragment(List<String> fragment) {
      // The elements are checked, but the caller's list object itself is kept, so later changes to
      // it before build() still show up.
      Internal.checkElementsNotNull(fragment);
      this.fragment = fragment;
      return this;
    }

    @Override
    public WordFragments build() {
      return new WordFragments(audio_id, picture_id, fragment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WordFragments extends ProtoAdapter<WordFragments> {
    public ProtoAdapter_WordFragments() {
      super(FieldEncoding.LENGTH_DELIMITED, WordFragments.class);
    }

    @Override
    public int encodedSize(WordFragments value) {
      // The sum must match what encode writes: one STRING entry per fragment under tag 3, plus the
      // raw unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.picture_id)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.fragment)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WordFragments value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.picture_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.fragment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WordFragments decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message; the token from beginMessage must be handed
      // back to endMessage afterwards.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 3 appends one fragment, so the list follows wire order; a repeated tag 1 or 2
          // overwrites, and the last value wins.
          case 3: builder.fragment.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read raw by their wire encoding and stored, so re-encoding keeps
            // them.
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
    public WordFragments redact(WordFragments value) {
      // Only unknown fields are removed; the ids and fragments stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
