/*
 * Checks the connection before a network action and, on a connection other than Wi-Fi, shows a
 * warning dialog instead of letting the action go ahead.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.resourceids.StringIds;

import com.liulishuo.brick.util.NetWorkHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NetworkDialogs {
    /**
     * Returns true on Wi-Fi or when the type is NET_INVALID. Otherwise it shows a dialog the user
     * cannot cancel and returns false, and the action then runs only through okListener. messageId
     * labels the positive button, which calls okListener; okId labels the negative button, which
     * only dismisses.
     */
    public static boolean checkWifiOrWarn(final Context context, final int messageId, final int okId, final DialogInterface.OnClickListener okListener) {
        final NetWorkHelper.NetWorkType netWorkType = NetWorkHelper.getNetWorkType(context);
        if (netWorkType != NetWorkHelper.NetWorkType.NET_WIFI && netWorkType != NetWorkHelper.NetWorkType.NET_INVALID) {
            new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setMessage(StringIds.non_wifi_network_warning).setPositiveButton(messageId, okListener).setNegativeButton(okId, (dialog, which) -> NetworkDialogs.dismissDialog(dialog, which)).setCancelable(false).create().show();
            return false;
        }
        return true;
    }

    @SensorsDataInstrumented
    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
