/*
 * Declares a Retrofit endpoint that POSTs a LibraUserRecordEditModel to libra/user_record and
 * delivers the response body as an RxJava2 Single. ServiceHolder builds one implementation against
 * the ALIX_TOKYO host URL plus "v1/" when that class is initialized, and callers reach it through
 * holder.getApi().
 */
package web.libra;

import com.liulishuo.lingochamp.web.model.LibraUserRecordEditModel;
import com.liulishuo.net.api.ApiExecutionType;
import com.liulishuo.sdk.config.LCAppConfig;

import io.reactivex.Single;

import network.ApiFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LibraApi {

    ServiceHolder holder = ServiceHolder.INSTANCE;

    @POST("libra/user_record")
    Single<LibraUserRecordEditModel> postUserRecord(@Body LibraUserRecordEditModel body);

    final class ServiceHolder {
        static final ServiceHolder INSTANCE = new ServiceHolder();
        private static final LibraApi api = ApiFactory.getApiManager().buildService(
                LibraApi.class, LCAppConfig.Host.ALIX_TOKYO.url() +
                        "v1/", ApiExecutionType.RxJava2, false, false);

        private ServiceHolder() {
        }

        public final LibraApi getApi() {
            return api;
        }
    }
}
