/*
 * Defines an immutable Wire message for an expression tree whose nodes carry a Type, a float
 * value, a counter index, left and right sub-expressions and an arithmetic operator. Builder
 * collects fields, and build() freezes them together with any unknown fields; newBuilder() copies
 * a message back into a Builder. The private adapter writes fields as tags 1 to 6, then the
 * unknown bytes. It decodes by dispatching on each tag, so fields this class does not know survive
 * a decode and re-encode. Sub-expressions recurse through the same ADAPTER.
 */
package com.liulishuo.lq;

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

public final class ValueExpression extends Message<ValueExpression, ValueExpression.Builder> {
  /**
   * Wire finds this adapter through the string in the left and right annotations, so its name and
   * owner must stay in step with them.
   */
  public static final ProtoAdapter<ValueExpression> ADAPTER = new ProtoAdapter_ValueExpression();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied by the constructor or build(), so an unset field
   * stays null.
   */
  public static final Type DEFAULT_TYPE = Type.UNKNOWN;

  public static final Float DEFAULT_VALUE = 0.0f;

  public static final Integer DEFAULT_COUNTER_INDEX = 0;

  public static final ArithmeticOperator.Enum DEFAULT_OP = ArithmeticOperator.Enum.UNKNOWN;

  /**
   * The tag numbers are the wire identity of each field; changing one breaks reading of already
   * encoded data.
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.lq.ValueExpression$Type#ADAPTER"
  )
  public final Type type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float value;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer counter_index;

  /**
   * A sub-expression is written as a nested length-delimited message, so the encoded depth follows
   * the tree depth.
   */
  @WireField(
      tag = 4,
      adapter = "com.liulishuo.lq.ValueExpression#ADAPTER"
  )
  public final ValueExpression left;

  @WireField(
      tag = 5,
      adapter = "com.liulishuo.lq.ValueExpression#ADAPTER"
  )
  public final ValueExpression right;

  @WireField(
      tag = 6,
      adapter = "com.liulishuo.lq.ArithmeticOperator$Enum#ADAPTER"
  )
  public final ArithmeticOperator.Enum op;

  public ValueExpression(Type type, Float value, Integer counter_index, ValueExpression left, ValueExpression right, ArithmeticOperator.Enum op) {
    // Starts with no unknown fields.
    this(type, value, counter_index, left, right, op, ByteString.EMPTY);
  }

  public ValueExpression(Type type, Float value, Integer counter_index, ValueExpression left, ValueExpression right, ArithmeticOperator.Enum op, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.value = value;
    this.counter_index = counter_index;
    this.left = left;
    this.right = right;
    this.op = op;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.value = value;
    builder.counter_index = counter_index;
    builder.left = left;
    builder.right = right;
    builder.op = op;
    // Copies unknown fields too, so a message rebuilt from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ValueExpression)) return false;
    ValueExpression o = (ValueExpression) other;
    // Unknown fields are compared first, so two messages that differ only in unknown bytes are
    // unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(value, o.value)
        && Internal.equals(counter_index, o.counter_index)
        && Internal.equals(left, o.left)
        && Internal.equals(right, o.right)
        && Internal.equals(op, o.op);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (counter_index != null ? counter_index.hashCode() : 0);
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
    if (type != null) builder.append(", type=").append(type);
    if (value != null) builder.append(", value=").append(value);
    if (counter_index != null) builder.append(", counter_index=").append(counter_index);
    if (left != null) builder.append(", left=").append(left);
    if (right != null) builder.append(", right=").append(right);
    if (op != null) builder.append(", op=").append(op);
    // Each present field adds a ", " prefix, and the first two characters are then swapped for the
    // class name: type=VALUE and value=2.0 give ", type=VALUE, value=2.0" and then
    // "ValueExpression{type=VALUE, value=2.0}". With no fields set, the result is
    // "ValueExpression{}".
    return builder.replace(0, 2, "ValueExpression{").append('}').toString();
  }

  /**
   * Each constant carries its wire number, 0 to 3; fromValue maps numbers back.
   */
  public enum Type implements WireEnum {
    UNKNOWN(0),

    VALUE(1),

    COUNTER(2),

    ARITHMETIC(3);

    public static final ProtoAdapter<Type> ADAPTER = new ProtoAdapter_Type();

    private final int value;

    Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    public static Type fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return VALUE;
        case 2: return COUNTER;
        case 3: return ARITHMETIC;
        // A null here makes Wire's EnumAdapter throw EnumConstantNotFoundException, which decode
        // catches for tag 1.
        default: return null;
      }
    }
  }

  /**
   * Fields are public and mutable, and the setters return this for chaining; build() does not
   * check which fields are set.
   */
  public static final class Builder extends Message.Builder<ValueExpression, Builder> {
    public Type type;

    public Float value;

    public Integer counter_index;

    public ValueExpression left;

    public ValueExpression right;

    public ArithmeticOperator.Enum op;

    public Builder() {
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder value(Float value) {
      this.value = value;
      return this;
    }

    public Builder counter_index(Integer counter_index) {
      this.counter_index = counter_index;
      return this;
    }

    public Builder left(ValueExpression left) {
      this.left = left;
      return this;
    }

    public Builder right(ValueExpression right) {
      this.right = right;
      return this;
    }

    public Builder op(ArithmeticOperator.Enum op) {
      this.op = op;
      return this;
    }

    @Override
    public ValueExpression build() {
      // buildUnknownFields gathers everything added through addUnknownField or addUnknownFields.
      return new ValueExpression(type, value, counter_index, left, right, op, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ValueExpression extends ProtoAdapter<ValueExpression> {
    public ProtoAdapter_ValueExpression() {
      super(FieldEncoding.LENGTH_DELIMITED, ValueExpression.class);
    }

    @Override
    public int encodedSize(ValueExpression value) {
      // encodedSizeWithTag gives 0 for a null field, so unset fields cost nothing. For example,
      // type=VALUE and value=2.0 take 1 key byte plus a 1-byte varint, then 1 key byte plus 4
      // float bytes: 7 bytes.
      return Type.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.value)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.counter_index)
          + ValueExpression.ADAPTER.encodedSizeWithTag(4, value.left)
          + ValueExpression.ADAPTER.encodedSizeWithTag(5, value.right)
          + ArithmeticOperator.Enum.ADAPTER.encodedSizeWithTag(6, value.op)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ValueExpression value) throws IOException {
      // Must write the same fields as encodedSize, because the length prefix of a nested message
      // comes from that size.
      Type.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.value);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.counter_index);
      ValueExpression.ADAPTER.encodeWithTag(writer, 4, value.left);
      ValueExpression.ADAPTER.encodeWithTag(writer, 5, value.right);
      ArithmeticOperator.Enum.ADAPTER.encodeWithTag(writer, 6, value.op);
      // Unknown fields are appended raw after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ValueExpression decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage to close this message's
      // bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, not of the whole stream.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(Type.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number outside Type leaves type null but keeps the number as an unknown
              // varint: a 7 on tag 1 becomes unknown field 1 with value 7 and is written back on
              // re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.value(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.counter_index(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.left(ValueExpression.ADAPTER.decode(reader)); break;
          case 5: builder.right(ValueExpression.ADAPTER.decode(reader)); break;
          case 6: {
            try {
              builder.op(ArithmeticOperator.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read in its own wire encoding and kept as an unknown field.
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
    public ValueExpression redact(ValueExpression value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into both sub-expressions; no field carries a redacted marker, so at
      // each level only the unknown fields are dropped.
      if (builder.left != null) builder.left = ValueExpression.ADAPTER.redact(builder.left);
      if (builder.right != null) builder.right = ValueExpression.ADAPTER.redact(builder.right);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  private static final class ProtoAdapter_Type extends EnumAdapter<Type> {
    ProtoAdapter_Type() {
      super(Type.class);
    }

    @Override
    protected Type fromValue(int value) {
      // Delegates to Type.fromValue, whose null for unmapped numbers the base adapter turns into
      // the exception.
      return Type.fromValue(value);
    }
  }
}
