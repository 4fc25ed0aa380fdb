/*
 * Carries an item's placement-test parameters as an immutable protobuf message: five floats
 * (difficulty, discrimination, guess, q, p in tags 1 to 5), an int32 parameter_num (tag 6), and a
 * map from int32 keys to DiscreteIRTFeature messages (tag 7). Callers and the adapter's decode
 * loop fill a Builder, and build() passes its values to the full constructor. The adapter keeps
 * one map adapter for tag 7 and uses it to size, write and read the map. Bytes for tags it doesn't
 * know are kept and written back after the known fields, and redact strips them here and in every
 * map value.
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
import java.util.Map;

import okio.ByteString;

public final class PlacementTestFeature extends Message<PlacementTestFeature, PlacementTestFeature.Builder> {
  public static final ProtoAdapter<PlacementTestFeature> ADAPTER = new PlacementTestFeatureAdapter();

  private static final long serialVersionUID = 0L;

  public static final Float DEFAULT_DIFFICULTY = 0F;

  public static final Float DEFAULT_DISCRIMINATION = 0F;

  public static final Float DEFAULT_GUESS = 0F;

  public static final Float DEFAULT_Q = 0F;

  public static final Float DEFAULT_P = 0F;

  public static final Integer DEFAULT_PARAMETER_NUM = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float difficulty;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float discrimination;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float guess;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float q;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float p;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer parameter_num;

  /**
   * On the wire each map entry is its own tag 7 record holding a key and a value. The map is never
   * null once built, as the Builder starts with an empty mutable map.
   */
  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.liulishuo.lq.DiscreteIRTFeature#ADAPTER"
  )
  public final Map<Integer, DiscreteIRTFeature> discrete_irt_feature;

  public PlacementTestFeature(Float difficulty, Float discrimination, Float guess, Float q, Float p, Integer parameter_num, Map<Integer, DiscreteIRTFeature> discrete_irt_feature) {
    this(difficulty, discrimination, guess, q, p, parameter_num, discrete_irt_feature, ByteString.EMPTY);
  }

  public PlacementTestFeature(Float difficulty, Float discrimination, Float guess, Float q, Float p, Integer parameter_num, Map<Integer, DiscreteIRTFeature> discrete_irt_feature, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.difficulty = difficulty;
    this.discrimination = discrimination;
    this.guess = guess;
    this.q = q;
    this.p = p;
    this.parameter_num = parameter_num;
    this.discrete_irt_feature = Internal.immutableCopyOf("discrete_irt_feature", discrete_irt_feature);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.difficulty = difficulty;
    builder.discrimination = discrimination;
    builder.guess = guess;
    builder.q = q;
    builder.p = p;
    builder.parameter_num = parameter_num;
    builder.discrete_irt_feature = Internal.copyOf("discrete_irt_feature", discrete_irt_feature);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlacementTestFeature)) return false;
    PlacementTestFeature o = (PlacementTestFeature) other;
    // Float fields are compared with Float.equals through Internal.equals. So two NaN difficulties
    // count as equal, but 0.0 and -0.0 do not. The map comparison compares DiscreteIRTFeature
    // values with their own equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(difficulty, o.difficulty)
        && Internal.equals(discrimination, o.discrimination)
        && Internal.equals(guess, o.guess)
        && Internal.equals(q, o.q)
        && Internal.equals(p, o.p)
        && Internal.equals(parameter_num, o.parameter_num)
        && discrete_irt_feature.equals(o.discrete_irt_feature);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed. Each field
    // folds in as result*37 plus its hash, with a null field adding 0. The map adds its
    // Map.hashCode, which is 0 when empty.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (difficulty != null ? difficulty.hashCode() : 0);
      result = result * 37 + (discrimination != null ? discrimination.hashCode() : 0);
      result = result * 37 + (guess != null ? guess.hashCode() : 0);
      result = result * 37 + (q != null ? q.hashCode() : 0);
      result = result * 37 + (p != null ? p.hashCode() : 0);
      result = result * 37 + (parameter_num != null ? parameter_num.hashCode() : 0);
      result = result * 37 + discrete_irt_feature.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (difficulty != null) builder.append(", difficulty=").append(difficulty);
    if (discrimination != null) builder.append(", discrimination=").append(discrimination);
    if (guess != null) builder.append(", guess=").append(guess);
    if (q != null) builder.append(", q=").append(q);
    if (p != null) builder.append(", p=").append(p);
    if (parameter_num != null) builder.append(", parameter_num=").append(parameter_num);
    if (!discrete_irt_feature.isEmpty()) builder.append(", discrete_irt_feature=").append(discrete_irt_feature);
    // Fields are listed only when set, or for the map when non-empty. The first ", " is replaced
    // by the class name, so an empty message prints PlacementTestFeature{}.
    return builder.replace(0, 2, "PlacementTestFeature{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PlacementTestFeature, Builder> {
    public Float difficulty;

    public Float discrimination;

    public Float guess;

    public Float q;

    public Float p;

    public Integer parameter_num;

    public Map<Integer, DiscreteIRTFeature> discrete_irt_feature;

    public Builder() {
      discrete_irt_feature = Internal.newMutableMap();
    }

    public Builder difficulty(Float difficulty) {
      this.difficulty = difficulty;
      return this;
    }

    public Builder discrimination(Float discrimination) {
      this.discrimination = discrimination;
      return this;
    }

    public Builder guess(Float guess) {
      this.guess = guess;
      return this;
    }

    public Builder q(Float q) {
      this.q = q;
      return this;
    }

    public Builder p(Float p) {
      this.p = p;
      return this;
    }

    public Builder parameter_num(Integer parameter_num) {
      this.parameter_num = parameter_num;
      return this;
    }

    /**
     * Rejects null entries, then keeps the caller's map itself. Changes the caller makes to that
     * map before build() appear in the built message.
     */
    public Builder discrete_irt_feature(Map<Integer, DiscreteIRTFeature> discrete_irt_feature) {
      Internal.checkElementsNotNull(discrete_irt_feature);
      this.discrete_irt_feature = discrete_irt_feature;
      return this;
    }

    @Override
    public PlacementTestFeature build() {
      return new PlacementTestFeature(difficulty, discrimination, guess, q, p, parameter_num, discrete_irt_feature, super.buildUnknownFields());
    }
  }

  private static final class PlacementTestFeatureAdapter extends ProtoAdapter<PlacementTestFeature> {
    /**
     * Built once per adapter instance and shared by encodedSize, encode and decode for tag 7.
     */
    private final ProtoAdapter<Map<Integer, DiscreteIRTFeature>> discrete_irt_feature = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, DiscreteIRTFeature.ADAPTER);

    public PlacementTestFeatureAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PlacementTestFeature.class);
    }

    @Override
    public int encodedSize(PlacementTestFeature value) {
      // Each set float is a fixed 32-bit value, so with tag 1 it costs one tag byte plus four.
      // Example: only difficulty set, with no unknown bytes, gives 5. Null scalars and an empty
      // map add 0.
      return ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.difficulty)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.discrimination)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.guess)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.q)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.p)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.parameter_num)
          + discrete_irt_feature.encodedSizeWithTag(7, value.discrete_irt_feature)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlacementTestFeature value) throws IOException {
      ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.difficulty);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.discrimination);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.guess);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.q);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.p);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.parameter_num);
      discrete_irt_feature.encodeWithTag(writer, 7, value.discrete_irt_feature);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlacementTestFeature decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops at -1, the end of this message's bounds from beginMessage. endMessage(token)
      // then restores the outer limit.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.difficulty(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.discrimination(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.guess(ProtoAdapter.FLOAT.decode(reader)); break;
          case 4: builder.q(ProtoAdapter.FLOAT.decode(reader)); break;
          case 5: builder.p(ProtoAdapter.FLOAT.decode(reader)); break;
          case 6: builder.parameter_num(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag 7 record decodes to a single-entry map that is merged in. If a key appears
          // twice, the later entry replaces the earlier one.
          case 7: builder.discrete_irt_feature.putAll(discrete_irt_feature.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire encoding and kept on
          // the builder, so encode re-emits them.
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
    public PlacementTestFeature redact(PlacementTestFeature value) {
      Builder builder = value.newBuilder();
      // Redacts each DiscreteIRTFeature value in the builder's map through its own adapter, then
      // drops this message's unknown fields. The floats and parameter_num are kept as they are.
      Internal.redactElements(builder.discrete_irt_feature, DiscreteIRTFeature.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
