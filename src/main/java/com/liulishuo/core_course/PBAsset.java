/*
 * Immutable protobuf message on the Wire runtime that groups three repeated lists, pictures,
 * audios and videos, under tags 1, 2 and 3. Instances come from the constructors or from the
 * nested Builder, whose build() hands its lists and collected unknown fields to the full
 * constructor. AssetAdapter, published as ADAPTER, converts to and from bytes. decode fills a
 * fresh Builder element by element. encode writes the tags in ascending order and then the raw
 * unknown-field bytes, and encodedSize adds up the same parts so the two agree.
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

public final class PBAsset extends Message<PBAsset, PBAsset.Builder> {
  /**
   * A single shared adapter instance, passed to super() by every constructor.
   */
  public static final ProtoAdapter<PBAsset> ADAPTER = new AssetAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.PBPicture#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBPicture> pictures;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.PBAudio#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBAudio> audios;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.core_course.PBVideo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBVideo> videos;

  public PBAsset(List<PBPicture> pictures, List<PBAudio> audios, List<PBVideo> videos) {
    // Messages made this way start with an empty unknown-field payload.
    this(pictures, audios, videos, ByteString.EMPTY);
  }

  public PBAsset(List<PBPicture> pictures, List<PBAudio> audios, List<PBVideo> videos,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pictures = Internal.immutableCopyOf("pictures", pictures);
    this.audios = Internal.immutableCopyOf("audios", audios);
    this.videos = Internal.immutableCopyOf("videos", videos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // redact edits these builder lists in place, so they are taken through Internal.copyOf instead
    // of being this message's fields directly.
    builder.pictures = Internal.copyOf("pictures", pictures);
    builder.audios = Internal.copyOf("audios", audios);
    builder.videos = Internal.copyOf("videos", videos);
    // Unknown fields carry over, so a newBuilder().build() round trip keeps data from tags this
    // class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBAsset)) return false;
    PBAsset o = (PBAsset) other;
    // Unknown fields take part in equality, so two messages with equal lists but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && pictures.equals(o.pictures)
        && audios.equals(o.audios)
        && videos.equals(o.videos);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means not yet computed. A hash that
    // really works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and then adds the next part. With an
      // unknown-field hash of 0 and a pictures hash of 1 the value is 0*37+1 = 1, and an audios
      // hash of 1 then gives 1*37+1 = 38.
      result = result * 37 + pictures.hashCode();
      result = result * 37 + audios.hashCode();
      result = result * 37 + videos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!pictures.isEmpty()) builder.append(", pictures=").append(pictures);
    if (!audios.isEmpty()) builder.append(", audios=").append(audios);
    if (!videos.isEmpty()) builder.append(", videos=").append(videos);
    // The first two characters, the leading ", " of the first piece, become "PBAsset{". With all
    // three lists empty the builder is empty, replace clamps the range to length 0, and the result
    // is "PBAsset{}".
    return builder.replace(0, 2, "PBAsset{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBAsset, Builder> {
    public List<PBPicture> pictures;

    public List<PBAudio> audios;

    public List<PBVideo> videos;

    /**
     * Lists start empty and mutable because decode appends to them directly.
     */
    public Builder() {
      pictures = Internal.newMutableList();
      audios = Internal.newMutableList();
      videos = Internal.newMutableList();
    }

    public Builder pictures(List<PBPicture> pictures) {
      // Null elements are rejected here, but the given list object itself is kept, so changes made
      // to it before build() appear in the built message.
      Internal.checkElementsNotNull(pictures);
      this.pictures = pictures;
      return this;
    }

    public Builder audios(List<PBAudio> audios) {
      Internal.checkElementsNotNull(audios);
      this.audios = audios;
      return this;
    }

    public Builder videos(List<PBVideo> videos) {
      Internal.checkElementsNotNull(videos);
      this.videos = videos;
      return this;
    }

    @Override
    public PBAsset build() {
      return new PBAsset(pictures, audios, videos, super.buildUnknownFields());
    }
  }

  private static final class AssetAdapter extends ProtoAdapter<PBAsset> {
    public AssetAdapter() {
      // LENGTH_DELIMITED means a PBAsset nested in another message is written as a length-prefixed
      // run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PBAsset.class);
    }

    @Override
    public int encodedSize(PBAsset value) {
      // Must add exactly the parts that encode writes, because a writer uses this size for the
      // length prefix. Each list element counts its own key and length-prefixed body.
      return PBPicture.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pictures)
          + PBAudio.ADAPTER.asRepeated().encodedSizeWithTag(2, value.audios)
          + PBVideo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.videos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBAsset value) throws IOException {
      PBPicture.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pictures);
      PBAudio.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.audios);
      PBVideo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.videos);
      // Unknown fields are held as already-encoded bytes, so they are written back raw after the
      // known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBAsset decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage after nextTag returns -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of a repeated tag decodes one element and appends it, so three tag-1
          // records yield three pictures in the order they were read.
          case 1: builder.pictures.add(PBPicture.ADAPTER.decode(reader)); break;
          case 2: builder.audios.add(PBAudio.ADAPTER.decode(reader)); break;
          case 3: builder.videos.add(PBVideo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and kept, so
            // re-encoding the message does not lose it.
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
    public PBAsset redact(PBAsset value) {
      Builder builder = value.newBuilder();
      // Elements are redacted in place in the builder's lists, each by its element type's own
      // adapter.
      Internal.redactElements(builder.pictures, PBPicture.ADAPTER);
      Internal.redactElements(builder.audios, PBAudio.ADAPTER);
      Internal.redactElements(builder.videos, PBVideo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
