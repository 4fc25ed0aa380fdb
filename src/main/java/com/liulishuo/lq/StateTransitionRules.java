/*
 * Wire protocol-buffer message holding a repeated Rule list, a repeated int32 counter list, a
 * repeated bool black_list and an optional int32 num_items. The constructor stores unmodifiable
 * copies of the three lists, so a built message does not change. The Builder works on mutable
 * lists instead. ProtoAdapter_StateTransitionRules decodes by appending each repeated element to
 * the builder's lists, sets num_items directly and keeps unrecognised tags as unknown fields.
 * Encoding writes the four fields in tag order, then the unknown bytes. encodedSize mirrors that
 * order. Redaction reaches only into the Rule elements.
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
import java.util.List;

import okio.ByteString;

/**
 * 状态转移规则。counter和black_list是相关的，每个计数器对应的黑名单是否生效，由black_list对应位置上的布尔值标识。
 */
public final class StateTransitionRules extends Message<StateTransitionRules, StateTransitionRules.Builder> {
  public static final ProtoAdapter<StateTransitionRules> ADAPTER = new ProtoAdapter_StateTransitionRules();

  /**
   * Not applied by the constructor or builder here, so an absent num_items stays null rather than
   * becoming 0.
   */
  public static final Integer DEFAULT_NUM_ITEMS = 0;

  private static final long serialVersionUID = 0L;

  public StateTransitionRules(List<Rule> rule, List<Integer> counter, List<Boolean> black_list,
      Integer num_items) {
    this(rule, counter, black_list, num_items, ByteString.EMPTY);
  }

  public StateTransitionRules(List<Rule> rule, List<Integer> counter, List<Boolean> black_list,
      Integer num_items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copies keep later changes to the builder's lists from reaching this message once
    // it is built.
    this.rule = Internal.immutableCopyOf("rule", rule);
    this.counter = Internal.immutableCopyOf("counter", counter);
    this.black_list = Internal.immutableCopyOf("black_list", black_list);
    this.num_items = num_items;
  }

  /**
   * 当前状态的规则，可以有多个
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.lq.Rule#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Rule> rule;

  /**
   * 计数器
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> counter;

  /**
   * 当前状态下，各计数器是否生效黑名单
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REPEATED
  )
  public final List<Boolean> black_list;

  /**
   * 状态内item的数量
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer num_items;

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder mutable copies, so editing them does not affect this message's
    // unmodifiable lists.
    builder.rule = Internal.copyOf("rule", rule);
    builder.counter = Internal.copyOf("counter", counter);
    builder.black_list = Internal.copyOf("black_list", black_list);
    builder.num_items = num_items;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StateTransitionRules)) return false;
    StateTransitionRules o = (StateTransitionRules) other;
    // List equality depends on order, so the same counters in a different order make two messages
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && rule.equals(o.rule)
        && counter.equals(o.counter)
        && black_list.equals(o.black_list)
        && Internal.equals(num_items, o.num_items);
  }

  @Override
  public int hashCode() {
    // Uses the cache inherited from Message; zero means it has not been computed yet, so a true
    // zero hash is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + rule.hashCode();
      result = result * 37 + counter.hashCode();
      result = result * 37 + black_list.hashCode();
      result = result * 37 + (num_items != null ? num_items.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists and a null num_items are omitted. With only num_items=3, the output is
    // "StateTransitionRules{num_items=3}".
    if (!rule.isEmpty()) builder.append(", rule=").append(rule);
    if (!counter.isEmpty()) builder.append(", counter=").append(counter);
    if (!black_list.isEmpty()) builder.append(", black_list=").append(black_list);
    if (num_items != null) builder.append(", num_items=").append(num_items);
    return builder.replace(0, 2, "StateTransitionRules{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StateTransitionRules, Builder> {
    public List<Rule> rule;

    public List<Integer> counter;

    public List<Boolean> black_list;

    public Integer num_items;

    /**
     * Starts with empty mutable lists, so decode can call add on them directly.
     */
    public Builder() {
      rule = Internal.newMutableList();
      counter = Internal.newMutableList();
      black_list = Internal.newMutableList();
    }

    /**
     * Stores the caller's list itself, after checking for null elements. Later changes made by the
     * caller are visible until build copies the list.
     */
    public Builder rule(List<Rule> rule) {
      Internal.checkElementsNotNull(rule);
      this.rule = rule;
      return this;
    }

    public Builder counter(List<Integer> counter) {
      Internal.checkElementsNotNull(counter);
      this.counter = counter;
      return this;
    }

    public Builder black_list(List<Boolean> black_list) {
      Internal.checkElementsNotNull(black_list);
      this.black_list = black_list;
      return this;
    }

    public Builder num_items(Integer num_items) {
      this.num_items = num_items;
      return this;
    }

    @Override
    public StateTransitionRules build() {
      return new StateTransitionRules(rule, counter, black_list, num_items, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StateTransitionRules extends ProtoAdapter<StateTransitionRules> {
    public ProtoAdapter_StateTransitionRules() {
      super(FieldEncoding.LENGTH_DELIMITED, StateTransitionRules.class);
    }

    @Override
    public StateTransitionRules decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each occurrence of a repeated tag appends one element, so elements accumulate in wire
          // order. Tag 4 overwrites, so the last num_items read wins.
          case 1: builder.rule.add(Rule.ADAPTER.decode(reader)); break;
          case 2: builder.counter.add(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.black_list.add(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.num_items(ProtoAdapter.INT32.decode(reader)); break;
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
    public void encode(ProtoWriter writer, StateTransitionRules value) throws IOException {
      // Elements of each list are written in list order, and the adapter writes nothing for a null
      // num_items. Unknown bytes come last.
      Rule.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rule);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 2, value.counter);
      ProtoAdapter.BOOL.asRepeated().encodeWithTag(writer, 3, value.black_list);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.num_items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(StateTransitionRules value) {
      // Must agree byte for byte with encode. Example: counter [1, 2] takes 2 bytes per element (a
      // one-byte key for tag 2 plus a one-byte varint), 4 bytes in all, and num_items=5 adds 2
      // more.
      return Rule.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rule)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(2, value.counter)
          + ProtoAdapter.BOOL.asRepeated().encodedSizeWithTag(3, value.black_list)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.num_items)
          + value.unknownFields().size();
    }

    @Override
    public StateTransitionRules redact(StateTransitionRules value) {
      Builder builder = value.newBuilder();
      // Only the Rule elements are redacted; counter, black_list and num_items are kept unchanged,
      // and unknown fields are cleared.
      Internal.redactElements(builder.rule, Rule.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
