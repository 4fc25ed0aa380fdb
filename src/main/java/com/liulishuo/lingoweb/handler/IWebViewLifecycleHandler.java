/*
 * Lets a web page host receive its screen's pause and resume events through one listener of each
 * kind, set by the two setters.
 */
package com.liulishuo.lingoweb.handler;

public interface IWebViewLifecycleHandler {

    void setOnPauseListener(OnPauseListener onPauseListener);

    void setOnResumeListener(OnResumeListener onResumeListener);

    /**
     * onPause 回调
     */
    public interface OnPauseListener {
        void onPause();
    }

    /**
     * onResume 回调
     */
    public interface OnResumeListener {
        void onResume();
    }
}
