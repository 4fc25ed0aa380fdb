package navigation

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.liulishuo.center.plugin.iml.IAdminPlugin
import com.liulishuo.center.plugin.iml.IAlixPlugin
import com.liulishuo.center.plugin.iml.IAppPlugin
import com.liulishuo.center.plugin.iml.IDiscoverPlugin
import com.liulishuo.center.plugin.iml.IFlutterCenterPlugin
import com.liulishuo.center.plugin.iml.IHomePlugin
import com.liulishuo.center.plugin.iml.ILTPlugin
import com.liulishuo.center.plugin.iml.ILearnPlugin
import com.liulishuo.center.plugin.iml.ILoginPlugin
import com.liulishuo.center.plugin.iml.IMinePlugin
import com.liulishuo.center.plugin.iml.IPCPlugin
import com.liulishuo.center.plugin.iml.IPTPlugin
import com.liulishuo.center.plugin.iml.IPayPlugin
import com.liulishuo.center.plugin.iml.IPremiumPlugin
import com.liulishuo.center.plugin.iml.IReportPlugin
import com.liulishuo.center.plugin.iml.IStudyPlanPlugin
import com.liulishuo.center.plugin.iml.IVideoCoursePlugin
import com.liulishuo.center.plugin.iml.IWebPlugin
import com.liulishuo.center.plugin.iml.IWordPlugin
import plugin.PluginManager

/**
 * Joins the modules: hands out each module's plugin through its interface. The plugins are
 * created and registered once, by [registerPlugins] at the app's start.
 */
object AppNavigator {

    /**
     * Creates every module's plugin and registers it under its interface.
     */
    @JvmStatic
    fun registerPlugins() {
        PluginManager.register(IAdminPlugin::class.java, com.liulishuo.lingochamp.AdminPlugin())
        PluginManager.register(IPayPlugin::class.java, com.liulishuo.lingochamp.pay.PayPlugin())
        PluginManager.register(IAlixPlugin::class.java, com.liulishuo.lingochamp.alix.AlixPlugin())
        PluginManager.register(IPremiumPlugin::class.java, com.liulishuo.premium.PremiumPlugin())
        PluginManager.register(IWebPlugin::class.java, com.liulishuo.lingochamp.web.WebPlugin())
        PluginManager.register(IDiscoverPlugin::class.java, com.liulishuo.lingochamp.discover.DiscoverPlugin())
        PluginManager.register(IVideoCoursePlugin::class.java, com.liulishuo.lingochamp.videocourse.VideoCoursePlugin())
        PluginManager.register(IAppPlugin::class.java, com.liulishuo.lingochamp.AppPlugin())
        PluginManager.register(IHomePlugin::class.java, com.liulishuo.lingochamp.home.HomePlugin())
        PluginManager.register(IFlutterCenterPlugin::class.java, com.liulishuo.flutter_center.FlutterCenterPlugin())
        PluginManager.register(ILoginPlugin::class.java, com.liulishuo.lingochamp.login.LoginPlugin())
        PluginManager.register(IWordPlugin::class.java, com.liulishuo.lingochamp.word.WordPlugin())
        PluginManager.register(IPCPlugin::class.java, com.liulishuo.lingochamp.pc.PCPlugin())
        PluginManager.register(IMinePlugin::class.java, com.liulishuo.lingochamp.mine.MinePlugin())
        PluginManager.register(IReportPlugin::class.java, com.liulishuo.lingochamp.report.ReportPlugin())
        PluginManager.register(IStudyPlanPlugin::class.java, com.liulishuo.lingochamp.sp.StudyPlanPlugin())
        PluginManager.register(ILTPlugin::class.java, com.liulishuo.lingochamp.lt.LTPlugin())
        PluginManager.register(ILearnPlugin::class.java, com.liulishuo.lingochamp.learn.LearnPlugin())
        PluginManager.register(IPTPlugin::class.java, com.liulishuo.lingochamp.pt.PTPlugin())
    }

    @JvmStatic
    fun getAdminPlugin(): IAdminPlugin = PluginManager.get(IAdminPlugin::class.java)

    @JvmStatic
    fun getAppPlugin(): IAppPlugin = PluginManager.get(IAppPlugin::class.java)

    @JvmStatic
    fun getHomePlugin(): IHomePlugin = PluginManager.get(IHomePlugin::class.java)

    @JvmStatic
    fun getLearnPlugin(): ILearnPlugin = PluginManager.get(ILearnPlugin::class.java)

    @JvmStatic
    fun getDiscoverPlugin(): IDiscoverPlugin = PluginManager.get(IDiscoverPlugin::class.java)

    @JvmStatic
    fun getPCPlugin(): IPCPlugin = PluginManager.get(IPCPlugin::class.java)

    @JvmStatic
    fun getPtPlugin(): IPTPlugin = PluginManager.get(IPTPlugin::class.java)

    @JvmStatic
    fun getLtPlugin(): ILTPlugin = PluginManager.get(ILTPlugin::class.java)

    @JvmStatic
    fun getMinePlugin(): IMinePlugin = PluginManager.get(IMinePlugin::class.java)

    @JvmStatic
    fun getPayPlugin(): IPayPlugin = PluginManager.get(IPayPlugin::class.java)

    @JvmStatic
    fun getPremiumPlugin(): IPremiumPlugin = PluginManager.get(IPremiumPlugin::class.java)

    @JvmStatic
    fun getReportPlugin(): IReportPlugin = PluginManager.get(IReportPlugin::class.java)

    @JvmStatic
    fun getStudyPlanPlugin(): IStudyPlanPlugin = PluginManager.get(IStudyPlanPlugin::class.java)

    @JvmStatic
    fun getVideoCoursePlugin(): IVideoCoursePlugin = PluginManager.get(IVideoCoursePlugin::class.java)

    @JvmStatic
    fun getWebPlugin(): IWebPlugin = PluginManager.get(IWebPlugin::class.java)

    @JvmStatic
    fun getWordPlugin(): IWordPlugin = PluginManager.get(IWordPlugin::class.java)

    @JvmStatic
    fun getFlutterCenterPlugin(): IFlutterCenterPlugin = PluginManager.get(IFlutterCenterPlugin::class.java)

    @JvmStatic
    fun getAlixPlugin(): IAlixPlugin = PluginManager.get(IAlixPlugin::class.java)

    @JvmStatic
    fun getLoginPlugin(): ILoginPlugin = PluginManager.get(ILoginPlugin::class.java)

    /**
     * Opens the system's notification settings of this app.
     */
    @JvmStatic
    fun openNotificationSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        )
    }
}
