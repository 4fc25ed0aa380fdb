package com.liulishuo.lingoplayer;

import com.google.android.exoplayer2.upstream.cache.Cache;

/**
 * Hands a player the media cache to read through; asked each time media is prepared.
 */
public interface CacheProvider {
    Cache cache();
}
