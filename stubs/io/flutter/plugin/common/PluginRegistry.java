// Stand-in for Flutter's engine API (io.flutter.*): the v1 embedding's listener types, through which
// a plugin hears the host activity's callbacks. Declarations only.
package io.flutter.plugin.common;

import android.content.Intent;

import io.flutter.view.FlutterNativeView;

public interface PluginRegistry {

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface NewIntentListener {
        boolean onNewIntent(Intent intent);
    }

    interface UserLeaveHintListener {
        void onUserLeaveHint();
    }

    interface WindowFocusChangedListener {
        void onWindowFocusChanged(boolean hasFocus);
    }

    interface ViewDestroyListener {
        boolean onViewDestroy(FlutterNativeView view);
    }
}
