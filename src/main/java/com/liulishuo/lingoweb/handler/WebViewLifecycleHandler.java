/*
 * Turns an AppCompatActivity's ON_PAUSE and ON_RESUME lifecycle events into calls on the listeners
 * set through IWebViewLifecycleHandler. The constructor registers an anonymous observer on the
 * activity's lifecycle. That observer reads the listener fields when each event arrives, so
 * listeners can be set or replaced after construction, and a null listener means the event is
 * skipped.
 */
package com.liulishuo.lingoweb.handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class WebViewLifecycleHandler implements IWebViewLifecycleHandler {

    private IWebViewLifecycleHandler.OnPauseListener onPauseListener;
    private IWebViewLifecycleHandler.OnResumeListener onResumeListener;

    public WebViewLifecycleHandler(AppCompatActivity activity) {
        // 监听 Activity 的 onPause + onResume 前后台事件
        LifecycleObserver observer = new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            void onPause() {
                if (onPauseListener != null) {
                    onPauseListener.onPause();
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onResume() {
                if (onResumeListener != null) {
                    onResumeListener.onResume();
                }
            }
        };
        // If the activity is already resumed, the lifecycle delivers ON_RESUME to the new observer
        // at once, before any listener can be set, so that first event is dropped.
        activity.getLifecycle().addObserver(observer);
    }

    @Override
    public void setOnPauseListener(OnPauseListener onPauseListener) {
        this.onPauseListener = onPauseListener;
    }

    @Override
    public void setOnResumeListener(OnResumeListener onResumeListener) {
        this.onResumeListener = onResumeListener;
    }
}
