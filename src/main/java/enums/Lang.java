/*
 * Wraps a protobuf enumeration of language constants in a Wire message that declares no fields of
 * its own. Every field found while decoding is therefore kept as an unknown field and written back
 * byte for byte. The outer adapter reads each tag into the Builder, and the Builder turns them
 * into the unknown-field bytes passed to the constructor. Equality, hashing, size and encoding all
 * work from those bytes alone. The nested Enum holds the numbered constants, 0 for unknown through
 * 183, and its own adapter maps wire numbers back to constants through fromValue.
 */
package enums;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * Immutable message value whose whole state is the unknown-field bytes handed to the superclass,
 * since it declares no field of its own.
 */
public final class Lang extends Message<Lang, Lang.Builder> {
  /**
   * Shared codec for this message, created during class initialization before any instance exists,
   * so the constructors can pass it to the superclass.
   */
  public static final ProtoAdapter<Lang> ADAPTER = new ProtoAdapter_Lang();

  /**
   * Fixed serial version for Java serialization of the message; changing it makes instances
   * serialized under the old value unreadable.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Builds an empty message: its encoded form has zero bytes and it equals any other empty
   * instance.
   */
  public Lang() {
    this(ByteString.EMPTY);
  }

  /**
   * Keeps the given bytes as the message's only content; the adapter's encode later writes them
   * out unchanged.
   */
  public Lang(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    // The new Builder is seeded with the current unknown fields, so calling build() on it without
    // further changes gives a message equal to this one.
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Two messages are equal only when their unknown-field bytes match exactly, so the same fields
    // written in a different order compare unequal.
    return other instanceof Lang && unknownFields().equals(((Lang) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Hashes the same bytes that equals compares, so equal messages always produce the same hash.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // On the empty StringBuilder, replace clamps the end index 2 down to the length 0 and simply
    // inserts the prefix. With the closing brace the result is always "Lang{}", and the stored
    // unknown fields are never shown.
    builder.replace(0, 2, "Lang{");
    builder.append('}');
    return builder.toString();
  }

  /**
   * Language constants carried as protobuf enum numbers; the number, not the Java name, is what
   * goes on the wire. English is EN(40) here, but 1 in the Language and Locale enums, so a number
   * taken from one of those enums names a different constant here (1 is AB).
   */
  public enum Enum implements WireEnum {
    /**
     * 未知
     */
    UNKNOWN(0),

    /**
     * Abkhazian
     */
    AB(1),

    /**
     * Afar
     */
    AA(2),

    /**
     * Afrikaans
     */
    AF(3),

    /**
     * Akan
     */
    AK(4),

    /**
     * Albanian
     */
    SQ(5),

    /**
     * Amharic
     */
    AM(6),

    /**
     * Arabic
     */
    AR(7),

    /**
     * Aragonese
     */
    AN(8),

    /**
     * Armenian
     */
    HY(9),

    /**
     * Assamese
     */
    AS(10),

    /**
     * Avaric
     */
    AV(11),

    /**
     * Avestan
     */
    AE(12),

    /**
     * Aymara
     */
    AY(13),

    /**
     * Azerbaijani
     */
    AZ(14),

    /**
     * Bambara
     */
    BM(15),

    /**
     * Bashkir
     */
    BA(16),

    /**
     * Basque
     */
    EU(17),

    /**
     * Belarusian
     */
    BE(18),

    /**
     * Bengali (Bangla)
     */
    BN(19),

    /**
     * Bislama
     */
    BI(20),

    /**
     * Bosnian
     */
    BS(21),

    /**
     * Breton
     */
    BR(22),

    /**
     * Bulgarian
     */
    BG(23),

    /**
     * Burmese
     */
    MY(24),

    /**
     * Catalan
     */
    CA(25),

    /**
     * Chamorro
     */
    CH(26),

    /**
     * Chechen
     */
    CE(27),

    /**
     * Chichewa, Chewa, Nyanja
     */
    NY(28),

    /**
     * Chinese
     */
    ZH(29),

    /**
     * Chuvash
     */
    CV(30),

    /**
     * Cornish
     */
    KW(31),

    /**
     * Corsican
     */
    CO(32),

    /**
     * Cree
     */
    CR(33),

    /**
     * Croatian
     */
    HR(34),

    /**
     * Czech
     */
    CS(35),

    /**
     * Danish
     */
    DA(36),

    /**
     * Divehi, Maldivian
     */
    DV(37),

    /**
     * Dutch
     */
    NL(38),

    /**
     * Dzongkha
     */
    DZ(39),

    /**
     * English
     */
    EN(40),

    /**
     * Esperanto
     */
    EO(41),

    /**
     * Estonian
     */
    ET(42),

    /**
     * Ewe
     */
    EE(43),

    /**
     * Faroese
     */
    FO(44),

    /**
     * Fijian
     */
    FJ(45),

    /**
     * Finnish
     */
    FI(46),

    /**
     * French
     */
    FR(47),

    /**
     * Fula, Fulah, Pulaar, Pular
     */
    FF(48),

    /**
     * Galician
     */
    GL(49),

    /**
     * Georgian
     */
    KA(50),

    /**
     * German
     */
    DE(51),

    /**
     * Greek
     */
    EL(52),

    /**
     * Guarani
     */
    GN(53),

    /**
     * Gujarati
     */
    GU(54),

    /**
     * Haitian, Haitian Creole
     */
    HT(55),

    /**
     * Hausa
     */
    HA(56),

    /**
     * Hebrew
     */
    HE(57),

    /**
     * Herero
     */
    HZ(58),

    /**
     * Hindi
     */
    HI(59),

    /**
     * Hiri Motu
     */
    HO(60),

    /**
     * Hungarian
     */
    HU(61),

    /**
     * Interlingua
     */
    IA(62),

    /**
     * Indonesian
     */
    ID(63),

    /**
     * Interlingue
     */
    IE(64),

    /**
     * Irish
     */
    GA(65),

    /**
     * Igbo
     */
    IG(66),

    /**
     * Inupiaq
     */
    IK(67),

    /**
     * Ido
     */
    IO(68),

    /**
     * Icelandic
     */
    IS(69),

    /**
     * Italian
     */
    IT(70),

    /**
     * Inuktitut
     */
    IU(71),

    /**
     * Japanese
     */
    JA(72),

    /**
     * Javanese
     */
    JV(73),

    /**
     * Kalaallisut, Greenlandic
     */
    KL(74),

    /**
     * Kannada
     */
    KN(75),

    /**
     * Kanuri
     */
    KR(76),

    /**
     * Kashmiri
     */
    KS(77),

    /**
     * Kazakh
     */
    KK(78),

    /**
     * Khmer
     */
    KM(79),

    /**
     * Kikuyu, Gikuyu
     */
    KI(80),

    /**
     * Kinyarwanda
     */
    RW(81),

    /**
     * Kirghiz, Kyrgyz
     */
    KY(82),

    /**
     * Komi
     */
    KV(83),

    /**
     * Kongo
     */
    KG(84),

    /**
     * Korean
     */
    KO(85),

    /**
     * Kurdish
     */
    KU(86),

    /**
     * Kwanyama, Kuanyama
     */
    KJ(87),

    /**
     * Latin
     */
    LA(88),

    /**
     * Luxembourgish, Letzeburgesch
     */
    LB(89),

    /**
     * Luganda
     */
    LG(90),

    /**
     * Limburgish, Limburgan, Limburger
     */
    LI(91),

    /**
     * Lingala
     */
    LN(92),

    /**
     * Lao
     */
    LO(93),

    /**
     * Lithuanian
     */
    LT(94),

    /**
     * Luba-Katanga
     */
    LU(95),

    /**
     * Latvian
     */
    LV(96),

    /**
     * Manx
     */
    GV(97),

    /**
     * Macedonian
     */
    MK(98),

    /**
     * Malagasy
     */
    MG(99),

    /**
     * Malay
     */
    MS(100),

    /**
     * Malayalam
     */
    ML(101),

    /**
     * Maltese
     */
    MT(102),

    /**
     * Māori
     */
    MI(103),

    /**
     * Marathi (Marāṭhī)
     */
    MR(104),

    /**
     * Marshallese
     */
    MH(105),

    /**
     * Mongolian
     */
    MN(106),

    /**
     * Nauru
     */
    NA(107),

    /**
     * Navajo, Navaho
     */
    NV(108),

    /**
     * Northern Ndebele
     */
    ND(109),

    /**
     * Nepali
     */
    NE(110),

    /**
     * Ndonga
     */
    NG(111),

    /**
     * Norwegian Bokmål
     */
    NB(112),

    /**
     * Norwegian Nynorsk
     */
    NN(113),

    /**
     * Norwegian
     */
    NO(114),

    /**
     * Nuosu
     */
    II(115),

    /**
     * Southern Ndebele
     */
    NR(116),

    /**
     * Occitan
     */
    OC(117),

    /**
     * Ojibwe, Ojibwa
     */
    OJ(118),

    /**
     * Old Church Slavonic, Church Slavic, Church Slavonic, Old Bulgarian, Old Slavonic
     */
    CU(119),

    /**
     * Oromo
     */
    OM(120),

    /**
     * Oriya
     */
    OR(121),

    /**
     * Ossetian, Ossetic
     */
    OS(122),

    /**
     * Panjabi, Punjabi
     */
    PA(123),

    /**
     * Pāli
     */
    PI(124),

    /**
     * Persian (Farsi)
     */
    FA(125),

    /**
     * Polish
     */
    PL(126),

    /**
     * Pashto, Pushto
     */
    PS(127),

    /**
     * Portuguese
     */
    PT(128),

    /**
     * Quechua
     */
    QU(129),

    /**
     * Romansh
     */
    RM(130),

    /**
     * Kirundi
     */
    RN(131),

    /**
     * Romanian
     */
    RO(132),

    /**
     * Russian
     */
    RU(133),

    /**
     * Sanskrit (Saṁskṛta)
     */
    SA(134),

    /**
     * Sardinian
     */
    SC(135),

    /**
     * Sindhi
     */
    SD(136),

    /**
     * Northern Sami
     */
    SE(137),

    /**
     * Samoan
     */
    SM(138),

    /**
     * Sango
     */
    SG(139),

    /**
     * Serbian
     */
    SR(140),

    /**
     * Scottish Gaelic
     */
    GD(141),

    /**
     * Shona
     */
    SN(142),

    /**
     * Sinhala, Sinhalese
     */
    SI(143),

    /**
     * Slovak
     */
    SK(144),

    /**
     * Slovene
     */
    SL(145),

    /**
     * Somali
     */
    SO(146),

    /**
     * Southern Sotho
     */
    ST(147),

    /**
     * Spanish
     */
    ES(148),

    /**
     * Sundanese
     */
    SU(149),

    /**
     * Swahili
     */
    SW(150),

    /**
     * Swati
     */
    SS(151),

    /**
     * Swedish
     */
    SV(152),

    /**
     * Tamil
     */
    TA(153),

    /**
     * Telugu
     */
    TE(154),

    /**
     * Tajik
     */
    TG(155),

    /**
     * Thai
     */
    TH(156),

    /**
     * Tigrinya
     */
    TI(157),

    /**
     * Tibetan Standard, Tibetan, Central
     */
    BO(158),

    /**
     * Turkmen
     */
    TK(159),

    /**
     * Tagalog
     */
    TL(160),

    /**
     * Tswana
     */
    TN(161),

    /**
     * Tonga (Tonga Islands)
     */
    TO(162),

    /**
     * Turkish
     */
    TR(163),

    /**
     * Tsonga
     */
    TS(164),

    /**
     * Tatar
     */
    TT(165),

    /**
     * Twi
     */
    TW(166),

    /**
     * Tahitian
     */
    TY(167),

    /**
     * Uyghur, Uighur
     */
    UG(168),

    /**
     * Ukrainian
     */
    UK(169),

    /**
     * Urdu
     */
    UR(170),

    /**
     * Uzbek
     */
    UZ(171),

    /**
     * Venda
     */
    VE(172),

    /**
     * Vietnamese
     */
    VI(173),

    /**
     * Volapük
     */
    VO(174),

    /**
     * Walloon
     */
    WA(175),

    /**
     * Welsh
     */
    CY(176),

    /**
     * Wolof
     */
    WO(177),

    /**
     * Western Frisian
     */
    FY(178),

    /**
     * Xhosa
     */
    XH(179),

    /**
     * Yiddish
     */
    YI(180),

    /**
     * Yoruba
     */
    YO(181),

    /**
     * Zhuang, Chuang
     */
    ZA(182),

    /**
     * Zulu
     */
    ZU(183);

    /**
     * Codec for single enum values; its lookup from number to constant goes through fromValue via
     * the nested adapter class.
     */
    public static final ProtoAdapter<Enum> ADAPTER = new ProtoAdapter_Enum();

    /**
     * Wire number of this constant, exposed through getValue as WireEnum requires; the enum
     * adapter writes this number, not the name.
     */
    private final int value;

    Enum(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number to its constant with one case per declared value, so each case must match
     * the number in that constant's declaration. For example, fromValue(40) returns EN and
     * fromValue(0) returns UNKNOWN; adding a constant means adding a case here too.
     */
    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return AB;
        case 2: return AA;
        case 3: return AF;
        case 4: return AK;
        case 5: return SQ;
        case 6: return AM;
        case 7: return AR;
        case 8: return AN;
        case 9: return HY;
        case 10: return AS;
        case 11: return AV;
        case 12: return AE;
        case 13: return AY;
        case 14: return AZ;
        case 15: return BM;
        case 16: return BA;
        case 17: return EU;
        case 18: return BE;
        case 19: return BN;
        case 20: return BI;
        case 21: return BS;
        case 22: return BR;
        case 23: return BG;
        case 24: return MY;
        case 25: return CA;
        case 26: return CH;
        case 27: return CE;
        case 28: return NY;
        case 29: return ZH;
        case 30: return CV;
        case 31: return KW;
        case 32: return CO;
        case 33: return CR;
        case 34: return HR;
        case 35: return CS;
        case 36: return DA;
        case 37: return DV;
        case 38: return NL;
        case 39: return DZ;
        case 40: return EN;
        case 41: return EO;
        case 42: return ET;
        case 43: return EE;
        case 44: return FO;
        case 45: return FJ;
        case 46: return FI;
        case 47: return FR;
        case 48: return FF;
        case 49: return GL;
        case 50: return KA;
        case 51: return DE;
        case 52: return EL;
        case 53: return GN;
        case 54: return GU;
        case 55: return HT;
        case 56: return HA;
        case 57: return HE;
        case 58: return HZ;
        case 59: return HI;
        case 60: return HO;
        case 61: return HU;
        case 62: return IA;
        case 63: return ID;
        case 64: return IE;
        case 65: return GA;
        case 66: return IG;
        case 67: return IK;
        case 68: return IO;
        case 69: return IS;
        case 70: return IT;
        case 71: return IU;
        case 72: return JA;
        case 73: return JV;
        case 74: return KL;
        case 75: return KN;
        case 76: return KR;
        case 77: return KS;
        case 78: return KK;
        case 79: return KM;
        case 80: return KI;
        case 81: return RW;
        case 82: return KY;
        case 83: return KV;
        case 84: return KG;
        case 85: return KO;
        case 86: return KU;
        case 87: return KJ;
        case 88: return LA;
        case 89: return LB;
        case 90: return LG;
        case 91: return LI;
        case 92: return LN;
        case 93: return LO;
        case 94: return LT;
        case 95: return LU;
        case 96: return LV;
        case 97: return GV;
        case 98: return MK;
        case 99: return MG;
        case 100: return MS;
        case 101: return ML;
        case 102: return MT;
        case 103: return MI;
        case 104: return MR;
        case 105: return MH;
        case 106: return MN;
        case 107: return NA;
        case 108: return NV;
        case 109: return ND;
        case 110: return NE;
        case 111: return NG;
        case 112: return NB;
        case 113: return NN;
        case 114: return NO;
        case 115: return II;
        case 116: return NR;
        case 117: return OC;
        case 118: return OJ;
        case 119: return CU;
        case 120: return OM;
        case 121: return OR;
        case 122: return OS;
        case 123: return PA;
        case 124: return PI;
        case 125: return FA;
        case 126: return PL;
        case 127: return PS;
        case 128: return PT;
        case 129: return QU;
        case 130: return RM;
        case 131: return RN;
        case 132: return RO;
        case 133: return RU;
        case 134: return SA;
        case 135: return SC;
        case 136: return SD;
        case 137: return SE;
        case 138: return SM;
        case 139: return SG;
        case 140: return SR;
        case 141: return GD;
        case 142: return SN;
        case 143: return SI;
        case 144: return SK;
        case 145: return SL;
        case 146: return SO;
        case 147: return ST;
        case 148: return ES;
        case 149: return SU;
        case 150: return SW;
        case 151: return SS;
        case 152: return SV;
        case 153: return TA;
        case 154: return TE;
        case 155: return TG;
        case 156: return TH;
        case 157: return TI;
        case 158: return BO;
        case 159: return TK;
        case 160: return TL;
        case 161: return TN;
        case 162: return TO;
        case 163: return TR;
        case 164: return TS;
        case 165: return TT;
        case 166: return TW;
        case 167: return TY;
        case 168: return UG;
        case 169: return UK;
        case 170: return UR;
        case 171: return UZ;
        case 172: return VE;
        case 173: return VI;
        case 174: return VO;
        case 175: return WA;
        case 176: return CY;
        case 177: return WO;
        case 178: return FY;
        case 179: return XH;
        case 180: return YI;
        case 181: return YO;
        case 182: return ZA;
        case 183: return ZU;
        // Any number outside 0 to 183, such as 184 or -1, has no constant and yields null, so
        // callers must check the result before using it.
        default: return null;
      }
    }

    /**
     * Adapter behind the Enum ADAPTER field. The EnumAdapter superclass reads and writes the
     * number as a varint and calls the fromValue override below to turn a decoded number into a
     * constant.
     */
    private static final class ProtoAdapter_Enum extends EnumAdapter<Enum> {
      ProtoAdapter_Enum() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        // Delegates to the enum's switch, so numbers with no constant come back as null.
        return Enum.fromValue(value);
      }
    }
  }

  /**
   * Collects unknown fields, whether added directly or seeded by newBuilder, and builds a message
   * from them.
   */
  public static final class Builder extends Message.Builder<Lang, Builder> {
    @Override
    public Lang build() {
      // buildUnknownFields joins everything added to the builder into one ByteString, which
      // becomes the new message's entire content.
      return new Lang(super.buildUnknownFields());
    }
  }

  /**
   * Reads and writes the outer message; since no fields are declared, every tag goes through the
   * same generic path.
   */
  private static final class ProtoAdapter_Lang extends ProtoAdapter<Lang> {
    public ProtoAdapter_Lang() {
      // Length-delimited encoding means that when this message is nested inside another, it is
      // written as a byte length followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Lang.class);
    }

    @Override
    public Lang decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs to close this same nesting level;
      // without that call the reader would be left positioned inside this message.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // The wire type of the current field selects a raw adapter that reads the value without
        // knowing its meaning, so any field number is accepted.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        // Storing the tag, encoding and value together keeps the field intact, so encode can later
        // write it back exactly.
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, Lang value) throws IOException {
      // The stored bytes are already in wire format, so they are written directly with no extra
      // tags or length.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Lang value) {
      // The size is just the byte count of the stored fields. For example, a single varint field
      // with tag 1 and value 300 gives 3: one key byte plus two value bytes.
      return value.unknownFields().size();
    }

    @Override
    public Lang redact(Lang value) {
      Builder builder = value.newBuilder();
      // Dropping all unknown fields leaves nothing, so redaction always returns a message equal to
      // new Lang().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
