/*
 * Does blocking HTTP GETs with OkHttp for the entrance flow, sending the given headers and
 * returning the raw status and body stream without following redirects.
 */
package com.liulishuo.lingoweb;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUrlFetcher implements IUrlFetcher {
    private OkHttpClient.Builder builder;

    public OkHttpUrlFetcher(OkHttpClient.Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response httpGet(String url, Map<String, String> headers) throws Exception {
        // Builds a new client on every call from the shared builder, which this also switches to
        // not follow redirects; a 3xx is returned as is, and Response counts it as success.
        OkHttpClient client = builder
                .followRedirects(false)
                .build();

        Headers.Builder sb = new Headers.Builder();
        if (headers != null) {
            for (String s : headers.keySet()) {
                sb.add(s, headers.get(s));
            }
        }

        okhttp3.Response httpResponse = client.newCall(new Request.Builder()
                .url(url)
                .headers(sb.build())
                .get()
                .build()).execute();

        // The body stream is handed over unread, so whoever reads the Response owns it.
        return new Response(httpResponse.body().byteStream(), httpResponse.code());
    }
}
