package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.MessageOrBuilder;

/**
 * Declares no members of its own; everything comes from MessageOrBuilder.
 */
public interface SyllableStressOrBuilder extends MessageOrBuilder {
}
