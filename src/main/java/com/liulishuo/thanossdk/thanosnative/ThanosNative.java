/*
 * Java bindings to the native logging library, covering initialization, writing message bytes,
 * listing and deleting log files, and teardown.
 */
package com.liulishuo.thanossdk.thanosnative;

public class ThanosNative {
  static {
    System.loadLibrary("thanos-lib");
    System.loadLibrary("thanos");
  }

  public static native int writeMessageData(byte[] dataBuffer, int length);

  public static native int thanosInit(String dir, int fileSize, int bufferSize);

  public static native void destroy();

  public static native String[] fetchLogFile();

  public static native int deleteLogFile(String fileName);

  public static native int deleteAllLogFile();

  /**
   * 测试代码. 会返回有一个真实日志文件
   */
  public static native String[] simulateGoodFetchLogFile();

  /**
   * 测试代码. 返回数据的file都不存在
   */
  public static native String[] simulateBadFetchLogFile();
}
