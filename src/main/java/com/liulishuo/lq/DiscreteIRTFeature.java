/*
 * Defines an immutable protobuf message holding an optional int32 count and two repeated float
 * lists, with a Builder and a private ProtoAdapter built on the same pattern as the other message
 * classes. Decoding appends one float to the matching builder list for each tag 2 or tag 3 element
 * read, then build() passes both lists to the constructor. Nothing in the class ties the lengths
 * of the two lists to each other or to ability_count; any such relation rests with the code that
 * fills them.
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

public final class DiscreteIRTFeature extends Message<DiscreteIRTFeature, DiscreteIRTFeature.Builder> {
  public static final ProtoAdapter<DiscreteIRTFeature> ADAPTER = new ProtoAdapter_DiscreteIRTFeature();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ABILITY_COUNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ability_count;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.REPEATED
  )
  public final List<Float> log_correct_probability;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.REPEATED
  )
  public final List<Float> log_incorrect_probability;

  public DiscreteIRTFeature(Integer ability_count, List<Float> log_correct_probability, List<Float> log_incorrect_probability) {
    this(ability_count, log_correct_probability, log_incorrect_probability, ByteString.EMPTY);
  }

  public DiscreteIRTFeature(Integer ability_count, List<Float> log_correct_probability, List<Float> log_incorrect_probability, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ability_count = ability_count;
    // Each list goes through Internal.immutableCopyOf under its field name. equals and hashCode
    // below call the lists directly, relying on them being non-null.
    this.log_correct_probability = Internal.immutableCopyOf("log_correct_probability", log_correct_probability);
    this.log_incorrect_probability = Internal.immutableCopyOf("log_incorrect_probability", log_incorrect_probability);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ability_count = ability_count;
    // The builder gets mutable lists, so appends through its public fields work after newBuilder.
    builder.log_correct_probability = Internal.copyOf("log_correct_probability", log_correct_probability);
    builder.log_incorrect_probability = Internal.copyOf("log_incorrect_probability", log_incorrect_probability);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DiscreteIRTFeature)) return false;
    DiscreteIRTFeature o = (DiscreteIRTFeature) other;
    // Lists compare element by element with Float.equals, so position matters. Unlike ==, NaN
    // equals NaN, while 0.0f and -0.0f differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ability_count, o.ability_count)
        && log_correct_probability.equals(o.log_correct_probability)
        && log_incorrect_probability.equals(o.log_incorrect_probability);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ability_count != null ? ability_count.hashCode() : 0);
      // List hash codes depend on element order, so [0.1, 0.2] and [0.2, 0.1] usually hash
      // differently.
      result = result * 37 + log_correct_probability.hashCode();
      result = result * 37 + log_incorrect_probability.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ability_count != null) builder.append(", ability_count=").append(ability_count);
    // Empty lists are left out. A message holding only ability_count 3 builds ", ability_count=3",
    // and the replace turns it into DiscreteIRTFeature{ability_count=3}.
    if (!log_correct_probability.isEmpty()) builder.append(", log_correct_probability=").append(log_correct_probability);
    if (!log_incorrect_probability.isEmpty()) builder.append(", log_incorrect_probability=").append(log_incorrect_probability);
    return builder.replace(0, 2, "DiscreteIRTFeature{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DiscreteIRTFeature, Builder> {
    public Integer ability_count;

    public List<Float> log_correct_probability;

    public List<Float> log_incorrect_probability;

    /**
     * Starting with empty mutable lists lets decode call add with no null check. It also means an
     * unfilled builder yields empty lists.
     */
    public Builder() {
      log_correct_probability = Internal.newMutableList();
      log_incorrect_probability = Internal.newMutableList();
    }

    public Builder ability_count(Integer ability_count) {
      this.ability_count = ability_count;
      return this;
    }

    /**
     * Keeps the caller's list by reference after rejecting null elements, so a null entry fails
     * here rather than later during encoding.
     */
    public Builder log_correct_probability(List<Float> log_correct_probability) {
      Internal.checkElementsNotNull(log_correct_probability);
      this.log_correct_probability = log_correct_probability;
      return this;
    }

    public Builder log_incorrect_probability(List<Float> log_incorrect_probability) {
      Internal.checkElementsNotNull(log_incorrect_probability);
      this.log_incorrect_probability = log_incorrect_probability;
      return this;
    }

    @Override
    public DiscreteIRTFeature build() {
      return new DiscreteIRTFeature(ability_count, log_correct_probability, log_incorrect_probability, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DiscreteIRTFeature extends ProtoAdapter<DiscreteIRTFeature> {
    public ProtoAdapter_DiscreteIRTFeature() {
      super(FieldEncoding.LENGTH_DELIMITED, DiscreteIRTFeature.class);
    }

    @Override
    public int encodedSize(DiscreteIRTFeature value) {
      // Both repeated lists are sized through FLOAT.asRepeated(), the same adapter encode uses, so
      // size and output agree. Each float payload is a fixed four bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ability_count)
          + ProtoAdapter.FLOAT.asRepeated().encodedSizeWithTag(2, value.log_correct_probability)
          + ProtoAdapter.FLOAT.asRepeated().encodedSizeWithTag(3, value.log_incorrect_probability)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DiscreteIRTFeature value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ability_count);
      ProtoAdapter.FLOAT.asRepeated().encodeWithTag(writer, 2, value.log_correct_probability);
      ProtoAdapter.FLOAT.asRepeated().encodeWithTag(writer, 3, value.log_incorrect_probability);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DiscreteIRTFeature decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ability_count(ProtoAdapter.INT32.decode(reader)); break;
          // One float is appended per tag 2 read, and several entries build up in arrival order. A
          // repeated tag 1 just overwrites ability_count.
          case 2: builder.log_correct_probability.add(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.log_incorrect_probability.add(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            // Tags outside 1 to 3 are read by wire encoding and kept as unknown fields.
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
    public DiscreteIRTFeature redact(DiscreteIRTFeature value) {
      // No field here has content to redact, so redaction only clears unknown fields and rebuilds
      // the message from the known values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
