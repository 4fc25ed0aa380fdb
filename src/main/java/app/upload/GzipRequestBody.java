/*
 * Wraps another OkHttp request body, keeping its content type, and gzip-compresses its bytes while
 * writing, so the length is reported as unknown.
 */
package app.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * 需要配合 gzip 解码使用
 */
public final class GzipRequestBody extends RequestBody {
  public final RequestBody body;

  public GzipRequestBody(RequestBody body) {
    this.body = body;
  }

  @Override
  public MediaType contentType() {
    return body.contentType();
  }

  @Override
  public long contentLength() {
    return -1; // We don't know the compressed length in advance!
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
    body.writeTo(gzipSink);
    // Closing finishes the gzip stream by writing its trailer; without it the receiver gets a
    // truncated body.
    gzipSink.close();
  }
}
