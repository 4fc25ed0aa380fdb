/*
 * Holds one user audio recording as an immutable protobuf message: a uint64 fingerprint, the audio
 * bytes, a content type enum and a scorer output string. Builder gathers field values and build()
 * creates the message. ADAPTER writes tags 1 to 4 and then any unknown fields, and its decode()
 * reads tags back into a Builder. Unrecognised tags and unrecognised enum numbers are kept as
 * unknown fields, so re-encoding keeps them. redact() drops only those unknown fields.
 */
package com.liulishuo.data_event;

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

import okio.ByteString;

public final class UserAudio extends Message<UserAudio, UserAudio.Builder> {
  /**
   * The constructor passes this adapter to Message, so every instance serializes through
   * ProtoAdapter_UserAudio.
   */
  public static final ProtoAdapter<UserAudio> ADAPTER = new ProtoAdapter_UserAudio();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the Builder applies these defaults, so a field that is never set
   * stays null in the message.
   */
  public static final Long DEFAULT_FINGERPRINT = 0L;

  public static final ByteString DEFAULT_AUDIO = ByteString.EMPTY;

  public static final ContentType DEFAULT_CONTENT_TYPE = ContentType.INVALID;

  public static final String DEFAULT_SCORER_OUTPUT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long fingerprint;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString audio;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.data_event.UserAudio$ContentType#ADAPTER"
  )
  public final ContentType content_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scorer_output;

  public UserAudio(Long fingerprint, ByteString audio, ContentType content_type,
      String scorer_output) {
    // Gives the message no unknown fields, using the empty ByteString.
    this(fingerprint, audio, content_type, scorer_output, ByteString.EMPTY);
  }

  public UserAudio(Long fingerprint, ByteString audio, ContentType content_type,
      String scorer_output, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.fingerprint = fingerprint;
    this.audio = audio;
    this.content_type = content_type;
    this.scorer_output = scorer_output;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.fingerprint = fingerprint;
    builder.audio = audio;
    builder.content_type = content_type;
    builder.scorer_output = scorer_output;
    // Unknown fields are copied too, so newBuilder().build() keeps fields this class has no tag
    // for.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserAudio)) return false;
    UserAudio o = (UserAudio) other;
    // Unknown fields count toward equality: two messages with the same four known fields but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(fingerprint, o.fingerprint)
        && Internal.equals(audio, o.audio)
        && Internal.equals(content_type, o.content_type)
        && Internal.equals(scorer_output, o.scorer_output);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A message
    // whose real hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (fingerprint != null ? fingerprint.hashCode() : 0);
      result = result * 37 + (audio != null ? audio.hashCode() : 0);
      result = result * 37 + (content_type != null ? content_type.hashCode() : 0);
      result = result * 37 + (scorer_output != null ? scorer_output.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (fingerprint != null) builder.append(", fingerprint=").append(fingerprint);
    if (audio != null) builder.append(", audio=").append(audio);
    if (content_type != null) builder.append(", content_type=").append(content_type);
    if (scorer_output != null) builder.append(", scorer_output=").append(scorer_output);
    // Each present field is appended with a leading ", ", so the first two characters are replaced
    // by the prefix. For example, with only fingerprint=5 set, ", fingerprint=5" becomes
    // "UserAudio{fingerprint=5}". With no fields set, the result is "UserAudio{}".
    return builder.replace(0, 2, "UserAudio{").append('}').toString();
  }

  public enum ContentType implements WireEnum {
    INVALID(0),

    M4A(1),

    FLAC(2),

    WAV(3),

    OPUS(4);

    public static final ProtoAdapter<ContentType> ADAPTER = new ProtoAdapter_ContentType();

    private final int value;

    /**
     * This value is the number written on the wire for the constant.
     */
    ContentType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ContentType fromValue(int value) {
      // Any number outside 0 to 4 gives null, and decode() then takes the unknown-field path for
      // tag 3.
      switch (value) {
        case 0: return INVALID;
        case 1: return M4A;
        case 2: return FLAC;
        case 3: return WAV;
        case 4: return OPUS;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<UserAudio, Builder> {
    public Long fingerprint;

    public ByteString audio;

    public ContentType content_type;

    public String scorer_output;

    public Builder() {
    }

    public Builder fingerprint(Long fingerprint) {
      this.fingerprint = fingerprint;
      return this;
    }

    public Builder audio(ByteString audio) {
      this.audio = audio;
      return this;
    }

    /**
     * Audio content type
     */
    public Builder content_type(ContentType content_type) {
      this.content_type = content_type;
      return this;
    }

    public Builder scorer_output(String scorer_output) {
      this.scorer_output = scorer_output;
      return this;
    }

    @Override
    public UserAudio build() {
      // Unknown fields collected by addUnknownField during decoding end up in the message here.
      return new UserAudio(fingerprint, audio, content_type, scorer_output, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserAudio extends ProtoAdapter<UserAudio> {
    public ProtoAdapter_UserAudio() {
      // LENGTH_DELIMITED is used because a message is embedded in its parent as a length-prefixed
      // blob.
      super(FieldEncoding.LENGTH_DELIMITED, UserAudio.class);
    }

    @Override
    public int encodedSize(UserAudio value) {
      // This sum must match what encode() writes. A null field adds nothing, and the unknown-field
      // bytes are counted as they are.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.fingerprint)
          + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.audio)
          + ContentType.ADAPTER.encodedSizeWithTag(3, value.content_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.scorer_output)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserAudio value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.fingerprint);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.audio);
      ContentType.ADAPTER.encodeWithTag(writer, 3, value.content_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.scorer_output);
      // Unknown fields are written last as raw bytes, already tagged, so their original tags and
      // encodings are kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserAudio decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which checks that the reader
      // ends exactly at this message's boundary.
      long token = reader.beginMessage();
      // nextTag() returns -1 once the message's bytes are used up. A repeated tag overwrites the
      // earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.fingerprint(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.audio(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: {
            try {
              builder.content_type(ContentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no constant is kept as a varint unknown field. For example,
              // tag 3 with value 7 leaves content_type unchanged and stores (3, VARINT, 7), which
              // encode() later writes back unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.scorer_output(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For unknown tags, the wire type is read first so the right raw adapter consumes
            // exactly that field's bytes.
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
    public UserAudio redact(UserAudio value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so all four known fields survive and only the unknown
      // fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  private static final class ProtoAdapter_ContentType extends EnumAdapter<ContentType> {
    ProtoAdapter_ContentType() {
      super(ContentType.class);
    }

    @Override
    protected ContentType fromValue(int value) {
      // Maps wire numbers to constants through ContentType.fromValue; a null result is how an
      // unrecognised number is reported.
      return ContentType.fromValue(value);
    }
  }
}
