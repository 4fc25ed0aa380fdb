/*
 * Declares the Retrofit calls for the pt endpoints. They start a run with a debug query flag, read
 * its status, submit the next step, and list results a page at a time. Each call returns an RxJava
 * stream of the response model.
 */
package pt.api;

import com.liulishuo.lingochamp.pt.model.PTNextRequestModel;
import com.liulishuo.lingochamp.pt.model.PTNextResponseModel;
import com.liulishuo.lingochamp.pt.model.PTResultEntityModel;
import com.liulishuo.lingochamp.pt.model.PTStartRequestModel;
import com.liulishuo.lingochamp.pt.model.PTStartResponseModel;
import com.liulishuo.model.pt.PTStatusResponseModel;
import com.liulishuo.ui.paging.PagingModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface PtService {
    @PUT("pt/start")
    Single<PTStartResponseModel> startPt(@Query(value = "debug") boolean debug, @Body PTStartRequestModel requestModel);

    @GET("pt/status")
    Single<PTStatusResponseModel> getStatus();

    /**
     * Unlike the other calls, this one returns an Observable rather than a Single.
     */
    @PUT("pt/next")
    Observable<PTNextResponseModel> putNext(@Body PTNextRequestModel nextRequestModel);

    @GET("pt/results")
    Single<PagingModel<PTResultEntityModel>> listResults(@Query(value = "page") int page, @Query(value = "pageSize") int pageSize);
}
