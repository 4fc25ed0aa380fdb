/*
 * Carries the reply to a placement-test answer upload as an immutable Wire protobuf message: a
 * list of unsigned 32-bit ids and a text msg. The Builder starts with an empty mutable list that
 * decode or callers fill, and build() passes it to the constructor, which stores an immutable
 * copy. newBuilder() goes the other way with a mutable copy, so edits never reach an existing
 * message. The private adapter writes ids as repeated tag 1 and msg as tag 2, and keeps other tags
 * as unknown bytes for re-encoding.
 */
package com.pellelix.core_course.answer_up;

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

public final class UploadPlacementTestAnswersResponse extends Message<UploadPlacementTestAnswersResponse, UploadPlacementTestAnswersResponse.Builder> {
    public static final ProtoAdapter<UploadPlacementTestAnswersResponse> ADAPTER = new UploadPlacementTestAnswersResponseAdapter();

    public static final String DEFAULT_MSG = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> ids;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg;

    public UploadPlacementTestAnswersResponse(List<Integer> ids, String msg) {
        this(ids, msg, ByteString.EMPTY);
    }

    public UploadPlacementTestAnswersResponse(List<Integer> ids, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copying here means later changes to the Builder's list, or to a list the caller passed
        // in, never show through this message.
        this.ids = Internal.immutableCopyOf("ids", ids);
        this.msg = msg;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ids = Internal.copyOf("ids", ids);
        builder.msg = msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadPlacementTestAnswersResponse)) return false;
        UploadPlacementTestAnswersResponse o = (UploadPlacementTestAnswersResponse) other;
        return unknownFields().equals(o.unknownFields())
                && ids.equals(o.ids)
                && Internal.equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ids.hashCode();
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out entirely, so a message with no ids and no msg prints as
        // UploadPlacementTestAnswersResponse{}.
        if (!ids.isEmpty()) builder.append(", ids=").append(ids);
        if (msg != null) builder.append(", msg=").append(msg);
        return builder.replace(0, 2, "UploadPlacementTestAnswersResponse{").append('}').toString();
    }

    private static final class UploadPlacementTestAnswersResponseAdapter extends ProtoAdapter<UploadPlacementTestAnswersResponse> {
        public UploadPlacementTestAnswersResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadPlacementTestAnswersResponse.class);
        }

        @Override
        public int encodedSize(UploadPlacementTestAnswersResponse value) {
            // asRepeated sizes each element under its own tag 1 key. For example, ids [5, 300]
            // take 1+1 and 1+2 bytes, 5 in all, and an empty list adds nothing.
            return ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(1, value.ids)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UploadPlacementTestAnswersResponse value) throws IOException {
            ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 1, value.ids);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UploadPlacementTestAnswersResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each tag 1 occurrence adds one element to the Builder's list in input
                        // order, while a repeated msg tag replaces the earlier text.
                        builder.ids.add(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.msg(ProtoAdapter.STRING.decode(reader));
                        break;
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
        public UploadPlacementTestAnswersResponse redact(UploadPlacementTestAnswersResponse value) {
            // Redaction keeps ids and msg and clears only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<UploadPlacementTestAnswersResponse, Builder> {
        public List<Integer> ids;

        public String msg;

        public Builder() {
            // The list starts non-null, so decode can call ids.add without a prior setter call.
            ids = Internal.newMutableList();
        }

        public Builder ids(List<Integer> ids) {
            // Rejects a list containing null, then keeps that list object itself rather than a
            // copy. Adding to builder.ids afterwards therefore changes the caller's list until
            // build() copies it.
            Internal.checkElementsNotNull(ids);
            this.ids = ids;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public UploadPlacementTestAnswersResponse build() {
            return new UploadPlacementTestAnswersResponse(ids, msg, super.buildUnknownFields());
        }
    }
}
