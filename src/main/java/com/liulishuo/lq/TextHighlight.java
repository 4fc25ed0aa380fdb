/*
 * Immutable protocol-buffer message holding a repeated list of TaggedRanges (field 1), a map from
 * int32 keys to TokenHighlight values (field 2) and a UTF-8 string renderedHtml (field 3), plus
 * any unknown fields met while parsing. Every static parseFrom and parseDelimitedFrom method goes
 * through PARSER to the private stream constructor, which fills the fields tag by tag and then
 * freezes the list. The nested Builder gathers values, mainly by merging other messages or parsed
 * input, and buildPartial hands its list, a frozen map and the string to a new instance. writeTo
 * and getSerializedSize walk the three fields in field-number order, and the size and hash code
 * are cached after their first computation.
 */
package com.liulishuo.lq;

import com.liulishuo.relocate.protobuf.AbstractMessage;
import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.MapEntry;
import com.liulishuo.relocate.protobuf.MapField;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;
import com.liulishuo.relocate.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TextHighlight extends
		GeneratedMessageV3 implements
		RenderedHtmlOrBuilder {
	private static final long serialVersionUID = 0L;

	/**
	 * Called only from Builder.buildPartial, which then assigns every field directly on the new
	 * instance.
	 */
	private TextHighlight(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}
	/**
	 * Sets the proto3 defaults: an empty list and an empty string; the map stays null and is read
	 * through getPerTokenHighlightField, which substitutes an empty map.
	 */
	private TextHighlight() {
		taggedTokenRanges_ = Collections.emptyList();
		renderedHtml_ = "";
	}

	@Override
	protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
		return new TextHighlight();
	}
	
	@Override
	public final UnknownFieldSet getUnknownFields() {
		return unknownFields;
	}

	/**
	 * Each tag packs the field number and wire type as (number << 3) | type, so 10 is field 1, 18
	 * is field 2 and 26 is field 3, all length-delimited; a repeated field-1 tag appends another
	 * element, while a repeated field-3 tag overwrites the earlier string.
	 */
	private TextHighlight(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
		this();
		Objects.requireNonNull(extensionRegistry);
		// Bit 0x1 records that the list was replaced by a private ArrayList and bit 0x2 that the
		// map was created; the finally block uses bit 0x1 to know whether the list needs freezing.
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			// Reads fields until the end of input or a tag that cannot be kept as an unknown field.
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				// Tag 0 is returned when the input is exhausted.
				case 0:
					done = true;
					break;
				case 10: {
					if (!((mutable_bitField0_ & 0x00000001) != 0)) {
						taggedTokenRanges_ = new ArrayList<TaggedRanges>();
						mutable_bitField0_ |= 0x00000001;
					}
					taggedTokenRanges_.add(
							input.readMessage(TaggedRanges.parser(),
									extensionRegistry));
					break;
				}
				case 18: {
					if (!((mutable_bitField0_ & 0x00000002) != 0)) {
						perTokenHighlight_ = MapField.newMapField(
								DefaultEntryHolder.defaultEntry);
						mutable_bitField0_ |= 0x00000002;
					}
					// Each map item arrives as a small key/value entry message parsed with the
					// holder's prototype.
					MapEntry<
					Integer, TokenHighlight>
					perTokenHighlight__ = input.readMessage(
							DefaultEntryHolder.defaultEntry.getParserForType(),
							extensionRegistry);
					// A later entry with the same key replaces the earlier value.
					perTokenHighlight_.getMutableMap().put(
							perTokenHighlight__.getKey(),
							perTokenHighlight__.getValue());
					break;
				}
				case 26: {
					// Invalid UTF-8 raises InvalidProtocolBufferException, which is handled by the
					// catch below.
					String s =
							input.readStringRequireUtf8();

					renderedHtml_ = s;
					break;
				}
				default: {
					// parseUnknownField returns false when the tag ends a group, which stops the
					// loop; otherwise the field is kept so it can be written back unchanged.
					if (!parseUnknownField(
							input, unknownFields, extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaching the partly filled message lets Builder.mergeFrom still merge the fields
			// read before the error.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			throw new InvalidProtocolBufferException(
					e).setUnfinishedMessage(this);
		} finally {
			// Runs on error too, so the unfinished message attached above also has a frozen list
			// and its unknown fields.
			if (((mutable_bitField0_ & 0x00000001) != 0)) {
				taggedTokenRanges_ = Collections.unmodifiableList(taggedTokenRanges_);
			}
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}
	/**
	 * Reflection metadata comes from the TaggedTokenRanges descriptor in HighlightProto; its field
	 * numbers 1 to 3 match the constants below.
	 */
	public static final Descriptors.Descriptor
	getDescriptor() {
		return HighlightProto.internal_static_TaggedTokenRanges_descriptor;
	}

	/**
	 * Reflection hook: only field number 2 is a map, and any other number throws.
	 */
	@SuppressWarnings({"rawtypes"})
	@Override
	protected MapField internalGetMapField(int number) {
		switch (number) {
		case 2:
			return getPerTokenHighlightField();
		default:
			throw new RuntimeException(
					"Invalid map field number: " + number);
		}
	}
	@Override
	protected GeneratedMessageV3.FieldAccessorTable
	internalGetFieldAccessorTable() {
		return HighlightProto.internal_static_TaggedTokenRanges_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						TextHighlight.class, Builder.class);
	}

	/**
	 * Field numbers used by writeTo, getSerializedSize and hashCode.
	 */
	public static final int TAGGED_TOKEN_RANGES_FIELD_NUMBER = 1;
	/**
	 * Holds either the shared empty list or an unmodifiable list; after buildPartial or a merge it
	 * may be the same list object as another message's.
	 */
	private List<TaggedRanges> taggedTokenRanges_;
	public List<TaggedRanges> getTaggedTokenRangesList() {
		return taggedTokenRanges_;
	}

	/**
	 * Returns the same list object as getTaggedTokenRangesList, typed through the read-only
	 * interface.
	 */
	public List<? extends TaggedByteRangesOrBuilder>
	getTaggedTokenRangesOrBuilderList() {
		return taggedTokenRanges_;
	}

	public int getTaggedTokenRangesCount() {
		return taggedTokenRanges_.size();
	}

	/**
	 * An index outside 0 to count minus one throws IndexOutOfBoundsException.
	 */
	public TaggedRanges getTaggedTokenRanges(int index) {
		return taggedTokenRanges_.get(index);
	}

	public TaggedByteRangesOrBuilder getTaggedTokenRangesOrBuilder(
			int index) {
		return taggedTokenRanges_.get(index);
	}

	public static final int PER_TOKEN_HIGHLIGHT_FIELD_NUMBER = 2;
	/**
	 * Nested holder, so the entry prototype is created only when a map operation first touches it;
	 * its default key is 0 and its default value is TokenHighlight's default instance.
	 */
	private static final class DefaultEntryHolder {
		static final MapEntry<
		Integer, TokenHighlight> defaultEntry =
				MapEntry
				.newDefaultInstance(HighlightProto.internal_static_TaggedTokenRanges_PerTokenHighlight_descriptor,
						WireFormat.FieldType.INT32,
						0,
						WireFormat.FieldType.MESSAGE,
						TokenHighlight.getDefaultInstance());
	}
	/**
	 * Stays null on the default instance and on parsed messages without a field-2 entry; all
	 * readers go through getPerTokenHighlightField.
	 */
	private MapField<
	Integer, TokenHighlight> perTokenHighlight_;
	private MapField<Integer, TokenHighlight>
	getPerTokenHighlightField() {
		if (perTokenHighlight_ == null) {
			return MapField.emptyMapField(
					DefaultEntryHolder.defaultEntry);
		}
		return perTokenHighlight_;
	}

	public int getPerTokenHighlightCount() {
		return getPerTokenHighlightField().getMap().size();
	}

	/**
	 * The int key is boxed to Integer for the lookup.
	 */
	public boolean containsPerTokenHighlight(
			int key) {

		return getPerTokenHighlightField().getMap()
				.containsKey(key);
	}

	@Deprecated
	public Map<Integer, TokenHighlight> getPerTokenHighlight() {
		return getPerTokenHighlightMap();
	}

	public Map<Integer, TokenHighlight> getPerTokenHighlightMap() {
		return getPerTokenHighlightField().getMap();
	}

	/**
	 * Uses containsKey rather than a null check on get, so for example an absent key 7 returns
	 * defaultValue, which may itself be null.
	 */
	public TokenHighlight getPerTokenHighlightOrDefault(
			int key,

			TokenHighlight defaultValue) {

		Map<
		Integer, TokenHighlight> map = getPerTokenHighlightField().getMap();
		return map.containsKey(
				key) ? map.get(key)
						: defaultValue;
	}

	/**
	 * An absent key throws IllegalArgumentException with no message.
	 */
	public TokenHighlight getPerTokenHighlightOrThrow(
			int key) {

		Map<
		Integer, TokenHighlight> map = getPerTokenHighlightField().getMap();
		if (!map.containsKey(
				key)) {
			throw new IllegalArgumentException();
		}
		return map.get(key);
	}

	public static final int RENDERED_HTML_FIELD_NUMBER = 3;
	/**
	 * Holds a String or the ByteString form of the same text; volatile so a conversion cached by
	 * one getter is visible to other threads.
	 */
	private volatile Object renderedHtml_;

	/**
	 * Decodes a ByteString once and stores the String back, so later calls skip the decoding.
	 */
	public String getRenderedHtml() {
		Object ref = renderedHtml_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			renderedHtml_ = s;
			return s;
		}
	}

	/**
	 * Encodes once and caches the ByteString in the same field, so the field switches form with
	 * whichever getter ran last.
	 */
	public ByteString
	getRenderedHtmlBytes() {
		Object ref = renderedHtml_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			renderedHtml_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Cache for isInitialized: -1 not yet checked, 0 false, 1 true; with nothing to check, the
	 * first call always stores 1.
	 */
	private byte memoizedIsInitialized = -1;
	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) {
			return true;
		}
		if (isInitialized == 0) {
			return false;
		}

		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Each list element becomes its own field-1 record, each map item its own field-2 entry
	 * record, and the unknown fields are written last as they were read.
	 */
	@Override
	public void writeTo(CodedOutputStream output)
			throws IOException {
		for (int i = 0; i < taggedTokenRanges_.size(); i++) {
			output.writeMessage(1,
					taggedTokenRanges_.get(i));
		}
		GeneratedMessageV3.serializeIntegerMapTo(
				output,
				getPerTokenHighlightField(),
				DefaultEntryHolder.defaultEntry,
				2);
		// An empty string is the proto3 default and is not written; it reads back as empty.
		if (!getRenderedHtmlBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 3, renderedHtml_);
		}
		unknownFields.writeTo(output);
	}
	/**
	 * A memoizedSize of -1 means not yet computed; the cached value is valid because the message
	 * never changes after construction.
	 */
	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		for (int i = 0; i < taggedTokenRanges_.size(); i++) {
			size += CodedOutputStream
					.computeMessageSize(1,
							taggedTokenRanges_.get(i));
		}
		for (Map.Entry<
				Integer, TokenHighlight> entry
				: getPerTokenHighlightField().getMap()
				.entrySet()) {
			// Builds a throwaway entry per map item just to measure it, matching what
			// serializeIntegerMapTo writes, so length prefixes written by enclosing messages agree
			// with the actual bytes.
			MapEntry<
			Integer, TokenHighlight>
			perTokenHighlight__ =
			DefaultEntryHolder.defaultEntry.newBuilderForType()
			.setKey(
					entry.getKey())
			.setValue(
					entry.getValue())
			.build();
			size += CodedOutputStream
					.computeMessageSize(2, perTokenHighlight__);
		}
		if (!getRenderedHtmlBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(3, renderedHtml_);
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}
	/**
	 * The map is compared by entries and the string after decoding, so String and ByteString forms
	 * of the same text are equal; objects of other types go to the superclass comparison.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof TextHighlight)) {
			return super.equals(obj);
		}
		TextHighlight other = (TextHighlight) obj;

		if (!getTaggedTokenRangesList()
				.equals(other.getTaggedTokenRangesList())) {
			return false;
		}
		if (!getPerTokenHighlightField().equals(
				other.getPerTokenHighlightField())) {
			return false;
		}
		if (!getRenderedHtml()
				.equals(other.getRenderedHtml())) {
			return false;
		}
		if (!unknownFields.equals(other.unknownFields)) {
			return false;
		}
		return true;
	}
	@Override
	public int hashCode() {
		// A cached 0 means not computed, so a hash that works out to 0 is recomputed on every
		// call.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		// Fields 1 and 2 are mixed in only when non-empty and field 3 always; equal messages
		// therefore produce equal hashes.
		if (getTaggedTokenRangesCount() > 0) {
			hash = (37 * hash) + TAGGED_TOKEN_RANGES_FIELD_NUMBER;
			hash = (53 * hash) + getTaggedTokenRangesList().hashCode();
		}
		if (!getPerTokenHighlightField().getMap()
				.isEmpty()) {
			hash = (37 * hash) + PER_TOKEN_HIGHLIGHT_FIELD_NUMBER;
			hash = (53 * hash) + getPerTokenHighlightField().hashCode();
		}
		hash = (37 * hash) + RENDERED_HTML_FIELD_NUMBER;
		hash = (53 * hash) + getRenderedHtml().hashCode();
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}
	/**
	 * The byte-array, buffer and ByteString overloads report bad input as
	 * InvalidProtocolBufferException.
	 */
	public static TextHighlight parseFrom(
			ByteBuffer data)
					throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static TextHighlight parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static TextHighlight parseFrom(
			ByteString data)
					throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static TextHighlight parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static TextHighlight parseFrom(
			byte[] data)
					throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static TextHighlight parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	/**
	 * The stream overloads unwrap and rethrow a plain IOException from the underlying stream.
	 */
	public static TextHighlight parseFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}
	public static TextHighlight parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
					throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}
	/**
	 * Reads a varint length prefix, then exactly that many bytes, so several messages can follow
	 * each other in one stream.
	 */
	public static TextHighlight parseDelimitedFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input);
	}
	public static TextHighlight parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
					throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}
	public static TextHighlight parseFrom(
			CodedInputStream input)
					throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}
	public static TextHighlight parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
					throws IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	public Builder newBuilderForType() {
		return newBuilder();
	}
	/**
	 * toBuilder on the default instance returns a fresh empty Builder without merging.
	 */
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}
	/**
	 * Goes through mergeFromHighlight, so empty fields of prototype are skipped rather than
	 * copied.
	 */
	public static Builder newBuilder(
			TextHighlight prototype) {
		return DEFAULT_INSTANCE.toBuilder()
				.mergeFromHighlight(prototype);
	}
	@Override
	public Builder toBuilder() {
		return this == DEFAULT_INSTANCE
				? new Builder() : new Builder()
				.mergeFromHighlight(this);
	}

	/**
	 * The parent is notified through onChanged when this builder is edited as part of an enclosing
	 * builder.
	 */
	@Override
	protected Builder newBuilderForType(
			GeneratedMessageV3.BuilderParent parent) {
		Builder builder = new Builder(
				parent);
		return builder;
	}

	/**
	 * The list lives in taggedTokenRanges_ until getTaggedTokenRangesFieldBuilder runs; from then
	 * on taggedTokenRanges_ is null and every list access uses taggedTokenRangesBuilder_.
	 */
	public static final class Builder extends
	GeneratedMessageV3.Builder<
	Builder> implements
	RenderedHtmlOrBuilder {
		@Override
		public Descriptors.Descriptor
		getDescriptorForType() {
			return HighlightProto.internal_static_TaggedTokenRanges_descriptor;
		}

		/**
		 * The read hook may return a shared or frozen map; the write hook below copies it first
		 * when it is frozen.
		 */
		@SuppressWarnings({"rawtypes"})
		@Override
		protected MapField internalGetMapField(
				int number) {
			switch (number) {
			case 2:
				return getPerTokenHighlightImmutable();
			default:
				throw new RuntimeException(
						"Invalid map field number: " + number);
			}
		}

		@SuppressWarnings({"rawtypes"})
		@Override
		protected MapField internalGetMutableMapField(
				int number) {
			switch (number) {
			case 2:
				return getMutablePerTokenHighlight();
			default:
				throw new RuntimeException(
						"Invalid map field number: " + number);
			}
		}
		@Override
		protected GeneratedMessageV3.FieldAccessorTable
		internalGetFieldAccessorTable() {
			return HighlightProto.internal_static_TaggedTokenRanges_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							TextHighlight.class, Builder.class);
		}

		private Builder() {
			maybeForceBuilderInitialization();
		}

		private Builder(
				GeneratedMessageV3.BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}
		/**
		 * When the library flag alwaysUseFieldBuilders is set, the list is moved into a field
		 * builder immediately.
		 */
		private void maybeForceBuilderInitialization() {
			if (GeneratedMessageV3.alwaysUseFieldBuilders) {
				getTaggedTokenRangesFieldBuilder();
			}
		}

		@Override
		public TextHighlight
		getDefaultInstanceForType() {
			return TextHighlight.getDefaultInstance();
		}

		/**
		 * result.isInitialized is always true here, so build never throws and behaves like
		 * buildPartial.
		 */
		@Override
		public TextHighlight build() {
			TextHighlight result = buildPartial();
			if (!result.isInitialized()) {
				throw AbstractMessage.Builder.newUninitializedMessageException(result);
			}
			return result;
		}

		/**
		 * Freezing the builder's own list and clearing bit 0x1 makes the next builder edit copy
		 * the list instead of changing the one now shared with result; the map is frozen in place,
		 * and getMutablePerTokenHighlight copies it before any later edit.
		 */
		@Override
		public TextHighlight buildPartial() {
			TextHighlight result = new TextHighlight(this);
			int from_bitField0_ = bitFlags;
			if (taggedTokenRangesBuilder_ == null) {
				if (((from_bitField0_ & 0x00000001) != 0)) {
					taggedTokenRanges_ = Collections.unmodifiableList(taggedTokenRanges_);
					bitFlags = (bitFlags & ~0x00000001);
				}
				result.taggedTokenRanges_ = taggedTokenRanges_;
			} else {
				result.taggedTokenRanges_ = taggedTokenRangesBuilder_.build();
			}
			result.perTokenHighlight_ = getPerTokenHighlightImmutable();
			result.perTokenHighlight_.makeImmutable();
			result.renderedHtml_ = renderedHtml;
			onBuilt();
			return result;
		}

		@Override
		public Builder clone() {
			return super.clone();
		}

		@Override
		public Builder setField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super.setField(field, value);
		}

		@Override
		public Builder addRepeatedField(
				Descriptors.FieldDescriptor field,
				Object value) {
			return super.addRepeatedField(field, value);
		}

		/**
		 * A message of this type takes the field-by-field path; any other message is merged
		 * through reflection in the superclass.
		 */
		@Override
		public Builder mergeFrom(Message other) {
			if (other instanceof TextHighlight) {
				return mergeFromHighlight((TextHighlight) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}
		/**
		 * Merging the default instance is a no-op, found by identity comparison. Lists append:
		 * merging [a] into an empty list just shares other's list and clears bit 0x1, then merging
		 * [b] copies it into a new ArrayList holding [a, b].
		 */
		public Builder mergeFromHighlight(TextHighlight other) {
			if (other == TextHighlight.getDefaultInstance()) {
				return this;
			}
			if (taggedTokenRangesBuilder_ == null) {
				if (!other.taggedTokenRanges_.isEmpty()) {
					if (taggedTokenRanges_.isEmpty()) {
						taggedTokenRanges_ = other.taggedTokenRanges_;
						bitFlags = (bitFlags & ~0x00000001);
					} else {
						ensureTaggedTokenRangesIsMutable();
						taggedTokenRanges_.addAll(other.taggedTokenRanges_);
					}
					onChanged();
				}
			} else {
				// With a field builder, the same sharing shortcut drops the empty builder and
				// recreates it only when the library flag demands one.
				if (!other.taggedTokenRanges_.isEmpty()) {
					if (taggedTokenRangesBuilder_.isEmpty()) {
						taggedTokenRangesBuilder_.dispose();
						taggedTokenRangesBuilder_ = null;
						taggedTokenRanges_ = other.taggedTokenRanges_;
						bitFlags = (bitFlags & ~0x00000001);
						taggedTokenRangesBuilder_ = 
								GeneratedMessageV3.alwaysUseFieldBuilders ? getTaggedTokenRangesFieldBuilder() : null;
					} else {
						taggedTokenRangesBuilder_.addAllMessages(other.taggedTokenRanges_);
					}
				}
			}
			// Entries from other are added, and keys already present take other's value.
			getMutablePerTokenHighlight().mergeFrom(other.getPerTokenHighlightField());
			// A non-empty string replaces this one, in whichever form other holds it; an empty
			// string in other leaves this one unchanged, because proto3 cannot tell empty from
			// unset.
			if (!other.getRenderedHtml().isEmpty()) {
				renderedHtml = other.renderedHtml_;
				onChanged();
			}
			this.mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}
		/**
		 * On a parse error the fields read before it are still merged in the finally block, then
		 * the underlying IOException is rethrown.
		 */
		@Override
		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
						throws IOException {
			TextHighlight parsedMessage = null;
			try {
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (TextHighlight) e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFromHighlight(parsedMessage);
				}
			}
			return this;
		}
		/**
		 * Only bit 0x1 is used: set while taggedTokenRanges_ is a private ArrayList this builder
		 * may modify.
		 */
		private int bitFlags;
		private List<TaggedRanges> taggedTokenRanges_ = Collections.emptyList();
		/**
		 * Copy-on-write: a shared or empty list is copied into a new ArrayList before the first
		 * change.
		 */
		private void ensureTaggedTokenRangesIsMutable() {
			if (!((bitFlags & 0x00000001) != 0)) {
				taggedTokenRanges_ = new ArrayList<TaggedRanges>(taggedTokenRanges_);
				bitFlags |= 0x00000001;
			}
		}

		private RepeatedFieldBuilderV3<
		TaggedRanges, TaggedRanges.Builder, TaggedByteRangesOrBuilder> taggedTokenRangesBuilder_;

		/**
		 * Passes the current list and its ownership bit to the field builder and then nulls
		 * taggedTokenRanges_, leaving the builder as the only holder of the list.
		 */
		private RepeatedFieldBuilderV3<
		TaggedRanges, TaggedRanges.Builder, TaggedByteRangesOrBuilder>
		getTaggedTokenRangesFieldBuilder() {
			if (taggedTokenRangesBuilder_ == null) {
				taggedTokenRangesBuilder_ = new RepeatedFieldBuilderV3<
						TaggedRanges, TaggedRanges.Builder, TaggedByteRangesOrBuilder>(
								taggedTokenRanges_,
								((bitFlags & 0x00000001) != 0),
								getParentForChildren(),
								isClean());
				taggedTokenRanges_ = null;
			}
			return taggedTokenRangesBuilder_;
		}

		private MapField<
		Integer, TokenHighlight> perTokenHighlight;
		/**
		 * Returns a shared empty map when nothing was set; the result must not be modified.
		 */
		private MapField<
		Integer, TokenHighlight>
		getPerTokenHighlightImmutable() {
			if (perTokenHighlight == null) {
				return MapField.emptyMapField(
						DefaultEntryHolder.defaultEntry);
			}
			return perTokenHighlight;
		}

		/**
		 * Calls onChanged before any edit and copies a map frozen by buildPartial, so an already
		 * built message is not altered.
		 */
		private MapField<Integer, TokenHighlight> getMutablePerTokenHighlight() {
			onChanged();
			if (perTokenHighlight == null) {
				perTokenHighlight = MapField.newMapField(
						DefaultEntryHolder.defaultEntry);
			}
			if (!perTokenHighlight.isMutable()) {
				perTokenHighlight = perTokenHighlight.copy();
			}
			return perTokenHighlight;
		}

		/**
		 * Same String-or-ByteString form as the message field; buildPartial passes it by reference
		 * into each built message.
		 */
		private Object renderedHtml = "";

		@Override
		public final Builder setUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super.setUnknownFields(unknownFields);
		}

		@Override
		public final Builder mergeUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}

	}
	/**
	 * Shared empty message; mergeFromHighlight and toBuilder test for it by identity to skip work.
	 */
	private static final TextHighlight DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new TextHighlight();
	}
	public static TextHighlight getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Single parser behind every static parse method; each call constructs a new message from the
	 * stream constructor.
	 */
	private static final Parser<TextHighlight>
	PARSER = new AbstractParser<TextHighlight>() {
		@Override
		public TextHighlight parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return new TextHighlight(input, extensionRegistry);
		}
	};

	public static Parser<TextHighlight> parser() {
		return PARSER;
	}

	@Override
	public Parser<TextHighlight> getParserForType() {
		return PARSER;
	}

	@Override
	public TextHighlight getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
