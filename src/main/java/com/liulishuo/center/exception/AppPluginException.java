/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.liulishuo.center.exception;

public class AppPluginException extends RuntimeException {

  public AppPluginException(String str) {
    super(str);
  }

}
