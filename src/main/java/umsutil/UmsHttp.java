package umsutil;

import android.util.Log;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls of the analytics agent; they run on the agent's worker thread.
 */
public final class UmsHttp {
    private static final String TAG = "UmsHttp";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private UmsHttp() {
    }

    /**
     * GETs url and parses the reply as a JSON object; null when the call or the parse fails.
     */
    public static JSONObject fetchJson(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            Log.e(TAG, "fetch " + url + " failed", e);
            return null;
        }
    }

    /**
     * POSTs data as JSON. The status is the reply's "status" field when it has one, else 0 for an
     * HTTP success and the HTTP code otherwise; -1 when the call fails.
     */
    public static UmsResponse post(String url, String data) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, data)).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            int status = response.isSuccessful() ? 0 : response.code();
            try {
                JSONObject json = new JSONObject(body);
                if (json.has("status")) {
                    status = json.getInt("status");
                }
            } catch (Exception ignored) {
                // A reply that is not JSON keeps the HTTP status.
            }
            return new UmsResponse(status, body);
        } catch (Exception e) {
            Log.e(TAG, "post " + url + " failed", e);
            return new UmsResponse(-1, "");
        }
    }

    /**
     * GETs url and drops the reply.
     */
    public static void send(String url) {
        try (Response ignored = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Only the request matters.
        } catch (Exception e) {
            Log.e(TAG, "send " + url + " failed", e);
        }
    }
}
