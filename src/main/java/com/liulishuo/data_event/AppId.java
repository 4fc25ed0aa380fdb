package com.liulishuo.data_event;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * The app a data event comes from. No fields of its own; Kind holds the ids.
 */
public final class AppId extends Message<AppId, AppId.Builder> {
  public static final ProtoAdapter<AppId> ADAPTER = new AppIdAdapter();

  private static final long serialVersionUID = 0L;

  public AppId() {
    this(ByteString.EMPTY);
  }

  public AppId(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppId)) return false;
    return unknownFields().equals(((AppId) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "AppId{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AppId, Builder> {
    public Builder() {
    }

    @Override
    public AppId build() {
      return new AppId(super.buildUnknownFields());
    }
  }

  public enum Kind implements WireEnum {
    INVALID(0),

    LINGOCHAMP(1);

    public static final ProtoAdapter<Kind> ADAPTER = new AppIdKindAdapter();

    private final int value;

    Kind(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static Kind fromValue(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return LINGOCHAMP;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class AppIdKindAdapter extends EnumAdapter<Kind> {
      AppIdKindAdapter() {
        super(Kind.class);
      }

      @Override
      protected Kind fromValue(int value) {
        return Kind.fromValue(value);
      }
    }
  }

  private static final class AppIdAdapter extends ProtoAdapter<AppId> {
    AppIdAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AppId.class);
    }

    @Override
    public int encodedSize(AppId value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppId value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppId decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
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
    public AppId redact(AppId value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
