/*
 * Defines a recursive protobuf message. A Condition carries a Type, a list of child Conditions
 * under tag 2 and a BoolExpression under tag 3, so nested conditions form a tree whose nodes can
 * hold BoolExpression values. The nested Type enum maps wire numbers to constants through
 * fromValue and its own EnumAdapter. The private adapter decodes into a Builder and calls build(),
 * recursing through Condition.ADAPTER for each child; unrecognised tags and type numbers are kept
 * as unknown fields. Nothing in this class ties which fields are filled to the value of type.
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
import java.util.List;

import okio.ByteString;

public final class Condition extends Message<Condition, Condition.Builder> {
  public static final ProtoAdapter<Condition> ADAPTER = new ProtoAdapter_Condition();

  private static final long serialVersionUID = 0L;

  public static final Type DEFAULT_TYPE = Type.UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.lq.Condition$Type#ADAPTER"
  )
  public final Type type;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.lq.Condition#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Condition> condition;

  @WireField(
      tag = 3,
      adapter = "com.liulishuo.lq.BoolExpression#ADAPTER"
  )
  public final BoolExpression bool_expression;

  public Condition(Type type, List<Condition> condition, BoolExpression bool_expression) {
    this(type, condition, bool_expression, ByteString.EMPTY);
  }

  public Condition(Type type, List<Condition> condition, BoolExpression bool_expression, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    // Builder starts with an empty list, so a condition without children holds an empty list.
    // equals, hashCode and toString call methods on condition directly, relying on it being
    // non-null.
    this.condition = Internal.immutableCopyOf("condition", condition);
    this.bool_expression = bool_expression;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    // The builder needs a mutable list, because redact hands builder.condition to
    // Internal.redactElements, which works on it in place.
    builder.condition = Internal.copyOf("condition", condition);
    builder.bool_expression = bool_expression;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Condition)) return false;
    Condition o = (Condition) other;
    // Child lists compare with List.equals, so the same children in a different order make two
    // conditions unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && condition.equals(o.condition)
        && Internal.equals(bool_expression, o.bool_expression);
  }

  @Override
  public int hashCode() {
    // Same cached-hash scheme as BoolExpression, with 0 marking a hash not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + condition.hashCode();
      result = result * 37 + (bool_expression != null ? bool_expression.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    // An empty child list is left out of the text, just as null single fields are.
    if (!condition.isEmpty()) builder.append(", condition=").append(condition);
    if (bool_expression != null) builder.append(", bool_expression=").append(bool_expression);
    return builder.replace(0, 2, "Condition{").append('}').toString();
  }

  /**
   * Each constant's number is what getValue writes on the wire, so renumbering a constant changes
   * how stored data decodes.
   */
  public enum Type implements WireEnum {
    UNKNOWN(0),

    AND(1),

    OR(2),

    NOT(3),

    BOOL(4);

    public static final ProtoAdapter<Type> ADAPTER = new ProtoAdapter_Type();

    private final int value;

    Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number outside 0 to 4. For example, fromValue(7) gives null, which the
     * enum adapter turns into EnumConstantNotFoundException during decode.
     */
    public static Type fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return AND;
        case 2: return OR;
        case 3: return NOT;
        case 4: return BOOL;
        default: return null;
      }
    }

    private static final class ProtoAdapter_Type extends EnumAdapter<Type> {
      ProtoAdapter_Type() {
        super(Type.class);
      }

      @Override
      protected Type fromValue(int value) {
        return Type.fromValue(value);
      }
    }
  }

  public static final class Builder extends Message.Builder<Condition, Builder> {
    public Type type;

    public List<Condition> condition;

    public BoolExpression bool_expression;

    public Builder() {
      condition = Internal.newMutableList();
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    /**
     * Keeps the caller's list by reference after rejecting null elements. decode does not use this
     * setter; it appends to the list the constructor created.
     */
    public Builder condition(List<Condition> condition) {
      Internal.checkElementsNotNull(condition);
      this.condition = condition;
      return this;
    }

    public Builder bool_expression(BoolExpression bool_expression) {
      this.bool_expression = bool_expression;
      return this;
    }

    @Override
    public Condition build() {
      return new Condition(type, condition, bool_expression, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Condition extends ProtoAdapter<Condition> {
    public ProtoAdapter_Condition() {
      super(FieldEncoding.LENGTH_DELIMITED, Condition.class);
    }

    @Override
    public int encodedSize(Condition value) {
      // Children are sized with Condition.ADAPTER itself, so sizing, like encoding, recurses once
      // per nesting level of the tree.
      return Condition.Type.ADAPTER.encodedSizeWithTag(1, value.type)
          + Condition.ADAPTER.asRepeated().encodedSizeWithTag(2, value.condition)
          + BoolExpression.ADAPTER.encodedSizeWithTag(3, value.bool_expression)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Condition value) throws IOException {
      Condition.Type.ADAPTER.encodeWithTag(writer, 1, value.type);
      Condition.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.condition);
      BoolExpression.ADAPTER.encodeWithTag(writer, 3, value.bool_expression);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Condition decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An unknown type number leaves type null and is kept as an unknown varint under tag
            // 1.
            try {
              builder.type(Condition.Type.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag 2 occurrence decodes one child recursively and appends it, so children keep
          // their wire order.
          case 2: builder.condition.add(Condition.ADAPTER.decode(reader)); break;
          case 3: builder.bool_expression(BoolExpression.ADAPTER.decode(reader)); break;
          default: {
            // Unmodelled tags are preserved as unknown fields instead of being dropped.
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
    public Condition redact(Condition value) {
      Builder builder = value.newBuilder();
      // Each child in the builder's list is replaced by its redacted form, recursing down the
      // tree. The nested BoolExpression is redacted next, and then unknown fields are dropped.
      Internal.redactElements(builder.condition, Condition.ADAPTER);
      if (builder.bool_expression != null) builder.bool_expression = BoolExpression.ADAPTER.redact(builder.bool_expression);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
