package com.liulishuo.russell.qq;

/**
 * Thrown if QQ is not installed on the current device.
 */
public final class QQNotInstalledException extends Exception {
   /**
    * Fixed message and no cause, so the type alone identifies the reason.
    */
   public QQNotInstalledException() {
       super("QQ is not installed on your device");
   }
}
