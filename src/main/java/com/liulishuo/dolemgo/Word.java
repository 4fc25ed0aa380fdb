/*
 * Defines an immutable protobuf message, built on the Wire runtime, that describes a word: its
 * characters, phonetic symbols, phones, numeric index and id, two text forms, a locale and a
 * dictionary kind. Each message type is assembled through its nested mutable Builder, whose
 * build() passes the current field values to the constructor; newBuilder() goes the other way so
 * an existing message can be edited. ProtoAdapter_Word writes fields by tag numbers 1 to 10 and
 * hands the repeated Phonetic and Phone entries to their own adapters, which use the same decode
 * loop. Unrecognized tags, and enum numbers that match no constant, are kept as unknown fields so
 * that decoding and then encoding keeps them.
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

public final class Word extends Message<Word, Word.Builder> {
  /**
   * Single adapter for reading and writing Word; the constructor passes it to Message, so encoding
   * an instance goes through ProtoAdapter_Word.
   */
  public static final ProtoAdapter<Word> ADAPTER = new ProtoAdapter_Word();

  private static final long serialVersionUID = 0L;

  /**
   * Decode leaves word null when tag 1 is absent, and the constructor does not substitute this
   * value, so readers must handle null themselves.
   */
  public static final String DEFAULT_WORD = "";

  public static final Integer DEFAULT_INDEX = 0;

  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_PHONETICS_TEXT = "";

  public static final String DEFAULT_PHONES_TEXT = "";

  public static final Locale DEFAULT_LOCALE = Locale.UNKNOWN_LOCALE;

  public static final DictKind DEFAULT_DICT = DictKind.UNKNOWN_DICT;

  /**
   * Each tag here must match the literal tag used for the same field in ProtoAdapter_Word's
   * encodedSize, encode and decode; changing it in one place only makes those disagree.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String word;

  /**
   * Carried as UINT32 on the wire but held in a signed Integer, so wire values above
   * Integer.MAX_VALUE read back as negative numbers.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer index;

  /**
   * Each element is written as its own tag-3 field, and decode appends one element per occurrence,
   * so wire order is kept.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> word_chars;

  @WireField(
      tag = 4,
      adapter = "com.liulishuo.dolemgo.Word$Phonetic#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Phonetic> phonetics;

  @WireField(
      tag = 5,
      adapter = "com.liulishuo.dolemgo.Word$Phone#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Phone> phones;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer id;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phonetics_text;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phones_text;

  @WireField(
      tag = 9,
      adapter = "com.liulishuo.dolemgo.Locale#ADAPTER"
  )
  public final Locale locale;

  @WireField(
      tag = 10,
      adapter = "com.liulishuo.dolemgo.DictKind#ADAPTER"
  )
  public final DictKind dict;

  /**
   * Shortcut for messages built in code: no unknown fields are attached.
   */
  public Word(String word, Integer index, List<String> word_chars, List<Phonetic> phonetics,
      List<Phone> phones, Integer id, String phonetics_text, String phones_text, Locale locale,
      DictKind dict) {
    this(word, index, word_chars, phonetics, phones, id, phonetics_text, phones_text, locale, dict, ByteString.EMPTY);
  }

  /**
   * Constructor reached by Builder.build() and therefore by every decode; the three lists pass
   * through Internal.immutableCopyOf, so the message cannot be changed through them.
   */
  public Word(String word, Integer index, List<String> word_chars, List<Phonetic> phonetics,
      List<Phone> phones, Integer id, String phonetics_text, String phones_text, Locale locale,
      DictKind dict, ByteString unknownFields) {
    // Message keeps the adapter and the unknown bytes; equals, hashCode, toString-independent
    // encoding and newBuilder read them back through unknownFields().
    super(ADAPTER, unknownFields);
    this.word = word;
    this.index = index;
    this.word_chars = Internal.immutableCopyOf("word_chars", word_chars);
    this.phonetics = Internal.immutableCopyOf("phonetics", phonetics);
    this.phones = Internal.immutableCopyOf("phones", phones);
    this.id = id;
    this.phonetics_text = phonetics_text;
    this.phones_text = phones_text;
    this.locale = locale;
    this.dict = dict;
  }

  /**
   * Lists get mutable copies so that adding through the builder leaves this message unchanged, and
   * unknown fields are carried over so a rebuilt message still re-emits them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.word = word;
    builder.index = index;
    builder.word_chars = Internal.copyOf("word_chars", word_chars);
    builder.phonetics = Internal.copyOf("phonetics", phonetics);
    builder.phones = Internal.copyOf("phones", phones);
    builder.id = id;
    builder.phonetics_text = phonetics_text;
    builder.phones_text = phones_text;
    builder.locale = locale;
    builder.dict = dict;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two Words are equal only if their unknown bytes match as well as every field; lists compare
   * element by element in order, so the same phones in a different order are unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Word)) return false;
    Word o = (Word) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(word, o.word)
        && Internal.equals(index, o.index)
        && word_chars.equals(o.word_chars)
        && phonetics.equals(o.phonetics)
        && phones.equals(o.phones)
        && Internal.equals(id, o.id)
        && Internal.equals(phonetics_text, o.phonetics_text)
        && Internal.equals(phones_text, o.phones_text)
        && Internal.equals(locale, o.locale)
        && Internal.equals(dict, o.dict);
  }

  /**
   * The result is cached in Message's hashCode field, where 0 means not yet computed; each step
   * multiplies by 37 and adds one field's hash, with null counted as 0, so a hash that really
   * comes out as 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (word != null ? word.hashCode() : 0);
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + word_chars.hashCode();
      result = result * 37 + phonetics.hashCode();
      result = result * 37 + phones.hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (phonetics_text != null ? phonetics_text.hashCode() : 0);
      result = result * 37 + (phones_text != null ? phones_text.hashCode() : 0);
      result = result * 37 + (locale != null ? locale.hashCode() : 0);
      result = result * 37 + (dict != null ? dict.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field adds ", name=value"; replace(0, 2, ...) swaps the first leading ", " for
   * "Word{". With only word "cat" and index 3 set, ", word=cat, index=3" becomes "Word{word=cat,
   * index=3}"; with nothing set the buffer is empty and the result is "Word{}". Empty lists are
   * skipped like nulls.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (word != null) builder.append(", word=").append(word);
    if (index != null) builder.append(", index=").append(index);
    if (!word_chars.isEmpty()) builder.append(", word_chars=").append(word_chars);
    if (!phonetics.isEmpty()) builder.append(", phonetics=").append(phonetics);
    if (!phones.isEmpty()) builder.append(", phones=").append(phones);
    if (id != null) builder.append(", id=").append(id);
    if (phonetics_text != null) builder.append(", phonetics_text=").append(phonetics_text);
    if (phones_text != null) builder.append(", phones_text=").append(phones_text);
    if (locale != null) builder.append(", locale=").append(locale);
    if (dict != null) builder.append(", dict=").append(dict);
    return builder.replace(0, 2, "Word{").append('}').toString();
  }

  /**
   * Fields are public and can be assigned directly or through the chained setters; build() hands
   * their current values to the Word constructor.
   */
  public static final class Builder extends Message.Builder<Word, Builder> {
    public String word;

    public Integer index;

    public List<String> word_chars;

    public List<Phonetic> phonetics;

    public List<Phone> phones;

    public Integer id;

    public String phonetics_text;

    public String phones_text;

    public Locale locale;

    public DictKind dict;

    /**
     * Lists start empty and mutable so decode can add to them directly, as
     * ProtoAdapter_Word.decode does for tags 3 to 5.
     */
    public Builder() {
      word_chars = Internal.newMutableList();
      phonetics = Internal.newMutableList();
      phones = Internal.newMutableList();
    }

    public Builder word(String word) {
      this.word = word;
      return this;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    /**
     * Null elements are rejected here rather than at build time; the list itself is stored as
     * passed until build().
     */
    public Builder word_chars(List<String> word_chars) {
      Internal.checkElementsNotNull(word_chars);
      this.word_chars = word_chars;
      return this;
    }

    /**
     * Same null-element check as word_chars, applied to nested Phonetic entries.
     */
    public Builder phonetics(List<Phonetic> phonetics) {
      Internal.checkElementsNotNull(phonetics);
      this.phonetics = phonetics;
      return this;
    }

    /**
     * Same null-element check as word_chars, applied to nested Phone entries.
     */
    public Builder phones(List<Phone> phones) {
      Internal.checkElementsNotNull(phones);
      this.phones = phones;
      return this;
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder phonetics_text(String phonetics_text) {
      this.phonetics_text = phonetics_text;
      return this;
    }

    public Builder phones_text(String phones_text) {
      this.phones_text = phones_text;
      return this;
    }

    public Builder locale(Locale locale) {
      this.locale = locale;
      return this;
    }

    public Builder dict(DictKind dict) {
      this.dict = dict;
      return this;
    }

    @Override
    public Word build() {
      return new Word(word, index, word_chars, phonetics, phones, id, phonetics_text, phones_text, locale, dict, super.buildUnknownFields());
    }
  }

  /**
   * Nested message holding one phonetic symbol: content is tag 1 and stress is tag 2, and Word
   * carries any number of them under tag 4.
   */
  public static final class Phonetic extends Message<Phonetic, Phonetic.Builder> {
    public static final ProtoAdapter<Phonetic> ADAPTER = new ProtoAdapter_Phonetic();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CONTENT = "";

    /**
     * DEFAULT is wire number 0; as with Word's defaults, a decoded Phonetic without tag 2 has
     * stress null, not this constant.
     */
    public static final Stress DEFAULT_STRESS = Stress.DEFAULT;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
        tag = 2,
        adapter = "com.liulishuo.dolemgo.Word$Phonetic$Stress#ADAPTER"
    )
    public final Stress stress;

    /**
     * Shortcut for building in code, with no unknown fields.
     */
    public Phonetic(String content, Stress stress) {
      this(content, stress, ByteString.EMPTY);
    }

    public Phonetic(String content, Stress stress, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.content = content;
      this.stress = stress;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.content = content;
      builder.stress = stress;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Equality covers unknown bytes, content and stress; null fields are compared null-safely.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Phonetic)) return false;
      Phonetic o = (Phonetic) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(content, o.content)
          && Internal.equals(stress, o.stress);
    }

    /**
     * Same cached 37-multiplier hash as Word. For example, with unknown-field hash U, content "a"
     * (hash 97) and stress null, the result is (U*37+97)*37.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (content != null ? content.hashCode() : 0);
        result = result * 37 + (stress != null ? stress.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Same ", " trimming as Word.toString; a Phonetic with no fields set prints "Phonetic{}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (content != null) builder.append(", content=").append(content);
      if (stress != null) builder.append(", stress=").append(stress);
      return builder.replace(0, 2, "Phonetic{").append('}').toString();
    }

    /**
     * Stress maps constants to wire numbers 0 to 2; fromValue inverts that mapping.
     */
    public enum Stress implements WireEnum {
      DEFAULT(0),

      PRIMARY(1),

      SENCONDARY(2);

      public static final ProtoAdapter<Stress> ADAPTER = new ProtoAdapter_Stress();

      /**
       * The number written to the wire. Encoding reads getValue(), not ordinal(), so reordering
       * constants is only safe if these numbers stay the same.
       */
      private final int value;

      Stress(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Returns null for any number outside 0 to 2, and Wire's EnumAdapter turns that null into
       * EnumConstantNotFoundException during decode. For example, 1 gives PRIMARY and 7 gives
       * null.
       */
      public static Stress fromValue(int value) {
        switch (value) {
          case 0: return DEFAULT;
          case 1: return PRIMARY;
          case 2: return SENCONDARY;
          default: return null;
        }
      }

      /**
       * Connects EnumAdapter's number lookup to Stress.fromValue.
       */
      private static final class ProtoAdapter_Stress extends EnumAdapter<Stress> {
        ProtoAdapter_Stress() {
          super(Stress.class);
        }

        @Override
        protected Stress fromValue(int value) {
          return Stress.fromValue(value);
        }
      }
    }

    public static final class Builder extends Message.Builder<Phonetic, Builder> {
      public String content;

      public Stress stress;

      public Builder() {
      }

      public Builder content(String content) {
        this.content = content;
        return this;
      }

      public Builder stress(Stress stress) {
        this.stress = stress;
        return this;
      }

      @Override
      public Phonetic build() {
        return new Phonetic(content, stress, super.buildUnknownFields());
      }
    }

    /**
     * LENGTH_DELIMITED because a Phonetic is embedded in Word as a length-prefixed sub-message.
     */
    private static final class ProtoAdapter_Phonetic extends ProtoAdapter<Phonetic> {
      public ProtoAdapter_Phonetic() {
        super(FieldEncoding.LENGTH_DELIMITED, Phonetic.class);
      }

      /**
       * Must equal the number of bytes encode writes. A null field adds 0 because Wire's
       * encodedSizeWithTag skips null, and unknown fields count by their raw size since encode
       * writes them out unchanged.
       */
      @Override
      public int encodedSize(Phonetic value) {
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.content)
            + Stress.ADAPTER.encodedSizeWithTag(2, value.stress)
            + value.unknownFields().size();
      }

      /**
       * Writes tag 1, then tag 2, then the unknown bytes at the end, so a round trip can move
       * unknown fields after the known ones.
       */
      @Override
      public void encode(ProtoWriter writer, Phonetic value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
        Stress.ADAPTER.encodeWithTag(writer, 2, value.stress);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * beginMessage and endMessage bound this sub-message and must be paired with the same token;
       * nextTag returns -1 once its bytes are used up, which ends the loop.
       */
      @Override
      public Phonetic decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
            // An unrecognized stress number, for example 5, has fromValue return null, so the
            // adapter throws. The catch records tag 2 as unknown varint 5, stress stays null, and
            // re-encoding writes 5 back out from the unknown fields.
            case 2: {
              try {
                builder.stress(Stress.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // Any other tag is read raw according to its peeked wire type and kept, so the value
            // is re-emitted unchanged on encode.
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

      /**
       * Only the unknown fields are dropped; content and stress stay because neither field is
       * marked as redacted.
       */
      @Override
      public Phonetic redact(Phonetic value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Nested message for one phone, with the same layout as Phonetic: content is tag 1 and mark is
   * tag 2; Word carries any number of them under tag 5.
   */
  public static final class Phone extends Message<Phone, Phone.Builder> {
    public static final ProtoAdapter<Phone> ADAPTER = new ProtoAdapter_Phone();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CONTENT = "";

    /**
     * A decoded Phone without tag 2 has mark null, not UNKNOWN.
     */
    public static final StressMark DEFAULT_MARK = StressMark.UNKNOWN;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
        tag = 2,
        adapter = "com.liulishuo.dolemgo.Word$Phone$StressMark#ADAPTER"
    )
    public final StressMark mark;

    public Phone(String content, StressMark mark) {
      this(content, mark, ByteString.EMPTY);
    }

    public Phone(String content, StressMark mark, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.content = content;
      this.mark = mark;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.content = content;
      builder.mark = mark;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Phone)) return false;
      Phone o = (Phone) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(content, o.content)
          && Internal.equals(mark, o.mark);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (content != null ? content.hashCode() : 0);
        result = result * 37 + (mark != null ? mark.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (content != null) builder.append(", content=").append(content);
      if (mark != null) builder.append(", mark=").append(mark);
      return builder.replace(0, 2, "Phone{").append('}').toString();
    }

    /**
     * StressMark maps four constants to wire numbers 0 to 3; SYLLABLE (3) has no counterpart in
     * Phonetic.Stress.
     */
    public enum StressMark implements WireEnum {
      UNKNOWN(0),

      PRIMARY(1),

      SENCONDARY(2),

      SYLLABLE(3);

      public static final ProtoAdapter<StressMark> ADAPTER = new ProtoAdapter_StressMark();

      private final int value;

      StressMark(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Returns null for anything outside 0 to 3, which sends decode to its unknown-field path.
       * For example, 3 gives SYLLABLE and 4 gives null.
       */
      public static StressMark fromValue(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return PRIMARY;
          case 2: return SENCONDARY;
          case 3: return SYLLABLE;
          default: return null;
        }
      }

      /**
       * Connects EnumAdapter's number lookup to StressMark.fromValue.
       */
      private static final class ProtoAdapter_StressMark extends EnumAdapter<StressMark> {
        ProtoAdapter_StressMark() {
          super(StressMark.class);
        }

        @Override
        protected StressMark fromValue(int value) {
          return StressMark.fromValue(value);
        }
      }
    }

    public static final class Builder extends Message.Builder<Phone, Builder> {
      public String content;

      public StressMark mark;

      public Builder() {
      }

      public Builder content(String content) {
        this.content = content;
        return this;
      }

      public Builder mark(StressMark mark) {
        this.mark = mark;
        return this;
      }

      @Override
      public Phone build() {
        return new Phone(content, mark, super.buildUnknownFields());
      }
    }

    /**
     * Adapter for Phone with the same structure as ProtoAdapter_Phonetic: tag 1 is content, tag 2
     * is mark, and unknown bytes come last.
     */
    private static final class ProtoAdapter_Phone extends ProtoAdapter<Phone> {
      public ProtoAdapter_Phone() {
        super(FieldEncoding.LENGTH_DELIMITED, Phone.class);
      }

      /**
       * Must stay in step with encode below; null fields contribute 0 bytes.
       */
      @Override
      public int encodedSize(Phone value) {
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.content)
            + StressMark.ADAPTER.encodedSizeWithTag(2, value.mark)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Phone value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
        StressMark.ADAPTER.encodeWithTag(writer, 2, value.mark);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * If a tag repeats inside one Phone, the setter overwrites the earlier value, so the last
       * occurrence wins.
       */
      @Override
      public Phone decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
            // An unrecognized mark number is stored as an unknown varint under tag 2 rather than
            // failing the decode, and mark stays null.
            case 2: {
              try {
                builder.mark(StressMark.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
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

      /**
       * Clears only the unknown fields; content and mark are returned unchanged.
       */
      @Override
      public Phone redact(Phone value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Adapter that reads and writes whole Word messages, including their nested Phonetic and Phone
   * lists.
   */
  private static final class ProtoAdapter_Word extends ProtoAdapter<Word> {
    public ProtoAdapter_Word() {
      super(FieldEncoding.LENGTH_DELIMITED, Word.class);
    }

    /**
     * Sums each field's tagged size. The asRepeated adapters add one tag per element, and for
     * nested messages also a length prefix. This total must match what encode writes.
     */
    @Override
    public int encodedSize(Word value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.word)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.index)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.word_chars)
          + Phonetic.ADAPTER.asRepeated().encodedSizeWithTag(4, value.phonetics)
          + Phone.ADAPTER.asRepeated().encodedSizeWithTag(5, value.phones)
          + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.phonetics_text)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.phones_text)
          + Locale.ADAPTER.encodedSizeWithTag(9, value.locale)
          + DictKind.ADAPTER.encodedSizeWithTag(10, value.dict)
          + value.unknownFields().size();
    }

    /**
     * Writes tags 1 to 10 in order and then the unknown bytes. Null scalars and empty lists write
     * nothing for their tag.
     */
    @Override
    public void encode(ProtoWriter writer, Word value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.word);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.index);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.word_chars);
      Phonetic.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.phonetics);
      Phone.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.phones);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.phonetics_text);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.phones_text);
      Locale.ADAPTER.encodeWithTag(writer, 9, value.locale);
      DictKind.ADAPTER.encodeWithTag(writer, 10, value.dict);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Scalar tags overwrite any earlier value, so the last occurrence wins, while tags 3 to 5
     * append. For example, tag 3 read three times with "c", "a" and "t" yields word_chars [c, a,
     * t].
     */
    @Override
    public Word decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.word(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.index(ProtoAdapter.UINT32.decode(reader)); break;
          // Adds straight to the builder's list, relying on the Builder constructor having made it
          // mutable.
          case 3: builder.word_chars.add(ProtoAdapter.STRING.decode(reader)); break;
          // Phonetic.ADAPTER.decode reads one length-delimited sub-message and bounds it with its
          // own beginMessage and endMessage.
          case 4: builder.phonetics.add(Phonetic.ADAPTER.decode(reader)); break;
          case 5: builder.phones.add(Phone.ADAPTER.decode(reader)); break;
          case 6: builder.id(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.phonetics_text(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.phones_text(ProtoAdapter.STRING.decode(reader)); break;
          // A locale number that Locale.ADAPTER cannot map is kept as an unknown varint under tag
          // 9, and locale stays null.
          case 9: {
            try {
              builder.locale(Locale.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Same fallback for dict: an unmapped number is stored as an unknown varint under tag
          // 10.
          case 10: {
            try {
              builder.dict(DictKind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any tag outside 1 to 10 is read raw according to its wire type and kept for
          // re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with the token from beginMessage before build runs, or the reader is left
      // positioned inside this message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Redacts each nested Phonetic and Phone through its own adapter, which clears their unknown
     * fields, then clears Word's own unknown fields; scalar fields and word_chars stay as they
     * are.
     */
    @Override
    public Word redact(Word value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.phonetics, Phonetic.ADAPTER);
      Internal.redactElements(builder.phones, Phone.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
