package backend

import com.google.gson.JsonPrimitive
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.user.User
import com.liulishuo.model.user.UserInfoModel
import com.liulishuo.model.user.UserLangModel
import com.liulishuo.sdk.config.LCAppConfig

/**
 * The state most tests start from: the backend stand-in started afresh, the app's hosts (read at its start) pointing
 * at it, and user [login] signed in with a token pair of their own, so that calls an earlier test left behind, retried
 * with it, don't sign this user out.
 */
fun signInAtFreshBackend(login: String = "1001", lang: String? = null) {
    BackendServer.start()
    BackendServer.reset()
    val until = System.currentTimeMillis() + 180_000
    while (!LCAppConfig.Host.MAIN.url().startsWith("http"))
        if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the app's main host from its config never came (waited 3 min)")
    val auth = BackendServer.signIn(BackendServer.account(JsonPrimitive(login)), null).getAsJsonObject("authenticationResult")
    UserHelper.setCurrentUser(User(accessToken = auth.get("accessToken").asString, refreshToken = auth.get("refreshToken").asString,
        login = login, id = "u-$login", userInfoModel = lang?.let { UserInfoModel(userLang = UserLangModel(currLang = it)) }))
}
