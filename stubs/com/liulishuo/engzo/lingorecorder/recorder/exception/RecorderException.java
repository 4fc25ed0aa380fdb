// Stand-in for the recorder library (the maker's, not taken from a registry): a recording that failed.
package com.liulishuo.engzo.lingorecorder.recorder.exception;

public class RecorderException extends RuntimeException {
  public RecorderException(String message) {
    super(message);
  }
}
