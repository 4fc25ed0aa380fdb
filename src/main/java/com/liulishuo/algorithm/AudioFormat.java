/*
 * Holds a protocol-buffers message with four integer fields describing audio: an encoding type
 * kept as a raw enum number, a quality, a channel count and a sample rate. Bytes come in through
 * the static parseFrom methods, which all go through PARSER into the stream-reading constructor.
 * Values go out through writeTo and getSerializedSize, and both skip any field still at zero. The
 * message exposes only getters, while the nested Builder collects values through setters or
 * mergeFrom and copies them into a new message in buildPartial. Tags the parser does not know are
 * kept in unknownFields, so they survive a parse-and-write round trip.
 */
package com.liulishuo.algorithm;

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
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class AudioFormat extends GeneratedMessageV3 implements AudioFormatOrBuilder {

    private static final long serialVersionUID = 0L;

    /**
     * Shared all-zero message returned by getDefaultInstance; toBuilder and Builder.mergeFrom
     * compare against it by identity to skip copying.
     */
    private static final AudioFormat DEFAULT_INSTANCE = new AudioFormat();
    /**
     * Single parser behind every parseFrom overload and Builder.mergeFrom; parsePartialFrom hands
     * the stream straight to the private decoding constructor.
     */
    @SuppressWarnings("unused")
    private static final Parser<AudioFormat> PARSER = new AbstractParser<AudioFormat>() {
        @Override
        public AudioFormat parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AudioFormat(input, extensionRegistry);
        }
    };
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Raw enum number rather than a Type, so a number Type does not list, such as 20, is kept and
     * written back unchanged; getType maps it to UNRECOGNIZED.
     */
    private int type_;
    public static final int QUALITY_FIELD_NUMBER = 2;
    private int quality_;
    public static final int AUDIO_CHANNEL_FIELD_NUMBER = 3;
    private int audioChannel_;
    public static final int AUDIO_SAMPLE_RATE_FIELD_NUMBER = 4;
    private int audioSampleRate_;
    /**
     * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial; the fields start at zero here and buildPartial assigns them
     * right after.
     */
    private AudioFormat(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Produces the all-zero message used as DEFAULT_INSTANCE and as the starting point for
     * parsing; type_ 0 is Type.UNKNOWN.
     */
    private AudioFormat() {
        this.type_ = 0;
    }

    /**
     * Decodes fields in whatever order they arrive; a tag seen twice overwrites the earlier value,
     * so the last occurrence wins.
     */
    private AudioFormat(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);

        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input. Each tag packs the field number and wire
                // type as (number << 3) | type, with wire type 0 meaning a varint, so field 1
                // arrives as 8 and field 4 as 32.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: // 1 << 3 + 0
                        // readEnum yields the raw number without checking it against Type, so any
                        // int is accepted.
                        type_ = input.readEnum();
                        break;
                    case 16:  // 2 << 3 + 0
                        quality_ = input.readInt32();
                        break;
                    case 24:  // 3 << 3 + 0
                        audioChannel_ = input.readInt32();
                        break;
                    case 32:  // 4 << 3 + 0
                        audioSampleRate_ = input.readInt32();
                        break;
                    default:
                        // Any other tag, including a known field number sent with a different wire
                        // type, is stored in unknownFields; parseUnknownField returns false on an
                        // end-group tag, which stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets callers such as Builder.mergeFrom recover
            // the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped, so callers see InvalidProtocolBufferException for them
            // too.
            throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message carries the
            // unknown fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Message type descriptor taken from AudioProto; the enum descriptor and hashCode both derive
     * from it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return AudioProto.TYPE_DESCRIPTOR;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the accessor names listed in AudioProto to this class and Builder; the binding
        // happens on first use.
        return AudioProto.FIELD_ACCESSOR_TABLE
            .ensureFieldAccessorsInitialized(AudioFormat.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Returns the stored number even when Type has no constant for it.
     */
    public int getTypeValue() {
        return type_;
    }

    /**
     * The int valueOf forwards to forNumber, and its null for an unlisted number becomes
     * UNRECOGNIZED; for example, 20 gives UNRECOGNIZED while getTypeValue still returns 20.
     */
    public Type getType() {
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public int getQuality() {
        return quality_;
    }

    public int getAudioChannel() {
        return audioChannel_;
    }

    public int getAudioSampleRate() {
        return audioSampleRate_;
    }

    /**
     * Audio encodings keyed by wire number; UNRECOGNIZED (-1) only stands for numbers missing from
     * this list and has no wire form.
     */
    public enum Type implements ProtocolMessageEnum {
        UNKNOWN(0),
        WAV(1),
        SPEEX(2),
        AAC(3),
        FLC(4),
        MP3(5),
        OGG(6),
        AMR(7),
        SILK(8),
        OPUS(9),
        AIFF(10),
        M4A(11),
        PCM(12),
        SPEEX_WECHAT(13),
        UNRECOGNIZED(-1);

        /**
         * Number constants usable in switch statements; each equals the number passed to its
         * constant above.
         */
        public static final int AIFF_VALUE = 10;
        public static final int M4A_VALUE = 11;
        public static final int AAC_VALUE = 3;
        public static final int PCM_VALUE = 12;
        public static final int UNKNOWN_VALUE = 0;
        public static final int MP3_VALUE = 5;
        public static final int SPEEX_WECHAT_VALUE = 13;
        public static final int FLC_VALUE = 4;
        public static final int SPEEX_VALUE = 2;
        public static final int SILK_VALUE = 8;
        public static final int OGG_VALUE = 6;
        public static final int AMR_VALUE = 7;
        public static final int WAV_VALUE = 1;
        public static final int OPUS_VALUE = 9;

        /**
         * Adapter that lets library code map numbers to constants through forNumber.
         */
        private static final Internal.EnumLiteMap<Type> TYPE_CONVERTER = new Internal.EnumLiteMap<Type>() {
            @Override
            public Type findValueByNumber(int number) {
                return Type.forNumber(number);
            }
        };
        /**
         * Cached values(), indexed by descriptor position in valueOf(EnumValueDescriptor), so
         * declaration order must match the descriptor's value order.
         */
        private static final Type[] VALUES = values();
        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null rather than UNRECOGNIZED for numbers outside 0 to 13, such as -1 or 14,
         * leaving the fallback to callers like getType.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return WAV;
                case 2:
                    return SPEEX;
                case 3:
                    return AAC;
                case 4:
                    return FLC;
                case 5:
                    return MP3;
                case 6:
                    return OGG;
                case 7:
                    return AMR;
                case 8:
                    return SILK;
                case 9:
                    return OPUS;
                case 10:
                    return AIFF;
                case 11:
                    return M4A;
                case 12:
                    return PCM;
                case 13:
                    return SPEEX_WECHAT;
                default:
                    return null;
            }
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no real wire number, so asking for one throws instead of returning
            // -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                    "Can't get the descriptor of an unrecognized enum value.");
            }
            // Looks the descriptor up by ordinal, which matches the descriptor index for each
            // constant declared before UNRECOGNIZED.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Type is the first enum nested in the AudioFormat message descriptor.
            return AudioFormat.getDescriptor().getEnumTypes().get(0);
        }

        public static Type valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
            }
            // Index -1 marks a descriptor for an unknown number; it maps to UNRECOGNIZED instead
            // of an out-of-range array lookup.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        public static Internal.EnumLiteMap<Type> internalGetValueMap() {
            return TYPE_CONVERTER;
        }
    }

    @Override
    public final boolean isInitialized() {
        // No field here is required, so the check always settles on true and caches that.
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

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields equal to zero are omitted, and type UNKNOWN is 0, so an all-zero message writes
        // only its unknown fields.
        if (type_ != Type.UNKNOWN.getNumber()) {
            output.writeEnum(1, type_);
        }
        if (quality_ != 0) {
            output.writeInt32(2, quality_);
        }
        if (audioChannel_ != 0) {
            output.writeInt32(3, audioChannel_);
        }
        if (audioSampleRate_ != 0) {
            output.writeInt32(4, audioSampleRate_);
        }
        // Unknown fields go last, after the known fields in field-number order.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 and is filled on the first call; later calls return it
        // directly.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Applies exactly the skip rules of writeTo, keeping the size equal to the bytes written.
        // For example, type WAV (1) costs 1 tag byte plus 1 varint byte, a sample rate of 16000
        // costs 1 + 2 bytes, and a negative quality costs 1 + 10 bytes because int32 negatives are
        // sign-extended.
        if (type_ != Type.UNKNOWN.getNumber()) {
            size += CodedOutputStream
                .computeEnumSize(1, type_);
        }
        if (quality_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(2, quality_);
        }
        if (audioChannel_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(3, audioChannel_);
        }
        if (audioSampleRate_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(4, audioSampleRate_);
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
        // A non-AudioFormat object falls back to the base class comparison rather than returning
        // false at once.
        if (!(obj instanceof AudioFormat)) {
            return super.equals(obj);
        }
        AudioFormat other = (AudioFormat) obj;

        // Compares raw numbers, so two messages holding different unrecognized type numbers stay
        // unequal.
        if (type_ != other.type_) {
            return false;
        }
        if (getQuality()
            != other.getQuality()) {
            return false;
        }
        if (getAudioChannel()
            != other.getAudioChannel()) {
            return false;
        }
        if (getAudioSampleRate()
            != other.getAudioSampleRate()) {
            return false;
        }
        // Unknown fields count too, so messages that differ only in retained unknown data are
        // unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that happens to be 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number with its value, using the same fields
        // equals compares so equal messages hash alike.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + QUALITY_FIELD_NUMBER;
        hash = (53 * hash) + getQuality();
        hash = (37 * hash) + AUDIO_CHANNEL_FIELD_NUMBER;
        hash = (53 * hash) + getAudioChannel();
        hash = (37 * hash) + AUDIO_SAMPLE_RATE_FIELD_NUMBER;
        hash = (53 * hash) + getAudioSampleRate();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The byte-source overloads delegate to PARSER and throw InvalidProtocolBufferException on
     * malformed input.
     */
    public static AudioFormat parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AudioFormat parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AudioFormat parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AudioFormat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AudioFormat parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AudioFormat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through parseWithIOException, so real I/O failures surface as
     * IOException instead of staying wrapped.
     */
    public static AudioFormat parseFrom(InputStream input) throws IOException{
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AudioFormat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException{
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, which lets several messages
     * share one stream.
     */
    public static AudioFormat parseDelimitedFrom(InputStream input) throws IOException{
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static AudioFormat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException{
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AudioFormat parseFrom(CodedInputStream input) throws IOException{
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AudioFormat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException{
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType(){
        return newBuilder();
    }

    /**
     * Returns a fresh empty Builder, because toBuilder on DEFAULT_INSTANCE skips the merge.
     */
    public static AudioFormat.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Because mergeFrom copies only non-zero values, fields at zero in prototype stay at the
     * builder's defaults.
     */
    public static Builder newBuilder(AudioFormat prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The identity check skips merging the default instance, which has only zero fields to
        // copy.
        return (this == DEFAULT_INSTANCE)
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Builder tied to a parent, so its onChanged calls notify that parent.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Reflection hook for a blank instance; its fields are all zero.
     */
    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new AudioFormat();
    }

    public static AudioFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AudioFormat> parser() {
        return PARSER;
    }

    @Override
    public Parser<AudioFormat> getParserForType() {
        return PARSER;
    }

    @Override
    public AudioFormat getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart holding the same four values; buildPartial copies the ints into a new
     * AudioFormat, so built messages share no state with the builder.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        AudioFormatOrBuilder {

        /**
         * Raw enum number, 0 (UNKNOWN) by default; the other fields default to 0 as plain ints.
         */
        private int type = 0;
        private int quality;
        private int audioChannel;
        private int audioSampleRate;

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AudioProto.TYPE_DESCRIPTOR;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AudioProto.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(
                AudioFormat.class, AudioFormat.Builder.class);
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public AudioFormat build(){
            // isInitialized always returns true for this message, so build returns the same result
            // as buildPartial.
            AudioFormat result = buildPartial();
            if (!result.isInitialized()) {
                throw com.liulishuo.relocate.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AudioFormat buildPartial(){
            // The builder stays usable after this; later setter calls leave this result unchanged
            // because the ints are copied.
            AudioFormat result = new AudioFormat(this);
            result.type_ = type;
            result.quality_ = quality;
            result.audioChannel_ = audioChannel;
            result.audioSampleRate_ = audioSampleRate;
            onBuilt();
            return result;
        }

        @Override
        public AudioFormat.Builder clone() {
            return (Builder) super.clone();
        }

        public AudioFormat.Builder mergeFrom(AudioFormat other) {
            // Identity shortcut for the default instance, whose fields are all zero.
            if (other == AudioFormat.getDefaultInstance()) {
                return this;
            }
            // Only non-zero values overwrite, so a merge never resets a field to zero; for
            // example, a builder with quality 5 merged with a message whose quality is 0 keeps 5.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (other.getQuality() != 0) {
                setQuality(other.getQuality());
            }
            if (other.getAudioChannel() != 0) {
                setAudioChannel(other.getAudioChannel());
            }
            if (other.getAudioSampleRate() != 0) {
                setAudioSampleRate(other.getAudioSampleRate());
            }
            // Unknown fields are combined with the builder's own instead of replacing them.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final AudioFormat.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public AudioFormat getDefaultInstanceForType() {
            return AudioFormat.getDefaultInstance();
        }

        @Override
        public final AudioFormat.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public AudioFormat.Builder setTypeValue(int value) {
            // Any int is accepted, including numbers Type does not list.
            type = value;
            onChanged();
            return this;
        }

        @Override
        public AudioFormat.Builder mergeFrom(Message other) {
            // The same concrete type takes the field-by-field path; any other message uses the
            // reflective merge in the base class.
            if (other instanceof AudioFormat) {
                return mergeFrom((AudioFormat) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public AudioFormat.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public AudioFormat.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AudioFormat parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The fields decoded before the error are still merged in the finally block, and
                // then the underlying I/O cause is rethrown when there is one.
                parsedMessage = (AudioFormat) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public AudioFormat.Builder setQuality(int value) {
            quality = value;
            onChanged();
            return this;
        }

        public AudioFormat.Builder setAudioChannel(int value) {
            audioChannel = value;
            onChanged();
            return this;
        }

        public AudioFormat.Builder setAudioSampleRate(int value) {
            audioSampleRate = value;
            onChanged();
            return this;
        }

        /**
         * Used when this builder is nested under a parent builder that must hear of changes.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }
    }
}
