package config

import android.content.Context
import app.appcontext.AppContext
import app.config3.AppConfig2
import app.config4.AdminConfigHolder
import app.config4.BasePreferences
import com.liulishuo.alix.ActionData
import com.liulishuo.alix.AlixConfig
import com.liulishuo.alix.AlixDelegate
import com.liulishuo.alix.AlixTracker
import app.config.AppConfig2 as AlixAppConfig

/**
 * The app's configuration as its callers name it: the build flags, channel and platform token
 * (kept by app.config3.AppConfig2), the Alix SDK's settings (kept by app.config.AppConfig2), and
 * the app's preferences. [instance] is this object, for callers that go through it.
 */
object AppConfig {
    @JvmStatic
    val instance: AppConfig
        get() = this

    @JvmStatic
    fun isDebugMode(): Boolean = AppConfig2.isDebugMode

    @JvmStatic
    fun isDevBuild(): Boolean = AppConfig2.isDevBuild

    @JvmStatic
    fun isReleaseBuild(): Boolean = AppConfig2.isReleaseBuild

    @JvmStatic
    fun getAppFlavor(): String = AppConfig2.appFlavor

    @JvmStatic
    fun appFlavor(): String = AppConfig2.appFlavor

    val appFlavor: String
        @JvmName("appFlavorValue") get() = AppConfig2.appFlavor

    @JvmStatic
    @JvmOverloads
    fun getChannel(context: Context? = AppContext.getContext()): String = AppConfig2.getChannel(context)

    @JvmStatic
    fun getVersionName(): String = AppContext.getContext().let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
    }

    val platformToken: String
        get() = AppConfig2.platformToken

    /** The app's own preferences store. */
    val preferences: BasePreferences
        get() = AdminConfigHolder

    val envConfig: AlixConfig
        get() = AlixAppConfig.envConfig

    val alixTracker: AlixTracker
        get() = AlixAppConfig.alixTracker

    val alixDelegate: AlixDelegate?
        get() = AlixAppConfig.alixDelegate

    val userInfoDelegate: ActionData?
        get() = AlixAppConfig.userInfoDelegate
}
