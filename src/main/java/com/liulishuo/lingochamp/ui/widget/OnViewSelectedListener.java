/*
 * Callback contract for reporting a view's selection change with a boolean result.
 */
package com.liulishuo.lingochamp.ui.widget;

import android.view.View;

public interface OnViewSelectedListener {

    boolean onViewSelected(boolean selected, View v);

}
