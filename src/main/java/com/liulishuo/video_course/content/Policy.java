/*
 * Holds two repeated string lists as an immutable Wire message: allowed under tag 1 and denied
 * under tag 2. Decode appends each occurrence to the builder's lists in wire order, and encode
 * writes every element back as its own tagged record. equals and hashCode use the lists directly,
 * so element order matters. Unknown tags are kept and written last, and redact clears them.
 */
package com.liulishuo.video_course.content;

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

public final class Policy extends Message<Policy, Policy.Builder> {
  public static final ProtoAdapter<Policy> ADAPTER = new PolicyAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> allowed;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> denied;

  public Policy(List<String> allowed, List<String> denied) {
    this(allowed, denied, ByteString.EMPTY);
  }

  public Policy(List<String> allowed, List<String> denied, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps what Internal.immutableCopyOf returns for each list, and later methods
    // read these with no null check.
    this.allowed = Internal.immutableCopyOf("allowed", allowed);
    this.denied = Internal.immutableCopyOf("denied", denied);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets lists from Internal.copyOf, so appending through it leaves this message's
    // lists as they were.
    builder.allowed = Internal.copyOf("allowed", allowed);
    builder.denied = Internal.copyOf("denied", denied);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Policy)) return false;
    Policy o = (Policy) other;
    // List equality depends on order, so allowed ["a","b"] and ["b","a"] make unequal messages
    // even though they name the same strings.
    return unknownFields().equals(o.unknownFields())
        && allowed.equals(o.allowed)
        && denied.equals(o.denied);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + allowed.hashCode();
      result = result * 37 + denied.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are skipped, for example allowed ["a"] with no denied gives
    // "Policy{allowed=[a]}".
    if (!allowed.isEmpty()) builder.append(", allowed=").append(allowed);
    if (!denied.isEmpty()) builder.append(", denied=").append(denied);
    return builder.replace(0, 2, "Policy{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Policy, Builder> {
    public List<String> allowed;

    public List<String> denied;

    public Builder() {
      // Mutable empty lists let decode append directly to the fields.
      allowed = Internal.newMutableList();
      denied = Internal.newMutableList();
    }

    public Builder allowed(List<String> allowed) {
      // After the element check, the caller's list itself is stored, so later additions through
      // the builder field land in that list.
      Internal.checkElementsNotNull(allowed);
      this.allowed = allowed;
      return this;
    }

    public Builder denied(List<String> denied) {
      Internal.checkElementsNotNull(denied);
      this.denied = denied;
      return this;
    }

    @Override
    public Policy build() {
      return new Policy(allowed, denied, super.buildUnknownFields());
    }
  }

  private static final class PolicyAdapter extends ProtoAdapter<Policy> {
    public PolicyAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Policy.class);
    }

    @Override
    public int encodedSize(Policy value) {
      // Each element pays its own key byte, length varint and bytes, so allowed ["ab","c"] costs
      // (1+1+2) + (1+1+1) = 7.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.allowed)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.denied)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Policy value) throws IOException {
      // All allowed elements are written before all denied ones, with unknown bytes last, whatever
      // order they arrived in.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.allowed);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.denied);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Policy decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag occurrence adds exactly one element, so tags arriving as 1, 2, 1 give allowed
          // two entries in arrival order and denied one.
          case 1: builder.allowed.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.denied.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public Policy redact(Policy value) {
      // No field is marked for redaction, so only unknown fields are removed and both lists are
      // kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
