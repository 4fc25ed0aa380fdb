/*
 * Holds a protobuf message of five fields: an unsigned numeric id, two strings, a signed seconds
 * value and another string. It converts the message to and from the wire format through Wire.
 * Messages are not changed in place: newBuilder copies all fields and the unknown bytes into a
 * Builder whose setters chain, and build returns a new message. The nested adapter behind ADAPTER
 * sizes and writes the five fields in tag order, followed by the saved unknown bytes. Its decode
 * fills a Builder tag by tag and keeps unrecognised tags, so they are written out again on
 * re-encode.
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

public final class WhiteListUser extends Message<WhiteListUser, WhiteListUser.Builder> {
  public static final ProtoAdapter<WhiteListUser> ADAPTER = new ProtoAdapter_WhiteListUser();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructors or by build, so a field left unset
   * on the Builder stays null in the message rather than taking one of these values.
   */
  public static final Long DEFAULT_USER_ID = 0L;

  public static final String DEFAULT_USER_LOGIN = "";

  public static final String DEFAULT_USER_NICKNAME = "";

  public static final Long DEFAULT_CREATED_AT_SEC = 0L;

  public static final String DEFAULT_CREATOR = "";

  /**
   * Encoded as UINT64 but held in a signed Long, so ids above Long.MAX_VALUE read back as negative
   * numbers; for example 2^64-1 decodes to -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_login;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_nickname;

  /**
   * Encoded as INT64, unlike user_id, so negative values are allowed; a negative value takes ten
   * bytes as a varint.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long created_at_sec;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String creator;

  public WhiteListUser(Long user_id, String user_login, String user_nickname,
      Long created_at_sec, String creator) {
    this(user_id, user_login, user_nickname, created_at_sec, creator, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null or range checks; null marks a field as unset for
   * toString and hashCode.
   */
  public WhiteListUser(Long user_id, String user_login, String user_nickname,
      Long created_at_sec, String creator, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.user_login = user_login;
    this.user_nickname = user_nickname;
    this.created_at_sec = created_at_sec;
    this.creator = creator;
  }

  @Override
  public Builder newBuilder() {
    // Copies all five fields and the unknown bytes, so build on the returned builder reproduces an
    // equal message until a setter changes something.
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.user_login = user_login;
    builder.user_nickname = user_nickname;
    builder.created_at_sec = created_at_sec;
    builder.creator = creator;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WhiteListUser)) return false;
    WhiteListUser o = (WhiteListUser) other;
    // Unknown bytes are compared first, so messages with identical fields but different unread
    // tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(user_login, o.user_login)
        && Internal.equals(user_nickname, o.user_nickname)
        && Internal.equals(created_at_sec, o.created_at_sec)
        && Internal.equals(creator, o.creator);
  }

  @Override
  public int hashCode() {
    // Zero means the cached hash is not yet computed. Each field folds in as result*37 plus its
    // hash, and a null adds 0. With all five fields null, the result is the unknown-fields hash
    // times 37^5, wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (user_login != null ? user_login.hashCode() : 0);
      result = result * 37 + (user_nickname != null ? user_nickname.hashCode() : 0);
      result = result * 37 + (created_at_sec != null ? created_at_sec.hashCode() : 0);
      result = result * 37 + (creator != null ? creator.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out. For example, only user_id 7 builds ", user_id=7", which replace
    // turns into "WhiteListUser{user_id=7}", and nothing set gives "WhiteListUser{}".
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (user_login != null) builder.append(", user_login=").append(user_login);
    if (user_nickname != null) builder.append(", user_nickname=").append(user_nickname);
    if (created_at_sec != null) builder.append(", created_at_sec=").append(created_at_sec);
    if (creator != null) builder.append(", creator=").append(creator);
    return builder.replace(0, 2, "WhiteListUser{").append('}').toString();
  }

  /**
   * Fields are public and start null. Setters assign without checks and return this so calls
   * chain.
   */
  public static final class Builder extends Message.Builder<WhiteListUser, Builder> {
    public Long user_id;

    public String user_login;

    public String user_nickname;

    public Long created_at_sec;

    public String creator;

    public Builder() {
    }

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder user_login(String user_login) {
      this.user_login = user_login;
      return this;
    }

    public Builder user_nickname(String user_nickname) {
      this.user_nickname = user_nickname;
      return this;
    }

    public Builder created_at_sec(Long created_at_sec) {
      this.created_at_sec = created_at_sec;
      return this;
    }

    public Builder creator(String creator) {
      this.creator = creator;
      return this;
    }

    @Override
    public WhiteListUser build() {
      // Hands the fields to the constructor as they are, along with the unknown bytes gathered by
      // addUnknownField.
      return new WhiteListUser(user_id, user_login, user_nickname, created_at_sec, creator, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WhiteListUser extends ProtoAdapter<WhiteListUser> {
    public ProtoAdapter_WhiteListUser() {
      super(FieldEncoding.LENGTH_DELIMITED, WhiteListUser.class);
    }

    @Override
    public int encodedSize(WhiteListUser value) {
      // Must equal the byte count encode writes: the same five tags with the same adapters, plus
      // the raw unknown bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.user_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_login)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_nickname)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.created_at_sec)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.creator)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WhiteListUser value) throws IOException {
      // Fields are written in ascending tag order, and unknown bytes are appended after them.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.user_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_login);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_nickname);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.created_at_sec);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.creator);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WhiteListUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each setter just assigns, so if a tag appears twice in the input, the value read last
          // wins.
          case 1: builder.user_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.user_login(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user_nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.created_at_sec(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.creator(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are decoded with the raw adapter for their wire encoding and stored
          // on the builder, so encode writes them out again.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WhiteListUser redact(WhiteListUser value) {
      // No field here is marked for redaction, so redact keeps every field and drops only the
      // unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
