/*
 * Defines a Wire protocol-buffer message that declares no fields of its own, plus the nested Enum
 * that holds the numbered operator constants. Because the message has no fields, decoding keeps
 * every tag it reads as an unknown field, and encoding writes those bytes back unchanged.
 * Equality, hashing and the Builder therefore depend only on the retained unknown bytes.
 * Enum.fromValue and its adapter map wire numbers 0 to 6 onto the constants.
 */
package com.liulishuo.lq;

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
 * 关系运算符
 */
public final class RelationalOperator extends Message<RelationalOperator, RelationalOperator.Builder> {
  /**
   * Shared codec for this message; other messages can name it to encode or decode a nested
   * RelationalOperator.
   */
  public static final ProtoAdapter<RelationalOperator> ADAPTER = new ProtoAdapter_RelationalOperator();

  private static final long serialVersionUID = 0L;

  public RelationalOperator() {
    this(ByteString.EMPTY);
  }

  public RelationalOperator(ByteString unknownFields) {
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
    // With no declared fields, two instances are equal exactly when their preserved unknown bytes
    // match.
    return other instanceof RelationalOperator && unknownFields().equals(((RelationalOperator) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is always empty here, so replace(0, 2, ...) only inserts the prefix and the
    // output is "RelationalOperator{}".
    return builder.replace(0, 2, "RelationalOperator{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RelationalOperator, Builder> {
    @Override
    public RelationalOperator build() {
      return new RelationalOperator(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RelationalOperator extends ProtoAdapter<RelationalOperator> {
    public ProtoAdapter_RelationalOperator() {
      super(FieldEncoding.LENGTH_DELIMITED, RelationalOperator.class);
    }

    @Override
    public RelationalOperator decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // A tag of -1 marks the end of this message; each other tag goes through the default branch
      // and is kept with its encoding.
      while ((tag = reader.nextTag()) != -1) {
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
    public void encode(ProtoWriter writer, RelationalOperator value) throws IOException {
      // Writing the stored unknown bytes as they are lets a decode/encode round trip keep fields
      // this class does not declare.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(RelationalOperator value) {
      return value.unknownFields().size();
    }

    @Override
    public RelationalOperator redact(RelationalOperator value) {
      // Clearing unknown fields leaves nothing, so any redacted instance equals a new
      // RelationalOperator().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum Enum implements WireEnum {
    UNKNOWN(0),

    EQ(1),

    NE(2),

    GT(3),

    GE(4),

    LT(5),

    LE(6);

    public static final ProtoAdapter<Enum> ADAPTER = new ProtoAdapter_Enum();

    private final int value;

    Enum(int value) {
      this.value = value;
    }

    /**
     * Gives null for any number outside 0 to 6, for example 7; the enum adapter below calls this
     * method, so decoding uses the same mapping.
     */
    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return EQ;
        case 2: return NE;
        case 3: return GT;
        case 4: return GE;
        case 5: return LT;
        case 6: return LE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_Enum extends EnumAdapter<Enum> {
      ProtoAdapter_Enum() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        return Enum.fromValue(value);
      }
    }
  }
}
