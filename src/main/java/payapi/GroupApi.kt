package payapi

import com.liulishuo.lingochamp.pay.model.JoinCodeResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The group-buy join codes of this device; isUsed null asks for all. */
interface GroupApi {

    @GET("join_codes")
    fun getGroupInfo(@Query("isUsed") isUsed: Boolean?, @Query("deviceId") deviceId: String,
                     @Query("appChannel") appChannel: String): rx.Observable<JoinCodeResponse>
}
