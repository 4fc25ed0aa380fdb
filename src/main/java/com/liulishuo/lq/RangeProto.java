/*
 * Builds, on class load, a protobuf file descriptor with no dependencies, which HighlightProto
 * passes in as its dependency. It pairs the first message type with an accessor table for the
 * Begin and End fields.
 */
package com.liulishuo.lq;

import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;

public final class RangeProto {
  private static Descriptors.FileDescriptor fileDescriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] { "" },
          new Descriptors.FileDescriptor[0]);
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return fileDescriptor;
  }
  static final Descriptors.Descriptor
    internal_static_Range_descriptor = getDescriptor().getMessageTypes().get(0);
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_Range_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      internal_static_Range_descriptor,
          new String[] { "Begin", "End", });
}
