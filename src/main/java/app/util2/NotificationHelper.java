/*
 * Reports whether the user lets this app post notifications, using the app-wide context.
 */
package app.util2;

import androidx.core.app.NotificationManagerCompat;

import app.appcontext.AppContext;

public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static final NotificationHelper INSTANCE = new NotificationHelper();

    /**
     * Static, so callers need not go through INSTANCE.
     */
    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }
}
