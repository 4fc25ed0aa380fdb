/*
 * Declares a single no-argument retry callback for implementers to supply.
 */
package com.liulishuo.ui.adapter;

public interface RetryCallback {

  void retry();

}
