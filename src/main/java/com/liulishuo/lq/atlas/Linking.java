/*
 * Holds one linking entry as a protocol-buffer message: a numeric category drawn from the nested
 * Category enum, five text fields (category name, kind, kind in Chinese, content and Chinese
 * content) and an optional nested Consecutive message. Incoming bytes go through PARSER into the
 * private parsing constructor, which fills the fields tag by tag and keeps any unrecognised fields
 * in unknownFields. writeTo and getSerializedSize send the same fields back out in field-number
 * order. The Builder gathers values and buildPartial copies them into a new instance, while
 * mergeFrom overlays only non-default values. Text fields hold either a String or a ByteString and
 * convert lazily on first access, caching the result in the same field.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.AbstractMessage;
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

/**
 * Both constructors are private, so instances come only from the parsing constructor, the
 * Builder's buildPartial, or the static block that makes DEFAULT_INSTANCE.
 */
public final class Linking extends GeneratedMessageV3 implements LinkingOrBuilder {
    /**
     * <pre>
     * linking category
     * </pre>
     */
    public enum Category implements ProtocolMessageEnum {
        /**
         * <pre>
         * invalid null
         * </pre>
         */
        INVALID(0),
        /**
         * <pre>
         * consonant to vowel
         * </pre>
         */
        CONSONANT_VOWEL(1),
        /**
         * <pre>
         * consonant to consonant
         * </pre>
         */
        CONSONANT_CONSONANT(2),
        /**
         * <pre>
         * consonant assimilation 辅音同化
         * </pre>
         */
        CONSONANT_ASSIMILATION(3),
        /**
         * <pre>
         * vowel to vowel
         * </pre>
         */
        VOWEL_VOWEL(4),
        /**
         * <pre>
         * stops
         * </pre>
         */
        STOPS(5),
        /**
         * <pre>
         * reducing pronouns
         * </pre>
         */
        REDUCING_PRONOUNS(6),
        /**
         * <pre>
         * consecutive Tags
         * </pre>
         */
        CONSECUTIVE(7),
        /**
         * <pre>
         * consonant to vowel-n 辅音连接n开头的元音
         * </pre>
         */
        CONSONANT_VOWEL_N(8),
        /**
         * <pre>
         * consonant to vowel-r 辅音连接r开头的元音
         * </pre>
         */
        CONSONANT_VOWEL_R(9),
        /**
         * <pre>
         * consonant to vowel-t 辅音连接t开头的元音
         * </pre>
         */
        CONSONANT_VOWEL_T(10),
        /**
         * <pre>
         * thought-group and connected speech
         * </pre>
         */
        THOUGHT_GROUP_AND_CONNECTED_SPEECH(11),
        /**
         * <pre>
         * connected speech concept
         * </pre>
         */
        CONNECTED_SPEEH_CONCEPT(12),
        /**
         * <pre>
         * casual speech
         * </pre>
         */
        CASUAL_SPEECH(13),
        /**
         * UNRECOGNIZED covers any wire number outside 0 to 13. Its -1 is never a real wire value,
         * which is why getNumber and getValueDescriptor refuse it instead of returning it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * invalid null
         * </pre>
         */
        public static final int INVALID_VALUE = 0;
        /**
         * <pre>
         * consonant to vowel
         * </pre>
         */
        public static final int CONSONANT_VOWEL_VALUE = 1;
        /**
         * <pre>
         * consonant to consonant
         * </pre>
         */
        public static final int CONSONANT_CONSONANT_VALUE = 2;
        /**
         * <pre>
         * consonant assimilation 辅音同化
         * </pre>
         */
        public static final int CONSONANT_ASSIMILATION_VALUE = 3;
        /**
         * <pre>
         * vowel to vowel
         * </pre>
         */
        public static final int VOWEL_VOWEL_VALUE = 4;
        /**
         * <pre>
         * stops
         * </pre>
         */
        public static final int STOPS_VALUE = 5;
        /**
         * <pre>
         * reducing pronouns
         * </pre>
         */
        public static final int REDUCING_PRONOUNS_VALUE = 6;
        /**
         * <pre>
         * consecutive Tags
         * </pre>
         */
        public static final int CONSECUTIVE_VALUE = 7;
        /**
         * <pre>
         * consonant to vowel-n 辅音连接n开头的元音
         * </pre>
         */
        public static final int CONSONANT_VOWEL_N_VALUE = 8;
        /**
         * <pre>
         * consonant to vowel-r 辅音连接r开头的元音
         * </pre>
         */
        public static final int CONSONANT_VOWEL_R_VALUE = 9;
        /**
         * <pre>
         * consonant to vowel-t 辅音连接t开头的元音
         * </pre>
         */
        public static final int CONSONANT_VOWEL_T_VALUE = 10;
        /**
         * <pre>
         * thought-group and connected speech
         * </pre>
         */
        public static final int THOUGHT_GROUP_AND_CONNECTED_SPEECH_VALUE = 11;
        /**
         * <pre>
         * connected speech concept
         * </pre>
         */
        public static final int CONNECTED_SPEEH_CONCEPT_VALUE = 12;
        /**
         * <pre>
         * casual speech
         * </pre>
         */
        public static final int CASUAL_SPEECH_VALUE = 13;


        /**
         * Returns the wire number given in the constructor, for example 7 for CONSECUTIVE.
         * UNRECOGNIZED throws because it has no wire number of its own.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Category valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number back to its constant and returns null for anything outside 0 to 13,
         * for example 14 or -1. Callers such as getCategory turn that null into UNRECOGNIZED.
         */
        public static Category forNumber(int value) {
            switch (value) {
                case 0:
                    return INVALID;
                case 1:
                    return CONSONANT_VOWEL;
                case 2:
                    return CONSONANT_CONSONANT;
                case 3:
                    return CONSONANT_ASSIMILATION;
                case 4:
                    return VOWEL_VOWEL;
                case 5:
                    return STOPS;
                case 6:
                    return REDUCING_PRONOUNS;
                case 7:
                    return CONSECUTIVE;
                case 8:
                    return CONSONANT_VOWEL_N;
                case 9:
                    return CONSONANT_VOWEL_R;
                case 10:
                    return CONSONANT_VOWEL_T;
                case 11:
                    return THOUGHT_GROUP_AND_CONNECTED_SPEECH;
                case 12:
                    return CONNECTED_SPEEH_CONCEPT;
                case 13:
                    return CASUAL_SPEECH;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Category> internalGetValueMap() {
            return VALUE_MAP;
        }

        /**
         * Shared lookup object that lets generic protobuf code turn wire numbers into constants.
         * It simply delegates to forNumber, so unknown numbers yield null here as well.
         */
        private static final Internal.EnumLiteMap<Category> VALUE_MAP =
                new Internal.EnumLiteMap<Category>() {
                    public Category findValueByNumber(int number) {
                        return Category.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Uses the Java ordinal as the index into the descriptor's value list, so the
            // constants must be declared in the same order as the descriptor lists them.
            // UNRECOGNIZED is declared last to stay out of that mapping.
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // The enum's descriptor is the first nested enum type of Linking's message descriptor,
            // so this depends on Linking.getDescriptor being ready.
            return Linking.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once because values() returns a fresh array copy on every call.
         */
        private static final Category[] ALL_VALUES = values();

        public static Category valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a descriptor for an unknown number, which maps to UNRECOGNIZED
            // rather than indexing the array out of bounds.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return ALL_VALUES[desc.getIndex()];
        }

        private final int value;

        private Category(int value) {
            this.value = value;
        }
    }

    private static final long serialVersionUID = 0L;
    private Linking(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Sets proto3 defaults: category 0 (INVALID) and empty strings. consecutive_ stays null, and
     * the code treats null as "not set".
     */
    private Linking() {
        category_ = 0;
        categoryCn_ = "";
        kind_ = "";
        kindCn_ = "";
        content_ = "";
        contentCn_ = "";
    }

    /**
     * Called by the protobuf runtime when it needs a fresh, empty instance of this message type.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Linking();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads fields until the end of input or an end-group tag. A field that appears more than once
     * takes the last value, except field 7, which is merged. Fields can arrive in any order, so
     * the case order in the switch does not matter.
     */
    private Linking(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first so that fields missing from the input keep their
        // defaults.
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is (field number << 3) | wire type. For example, field 3 as a varint
                // gives (3 << 3) | 0 = 24, and field 2 as a length-delimited string gives (2 << 3)
                // | 2 = 18.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Stores an unrecognised field in unknownFields so that writeTo can emit
                        // it again. A false result means an end-group tag was reached, which ends
                        // this message.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 18 is field 2 (content). readStringRequireUtf8 throws
                    // InvalidProtocolBufferException when the bytes are not valid UTF-8.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        content_ = s;
                        break;
                    }
                    case 24: {
                        // The raw number is kept even when Category has no constant for it, so an
                        // unknown category survives a parse-then-write round trip. getCategory
                        // reports it as UNRECOGNIZED.
                        int rawValue = input.readEnum();

                        category_ = rawValue;
                        break;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        categoryCn_ = s;
                        break;
                    }
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        contentCn_ = s;
                        break;
                    }
                    // Tag 58 is field 7 (consecutive). If the field was already read earlier in
                    // the same input, the new occurrence is merged into the earlier one instead of
                    // replacing it.
                    case 58: {
                        Consecutive.Builder subBuilder = null;
                        if (consecutive_ != null) {
                            subBuilder = consecutive_.toBuilder();
                        }
                        consecutive_ =
                                input.readMessage(
                                        Consecutive.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromConsecutive(consecutive_);
                            consecutive_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 66: {
                        String s = input.readStringRequireUtf8();

                        kind_ = s;
                        break;
                    }
                    case 74: {
                        String s = input.readStringRequireUtf8();

                        kindCn_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so that callers such as
            // Builder.mergeFrom can still recover what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the message never leaves this constructor
            // with a null unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the descriptor object that AtlasProto holds as consecutiveDescriptor.
     * Category.getDescriptor and the reflection accessors rely on it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return AtlasProto
                .consecutiveDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective field accessors in AtlasProto's table to this class and its
        // Builder. ensureFieldAccessorsInitialized performs that binding on first use.
        return AtlasProto
                .consecutiveAccessorTable
                .ensureFieldAccessorsInitialized(
                        Linking.class, Builder.class);
    }

    public static final int CATEGORY_FIELD_NUMBER = 3;
    private int category_;

    /**
     * <pre>
     * linking category
     * </pre>
     *
     * @return The enum numeric value on the wire for category.
     */
    public int getCategoryValue() {
        return category_;
    }

    /**
     * <pre>
     * linking category
     * </pre>
     *
     * @return The category.
     */
    public Category getCategory() {
        // Converts the raw number through forNumber. For example, a raw value of 20 gives
        // UNRECOGNIZED, while getCategoryValue still returns 20.
        @SuppressWarnings("deprecation")
        Category result = Category.valueOf(category_);
        return result == null ? Category.UNRECOGNIZED : result;
    }

    public static final int CATEGORY_CN_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString. The getters swap in the converted form so each
     * conversion happens at most once. volatile makes the swapped value visible to other threads.
     */
    private volatile Object categoryCn_;

    /**
     * <pre>
     * linking category cn
     * </pre>
     *
     * @return The categoryCn.
     */
    public String getCategoryCn() {
        // A freshly parsed message holds a String here, because the parser stores decoded text.
        // The ByteString branch covers values set as bytes, and the decoded String replaces the
        // bytes so later calls skip decoding.
        Object ref = categoryCn_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            categoryCn_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * linking category cn
     * </pre>
     *
     * @return The bytes for categoryCn.
     */
    public ByteString
    getCategoryCnBytes() {
        // Encodes the String to UTF-8 once and caches the bytes. writeTo and getSerializedSize
        // call this, so serialising reuses the same encoding.
        Object ref = categoryCn_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            categoryCn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int KIND_FIELD_NUMBER = 8;
    private volatile Object kind_;

    /**
     * <pre>
     * linking kind
     * </pre>
     *
     * @return The kind.
     */
    public String getKind() {
        Object ref = kind_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            kind_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * linking kind
     * </pre>
     *
     * @return The bytes for kind.
     */
    public ByteString
    getKindBytes() {
        Object ref = kind_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            kind_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int KIND_CN_FIELD_NUMBER = 9;
    private volatile Object kindCn_;

    /**
     * <pre>
     * linking kind-cn
     * </pre>
     *
     * @return The kindCn.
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
     * <pre>
     * linking kind-cn
     * </pre>
     *
     * @return The bytes for kindCn.
     */
    public ByteString
    getKindCnBytes() {
        Object ref = kindCn_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            kindCn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CONTENT_FIELD_NUMBER = 2;
    private volatile Object content_;

    /**
     * <pre>
     * linking desciption
     * </pre>
     *
     * @return The content.
     */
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

    /**
     * <pre>
     * linking desciption
     * </pre>
     *
     * @return The bytes for content.
     */
    public ByteString
    getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            content_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CONTENT_CN_FIELD_NUMBER = 5;
    private volatile Object contentCn_;

    /**
     * <pre>
     * linking cn desciption
     * </pre>
     *
     * @return The contentCn.
     */
    public String getContentCn() {
        Object ref = contentCn_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            contentCn_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * linking cn desciption
     * </pre>
     *
     * @return The bytes for contentCn.
     */
    public ByteString
    getContentCnBytes() {
        Object ref = contentCn_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            contentCn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CONSECUTIVE_FIELD_NUMBER = 7;
    private Consecutive consecutive_;

    /**
     * <pre>
     * linking Consecutive
     * </pre>
     *
     * @return Whether the consecutive field is set.
     */
    public boolean hasConsecutive() {
        // Presence is tracked only by null. An explicitly set but empty Consecutive still counts
        // as present.
        return consecutive_ != null;
    }

    /**
     * <pre>
     * linking Consecutive
     * </pre>
     *
     * @return The consecutive.
     */
    public Consecutive getConsecutive() {
        // Never returns null; an unset field reads as Consecutive's default instance.
        return consecutive_ == null ? Consecutive.getDefaultInstance() : consecutive_;
    }

    /**
     * <pre>
     * linking Consecutive
     * </pre>
     */
    public ConsecutiveOrBuilder getConsecutiveOrBuilder() {
        return getConsecutive();
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means false, 1 means true.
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

        // Nothing in this message can make it uninitialised, so the first check records 1 and
        // returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field number (2, 3, 4, 5, 7, 8, 9), not declaration
        // order. Empty strings, category 0 and an absent consecutive are skipped, as proto3
        // defaults are.
        if (!getContentBytes().isEmpty()) {
            // Passes the raw field, which may be a String or a ByteString. getContentBytes has
            // just cached the ByteString form, so no second encoding is done.
            GeneratedMessageV3.writeString(output, 2, content_);
        }
        // INVALID's number is 0, so an INVALID category is left out of the output and reads back
        // as 0.
        if (category_ != Category.INVALID.getNumber()) {
            output.writeEnum(3, category_);
        }
        if (!getCategoryCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, categoryCn_);
        }
        if (!getContentCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, contentCn_);
        }
        if (consecutive_ != null) {
            output.writeMessage(7, getConsecutive());
        }
        if (!getKindBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, kind_);
        }
        if (!getKindCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 9, kindCn_);
        }
        // Unknown fields kept from parsing are appended after the known ones.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize, inherited from the protobuf base class, holds -1 until first computed.
        // Caching is sound because a built Linking's fields only change between equivalent String
        // and ByteString forms.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each string costs one tag byte (for fields up to 15) plus a varint length plus the UTF-8
        // bytes. For example, content "ab" costs 1 + 1 + 2 = 4 bytes.
        if (!getContentBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, content_);
        }
        // For example, category 1 costs one tag byte for tag 24 plus one varint byte, so 2 bytes.
        if (category_ != Category.INVALID.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, category_);
        }
        if (!getCategoryCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, categoryCn_);
        }
        if (!getContentCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, contentCn_);
        }
        if (consecutive_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getConsecutive());
        }
        if (!getKindBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, kind_);
        }
        if (!getKindCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(9, kindCn_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // A non-Linking object is handed to the base class's equals.
        if (!(obj instanceof Linking)) {
            return super.equals(obj);
        }
        Linking other = (Linking) obj;

        // Category is compared by its raw number, so two messages with different unknown
        // categories are unequal even though both report UNRECOGNIZED.
        if (category_ != other.category_) {
            return false;
        }
        // Compares decoded text, so a String-backed field and a ByteString-backed field with the
        // same content count as equal.
        if (!getCategoryCn().equals(other.getCategoryCn())) {
            return false;
        }
        if (!getKind()
                .equals(other.getKind())) {
            return false;
        }
        if (!getKindCn()
                .equals(other.getKindCn())) {
            return false;
        }
        if (!getContent()
                .equals(other.getContent())) {
            return false;
        }
        if (!getContentCn()
                .equals(other.getContentCn())) {
            return false;
        }
        // Presence is compared first, because getConsecutive on an unset field returns the default
        // instance and would otherwise equal an explicitly set empty value.
        if (hasConsecutive() != other.hasConsecutive()) {
            return false;
        }
        if (hasConsecutive()) {
            if (!getConsecutive()
                    .equals(other.getConsecutive())) {
                return false;
            }
        }
        // Messages that differ only in unknown fields are unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means "not computed yet". If a real hash happened to be 0, it would simply be
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its field number with factor 37 and then its value with factor 53.
        // For example, category 1 adds 37*h + 3 and then 53*that + 1. int overflow simply wraps
        // around.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + CATEGORY_FIELD_NUMBER;
        hash = (53 * hash) + category_;
        hash = (37 * hash) + CATEGORY_CN_FIELD_NUMBER;
        hash = (53 * hash) + getCategoryCn().hashCode();
        hash = (37 * hash) + KIND_FIELD_NUMBER;
        hash = (53 * hash) + getKind().hashCode();
        hash = (37 * hash) + KIND_CN_FIELD_NUMBER;
        hash = (53 * hash) + getKindCn().hashCode();
        hash = (37 * hash) + CONTENT_FIELD_NUMBER;
        hash = (53 * hash) + getContent().hashCode();
        hash = (37 * hash) + CONTENT_CN_FIELD_NUMBER;
        hash = (53 * hash) + getContentCn().hashCode();
        // An absent consecutive contributes nothing, which keeps hashCode consistent with equals'
        // presence check.
        if (hasConsecutive()) {
            hash = (37 * hash) + CONSECUTIVE_FIELD_NUMBER;
            hash = (53 * hash) + getConsecutive().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Linking parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // All parseFrom overloads go through PARSER and the parsing constructor. Malformed input
        // throws InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static Linking parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Linking parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Linking parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Linking parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Linking parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Linking parseFrom(InputStream input)
            throws IOException {
        // The InputStream and CodedInputStream variants use parseWithIOException, which unwraps a
        // wrapped IOException so stream errors reach the caller as plain IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Linking parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Linking parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can be read one after another from the same stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static Linking parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Linking parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Linking parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }

    public static Builder newBuilder() {
        // toBuilder on DEFAULT_INSTANCE takes the shortcut that returns an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Linking prototype) {
        // Starts empty and overlays the non-default fields of prototype, following the rules of
        // mergeFrom(Linking).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // For the default instance there is nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of Linking. Its fields start at the same defaults as the message's
     * no-argument constructor, and buildPartial copies them into a new Linking.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            LinkingOrBuilder {

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AtlasProto
                    .consecutiveAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Linking.class, Builder.class);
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
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AtlasProto
                    .consecutiveDescriptor;
        }

        @Override
        public Linking getDefaultInstanceForType() {
            return Linking.getDefaultInstance();
        }

        @Override
        public Linking build() {
            // isInitialized is always true for this message, so build behaves like buildPartial.
            Linking result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Linking buildPartial() {
            // Strings are copied by reference in whichever form they are held; this is sound
            // because String and ByteString are immutable. onBuilt tells the base builder that a
            // message was produced.
            Linking result = new Linking(this);
            result.category_ = category_;
            result.categoryCn_ = categoryCn_;
            result.kind_ = kind_;
            result.kindCn_ = kindCn_;
            result.content_ = content_;
            result.contentCn_ = contentCn_;
            // When no nested builder is attached, the plain consecutive value (possibly null,
            // meaning unset) is copied. Otherwise the nested builder's built value is used.
            if (consecutiveBuilder == null) {
                result.consecutive_ = consecutive;
            } else {
                result.consecutive_ = consecutiveBuilder.build();
            }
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
        public Builder mergeFrom(
                Message other) {
            // Any other Message type takes the base class's reflective merge, which checks types
            // through descriptors.
            if (other instanceof Linking) {
                return mergeFrom((Linking)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Linking other) {
            // Merging the default instance would change nothing, so it returns at once.
            if (other == Linking.getDefaultInstance()) {
                return this;
            }
            // proto3 merge rule: only non-zero numbers and non-empty strings overwrite. An empty
            // string or category 0 in other never clears a value already set here.
            if (other.category_ != 0) {
                setCategoryValue(other.getCategoryValue());
            }
            if (!other.getCategoryCn().isEmpty()) {
                categoryCn_ = other.categoryCn_;

                onChanged();
            }
            if (!other.getKind()
                    .isEmpty()) {
                kind_ = other.kind_;
                onChanged();
            }
            if (!other.getKindCn()
                    .isEmpty()) {
                kindCn_ = other.kindCn_;
                onChanged();
            }
            if (!other.getContent()
                    .isEmpty()) {
                content_ = other.content_;
                onChanged();
            }
            if (!other.getContentCn()
                    .isEmpty()) {
                contentCn_ = other.contentCn_;
                onChanged();
            }
            // The nested message is merged field by field rather than replaced, so fields set here
            // but unset in other survive.
            if (other.hasConsecutive()) {
                mergeConsecutive(other.getConsecutive());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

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

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // If parsing fails partway, the finally block still merges whatever was read into this
            // builder before the exception propagates.
            Linking parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage =
                        (Linking) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying stream IOException when there is one,
                // instead of the protobuf wrapper.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Stored as the raw wire number, so any int is accepted, including numbers Category has no
         * constant for.
         */
        private int category_ = 0;

        /**
         * <pre>
         * linking category
         * </pre>
         *
         * @param value The enum numeric value on the wire for category to set.
         * @return This builder for chaining.
         */
        public Builder setCategoryValue(int value) {

            // onChanged notifies a parent builder, if any, that this nested builder has changed.
            category_ = value;
            onChanged();
            return this;
        }

        private Object categoryCn_ = "";

        private Object kind_ = "";

        private Object kindCn_ = "";

        private Object content_ = "";

        private Object contentCn_ = "";

        /**
         * Holds the nested value while consecutiveBuilder is null. When a nested builder is
         * attached, that builder holds the value instead.
         */
        private Consecutive consecutive;
        private SingleFieldBuilderV3<
                Consecutive, Consecutive.Builder, ConsecutiveOrBuilder> consecutiveBuilder;

        /**
         * <pre>
         * linking Consecutive
         * </pre>
         */
        public Builder mergeConsecutive(Consecutive value) {
            // With nothing stored yet, value is kept as is. Otherwise value's set fields are
            // merged over a copy of the stored message, leaving the original untouched.
            if (consecutiveBuilder == null) {
                if (consecutive != null) {
                    consecutive =
                            Consecutive.newBuilder(consecutive).mergeFromConsecutive(value).buildPartial();
                } else {
                    consecutive = value;
                }
                onChanged();
            } else {
                consecutiveBuilder.mergeFrom(value);
            }

            return this;
        }
    }

    private static final Linking DEFAULT_INSTANCE;
    static {
        // Built with the no-argument constructor, so it carries every default and no consecutive.
        // newBuilder and mergeFrom compare against it by identity.
        DEFAULT_INSTANCE = new Linking();
    }

    public static Linking getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<Linking>
            PARSER = new AbstractParser<Linking>() {
                @Override
                public Linking parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // parsePartialFrom builds through the parsing constructor. AbstractParser's
                    // parseFrom variants add the initialised check on top, which always passes
                    // here.
                    return new Linking(input, extensionRegistry);
                }
            };

    public static Parser<Linking> parser() {
        return PARSER;
    }

    @Override
    public Parser<Linking> getParserForType() {
        return PARSER;
    }

    @Override
    public Linking getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
