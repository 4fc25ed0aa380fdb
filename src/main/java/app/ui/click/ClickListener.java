/*
 * Handles a click by forwarding it, together with the item position captured at construction, to a
 * Callback2, then reporting it to the Sensors Data auto-tracking helper.
 */
package app.ui.click;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class ClickListener implements View.OnClickListener {
    final Callback2 callback;
    final int position;

    public ClickListener(Callback2 callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        callback.onItemClick(position, v);
        // Runs after the callback, so the click is tracked only when onItemClick returns without
        // throwing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface Callback2 {
        void onItemClick(int position, View v);
    }
}
