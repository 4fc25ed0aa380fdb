/*
 * Declares a protobuf message with no fields of its own whose nested Enum lists seventeen session
 * kinds numbered 0 to 16. Other messages hold such values through Enum.ADAPTER, which maps numbers
 * back to constants with Enum.fromValue. The outer message only carries unknown fields: its
 * adapter sizes them by byte count and writes them raw, and on decode it stores every tag it meets
 * as unknown. Builder and newBuilder move those bytes between instance and builder, while equals
 * and hashCode ignore them.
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

public final class SessionKind extends Message<SessionKind, SessionKind.Builder> {
    public static final ProtoAdapter<SessionKind> ADAPTER = new ProtoAdapter_SessionKind();
    private static final long serialVersionUID = 0;

    public static final class Builder extends com.squareup.wire.Message.Builder<SessionKind, Builder> {
        public SessionKind build() {
            return new SessionKind(super.buildUnknownFields());
        }
    }

    /**
     * Each constant's number is its wire value, set in its constructor and returned by getValue.
     * fromValue must list the same pairs.
     */
    public enum Enum implements WireEnum {
        LISTENING(0),
        VOCABULARY(1),
        DIALOG(2),
        SPEAKING(3),
        READING(4),
        GRAMMAR(5),
        LETTERS_AND_NUMBERS(6),
        MATCHING(7),
        LESSON_DICTATION(8),
        AUTO_GENERATED_MIX(9),
        VIDEO(10),
        ALPHABET(11),
        PHONICS(12),
        NON_SPEAKING(13),
        PRONUNCIATION(14),
        EXPRESSIONS(15),
        CULTURE(16);
        
        public static final ProtoAdapter<Enum> ADAPTER = new ProtoAdapter_SessionKind_Enum();
        private final int value;

        /**
         * Looks up by wire number rather than ordinal. Any number outside 0 to 16 gives null, so
         * callers must handle a missing constant.
         */
        public static Enum fromValue(int i) {
            switch (i) {
                case 0:
                    return LISTENING;
                case 1:
                    return VOCABULARY;
                case 2:
                    return DIALOG;
                case 3:
                    return SPEAKING;
                case 4:
                    return READING;
                case 5:
                    return GRAMMAR;
                case 6:
                    return LETTERS_AND_NUMBERS;
                case 7:
                    return MATCHING;
                case 8:
                    return LESSON_DICTATION;
                case 9:
                    return AUTO_GENERATED_MIX;
                case 10:
                    return VIDEO;
                case 11:
                    return ALPHABET;
                case 12:
                    return PHONICS;
                case 13:
                    return NON_SPEAKING;
                case 14:
                    return PRONUNCIATION;
                case 15:
                    return EXPRESSIONS;
                case 16:
                    return CULTURE;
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

    private static final class ProtoAdapter_SessionKind extends ProtoAdapter<SessionKind> {
        public ProtoAdapter_SessionKind() {
            super(FieldEncoding.LENGTH_DELIMITED, SessionKind.class);
        }

        public int encodedSize(SessionKind sessionKind) {
            return sessionKind.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, SessionKind sessionKind) throws IOException {
            protoWriter.writeBytes(sessionKind.unknownFields());
        }

        public SessionKind decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                // With no declared fields, every tag goes into the unknown set and is re-emitted
                // by encode.
                builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            }
        }

        /**
         * Redacting yields an instance with no unknown fields, which still equals the original
         * because equals ignores them.
         */
        public SessionKind redact(SessionKind sessionKind) {
            Builder newBuilder = sessionKind.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Hooks the enum into Wire's EnumAdapter, which reads and writes the int value and resolves it
     * through Enum.fromValue.
     */
    private static final class ProtoAdapter_SessionKind_Enum extends EnumAdapter<Enum> {
        ProtoAdapter_SessionKind_Enum() {
            super(Enum.class);
        }

        protected Enum fromValue(int i) {
            return Enum.fromValue(i);
        }
    }

    public SessionKind() {
        this(ByteString.EMPTY);
    }

    public SessionKind(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Unknown fields are not compared, so any two SessionKind objects are equal whatever bytes
        // they carry.
        return obj instanceof SessionKind;
    }

    public int hashCode() {
        // Every instance is equal to every other, so all share one hash code.
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Replacing the first two characters of an empty builder just inserts the prefix at index
        // 0, so the result is always "SessionKind{}".
        StringBuilder replace = sb.replace(0, 2, "SessionKind{");
        replace.append('}');
        return replace.toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields lets build() reproduce the same bytes on re-encoding.
        builder.addUnknownFields(unknownFields());
        return builder;
    }
}
