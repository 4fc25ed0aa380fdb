/*
 * Builds, when the class loads, a protobuf file descriptor that depends on RangeProto's
 * descriptor. It then takes the message types at positions 0, 1 and 2, plus the first type's first
 * nested type, and pairs each with a field-accessor table of field names. Static initializers run
 * top to bottom, so each descriptor field must be assigned before the table or nested lookup that
 * reads it.
 */
package com.liulishuo.lq;

import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;

public final class HighlightProto {
  /**
   * Calling RangeProto.getDescriptor() here initializes RangeProto first, so the dependency exists
   * before this descriptor is built.
   */
  private static Descriptors.FileDescriptor fileDescriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] { "" },
          new Descriptors.FileDescriptor[] { RangeProto.getDescriptor() });

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return fileDescriptor;
  }

  /**
   * Types are taken by index, so their order in the descriptor decides which message each field
   * refers to.
   */
  static final Descriptors.Descriptor
    internal_static_TaggedTokenRanges_descriptor = getDescriptor().getMessageTypes().get(0);
  /**
   * The library resolves each camel-case name into accessor methods of the generated message and
   * builder classes.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_TaggedTokenRanges_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      internal_static_TaggedTokenRanges_descriptor,
          new String[] { "TaggedTokenRanges", "PerTokenHighlight", "RenderedHtml", });
  static final Descriptors.Descriptor
      internal_static_TaggedTokenRanges_PerTokenHighlight_descriptor =
          internal_static_TaggedTokenRanges_descriptor.getNestedTypes().get(0);

  static {
    // The nested type's accessor table is built but not kept.
    new GeneratedMessageV3.FieldAccessorTable(
        internal_static_TaggedTokenRanges_PerTokenHighlight_descriptor,
        new String[] { "Key", "Value", });
  }

  static final Descriptors.Descriptor
      internal_static_TaggedByteRanges_descriptor =
          getDescriptor().getMessageTypes().get(1);
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_TaggedByteRanges_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      internal_static_TaggedByteRanges_descriptor,
          new String[] { "TaggedByteRanges", });
  static final Descriptors.Descriptor
      internal_static_TagRange_descriptor =
          getDescriptor().getMessageTypes().get(2);
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_TagRange_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      internal_static_TagRange_descriptor,
          new String[] { "Tag", "Range", });

  static {
    // Touches the dependency's descriptor once all tables are built.
    RangeProto.getDescriptor();
  }
}
