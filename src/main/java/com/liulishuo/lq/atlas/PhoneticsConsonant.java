/*
 * Defines the protobuf message for one consonant entry: a numeric kind, four UTF-8 text fields, a
 * cluster flag and an optional nested ConsonantPosition. Wire bytes reach PARSER, which runs the
 * stream constructor to read each tag into its field, while writeTo and getSerializedSize emit
 * only fields that differ from their defaults. The nested Builder collects values through set and
 * merge calls, and buildPartial copies them into a new instance. Text fields hold either a String
 * or a ByteString and switch lazily to whichever form was last asked for. The shared default
 * instance seeds newBuilder and stands in for an absent message.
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
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class PhoneticsConsonant extends GeneratedMessageV3 implements PhoneticsConsonantOrBuilder {

	private static final long serialVersionUID = 0;

	/**
	 * Used only by Builder.buildPartial, which assigns every field right after this call returns.
	 */
	private PhoneticsConsonant(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Sets the proto3 defaults; isCluster_ stays false and consonantPosition_ stays null through
	 * Java field defaults, so this no-arg form also builds DEFAULT_INSTANCE.
	 */
	private PhoneticsConsonant() {
		kind_ = 0;
		kindCn_ = "";
		content_ = "";
		phone_ = "";
		detail_ = "";
	}

	/**
	 * Lets the protobuf runtime create a blank instance reflectively without going through a
	 * Builder.
	 */
	@Override
	protected Object newInstance(
			GeneratedMessageV3.UnusedPrivateParameter unused) {
		return new PhoneticsConsonant();
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Reads one message from the stream, one tag at a time, until end of input or an end-group
	 * tag. A field that appears more than once keeps its last value, except the nested position,
	 * which is merged.
	 */
	private PhoneticsConsonant(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		this();
		Objects.requireNonNull(extensionRegistry);
		UnknownFieldSet.Builder unknownFields =
				UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// Each tag is the field number shifted left by three bits, OR-ed with the wire
				// type.
				int tag = input.readTag();
				switch (tag) {
					// readTag returns 0 once the input is used up, which ends the loop normally.
					case 0:
						done = true;
						break;
					// 8 = (1 << 3) | 0, which is field 1 (kind) as a varint. Any int is accepted
					// here, even one with no Kind constant.
					case 8: {
						kind_ = input.readEnum();
						break;
					}
					// 18 = (2 << 3) | 2, which is field 2 as a length-delimited string;
					// readStringRequireUtf8 rejects bytes that are not valid UTF-8.
					case 18: {
						kindCn_ = input.readStringRequireUtf8();
						break;
					}
					case 26: {
						content_ = input.readStringRequireUtf8();
						break;
					}
					case 34: {
						phone_ = input.readStringRequireUtf8();
						break;
					}
					case 42: {
						detail_ = input.readStringRequireUtf8();
						break;
					}
					// 48 = (6 << 3) | 0, which is field 6 (the cluster flag) as a varint.
					case 48: {
						isCluster_ = input.readBool();
						break;
					}
					// 74 = (9 << 3) | 2, which is field 9, the nested position, as a
					// length-delimited message.
					case 74: {
						// merge with an already parsed position instead of replacing it
						ConsonantPosition.Builder subBuilder = null;
						if (consonantPosition_ != null) {
							subBuilder = consonantPosition_.toBuilder();
						}
						consonantPosition_ = input.readMessage(ConsonantPosition.parser(), extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(consonantPosition_);
							consonantPosition_ = subBuilder.buildPartial();
						}
						break;
					}
					// Unknown tags are kept so that re-serializing does not drop them; a false
					// return means an end-group tag was hit, and parsing stops there.
					default: {
						if (!parseUnknownField(
								input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partly filled message so callers such as Builder.mergeFrom can still
			// merge what was read.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(
					e).setUnfinishedMessage(this);
		} finally {
			// Runs on both success and failure, so the unfinished message handed out above also
			// carries its unknown fields.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor
	getDescriptor() {
		return AtlasProto.consonantPhoneDescriptor;
	}

	@Override
	protected GeneratedMessageV3.FieldAccessorTable
	internalGetFieldAccessorTable() {
		return AtlasProto.consonantPhoneAccessorTable
				.ensureFieldAccessorsInitialized(
						PhoneticsConsonant.class, Builder.class);
	}

	/**
	 * Proto enum for the kind field; each constant's number is what goes on the wire, and the
	 * declaration order must match the descriptor's value order because lookups use ordinal and
	 * index.
	 */
	public enum Kind implements ProtocolMessageEnum {

		INVALID(0),
		STOPS(1),
		AFFRICATES(2),
		FRICATIVES(3),
		LATERAL_APPROXIMANT(4),
		NASALS(5),
		APPROXIMANT(6),
		SEMIVOWEL(7),
		/**
		 * Stands for any wire number outside 0..7; it has no number and no descriptor of its own.
		 */
		UNRECOGNIZED(-1),;

		public static final int AFFRICATES_VALUE = 2;
		public static final int APPROXIMANT_VALUE = 6;
		public static final int FRICATIVES_VALUE = 3;
		public static final int INVALID_VALUE = 0;
		public static final int LATERAL_APPROXIMANT_VALUE = 4;
		public static final int NASALS_VALUE = 5;
		public static final int SEMIVOWEL_VALUE = 7;
		public static final int STOPS_VALUE = 1;

		private final int value;

		private Kind(int value) {
			this.value = value;
		}

		/**
		 * Returns null for numbers it does not know, e.g. 9; callers such as getKind turn that
		 * null into UNRECOGNIZED.
		 */
		public static Kind forNumber(int value) {
			switch (value) {
				case 0:
					return INVALID;
				case 1:
					return STOPS;
				case 2:
					return AFFRICATES;
				case 3:
					return FRICATIVES;
				case 4:
					return LATERAL_APPROXIMANT;
				case 5:
					return NASALS;
				case 6:
					return APPROXIMANT;
				case 7:
					return SEMIVOWEL;
				default:
					return null;
			}
		}

		public static final Descriptors.EnumDescriptor getDescriptor() {
			return PhoneticsConsonant.getDescriptor().getEnumTypes().get(0);
		}

		public static Internal.EnumLiteMap<Kind> internalGetValueMap() {
			return VALUE_MAP;
		}

		private static final Internal.EnumLiteMap<Kind> VALUE_MAP =
				new Internal.EnumLiteMap<Kind>() {
					public Kind findValueByNumber(int number) {
						return Kind.forNumber(number);
					}
				};

		/**
		 * Cached once because values() clones the array on every call; indexed by descriptor
		 * position in valueOf.
		 */
		private static final Kind[] VALUES = values();

		/**
		 * The index -1 check covers a descriptor made up for a number the schema does not list;
		 * any other index maps by position, so index 3 gives FRICATIVES.
		 */
		public static Kind valueOf(Descriptors.EnumValueDescriptor desc) {
			if (desc.getType() != getDescriptor()) {
				throw new IllegalArgumentException(
						"EnumValueDescriptor is not for this type.");
			}
			if (desc.getIndex() == -1) {
				return UNRECOGNIZED;
			}
			return VALUES[desc.getIndex()];
		}

		/**
		 * Throws for UNRECOGNIZED because the actual wire number is not kept on the constant;
		 * getKindValue on the message still has it.
		 */
		public final int getNumber() {
			if (this == UNRECOGNIZED) {
				throw new IllegalArgumentException(
						"Can't get the number of an unknown enum value.");
			}
			return value;
		}

		/**
		 * Looks up by ordinal, so this depends on the constants being declared in the same order
		 * as the descriptor's values.
		 */
		public final Descriptors.EnumValueDescriptor getValueDescriptor() {
			if (this == UNRECOGNIZED) {
				throw new IllegalStateException(
						"Can't get the descriptor of an unrecognized enum value.");
			}
			return getDescriptor().getValues().get(ordinal());
		}

		public final Descriptors.EnumDescriptor getDescriptorForType() {
			return getDescriptor();
		}

		/**
		 * Kept as an alias of forNumber, with the same null result for unknown numbers.
		 */
		@Deprecated
		public static Kind valueOf(int value) {
			return forNumber(value);
		}

	}

	public static final int KIND_FIELD_NUMBER = 1;
	/**
	 * Raw wire number, kept as an int so unknown kinds survive a parse and re-serialize unchanged.
	 */
	private int kind_;

	public int getKindValue() {
		return kind_;
	}
	/**
	 * Example: kind_ 3 gives FRICATIVES, while kind_ 12 makes forNumber return null, which becomes
	 * UNRECOGNIZED.
	 */
	public Kind getKind() {
		Kind result = Kind.valueOf(kind_);
		return result == null ? Kind.UNRECOGNIZED : result;
	}

	public static final int KIND_CN_FIELD_NUMBER = 2;
	/**
	 * Holds a String or a ByteString; volatile so a converted value written by one thread is seen
	 * whole by others, and a race only repeats the same conversion.
	 */
	private volatile Object kindCn_;

	/**
	 * Decodes a ByteString once and then caches the String, so later calls return it directly.
	 */
	public String getKindCn() {
		Object ref = kindCn_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			kindCn_ = s;
			return s;
		}
	}

	/**
	 * Mirrors getKindCn: encodes the String to UTF-8 once and caches the bytes, replacing the
	 * String form until the next getKindCn.
	 */
	public ByteString getKindCnBytes() {
		Object ref = kindCn_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			kindCn_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int CONTENT_FIELD_NUMBER = 3;
	private volatile Object content_;

	public String getContent() {
		Object ref = content_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			content_ = s;
			return s;
		}
	}

	public ByteString getContentBytes() {
		Object ref = content_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			content_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int PHONE_FIELD_NUMBER = 4;
	private volatile Object phone_;

	public String getPhone() {
		Object ref = phone_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			phone_ = s;
			return s;
		}
	}

	public ByteString getPhoneBytes() {
		Object ref = phone_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			phone_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Field 9 is numbered apart from the text fields 2 to 5, so it is serialized last even though
	 * it is declared before detail.
	 */
	public static final int CONSONANT_POSITION_FIELD_NUMBER = 9;
	private ConsonantPosition consonantPosition_;

	/**
	 * Presence is tracked by null alone; a position that was set equal to its default still counts
	 * as present.
	 */
	public boolean hasConsonantPosition() {
		return consonantPosition_ != null;
	}
	/**
	 * Never returns null: an absent position reads as the shared default instance, so use
	 * hasConsonantPosition to tell the two apart.
	 */
	public ConsonantPosition getConsonantPosition() {
		return consonantPosition_ == null ? ConsonantPosition.getDefaultInstance() : consonantPosition_;
	}
	public ConsonantPositionOrBuilder getConsonantPositionOrBuilder() {
		return getConsonantPosition();
	}

	public static final int DETAIL_FIELD_NUMBER = 5;
	private volatile Object detail_;

	public String getDetail() {
		Object ref = detail_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			detail_ = s;
			return s;
		}
	}

	public ByteString getDetailBytes() {
		Object ref = detail_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			detail_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int IS_CLUSTER_FIELD_NUMBER = 6;
	/**
	 * Written to the wire only when true, since false is the proto3 default.
	 */
	private boolean isCluster_;

	public boolean getIsCluster() {
		return isCluster_;
	}

	/**
	 * -1 means not yet checked, 1 means initialized; no field here is required, so the check
	 * always ends with 1.
	 */
	private byte memoizedIsInitialized = -1;
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) return true;
		if (isInitialized == 0) return false;

		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes fields in number order 1 to 6 and then 9, skipping defaults, so a default instance
	 * writes only its unknown fields.
	 */
	public void writeTo(CodedOutputStream output)
			throws IOException {
		if (kind_ != Kind.INVALID.getNumber()) {
			output.writeEnum(1, kind_);
		}
		// The getKindCnBytes call caches the UTF-8 form in kindCn_, so writeString is handed bytes
		// instead of encoding the String again.
		if (!getKindCnBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 2, kindCn_);
		}
		if (!getContentBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 3, content_);
		}
		if (!getPhoneBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 4, phone_);
		}
		if (!getDetailBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 5, detail_);
		}
		if (isCluster_ != false) {
			output.writeBool(6, isCluster_);
		}
		if (consonantPosition_ != null) {
			output.writeMessage(9, getConsonantPosition());
		}
		// Unknown fields kept from parsing are written back after the known ones.
		unknownFields.writeTo(output);
	}

	/**
	 * memoizedSize is -1 until first computed; the cache works because a built message never
	 * changes. The size uses the same skip rules as writeTo, so the two always agree.
	 */
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) return size;

		size = 0;
		if (kind_ != Kind.INVALID.getNumber()) {
			size += CodedOutputStream
					.computeEnumSize(1, kind_);
		}
		if (!getKindCnBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(2, kindCn_);
		}
		if (!getContentBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(3, content_);
		}
		if (!getPhoneBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(4, phone_);
		}
		if (!getDetailBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(5, detail_);
		}
		if (isCluster_ != false) {
			size += CodedOutputStream
					.computeBoolSize(6, isCluster_);
		}
		if (consonantPosition_ != null) {
			size += CodedOutputStream
					.computeMessageSize(9, getConsonantPosition());
		}
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	/**
	 * Compares field by field with the text fields in decoded form; for objects of another type it
	 * falls back to the superclass.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof PhoneticsConsonant)) {
			return super.equals(obj);
		}
		PhoneticsConsonant other = (PhoneticsConsonant) obj;

		if (kind_ != other.kind_) return false;
		if (!getKindCn()
				.equals(other.getKindCn())) return false;
		if (!getContent()
				.equals(other.getContent())) return false;
		if (!getPhone()
				.equals(other.getPhone())) return false;
		// An absent position and a present default position make two messages unequal, which
		// matches hashCode, since it hashes the position only when present.
		if (hasConsonantPosition() != other.hasConsonantPosition()) return false;
		if (hasConsonantPosition()) {
			if (!getConsonantPosition()
					.equals(other.getConsonantPosition())) return false;
		}
		if (!getDetail()
				.equals(other.getDetail())) return false;
		if (getIsCluster()
				!= other.getIsCluster()) return false;
		if (!unknownFields.equals(other.unknownFields)) return false;
		return true;
	}

	/**
	 * 0 marks the hash as not yet cached, so a message whose hash really is 0 recomputes it on
	 * every call.
	 */
	@Override
	public int hashCode() {
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		// Each field mixes in its field number and then its value, so equal values in different
		// fields add differently.
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		hash = (37 * hash) + KIND_FIELD_NUMBER;
		hash = (53 * hash) + kind_;
		hash = (37 * hash) + KIND_CN_FIELD_NUMBER;
		hash = (53 * hash) + getKindCn().hashCode();
		hash = (37 * hash) + CONTENT_FIELD_NUMBER;
		hash = (53 * hash) + getContent().hashCode();
		hash = (37 * hash) + PHONE_FIELD_NUMBER;
		hash = (53 * hash) + getPhone().hashCode();
		if (hasConsonantPosition()) {
			hash = (37 * hash) + CONSONANT_POSITION_FIELD_NUMBER;
			hash = (53 * hash) + getConsonantPosition().hashCode();
		}
		hash = (37 * hash) + DETAIL_FIELD_NUMBER;
		hash = (53 * hash) + getDetail().hashCode();
		hash = (37 * hash) + IS_CLUSTER_FIELD_NUMBER;
		hash = (53 * hash) + Internal.hashBoolean(
				getIsCluster());
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	/**
	 * All the byte-array, ByteString and ByteBuffer overloads go to PARSER and throw
	 * InvalidProtocolBufferException on malformed input.
	 */
	public static PhoneticsConsonant parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static PhoneticsConsonant parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static PhoneticsConsonant parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static PhoneticsConsonant parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static PhoneticsConsonant parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static PhoneticsConsonant parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	/**
	 * The stream overloads let I/O errors surface as plain IOException instead of a wrapped parse
	 * exception.
	 */
	public static PhoneticsConsonant parseFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}
	public static PhoneticsConsonant parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}
	/**
	 * Reads a varint length prefix first and then exactly that many bytes as one message, so
	 * several messages can share a single stream.
	 */
	public static PhoneticsConsonant parseDelimitedFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input);
	}
	public static PhoneticsConsonant parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}
	public static PhoneticsConsonant parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}
	public static PhoneticsConsonant parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}

	public Builder newBuilderForType() { return newBuilder(); }
	/**
	 * Starts from the default instance, which gives an empty Builder.
	 */
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}
	public static Builder newBuilder(PhoneticsConsonant prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}
	/**
	 * Skips the merge for the default instance, since merging it would change nothing.
	 */
	public Builder toBuilder() {
		return this == DEFAULT_INSTANCE
				? new Builder() : new Builder().mergeFrom(this);
	}

	/**
	 * Used when this message is edited through a parent builder, so changes here notify the
	 * parent.
	 */
	@Override
	protected Builder newBuilderForType(
			GeneratedMessageV3.BuilderParent parent) {
		Builder builder = new Builder(parent);
		return builder;
	}
	/**
	 * Mutable counterpart of the message; its fields mirror the message's, and buildPartial
	 * snapshots them into a new message.
	 */
	public static final class Builder extends
			GeneratedMessageV3.Builder<Builder>
			implements PhoneticsConsonantOrBuilder {
		@Override
		public Descriptors.Descriptor
		getDescriptorForType() {
			return AtlasProto.consonantPhoneDescriptor;
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable
		internalGetFieldAccessorTable() {
			return AtlasProto.consonantPhoneAccessorTable
					.ensureFieldAccessorsInitialized(PhoneticsConsonant.class,
							Builder.class);
		}

		private Builder() {
			maybeForceBuilderInitialization();
		}

		private Builder(
				GeneratedMessageV3.BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}
		private void maybeForceBuilderInitialization() {
			if (GeneratedMessageV3
					.alwaysUseFieldBuilders) {
			}
		}
		@Override
		public Builder mergeFrom(
				Message other) {
			if (other instanceof PhoneticsConsonant) {
				return mergeFrom((PhoneticsConsonant)other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		/**
		 * Follows proto3 merge rules: only non-default values overwrite, so a merge can never
		 * reset a field to 0, empty or false.
		 */
		public Builder mergeFrom(PhoneticsConsonant other) {
			if (other == PhoneticsConsonant.getDefaultInstance()) return this;
			// Example: if this builder has kind 1 and other has kind 0, kind stays 1; if other has
			// kind 5, it becomes 5.
			if (other.kind_ != 0) {
				setKindValue(other.getKindValue());
			}
			if (!other.getKindCn().isEmpty()) {
				kindCn_ = other.kindCn_;
				onChanged();
			}
			if (!other.getContent().isEmpty()) {
				content_ = other.content_;
				onChanged();
			}
			if (!other.getPhone().isEmpty()) {
				phone_ = other.phone_;
				onChanged();
			}
			// The nested position is merged field by field instead of being replaced as a whole.
			if (other.hasConsonantPosition()) {
				mergeConsonantPosition(other.getConsonantPosition());
			}
			if (!other.getDetail().isEmpty()) {
				detail_ = other.detail_;
				onChanged();
			}
			if (other.getIsCluster() != false) {
				setIsCluster(other.getIsCluster());
			}
			// The unknown fields of both sides are combined, not replaced.
			this.mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}

		/**
		 * On a parse error, whatever was read before the error is still merged in (see finally),
		 * and then the original IOException is rethrown if the error wrapped one.
		 */
		@Override
		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			PhoneticsConsonant parsedMessage = null;
			try {
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (PhoneticsConsonant) e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}

		/**
		 * Raw kind number, defaulting to 0, which is INVALID.
		 */
		private int kind_ = 0;

		/**
		 * Stores any int without checking it; numbers outside 0..7 later read back as UNRECOGNIZED
		 * through getKind.
		 */
		public Builder setKindValue(int value) {
			kind_ = value;
			onChanged();
			return this;
		}

		private Object kindCn_ = "";

		private Object content_ = "";

		private Object phone_ = "";

		/**
		 * Only one of these two holds the position at a time: the plain field until a sub-builder
		 * exists, and after that the sub-builder.
		 */
		private ConsonantPosition consonantPosition_;
		private SingleFieldBuilderV3<
			ConsonantPosition, ConsonantPosition.Builder, ConsonantPositionOrBuilder> consonantPositionBuilder_;

		/**
		 * With no current position, value is taken as is; with one, the two are merged into a new
		 * message, and with a sub-builder the merge is handed to it.
		 */
		public Builder mergeConsonantPosition(ConsonantPosition value) {
			if (consonantPositionBuilder_ == null) {
				if (consonantPosition_ != null) {
					consonantPosition_ =
						ConsonantPosition.newBuilder(consonantPosition_).mergeFrom(value).buildPartial();
				} else {
					consonantPosition_ = value;
				}
				onChanged();
			} else {
				consonantPositionBuilder_.mergeFrom(value);
			}

			return this;
		}

		private Object detail_ = "";

		private boolean isCluster_ ;

		public Builder setIsCluster(boolean value) {

			isCluster_ = value;
			onChanged();
			return this;
		}

		@Override
		public final Builder mergeUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}

		@Override
		public final Builder setUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super.setUnknownFields(unknownFields);
		}

		/**
		 * isInitialized has nothing required to check, so the exception branch is never taken for
		 * this type.
		 */
		public PhoneticsConsonant build() {
			PhoneticsConsonant result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		/**
		 * Copies each field into a new message; text fields keep whichever String or ByteString
		 * form the builder held.
		 */
		public PhoneticsConsonant buildPartial() {
			PhoneticsConsonant result = new PhoneticsConsonant(this);
			result.kind_ = kind_;
			result.kindCn_ = kindCn_;
			result.content_ = content_;
			result.phone_ = phone_;
			// When a sub-builder is in use, the current state is built from it instead of from the
			// plain field.
			if (consonantPositionBuilder_ == null) {
				result.consonantPosition_ = consonantPosition_;
			} else {
				result.consonantPosition_ = consonantPositionBuilder_.build();
			}
			result.detail_ = detail_;
			result.isCluster_ = isCluster_;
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

		@Override
		public PhoneticsConsonant getDefaultInstanceForType() {
			return PhoneticsConsonant.getDefaultInstance();
		}
	}

	public PhoneticsConsonant getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Created once at class load from the no-arg constructor; it is the value returned for an
	 * absent position of this type and the starting point of newBuilder.
	 */
	private static final PhoneticsConsonant DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new PhoneticsConsonant();
	}

	public static PhoneticsConsonant getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Parsing goes through the private stream constructor, so the partial-message and
	 * unknown-field handling there applies to every parseFrom overload.
	 */
	private static final Parser<PhoneticsConsonant>
			PARSER = new AbstractParser<PhoneticsConsonant>() {
		@Override
		public PhoneticsConsonant parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return new PhoneticsConsonant(input, extensionRegistry);
		}
	};

	/**
	 * Gives a shared parser, for callers such as other messages that embed this one.
	 */
	public static Parser<PhoneticsConsonant> parser() {
		return PARSER;
	}

	@Override
	public Parser<PhoneticsConsonant> getParserForType() {
		return PARSER;
	}

}
