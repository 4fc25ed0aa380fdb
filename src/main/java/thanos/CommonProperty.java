/*
 * An immutable protobuf message for the Wire runtime with nine optional fields: a string, a 64-bit
 * integer, a platform enum, a 32-bit integer and five nested messages. Values are gathered in the
 * mutable Builder, and build() freezes them into an instance; newBuilder() goes the other way so
 * an instance can be changed into a new one. The nested adapter writes fields in tag order 1 to 9
 * and then the retained unknown bytes. It reads them back through the Builder, keeps unrecognised
 * tags and enum numbers as unknown fields, and gives redacted copies. The hash is computed lazily
 * and cached.
 */
package thanos;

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

public final class CommonProperty extends Message<CommonProperty, CommonProperty.Builder> {
  public static final ProtoAdapter<CommonProperty> ADAPTER = new CommonPropertyAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructors or the Builder, so a field left unset stays
   * null rather than taking this value.
   */
  public static final String DEFAULT_UUID = "";

  public static final Long DEFAULT_LOG_STRUCT_CREATED_TIMESTAMP_USEC = 0L;

  public static final Platform DEFAULT_PLATFORM = Platform.UNKNOWN;

  public static final Integer DEFAULT_TM_GMTOFF = 0;

  /**
   * Tag numbers are the wire identity of each field; changing one makes previously encoded data
   * decode into a different field or into unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uuid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long log_struct_created_timestamp_usec;

  /**
   * 记录平台信息
   */
  @WireField(
      tag = 3,
      adapter = "thanos.CommonProperty$Platform#ADAPTER"
  )
  public final Platform platform;

  /**
   * Encoded as a varint, so a negative value is sign-extended and takes ten bytes on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer tm_gmtoff;

  @WireField(
      tag = 5,
      adapter = "thanos.ClientMeta#ADAPTER"
  )
  public final ClientMeta client_meta;

  @WireField(
      tag = 6,
      adapter = "thanos.ServerMeta#ADAPTER"
  )
  public final ServerMeta server_meta;

  @WireField(
      tag = 7,
      adapter = "thanos.WebMeta#ADAPTER"
  )
  public final WebMeta web_meta;

  @WireField(
      tag = 8,
      adapter = "thanos.WeChatMiniProgramMeta#ADAPTER"
  )
  public final WeChatMiniProgramMeta wechat_mini_program_meta;

  @WireField(
      tag = 9,
      adapter = "thanos.ServerExtension#ADAPTER"
  )
  public final ServerExtension server_extension;

  public CommonProperty(String uuid, Long log_struct_created_timestamp_usec, Platform platform, Integer tm_gmtoff, ClientMeta client_meta, ServerMeta server_meta, WebMeta web_meta, WeChatMiniProgramMeta wechat_mini_program_meta, ServerExtension server_extension) {
    // Passes ByteString.EMPTY, so an instance made this way carries no unknown fields.
    this(uuid, log_struct_created_timestamp_usec, platform, tm_gmtoff, client_meta, server_meta, web_meta, wechat_mini_program_meta, server_extension, ByteString.EMPTY);
  }

  public CommonProperty(String uuid, Long log_struct_created_timestamp_usec, Platform platform, Integer tm_gmtoff, ClientMeta client_meta, ServerMeta server_meta, WebMeta web_meta, WeChatMiniProgramMeta wechat_mini_program_meta, ServerExtension server_extension, ByteString unknownFields) {
    // Handing ADAPTER to Message lets the inherited encode and serialization paths use this
    // class's adapter.
    super(ADAPTER, unknownFields);
    this.uuid = uuid;
    this.log_struct_created_timestamp_usec = log_struct_created_timestamp_usec;
    this.platform = platform;
    this.tm_gmtoff = tm_gmtoff;
    this.client_meta = client_meta;
    this.server_meta = server_meta;
    this.web_meta = web_meta;
    this.wechat_mini_program_meta = wechat_mini_program_meta;
    this.server_extension = server_extension;
  }

  @Override
  public Builder newBuilder() {
    // Field values are copied as references; nested messages are shared with the new builder, not
    // duplicated.
    Builder builder = new Builder();
    builder.uuid = uuid;
    builder.log_struct_created_timestamp_usec = log_struct_created_timestamp_usec;
    builder.platform = platform;
    builder.tm_gmtoff = tm_gmtoff;
    builder.client_meta = client_meta;
    builder.server_meta = server_meta;
    builder.web_meta = web_meta;
    builder.wechat_mini_program_meta = wechat_mini_program_meta;
    builder.server_extension = server_extension;
    // Carrying the unknown bytes over means a message decoded from newer data keeps them when
    // rebuilt and re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommonProperty)) return false;
    CommonProperty o = (CommonProperty) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different retained unknown bytes are not equal; Wire's Internal.equals treats two nulls as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uuid, o.uuid)
        && Internal.equals(log_struct_created_timestamp_usec, o.log_struct_created_timestamp_usec)
        && Internal.equals(platform, o.platform)
        && Internal.equals(tm_gmtoff, o.tm_gmtoff)
        && Internal.equals(client_meta, o.client_meta)
        && Internal.equals(server_meta, o.server_meta)
        && Internal.equals(web_meta, o.web_meta)
        && Internal.equals(wechat_mini_program_meta, o.wechat_mini_program_meta)
        && Internal.equals(server_extension, o.server_extension);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message is zero until first computed. A hash that really
    // works out to 0 is recomputed on every call but gives the same answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, so the result depends on field
      // order, and null fields add 0.
      result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
      result = result * 37 + (log_struct_created_timestamp_usec != null ? log_struct_created_timestamp_usec.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (tm_gmtoff != null ? tm_gmtoff.hashCode() : 0);
      result = result * 37 + (client_meta != null ? client_meta.hashCode() : 0);
      result = result * 37 + (server_meta != null ? server_meta.hashCode() : 0);
      result = result * 37 + (web_meta != null ? web_meta.hashCode() : 0);
      result = result * 37 + (wechat_mini_program_meta != null ? wechat_mini_program_meta.hashCode() : 0);
      result = result * 37 + (server_extension != null ? server_extension.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", ", and the first one is swapped for the
    // class prefix below.
    if (uuid != null) builder.append(", uuid=").append(uuid);
    if (log_struct_created_timestamp_usec != null) builder.append(", log_struct_created_timestamp_usec=").append(log_struct_created_timestamp_usec);
    if (platform != null) builder.append(", platform=").append(platform);
    if (tm_gmtoff != null) builder.append(", tm_gmtoff=").append(tm_gmtoff);
    if (client_meta != null) builder.append(", client_meta=").append(client_meta);
    if (server_meta != null) builder.append(", server_meta=").append(server_meta);
    if (web_meta != null) builder.append(", web_meta=").append(web_meta);
    if (wechat_mini_program_meta != null) builder.append(", wechat_mini_program_meta=").append(wechat_mini_program_meta);
    if (server_extension != null) builder.append(", server_extension=").append(server_extension);
    // With only uuid "a" set the buffer is ", uuid=a" and becomes "CommonProperty{uuid=a}". With
    // nothing set, replace on the empty buffer gives "CommonProperty{}".
    return builder.replace(0, 2, "CommonProperty{").append('}').toString();
  }

  /**
   * Setters store their argument without checks, including null, and return the builder so calls
   * can be chained before build().
   */
  public static final class Builder extends Message.Builder<CommonProperty, Builder> {
    public String uuid;

    public Long log_struct_created_timestamp_usec;

    public Platform platform;

    public Integer tm_gmtoff;

    public ClientMeta client_meta;

    public ServerMeta server_meta;

    public WebMeta web_meta;

    public WeChatMiniProgramMeta wechat_mini_program_meta;

    public ServerExtension server_extension;

    public Builder uuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    public Builder log_struct_created_timestamp_usec(Long log_struct_created_timestamp_usec) {
      this.log_struct_created_timestamp_usec = log_struct_created_timestamp_usec;
      return this;
    }

    /**
     * 记录平台信息
     */
    public Builder platform(Platform platform) {
      this.platform = platform;
      return this;
    }

    public Builder tm_gmtoff(Integer tm_gmtoff) {
      this.tm_gmtoff = tm_gmtoff;
      return this;
    }

    public Builder client_meta(ClientMeta client_meta) {
      this.client_meta = client_meta;
      return this;
    }

    public Builder server_meta(ServerMeta server_meta) {
      this.server_meta = server_meta;
      return this;
    }

    public Builder web_meta(WebMeta web_meta) {
      this.web_meta = web_meta;
      return this;
    }

    public Builder wechat_mini_program_meta(WeChatMiniProgramMeta wechat_mini_program_meta) {
      this.wechat_mini_program_meta = wechat_mini_program_meta;
      return this;
    }

    public Builder server_extension(ServerExtension server_extension) {
      this.server_extension = server_extension;
      return this;
    }

    @Override
    public CommonProperty build() {
      // buildUnknownFields gathers everything added through addUnknownField or addUnknownFields,
      // such as the unknown tags collected during decode.
      return new CommonProperty(uuid, log_struct_created_timestamp_usec, platform, tm_gmtoff, client_meta, server_meta, web_meta, wechat_mini_program_meta, server_extension, super.buildUnknownFields());
    }
  }

  /**
   * Each constant's number is its value on the wire, so renumbering a constant changes how stored
   * data decodes.
   */
  public enum Platform implements WireEnum {
    UNKNOWN(0),

    CLIENT(1),

    WEB(2),

    SERVER(3),

    WECHAT_MINI_PROGRAM(4);

    public static final ProtoAdapter<Platform> ADAPTER = new PlatformAdapter();

    private final int value;

    Platform(int value) {
      this.value = value;
    }

    /**
     * Maps a wire number back to its constant: 3 gives SERVER, and any number outside 0 to 4, such
     * as 7, gives null.
     */
    public static Platform fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return CLIENT;
        case 2: return WEB;
        case 3: return SERVER;
        case 4: return WECHAT_MINI_PROGRAM;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * EnumAdapter turns a null from fromValue into EnumConstantNotFoundException, which the
     * message decoder catches for tag 3.
     */
    private static final class PlatformAdapter extends EnumAdapter<Platform> {
      PlatformAdapter() {
        super(Platform.class);
      }

      @Override
      protected Platform fromValue(int value) {
        return Platform.fromValue(value);
      }
    }
  }

  private static final class CommonPropertyAdapter extends ProtoAdapter<CommonProperty> {
    public CommonPropertyAdapter() {
      // LENGTH_DELIMITED because the message is written as a length-prefixed block when nested
      // inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, CommonProperty.class);
    }

    @Override
    public int encodedSize(CommonProperty value) {
      // encodedSizeWithTag returns 0 for a null value, so absent fields cost nothing. This sum
      // must match exactly what encode writes, unknown bytes included.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.log_struct_created_timestamp_usec)
          + Platform.ADAPTER.encodedSizeWithTag(3, value.platform)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.tm_gmtoff)
          + ClientMeta.ADAPTER.encodedSizeWithTag(5, value.client_meta)
          + ServerMeta.ADAPTER.encodedSizeWithTag(6, value.server_meta)
          + WebMeta.ADAPTER.encodedSizeWithTag(7, value.web_meta)
          + WeChatMiniProgramMeta.ADAPTER.encodedSizeWithTag(8, value.wechat_mini_program_meta)
          + ServerExtension.ADAPTER.encodedSizeWithTag(9, value.server_extension)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommonProperty value) throws IOException {
      // Fields are written in ascending tag order and null ones are skipped by encodeWithTag.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.log_struct_created_timestamp_usec);
      Platform.ADAPTER.encodeWithTag(writer, 3, value.platform);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.tm_gmtoff);
      ClientMeta.ADAPTER.encodeWithTag(writer, 5, value.client_meta);
      ServerMeta.ADAPTER.encodeWithTag(writer, 6, value.server_meta);
      WebMeta.ADAPTER.encodeWithTag(writer, 7, value.web_meta);
      WeChatMiniProgramMeta.ADAPTER.encodeWithTag(writer, 8, value.wechat_mini_program_meta);
      ServerExtension.ADAPTER.encodeWithTag(writer, 9, value.server_extension);
      // The retained unknown bytes are appended verbatim after the known fields, which keeps them
      // across a decode and re-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommonProperty decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage so the reader returns to the
      // enclosing message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once the end of this message is reached. A tag that appears twice
      // simply calls its setter again, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uuid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.log_struct_created_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          // An unrecognised platform number, for example 9, leaves platform as it was and is
          // stored instead as an unknown varint on tag 3. It is then written back unchanged when
          // the message is encoded again.
          case 3: {
            try {
              builder.platform(Platform.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.tm_gmtoff(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.client_meta(ClientMeta.ADAPTER.decode(reader)); break;
          case 6: builder.server_meta(ServerMeta.ADAPTER.decode(reader)); break;
          case 7: builder.web_meta(WebMeta.ADAPTER.decode(reader)); break;
          case 8: builder.wechat_mini_program_meta(WeChatMiniProgramMeta.ADAPTER.decode(reader)); break;
          case 9: builder.server_extension(ServerExtension.ADAPTER.decode(reader)); break;
          // A tag this class does not know is read with the raw adapter for its wire encoding and
          // kept, so the data is neither lost nor misread.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // build() is only called after the whole message has been consumed, so every field seen on
      // the wire is present in the result.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CommonProperty redact(CommonProperty value) {
      // The caller's instance is not changed, because work happens on a fresh builder. Scalar
      // fields stay as they are, and each nested message is replaced by its own adapter's redacted
      // copy.
      Builder builder = value.newBuilder();
      if (builder.client_meta != null) builder.client_meta = ClientMeta.ADAPTER.redact(builder.client_meta);
      if (builder.server_meta != null) builder.server_meta = ServerMeta.ADAPTER.redact(builder.server_meta);
      if (builder.web_meta != null) builder.web_meta = WebMeta.ADAPTER.redact(builder.web_meta);
      if (builder.wechat_mini_program_meta != null) builder.wechat_mini_program_meta = WeChatMiniProgramMeta.ADAPTER.redact(builder.wechat_mini_program_meta);
      if (builder.server_extension != null) builder.server_extension = ServerExtension.ADAPTER.redact(builder.server_extension);
      // Unknown fields are dropped because their content cannot be inspected, so the redacted
      // result holds only known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
