/*
 * Represents a protobuf message that declares no fields of its own and nests an enum of business
 * kinds. Its adapter reads every tag it meets into the unknown-field buffer and writes that buffer
 * back as it is, so decoding then encoding reproduces the fields it was given. Equality, hashing
 * and the builder all work on that one buffer, and redaction empties it. Kind maps wire integers
 * to constants both ways: getValue gives the number, and fromValue, used by KindAdapter, turns a
 * number back into a constant or null.
 */
package com.liulishuo.data_event;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

public final class Business extends Message<Business, Business.Builder> {
    public static final ProtoAdapter<Business> ADAPTER = new BusinessAdapter();

    private static final long serialVersionUID = 0L;

    public Business() {
        // A message built with no arguments holds no bytes, so it encodes to zero bytes and equals
        // any other Business with no unknown fields.
        this(ByteString.EMPTY);
    }

    public Business(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Copies the unknown fields so that build() on an untouched builder returns a message
        // equal to this one.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The retained unknown-field bytes are the whole content, so equality rests on them alone.
        return other == this || other instanceof Business && unknownFields().equals(((Business) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace over the range 0 to 2 only inserts the prefix, and the
        // result is always "Business{}".
        return builder.replace(0, 2, "Business{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Business, Builder> {
        @Override
        public Business build() {
            return new Business(super.buildUnknownFields());
        }
    }

    /**
     * Constants are not declared in number order: PREMIUM_COURSE_TRIAL carries 27 but sits after
     * 14, so ordinal() differs from the wire number and getValue must be used.
     */
    public enum Kind implements WireEnum {
        INVALID(0),
        CORE_COURSE(1),
        PRONCO(2),
        AUDIO_COURSE(3),
        VIDEO_COURSE(4),
        WORD_BOOK(5),
        PRON_COACH(6),
        PLACMENT_TEST(7),
        LEVEL_TEST(8),
        GLOSSARY(9),
        CC_DARWIN(10),
        BELL_COURSE(11),
        SPROUT_PHONICS(12),
        ONLINE_CONVERSATION(13),
        PREMIUM_COURSE(14),
        PREMIUM_COURSE_TRIAL(27),
        SPROUT_AIX(15),
        LINGOCHAMP_ALIX(16),
        SPROUT_LINGOKIDS(17),
        NORMANDY_AIX(18),
        LINGOCHAMP_BUSINESS_ENGLISH(19),
        LINGOCHAMP_BUSINESS_ENGLISH_ALIX(20),
        LINGOCHAMP_BUSINESS_ENGLISH_MILESTONE_TEST(21),
        NORMANDY_PHONICS(22),
        SPROUT_AIX_TRIAL_SESSION(23),
        PREMIUM_COURSE_MISTAKE(24),
        LINGOCHAMP_BUSINESS_ENGLISH_MISTAKE(25),
        LINGOCHAMP_LIBRA(26),
        PC_LINGO(28);

        public static final ProtoAdapter<Kind> ADAPTER = new KindAdapter();

        private final int value;

        Kind(int value) {
            this.value = value;
        }

        /**
         * Switches on the wire number instead of indexing values(), because declaration order
         * differs from the numbers; any number outside 0 to 28 yields null.
         */
        public static Kind fromValue(int value) {
            switch (value) {
                case 0: return INVALID;
                case 1: return CORE_COURSE;
                case 2: return PRONCO;
                case 3: return AUDIO_COURSE;
                case 4: return VIDEO_COURSE;
                case 5: return WORD_BOOK;
                case 6: return PRON_COACH;
                case 7: return PLACMENT_TEST;
                case 8: return LEVEL_TEST;
                case 9: return GLOSSARY;
                case 10: return CC_DARWIN;
                case 11: return BELL_COURSE;
                case 12: return SPROUT_PHONICS;
                case 13: return ONLINE_CONVERSATION;
                case 14: return PREMIUM_COURSE;
                case 15: return SPROUT_AIX;
                case 16: return LINGOCHAMP_ALIX;
                case 17: return SPROUT_LINGOKIDS;
                case 18: return NORMANDY_AIX;
                case 19: return LINGOCHAMP_BUSINESS_ENGLISH;
                case 20: return LINGOCHAMP_BUSINESS_ENGLISH_ALIX;
                case 21: return LINGOCHAMP_BUSINESS_ENGLISH_MILESTONE_TEST;
                case 22: return NORMANDY_PHONICS;
                case 23: return SPROUT_AIX_TRIAL_SESSION;
                case 24: return PREMIUM_COURSE_MISTAKE;
                case 25: return LINGOCHAMP_BUSINESS_ENGLISH_MISTAKE;
                case 26: return LINGOCHAMP_LIBRA;
                case 27: return PREMIUM_COURSE_TRIAL;
                case 28: return PC_LINGO;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        private static final class KindAdapter extends EnumAdapter<Kind> {
            KindAdapter() {
                super(Kind.class);
            }

            @Override
            protected Kind fromValue(int value) {
                // A null return here makes EnumAdapter throw
                // ProtoAdapter.EnumConstantNotFoundException, which the calling message adapter
                // has to handle.
                return Kind.fromValue(value);
            }
        }
    }

    private static final class BusinessAdapter extends ProtoAdapter<Business> {
        public BusinessAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Business.class);
        }

        @Override
        public Business decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this length-delimited message; nextTag returns -1 at its end, and
            // endMessage needs the same token to return to the enclosing message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                // Each field is read with the raw adapter for its wire type (a varint is read as a
                // Long) and kept, so encode can write it out again.
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, Business value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(Business value) {
            return value.unknownFields().size();
        }

        @Override
        public Business redact(Business value) {
            // Clearing the unknown fields leaves nothing, so a redacted Business is always empty.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
