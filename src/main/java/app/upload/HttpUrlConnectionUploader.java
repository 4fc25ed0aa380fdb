/*
 * Posts concatenated byte chunks to a fixed upload endpoint over HttpURLConnection,
 * gzip-compressing the body. Any exception is mapped to a negative code that shows how far the
 * request got; otherwise the HTTP status decides success.
 */
package app.upload;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import uploadcontext.UploadContext;

public final class HttpUrlConnectionUploader<T> implements ChunkUploader<T> {

    public final UploadContext config;
    public final boolean gzip;

    public HttpUrlConnectionUploader(UploadContext config) {
        this.config = config;
        gzip = true;
    }

    @Override
    public UploadResult upload(ArrayList<byte[]> listRaw) {
        // Stage code returned on failure: -4 until connect succeeds, -2 while writing the body, -1
        // once the body is sent and the response is awaited.
        int errorCode = -4;
        HttpURLConnection connection = null;
        OutputStream os = null;
        try {
            connection = (HttpURLConnection) new URL("https://upload.example/api/spider").openConnection();
            connection.setRequestMethod("POST");
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(5000);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            connection.addRequestProperty("Content-Type", "application/octet-stream; charset=utf-8");
            // gzip is set true in the constructor, so this header is always sent and must match
            // the GZIPOutputStream wrap below.
            if (gzip) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }

            connection.connect();
            errorCode = -2;
            os = connection.getOutputStream();
            if (gzip) {
                os = new GZIPOutputStream(os);
            }

            // Chunks are copied in list order into one array before a single write; an empty list
            // still sends a compressed empty body.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            for (byte[] bytes : listRaw) {
                stream.write(bytes);
            }
            os.write(stream.toByteArray());
            os.flush();
            os.close();
            errorCode = -1;
            // Reading the response code waits for the server's reply, which is why errorCode moves
            // to -1 first.
            int code = connection.getResponseCode();
            String message = connection.getResponseMessage();
            connection.disconnect();

            UploadResult result = new UploadResult();
            // Only 2xx counts as success; for example 404 gives success=false with code 404 and
            // the server's reason text.
            if (code >= 200 && code < 300) {
                result.success = true;
            } else {
                result.success = false;
            }
            result.code = code;
            result.errorMessage = message;
            return result;
        } catch (Throwable throwable) {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            return UploadResult.fromError(errorCode, throwable);
        }
    }
}
