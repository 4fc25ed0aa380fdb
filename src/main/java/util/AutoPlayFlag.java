package util;

import com.liulishuo.brick.util.NetWorkHelper;

import app.appcontext.AppContext;

/** The "Wi-Fi only" autoplay setting's condition: autoplay runs while the phone is on Wi-Fi. */
public final class AutoPlayFlag {

    private AutoPlayFlag() {
    }

    public static boolean isEnabled() {
        return NetWorkHelper.getNetWorkType(AppContext.getContext()) == NetWorkHelper.NetWorkType.NET_WIFI;
    }
}
