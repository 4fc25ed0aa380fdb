/*
 * Receives a request code, a result code and a result Intent, in the shape of Android's
 * onActivityResult.
 */
package com.liulishuo.russell.ui.real_name;

import android.content.Intent;

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
