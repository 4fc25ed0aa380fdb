// Stand-in for the recorder library (the maker's, not taken from a registry): the device recorder's Read step failed.
package com.liulishuo.engzo.lingorecorder.recorder.exception;

public class RecorderReadException extends RecorderException {
  public RecorderReadException(int code) {
    super("recorder Read failed: " + code);
  }
}
