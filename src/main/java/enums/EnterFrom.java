/*
 * Wire protobuf message type with no declared fields, plus a nested enum of entry points. A
 * message carries only unknown fields: decoding stores every field as unknown, encoding writes
 * those bytes back, and equality and hashing use them alone. The nested Enum maps wire integers 0
 * to 43 to named constants through its own adapter, which relies on fromValue.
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

public final class EnterFrom extends Message<EnterFrom, EnterFrom.Builder> {
  /**
   * Shared adapter that the Message base class uses for encoding, decoding and redaction.
   */
  public static final ProtoAdapter<EnterFrom> ADAPTER = new EnterFromAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Empty message with no unknown fields.
   */
  public EnterFrom() {
    this(ByteString.EMPTY);
  }

  public EnterFrom(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Since there are no declared fields, two messages are equal only when their unknown-field
    // bytes match.
    return other instanceof EnterFrom && unknownFields().equals(((EnterFrom) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace(0, 2, ...) clamps the end to 0 and just inserts the prefix,
    // giving "EnterFrom{}".
    builder.replace(0, 2, "EnterFrom{");
    builder.append('}');
    return builder.toString();
  }

  /**
   * Each constant carries the integer written on the wire; keep the values unique and in step with
   * the switch in fromValue.
   */
  public enum Enum implements WireEnum {
    INVALID(0),

    SIGNUP(1),

    DASHBOARD(2),

    STUDYPLAN(3),

    PREMIUMHOME(4),

    SETTING(5),

    POPUP(6),

    STORE_BOTTOM(7),

    PRESALE_TAB(8),

    LINGOVIDEOREPORT(9),

    ME(10),

    ME_PREMIUM(11),

    LINGO_VIDEO(12),

    LINGO_SPEAK(13),

    LEARN_FREE(14),

    LEARN_PC(15),

    LEARN_POPUP(16),

    STUDY_RECORD(17),

    SPEAKING_REPORT(18),

    ALIX_TRAIL(19),

    REPORT_DETAIL(20),

    ALIX_REPORT(21),

    ME_FEARURE_INFO(22),

    NEW_YEAR(23),

    BE_REPORT_DETAIL(24),

    BE_REPORT(25),

    BE_ALIX_TRIAL(26),

    BE_LIST(27),

    WRONG_QUESTION_PC(28),

    WRONG_QUESTION_BE(29),

    RECOMMEND_STUDY_PLAN(30),

    LEARN_BOTTOM(31),

    PC_STAR_MAP(32),

    EXPLORE_BANNER_1(33),

    TOP_SELECTED(34),

    CLUB_HOME_PLUS(35),

    CLUB_HOME_QUICK(36),

    CLUB_HOME_ENTER(37),

    CLUB_ROOM_CONTINUE(38),

    CLUB_ROOM_SWITCH(39),

    CLUB_ROOM_AUDIENCESIT(40),

    CLUB_OTHERS(41),

    RECOMMEND_PC_START(42),

    CLUB_LEARNTAB_QUICKSTART(43);

    public static final ProtoAdapter<Enum> ADAPTER = new EnterFromEnumAdapter();

    private final int value;

    Enum(int value) {
      this.value = value;
    }

    /**
     * Maps a wire integer back to its constant; for example 7 gives STORE_BOTTOM.
     */
    public static Enum fromValue(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return SIGNUP;
        case 2: return DASHBOARD;
        case 3: return STUDYPLAN;
        case 4: return PREMIUMHOME;
        case 5: return SETTING;
        case 6: return POPUP;
        case 7: return STORE_BOTTOM;
        case 8: return PRESALE_TAB;
        case 9: return LINGOVIDEOREPORT;
        case 10: return ME;
        case 11: return ME_PREMIUM;
        case 12: return LINGO_VIDEO;
        case 13: return LINGO_SPEAK;
        case 14: return LEARN_FREE;
        case 15: return LEARN_PC;
        case 16: return LEARN_POPUP;
        case 17: return STUDY_RECORD;
        case 18: return SPEAKING_REPORT;
        case 19: return ALIX_TRAIL;
        case 20: return REPORT_DETAIL;
        case 21: return ALIX_REPORT;
        case 22: return ME_FEARURE_INFO;
        case 23: return NEW_YEAR;
        case 24: return BE_REPORT_DETAIL;
        case 25: return BE_REPORT;
        case 26: return BE_ALIX_TRIAL;
        case 27: return BE_LIST;
        case 28: return WRONG_QUESTION_PC;
        case 29: return WRONG_QUESTION_BE;
        case 30: return RECOMMEND_STUDY_PLAN;
        case 31: return LEARN_BOTTOM;
        case 32: return PC_STAR_MAP;
        case 33: return EXPLORE_BANNER_1;
        case 34: return TOP_SELECTED;
        case 35: return CLUB_HOME_PLUS;
        case 36: return CLUB_HOME_QUICK;
        case 37: return CLUB_HOME_ENTER;
        case 38: return CLUB_ROOM_CONTINUE;
        case 39: return CLUB_ROOM_SWITCH;
        case 40: return CLUB_ROOM_AUDIENCESIT;
        case 41: return CLUB_OTHERS;
        case 42: return RECOMMEND_PC_START;
        case 43: return CLUB_LEARNTAB_QUICKSTART;
        // Unlisted values such as 44 or -1 return null rather than throwing here.
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * EnumAdapter handles reading and writing the integer and delegates the integer-to-constant
     * lookup to the switch above.
     */
    private static final class EnterFromEnumAdapter extends EnumAdapter<Enum> {
      EnterFromEnumAdapter() {
        super(Enum.class);
      }

      @Override
      protected Enum fromValue(int value) {
        return Enum.fromValue(value);
      }
    }
  }

  private static final class EnterFromAdapter extends ProtoAdapter<EnterFrom> {
    public EnterFromAdapter() {
      // Messages are encoded length-delimited when nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, EnterFrom.class);
    }

    @Override
    public EnterFrom decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read so the reader knows where this message's
      // bytes end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // With no known tags, every field, whatever its encoding, is kept raw as an unknown field
        // so it survives a re-encode.
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, EnterFrom value) throws IOException {
      // Encoding writes back exactly the stored unknown-field bytes, so the size below is their
      // byte count.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(EnterFrom value) {
      return value.unknownFields().size();
    }

    @Override
    public EnterFrom redact(EnterFrom value) {
      // Redaction drops all unknown fields, leaving an empty message that encodes to zero bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<EnterFrom, Builder> {
    @Override
    public EnterFrom build() {
      // Wraps whatever unknown fields the builder gathered into a new message.
      return new EnterFrom(super.buildUnknownFields());
    }
  }
}
