/*
 * Holds one activity as an immutable Wire protobuf message: an id string, an unsigned 64-bit atom
 * id, an enum type, an asset, and at most one of three nested payloads. Instances come from
 * Builder, whose setters keep the one-of rule that the constructor enforces. ADAPTER turns
 * instances into wire bytes and back, keeping tags it does not recognise as unknown fields so a
 * decode then encode round trip preserves them. redact returns a copy with nested messages
 * redacted and unknown fields dropped.
 */
package com.liulishuo.lingochamp;

import com.liulishuo.core_course.ActivityType;
import com.liulishuo.core_course.PBAsset;
import com.liulishuo.core_course.RolePlay;
import com.liulishuo.core_course.Speaking;
import com.liulishuo.core_course.Teaching;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Activity extends Message<Activity, Activity.Builder> {
  public static final String DEFAULT_RESOURCE_ID = "";

  public static final Long DEFAULT_ATOM_ID = 0L;

  public static final ActivityType.Enum DEFAULT_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  /**
   * Encoded as a protobuf uint64 varint but held in a signed Long, so ids at or above 2^63 read
   * back as negative numbers.
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long atom_id;

  /**
   * type of this activity
   */
  @WireField(
    tag = 3,
    adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
  )
  public final ActivityType.Enum type;

  /**
   * Tag 7 sits before tags 4 to 6 here, but encode and decode go by tag number, so declaration
   * order has no effect on the wire.
   */
  @WireField(
    tag = 7,
    adapter = "com.liulishuo.core_course.PBAsset#ADAPTER"
  )
  public final PBAsset asset;

  //////////////////////////////////////
  // Activity Specific data

  @WireField(
    tag = 4,
    adapter = "com.liulishuo.core_course.Teaching#ADAPTER"
  )
  public final Teaching teaching;

  @WireField(
    tag = 5,
    adapter = "com.liulishuo.core_course.Speaking#ADAPTER"
  )
  public final Speaking speaking;

  @WireField(
    tag = 6,
    adapter = "com.liulishuo.core_course.RolePlay#ADAPTER"
  )
  public final RolePlay role_play;

  private static final long serialVersionUID = 0L;

  /**
   * Convenience constructor for a message with no unknown fields; the same one-of check applies.
   */
  public Activity(String resource_id, Long atom_id, ActivityType.Enum type, PBAsset asset,
      Teaching teaching, Speaking speaking, RolePlay role_play) {
    this(resource_id, atom_id, type, asset, teaching, speaking, role_play, ByteString.EMPTY);
  }

  public Activity(String resource_id, Long atom_id, ActivityType.Enum type, PBAsset asset,
      Teaching teaching, Speaking speaking, RolePlay role_play, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // teaching, speaking and role_play form a one-of: passing both teaching and speaking counts 2
    // and throws IllegalArgumentException, while all three null is allowed.
    if (Internal.countNonNull(teaching, speaking, role_play) > 1) {
      throw new IllegalArgumentException("at most one of teaching, speaking, role_play may be non-null");
    }
    this.resource_id = resource_id;
    this.atom_id = atom_id;
    this.type = type;
    this.asset = asset;
    this.teaching = teaching;
    this.speaking = speaking;
    this.role_play = role_play;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies each field reference and the unknown-field bytes into a fresh builder, so building an
    // unchanged builder yields a message equal to this one.
    builder.resource_id = resource_id;
    builder.atom_id = atom_id;
    builder.type = type;
    builder.asset = asset;
    // The three one-of fields are assigned directly instead of through setters, because each
    // setter would null the other two.
    builder.teaching = teaching;
    builder.speaking = speaking;
    builder.role_play = role_play;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Activity)) return false;
    Activity o = (Activity) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved unknown bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(atom_id, o.atom_id)
        && Internal.equals(type, o.type)
        && Internal.equals(asset, o.asset)
        && Internal.equals(teaching, o.teaching)
        && Internal.equals(speaking, o.speaking)
        && Internal.equals(role_play, o.role_play);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message; 0 means not yet computed, so a message
    // whose hash really works out to 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0; int
      // overflow simply wraps, which is harmless for a hash.
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (atom_id != null ? atom_id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (asset != null ? asset.hashCode() : 0);
      result = result * 37 + (teaching != null ? teaching.hashCode() : 0);
      result = result * 37 + (speaking != null ? speaking.hashCode() : 0);
      result = result * 37 + (role_play != null ? role_play.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (atom_id != null) builder.append(", atom_id=").append(atom_id);
    if (type != null) builder.append(", type=").append(type);
    if (asset != null) builder.append(", asset=").append(asset);
    if (teaching != null) builder.append(", teaching=").append(teaching);
    if (speaking != null) builder.append(", speaking=").append(speaking);
    if (role_play != null) builder.append(", role_play=").append(role_play);
    // Every present field was appended with a leading ", " and replace(0, 2) swaps the first one
    // for the prefix; e.g. only atom_id 5 gives "Activity{atom_id=5}", and with no fields the
    // empty builder becomes "Activity{}" because replace clamps the end index.
    return builder.replace(0, 2, "Activity{").append('}').toString();
  }

  public static final ProtoAdapter<Activity> ADAPTER = new ActivityAdapter();

  private static final class ActivityAdapter extends ProtoAdapter<Activity> {
    ActivityAdapter() {
      // LENGTH_DELIMITED means an enclosing message writes this one as a length-prefixed embedded
      // field.
      super(FieldEncoding.LENGTH_DELIMITED, Activity.class);
    }

    @Override
    public Activity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage to close this nested scope;
      // nextTag returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.atom_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: {
            try {
              builder.type(ActivityType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this code does not know is kept as a raw varint unknown field under
              // tag 3 instead of failing, so re-encoding writes it back; type itself stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // The one-of setters clear the other two, so if the bytes carry several of tags 4 to 6
          // the last one read wins instead of tripping the constructor check.
          case 4: builder.teaching(Teaching.ADAPTER.decode(reader)); break;
          case 5: builder.speaking(Speaking.ADAPTER.decode(reader)); break;
          case 6: builder.role_play(RolePlay.ADAPTER.decode(reader)); break;
          case 7: builder.asset(PBAsset.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read with the raw adapter for its wire type and stored as an
            // unknown field, which encode later appends unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Activity value) throws IOException {
      // encodeWithTag writes nothing for a null value, so absent fields cost no bytes.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.atom_id);
      ActivityType.Enum.ADAPTER.encodeWithTag(writer, 3, value.type);
      PBAsset.ADAPTER.encodeWithTag(writer, 7, value.asset);
      Teaching.ADAPTER.encodeWithTag(writer, 4, value.teaching);
      Speaking.ADAPTER.encodeWithTag(writer, 5, value.speaking);
      RolePlay.ADAPTER.encodeWithTag(writer, 6, value.role_play);
      // Unknown fields go last, as the bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Activity value) {
      // Must add up to exactly what encode writes, because an enclosing message's writer uses it
      // as the length prefix; any field added to encode needs the same term here.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.atom_id)
          + ActivityType.Enum.ADAPTER.encodedSizeWithTag(3, value.type)
          + PBAsset.ADAPTER.encodedSizeWithTag(7, value.asset)
          + Teaching.ADAPTER.encodedSizeWithTag(4, value.teaching)
          + Speaking.ADAPTER.encodedSizeWithTag(5, value.speaking)
          + RolePlay.ADAPTER.encodedSizeWithTag(6, value.role_play)
          + value.unknownFields().size();
    }

    @Override
    public Activity redact(Activity value) {
      Builder builder = value.newBuilder();
      // Scalars such as resource_id and atom_id stay as they are; only nested messages pass
      // through their own adapters' redact before unknown fields are cleared.
      if (builder.asset != null) builder.asset = PBAsset.ADAPTER.redact(builder.asset);
      if (builder.teaching != null) builder.teaching = Teaching.ADAPTER.redact(builder.teaching);
      if (builder.speaking != null) builder.speaking = Speaking.ADAPTER.redact(builder.speaking);
      if (builder.role_play != null) builder.role_play = RolePlay.ADAPTER.redact(builder.role_play);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Fields are public and can be set directly, which bypasses the clearing done by the one-of
   * setters; setting two payloads that way makes build throw.
   */
  public static final class Builder extends Message.Builder<Activity, Builder> {
    public String resource_id;

    public Long atom_id;

    public ActivityType.Enum type;

    public PBAsset asset;

    public Teaching teaching;

    public Speaking speaking;

    public RolePlay role_play;

    public Builder() {
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder atom_id(Long atom_id) {
      this.atom_id = atom_id;
      return this;
    }

    /**
     * type of this activity
     */
    public Builder type(ActivityType.Enum type) {
      this.type = type;
      return this;
    }

    public Builder asset(PBAsset asset) {
      this.asset = asset;
      return this;
    }

    /**
     * Setting a payload clears the other two, so the last setter called wins; e.g.
     * teaching(t).speaking(s) builds with teaching null, and teaching(null) clears all three.
     */
    public Builder teaching(Teaching teaching) {
      this.teaching = teaching;
      this.speaking = null;
      this.role_play = null;
      return this;
    }

    public Builder speaking(Speaking speaking) {
      this.speaking = speaking;
      this.teaching = null;
      this.role_play = null;
      return this;
    }

    public Builder role_play(RolePlay role_play) {
      this.role_play = role_play;
      this.teaching = null;
      this.speaking = null;
      return this;
    }

    @Override
    public Activity build() {
      // buildUnknownFields gathers what addUnknownField and addUnknownFields collected; the
      // constructor then checks the one-of rule again.
      return new Activity(resource_id, atom_id, type, asset, teaching, speaking, role_play, super.buildUnknownFields());
    }
  }
}
