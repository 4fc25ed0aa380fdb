/*
 * Holds one activity record as an immutable protobuf message, with a nested Config message, and
 * converts both to and from the protobuf wire format. Values are gathered in a mutable Builder,
 * and build() freezes them into an instance. newBuilder() turns an instance back into a Builder
 * for edits. Each type's ADAPTER sizes, writes, reads and redacts it. Decoding keeps unrecognised
 * tags, and enum numbers with no matching constant, as unknown-field bytes. Encoding appends those
 * bytes after the known fields, so they survive a decode and re-encode round trip.
 */
package com.liulishuo.lq;

import com.liulishuo.core_course.ActivityCategory;
import com.liulishuo.core_course.ActivityType;
import com.liulishuo.core_course.EpisodeType;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Immutable once built: all field values are final, and changes go through newBuilder() and
 * build(). Any field may be null, which means absent on the wire.
 */
public final class Activity extends Message<Activity, Activity.Builder> {
  /**
   * Shared adapter that encodes and decodes this message. It is handed to the superclass
   * constructor, and the WireField annotation on the config field points to Config.ADAPTER by
   * name.
   */
  public static final ProtoAdapter<Activity> ADAPTER = new ProtoAdapter_Activity();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied by the constructors, the builder or the adapter in
   * this file. An unset field stays null, so callers must substitute these values themselves when
   * they need a non-null reading.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final ActivityCategory.Enum DEFAULT_CATEGORY = ActivityCategory.Enum.UNKNOWN;

  public static final ActivityType.Enum DEFAULT_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

  public static final EpisodeType.Enum DEFAULT_EPISODE_TYPE = EpisodeType.Enum.UNKNOWN;

  /**
   * Default for the passthrough_bytes field, an empty ByteString rather than null.
   */
  public static final ByteString DEFAULT_PASSTHROUGH_BYTES = ByteString.EMPTY;

  public static final Integer DEFAULT_SKILL_TAGS = 0;

  public static final Integer DEFAULT_INDEX_IN_SESSION = 0;

  /**
   * Read and written as unsigned 64-bit in a signed Long. A wire value above Long.MAX_VALUE
   * therefore shows up negative in Java, for example 2^64-1 reads back as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.ActivityCategory$Enum#ADAPTER"
  )
  public final ActivityCategory.Enum category;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
  )
  public final ActivityType.Enum type;

  /**
   * Tag 17 is declared between tags 3 and 10. encodedSize and encode follow this declaration
   * order, so the bytes carry tag 17 before tag 10. decode accepts the tags in any order.
   */
  @WireField(
      tag = 17,
      adapter = "com.liulishuo.core_course.EpisodeType$Enum#ADAPTER"
  )
  public final EpisodeType.Enum episode_type;

  @WireField(
      tag = 10,
      adapter = "com.liulishuo.lq.PlacementTestFeature#ADAPTER"
  )
  public final PlacementTestFeature pt_feature;

  @WireField(
      tag = 11,
      adapter = "com.liulishuo.lq.ActivityContent#ADAPTER"
  )
  public final ActivityContent content;

  @WireField(
      tag = 13,
      adapter = "com.liulishuo.lq.Activity$Config#ADAPTER"
  )
  public final Config config;

  /**
   * Arbitrary bytes that this class carries as they are: the adapter writes and reads them without
   * interpreting them, and redact leaves them untouched.
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString passthrough_bytes;

  /**
   * Unsigned 32-bit on the wire, held in a signed Integer. A wire value of 4294967295 decodes as
   * -1, so compare it with Integer.toUnsignedLong when the full range matters.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer skill_tags;

  /**
   * Signed INT32 on the wire. Under standard protobuf varint rules, a negative value takes ten
   * bytes when encoded.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer index_in_session;

  @WireField(
      tag = 18,
      adapter = "com.liulishuo.lq.ActivityMetadata#ADAPTER"
  )
  public final ActivityMetadata metadata;

  @WireField(
      tag = 19,
      adapter = "com.liulishuo.lq.SuggestedMetadata#ADAPTER"
  )
  public final SuggestedMetadata suggested_metadata;

  public Activity(Long id, ActivityCategory.Enum category, ActivityType.Enum type,
      EpisodeType.Enum episode_type, PlacementTestFeature pt_feature, ActivityContent content,
      Config config, ByteString passthrough_bytes, Integer skill_tags, Integer index_in_session,
      ActivityMetadata metadata, SuggestedMetadata suggested_metadata) {
    // Convenience constructor for messages with no unknown fields. It delegates with
    // ByteString.EMPTY so that unknownFields() is never null.
    this(id, category, type, episode_type, pt_feature, content, config, passthrough_bytes, skill_tags, index_in_session, metadata, suggested_metadata, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null checks or validation. The unknownFields bytes are
   * re-emitted verbatim by encode and take part in equals and hashCode.
   */
  public Activity(Long id, ActivityCategory.Enum category, ActivityType.Enum type,
      EpisodeType.Enum episode_type, PlacementTestFeature pt_feature, ActivityContent content,
      Config config, ByteString passthrough_bytes, Integer skill_tags, Integer index_in_session,
      ActivityMetadata metadata, SuggestedMetadata suggested_metadata, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes. Later calls to unknownFields()
    // return these bytes.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.category = category;
    this.type = type;
    this.episode_type = episode_type;
    this.pt_feature = pt_feature;
    this.content = content;
    this.config = config;
    this.passthrough_bytes = passthrough_bytes;
    this.skill_tags = skill_tags;
    this.index_in_session = index_in_session;
    this.metadata = metadata;
    this.suggested_metadata = suggested_metadata;
  }

  /**
   * Produces a Builder that holds the same references as this message, nested messages included,
   * plus its unknown fields. Editing the builder and calling build() yields a new message and
   * leaves this one unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.category = category;
    builder.type = type;
    builder.episode_type = episode_type;
    builder.pt_feature = pt_feature;
    builder.content = content;
    builder.config = config;
    builder.passthrough_bytes = passthrough_bytes;
    builder.skill_tags = skill_tags;
    builder.index_in_session = index_in_session;
    builder.metadata = metadata;
    builder.suggested_metadata = suggested_metadata;
    // Carries the unknown-field bytes over, so a message edited through the builder still
    // re-encodes any tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Activity)) return false;
    Activity o = (Activity) other;
    // Unknown fields are compared first, so two messages with identical known fields but different
    // unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(category, o.category)
        && Internal.equals(type, o.type)
        && Internal.equals(episode_type, o.episode_type)
        && Internal.equals(pt_feature, o.pt_feature)
        && Internal.equals(content, o.content)
        && Internal.equals(config, o.config)
        && Internal.equals(passthrough_bytes, o.passthrough_bytes)
        && Internal.equals(skill_tags, o.skill_tags)
        && Internal.equals(index_in_session, o.index_in_session)
        && Internal.equals(metadata, o.metadata)
        && Internal.equals(suggested_metadata, o.suggested_metadata);
  }

  @Override
  public int hashCode() {
    // hashCode is an inherited cache field, and 0 means not yet computed. A message whose hash
    // really is 0 recomputes it on every call, but the result is the same each time because all
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for null, in declaration
      // order. With unknown-field hash h and only id=5 set, the result is (h*37+5)*37^11, wrapping
      // in int arithmetic.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (category != null ? category.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (episode_type != null ? episode_type.hashCode() : 0);
      result = result * 37 + (pt_feature != null ? pt_feature.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (config != null ? config.hashCode() : 0);
      result = result * 37 + (passthrough_bytes != null ? passthrough_bytes.hashCode() : 0);
      result = result * 37 + (skill_tags != null ? skill_tags.hashCode() : 0);
      result = result * 37 + (index_in_session != null ? index_in_session.hashCode() : 0);
      result = result * 37 + (metadata != null ? metadata.hashCode() : 0);
      result = result * 37 + (suggested_metadata != null ? suggested_metadata.hashCode() : 0);
      // Written without synchronisation. Threads that race here compute the same value, so the
      // worst case is repeated work.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are appended, and each starts with ", " so that all entries can be
    // joined the same way.
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (category != null) builder.append(", category=").append(category);
    if (type != null) builder.append(", type=").append(type);
    if (episode_type != null) builder.append(", episode_type=").append(episode_type);
    if (pt_feature != null) builder.append(", pt_feature=").append(pt_feature);
    if (content != null) builder.append(", content=").append(content);
    if (config != null) builder.append(", config=").append(config);
    if (passthrough_bytes != null) builder.append(", passthrough_bytes=").append(passthrough_bytes);
    if (skill_tags != null) builder.append(", skill_tags=").append(skill_tags);
    if (index_in_session != null) builder.append(", index_in_session=").append(index_in_session);
    if (metadata != null) builder.append(", metadata=").append(metadata);
    if (suggested_metadata != null) builder.append(", suggested_metadata=").append(suggested_metadata);
    // The first two characters, a leading ", ", are replaced by the header. With id=7 and type T
    // the buffer ", id=7, type=T" becomes "Activity{id=7, type=T}". With nothing set, replace on
    // the empty buffer clamps its end index and yields "Activity{}".
    return builder.replace(0, 2, "Activity{").append('}').toString();
  }

  /**
   * Mutable, unsynchronised collector for Activity values. Fields are public and may be assigned
   * directly or through the chained setters. Nothing is required: build() accepts any combination
   * of nulls.
   */
  public static final class Builder extends Message.Builder<Activity, Builder> {
    public Long id;

    public ActivityCategory.Enum category;

    public ActivityType.Enum type;

    public EpisodeType.Enum episode_type;

    public PlacementTestFeature pt_feature;

    public ActivityContent content;

    public Config config;

    public ByteString passthrough_bytes;

    public Integer skill_tags;

    public Integer index_in_session;

    public ActivityMetadata metadata;

    public SuggestedMetadata suggested_metadata;

    public Builder() {
    }

    /**
     * Each setter overwrites the previous value, null included, and returns this builder so calls
     * can be chained.
     */
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder category(ActivityCategory.Enum category) {
      this.category = category;
      return this;
    }

    public Builder type(ActivityType.Enum type) {
      this.type = type;
      return this;
    }

    public Builder episode_type(EpisodeType.Enum episode_type) {
      this.episode_type = episode_type;
      return this;
    }

    public Builder pt_feature(PlacementTestFeature pt_feature) {
      this.pt_feature = pt_feature;
      return this;
    }

    public Builder content(ActivityContent content) {
      this.content = content;
      return this;
    }

    public Builder config(Config config) {
      this.config = config;
      return this;
    }

    public Builder passthrough_bytes(ByteString passthrough_bytes) {
      this.passthrough_bytes = passthrough_bytes;
      return this;
    }

    public Builder skill_tags(Integer skill_tags) {
      this.skill_tags = skill_tags;
      return this;
    }

    public Builder index_in_session(Integer index_in_session) {
      this.index_in_session = index_in_session;
      return this;
    }

    public Builder metadata(ActivityMetadata metadata) {
      this.metadata = metadata;
      return this;
    }

    public Builder suggested_metadata(SuggestedMetadata suggested_metadata) {
      this.suggested_metadata = suggested_metadata;
      return this;
    }

    @Override
    public Activity build() {
      // buildUnknownFields() supplies whatever unknown fields were added by newBuilder() or by
      // decode, which keeps those fields in the new instance.
      return new Activity(id, category, type, episode_type, pt_feature, content, config, passthrough_bytes, skill_tags, index_in_session, metadata, suggested_metadata, super.buildUnknownFields());
    }
  }

  /**
   * Wire adapter for Activity. encodedSize and encode must list the same fields with the same tags
   * and adapters, or the length written before a nested Activity would not match its bytes.
   */
  private static final class ProtoAdapter_Activity extends ProtoAdapter<Activity> {
    public ProtoAdapter_Activity() {
      // LENGTH_DELIMITED because, when nested in another message, an Activity is written as a
      // length prefix followed by its fields.
      super(FieldEncoding.LENGTH_DELIMITED, Activity.class);
    }

    @Override
    public int encodedSize(Activity value) {
      // Sums each field's tagged size, where an absent (null) field contributes 0 bytes, and then
      // adds the raw unknown-field length. Any field added to encode has to be added here too.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
          + ActivityCategory.Enum.ADAPTER.encodedSizeWithTag(2, value.category)
          + ActivityType.Enum.ADAPTER.encodedSizeWithTag(3, value.type)
          + EpisodeType.Enum.ADAPTER.encodedSizeWithTag(17, value.episode_type)
          + PlacementTestFeature.ADAPTER.encodedSizeWithTag(10, value.pt_feature)
          + ActivityContent.ADAPTER.encodedSizeWithTag(11, value.content)
          + Config.ADAPTER.encodedSizeWithTag(13, value.config)
          + ProtoAdapter.BYTES.encodedSizeWithTag(14, value.passthrough_bytes)
          + ProtoAdapter.UINT32.encodedSizeWithTag(15, value.skill_tags)
          + ProtoAdapter.INT32.encodedSizeWithTag(16, value.index_in_session)
          + ActivityMetadata.ADAPTER.encodedSizeWithTag(18, value.metadata)
          + SuggestedMetadata.ADAPTER.encodedSizeWithTag(19, value.suggested_metadata)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Activity value) throws IOException {
      // Null fields are skipped by encodeWithTag, so only fields that are present appear in the
      // output.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
      ActivityCategory.Enum.ADAPTER.encodeWithTag(writer, 2, value.category);
      ActivityType.Enum.ADAPTER.encodeWithTag(writer, 3, value.type);
      EpisodeType.Enum.ADAPTER.encodeWithTag(writer, 17, value.episode_type);
      PlacementTestFeature.ADAPTER.encodeWithTag(writer, 10, value.pt_feature);
      ActivityContent.ADAPTER.encodeWithTag(writer, 11, value.content);
      Config.ADAPTER.encodeWithTag(writer, 13, value.config);
      ProtoAdapter.BYTES.encodeWithTag(writer, 14, value.passthrough_bytes);
      ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.skill_tags);
      ProtoAdapter.INT32.encodeWithTag(writer, 16, value.index_in_session);
      ActivityMetadata.ADAPTER.encodeWithTag(writer, 18, value.metadata);
      SuggestedMetadata.ADAPTER.encodeWithTag(writer, 19, value.suggested_metadata);
      // Unknown fields are appended last as raw bytes that already contain their own tags.
      // encodedSize adds unknownFields().size() to match.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Activity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read and must be paired with the same token.
      // nextTag() returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      // If a tag appears more than once, each occurrence calls the setter again, so the last value
      // read replaces the earlier ones, nested messages included.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          // An enum number with no matching constant throws EnumConstantNotFoundException. Its
          // number is kept as a VARINT unknown field under the same tag, so category stays null
          // but the number is written back out on re-encode.
          case 2: {
            try {
              builder.category(ActivityCategory.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Handled the same way as category: an unmatched number leaves type null and keeps the
          // raw value as an unknown field under tag 3.
          case 3: {
            try {
              builder.type(ActivityType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Handled the same way as the other enums: an unmatched number leaves episode_type null
          // and keeps it as an unknown field under tag 17.
          case 17: {
            try {
              builder.episode_type(EpisodeType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Nested messages are read by their own adapters, which consume exactly the bytes given
          // by the length prefix.
          case 10: builder.pt_feature(PlacementTestFeature.ADAPTER.decode(reader)); break;
          case 11: builder.content(ActivityContent.ADAPTER.decode(reader)); break;
          case 13: builder.config(Config.ADAPTER.decode(reader)); break;
          case 14: builder.passthrough_bytes(ProtoAdapter.BYTES.decode(reader)); break;
          case 15: builder.skill_tags(ProtoAdapter.UINT32.decode(reader)); break;
          case 16: builder.index_in_session(ProtoAdapter.INT32.decode(reader)); break;
          case 18: builder.metadata(ActivityMetadata.ADAPTER.decode(reader)); break;
          case 19: builder.suggested_metadata(SuggestedMetadata.ADAPTER.decode(reader)); break;
          // Any tag not listed above is read with the raw adapter for its wire encoding and stored
          // unchanged. This keeps newer or foreign fields intact through decode and re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Builds through the same path as user code, so decoded unknown fields end up in the
      // message's unknownFields().
      return builder.build();
    }

    @Override
    public Activity redact(Activity value) {
      // Starts from a builder copy, so the value passed in is never modified.
      Builder builder = value.newBuilder();
      // Nested messages are run through their own adapters' redact. Null checks are needed because
      // those nested redact methods work on non-null values, and absent fields stay null.
      if (builder.pt_feature != null) builder.pt_feature = PlacementTestFeature.ADAPTER.redact(builder.pt_feature);
      if (builder.content != null) builder.content = ActivityContent.ADAPTER.redact(builder.content);
      if (builder.config != null) builder.config = Config.ADAPTER.redact(builder.config);
      if (builder.metadata != null) builder.metadata = ActivityMetadata.ADAPTER.redact(builder.metadata);
      if (builder.suggested_metadata != null) builder.suggested_metadata = SuggestedMetadata.ADAPTER.redact(builder.suggested_metadata);
      // Unknown fields are dropped entirely, because their content cannot be inspected. Scalar,
      // enum and byte fields are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Nested message with nine optional scalar settings, referenced from Activity tag 13. It follows
   * the same pattern as Activity: immutable fields, a Builder, and an adapter that keeps unknown
   * fields.
   */
  public static final class Config extends Message<Config, Config.Builder> {
    public static final ProtoAdapter<Config> ADAPTER = new ProtoAdapter_Config();

    private static final long serialVersionUID = 0L;

    /**
     * Like Activity's defaults, these constants are not applied anywhere in this class, and an
     * unset Config field stays null.
     */
    public static final Integer DEFAULT_TIMEOUT_INTERVAL_SEC = 0;

    public static final Integer DEFAULT_RETRY_COUNT = 0;

    public static final Boolean DEFAULT_SHOULD_TR = false;

    public static final Boolean DEFAULT_ANSWER_AFTER_READ_QUESTION = false;

    public static final Boolean DEFAULT_CAN_REDO_READ_QUESTION = false;

    public static final Boolean DEFAULT_HAS_FEEDBACK = false;

    public static final Integer DEFAULT_COIN_COUNT = 0;

    public static final Boolean DEFAULT_AUTO_RECORD = false;

    public static final Boolean DEFAULT_HAS_ADDITIONAL_FEEDBACK = false;

    /**
     * Signed INT32 on the wire. The adapter does not reject negative values.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer timeout_interval_sec;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer retry_count;

    /**
     * Boolean fields are tri-state in Java: null means the tag was absent, which differs from an
     * explicit false even though DEFAULT_ values are false.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean should_tr;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean answer_after_read_question;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean can_redo_read_question;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_feedback;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer coin_count;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean auto_record;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_additional_feedback;

    public Config(Integer timeout_interval_sec, Integer retry_count, Boolean should_tr,
        Boolean answer_after_read_question, Boolean can_redo_read_question, Boolean has_feedback,
        Integer coin_count, Boolean auto_record, Boolean has_additional_feedback) {
      // Delegates with ByteString.EMPTY so the message always has a non-null unknown-field buffer.
      this(timeout_interval_sec, retry_count, should_tr, answer_after_read_question, can_redo_read_question, has_feedback, coin_count, auto_record, has_additional_feedback, ByteString.EMPTY);
    }

    public Config(Integer timeout_interval_sec, Integer retry_count, Boolean should_tr,
        Boolean answer_after_read_question, Boolean can_redo_read_question, Boolean has_feedback,
        Integer coin_count, Boolean auto_record, Boolean has_additional_feedback,
        ByteString unknownFields) {
      // Hands this type's adapter and the unknown bytes to the superclass, which returns them from
      // unknownFields() for encoding, equality and hashing.
      super(ADAPTER, unknownFields);
      this.timeout_interval_sec = timeout_interval_sec;
      this.retry_count = retry_count;
      this.should_tr = should_tr;
      this.answer_after_read_question = answer_after_read_question;
      this.can_redo_read_question = can_redo_read_question;
      this.has_feedback = has_feedback;
      this.coin_count = coin_count;
      this.auto_record = auto_record;
      this.has_additional_feedback = has_additional_feedback;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.timeout_interval_sec = timeout_interval_sec;
      builder.retry_count = retry_count;
      builder.should_tr = should_tr;
      builder.answer_after_read_question = answer_after_read_question;
      builder.can_redo_read_question = can_redo_read_question;
      builder.has_feedback = has_feedback;
      builder.coin_count = coin_count;
      builder.auto_record = auto_record;
      builder.has_additional_feedback = has_additional_feedback;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Config)) return false;
      Config o = (Config) other;
      // Unknown fields take part in equality, so otherwise identical Configs decoded from
      // different byte streams can compare unequal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(timeout_interval_sec, o.timeout_interval_sec)
          && Internal.equals(retry_count, o.retry_count)
          && Internal.equals(should_tr, o.should_tr)
          && Internal.equals(answer_after_read_question, o.answer_after_read_question)
          && Internal.equals(can_redo_read_question, o.can_redo_read_question)
          && Internal.equals(has_feedback, o.has_feedback)
          && Internal.equals(coin_count, o.coin_count)
          && Internal.equals(auto_record, o.auto_record)
          && Internal.equals(has_additional_feedback, o.has_additional_feedback);
    }

    @Override
    public int hashCode() {
      // Computes the hash lazily and caches it in the inherited hashCode field, with 0 meaning not
      // yet computed. Each field is folded in with multiply-by-37 in declaration order, and null
      // counts as 0.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (timeout_interval_sec != null ? timeout_interval_sec.hashCode() : 0);
        result = result * 37 + (retry_count != null ? retry_count.hashCode() : 0);
        result = result * 37 + (should_tr != null ? should_tr.hashCode() : 0);
        result = result * 37 + (answer_after_read_question != null ? answer_after_read_question.hashCode() : 0);
        result = result * 37 + (can_redo_read_question != null ? can_redo_read_question.hashCode() : 0);
        result = result * 37 + (has_feedback != null ? has_feedback.hashCode() : 0);
        result = result * 37 + (coin_count != null ? coin_count.hashCode() : 0);
        result = result * 37 + (auto_record != null ? auto_record.hashCode() : 0);
        result = result * 37 + (has_additional_feedback != null ? has_additional_feedback.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Same formatting scheme as Activity: only non-null fields are listed. With only
      // retry_count=3 set, the output is "Config{retry_count=3}".
      StringBuilder builder = new StringBuilder();
      if (timeout_interval_sec != null) builder.append(", timeout_interval_sec=").append(timeout_interval_sec);
      if (retry_count != null) builder.append(", retry_count=").append(retry_count);
      if (should_tr != null) builder.append(", should_tr=").append(should_tr);
      if (answer_after_read_question != null) builder.append(", answer_after_read_question=").append(answer_after_read_question);
      if (can_redo_read_question != null) builder.append(", can_redo_read_question=").append(can_redo_read_question);
      if (has_feedback != null) builder.append(", has_feedback=").append(has_feedback);
      if (coin_count != null) builder.append(", coin_count=").append(coin_count);
      if (auto_record != null) builder.append(", auto_record=").append(auto_record);
      if (has_additional_feedback != null) builder.append(", has_additional_feedback=").append(has_additional_feedback);
      // Replaces the leading ", " with "Config{". An empty buffer still gives "Config{}" because
      // replace clamps its end index.
      return builder.replace(0, 2, "Config{").append('}').toString();
    }

    /**
     * Unsynchronised mutable collector for Config values. Setters return this for chaining, and
     * any field may be left null.
     */
    public static final class Builder extends Message.Builder<Config, Builder> {
      public Integer timeout_interval_sec;

      public Integer retry_count;

      public Boolean should_tr;

      public Boolean answer_after_read_question;

      public Boolean can_redo_read_question;

      public Boolean has_feedback;

      public Integer coin_count;

      public Boolean auto_record;

      public Boolean has_additional_feedback;

      public Builder() {
      }

      /**
       * Each setter replaces the stored value, null included, and returns this builder.
       */
      public Builder timeout_interval_sec(Integer timeout_interval_sec) {
        this.timeout_interval_sec = timeout_interval_sec;
        return this;
      }

      public Builder retry_count(Integer retry_count) {
        this.retry_count = retry_count;
        return this;
      }

      public Builder should_tr(Boolean should_tr) {
        this.should_tr = should_tr;
        return this;
      }

      public Builder answer_after_read_question(Boolean answer_after_read_question) {
        this.answer_after_read_question = answer_after_read_question;
        return this;
      }

      public Builder can_redo_read_question(Boolean can_redo_read_question) {
        this.can_redo_read_question = can_redo_read_question;
        return this;
      }

      public Builder has_feedback(Boolean has_feedback) {
        this.has_feedback = has_feedback;
        return this;
      }

      public Builder coin_count(Integer coin_count) {
        this.coin_count = coin_count;
        return this;
      }

      public Builder auto_record(Boolean auto_record) {
        this.auto_record = auto_record;
        return this;
      }

      public Builder has_additional_feedback(Boolean has_additional_feedback) {
        this.has_additional_feedback = has_additional_feedback;
        return this;
      }

      @Override
      public Config build() {
        // Passes in the unknown fields gathered from decode or newBuilder(), so they survive the
        // rebuild.
        return new Config(timeout_interval_sec, retry_count, should_tr, answer_after_read_question, can_redo_read_question, has_feedback, coin_count, auto_record, has_additional_feedback, super.buildUnknownFields());
      }
    }

    /**
     * Adapter for Config. encodedSize and encode must cover the same nine fields with matching
     * tags and adapters, or an enclosing Activity's length prefix for tag 13 would be wrong.
     */
    private static final class ProtoAdapter_Config extends ProtoAdapter<Config> {
      public ProtoAdapter_Config() {
        // LENGTH_DELIMITED because a Config is written inside Activity as a length prefix followed
        // by its fields.
        super(FieldEncoding.LENGTH_DELIMITED, Config.class);
      }

      @Override
      public int encodedSize(Config value) {
        // Null fields add 0 bytes. The raw unknown-field length is added at the end, matching what
        // encode writes last.
        return ProtoAdapter.INT32.encodedSizeWithTag(1, value.timeout_interval_sec)
            + ProtoAdapter.INT32.encodedSizeWithTag(2, value.retry_count)
            + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.should_tr)
            + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.answer_after_read_question)
            + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.can_redo_read_question)
            + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.has_feedback)
            + ProtoAdapter.INT32.encodedSizeWithTag(7, value.coin_count)
            + ProtoAdapter.BOOL.encodedSizeWithTag(8, value.auto_record)
            + ProtoAdapter.BOOL.encodedSizeWithTag(9, value.has_additional_feedback)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Config value) throws IOException {
        // Writes in tag order 1 to 9, skipping nulls, and then appends the unknown fields
        // verbatim.
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.timeout_interval_sec);
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.retry_count);
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.should_tr);
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.answer_after_read_question);
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.can_redo_read_question);
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.has_feedback);
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.coin_count);
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.auto_record);
        ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.has_additional_feedback);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Config decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Loops until nextTag() returns -1 at the end of the message. A repeated tag overwrites
        // the earlier value.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.timeout_interval_sec(ProtoAdapter.INT32.decode(reader)); break;
            case 2: builder.retry_count(ProtoAdapter.INT32.decode(reader)); break;
            case 3: builder.should_tr(ProtoAdapter.BOOL.decode(reader)); break;
            case 4: builder.answer_after_read_question(ProtoAdapter.BOOL.decode(reader)); break;
            case 5: builder.can_redo_read_question(ProtoAdapter.BOOL.decode(reader)); break;
            case 6: builder.has_feedback(ProtoAdapter.BOOL.decode(reader)); break;
            case 7: builder.coin_count(ProtoAdapter.INT32.decode(reader)); break;
            case 8: builder.auto_record(ProtoAdapter.BOOL.decode(reader)); break;
            case 9: builder.has_additional_feedback(ProtoAdapter.BOOL.decode(reader)); break;
            // Unrecognised tags are read with the raw adapter for their wire encoding and kept as
            // unknown fields, so they are re-emitted on encode.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Closes the message opened by beginMessage with the same token, which must happen before
        // the builder result is used.
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public Config redact(Config value) {
        // Config has no nested messages, so redaction only drops the unknown fields and keeps
        // every scalar value as it is.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
