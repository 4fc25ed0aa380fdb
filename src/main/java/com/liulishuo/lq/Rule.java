/*
 * Wire protocol-buffer message that pairs an optional Condition (tag 1) with an optional Action
 * (tag 2). Each field is stored as given and may be null. ProtoAdapter_Rule decodes tags 1 and 2
 * through the Condition and Action adapters and keeps any other tag as an unknown field. On encode
 * it writes the two fields by tag, then the unknown bytes. newBuilder and Builder.build copy the
 * fields between the immutable message and its mutable builder, and redact strips unknown data at
 * every nesting level.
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

/**
 * 状态转移规则 rule.condition：此规则生效的条件 rule.action：满足条件后采取的操作
 */
public final class Rule extends Message<Rule, Rule.Builder> {
  public static final ProtoAdapter<Rule> ADAPTER = new ProtoAdapter_Rule();

  private static final long serialVersionUID = 0L;

  public Rule(Condition condition, Action action) {
    this(condition, action, ByteString.EMPTY);
  }

  /**
   * Both fields may be null; a null field is left out of encoding, equality and toString.
   */
  public Rule(Condition condition, Action action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.condition = condition;
    this.action = action;
  }

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.lq.Condition#ADAPTER"
  )
  public final Condition condition;

  @WireField(
      tag = 2,
      adapter = "com.liulishuo.lq.Action#ADAPTER"
  )
  public final Action action;

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.condition = condition;
    builder.action = action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Rule)) return false;
    Rule o = (Rule) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(condition, o.condition)
        && Internal.equals(action, o.action);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message. Zero means the hash has not been computed yet,
    // so a hash that really is zero is recomputed on each call. The multiply-by-37 chain makes the
    // result depend on field order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (condition != null ? condition.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (condition != null) builder.append(", condition=").append(condition);
    if (action != null) builder.append(", action=").append(action);
    // Each present field adds a leading ", " and replace(0, 2, ...) overwrites the first one. For
    // example, with condition C and no action, ", condition=C" becomes "Rule{condition=C}".
    return builder.replace(0, 2, "Rule{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Rule, Builder> {
    public Condition condition;

    public Action action;

    public Builder condition(Condition condition) {
      this.condition = condition;
      return this;
    }

    public Builder action(Action action) {
      this.action = action;
      return this;
    }

    @Override
    public Rule build() {
      return new Rule(condition, action, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Rule extends ProtoAdapter<Rule> {
    public ProtoAdapter_Rule() {
      super(FieldEncoding.LENGTH_DELIMITED, Rule.class);
    }

    @Override
    public Rule decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // If a tag appears more than once, the later value replaces the earlier one, because the
      // builder setters overwrite.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.condition(Condition.ADAPTER.decode(reader)); break;
          case 2: builder.action(Action.ADAPTER.decode(reader)); break;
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
    public void encode(ProtoWriter writer, Rule value) throws IOException {
      // Fields are written in tag order, and the adapter skips a null field. Unknown bytes go last
      // so they survive a round trip.
      Condition.ADAPTER.encodeWithTag(writer, 1, value.condition);
      Action.ADAPTER.encodeWithTag(writer, 2, value.action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Rule value) {
      // This sum must match exactly what encode writes, because an enclosing message uses it as
      // this message's length prefix.
      return Condition.ADAPTER.encodedSizeWithTag(1, value.condition)
          + Action.ADAPTER.encodedSizeWithTag(2, value.action)
          + value.unknownFields().size();
    }

    @Override
    public Rule redact(Rule value) {
      Builder builder = value.newBuilder();
      // Redacts the nested messages through their own adapters rather than dropping them, then
      // clears unknown fields at this level.
      if (builder.condition != null) builder.condition = Condition.ADAPTER.redact(builder.condition);
      if (builder.action != null) builder.action = Action.ADAPTER.redact(builder.action);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
