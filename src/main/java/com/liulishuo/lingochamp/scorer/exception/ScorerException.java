/*
 * Checked base exception for the scorer, so callers must catch or declare it along with every
 * subtype that extends it. The two-argument constructor joins code and message, e.g. "E01" and
 * "fail" become "E01: fail".
 */
package com.liulishuo.lingochamp.scorer.exception;

import java.util.Locale;

/**
 * 评分服务异常
 */
public class ScorerException extends Exception {

    public ScorerException(String detailMessage) {
        super(detailMessage);
    }

    public ScorerException(String errorCode, String errorMsg) {
        super(String.format(Locale.getDefault(), "%s: %s", errorCode, errorMsg));
    }

}
