package payapi

import com.liulishuo.lingochamp.pay.model.OrderModel
import com.liulishuo.lingochamp.pay.model.PayStatusModel
import com.liulishuo.lingopay.library.alipay.AliPayInfoImpl
import com.liulishuo.lingopay.library.wechatpay.WechatPayInfoImpl
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Orders of a package (upc), the pay parameters of an order for each channel, and its status. */
interface PayApi {

    @POST("orders")
    fun createOrder(@Query("upc") upc: String): rx.Observable<OrderModel>

    @GET("orders/{order_id}/alipay")
    fun getAliPayInfo(@Path("order_id") orderId: String): rx.Observable<AliPayInfoImpl>

    @GET("orders/{order_id}/wechatpay")
    fun getWechatPayInfo(@Path("order_id") orderId: String): rx.Observable<WechatPayInfoImpl>

    @GET("orders/{order_id}/status")
    fun getPayStatus(@Path("order_id") orderId: String): rx.Observable<PayStatusModel>
}
