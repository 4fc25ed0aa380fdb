/*
 * Receives the Uri from CameraCrop.getUri on the main thread; may be null.
 */
package com.liulishuo.brick.vendor;

import android.net.Uri;

public interface UriCallback {
    void onUriResult(Uri uri);
}
