/*
 * Retrofit endpoints returning RxJava Observables: submit POSTs a JSON body to the base URL
 * itself.
 */
package app.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SignalApi {

    @POST(".")
    Observable<JsonObject> submit(
            @Body JsonObject req);

    /**
     * The leading slash resolves this path against the host root.
     */
    @GET("/agora/signal_server_account")
    Observable<String> getSignalServerAccount();
}
