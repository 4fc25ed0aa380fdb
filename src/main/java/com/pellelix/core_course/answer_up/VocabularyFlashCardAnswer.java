/*
 * Records one answer to a vocabulary flash card as an immutable Wire protobuf message: a boolean
 * correct flag and an Option enum value. The Builder collects both values and build() freezes
 * them, while newBuilder() copies an instance back for edits. The private adapter writes correct
 * as tag 1 and option as tag 2. Option numbers are mapped through fromValue, and numbers it does
 * not know are kept as unknown bytes, so they are written out again instead of being lost.
 */
package com.pellelix.core_course.answer_up;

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

public final class VocabularyFlashCardAnswer extends Message<VocabularyFlashCardAnswer, VocabularyFlashCardAnswer.Builder> {
    public static final ProtoAdapter<VocabularyFlashCardAnswer> ADAPTER = new VocabularyFlashCardAnswerAdapter();

    /**
     * Neither default is applied by the constructors, so an unset correct or option stays null
     * rather than false or UNKNOWN.
     */
    public static final Boolean DEFAULT_CORRECT = false;

    public static final Option DEFAULT_OPTION = Option.UNKNOWN;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean correct;

    @WireField(
            tag = 2,
            adapter = "com.pellelix.core_course.answer_up.VocabularyFlashCardAnswer$Option#ADAPTER"
    )
    public final Option option;

    public VocabularyFlashCardAnswer(Boolean correct, Option option) {
        this(correct, option, ByteString.EMPTY);
    }

    public VocabularyFlashCardAnswer(Boolean correct, Option option, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.correct = correct;
        this.option = option;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.correct = correct;
        builder.option = option;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VocabularyFlashCardAnswer)) return false;
        VocabularyFlashCardAnswer o = (VocabularyFlashCardAnswer) other;
        // Compares unknown bytes first, then each field null-safely through Internal.equals, so
        // two messages with both fields null are equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(correct, o.correct)
                && Internal.equals(option, o.option);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The result is cached in the inherited hashCode field, with 0 meaning not yet
            // computed. Each field is folded in by multiplying by 37, with null counting as 0.
            result = result * 37 + (correct != null ? correct.hashCode() : 0);
            result = result * 37 + (option != null ? option.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (correct != null) builder.append(", correct=").append(correct);
        if (option != null) builder.append(", option=").append(option);
        // The leading ", " is swapped for the class name, so correct=true with option unset prints
        // VocabularyFlashCardAnswer{correct=true}.
        return builder.replace(0, 2, "VocabularyFlashCardAnswer{").append('}').toString();
    }

    private static final class VocabularyFlashCardAnswerAdapter extends ProtoAdapter<VocabularyFlashCardAnswer> {
        public VocabularyFlashCardAnswerAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, VocabularyFlashCardAnswer.class);
        }

        @Override
        public int encodedSize(VocabularyFlashCardAnswer value) {
            // Null fields add 0 here and are skipped by encode, which keeps this sum equal to the
            // bytes encode writes.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.correct)
                    + VocabularyFlashCardAnswer.Option.ADAPTER.encodedSizeWithTag(2, value.option)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VocabularyFlashCardAnswer value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.correct);
            VocabularyFlashCardAnswer.Option.ADAPTER.encodeWithTag(writer, 2, value.option);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VocabularyFlashCardAnswer decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.correct(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        // An unrecognised number, such as 7, makes the Option adapter throw. The
                        // raw number is then saved as a VARINT unknown field under tag 2, and
                        // option keeps whatever value it had before.
                        try {
                            builder.option(VocabularyFlashCardAnswer.Option.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Widening to long matches the value type that the VARINT
                            // unknown-field encoding stores.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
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
        public VocabularyFlashCardAnswer redact(VocabularyFlashCardAnswer value) {
            // Redaction keeps both fields and drops only the unknown bytes, including any option
            // numbers that were saved there.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Each constant carries its protobuf number in value, which encode writes and fromValue maps
     * back.
     */
    public enum Option implements WireEnum {
        UNKNOWN(0),

        RECOGNIZED(1),

        DONOTRECOGNIZED(2),

        NONCHOICE(3);

        public static final ProtoAdapter<Option> ADAPTER = new OptionEnumAdapter();

        private final int value;

        Option(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static Option fromValue(int value) {
            // Maps 0 to 3 onto the constants, so 2 gives DONOTRECOGNIZED. Any other number returns
            // null, which Wire's EnumAdapter turns into the EnumConstantNotFoundException caught
            // in decode.
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return RECOGNIZED;
                case 2:
                    return DONOTRECOGNIZED;
                case 3:
                    return NONCHOICE;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Lets Wire's EnumAdapter read and write Option by its number, delegating the
         * number-to-constant lookup to fromValue.
         */
        private static final class OptionEnumAdapter extends EnumAdapter<Option> {
            OptionEnumAdapter() {
                super(Option.class);
            }

            @Override
            protected Option fromValue(int value) {
                return Option.fromValue(value);
            }
        }
    }

    public static final class Builder extends Message.Builder<VocabularyFlashCardAnswer, Builder> {
        public Boolean correct;

        public Option option;

        public Builder() {
        }

        public Builder correct(Boolean correct) {
            this.correct = correct;
            return this;
        }

        /**
         * Accepts null to clear the option, which encode then omits.
         */
        public Builder option(Option option) {
            this.option = option;
            return this;
        }

        @Override
        public VocabularyFlashCardAnswer build() {
            return new VocabularyFlashCardAnswer(correct, option, super.buildUnknownFields());
        }
    }
}
