/*
 * Plugin contract for word screens: a detail view by word and id, and a list view, each tagged
 * with a source string.
 */
package com.liulishuo.center.plugin.iml;

import android.content.Context;

import plugin.IPlugin;

public interface IWordPlugin extends IPlugin {
    void openWordDetail(Context context, String word, String wordId, String source, String extra);

    void openWordList(Context context, String source);
}
