/*
 * Status constants: idle is 0, recording is 4, and 15 is the maximum.
 */
package app.common;

public class StatusCodes {
  public static final int statusIdle = 0;

  public static final int statusMax = 15;

  public static final int statusRecording = 4;
}
