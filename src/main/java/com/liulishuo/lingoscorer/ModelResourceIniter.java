/*
 * Loads the native libraries when the class initializes and wraps native model init and release in
 * synchronized static methods, so calls through load and destroy do not overlap.
 */
package com.liulishuo.lingoscorer;

public class ModelResourceIniter {
    public synchronized static int load(String path) {
        return init(path);
    }

    public synchronized static void destroy() {
        release();
    }

    protected static native int init(String path);
    protected static native void release();

    static {
        System.loadLibrary("delite");
        System.loadLibrary("lingoscorer");
    }
}
