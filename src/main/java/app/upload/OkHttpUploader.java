/*
 * Posts concatenated byte chunks to an upload endpoint with OkHttp, passing through the
 * UploadInterceptor added to the client. Joining the chunks, building the body, building the
 * request and executing the call each have their own negative error code, so a failure's code
 * names the step that failed; a completed call reports its HTTP status.
 */
package app.upload;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import uploadcontext.UploadContext;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class OkHttpUploader<T> implements ChunkUploader<T> {

    public static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream; charset=utf-8");
    public final OkHttpClient client;
    public final UploadContext config;
    public final String baseUrl = "https://upload.example/";

    public OkHttpUploader(UploadContext config) {
        this.config = config;
        // One client per uploader; callTimeout caps the whole call at 10 s, while connect and
        // write each get 5 s.
        client = new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .callTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(5000, TimeUnit.MILLISECONDS) // 写入请求数据超时，数据真正发送并不是写到OkIo.Buffer中就算发送了
                .addInterceptor(new UploadInterceptor())
                .build();
    }

    @Override
    public UploadResult upload(ArrayList<byte[]> listRaw) {
        byte[] data;
        try {
            // Code -2: joining the chunks failed; chunks are appended in list order.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            for (byte[] bytes : listRaw) {
                stream.write(bytes);
            }
            data = stream.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromError(-2, e);
        }

        RequestBody body;
        try {
            // Code -3: the request body could not be created from the joined bytes.
            body = RequestBody.create(OCTET_STREAM, data);
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromError(-3, e);
        }

        Request request;
        Response response = null;
        try {
            // Code -4: building the request failed, for example if the URL does not parse.
            request = new Request.Builder().url(baseUrl + "api/spider").post(body).build();
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromError(-4, e);
        }

        try {
            response = client.newCall(request).execute();
            // The body is never read, so it is closed at once; code and message come from the
            // status line and stay readable after close.
            response.close();
            int code = response.code();
            String message = response.message();

            UploadResult result = new UploadResult();
            if (code >= 200 && code < 300) {
                result.success = true;
            } else {
                result.success = false;
            }
            result.code = code;
            result.errorMessage = message;
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromError(-1, e);
        } finally {
            // Also reached on the success path; any error from this second close is ignored.
            if (response != null) {
                try {response.close();} catch (Exception ignore) {}
            }
        }

    }
}
