package com.liulishuo.lingoweb.handler;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Reports tracking events. The page context set by doPageAction is read back by the getters.
 */
public interface IUmsHandler {
    /**
     * 上报页面事件
     *
     * @param pageName   页面名称
     * @param category   页面分类
     * @param pageParams 页面参数
     */
    void doPageAction(String pageName, String category, Map<String, String> pageParams);

    /**
     * 上报动作事件
     */
    void doUmsAction(String action, @Nullable Map<String, String> actionParams);

    /**
     * 获取页面分类
     */
    String getCategory();

    /**
     * 获取页面名称
     */
    String getPageName();

    /**
     * 获取页面参数
     */
    Map<String, String> getPageParams();
}
