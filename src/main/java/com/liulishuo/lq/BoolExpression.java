/*
 * Defines an immutable protobuf message that holds two ValueExpression operands and a
 * RelationalOperator.Enum. It comes with a Builder for construction and a private ProtoAdapter for
 * the wire format. Decoding goes through the adapter, which fills a Builder field by field and
 * then calls build(). newBuilder goes the other way, loading a message's fields and unknown bytes
 * back into a Builder. Tags the adapter does not recognise, and operator numbers with no enum
 * constant, are kept as unknown fields, so encode writes them back after the known fields.
 */
package com.liulishuo.lq;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BoolExpression extends Message<BoolExpression, BoolExpression.Builder> {
  /**
   * Single adapter instance, passed to every message's super constructor and named by Condition
   * for its tag 3 field.
   */
  public static final ProtoAdapter<BoolExpression> ADAPTER = new ProtoAdapter_BoolExpression();

  private static final long serialVersionUID = 0L;

  public static final RelationalOperator.Enum DEFAULT_OP = RelationalOperator.Enum.UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.lq.ValueExpression#ADAPTER"
  )
  public final ValueExpression left;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.lq.ValueExpression#ADAPTER"
  )
  public final ValueExpression right;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.lq.RelationalOperator$Enum#ADAPTER"
  )
  public final RelationalOperator.Enum op;

  public BoolExpression(ValueExpression left, ValueExpression right, RelationalOperator.Enum op) {
    this(left, right, op, ByteString.EMPTY);
  }

  /**
   * Full constructor, used by build(). unknownFields carries the raw bytes of fields this class
   * does not model, and the three-argument form passes ByteString.EMPTY.
   */
  public BoolExpression(ValueExpression left, ValueExpression right, RelationalOperator.Enum op, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.left = left;
    this.right = right;
    this.op = op;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.left = left;
    builder.right = right;
    builder.op = op;
    // Carrying the unknown fields over means newBuilder().build() still re-encodes the bytes the
    // message was decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BoolExpression)) return false;
    BoolExpression o = (BoolExpression) other;
    // Unknown bytes take part in equality, so two messages with equal left, right and op but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(left, o.left)
        && Internal.equals(right, o.right)
        && Internal.equals(op, o.op);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached value held by Message, and 0 means it has not been computed yet. A
    // message whose real hash is 0 therefore recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0, and each step multiplies by 37 before adding, so swapping left and
      // right generally changes the result.
      result = result * 37 + (left != null ? left.hashCode() : 0);
      result = result * 37 + (right != null ? right.hashCode() : 0);
      result = result * 37 + (op != null ? op.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (left != null) builder.append(", left=").append(left);
    if (right != null) builder.append(", right=").append(right);
    if (op != null) builder.append(", op=").append(op);
    // Every part starts with ", ", and replace(0, 2, ...) swaps the first separator for the class
    // prefix. With all fields null the builder is empty, the end index clamps to 0, and the result
    // is BoolExpression{}.
    return builder.replace(0, 2, "BoolExpression{").append('}').toString();
  }

  /**
   * Mutable holder whose setters return this for chaining. build() requires none of the fields to
   * be set.
   */
  public static final class Builder extends Message.Builder<BoolExpression, Builder> {
    public ValueExpression left;

    public ValueExpression right;

    public RelationalOperator.Enum op;

    public Builder() {
    }

    public Builder left(ValueExpression left) {
      this.left = left;
      return this;
    }

    public Builder right(ValueExpression right) {
      this.right = right;
      return this;
    }

    public Builder op(RelationalOperator.Enum op) {
      this.op = op;
      return this;
    }

    @Override
    public BoolExpression build() {
      return new BoolExpression(left, right, op, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BoolExpression extends ProtoAdapter<BoolExpression> {
    public ProtoAdapter_BoolExpression() {
      super(FieldEncoding.LENGTH_DELIMITED, BoolExpression.class);
    }

    @Override
    public int encodedSize(BoolExpression value) {
      // Must match encode exactly: the same three tagged fields plus the raw unknown bytes.
      return ValueExpression.ADAPTER.encodedSizeWithTag(1, value.left)
          + ValueExpression.ADAPTER.encodedSizeWithTag(2, value.right)
          + RelationalOperator.Enum.ADAPTER.encodedSizeWithTag(3, value.op)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BoolExpression value) throws IOException {
      ValueExpression.ADAPTER.encodeWithTag(writer, 1, value.left);
      ValueExpression.ADAPTER.encodeWithTag(writer, 2, value.right);
      RelationalOperator.Enum.ADAPTER.encodeWithTag(writer, 3, value.op);
      // Unknown bytes are always written after tags 1 to 3, wherever they appeared in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BoolExpression decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is needed by endMessage to close this nested message. nextTag
      // returns -1 once the message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or 2 replaces the earlier value, because each setter overwrites the
          // builder field.
          case 1: builder.left(ValueExpression.ADAPTER.decode(reader)); break;
          case 2: builder.right(ValueExpression.ADAPTER.decode(reader)); break;
          case 3: {
            // An op number with no enum constant throws EnumConstantNotFoundException. op then
            // stays null, and the number is kept as an unknown varint under tag 3 so it is
            // re-encoded.
            try {
              builder.op(RelationalOperator.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored as an
            // unknown field.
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
    public BoolExpression redact(BoolExpression value) {
      Builder builder = value.newBuilder();
      // Operands are redacted recursively, and op is left as is. Unknown fields are cleared so
      // none of their bytes remain.
      if (builder.left != null) builder.left = ValueExpression.ADAPTER.redact(builder.left);
      if (builder.right != null) builder.right = ValueExpression.ADAPTER.redact(builder.right);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
