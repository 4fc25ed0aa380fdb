/*
 * Immutable Wire protobuf message that packs a list of UserQuizMeta records into field tag 1. A
 * Builder gathers the records, and build hands them with any unknown fields to the two-argument
 * constructor. ADAPTER decodes into a fresh Builder and encodes the list followed by those unknown
 * bytes. newBuilder and build convert back and forth, and redact produces a copy with each record
 * redacted.
 */
package com.liulishuo.data_event;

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

public final class PackedUserQuizMeta extends Message<PackedUserQuizMeta, PackedUserQuizMeta.Builder> {
  public static final ProtoAdapter<PackedUserQuizMeta> ADAPTER = new ProtoAdapter_PackedUserQuizMeta();

  private static final long serialVersionUID = 0L;

  /**
   * 用户 答题 型数据
   */
  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.UserQuizMeta#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserQuizMeta> user_quiz_meta;

  public PackedUserQuizMeta(List<UserQuizMeta> user_quiz_meta) {
    this(user_quiz_meta, ByteString.EMPTY);
  }

  public PackedUserQuizMeta(List<UserQuizMeta> user_quiz_meta, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_quiz_meta = Internal.immutableCopyOf("user_quiz_meta", user_quiz_meta);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder the current list and unknown fields, so setting nothing and calling build
    // yields an equal message.
    builder.user_quiz_meta = Internal.copyOf("user_quiz_meta", user_quiz_meta);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PackedUserQuizMeta)) return false;
    PackedUserQuizMeta o = (PackedUserQuizMeta) other;
    // Order matters in the list comparison, and unknown bytes must match too.
    return unknownFields().equals(o.unknownFields())
        && user_quiz_meta.equals(o.user_quiz_meta);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and stored in the inherited hashCode field; a hash of 0 is indistinguishable
    // from not cached and gets recomputed.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + user_quiz_meta.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no records nothing is appended, and replace on the empty builder just inserts the
    // prefix, giving PackedUserQuizMeta{}.
    if (!user_quiz_meta.isEmpty()) builder.append(", user_quiz_meta=").append(user_quiz_meta);
    return builder.replace(0, 2, "PackedUserQuizMeta{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PackedUserQuizMeta, Builder> {
    public List<UserQuizMeta> user_quiz_meta;

    public Builder() {
      // Fresh builders start with an empty mutable list rather than null, so decode can call add
      // at once.
      user_quiz_meta = Internal.newMutableList();
    }

    /**
     * 用户 答题 型数据
     */
    public Builder user_quiz_meta(List<UserQuizMeta> user_quiz_meta) {
      Internal.checkElementsNotNull(user_quiz_meta);
      // Stored by reference after the null-element check, so changes the caller makes to the list
      // before build are picked up.
      this.user_quiz_meta = user_quiz_meta;
      return this;
    }

    @Override
    public PackedUserQuizMeta build() {
      return new PackedUserQuizMeta(user_quiz_meta, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PackedUserQuizMeta extends ProtoAdapter<PackedUserQuizMeta> {
    public ProtoAdapter_PackedUserQuizMeta() {
      super(FieldEncoding.LENGTH_DELIMITED, PackedUserQuizMeta.class);
    }

    @Override
    public PackedUserQuizMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field decodes one UserQuizMeta and appends it; unknown tags fall through to
          // default and are kept.
          case 1: builder.user_quiz_meta.add(UserQuizMeta.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage above; only after it does the builder hold the complete message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, PackedUserQuizMeta value) throws IOException {
      UserQuizMeta.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_quiz_meta);
      // Unknown bytes are written after the list, matching the two terms summed in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PackedUserQuizMeta value) {
      return UserQuizMeta.ADAPTER.asRepeated().encodedSizeWithTag(1, value.user_quiz_meta)
          + value.unknownFields().size();
    }

    @Override
    public PackedUserQuizMeta redact(PackedUserQuizMeta value) {
      Builder builder = value.newBuilder();
      // Redacts each record with UserQuizMeta.ADAPTER, then clears unknown fields before
      // rebuilding.
      Internal.redactElements(builder.user_quiz_meta, UserQuizMeta.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
