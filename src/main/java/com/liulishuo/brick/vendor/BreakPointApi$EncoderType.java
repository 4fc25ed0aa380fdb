/*
 * Names the encoding choices UTF-8, GBK and ORIGINAL.
 */
package com.liulishuo.brick.vendor;

public enum BreakPointApi$EncoderType {
  UTF8,
  GBK,
  ORIGINAL;
}
