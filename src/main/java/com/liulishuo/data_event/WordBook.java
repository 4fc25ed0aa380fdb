/*
 * Defines an immutable protobuf message holding a kind, a word and an eid, along with its Builder
 * and Wire adapter. Reading, writing and copying follow one path: the adapter decodes fields into
 * a Builder, build() creates the message, and newBuilder() turns a message back into a Builder.
 * Enum numbers the code does not know and unrecognised tags are both preserved as unknown fields,
 * which equals, hashCode and encoding all take into account.
 */
package com.liulishuo.data_event;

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

public final class WordBook extends Message<WordBook, WordBook.Builder> {
  /**
   * The adapter is handed to the superclass by every constructor and serves as this type's only
   * codec.
   */
  public static final ProtoAdapter<WordBook> ADAPTER = new ProtoAdapter_WordBook();

  private static final long serialVersionUID = 0L;

  public static final Kind DEFAULT_KIND = Kind.INVALID;

  public static final String DEFAULT_WORD = "";

  public static final String DEFAULT_EID = "";

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.data_event.WordBook$Kind#ADAPTER"
  )
  public final Kind kind;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String word;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String eid;

  public WordBook(Kind kind, String word, String eid) {
    this(kind, word, eid, ByteString.EMPTY);
  }

  /**
   * Null is accepted for each field and means the field is absent. Nothing is written for it on
   * encode, and toString leaves it out.
   */
  public WordBook(Kind kind, String word, String eid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.kind = kind;
    this.word = word;
    this.eid = eid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.kind = kind;
    builder.word = word;
    builder.eid = eid;
    // Copying the unknown fields keeps data that this class cannot read when a message is rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WordBook)) return false;
    WordBook o = (WordBook) other;
    // Because unknown fields are part of the comparison, a decoded message that held extra tags
    // differs from one built with the same word, eid and kind.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(kind, o.kind)
        && Internal.equals(word, o.word)
        && Internal.equals(eid, o.eid);
  }

  @Override
  public int hashCode() {
    // The computed value is stored in the inherited cache field. A real result of 0 is not
    // distinguishable from "not cached" and is computed again each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (kind != null ? kind.hashCode() : 0);
      result = result * 37 + (word != null ? word.hashCode() : 0);
      result = result * 37 + (eid != null ? eid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (kind != null) builder.append(", kind=").append(kind);
    if (word != null) builder.append(", word=").append(word);
    if (eid != null) builder.append(", eid=").append(eid);
    // For example, word "cat" alone gives ", word=cat", and replacing the first two characters
    // yields "WordBook{word=cat}".
    return builder.replace(0, 2, "WordBook{").append('}').toString();
  }

  public enum Kind implements WireEnum {
    INVALID(0),

    PRACTICE(1);

    public static final ProtoAdapter<Kind> ADAPTER = new ProtoAdapter_WordBook_Kind();

    private final int value;

    Kind(int value) {
      this.value = value;
    }

    /**
     * Maps wire numbers to constants. The null it returns for other numbers makes the enum adapter
     * throw, and decode turns that into an unknown field.
     */
    public static Kind fromValue(int value) {
      switch (value) {
        case 0: return INVALID;
        case 1: return PRACTICE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_WordBook_Kind extends EnumAdapter<Kind> {
      ProtoAdapter_WordBook_Kind() {
        super(Kind.class);
      }

      @Override
      protected Kind fromValue(int value) {
        return Kind.fromValue(value);
      }
    }
  }

  public static final class Builder extends Message.Builder<WordBook, Builder> {
    public Kind kind;

    public String word;

    public String eid;

    public Builder() {
    }

    public Builder kind(Kind kind) {
      this.kind = kind;
      return this;
    }

    public Builder word(String word) {
      this.word = word;
      return this;
    }

    public Builder eid(String eid) {
      this.eid = eid;
      return this;
    }

    @Override
    public WordBook build() {
      return new WordBook(kind, word, eid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WordBook extends ProtoAdapter<WordBook> {
    public ProtoAdapter_WordBook() {
      super(FieldEncoding.LENGTH_DELIMITED, WordBook.class);
    }

    @Override
    public int encodedSize(WordBook value) {
      // This has to add up to exactly the bytes that encode writes: three tagged fields, where
      // absent ones count as zero, plus the raw unknown bytes.
      return Kind.ADAPTER.encodedSizeWithTag(1, value.kind)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.word)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.eid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WordBook value) throws IOException {
      Kind.ADAPTER.encodeWithTag(writer, 1, value.kind);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.word);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.eid);
      // Preserved unknown bytes are written last, after tags 1 to 3.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WordBook decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.kind(Kind.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An out-of-range kind such as 7 is kept as an unknown varint under tag 1 and
              // re-emitted on encode. kind then remains null unless a later tag 1 supplies a known
              // value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.word(ProtoAdapter.STRING.decode(reader)); break;
          // If a tag appears more than once, the last value read wins, because each call
          // overwrites the builder field.
          case 3: builder.eid(ProtoAdapter.STRING.decode(reader)); break;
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
    public WordBook redact(WordBook value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // Returns a copy with the known fields kept and all unknown fields removed.
      return builder.build();
    }
  }
}
