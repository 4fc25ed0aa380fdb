/*
 * Wire protobuf message types for a text teaching document: a root list of Content entries, where
 * each entry holds at most one Paragraph or one BulletPoint. Every message is immutable and built
 * through its nested Builder, and each has a private ProtoAdapter that sizes, encodes, decodes and
 * redacts it. Decoding goes top down: the root adapter hands each tag-1 payload to
 * Content.ADAPTER, which hands it on to Paragraph.ADAPTER or BulletPoint.ADAPTER, and each level
 * fills its own Builder. Unrecognised tags are kept as unknown fields and written back after the
 * known fields, so a decode and re-encode keeps them.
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
import java.util.List;

import okio.ByteString;

/**
 * Root message whose only known field is the repeated Content list under tag 1, kept in wire
 * order.
 */
public final class PBTextTeaching extends Message<PBTextTeaching, PBTextTeaching.Builder> {
  /**
   * This adapter is passed to super in the constructors, so it must be set before any instance is
   * created. Its position as the first static field ensures that.
   */
  public static final ProtoAdapter<PBTextTeaching> ADAPTER = new PBTextTeachingAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.liulishuo.core_course.PBTextTeaching$Content#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Content> contents;

  /**
   * Builds a message with no unknown fields, so it encodes only the contents entries.
   */
  public PBTextTeaching(List<Content> contents) {
    this(contents, ByteString.EMPTY);
  }

  public PBTextTeaching(List<Content> contents, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.contents = Internal.immutableCopyOf("contents", contents);
  }

  /**
   * Unknown fields are carried into the builder so that a rebuild keeps tags this class does not
   * recognise.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.contents = Internal.copyOf("contents", contents);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity short-cut; the full comparison below is only needed for distinct objects.
    if (other == this) return true;
    if (!(other instanceof PBTextTeaching)) return false;
    PBTextTeaching o = (PBTextTeaching) other;
    // Unknown fields take part in equality, so two messages with equal contents but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && contents.equals(o.contents);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
    // hash that really comes out as 0 is recomputed on every call, which gives the same result,
    // only more slowly.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The fields are combined in declaration order with multiplier 37, so swapping the order of
      // these lines changes every hash.
      result = result * 37 + contents.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field that is present appends ", name=value". The replace below then swaps the first
    // two characters for the class prefix. With empty contents the builder is empty, replace just
    // inserts the prefix, and the result is "PBTextTeaching{}".
    if (!contents.isEmpty()) builder.append(", contents=").append(contents);
    return builder.replace(0, 2, "PBTextTeaching{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBTextTeaching, Builder> {
    public List<Content> contents;

    public Builder() {
      // Starts with an empty mutable list so that decode can append entries straight to it with
      // add().
      contents = Internal.newMutableList();
    }

    /**
     * Stores the caller's list reference itself after the null-element check. Changes the caller
     * makes to that list before build() therefore show up in the built message.
     */
    public Builder contents(List<Content> contents) {
      Internal.checkElementsNotNull(contents);
      this.contents = contents;
      return this;
    }

    @Override
    public PBTextTeaching build() {
      return new PBTextTeaching(contents, super.buildUnknownFields());
    }
  }

  /**
   * A message is written as a length-delimited field when nested, hence LENGTH_DELIMITED.
   */
  private static final class PBTextTeachingAdapter extends ProtoAdapter<PBTextTeaching> {
    PBTextTeachingAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PBTextTeaching.class);
    }

    @Override
    public int encodedSize(PBTextTeaching value) {
      // Must add up to exactly what encode writes: every Content entry tagged 1, plus the raw
      // unknown-field bytes appended as they are.
      return Content.ADAPTER.asRepeated().encodedSizeWithTag(1, value.contents)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBTextTeaching value) throws IOException {
      // Known fields come first, then the stored unknown bytes are copied through unchanged.
      Content.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contents);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBTextTeaching decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage; the pair bounds this message's
      // bytes within the enclosing stream.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one Content, so repeated entries build up in the order
          // they appear on the wire.
          case 1: builder.contents.add(Content.ADAPTER.decode(reader)); break;
          default: {
            // A tag this class does not know is read by its wire encoding and kept, so re-encoding
            // the message writes it back.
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
    public PBTextTeaching redact(PBTextTeaching value) {
      Builder builder = value.newBuilder();
      // Each Content is redacted through Content.ADAPTER, and unknown fields are then dropped, so
      // the result holds only known fields.
      Internal.redactElements(builder.contents, Content.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A titled list of bullet strings. The title is field 1 and the bullet strings are repeated
   * field 2.
   */
  public static final class BulletPoint extends Message<BulletPoint, BulletPoint.Builder> {
    public static final ProtoAdapter<BulletPoint> ADAPTER = new BulletPointAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> bullet_points;

    public BulletPoint(String title, List<String> bullet_points) {
      this(title, bullet_points, ByteString.EMPTY);
    }

    public BulletPoint(String title, List<String> bullet_points, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // A null title means the field is absent; equals, hashCode and toString all treat null
      // separately.
      this.title = title;
      this.bullet_points = Internal.immutableCopyOf("bullet_points", bullet_points);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.title = title;
      builder.bullet_points = Internal.copyOf("bullet_points", bullet_points);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BulletPoint)) return false;
      BulletPoint o = (BulletPoint) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(title, o.title)
          && bullet_points.equals(o.bullet_points);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // A null title adds 0 here, so a null title and an empty-string title produce different
        // hashes.
        result = result * 37 + (title != null ? title.hashCode() : 0);
        result = result * 37 + bullet_points.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // With title "A" and no bullets, only ", title=A" is appended, and the result is
      // "BulletPoint{title=A}".
      if (title != null) builder.append(", title=").append(title);
      if (!bullet_points.isEmpty()) builder.append(", bullet_points=").append(bullet_points);
      return builder.replace(0, 2, "BulletPoint{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BulletPoint, Builder> {
      public String title;

      public List<String> bullet_points;

      public Builder() {
        // Starts with an empty mutable list so that decode can add each bullet string directly.
        bullet_points = Internal.newMutableList();
      }

      public Builder title(String title) {
        this.title = title;
        return this;
      }

      /**
       * Keeps the caller's list reference after the null-element check, as the root Builder's
       * contents setter does.
       */
      public Builder bullet_points(List<String> bullet_points) {
        Internal.checkElementsNotNull(bullet_points);
        this.bullet_points = bullet_points;
        return this;
      }

      @Override
      public BulletPoint build() {
        return new BulletPoint(title, bullet_points, super.buildUnknownFields());
      }
    }

    private static final class BulletPointAdapter extends ProtoAdapter<BulletPoint> {
      BulletPointAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, BulletPoint.class);
      }

      @Override
      public int encodedSize(BulletPoint value) {
        // Sums the title, the tagged bullet strings and the unknown bytes, in the same layout that
        // encode writes below.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.bullet_points)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, BulletPoint value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.bullet_points);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public BulletPoint decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // When tag 1 appears more than once, each setter call replaces the previous title, so
            // the last one wins.
            case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
            // Each tag-2 occurrence appends one string, so the bullet order follows the wire
            // order.
            case 2: builder.bullet_points.add(ProtoAdapter.STRING.decode(reader)); break;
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
      public BulletPoint redact(BulletPoint value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * A section of text with an optional title (field 1) and body text (field 2), both plain
   * strings.
   */
  public static final class Paragraph extends Message<Paragraph, Paragraph.Builder> {
    public static final ProtoAdapter<Paragraph> ADAPTER = new ParagraphAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_PARAGRAPH = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String paragraph;

    public Paragraph(String title, String paragraph) {
      this(title, paragraph, ByteString.EMPTY);
    }

    /**
     * Either string may be null, which means that field is absent. Neither the size calculation
     * nor toString includes a null field.
     */
    public Paragraph(String title, String paragraph, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.title = title;
      this.paragraph = paragraph;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.title = title;
      builder.paragraph = paragraph;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Paragraph)) return false;
      Paragraph o = (Paragraph) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(title, o.title)
          && Internal.equals(paragraph, o.paragraph);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Null fields add 0, so this hash follows the same combination rule as the other types in
        // this document.
        result = result * 37 + (title != null ? title.hashCode() : 0);
        result = result * 37 + (paragraph != null ? paragraph.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (title != null) builder.append(", title=").append(title);
      // With only paragraph "Hi" set, the output is "Paragraph{paragraph=Hi}", because the missing
      // title adds nothing to the string.
      if (paragraph != null) builder.append(", paragraph=").append(paragraph);
      return builder.replace(0, 2, "Paragraph{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Paragraph, Builder> {
      public String title;

      public String paragraph;

      public Builder() {
      }

      public Builder title(String title) {
        this.title = title;
        return this;
      }

      public Builder paragraph(String paragraph) {
        this.paragraph = paragraph;
        return this;
      }

      @Override
      public Paragraph build() {
        return new Paragraph(title, paragraph, super.buildUnknownFields());
      }
    }

    private static final class ParagraphAdapter extends ProtoAdapter<Paragraph> {
      ParagraphAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Paragraph.class);
      }

      @Override
      public int encodedSize(Paragraph value) {
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.paragraph)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Paragraph value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.paragraph);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Paragraph decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Repeated tags overwrite rather than merge: the last title and the last paragraph
            // read are the ones kept.
            case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.paragraph(ProtoAdapter.STRING.decode(reader)); break;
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
      public Paragraph redact(Paragraph value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * One entry of the document, holding at most one of paragraph (tag 1) or bullet_point (tag 2).
   * Both may be null, which gives an empty entry.
   */
  public static final class Content extends Message<Content, Content.Builder> {
    public static final ProtoAdapter<Content> ADAPTER = new ContentAdapter();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.liulishuo.core_course.PBTextTeaching$Paragraph#ADAPTER"
    )
    public final Paragraph paragraph;

    @WireField(
        tag = 2,
        adapter = "com.liulishuo.core_course.PBTextTeaching$BulletPoint#ADAPTER"
    )
    public final BulletPoint bullet_point;

    public Content(Paragraph paragraph, BulletPoint bullet_point) {
      this(paragraph, bullet_point, ByteString.EMPTY);
    }

    public Content(Paragraph paragraph, BulletPoint bullet_point, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // The one-of rule is enforced here: passing both values throws IllegalArgumentException,
      // while passing one or neither is accepted.
      if (Internal.countNonNull(paragraph, bullet_point) > 1) {
        throw new IllegalArgumentException("at most one of paragraph, bullet_point may be non-null");
      }
      this.paragraph = paragraph;
      this.bullet_point = bullet_point;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Fields are copied directly rather than through the setters, because the setters would
      // clear the other field; this message already holds at most one.
      builder.paragraph = paragraph;
      builder.bullet_point = bullet_point;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Content)) return false;
      Content o = (Content) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(paragraph, o.paragraph)
          && Internal.equals(bullet_point, o.bullet_point);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (paragraph != null ? paragraph.hashCode() : 0);
        result = result * 37 + (bullet_point != null ? bullet_point.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (paragraph != null) builder.append(", paragraph=").append(paragraph);
      if (bullet_point != null) builder.append(", bullet_point=").append(bullet_point);
      return builder.replace(0, 2, "Content{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Content, Builder> {
      public Paragraph paragraph;

      public BulletPoint bullet_point;

      public Builder() {
      }

      /**
       * Setting paragraph clears bullet_point so the builder keeps the one-of rule. Assigning both
       * public fields directly bypasses this, and build() then throws.
       */
      public Builder paragraph(Paragraph paragraph) {
        this.paragraph = paragraph;
        this.bullet_point = null;
        return this;
      }

      /**
       * Mirror of paragraph(): setting a bullet point clears any paragraph.
       */
      public Builder bullet_point(BulletPoint bullet_point) {
        this.bullet_point = bullet_point;
        this.paragraph = null;
        return this;
      }

      @Override
      public Content build() {
        return new Content(paragraph, bullet_point, super.buildUnknownFields());
      }
    }

    private static final class ContentAdapter extends ProtoAdapter<Content> {
      ContentAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Content.class);
      }

      @Override
      public int encodedSize(Content value) {
        // Because at most one of the two is set, at most one of them adds tagged bytes to the
        // size.
        return Paragraph.ADAPTER.encodedSizeWithTag(1, value.paragraph)
            + BulletPoint.ADAPTER.encodedSizeWithTag(2, value.bullet_point)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Content value) throws IOException {
        Paragraph.ADAPTER.encodeWithTag(writer, 1, value.paragraph);
        BulletPoint.ADAPTER.encodeWithTag(writer, 2, value.bullet_point);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Content decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A repeated tag 1 replaces the earlier paragraph without merging the two.
            case 1: builder.paragraph(Paragraph.ADAPTER.decode(reader)); break;
            // Because each setter clears the other field, the later tag wins. For example, tag 1
            // followed by tag 2 decodes to a Content holding only the bullet point.
            case 2: builder.bullet_point(BulletPoint.ADAPTER.decode(reader)); break;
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
      public Content redact(Content value) {
        Builder builder = value.newBuilder();
        // Only the branch that is present is redacted, through its own adapter; the absent one
        // stays null.
        if (builder.paragraph != null) builder.paragraph = Paragraph.ADAPTER.redact(builder.paragraph);
        if (builder.bullet_point != null) builder.bullet_point = BulletPoint.ADAPTER.redact(builder.bullet_point);
        // Unknown fields are cleared after the nested redaction, so the built Content holds only
        // the redacted known branch.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
