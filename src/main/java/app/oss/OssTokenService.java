/*
 * Retrofit endpoint that fetches an OSS storage token, passing type as a query parameter.
 */
package app.oss;

import com.liulishuo.net.oss.OSSTokenModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OssTokenService {
    @GET("metadata/storage")
    OSSTokenModel getStorageToken(@Query("type") String type);
}
