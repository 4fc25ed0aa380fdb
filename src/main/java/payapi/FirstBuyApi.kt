package payapi

import com.liulishuo.lingochamp.pay.model.FirstBuyResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** Whether the user may still buy the package at its first-purchase terms ("Result": "OK"). */
interface FirstBuyApi {

    @GET("first_buy")
    fun getFirstBuyInfo(@Query("upc") upc: String): rx.Observable<FirstBuyResponse>
}
