/*
 * Immutable Wire protobuf message for one audio item. It holds strings under tags 1, 2 and 30, a
 * repeated list of nested PBAnimation messages under tag 7, and repeated strings under tag 9.
 * PBAnimation is a complete message with its own Builder and adapter, and AudioElementAdapter
 * calls PBAnimation.ADAPTER for every tag-7 record it reads, writes or redacts. Both messages
 * follow the same path: decode fills a new Builder from the reader, and build() passes the values
 * and collected unknown fields to the full constructor. encode writes the known tags in ascending
 * order and then the unknown-field bytes. redact turns a message back into a Builder and strips
 * its unknown fields.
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

public final class PBAudioElement extends Message<PBAudioElement, PBAudioElement.Builder> {
  public static final ProtoAdapter<PBAudioElement> ADAPTER = new AudioElementAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * An unset scalar stays null in both the Builder and the message rather than taking this value,
   * and toString and hashCode each branch on that null.
   */
  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_SPEAKER_PICTURE_ID = "";

  public static final String DEFAULT_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String speaker_picture_id;

  @WireField(
      tag = 7,
      adapter = "com.liulishuo.core_course.PBAudioElement$PBAnimation#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PBAnimation> animations;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> extra_picture_ids;

  /**
   * Tag 30 needs a two-byte key on the wire, since (30 << 3) | 2 = 242 is above 127. Tags 1 and 2
   * give keys 10 and 18, which fit in one byte.
   */
  @WireField(
      tag = 30,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  public PBAudioElement(String audio_id, String speaker_picture_id,
      List<PBAnimation> animations, List<String> extra_picture_ids, String text) {
    this(audio_id, speaker_picture_id, animations, extra_picture_ids, text, ByteString.EMPTY);
  }

  public PBAudioElement(String audio_id, String speaker_picture_id,
      List<PBAnimation> animations, List<String> extra_picture_ids, String text,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Scalars are stored as given, null included; only the two lists pass through
    // Internal.immutableCopyOf.
    this.audio_id = audio_id;
    this.speaker_picture_id = speaker_picture_id;
    this.animations = Internal.immutableCopyOf("animations", animations);
    this.extra_picture_ids = Internal.immutableCopyOf("extra_picture_ids", extra_picture_ids);
    this.text = text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.speaker_picture_id = speaker_picture_id;
    builder.animations = Internal.copyOf("animations", animations);
    builder.extra_picture_ids = Internal.copyOf("extra_picture_ids", extra_picture_ids);
    builder.text = text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBAudioElement)) return false;
    PBAudioElement o = (PBAudioElement) other;
    // The lists are compared with List.equals, which is order-sensitive, so the same picture ids
    // in a different order make two elements unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(speaker_picture_id, o.speaker_picture_id)
        && animations.equals(o.animations)
        && extra_picture_ids.equals(o.extra_picture_ids)
        && Internal.equals(text, o.text);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null scalar adds 0 to the running value instead of calling hashCode on it. An element
      // with only empty unknown fields and a null audio_id therefore keeps the value of the
      // unknown-field hash times 37.
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (speaker_picture_id != null ? speaker_picture_id.hashCode() : 0);
      result = result * 37 + animations.hashCode();
      result = result * 37 + extra_picture_ids.hashCode();
      result = result * 37 + (text != null ? text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (speaker_picture_id != null) {
      builder.append(", speaker_picture_id=").append(speaker_picture_id);
    }
    if (!animations.isEmpty()) builder.append(", animations=").append(animations);
    if (!extra_picture_ids.isEmpty()) {
      builder.append(", extra_picture_ids=").append(extra_picture_ids);
    }
    if (text != null) builder.append(", text=").append(text);
    // With nothing set the builder is empty and the result is "PBAudioElement{}"; otherwise the
    // first ", " is replaced by the prefix.
    return builder.replace(0, 2, "PBAudioElement{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBAudioElement, Builder> {
    public String audio_id;

    public String speaker_picture_id;

    public List<PBAnimation> animations;

    public List<String> extra_picture_ids;

    public String text;

    /**
     * Only the lists get initial values, because decode appends to them directly; the scalars
     * start null.
     */
    public Builder() {
      animations = Internal.newMutableList();
      extra_picture_ids = Internal.newMutableList();
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder speaker_picture_id(String speaker_picture_id) {
      this.speaker_picture_id = speaker_picture_id;
      return this;
    }

    /**
     * checkElementsNotNull rejects null entries, and the list object is then kept as given, not
     * copied.
     */
    public Builder animations(List<PBAnimation> animations) {
      Internal.checkElementsNotNull(animations);
      this.animations = animations;
      return this;
    }

    public Builder extra_picture_ids(List<String> extra_picture_ids) {
      Internal.checkElementsNotNull(extra_picture_ids);
      this.extra_picture_ids = extra_picture_ids;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public PBAudioElement build() {
      // Can be called with nothing set, which gives null scalars and empty lists.
      return new PBAudioElement(audio_id, speaker_picture_id, animations, extra_picture_ids, text,
          super.buildUnknownFields());
    }
  }

  /**
   * Nested message for one animation entry, with name, index, transition_at and picture_id under
   * tags 1 to 4. It has its own Builder and adapter, and PBAudioElement stores it in the tag-7
   * list.
   */
  public static final class PBAnimation extends Message<PBAnimation, PBAnimation.Builder> {
    public static final ProtoAdapter<PBAnimation> ADAPTER = new AnimationAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_NAME = "";

    public static final Integer DEFAULT_INDEX = 0;

    /**
     * Points to the same Integer as DEFAULT_INDEX, so both defaults are 0.
     */
    public static final Integer DEFAULT_TRANSITION_AT = DEFAULT_INDEX;

    public static final String DEFAULT_PICTURE_ID = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * A boxed Integer lets null mean "not set", which is distinct from 0. toString and hashCode
     * test for that null.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer index;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer transition_at;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String picture_id;

    public PBAnimation(String name, Integer index, Integer transition_at, String picture_id) {
      this(name, index, transition_at, picture_id, ByteString.EMPTY);
    }

    public PBAnimation(String name, Integer index, Integer transition_at, String picture_id,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.name = name;
      this.index = index;
      this.transition_at = transition_at;
      this.picture_id = picture_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.name = name;
      builder.index = index;
      builder.transition_at = transition_at;
      builder.picture_id = picture_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof PBAnimation)) return false;
      PBAnimation o = (PBAnimation) other;
      // Unknown fields count toward equality here too, as in the outer message.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(name, o.name)
          && Internal.equals(index, o.index)
          && Internal.equals(transition_at, o.transition_at)
          && Internal.equals(picture_id, o.picture_id);
    }

    @Override
    public int hashCode() {
      // The same zero-means-uncomputed cache is used here, so a genuine hash of 0 is recomputed on
      // every call.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (name != null ? name.hashCode() : 0);
        result = result * 37 + (index != null ? index.hashCode() : 0);
        result = result * 37 + (transition_at != null ? transition_at.hashCode() : 0);
        result = result * 37 + (picture_id != null ? picture_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (name != null) builder.append(", name=").append(name);
      if (index != null) builder.append(", index=").append(index);
      if (transition_at != null) builder.append(", transition_at=").append(transition_at);
      if (picture_id != null) builder.append(", picture_id=").append(picture_id);
      return builder.replace(0, 2, "PBAnimation{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PBAnimation, Builder> {
      public String name;

      public Integer index;

      public Integer transition_at;

      public String picture_id;

      /**
       * Every field starts null, and there are no lists to prepare.
       */
      public Builder() {
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      public Builder index(Integer index) {
        this.index = index;
        return this;
      }

      public Builder transition_at(Integer transition_at) {
        this.transition_at = transition_at;
        return this;
      }

      public Builder picture_id(String picture_id) {
        this.picture_id = picture_id;
        return this;
      }

      @Override
      public PBAnimation build() {
        return new PBAnimation(name, index, transition_at, picture_id, super.buildUnknownFields());
      }
    }

    private static final class AnimationAdapter extends ProtoAdapter<PBAnimation> {
      public AnimationAdapter() {
        // LENGTH_DELIMITED lets each animation be embedded as a length-prefixed record inside the
        // outer message's tag 7.
        super(FieldEncoding.LENGTH_DELIMITED, PBAnimation.class);
      }

      @Override
      public int encodedSize(PBAnimation value) {
        // The sum mirrors encode field for field, and each present scalar includes its one-byte
        // key.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
            + ProtoAdapter.INT32.encodedSizeWithTag(2, value.index)
            + ProtoAdapter.INT32.encodedSizeWithTag(3, value.transition_at)
            + ProtoAdapter.STRING.encodedSizeWithTag(4, value.picture_id)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, PBAnimation value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
        // INT32 writes a negative index or transition_at as a ten-byte varint under the protobuf
        // wire format, so small negatives cost far more than small positives.
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.index);
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.transition_at);
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.picture_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public PBAnimation decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A scalar tag that appears twice goes through the setter both times, so the last
            // value read wins.
            case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.index(ProtoAdapter.INT32.decode(reader)); break;
            case 3: builder.transition_at(ProtoAdapter.INT32.decode(reader)); break;
            case 4: builder.picture_id(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              // Unrecognized tags are kept with their wire encoding, so re-encoding the animation
              // does not lose them.
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public PBAnimation redact(PBAnimation value) {
        Builder builder = value.newBuilder();
        // No field is altered; only the unknown fields are removed, so all four values survive
        // redaction.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class AudioElementAdapter extends ProtoAdapter<PBAudioElement> {
    public AudioElementAdapter() {
      // LENGTH_DELIMITED means a nested PBAudioElement is written with a length prefix that
      // encodedSize supplies.
      super(FieldEncoding.LENGTH_DELIMITED, PBAudioElement.class);
    }

    @Override
    public int encodedSize(PBAudioElement value) {
      // The sum must match encode. Tag 7 counts one key and one length prefix per animation, and
      // tag 9 counts one key and one length prefix per string.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.speaker_picture_id)
          + PBAnimation.ADAPTER.asRepeated().encodedSizeWithTag(7, value.animations)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.extra_picture_ids)
          + ProtoAdapter.STRING.encodedSizeWithTag(30, value.text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBAudioElement value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.speaker_picture_id);
      // Animations are written after the two ids and before the extra ids and text, which keeps
      // the tag order 1, 2, 7, 9, 30.
      PBAnimation.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.animations);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.extra_picture_ids);
      ProtoAdapter.STRING.encodeWithTag(writer, 30, value.text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBAudioElement decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.speaker_picture_id(ProtoAdapter.STRING.decode(reader)); break;
          // PBAnimation.ADAPTER opens its own beginMessage/endMessage span nested inside this one
          // and returns one animation, which is appended.
          case 7: builder.animations.add(PBAnimation.ADAPTER.decode(reader)); break;
          // Each tag-9 record appends one string. Protobuf has no packed form for strings, so
          // every id arrives under its own key.
          case 9: builder.extra_picture_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // If tag 30 appears more than once, only the last text is kept.
          case 30: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unknown tags are stored with their encoding so encode can write them back after tag
            // 30.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PBAudioElement redact(PBAudioElement value) {
      Builder builder = value.newBuilder();
      // Each animation is redacted by its own adapter, which for PBAnimation only drops its
      // unknown fields.
      Internal.redactElements(builder.animations, PBAnimation.ADAPTER);
      // The outer unknown fields are removed after the animations are handled, and the scalars and
      // extra ids are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
