package launchers

import android.app.Activity
import navigation.AppNavigator

/**
 * Opens the account page: the sign-in screen of the login module.
 */
object AccountLauncher {

    @JvmStatic
    fun launch(activity: Activity) {
        AppNavigator.getLoginPlugin().openLoginPage(activity)
    }
}
