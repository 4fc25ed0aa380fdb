/*
 * Holds one pre-class activity as an immutable protobuf message and converts it to and from the
 * wire format through the Wire runtime. Callers fill a Builder, call build() to get a frozen
 * PBPreActivity, and call newBuilder() to get an editable copy back. ADAPTER does the work for the
 * wire: it sizes and encodes each field under its tag, decodes by dispatching on tag numbers into
 * a Builder, and strips nested content in redact. The Kind enum and its adapter map the activity
 * kind to and from its integer value. Unrecognised tags and enum numbers are kept as unknown
 * fields, so a decode followed by an encode does not drop them.
 */
package com.liulishuo.core_course;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 *
 * pre-class activity
 */
public final class PBPreActivity extends Message<PBPreActivity, PBPreActivity.Builder> {
  /**
   * Shared codec for this message; encode(), decode() and the superclass constructor all go
   * through this one instance.
   */
  public static final ProtoAdapter<PBPreActivity> ADAPTER = new ProtoAdapter_PBPreActivity();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructor or the Builder, so any field that is not set
   * stays null. Code that needs a value must fall back to these constants itself.
   */
  public static final String DEFAULT_RESOURCE_ID = "";

  public static final Long DEFAULT_ID = 0L;

  public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;

  public static final Integer DEFAULT_TIMEOUT_INTERVAL = 0;

  public static final Kind DEFAULT_KIND = Kind.UNKNOWN;

  public static final String DEFAULT_EXPLANATION = "";

  /**
   * string resource id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  /**
   * Stored as a signed Long but encoded as UINT64, so an unsigned value above Long.MAX_VALUE reads
   * back as a negative number.
   */
  @WireField(
      tag = 33,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  /**
   * display format of activity
   */
  @WireField(
      tag = 30,
      adapter = "com.liulishuo.core_course.PBDisplayFormat#ADAPTER"
  )
  public final PBDisplayFormat display_format;

  /**
   * display format item use to define display element
   */
  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.PBDisplayFormatItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBDisplayFormatItem> display_format_items;

  /**
   * audio element embeding to activity
   */
  @WireField(
      tag = 3,
      adapter = "com.liulishuo.core_course.PBAudioElement#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBAudioElement> audio_element;

  /**
   * lesson kind
   */
  @WireField(
      tag = 4,
      adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER"
  )
  public final SessionKind.Enum lesson_kind;

  /**
   * video element embeding to activity
   */
  @WireField(
      tag = 5,
      adapter = "com.liulishuo.core_course.PBVideoElement#ADAPTER"
  )
  public final PBVideoElement video_element;

  /**
   * passage element embeding to activity
   */
  @WireField(
      tag = 6,
      adapter = "com.liulishuo.core_course.PBPassage#ADAPTER"
  )
  public final PBPassage passage;

  /**
   * dialogue element embeding to activity
   */
  @WireField(
      tag = 35,
      adapter = "com.liulishuo.core_course.PBDialoguePlay#ADAPTER"
  )
  public final PBDialoguePlay dialogue_play;

  /**
   * text teaching
   */
  @WireField(
      tag = 36,
      adapter = "com.liulishuo.core_course.PBTextTeaching#ADAPTER"
  )
  public final PBTextTeaching text_teaching;

  /**
   * asset mapping
   */
  @WireField(
      tag = 7,
      adapter = "com.liulishuo.core_course.PBAsset#ADAPTER"
  )
  public final PBAsset asset;

  /**
   * timeout interval
   */
  @WireField(
      tag = 32,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer timeout_interval;

  /**
   * Tag 34; if decode() meets a number that Kind.fromValue does not know, this stays null and the
   * raw number is kept in the unknown fields.
   */
  @WireField(
      tag = 34,
      adapter = "com.liulishuo.core_course.PBPreActivity$Kind#ADAPTER"
  )
  public final Kind kind;

  /**
   * pre-class activity explanation
   */
  @WireField(
      tag = 37,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String explanation;

  /**
   * Builds a message with no unknown fields; the next constructor does the real work.
   */
  public PBPreActivity(String resource_id, Long id, PBDisplayFormat display_format,
      List<PBDisplayFormatItem> display_format_items, List<PBAudioElement> audio_element,
      SessionKind.Enum lesson_kind, PBVideoElement video_element, PBPassage passage,
      PBDialoguePlay dialogue_play, PBTextTeaching text_teaching, PBAsset asset,
      Integer timeout_interval, Kind kind, String explanation) {
    this(resource_id, id, display_format, display_format_items, audio_element, lesson_kind, video_element, passage, dialogue_play, text_teaching, asset, timeout_interval, kind, explanation, ByteString.EMPTY);
  }

  public PBPreActivity(String resource_id, Long id, PBDisplayFormat display_format,
      List<PBDisplayFormatItem> display_format_items, List<PBAudioElement> audio_element,
      SessionKind.Enum lesson_kind, PBVideoElement video_element, PBPassage passage,
      PBDialoguePlay dialogue_play, PBTextTeaching text_teaching, PBAsset asset,
      Integer timeout_interval, Kind kind, String explanation, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes, which unknownFields(), encode() and
    // the cached hash read later.
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.id = id;
    this.display_format = display_format;
    // Both repeated fields are stored as read-only copies, so later changes to the caller's list
    // do not affect the message. These two fields are therefore never null, and equals, hashCode
    // and toString use them without null checks.
    this.display_format_items = Internal.immutableCopyOf("display_format_items", display_format_items);
    this.audio_element = Internal.immutableCopyOf("audio_element", audio_element);
    this.lesson_kind = lesson_kind;
    this.video_element = video_element;
    this.passage = passage;
    this.dialogue_play = dialogue_play;
    this.text_teaching = text_teaching;
    this.asset = asset;
    this.timeout_interval = timeout_interval;
    this.kind = kind;
    this.explanation = explanation;
  }

  /**
   * Returns a Builder that holds every field of this message, with the two lists copied into new
   * mutable lists. Edits on the Builder therefore cannot reach this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.id = id;
    builder.display_format = display_format;
    builder.display_format_items = Internal.copyOf("display_format_items", display_format_items);
    builder.audio_element = Internal.copyOf("audio_element", audio_element);
    builder.lesson_kind = lesson_kind;
    builder.video_element = video_element;
    builder.passage = passage;
    builder.dialogue_play = dialogue_play;
    builder.text_teaching = text_teaching;
    builder.asset = asset;
    builder.timeout_interval = timeout_interval;
    builder.kind = kind;
    builder.explanation = explanation;
    // Carries the preserved unknown bytes into the Builder, so rebuilding without changes gives an
    // equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only if every field and the unknown-field bytes match. A message with
   * an extra unrecognised tag is not equal to one without it.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBPreActivity)) return false;
    PBPreActivity o = (PBPreActivity) other;
    // Internal.equals handles fields that may be null; the two lists are compared directly because
    // the constructor ensures they are non-null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(id, o.id)
        && Internal.equals(display_format, o.display_format)
        && display_format_items.equals(o.display_format_items)
        && audio_element.equals(o.audio_element)
        && Internal.equals(lesson_kind, o.lesson_kind)
        && Internal.equals(video_element, o.video_element)
        && Internal.equals(passage, o.passage)
        && Internal.equals(dialogue_play, o.dialogue_play)
        && Internal.equals(text_teaching, o.text_teaching)
        && Internal.equals(asset, o.asset)
        && Internal.equals(timeout_interval, o.timeout_interval)
        && Internal.equals(kind, o.kind)
        && Internal.equals(explanation, o.explanation);
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means it has not been computed
   * yet. A message whose real hash is 0 is therefore recomputed on every call. This is safe only
   * because every field is final and immutable.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with 0 for
      // null. For example, if the unknown-fields hash is 1 and resource_id hashes to 2, the value
      // after this line is 1*37+2 = 39.
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (display_format != null ? display_format.hashCode() : 0);
      result = result * 37 + display_format_items.hashCode();
      result = result * 37 + audio_element.hashCode();
      result = result * 37 + (lesson_kind != null ? lesson_kind.hashCode() : 0);
      result = result * 37 + (video_element != null ? video_element.hashCode() : 0);
      result = result * 37 + (passage != null ? passage.hashCode() : 0);
      result = result * 37 + (dialogue_play != null ? dialogue_play.hashCode() : 0);
      result = result * 37 + (text_teaching != null ? text_teaching.hashCode() : 0);
      result = result * 37 + (asset != null ? asset.hashCode() : 0);
      result = result * 37 + (timeout_interval != null ? timeout_interval.hashCode() : 0);
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (explanation != null ? explanation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every field that is set is appended with a leading ", " separator; null scalars and empty
    // lists are left out.
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (id != null) builder.append(", id=").append(id);
    if (display_format != null) builder.append(", display_format=").append(display_format);
    if (!display_format_items.isEmpty()) builder.append(", display_format_items=").append(display_format_items);
    if (!audio_element.isEmpty()) builder.append(", audio_element=").append(audio_element);
    if (lesson_kind != null) builder.append(", lesson_kind=").append(lesson_kind);
    if (video_element != null) builder.append(", video_element=").append(video_element);
    if (passage != null) builder.append(", passage=").append(passage);
    if (dialogue_play != null) builder.append(", dialogue_play=").append(dialogue_play);
    if (text_teaching != null) builder.append(", text_teaching=").append(text_teaching);
    if (asset != null) builder.append(", asset=").append(asset);
    if (timeout_interval != null) builder.append(", timeout_interval=").append(timeout_interval);
    if (kind != null) builder.append(", kind=").append(kind);
    if (explanation != null) builder.append(", explanation=").append(explanation);
    // Replaces the first ", " with the class name. For example, ", id=5" becomes
    // "PBPreActivity{id=5}". With no fields set the buffer is empty, and the result is
    // "PBPreActivity{}".
    return builder.replace(0, 2, "PBPreActivity{").append('}').toString();
  }

  /**
   * Mutable, unsynchronised holder used to assemble a message; public fields may also be set
   * directly without going through the setters.
   */
  public static final class Builder extends Message.Builder<PBPreActivity, Builder> {
    public String resource_id;

    public Long id;

    public PBDisplayFormat display_format;

    public List<PBDisplayFormatItem> display_format_items;

    public List<PBAudioElement> audio_element;

    public SessionKind.Enum lesson_kind;

    public PBVideoElement video_element;

    public PBPassage passage;

    public PBDialoguePlay dialogue_play;

    public PBTextTeaching text_teaching;

    public PBAsset asset;

    public Integer timeout_interval;

    public Kind kind;

    public String explanation;

    /**
     * Starts both repeated fields as empty mutable lists, so decode() can add to them at once and
     * build() never receives null lists.
     */
    public Builder() {
      display_format_items = Internal.newMutableList();
      audio_element = Internal.newMutableList();
    }

    /**
     * string resource id
     */
    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    /**
     * display format of activity
     */
    public Builder display_format(PBDisplayFormat display_format) {
      this.display_format = display_format;
      return this;
    }

    /**
     * display format item use to define display element
     */
    public Builder display_format_items(List<PBDisplayFormatItem> display_format_items) {
      // Rejects a list that contains null elements. The list is stored by reference, not copied,
      // until build() makes its own copy.
      Internal.checkElementsNotNull(display_format_items);
      this.display_format_items = display_format_items;
      return this;
    }

    /**
     * audio element embeding to activity
     */
    public Builder audio_element(List<PBAudioElement> audio_element) {
      Internal.checkElementsNotNull(audio_element);
      this.audio_element = audio_element;
      return this;
    }

    /**
     * lesson kind
     */
    public Builder lesson_kind(SessionKind.Enum lesson_kind) {
      this.lesson_kind = lesson_kind;
      return this;
    }

    /**
     * video element embeding to activity
     */
    public Builder video_element(PBVideoElement video_element) {
      this.video_element = video_element;
      return this;
    }

    /**
     * passage element embeding to activity
     */
    public Builder passage(PBPassage passage) {
      this.passage = passage;
      return this;
    }

    /**
     * dialogue element embeding to activity
     */
    public Builder dialogue_play(PBDialoguePlay dialogue_play) {
      this.dialogue_play = dialogue_play;
      return this;
    }

    /**
     * text teaching
     */
    public Builder text_teaching(PBTextTeaching text_teaching) {
      this.text_teaching = text_teaching;
      return this;
    }

    /**
     * asset mapping
     */
    public Builder asset(PBAsset asset) {
      this.asset = asset;
      return this;
    }

    /**
     * timeout interval
     */
    public Builder timeout_interval(Integer timeout_interval) {
      this.timeout_interval = timeout_interval;
      return this;
    }

    public Builder kind(Kind kind) {
      this.kind = kind;
      return this;
    }

    /**
     * pre-class activity explanation
     */
    public Builder explanation(String explanation) {
      this.explanation = explanation;
      return this;
    }

    /**
     * Each call makes a new message from the current field values, so one Builder can produce
     * several independent messages.
     */
    @Override
    public PBPreActivity build() {
      return new PBPreActivity(resource_id, id, display_format, display_format_items, audio_element, lesson_kind, video_element, passage, dialogue_play, text_teaching, asset, timeout_interval, kind, explanation, super.buildUnknownFields());
    }
  }

  /**
   * Activity kind carried in tag 34; each constant's number is its value on the wire, so
   * renumbering a constant changes how existing data decodes.
   */
  public enum Kind implements WireEnum {
    UNKNOWN(0),

    /**
     * audio
     */
    AUDIO(1),

    /**
     * video
     */
    VIDEO(2),

    /**
     * reading
     */
    READING(3),

    DIALOG(4),

    /**
     * dialogue_play
     */
    DIALOGUE_PLAY(5),

    /**
     * text teaching
     */
    TEXT_TEACHING(6);

    /**
     * Adapter used by the message codec to read and write Kind as a varint.
     */
    public static final ProtoAdapter<Kind> ADAPTER = new ProtoAdapter_Kind();

    private final int value;

    private Kind(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number to its constant; the cases must stay in step with the numbers given to
     * the constants above.
     */
    public static Kind fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return AUDIO;
        case 2: return VIDEO;
        case 3: return READING;
        case 4: return DIALOG;
        case 5: return DIALOGUE_PLAY;
        case 6: return TEXT_TEACHING;
        // Any number outside 0 to 6 yields null, which the enum adapter turns into
        // EnumConstantNotFoundException during decode.
        default: return null;
      }
    }
  }

  /**
   * Codec for PBPreActivity; encodedSize() and encode() must cover the same fields with the same
   * tags, or the length prefix will not match the bytes written.
   */
  private static final class ProtoAdapter_PBPreActivity extends ProtoAdapter<PBPreActivity> {
    public ProtoAdapter_PBPreActivity() {
      // Marks the message as length-delimited, so when it is nested in another message it is
      // written as a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PBPreActivity.class);
    }

    @Override
    public int encodedSize(PBPreActivity value) {
      // Sums the tagged size of each field, with null fields and empty lists adding nothing, plus
      // the raw length of the preserved unknown bytes. The tag numbers must match those used in
      // encode() and decode().
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(33, value.id)
          + PBDisplayFormat.ADAPTER.encodedSizeWithTag(30, value.display_format)
          + PBDisplayFormatItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.display_format_items)
          + PBAudioElement.ADAPTER.asRepeated().encodedSizeWithTag(3, value.audio_element)
          + SessionKind.Enum.ADAPTER.encodedSizeWithTag(4, value.lesson_kind)
          + PBVideoElement.ADAPTER.encodedSizeWithTag(5, value.video_element)
          + PBPassage.ADAPTER.encodedSizeWithTag(6, value.passage)
          + PBDialoguePlay.ADAPTER.encodedSizeWithTag(35, value.dialogue_play)
          + PBTextTeaching.ADAPTER.encodedSizeWithTag(36, value.text_teaching)
          + PBAsset.ADAPTER.encodedSizeWithTag(7, value.asset)
          + ProtoAdapter.INT32.encodedSizeWithTag(32, value.timeout_interval)
          + Kind.ADAPTER.encodedSizeWithTag(34, value.kind)
          + ProtoAdapter.STRING.encodedSizeWithTag(37, value.explanation)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBPreActivity value) throws IOException {
      // Fields are written in declaration order rather than by tag number; readers find fields by
      // tag, so the order does not affect decoding.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 33, value.id);
      PBDisplayFormat.ADAPTER.encodeWithTag(writer, 30, value.display_format);
      // Each element of a repeated field is written as its own tagged entry; an empty list writes
      // nothing.
      PBDisplayFormatItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.display_format_items);
      PBAudioElement.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.audio_element);
      SessionKind.Enum.ADAPTER.encodeWithTag(writer, 4, value.lesson_kind);
      PBVideoElement.ADAPTER.encodeWithTag(writer, 5, value.video_element);
      PBPassage.ADAPTER.encodeWithTag(writer, 6, value.passage);
      PBDialoguePlay.ADAPTER.encodeWithTag(writer, 35, value.dialogue_play);
      PBTextTeaching.ADAPTER.encodeWithTag(writer, 36, value.text_teaching);
      PBAsset.ADAPTER.encodeWithTag(writer, 7, value.asset);
      ProtoAdapter.INT32.encodeWithTag(writer, 32, value.timeout_interval);
      Kind.ADAPTER.encodeWithTag(writer, 34, value.kind);
      ProtoAdapter.STRING.encodeWithTag(writer, 37, value.explanation);
      // Unknown fields are written back as the raw bytes that were kept, so tags this class does
      // not know survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBPreActivity decode(ProtoReader reader) throws IOException {
      // Fills a fresh Builder field by field. For a non-repeated tag that appears more than once,
      // the last value read wins.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes; beginMessage's token marks where
      // those bytes end.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 33: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          case 30: builder.display_format(PBDisplayFormat.ADAPTER.decode(reader)); break;
          // Repeated fields add to the Builder's list directly, so each entry with tag 2 appends
          // one element in the order they arrive.
          case 2: builder.display_format_items.add(PBDisplayFormatItem.ADAPTER.decode(reader)); break;
          case 3: builder.audio_element.add(PBAudioElement.ADAPTER.decode(reader)); break;
          case 4: {
            try {
              builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised lesson-kind number is kept as a varint unknown field under tag 4
              // instead of failing the decode, so it is written out again on encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.video_element(PBVideoElement.ADAPTER.decode(reader)); break;
          case 6: builder.passage(PBPassage.ADAPTER.decode(reader)); break;
          case 35: builder.dialogue_play(PBDialoguePlay.ADAPTER.decode(reader)); break;
          case 36: builder.text_teaching(PBTextTeaching.ADAPTER.decode(reader)); break;
          case 7: builder.asset(PBAsset.ADAPTER.decode(reader)); break;
          case 32: builder.timeout_interval(ProtoAdapter.INT32.decode(reader)); break;
          case 34: {
            try {
              builder.kind(Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same handling for tag 34: kind stays null, and the raw number is preserved for
              // re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 37: builder.explanation(ProtoAdapter.STRING.decode(reader)); break;
          // For any tag not handled above, the raw value is read using its encoding on the wire
          // and kept as an unknown field, which keeps the reader positioned correctly.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read opened by beginMessage; it must run before build().
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PBPreActivity redact(PBPreActivity value) {
      // Works on a copy from newBuilder(), so the message passed in is not changed. Each nested
      // message and list element is replaced with its own redacted form, and strings, numbers and
      // enums are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.display_format != null) builder.display_format = PBDisplayFormat.ADAPTER.redact(builder.display_format);
      // Redacts each element of the Builder's list in place.
      Internal.redactElements(builder.display_format_items, PBDisplayFormatItem.ADAPTER);
      Internal.redactElements(builder.audio_element, PBAudioElement.ADAPTER);
      if (builder.video_element != null) builder.video_element = PBVideoElement.ADAPTER.redact(builder.video_element);
      if (builder.passage != null) builder.passage = PBPassage.ADAPTER.redact(builder.passage);
      if (builder.dialogue_play != null) builder.dialogue_play = PBDialoguePlay.ADAPTER.redact(builder.dialogue_play);
      if (builder.text_teaching != null) builder.text_teaching = PBTextTeaching.ADAPTER.redact(builder.text_teaching);
      if (builder.asset != null) builder.asset = PBAsset.ADAPTER.redact(builder.asset);
      // Unknown fields are dropped, since their content cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Enum codec for Kind; the EnumAdapter base reads and writes the varint and delegates the
   * mapping from number to constant to fromValue.
   */
  private static final class ProtoAdapter_Kind extends EnumAdapter<Kind> {
    ProtoAdapter_Kind() {
      super(Kind.class);
    }

    @Override
    protected Kind fromValue(int value) {
      // A null return here makes the base adapter throw EnumConstantNotFoundException, which
      // decode() catches to keep the value as an unknown field.
      return Kind.fromValue(value);
    }
  }
}
