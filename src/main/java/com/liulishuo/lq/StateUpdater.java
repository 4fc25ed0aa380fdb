/*
 * Wire protocol-buffer message made of three repeated int32 lists: correct_inc_counter,
 * incorrect_inc_counter and rule_index. Each list may be empty but never null once built. The
 * constructor stores unmodifiable copies, newBuilder hands out mutable copies, and Builder.build
 * makes a new immutable message. ProtoAdapter_StateUpdater decodes by appending each int32 it
 * reads to the matching builder list and keeps unrecognised tags as unknown fields. Encoding
 * writes lists 1, 2 and 3 in that order, then the unknown bytes. encodedSize must sum exactly the
 * same bytes.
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

public final class StateUpdater extends Message<StateUpdater, StateUpdater.Builder> {
  public static final ProtoAdapter<StateUpdater> ADAPTER = new ProtoAdapter_StateUpdater();

  private static final long serialVersionUID = 0L;

  /**
   * Attaches no unknown fields; use the four-argument form to carry them.
   */
  public StateUpdater(List<Integer> correct_inc_counter, List<Integer> incorrect_inc_counter,
      List<Integer> rule_index) {
    this(correct_inc_counter, incorrect_inc_counter, rule_index, ByteString.EMPTY);
  }

  public StateUpdater(List<Integer> correct_inc_counter, List<Integer> incorrect_inc_counter,
      List<Integer> rule_index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copies mean a built StateUpdater cannot change through a list the caller still
    // holds.
    this.correct_inc_counter = Internal.immutableCopyOf("correct_inc_counter", correct_inc_counter);
    this.incorrect_inc_counter = Internal.immutableCopyOf("incorrect_inc_counter", incorrect_inc_counter);
    this.rule_index = Internal.immutableCopyOf("rule_index", rule_index);
  }

  /**
   * 答对时哪个计数要+1
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> correct_inc_counter;

  /**
   * 答错时哪个计数要+1
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> incorrect_inc_counter;

  /**
   * 符合哪条规则
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> rule_index;

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let the builder be edited without touching this instance.
    builder.correct_inc_counter = Internal.copyOf("correct_inc_counter", correct_inc_counter);
    builder.incorrect_inc_counter = Internal.copyOf("incorrect_inc_counter", incorrect_inc_counter);
    builder.rule_index = Internal.copyOf("rule_index", rule_index);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StateUpdater)) return false;
    StateUpdater o = (StateUpdater) other;
    // Compares the lists element by element in order, so [0, 1] and [1, 0] count as different.
    return unknownFields().equals(o.unknownFields())
        && correct_inc_counter.equals(o.correct_inc_counter)
        && incorrect_inc_counter.equals(o.incorrect_inc_counter)
        && rule_index.equals(o.rule_index);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where zero means it is not yet computed, so a
    // real zero result is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + correct_inc_counter.hashCode();
      result = result * 37 + incorrect_inc_counter.hashCode();
      result = result * 37 + rule_index.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are skipped, and replace(0, 2, ...) drops the first ", ". For example,
    // rule_index [2] alone gives "StateUpdater{rule_index=[2]}".
    if (!correct_inc_counter.isEmpty()) builder.append(", correct_inc_counter=").append(correct_inc_counter);
    if (!incorrect_inc_counter.isEmpty()) builder.append(", incorrect_inc_counter=").append(incorrect_inc_counter);
    if (!rule_index.isEmpty()) builder.append(", rule_index=").append(rule_index);
    return builder.replace(0, 2, "StateUpdater{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StateUpdater, Builder> {
    public List<Integer> correct_inc_counter;

    public List<Integer> incorrect_inc_counter;

    public List<Integer> rule_index;

    /**
     * The lists start empty and mutable, which decode needs because it calls add on them.
     */
    public Builder() {
      correct_inc_counter = Internal.newMutableList();
      incorrect_inc_counter = Internal.newMutableList();
      rule_index = Internal.newMutableList();
    }

    /**
     * Keeps a reference to the caller's list, not a copy, after the null-element check; the copy
     * is made only in build.
     */
    public Builder correct_inc_counter(List<Integer> correct_inc_counter) {
      Internal.checkElementsNotNull(correct_inc_counter);
      this.correct_inc_counter = correct_inc_counter;
      return this;
    }

    public Builder incorrect_inc_counter(List<Integer> incorrect_inc_counter) {
      Internal.checkElementsNotNull(incorrect_inc_counter);
      this.incorrect_inc_counter = incorrect_inc_counter;
      return this;
    }

    public Builder rule_index(List<Integer> rule_index) {
      Internal.checkElementsNotNull(rule_index);
      this.rule_index = rule_index;
      return this;
    }

    @Override
    public StateUpdater build() {
      return new StateUpdater(correct_inc_counter, incorrect_inc_counter, rule_index, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StateUpdater extends ProtoAdapter<StateUpdater> {
    public ProtoAdapter_StateUpdater() {
      super(FieldEncoding.LENGTH_DELIMITED, StateUpdater.class);
    }

    @Override
    public StateUpdater decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // One value is appended per read, so the same tag seen three times gives a three-element
          // list in wire order.
          case 1: builder.correct_inc_counter.add(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.incorrect_inc_counter.add(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.rule_index.add(ProtoAdapter.INT32.decode(reader)); break;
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
    public void encode(ProtoWriter writer, StateUpdater value) throws IOException {
      // Lists are written in tag order, with elements in list order, and the unknown bytes
      // appended last.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.correct_inc_counter);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 2, value.incorrect_inc_counter);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.rule_index);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(StateUpdater value) {
      // Must match encode exactly. For example, correct_inc_counter [0, 2] costs 4 bytes (one key
      // byte and one value byte each), while a single -1 costs 11, because a negative int32 is a
      // 10-byte varint.
      return ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1, value.correct_inc_counter)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(2, value.incorrect_inc_counter)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(3, value.rule_index)
          + value.unknownFields().size();
    }

    @Override
    public StateUpdater redact(StateUpdater value) {
      // With no nested messages to redact, this only clears unknown fields and keeps all three
      // lists.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
