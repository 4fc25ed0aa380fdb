/*
 * Represents an item bank as a protobuf message with an optional uint64 id and a repeated list of
 * uint64 activity group ids, encoded and decoded through its ProtoAdapter. To edit an immutable
 * instance, copy it into a Builder with newBuilder and rebuild. The Adapter fills a Builder from
 * tags 1 and 2 and keeps unknown tags as raw bytes for re-encoding. Redaction only strips those
 * unknown fields, because neither field holds a nested message.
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

public final class LevelTestItemBank extends Message<LevelTestItemBank, LevelTestItemBank.Builder> {
    public static final ProtoAdapter<LevelTestItemBank> ADAPTER = new Adapter();

    /**
     * Zero default for id. Decode does not apply it, so a message without tag 1 has a null id.
     */
    public static final Long DEFAULT_ID = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> activity_group_id;

    public LevelTestItemBank(Long id, List<Long> activity_group_id) {
        this(id, activity_group_id, ByteString.EMPTY);
    }

    public LevelTestItemBank(Long id, List<Long> activity_group_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_group_id = Internal.immutableCopyOf("activity_group_id", activity_group_id);
    }

    @Override
    public LevelTestItemBank.Builder newBuilder() {
        LevelTestItemBank.Builder builder = new LevelTestItemBank.Builder();
        // id is shared as is, while the list goes through Internal.copyOf so the Builder holds a
        // list it can edit.
        builder.id = id;
        builder.activity_group_id = Internal.copyOf("activity_group_id", activity_group_id);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LevelTestItemBank)) return false;
        LevelTestItemBank o = (LevelTestItemBank) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && activity_group_id.equals(o.activity_group_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null id adds 0 to the hash just as id 0 does, so those two messages hash alike and
            // are told apart only by equals.
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + activity_group_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (!activity_group_id.isEmpty()) builder.append(", activity_group_id=").append(activity_group_id);
        // An item bank with id 7 and group ids [1, 2] prints as "LevelTestItemBank{id=7,
        // activity_group_id=[1, 2]}".
        return builder.replace(0, 2, "LevelTestItemBank{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LevelTestItemBank, LevelTestItemBank.Builder> {
        public Long id;

        public List<Long> activity_group_id;

        public Builder() {
            // id stays null until it is set; only the list needs creating so that decode can
            // append to it.
            activity_group_id = Internal.newMutableList();
        }

        public LevelTestItemBank.Builder id(Long id) {
            this.id = id;
            return this;
        }

        public LevelTestItemBank.Builder activity_group_id(List<Long> activity_group_id) {
            Internal.checkElementsNotNull(activity_group_id);
            this.activity_group_id = activity_group_id;
            return this;
        }

        @Override
        public LevelTestItemBank build() {
            return new LevelTestItemBank(id, activity_group_id, super.buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<LevelTestItemBank> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, LevelTestItemBank.class);
        }

        @Override
        public LevelTestItemBank decode(ProtoReader reader) throws IOException {
            LevelTestItemBank.Builder builder = new LevelTestItemBank.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 overwrites id, so the last value on the wire wins.
                    case 1: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
                    // Each decoded value appends one id, keeping wire order.
                    case 2: builder.activity_group_id.add(ProtoAdapter.UINT64.decode(reader)); break;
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
        public void encode(ProtoWriter writer, LevelTestItemBank value) throws IOException {
            // A null id writes nothing, so null and absent look the same on the wire and decode
            // gives null back, whereas id 0 is written explicitly.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 2, value.activity_group_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LevelTestItemBank value) {
            // Sizes the same three parts that encode writes, in the same order, so the two totals
            // agree.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.id)
                    + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(2, value.activity_group_id)
                    + value.unknownFields().size();
        }

        @Override
        public LevelTestItemBank redact(LevelTestItemBank value) {
            // Neither field is a message, so redaction only drops unknown fields; id and the list
            // survive unchanged.
            LevelTestItemBank.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
