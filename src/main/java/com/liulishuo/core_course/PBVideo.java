/*
 * Holds one video record as an immutable protobuf message built on the Wire runtime, and converts
 * it to and from the protobuf wire format. Callers fill a Builder and call build(), which freezes
 * the three list fields into unmodifiable copies. PBVideoAdapter encodes each set field under its
 * tag number and decodes by feeding the tags it reads back into a fresh Builder. Tags it does not
 * recognise are kept as unknown fields, so a decode and re-encode round trip does not lose data.
 * newBuilder() copies a message back into an editable Builder, and redact() uses that path.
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

public final class PBVideo extends Message<PBVideo, PBVideo.Builder> {
  /**
   * Default values for the string fields. The constructor never substitutes them, so a field that
   * was never set stays null, and readers must fall back to these values themselves.
   */
  public static final String DEFAULT_ASS_URL = "";

  public static final String DEFAULT_CHKSUM = "";

  public static final String DEFAULT_COVER_IMAGE_URL = "";

  public static final String DEFAULT_FILENAME = "";

  public static final String DEFAULT_ORIGIN_FILENAME = "";

  public static final String DEFAULT_RESOURCE_ID = "";

  public static final String DEFAULT_URL = "";

  private static final long serialVersionUID = 0L;

  /**
   * Shared codec for this message type, also named by the WireField annotations of any message
   * that embeds a PBVideo.
   */
  public static final ProtoAdapter<PBVideo> ADAPTER = new PBVideoAdapter();

  /**
   * Numeric defaults; as with the string defaults, the constructor leaves an unset field null
   * rather than zero.
   */
  public static final Integer DEFAULT_FILESIZE = 0;

  public static final Integer DEFAULT_DURATION_MSEC = 0;

  public static final Integer DEFAULT_CREATED_AT_SEC = 0;

  public static final Integer DEFAULT_UPDATED_AT_SEC = 0;

  /**
   * Tag numbers, not field names or declaration order, identify fields on the wire, so changing a
   * tag breaks compatibility with data that is already encoded.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String resource_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer filesize;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String filename;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String url;

  /**
   * Declared between tags 4 and 5 but numbered 13. Encoding follows declaration order, and
   * decoding accepts tags in any order.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 13
  )
  public final String ass_url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 14
  )
  public final String cover_image_url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String chksum;

  /**
   * Repeated field: after construction it is never null, only possibly empty, which is why equals,
   * hashCode and toString use it without null checks.
   */
  @WireField(
      adapter = "com.liulishuo.core_course.PBScorer#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 6
  )
  public final List<PBScorer> scorers;

  @WireField(
      adapter = "com.liulishuo.core_course.PBVideoClip#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 7
  )
  public final List<PBVideoClip> clips;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 8
  )
  public final Integer duration_msec;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 9
  )
  public final String origin_filename;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 10
  )
  public final Integer created_at_sec;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 11
  )
  public final Integer updated_at_sec;

  @WireField(
      adapter = "com.liulishuo.core_course.PBVideoClip#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 12
  )
  public final List<PBVideoClip> original_clips;

  /**
   * Convenience form for messages that carry no unknown fields.
   */
  public PBVideo(String resource_id, Integer filesize, String filename, String url, String ass_url,
      String cover_image_url, String chksum, List<PBScorer> scorers, List<PBVideoClip> clips,
      Integer duration_msec, String origin_filename, Integer created_at_sec,
      Integer updated_at_sec, List<PBVideoClip> original_clips) {
    this(resource_id, filesize, filename, url, ass_url, cover_image_url, chksum, scorers, clips, duration_msec, origin_filename, created_at_sec, updated_at_sec, original_clips, ByteString.EMPTY);
  }

  /**
   * The scalar fields are stored exactly as given, null included. unknownFields keeps the raw
   * bytes of tags this class does not know, so they can be written back out unchanged.
   */
  public PBVideo(String resource_id, Integer filesize, String filename, String url, String ass_url,
      String cover_image_url, String chksum, List<PBScorer> scorers, List<PBVideoClip> clips,
      Integer duration_msec, String origin_filename, Integer created_at_sec,
      Integer updated_at_sec, List<PBVideoClip> original_clips, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.filesize = filesize;
    this.filename = filename;
    this.url = url;
    this.ass_url = ass_url;
    this.cover_image_url = cover_image_url;
    this.chksum = chksum;
    // Wire's immutableCopyOf rejects a null list and stores an unmodifiable copy, so later changes
    // to the caller's or builder's list cannot alter this message.
    this.scorers = Internal.immutableCopyOf("scorers", scorers);
    this.clips = Internal.immutableCopyOf("clips", clips);
    this.duration_msec = duration_msec;
    this.origin_filename = origin_filename;
    this.created_at_sec = created_at_sec;
    this.updated_at_sec = updated_at_sec;
    this.original_clips = Internal.immutableCopyOf("original_clips", original_clips);
  }

  /**
   * Builds the reverse of build(). The lists become mutable copies, so editing the builder never
   * changes this immutable message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.filesize = filesize;
    builder.filename = filename;
    builder.url = url;
    builder.ass_url = ass_url;
    builder.cover_image_url = cover_image_url;
    builder.chksum = chksum;
    builder.scorers = Internal.copyOf("scorers", scorers);
    builder.clips = Internal.copyOf("clips", clips);
    builder.duration_msec = duration_msec;
    builder.origin_filename = origin_filename;
    builder.created_at_sec = created_at_sec;
    builder.updated_at_sec = updated_at_sec;
    builder.original_clips = Internal.copyOf("original_clips", original_clips);
    // Carries unknown fields over so that a rebuilt message still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBVideo)) return false;
    PBVideo o = (PBVideo) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(filesize, o.filesize)
        && Internal.equals(filename, o.filename)
        && Internal.equals(url, o.url)
        && Internal.equals(ass_url, o.ass_url)
        && Internal.equals(cover_image_url, o.cover_image_url)
        && Internal.equals(chksum, o.chksum)
        && scorers.equals(o.scorers)
        && clips.equals(o.clips)
        && Internal.equals(duration_msec, o.duration_msec)
        && Internal.equals(origin_filename, o.origin_filename)
        && Internal.equals(created_at_sec, o.created_at_sec)
        && Internal.equals(updated_at_sec, o.updated_at_sec)
        && original_clips.equals(o.original_clips);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, which is only possible because every
    // field is final and immutable. A value of 0 means not yet computed, so a message whose hash
    // really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (filesize != null ? filesize.hashCode() : 0);
      result = result * 37 + (filename != null ? filename.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (ass_url != null ? ass_url.hashCode() : 0);
      result = result * 37 + (cover_image_url != null ? cover_image_url.hashCode() : 0);
      result = result * 37 + (chksum != null ? chksum.hashCode() : 0);
      result = result * 37 + scorers.hashCode();
      result = result * 37 + clips.hashCode();
      result = result * 37 + (duration_msec != null ? duration_msec.hashCode() : 0);
      result = result * 37 + (origin_filename != null ? origin_filename.hashCode() : 0);
      result = result * 37 + (created_at_sec != null ? created_at_sec.hashCode() : 0);
      result = result * 37 + (updated_at_sec != null ? updated_at_sec.hashCode() : 0);
      result = result * 37 + original_clips.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present part starts with ", ". Null scalars and empty lists are left out.
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (filesize != null) builder.append(", filesize=").append(filesize);
    if (filename != null) builder.append(", filename=").append(filename);
    if (url != null) builder.append(", url=").append(url);
    if (ass_url != null) builder.append(", ass_url=").append(ass_url);
    if (cover_image_url != null) builder.append(", cover_image_url=").append(cover_image_url);
    if (chksum != null) builder.append(", chksum=").append(chksum);
    if (!scorers.isEmpty()) builder.append(", scorers=").append(scorers);
    if (!clips.isEmpty()) builder.append(", clips=").append(clips);
    if (duration_msec != null) builder.append(", duration_msec=").append(duration_msec);
    if (origin_filename != null) builder.append(", origin_filename=").append(origin_filename);
    if (created_at_sec != null) builder.append(", created_at_sec=").append(created_at_sec);
    if (updated_at_sec != null) builder.append(", updated_at_sec=").append(updated_at_sec);
    if (!original_clips.isEmpty()) builder.append(", original_clips=").append(original_clips);
    // Replaces the first leading ", " with the prefix. For example, with only url set to "x", ",
    // url=x" becomes "PBVideo{url=x}". With nothing set, replace clamps to the empty buffer and
    // the result is "PBVideo{}".
    return builder.replace(0, 2, "PBVideo{").append('}').toString();
  }

  private static final class PBVideoAdapter extends ProtoAdapter<PBVideo> {
    public PBVideoAdapter() {
      // LENGTH_DELIMITED means that, when embedded in another message, a PBVideo is written as a
      // length prefix followed by these bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PBVideo.class);
    }

    @Override
    public int encodedSize(PBVideo value) {
      // Must add up exactly the bytes that encode() writes, because a writer uses this size as the
      // length prefix of a nested message. A null field adds 0. For example, filesize 300 under
      // tag 2 costs one key byte plus a two-byte varint, which is 3 bytes. resource_id "abc" costs
      // a key byte, a length byte and 3 bytes, which is 5.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.filesize)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.filename)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.url)
          + ProtoAdapter.STRING.encodedSizeWithTag(13, value.ass_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(14, value.cover_image_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.chksum)
          + PBScorer.ADAPTER.asRepeated().encodedSizeWithTag(6, value.scorers)
          + PBVideoClip.ADAPTER.asRepeated().encodedSizeWithTag(7, value.clips)
          + ProtoAdapter.INT32.encodedSizeWithTag(8, value.duration_msec)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.origin_filename)
          + ProtoAdapter.INT32.encodedSizeWithTag(10, value.created_at_sec)
          + ProtoAdapter.INT32.encodedSizeWithTag(11, value.updated_at_sec)
          + PBVideoClip.ADAPTER.asRepeated().encodedSizeWithTag(12, value.original_clips)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBVideo value) throws IOException {
      // Fields are written in declaration order, so 13 and 14 come out before 5. Null fields are
      // skipped entirely, and a repeated field writes one tagged entry per element.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.filesize);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.filename);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url);
      ProtoAdapter.STRING.encodeWithTag(writer, 13, value.ass_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 14, value.cover_image_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.chksum);
      PBScorer.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.scorers);
      PBVideoClip.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.clips);
      ProtoAdapter.INT32.encodeWithTag(writer, 8, value.duration_msec);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.origin_filename);
      ProtoAdapter.INT32.encodeWithTag(writer, 10, value.created_at_sec);
      ProtoAdapter.INT32.encodeWithTag(writer, 11, value.updated_at_sec);
      PBVideoClip.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.original_clips);
      // Unknown fields go out last as raw bytes, already tagged from when they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBVideo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message starts, so a nested message's length limit is enforced
      // and reading stops at its end rather than the end of the outer stream.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a scalar tag appears more than once, each later value overwrites the earlier one,
          // so the last one wins.
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.filesize(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.filename(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.ass_url(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.cover_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.chksum(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated tags append, so the elements keep the order in which they appear in the
          // stream.
          case 6: builder.scorers.add(PBScorer.ADAPTER.decode(reader)); break;
          case 7: builder.clips.add(PBVideoClip.ADAPTER.decode(reader)); break;
          case 8: builder.duration_msec(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.origin_filename(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.created_at_sec(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.updated_at_sec(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.original_clips.add(PBVideoClip.ADAPTER.decode(reader)); break;
          // An unrecognised tag is read with the generic adapter for its wire type and kept as an
          // unknown field rather than dropped. This keeps data written by a newer schema.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with beginMessage. It checks that the reader ended exactly at the message
      // boundary.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PBVideo redact(PBVideo value) {
      // newBuilder supplies mutable list copies, so redacting the elements in place never touches
      // the original message.
      Builder builder = value.newBuilder();
      // Each nested element is replaced by its own adapter's redacted form. The scalar fields of
      // this message are left as they are.
      Internal.redactElements(builder.scorers, PBScorer.ADAPTER);
      Internal.redactElements(builder.clips, PBVideoClip.ADAPTER);
      Internal.redactElements(builder.original_clips, PBVideoClip.ADAPTER);
      // Unknown fields are dropped because their meaning, and whether they hold data that should
      // be hidden, cannot be known.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging area. Its public fields may be set directly or through the chained setters,
   * and build() makes the immutable snapshot.
   */
  public static final class Builder extends Message.Builder<PBVideo, Builder> {
    public String resource_id;

    public Integer filesize;

    public String filename;

    public String url;

    public String ass_url;

    public String cover_image_url;

    public String chksum;

    public List<PBScorer> scorers;

    public List<PBVideoClip> clips;

    public Integer duration_msec;

    public String origin_filename;

    public Integer created_at_sec;

    public Integer updated_at_sec;

    public List<PBVideoClip> original_clips;

    /**
     * The lists start empty and mutable, because decode() adds elements straight into them.
     */
    public Builder() {
      scorers = Internal.newMutableList();
      clips = Internal.newMutableList();
      original_clips = Internal.newMutableList();
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder filesize(Integer filesize) {
      this.filesize = filesize;
      return this;
    }

    public Builder filename(String filename) {
      this.filename = filename;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder ass_url(String ass_url) {
      this.ass_url = ass_url;
      return this;
    }

    public Builder cover_image_url(String cover_image_url) {
      this.cover_image_url = cover_image_url;
      return this;
    }

    public Builder chksum(String chksum) {
      this.chksum = chksum;
      return this;
    }

    /**
     * Rejects null elements up front. It keeps the caller's list by reference, so changes made to
     * that list before build() still show up; build() then copies it.
     */
    public Builder scorers(List<PBScorer> scorers) {
      Internal.checkElementsNotNull(scorers);
      this.scorers = scorers;
      return this;
    }

    public Builder clips(List<PBVideoClip> clips) {
      Internal.checkElementsNotNull(clips);
      this.clips = clips;
      return this;
    }

    public Builder duration_msec(Integer duration_msec) {
      this.duration_msec = duration_msec;
      return this;
    }

    public Builder origin_filename(String origin_filename) {
      this.origin_filename = origin_filename;
      return this;
    }

    public Builder created_at_sec(Integer created_at_sec) {
      this.created_at_sec = created_at_sec;
      return this;
    }

    public Builder updated_at_sec(Integer updated_at_sec) {
      this.updated_at_sec = updated_at_sec;
      return this;
    }

    public Builder original_clips(List<PBVideoClip> original_clips) {
      Internal.checkElementsNotNull(original_clips);
      this.original_clips = original_clips;
      return this;
    }

    @Override
    public PBVideo build() {
      // Merges the unknown fields gathered by addUnknownFields or addUnknownField into the bytes
      // handed to the constructor, which does the immutable list copying.
      return new PBVideo(resource_id, filesize, filename, url, ass_url, cover_image_url, chksum, scorers, clips, duration_msec, origin_filename, created_at_sec, updated_at_sec, original_clips, super.buildUnknownFields());
    }
  }
}
