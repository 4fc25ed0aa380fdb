package app.api;

import com.google.gson.l_2;

import io.reactivex.o;

import kotlin.h_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

@h_2
public interface SignalApi {

    /**
     * "." resolves against the base URL, so this posts to the base path itself.
     */
    @POST(".")
    o<l_2> submit(
            @Body l_2 req);

    /**
     * The leading slash makes this path start at the host root, dropping any base path.
     */
    @GET("/agora/signal_server_account")
    o<String> getSignalServerAccount();
}
