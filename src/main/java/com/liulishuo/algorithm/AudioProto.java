/*
 * Holds the file descriptor AudioFormat uses for reflection, together with its first message type
 * and the accessor table naming the four fields.
 */
package com.liulishuo.algorithm;

import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;

public final class AudioProto{
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{""},
            new Descriptors.FileDescriptor[]{});


    static final Descriptors.Descriptor TYPE_DESCRIPTOR =getDescriptor().getMessageTypes().get(0);
    /**
     * The names must line up with the descriptor's field order: type, quality, audio channel,
     * sample rate.
     */
    static final GeneratedMessageV3.FieldAccessorTable FIELD_ACCESSOR_TABLE = new GeneratedMessageV3.FieldAccessorTable(
        TYPE_DESCRIPTOR,
        new String[]{"Type", "Quality", "AudioChannel", "AudioSampleRate"});
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
