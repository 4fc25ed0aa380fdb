package com.liulishuo.sox;

/**
 * Checks a path before it is handed to the native library.
 */
class SoxInputValidator {
    static void validatePath(String path) {
        if (path == null || path.trim().isEmpty()) {
            throw new IllegalArgumentException("sox path is empty");
        }
    }
}
