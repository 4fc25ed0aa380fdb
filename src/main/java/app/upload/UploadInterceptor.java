package app.upload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each upload body gzipped, with the Content-Encoding header that GzipRequestBody leaves to
 * its caller (the same wire form as HttpUrlConnectionUploader's).
 */
public final class UploadInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request);
        }
        Request gzipped = request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method(), new GzipRequestBody(request.body()))
                .build();
        return chain.proceed(gzipped);
    }
}
