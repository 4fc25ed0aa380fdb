package api

import com.liulishuo.center.model.PopupSettingsResponseModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

/** The home screen's remote pop-up rules. */
interface PopupSettingsApi {

    @GET("users/popup_settings")
    fun fetchSettings(): Single<Response<PopupSettingsResponseModel>>
}
