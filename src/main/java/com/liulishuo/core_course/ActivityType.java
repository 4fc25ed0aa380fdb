/*
 * Defines a protobuf message with no declared fields and a nested enum of activity type numbers.
 * Decoding collects every field read into the unknown-field bytes, encoding writes those bytes
 * back, and equality, hashing, newBuilder and redaction all work on that one byte string. The enum
 * stores each constant's wire number in a field and maps numbers back through a switch in
 * fromValue. It also lets two constants share the number 0, and its adapter decodes only by
 * delegating to fromValue.
 */
package com.liulishuo.core_course;

import com.google.protobuf.EnumOptions;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

public final class ActivityType extends Message<ActivityType, ActivityType.Builder> {

    /**
     * This adapter is passed to every instance through the constructor and is created during class
     * initialization, before any instance is built.
     */
    public static final ProtoAdapter<ActivityType> ADAPTER = new TypeAdapter();
    private static final long serialVersionUID = 0L;

    public ActivityType() {
        // The no-argument form is the empty message: zero unknown bytes, so encodedSize gives 0.
        this(ByteString.EMPTY);
    }

    public ActivityType(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown bytes into the new builder, so build() on it yields a message equal
        // to this one; without the copy the builder would start empty.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Equality rests only on the unknown-field bytes; null fails the instanceof test and gives
        // false. Two instances decoded from the same bytes are equal and, through hashCode, hash
        // alike.
        return other instanceof ActivityType && unknownFields().equals(((ActivityType) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Replacing range 0 to 2 on the empty builder clamps to length 0 and inserts the prefix,
        // so the text is always "ActivityType{}" whatever bytes are held.
        builder.replace(0, 2, "ActivityType{");
        builder.append('}');
        return builder.toString();
    }

    /**
     * Each constant's wire number is passed to the constructor and is unrelated to ordinal().
     * Because two constants share 0, MULTI_CHOICE_PICTURE_1 has ordinal 2 but value 1, and the
     * later gaps widen the difference, so conversions must go through getValue and fromValue, not
     * ordinal.
     */
    public enum Enum implements WireEnum {

        UNKNOWN_ACTIVITY_TYPE(0),
        /**
         * Alias of value 0; fromValue(0) yields UNKNOWN_ACTIVITY_TYPE.
         */
        PRESENTATION_TYPE(0),
        /**
         * Numbering resumes at 1 after the two constants for 0. PRESENTATION_TYPE encodes as 0
         * through getValue but decodes back as UNKNOWN_ACTIVITY_TYPE, so it does not survive a
         * round trip.
         */
        MULTI_CHOICE_PICTURE_1(1),
        MULTI_CHOICE_PICTURE_2(2),
        MULTI_CHOICE_QUESTION_1(3),
        MULTI_CHOICE_QUESTION_2(4),
        /**
         * Suffixes in the names do not follow the wire numbers: MULTI_CHOICE_QUESTION_6 is 5 while
         * MULTI_CHOICE_QUESTION_4A is 6, so look constants up by value, not by name pattern.
         */
        MULTI_CHOICE_QUESTION_6(5),
        MULTI_CHOICE_QUESTION_4A(6),
        MULTI_CHOICE_QUESTION_4B(7),
        MULTI_CHOICE_QUESTION_5(8),
        CLICK_AND_DRAG(9),
        SENTENCE_REPETITION(10),
        ORAL_READING(11),
        ROLE_PLAY(12),
        AUDIO_MATCHING(13),
        TEXT_SEQUENCE(14),
        DICTATION(15),
        OPEN_QUESTION(16),
        CLOZE(17),
        MULTI_CHOICE_QUESTION_7(18),
        MULTI_CHOICE_QUESTION_3(19),
        MULTI_CHOICE_PICTURE_3(20),
        MULTI_CHOICE_QUESTION_1A(21),
        MULTI_CHOICE_QUESTION_2A(22),
        MULTI_CHOICE_QUESTION_6A(23),
        LOCATING(24),
        SPOT_ERRORS(25),
        SENTENCE_FRAGMENTS(26),
        VERBAL_READING(27),
        WORD_FRAGMENTS(28),
        ERROR_HUNTING(29),
        SENTENCE_COMPLETION(30),
        WORD_GUESS(31),
        CHOOSE_ALL_WORDS(32),
        SPELLING(33),
        READ_AFTER(34),
        SPEAKING_LINK(35),
        SPEAKING_QA(36),
        VIDEO_TEACHING(37),
        HAND_WRITING(38),
        AUDIO_TO_PICTURE(39),
        TEXT_TO_PICTURE(40),
        AUDIO_TO_TEXT(41),
        SPEAK_OUT_1(42),
        AUDIO_TO_PICTURE_GAME_1(43),
        SPEAKING_MCQ(44),
        AUDIO_TO_PICTURE_SQMA(45),
        AUDIO_TO_PICTURE_MQSA(46),
        VOCABULARY_FLASH_CARD(47),
        MULTI_CHOICE_QUESTION_X(48),
        SPEAK_OUT_2(49),
        SPEAK_OUT_3(50),
        AUDIO_TO_TEXT_2(51),
        PICTURE_TO_TEXT(52),
        DUB_SHOW(53),
        SPEAK_OUT_4(54),
        /**
         * The mixed-case name is what name() returns and what Enum.valueOf expects, so
         * valueOf("WORD_FORMATION") would throw.
         */
        Word_Formation(55),
        SPEAK_OUT_0(56),
        TAP_TAP(57),
        CROSSING_RIVER_MQ(58),
        CROSSING_RIVER_SQ(59),
        AUDIO_TO_PICTURE_2(60),
        SPEAK_SENTENCE(61),
        CROSSING_RIVER_SQ_2(62),
        WORD_FORMATION_2(63),
        C2E_TRANSLATE(64),
        SEMI_SENT_CONSTRUCT(65),
        MATCHING(66),
        MULTI_CHOICE_PICTURE(67),
        MULTI_CHOICE_TEXT(68),
        /**
         * 69 ends the first run of numbers; 70 through 99 have no constant, so fromValue returns
         * null for them.
         */
        MULTI_CHOICE_AUDIO(69),

        /**
         * A second run starts at 100 and continues without gaps to 145.
         */
        PRESENT_PRACTICE(100),

        PRESENT_VIDEO(101),

        PRESENT_TEACHING(102),

        WORD_QUIZ(103),
        SENTENCE_QUIZ(104),
        PHONEME_PRACTICE(105),
        WORD_PRONOUN(106),
        MP_LISTENING_PRACTICE(107),
        MP_TEACHING_VIDEO(108),
        MP_PRONOUN_PRACTICE(109),
        TEACHING_VIDEO(110),
        RIME_PRONOUN(111),
        CONSONANT_PRACTICE(112),
        SYLLABLE_PRACTICE(113),
        SYLLABLE_STRESS(114),
        RHYTHM_IN_GROUP(115),
        RHYTHM_IN_GROUP_S(116),
        WORD_INTONATION(117),
        INTONATION_IN_GROUP(118),
        INTONATION_IN_GROUP_S(119),
        LINKING_CV(120),
        LOSS_OF_PLOSION(121),
        REDUCING_PRONOUN(122),
        CONSECUTIVE_LINKINGS(123),
        MULTIPLE_LINKINGS(124),
        SENTENCE_PRONOUN(125),

        T2A(126),
        ORBell(127),

        TEACHING(128),

        SPEAKING(129),
        AUDIO_TO_AUDIO(130),
        READ_AFTER_2(131),
        PICTURE_TO_SPEAK(132),
        ORAL_READING_2(133),
        ORAL_READING_3(134),
        ORAL_READING_4(135),
        SITUATIONAL_QA(136),
        TOPIC_PARAPHRASE(137),
        FOUR_PIC_SPEAK(138),
        OPEN_QUESTION_PARTS(139),
        LISTEN_AND_RETELL(140),
        DIALOGUE_SELECT_OPEN_QUESTIONS(141),
        OPEN_TEXT_QUESTION_PARTS(142),
        DIALOGUE_MCQP(143),
        DIALOGUE_OPEN_QUESTION_PARTS(144),
        /**
         * 146 through 149 are unassigned and map to null.
         */
        LISTEN_READ_AND_FITB(145),

        /**
         * This run covers 150 to 160 inclusive; 161 to 199 are unassigned.
         */
        LOCATING_1(150),
        LOCATING_2(151),
        LOCATING_3(152),
        CLICK_AND_DRAG_1(153),
        WORD_FILL_IN_THE_BLANK(154),
        LETTER_FILL_IN_THE_BLANK(155),
        ORAL_READING_5(156),
        SENT_TRANS_PARTS(157),
        BUBBLES_1(158),
        MULTI_CHOICE_QUESTION_3B(159),
        WRITING_PARAPHRASE(160),

        /**
         * 200 through 205 are contiguous; 206 to 299 have no constant.
         */
        SPEAK_WORDS_1(200),

        BLOCK_A2P(201),
        BLOCK_A2T(202),
        BLOCK_P(203),
        BLOCK_T(204),
        BLOCK_PT(205),

        /**
         * 300 stands alone: 301 to 1000 fall through to null in fromValue.
         */
        BLOCK_A2PT(300),

        PRES_AUDIO(1001),
        PRES_VIDEO(1002),
        PRES_READING(1003),
        PRES_DIALOGUE_PLAY(1004),
        /**
         * The last run, 1001 to 1005, holds the highest numbers; any larger or negative number has
         * no constant. The trailing comma before the semicolon is legal Java and adds nothing.
         */
        PRES_TEXT_TEACHING(1005),;

        public static final ProtoAdapter<Enum> ADAPTER = new TypeEnumAdapter();
        /**
         * Records the protobuf allow_alias option as true, matching the two constants above that
         * share number 0.
         */
        public static final EnumOptions ENUM_OPTIONS = new EnumOptions.Builder()
                .allow_alias(Boolean.TRUE)
                .build();

        /**
         * The wire number for this constant, set once by the constructor and returned by getValue.
         */
        private final int value;

        Enum(int value) {
            this.value = value;
        }

        /**
         * The switch has one case per distinct number, 139 in all, and none returns
         * PRESENTATION_TYPE. Adding a constant needs both a constructor value and a case here; a
         * constant without a case still encodes but never comes back from decoding.
         */
        public static Enum fromValue(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN_ACTIVITY_TYPE;
                case 1:
                    return MULTI_CHOICE_PICTURE_1;
                case 2:
                    return MULTI_CHOICE_PICTURE_2;
                case 3:
                    return MULTI_CHOICE_QUESTION_1;
                case 4:
                    return MULTI_CHOICE_QUESTION_2;
                case 5:
                    return MULTI_CHOICE_QUESTION_6;
                case 6:
                    return MULTI_CHOICE_QUESTION_4A;
                case 7:
                    return MULTI_CHOICE_QUESTION_4B;
                case 8:
                    return MULTI_CHOICE_QUESTION_5;
                case 9:
                    return CLICK_AND_DRAG;
                case 10:
                    return SENTENCE_REPETITION;
                case 11:
                    return ORAL_READING;
                case 12:
                    return ROLE_PLAY;
                case 13:
                    return AUDIO_MATCHING;
                case 14:
                    return TEXT_SEQUENCE;
                case 15:
                    return DICTATION;
                case 16:
                    return OPEN_QUESTION;
                case 17:
                    return CLOZE;
                case 18:
                    return MULTI_CHOICE_QUESTION_7;
                case 19:
                    return MULTI_CHOICE_QUESTION_3;
                case 20:
                    return MULTI_CHOICE_PICTURE_3;
                case 21:
                    return MULTI_CHOICE_QUESTION_1A;
                case 22:
                    return MULTI_CHOICE_QUESTION_2A;
                case 23:
                    return MULTI_CHOICE_QUESTION_6A;
                case 24:
                    return LOCATING;
                case 25:
                    return SPOT_ERRORS;
                case 26:
                    return SENTENCE_FRAGMENTS;
                case 27:
                    return VERBAL_READING;
                case 28:
                    return WORD_FRAGMENTS;
                case 29:
                    return ERROR_HUNTING;
                case 30:
                    return SENTENCE_COMPLETION;
                case 31:
                    return WORD_GUESS;
                case 32:
                    return CHOOSE_ALL_WORDS;
                case 33:
                    return SPELLING;
                case 34:
                    return READ_AFTER;
                case 35:
                    return SPEAKING_LINK;
                case 36:
                    return SPEAKING_QA;
                case 37:
                    return VIDEO_TEACHING;
                case 38:
                    return HAND_WRITING;
                case 39:
                    return AUDIO_TO_PICTURE;
                case 40:
                    return TEXT_TO_PICTURE;
                case 41:
                    return AUDIO_TO_TEXT;
                case 42:
                    return SPEAK_OUT_1;
                case 43:
                    return AUDIO_TO_PICTURE_GAME_1;
                case 44:
                    return SPEAKING_MCQ;
                case 45:
                    return AUDIO_TO_PICTURE_SQMA;
                case 46:
                    return AUDIO_TO_PICTURE_MQSA;
                case 47:
                    return VOCABULARY_FLASH_CARD;
                case 48:
                    return MULTI_CHOICE_QUESTION_X;
                case 49:
                    return SPEAK_OUT_2;
                case 50:
                    return SPEAK_OUT_3;
                case 51:
                    return AUDIO_TO_TEXT_2;
                case 52:
                    return PICTURE_TO_TEXT;
                case 53:
                    return DUB_SHOW;
                case 54:
                    return SPEAK_OUT_4;
                case 55:
                    return Word_Formation;
                case 56:
                    return SPEAK_OUT_0;
                case 57:
                    return TAP_TAP;
                case 58:
                    return CROSSING_RIVER_MQ;
                case 59:
                    return CROSSING_RIVER_SQ;
                case 60:
                    return AUDIO_TO_PICTURE_2;
                case 61:
                    return SPEAK_SENTENCE;
                case 62:
                    return CROSSING_RIVER_SQ_2;
                case 63:
                    return WORD_FORMATION_2;
                case 64:
                    return C2E_TRANSLATE;
                case 65:
                    return SEMI_SENT_CONSTRUCT;
                case 66:
                    return MATCHING;
                case 67:
                    return MULTI_CHOICE_PICTURE;
                case 68:
                    return MULTI_CHOICE_TEXT;
                case 69:
                    return MULTI_CHOICE_AUDIO;
                case 100:
                    return PRESENT_PRACTICE;
                case 101:
                    return PRESENT_VIDEO;
                case 102:
                    return PRESENT_TEACHING;
                case 103:
                    return WORD_QUIZ;
                case 104:
                    return SENTENCE_QUIZ;
                case 105:
                    return PHONEME_PRACTICE;
                case 106:
                    return WORD_PRONOUN;
                case 107:
                    return MP_LISTENING_PRACTICE;
                case 108:
                    return MP_TEACHING_VIDEO;
                case 109:
                    return MP_PRONOUN_PRACTICE;
                case 110:
                    return TEACHING_VIDEO;
                case 111:
                    return RIME_PRONOUN;
                case 112:
                    return CONSONANT_PRACTICE;
                case 113:
                    return SYLLABLE_PRACTICE;
                case 114:
                    return SYLLABLE_STRESS;
                case 115:
                    return RHYTHM_IN_GROUP;
                case 116:
                    return RHYTHM_IN_GROUP_S;
                case 117:
                    return WORD_INTONATION;
                case 118:
                    return INTONATION_IN_GROUP;
                case 119:
                    return INTONATION_IN_GROUP_S;
                case 120:
                    return LINKING_CV;
                case 121:
                    return LOSS_OF_PLOSION;
                case 122:
                    return REDUCING_PRONOUN;
                case 123:
                    return CONSECUTIVE_LINKINGS;
                case 124:
                    return MULTIPLE_LINKINGS;
                case 125:
                    return SENTENCE_PRONOUN;
                case 126:
                    return T2A;
                case 127:
                    return ORBell;
                case 128:
                    return TEACHING;
                case 129:
                    return SPEAKING;
                case 130:
                    return AUDIO_TO_AUDIO;
                // For example, fromValue(131) returns READ_AFTER_2, and READ_AFTER_2.getValue()
                // returns 131, so that pair round-trips.
                case 131:
                    return READ_AFTER_2;
                case 132:
                    return PICTURE_TO_SPEAK;
                case 133:
                    return ORAL_READING_2;
                case 134:
                    return ORAL_READING_3;
                case 135:
                    return ORAL_READING_4;
                case 136:
                    return SITUATIONAL_QA;
                case 137:
                    return TOPIC_PARAPHRASE;
                case 138:
                    return FOUR_PIC_SPEAK;
                case 139:
                    return OPEN_QUESTION_PARTS;
                case 140:
                    return LISTEN_AND_RETELL;
                case 141:
                    return DIALOGUE_SELECT_OPEN_QUESTIONS;
                case 142:
                    return OPEN_TEXT_QUESTION_PARTS;
                case 143:
                    return DIALOGUE_MCQP;
                case 144:
                    return DIALOGUE_OPEN_QUESTION_PARTS;
                case 145:
                    return LISTEN_READ_AND_FITB;
                case 150:
                    return LOCATING_1;
                case 151:
                    return LOCATING_2;
                case 152:
                    return LOCATING_3;
                case 153:
                    return CLICK_AND_DRAG_1;
                case 154:
                    return WORD_FILL_IN_THE_BLANK;
                case 155:
                    return LETTER_FILL_IN_THE_BLANK;
                case 156:
                    return ORAL_READING_5;
                case 157:
                    return SENT_TRANS_PARTS;
                case 158:
                    return BUBBLES_1;
                case 159:
                    return MULTI_CHOICE_QUESTION_3B;
                case 160:
                    return WRITING_PARAPHRASE;
                case 200:
                    return SPEAK_WORDS_1;
                case 201:
                    return BLOCK_A2P;
                case 202:
                    return BLOCK_A2T;
                case 203:
                    return BLOCK_P;
                case 204:
                    return BLOCK_T;
                case 205:
                    return BLOCK_PT;
                case 300:
                    return BLOCK_A2PT;
                case 1001:
                    return PRES_AUDIO;
                case 1002:
                    return PRES_VIDEO;
                case 1003:
                    return PRES_READING;
                case 1004:
                    return PRES_DIALOGUE_PLAY;
                case 1005:
                    return PRES_TEXT_TEACHING;
                // Every number without a case, including the gaps between runs and all negatives,
                // gives null instead of throwing.
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Turns decoded wire numbers into constants only by calling Enum.fromValue, so its
         * mapping, and its null for unassigned numbers, are exactly those of the switch above.
         */
        private static final class TypeEnumAdapter extends EnumAdapter<Enum> {
            TypeEnumAdapter() {
                super(Enum.class);
            }

            @Override
            protected Enum fromValue(int value) {
                return Enum.fromValue(value);
            }
        }
    }

    /**
     * Uses length-delimited encoding, the encoding protobuf uses for embedded messages.
     */
    private static final class TypeAdapter extends ProtoAdapter<ActivityType> {
        public TypeAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ActivityType.class);
        }

        @Override
        public ActivityType decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must get back after the loop; together
            // they bound reading to this message's bytes.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of those bytes. Each field, whatever its tag, is read
            // with the raw adapter for its wire encoding and appended to the builder's unknown
            // fields, so nothing in the input is dropped.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, ActivityType value) throws IOException {
            // Writes the stored bytes unchanged with no framing of its own; the enclosing writer
            // adds the tag and the length taken from encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ActivityType value) {
            // Must equal the number of bytes encode writes, since that count becomes the length
            // prefix. Both use the same byte string, so an empty message gives 0.
            return value.unknownFields().size();
        }

        @Override
        public ActivityType redact(ActivityType value) {
            // Starting from newBuilder and then clearing unknown fields leaves nothing, so redact
            // always returns an empty message equal to new ActivityType().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Holds only unknown fields; build() wraps whatever buildUnknownFields returns into a new
     * message.
     */
    public static final class Builder extends Message.Builder<ActivityType, Builder> {
        @Override
        public ActivityType build() {
            return new ActivityType(super.buildUnknownFields());
        }
    }
}
