/*
 * Defines an immutable protobuf message, Score, for the Wire library, with nested message types
 * WordScore, WordScoreDetail and WordScoreStats and the enum StorageKind; a Score holds string and
 * float fields, an enum field and a repeated list of WordScore entries, and each WordScore points
 * to one WordScoreDetail and one WordScoreStats. Callers fill a Builder and call build() to freeze
 * the values into a message, or read a message back into a Builder with newBuilder(). Each type's
 * static ADAPTER turns messages into bytes and back. Its decode feeds a fresh Builder one tag at a
 * time and keeps unrecognised tags as raw unknown-field bytes, and encode writes the known fields
 * and then those bytes. Each message also caches its hash code in the base class after the first
 * call to hashCode().
 */
package com.liulishuo.dolemgo;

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
import java.util.List;

import okio.ByteString;

/**
 * Every field is final and may be null. A null field counts as absent: encode and encodedSize skip
 * it, and toString leaves it out. The one exception is words, which the methods below always
 * dereference without a null check.
 */
public final class Score extends Message<Score, Score.Builder> {
  /**
   * The adapter strings in the field annotations refer to static fields named ADAPTER by class
   * path, so these names must stay in step with those strings. The constructor also hands this
   * instance to the Message base class.
   */
  public static final ProtoAdapter<Score> ADAPTER = new ProtoAdapter_Score();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors, Builder and decoder in this file never fill in these defaults. A field
   * missing from the input stays null, and any caller that wants a default value must apply the
   * matching constant itself.
   */
  public static final String DEFAULT_VERSION = "";

  public static final String DEFAULT_LOCALE = "";

  public static final String DEFAULT_AM_VERSION = "";

  public static final String DEFAULT_SM_VERSION = "";

  public static final String DEFAULT_SNR = "";

  public static final String DEFAULT_SIL_PROB = "";

  public static final Float DEFAULT_OVERALL = 0F;

  public static final Float DEFAULT_PRONUNCIATION = 0F;

  public static final Float DEFAULT_AVGKWS = 0F;

  public static final Float DEFAULT_TEMPO = 0F;

  public static final Float DEFAULT_STRESS = 0F;

  public static final Float DEFAULT_INTONATION = 0F;

  public static final Float DEFAULT_ACCURACY = 0F;

  public static final Float DEFAULT_INTEGRITY = 0F;

  public static final Float DEFAULT_CONFIDENCE = 0F;

  public static final Float DEFAULT_FLUENCY = 0F;

  public static final String DEFAULT_SERVICE_TYPE = "";

  /**
   * StorageKind.INVALID has wire number 0, but a decoded Score with no tag 19 has storage_kind
   * null, not INVALID.
   */
  public static final StorageKind DEFAULT_STORAGE_KIND = StorageKind.INVALID;

  public static final String DEFAULT_USER_AUDIO_URI = "";

  /**
   * The tag numbers in these annotations must match the ones used in encodedSize, encode and
   * decode below. Tags 1 to 15 fit in a one-byte field key on the wire, and tags from 16 upward
   * need two bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String locale;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String am_version;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sm_version;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String snr;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sil_prob;

  /**
   * The FLOAT adapter writes a fixed 4-byte value. For example, overall = 1.5 under tag 7 has the
   * key (7 << 3) | 5 = 61, which fits in one byte, so it takes 5 bytes in total. fluency, under
   * tag 16, has the key (16 << 3) | 5 = 133, which needs two varint bytes, so it takes 6.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float overall;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float pronunciation;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float avgkws;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float tempo;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float stress;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float intonation;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float accuracy;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float integrity;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float confidence;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float fluency;

  /**
   * Each element is written as its own length-delimited record under tag 17. Decoding appends one
   * element per occurrence, so the list keeps the order the elements had in the input.
   */
  @WireField(
      tag = 17,
      adapter = "com.liulishuo.dolemgo.Score$WordScore#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WordScore> words;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String service_type;

  /**
   * Only numbers that StorageKind.fromValue recognises end up here. During decoding, any other
   * number is kept in the unknown fields instead.
   */
  @WireField(
      tag = 19,
      adapter = "com.liulishuo.dolemgo.Score$StorageKind#ADAPTER"
  )
  public final StorageKind storage_kind;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_audio_uri;

  /**
   * Starts the message with no unknown-field bytes, so encoding it writes only the known fields.
   */
  public Score(String version, String locale, String am_version, String sm_version, String snr,
      String sil_prob, Float overall, Float pronunciation, Float avgkws, Float tempo, Float stress,
      Float intonation, Float accuracy, Float integrity, Float confidence, Float fluency,
      List<WordScore> words, String service_type, StorageKind storage_kind, String user_audio_uri) {
    this(version, locale, am_version, sm_version, snr, sil_prob, overall, pronunciation, avgkws, tempo, stress, intonation, accuracy, integrity, confidence, fluency, words, service_type, storage_kind, user_audio_uri, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes are kept exactly as given and written again after the known fields on
   * every encode.
   */
  public Score(String version, String locale, String am_version, String sm_version, String snr,
      String sil_prob, Float overall, Float pronunciation, Float avgkws, Float tempo, Float stress,
      Float intonation, Float accuracy, Float integrity, Float confidence, Float fluency,
      List<WordScore> words, String service_type, StorageKind storage_kind, String user_audio_uri,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.locale = locale;
    this.am_version = am_version;
    this.sm_version = sm_version;
    this.snr = snr;
    this.sil_prob = sil_prob;
    this.overall = overall;
    this.pronunciation = pronunciation;
    this.avgkws = avgkws;
    this.tempo = tempo;
    this.stress = stress;
    this.intonation = intonation;
    this.accuracy = accuracy;
    this.integrity = integrity;
    this.confidence = confidence;
    this.fluency = fluency;
    // Internal.immutableCopyOf takes a snapshot of the list, so changes the caller later makes to
    // its own list do not reach this message. Because equals, hashCode and toString call methods
    // on words directly, this field is treated as never null.
    this.words = Internal.immutableCopyOf("words", words);
    this.service_type = service_type;
    this.storage_kind = storage_kind;
    this.user_audio_uri = user_audio_uri;
  }

  /**
   * Copies every field back into a new Builder. words goes through Internal.copyOf into a mutable
   * list, so edits on the builder, including the in-place redaction in the adapter's redact, do
   * not touch this message's list. Unknown fields are carried over, so the next build() still
   * contains them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.locale = locale;
    builder.am_version = am_version;
    builder.sm_version = sm_version;
    builder.snr = snr;
    builder.sil_prob = sil_prob;
    builder.overall = overall;
    builder.pronunciation = pronunciation;
    builder.avgkws = avgkws;
    builder.tempo = tempo;
    builder.stress = stress;
    builder.intonation = intonation;
    builder.accuracy = accuracy;
    builder.integrity = integrity;
    builder.confidence = confidence;
    builder.fluency = fluency;
    builder.words = Internal.copyOf("words", words);
    builder.service_type = service_type;
    builder.storage_kind = storage_kind;
    builder.user_audio_uri = user_audio_uri;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, so two messages with the same known fields but different
   * unknown bytes are not equal. Float fields compare with Float.equals, so NaN equals NaN while
   * 0.0f and -0.0f differ.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Score)) return false;
    Score o = (Score) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version, o.version)
        && Internal.equals(locale, o.locale)
        && Internal.equals(am_version, o.am_version)
        && Internal.equals(sm_version, o.sm_version)
        && Internal.equals(snr, o.snr)
        && Internal.equals(sil_prob, o.sil_prob)
        && Internal.equals(overall, o.overall)
        && Internal.equals(pronunciation, o.pronunciation)
        && Internal.equals(avgkws, o.avgkws)
        && Internal.equals(tempo, o.tempo)
        && Internal.equals(stress, o.stress)
        && Internal.equals(intonation, o.intonation)
        && Internal.equals(accuracy, o.accuracy)
        && Internal.equals(integrity, o.integrity)
        && Internal.equals(confidence, o.confidence)
        && Internal.equals(fluency, o.fluency)
        && words.equals(o.words)
        && Internal.equals(service_type, o.service_type)
        && Internal.equals(storage_kind, o.storage_kind)
        && Internal.equals(user_audio_uri, o.user_audio_uri);
  }

  @Override
  public int hashCode() {
    // super.hashCode is the cache in the Message base class, and 0 means it has not been computed
    // yet. If the real hash happens to be 0, the whole sum is recomputed on every call. Because
    // all fields are final, recomputing always gives the same value.
    int result = super.hashCode;
    if (result == 0) {
      // Starts from the unknown-field hash, then for each field in tag order multiplies by 37 and
      // adds that field's hash, or 0 if the field is null.
      result = unknownFields().hashCode();
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (locale != null ? locale.hashCode() : 0);
      result = result * 37 + (am_version != null ? am_version.hashCode() : 0);
      result = result * 37 + (sm_version != null ? sm_version.hashCode() : 0);
      result = result * 37 + (snr != null ? snr.hashCode() : 0);
      result = result * 37 + (sil_prob != null ? sil_prob.hashCode() : 0);
      result = result * 37 + (overall != null ? overall.hashCode() : 0);
      result = result * 37 + (pronunciation != null ? pronunciation.hashCode() : 0);
      result = result * 37 + (avgkws != null ? avgkws.hashCode() : 0);
      result = result * 37 + (tempo != null ? tempo.hashCode() : 0);
      result = result * 37 + (stress != null ? stress.hashCode() : 0);
      result = result * 37 + (intonation != null ? intonation.hashCode() : 0);
      result = result * 37 + (accuracy != null ? accuracy.hashCode() : 0);
      result = result * 37 + (integrity != null ? integrity.hashCode() : 0);
      result = result * 37 + (confidence != null ? confidence.hashCode() : 0);
      result = result * 37 + (fluency != null ? fluency.hashCode() : 0);
      result = result * 37 + words.hashCode();
      result = result * 37 + (service_type != null ? service_type.hashCode() : 0);
      result = result * 37 + (storage_kind != null ? storage_kind.hashCode() : 0);
      result = result * 37 + (user_audio_uri != null ? user_audio_uri.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each field that is set is appended as ", name=value", and the replace call below swaps the
    // first two characters for the type name. For example, a message with only locale "en" becomes
    // ", locale=en" and then "Score{locale=en}". With nothing set, the StringBuilder is empty,
    // replace clamps its end index to 0, and the result is "Score{}". Unknown fields are never
    // printed.
    StringBuilder builder = new StringBuilder();
    if (version != null) builder.append(", version=").append(version);
    if (locale != null) builder.append(", locale=").append(locale);
    if (am_version != null) builder.append(", am_version=").append(am_version);
    if (sm_version != null) builder.append(", sm_version=").append(sm_version);
    if (snr != null) builder.append(", snr=").append(snr);
    if (sil_prob != null) builder.append(", sil_prob=").append(sil_prob);
    if (overall != null) builder.append(", overall=").append(overall);
    if (pronunciation != null) builder.append(", pronunciation=").append(pronunciation);
    if (avgkws != null) builder.append(", avgkws=").append(avgkws);
    if (tempo != null) builder.append(", tempo=").append(tempo);
    if (stress != null) builder.append(", stress=").append(stress);
    if (intonation != null) builder.append(", intonation=").append(intonation);
    if (accuracy != null) builder.append(", accuracy=").append(accuracy);
    if (integrity != null) builder.append(", integrity=").append(integrity);
    if (confidence != null) builder.append(", confidence=").append(confidence);
    if (fluency != null) builder.append(", fluency=").append(fluency);
    // words is never null, so emptiness decides whether the list is printed. An empty list is left
    // out just like a null scalar.
    if (!words.isEmpty()) builder.append(", words=").append(words);
    if (service_type != null) builder.append(", service_type=").append(service_type);
    if (storage_kind != null) builder.append(", storage_kind=").append(storage_kind);
    if (user_audio_uri != null) builder.append(", user_audio_uri=").append(user_audio_uri);
    return builder.replace(0, 2, "Score{").append('}').toString();
  }

  /**
   * Each constant carries its wire number, and getValue returns that number for encoding.
   */
  public enum StorageKind implements WireEnum {
    INVALID(0),

    S3(1),

    QINIU(2);

    public static final ProtoAdapter<StorageKind> ADAPTER = new ProtoAdapter_StorageKind();

    private final int value;

    StorageKind(int value) {
      this.value = value;
    }

    /**
     * Any number other than 0, 1 or 2 gives null. The adapter below passes this null on, and
     * EnumAdapter treats it as an unknown constant and throws EnumConstantNotFoundException, which
     * Score's decode catches for tag 19.
     */
    public static StorageKind fromValue(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return S3;
        case 2: return QINIU;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Delegates to StorageKind.fromValue so the number-to-constant mapping lives in a single
     * switch statement.
     */
    private static final class ProtoAdapter_StorageKind extends EnumAdapter<StorageKind> {
      ProtoAdapter_StorageKind() {
        super(StorageKind.class);
      }

      @Override
      protected StorageKind fromValue(int value) {
        return StorageKind.fromValue(value);
      }
    }
  }

  /**
   * A mutable holder with public fields. Fields can be set directly or through the chained
   * setters, and only words(...) checks its input. Each call to build() creates a new Score, and
   * the builder remains usable afterwards.
   */
  public static final class Builder extends Message.Builder<Score, Builder> {
    public String version;

    public String locale;

    public String am_version;

    public String sm_version;

    public String snr;

    public String sil_prob;

    public Float overall;

    public Float pronunciation;

    public Float avgkws;

    public Float tempo;

    public Float stress;

    public Float intonation;

    public Float accuracy;

    public Float integrity;

    public Float confidence;

    public Float fluency;

    public List<WordScore> words;

    public String service_type;

    public StorageKind storage_kind;

    public String user_audio_uri;

    public Builder() {
      // Starts with an empty mutable list so that decode can call words.add directly for each
      // tag-17 record without ever calling the setter.
      words = Internal.newMutableList();
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    public Builder am_version(String am_version) {
      this.am_version = am_version;
      return this;
    }

    public Builder sm_version(String sm_version) {
      this.sm_version = sm_version;
      return this;
    }

    public Builder snr(String snr) {
      this.snr = snr;
      return this;
    }

    public Builder sil_prob(String sil_prob) {
      this.sil_prob = sil_prob;
      return this;
    }

    public Builder overall(Float overall) {
      this.overall = overall;
      return this;
    }

    public Builder pronunciation(Float pronunciation) {
      this.pronunciation = pronunciation;
      return this;
    }

    public Builder avgkws(Float avgkws) {
      this.avgkws = avgkws;
      return this;
    }

    public Builder tempo(Float tempo) {
      this.tempo = tempo;
      return this;
    }

    public Builder stress(Float stress) {
      this.stress = stress;
      return this;
    }

    public Builder intonation(Float intonation) {
      this.intonation = intonation;
      return this;
    }

    public Builder accuracy(Float accuracy) {
      this.accuracy = accuracy;
      return this;
    }

    public Builder integrity(Float integrity) {
      this.integrity = integrity;
      return this;
    }

    public Builder confidence(Float confidence) {
      this.confidence = confidence;
      return this;
    }

    public Builder fluency(Float fluency) {
      this.fluency = fluency;
      return this;
    }

    public Builder words(List<WordScore> words) {
      // Rejects null elements before they can reach the message. The list itself is stored as
      // given, not copied, so changes the caller makes before build() still show up in the result,
      // which build() then copies into an immutable list.
      Internal.checkElementsNotNull(words);
      this.words = words;
      return this;
    }

    public Builder service_type(String service_type) {
      this.service_type = service_type;
      return this;
    }

    public Builder storage_kind(StorageKind storage_kind) {
      this.storage_kind = storage_kind;
      return this;
    }

    public Builder user_audio_uri(String user_audio_uri) {
      this.user_audio_uri = user_audio_uri;
      return this;
    }

    @Override
    public Score build() {
      // buildUnknownFields combines any unknown fields added so far into one byte string, which
      // the new Score then keeps and re-encodes.
      return new Score(version, locale, am_version, sm_version, snr, sil_prob, overall, pronunciation, avgkws, tempo, stress, intonation, accuracy, integrity, confidence, fluency, words, service_type, storage_kind, user_audio_uri, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Score extends ProtoAdapter<Score> {
    public ProtoAdapter_Score() {
      // LENGTH_DELIMITED tells Wire that a Score embedded in another message is written as a
      // length prefix followed by its body.
      super(FieldEncoding.LENGTH_DELIMITED, Score.class);
    }

    @Override
    public int encodedSize(Score value) {
      // Must equal, byte for byte, what encode writes, because an enclosing message writes this
      // number as the length prefix. Null fields add 0 and an empty words list adds 0. For
      // example, version "1.0" under tag 1 costs 1 key byte (10), 1 length byte and 3 UTF-8 bytes,
      // 5 in total. storage_kind S3 under tag 19 costs a two-byte key (152) plus a one-byte value,
      // 3 in total.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.locale)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.am_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.sm_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.snr)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.sil_prob)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(7, value.overall)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.pronunciation)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(9, value.avgkws)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(10, value.tempo)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(11, value.stress)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(12, value.intonation)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(13, value.accuracy)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(14, value.integrity)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(15, value.confidence)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(16, value.fluency)
          + WordScore.ADAPTER.asRepeated().encodedSizeWithTag(17, value.words)
          + ProtoAdapter.STRING.encodedSizeWithTag(18, value.service_type)
          + StorageKind.ADAPTER.encodedSizeWithTag(19, value.storage_kind)
          + ProtoAdapter.STRING.encodedSizeWithTag(20, value.user_audio_uri)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Score value) throws IOException {
      // Fields go out in ascending tag order, and the raw unknown bytes follow last. As a result,
      // a message decoded with unknown tags mixed among known ones re-encodes with those unknown
      // tags moved after all known fields.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.locale);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.am_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sm_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.snr);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sil_prob);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 7, value.overall);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.pronunciation);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.avgkws);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 10, value.tempo);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.stress);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 12, value.intonation);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 13, value.accuracy);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 14, value.integrity);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 15, value.confidence);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 16, value.fluency);
      // asRepeated writes one tag-17 record per element, each with its own key, length and body,
      // and writes nothing for an empty list.
      WordScore.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.words);
      ProtoAdapter.STRING.encodeWithTag(writer, 18, value.service_type);
      StorageKind.ADAPTER.encodeWithTag(writer, 19, value.storage_kind);
      ProtoAdapter.STRING.encodeWithTag(writer, 20, value.user_audio_uri);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Score decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks where this message's bytes end. The token it returns must be passed to
      // endMessage once the loop finishes, and nextTag returns -1 when that end is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears more than once, the setter overwrites the earlier value, so
          // the last occurrence wins.
          case 1: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.locale(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.am_version(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.sm_version(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.snr(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.sil_prob(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.overall(ProtoAdapter.FLOAT.decode(reader)); break;
          case 8: builder.pronunciation(ProtoAdapter.FLOAT.decode(reader)); break;
          case 9: builder.avgkws(ProtoAdapter.FLOAT.decode(reader)); break;
          case 10: builder.tempo(ProtoAdapter.FLOAT.decode(reader)); break;
          case 11: builder.stress(ProtoAdapter.FLOAT.decode(reader)); break;
          case 12: builder.intonation(ProtoAdapter.FLOAT.decode(reader)); break;
          case 13: builder.accuracy(ProtoAdapter.FLOAT.decode(reader)); break;
          case 14: builder.integrity(ProtoAdapter.FLOAT.decode(reader)); break;
          case 15: builder.confidence(ProtoAdapter.FLOAT.decode(reader)); break;
          case 16: builder.fluency(ProtoAdapter.FLOAT.decode(reader)); break;
          // Adds straight to the list the Builder constructor created, so repeated records pile up
          // in input order.
          case 17: builder.words.add(WordScore.ADAPTER.decode(reader)); break;
          case 18: builder.service_type(ProtoAdapter.STRING.decode(reader)); break;
          case 19: {
            // A number StorageKind does not know would otherwise end decoding with an exception.
            // Catching it keeps the number as an unknown VARINT field under tag 19, so it is
            // written again on re-encode, while storage_kind keeps any earlier value, or null if
            // there was none.
            try {
              builder.storage_kind(StorageKind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 20: builder.user_audio_uri(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For a tag this type does not define, the next value's wire encoding is checked first
            // so that the matching raw adapter can read exactly that value, and the value is kept
            // as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, so the caller's reader continues right after this
      // message's bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Score redact(Score value) {
      // None of the field annotations here marks a field as redacted, so no top-level value is
      // cleared. Only the nested entries are rewritten and the unknown fields dropped. newBuilder
      // supplies the mutable list that redactElements rewrites in place.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.words, WordScore.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Holds an optional word string plus optional nested WordScoreDetail and WordScoreStats
   * messages, and any of the three may be null. Score keeps these in its words list.
   */
  public static final class WordScore extends Message<WordScore, WordScore.Builder> {
    public static final ProtoAdapter<WordScore> ADAPTER = new ProtoAdapter_WordScore();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_WORD = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String word;

    /**
     * The nested message is written under tag 2 as a key, a length and a body, and a null value
     * writes nothing.
     */
    @WireField(
        tag = 2,
        adapter = "com.liulishuo.dolemgo.Score$WordScoreDetail#ADAPTER"
    )
    public final WordScoreDetail scores;

    @WireField(
        tag = 3,
        adapter = "com.liulishuo.dolemgo.Score$WordScoreStats#ADAPTER"
    )
    public final WordScoreStats stats;

    public WordScore(String word, WordScoreDetail scores, WordScoreStats stats) {
      // Starts with no unknown-field bytes.
      this(word, scores, stats, ByteString.EMPTY);
    }

    public WordScore(String word, WordScoreDetail scores, WordScoreStats stats,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.word = word;
      this.scores = scores;
      this.stats = stats;
    }

    @Override
    public Builder newBuilder() {
      // The nested messages are immutable, so the builder can share the same instances rather than
      // copies.
      Builder builder = new Builder();
      builder.word = word;
      builder.scores = scores;
      builder.stats = stats;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof WordScore)) return false;
      WordScore o = (WordScore) other;
      // The nested messages are compared with their own equals, which also compares their unknown
      // fields, so a difference anywhere in the tree makes the two unequal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(word, o.word)
          && Internal.equals(scores, o.scores)
          && Internal.equals(stats, o.stats);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // For example, with only word set and empty unknown fields, the result is ((h0 * 37 +
        // word.hashCode()) * 37 + 0) * 37 + 0, where h0 is the hash of the empty unknown-field
        // bytes.
        result = result * 37 + (word != null ? word.hashCode() : 0);
        result = result * 37 + (scores != null ? scores.hashCode() : 0);
        result = result * 37 + (stats != null ? stats.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Nested messages print through their own toString. For example, a WordScore with word "hi"
      // and scores holding only overall 1.0 prints as "WordScore{word=hi,
      // scores=WordScoreDetail{overall=1.0}}".
      StringBuilder builder = new StringBuilder();
      if (word != null) builder.append(", word=").append(word);
      if (scores != null) builder.append(", scores=").append(scores);
      if (stats != null) builder.append(", stats=").append(stats);
      return builder.replace(0, 2, "WordScore{").append('}').toString();
    }

    /**
     * There is no list field, so the constructor has nothing to set up, and every field starts as
     * null.
     */
    public static final class Builder extends Message.Builder<WordScore, Builder> {
      public String word;

      public WordScoreDetail scores;

      public WordScoreStats stats;

      public Builder() {
      }

      public Builder word(String word) {
        this.word = word;
        return this;
      }

      public Builder scores(WordScoreDetail scores) {
        this.scores = scores;
        return this;
      }

      public Builder stats(WordScoreStats stats) {
        this.stats = stats;
        return this;
      }

      @Override
      public WordScore build() {
        // Each call builds a new message from the current values together with any unknown fields
        // added so far.
        return new WordScore(word, scores, stats, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_WordScore extends ProtoAdapter<WordScore> {
      public ProtoAdapter_WordScore() {
        // LENGTH_DELIMITED, so each element of Score.words is written as a length prefix followed
        // by its body.
        super(FieldEncoding.LENGTH_DELIMITED, WordScore.class);
      }

      @Override
      public int encodedSize(WordScore value) {
        // A nested message's size includes its key byte, its length varint and its body, and a
        // null nested message adds 0. This total must match what encode writes.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.word)
            + WordScoreDetail.ADAPTER.encodedSizeWithTag(2, value.scores)
            + WordScoreStats.ADAPTER.encodedSizeWithTag(3, value.stats)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, WordScore value) throws IOException {
        // Writes in tag order and then appends the unknown bytes, the same order Score uses.
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.word);
        WordScoreDetail.ADAPTER.encodeWithTag(writer, 2, value.scores);
        WordScoreStats.ADAPTER.encodeWithTag(writer, 3, value.stats);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public WordScore decode(ProtoReader reader) throws IOException {
        // A fresh Builder for each call, so decoded values never leak from one message to the
        // next.
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.word(ProtoAdapter.STRING.decode(reader)); break;
            // If tag 2 or tag 3 appears twice, the message decoded later replaces the earlier one
            // instead of being merged into it.
            case 2: builder.scores(WordScoreDetail.ADAPTER.decode(reader)); break;
            case 3: builder.stats(WordScoreStats.ADAPTER.decode(reader)); break;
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
      public WordScore redact(WordScore value) {
        // Each nested message is passed through its own adapter's redact only when present, so
        // null stays null.
        Builder builder = value.newBuilder();
        if (builder.scores != null) builder.scores = WordScoreDetail.ADAPTER.redact(builder.scores);
        if (builder.stats != null) builder.stats = WordScoreStats.ADAPTER.redact(builder.stats);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Seven optional float fields. Score's per-entry messages reach this type through
   * WordScore.scores.
   */
  public static final class WordScoreDetail extends Message<WordScoreDetail, WordScoreDetail.Builder> {
    public static final ProtoAdapter<WordScoreDetail> ADAPTER = new ProtoAdapter_WordScoreDetail();

    private static final long serialVersionUID = 0L;

    /**
     * As in Score, these are never filled in automatically, so an absent field reads as null.
     */
    public static final Float DEFAULT_OVERALL = 0F;

    public static final Float DEFAULT_PRONUNCIATION = 0F;

    public static final Float DEFAULT_RAWSCORE = 0F;

    public static final Float DEFAULT_STRESS = 0F;

    public static final Float DEFAULT_TEMPO = 0F;

    public static final Float DEFAULT_INTONATION = 0F;

    public static final Float DEFAULT_TONE = 0F;

    /**
     * Tags 1 to 7 all take a one-byte key, so each float that is set costs exactly 5 bytes.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float overall;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float pronunciation;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float rawscore;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float stress;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float tempo;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float intonation;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float tone;

    public WordScoreDetail(Float overall, Float pronunciation, Float rawscore, Float stress,
        Float tempo, Float intonation, Float tone) {
      // Starts with no unknown-field bytes.
      this(overall, pronunciation, rawscore, stress, tempo, intonation, tone, ByteString.EMPTY);
    }

    public WordScoreDetail(Float overall, Float pronunciation, Float rawscore, Float stress,
        Float tempo, Float intonation, Float tone, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.overall = overall;
      this.pronunciation = pronunciation;
      this.rawscore = rawscore;
      this.stress = stress;
      this.tempo = tempo;
      this.intonation = intonation;
      this.tone = tone;
    }

    @Override
    public Builder newBuilder() {
      // All fields are immutable Float values, so copying the references is enough.
      Builder builder = new Builder();
      builder.overall = overall;
      builder.pronunciation = pronunciation;
      builder.rawscore = rawscore;
      builder.stress = stress;
      builder.tempo = tempo;
      builder.intonation = intonation;
      builder.tone = tone;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof WordScoreDetail)) return false;
      WordScoreDetail o = (WordScoreDetail) other;
      // Uses Float.equals, so NaN matches NaN and 0.0f does not match -0.0f.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(overall, o.overall)
          && Internal.equals(pronunciation, o.pronunciation)
          && Internal.equals(rawscore, o.rawscore)
          && Internal.equals(stress, o.stress)
          && Internal.equals(tempo, o.tempo)
          && Internal.equals(intonation, o.intonation)
          && Internal.equals(tone, o.tone);
    }

    @Override
    public int hashCode() {
      // Uses the same caching scheme as Score, where 0 in super.hashCode means not yet computed.
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (overall != null ? overall.hashCode() : 0);
        result = result * 37 + (pronunciation != null ? pronunciation.hashCode() : 0);
        result = result * 37 + (rawscore != null ? rawscore.hashCode() : 0);
        result = result * 37 + (stress != null ? stress.hashCode() : 0);
        result = result * 37 + (tempo != null ? tempo.hashCode() : 0);
        result = result * 37 + (intonation != null ? intonation.hashCode() : 0);
        result = result * 37 + (tone != null ? tone.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Prints only the fields that are set, then swaps the leading ", " for the type name, so an
      // empty message prints as "WordScoreDetail{}".
      StringBuilder builder = new StringBuilder();
      if (overall != null) builder.append(", overall=").append(overall);
      if (pronunciation != null) builder.append(", pronunciation=").append(pronunciation);
      if (rawscore != null) builder.append(", rawscore=").append(rawscore);
      if (stress != null) builder.append(", stress=").append(stress);
      if (tempo != null) builder.append(", tempo=").append(tempo);
      if (intonation != null) builder.append(", intonation=").append(intonation);
      if (tone != null) builder.append(", tone=").append(tone);
      return builder.replace(0, 2, "WordScoreDetail{").append('}').toString();
    }

    /**
     * Holds mutable values that build() copies into a new immutable WordScoreDetail.
     */
    public static final class Builder extends Message.Builder<WordScoreDetail, Builder> {
      public Float overall;

      public Float pronunciation;

      public Float rawscore;

      public Float stress;

      public Float tempo;

      public Float intonation;

      public Float tone;

      public Builder() {
      }

      public Builder overall(Float overall) {
        this.overall = overall;
        return this;
      }

      public Builder pronunciation(Float pronunciation) {
        this.pronunciation = pronunciation;
        return this;
      }

      public Builder rawscore(Float rawscore) {
        this.rawscore = rawscore;
        return this;
      }

      public Builder stress(Float stress) {
        this.stress = stress;
        return this;
      }

      public Builder tempo(Float tempo) {
        this.tempo = tempo;
        return this;
      }

      public Builder intonation(Float intonation) {
        this.intonation = intonation;
        return this;
      }

      public Builder tone(Float tone) {
        this.tone = tone;
        return this;
      }

      @Override
      public WordScoreDetail build() {
        // Combines the added unknown fields into the message, so they round-trip through encode.
        return new WordScoreDetail(overall, pronunciation, rawscore, stress, tempo, intonation, tone, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_WordScoreDetail extends ProtoAdapter<WordScoreDetail> {
      public ProtoAdapter_WordScoreDetail() {
        // LENGTH_DELIMITED, because this message is embedded in WordScore with a length prefix.
        super(FieldEncoding.LENGTH_DELIMITED, WordScoreDetail.class);
      }

      @Override
      public int encodedSize(WordScoreDetail value) {
        // With all seven floats set and no unknown fields, the size is 7 × 5 = 35 bytes. Embedded
        // under WordScore tag 2, it then adds a 1-byte key and a 1-byte length, 37 bytes in total.
        return ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.overall)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.pronunciation)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.rawscore)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.stress)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.tempo)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.intonation)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(7, value.tone)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, WordScoreDetail value) throws IOException {
        // Follows the same tag order as encodedSize, so the two never disagree on size.
        ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.overall);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.pronunciation);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.rawscore);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.stress);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.tempo);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.intonation);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 7, value.tone);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public WordScoreDetail decode(ProtoReader reader) throws IOException {
        // Uses the same beginMessage and endMessage pairing and the same last-value-wins rule for
        // repeated tags as Score.decode.
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.overall(ProtoAdapter.FLOAT.decode(reader)); break;
            case 2: builder.pronunciation(ProtoAdapter.FLOAT.decode(reader)); break;
            case 3: builder.rawscore(ProtoAdapter.FLOAT.decode(reader)); break;
            case 4: builder.stress(ProtoAdapter.FLOAT.decode(reader)); break;
            case 5: builder.tempo(ProtoAdapter.FLOAT.decode(reader)); break;
            case 6: builder.intonation(ProtoAdapter.FLOAT.decode(reader)); break;
            case 7: builder.tone(ProtoAdapter.FLOAT.decode(reader)); break;
            default: {
              // Keeps unrecognised tags as raw unknown fields so they survive a re-encode.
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
      public WordScoreDetail redact(WordScoreDetail value) {
        // No field here is marked redacted, so redaction only drops the unknown fields.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Holds optional int32, int64 and float fields. Score's per-entry messages reach this type
   * through WordScore.stats.
   */
  public static final class WordScoreStats extends Message<WordScoreStats, WordScoreStats.Builder> {
    public static final ProtoAdapter<WordScoreStats> ADAPTER = new ProtoAdapter_WordScoreStats();

    private static final long serialVersionUID = 0L;

    /**
     * These constants are never applied automatically, so a missing field stays null after
     * decoding.
     */
    public static final Integer DEFAULT_KEYWORD = 0;

    public static final Long DEFAULT_START = 0L;

    public static final Long DEFAULT_END = 0L;

    public static final Long DEFAULT_POST = 0L;

    public static final Float DEFAULT_DURATION = 0F;

    public static final Float DEFAULT_ENERGY = 0F;

    public static final Integer DEFAULT_STRESS_PATTERN = 0;

    public static final Float DEFAULT_CONF = 0F;

    /**
     * INT32 is written as a varint, so small non-negative values take 1 byte. A negative value is
     * sign-extended to 64 bits and always takes 10 bytes.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer keyword;

    /**
     * INT64 is also a varint. For example, 300 encodes as the bytes 0xAC 0x02, and adding the
     * 1-byte key for tag 2 makes 3 bytes in total.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long end;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long post;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float duration;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float energy;

    /**
     * Like keyword, this is an INT32 varint, so a negative value costs 10 bytes plus the key.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer stress_pattern;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float conf;

    public WordScoreStats(Integer keyword, Long start, Long end, Long post, Float duration,
        Float energy, Integer stress_pattern, Float conf) {
      // Starts with no unknown-field bytes.
      this(keyword, start, end, post, duration, energy, stress_pattern, conf, ByteString.EMPTY);
    }

    public WordScoreStats(Integer keyword, Long start, Long end, Long post, Float duration,
        Float energy, Integer stress_pattern, Float conf, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.keyword = keyword;
      this.start = start;
      this.end = end;
      this.post = post;
      this.duration = duration;
      this.energy = energy;
      this.stress_pattern = stress_pattern;
      this.conf = conf;
    }

    @Override
    public Builder newBuilder() {
      // Integer, Long and Float are immutable, so sharing the references with the builder is
      // enough.
      Builder builder = new Builder();
      builder.keyword = keyword;
      builder.start = start;
      builder.end = end;
      builder.post = post;
      builder.duration = duration;
      builder.energy = energy;
      builder.stress_pattern = stress_pattern;
      builder.conf = conf;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof WordScoreStats)) return false;
      WordScoreStats o = (WordScoreStats) other;
      // Integer and Long compare by value, while Float fields follow Float.equals for NaN and
      // signed zero.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(keyword, o.keyword)
          && Internal.equals(start, o.start)
          && Internal.equals(end, o.end)
          && Internal.equals(post, o.post)
          && Internal.equals(duration, o.duration)
          && Internal.equals(energy, o.energy)
          && Internal.equals(stress_pattern, o.stress_pattern)
          && Internal.equals(conf, o.conf);
    }

    @Override
    public int hashCode() {
      // Uses the same cached-hash scheme as the other types, which recomputes on every call only
      // when the true result is 0.
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (keyword != null ? keyword.hashCode() : 0);
        result = result * 37 + (start != null ? start.hashCode() : 0);
        result = result * 37 + (end != null ? end.hashCode() : 0);
        result = result * 37 + (post != null ? post.hashCode() : 0);
        result = result * 37 + (duration != null ? duration.hashCode() : 0);
        result = result * 37 + (energy != null ? energy.hashCode() : 0);
        result = result * 37 + (stress_pattern != null ? stress_pattern.hashCode() : 0);
        result = result * 37 + (conf != null ? conf.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Prints only the fields that are set, so the output shows which fields were present on the
      // wire.
      StringBuilder builder = new StringBuilder();
      if (keyword != null) builder.append(", keyword=").append(keyword);
      if (start != null) builder.append(", start=").append(start);
      if (end != null) builder.append(", end=").append(end);
      if (post != null) builder.append(", post=").append(post);
      if (duration != null) builder.append(", duration=").append(duration);
      if (energy != null) builder.append(", energy=").append(energy);
      if (stress_pattern != null) builder.append(", stress_pattern=").append(stress_pattern);
      if (conf != null) builder.append(", conf=").append(conf);
      return builder.replace(0, 2, "WordScoreStats{").append('}').toString();
    }

    /**
     * Holds mutable values. Setting a field back to null removes it from the next encoded message.
     */
    public static final class Builder extends Message.Builder<WordScoreStats, Builder> {
      public Integer keyword;

      public Long start;

      public Long end;

      public Long post;

      public Float duration;

      public Float energy;

      public Integer stress_pattern;

      public Float conf;

      public Builder() {
      }

      public Builder keyword(Integer keyword) {
        this.keyword = keyword;
        return this;
      }

      public Builder start(Long start) {
        this.start = start;
        return this;
      }

      public Builder end(Long end) {
        this.end = end;
        return this;
      }

      public Builder post(Long post) {
        this.post = post;
        return this;
      }

      public Builder duration(Float duration) {
        this.duration = duration;
        return this;
      }

      public Builder energy(Float energy) {
        this.energy = energy;
        return this;
      }

      public Builder stress_pattern(Integer stress_pattern) {
        this.stress_pattern = stress_pattern;
        return this;
      }

      public Builder conf(Float conf) {
        this.conf = conf;
        return this;
      }

      @Override
      public WordScoreStats build() {
        // Combines the builder's values with its unknown fields into a new immutable message.
        return new WordScoreStats(keyword, start, end, post, duration, energy, stress_pattern, conf, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_WordScoreStats extends ProtoAdapter<WordScoreStats> {
      public ProtoAdapter_WordScoreStats() {
        // LENGTH_DELIMITED, because this message is embedded under WordScore tag 3 with a length
        // prefix.
        super(FieldEncoding.LENGTH_DELIMITED, WordScoreStats.class);
      }

      @Override
      public int encodedSize(WordScoreStats value) {
        // Sizes vary with the values: varint fields grow with magnitude, while floats are always 5
        // bytes with the key. For example, keyword 1, start 300 and conf 0.5 give 2 + 3 + 5 = 10
        // bytes.
        return ProtoAdapter.INT32.encodedSizeWithTag(1, value.keyword)
            + ProtoAdapter.INT64.encodedSizeWithTag(2, value.start)
            + ProtoAdapter.INT64.encodedSizeWithTag(3, value.end)
            + ProtoAdapter.INT64.encodedSizeWithTag(4, value.post)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.duration)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.energy)
            + ProtoAdapter.INT32.encodedSizeWithTag(7, value.stress_pattern)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.conf)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, WordScoreStats value) throws IOException {
        // Writes in the same tag order that encodedSize counts, then appends the unknown bytes.
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.keyword);
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start);
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end);
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.post);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.duration);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.energy);
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.stress_pattern);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.conf);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public WordScoreStats decode(ProtoReader reader) throws IOException {
        // Reads tags until the message ends, with the last value winning for a repeated scalar tag
        // and unknown tags kept as raw unknown fields.
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.keyword(ProtoAdapter.INT32.decode(reader)); break;
            case 2: builder.start(ProtoAdapter.INT64.decode(reader)); break;
            case 3: builder.end(ProtoAdapter.INT64.decode(reader)); break;
            case 4: builder.post(ProtoAdapter.INT64.decode(reader)); break;
            case 5: builder.duration(ProtoAdapter.FLOAT.decode(reader)); break;
            case 6: builder.energy(ProtoAdapter.FLOAT.decode(reader)); break;
            case 7: builder.stress_pattern(ProtoAdapter.INT32.decode(reader)); break;
            case 8: builder.conf(ProtoAdapter.FLOAT.decode(reader)); break;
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
      public WordScoreStats redact(WordScoreStats value) {
        // Nothing here is marked redacted, so the result differs from the input only in having no
        // unknown fields.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
