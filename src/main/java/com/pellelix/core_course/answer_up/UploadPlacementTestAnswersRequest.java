/*
 * Carries one placement-test answer upload as an immutable Wire protobuf message: a nested
 * UploadAnswersRequest body plus two int32 numbers, part and bank. Values are gathered in the
 * Builder, frozen by build(), and copied back into a fresh Builder by newBuilder() for edits. The
 * private adapter writes body, part and bank as tags 1, 2 and 3 and reads them back. It keeps any
 * other tag as unknown bytes, so that tag survives a decode and re-encode. Equality, hashing and
 * toString cover the three fields together with those unknown bytes.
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

import okio.ByteString;

public final class UploadPlacementTestAnswersRequest extends Message<UploadPlacementTestAnswersRequest, UploadPlacementTestAnswersRequest.Builder> {
    public static final ProtoAdapter<UploadPlacementTestAnswersRequest> ADAPTER = new UploadPlacementTestAnswersRequestAdapter();

    /**
     * The constructors do not apply this or DEFAULT_BANK, so a message built without part or bank
     * holds null there.
     */
    public static final Integer DEFAULT_PART = 0;

    public static final Integer DEFAULT_BANK = 0;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.pellelix.core_course.answer_up.UploadAnswersRequest#ADAPTER"
    )
    public final UploadAnswersRequest body;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer part;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer bank;

    public UploadPlacementTestAnswersRequest(UploadAnswersRequest body, Integer part, Integer bank) {
        this(body, part, bank, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, with no null checks; unknownFields holds already-encoded
     * bytes for tags this class does not model.
     */
    public UploadPlacementTestAnswersRequest(UploadAnswersRequest body, Integer part, Integer bank, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.body = body;
        this.part = part;
        this.bank = bank;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.body = body;
        builder.part = part;
        builder.bank = bank;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadPlacementTestAnswersRequest)) return false;
        UploadPlacementTestAnswersRequest o = (UploadPlacementTestAnswersRequest) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(body, o.body)
                && Internal.equals(part, o.part)
                && Internal.equals(bank, o.bank);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. Each
        // step multiplies by 37 and adds the next field's hash, counting null as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (body != null ? body.hashCode() : 0);
            result = result * 37 + (part != null ? part.hashCode() : 0);
            result = result * 37 + (bank != null ? bank.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (body != null) builder.append(", body=").append(body);
        if (part != null) builder.append(", part=").append(part);
        if (bank != null) builder.append(", bank=").append(bank);
        // Every present field begins with ", ", and replace swaps those first two characters for
        // the class name and brace. With only part=2 set, ", part=2" becomes
        // "UploadPlacementTestAnswersRequest{part=2}"; with nothing set, the empty builder still
        // yields "UploadPlacementTestAnswersRequest{}".
        return builder.replace(0, 2, "UploadPlacementTestAnswersRequest{").append('}').toString();
    }

    private static final class UploadPlacementTestAnswersRequestAdapter extends ProtoAdapter<UploadPlacementTestAnswersRequest> {
        public UploadPlacementTestAnswersRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadPlacementTestAnswersRequest.class);
        }

        @Override
        public int encodedSize(UploadPlacementTestAnswersRequest value) {
            // This must agree byte for byte with encode. A null field adds 0 here and is skipped
            // there, so an empty message costs only its unknown bytes.
            return UploadAnswersRequest.ADAPTER.encodedSizeWithTag(1, value.body)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.part)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.bank)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UploadPlacementTestAnswersRequest value) throws IOException {
            UploadAnswersRequest.ADAPTER.encodeWithTag(writer, 1, value.body);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.part);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.bank);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UploadPlacementTestAnswersRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks the length-delimited body and must be handed to
            // endMessage once nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag replaces the earlier value, so the last body, part or
                        // bank in the input wins.
                        builder.body(UploadAnswersRequest.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.part(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.bank(ProtoAdapter.INT32.decode(reader));
                        break;
                    default: {
                        // Other tags are read with the raw adapter for their wire type and stored
                        // on the Builder, so encode writes them back unchanged.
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
        public UploadPlacementTestAnswersRequest redact(UploadPlacementTestAnswersRequest value) {
            // Only body is redacted, through its own adapter; part and bank stay as they are and
            // all unknown bytes are dropped.
            Builder builder = value.newBuilder();
            if (builder.body != null) builder.body = UploadAnswersRequest.ADAPTER.redact(builder.body);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<UploadPlacementTestAnswersRequest, Builder> {
        public UploadAnswersRequest body;

        public Integer part;

        public Integer bank;

        public Builder() {
        }

        public Builder body(UploadAnswersRequest body) {
            this.body = body;
            return this;
        }

        public Builder part(Integer part) {
            this.part = part;
            return this;
        }

        public Builder bank(Integer bank) {
            this.bank = bank;
            return this;
        }

        @Override
        public UploadPlacementTestAnswersRequest build() {
            return new UploadPlacementTestAnswersRequest(body, part, bank, super.buildUnknownFields());
        }
    }
}
