package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.g1_2;

/**
 * Declares no members of its own; everything comes from g1_2.
 */
public interface IntonationContextOrBuilder extends g1_2 {
}
