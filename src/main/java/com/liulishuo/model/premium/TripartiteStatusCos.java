/*
 * Gives partner statuses as lowercase string constants; the private constructor means the single
 * INSTANCE is the only object of this class.
 */
package com.liulishuo.model.premium;

/**
 * 合作商状态
 */

public final class TripartiteStatusCos {
    /**
     * 有效状态
     */
    public static final String TRIPARTITE_STATUS_EFFECTIVE = "effective";

    /**
     * 空状态
     */
    public static final String TRIPARTITE_STATUS_EMPTY = "empty";

    /**
     * 终态
     */
    public static final String TRIPARTITE_STATUS_TERMINAL = "terminal";

    public static final TripartiteStatusCos INSTANCE = new TripartiteStatusCos();

    private TripartiteStatusCos() {
    }
}
