package com.liulishuo.lingoscorer;

/**
 * Base type of the scorer library's start, process and end failures.
 */
public class ScorerException extends Exception {
    public ScorerException(String detailMessage) {
        super(detailMessage);
    }
}
