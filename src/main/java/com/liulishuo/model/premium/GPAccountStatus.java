package com.liulishuo.model.premium;

/**
 * GP账号状态
 */

public enum GPAccountStatus {

    /**
     * 未知状态
     */
    GP_ACCOUNT_STATUS_UNKNOWN,

    /**
     * 有效状态
     */
    GP_ACCOUNT_STATUS_EFFECTIVE,

    /**
     * 处于Hold状态
     */
    GP_ACCOUNT_STATUS_ACCOUNT_HOLD,

    /**
     * 处于暂停状态
     */
    GP_ACCOUNT_STATUS_PAUSED;
}
