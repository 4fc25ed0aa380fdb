// Stand-in for the recorder library (the maker's, not taken from a registry): the device recorder's Start step failed.
package com.liulishuo.engzo.lingorecorder.recorder.exception;

public class RecorderStartException extends RecorderException {
  public RecorderStartException() {
    super("recorder Start failed");
  }
}
