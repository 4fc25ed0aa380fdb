// Stand-in for the recorder library (the maker's, not taken from a registry): the device recorder's GetBufferSize step failed.
package com.liulishuo.engzo.lingorecorder.recorder.exception;

public class RecorderGetBufferSizeException extends RecorderException {
  public RecorderGetBufferSizeException(int code) {
    super("recorder GetBufferSize failed: " + code);
  }
}
