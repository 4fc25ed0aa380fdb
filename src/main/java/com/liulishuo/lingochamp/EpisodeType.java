package com.liulishuo.lingochamp;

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
 * Kind of an episode of a lesson (Enum).
 */
public final class EpisodeType extends Message<EpisodeType, EpisodeType.Builder> {
  public static final ProtoAdapter<EpisodeType> ADAPTER = new EpisodeTypeAdapter();

  private static final long serialVersionUID = 0L;

  public EpisodeType() {
    this(ByteString.EMPTY);
  }

  public EpisodeType(ByteString unknownFields) {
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
    if (!(other instanceof EpisodeType)) return false;
    return unknownFields().equals(((EpisodeType) other).unknownFields());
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
    return builder.replace(0, 2, "EpisodeType{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EpisodeType, Builder> {
    public Builder() {
    }

    @Override
    public EpisodeType build() {
      return new EpisodeType(super.buildUnknownFields());
    }
  }

  public enum Enum implements WireEnum {
    UNKNOWN(0),

    PRACTICE(1),

    CHALLENGE(2);

    public static final ProtoAdapter<Enum> ADAPTER = new EpisodeTypeEnumAdapter();

    private final int value;

    Enum(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return PRACTICE;
        case 2: return CHALLENGE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class EpisodeTypeEnumAdapter extends EnumAdapter<Enum> {
      EpisodeTypeEnumAdapter() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        return Enum.fromValue(value);
      }
    }
  }

  private static final class EpisodeTypeAdapter extends ProtoAdapter<EpisodeType> {
    EpisodeTypeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, EpisodeType.class);
    }

    @Override
    public int encodedSize(EpisodeType value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EpisodeType value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EpisodeType decode(ProtoReader reader) throws IOException {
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
    public EpisodeType redact(EpisodeType value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
