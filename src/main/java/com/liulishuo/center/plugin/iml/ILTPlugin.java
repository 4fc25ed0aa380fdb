/*
 * Plugin contract with one method, which opens a screen from a non-null Activity given a topic id,
 * source string, mode and index.
 */
package com.liulishuo.center.plugin.iml;

import android.app.Activity;

import androidx.annotation.NonNull;

import plugin.IPlugin;

public interface ILTPlugin extends IPlugin {
    void openLevelTest(@NonNull Activity activity, int topicId, String source, int mode, int index);
}
