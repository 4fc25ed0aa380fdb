/*
 * Plain holder for a finished recording's length and output file path, built from a LingoRecorder
 * stop result. Equality and hashing use both fields, so two results match only when duration and
 * path are both equal.
 */
package com.liulishuo.lingochamp.scorer.model;

import androidx.annotation.Nullable;

import com.liulishuo.engzo.lingorecorder.LingoRecorder;

public class RecordResult {
    //音频时长
    public long durationInMills;
    //输出文件路径
    public String outputFilePath;

    /**
     * Copies the two values out of the recorder result; a null input returns null rather than an
     * empty RecordResult.
     */
    public static RecordResult fromLingoResult(@Nullable LingoRecorder.OnRecordStopListener.Result lingoResult) {
        if (lingoResult == null) {
            return null;
        }
        RecordResult result = new RecordResult();
        result.durationInMills = lingoResult.getDurationInMills();
        result.outputFilePath = lingoResult.getOutputFilePath();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RecordResult result = (RecordResult) o;

        if (durationInMills != result.durationInMills) {
            return false;
        }
        // Null-safe path comparison: two null paths count as equal, a null and a non-null path do
        // not.
        return outputFilePath != null ? outputFilePath.equals(result.outputFilePath) : result.outputFilePath == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit duration into 32 bits by XOR of its high and low halves; e.g. 5000 ms
        // has zero high bits, so this part is 5000 before 31 times it is added to the path hash.
        int result = (int) (durationInMills ^ (durationInMills >>> 32));
        result = 31 * result + (outputFilePath != null ? outputFilePath.hashCode() : 0);
        return result;
    }
}
