/*
 * Immutable protobuf message of three optional Boolean flags under tags 1 to 3, plus the raw bytes
 * of any unrecognized fields. ADAPTER.decode reads the flags into a Builder and then builds,
 * keeping unknown tags as raw values. ADAPTER.encode writes the flags in tag order and then those
 * bytes. Each flag has three states, true, false or null for unset, and equals, hashCode and
 * toString keep null apart from false.
 */
package com.liulishuo.video_course.content;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VideoCourseSuggestion extends Message<VideoCourseSuggestion, VideoCourseSuggestion.Builder> {
  public static final ProtoAdapter<VideoCourseSuggestion> ADAPTER = new VideoCourseSuggestionAdapter();

  /**
   * These defaults are false, but decode never applies them, so a flag missing from the input
   * stays null and callers must decide how to read null.
   */
  public static final Boolean DEFAULT_PREVIEW_ENABLED = false;

  public static final Boolean DEFAULT_IS_EXPERIMENTAL = false;

  public static final Boolean DEFAULT_FORCE_USING_YTB_IFRAME = false;

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 1
  )
  public final Boolean preview_enabled;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 2
  )
  public final Boolean is_experimental;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 3
  )
  public final Boolean force_using_ytb_iframe;

  public VideoCourseSuggestion(Boolean preview_enabled, Boolean is_experimental,
      Boolean force_using_ytb_iframe) {
    // Convenience constructor for callers with no unknown fields; it passes ByteString.EMPTY.
    this(preview_enabled, is_experimental, force_using_ytb_iframe, ByteString.EMPTY);
  }

  public VideoCourseSuggestion(Boolean preview_enabled, Boolean is_experimental,
      Boolean force_using_ytb_iframe, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The flags are stored as given, so each may be null.
    this.preview_enabled = preview_enabled;
    this.is_experimental = is_experimental;
    this.force_using_ytb_iframe = force_using_ytb_iframe;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.preview_enabled = preview_enabled;
    builder.is_experimental = is_experimental;
    builder.force_using_ytb_iframe = force_using_ytb_iframe;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoCourseSuggestion)) return false;
    VideoCourseSuggestion o = (VideoCourseSuggestion) other;
    // An explicit false and an unset null compare as different, so those two messages are not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(preview_enabled, o.preview_enabled)
        && Internal.equals(is_experimental, o.is_experimental)
        && Internal.equals(force_using_ytb_iframe, o.force_using_ytb_iframe);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0; with
      // unknown-fields hash h and only preview_enabled set to true, the result is
      // (h*37+1231)*37*37.
      result = result * 37 + (preview_enabled != null ? preview_enabled.hashCode() : 0);
      result = result * 37 + (is_experimental != null ? is_experimental.hashCode() : 0);
      result = result * 37 + (force_using_ytb_iframe != null ? force_using_ytb_iframe.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (preview_enabled != null) builder.append(", preview_enabled=").append(preview_enabled);
    if (is_experimental != null) builder.append(", is_experimental=").append(is_experimental);
    if (force_using_ytb_iframe != null) builder.append(", force_using_ytb_iframe=").append(force_using_ytb_iframe);
    // Only non-null flags are printed; is_experimental false alone gives
    // VideoCourseSuggestion{is_experimental=false}, and no flags give VideoCourseSuggestion{}.
    return builder.replace(0, 2, "VideoCourseSuggestion{").append('}').toString();
  }

  /**
   * The builder fields start as null, so a flag that is never set stays unset in the built
   * message.
   */
  public static final class Builder extends Message.Builder<VideoCourseSuggestion, Builder> {
    public Boolean preview_enabled;

    public Boolean is_experimental;

    public Boolean force_using_ytb_iframe;

    public Builder() {
    }

    public Builder preview_enabled(Boolean preview_enabled) {
      this.preview_enabled = preview_enabled;
      return this;
    }

    public Builder is_experimental(Boolean is_experimental) {
      this.is_experimental = is_experimental;
      return this;
    }

    public Builder force_using_ytb_iframe(Boolean force_using_ytb_iframe) {
      this.force_using_ytb_iframe = force_using_ytb_iframe;
      return this;
    }

    @Override
    public VideoCourseSuggestion build() {
      // super.buildUnknownFields supplies the unknown bytes gathered on this builder.
      return new VideoCourseSuggestion(preview_enabled, is_experimental, force_using_ytb_iframe, super.buildUnknownFields());
    }
  }

  private static final class VideoCourseSuggestionAdapter extends ProtoAdapter<VideoCourseSuggestion> {
    public VideoCourseSuggestionAdapter() {
      // LENGTH_DELIMITED is how this message is framed when it is nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, VideoCourseSuggestion.class);
    }

    @Override
    public int encodedSize(VideoCourseSuggestion value) {
      // Each non-null flag costs one key byte and one varint byte, so three set flags give 6 bytes
      // before the unknown bytes. A false flag is still counted, since only null is skipped.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.preview_enabled)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_experimental)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.force_using_ytb_iframe)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoCourseSuggestion value) throws IOException {
      // The flags are written in tag order with unknown bytes last, and the total must match
      // encodedSize above.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.preview_enabled);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_experimental);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.force_using_ytb_iframe);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoCourseSuggestion decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats on the wire, the setter runs again, so the flag read last wins.
          case 1: builder.preview_enabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.is_experimental(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.force_using_ytb_iframe(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognized tag is decoded with the raw adapter for its wire type and kept under
            // that tag for re-encoding.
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
    public VideoCourseSuggestion redact(VideoCourseSuggestion value) {
      // No flag is marked redacted, so all three are kept and only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
