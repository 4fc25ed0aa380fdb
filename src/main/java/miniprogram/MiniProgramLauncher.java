package miniprogram;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Passes on what a WeChat mini program hands back (its extMsg): a link that the app opens.
 */
public class MiniProgramLauncher {

    public static void handleResponse(Context context, String extraData) {
        if (TextUtils.isEmpty(extraData)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(extraData))
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
