/*
 * Declares a single no-argument retry action for implementers to provide.
 */
package com.liulishuo.ui.adapter;

public interface RetryHandler {

  void retry();

}
