/*
 * Holds a protobuf message made of a map from unsigned 64-bit ids to PlacementTestFeature messages
 * plus a repeated list of ids, and Wire's ProtoAdapter turns it to and from bytes. Instances are
 * immutable: to change one, call newBuilder, edit the Builder, then call build. The nested Adapter
 * decodes by filling a fresh Builder field by field. It encodes the known fields in tag order,
 * followed by any unknown fields kept from decoding, and it redacts by rebuilding through the
 * Builder.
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

public final class IRTItems extends Message<IRTItems, IRTItems.Builder> {
    /**
     * Single shared codec for this type. Decode, encode, encodedSize and redact all go through it,
     * and each PlacementTestFeature value is handled by that type's own ADAPTER.
     */
    public static final ProtoAdapter<IRTItems> ADAPTER = new Adapter();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.liulishuo.lq.PlacementTestFeature#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Map<Long, PlacementTestFeature> items;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> sorted_id;

    public IRTItems(Map<Long, PlacementTestFeature> items, List<Long> sorted_id) {
        this(items, sorted_id, ByteString.EMPTY);
    }

    public IRTItems(Map<Long, PlacementTestFeature> items, List<Long> sorted_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.items = Internal.immutableCopyOf("items", items);
        this.sorted_id = Internal.immutableCopyOf("sorted_id", sorted_id);
    }

    @Override
    public IRTItems.Builder newBuilder() {
        IRTItems.Builder builder = new IRTItems.Builder();
        builder.items = Internal.copyOf("items", items);
        builder.sorted_id = Internal.copyOf("sorted_id", sorted_id);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IRTItems)) return false;
        IRTItems o = (IRTItems) other;
        return unknownFields().equals(o.unknownFields())
                && items.equals(o.items)
                && sorted_id.equals(o.sorted_id);
    }

    @Override
    public int hashCode() {
        // The computed hash is cached in the inherited hashCode field. A result of exactly 0
        // cannot be told apart from "not yet computed", so such a message recomputes its hash on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + items.hashCode();
            result = result * 37 + sorted_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!items.isEmpty()) builder.append(", items=").append(items);
        if (!sorted_id.isEmpty()) builder.append(", sorted_id=").append(sorted_id);
        // Each present field is prefixed with ", " and the first two characters are then replaced
        // by the type name. With both collections empty the builder is empty, replace clamps its
        // end to length 0, and the result is "IRTItems{}".
        return builder.replace(0, 2, "IRTItems{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<IRTItems, IRTItems.Builder> {
        public Map<Long, PlacementTestFeature> items;

        public List<Long> sorted_id;

        public Builder() {
            // Collections start empty and mutable so that decode can add entries straight into
            // them.
            items = Internal.newMutableMap();
            sorted_id = Internal.newMutableList();
        }

        public IRTItems.Builder items(Map<Long, PlacementTestFeature> items) {
            Internal.checkElementsNotNull(items);
            // The given map is kept as is, not copied, so changes the caller makes to it before
            // build still reach the built message.
            this.items = items;
            return this;
        }

        public IRTItems.Builder sorted_id(List<Long> sorted_id) {
            Internal.checkElementsNotNull(sorted_id);
            this.sorted_id = sorted_id;
            return this;
        }

        @Override
        public IRTItems build() {
            return new IRTItems(items, sorted_id, super.buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<IRTItems> {
        private final ProtoAdapter<Map<Long, PlacementTestFeature>> itemsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT64, PlacementTestFeature.ADAPTER);

        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, IRTItems.class);
        }

        @Override
        public IRTItems decode(ProtoReader reader) throws IOException {
            IRTItems.Builder builder = new IRTItems.Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop. Fields
            // may arrive in any order and more than once.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each map entry arrives as its own tag-1 field and decodes to a one-entry
                    // map, which is merged into the Builder's map.
                    case 1: builder.items.putAll(itemsAdapter.decode(reader)); break;
                    case 2: builder.sorted_id.add(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are read with the raw adapter for their wire type and
                        // stored, so encode can write them back unchanged.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage and must receive the token that beginMessage
            // returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, IRTItems value) throws IOException {
            itemsAdapter.encodeWithTag(writer, 1, value.items);
            ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 2, value.sorted_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(IRTItems value) {
            // Must agree byte for byte with encode, since this size serves as the length prefix
            // when the message is nested inside another.
            return itemsAdapter.encodedSizeWithTag(1, value.items)
                    + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(2, value.sorted_id)
                    + value.unknownFields().size();
        }

        @Override
        public IRTItems redact(IRTItems value) {
            IRTItems.Builder builder = value.newBuilder();
            // Only the PlacementTestFeature values are redacted. sorted_id holds plain numbers and
            // is kept, while unknown fields are dropped.
            Internal.redactElements(builder.items, PlacementTestFeature.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
