/*
 * Sends analytics page views and actions through UmsEvents. It remembers the last page's name,
 * category and parameters so every later action is tagged with them.
 */
package com.liulishuo.lingoweb.handler;

import androidx.annotation.Nullable;

import com.liulishuo.ums.UmsEvents;

import java.util.HashMap;
import java.util.Map;

public class UmsHandler implements IUmsHandler {
    private static final String KEY_PAGE_NAME = "page_name";
    private static final String KEY_CATEGORY = "category";

    private String mPageName;
    private String mCategory;
    private Map<String, String> mPageParams;

    @Override
    public void doPageAction(String pageName, String category, Map<String, String> pageParams) {
        // Stored before sending, so later actions and getters reflect this page; the next
        // doPageAction call replaces them.
        mPageName = pageName;
        mCategory = category;
        mPageParams = pageParams;
        UmsEvents.sendPageView(mPageName, mCategory, mPageParams);
    }

    @Override
    public void doUmsAction(String action, @Nullable Map<String, String> actionParams) {
        // Keys merge in order: page_name and category, then page params, then action params, and
        // later maps override the same key. For example, actionParams containing category=x
        // replace the stored category. Before any doPageAction, page_name and category map to
        // null.
        Map<String, String> allParams = new HashMap<>();
        allParams.put(KEY_PAGE_NAME, mPageName);
        allParams.put(KEY_CATEGORY, mCategory);
        if (mPageParams != null) {
            allParams.putAll(mPageParams);
        }
        if (actionParams != null) {
            allParams.putAll(actionParams);
        }
        UmsEvents.sendAction(action, allParams);
    }

    @Override
    public String getCategory() {
        return mCategory;
    }

    @Override
    public String getPageName() {
        return mPageName;
    }

    @Override
    public Map<String, String> getPageParams() {
        // Returns the stored map itself, the one passed to doPageAction.
        return mPageParams;
    }
}
