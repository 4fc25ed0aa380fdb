/*
 * Defines a field-less protobuf message whose role here is to hold a nested Enum of four numbered
 * constants. The outer message's adapter treats every incoming tag as unknown and stores it
 * through the Builder. build() turns those tags into the message's unknown-field bytes, and encode
 * writes them back verbatim. The Enum carries its wire number in value, and its adapter resolves
 * incoming integers through fromValue.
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

public final class ArithmeticOperator extends Message<ArithmeticOperator, ArithmeticOperator.Builder> {
  public static final ProtoAdapter<ArithmeticOperator> ADAPTER = new ProtoAdapter_ArithmeticOperator();

  private static final long serialVersionUID = 0L;

  public ArithmeticOperator() {
    this(ByteString.EMPTY);
  }

  public ArithmeticOperator(ByteString unknownFields) {
    // The message has no declared fields, so this ByteString is its entire content.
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
    if (!(other instanceof ArithmeticOperator)) return false;
    // Equality reduces to comparing unknown-field bytes, since no other state exists.
    return unknownFields().equals(((ArithmeticOperator) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Unlike messages with fields, this hash is computed on each call rather than cached.
    int result = unknownFields().hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // replace on the empty builder clamps its end index to 0, so the output is always
    // "ArithmeticOperator{}".
    return builder.replace(0, 2, "ArithmeticOperator{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ArithmeticOperator, Builder> {
    @Override
    public ArithmeticOperator build() {
      return new ArithmeticOperator(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ArithmeticOperator extends ProtoAdapter<ArithmeticOperator> {
    public ProtoAdapter_ArithmeticOperator() {
      super(FieldEncoding.LENGTH_DELIMITED, ArithmeticOperator.class);
    }

    @Override
    public int encodedSize(ArithmeticOperator value) {
      // The encoded size is the unknown byte count, which agrees with encode writing exactly those
      // bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ArithmeticOperator value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ArithmeticOperator decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag up to the -1 end marker is read with the raw adapter for its wire encoding,
      // because no tag is recognized here.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ArithmeticOperator redact(ArithmeticOperator value) {
      Builder builder = value.newBuilder();
      // Clearing unknown fields empties the message completely.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static enum Enum implements WireEnum {
    UNKNOWN(0),

    ADD(1),

    SUB(2),

    DIV(3);

    public static final ProtoAdapter<Enum> ADAPTER = new ProtoAdapter_Enum();

    private final int value;

    Enum(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      // This is the number written to the wire, for example 3 for DIV.
      return value;
    }

    /**
     * Maps 0 through 3 to constants and anything else, such as 4 or -1, to null.
     */
    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return ADD;
        case 2: return SUB;
        case 3: return DIV;
        default: return null;
      }
    }

    private static final class ProtoAdapter_Enum extends EnumAdapter<Enum> {
      ProtoAdapter_Enum() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        // Decoding consults only the switch above, so a constant added without a matching case
        // would never be produced from wire data.
        return Enum.fromValue(value);
      }
    }
  }
}
