/*
 * Defines an immutable protocol-buffer message for one audio item on the Wire runtime, with a
 * nested repeated message of timed words. Values are put together in a Builder, whose build()
 * passes every field plus the unknown-field bytes to the full constructor; newBuilder() goes the
 * other way so a message can be edited. The private adapters turn messages into bytes and back.
 * decode reads tags into a fresh Builder, while encode and encodedSize walk the same fields in the
 * same order. Tags the switch does not know are kept as unknown fields and written back after the
 * known ones. Each karaoke_word entry is handed to KaraokeWord.ADAPTER.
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

/**
 * Every field may be null except karaoke_word. A null field writes nothing when encoded and stays
 * null when decoded, so null and absent look the same after a round trip.
 */
public final class PBAudio extends Message<PBAudio, PBAudio.Builder> {
  /**
   * This single codec instance is passed by every constructor to Message, which uses it to
   * serialize this type.
   */
  public static final ProtoAdapter<PBAudio> ADAPTER = new PBAudioAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants give the proto defaults: empty strings, zero numbers and false. Neither
   * the constructors nor the Builder copy them into a field, so a field that is never set stays
   * null rather than taking its default.
   */
  public static final String DEFAULT_RESOURCE_ID = "";

  public static final String DEFAULT_TEXT = "";

  public static final Integer DEFAULT_DURATION = 0;

  public static final String DEFAULT_FILENAME = "";

  public static final Integer DEFAULT_FILESIZE = 0;

  public static final String DEFAULT_SPOKEN_TEXT = "";

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_SCORER_URL = "";

  public static final String DEFAULT_SCORER_VERSION = "";

  public static final String DEFAULT_CHKSUM = "";

  public static final String DEFAULT_SCORER_FILENAME = "";

  public static final Boolean DEFAULT_IS_CONCATENATED = Boolean.FALSE;

  public static final Integer DEFAULT_CREATED_AT_SEC = 0;

  public static final Integer DEFAULT_UPDATED_AT_SEC = 0;

  public static final String DEFAULT_ORIGIN_FILENAME = "";

  public static final Boolean DEFAULT_IS_DELITE = Boolean.FALSE;

  public static final String DEFAULT_REF_TEXT = "";

  /**
   * The wire format is defined by the tag numbers, not by the order of declaration. Changing a tag
   * means bytes written with the old tag would be read as an unknown field.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String resource_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String text;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer duration;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String filename;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer filesize;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String spoken_text;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String scorer_url;

  /**
   * This field carries tag 13 even though it is declared between tags 8 and 10. The adapter
   * follows declaration order, so encoding writes tag 13 before tags 10 and 11.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 13
  )
  public final String scorer_version;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 10
  )
  public final String chksum;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
  )
  public final String scorer_filename;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 12
  )
  public final Boolean is_concatenated;

  /**
   * 创建时间.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 14
  )
  public final Integer created_at_sec;

  /**
   * 更新时间.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 15
  )
  public final Integer updated_at_sec;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 16
  )
  public final String origin_filename;

  /**
   * Each element is written as its own tag-17 entry, and decoding appends one element per entry,
   * so the order on the wire matches the order of the list.
   */
  @WireField(
      adapter = "com.liulishuo.core_course.PBAudio$KaraokeWord#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 17
  )
  public final List<KaraokeWord> karaoke_word;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 18
  )
  public final Boolean is_delite;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 19
  )
  public final String ref_text;

  /**
   * This constructor is for callers with no unknown fields to carry; it delegates with
   * ByteString.EMPTY.
   */
  public PBAudio(String resource_id, String text, Integer duration, String filename,
      Integer filesize, String spoken_text, String url, String scorer_url,
      String scorer_version,
      String chksum, String scorer_filename, Boolean is_concatenated,
      Integer created_at_sec,
      Integer updated_at_sec, String origin_filename, List<KaraokeWord> karaoke_word,
      Boolean is_delite, String ref_text) {
    this(resource_id, text, duration, filename, filesize, spoken_text, url, scorer_url,
        scorer_version, chksum, scorer_filename
        , is_concatenated, created_at_sec, updated_at_sec, origin_filename, karaoke_word,
        is_delite, ref_text, ByteString.EMPTY);
  }

  /**
   * build() uses this full constructor. The karaoke_word argument must be a non-null list.
   */
  public PBAudio(String resource_id, String text, Integer duration, String filename,
      Integer filesize, String spoken_text, String url, String scorer_url,
      String scorer_version,
      String chksum, String scorer_filename, Boolean is_concatenated,
      Integer created_at_sec,
      Integer updated_at_sec, String origin_filename, List<KaraokeWord> karaoke_word,
      Boolean is_delite, String ref_text, ByteString unknownFields) {
    // Message keeps the adapter and the unknown-field bytes. unknownFields() later returns those
    // bytes for encode, equals, hashCode and newBuilder.
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.text = text;
    this.duration = duration;
    this.filename = filename;
    this.filesize = filesize;
    this.spoken_text = spoken_text;
    this.url = url;
    this.scorer_url = scorer_url;
    this.scorer_version = scorer_version;
    this.chksum = chksum;
    this.scorer_filename = scorer_filename;
    this.is_concatenated = is_concatenated;
    this.created_at_sec = created_at_sec;
    this.updated_at_sec = updated_at_sec;
    this.origin_filename = origin_filename;
    // The field stores an immutable copy, so later changes to a builder's list cannot alter this
    // message. equals, hashCode and toString use this field without a null guard.
    this.karaoke_word = Internal.immutableCopyOf("karaoke_word", karaoke_word);
    this.is_delite = is_delite;
    this.ref_text = ref_text;
  }

  /**
   * Every field goes into a fresh Builder, unknown fields included. That way a decode, edit and
   * build cycle keeps bytes this class does not understand.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.text = text;
    builder.duration = duration;
    builder.filename = filename;
    builder.filesize = filesize;
    builder.spoken_text = spoken_text;
    builder.url = url;
    builder.scorer_url = scorer_url;
    builder.scorer_version = scorer_version;
    builder.chksum = chksum;
    builder.scorer_filename = scorer_filename;
    builder.is_concatenated = is_concatenated;
    builder.created_at_sec = created_at_sec;
    builder.updated_at_sec = updated_at_sec;
    builder.origin_filename = origin_filename;
    // This is a mutable copy, so adding to the builder's list leaves this message's immutable list
    // untouched.
    builder.karaoke_word = Internal.copyOf("karaoke_word", karaoke_word);
    builder.is_delite = is_delite;
    builder.ref_text = ref_text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when every known field and the raw unknown-field bytes match.
   * Internal.equals treats two nulls as equal, so fields unset on both sides compare as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBAudio)) return false;
    PBAudio o = (PBAudio) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(text, o.text)
        && Internal.equals(duration, o.duration)
        && Internal.equals(filename, o.filename)
        && Internal.equals(filesize, o.filesize)
        && Internal.equals(spoken_text, o.spoken_text)
        && Internal.equals(url, o.url)
        && Internal.equals(scorer_url, o.scorer_url)
        && Internal.equals(scorer_version, o.scorer_version)
        && Internal.equals(chksum, o.chksum)
        && Internal.equals(scorer_filename, o.scorer_filename)
        && Internal.equals(is_concatenated, o.is_concatenated)
        && Internal.equals(created_at_sec, o.created_at_sec)
        && Internal.equals(updated_at_sec, o.updated_at_sec)
        && Internal.equals(origin_filename, o.origin_filename)
        && karaoke_word.equals(o.karaoke_word)
        && Internal.equals(is_delite, o.is_delite)
        && Internal.equals(ref_text, o.ref_text);
  }

  /**
   * The result is cached in Message's hashCode field, where 0 means not yet computed, so a hash
   * that happens to be 0 is recomputed on each call. Each step multiplies the running value by 37
   * and adds the next field's hash, with null counting as 0 and int overflow wrapping around. For
   * example, if the unknown-field hash is h and only resource_id is set, with hash 5, the value
   * after two steps is h*37+5. Each of the remaining fields then multiplies it by 37 again.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (filename != null ? filename.hashCode() : 0);
      result = result * 37 + (filesize != null ? filesize.hashCode() : 0);
      result = result * 37 + (spoken_text != null ? spoken_text.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (scorer_url != null ? scorer_url.hashCode() : 0);
      result = result * 37 + (scorer_version != null ? scorer_version.hashCode() : 0);
      result = result * 37 + (chksum != null ? chksum.hashCode() : 0);
      result = result * 37 + (scorer_filename != null ? scorer_filename.hashCode() : 0);
      result = result * 37 + (is_concatenated != null ? is_concatenated.hashCode() : 0);
      result = result * 37 + (created_at_sec != null ? created_at_sec.hashCode() : 0);
      result = result * 37 + (updated_at_sec != null ? updated_at_sec.hashCode() : 0);
      result = result * 37 + (origin_filename != null ? origin_filename.hashCode() : 0);
      result = result * 37 + karaoke_word.hashCode();
      result = result * 37 + (is_delite != null ? is_delite.hashCode() : 0);
      result = result * 37 + (ref_text != null ? ref_text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Only fields that are set are listed, each with a ", " prefix. String values are printed
   * without quotes.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (text != null) builder.append(", text=").append(text);
    if (duration != null) builder.append(", duration=").append(duration);
    if (filename != null) builder.append(", filename=").append(filename);
    if (filesize != null) builder.append(", filesize=").append(filesize);
    if (spoken_text != null) builder.append(", spoken_text=").append(spoken_text);
    if (url != null) builder.append(", url=").append(url);
    if (scorer_url != null) builder.append(", scorer_url=").append(scorer_url);
    if (scorer_version != null) builder.append(", scorer_version=").append(scorer_version);
    if (chksum != null) builder.append(", chksum=").append(chksum);
    if (scorer_filename != null) builder.append(", scorer_filename=").append(scorer_filename);
    if (is_concatenated != null) builder.append(", is_concatenated=").append(is_concatenated);
    if (created_at_sec != null) builder.append(", created_at_sec=").append(created_at_sec);
    if (updated_at_sec != null) builder.append(", updated_at_sec=").append(updated_at_sec);
    if (origin_filename != null) builder.append(", origin_filename=").append(origin_filename);
    // The list is never null, so emptiness alone decides whether it is shown.
    if (!karaoke_word.isEmpty()) builder.append(", karaoke_word=").append(karaoke_word);
    if (is_delite != null) builder.append(", is_delite=").append(is_delite);
    if (ref_text != null) builder.append(", ref_text=").append(ref_text);
    // With only resource_id set to "a", the buffer holds ", resource_id=a", and replacing its
    // first two characters gives PBAudio{resource_id=a}. With nothing set, the buffer is empty,
    // replace clamps its end to 0, and the result is PBAudio{}.
    return builder.replace(0, 2, "PBAudio{").append('}').toString();
  }

  /**
   * A mutable holder whose setters return this for chaining. Each build() call makes a new message
   * from the current values.
   */
  public static final class Builder extends Message.Builder<PBAudio, Builder> {
    public String resource_id;

    public String text;

    public Integer duration;

    public String filename;

    public Integer filesize;

    public String spoken_text;

    public String url;

    public String scorer_url;

    public String scorer_version;

    public String chksum;

    public String scorer_filename;

    public Boolean is_concatenated;

    public Integer created_at_sec;

    public Integer updated_at_sec;

    public String origin_filename;

    /**
     * This starts as an empty mutable list so decode can append to it directly. The karaoke_word
     * setter replaces the list object instead of appending.
     */
    public List<KaraokeWord> karaoke_word;

    public Boolean is_delite;

    public String ref_text;

    public Builder() {
      // Without this, decode's builder.karaoke_word.add for tag 17 would throw a
      // NullPointerException.
      karaoke_word = Internal.newMutableList();
    }

    /**
     * The scalar setters accept null, which clears the field. No range check is made, so negative
     * values for duration or filesize pass straight through.
     */
    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder duration(Integer duration) {
      this.duration = duration;
      return this;
    }

    public Builder filename(String filename) {
      this.filename = filename;
      return this;
    }

    public Builder filesize(Integer filesize) {
      this.filesize = filesize;
      return this;
    }

    public Builder spoken_text(String spoken_text) {
      this.spoken_text = spoken_text;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder scorer_url(String scorer_url) {
      this.scorer_url = scorer_url;
      return this;
    }

    public Builder scorer_version(String scorer_version) {
      this.scorer_version = scorer_version;
      return this;
    }

    /**
     * Checksum值
     */
    public Builder chksum(String chksum) {
      this.chksum = chksum;
      return this;
    }

    public Builder scorer_filename(String scorer_filename) {
      this.scorer_filename = scorer_filename;
      return this;
    }

    public Builder is_concatenated(Boolean is_concatenated) {
      this.is_concatenated = is_concatenated;
      return this;
    }

    /**
     * 创建时间.
     */
    public Builder created_at_sec(Integer created_at_sec) {
      this.created_at_sec = created_at_sec;
      return this;
    }

    /**
     * 更新时间.
     */
    public Builder updated_at_sec(Integer updated_at_sec) {
      this.updated_at_sec = updated_at_sec;
      return this;
    }

    public Builder origin_filename(String origin_filename) {
      this.origin_filename = origin_filename;
      return this;
    }

    /**
     * The whole list is replaced, and the caller's own list object is kept until build() copies
     * it. Any changes the caller makes to that list before build() still take effect.
     */
    public Builder karaoke_word(List<KaraokeWord> karaoke_word) {
      // This throws for a null list or a null element, before anything is stored.
      Internal.checkElementsNotNull(karaoke_word);
      this.karaoke_word = karaoke_word;
      return this;
    }

    public Builder is_delite(Boolean is_delite) {
      this.is_delite = is_delite;
      return this;
    }

    public Builder ref_text(String ref_text) {
      this.ref_text = ref_text;
      return this;
    }

    /**
     * Unknown fields gathered by addUnknownField or newBuilder are packed into bytes by
     * buildUnknownFields and stored on the new message.
     */
    @Override
    public PBAudio build() {
      return new PBAudio(resource_id, text, duration, filename, filesize, spoken_text, url,
          scorer_url, scorer_version, chksum, scorer_filename
          , is_concatenated, created_at_sec, updated_at_sec, origin_filename,
          karaoke_word, is_delite, ref_text, super.buildUnknownFields());
    }
  }

  /**
   * A nested message for one timed word: its text plus start and end values, each a 64-bit
   * integer. It follows the same builder, equality and codec pattern as PBAudio but has no list
   * field.
   */
  public static final class KaraokeWord extends
      Message<KaraokeWord, KaraokeWord.Builder> {
    public static final ProtoAdapter<KaraokeWord> ADAPTER = new KaraokeWordAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_WORD = "";

    /**
     * Both offsets are Long in Java and INT64 on the wire. The code keeps no relation between the
     * start and end values.
     */
    public static final Long DEFAULT_START_MSEC = 0L;

    public static final Long DEFAULT_END_MSEC = 0L;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String word;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 2
    )
    public final Long start_msec;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 3
    )
    public final Long end_msec;

    /**
     * This constructor is for callers without unknown fields; it delegates with ByteString.EMPTY.
     */
    public KaraokeWord(String word, Long start_msec, Long end_msec) {
      this(word, start_msec, end_msec, ByteString.EMPTY);
    }

    public KaraokeWord(String word, Long start_msec, Long end_msec, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.word = word;
      this.start_msec = start_msec;
      this.end_msec = end_msec;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.word = word;
      builder.start_msec = start_msec;
      builder.end_msec = end_msec;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof KaraokeWord)) return false;
      KaraokeWord o = (KaraokeWord) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(word, o.word)
          && Internal.equals(start_msec, o.start_msec)
          && Internal.equals(end_msec, o.end_msec);
    }

    /**
     * The caching works as in PBAudio.hashCode. With unknown-field hash h, word null and both
     * offsets 0L, the result is ((h*37+0)*37+0)*37+0, because Long 0 hashes to 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (word != null ? word.hashCode() : 0);
        result = result * 37 + (start_msec != null ? start_msec.hashCode() : 0);
        result = result * 37 + (end_msec != null ? end_msec.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (word != null) builder.append(", word=").append(word);
      if (start_msec != null) builder.append(", start_msec=").append(start_msec);
      if (end_msec != null) builder.append(", end_msec=").append(end_msec);
      // With only word set to "hi", this yields KaraokeWord{word=hi}; with nothing set it yields
      // KaraokeWord{}.
      return builder.replace(0, 2, "KaraokeWord{").append('}').toString();
    }

    /**
     * This builder has no list field, so its constructor needs no setup; fields never set stay
     * null.
     */
    public static final class Builder extends
        Message.Builder<KaraokeWord, Builder> {
      public String word;

      public Long start_msec;

      public Long end_msec;

      public Builder word(String word) {
        this.word = word;
        return this;
      }

      public Builder start_msec(Long start_msec) {
        this.start_msec = start_msec;
        return this;
      }

      public Builder end_msec(Long end_msec) {
        this.end_msec = end_msec;
        return this;
      }

      @Override
      public KaraokeWord build() {
        return new KaraokeWord(word, start_msec, end_msec, super.buildUnknownFields());
      }
    }

    /**
     * LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
     * fields.
     */
    private static final class KaraokeWordAdapter extends ProtoAdapter<KaraokeWord> {
      public KaraokeWordAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, KaraokeWord.class);
      }

      /**
       * This must count exactly the bytes encode writes, because Wire uses it as the length prefix
       * when a KaraokeWord is embedded in a PBAudio. A null field adds 0.
       */
      @Override
      public int encodedSize(KaraokeWord value) {
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.word)
            + ProtoAdapter.INT64.encodedSizeWithTag(2, value.start_msec)
            + ProtoAdapter.INT64.encodedSizeWithTag(3, value.end_msec)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, KaraokeWord value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.word);
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start_msec);
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_msec);
        // Unknown fields are written last, after the known tags. Field order does not matter to a
        // protobuf reader.
        writer.writeBytes(value.unknownFields());
      }

      /**
       * beginMessage and endMessage bracket the read and are paired through the same token.
       * nextTag returns -1 once this message's bytes are used up. A tag that appears twice
       * overwrites its earlier value.
       */
      @Override
      public KaraokeWord decode(ProtoReader reader) throws IOException {
        KaraokeWord.Builder builder = new KaraokeWord.Builder();
        long token = reader.beginMessage();
        for (; ; ) {
          int tag = reader.nextTag();
          if (tag == -1) break;
          switch (tag) {
            case 1:
              builder.word(ProtoAdapter.STRING.decode(reader));
              break;
            case 2:
              builder.start_msec(ProtoAdapter.INT64.decode(reader));
              break;
            case 3:
              builder.end_msec(ProtoAdapter.INT64.decode(reader));
              break;
            default:
              // An unknown tag is read with its own wire type and stored on the builder, so a
              // later encode writes it back.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
              break;
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * No KaraokeWord field is marked for redaction, so the copy keeps word and both offsets and
       * only drops the unknown fields.
       */
      @Override
      public KaraokeWord redact(KaraokeWord value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * This codec for PBAudio delegates each field to a built-in scalar adapter and each list entry
   * to KaraokeWord.ADAPTER.
   */
  private static final class PBAudioAdapter extends ProtoAdapter<PBAudio> {
    public PBAudioAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PBAudio.class);
    }

    /**
     * The per-field sizes are summed with the same tags and order as encode. The list adds one tag
     * and one length-prefixed element per entry, and an empty list adds 0.
     */
    @Override
    public int encodedSize(PBAudio value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.duration)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.filename)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.filesize)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.spoken_text)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.url)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.scorer_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(13, value.scorer_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.chksum)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.scorer_filename)
          + ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_concatenated)
          + ProtoAdapter.INT32.encodedSizeWithTag(14, value.created_at_sec)
          + ProtoAdapter.INT32.encodedSizeWithTag(15, value.updated_at_sec)
          + ProtoAdapter.STRING.encodedSizeWithTag(16, value.origin_filename)
          + KaraokeWord.ADAPTER.asRepeated().encodedSizeWithTag(17, value.karaoke_word)
          + ProtoAdapter.BOOL.encodedSizeWithTag(18, value.is_delite)
          + ProtoAdapter.STRING.encodedSizeWithTag(19, value.ref_text)
          + value.unknownFields().size();
    }

    /**
     * Known fields are written in declaration order, which puts tag 13 before 10. Any change here
     * needs the matching change in encodedSize.
     */
    @Override
    public void encode(ProtoWriter writer, PBAudio value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.duration);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.filename);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.filesize);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.spoken_text);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.url);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.scorer_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 13, value.scorer_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.chksum);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.scorer_filename);
      ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_concatenated);
      ProtoAdapter.INT32.encodeWithTag(writer, 14, value.created_at_sec);
      ProtoAdapter.INT32.encodeWithTag(writer, 15, value.updated_at_sec);
      ProtoAdapter.STRING.encodeWithTag(writer, 16, value.origin_filename);
      // asRepeated writes one tag-17 entry per element and nothing for an empty list.
      KaraokeWord.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.karaoke_word);
      ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.is_delite);
      ProtoAdapter.STRING.encodeWithTag(writer, 19, value.ref_text);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Known tags go to the builder setters. Tag 17 appends to the list instead of replacing it, so
     * three tag-17 entries give a three-element list, while a scalar tag that appears twice keeps
     * its last value.
     */
    @Override
    public PBAudio decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (; ; ) {
        int tag = reader.nextTag();
        if (tag == -1) break;
        switch (tag) {
          case 1:
            builder.resource_id(ProtoAdapter.STRING.decode(reader));
            break;
          case 2:
            builder.text(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            builder.duration(ProtoAdapter.INT32.decode(reader));
            break;
          case 4:
            builder.filename(ProtoAdapter.STRING.decode(reader));
            break;
          case 5:
            builder.filesize(ProtoAdapter.INT32.decode(reader));
            break;
          case 6:
            builder.spoken_text(ProtoAdapter.STRING.decode(reader));
            break;
          case 7:
            builder.url(ProtoAdapter.STRING.decode(reader));
            break;
          case 8:
            builder.scorer_url(ProtoAdapter.STRING.decode(reader));
            break;
          case 13:
            builder.scorer_version(ProtoAdapter.STRING.decode(reader));
            break;
          case 10:
            builder.chksum(ProtoAdapter.STRING.decode(reader));
            break;
          case 11:
            builder.scorer_filename(ProtoAdapter.STRING.decode(reader));
            break;
          case 12:
            builder.is_concatenated(ProtoAdapter.BOOL.decode(reader));
            break;
          case 14:
            builder.created_at_sec(ProtoAdapter.INT32.decode(reader));
            break;
          case 15:
            builder.updated_at_sec(ProtoAdapter.INT32.decode(reader));
            break;
          case 16:
            builder.origin_filename(ProtoAdapter.STRING.decode(reader));
            break;
          case 17:
            builder.karaoke_word.add(KaraokeWord.ADAPTER.decode(reader));
            break;
          case 18:
            builder.is_delite(ProtoAdapter.BOOL.decode(reader));
            break;
          case 19:
            builder.ref_text(ProtoAdapter.STRING.decode(reader));
            break;
          default:
            // Any other tag, such as 9 or 20, is kept with its wire type as an unknown field, and
            // encode writes it back after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
        }
      }
      // This pairs with beginMessage through its token and returns the reader to the bounds of the
      // enclosing data, so a nested decode can hand control back to the outer message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy in which each karaoke word is redacted by KaraokeWord.ADAPTER and the unknown
     * fields are dropped. No PBAudio field is marked for redaction, so every other value stays.
     */
    @Override
    public PBAudio redact(PBAudio value) {
      Builder builder = value.newBuilder();
      // Elements are replaced in the builder's mutable copy, so the list of the original value is
      // left as it was.
      Internal.redactElements(builder.karaoke_word, KaraokeWord.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
