/*
 * Empty interface; both cancellation exceptions shown implement it as a tag.
 */
package com.liulishuo.russell;

public interface AuthCancellable {
}
