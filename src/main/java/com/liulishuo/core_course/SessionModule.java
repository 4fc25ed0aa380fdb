/*
 * Declares a protobuf message with no fields of its own that serves as a container for a nested
 * Enum of nine module values, UNKNOWN at 0 through MILESTONE_ASSESSMENT at 8. Enum.ADAPTER encodes
 * these values wherever other messages use them, and decodes them through Enum.fromValue. The
 * outer adapter treats every tag as an unknown field, keeping it as raw bytes through decode,
 * builder and encode. Equality ignores those bytes, so all instances compare equal.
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

public final class SessionModule extends Message<SessionModule, SessionModule.Builder> {
    public static final ProtoAdapter<SessionModule> ADAPTER = new ProtoAdapter_SessionModule();
    private static final long serialVersionUID = 0;

    public static final class Builder extends com.squareup.wire.Message.Builder<SessionModule, Builder> {
        public SessionModule build() {
            return new SessionModule(super.buildUnknownFields());
        }
    }

    /**
     * The number passed to each constant is its wire value. fromValue must map the same numbers
     * back, independent of declaration order.
     */
    public enum Enum implements WireEnum {
        UNKNOWN(0),
        VOCABULARY(1),
        GRAMMAR(2),
        LISTENING(3),
        SPEAKING(4),
        FULL(5),
        TE_APPETIZER(6),
        HIFI(7),
        MILESTONE_ASSESSMENT(8);
        
        public static final ProtoAdapter<Enum> ADAPTER = new ProtoAdapter_SessionModule_Enum();
        private final int value;

        /**
         * Numbers 0 to 8 map to constants and anything else returns null. UNKNOWN is a real
         * constant for 0, not the result for unlisted numbers.
         */
        public static Enum fromValue(int i) {
            switch (i) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return VOCABULARY;
                case 2:
                    return GRAMMAR;
                case 3:
                    return LISTENING;
                case 4:
                    return SPEAKING;
                case 5:
                    return FULL;
                case 6:
                    return TE_APPETIZER;
                case 7:
                    return HIFI;
                case 8:
                    return MILESTONE_ASSESSMENT;
                default:
                    return null;
            }
        }

        public int getValue() {
            return this.value;
        }

        private Enum(int i) {
            this.value = i;
        }
    }

    private static final class ProtoAdapter_SessionModule extends ProtoAdapter<SessionModule> {
        public ProtoAdapter_SessionModule() {
            super(FieldEncoding.LENGTH_DELIMITED, SessionModule.class);
        }

        public int encodedSize(SessionModule sessionModule) {
            return sessionModule.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, SessionModule sessionModule) throws IOException {
            protoWriter.writeBytes(sessionModule.unknownFields());
        }

        public SessionModule decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                // Every tag is kept as an unknown field in its own wire encoding, so encode can
                // write the bytes back unchanged.
                builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            }
        }

        /**
         * Returns a copy without unknown fields, which still equals the input.
         */
        public SessionModule redact(SessionModule sessionModule) {
            Builder newBuilder = sessionModule.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    private static final class ProtoAdapter_SessionModule_Enum extends EnumAdapter<Enum> {
        ProtoAdapter_SessionModule_Enum() {
            super(Enum.class);
        }

        protected Enum fromValue(int i) {
            return Enum.fromValue(i);
        }
    }

    public SessionModule() {
        this(ByteString.EMPTY);
    }

    public SessionModule(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only the type is checked, so two instances with different unknown bytes are still equal.
        return obj instanceof SessionModule;
    }

    public int hashCode() {
        // Constant because equals treats all instances as equal, which keeps the equals and
        // hashCode contract.
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // On the empty builder the replace simply inserts the prefix, so the text is always
        // "SessionModule{}".
        StringBuilder replace = sb.replace(0, 2, "SessionModule{");
        replace.append('}');
        return replace.toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }
}
