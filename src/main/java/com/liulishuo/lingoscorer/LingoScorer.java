/*
 * Lifecycle of a scorer: start, process 16-bit samples, end returns the result bytes, then
 * release.
 */
package com.liulishuo.lingoscorer;

public interface LingoScorer {
    void  start() throws StartScoreException;
    void  process(short[] short_data, int size_shorts ) throws ProcessException;
    byte[]  end() throws EndException;

    void release();
}
