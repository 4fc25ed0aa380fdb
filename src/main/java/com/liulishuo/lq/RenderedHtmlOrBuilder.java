/*
 * Extends protobuf's MessageOrBuilder and declares no accessors of its own.
 */
package com.liulishuo.lq;

import com.liulishuo.relocate.protobuf.MessageOrBuilder;

public interface RenderedHtmlOrBuilder extends MessageOrBuilder {
  }
