package app.user

import com.liulishuo.net.api.TokenInterceptor
import okhttp3.OkHttpClient

/**
 * Puts the signed-in user's TokenInterceptor on every client that ApiManager builds from its
 * shared base client, so each call carries the user's bearer token and gets its refresh.
 */
object InterceptorInstaller {

    val tokenInterceptor = TokenInterceptor()

    @JvmStatic
    fun install(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor(tokenInterceptor)
}
