// Stand-in for outside code that can't be had here: what it does is in the class comment below.
package com.liulishuo.lingoscorer;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native libraries "delite" and "lingoscorer", which can't be had: a Robolectric
 * shadow of ModelResourceIniter's native methods (robolectric.properties lists it). Loading a
 * model resource succeeds (0) when the path exists, and fails (-1) otherwise.
 */
@Implements(ModelResourceIniter.class)
public class ShadowModelResourceIniter {

    @Implementation
    protected static int init(String path) {
        return path != null && new File(path).exists() ? 0 : -1;
    }

    @Implementation
    protected static void release() {
    }
}
