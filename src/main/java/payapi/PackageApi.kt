package payapi

import com.liulishuo.lingochamp.pay.model.PackageModel
import retrofit2.http.GET
import retrofit2.http.Path

/** A sale package by its upc. */
interface PackageApi {

    @GET("packages/{upc}")
    fun getPackage(@Path("upc") upc: String): rx.Observable<PackageModel>
}
