/*
 * Applies a patch to an old file to produce an output file, using one of two strategies through
 * DSPatch: one reads both files as streams, the other reads the old file by random access. patch
 * picks between them by mode. Both strategies are static synchronized, so they share the class
 * lock and at most one patch runs at a time.
 */
package com.liulishuo.lingoweb.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 合并差分包
 */
public class PatchUtil {
    public static final int PATCH_MODE_FAST = 1;
    public static final int PATCH_MODE_LOW_MEMORY = 2;

    /**
     * Mode values other than 1 or 2, such as 0 or a negative number, fall through to the fast
     * strategy.
     */
    public static void patch(File oldFile, File newFile, File outputFile, int mode)
            throws Exception {
        switch (mode) {
            case PATCH_MODE_FAST:
                patchFast(oldFile, newFile, outputFile);
                break;
            case PATCH_MODE_LOW_MEMORY:
                patchLowMemory(oldFile, newFile, outputFile);
                break;
            default:
                //默认fast
                patchFast(oldFile, newFile, outputFile);
                break;
        }
    }

    /**
     * 内存消耗相对大一些
     */
    public static synchronized void patchFast(File oldFile, File newFile, File outputFile)
            throws Exception {
        InputStream oldIs = null;
        InputStream newIs = null;
        int errorCode;

        try {
            oldIs = new FileInputStream(oldFile);
            newIs = new FileInputStream(newFile);
            // Any return value other than 1 is treated as failure and becomes a RuntimeException
            // carrying the code; for example, a return of 0 throws with "DSPatch errorCode = 0".
            if ((errorCode = DSPatch.patchFast(oldIs, newIs, outputFile)) != 1) {
                throw new RuntimeException(String.format("DSPatch errorCode = %d", errorCode));
            }
        } finally {
            if (oldIs != null) oldIs.close();
            if (newIs != null) newIs.close();
        }
    }

    /**
     * 耗时相对多一些
     * 适用于大文件合并
     */
    public static synchronized void patchLowMemory(File oldFile, File newFile, File outputFile)
            throws Exception {
        RandomAccessFile oldRaf = null;
        try {
            oldRaf = new RandomAccessFile(oldFile, "r");
            // The argument order differs from the fast path: outputFile comes before newFile here.
            // The call's result is not checked.
            DSPatch.patchLessMemory(oldRaf, outputFile, newFile, 0);
        } finally {
            if (oldRaf != null) oldRaf.close();
        }
    }
}
