package com.liulishuo.russell.qq;

/**
 * Thrown if sso login of QQ is not supported.
 */
public final class QQSsoNotSupportedException extends Exception {
   /**
    * Takes no arguments; the message is constant for every instance.
    */
   public QQSsoNotSupportedException() {
       super("QQ Sso login is not supported.");
   }
}
