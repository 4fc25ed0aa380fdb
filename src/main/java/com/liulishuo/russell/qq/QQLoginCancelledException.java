package com.liulishuo.russell.qq;

import com.liulishuo.russell.AuthCancellable;

/**
 * Thrown if the user cancelled the QQ login.
 */
public final class QQLoginCancelledException extends Exception implements AuthCancellable {
   /**
    * Fixed message; also an AuthCancellable, which the other QQ exceptions here are not.
    */
   public QQLoginCancelledException() {
       super("QQ login is cancelled.");
   }
}
