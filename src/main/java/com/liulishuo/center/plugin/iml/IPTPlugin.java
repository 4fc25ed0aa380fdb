/*
 * Plugin contract for the PT feature. It has an enabled check and several openers that take a
 * Context plus flags and a source string.
 */
package com.liulishuo.center.plugin.iml;

import android.content.Context;

import androidx.annotation.NonNull;

import plugin.IPlugin;

public interface IPTPlugin extends IPlugin {
    boolean isPtEnabled();

    void openPtCourse(@NonNull Context context, boolean fromGuide, boolean force, String source);

    /**
     * openPtPage takes the same fromGuide and force flags as openPtCourse, plus a replace flag.
     */
    void openPtPage(Context context, boolean fromGuide, boolean force, boolean replace, String source);

    void openPtEntrance(@NonNull Context context, boolean isNeedSettle, String enterFrom);

    /**
     * recordId is a long while type is an int; the signature sets no range for either.
     */
    void openPtRecord(@NonNull Context context, long recordId, String source, int type);

    void openPtReport(@NonNull Context context, String source);
}
