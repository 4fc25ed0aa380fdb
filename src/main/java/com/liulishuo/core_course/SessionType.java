/*
 * Declares a protobuf message with no fields of its own that holds a nested Enum of four session
 * types numbered 0 to 3. Enum.ADAPTER encodes the numbers and maps them back with Enum.fromValue.
 * The outer adapter keeps every tag as an unknown field and writes those bytes back raw. Equality
 * and hashing here are based on those unknown bytes.
 */
package com.liulishuo.core_course;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

public final class SessionType extends Message<SessionType, SessionType.Builder> {
    public static final ProtoAdapter<SessionType> ADAPTER = new ProtoAdapter_SessionType();
    private static final long serialVersionUID = 0;

    public static final class Builder extends com.squareup.wire.Message.Builder<SessionType, Builder> {
        public SessionType build() {
            return new SessionType(super.buildUnknownFields());
        }
    }

    /**
     * Wire values come from the constructor argument, not the ordinal, and fromValue must stay in
     * step with them.
     */
    public enum Enum implements WireEnum {
        PRESENTATION(0),
        SUPPORT(1),
        AUTO_GENERATED_MIX(2),
        MISTAKES_COLLECTION(3);
        
        public static final ProtoAdapter<Enum> ADAPTER = new ProtoAdapter_SessionType_Enum();
        private final int value;

        /**
         * Checks 0, 1 and 2 in turn, then returns MISTAKES_COLLECTION for 3 and null for any other
         * number, including negatives.
         */
        public static Enum fromValue(int i) {
            if (i == 0) {
                return PRESENTATION;
            }
            if (i == 1) {
                return SUPPORT;
            }
            if (i == 2) {
                return AUTO_GENERATED_MIX;
            }
            if (i != 3) {
                return null;
            }
            return MISTAKES_COLLECTION;
        }

        public int getValue() {
            return this.value;
        }

        private Enum(int i) {
            this.value = i;
        }
    }

    private static final class ProtoAdapter_SessionType extends ProtoAdapter<SessionType> {
        public ProtoAdapter_SessionType() {
            super(FieldEncoding.LENGTH_DELIMITED, SessionType.class);
        }

        public int encodedSize(SessionType sessionType) {
            return sessionType.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, SessionType sessionType) throws IOException {
            protoWriter.writeBytes(sessionType.unknownFields());
        }

        public SessionType decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                // Every tag is stored raw with its wire encoding, so nothing read is lost when the
                // message is re-encoded.
                builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            }
        }

        /**
         * Clears unknown fields, so the result equals only instances that carry no unknown bytes.
         */
        public SessionType redact(SessionType sessionType) {
            Builder newBuilder = sessionType.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    private static final class ProtoAdapter_SessionType_Enum extends EnumAdapter<Enum> {
        ProtoAdapter_SessionType_Enum() {
            super(Enum.class);
        }

        protected Enum fromValue(int i) {
            return Enum.fromValue(i);
        }
    }

    public SessionType() {
        this(ByteString.EMPTY);
    }

    public SessionType(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two SessionType instances compare equal when their unknown fields match.
        return obj instanceof SessionType && unknownFields().equals(((SessionType) obj).unknownFields());
    }

    public int hashCode() {
        // Agrees with equals: equal unknown bytes give equal hashes, and the hash is recomputed on
        // each call.
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Nothing is appended before the replace, so it inserts the prefix into the empty builder
        // and the output is always "SessionType{}".
        StringBuilder replace = sb.replace(0, 2, "SessionType{");
        replace.append('}');
        return replace.toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown bytes keeps a rebuilt instance equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }
}
