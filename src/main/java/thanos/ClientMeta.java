/*
 * Defines an immutable Wire protobuf message with eight optional fields on tags 1 to 8: six
 * strings, one boolean on tag 4 and one OSType enum on tag 6. Callers fill a Builder and call
 * build(), or copy an existing message with newBuilder(). The nested adapter writes the known
 * fields in tag order and then the unknown fields, and reads them back into a Builder. Unknown
 * tags, and enum numbers OSType cannot map, are kept as unknown fields, so a decode followed by an
 * encode keeps them.
 */
package thanos;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ClientMeta extends Message<ClientMeta, ClientMeta.Builder> {
  /**
   * Single shared codec for this type; the message itself, newBuilder() and redact() all go
   * through it.
   */
  public static final ProtoAdapter<ClientMeta> ADAPTER = new ProtoAdapter_ClientMeta();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by the constructors or the adapter; a field that is
   * never set stays null.
   */
  public static final String DEFAULT_APP_ID = "";

  public static final String DEFAULT_DEVICE_ID = "";

  public static final String DEFAULT_USER_LOGIN = "";

  public static final Boolean DEFAULT_USER_LOGGED = false;

  public static final String DEFAULT_APP_VERSION = "";

  public static final OSType DEFAULT_OS_TYPE = OSType.UNKNOWN;

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_DEVICE_MODEL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_login;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean user_logged;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_version;

  @WireField(
      tag = 6,
      adapter = "thanos.OSType#ADAPTER"
  )
  public final OSType os_type;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String os_version;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_model;

  /**
   * Builds a message with no unknown fields by passing ByteString.EMPTY to the full constructor.
   */
  public ClientMeta(String app_id, String device_id, String user_login, Boolean user_logged,
      String app_version, OSType os_type, String os_version, String device_model) {
    this(app_id, device_id, user_login, user_logged, app_version, os_type, os_version, device_model, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null check and no defaulting, so any field may be null.
   */
  public ClientMeta(String app_id, String device_id, String user_login, Boolean user_logged,
      String app_version, OSType os_type, String os_version, String device_model, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.device_id = device_id;
    this.user_login = user_login;
    this.user_logged = user_logged;
    this.app_version = app_version;
    this.os_type = os_type;
    this.os_version = os_version;
    this.device_model = device_model;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder, so edits to the builder never
   * change this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.device_id = device_id;
    builder.user_login = user_login;
    builder.user_logged = user_logged;
    builder.app_version = app_version;
    builder.os_type = os_type;
    builder.os_version = os_version;
    builder.device_model = device_model;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientMeta)) return false;
    ClientMeta o = (ClientMeta) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(user_login, o.user_login)
        && Internal.equals(user_logged, o.user_logged)
        && Internal.equals(app_version, o.app_version)
        && Internal.equals(os_type, o.os_type)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(device_model, o.device_model);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means "not yet computed"; a hash
    // that really comes out as 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result = result * 37 + field hash, with a null field adding 0; for example, a
      // running value of 2 and a field hash of 5 give 79.
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (user_login != null ? user_login.hashCode() : 0);
      result = result * 37 + (user_logged != null ? user_logged.hashCode() : 0);
      result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
      result = result * 37 + (os_type != null ? os_type.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (device_model != null ? device_model.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out; every present field adds a leading ", " separator.
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (user_login != null) builder.append(", user_login=").append(user_login);
    if (user_logged != null) builder.append(", user_logged=").append(user_logged);
    if (app_version != null) builder.append(", app_version=").append(app_version);
    if (os_type != null) builder.append(", os_type=").append(os_type);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (device_model != null) builder.append(", device_model=").append(device_model);
    // Overwrites the first two characters, which are the first ", ", with the prefix; app_id "a"
    // alone gives "ClientMeta{app_id=a}", and with all fields null the empty buffer becomes
    // "ClientMeta{}".
    return builder.replace(0, 2, "ClientMeta{").append('}').toString();
  }

  /**
   * Mutable staging object whose fields are public and can also be set directly; each setter
   * returns this so calls can be chained.
   */
  public static final class Builder extends Message.Builder<ClientMeta, Builder> {
    public String app_id;

    public String device_id;

    public String user_login;

    public Boolean user_logged;

    public String app_version;

    public OSType os_type;

    public String os_version;

    public String device_model;

    public Builder() {
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder user_login(String user_login) {
      this.user_login = user_login;
      return this;
    }

    public Builder user_logged(Boolean user_logged) {
      this.user_logged = user_logged;
      return this;
    }

    public Builder app_version(String app_version) {
      this.app_version = app_version;
      return this;
    }

    public Builder os_type(OSType os_type) {
      this.os_type = os_type;
      return this;
    }

    public Builder os_version(String os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder device_model(String device_model) {
      this.device_model = device_model;
      return this;
    }

    @Override
    public ClientMeta build() {
      // Passes the unknown fields collected through addUnknownField, for example during decode,
      // into the new message.
      return new ClientMeta(app_id, device_id, user_login, user_logged, app_version, os_type, os_version, device_model, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClientMeta extends ProtoAdapter<ClientMeta> {
    ProtoAdapter_ClientMeta() {
      // LENGTH_DELIMITED because an embedded message of this type is written as a length-prefixed
      // field.
      super(FieldEncoding.LENGTH_DELIMITED, ClientMeta.class);
    }

    @Override
    public int encodedSize(ClientMeta value) {
      // Wire's encodedSizeWithTag returns 0 for a null value, so unset fields cost nothing; this
      // sum must match what encode writes, since it is used for the length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_login)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.user_logged)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.app_version)
          + OSType.ADAPTER.encodedSizeWithTag(6, value.os_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.os_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.device_model)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientMeta value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_login);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.user_logged);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.app_version);
      OSType.ADAPTER.encodeWithTag(writer, 6, value.os_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.os_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.device_model);
      // Unknown fields are always written after the eight known tags, whatever their position in
      // the original input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once all tags are read, so
      // the reader knows this message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag calls the setter again, so
      // the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user_login(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.user_logged(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
          case 6: {
            try {
              // An enum number OSType does not define throws instead of returning a value; the
              // catch keeps that raw number as a VARINT unknown field on tag 6, so it survives
              // re-encoding while os_type stays unset.
              builder.os_type(OSType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.device_model(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is decoded with the raw adapter for its wire encoding and stored as an
            // unknown field rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Known fields missing from the input stay null in the built message.
      return builder.build();
    }

    @Override
    public ClientMeta redact(ClientMeta value) {
      // Copies every known field unchanged, so redaction here removes only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
