/*
 * Pluggable lookup that may supply a ready MediaSource for a URI.
 */
package com.liulishuo.lingoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

public interface MediaSourceProvider {
  MediaSource getMediaSource(Uri uri);
}
