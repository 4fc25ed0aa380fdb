/*
 * Mutable holder for the current page's name, category and start time. clear resets them to empty
 * strings and 0, and UmsEvents reads a start time of 0 as no page being timed.
 */
package com.liulishuo.ums;

public class PageRecord {

    private long startTime = 0;

    private String pageName = "";

    private String category = "";

    public PageRecord() {
    }

    public String getCategory() {
        return category;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getPageName() {
        return pageName;
    }

    public void clear() {
        pageName = "";
        startTime = 0;
        category = "";
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
