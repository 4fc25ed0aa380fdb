/*
 * Defines an immutable protobuf message that pairs a conversation Kind (tag 1) with a scenario ID
 * string (tag 2), together with its Wire adapter and Builder. The adapter writes both fields and
 * then any retained unknown bytes, and decode fills a Builder that build() turns back into a
 * message. newBuilder, equals, hashCode, toString and the adapter each list the same two fields,
 * so they must change together.
 */
package com.liulishuo.data_event;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Data for online conversation
 */
public final class OnlineConversation
        extends Message<OnlineConversation, OnlineConversation.Builder> {
    public static final ProtoAdapter<OnlineConversation> ADAPTER = new OnlineConversationAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are only published; the constructors and the Builder leave an unset field
     * null, and a null field is left out of the encoding.
     */
    public static final Kind DEFAULT_KIND = Kind.INVALID;

    public static final String DEFAULT_SCENARIOID = "";

    /**
     * Conversation type
     */
    @WireField(
            tag = 1,
            adapter = "com.liulishuo.data_event.OnlineConversation$Kind#ADAPTER"
    )
    public final Kind kind;

    /**
     * Scenario ID
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String scenarioId;

    public OnlineConversation(Kind kind, String scenarioId) {
        this(kind, scenarioId, ByteString.EMPTY);
    }

    /**
     * unknownFields carries raw bytes of tags other than 1 and 2 so encode can write them back;
     * the two-argument form passes ByteString.EMPTY.
     */
    public OnlineConversation(Kind kind, String scenarioId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.kind = kind;
        this.scenarioId = scenarioId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.kind = kind;
        builder.scenarioId = scenarioId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OnlineConversation)) return false;
        OnlineConversation o = (OnlineConversation) other;
        // Unknown bytes count toward equality, and Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(kind, o.kind)
                && Internal.equals(scenarioId, o.scenarioId);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, with 0 meaning not yet computed; e.g.
        // unknown hash u, kind hash k and scenarioId hash s give (u*37 + k)*37 + s.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (kind != null ? kind.hashCode() : 0);
            result = result * 37 + (scenarioId != null ? scenarioId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (kind != null) builder.append(", kind=").append(kind);
        if (scenarioId != null) builder.append(", scenarioId=").append(scenarioId);
        // Replaces the leading ", " of the first appended field with the prefix; e.g.
        // kind=PRACTICE with a null scenarioId gives "OnlineConversation{kind=PRACTICE}". With
        // both fields null, the clamped replace gives "OnlineConversation{}".
        return builder.replace(0, 2, "OnlineConversation{").append('}').toString();
    }

    public enum Kind implements WireEnum {
        INVALID(0),

        PRACTICE(1);

        public static final ProtoAdapter<Kind> ADAPTER = new OnlineConversationKindAdapter();

        private final int value;

        Kind(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static Kind fromValue(int value) {
            // Any number other than 0 or 1 returns null, which the adapter's decode turns into
            // EnumConstantNotFoundException.
            switch (value) {
                case 0:
                    return INVALID;
                case 1:
                    return PRACTICE;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        private static final class OnlineConversationKindAdapter extends EnumAdapter<Kind> {
            OnlineConversationKindAdapter() {
                super(Kind.class);
            }

            @Override
            protected Kind fromValue(int value) {
                return Kind.fromValue(value);
            }
        }
    }

    private static final class OnlineConversationAdapter
            extends ProtoAdapter<OnlineConversation> {
        public OnlineConversationAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, OnlineConversation.class);
        }

        @Override
        public int encodedSize(OnlineConversation value) {
            // Must equal the byte count that encode writes: both tagged fields, each adding 0 when
            // null, plus the unknown bytes.
            return Kind.ADAPTER.encodedSizeWithTag(1, value.kind)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.scenarioId)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OnlineConversation value) throws IOException {
            // Known fields go out in tag order before the unknown bytes, matching the pieces
            // summed in encodedSize.
            Kind.ADAPTER.encodeWithTag(writer, 1, value.kind);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.scenarioId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OnlineConversation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag reports the end of this message with -1; a repeated tag
            // overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Only tag 1 is an enum, so only it needs the catch; an unknown number is
                        // kept as a varint unknown field, and kind keeps any earlier value, or
                        // null if there was none.
                        try {
                            builder.kind(Kind.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.scenarioId(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read by the raw adapter for its wire type and kept, so
                        // encode can write it back after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Must pair with beginMessage through its token, closing this nested message before
            // build.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public OnlineConversation redact(OnlineConversation value) {
            // Neither field is redacted, so this only strips the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder
            extends Message.Builder<OnlineConversation, Builder> {
        public Kind kind;

        public String scenarioId;

        public Builder() {
        }

        public Builder kind(Kind kind) {
            this.kind = kind;
            return this;
        }

        public Builder scenarioId(String scenarioId) {
            this.scenarioId = scenarioId;
            return this;
        }

        @Override
        public OnlineConversation build() {
            // Passes kind and scenarioId as they are, null included, with the unknown bytes
            // gathered through addUnknownField and addUnknownFields.
            return new OnlineConversation(kind, scenarioId, super.buildUnknownFields());
        }
    }
}
