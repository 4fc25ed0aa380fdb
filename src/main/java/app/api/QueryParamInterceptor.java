/*
 * Adds a fixed set of query parameters to every request that goes through this OkHttp interceptor.
 * addQueryParam stores a name/value pair, and a later call with the same name replaces the earlier
 * value. intercept copies the request URL, appends the plain pairs and then the pre-encoded pairs,
 * and sends the rebuilt request on down the chain.
 */
package app.api;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class QueryParamInterceptor implements Interceptor {

    /**
     * HashMap has no fixed iteration order, so the appended parameters may appear in any order.
     */
    private final Map<String, String> queryParams = new HashMap<>();
    private final Map<String, String> encodedQueryParams = new HashMap<>();

    public void addQueryParam(String param, String value) {
        queryParams.put(param, value);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl originUrl = chain.request().url();
        HttpUrl.Builder urlBuilder = originUrl.newBuilder();

        if(!queryParams.isEmpty()) {
            for(Map.Entry<String, String> entry: queryParams.entrySet()) {
                // This appends and does not replace, so a name already in the URL ends up twice;
                // the builder percent-encodes the name and value.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        if (!encodedQueryParams.isEmpty()) {
            for(Map.Entry<String, String> entry: encodedQueryParams.entrySet()) {
                urlBuilder.addEncodedQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        HttpUrl currentUrl = urlBuilder.build();

        // Only the URL changes here; the method, headers and body are carried over from the
        // original request.
        Request requestWithQueryParams = chain.request().newBuilder().url(currentUrl).build();
        return chain.proceed(requestWithQueryParams);
    }
}
