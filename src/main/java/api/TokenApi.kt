package api

import com.liulishuo.model.user.AuthResponseModel
import com.liulishuo.net.model.RefreshTokenRequestModel
import com.liulishuo.sdk.config.LCAppConfig
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user's session tokens. refreshToken trades a refresh token for a new token pair on the
 * account host; refreshTokenRx checks the current token on the main API and answers the pair it
 * holds, so a stale token there gets a 401, which TokenInterceptor refreshes.
 */
interface TokenApi {

    @POST("initiate_auth")
    fun refreshToken(@Body body: RefreshTokenRequestModel): AuthResponseModel

    @POST("users/token")
    fun refreshTokenRx(): Single<AuthResponseModel>

    companion object {
        @JvmStatic
        fun getBaseUrl(): String = LCAppConfig.Host.ACCOUNT.url() + "api/v2/"
    }
}
