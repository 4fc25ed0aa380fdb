/*
 * Fans Activity and view callbacks out to one listener list per callback kind and owns a
 * PlatformViewsController. For new intents, permission results and activity results, the first
 * listener returning true consumes the event and the method reports whether one did. View destroy
 * calls every listener and returns true if any of them did. Leave-hint and focus changes go to
 * every listener. attach, detach, resume and destroy drive the controller's lifecycle.
 */
package app.flutter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;
import io.flutter.plugin.common.PluginRegistry.NewIntentListener;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;
import io.flutter.plugin.common.PluginRegistry.UserLeaveHintListener;
import io.flutter.plugin.common.PluginRegistry.ViewDestroyListener;
import io.flutter.plugin.common.PluginRegistry.WindowFocusChangedListener;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@Deprecated
public class FlutterPluginRegistry implements RequestPermissionsResultListener, ActivityResultListener, NewIntentListener, WindowFocusChangedListener, UserLeaveHintListener, ViewDestroyListener {

    /**
     * Each list is walked in insertion order by the dispatch method for its callback kind.
     */
    private final List<RequestPermissionsResultListener> requestPermissionsResultListeners;
    private final List<ActivityResultListener> activityResultListeners;
    private final List<NewIntentListener> newIntentListeners;
    private final List<UserLeaveHintListener> userLeaveHintListeners;
    private final List<WindowFocusChangedListener> windowFocusListeners;

    private final List<ViewDestroyListener> pluginListeners;

    /**
     * Created once in the constructor and handed out by getPlatformViewsController, so all callers
     * share this one controller.
     */
    private final PlatformViewsController platformViews;
    public FlutterPluginRegistry(
            FlutterNativeView nativeView,
            Context context) {
        new LinkedHashMap<>(0);
        this.requestPermissionsResultListeners = new ArrayList<RequestPermissionsResultListener>(0);
        this.activityResultListeners = new ArrayList<ActivityResultListener>(0);
        this.newIntentListeners = new ArrayList<NewIntentListener>(0);
        this.userLeaveHintListeners = new ArrayList<UserLeaveHintListener>(0);
        this.windowFocusListeners = new ArrayList<WindowFocusChangedListener>(0);
        this.pluginListeners = new ArrayList<ViewDestroyListener>(0);
        platformViews = new PlatformViewsController();
    }

    @Override
    public boolean onViewDestroy(FlutterNativeView view) {
        boolean result = false;
        // No early exit here, unlike the other boolean dispatchers: listeners returning false,
        // true, false are all called and the result is true.
        for (ViewDestroyListener listener : pluginListeners) {
            if (listener.onViewDestroy(view)) result = true;
        }
        return result;
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        for (NewIntentListener listener : newIntentListeners) {
            // Short-circuits, so once a listener returns true, later listeners never see the
            // intent.
            if (listener.onNewIntent(intent)) return true;
        }
        return false;  // Not consumed.
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (RequestPermissionsResultListener listener : requestPermissionsResultListeners) {
            // Same first-true-wins rule as onNewIntent, so only listeners up to the one that
            // consumes the result are called.
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) return true;
        }
        return false;
    }

    @Override
    public void onUserLeaveHint() {
        // Void callback, so every listener is called regardless of the others.
        for (UserLeaveHintListener listener : userLeaveHintListeners) {
            listener.onUserLeaveHint();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        for (WindowFocusChangedListener listener : windowFocusListeners) {
            listener.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : activityResultListeners) {
            // With listeners returning false then true, both are called and true is returned; a
            // third listener would be skipped.
            if (listener.onActivityResult(requestCode, resultCode, data)) return true;
        }
        return false;
    }

    public void attach(FlutterView flutterView, Activity activity) {
        // The controller receives the activity, the view and the view's Dart executor, so
        // flutterView must not be null here.
        platformViews.attach(activity, flutterView, flutterView.getDartExecutor());
    }

    public void detach() {
        platformViews.detach();
    }
    /**
     * Makes the same detach call as detach(), after an onDetachedFromJNI call first.
     */
    public void destroy() {
        platformViews.onDetachedFromJNI();
        platformViews.detach();
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViews;
    }

    public void resume() {
        platformViews.onResume();
    }
}
