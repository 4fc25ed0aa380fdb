/*
 * Load states for paging, separating empty successes from reaching the end.
 */
package com.liulishuo.ui.paging;

public enum PagingStatus {
  LOADING, SUCCESS, SUCCESS_EMPTY, FAILED, END
}
