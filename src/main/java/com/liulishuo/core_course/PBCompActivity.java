/*
 * Defines an immutable protocol buffer message for one course activity: a pair of ids, an activity
 * type, an asset, a timeout, two group ids and a set of nested payload messages, each under a
 * fixed field tag. Instances are assembled through the nested Builder, whose build() passes every
 * field plus any retained unknown bytes to the full constructor. The private adapter handles the
 * binary wire form: decode fills a Builder tag by tag, encode and encodedSize walk the fields in
 * the same declaration order, and redact rebuilds a copy with nested messages redacted and unknown
 * bytes dropped. equals, hashCode and toString look at the fields exactly as stored, and unset
 * fields stay null rather than taking the DEFAULT_ constants.
 */
package com.liulishuo.core_course;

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
 * Every field is public and final, so changing a value means making a new instance, usually with
 * newBuilder(), a setter and build(). Nothing in this class checks how many payload fields are
 * set: any combination, including none or several at once, is accepted, encoded, compared and
 * printed the same way.
 */
public final class PBCompActivity extends Message<PBCompActivity, PBCompActivity.Builder> {
  /**
   * Created once when the class loads. The full constructor hands it to the Message superclass, so
   * every instance is serialized through this single adapter whichever constructor or builder
   * produced it.
   */
  public static final ProtoAdapter<PBCompActivity> ADAPTER = new ProtoAdapter_PBCompActivity();

  /**
   * Pinned so the Java serialization class version does not change when fields are added or
   * reordered.
   */
  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold the zero values of the scalar fields, but nothing in this class
   * applies them. A field left unset stays null in the message, in equals and in toString. Readers
   * who want the zero value must substitute it themselves, for example id != null ? id :
   * DEFAULT_ID.
   */
  public static final String DEFAULT_RESOURCE_ID = "";

  /**
   * A boxed Long, so it can be compared with the nullable id field through equals. Compared with
   * id it only matches when id was explicitly set or decoded as 0.
   */
  public static final Long DEFAULT_ID = 0L;

  /**
   * Only a fallback for callers. A decoded message whose type number has no ActivityType.Enum
   * constant ends up with type null, not this value, because decode moves such numbers into the
   * unknown fields.
   */
  public static final ActivityType.Enum DEFAULT_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

  /**
   * Zero. An encoded timeout_interval of 0 still differs from an absent one, because encode writes
   * any non-null value.
   */
  public static final Integer DEFAULT_TIMEOUT_INTERVAL = 0;

  /**
   * Empty string. A message whose tr_audio_id is "" encodes a key and a zero length, while a null
   * one encodes nothing.
   */
  public static final String DEFAULT_TR_AUDIO_ID = "";

  /**
   * Zero value for the string group id. Like the others, it is never assigned automatically.
   */
  public static final String DEFAULT_GROUP_ID = "";

  /**
   * Refers to the very same boxed 0L object as DEFAULT_ID, so the two are equal and even
   * identical. Changing DEFAULT_ID's initializer changes this constant too.
   */
  public static final Long DEFAULT_GROUP_ID_U64 = DEFAULT_ID;

  /**
   * Tag 1, a length-delimited UTF-8 string with a one-byte key (1 << 3 | 2 = 10). An empty string
   * differs from null: it is written as key plus zero length and shows in toString as
   * "resource_id=".
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_id;

  /**
   * Tag 101 needs a two-byte key, because 101 << 3 = 808 is above 127. The value is an unsigned
   * 64-bit varint held in a signed Long. Wire values at or above 2^63 therefore read back as
   * negative numbers, and a negative Long is written as a 10-byte varint.
   */
  @WireField(
      tag = 101,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long id;

  /**
   * Tag 2, a varint enum. Only numbers that ActivityType.Enum recognises are stored here; decode
   * sends other numbers to the unknown fields under the same tag.
   */
  @WireField(
      tag = 2,
      adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
  )
  public final ActivityType.Enum type;

  /**
   * Tag 3, a nested message written length-delimited through PBAsset.ADAPTER. redact() replaces it
   * with PBAsset's own redacted copy.
   */
  @WireField(
      tag = 3,
      adapter = "com.liulishuo.core_course.PBAsset#ADAPTER"
  )
  public final PBAsset asset;

  /**
   * Tag 9, a string with a one-byte key. It has no nested adapter, so redact() keeps it unchanged.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tr_audio_id;

  /**
   * From here through tag 48 (except timeout_interval at 26), each field holds one nested payload
   * message encoded length-delimited under its own tag. Tags 10 to 15 get one-byte keys. Tag 16
   * and above need two bytes, since 16 << 3 | 2 = 130 is above 127.
   */
  @WireField(
      tag = 10,
      adapter = "com.liulishuo.core_course.BoolMatching#ADAPTER"
  )
  public final BoolMatching bool_matching;

  @WireField(
      tag = 11,
      adapter = "com.liulishuo.core_course.NumberMatching#ADAPTER"
  )
  public final NumberMatching number_matching;

  /**
   * Tag 12. Like every payload field, a second occurrence in the input replaces the first
   * completely instead of merging with it, because decode calls the setter again.
   */
  @WireField(
      tag = 12,
      adapter = "com.liulishuo.core_course.MultiChoicePicture#ADAPTER"
  )
  public final MultiChoicePicture multi_choice_picture;

  @WireField(
      tag = 13,
      adapter = "com.liulishuo.core_course.MultiChoiceQuestion#ADAPTER"
  )
  public final MultiChoiceQuestion multi_choice_question;

  /**
   * Tag 14, the last payload tag that still fits a one-byte key (14 << 3 | 2 = 114).
   */
  @WireField(
      tag = 14,
      adapter = "com.liulishuo.core_course.ClickAndDrag#ADAPTER"
  )
  public final ClickAndDrag click_and_drag;

  @WireField(
      tag = 15,
      adapter = "com.liulishuo.core_course.SentenceRepetition#ADAPTER"
  )
  public final SentenceRepetition sentence_repetition;

  /**
   * Tag 16, the first payload tag with a two-byte key. Each nested message from here on costs one
   * more byte of overhead than those above.
   */
  @WireField(
      tag = 16,
      adapter = "com.liulishuo.core_course.OralReading#ADAPTER"
  )
  public final OralReading oral_reading;

  @WireField(
      tag = 17,
      adapter = "com.liulishuo.core_course.RolePlay#ADAPTER"
  )
  public final RolePlay role_play;

  @WireField(
      tag = 18,
      adapter = "com.liulishuo.core_course.AudioMatching#ADAPTER"
  )
  public final AudioMatching audio_matching;

  @WireField(
      tag = 19,
      adapter = "com.liulishuo.core_course.TextSequence#ADAPTER"
  )
  public final TextSequence text_sequence;

  @WireField(
      tag = 20,
      adapter = "com.liulishuo.core_course.Dictation#ADAPTER"
  )
  public final Dictation dictation;

  @WireField(
      tag = 21,
      adapter = "com.liulishuo.core_course.OpenQuestion#ADAPTER"
  )
  public final OpenQuestion open_question;

  @WireField(
      tag = 22,
      adapter = "com.liulishuo.core_course.Cloze#ADAPTER"
  )
  public final Cloze cloze;

  @WireField(
      tag = 23,
      adapter = "com.liulishuo.core_course.Locating#ADAPTER"
  )
  public final Locating locating;

  @WireField(
      tag = 24,
      adapter = "com.liulishuo.core_course.SpotErrors#ADAPTER"
  )
  public final SpotErrors spot_errors;

  /**
   * The field name and its type name differ. The wire contract is tag 25 with EvteLin.ADAPTER, so
   * renaming the Java field changes neither the encoding nor decoding.
   */
  @WireField(
      tag = 25,
      adapter = "com.liulishuo.core_course.EvteLin#ADAPTER"
  )
  public final EvteLin sentence_fragments;

  /**
   * Tag 26, a plain int32 varint. A null leaves the field out of the encoding; 0 costs one byte
   * after the key. A negative value such as -1 is sign-extended and takes the full 10 bytes. The
   * code does not fix a unit or a range.
   */
  @WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer timeout_interval;

  @WireField(
      tag = 27,
      adapter = "com.liulishuo.core_course.VerbalReading#ADAPTER"
  )
  public final VerbalReading verbal_reading;

  @WireField(
      tag = 28,
      adapter = "com.liulishuo.core_course.WordFragments#ADAPTER"
  )
  public final WordFragments word_fragments;

  @WireField(
      tag = 29,
      adapter = "com.liulishuo.core_course.ErrorHunting#ADAPTER"
  )
  public final ErrorHunting error_hunting;

  @WireField(
      tag = 30,
      adapter = "com.liulishuo.core_course.SentenceCompletion#ADAPTER"
  )
  public final SentenceCompletion sentence_completion;

  @WireField(
      tag = 31,
      adapter = "com.liulishuo.core_course.WordGuess#ADAPTER"
  )
  public final WordGuess word_guess;

  @WireField(
      tag = 32,
      adapter = "com.liulishuo.core_course.ChooseAllWords#ADAPTER"
  )
  public final ChooseAllWords choose_all_words;

  @WireField(
      tag = 33,
      adapter = "com.liulishuo.core_course.Spelling#ADAPTER"
  )
  public final Spelling spelling;

  @WireField(
      tag = 34,
      adapter = "com.liulishuo.core_course.ReadAfter#ADAPTER"
  )
  public final ReadAfter read_after;

  @WireField(
      tag = 35,
      adapter = "com.liulishuo.core_course.SpeakingLink#ADAPTER"
  )
  public final SpeakingLink speaking_link;

  @WireField(
      tag = 36,
      adapter = "com.liulishuo.core_course.SpeakingQA#ADAPTER"
  )
  public final SpeakingQA speaking_qa;

  @WireField(
      tag = 37,
      adapter = "com.liulishuo.core_course.SpeakingMCQ#ADAPTER"
  )
  public final SpeakingMCQ speaking_mcq;

  @WireField(
      tag = 38,
      adapter = "com.liulishuo.core_course.VocabularyFlashCard#ADAPTER"
  )
  public final VocabularyFlashCard vocabulary_flash_card;

  /**
   * Tag 39. The next declared tag is 44, so tags 40 and 41 have no field in this class. decode
   * keeps any data under them as unknown fields.
   */
  @WireField(
      tag = 39,
      adapter = "com.liulishuo.core_course.MultiChoiceQuestionX#ADAPTER"
  )
  public final MultiChoiceQuestionX multi_choice_question_x;

  /**
   * Declared before teaching and speaking but tagged 44. Declaration order, not tag order, drives
   * encode, encodedSize, equals, hashCode and toString. Protobuf readers accept fields in any
   * order.
   */
  @WireField(
      tag = 44,
      adapter = "com.liulishuo.core_course.C2ETranslate#ADAPTER"
  )
  public final C2ETranslate c2e_translate;

  @WireField(
      tag = 45,
      adapter = "com.liulishuo.core_course.SemiSentConstruct#ADAPTER"
  )
  public final SemiSentConstruct semi_sent_construct;

  @WireField(
      tag = 46,
      adapter = "com.liulishuo.core_course.Matching#ADAPTER"
  )
  public final Matching matching;

  @WireField(
      tag = 47,
      adapter = "com.liulishuo.core_course.MultiChoiceText#ADAPTER"
  )
  public final MultiChoiceText multi_choice_text;

  @WireField(
      tag = 48,
      adapter = "com.liulishuo.core_course.MultiChoiceAudio#ADAPTER"
  )
  public final MultiChoiceAudio multi_choice_audio;

  /**
   * Tag 42. It is written after tags 44 to 48 because encode follows declaration order.
   */
  @WireField(
      tag = 42,
      adapter = "com.liulishuo.core_course.Teaching#ADAPTER"
  )
  public final Teaching teaching;

  /**
   * Tag 43, the last nested payload field and the last one that redact() descends into.
   */
  @WireField(
      tag = 43,
      adapter = "com.liulishuo.core_course.Speaking#ADAPTER"
  )
  public final Speaking speaking;

  /**
   * Tag 100, a string with a two-byte key. It sits beside the numeric group_id_u64, and no code
   * here keeps the two consistent, so either, both or neither may be set.
   */
  @WireField(
      tag = 100,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_id;

  /**
   * Tag 102, unsigned 64-bit. Same signed-Long caveats as id: wire values at or above 2^63 read
   * back negative here.
   */
  @WireField(
      tag = 102,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long group_id_u64;

  /**
   * For callers that carry no unknown bytes. The arguments are positional, and several neighbours
   * share a type (resource_id, tr_audio_id and group_id are all String), so swapping two still
   * compiles and silently stores the wrong values. The Builder setters avoid that.
   */
  public PBCompActivity(String resource_id, Long id, ActivityType.Enum type, PBAsset asset,
      String tr_audio_id, BoolMatching bool_matching, NumberMatching number_matching,
      MultiChoicePicture multi_choice_picture, MultiChoiceQuestion multi_choice_question,
      ClickAndDrag click_and_drag, SentenceRepetition sentence_repetition,
      OralReading oral_reading, RolePlay role_play, AudioMatching audio_matching,
      TextSequence text_sequence, Dictation dictation, OpenQuestion open_question, Cloze cloze,
      Locating locating, SpotErrors spot_errors, EvteLin sentence_fragments,
      Integer timeout_interval, VerbalReading verbal_reading, WordFragments word_fragments,
      ErrorHunting error_hunting, SentenceCompletion sentence_completion, WordGuess word_guess,
      ChooseAllWords choose_all_words, Spelling spelling, ReadAfter read_after,
      SpeakingLink speaking_link, SpeakingQA speaking_qa, SpeakingMCQ speaking_mcq,
      VocabularyFlashCard vocabulary_flash_card, MultiChoiceQuestionX multi_choice_question_x,
      C2ETranslate c2e_translate, SemiSentConstruct semi_sent_construct, Matching matching,
      MultiChoiceText multi_choice_text, MultiChoiceAudio multi_choice_audio, Teaching teaching,
      Speaking speaking, String group_id, Long group_id_u64) {
    // Delegates with ByteString.EMPTY, so unknownFields() returns an empty value rather than null
    // for objects made this way.
    this(resource_id, id, type, asset, tr_audio_id, bool_matching, number_matching, multi_choice_picture, multi_choice_question, click_and_drag, sentence_repetition, oral_reading, role_play, audio_matching, text_sequence, dictation, open_question, cloze, locating, spot_errors, sentence_fragments, timeout_interval, verbal_reading, word_fragments, error_hunting, sentence_completion, word_guess, choose_all_words, spelling, read_after, speaking_link, speaking_qa, speaking_mcq, vocabulary_flash_card, multi_choice_question_x, c2e_translate, semi_sent_construct, matching, multi_choice_text, multi_choice_audio, teaching, speaking, group_id, group_id_u64, ByteString.EMPTY);
  }

  /**
   * Every construction path ends here: Builder.build() calls it, and decode and redact reach it
   * through build(). It stores each argument as given, with no null checks, no defaults and no
   * duplication of the nested message objects.
   */
  public PBCompActivity(String resource_id, Long id, ActivityType.Enum type, PBAsset asset,
      String tr_audio_id, BoolMatching bool_matching, NumberMatching number_matching,
      MultiChoicePicture multi_choice_picture, MultiChoiceQuestion multi_choice_question,
      ClickAndDrag click_and_drag, SentenceRepetition sentence_repetition,
      OralReading oral_reading, RolePlay role_play, AudioMatching audio_matching,
      TextSequence text_sequence, Dictation dictation, OpenQuestion open_question, Cloze cloze,
      Locating locating, SpotErrors spot_errors, EvteLin sentence_fragments,
      Integer timeout_interval, VerbalReading verbal_reading, WordFragments word_fragments,
      ErrorHunting error_hunting, SentenceCompletion sentence_completion, WordGuess word_guess,
      ChooseAllWords choose_all_words, Spelling spelling, ReadAfter read_after,
      SpeakingLink speaking_link, SpeakingQA speaking_qa, SpeakingMCQ speaking_mcq,
      VocabularyFlashCard vocabulary_flash_card, MultiChoiceQuestionX multi_choice_question_x,
      C2ETranslate c2e_translate, SemiSentConstruct semi_sent_construct, Matching matching,
      MultiChoiceText multi_choice_text, MultiChoiceAudio multi_choice_audio, Teaching teaching,
      Speaking speaking, String group_id, Long group_id_u64, ByteString unknownFields) {
    // Must come first, as Java requires. The superclass keeps the adapter used for serialization
    // and the unknown bytes that unknownFields() returns.
    super(ADAPTER, unknownFields);
    this.resource_id = resource_id;
    this.id = id;
    this.type = type;
    this.asset = asset;
    this.tr_audio_id = tr_audio_id;
    this.bool_matching = bool_matching;
    this.number_matching = number_matching;
    this.multi_choice_picture = multi_choice_picture;
    this.multi_choice_question = multi_choice_question;
    this.click_and_drag = click_and_drag;
    this.sentence_repetition = sentence_repetition;
    this.oral_reading = oral_reading;
    this.role_play = role_play;
    this.audio_matching = audio_matching;
    this.text_sequence = text_sequence;
    this.dictation = dictation;
    this.open_question = open_question;
    this.cloze = cloze;
    this.locating = locating;
    this.spot_errors = spot_errors;
    this.sentence_fragments = sentence_fragments;
    this.timeout_interval = timeout_interval;
    this.verbal_reading = verbal_reading;
    this.word_fragments = word_fragments;
    this.error_hunting = error_hunting;
    this.sentence_completion = sentence_completion;
    this.word_guess = word_guess;
    this.choose_all_words = choose_all_words;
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
    this.teaching = teaching;
    this.speaking = speaking;
    this.group_id = group_id;
    this.group_id_u64 = group_id_u64;
  }

  /**
   * Produces a builder that reproduces this message. Calling build() on it untouched gives an
   * instance equal to this one. The nested message objects are shared by reference between this
   * instance and the builder.
   */
  @Override
  public Builder newBuilder() {
    // A fresh builder starts with all fields null, so every field must be copied below. A field
    // missed here would be silently lost by any newBuilder-then-build edit, including redact().
    Builder builder = new Builder();
    builder.resource_id = resource_id;
    builder.id = id;
    builder.type = type;
    builder.asset = asset;
    builder.tr_audio_id = tr_audio_id;
    builder.bool_matching = bool_matching;
    builder.number_matching = number_matching;
    builder.multi_choice_picture = multi_choice_picture;
    builder.multi_choice_question = multi_choice_question;
    builder.click_and_drag = click_and_drag;
    builder.sentence_repetition = sentence_repetition;
    builder.oral_reading = oral_reading;
    builder.role_play = role_play;
    builder.audio_matching = audio_matching;
    builder.text_sequence = text_sequence;
    builder.dictation = dictation;
    builder.open_question = open_question;
    builder.cloze = cloze;
    builder.locating = locating;
    builder.spot_errors = spot_errors;
    builder.sentence_fragments = sentence_fragments;
    builder.timeout_interval = timeout_interval;
    builder.verbal_reading = verbal_reading;
    builder.word_fragments = word_fragments;
    builder.error_hunting = error_hunting;
    builder.sentence_completion = sentence_completion;
    builder.word_guess = word_guess;
    builder.choose_all_words = choose_all_words;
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
    builder.teaching = teaching;
    builder.speaking = speaking;
    builder.group_id = group_id;
    builder.group_id_u64 = group_id_u64;
    // Carries the retained unknown bytes into the builder. Without this, a decode, newBuilder,
    // build round trip would drop data under tags this class lacks, such as 40 or 41.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Returns false for null and for any other type, since instanceof rejects both. Two instances
   * are equal only if their unknown bytes match exactly and every field matches. Internal.equals
   * treats two nulls as equal and null versus a value as unequal, so an unset id differs from an
   * id explicitly set to 0.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBCompActivity)) return false;
    PBCompActivity o = (PBCompActivity) other;
    // Unknown bytes are compared first. Two messages with identical known fields but different
    // unrecognised data are therefore unequal, for example after one of them has been redacted.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_id, o.resource_id)
        && Internal.equals(id, o.id)
        && Internal.equals(type, o.type)
        && Internal.equals(asset, o.asset)
        && Internal.equals(tr_audio_id, o.tr_audio_id)
        && Internal.equals(bool_matching, o.bool_matching)
        && Internal.equals(number_matching, o.number_matching)
        && Internal.equals(multi_choice_picture, o.multi_choice_picture)
        && Internal.equals(multi_choice_question, o.multi_choice_question)
        && Internal.equals(click_and_drag, o.click_and_drag)
        && Internal.equals(sentence_repetition, o.sentence_repetition)
        && Internal.equals(oral_reading, o.oral_reading)
        && Internal.equals(role_play, o.role_play)
        && Internal.equals(audio_matching, o.audio_matching)
        && Internal.equals(text_sequence, o.text_sequence)
        && Internal.equals(dictation, o.dictation)
        && Internal.equals(open_question, o.open_question)
        && Internal.equals(cloze, o.cloze)
        && Internal.equals(locating, o.locating)
        && Internal.equals(spot_errors, o.spot_errors)
        && Internal.equals(sentence_fragments, o.sentence_fragments)
        && Internal.equals(timeout_interval, o.timeout_interval)
        && Internal.equals(verbal_reading, o.verbal_reading)
        && Internal.equals(word_fragments, o.word_fragments)
        && Internal.equals(error_hunting, o.error_hunting)
        && Internal.equals(sentence_completion, o.sentence_completion)
        && Internal.equals(word_guess, o.word_guess)
        && Internal.equals(choose_all_words, o.choose_all_words)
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
        && Internal.equals(multi_choice_audio, o.multi_choice_audio)
        && Internal.equals(teaching, o.teaching)
        && Internal.equals(speaking, o.speaking)
        && Internal.equals(group_id, o.group_id)
        && Internal.equals(group_id_u64, o.group_id_u64);
  }

  /**
   * Computed once and cached in the inherited hashCode field, which is valid only because every
   * field is final. The same unknown bytes and fields that equals compares feed the hash, so equal
   * instances hash alike.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached 0 means "not yet computed". An instance whose real hash happens to be 0 simply
    // recomputes on every call.
    if (result == 0) {
      // The unknown-bytes hash seeds the result. Each field then multiplies by 37 and adds its own
      // hash, or 0 for null, in declaration order. With a seed of 1 and the first two fields null
      // the result goes 1, 37, 1369. int overflow wraps silently, which is harmless for hashing.
      result = unknownFields().hashCode();
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (asset != null ? asset.hashCode() : 0);
      result = result * 37 + (tr_audio_id != null ? tr_audio_id.hashCode() : 0);
      result = result * 37 + (bool_matching != null ? bool_matching.hashCode() : 0);
      result = result * 37 + (number_matching != null ? number_matching.hashCode() : 0);
      result = result * 37 + (multi_choice_picture != null ? multi_choice_picture.hashCode() : 0);
      result = result * 37 + (multi_choice_question != null ? multi_choice_question.hashCode() : 0);
      result = result * 37 + (click_and_drag != null ? click_and_drag.hashCode() : 0);
      result = result * 37 + (sentence_repetition != null ? sentence_repetition.hashCode() : 0);
      result = result * 37 + (oral_reading != null ? oral_reading.hashCode() : 0);
      result = result * 37 + (role_play != null ? role_play.hashCode() : 0);
      result = result * 37 + (audio_matching != null ? audio_matching.hashCode() : 0);
      result = result * 37 + (text_sequence != null ? text_sequence.hashCode() : 0);
      result = result * 37 + (dictation != null ? dictation.hashCode() : 0);
      result = result * 37 + (open_question != null ? open_question.hashCode() : 0);
      result = result * 37 + (cloze != null ? cloze.hashCode() : 0);
      result = result * 37 + (locating != null ? locating.hashCode() : 0);
      result = result * 37 + (spot_errors != null ? spot_errors.hashCode() : 0);
      result = result * 37 + (sentence_fragments != null ? sentence_fragments.hashCode() : 0);
      result = result * 37 + (timeout_interval != null ? timeout_interval.hashCode() : 0);
      result = result * 37 + (verbal_reading != null ? verbal_reading.hashCode() : 0);
      result = result * 37 + (word_fragments != null ? word_fragments.hashCode() : 0);
      result = result * 37 + (error_hunting != null ? error_hunting.hashCode() : 0);
      result = result * 37 + (sentence_completion != null ? sentence_completion.hashCode() : 0);
      result = result * 37 + (word_guess != null ? word_guess.hashCode() : 0);
      result = result * 37 + (choose_all_words != null ? choose_all_words.hashCode() : 0);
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
      result = result * 37 + (teaching != null ? teaching.hashCode() : 0);
      result = result * 37 + (speaking != null ? speaking.hashCode() : 0);
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      result = result * 37 + (group_id_u64 != null ? group_id_u64.hashCode() : 0);
      // Stores the result so later calls skip the recomputation.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields, in declaration order, each as ", name=value". Nested messages
   * print through their own toString. Strings are printed as-is, with no quoting and no redaction;
   * callers who must hide nested content should print ADAPTER.redact(value) instead.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (resource_id != null) builder.append(", resource_id=").append(resource_id);
    if (id != null) builder.append(", id=").append(id);
    if (type != null) builder.append(", type=").append(type);
    if (asset != null) builder.append(", asset=").append(asset);
    if (tr_audio_id != null) builder.append(", tr_audio_id=").append(tr_audio_id);
    if (bool_matching != null) builder.append(", bool_matching=").append(bool_matching);
    if (number_matching != null) builder.append(", number_matching=").append(number_matching);
    if (multi_choice_picture != null) builder.append(", multi_choice_picture=").append(multi_choice_picture);
    if (multi_choice_question != null) builder.append(", multi_choice_question=").append(multi_choice_question);
    if (click_and_drag != null) builder.append(", click_and_drag=").append(click_and_drag);
    if (sentence_repetition != null) builder.append(", sentence_repetition=").append(sentence_repetition);
    if (oral_reading != null) builder.append(", oral_reading=").append(oral_reading);
    if (role_play != null) builder.append(", role_play=").append(role_play);
    if (audio_matching != null) builder.append(", audio_matching=").append(audio_matching);
    if (text_sequence != null) builder.append(", text_sequence=").append(text_sequence);
    if (dictation != null) builder.append(", dictation=").append(dictation);
    if (open_question != null) builder.append(", open_question=").append(open_question);
    if (cloze != null) builder.append(", cloze=").append(cloze);
    if (locating != null) builder.append(", locating=").append(locating);
    if (spot_errors != null) builder.append(", spot_errors=").append(spot_errors);
    if (sentence_fragments != null) builder.append(", sentence_fragments=").append(sentence_fragments);
    if (timeout_interval != null) builder.append(", timeout_interval=").append(timeout_interval);
    if (verbal_reading != null) builder.append(", verbal_reading=").append(verbal_reading);
    if (word_fragments != null) builder.append(", word_fragments=").append(word_fragments);
    if (error_hunting != null) builder.append(", error_hunting=").append(error_hunting);
    if (sentence_completion != null) builder.append(", sentence_completion=").append(sentence_completion);
    if (word_guess != null) builder.append(", word_guess=").append(word_guess);
    if (choose_all_words != null) builder.append(", choose_all_words=").append(choose_all_words);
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
    if (teaching != null) builder.append(", teaching=").append(teaching);
    if (speaking != null) builder.append(", speaking=").append(speaking);
    if (group_id != null) builder.append(", group_id=").append(group_id);
    if (group_id_u64 != null) builder.append(", group_id_u64=").append(group_id_u64);
    // The replace swaps the leading ", " of the first entry for the class prefix. With only id=5
    // set, ", id=5" becomes "PBCompActivity{id=5}". With every field null the buffer is empty;
    // StringBuilder.replace clamps the end index to the length, giving "PBCompActivity{}".
    return builder.replace(0, 2, "PBCompActivity{").append('}').toString();
  }

  /**
   * Mutable staging area with one public field per message field. Fields can be assigned directly
   * or through the chaining setters. The same builder can be built several times, and each build()
   * snapshots the fields at that moment. The Message.Builder superclass collects unknown fields
   * added through addUnknownField or addUnknownFields.
   */
  public static final class Builder extends Message.Builder<PBCompActivity, Builder> {
    public String resource_id;

    public Long id;

    public ActivityType.Enum type;

    public PBAsset asset;

    public String tr_audio_id;

    public BoolMatching bool_matching;

    public NumberMatching number_matching;

    public MultiChoicePicture multi_choice_picture;

    public MultiChoiceQuestion multi_choice_question;

    public ClickAndDrag click_and_drag;

    public SentenceRepetition sentence_repetition;

    public OralReading oral_reading;

    public RolePlay role_play;

    public AudioMatching audio_matching;

    public TextSequence text_sequence;

    public Dictation dictation;

    public OpenQuestion open_question;

    public Cloze cloze;

    public Locating locating;

    public SpotErrors spot_errors;

    public EvteLin sentence_fragments;

    public Integer timeout_interval;

    public VerbalReading verbal_reading;

    public WordFragments word_fragments;

    public ErrorHunting error_hunting;

    public SentenceCompletion sentence_completion;

    public WordGuess word_guess;

    public ChooseAllWords choose_all_words;

    public Spelling spelling;

    public ReadAfter read_after;

    public SpeakingLink speaking_link;

    public SpeakingQA speaking_qa;

    public SpeakingMCQ speaking_mcq;

    public VocabularyFlashCard vocabulary_flash_card;

    public MultiChoiceQuestionX multi_choice_question_x;

    public C2ETranslate c2e_translate;

    public SemiSentConstruct semi_sent_construct;

    public Matching matching;

    public MultiChoiceText multi_choice_text;

    public MultiChoiceAudio multi_choice_audio;

    public Teaching teaching;

    public Speaking speaking;

    public String group_id;

    public Long group_id_u64;

    /**
     * Starts with every field null and no unknown bytes. An immediate build() yields a message
     * whose encoding is empty.
     */
    public Builder() {
    }

    /**
     * This and every setter below store the argument unchanged and return this, so calls chain, as
     * in new Builder().id(5L).resource_id("r").build(). Passing null clears the field, and a later
     * call overrides an earlier one, which decode relies on for repeated tags.
     */
    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    /**
     * Any constant is accepted, including UNKNOWN_ACTIVITY_TYPE. That value is then written
     * explicitly under tag 2, unlike a null type, which writes nothing.
     */
    public Builder type(ActivityType.Enum type) {
      this.type = type;
      return this;
    }

    /**
     * Stores the reference. The nested asset is not copied, so the built message shares it with
     * the builder.
     */
    public Builder asset(PBAsset asset) {
      this.asset = asset;
      return this;
    }

    public Builder tr_audio_id(String tr_audio_id) {
      this.tr_audio_id = tr_audio_id;
      return this;
    }

    public Builder bool_matching(BoolMatching bool_matching) {
      this.bool_matching = bool_matching;
      return this;
    }

    public Builder number_matching(NumberMatching number_matching) {
      this.number_matching = number_matching;
      return this;
    }

    public Builder multi_choice_picture(MultiChoicePicture multi_choice_picture) {
      this.multi_choice_picture = multi_choice_picture;
      return this;
    }

    public Builder multi_choice_question(MultiChoiceQuestion multi_choice_question) {
      this.multi_choice_question = multi_choice_question;
      return this;
    }

    public Builder click_and_drag(ClickAndDrag click_and_drag) {
      this.click_and_drag = click_and_drag;
      return this;
    }

    public Builder sentence_repetition(SentenceRepetition sentence_repetition) {
      this.sentence_repetition = sentence_repetition;
      return this;
    }

    public Builder oral_reading(OralReading oral_reading) {
      this.oral_reading = oral_reading;
      return this;
    }

    public Builder role_play(RolePlay role_play) {
      this.role_play = role_play;
      return this;
    }

    public Builder audio_matching(AudioMatching audio_matching) {
      this.audio_matching = audio_matching;
      return this;
    }

    public Builder text_sequence(TextSequence text_sequence) {
      this.text_sequence = text_sequence;
      return this;
    }

    public Builder dictation(Dictation dictation) {
      this.dictation = dictation;
      return this;
    }

    public Builder open_question(OpenQuestion open_question) {
      this.open_question = open_question;
      return this;
    }

    public Builder cloze(Cloze cloze) {
      this.cloze = cloze;
      return this;
    }

    public Builder locating(Locating locating) {
      this.locating = locating;
      return this;
    }

    public Builder spot_errors(SpotErrors spot_errors) {
      this.spot_errors = spot_errors;
      return this;
    }

    /**
     * Takes an EvteLin, matching the field's declared type. That type, not the setter name,
     * decides the adapter used on the wire.
     */
    public Builder sentence_fragments(EvteLin sentence_fragments) {
      this.sentence_fragments = sentence_fragments;
      return this;
    }

    /**
     * No range check. Negative values are accepted and encoded as 10-byte varints.
     */
    public Builder timeout_interval(Integer timeout_interval) {
      this.timeout_interval = timeout_interval;
      return this;
    }

    public Builder verbal_reading(VerbalReading verbal_reading) {
      this.verbal_reading = verbal_reading;
      return this;
    }

    public Builder word_fragments(WordFragments word_fragments) {
      this.word_fragments = word_fragments;
      return this;
    }

    public Builder error_hunting(ErrorHunting error_hunting) {
      this.error_hunting = error_hunting;
      return this;
    }

    public Builder sentence_completion(SentenceCompletion sentence_completion) {
      this.sentence_completion = sentence_completion;
      return this;
    }

    public Builder word_guess(WordGuess word_guess) {
      this.word_guess = word_guess;
      return this;
    }

    public Builder choose_all_words(ChooseAllWords choose_all_words) {
      this.choose_all_words = choose_all_words;
      return this;
    }

    public Builder spelling(Spelling spelling) {
      this.spelling = spelling;
      return this;
    }

    public Builder read_after(ReadAfter read_after) {
      this.read_after = read_after;
      return this;
    }

    public Builder speaking_link(SpeakingLink speaking_link) {
      this.speaking_link = speaking_link;
      return this;
    }

    public Builder speaking_qa(SpeakingQA speaking_qa) {
      this.speaking_qa = speaking_qa;
      return this;
    }

    public Builder speaking_mcq(SpeakingMCQ speaking_mcq) {
      this.speaking_mcq = speaking_mcq;
      return this;
    }

    public Builder vocabulary_flash_card(VocabularyFlashCard vocabulary_flash_card) {
      this.vocabulary_flash_card = vocabulary_flash_card;
      return this;
    }

    public Builder multi_choice_question_x(MultiChoiceQuestionX multi_choice_question_x) {
      this.multi_choice_question_x = multi_choice_question_x;
      return this;
    }

    public Builder c2e_translate(C2ETranslate c2e_translate) {
      this.c2e_translate = c2e_translate;
      return this;
    }

    public Builder semi_sent_construct(SemiSentConstruct semi_sent_construct) {
      this.semi_sent_construct = semi_sent_construct;
      return this;
    }

    public Builder matching(Matching matching) {
      this.matching = matching;
      return this;
    }

    public Builder multi_choice_text(MultiChoiceText multi_choice_text) {
      this.multi_choice_text = multi_choice_text;
      return this;
    }

    public Builder multi_choice_audio(MultiChoiceAudio multi_choice_audio) {
      this.multi_choice_audio = multi_choice_audio;
      return this;
    }

    public Builder teaching(Teaching teaching) {
      this.teaching = teaching;
      return this;
    }

    public Builder speaking(Speaking speaking) {
      this.speaking = speaking;
      return this;
    }

    /**
     * Independent of group_id_u64. Setting one leaves the other as it was.
     */
    public Builder group_id(String group_id) {
      this.group_id = group_id;
      return this;
    }

    /**
     * Accepts any Long, including negatives, which are read as the upper half of the unsigned
     * 64-bit range on the wire.
     */
    public Builder group_id_u64(Long group_id_u64) {
      this.group_id_u64 = group_id_u64;
      return this;
    }

    /**
     * No field is required, so build() never rejects a builder. buildUnknownFields() turns the
     * unknown fields added to this builder into the bytes the message carries, which encode later
     * appends verbatim.
     */
    @Override
    public PBCompActivity build() {
      return new PBCompActivity(resource_id, id, type, asset, tr_audio_id, bool_matching, number_matching, multi_choice_picture, multi_choice_question, click_and_drag, sentence_repetition, oral_reading, role_play, audio_matching, text_sequence, dictation, open_question, cloze, locating, spot_errors, sentence_fragments, timeout_interval, verbal_reading, word_fragments, error_hunting, sentence_completion, word_guess, choose_all_words, spelling, read_after, speaking_link, speaking_qa, speaking_mcq, vocabulary_flash_card, multi_choice_question_x, c2e_translate, semi_sent_construct, matching, multi_choice_text, multi_choice_audio, teaching, speaking, group_id, group_id_u64, super.buildUnknownFields());
    }
  }

  /**
   * Uses LENGTH_DELIMITED because, when embedded in another message, this type is written as a
   * key, a byte length, then its own fields. encodedSize, encode, decode and redact must agree on
   * the same tag-to-field mapping; changing a tag in one place but not the others corrupts round
   * trips.
   */
  private static final class ProtoAdapter_PBCompActivity extends ProtoAdapter<PBCompActivity> {
    /**
     * Registers the wire encoding and the Java class with the ProtoAdapter base.
     */
    public ProtoAdapter_PBCompActivity() {
      super(FieldEncoding.LENGTH_DELIMITED, PBCompActivity.class);
    }

    /**
     * Mirrors encode field by field: each non-null field adds its key bytes plus payload, nulls
     * add 0, and the raw unknown bytes are added at the end. The length prefix written for an
     * embedded instance comes from this sum, so a field added to encode must also be added here.
     */
    @Override
    public int encodedSize(PBCompActivity value) {
      // Worked example: resource_id "ab" costs 1 key byte + 1 length byte + 2 data bytes = 4, and
      // id 5 costs 2 key bytes (808 needs two varint bytes) + 1 value byte = 3. A message holding
      // only those two sizes to 7 bytes.
      return (value.resource_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id) : 0)
          + (value.id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(101, value.id) : 0)
          + (value.type != null ? ActivityType.Enum.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + (value.asset != null ? PBAsset.ADAPTER.encodedSizeWithTag(3, value.asset) : 0)
          + (value.tr_audio_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.tr_audio_id) : 0)
          + (value.bool_matching != null ? BoolMatching.ADAPTER.encodedSizeWithTag(10, value.bool_matching) : 0)
          + (value.number_matching != null ? NumberMatching.ADAPTER.encodedSizeWithTag(11, value.number_matching) : 0)
          + (value.multi_choice_picture != null ? MultiChoicePicture.ADAPTER.encodedSizeWithTag(12, value.multi_choice_picture) : 0)
          + (value.multi_choice_question != null ? MultiChoiceQuestion.ADAPTER.encodedSizeWithTag(13, value.multi_choice_question) : 0)
          + (value.click_and_drag != null ? ClickAndDrag.ADAPTER.encodedSizeWithTag(14, value.click_and_drag) : 0)
          + (value.sentence_repetition != null ? SentenceRepetition.ADAPTER.encodedSizeWithTag(15, value.sentence_repetition) : 0)
          + (value.oral_reading != null ? OralReading.ADAPTER.encodedSizeWithTag(16, value.oral_reading) : 0)
          + (value.role_play != null ? RolePlay.ADAPTER.encodedSizeWithTag(17, value.role_play) : 0)
          + (value.audio_matching != null ? AudioMatching.ADAPTER.encodedSizeWithTag(18, value.audio_matching) : 0)
          + (value.text_sequence != null ? TextSequence.ADAPTER.encodedSizeWithTag(19, value.text_sequence) : 0)
          + (value.dictation != null ? Dictation.ADAPTER.encodedSizeWithTag(20, value.dictation) : 0)
          + (value.open_question != null ? OpenQuestion.ADAPTER.encodedSizeWithTag(21, value.open_question) : 0)
          + (value.cloze != null ? Cloze.ADAPTER.encodedSizeWithTag(22, value.cloze) : 0)
          + (value.locating != null ? Locating.ADAPTER.encodedSizeWithTag(23, value.locating) : 0)
          + (value.spot_errors != null ? SpotErrors.ADAPTER.encodedSizeWithTag(24, value.spot_errors) : 0)
          + (value.sentence_fragments != null ? EvteLin.ADAPTER.encodedSizeWithTag(25, value.sentence_fragments) : 0)
          + (value.timeout_interval != null ? ProtoAdapter.INT32.encodedSizeWithTag(26, value.timeout_interval) : 0)
          + (value.verbal_reading != null ? VerbalReading.ADAPTER.encodedSizeWithTag(27, value.verbal_reading) : 0)
          + (value.word_fragments != null ? WordFragments.ADAPTER.encodedSizeWithTag(28, value.word_fragments) : 0)
          + (value.error_hunting != null ? ErrorHunting.ADAPTER.encodedSizeWithTag(29, value.error_hunting) : 0)
          + (value.sentence_completion != null ? SentenceCompletion.ADAPTER.encodedSizeWithTag(30, value.sentence_completion) : 0)
          + (value.word_guess != null ? WordGuess.ADAPTER.encodedSizeWithTag(31, value.word_guess) : 0)
          + (value.choose_all_words != null ? ChooseAllWords.ADAPTER.encodedSizeWithTag(32, value.choose_all_words) : 0)
          + (value.spelling != null ? Spelling.ADAPTER.encodedSizeWithTag(33, value.spelling) : 0)
          + (value.read_after != null ? ReadAfter.ADAPTER.encodedSizeWithTag(34, value.read_after) : 0)
          + (value.speaking_link != null ? SpeakingLink.ADAPTER.encodedSizeWithTag(35, value.speaking_link) : 0)
          + (value.speaking_qa != null ? SpeakingQA.ADAPTER.encodedSizeWithTag(36, value.speaking_qa) : 0)
          + (value.speaking_mcq != null ? SpeakingMCQ.ADAPTER.encodedSizeWithTag(37, value.speaking_mcq) : 0)
          + (value.vocabulary_flash_card != null ? VocabularyFlashCard.ADAPTER.encodedSizeWithTag(38, value.vocabulary_flash_card) : 0)
          + (value.multi_choice_question_x != null ? MultiChoiceQuestionX.ADAPTER.encodedSizeWithTag(39, value.multi_choice_question_x) : 0)
          + (value.c2e_translate != null ? C2ETranslate.ADAPTER.encodedSizeWithTag(44, value.c2e_translate) : 0)
          + (value.semi_sent_construct != null ? SemiSentConstruct.ADAPTER.encodedSizeWithTag(45, value.semi_sent_construct) : 0)
          + (value.matching != null ? Matching.ADAPTER.encodedSizeWithTag(46, value.matching) : 0)
          + (value.multi_choice_text != null ? MultiChoiceText.ADAPTER.encodedSizeWithTag(47, value.multi_choice_text) : 0)
          + (value.multi_choice_audio != null ? MultiChoiceAudio.ADAPTER.encodedSizeWithTag(48, value.multi_choice_audio) : 0)
          + (value.teaching != null ? Teaching.ADAPTER.encodedSizeWithTag(42, value.teaching) : 0)
          + (value.speaking != null ? Speaking.ADAPTER.encodedSizeWithTag(43, value.speaking) : 0)
          + (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(100, value.group_id) : 0)
          + (value.group_id_u64 != null ? ProtoAdapter.UINT64.encodedSizeWithTag(102, value.group_id_u64) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes in declaration order and skips only nulls. A field holding a zero value, such as id 0
     * or an empty string, is still written, so "set to zero" and "unset" remain distinguishable
     * after a round trip. Tags 44 to 48 are emitted before 42 and 43.
     */
    @Override
    public void encode(ProtoWriter writer, PBCompActivity value) throws IOException {
      // The key is written before the value, one key per non-null field. Field keys never repeat,
      // because each field holds a single value.
      if (value.resource_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
      if (value.id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 101, value.id);
      if (value.type != null) ActivityType.Enum.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (value.asset != null) PBAsset.ADAPTER.encodeWithTag(writer, 3, value.asset);
      if (value.tr_audio_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.tr_audio_id);
      if (value.bool_matching != null) BoolMatching.ADAPTER.encodeWithTag(writer, 10, value.bool_matching);
      if (value.number_matching != null) NumberMatching.ADAPTER.encodeWithTag(writer, 11, value.number_matching);
      if (value.multi_choice_picture != null) MultiChoicePicture.ADAPTER.encodeWithTag(writer, 12, value.multi_choice_picture);
      if (value.multi_choice_question != null) MultiChoiceQuestion.ADAPTER.encodeWithTag(writer, 13, value.multi_choice_question);
      if (value.click_and_drag != null) ClickAndDrag.ADAPTER.encodeWithTag(writer, 14, value.click_and_drag);
      if (value.sentence_repetition != null) SentenceRepetition.ADAPTER.encodeWithTag(writer, 15, value.sentence_repetition);
      if (value.oral_reading != null) OralReading.ADAPTER.encodeWithTag(writer, 16, value.oral_reading);
      if (value.role_play != null) RolePlay.ADAPTER.encodeWithTag(writer, 17, value.role_play);
      if (value.audio_matching != null) AudioMatching.ADAPTER.encodeWithTag(writer, 18, value.audio_matching);
      if (value.text_sequence != null) TextSequence.ADAPTER.encodeWithTag(writer, 19, value.text_sequence);
      if (value.dictation != null) Dictation.ADAPTER.encodeWithTag(writer, 20, value.dictation);
      if (value.open_question != null) OpenQuestion.ADAPTER.encodeWithTag(writer, 21, value.open_question);
      if (value.cloze != null) Cloze.ADAPTER.encodeWithTag(writer, 22, value.cloze);
      if (value.locating != null) Locating.ADAPTER.encodeWithTag(writer, 23, value.locating);
      if (value.spot_errors != null) SpotErrors.ADAPTER.encodeWithTag(writer, 24, value.spot_errors);
      if (value.sentence_fragments != null) EvteLin.ADAPTER.encodeWithTag(writer, 25, value.sentence_fragments);
      if (value.timeout_interval != null) ProtoAdapter.INT32.encodeWithTag(writer, 26, value.timeout_interval);
      if (value.verbal_reading != null) VerbalReading.ADAPTER.encodeWithTag(writer, 27, value.verbal_reading);
      if (value.word_fragments != null) WordFragments.ADAPTER.encodeWithTag(writer, 28, value.word_fragments);
      if (value.error_hunting != null) ErrorHunting.ADAPTER.encodeWithTag(writer, 29, value.error_hunting);
      if (value.sentence_completion != null) SentenceCompletion.ADAPTER.encodeWithTag(writer, 30, value.sentence_completion);
      if (value.word_guess != null) WordGuess.ADAPTER.encodeWithTag(writer, 31, value.word_guess);
      if (value.choose_all_words != null) ChooseAllWords.ADAPTER.encodeWithTag(writer, 32, value.choose_all_words);
      if (value.spelling != null) Spelling.ADAPTER.encodeWithTag(writer, 33, value.spelling);
      if (value.read_after != null) ReadAfter.ADAPTER.encodeWithTag(writer, 34, value.read_after);
      if (value.speaking_link != null) SpeakingLink.ADAPTER.encodeWithTag(writer, 35, value.speaking_link);
      if (value.speaking_qa != null) SpeakingQA.ADAPTER.encodeWithTag(writer, 36, value.speaking_qa);
      if (value.speaking_mcq != null) SpeakingMCQ.ADAPTER.encodeWithTag(writer, 37, value.speaking_mcq);
      if (value.vocabulary_flash_card != null) VocabularyFlashCard.ADAPTER.encodeWithTag(writer, 38, value.vocabulary_flash_card);
      if (value.multi_choice_question_x != null) MultiChoiceQuestionX.ADAPTER.encodeWithTag(writer, 39, value.multi_choice_question_x);
      if (value.c2e_translate != null) C2ETranslate.ADAPTER.encodeWithTag(writer, 44, value.c2e_translate);
      if (value.semi_sent_construct != null) SemiSentConstruct.ADAPTER.encodeWithTag(writer, 45, value.semi_sent_construct);
      if (value.matching != null) Matching.ADAPTER.encodeWithTag(writer, 46, value.matching);
      if (value.multi_choice_text != null) MultiChoiceText.ADAPTER.encodeWithTag(writer, 47, value.multi_choice_text);
      if (value.multi_choice_audio != null) MultiChoiceAudio.ADAPTER.encodeWithTag(writer, 48, value.multi_choice_audio);
      if (value.teaching != null) Teaching.ADAPTER.encodeWithTag(writer, 42, value.teaching);
      if (value.speaking != null) Speaking.ADAPTER.encodeWithTag(writer, 43, value.speaking);
      if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 100, value.group_id);
      if (value.group_id_u64 != null) ProtoAdapter.UINT64.encodeWithTag(writer, 102, value.group_id_u64);
      // Unknown bytes go last, verbatim, exactly as decode captured them. Data under tags this
      // class lacks therefore survives a decode-encode pass unchanged.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * beginMessage opens a scope over this message's bytes and returns a token. nextTag reports -1
     * once the scope is used up, and endMessage must then receive that same token. Fields absent
     * from the input stay null.
     */
    @Override
    public PBCompActivity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads fields in whatever order they arrive. A tag repeated in the input overwrites the
      // earlier value, so for nested messages the last occurrence wins as a whole.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resource_id(ProtoAdapter.STRING.decode(reader)); break;
          case 101: builder.id(ProtoAdapter.UINT64.decode(reader)); break;
          // An enum number with no ActivityType.Enum constant makes the adapter throw
          // EnumConstantNotFoundException. The catch records the raw number as an unknown varint
          // under tag 2 instead of failing the whole message.
          case 2: {
            try {
              builder.type(ActivityType.Enum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For instance, if 99 has no constant, type stays null and (2, VARINT, 99L) is kept,
              // which encode later writes back so the number is not lost.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.asset(PBAsset.ADAPTER.decode(reader)); break;
          case 9: builder.tr_audio_id(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.bool_matching(BoolMatching.ADAPTER.decode(reader)); break;
          case 11: builder.number_matching(NumberMatching.ADAPTER.decode(reader)); break;
          case 12: builder.multi_choice_picture(MultiChoicePicture.ADAPTER.decode(reader)); break;
          case 13: builder.multi_choice_question(MultiChoiceQuestion.ADAPTER.decode(reader)); break;
          case 14: builder.click_and_drag(ClickAndDrag.ADAPTER.decode(reader)); break;
          case 15: builder.sentence_repetition(SentenceRepetition.ADAPTER.decode(reader)); break;
          case 16: builder.oral_reading(OralReading.ADAPTER.decode(reader)); break;
          case 17: builder.role_play(RolePlay.ADAPTER.decode(reader)); break;
          case 18: builder.audio_matching(AudioMatching.ADAPTER.decode(reader)); break;
          case 19: builder.text_sequence(TextSequence.ADAPTER.decode(reader)); break;
          case 20: builder.dictation(Dictation.ADAPTER.decode(reader)); break;
          case 21: builder.open_question(OpenQuestion.ADAPTER.decode(reader)); break;
          case 22: builder.cloze(Cloze.ADAPTER.decode(reader)); break;
          case 23: builder.locating(Locating.ADAPTER.decode(reader)); break;
          case 24: builder.spot_errors(SpotErrors.ADAPTER.decode(reader)); break;
          case 25: builder.sentence_fragments(EvteLin.ADAPTER.decode(reader)); break;
          // Reads a signed int32 varint. A 10-byte sign-extended value comes back as the original
          // negative int.
          case 26: builder.timeout_interval(ProtoAdapter.INT32.decode(reader)); break;
          case 27: builder.verbal_reading(VerbalReading.ADAPTER.decode(reader)); break;
          case 28: builder.word_fragments(WordFragments.ADAPTER.decode(reader)); break;
          case 29: builder.error_hunting(ErrorHunting.ADAPTER.decode(reader)); break;
          case 30: builder.sentence_completion(SentenceCompletion.ADAPTER.decode(reader)); break;
          case 31: builder.word_guess(WordGuess.ADAPTER.decode(reader)); break;
          case 32: builder.choose_all_words(ChooseAllWords.ADAPTER.decode(reader)); break;
          case 33: builder.spelling(Spelling.ADAPTER.decode(reader)); break;
          case 34: builder.read_after(ReadAfter.ADAPTER.decode(reader)); break;
          case 35: builder.speaking_link(SpeakingLink.ADAPTER.decode(reader)); break;
          case 36: builder.speaking_qa(SpeakingQA.ADAPTER.decode(reader)); break;
          case 37: builder.speaking_mcq(SpeakingMCQ.ADAPTER.decode(reader)); break;
          case 38: builder.vocabulary_flash_card(VocabularyFlashCard.ADAPTER.decode(reader)); break;
          case 39: builder.multi_choice_question_x(MultiChoiceQuestionX.ADAPTER.decode(reader)); break;
          case 44: builder.c2e_translate(C2ETranslate.ADAPTER.decode(reader)); break;
          case 45: builder.semi_sent_construct(SemiSentConstruct.ADAPTER.decode(reader)); break;
          case 46: builder.matching(Matching.ADAPTER.decode(reader)); break;
          case 47: builder.multi_choice_text(MultiChoiceText.ADAPTER.decode(reader)); break;
          case 48: builder.multi_choice_audio(MultiChoiceAudio.ADAPTER.decode(reader)); break;
          case 42: builder.teaching(Teaching.ADAPTER.decode(reader)); break;
          case 43: builder.speaking(Speaking.ADAPTER.decode(reader)); break;
          // Reads the string form of the group id. It is stored independently of case 102 below.
          case 100: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
          case 102: builder.group_id_u64(ProtoAdapter.UINT64.decode(reader)); break;
          // Handles every tag without a case (4 to 8, 40, 41, 49 to 99, and above 102). The field
          // is read in the encoding it actually has on the wire and kept rather than skipped. It
          // then counts in encodedSize, is re-emitted by encode and takes part in equals and
          // hashCode.
          default: {
            // The encoding must be peeked before reading, because the raw adapter that consumes
            // the value depends on it (varint, fixed32, fixed64 or length-delimited).
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the token it returned.
      reader.endMessage(token);
      // Building through the Builder packs the collected unknown fields into the message, matching
      // what the full constructor expects.
      return builder.build();
    }

    /**
     * Works on a copy from newBuilder(), so the input is untouched and a new instance is returned.
     * Each non-null nested message, asset and every payload field, is replaced by its own
     * adapter's redacted copy. The scalar fields (resource_id, id, type, tr_audio_id,
     * timeout_interval, group_id, group_id_u64) are copied unchanged because nothing here alters
     * them.
     */
    @Override
    public PBCompActivity redact(PBCompActivity value) {
      Builder builder = value.newBuilder();
      // Null checks are needed because a nested adapter's redact takes an actual message. Absent
      // fields simply stay null.
      if (builder.asset != null) builder.asset = PBAsset.ADAPTER.redact(builder.asset);
      if (builder.bool_matching != null) builder.bool_matching = BoolMatching.ADAPTER.redact(builder.bool_matching);
      if (builder.number_matching != null) builder.number_matching = NumberMatching.ADAPTER.redact(builder.number_matching);
      if (builder.multi_choice_picture != null) builder.multi_choice_picture = MultiChoicePicture.ADAPTER.redact(builder.multi_choice_picture);
      if (builder.multi_choice_question != null) builder.multi_choice_question = MultiChoiceQuestion.ADAPTER.redact(builder.multi_choice_question);
      if (builder.click_and_drag != null) builder.click_and_drag = ClickAndDrag.ADAPTER.redact(builder.click_and_drag);
      if (builder.sentence_repetition != null) builder.sentence_repetition = SentenceRepetition.ADAPTER.redact(builder.sentence_repetition);
      if (builder.oral_reading != null) builder.oral_reading = OralReading.ADAPTER.redact(builder.oral_reading);
      if (builder.role_play != null) builder.role_play = RolePlay.ADAPTER.redact(builder.role_play);
      if (builder.audio_matching != null) builder.audio_matching = AudioMatching.ADAPTER.redact(builder.audio_matching);
      if (builder.text_sequence != null) builder.text_sequence = TextSequence.ADAPTER.redact(builder.text_sequence);
      if (builder.dictation != null) builder.dictation = Dictation.ADAPTER.redact(builder.dictation);
      if (builder.open_question != null) builder.open_question = OpenQuestion.ADAPTER.redact(builder.open_question);
      if (builder.cloze != null) builder.cloze = Cloze.ADAPTER.redact(builder.cloze);
      if (builder.locating != null) builder.locating = Locating.ADAPTER.redact(builder.locating);
      if (builder.spot_errors != null) builder.spot_errors = SpotErrors.ADAPTER.redact(builder.spot_errors);
      // Redacts through EvteLin.ADAPTER, the same adapter decode and encode use for tag 25.
      if (builder.sentence_fragments != null) builder.sentence_fragments = EvteLin.ADAPTER.redact(builder.sentence_fragments);
      if (builder.verbal_reading != null) builder.verbal_reading = VerbalReading.ADAPTER.redact(builder.verbal_reading);
      if (builder.word_fragments != null) builder.word_fragments = WordFragments.ADAPTER.redact(builder.word_fragments);
      if (builder.error_hunting != null) builder.error_hunting = ErrorHunting.ADAPTER.redact(builder.error_hunting);
      if (builder.sentence_completion != null) builder.sentence_completion = SentenceCompletion.ADAPTER.redact(builder.sentence_completion);
      if (builder.word_guess != null) builder.word_guess = WordGuess.ADAPTER.redact(builder.word_guess);
      if (builder.choose_all_words != null) builder.choose_all_words = ChooseAllWords.ADAPTER.redact(builder.choose_all_words);
      if (builder.spelling != null) builder.spelling = Spelling.ADAPTER.redact(builder.spelling);
      if (builder.read_after != null) builder.read_after = ReadAfter.ADAPTER.redact(builder.read_after);
      if (builder.speaking_link != null) builder.speaking_link = SpeakingLink.ADAPTER.redact(builder.speaking_link);
      if (builder.speaking_qa != null) builder.speaking_qa = SpeakingQA.ADAPTER.redact(builder.speaking_qa);
      if (builder.speaking_mcq != null) builder.speaking_mcq = SpeakingMCQ.ADAPTER.redact(builder.speaking_mcq);
      if (builder.vocabulary_flash_card != null) builder.vocabulary_flash_card = VocabularyFlashCard.ADAPTER.redact(builder.vocabulary_flash_card);
      if (builder.multi_choice_question_x != null) builder.multi_choice_question_x = MultiChoiceQuestionX.ADAPTER.redact(builder.multi_choice_question_x);
      if (builder.c2e_translate != null) builder.c2e_translate = C2ETranslate.ADAPTER.redact(builder.c2e_translate);
      if (builder.semi_sent_construct != null) builder.semi_sent_construct = SemiSentConstruct.ADAPTER.redact(builder.semi_sent_construct);
      if (builder.matching != null) builder.matching = Matching.ADAPTER.redact(builder.matching);
      if (builder.multi_choice_text != null) builder.multi_choice_text = MultiChoiceText.ADAPTER.redact(builder.multi_choice_text);
      if (builder.multi_choice_audio != null) builder.multi_choice_audio = MultiChoiceAudio.ADAPTER.redact(builder.multi_choice_audio);
      if (builder.teaching != null) builder.teaching = Teaching.ADAPTER.redact(builder.teaching);
      if (builder.speaking != null) builder.speaking = Speaking.ADAPTER.redact(builder.speaking);
      // Drops all unknown bytes, whatever tags they came from. A redacted copy therefore encodes
      // without them and never equals an original that carried any, even when no nested field
      // changed.
      builder.clearUnknownFields();
      // Returns a new instance built from the edited copy.
      return builder.build();
    }
  }
}
