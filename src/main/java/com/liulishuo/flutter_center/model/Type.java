package com.liulishuo.flutter_center.model;

/**
 * UNKNOWN is declared first, so it has ordinal zero.
 */
public enum Type {
    /**
     * 未知
     */
    UNKNOWN,
    /**
     * web 加载结束
     */
    WEBVIEW_LOAD_FINISH,
    /**
     * pt 结束
     */
    PT_FINISH,
    /**
     * lt 结束
     */
    LT_FINISH,
    /**
     * lt 结束结束页
     */
    LT_RESULT_FINISH;
}
