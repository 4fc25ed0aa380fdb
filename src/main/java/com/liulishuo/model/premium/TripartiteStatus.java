package com.liulishuo.model.premium;

/**
 * 合作商状态
 */

public enum TripartiteStatus {
    /**
     * 未知状态
     */
    TRIPARTITE_STATUS_UNKNOWN,

    /**
     * 有效状态
     */
    TRIPARTITE_STATUS_EFFECTIVE,

    /**
     * 终态
     */
    TRIPARTITE_STATUS_TERMINAL
}
