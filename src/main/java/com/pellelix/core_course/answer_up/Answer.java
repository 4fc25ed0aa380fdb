/*
 * Holds one answer record as a protobuf message built on the Wire library: a block of shared
 * metadata (ids, timestamps, activity category and type, session position, two flags and a
 * stripped_answer sub-message) plus at most one of 34 activity-specific payload messages. Callers
 * fill the nested Builder, whose payload setters null the other 33 payload slots, and build()
 * hands everything to the full constructor, which throws if more than one payload is non-null.
 * AnswerAdapter converts instances to and from bytes: decode feeds every tag through those same
 * Builder setters, encode writes the known fields and then the preserved unknown-field bytes, and
 * redact rebuilds a copy with nested messages redacted and unknown fields dropped. equals,
 * hashCode and toString all walk the same 50 fields in declaration order.
 */
package com.pellelix.core_course.answer_up;

import com.liulishuo.core_course.ActivityCategory;
import com.liulishuo.core_course.ActivityType;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Extends Wire's Message, which stores the adapter and the unknown-field bytes handed to its
 * constructor and supplies the inherited hashCode slot used below. All 50 fields are public and
 * final. A null field means the value was never set: toString skips nulls, and the payload rule
 * counts only non-null members.
 */
public final class Answer extends Message<Answer, Answer.Builder> {
    /**
     * Created during static initialization, before any instance can exist, so the super(ADAPTER,
     * unknownFields) call in the constructor always receives this adapter. Each nested-message
     * field below names its own type's adapter in the same Class#ADAPTER form.
     */
    public static final ProtoAdapter<Answer> ADAPTER = new AnswerAdapter();

    /**
     * Pins the Java serialization identifier instead of letting the runtime derive one from the
     * class shape, which would change whenever a field is added or removed.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The Long default constants form a chain, each assigned from the one before it.
     * DEFAULT_USER_ID, DEFAULT_TIMESTAMP_USEC, DEFAULT_ACTIVITY_ID_U64, DEFAULT_SESSION_ID,
     * DEFAULT_ANSWER_ID and DEFAULT_ANSWER_JOINED_TIMESTAMP_USEC therefore all hold 0L, and
     * editing this constant changes every one of them.
     */
    public static final Long DEFAULT_DO_NOT_USE_USER_LOGIN = 0L;

    public static final Long DEFAULT_USER_ID = DEFAULT_DO_NOT_USE_USER_LOGIN;

    public static final Long DEFAULT_TIMESTAMP_USEC = DEFAULT_USER_ID;

    /**
     * group_id and lesson_id have their own empty-string constants further down rather than
     * reading this one, so each String default can be changed on its own.
     */
    public static final String DEFAULT_ACTIVITY_ID = "";

    public static final Long DEFAULT_ACTIVITY_ID_U64 = DEFAULT_TIMESTAMP_USEC;

    /**
     * The enum defaults name a constant of each imported enum rather than null. The constructor
     * does not substitute them for missing arguments, so an Answer decoded without tag 2 still has
     * activity_category == null.
     */
    public static final ActivityCategory.Enum DEFAULT_ACTIVITY_CATEGORY = ActivityCategory.Enum.UNKNOWN;

    public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

    public static final String DEFAULT_GROUP_ID = "";

    public static final String DEFAULT_LESSON_ID = "";

    public static final Long DEFAULT_SESSION_ID = DEFAULT_ACTIVITY_ID_U64;

    public static final Long DEFAULT_ANSWER_ID = DEFAULT_SESSION_ID;

    /**
     * The Boolean defaults chain the same way as the Long ones: DEFAULT_IS_TIMEOUT reads this
     * constant, so both are false.
     */
    public static final Boolean DEFAULT_MARKED_FOR_ASSESSMENT = false;

    public static final Boolean DEFAULT_IS_TIMEOUT = DEFAULT_MARKED_FOR_ASSESSMENT;

    /**
     * The only Integer default. It stands outside the Long chain because an Integer constant
     * cannot be assigned from a Long one.
     */
    public static final Integer DEFAULT_INDEX_IN_SESSION = 0;

    /**
     * Last link of the Long chain. It resolves through DEFAULT_ANSWER_ID and DEFAULT_SESSION_ID
     * back to DEFAULT_DO_NOT_USE_USER_LOGIN, so it is 0L as well.
     */
    public static final Long DEFAULT_ANSWER_JOINED_TIMESTAMP_USEC = DEFAULT_ANSWER_ID;

    /**
     * Tag 7, read and written with UINT64. The Java Long holds the unsigned 64-bit wire value bit
     * for bit, so a wire value of 2^64 − 1 shows up here as -1L, and values above Long.MAX_VALUE
     * come out negative.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 7
    )
    public final Long do_not_use_user_login;

    /**
     * Tag 37, also UINT64. It is declared second even though its tag is larger than the tags of
     * several later fields. encode follows declaration order, so tag 37 is written before tags 33
     * and 1.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 37
    )
    public final Long user_id;

    /**
     * Tag 33 uses signed INT64, unlike the UINT64 ids, so negative values keep their sign.
     * Protobuf writes any negative int64 as a ten-byte varint.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 33
    )
    public final Long timestamp_usec;

    /**
     * Tag 1 is the lowest tag in the message but is written fourth. Its value is a length-prefixed
     * UTF-8 string, and its key fits in one byte because protobuf field numbers 1 to 15 need only
     * a single key byte.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String activity_id;

    /**
     * Tag 38 carries an activity id as an unsigned 64-bit number next to the string form under tag
     * 1. The two are separate fields, and nothing in this class keeps them in agreement.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 38
    )
    public final Long activity_id_u64;

    /**
     * Tag 2, decoded through ActivityCategory.Enum.ADAPTER. A number the enum lacks does not reach
     * this field: the decode switch keeps it as an unknown field under tag 2 instead.
     */
    @WireField(
            adapter = "com.liulishuo.core_course.ActivityCategory$Enum#ADAPTER",
            tag = 2
    )
    public final ActivityCategory.Enum activity_category;

    /**
     * Tag 3 follows the same rule as activity_category. An unrecognised ActivityType number lands
     * in unknownFields and leaves this field unchanged.
     */
    @WireField(
            adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER",
            tag = 3
    )
    public final ActivityType.Enum activity_type;

    /**
     * Tag 5 is declared before lesson_id, which has the smaller tag 4. encode and encodedSize
     * follow this declaration order, so group_id is written first.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String group_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String lesson_id;

    /**
     * Tag 40, UINT64. It sits after lesson_id in declaration order although tags 32 to 38 come
     * earlier on the wire only when their fields are set.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 40
    )
    public final Long session_id;

    /**
     * Tag 8, UINT64. Its key fits in one byte like every field numbered up to 15; ids with tags
     * 37, 38 and 40 cost one extra key byte each.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 8
    )
    public final Long answer_id;

    /**
     * Tag 32, a nested message outside the payload group, so it may be set alongside any payload.
     * redact replaces it with StrippedAnswer's own redacted form.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.StrippedAnswer#ADAPTER",
            tag = 32
    )
    public final StrippedAnswer stripped_answer;

    /**
     * Tag 34, boxed Boolean. Boxing keeps false separate from not-set: false is printed by
     * toString as marked_for_assessment=false, while null is omitted.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 34
    )
    public final Boolean marked_for_assessment;

    /**
     * Tag 35, boxed like marked_for_assessment. A parsed false and a missing tag therefore give
     * different objects under equals.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 35
    )
    public final Boolean is_timeout;

    /**
     * Tag 43, signed 32-bit. A negative value still goes on the wire as a ten-byte varint because
     * protobuf sign-extends int32 to 64 bits before encoding.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 43
    )
    public final Integer index_in_session;

    /**
     * Tag 53, the highest metadata tag, signed INT64 like timestamp_usec, so both timestamps
     * accept negative values.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 53
    )
    public final Long answer_joined_timestamp_usec;

    /**
     * First of the 34 payload fields that run through multi_choice_audio. At most one of them may
     * be non-null: the constructor enforces this, and every Builder payload setter keeps it. Tag
     * 9.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.PresentationAnswer#ADAPTER",
            tag = 9
    )
    public final PresentationAnswer presentation;

    /**
     * Payload, tag 10. Decode case 10 fills it through bool_matching(), which clears any payload
     * read earlier.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.BoolMatchingAnswer#ADAPTER",
            tag = 10
    )
    public final BoolMatchingAnswer bool_matching;

    /**
     * Payload, tag 11. Tag 12 has no member in this class, so a tag 12 in the input is kept as an
     * unknown field.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.NumberMatchingAnswer#ADAPTER",
            tag = 11
    )
    public final NumberMatchingAnswer number_matching;

    /**
     * Payload, tag 13, the next member after the tag 11 field; the adapter named here must be the
     * same one used in encode, encodedSize, decode and redact.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.MultiChoiceQuestionAnswer#ADAPTER",
            tag = 13
    )
    public final MultiChoiceQuestionAnswer multi_choice_question;

    /**
     * Payload, tag 14, the last payload tag below 16 and so the last with a one-byte key.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.ClickAndDragAnswer#ADAPTER",
            tag = 14
    )
    public final ClickAndDragAnswer click_and_drag;

    /**
     * Payload, tag 15. From tag 16 onward each payload key takes two bytes on the wire.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.SentenceRepetitionAnswer#ADAPTER",
            tag = 15
    )
    public final SentenceRepetitionAnswer sentence_repetition;

    /**
     * Payload, tag 16.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.OralReadingAnswer#ADAPTER",
            tag = 16
    )
    public final OralReadingAnswer oral_reading;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.RolePlayAnswer#ADAPTER",
            tag = 17
    )
    public final RolePlayAnswer role_play;

    /**
     * Payload, tag 18. The field name and its type name match; only the tag 25 member below breaks
     * that pattern.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.AudioMatchingAnswer#ADAPTER",
            tag = 18
    )
    public final AudioMatchingAnswer audio_matching;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.TextSequenceAnswer#ADAPTER",
            tag = 19
    )
    public final TextSequenceAnswer text_sequence;

    /**
     * Payload, tag 20. Tag 21 has no member here and goes to the decode default branch.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.DictationAnswer#ADAPTER",
            tag = 20
    )
    public final DictationAnswer dictation;

    /**
     * Payload, tag 22.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.ClozeAnswer#ADAPTER",
            tag = 22
    )
    public final ClozeAnswer cloze;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.LocatingAnswer#ADAPTER",
            tag = 23
    )
    public final LocatingAnswer locating;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.SpotErrorsAnswer#ADAPTER",
            tag = 24
    )
    public final SpotErrorsAnswer spot_errors;

    /**
     * Payload, tag 25, whose Java type is EvteLinAnswer while the field, Builder setter and
     * toString label all use the name sentence_fragments.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.EvteLinAnswer#ADAPTER",
            tag = 25
    )
    public final EvteLinAnswer sentence_fragments;

    /**
     * Payload, tag 26, the last low payload tag; the payload tags resume at 41, and tags 32 to 40
     * in between belong to metadata.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.MultiChoiceQuestion7Answer#ADAPTER",
            tag = 26
    )
    public final MultiChoiceQuestion7Answer multi_choice_question_7;

    /**
     * Payload, tag 41, the first of the higher payload tags.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.VerbalReadingAnswer#ADAPTER",
            tag = 41
    )
    public final VerbalReadingAnswer verbal_reading;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.WordFragmentsAnswer#ADAPTER",
            tag = 42
    )
    public final WordFragmentsAnswer word_fragments;

    /**
     * Payload, tag 44. Tag 43 between this and word_fragments belongs to index_in_session, not to
     * the payload group.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.ChooseAllWordsAnswer#ADAPTER",
            tag = 44
    )
    public final ChooseAllWordsAnswer choose_all_words;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.SentenceCompletionAnswer#ADAPTER",
            tag = 45
    )
    public final SentenceCompletionAnswer sentence_completion;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.WordGuessAnswer#ADAPTER",
            tag = 46
    )
    public final WordGuessAnswer word_guess;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.ErrorHuntingAnswer#ADAPTER",
            tag = 47
    )
    public final ErrorHuntingAnswer error_hunting;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.SpellingAnswer#ADAPTER",
            tag = 48
    )
    public final SpellingAnswer spelling;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.ReadAfterAnswer#ADAPTER",
            tag = 49
    )
    public final ReadAfterAnswer read_after;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.SpeakingLinkAnswer#ADAPTER",
            tag = 50
    )
    public final SpeakingLinkAnswer speaking_link;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.SpeakingQAAnswer#ADAPTER",
            tag = 51
    )
    public final SpeakingQAAnswer speaking_qa;

    /**
     * Payload, tag 52. Tag 53 is answer_joined_timestamp_usec, and tag 54 has no member, so the
     * next payload is tag 55.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.SpeakingMCQAnswer#ADAPTER",
            tag = 52
    )
    public final SpeakingMCQAnswer speaking_mcq;

    /**
     * Payload, tag 55.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.VocabularyFlashCardAnswer#ADAPTER",
            tag = 55
    )
    public final VocabularyFlashCardAnswer vocabulary_flash_card;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.MultiChoiceQuestionXAnswer#ADAPTER",
            tag = 56
    )
    public final MultiChoiceQuestionXAnswer multi_choice_question_x;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.C2ETranslateAnswer#ADAPTER",
            tag = 57
    )
    public final C2ETranslateAnswer c2e_translate;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.SemiSentConstructAnswer#ADAPTER",
            tag = 58
    )
    public final SemiSentConstructAnswer semi_sent_construct;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.MatchingAnswer#ADAPTER",
            tag = 59
    )
    public final MatchingAnswer matching;

    @WireField(
            adapter = "com.pellelix.core_course.answer_up.MultiChoiceTextAnswer#ADAPTER",
            tag = 60
    )
    public final MultiChoiceTextAnswer multi_choice_text;

    /**
     * Payload, tag 61, the highest tag in the message and the last field written before the
     * unknown-field bytes.
     */
    @WireField(
            adapter = "com.pellelix.core_course.answer_up.MultiChoiceAudioAnswer#ADAPTER",
            tag = 61
    )
    public final MultiChoiceAudioAnswer multi_choice_audio;

    /**
     * Convenience constructor for callers with no unknown fields. It forwards every argument in
     * the same order and supplies ByteString.EMPTY, so it throws the same IllegalArgumentException
     * as the full constructor when two payloads are non-null.
     */
    public Answer(Long do_not_use_user_login, Long user_id, Long timestamp_usec, String activity_id, Long activity_id_u64, ActivityCategory.Enum activity_category, ActivityType.Enum activity_type, String group_id, String lesson_id, Long session_id, Long answer_id, StrippedAnswer stripped_answer, Boolean marked_for_assessment, Boolean is_timeout, Integer index_in_session, Long answer_joined_timestamp_usec, PresentationAnswer presentation, BoolMatchingAnswer bool_matching, NumberMatchingAnswer number_matching, MultiChoiceQuestionAnswer multi_choice_question, ClickAndDragAnswer click_and_drag, SentenceRepetitionAnswer sentence_repetition, OralReadingAnswer oral_reading, RolePlayAnswer role_play, AudioMatchingAnswer audio_matching, TextSequenceAnswer text_sequence, DictationAnswer dictation, ClozeAnswer cloze, LocatingAnswer locating, SpotErrorsAnswer spot_errors, EvteLinAnswer sentence_fragments, MultiChoiceQuestion7Answer multi_choice_question_7, VerbalReadingAnswer verbal_reading, WordFragmentsAnswer word_fragments, ChooseAllWordsAnswer choose_all_words, SentenceCompletionAnswer sentence_completion, WordGuessAnswer word_guess, ErrorHuntingAnswer error_hunting, SpellingAnswer spelling, ReadAfterAnswer read_after, SpeakingLinkAnswer speaking_link, SpeakingQAAnswer speaking_qa, SpeakingMCQAnswer speaking_mcq, VocabularyFlashCardAnswer vocabulary_flash_card, MultiChoiceQuestionXAnswer multi_choice_question_x, C2ETranslateAnswer c2e_translate, SemiSentConstructAnswer semi_sent_construct, MatchingAnswer matching, MultiChoiceTextAnswer multi_choice_text, MultiChoiceAudioAnswer multi_choice_audio) {
        this(do_not_use_user_login, user_id, timestamp_usec, activity_id, activity_id_u64, activity_category, activity_type, group_id, lesson_id, session_id, answer_id, stripped_answer, marked_for_assessment, is_timeout, index_in_session, answer_joined_timestamp_usec, presentation, bool_matching, number_matching, multi_choice_question, click_and_drag, sentence_repetition, oral_reading, role_play, audio_matching, text_sequence, dictation, cloze, locating, spot_errors, sentence_fragments, multi_choice_question_7, verbal_reading, word_fragments, choose_all_words, sentence_completion, word_guess, error_hunting, spelling, read_after, speaking_link, speaking_qa, speaking_mcq, vocabulary_flash_card, multi_choice_question_x, c2e_translate, semi_sent_construct, matching, multi_choice_text, multi_choice_audio, ByteString.EMPTY);
    }

    /**
     * Full constructor, used by Builder.build(). The parameter order must match build() and the
     * short constructor exactly: many neighbouring parameters share a type (six Longs before
     * stripped_answer, three Strings), so a swapped pair would still compile and silently move
     * values between fields.
     */
    public Answer(Long do_not_use_user_login, Long user_id, Long timestamp_usec, String activity_id, Long activity_id_u64, ActivityCategory.Enum activity_category, ActivityType.Enum activity_type, String group_id, String lesson_id, Long session_id, Long answer_id, StrippedAnswer stripped_answer, Boolean marked_for_assessment, Boolean is_timeout, Integer index_in_session, Long answer_joined_timestamp_usec, PresentationAnswer presentation, BoolMatchingAnswer bool_matching, NumberMatchingAnswer number_matching, MultiChoiceQuestionAnswer multi_choice_question, ClickAndDragAnswer click_and_drag, SentenceRepetitionAnswer sentence_repetition, OralReadingAnswer oral_reading, RolePlayAnswer role_play, AudioMatchingAnswer audio_matching, TextSequenceAnswer text_sequence, DictationAnswer dictation, ClozeAnswer cloze, LocatingAnswer locating, SpotErrorsAnswer spot_errors, EvteLinAnswer sentence_fragments, MultiChoiceQuestion7Answer multi_choice_question_7, VerbalReadingAnswer verbal_reading, WordFragmentsAnswer word_fragments, ChooseAllWordsAnswer choose_all_words, SentenceCompletionAnswer sentence_completion, WordGuessAnswer word_guess, ErrorHuntingAnswer error_hunting, SpellingAnswer spelling, ReadAfterAnswer read_after, SpeakingLinkAnswer speaking_link, SpeakingQAAnswer speaking_qa, SpeakingMCQAnswer speaking_mcq, VocabularyFlashCardAnswer vocabulary_flash_card, MultiChoiceQuestionXAnswer multi_choice_question_x, C2ETranslateAnswer c2e_translate, SemiSentConstructAnswer semi_sent_construct, MatchingAnswer matching, MultiChoiceTextAnswer multi_choice_text, MultiChoiceAudioAnswer multi_choice_audio, ByteString unknownFields) {
        // Java requires the super call first, so the adapter and unknown bytes reach Message
        // before validation. If the check below throws, the half-built object is never returned to
        // anyone.
        super(ADAPTER, unknownFields);
        // Counts the non-null payloads among the 34 group members. Zero is allowed, so an Answer
        // carrying only metadata is valid. Example: presentation and cloze both set gives a count
        // of 2 and the exception below; cloze alone gives 1 and passes. Metadata and
        // stripped_answer are not counted.
        if (Internal.countNonNull(presentation, bool_matching, number_matching, multi_choice_question, click_and_drag, sentence_repetition, oral_reading, role_play, audio_matching, text_sequence, dictation, cloze, locating, spot_errors, sentence_fragments, multi_choice_question_7, verbal_reading, word_fragments, choose_all_words, sentence_completion, word_guess, error_hunting, spelling, read_after, speaking_link, speaking_qa, speaking_mcq, vocabulary_flash_card, multi_choice_question_x, c2e_translate, semi_sent_construct, matching, multi_choice_text, multi_choice_audio) > 1) {
            throw new IllegalArgumentException("at most one of presentation, bool_matching, number_matching, multi_choice_question, click_and_drag, sentence_repetition, oral_reading, role_play, audio_matching, text_sequence, dictation, cloze, locating, spot_errors, sentence_fragments, multi_choice_question_7, verbal_reading, word_fragments, choose_all_words, sentence_completion, word_guess, error_hunting, spelling, read_after, speaking_link, speaking_qa, speaking_mcq, vocabulary_flash_card, multi_choice_question_x, c2e_translate, semi_sent_construct, matching, multi_choice_text, multi_choice_audio may be non-null");
        }
        // Plain reference assignments: nested payload and stripped_answer objects are shared with
        // whoever passed them in, not copied.
        this.do_not_use_user_login = do_not_use_user_login;
        this.user_id = user_id;
        this.timestamp_usec = timestamp_usec;
        this.activity_id = activity_id;
        this.activity_id_u64 = activity_id_u64;
        this.activity_category = activity_category;
        this.activity_type = activity_type;
        this.group_id = group_id;
        this.lesson_id = lesson_id;
        this.session_id = session_id;
        this.answer_id = answer_id;
        this.stripped_answer = stripped_answer;
        this.marked_for_assessment = marked_for_assessment;
        this.is_timeout = is_timeout;
        this.index_in_session = index_in_session;
        this.answer_joined_timestamp_usec = answer_joined_timestamp_usec;
        this.presentation = presentation;
        this.bool_matching = bool_matching;
        this.number_matching = number_matching;
        this.multi_choice_question = multi_choice_question;
        this.click_and_drag = click_and_drag;
        this.sentence_repetition = sentence_repetition;
        this.oral_reading = oral_reading;
        this.role_play = role_play;
        this.audio_matching = audio_matching;
        this.text_sequence = text_sequence;
        this.dictation = dictation;
        this.cloze = cloze;
        this.locating = locating;
        this.spot_errors = spot_errors;
        this.sentence_fragments = sentence_fragments;
        this.multi_choice_question_7 = multi_choice_question_7;
        this.verbal_reading = verbal_reading;
        this.word_fragments = word_fragments;
        this.choose_all_words = choose_all_words;
        this.sentence_completion = sentence_completion;
        this.word_guess = word_guess;
        this.error_hunting = error_hunting;
        this.spelling = spelling;
        this.read_after = read_after;
        this.speaking_link = speaking_link;
        this.speaking_qa = speaking_qa;
        this.speaking_mcq = speaking_mcq;
        this.vocabulary_flash_card = vocabulary_flash_card;
        this.multi_choice_question_x = multi_choice_question_x;
        this.c2e_translate = c2e_translate;
        this.semi_sent_construct = semi_sent_construct;
        this.matching = matching;
        this.multi_choice_text = multi_choice_text;
        this.multi_choice_audio = multi_choice_audio;
    }

    /**
     * Identity check first, then a type check that also rejects null. Because Answer is final,
     * instanceof here works as an exact class test, so equality stays symmetric.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Answer)) {
            return false;
        }
        Answer o = (Answer) other;
        // Unknown-field bytes are compared first. Two answers with identical known fields are
        // unequal if only one carries an unrecognised enum number or unknown tag kept by decode.
        // The 50 field comparisons then follow declaration order and stop at the first mismatch.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(do_not_use_user_login, o.do_not_use_user_login)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(timestamp_usec, o.timestamp_usec)
                && Internal.equals(activity_id, o.activity_id)
                && Internal.equals(activity_id_u64, o.activity_id_u64)
                && Internal.equals(activity_category, o.activity_category)
                && Internal.equals(activity_type, o.activity_type)
                && Internal.equals(group_id, o.group_id)
                && Internal.equals(lesson_id, o.lesson_id)
                && Internal.equals(session_id, o.session_id)
                && Internal.equals(answer_id, o.answer_id)
                && Internal.equals(stripped_answer, o.stripped_answer)
                && Internal.equals(marked_for_assessment, o.marked_for_assessment)
                && Internal.equals(is_timeout, o.is_timeout)
                && Internal.equals(index_in_session, o.index_in_session)
                && Internal.equals(answer_joined_timestamp_usec, o.answer_joined_timestamp_usec)
                && Internal.equals(presentation, o.presentation)
                && Internal.equals(bool_matching, o.bool_matching)
                && Internal.equals(number_matching, o.number_matching)
                && Internal.equals(multi_choice_question, o.multi_choice_question)
                && Internal.equals(click_and_drag, o.click_and_drag)
                && Internal.equals(sentence_repetition, o.sentence_repetition)
                && Internal.equals(oral_reading, o.oral_reading)
                && Internal.equals(role_play, o.role_play)
                && Internal.equals(audio_matching, o.audio_matching)
                && Internal.equals(text_sequence, o.text_sequence)
                && Internal.equals(dictation, o.dictation)
                && Internal.equals(cloze, o.cloze)
                && Internal.equals(locating, o.locating)
                && Internal.equals(spot_errors, o.spot_errors)
                && Internal.equals(sentence_fragments, o.sentence_fragments)
                && Internal.equals(multi_choice_question_7, o.multi_choice_question_7)
                && Internal.equals(verbal_reading, o.verbal_reading)
                && Internal.equals(word_fragments, o.word_fragments)
                && Internal.equals(choose_all_words, o.choose_all_words)
                && Internal.equals(sentence_completion, o.sentence_completion)
                && Internal.equals(word_guess, o.word_guess)
                && Internal.equals(error_hunting, o.error_hunting)
                && Internal.equals(spelling, o.spelling)
                && Internal.equals(read_after, o.read_after)
                && Internal.equals(speaking_link, o.speaking_link)
                && Internal.equals(speaking_qa, o.speaking_qa)
                && Internal.equals(speaking_mcq, o.speaking_mcq)
                && Internal.equals(vocabulary_flash_card, o.vocabulary_flash_card)
                && Internal.equals(multi_choice_question_x, o.multi_choice_question_x)
                && Internal.equals(c2e_translate, o.c2e_translate)
                && Internal.equals(semi_sent_construct, o.semi_sent_construct)
                && Internal.equals(matching, o.matching)
                && Internal.equals(multi_choice_text, o.multi_choice_text)
                && Internal.equals(multi_choice_audio, o.multi_choice_audio);
    }

    /**
     * Computes the hash lazily and caches it in the hashCode field inherited from Message, where 0
     * means not yet computed. A message whose hash genuinely comes out as 0 is recomputed on every
     * call, each time giving the same value.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown-field hash and folds in each field as result * 37 +
            // fieldHash, with null counting as 0, in int arithmetic that wraps on overflow.
            // Example: for unknown hash u, a null do_not_use_user_login gives 37u, then user_id =
            // 5L, whose Long hash is 5, gives 1369u + 5.
            result = unknownFields().hashCode();
            result = result * 37 + (do_not_use_user_login != null ? do_not_use_user_login.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (timestamp_usec != null ? timestamp_usec.hashCode() : 0);
            result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
            result = result * 37 + (activity_id_u64 != null ? activity_id_u64.hashCode() : 0);
            result = result * 37 + (activity_category != null ? activity_category.hashCode() : 0);
            result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
            result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (answer_id != null ? answer_id.hashCode() : 0);
            result = result * 37 + (stripped_answer != null ? stripped_answer.hashCode() : 0);
            result = result * 37 + (marked_for_assessment != null ? marked_for_assessment.hashCode() : 0);
            result = result * 37 + (is_timeout != null ? is_timeout.hashCode() : 0);
            result = result * 37 + (index_in_session != null ? index_in_session.hashCode() : 0);
            result = result * 37 + (answer_joined_timestamp_usec != null ? answer_joined_timestamp_usec.hashCode() : 0);
            result = result * 37 + (presentation != null ? presentation.hashCode() : 0);
            result = result * 37 + (bool_matching != null ? bool_matching.hashCode() : 0);
            result = result * 37 + (number_matching != null ? number_matching.hashCode() : 0);
            result = result * 37 + (multi_choice_question != null ? multi_choice_question.hashCode() : 0);
            result = result * 37 + (click_and_drag != null ? click_and_drag.hashCode() : 0);
            result = result * 37 + (sentence_repetition != null ? sentence_repetition.hashCode() : 0);
            result = result * 37 + (oral_reading != null ? oral_reading.hashCode() : 0);
            result = result * 37 + (role_play != null ? role_play.hashCode() : 0);
            result = result * 37 + (audio_matching != null ? audio_matching.hashCode() : 0);
            result = result * 37 + (text_sequence != null ? text_sequence.hashCode() : 0);
            result = result * 37 + (dictation != null ? dictation.hashCode() : 0);
            result = result * 37 + (cloze != null ? cloze.hashCode() : 0);
            result = result * 37 + (locating != null ? locating.hashCode() : 0);
            result = result * 37 + (spot_errors != null ? spot_errors.hashCode() : 0);
            result = result * 37 + (sentence_fragments != null ? sentence_fragments.hashCode() : 0);
            result = result * 37 + (multi_choice_question_7 != null ? multi_choice_question_7.hashCode() : 0);
            result = result * 37 + (verbal_reading != null ? verbal_reading.hashCode() : 0);
            result = result * 37 + (word_fragments != null ? word_fragments.hashCode() : 0);
            result = result * 37 + (choose_all_words != null ? choose_all_words.hashCode() : 0);
            result = result * 37 + (sentence_completion != null ? sentence_completion.hashCode() : 0);
            result = result * 37 + (word_guess != null ? word_guess.hashCode() : 0);
            result = result * 37 + (error_hunting != null ? error_hunting.hashCode() : 0);
            result = result * 37 + (spelling != null ? spelling.hashCode() : 0);
            result = result * 37 + (read_after != null ? read_after.hashCode() : 0);
            result = result * 37 + (speaking_link != null ? speaking_link.hashCode() : 0);
            result = result * 37 + (speaking_qa != null ? speaking_qa.hashCode() : 0);
            result = result * 37 + (speaking_mcq != null ? speaking_mcq.hashCode() : 0);
            result = result * 37 + (vocabulary_flash_card != null ? vocabulary_flash_card.hashCode() : 0);
            result = result * 37 + (multi_choice_question_x != null ? multi_choice_question_x.hashCode() : 0);
            result = result * 37 + (c2e_translate != null ? c2e_translate.hashCode() : 0);
            result = result * 37 + (semi_sent_construct != null ? semi_sent_construct.hashCode() : 0);
            result = result * 37 + (matching != null ? matching.hashCode() : 0);
            result = result * 37 + (multi_choice_text != null ? multi_choice_text.hashCode() : 0);
            result = result * 37 + (multi_choice_audio != null ? multi_choice_audio.hashCode() : 0);
            // Stored only after all 50 fields have been folded in, so the cache never holds a
            // partial hash.
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only non-null fields, in declaration order, and never prints unknownFields. String
     * values such as activity_id appear without quotes, and nested payloads print through their
     * own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (do_not_use_user_login != null) builder.append(", do_not_use_user_login=").append(do_not_use_user_login);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (timestamp_usec != null) builder.append(", timestamp_usec=").append(timestamp_usec);
        if (activity_id != null) builder.append(", activity_id=").append(activity_id);
        if (activity_id_u64 != null) builder.append(", activity_id_u64=").append(activity_id_u64);
        if (activity_category != null) builder.append(", activity_category=").append(activity_category);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        if (session_id != null) builder.append(", session_id=").append(session_id);
        if (answer_id != null) builder.append(", answer_id=").append(answer_id);
        if (stripped_answer != null) builder.append(", stripped_answer=").append(stripped_answer);
        if (marked_for_assessment != null) builder.append(", marked_for_assessment=").append(marked_for_assessment);
        if (is_timeout != null) builder.append(", is_timeout=").append(is_timeout);
        if (index_in_session != null) builder.append(", index_in_session=").append(index_in_session);
        if (answer_joined_timestamp_usec != null) builder.append(", answer_joined_timestamp_usec=").append(answer_joined_timestamp_usec);
        if (presentation != null) builder.append(", presentation=").append(presentation);
        if (bool_matching != null) builder.append(", bool_matching=").append(bool_matching);
        if (number_matching != null) builder.append(", number_matching=").append(number_matching);
        if (multi_choice_question != null) builder.append(", multi_choice_question=").append(multi_choice_question);
        if (click_and_drag != null) builder.append(", click_and_drag=").append(click_and_drag);
        if (sentence_repetition != null) builder.append(", sentence_repetition=").append(sentence_repetition);
        if (oral_reading != null) builder.append(", oral_reading=").append(oral_reading);
        if (role_play != null) builder.append(", role_play=").append(role_play);
        if (audio_matching != null) builder.append(", audio_matching=").append(audio_matching);
        if (text_sequence != null) builder.append(", text_sequence=").append(text_sequence);
        if (dictation != null) builder.append(", dictation=").append(dictation);
        if (cloze != null) builder.append(", cloze=").append(cloze);
        if (locating != null) builder.append(", locating=").append(locating);
        if (spot_errors != null) builder.append(", spot_errors=").append(spot_errors);
        if (sentence_fragments != null) builder.append(", sentence_fragments=").append(sentence_fragments);
        if (multi_choice_question_7 != null) builder.append(", multi_choice_question_7=").append(multi_choice_question_7);
        if (verbal_reading != null) builder.append(", verbal_reading=").append(verbal_reading);
        if (word_fragments != null) builder.append(", word_fragments=").append(word_fragments);
        if (choose_all_words != null) builder.append(", choose_all_words=").append(choose_all_words);
        if (sentence_completion != null) builder.append(", sentence_completion=").append(sentence_completion);
        if (word_guess != null) builder.append(", word_guess=").append(word_guess);
        if (error_hunting != null) builder.append(", error_hunting=").append(error_hunting);
        if (spelling != null) builder.append(", spelling=").append(spelling);
        if (read_after != null) builder.append(", read_after=").append(read_after);
        if (speaking_link != null) builder.append(", speaking_link=").append(speaking_link);
        if (speaking_qa != null) builder.append(", speaking_qa=").append(speaking_qa);
        if (speaking_mcq != null) builder.append(", speaking_mcq=").append(speaking_mcq);
        if (vocabulary_flash_card != null) builder.append(", vocabulary_flash_card=").append(vocabulary_flash_card);
        if (multi_choice_question_x != null) builder.append(", multi_choice_question_x=").append(multi_choice_question_x);
        if (c2e_translate != null) builder.append(", c2e_translate=").append(c2e_translate);
        if (semi_sent_construct != null) builder.append(", semi_sent_construct=").append(semi_sent_construct);
        if (matching != null) builder.append(", matching=").append(matching);
        if (multi_choice_text != null) builder.append(", multi_choice_text=").append(multi_choice_text);
        if (multi_choice_audio != null) builder.append(", multi_choice_audio=").append(multi_choice_audio);
        // Each present field was appended with a leading comma and space, and replace(0, 2, ...)
        // turns the first separator into the prefix. Example: user_id = 5 and answer_id = 9 give
        // Answer{user_id=5, answer_id=9}. With nothing set the buffer is empty, replace clamps its
        // end to length 0, and the result is Answer{}.
        return builder.replace(0, 2, "Answer{").append('}').toString();
    }

    /**
     * Seeds a Builder by writing its public fields directly rather than through the payload
     * setters, so nothing is cleared. That is sound because the source object already holds at
     * most one payload. The builder receives the same references, not copies.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.do_not_use_user_login = do_not_use_user_login;
        builder.user_id = user_id;
        builder.timestamp_usec = timestamp_usec;
        builder.activity_id = activity_id;
        builder.activity_id_u64 = activity_id_u64;
        builder.activity_category = activity_category;
        builder.activity_type = activity_type;
        builder.group_id = group_id;
        builder.lesson_id = lesson_id;
        builder.session_id = session_id;
        builder.answer_id = answer_id;
        builder.stripped_answer = stripped_answer;
        builder.marked_for_assessment = marked_for_assessment;
        builder.is_timeout = is_timeout;
        builder.index_in_session = index_in_session;
        builder.answer_joined_timestamp_usec = answer_joined_timestamp_usec;
        builder.presentation = presentation;
        builder.bool_matching = bool_matching;
        builder.number_matching = number_matching;
        builder.multi_choice_question = multi_choice_question;
        builder.click_and_drag = click_and_drag;
        builder.sentence_repetition = sentence_repetition;
        builder.oral_reading = oral_reading;
        builder.role_play = role_play;
        builder.audio_matching = audio_matching;
        builder.text_sequence = text_sequence;
        builder.dictation = dictation;
        builder.cloze = cloze;
        builder.locating = locating;
        builder.spot_errors = spot_errors;
        builder.sentence_fragments = sentence_fragments;
        builder.multi_choice_question_7 = multi_choice_question_7;
        builder.verbal_reading = verbal_reading;
        builder.word_fragments = word_fragments;
        builder.choose_all_words = choose_all_words;
        builder.sentence_completion = sentence_completion;
        builder.word_guess = word_guess;
        builder.error_hunting = error_hunting;
        builder.spelling = spelling;
        builder.read_after = read_after;
        builder.speaking_link = speaking_link;
        builder.speaking_qa = speaking_qa;
        builder.speaking_mcq = speaking_mcq;
        builder.vocabulary_flash_card = vocabulary_flash_card;
        builder.multi_choice_question_x = multi_choice_question_x;
        builder.c2e_translate = c2e_translate;
        builder.semi_sent_construct = semi_sent_construct;
        builder.matching = matching;
        builder.multi_choice_text = multi_choice_text;
        builder.multi_choice_audio = multi_choice_audio;
        // Carries over the preserved unknown bytes, so a decode, change, build sequence still
        // re-emits tags and enum numbers this class has no member for.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable staging area for an Answer. Its fields are public and start null, the setters return
     * this for chaining, and nothing is checked until build(). Assigning two payload fields
     * directly, instead of through their setters, makes build() throw.
     */
    public static final class Builder extends Message.Builder<Answer, Builder> {
        public Long do_not_use_user_login;

        public Long user_id;

        public Long timestamp_usec;

        public String activity_id;

        public Long activity_id_u64;

        public ActivityCategory.Enum activity_category;

        public ActivityType.Enum activity_type;

        public String group_id;

        public String lesson_id;

        public Long session_id;

        public Long answer_id;

        public StrippedAnswer stripped_answer;

        public Boolean marked_for_assessment;

        public Boolean is_timeout;

        public Integer index_in_session;

        public Long answer_joined_timestamp_usec;

        /**
         * The 34 payload slots. Set them through the setters further down so the other 33 are
         * cleared; direct assignment skips that clearing.
         */
        public PresentationAnswer presentation;

        public BoolMatchingAnswer bool_matching;

        public NumberMatchingAnswer number_matching;

        public MultiChoiceQuestionAnswer multi_choice_question;

        public ClickAndDragAnswer click_and_drag;

        public SentenceRepetitionAnswer sentence_repetition;

        public OralReadingAnswer oral_reading;

        public RolePlayAnswer role_play;

        public AudioMatchingAnswer audio_matching;

        public TextSequenceAnswer text_sequence;

        public DictationAnswer dictation;

        public ClozeAnswer cloze;

        public LocatingAnswer locating;

        public SpotErrorsAnswer spot_errors;

        public EvteLinAnswer sentence_fragments;

        public MultiChoiceQuestion7Answer multi_choice_question_7;

        public VerbalReadingAnswer verbal_reading;

        public WordFragmentsAnswer word_fragments;

        public ChooseAllWordsAnswer choose_all_words;

        public SentenceCompletionAnswer sentence_completion;

        public WordGuessAnswer word_guess;

        public ErrorHuntingAnswer error_hunting;

        public SpellingAnswer spelling;

        public ReadAfterAnswer read_after;

        public SpeakingLinkAnswer speaking_link;

        public SpeakingQAAnswer speaking_qa;

        public SpeakingMCQAnswer speaking_mcq;

        public VocabularyFlashCardAnswer vocabulary_flash_card;

        public MultiChoiceQuestionXAnswer multi_choice_question_x;

        public C2ETranslateAnswer c2e_translate;

        public SemiSentConstructAnswer semi_sent_construct;

        public MatchingAnswer matching;

        public MultiChoiceTextAnswer multi_choice_text;

        public MultiChoiceAudioAnswer multi_choice_audio;

        /**
         * Metadata setters only store the value and return this. Passing null clears an earlier
         * value, and no other field is touched.
         */
        public Builder do_not_use_user_login(Long do_not_use_user_login) {
            this.do_not_use_user_login = do_not_use_user_login;
            return this;
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder timestamp_usec(Long timestamp_usec) {
            this.timestamp_usec = timestamp_usec;
            return this;
        }

        /**
         * Stores the string form of the activity id only; activity_id_u64 must be set separately
         * if wanted.
         */
        public Builder activity_id(String activity_id) {
            this.activity_id = activity_id;
            return this;
        }

        public Builder activity_id_u64(Long activity_id_u64) {
            this.activity_id_u64 = activity_id_u64;
            return this;
        }

        /**
         * Accepts any ActivityCategory.Enum constant or null. An unknown category number reaches
         * the builder only through addUnknownField in decode, never through this setter.
         */
        public Builder activity_category(ActivityCategory.Enum activity_category) {
            this.activity_category = activity_category;
            return this;
        }

        public Builder activity_type(ActivityType.Enum activity_type) {
            this.activity_type = activity_type;
            return this;
        }

        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        public Builder lesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
            return this;
        }

        public Builder session_id(Long session_id) {
            this.session_id = session_id;
            return this;
        }

        public Builder answer_id(Long answer_id) {
            this.answer_id = answer_id;
            return this;
        }

        /**
         * Unlike the payload setters below, this leaves every payload slot alone, because
         * stripped_answer is outside the exclusive group.
         */
        public Builder stripped_answer(StrippedAnswer stripped_answer) {
            this.stripped_answer = stripped_answer;
            return this;
        }

        /**
         * Stores a boxed flag. Boolean.FALSE and null remain distinct through build, equals and
         * toString.
         */
        public Builder marked_for_assessment(Boolean marked_for_assessment) {
            this.marked_for_assessment = marked_for_assessment;
            return this;
        }

        public Builder is_timeout(Boolean is_timeout) {
            this.is_timeout = is_timeout;
            return this;
        }

        /**
         * No range check: any Integer, including negative ones, is stored and later encoded as
         * given.
         */
        public Builder index_in_session(Integer index_in_session) {
            this.index_in_session = index_in_session;
            return this;
        }

        public Builder answer_joined_timestamp_usec(Long answer_joined_timestamp_usec) {
            this.answer_joined_timestamp_usec = answer_joined_timestamp_usec;
            return this;
        }

        /**
         * Each payload setter stores its argument and nulls the other 33 payload slots, so the
         * last payload set wins. Example: cloze(c) followed by presentation(p) leaves only
         * presentation. Passing null here clears all 34 slots, not just this one.
         */
        public Builder presentation(PresentationAnswer presentation) {
            this.presentation = presentation;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Stores the tag 10 payload and clears the rest, presentation included, so a presentation
         * set earlier is discarded without warning.
         */
        public Builder bool_matching(BoolMatchingAnswer bool_matching) {
            this.bool_matching = bool_matching;
            this.presentation = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Same clearing rule for the tag 11 payload. Decode case 11 routes through here, so a
         * number_matching after a bool_matching in the input replaces it.
         */
        public Builder number_matching(NumberMatchingAnswer number_matching) {
            this.number_matching = number_matching;
            this.presentation = null;
            this.bool_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 13 payload. The order of the null assignments does not
         * matter, as they all run before return.
         */
        public Builder multi_choice_question(MultiChoiceQuestionAnswer multi_choice_question) {
            this.multi_choice_question = multi_choice_question;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 14 payload; a later call to any other payload setter nulls
         * this slot again.
         */
        public Builder click_and_drag(ClickAndDragAnswer click_and_drag) {
            this.click_and_drag = click_and_drag;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 15 payload; passing null empties the whole group, leaving an
         * Answer with metadata only.
         */
        public Builder sentence_repetition(SentenceRepetitionAnswer sentence_repetition) {
            this.sentence_repetition = sentence_repetition;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 16 payload.
         */
        public Builder oral_reading(OralReadingAnswer oral_reading) {
            this.oral_reading = oral_reading;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 17 payload; like every payload setter, it does not touch
         * stripped_answer or the metadata fields.
         */
        public Builder role_play(RolePlayAnswer role_play) {
            this.role_play = role_play;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 18 payload.
         */
        public Builder audio_matching(AudioMatchingAnswer audio_matching) {
            this.audio_matching = audio_matching;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 19 payload.
         */
        public Builder text_sequence(TextSequenceAnswer text_sequence) {
            this.text_sequence = text_sequence;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 20 payload; decode case 20 calls it directly with the nested
         * adapter's result.
         */
        public Builder dictation(DictationAnswer dictation) {
            this.dictation = dictation;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 22 payload. In the earlier example of cloze followed by
         * presentation, presentation() is what nulls this slot.
         */
        public Builder cloze(ClozeAnswer cloze) {
            this.cloze = cloze;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 23 payload.
         */
        public Builder locating(LocatingAnswer locating) {
            this.locating = locating;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 24 payload.
         */
        public Builder spot_errors(SpotErrorsAnswer spot_errors) {
            this.spot_errors = spot_errors;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 25 payload, whose type is EvteLinAnswer although the setter,
         * field and decode case use the name sentence_fragments.
         */
        public Builder sentence_fragments(EvteLinAnswer sentence_fragments) {
            this.sentence_fragments = sentence_fragments;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 26 payload.
         */
        public Builder multi_choice_question_7(MultiChoiceQuestion7Answer multi_choice_question_7) {
            this.multi_choice_question_7 = multi_choice_question_7;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 41 payload, the first of the higher-numbered payload tags.
         */
        public Builder verbal_reading(VerbalReadingAnswer verbal_reading) {
            this.verbal_reading = verbal_reading;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 42 payload.
         */
        public Builder word_fragments(WordFragmentsAnswer word_fragments) {
            this.word_fragments = word_fragments;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 44 payload.
         */
        public Builder choose_all_words(ChooseAllWordsAnswer choose_all_words) {
            this.choose_all_words = choose_all_words;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 45 payload.
         */
        public Builder sentence_completion(SentenceCompletionAnswer sentence_completion) {
            this.sentence_completion = sentence_completion;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 46 payload.
         */
        public Builder word_guess(WordGuessAnswer word_guess) {
            this.word_guess = word_guess;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 47 payload.
         */
        public Builder error_hunting(ErrorHuntingAnswer error_hunting) {
            this.error_hunting = error_hunting;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 48 payload.
         */
        public Builder spelling(SpellingAnswer spelling) {
            this.spelling = spelling;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 49 payload.
         */
        public Builder read_after(ReadAfterAnswer read_after) {
            this.read_after = read_after;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 50 payload.
         */
        public Builder speaking_link(SpeakingLinkAnswer speaking_link) {
            this.speaking_link = speaking_link;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 51 payload.
         */
        public Builder speaking_qa(SpeakingQAAnswer speaking_qa) {
            this.speaking_qa = speaking_qa;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 52 payload.
         */
        public Builder speaking_mcq(SpeakingMCQAnswer speaking_mcq) {
            this.speaking_mcq = speaking_mcq;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 55 payload.
         */
        public Builder vocabulary_flash_card(VocabularyFlashCardAnswer vocabulary_flash_card) {
            this.vocabulary_flash_card = vocabulary_flash_card;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 56 payload.
         */
        public Builder multi_choice_question_x(MultiChoiceQuestionXAnswer multi_choice_question_x) {
            this.multi_choice_question_x = multi_choice_question_x;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 57 payload.
         */
        public Builder c2e_translate(C2ETranslateAnswer c2e_translate) {
            this.c2e_translate = c2e_translate;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 58 payload.
         */
        public Builder semi_sent_construct(SemiSentConstructAnswer semi_sent_construct) {
            this.semi_sent_construct = semi_sent_construct;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.matching = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 59 payload.
         */
        public Builder matching(MatchingAnswer matching) {
            this.matching = matching;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.multi_choice_text = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 60 payload.
         */
        public Builder multi_choice_text(MultiChoiceTextAnswer multi_choice_text) {
            this.multi_choice_text = multi_choice_text;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_audio = null;
            return this;
        }

        /**
         * Clearing setter for the tag 61 payload, the last in the group. A new payload member must
         * be added to the null list of every one of these setters and get a setter of its own, or
         * the one-payload rule can be broken through the Builder.
         */
        public Builder multi_choice_audio(MultiChoiceAudioAnswer multi_choice_audio) {
            this.multi_choice_audio = multi_choice_audio;
            this.presentation = null;
            this.bool_matching = null;
            this.number_matching = null;
            this.multi_choice_question = null;
            this.click_and_drag = null;
            this.sentence_repetition = null;
            this.oral_reading = null;
            this.role_play = null;
            this.audio_matching = null;
            this.text_sequence = null;
            this.dictation = null;
            this.cloze = null;
            this.locating = null;
            this.spot_errors = null;
            this.sentence_fragments = null;
            this.multi_choice_question_7 = null;
            this.verbal_reading = null;
            this.word_fragments = null;
            this.choose_all_words = null;
            this.sentence_completion = null;
            this.word_guess = null;
            this.error_hunting = null;
            this.spelling = null;
            this.read_after = null;
            this.speaking_link = null;
            this.speaking_qa = null;
            this.speaking_mcq = null;
            this.vocabulary_flash_card = null;
            this.multi_choice_question_x = null;
            this.c2e_translate = null;
            this.semi_sent_construct = null;
            this.matching = null;
            this.multi_choice_text = null;
            return this;
        }

        /**
         * Passes every field in constructor order together with the unknown fields gathered by
         * addUnknownField or addUnknownFields. The payload check runs inside the constructor, so
         * an IllegalArgumentException can surface from this call when slots were assigned
         * directly.
         */
        @Override
        public Answer build() {
            return new Answer(do_not_use_user_login, user_id, timestamp_usec, activity_id, activity_id_u64, activity_category, activity_type, group_id, lesson_id, session_id, answer_id, stripped_answer, marked_for_assessment, is_timeout, index_in_session, answer_joined_timestamp_usec, presentation, bool_matching, number_matching, multi_choice_question, click_and_drag, sentence_repetition, oral_reading, role_play, audio_matching, text_sequence, dictation, cloze, locating, spot_errors, sentence_fragments, multi_choice_question_7, verbal_reading, word_fragments, choose_all_words, sentence_completion, word_guess, error_hunting, spelling, read_after, speaking_link, speaking_qa, speaking_mcq, vocabulary_flash_card, multi_choice_question_x, c2e_translate, semi_sent_construct, matching, multi_choice_text, multi_choice_audio, super.buildUnknownFields());
        }
    }

    /**
     * Binary codec for Answer. LENGTH_DELIMITED marks Answer as a message type, so wherever it is
     * embedded as a field it travels as a length-prefixed block.
     */
    private static final class AnswerAdapter extends ProtoAdapter<Answer> {
        public AnswerAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
        }

        /**
         * Byte count of the encoded form: each field's tagged size plus the raw unknown-field
         * length. It must list the same fields, tags and adapters as encode(), or the length
         * written for an embedded Answer will not match the bytes that follow.
         */
        @Override
        public int encodedSize(Answer value) {
            // Example: activity_id = "ab" accounts for 4 bytes here: one key byte for tag 1, one
            // length byte, two data bytes. A field numbered 16 or more, such as user_id at 37,
            // needs a two-byte key instead.
            return ProtoAdapter.UINT64.encodedSizeWithTag(7, value.do_not_use_user_login)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(37, value.user_id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(33, value.timestamp_usec)
                    + ProtoAdapter.STRING.encodedSizeWithTag(1, value.activity_id)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(38, value.activity_id_u64)
                    + ActivityCategory.Enum.ADAPTER.encodedSizeWithTag(2, value.activity_category)
                    + ActivityType.Enum.ADAPTER.encodedSizeWithTag(3, value.activity_type)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.group_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.lesson_id)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(40, value.session_id)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.answer_id)
                    + StrippedAnswer.ADAPTER.encodedSizeWithTag(32, value.stripped_answer)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(34, value.marked_for_assessment)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(35, value.is_timeout)
                    + ProtoAdapter.INT32.encodedSizeWithTag(43, value.index_in_session)
                    + ProtoAdapter.INT64.encodedSizeWithTag(53, value.answer_joined_timestamp_usec)
                    + PresentationAnswer.ADAPTER.encodedSizeWithTag(9, value.presentation)
                    + BoolMatchingAnswer.ADAPTER.encodedSizeWithTag(10, value.bool_matching)
                    + NumberMatchingAnswer.ADAPTER.encodedSizeWithTag(11, value.number_matching)
                    + MultiChoiceQuestionAnswer.ADAPTER.encodedSizeWithTag(13, value.multi_choice_question)
                    + ClickAndDragAnswer.ADAPTER.encodedSizeWithTag(14, value.click_and_drag)
                    + SentenceRepetitionAnswer.ADAPTER.encodedSizeWithTag(15, value.sentence_repetition)
                    + OralReadingAnswer.ADAPTER.encodedSizeWithTag(16, value.oral_reading)
                    + RolePlayAnswer.ADAPTER.encodedSizeWithTag(17, value.role_play)
                    + AudioMatchingAnswer.ADAPTER.encodedSizeWithTag(18, value.audio_matching)
                    + TextSequenceAnswer.ADAPTER.encodedSizeWithTag(19, value.text_sequence)
                    + DictationAnswer.ADAPTER.encodedSizeWithTag(20, value.dictation)
                    + ClozeAnswer.ADAPTER.encodedSizeWithTag(22, value.cloze)
                    + LocatingAnswer.ADAPTER.encodedSizeWithTag(23, value.locating)
                    + SpotErrorsAnswer.ADAPTER.encodedSizeWithTag(24, value.spot_errors)
                    + EvteLinAnswer.ADAPTER.encodedSizeWithTag(25, value.sentence_fragments)
                    + MultiChoiceQuestion7Answer.ADAPTER.encodedSizeWithTag(26, value.multi_choice_question_7)
                    + VerbalReadingAnswer.ADAPTER.encodedSizeWithTag(41, value.verbal_reading)
                    + WordFragmentsAnswer.ADAPTER.encodedSizeWithTag(42, value.word_fragments)
                    + ChooseAllWordsAnswer.ADAPTER.encodedSizeWithTag(44, value.choose_all_words)
                    + SentenceCompletionAnswer.ADAPTER.encodedSizeWithTag(45, value.sentence_completion)
                    + WordGuessAnswer.ADAPTER.encodedSizeWithTag(46, value.word_guess)
                    + ErrorHuntingAnswer.ADAPTER.encodedSizeWithTag(47, value.error_hunting)
                    + SpellingAnswer.ADAPTER.encodedSizeWithTag(48, value.spelling)
                    + ReadAfterAnswer.ADAPTER.encodedSizeWithTag(49, value.read_after)
                    + SpeakingLinkAnswer.ADAPTER.encodedSizeWithTag(50, value.speaking_link)
                    + SpeakingQAAnswer.ADAPTER.encodedSizeWithTag(51, value.speaking_qa)
                    + SpeakingMCQAnswer.ADAPTER.encodedSizeWithTag(52, value.speaking_mcq)
                    + VocabularyFlashCardAnswer.ADAPTER.encodedSizeWithTag(55, value.vocabulary_flash_card)
                    + MultiChoiceQuestionXAnswer.ADAPTER.encodedSizeWithTag(56, value.multi_choice_question_x)
                    + C2ETranslateAnswer.ADAPTER.encodedSizeWithTag(57, value.c2e_translate)
                    + SemiSentConstructAnswer.ADAPTER.encodedSizeWithTag(58, value.semi_sent_construct)
                    + MatchingAnswer.ADAPTER.encodedSizeWithTag(59, value.matching)
                    + MultiChoiceTextAnswer.ADAPTER.encodedSizeWithTag(60, value.multi_choice_text)
                    + MultiChoiceAudioAnswer.ADAPTER.encodedSizeWithTag(61, value.multi_choice_audio)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in declaration order, not tag order (7, 37, 33, 1, and so on). Protobuf
         * readers accept fields in any order, and decode below does not depend on it either.
         */
        @Override
        public void encode(ProtoWriter writer, Answer value) throws IOException {
            // Each line pairs a tag with the adapter named in that field's WireField annotation; a
            // different adapter here, such as INT64 for a UINT64 field, would change the bytes
            // written without any compile error.
            ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.do_not_use_user_login);
            ProtoAdapter.UINT64.encodeWithTag(writer, 37, value.user_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 33, value.timestamp_usec);
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.activity_id);
            ProtoAdapter.UINT64.encodeWithTag(writer, 38, value.activity_id_u64);
            ActivityCategory.Enum.ADAPTER.encodeWithTag(writer, 2, value.activity_category);
            ActivityType.Enum.ADAPTER.encodeWithTag(writer, 3, value.activity_type);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.group_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.lesson_id);
            ProtoAdapter.UINT64.encodeWithTag(writer, 40, value.session_id);
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.answer_id);
            StrippedAnswer.ADAPTER.encodeWithTag(writer, 32, value.stripped_answer);
            ProtoAdapter.BOOL.encodeWithTag(writer, 34, value.marked_for_assessment);
            ProtoAdapter.BOOL.encodeWithTag(writer, 35, value.is_timeout);
            ProtoAdapter.INT32.encodeWithTag(writer, 43, value.index_in_session);
            ProtoAdapter.INT64.encodeWithTag(writer, 53, value.answer_joined_timestamp_usec);
            PresentationAnswer.ADAPTER.encodeWithTag(writer, 9, value.presentation);
            BoolMatchingAnswer.ADAPTER.encodeWithTag(writer, 10, value.bool_matching);
            NumberMatchingAnswer.ADAPTER.encodeWithTag(writer, 11, value.number_matching);
            MultiChoiceQuestionAnswer.ADAPTER.encodeWithTag(writer, 13, value.multi_choice_question);
            ClickAndDragAnswer.ADAPTER.encodeWithTag(writer, 14, value.click_and_drag);
            SentenceRepetitionAnswer.ADAPTER.encodeWithTag(writer, 15, value.sentence_repetition);
            OralReadingAnswer.ADAPTER.encodeWithTag(writer, 16, value.oral_reading);
            RolePlayAnswer.ADAPTER.encodeWithTag(writer, 17, value.role_play);
            AudioMatchingAnswer.ADAPTER.encodeWithTag(writer, 18, value.audio_matching);
            TextSequenceAnswer.ADAPTER.encodeWithTag(writer, 19, value.text_sequence);
            DictationAnswer.ADAPTER.encodeWithTag(writer, 20, value.dictation);
            ClozeAnswer.ADAPTER.encodeWithTag(writer, 22, value.cloze);
            LocatingAnswer.ADAPTER.encodeWithTag(writer, 23, value.locating);
            SpotErrorsAnswer.ADAPTER.encodeWithTag(writer, 24, value.spot_errors);
            EvteLinAnswer.ADAPTER.encodeWithTag(writer, 25, value.sentence_fragments);
            MultiChoiceQuestion7Answer.ADAPTER.encodeWithTag(writer, 26, value.multi_choice_question_7);
            VerbalReadingAnswer.ADAPTER.encodeWithTag(writer, 41, value.verbal_reading);
            WordFragmentsAnswer.ADAPTER.encodeWithTag(writer, 42, value.word_fragments);
            ChooseAllWordsAnswer.ADAPTER.encodeWithTag(writer, 44, value.choose_all_words);
            SentenceCompletionAnswer.ADAPTER.encodeWithTag(writer, 45, value.sentence_completion);
            WordGuessAnswer.ADAPTER.encodeWithTag(writer, 46, value.word_guess);
            ErrorHuntingAnswer.ADAPTER.encodeWithTag(writer, 47, value.error_hunting);
            SpellingAnswer.ADAPTER.encodeWithTag(writer, 48, value.spelling);
            ReadAfterAnswer.ADAPTER.encodeWithTag(writer, 49, value.read_after);
            SpeakingLinkAnswer.ADAPTER.encodeWithTag(writer, 50, value.speaking_link);
            SpeakingQAAnswer.ADAPTER.encodeWithTag(writer, 51, value.speaking_qa);
            SpeakingMCQAnswer.ADAPTER.encodeWithTag(writer, 52, value.speaking_mcq);
            VocabularyFlashCardAnswer.ADAPTER.encodeWithTag(writer, 55, value.vocabulary_flash_card);
            MultiChoiceQuestionXAnswer.ADAPTER.encodeWithTag(writer, 56, value.multi_choice_question_x);
            C2ETranslateAnswer.ADAPTER.encodeWithTag(writer, 57, value.c2e_translate);
            SemiSentConstructAnswer.ADAPTER.encodeWithTag(writer, 58, value.semi_sent_construct);
            MatchingAnswer.ADAPTER.encodeWithTag(writer, 59, value.matching);
            MultiChoiceTextAnswer.ADAPTER.encodeWithTag(writer, 60, value.multi_choice_text);
            MultiChoiceAudioAnswer.ADAPTER.encodeWithTag(writer, 61, value.multi_choice_audio);
            // Unknown fields are appended as already-encoded bytes, after every known field. This
            // includes enum numbers captured in decode, so they round-trip unchanged.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag() returns -1, passing each known tag into a fresh Builder
         * through the same setters callers use. The final build() applies the constructor checks
         * to the result.
         */
        @Override
        public Answer decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must be handed back to endMessage at the end of
            // this method. The two calls bracket this message's part of the input.
            long token = reader.beginMessage();
            // The for loop reads the next tag on each pass, and -1 ends it. Every branch must
            // consume its field's value, or the following nextTag would read from the middle of
            // that value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Metadata cases overwrite: if a tag appears twice in the input, the later
                    // value is the one kept.
                    case 7: {
                        // UINT64 decoding yields the raw 64 bits in a Long, so wire values above
                        // Long.MAX_VALUE arrive here as negative numbers.
                        builder.do_not_use_user_login(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 37: {
                        builder.user_id(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 33: {
                        builder.timestamp_usec(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 1: {
                        builder.activity_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 38: {
                        builder.activity_id_u64(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    // A number outside ActivityCategory.Enum raises EnumConstantNotFoundException.
                    // The catch stores that number as a VARINT unknown field under tag 2, so
                    // encode writes it back, while activity_category keeps its previous value,
                    // null if none. Example: a category number the enum lacks, say 99, yields
                    // activity_category == null plus unknown field (2, 99).
                    case 2: {
                        try {
                            builder.activity_category(ActivityCategory.Enum.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Same fallback for activity_type: an unrecognised number is kept under tag 3
                    // in the unknown fields, and the field itself stays as it was.
                    case 3: {
                        try {
                            builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: {
                        builder.group_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.lesson_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 40: {
                        builder.session_id(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 8: {
                        builder.answer_id(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    // A repeated tag 32 replaces the earlier nested message through the setter;
                    // the two are not merged.
                    case 32: {
                        builder.stripped_answer(StrippedAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 34: {
                        builder.marked_for_assessment(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 35: {
                        builder.is_timeout(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 43: {
                        builder.index_in_session(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 53: {
                        builder.answer_joined_timestamp_usec(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    // Payload tags go through the clearing setters, so if the input carries two
                    // payload tags, for example 9 and then 22, the later one wins and the earlier
                    // one is dropped without notice. Decode therefore never reaches the
                    // constructor's more-than-one exception.
                    case 9: {
                        builder.presentation(PresentationAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 10: {
                        builder.bool_matching(BoolMatchingAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 11: {
                        builder.number_matching(NumberMatchingAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 13: {
                        builder.multi_choice_question(MultiChoiceQuestionAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 14: {
                        builder.click_and_drag(ClickAndDragAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 15: {
                        builder.sentence_repetition(SentenceRepetitionAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 16: {
                        builder.oral_reading(OralReadingAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 17: {
                        builder.role_play(RolePlayAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 18: {
                        builder.audio_matching(AudioMatchingAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 19: {
                        builder.text_sequence(TextSequenceAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 20: {
                        builder.dictation(DictationAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    // Tag 21 has no case here; it falls to the default branch, as do 6, 12, 27 to
                    // 31, 36, 39, 54 and anything above 61.
                    case 22: {
                        builder.cloze(ClozeAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 23: {
                        builder.locating(LocatingAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 24: {
                        builder.spot_errors(SpotErrorsAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 25: {
                        builder.sentence_fragments(EvteLinAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 26: {
                        builder.multi_choice_question_7(MultiChoiceQuestion7Answer.ADAPTER.decode(reader));
                        break;
                    }
                    // Tags jump from 26 to 41 because tags 32 to 40 belong to metadata cases
                    // earlier in this switch; case order inside the switch has no effect on the
                    // result.
                    case 41: {
                        builder.verbal_reading(VerbalReadingAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 42: {
                        builder.word_fragments(WordFragmentsAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 44: {
                        builder.choose_all_words(ChooseAllWordsAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 45: {
                        builder.sentence_completion(SentenceCompletionAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 46: {
                        builder.word_guess(WordGuessAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 47: {
                        builder.error_hunting(ErrorHuntingAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 48: {
                        builder.spelling(SpellingAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 49: {
                        builder.read_after(ReadAfterAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 50: {
                        builder.speaking_link(SpeakingLinkAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 51: {
                        builder.speaking_qa(SpeakingQAAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 52: {
                        builder.speaking_mcq(SpeakingMCQAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 55: {
                        builder.vocabulary_flash_card(VocabularyFlashCardAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 56: {
                        builder.multi_choice_question_x(MultiChoiceQuestionXAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 57: {
                        builder.c2e_translate(C2ETranslateAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 58: {
                        builder.semi_sent_construct(SemiSentConstructAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 59: {
                        builder.matching(MatchingAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 60: {
                        builder.multi_choice_text(MultiChoiceTextAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    case 61: {
                        builder.multi_choice_audio(MultiChoiceAudioAnswer.ADAPTER.decode(reader));
                        break;
                    }
                    // Any other tag keeps its raw value. peekFieldEncoding reports the wire type,
                    // the matching raw adapter reads exactly that much, and addUnknownField
                    // records tag, type and value for encode to emit after the known fields.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the section opened by beginMessage with the same token, after the loop has
            // consumed every tag.
            reader.endMessage(token);
            // Builds through the normal path, so the decoded object follows the same rules as one
            // built by hand.
            return builder.build();
        }

        /**
         * Returns a copy in which each present nested message is replaced by its own adapter's
         * redacted form and all unknown fields are dropped. Metadata values such as user_id and
         * the timestamps are copied unchanged, since none of their WireField annotations is marked
         * for redaction.
         */
        @Override
        public Answer redact(Answer value) {
            // Starts from newBuilder(), so the copy already holds at most one payload. Nested
            // fields are then reassigned directly, bypassing the clearing setters, which leaves
            // every other slot untouched.
            Builder builder = value.newBuilder();
            // Each nested field is redacted only when present, so an absent one stays null rather
            // than becoming an empty message.
            if (builder.stripped_answer != null) {
                builder.stripped_answer = StrippedAnswer.ADAPTER.redact(builder.stripped_answer);
            }
            // Of the 34 payload checks from here on, at most one can pass, because the constructor
            // guaranteed a single non-null payload.
            if (builder.presentation != null) {
                builder.presentation = PresentationAnswer.ADAPTER.redact(builder.presentation);
            }
            if (builder.bool_matching != null) {
                builder.bool_matching = BoolMatchingAnswer.ADAPTER.redact(builder.bool_matching);
            }
            if (builder.number_matching != null) {
                builder.number_matching = NumberMatchingAnswer.ADAPTER.redact(builder.number_matching);
            }
            if (builder.multi_choice_question != null) {
                builder.multi_choice_question = MultiChoiceQuestionAnswer.ADAPTER.redact(builder.multi_choice_question);
            }
            if (builder.click_and_drag != null) {
                builder.click_and_drag = ClickAndDragAnswer.ADAPTER.redact(builder.click_and_drag);
            }
            if (builder.sentence_repetition != null) {
                builder.sentence_repetition = SentenceRepetitionAnswer.ADAPTER.redact(builder.sentence_repetition);
            }
            if (builder.oral_reading != null) {
                builder.oral_reading = OralReadingAnswer.ADAPTER.redact(builder.oral_reading);
            }
            if (builder.role_play != null) {
                builder.role_play = RolePlayAnswer.ADAPTER.redact(builder.role_play);
            }
            if (builder.audio_matching != null) {
                builder.audio_matching = AudioMatchingAnswer.ADAPTER.redact(builder.audio_matching);
            }
            if (builder.text_sequence != null) {
                builder.text_sequence = TextSequenceAnswer.ADAPTER.redact(builder.text_sequence);
            }
            if (builder.dictation != null) {
                builder.dictation = DictationAnswer.ADAPTER.redact(builder.dictation);
            }
            if (builder.cloze != null) {
                builder.cloze = ClozeAnswer.ADAPTER.redact(builder.cloze);
            }
            if (builder.locating != null) {
                builder.locating = LocatingAnswer.ADAPTER.redact(builder.locating);
            }
            if (builder.spot_errors != null) {
                builder.spot_errors = SpotErrorsAnswer.ADAPTER.redact(builder.spot_errors);
            }
            if (builder.sentence_fragments != null) {
                builder.sentence_fragments = EvteLinAnswer.ADAPTER.redact(builder.sentence_fragments);
            }
            if (builder.multi_choice_question_7 != null) {
                builder.multi_choice_question_7 = MultiChoiceQuestion7Answer.ADAPTER.redact(builder.multi_choice_question_7);
            }
            if (builder.verbal_reading != null) {
                builder.verbal_reading = VerbalReadingAnswer.ADAPTER.redact(builder.verbal_reading);
            }
            if (builder.word_fragments != null) {
                builder.word_fragments = WordFragmentsAnswer.ADAPTER.redact(builder.word_fragments);
            }
            if (builder.choose_all_words != null) {
                builder.choose_all_words = ChooseAllWordsAnswer.ADAPTER.redact(builder.choose_all_words);
            }
            if (builder.sentence_completion != null) {
                builder.sentence_completion = SentenceCompletionAnswer.ADAPTER.redact(builder.sentence_completion);
            }
            if (builder.word_guess != null) {
                builder.word_guess = WordGuessAnswer.ADAPTER.redact(builder.word_guess);
            }
            if (builder.error_hunting != null) {
                builder.error_hunting = ErrorHuntingAnswer.ADAPTER.redact(builder.error_hunting);
            }
            if (builder.spelling != null) {
                builder.spelling = SpellingAnswer.ADAPTER.redact(builder.spelling);
            }
            if (builder.read_after != null) {
                builder.read_after = ReadAfterAnswer.ADAPTER.redact(builder.read_after);
            }
            if (builder.speaking_link != null) {
                builder.speaking_link = SpeakingLinkAnswer.ADAPTER.redact(builder.speaking_link);
            }
            if (builder.speaking_qa != null) {
                builder.speaking_qa = SpeakingQAAnswer.ADAPTER.redact(builder.speaking_qa);
            }
            if (builder.speaking_mcq != null) {
                builder.speaking_mcq = SpeakingMCQAnswer.ADAPTER.redact(builder.speaking_mcq);
            }
            if (builder.vocabulary_flash_card != null) {
                builder.vocabulary_flash_card = VocabularyFlashCardAnswer.ADAPTER.redact(builder.vocabulary_flash_card);
            }
            if (builder.multi_choice_question_x != null) {
                builder.multi_choice_question_x = MultiChoiceQuestionXAnswer.ADAPTER.redact(builder.multi_choice_question_x);
            }
            if (builder.c2e_translate != null) {
                builder.c2e_translate = C2ETranslateAnswer.ADAPTER.redact(builder.c2e_translate);
            }
            if (builder.semi_sent_construct != null) {
                builder.semi_sent_construct = SemiSentConstructAnswer.ADAPTER.redact(builder.semi_sent_construct);
            }
            if (builder.matching != null) {
                builder.matching = MatchingAnswer.ADAPTER.redact(builder.matching);
            }
            if (builder.multi_choice_text != null) {
                builder.multi_choice_text = MultiChoiceTextAnswer.ADAPTER.redact(builder.multi_choice_text);
            }
            if (builder.multi_choice_audio != null) {
                builder.multi_choice_audio = MultiChoiceAudioAnswer.ADAPTER.redact(builder.multi_choice_audio);
            }
            // Drops every preserved unknown field, including enum numbers captured in decode. A
            // redacted copy therefore encodes without them and is unequal to the original whenever
            // the original had any.
            builder.clearUnknownFields();
            // Building again runs the constructor check, which passes because redaction replaced
            // at most one payload and added none.
            return builder.build();
        }
    }
}
