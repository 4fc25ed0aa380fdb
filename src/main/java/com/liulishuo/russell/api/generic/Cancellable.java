/*
 * A single-method contract for stopping work by calling cancel.
 */
package com.liulishuo.russell.api.generic;

public interface Cancellable {
    void cancel();
}
