/*
 * Defines a protocol buffer message that holds one repeated field, field number 1, of nested
 * BellKnowledgePoint messages. Its builder collects them. A parser reads tagged wire data into an
 * immutable list and keeps any unrecognised fields, and writeTo and getSerializedSize send the
 * same list back out in order. The builder holds the entries either in a plain list, shared with
 * built messages until it needs to change them, or in a RepeatedFieldBuilderV3. Once it switches
 * to the field builder, all access to the entries goes through that builder.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.MessageOrBuilder;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class BellKnowledgePoints extends GeneratedMessageV3 implements MessageOrBuilder {
   public static final int KNOWLEDGE_POINT_FIELD_NUMBER = 1;
   private static final long serialVersionUID = 0L;
   private static final BellKnowledgePoints DEFAULT_INSTANCE = new BellKnowledgePoints();
   /**
    * Every static parseFrom and parseDelimitedFrom call goes through this parser. parsePartialFrom
    * hands the stream to the parsing constructor and performs no initialization check of its own.
    */
   private static final Parser<BellKnowledgePoints> PARSER = new AbstractParser<BellKnowledgePoints>() {
      @Override
      public BellKnowledgePoints parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new BellKnowledgePoints(input, extensionRegistry);
      }
   };
   /**
    * Caches isInitialized: -1 means not yet checked, 1 means true and 0 means false.
    */
   private byte memoizedIsInitialized;
   /**
    * Starts as the shared empty list and is unmodifiable after parsing. A message built by the
    * builder receives the builder's list, or one built by its field builder.
    */
   private List<BellKnowledgePoint> knowledgePoint_;

   /**
    * Leaves knowledgePoint_ unset, because buildPartial assigns it right after construction.
    */
   private BellKnowledgePoints(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   /**
    * Backs DEFAULT_INSTANCE and newInstance, so a message with no entries reports an empty list
    * rather than null.
    */
   private BellKnowledgePoints() {
      this.memoizedIsInitialized = -1;
      this.knowledgePoint_ = Collections.emptyList();
   }

   @Override
   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new BellKnowledgePoints();
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until the input ends or an end-group tag stops it. Each tag for field 1 adds one
    * parsed BellKnowledgePoint, so repeated entries accumulate in wire order.
    */
   private BellKnowledgePoints(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      // Bit 1 records that the shared empty list has been replaced by a private ArrayList. Only
      // the first field-1 entry allocates, and later entries append to that list.
      int mutableBitField0 = 0;
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            // readTag returns 0 at the end of the input, which ends the message.
            case 0:
               done = true;
               break;
            // Tag 10 is field 1 shifted left by three bits with wire type 2, the length-delimited
            // type: (1 << 3) | 2 = 10.
            case 10:
               if ((mutableBitField0 & 1) == 0) {
                  this.knowledgePoint_ = new ArrayList<>();
                  mutableBitField0 |= 1;
               }

               this.knowledgePoint_.add(input.readMessage(BellKnowledgePoint.parser(), extensionRegistry));
               break;
            default:
               // Unrecognised tags are kept in unknownFieldsBuilder so that writeTo can emit them
               // again. parseUnknownField returns false on an end-group tag, which stops the loop.
               if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaching this partly filled message lets Builder.mergeFrom recover the entries read
         // before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
         // Runs on failure as well, so the unfinished message attached to an exception still has
         // an unmodifiable list and its unknown fields set.
         if ((mutableBitField0 & 1) != 0) {
            this.knowledgePoint_ = Collections.unmodifiableList(this.knowledgePoint_);
         }

         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return AtlasProto.knowledgePointDescriptor;
   }

   @Override
   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Both this class and Builder resolve reflective field access through the same table, which
      // is set up on first use.
      return AtlasProto.knowledgePointAccessorTable.ensureFieldAccessorsInitialized(BellKnowledgePoints.class, Builder.class);
   }

   public List<BellKnowledgePoint> getKnowledgePointList() {
      return this.knowledgePoint_;
   }

   public List<? extends BellKnowledgePointOrBuilder> getKnowledgePointOrBuilderList() {
      return this.knowledgePoint_;
   }

   public int getKnowledgePointCount() {
      return this.knowledgePoint_.size();
   }

   public BellKnowledgePoint getKnowledgePoint(int index) {
      return this.knowledgePoint_.get(index);
   }

   public BellKnowledgePointOrBuilder getKnowledgePointOrBuilder(int index) {
      return this.knowledgePoint_.get(index);
   }

   /**
    * No required fields are checked here, so any call that finds the cache still at -1 stores 1
    * and returns true.
    */
   @Override
   public final boolean isInitialized() {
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
      // Writes each entry as field 1 in list order, then the stored unknown fields, so a parsed
      // message re-serialises with both.
      for(int i = 0; i < this.knowledgePoint_.size(); ++i) {
         output.writeMessage(1, this.knowledgePoint_.get(i));
      }

      this.unknownFields.writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      // memoizedSize is -1 until first computed. Each entry costs a one-byte tag, its length
      // varint and its body, so a 5-byte entry adds 1 + 1 + 5 = 7.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.knowledgePoint_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(1, this.knowledgePoint_.get(i));
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares the entry lists element by element, then the unknown fields. An object of any other
    * type falls through to the superclass comparison.
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof BellKnowledgePoints)) {
         return super.equals(obj);
      } else {
         BellKnowledgePoints other = (BellKnowledgePoints)obj;
         if (!this.getKnowledgePointList().equals(other.getKnowledgePointList())) {
            return false;
         } else {
            return this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   @Override
   public int hashCode() {
      // A value of 0 means not yet computed. The field number 1 is mixed in only when the list is
      // non-empty, so an empty list hashes the same as the field never being set.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 779 + getDescriptor().hashCode();
         if (this.getKnowledgePointCount() > 0) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getKnowledgePointList().hashCode();
         }

         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static BellKnowledgePoints parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static BellKnowledgePoints parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static BellKnowledgePoints parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static BellKnowledgePoints parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static BellKnowledgePoints parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static BellKnowledgePoints parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static BellKnowledgePoints parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static BellKnowledgePoints parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public static BellKnowledgePoints parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static BellKnowledgePoints parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public static BellKnowledgePoints parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static BellKnowledgePoints parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   @Override
   public Builder newBuilderForType() {
      return newBuilder();
   }

   public static Builder newBuilder() {
      // Builders always start from the default instance, which toBuilder turns into a fresh
      // builder without any merge.
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Copies the prototype's entries and unknown fields into a new builder by merging them.
    */
   public static Builder newBuilder(BellKnowledgePoints prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeKnowledgePoints(prototype);
   }

   @Override
   public Builder toBuilder() {
      // Merging from DEFAULT_INSTANCE would add nothing, so it gets a bare new builder.
      return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeKnowledgePoints(this);
   }

   @Override
   protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
   }

   public static BellKnowledgePoints getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<BellKnowledgePoints> parser() {
      return PARSER;
   }

   @Override
   public Parser<BellKnowledgePoints> getParserForType() {
      return PARSER;
   }

   @Override
   public BellKnowledgePoints getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
      /**
       * Bit 1 set means knowledgePoint_ is a private ArrayList that the builder may edit in place.
       * When the bit is clear, the list may be shared with a built message or be the empty list,
       * and it must be copied first.
       */
      private int bitField0_;
      private List<BellKnowledgePoint> knowledgePoint_;
      /**
       * Null until getKnowledgePointFieldBuilder creates it, after which knowledgePoint_ is null
       * and the entries live only here.
       */
      private RepeatedFieldBuilderV3<BellKnowledgePoint, BellKnowledgePoint.Builder, BellKnowledgePointOrBuilder> knowledgePointBuilder_;

      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AtlasProto.knowledgePointAccessorTable.ensureFieldAccessorsInitialized(BellKnowledgePoints.class, Builder.class);
      }

      private Builder() {
         this.knowledgePoint_ = Collections.emptyList();
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.knowledgePoint_ = Collections.emptyList();
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         // When the library's alwaysUseFieldBuilders flag is set, the builder creates the field
         // builder at once instead of on first use.
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            this.getKnowledgePointFieldBuilder();
         }

      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
         return AtlasProto.knowledgePointDescriptor;
      }

      @Override
      public BellKnowledgePoints getDefaultInstanceForType() {
         return BellKnowledgePoints.getDefaultInstance();
      }

      @Override
      public BellKnowledgePoints build() {
         // A freshly built message has its check cache at -1, which isInitialized turns into true,
         // so this returns the same message as buildPartial.
         BellKnowledgePoints result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      @Override
      public BellKnowledgePoints buildPartial() {
         BellKnowledgePoints result = new BellKnowledgePoints(this);
         int fromBitField0 = this.bitField0_;
         // In plain-list mode, the list is wrapped as unmodifiable and handed to the result, and
         // bit 1 is cleared by and-ing with -2. Later edits through this builder then copy the
         // list instead of changing the built message.
         if (this.knowledgePointBuilder_ == null) {
            if ((fromBitField0 & 1) != 0) {
               this.knowledgePoint_ = Collections.unmodifiableList(this.knowledgePoint_);
               this.bitField0_ &= -2;
            }

            result.knowledgePoint_ = this.knowledgePoint_;
         } else {
            result.knowledgePoint_ = this.knowledgePointBuilder_.build();
         }

         this.onBuilt();
         return result;
      }

      @Override
      public Builder clone() {
         return super.clone();
      }

      @Override
      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return super.setField(field, value);
      }

      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return super.addRepeatedField(field, value);
      }

      /**
       * Merges another BellKnowledgePoints field by field through the typed path. Other message
       * types go through the library's generic merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
         if (other instanceof BellKnowledgePoints) {
            return this.mergeKnowledgePoints((BellKnowledgePoints)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public Builder mergeKnowledgePoints(BellKnowledgePoints other) {
         // Merging the default instance cannot add entries or unknown fields, so it returns
         // immediately.
         if (other == BellKnowledgePoints.getDefaultInstance()) {
            return this;
         } else {
            if (this.knowledgePointBuilder_ == null) {
               if (!other.knowledgePoint_.isEmpty()) {
                  // An empty builder adopts the other message's unmodifiable list directly and
                  // clears bit 1, so the list is copied only if this builder later edits it.
                  // Otherwise the entries are appended to a private copy.
                  if (this.knowledgePoint_.isEmpty()) {
                     this.knowledgePoint_ = other.knowledgePoint_;
                     this.bitField0_ &= -2;
                  } else {
                     this.ensureKnowledgePointIsMutable();
                     this.knowledgePoint_.addAll(other.knowledgePoint_);
                  }

                  this.onChanged();
               }
            } else if (!other.knowledgePoint_.isEmpty()) {
               // An empty field builder is dropped so the other list can be adopted without
               // copying. If builders are forced, a new one is built around that list, which it
               // treats as not yet mutable because bit 1 is clear.
               if (this.knowledgePointBuilder_.isEmpty()) {
                  this.knowledgePointBuilder_.dispose();
                  this.knowledgePointBuilder_ = null;
                  this.knowledgePoint_ = other.knowledgePoint_;
                  this.bitField0_ &= -2;
                  this.knowledgePointBuilder_ = BellKnowledgePoints.alwaysUseFieldBuilders ? this.getKnowledgePointFieldBuilder() : null;
               } else {
                  this.knowledgePointBuilder_.addAllMessages(other.knowledgePoint_);
               }
            }

            // Unknown fields are merged even when the other message has no entries.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      @Override
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         BellKnowledgePoints parsedMessage = null;

         try {
            // When parsing fails, the finally block still merges whatever the parser attached to
            // the exception. The entries read before the error therefore stay in this builder
            // while unwrapIOException rethrows the underlying error.
            parsedMessage = BellKnowledgePoints.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (BellKnowledgePoints)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeKnowledgePoints(parsedMessage);
            }

         }

         return this;
      }

      /**
       * Copy-on-write: the first edit after sharing copies the list into a new ArrayList and sets
       * bit 1, and later edits reuse that copy.
       */
      private void ensureKnowledgePointIsMutable() {
         if ((this.bitField0_ & 1) == 0) {
            this.knowledgePoint_ = new ArrayList<>(this.knowledgePoint_);
            this.bitField0_ |= 1;
         }

      }

      @Override
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return super.setUnknownFields(unknownFields);
      }

      private RepeatedFieldBuilderV3<BellKnowledgePoint, BellKnowledgePoint.Builder, BellKnowledgePointOrBuilder> getKnowledgePointFieldBuilder() {
         if (this.knowledgePointBuilder_ == null) {
            // Hands over the current list, along with whether it is already privately mutable, the
            // parent for change notification and the clean state. Clearing knowledgePoint_
            // afterwards leaves the field builder as the only holder of the entries.
            this.knowledgePointBuilder_ = new RepeatedFieldBuilderV3<>(this.knowledgePoint_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
            this.knowledgePoint_ = null;
         }

         return this.knowledgePointBuilder_;
      }
   }
}
