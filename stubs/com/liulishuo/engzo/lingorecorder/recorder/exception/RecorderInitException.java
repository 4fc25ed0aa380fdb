// Stand-in for the recorder library (the maker's, not taken from a registry): the device recorder's Init step failed.
package com.liulishuo.engzo.lingorecorder.recorder.exception;

public class RecorderInitException extends RecorderException {
  public RecorderInitException() {
    super("recorder Init failed");
  }
}
