/*
 * Lets a page toggle a loading indicator and ask for a content refresh.
 */
package com.liulishuo.lingochamp.learn.fragment;

public interface LearnPageListener {
    void showLoading();
    void hideLoading();
    void refreshContent();
}
