/*
 * Holds a message with two numeric codes (kind and loc) and two text labels, and converts it to
 * and from the protobuf wire format. Parsing goes through PARSER into the stream constructor,
 * which reads tagged fields and keeps any it does not recognise in unknownFields. writeTo and
 * getSerializedSize emit only fields whose values differ from their defaults. A Builder collects
 * values, buildPartial copies them into a new instance, and mergeRule overlays only the
 * non-default fields of another instance. Kind and Loc map wire numbers to constants and return
 * UNRECOGNIZED for numbers outside their lists.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.Internal;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.MessageLite;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * After construction, an instance changes only in cached state: the stored form of its two
 * strings, its memoized size and its memoized hash.
 */
public final class StressRule extends GeneratedMessageV3 implements StressRuleOrBuilder {
   private static final long serialVersionUID = 0L;
   public static final int KIND_FIELD_NUMBER = 1;
   /**
    * Raw wire number of the kind field. Numbers with no matching Kind constant are kept as they
    * are, so they are re-serialized unchanged.
    */
   private int kind_;
   public static final int KIND_CN_FIELD_NUMBER = 2;
   /**
    * Holds either a String or a UTF-8 ByteString. The getters replace one form with the other on
    * first use, and the field is volatile so that the swapped reference is published to other
    * threads.
    */
   private volatile Object kindCn_;
   public static final int LOC_FIELD_NUMBER = 3;
   private int loc_;
   public static final int LOC_CN_FIELD_NUMBER = 4;
   private volatile Object locCn_;
   /**
    * -1 means not yet computed and 1 means initialized; nothing in this class ever stores 0.
    */
   private byte memoizedIsInitialized;
   private static final StressRule DEFAULT_INSTANCE = new StressRule();
   /**
    * Shared by every parseFrom overload; it builds a message directly from the stream through the
    * private constructor.
    */
   private static final Parser<StressRule> PARSER = new AbstractParser<StressRule>() {
      @Override
      public StressRule parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new StressRule(input, extensionRegistry);
      }
   };

   /**
    * Used by buildPartial, which assigns the four fields right after this call.
    */
   private StressRule(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   /**
    * Gives every field its proto default (0 or the empty string); both the default instance and
    * the parsing constructor start from these values.
    */
   private StressRule() {
      this.memoizedIsInitialized = -1;
      this.kind_ = 0;
      this.kindCn_ = "";
      this.loc_ = 0;
      this.locCn_ = "";
   }

   @Override
   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new StressRule();
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, which ends
    * the loop early. If a field number appears more than once, the last value read wins.
    */
   private StressRule(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // A null registry fails here, before any bytes are read.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while(!done) {
            // A tag is the field number shifted left by three, ORed with the wire type; for
            // example, field 2 with length-delimited type 2 gives 2<<3|2 = 18.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            // 8 = field 1 with varint type 0. The enum number is stored even if Kind has no
            // constant for it.
            case 8:
               this.kind_ = input.readEnum();
               break;
            // 18 = field 2, length-delimited. Input that is not valid UTF-8 raises
            // InvalidProtocolBufferException.
            case 18:
               this.kindCn_ = input.readStringRequireUtf8();
               break;
            // 24 = field 3, varint.
            case 24:
               this.loc_ = input.readEnum();
               break;
            // 34 = field 4, length-delimited and UTF-8 checked like field 2.
            case 34:
               this.locCn_ = input.readStringRequireUtf8();
               break;
            // Any other tag, such as one from a newer schema, is kept in unknownFields so that it
            // survives re-serialization.
            default:
               if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
               break;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message, so that Builder.mergeFrom can still merge whatever
         // was read before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Wraps plain I/O failures so that callers see a single exception type that still carries
         // the partial message.
         throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike, so a partial message also carries the unknown
         // fields gathered up to the error.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return AtlasProto.fourFieldMessageDescriptor;
   }

   @Override
   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // The accessor table binds reflective field access to this class and its Builder. The
      // builder uses the same table.
      return AtlasProto.fourFieldMessageAccessorTable.ensureFieldAccessorsInitialized(StressRule.class, StressRule.Builder.class);
   }

   public int getKindValue() {
      return this.kind_;
   }

   /**
    * Unknown numbers come back as UNRECOGNIZED; getKindValue still returns the raw number. For
    * example, a stored 9 gives UNRECOGNIZED here and 9 from getKindValue.
    */
   public Kind getKind() {
      Kind result = Kind.valueOf(this.kind_);
      return result == null ? Kind.UNRECOGNIZED : result;
   }

   /**
    * When the field holds bytes, it decodes them once and caches the String, so later calls return
    * the String directly.
    */
   public String getKindCn() {
      Object ref = this.kindCn_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.kindCn_ = s;
         return s;
      }
   }

   /**
    * The reverse of getKindCn: it encodes the String once and caches the ByteString. writeTo calls
    * this method, so after serialization the field holds bytes.
    */
   public ByteString getKindCnBytes() {
      Object ref = this.kindCn_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.kindCn_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public int getLocValue() {
      return this.loc_;
   }

   /**
    * Same mapping as getKind, using the Loc constants.
    */
   public Loc getLoc() {
      Loc result = Loc.valueOf(this.loc_);
      return result == null ? Loc.UNRECOGNIZED : result;
   }

   /**
    * Same caching scheme as getKindCn, applied to locCn_.
    */
   public String getLocCn() {
      Object ref = this.locCn_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.locCn_ = s;
         return s;
      }
   }

   /**
    * Same caching scheme as getKindCnBytes, applied to locCn_.
    */
   public ByteString getLocCnBytes() {
      Object ref = this.locCn_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.locCn_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   @Override
   public final boolean isInitialized() {
      // Because 0 is never stored, this method always returns true and build never throws for this
      // message.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fields equal to their default (here 0) are not written, which is the proto3 rule that
      // absent means default. For example, kind_ 1 writes tag byte 8 followed by varint 1, which
      // is two bytes.
      if (this.kind_ != Kind.INVALID.getNumber()) {
         output.writeEnum(1, this.kind_);
      }

      // An empty label is skipped. writeString accepts the field in either of its String or
      // ByteString forms.
      if (!this.getKindCnBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 2, this.kindCn_);
      }

      if (this.loc_ != Loc.NONE.getNumber()) {
         output.writeEnum(3, this.loc_);
      }

      if (!this.getLocCnBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 4, this.locCn_);
      }

      // Unknown fields go last, after the known fields, in the order they were read.
      this.unknownFields.writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      // -1 marks a size not yet computed. The cached value is valid because the serialized content
      // cannot change after construction.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         // Each check mirrors a condition in writeTo, so the computed size equals the number of
         // bytes written. For example, computeStringSize(2, "ab") is 1 tag byte, 1 length byte and
         // 2 data bytes, 4 in all.
         if (this.kind_ != Kind.INVALID.getNumber()) {
            size += CodedOutputStream.computeEnumSize(1, this.kind_);
         }

         if (!this.getKindCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, this.kindCn_);
         }

         if (this.loc_ != Loc.NONE.getNumber()) {
            size += CodedOutputStream.computeEnumSize(3, this.loc_);
         }

         if (!this.getLocCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, this.locCn_);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof StressRule)) {
         // Objects of other types are passed to the superclass comparison.
         return super.equals(obj);
      } else {
         StressRule other = (StressRule)obj;
         // The raw numbers are compared, so two different unrecognized numbers are not equal even
         // though both map to UNRECOGNIZED.
         if (this.kind_ != other.kind_) {
            return false;
         } else if (!this.getKindCn().equals(other.getKindCn())) {
            return false;
         } else if (this.loc_ != other.loc_) {
            return false;
         } else if (!this.getLocCn().equals(other.getLocCn())) {
            return false;
         } else {
            // Unknown fields take part in equality, so otherwise identical messages with different
            // unknown data are not equal.
            return this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   @Override
   public int hashCode() {
      // 0 means not computed. A hash that happens to be 0 is therefore recomputed on every call,
      // with the same result each time.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         // Each field mixes in its field number (multiplied by 37) and then its value (multiplied
         // by 53), so the same value in different fields adds differently to the hash.
         int hash = 41;
         hash = 19 * hash + StressRule.getDescriptor().hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + this.kind_;
         hash = 37 * hash + 2;
         hash = 53 * hash + this.getKindCn().hashCode();
         hash = 37 * hash + 3;
         hash = 53 * hash + this.loc_;
         hash = 37 * hash + 4;
         hash = 53 * hash + this.getLocCn().hashCode();
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static StressRule parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static StressRule parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static StressRule parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static StressRule parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static StressRule parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static StressRule parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * The InputStream overloads surface stream failures as IOException instead of wrapping them.
    */
   public static StressRule parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static StressRule parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first and parses only that many bytes, so that several messages
    * can be read one after another from a single stream.
    */
   public static StressRule parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static StressRule parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static StressRule parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static StressRule parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   @Override
   public Builder newBuilderForType() {
      return newBuilder();
   }

   public static Builder newBuilder() {
      // The default instance gives a fresh Builder with every field at its default.
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static Builder newBuilder(StressRule prototype) {
      // Only the non-default fields of the prototype are copied, which is enough because the new
      // builder already holds the defaults.
      return DEFAULT_INSTANCE.toBuilder().mergeRule(prototype);
   }

   @Override
   public Builder toBuilder() {
      // Merging is skipped for the default instance because all its fields would be ignored
      // anyway.
      return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeRule(this);
   }

   @Override
   protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      // The parent is passed to the superclass; onChanged calls from this builder go through that
      // superclass.
      StressRule.Builder builder = new StressRule.Builder(parent);
      return builder;
   }

   public static StressRule getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<StressRule> parser() {
      return PARSER;
   }

   @Override
   public Parser<StressRule> getParserForType() {
      return PARSER;
   }

   @Override
   public StressRule getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable and unsynchronized. Each builder field mirrors the message field of the same name,
    * without the trailing underscore.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<StressRule.Builder> implements StressRuleOrBuilder {
      private int kind;
      /**
       * Like kindCn_, it holds a String or a ByteString; buildPartial copies whichever form it
       * holds.
       */
      private Object kindCn;
      private int loc;
      private Object locCn;

      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AtlasProto.fourFieldMessageAccessorTable.ensureFieldAccessorsInitialized(StressRule.class, StressRule.Builder.class);
      }

      private Builder() {
         this.kind = 0;
         this.kindCn = "";
         this.loc = 0;
         this.locCn = "";
         // Both constructors start from the same defaults as StressRule(). They differ only in
         // whether a parent is registered.
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.kind = 0;
         this.kindCn = "";
         this.loc = 0;
         this.locCn = "";
         this.maybeForceBuilderInitialization();
      }

      // This message has no nested field builders, so the flag is only read.
      private void maybeForceBuilderInitialization() {
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            ;
         }

      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
         return AtlasProto.fourFieldMessageDescriptor;
      }

      @Override
      public StressRule getDefaultInstanceForType() {
         return StressRule.getDefaultInstance();
      }

      @Override
      public StressRule build() {
         // The check always passes because isInitialized always returns true for this message.
         StressRule result = this.buildPartial();
         if (!result.isInitialized()) {
            throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      @Override
      public StressRule buildPartial() {
         // Calling it again gives another instance holding the same values; later builder changes
         // do not affect instances already built.
         StressRule result = new StressRule(this);
         result.kind_ = this.kind;
         result.kindCn_ = this.kindCn;
         result.loc_ = this.loc;
         result.locCn_ = this.locCn;
         // Lets the superclass update its change-tracking state after a build.
         this.onBuilt();
         return result;
      }

      @Override
      public StressRule.Builder clone() {
         return super.clone();
      }

      @Override
      public StressRule.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return super.setField(field, value);
      }

      @Override
      public StressRule.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return super.addRepeatedField(field, value);
      }

      @Override
      public StressRule.Builder mergeFrom(Message other) {
         // A StressRule takes the fast typed path; other messages go through the superclass merge.
         if (other instanceof StressRule) {
            return this.mergeRule((StressRule)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Uses proto3 merge rules: zero numbers and empty strings in other never overwrite this
       * builder. For example, a builder with kind 3 merged with an other whose kind is 0 keeps 3,
       * while an other with kind 5 changes it to 5.
       */
      public StressRule.Builder mergeRule(StressRule other) {
         if (other == StressRule.getDefaultInstance()) {
            return this;
         } else {
            // The raw number is copied, so an unrecognized kind carries across unchanged.
            if (other.kind_ != 0) {
               this.setKindValue(other.getKindValue());
            }

            // The stored object is copied in whatever form it currently has. The getKindCn call
            // may first have turned it into a String.
            if (!other.getKindCn().isEmpty()) {
               this.kindCn = other.kindCn_;
               this.onChanged();
            }

            if (other.loc_ != 0) {
               this.setLocValue(other.getLocValue());
            }

            if (!other.getLocCn().isEmpty()) {
               this.locCn = other.locCn_;
               this.onChanged();
            }

            // Unknown fields are merged rather than replaced, so those already in the builder
            // stay.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      @Override
      public StressRule.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         StressRule parsedMessage = null;

         try {
            // Parses into a separate message and then merges it, so fields already set are kept
            // unless the stream supplies non-default values.
            parsedMessage = StressRule.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // On a parse error, the part that was read is kept so that the finally block can merge
            // it before the exception propagates.
            parsedMessage = (StressRule)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            // Null only when parsing failed without a partial message. In every other case, the
            // fields that were read are merged.
            if (parsedMessage != null) {
               this.mergeRule(parsedMessage);
            }

         }

         return this;
      }

      /**
       * The number is not validated; a value such as 42 is kept and later reads back as
       * UNRECOGNIZED from getKind.
       */
      public StressRule.Builder setKindValue(int value) {
         this.kind = value;
         this.onChanged();
         return this;
      }

      @Override
      public final StressRule.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final StressRule.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return super.setUnknownFields(unknownFields);
      }

      /**
       * Like setKindValue, it accepts any int and calls onChanged so that a registered parent is
       * notified.
       */
      public StressRule.Builder setLocValue(int value) {
         this.loc = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Constants are declared in the same order as the descriptor's values, because
    * getValueDescriptor and valueOf look values up by position. UNRECOGNIZED is last and has no
    * descriptor entry.
    */
   public static enum Loc implements ProtocolMessageEnum {
      NONE(0),
      PREFIXES_STRESS_BACK(1),
      PREFIXES_STRESS_FRONT(2),
      DIFFERENT_STRESS_FOR_SAME_WORD(3),
      SUFFIXES_STRESS_FRONT(4),
      SUFFIXES_STRESS_BACK(5),
      STRESS_CHANGE(6),
      UNRECOGNIZED(-1);

      public static final int NONE_VALUE = 0;
      public static final int PREFIXES_STRESS_BACK_VALUE = 1;
      public static final int PREFIXES_STRESS_FRONT_VALUE = 2;
      public static final int DIFFERENT_STRESS_FOR_SAME_WORD_VALUE = 3;
      public static final int SUFFIXES_STRESS_FRONT_VALUE = 4;
      public static final int SUFFIXES_STRESS_BACK_VALUE = 5;
      public static final int STRESS_CHANGE_VALUE = 6;
      private static final Internal.EnumLiteMap<Loc> VALUE_MAP = new Internal.EnumLiteMap<Loc>() {
         @Override
         public Loc findValueByNumber(int number) {
            return Loc.forNumber(number);
         }
      };

      private Loc(int value) {
         this.value = value;
      }

      /**
       * Kept for older callers; it only delegates to forNumber.
       */
      @Deprecated
      public static Loc valueOf(int value) {
         return forNumber(value);
      }

      /**
       * Returns null, not UNRECOGNIZED, for numbers outside 0 to 6. The message getters turn that
       * null into UNRECOGNIZED.
       */
      public static Loc forNumber(int value) {
         switch(value) {
         case 0:
            return NONE;
         case 1:
            return PREFIXES_STRESS_BACK;
         case 2:
            return PREFIXES_STRESS_FRONT;
         case 3:
            return DIFFERENT_STRESS_FOR_SAME_WORD;
         case 4:
            return SUFFIXES_STRESS_FRONT;
         case 5:
            return SUFFIXES_STRESS_BACK;
         case 6:
            return STRESS_CHANGE;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<Loc> internalGetValueMap() {
         return VALUE_MAP;
      }

      @Override
      public final int getNumber() {
         // UNRECOGNIZED carries -1, which is never written to the wire, so asking for its number
         // throws instead.
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         if (this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
         } else {
            // The ordinal works as an index because declaration order matches descriptor order.
            return getDescriptor().getValues().get(this.ordinal());
         }
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         // Index 1 is the message's second nested enum type.
         return StressRule.getDescriptor().getEnumTypes().get(1);
      }

      public static Loc valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            // An index of -1 marks a value descriptor with no declared constant, and it maps to
            // UNRECOGNIZED.
            return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
         }
      }

      private final int value;
      private static final Loc[] VALUES = values();
   }

   /**
    * Number 0 (INVALID) is the default, so writeTo omits it. Lookup works as in Loc, with valid
    * numbers from 0 to 7.
    */
   public static enum Kind implements ProtocolMessageEnum {
      INVALID(0),
      WORDS_WITH_PREFIXES(1),
      WORDS_WITH_SUFFIXES(2),
      NUMBERS(3),
      NOUN_COMPOUNDS(4),
      ADJECTIVE_COMPOUNDS(5),
      VERB_COMPOUNDS(6),
      PHRASAL_VERBS(7),
      UNRECOGNIZED(-1);

      public static final int INVALID_VALUE = 0;
      public static final int WORDS_WITH_PREFIXES_VALUE = 1;
      public static final int WORDS_WITH_SUFFIXES_VALUE = 2;
      public static final int NUMBERS_VALUE = 3;
      public static final int NOUN_COMPOUNDS_VALUE = 4;
      public static final int ADJECTIVE_COMPOUNDS_VALUE = 5;
      public static final int VERB_COMPOUNDS_VALUE = 6;
      public static final int PHRASAL_VERBS_VALUE = 7;
      private static final Internal.EnumLiteMap<Kind> VALUE_MAP = new Internal.EnumLiteMap<Kind>() {
         @Override
         public Kind findValueByNumber(int number) {
            return Kind.forNumber(number);
         }
      };

      private Kind(int value) {
         this.value = value;
      }

      @Deprecated
      public static Kind valueOf(int value) {
         return forNumber(value);
      }

      public static Kind forNumber(int value) {
         switch(value) {
         case 0:
            return INVALID;
         case 1:
            return WORDS_WITH_PREFIXES;
         case 2:
            return WORDS_WITH_SUFFIXES;
         case 3:
            return NUMBERS;
         case 4:
            return NOUN_COMPOUNDS;
         case 5:
            return ADJECTIVE_COMPOUNDS;
         case 6:
            return VERB_COMPOUNDS;
         case 7:
            return PHRASAL_VERBS;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<Kind> internalGetValueMap() {
         return VALUE_MAP;
      }

      @Override
      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            // Kind throws here for UNRECOGNIZED, the same way Loc does.
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         if (this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
         } else {
            return getDescriptor().getValues().get(this.ordinal());
         }
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         // Index 0 is the message's first nested enum type.
         return StressRule.getDescriptor().getEnumTypes().get(0);
      }

      public static Kind valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            // Indexes VALUES in the same way as Loc.valueOf. It throws if the descriptor belongs
            // to another enum type.
            return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
         }
      }

      private final int value;
      private static final Kind[] VALUES = values();
   }


}
