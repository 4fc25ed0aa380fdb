/*
 * Immutable Wire protobuf message holding one repeated int32 field, a list of blacklisted activity
 * indexes, plus any unknown fields read from the wire. Instances are made through the Builder or
 * by ActionAdapter.decode, which fills a Builder tag by tag and calls build. ActionAdapter sizes,
 * writes and reads the message so that unknown fields survive a decode and re-encode round trip.
 * equals and hashCode compare both the list and the unknown bytes.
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

public final class Action extends Message<Action, Action.Builder> {
  public static final ProtoAdapter<Action> ADAPTER = new ActionAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> blacklisted_activity_index;

  public Action(List<Integer> blacklisted_activity_index) {
    this(blacklisted_activity_index, ByteString.EMPTY);
  }

  public Action(List<Integer> blacklisted_activity_index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored as an immutable copy, so later changes to the caller's list or to a
    // builder's list do not affect this message.
    this.blacklisted_activity_index = Internal.immutableCopyOf("blacklisted_activity_index", blacklisted_activity_index);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a fresh mutable copy, so editing the builder never touches this message's
    // list.
    builder.blacklisted_activity_index = Internal.copyOf("blacklisted_activity_index", blacklisted_activity_index);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Action)) return false;
    Action o = (Action) other;
    return unknownFields().equals(o.unknownFields())
        && blacklisted_activity_index.equals(o.blacklisted_activity_index);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + blacklisted_activity_index.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!blacklisted_activity_index.isEmpty()) builder.append(", blacklisted_activity_index=").append(blacklisted_activity_index);
    // Each present field adds a ", name=value" part and the first two characters are swapped for
    // the prefix; for indexes [3, 5] the result is Action{blacklisted_activity_index=[3, 5]}, and
    // an empty list gives Action{}.
    return builder.replace(0, 2, "Action{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Action, Builder> {
    public List<Integer> blacklisted_activity_index;

    public Builder() {
      blacklisted_activity_index = Internal.newMutableList();
    }

    public Builder blacklisted_activity_index(List<Integer> blacklisted_activity_index) {
      // Element checking happens here, but the list is kept by reference, so the caller must not
      // mutate it before build.
      Internal.checkElementsNotNull(blacklisted_activity_index);
      this.blacklisted_activity_index = blacklisted_activity_index;
      return this;
    }

    @Override
    public Action build() {
      return new Action(blacklisted_activity_index, super.buildUnknownFields());
    }
  }

  private static final class ActionAdapter extends ProtoAdapter<Action> {
    ActionAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Action.class);
    }

    @Override
    public int encodedSize(Action value) {
      // Must match exactly what encode writes: the repeated field under tag 1 plus the raw
      // unknown-field bytes.
      return ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1, value.blacklisted_activity_index)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Action value) throws IOException {
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.blacklisted_activity_index);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Action decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag 1 read appends one value to the list; any other tag is kept as an unknown field
      // with its own encoding so encode can write it back unchanged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.blacklisted_activity_index.add(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Action redact(Action value) {
      Builder builder = value.newBuilder();
      // The only known field is kept; redaction strips just the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
