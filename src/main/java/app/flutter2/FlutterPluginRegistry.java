package app.flutter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugin.common.m_2;
import io.flutter.plugin.common.n_2;
import io.flutter.plugin.common.p_2;
import io.flutter.plugin.common.q_2;
import io.flutter.plugin.common.r_2;
import io.flutter.plugin.common.s_2;
import io.flutter.view.FlutterView;
import io.flutter.view.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Fans each activity callback out to its own listener list.
 */
@Deprecated
public class FlutterPluginRegistry implements p_2, m_2, n_2, s_2, q_2, r_2 {

    private final List<p_2> requestPermissionsResultListeners;
    private final List<m_2> activityResultListeners;
    private final List<n_2> newIntentListeners;
    private final List<q_2> userLeaveHintListeners;
    private final List<s_2> windowFocusListeners;

    private final List<r_2> pluginListeners;

    private final io.flutter.plugin.platform.r_2 platformViews;
    /**
     * Every list starts empty; the view and context arguments are not stored.
     */
    public FlutterPluginRegistry(
            d_2 nativeView,
            Context context) {
        new LinkedHashMap<>(0);
        this.requestPermissionsResultListeners = new ArrayList<p_2>(0);
        this.activityResultListeners = new ArrayList<m_2>(0);
        this.newIntentListeners = new ArrayList<n_2>(0);
        this.userLeaveHintListeners = new ArrayList<q_2>(0);
        this.windowFocusListeners = new ArrayList<s_2>(0);
        this.pluginListeners = new ArrayList<r_2>(0);
        platformViews = new io.flutter.plugin.platform.r_2();
    }

    /**
     * Every plugin listener runs even after one returns true; the result is true if any did.
     */
    @Override
    public boolean a(d_2 view) {
        boolean result = false;
        for (r_2 listener : pluginListeners) {
            if (listener.a(view)) result = true;
        }
        return result;
    }

    /**
     * Stops at the first listener that consumes the intent, so later listeners never see it.
     */
    @Override
    public boolean onNewIntent(Intent intent) {
        for (n_2 listener : newIntentListeners) {
            if (listener.onNewIntent(intent)) return true;
        }
        return false;  // Not consumed.
    }

    @Override
    public boolean onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        for (p_2 listener : requestPermissionsResultListeners) {
            if (listener.onRequestPermissionsResult(i, strings, ints)) return true;
        }
        return false;
    }

    /**
     * Every listener is notified; there is no return value to stop the loop.
     */
    @Override
    public void onUserLeaveHint() {
        for (q_2 listener : userLeaveHintListeners) {
            listener.onUserLeaveHint();
        }
    }

    /**
     * Every listener gets the focus change; none can consume it.
     */
    @Override
    public void onWindowFocusChanged(boolean b) {
        for (s_2 listener : windowFocusListeners) {
            listener.onWindowFocusChanged(b);
        }
    }

    /**
     * The first listener that handles the result ends the loop and yields true.
     */
    @Override
    public boolean onActivityResult(int i, int i1, Intent intent) {
        for (m_2 listener : activityResultListeners) {
            if (listener.onActivityResult(i, i1, intent)) return true;
        }
        return false;
    }

    /**
     * The controller gets the activity together with the view's Dart executor.
     */
    public void attach(FlutterView flutterView, Activity activity) {
        platformViews.C(activity, flutterView, flutterView.getDartExecutor());
    }

    public void detach() {
        platformViews.i0();
    }
    /**
     * Makes the same i0 call as detach, after an O call first.
     */
    public void destroy() {
        platformViews.O();
        platformViews.i0();
    }

    /**
     * Returns the single controller made in the constructor, so callers all share it.
     */
    public io.flutter.plugin.platform.r_2 getPlatformViewsController() {
        return platformViews;
    }

    public void resume() {
        platformViews.m0();
    }
}
