/*
 * Describes a level test as a protobuf message with five fields: an optional int32 level, a
 * repeated list of LevelTestPart messages, and three uint64-keyed maps to LevelTestItemBank,
 * ActivityGroup and Activity messages. Values are immutable; to edit one, call newBuilder, change
 * the Builder, then call build, which passes the collections back through
 * Internal.immutableCopyOf. The private Adapter reads fields in a loop into a Builder and writes
 * them in tag order 1 to 5, followed by preserved unknown fields. It sizes them with the same
 * per-field adapters so that encodedSize matches encode. Redaction walks every nested message
 * collection with that element's adapter and then clears unknown fields.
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
import java.util.Map;

import okio.ByteString;

public final class LevelTest extends Message<LevelTest, LevelTest.Builder> {
    public static final ProtoAdapter<LevelTest> ADAPTER = new Adapter();

    /**
     * Zero default for level. Decode never applies it, so a message without tag 1 has a null
     * level, and callers that need a number must fall back to this value themselves.
     */
    public static final Integer DEFAULT_LEVEL = 0;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer level;

    @WireField(
            tag = 2,
            adapter = "com.liulishuo.lq.LevelTestPart#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LevelTestPart> level_test_part;

    @WireField(
            tag = 3,
            adapter = "com.liulishuo.lq.LevelTestItemBank#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Map<Long, LevelTestItemBank> item_bank;

    @WireField(
            tag = 4,
            adapter = "com.liulishuo.lq.ActivityGroup#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Map<Long, ActivityGroup> activity_group;

    @WireField(
            tag = 5,
            adapter = "com.liulishuo.lq.Activity#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Map<Long, Activity> activity;

    public LevelTest(Integer level, List<LevelTestPart> level_test_part, Map<Long, LevelTestItemBank> item_bank, Map<Long, ActivityGroup> activity_group, Map<Long, Activity> activity) {
        this(level, level_test_part, item_bank, activity_group, activity, ByteString.EMPTY);
    }

    public LevelTest(Integer level, List<LevelTestPart> level_test_part, Map<Long, LevelTestItemBank> item_bank, Map<Long, ActivityGroup> activity_group, Map<Long, Activity> activity, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // level is stored as given because Integer is immutable; only the collections go through
        // immutableCopyOf.
        this.level = level;
        this.level_test_part = Internal.immutableCopyOf("level_test_part", level_test_part);
        this.item_bank = Internal.immutableCopyOf("item_bank", item_bank);
        this.activity_group = Internal.immutableCopyOf("activity_group", activity_group);
        this.activity = Internal.immutableCopyOf("activity", activity);
    }

    @Override
    public LevelTest.Builder newBuilder() {
        LevelTest.Builder builder = new LevelTest.Builder();
        builder.level = level;
        builder.level_test_part = Internal.copyOf("level_test_part", level_test_part);
        builder.item_bank = Internal.copyOf("item_bank", item_bank);
        builder.activity_group = Internal.copyOf("activity_group", activity_group);
        builder.activity = Internal.copyOf("activity", activity);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LevelTest)) return false;
        LevelTest o = (LevelTest) other;
        // Unknown fields take part in equality, so two messages with equal known fields still
        // differ if one carried extra tags from decoding. Internal.equals compares level even when
        // it is null on either side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(level, o.level)
                && level_test_part.equals(o.level_test_part)
                && item_bank.equals(o.item_bank)
                && activity_group.equals(o.activity_group)
                && activity.equals(o.activity);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null level contributes 0, which keeps the hash defined for absent levels. Every
            // step multiplies by 37, so the order of the fields affects the result.
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + level_test_part.hashCode();
            result = result * 37 + item_bank.hashCode();
            result = result * 37 + activity_group.hashCode();
            result = result * 37 + activity.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (level != null) builder.append(", level=").append(level);
        if (!level_test_part.isEmpty()) builder.append(", level_test_part=").append(level_test_part);
        if (!item_bank.isEmpty()) builder.append(", item_bank=").append(item_bank);
        if (!activity_group.isEmpty()) builder.append(", activity_group=").append(activity_group);
        if (!activity.isEmpty()) builder.append(", activity=").append(activity);
        // With level 3 and nothing else set, the builder holds ", level=3" and the result is
        // "LevelTest{level=3}".
        return builder.replace(0, 2, "LevelTest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LevelTest, LevelTest.Builder> {
        /**
         * Builder fields are public and the decoder writes to them directly. level has no default
         * and stays null until it is set.
         */
        public Integer level;

        public List<LevelTestPart> level_test_part;

        public Map<Long, LevelTestItemBank> item_bank;

        public Map<Long, ActivityGroup> activity_group;

        public Map<Long, Activity> activity;

        public Builder() {
            level_test_part = Internal.newMutableList();
            item_bank = Internal.newMutableMap();
            activity_group = Internal.newMutableMap();
            activity = Internal.newMutableMap();
        }

        public LevelTest.Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public LevelTest.Builder level_test_part(List<LevelTestPart> level_test_part) {
            // Null elements are rejected here rather than at build. The list itself is kept, so
            // edits the caller makes to it before build still show up in the message.
            Internal.checkElementsNotNull(level_test_part);
            this.level_test_part = level_test_part;
            return this;
        }

        public LevelTest.Builder item_bank(Map<Long, LevelTestItemBank> item_bank) {
            Internal.checkElementsNotNull(item_bank);
            this.item_bank = item_bank;
            return this;
        }

        public LevelTest.Builder activity_group(Map<Long, ActivityGroup> activity_group) {
            Internal.checkElementsNotNull(activity_group);
            this.activity_group = activity_group;
            return this;
        }

        public LevelTest.Builder activity(Map<Long, Activity> activity) {
            Internal.checkElementsNotNull(activity);
            this.activity = activity;
            return this;
        }

        @Override
        public LevelTest build() {
            // Unknown fields gathered by addUnknownField, or copied in by newBuilder, are packed
            // into one ByteString here.
            return new LevelTest(level, level_test_part, item_bank, activity_group, activity, super.buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<LevelTest> {
        private final ProtoAdapter<Map<Long, LevelTestItemBank>> itemBankAdapter;

        private final ProtoAdapter<Map<Long, ActivityGroup>> activityGroupAdapter;

        private final ProtoAdapter<Map<Long, Activity>> activityAdapter;

        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, LevelTest.class);
            // The three map adapters are built once per Adapter and reused for every decode,
            // encode and size call. Each one reads or writes one key-value entry per occurrence of
            // its tag.
            itemBankAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT64, LevelTestItemBank.ADAPTER);
            activityGroupAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT64, ActivityGroup.ADAPTER);
            activityAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT64, Activity.ADAPTER);
        }

        @Override
        public LevelTest decode(ProtoReader reader) throws IOException {
            LevelTest.Builder builder = new LevelTest.Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1. A repeated tag 1 keeps the last level read and
            // tag 2 appends parts in wire order. Tags 3 to 5 each merge one entry, and a later
            // duplicate key replaces the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.level(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.level_test_part.add(LevelTestPart.ADAPTER.decode(reader)); break;
                    case 3: builder.item_bank.putAll(itemBankAdapter.decode(reader)); break;
                    case 4: builder.activity_group.putAll(activityGroupAdapter.decode(reader)); break;
                    case 5: builder.activity.putAll(activityAdapter.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Tags this type does not know are kept along with their wire encoding, so
                        // a decode-then-encode round trip preserves them.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, LevelTest value) throws IOException {
            // A null level and empty collections write nothing. Known fields go out in tag order
            // and the raw unknown-field bytes are appended last, so re-encoding places them after
            // all known fields wherever they first appeared.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level);
            LevelTestPart.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.level_test_part);
            itemBankAdapter.encodeWithTag(writer, 3, value.item_bank);
            activityGroupAdapter.encodeWithTag(writer, 4, value.activity_group);
            activityAdapter.encodeWithTag(writer, 5, value.activity);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LevelTest value) {
            // Each term mirrors one line of encode. Adding a field means updating decode, encode
            // and this sum together; otherwise length prefixes of enclosing messages will disagree
            // with the bytes actually written.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
                    + LevelTestPart.ADAPTER.asRepeated().encodedSizeWithTag(2, value.level_test_part)
                    + itemBankAdapter.encodedSizeWithTag(3, value.item_bank)
                    + activityGroupAdapter.encodedSizeWithTag(4, value.activity_group)
                    + activityAdapter.encodedSizeWithTag(5, value.activity)
                    + value.unknownFields().size();
        }

        @Override
        public LevelTest redact(LevelTest value) {
            // Works on a Builder copy, so the original message is left as it was. level is a plain
            // number and is kept.
            LevelTest.Builder builder = value.newBuilder();
            Internal.redactElements(builder.level_test_part, LevelTestPart.ADAPTER);
            Internal.redactElements(builder.item_bank, LevelTestItemBank.ADAPTER);
            Internal.redactElements(builder.activity_group, ActivityGroup.ADAPTER);
            Internal.redactElements(builder.activity, Activity.ADAPTER);
            // The redacted copy has its unknown fields removed outright.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
