/*
 * Holds an immutable Wire protobuf message with an optional int32 index at tag 1 and an optional
 * nested StateUpdater at tag 2, and keeps unrecognised fields as raw bytes. Instances come from
 * the constructors or from the nested Builder. The static ADAPTER sizes, encodes, decodes and
 * redacts them. Decoding fills a Builder one tag at a time and builds at the end. equals and
 * hashCode include the unknown fields, so two messages with equal known values but different extra
 * bytes are not equal.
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

import okio.ByteString;

public final class SuggestedMetadata extends Message<SuggestedMetadata, SuggestedMetadata.Builder> {
    public static final ProtoAdapter<SuggestedMetadata> ADAPTER = new ProtoAdapter_SuggestedMetadata();

    private static final long serialVersionUID = 0L;

    /**
     * Proto default for abs_index_in_session. The constructors do not substitute it, so an absent
     * field stays null.
     */
    public static final Integer DEFAULT_ABS_INDEX_IN_SESSION = Integer.valueOf(0);

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer abs_index_in_session;

    @WireField(adapter = "com.liulishuo.lq.StateUpdater#ADAPTER", tag = 2)
    public final StateUpdater updater;

    public SuggestedMetadata(Integer abs_index_in_session, StateUpdater updater) {
        // With no unknown fields given, an empty byte string is used, so unknownFields() is never
        // null here.
        this(abs_index_in_session, updater, ByteString.EMPTY);
    }

    public SuggestedMetadata(Integer abs_index_in_session, StateUpdater updater, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.abs_index_in_session = abs_index_in_session;
        this.updater = updater;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.abs_index_in_session = abs_index_in_session;
        builder.updater = updater;
        // Copying the unknown fields lets a message rebuilt from this builder encode the same
        // extra bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SuggestedMetadata)) return false;
        SuggestedMetadata other1 = (SuggestedMetadata) other;
        return unknownFields().equals(other1.unknownFields())
            && Internal.equals(abs_index_in_session, other1.abs_index_in_session)
            && Internal.equals(updater, other1.updater);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A
        // message whose real hash is 0 is therefore recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = unknownFields().hashCode();
            hashCode = hashCode * 37 + (abs_index_in_session != null ? abs_index_in_session.hashCode() : 0);
            hashCode = hashCode * 37 + (updater != null ? updater.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (abs_index_in_session != null) sb.append(", abs_index_in_session=").append(abs_index_in_session);
        if (updater != null) sb.append(", updater=").append(updater);
        // Each present field is prefixed with ", ", and the first two characters are replaced by
        // the class header. With only index 3 set, ", abs_index_in_session=3" becomes
        // "SuggestedMetadata{abs_index_in_session=3}". With nothing set, the result is
        // "SuggestedMetadata{}".
        return sb.replace(0, 2, "SuggestedMetadata{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SuggestedMetadata, Builder> {
        public Integer abs_index_in_session;

        public StateUpdater updater;

        public Builder() {
        }

        public Builder abs_index_in_session(Integer abs_index_in_session) {
            this.abs_index_in_session = abs_index_in_session;
            return this;
        }

        public Builder updater(StateUpdater updater) {
            this.updater = updater;
            return this;
        }

        @Override
        public SuggestedMetadata build() {
            // Unknown fields collected by the builder, for example during decode, are carried into
            // the built message.
            return new SuggestedMetadata(abs_index_in_session, updater, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SuggestedMetadata extends ProtoAdapter<SuggestedMetadata> {
        public ProtoAdapter_SuggestedMetadata() {
            // A nested message travels as length-delimited bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SuggestedMetadata.class);
        }

        @Override
        public int encodedSize(SuggestedMetadata message) {
            // A null field adds no bytes, so an empty message's size is just its unknown-field
            // byte count.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, message.abs_index_in_session)
                + StateUpdater.ADAPTER.encodedSizeWithTag(2, message.updater)
                + message.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SuggestedMetadata message) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, message.abs_index_in_session);
            StateUpdater.ADAPTER.encodeWithTag(writer, 2, message.updater);
            // Unknown fields are written after the known ones, in the order they were kept.
            writer.writeBytes(message.unknownFields());
        }

        @Override
        public SuggestedMetadata decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the span opened by beginMessage, which stops the
            // loop at this message's boundary and not at the end of the stream.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If a tag repeats, the last value read overwrites earlier ones.
                        builder.abs_index_in_session(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.updater(StateUpdater.ADAPTER.decode(reader));
                        break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept, so re-encoding preserves it.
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
        public SuggestedMetadata redact(SuggestedMetadata message) {
            Builder builder = message.newBuilder();
            // The nested updater is redacted recursively and unknown fields are dropped. The int32
            // index is kept as it is.
            if (builder.updater != null) builder.updater = StateUpdater.ADAPTER.redact(builder.updater);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
