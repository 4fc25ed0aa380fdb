package backend

import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.user.User
import com.liulishuo.model.user.UserInfoModel
import com.liulishuo.model.user.UserLangModel
import com.liulishuo.sdk.config.LCAppConfig

/**
 * The state most tests start from: the backend stand-in started afresh, the app's hosts (read at its start) pointing
 * at it, and user [login] restored with a stale token and its seed refresh token, so that the first call refreshes it.
 */
fun signInAtFreshBackend(login: String = "1001", lang: String? = null) {
    BackendServer.start()
    BackendServer.reset()
    val until = System.currentTimeMillis() + 5000
    while (!LCAppConfig.Host.MAIN.url().startsWith("http") && System.currentTimeMillis() < until) Thread.sleep(20)
    UserHelper.setCurrentUser(User(accessToken = "at-stale", refreshToken = "rt-seed-$login", login = login, id = "u-$login",
        userInfoModel = lang?.let { UserInfoModel(userLang = UserLangModel(currLang = it)) }))
}
