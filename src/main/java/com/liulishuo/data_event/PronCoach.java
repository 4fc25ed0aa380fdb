/*
 * Represents an immutable protocol-buffer message that pairs a Kind with a word and an eid, and
 * serializes it through the nested adapter. The adapter decodes tags into a Builder and builds the
 * result, while newBuilder turns an instance back into a Builder for modified copies. Kind.ADAPTER
 * maps wire numbers 0 and 1 to constants and rejects any other number. Rejected numbers, and any
 * tags outside 1 to 3, are kept as unknown-field bytes that encode writes back, so equals and
 * hashCode see them too.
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

public final class PronCoach extends Message<PronCoach, PronCoach.Builder> {
    public static final ProtoAdapter<PronCoach> ADAPTER = new PronCoachAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * DEFAULT_KIND and the string defaults are not filled in by build or the constructors. An
     * unset field stays null, encodes to nothing and is skipped by toString.
     */
    public static final Kind DEFAULT_KIND = Kind.INVALID;

    public static final String DEFAULT_WORD = "";

    public static final String DEFAULT_EID = "";

    /**
     * Tag 1 is decoded with Kind.ADAPTER, which resolves constants through Kind.fromValue.
     */
    @WireField(
            tag = 1,
            adapter = "com.liulishuo.data_event.PronCoach$Kind#ADAPTER"
    )
    public final Kind kind;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String word;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String eid;

    public PronCoach(Kind kind, String word, String eid) {
        this(kind, word, eid, ByteString.EMPTY);
    }

    public PronCoach(Kind kind, String word, String eid, ByteString unknownFields) {
        // The unknown-field bytes are handed to the Message superclass, which keeps them for
        // unknownFields().
        super(ADAPTER, unknownFields);
        this.kind = kind;
        this.word = word;
        this.eid = eid;
    }

    @Override
    public Builder newBuilder() {
        // Copying every field plus the unknown bytes means build() on the untouched Builder
        // produces an equal message.
        Builder builder = new Builder();
        builder.kind = kind;
        builder.word = word;
        builder.eid = eid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PronCoach)) return false;
        PronCoach o = (PronCoach) other;
        // The comparison includes preserved unknown bytes, so a message decoded from data with an
        // extra tag differs from one built with the same kind, word and eid.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(kind, o.kind)
                && Internal.equals(word, o.word)
                && Internal.equals(eid, o.eid);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache field means the hash is not computed yet. Because the fields
        // are final, recomputing when the hash really equals 0 is harmless.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, with unknown-field hash u and only word set with hash w, the result is
            // (u*37*37 + w)*37: kind adds 0 first and eid adds 0 last.
            result = result * 37 + (kind != null ? kind.hashCode() : 0);
            result = result * 37 + (word != null ? word.hashCode() : 0);
            result = result * 37 + (eid != null ? eid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // For example, kind PRACTICE and eid "e" build ", kind=PRACTICE, eid=e". Its leading ", "
        // is then replaced to give "PronCoach{kind=PRACTICE, eid=e}".
        if (kind != null) builder.append(", kind=").append(kind);
        if (word != null) builder.append(", word=").append(word);
        if (eid != null) builder.append(", eid=").append(eid);
        return builder.replace(0, 2, "PronCoach{").append('}').toString();
    }

    public enum Kind implements WireEnum {
        INVALID(0),

        PRACTICE(1);

        public static final ProtoAdapter<Kind> ADAPTER = new PronCoachKindAdapter();

        private final int value;

        Kind(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Any number other than 0 or 1 yields null, which makes the EnumAdapter throw
         * EnumConstantNotFoundException carrying that number.
         */
        public static Kind fromValue(int value) {
            switch (value) {
                case 0: return INVALID;
                case 1: return PRACTICE;
                default: return null;
            }
        }

        private static final class PronCoachKindAdapter extends EnumAdapter<Kind> {
            PronCoachKindAdapter() {
                super(Kind.class);
            }

            @Override
            protected Kind fromValue(int value) {
                return Kind.fromValue(value);
            }
        }
    }

    private static final class PronCoachAdapter extends ProtoAdapter<PronCoach> {
        PronCoachAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PronCoach.class);
        }

        @Override
        public PronCoach decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        try {
                            builder.kind(Kind.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The rejected number is stored as a varint under tag 1. Encoding this
                            // message reproduces it even though kind stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.word(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.eid(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Tags other than 1 to 3 are read by their wire type and preserved rather
                        // than discarded.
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
        public void encode(ProtoWriter writer, PronCoach value) throws IOException {
            // A null field is skipped. Unknown fields follow the known ones, so a preserved tag 1
            // value is written after word and eid.
            Kind.ADAPTER.encodeWithTag(writer, 1, value.kind);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.word);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.eid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PronCoach value) {
            // Has to agree with encode. For example, kind PRACTICE costs a one-byte key plus a
            // one-byte varint, 2 bytes in all, and word "hi" costs 4.
            return Kind.ADAPTER.encodedSizeWithTag(1, value.kind)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.word)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.eid)
                    + value.unknownFields().size();
        }

        @Override
        public PronCoach redact(PronCoach value) {
            // Drops only the unknown bytes; kind, word and eid are left in place.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Setters return the Builder for chaining, and build does no checks, so null fields pass
     * straight into the message.
     */
    public static final class Builder extends Message.Builder<PronCoach, Builder> {
        public Kind kind;

        public String word;

        public String eid;

        public Builder() {
        }

        public Builder kind(Kind kind) {
            this.kind = kind;
            return this;
        }

        public Builder word(String word) {
            this.word = word;
            return this;
        }

        public Builder eid(String eid) {
            this.eid = eid;
            return this;
        }

        @Override
        public PronCoach build() {
            return new PronCoach(kind, word, eid, super.buildUnknownFields());
        }
    }
}
