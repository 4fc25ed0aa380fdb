// Stand-in for outside code that can't be had here: what it does is in the class comment below.
package com.liulishuo.lingoconstant;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library "lc", which can't be had: a Robolectric shadow of
 * LingoConstant's native methods (robolectric.properties lists it). The library holds the app's
 * built-in keys; this stand-in holds none, so every key reads as empty.
 */
@Implements(LingoConstant.class)
public class ShadowLingoConstant {

    @Implementation
    protected static byte[] internalGet(byte[] input) {
        return new byte[0];
    }

    @Implementation
    protected static void internalInit(Context context) {
    }
}
