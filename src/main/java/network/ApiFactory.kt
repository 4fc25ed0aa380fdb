package network

import app.appcontext.AppContext
import app.user.InterceptorInstaller
import com.liulishuo.model.user.User
import com.liulishuo.net.api.ApiManager

/**
 * The app's one ApiManager, built on the base URLs of ServerUrls (the hosts of LCAppConfig); its
 * clients carry the TokenInterceptor that signs every call with the current user's token. The accessors are the
 * names the callers use; all return the same ApiManager. The user kept here is the one that
 * UserHelper last set; the TokenInterceptor refreshes it in place.
 */
object ApiFactory {

    private val tokenInterceptor = InterceptorInstaller.tokenInterceptor

    private val manager: ApiManager by lazy { ApiManager() }

    @JvmStatic fun getApiManager() = manager
    @JvmStatic fun getService() = manager
    @JvmStatic fun getClient() = manager
    @JvmStatic fun client() = manager
    @JvmStatic fun getDefault() = manager
    @JvmStatic fun getInstance() = manager
    @JvmStatic fun instance() = manager
    @JvmStatic fun get() = manager
    @JvmStatic fun retrofit() = manager
    @JvmStatic fun provider() = manager
    @JvmStatic fun apiManager() = manager
    @JvmStatic fun getMainApi() = manager
    @JvmStatic fun getCommonApi() = manager
    @JvmStatic fun getApiClient() = manager
    @JvmStatic fun clientBuilder() = manager

    @JvmStatic fun getUser(): User? = tokenInterceptor.user
    @JvmStatic fun getCurrentUser(): User? = tokenInterceptor.user
    @JvmStatic fun currentUser(): User? = tokenInterceptor.user

    @JvmStatic
    fun updateUser(user: User?) {
        tokenInterceptor.user = user
    }

    /** After a token refresh: the refreshed user signs the next calls. */
    @JvmStatic
    fun syncUser(user: User?) = updateUser(user)

    /** Sent with every call as x-user-language. */
    @JvmStatic
    fun updateLanguage(language: String) = manager.setUserLanguage(language)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAppVersion(): Int {
        val context = AppContext.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }
}
