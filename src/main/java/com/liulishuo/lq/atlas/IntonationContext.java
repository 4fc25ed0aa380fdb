/*
 * Holds an immutable message of four fields (a Kind enum number, a string, a Signal enum number
 * and another string) and converts it to and from the protocol buffer wire format. Reading goes
 * through PARSER, whose parsePartialFrom runs the private stream constructor; that constructor
 * fills the fields tag by tag and keeps unrecognised tags in unknownFields. Writing goes through
 * writeTo and getSerializedSize, and both skip any field still at its default. New values are
 * assembled in the nested Builder, which starts from the defaults, merges non-default fields from
 * other messages and copies its fields into a fresh message in buildPartial. The two nested enums
 * map wire numbers to constants and to their descriptors, which come from AtlasProto.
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
 * Protobuf type {@code IntonationContext}
 */
public final class IntonationContext extends
        GeneratedMessageV3 implements
        IntonationContextOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used by Builder.buildPartial, which assigns the four field values right after this call, so
     * this constructor sets none of them itself.
     */
    private IntonationContext(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the default values: enum number 0 for both enums (INVALID and NONE) and empty strings.
     * DEFAULT_INSTANCE, newInstance and the parsing constructor all start from these values.
     */
    private IntonationContext() {
        kind_ = 0;
        kindCn_ = "";
        signal_ = 0;
        signalCn_ = "";
    }

    private IntonationContext(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException, before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input has ended, so parsing stops normally.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 shifted left by 3 with wire type 0 (varint). readEnum keeps
                    // the raw number even if Kind has no constant for it; for example, 9 is stored
                    // as 9 and getKind later reports UNRECOGNIZED.
                    case 8: {
                        kind_ = input.readEnum();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited), giving 2 * 8 + 2.
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that
                    // are not valid UTF-8, so kindCn_ always holds a String after parsing.
                    case 18: {
                        kindCn_ = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3 * 8 + 0), read the same way as kind.
                    case 24: {
                        signal_ = input.readEnum();
                        break;
                    }
                    // Tag 34 is field 4 as a length-delimited string (4 * 8 + 2).
                    case 34: {
                        signalCn_ = input.readStringRequireUtf8();
                        break;
                    }
                    // Any other tag goes to unknownFields. This includes a known field number sent
                    // with another wire type, such as tag 10 (field 1, length-delimited).
                    // parseUnknownField returns false on an end-group tag, and that ends the loop.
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
            // Attaches the half-read message so Builder.mergeFrom can still merge the fields read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain I/O error is wrapped so callers see a single exception type that also
            // carries the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the partial message attached above also
            // gets its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Returns a message holding the default values from the no-argument constructor.
        return new IntonationContext();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The message descriptor comes from AtlasProto.signalDescriptor. Both nested enums look up
        // their own descriptors from it by position.
        return AtlasProto.signalDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is filled in on first use for this class and Builder, and the
        // reflective field access of the base classes uses it.
        return AtlasProto.signalAccessorTable
                .ensureFieldAccessorsInitialized(IntonationContext.class, Builder.class);
    }

    /**
     * Protobuf enum {@code IntonationContext.Kind}
     */
    public enum Kind implements ProtocolMessageEnum {
        /**
         * <code>INVALID = 0;</code>
         */
        INVALID(0),
        /**
         * <code>STATEMENTS = 1;</code>
         */
        STATEMENTS(1),
        /**
         * <code>YES_NO_QUESTIONS = 2;</code>
         */
        YES_NO_QUESTIONS(2),
        /**
         * <code>WH_QUESTIONS = 3;</code>
         */
        WH_QUESTIONS(3),
        /**
         * <code>TAG_QUESTIONS = 4;</code>
         */
        TAG_QUESTIONS(4),
        /**
         * <code>ALTERNATIVE_QUESTIONS = 5;</code>
         */
        ALTERNATIVE_QUESTIONS(5),
        /**
         * Stands for a wire number that forNumber does not know. Its -1 is not a real number, so
         * getNumber and getValueDescriptor throw for it. Because it is declared last, the ordinals
         * 0 to 5 of the other constants equal their numbers.
         */
        UNRECOGNIZED(-1);

        /**
         * <code>INVALID = 0;</code>
         */
        public static final int INVALID_VALUE = 0;
        /**
         * <code>STATEMENTS = 1;</code>
         */
        public static final int STATEMENTS_VALUE = 1;
        /**
         * <code>YES_NO_QUESTIONS = 2;</code>
         */
        public static final int YES_NO_QUESTIONS_VALUE = 2;
        /**
         * <code>WH_QUESTIONS = 3;</code>
         */
        public static final int WH_QUESTIONS_VALUE = 3;
        /**
         * <code>TAG_QUESTIONS = 4;</code>
         */
        public static final int TAG_QUESTIONS_VALUE = 4;
        /**
         * <code>ALTERNATIVE_QUESTIONS = 5;</code>
         */
        public static final int ALTERNATIVE_QUESTIONS_VALUE = 5;

        @Override
        public final int getNumber() {
            // UNRECOGNIZED carries no real wire number, so asking for one is an error rather than
            // returning -1.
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
        public static Kind valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant and returns null, not UNRECOGNIZED, for anything
         * else. For example, forNumber(6) and forNumber(-1) both return null.
         */
        public static Kind forNumber(int value) {
            switch (value) {
                case 0:
                    return INVALID;
                case 1:
                    return STATEMENTS;
                case 2:
                    return YES_NO_QUESTIONS;
                case 3:
                    return WH_QUESTIONS;
                case 4:
                    return TAG_QUESTIONS;
                case 5:
                    return ALTERNATIVE_QUESTIONS;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Kind>
        internalGetValueMap() {
            return VALUE_MAP;
        }

        /**
         * Lets the runtime turn wire numbers into Kind constants through forNumber, without
         * reflection.
         */
        private static final Internal.EnumLiteMap<
                Kind> VALUE_MAP =
                new Internal.EnumLiteMap<Kind>() {
                    @Override
                    public Kind findValueByNumber(int number) {
                        return Kind.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Uses the ordinal as the index into the descriptor's value list. For example,
            // WH_QUESTIONS has ordinal 3 and gets values().get(3), so the constant order must
            // match the order of the descriptor's values.
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Kind is enum type 0 of the message descriptor and Signal is type 1, so these indexes
            // depend on the order in which the enums are declared in the descriptor.
            return IntonationContext.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once, because values() returns a new array on every call.
         */
        private static final Kind[] VALUES = values();

        public static Kind valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // The type is compared by identity, so a value from any other enum descriptor is
            // rejected. An index of -1 marks a value without a known position and maps to
            // UNRECOGNIZED.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        Kind(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code IntonationContext.Signal}
     */
    public enum Signal implements ProtocolMessageEnum {
        /**
         * <code>NONE = 0;</code>
         */
        NONE(0),
        /**
         * <pre>
         * statements
         * </pre>
         * <p>
         * <code>STATEMENTS_SIGNALING_CERTAINTY = 1;</code>
         */
        STATEMENTS_SIGNALING_CERTAINTY(1),
        /**
         * <code>STATEMENTS_SIGNALING_UNCERTAINTY = 2;</code>
         */
        STATEMENTS_SIGNALING_UNCERTAINTY(2),
        /**
         * <pre>
         * yes-no questions
         * </pre>
         * <p>
         * <code>YES_NO_QUESTIONS_SIGNALING_UNCERTAINTY = 3;</code>
         */
        YES_NO_QUESTIONS_SIGNALING_UNCERTAINTY(3),
        /**
         * <code>YES_NO_QUESTIONS_SIGNALING_REQUEST = 4;</code>
         */
        YES_NO_QUESTIONS_SIGNALING_REQUEST(4),
        /**
         * <pre>
         * WH questions
         * </pre>
         * <p>
         * <code>WH_QUESTIONS_SIGNALING_UNCERTAINTY = 5;</code>
         */
        WH_QUESTIONS_SIGNALING_UNCERTAINTY(5),
        /**
         * <code>WH_QUESTIONS_SIGNALING_CONFIRMATION = 6;</code>
         */
        WH_QUESTIONS_SIGNALING_CONFIRMATION(6),
        /**
         * <pre>
         * tag questions
         * </pre>
         * <p>
         * <code>TAG_QUESTIONS_SIGNALING_CONFIRMATION = 7;</code>
         */
        TAG_QUESTIONS_SIGNALING_CONFIRMATION(7),
        /**
         * <code>TAG_QUESTIONS_SIGNALING_UNCERTAINTY = 8;</code>
         */
        TAG_QUESTIONS_SIGNALING_UNCERTAINTY(8),
        /**
         * <pre>
         * alternative questions
         * </pre>
         * <p>
         * <code>OPENCHOICE_ALTERNATIVE_QUESTIONS = 9;</code>
         */
        OPENCHOICE_ALTERNATIVE_QUESTIONS(9),
        /**
         * <code>CLOSEDCHOICE_ALTERNATIVE_QUESTIONS = 10;</code>
         */
        CLOSEDCHOICE_ALTERNATIVE_QUESTIONS(10),
        /**
         * Like Kind.UNRECOGNIZED, it has no real number. Being last, it leaves the ordinals 0 to
         * 10 of the other constants equal to their numbers.
         */
        UNRECOGNIZED(-1);

        /**
         * <code>NONE = 0;</code>
         */
        public static final int NONE_VALUE = 0;
        /**
         * <pre>
         * statements
         * </pre>
         * <p>
         * <code>STATEMENTS_SIGNALING_CERTAINTY = 1;</code>
         */
        public static final int STATEMENTS_SIGNALING_CERTAINTY_VALUE = 1;
        /**
         * <code>STATEMENTS_SIGNALING_UNCERTAINTY = 2;</code>
         */
        public static final int STATEMENTS_SIGNALING_UNCERTAINTY_VALUE = 2;
        /**
         * <pre>
         * yes-no questions
         * </pre>
         * <p>
         * <code>YES_NO_QUESTIONS_SIGNALING_UNCERTAINTY = 3;</code>
         */
        public static final int YES_NO_QUESTIONS_SIGNALING_UNCERTAINTY_VALUE = 3;
        /**
         * <code>YES_NO_QUESTIONS_SIGNALING_REQUEST = 4;</code>
         */
        public static final int YES_NO_QUESTIONS_SIGNALING_REQUEST_VALUE = 4;
        /**
         * <pre>
         * WH questions
         * </pre>
         * <p>
         * <code>WH_QUESTIONS_SIGNALING_UNCERTAINTY = 5;</code>
         */
        public static final int WH_QUESTIONS_SIGNALING_UNCERTAINTY_VALUE = 5;
        /**
         * <code>WH_QUESTIONS_SIGNALING_CONFIRMATION = 6;</code>
         */
        public static final int WH_QUESTIONS_SIGNALING_CONFIRMATION_VALUE = 6;
        /**
         * <pre>
         * tag questions
         * </pre>
         * <p>
         * <code>TAG_QUESTIONS_SIGNALING_CONFIRMATION = 7;</code>
         */
        public static final int TAG_QUESTIONS_SIGNALING_CONFIRMATION_VALUE = 7;
        /**
         * <code>TAG_QUESTIONS_SIGNALING_UNCERTAINTY = 8;</code>
         */
        public static final int TAG_QUESTIONS_SIGNALING_UNCERTAINTY_VALUE = 8;
        /**
         * <pre>
         * alternative questions
         * </pre>
         * <p>
         * <code>OPENCHOICE_ALTERNATIVE_QUESTIONS = 9;</code>
         */
        public static final int OPENCHOICE_ALTERNATIVE_QUESTIONS_VALUE = 9;
        /**
         * <code>CLOSEDCHOICE_ALTERNATIVE_QUESTIONS = 10;</code>
         */
        public static final int CLOSEDCHOICE_ALTERNATIVE_QUESTIONS_VALUE = 10;

        @Override
        public final int getNumber() {
            // Throws for UNRECOGNIZED, for the same reason as Kind.getNumber.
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
        public static Signal valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for numbers outside 0 to 10. For example, forNumber(11) returns null, and
         * getSignal turns that null into UNRECOGNIZED.
         */
        public static Signal forNumber(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return STATEMENTS_SIGNALING_CERTAINTY;
                case 2:
                    return STATEMENTS_SIGNALING_UNCERTAINTY;
                case 3:
                    return YES_NO_QUESTIONS_SIGNALING_UNCERTAINTY;
                case 4:
                    return YES_NO_QUESTIONS_SIGNALING_REQUEST;
                case 5:
                    return WH_QUESTIONS_SIGNALING_UNCERTAINTY;
                case 6:
                    return WH_QUESTIONS_SIGNALING_CONFIRMATION;
                case 7:
                    return TAG_QUESTIONS_SIGNALING_CONFIRMATION;
                case 8:
                    return TAG_QUESTIONS_SIGNALING_UNCERTAINTY;
                case 9:
                    return OPENCHOICE_ALTERNATIVE_QUESTIONS;
                case 10:
                    return CLOSEDCHOICE_ALTERNATIVE_QUESTIONS;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Signal>
        internalGetValueMap() {
            return VALUE_MAP;
        }

        /**
         * Gives the runtime a way to map wire numbers to Signal constants through forNumber.
         */
        private static final Internal.EnumLiteMap<
                Signal> VALUE_MAP =
                new Internal.EnumLiteMap<Signal>() {
                    @Override
                    public Signal findValueByNumber(int number) {
                        return Signal.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // The ordinal is again the descriptor index. For example,
            // TAG_QUESTIONS_SIGNALING_UNCERTAINTY has ordinal 8 and maps to values().get(8).
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Index 1 selects the second enum type declared in the message descriptor.
            return IntonationContext.getDescriptor().getEnumTypes().get(1);
        }

        private static final Signal[] VALUES = values();

        public static Signal valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Same checks as Kind.valueOf: the type must match by identity, and index -1 yields
            // UNRECOGNIZED.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        Signal(int value) {
            this.value = value;
        }
    }

    /**
     * The field number constants are mixed into hashCode next to each field's value.
     */
    public static final int KIND_FIELD_NUMBER = 1;
    /**
     * Holds the raw wire number, which may be one that Kind does not name.
     */
    private int kind_;

    /**
     * <code>Kind kind = 1;</code>
     *
     * @return The enum numeric value on the wire for kind.
     */
    public int getKindValue() {
        // Returns the stored number unchanged, including numbers that have no Kind constant.
        return kind_;
    }

    /**
     * <code>Kind kind = 1;</code>
     *
     * @return The kind.
     */
    public Kind getKind() {
        // For example, kind_ = 7 makes valueOf return null, so the result is UNRECOGNIZED, while
        // getKindValue still returns 7.
        Kind result = Kind.valueOf(kind_);
        return result == null ? Kind.UNRECOGNIZED : result;
    }

    public static final int KIND_CN_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Each accessor converts to the form it needs and
     * stores the result back, so repeated calls in the same form skip the conversion.
     */
    private volatile Object kindCn_;

    /**
     * <code>string kind_cn = 2;</code>
     *
     * @return The kindCn.
     */
    public String getKindCn() {
        Object ref = kindCn_;
        // After parsing, the field is already a String. A ByteString appears only after
        // getKindCnBytes has run, or when a builder has copied one in.
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Caches the decoded String so later calls return it directly.
            kindCn_ = s;
            return s;
        }
    }

    /**
     * <code>string kind_cn = 2;</code>
     *
     * @return The bytes for kindCn.
     */
    public ByteString
    getKindCnBytes() {
        Object ref = kindCn_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Caches the UTF-8 bytes. writeTo and getSerializedSize call this method, so after
            // serialising, a later getKindCn decodes the bytes again.
            kindCn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SIGNAL_FIELD_NUMBER = 3;
    /**
     * Raw wire number for the signal, which may be one that Signal does not name.
     */
    private int signal_;

    /**
     * <code>Signal signal = 3;</code>
     *
     * @return The enum numeric value on the wire for signal.
     */
    public int getSignalValue() {
        // Returns the raw number with no mapping to a constant.
        return signal_;
    }

    /**
     * <code>Signal signal = 3;</code>
     *
     * @return The signal.
     */
    public Signal getSignal() {
        // For example, signal_ = 12 makes valueOf return null, so getSignal returns UNRECOGNIZED
        // while getSignalValue returns 12.
        Signal result = Signal.valueOf(signal_);
        return result == null ? Signal.UNRECOGNIZED : result;
    }

    public static final int SIGNAL_CN_FIELD_NUMBER = 4;
    /**
     * Holds a String or a ByteString, converted on demand exactly like kindCn_.
     */
    private volatile Object signalCn_;

    /**
     * <code>string signal_cn = 4;</code>
     *
     * @return The signalCn.
     */
    public String getSignalCn() {
        // Decodes and caches a ByteString the first time the text is asked for.
        Object ref = signalCn_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            signalCn_ = s;
            return s;
        }
    }

    /**
     * <code>string signal_cn = 4;</code>
     *
     * @return The bytes for signalCn.
     */
    public ByteString
    getSignalCnBytes() {
        // Encodes and caches the String; the size and write paths use this bytes form.
        Object ref = signalCn_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            signalCn_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Cache of the initialization check: -1 means not yet checked, 1 means initialized and 0 means
     * not initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message has no required fields to check, so the first call caches 1 and every call
        // returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields 1 to 4 in number order, then the unknown fields. A message whose fields are
     * all at their defaults and that has no unknown fields writes zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Kind 0 is skipped. Any other number is written as it is stored, unrecognised ones
        // included, so they survive a parse and write round trip.
        if (kind_ != Kind.INVALID.getNumber()) {
            output.writeEnum(1, kind_);
        }
        // Calling getKindCnBytes here switches kindCn_ to its ByteString form, so writeString
        // writes the cached bytes without encoding them again.
        if (!getKindCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, kindCn_);
        }
        if (signal_ != Signal.NONE.getNumber()) {
            output.writeEnum(3, signal_);
        }
        if (!getSignalCnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, signalCn_);
        }
        // Unknown fields are written back unchanged, after the known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. The message cannot change, so the first
        // result stays valid for later calls.
        int size = memoizedSize;
        if (size != -1) return size;

        // Example: kind_ = 2 and kindCn_ = "ab" give computeEnumSize(1, 2) = 1 tag byte + 1 value
        // byte = 2, and computeStringSize(2, "ab") = 1 tag + 1 length + 2 = 4, so the total is 6
        // bytes plus any unknown fields.
        size = 0;
        if (kind_ != Kind.INVALID.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, kind_);
        }
        if (!getKindCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, kindCn_);
        }
        if (signal_ != Signal.NONE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, signal_);
        }
        if (!getSignalCnBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, signalCn_);
        }
        // Unknown fields count toward the size because writeTo writes them too.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntonationContext)) {
            // Objects of other types are passed to the superclass comparison instead of being
            // rejected here.
            return super.equals(obj);
        }
        IntonationContext other = (IntonationContext) obj;

        // Compares raw numbers, so two unrecognised kinds with different numbers are unequal even
        // though getKind returns UNRECOGNIZED for both.
        if (kind_ != other.kind_) return false;
        // Compares decoded text, so one message holding a String and another holding the same
        // bytes as a ByteString are equal.
        if (!getKindCn()
                .equals(other.getKindCn())) return false;
        if (signal_ != other.signal_) return false;
        if (!getSignalCn()
                .equals(other.getSignalCn())) return false;
        // Messages with identical known fields but different unknown fields are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means the hash has not been computed yet.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number followed by its value, then the unknown
        // fields. These are the same values equals compares, so equal messages get equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + KIND_FIELD_NUMBER;
        hash = (53 * hash) + kind_;
        hash = (37 * hash) + KIND_CN_FIELD_NUMBER;
        hash = (53 * hash) + getKindCn().hashCode();
        hash = (37 * hash) + SIGNAL_FIELD_NUMBER;
        hash = (53 * hash) + signal_;
        hash = (37 * hash) + SIGNAL_CN_FIELD_NUMBER;
        hash = (53 * hash) + getSignalCn().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static IntonationContext parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The byte-based overloads report malformed input as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static IntonationContext parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IntonationContext parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static IntonationContext parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IntonationContext parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static IntonationContext parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IntonationContext parseFrom(InputStream input)
            throws IOException {
        // parseWithIOException unwraps a wrapped stream error, so the caller gets the original
        // IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static IntonationContext parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static IntonationContext parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first, then exactly that many bytes as one message, so
        // several messages can share one stream. It returns null if the stream ends before the
        // prefix.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static IntonationContext parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static IntonationContext parseFrom(
            CodedInputStream input)
            throws IOException {
        // Reads from a stream the caller already wraps, with the same error handling as the
        // InputStream overload.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static IntonationContext parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder takes its identity branch, so this returns an empty Builder
        // with nothing merged in.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(IntonationContext prototype) {
        // Starts from an empty Builder and merges the prototype, so only the prototype's
        // non-default fields are copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFromContext(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance holds nothing to copy, so merging is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromContext(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // The parent is passed to the base Builder, which uses it for change notices when this
        // builder is nested inside another.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code IntonationContext}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            IntonationContextOrBuilder {
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Same accessor table as the message, initialised for both classes.
            return AtlasProto.signalAccessorTable
                    .ensureFieldAccessorsInitialized(IntonationContext.class, Builder.class);
        }

        // Construct using IntonationContext.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // The same descriptor object the message class returns.
            return AtlasProto.signalDescriptor;
        }

        @Override
        public IntonationContext getDefaultInstanceForType() {
            return IntonationContext.getDefaultInstance();
        }

        @Override
        public IntonationContext build() {
            // isInitialized always returns true here, so build produces the same result as
            // buildPartial.
            IntonationContext result = buildPartial();
            if (!result.isInitialized()) {
                throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public IntonationContext buildPartial() {
            // Copies the four fields; the string fields are copied in whichever form, String or
            // ByteString, the builder holds. onBuilt is the base class hook that runs after the
            // copy.
            IntonationContext result = new IntonationContext(this);
            result.kind_ = kind_;
            result.kindCn_ = kindCn_;
            result.signal_ = signal_;
            result.signalCn_ = signalCn_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A plain IntonationContext takes the typed merge. Any other Message goes through the
            // descriptor-based merge of the superclass.
            if (other instanceof IntonationContext) {
                return mergeFromContext((IntonationContext) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges only non-default values, so merging can never reset a field. For example, if the
         * builder holds kind 3 and the other message holds kind 0, kind stays 3, and an empty
         * kindCn in the other message leaves the builder's value as it is.
         */
        public Builder mergeFromContext(IntonationContext other) {
            // The identity check skips the whole merge for the default instance, since it holds no
            // non-default value.
            if (other == IntonationContext.getDefaultInstance()) return this;
            if (other.kind_ != 0) {
                // Passes the raw number, so an unrecognised kind from the other message is kept as
                // it is.
                setKind(other.getKindValue());
            }
            if (!other.getKindCn().isEmpty()) {
                // Copies the reference in whatever form the other message holds it.
                kindCn_ = other.kindCn_;
                onChanged();
            }
            if (other.signal_ != 0) {
                setSignal(other.getSignalValue());
            }
            if (!other.getSignalCn().isEmpty()) {
                signalCn_ = other.signalCn_;
                onChanged();
            }
            // Unknown fields are merged in as well, so fields this class does not recognise are
            // carried over from the other message.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            IntonationContext parsedMessage = null;
            try {
                // Parses a complete message first and merges it afterwards, so fields already in
                // the builder are overwritten only by non-default parsed values.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers whatever the parsing constructor read before it failed.
                parsedMessage = (IntonationContext) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when there is one, otherwise the parse
                // exception itself.
                throw e.unwrapIOException();
            } finally {
                // The merge sits in finally, so fields read before a failure still reach the
                // builder even though the exception propagates.
                if (parsedMessage != null) {
                    mergeFromContext(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Raw wire number, 0 by default, copied into the message by buildPartial.
         */
        private int kind_ = 0;

        /**
         * <code>Kind kind = 1;</code>
         *
         * @param value The enum numeric value on the wire for kind to set.
         * @return This builder for chaining.
         */
        public Builder setKind(int value) {
            // Accepts any int with no range check. For example, setKind(42) builds a message whose
            // getKind returns UNRECOGNIZED and whose getKindValue returns 42.
            kind_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString, depending on what was last merged in; buildPartial
         * copies it as it is.
         */
        private Object kindCn_ = "";

        private int signal_ = 0;

        /**
         * <code>Signal signal = 3;</code>
         *
         * @param value The enum numeric value on the wire for signal to set.
         * @return This builder for chaining.
         */
        public Builder setSignal(int value) {
            // Like setKind, accepts any number, including ones Signal does not name.
            signal_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts empty; mergeFromContext replaces it only with a non-empty value.
         */
        private Object signalCn_ = "";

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
     * The shared instance with every field at its default. newBuilder, toBuilder and
     * mergeFromContext compare against it by identity.
     */
    private static final IntonationContext DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new IntonationContext();
    }

    public static IntonationContext getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser for this type. The parseFrom family calls parsePartialFrom here, which
     * runs the stream constructor above.
     */
    private static final Parser<IntonationContext>
            PARSER = new AbstractParser<IntonationContext>() {
        @Override
        public IntonationContext parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Any parse failure leaves this constructor as an exception carrying the partial
            // message.
            return new IntonationContext(input, extensionRegistry);
        }
    };

    public static Parser<IntonationContext> parser() {
        // Returns the same PARSER used by every static parseFrom method.
        return PARSER;
    }

    @Override
    public Parser<IntonationContext> getParserForType() {
        return PARSER;
    }

    @Override
    public IntonationContext getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
