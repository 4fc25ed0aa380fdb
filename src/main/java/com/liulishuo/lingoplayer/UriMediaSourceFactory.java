/*
 * Turns a URI into an ExoPlayer MediaSource by looking at its scheme and host. A configured
 * `MediaSourceProvider` is asked first. After that, http(s) goes through an OkHttp-based factory
 * that may be wrapped in a cache, null/file/asset schemes are read locally, and the custom "lls"
 * scheme selects subtitle, clipping, looping, concat, merge or audioPlay sources. The composite
 * hosts recurse on nested URIs taken from query parameters. The chained setters change fields that
 * every later build reads, so they should be called before `createMediaSource2`.
 */
package com.liulishuo.lingoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;

import okhttp3.OkHttpClient;

final class UriMediaSourceFactory {

  private String userAgent;
  private boolean useCustomHttp;
  private Cache cache;
  private MediaSourceProvider sourceProvider;

  private DataSource.Factory buildDataSourceFactory(final Uri uri, final Context context) {
    return new DataSource.Factory() {
      @Override
      public DataSource createDataSource() {
        // A URI with no scheme is treated as a plain file path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
          return new FileDataSource();
        } else if ("asset".equals(uri.getScheme())) {
          return new AssetDataSource(context);
        } else if ("lls".equals(uri.getScheme()) && "bytes".equals(uri.getHost())) {
          String bytesStr = uri.getQueryParameter("data");
          // The payload is decoded as URL-safe Base64, and the decoded bytes are served from
          // memory.
          byte[] bytes = Base64.decode(bytesStr, Base64.URL_SAFE);
          return new ByteArrayDataSource(bytes);
        } else {
          // Other schemes yield null.
          return null;
        }
      }
    };
  }

  private DataSource.Factory buildHttpDataSourceFactory(Context context) {
    // A new client is taken from the config on every call, so each built source gets its own
    // client.
    OkHttpClient client = LingoPlayerConfig.createHttpClient();
    // The custom flag selects the WifiOnly factory; otherwise a plain OkHttp factory is used. Both
    // use the same client and user agent.
    HttpDataSource.BaseFactory httpFactory = useCustomHttp ? new WifiOnlyDataSourceFactory(context, client, userAgent) : new OkHttpDataSourceFactory(client, userAgent);
    if (cache != null) {
      // With a cache set, reads go through the cache and block while the cache is locked rather
      // than bypassing it.
      return new CacheDataSourceFactory(cache, httpFactory, CacheDataSource.FLAG_BLOCK_ON_CACHE);
    } else {
      return httpFactory;
    }
  }

  private MediaSource buildMediaSource(final Uri uri, final Context context) {
    // The provider takes precedence; returning null falls through to the built-in rules below.
    MediaSource mediaSource = sourceProvider != null ? sourceProvider.getMediaSource(uri) : null;
    if (mediaSource != null) return mediaSource;

    Handler mainHandler = new Handler(Looper.getMainLooper());
    if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
      DataSource.Factory httpDataSourceFactory = buildHttpDataSourceFactory(context);
      mediaSource = new ProgressiveMediaSource.Factory(httpDataSourceFactory).createMediaSource(uri);
    } else if (uri.getScheme() == null || "file".equals(uri.getScheme()) || "asset".equals(uri.getScheme())) {
      DataSource.Factory localDataSourceFactory = buildDataSourceFactory(uri, context);
      mediaSource = new ProgressiveMediaSource.Factory(localDataSourceFactory).createMediaSource(uri);
    } else if ("lls".equals(uri.getScheme()) && "subtitle".equals(uri.getHost())) {
      String mimeType = uri.getQueryParameter("mimeType");
      if (mimeType == null) {
        // Defaults to SubRip when no "mimeType" parameter is given.
        mimeType = MimeTypes.APPLICATION_SUBRIP;
      }
      Format textFormat = Format.createTextSampleFormat(null, mimeType, C.SELECTION_FLAG_DEFAULT, null);
      // The actual subtitle location is nested in the "uri" query parameter and may itself be
      // http(s) or local.
      Uri realUri = Uri.parse(uri.getQueryParameter("uri"));
      DataSource.Factory dataSourceFactory = null;
      if ("http".equals(realUri.getScheme()) || "https".equals(realUri.getScheme())) {
        dataSourceFactory = buildHttpDataSourceFactory(context);
      } else {
        dataSourceFactory = buildDataSourceFactory(realUri, context);
      }
      // Duration is left unset, so the single subtitle sample has no declared length.
      mediaSource = new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(realUri, textFormat, C.TIME_UNSET);
    } else if ("lls".equals(uri.getScheme()) && "clipping".equals(uri.getHost()) && uri.getPathSegments().size() == 2) {
      long start = Long.parseLong(uri.getPathSegments().get(0));
      long end = Long.parseLong(uri.getPathSegments().get(1));
      String url = uri.getQueryParameter("url");
      MediaSource rawSource = buildMediaSource(Uri.parse(url), context);
      mediaSource = new ClippingMediaSource(rawSource, start, end);
    } else if ("lls".equals(uri.getScheme()) && "looping".equals(uri.getHost())) {
      String url = uri.getQueryParameter("url");
      MediaSource rawSource = buildMediaSource(Uri.parse(url), context);
      mediaSource = new LoopingMediaSource(rawSource);
    } else if (uri.getScheme() != null && "lls".equals(uri.getScheme()) && "concat".equals(uri.getHost())) {
      // Example: urls=a.mp3,b.mp3 gives two sources played back to back. The decoded value is
      // split on commas, so a nested URL containing a comma is split too. A missing "urls"
      // parameter gives null and `split` throws.
      String[] urls = uri.getQueryParameter("urls").split(",");
      MediaSource[] sources = new MediaSource[urls.length];
      for (int i = 0; i < urls.length; i++) {
        sources[i] = buildMediaSource(Uri.parse(urls[i]), context);
      }
      mediaSource = new ConcatenatingMediaSource(sources);
    } else if (uri.getScheme() != null && "lls".equals(uri.getScheme()) && "merge".equals(uri.getHost())) {
      // Same comma-separated parsing as concat, but the sources are merged so their tracks play
      // together.
      String[] urls = uri.getQueryParameter("urls").split(",");
      MediaSource[] sources = new MediaSource[urls.length];
      for (int i = 0; i < urls.length; i++) {
        sources[i] = buildMediaSource(Uri.parse(urls[i]), context);
      }
      mediaSource = new MergingMediaSource(sources);
    } else if (uri.getScheme() != null && "lls".equals(uri.getScheme()) && "audioPlay".equals(uri.getHost())) {
      DataSource.Factory factory = new DataSource.Factory() {
        @Override
        public DataSource createDataSource() {
          // Each data source created here gets the whole "audioPlay" URI.
          return new SilenceDataSource(uri);
        }
      };
      mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(uri);
    } else {
      throw new IllegalArgumentException("uri is not supported");
    }
    return mediaSource;
  }

  /**
   * Public entry point; it returns the provider's source or one of the built-in ones, and throws
   * for unsupported URIs.
   */
  public MediaSource createMediaSource2(Uri uri, Context context) {
    return buildMediaSource(uri, context);
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  /**
   * Takes effect only for http(s) sources built after this call; null disables caching.
   */
  public UriMediaSourceFactory setCache(Cache cache) {
    this.cache = cache;
    return this;
  }

  public UriMediaSourceFactory setUseCustomHttp(boolean useCustomHttp) {
    this.useCustomHttp = useCustomHttp;
    return this;
  }

  public UriMediaSourceFactory setSourceProvider(MediaSourceProvider sourceProvider) {
    this.sourceProvider = sourceProvider;
    return this;
  }

  public UriMediaSourceFactory setUserAgent(String userAgent) {
    this.userAgent = userAgent;
    return this;
  }
}
