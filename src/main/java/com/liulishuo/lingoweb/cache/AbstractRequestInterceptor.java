package com.liulishuo.lingoweb.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 对 Http 资源的拦截器(类似于 okhttp 的 interceptor )
 */
public abstract class AbstractRequestInterceptor {

    /**
     * Written by subclasses. It is a plain HashMap with no locking, so access from several threads
     * needs outside locking.
     */
    protected Map<String, Integer> hitTable = new HashMap<>();

    public AbstractRequestInterceptor() {
    }

    /**
     * 清除 hitTable
     */
    public final void clearHitTable() {
        hitTable.clear();
    }

    /**
     * 获取 hitTable 的副本
     *
     * @return 获取 hitTable 的副本
     */
    public final Map<String, Integer> getHitTable() {
        return new HashMap<>(hitTable);
    }
}
