/*
 * Plugin contract for a discover screen, where every method takes a non-null Context.
 */
package com.liulishuo.center.plugin.iml;

import android.content.Context;

import androidx.annotation.NonNull;

import plugin.IPlugin;

public interface IDiscoverPlugin extends IPlugin {
    void openDiscover(@NonNull Context context);

    void refreshDiscover(@NonNull Context context);

    /**
     * The visible flag is a boxed Boolean with no NonNull mark, so the signature allows null.
     */
    void setDiscoverVisible(@NonNull Context context, Boolean visible);
}
