/*
 * Callback interface with one method to signal that something has completed.
 */
package com.liulishuo.lingoplayer;

public interface CompletionListener {
    void onComplete();
}
