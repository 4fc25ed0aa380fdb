/*
 * Memoizes load paths per triple of data, resource and transcode class. put stores a null path as
 * the shared EMPTY_PATH sentinel, so a triple known to have no path (the sentinel, recognised by
 * isEmptyPath) differs from one never stored (get returns null). get borrows one reusable lookup
 * key through obtainKey and puts it back afterwards, while put always stores a fresh key.
 */
package app.registry;

import app.transcode.NoOpTranscoder;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A cache of paths keyed by data, resource and transcode class. A null path is
 * stored as a shared empty path.
 */
public class LoadPathCache {
    /**
     * Sentinel standing for a triple with no path; isEmptyPath compares against this single
     * instance with equals.
     */
    private static final LoadPath<?, ?, ?> EMPTY_PATH =
            new LoadPath<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath<>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new NoOpTranscoder<>(),
                                    null)),
                    null
            );
    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode>
    get(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {

        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);

        LoadPath<?, ?, ?> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // The key is returned to the pool only after the map lookup, so it is not mutated while
        // the map reads it.
        reusableKey.set(key);

        @SuppressWarnings("unchecked")
        final LoadPath<Data, TResource, Transcode> castedResult =(LoadPath<Data, TResource, Transcode>) result;
        return castedResult;
    }

    public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
        return EMPTY_PATH.equals(path);
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @Nullable LoadPath<?, ?, ?> path) {

        synchronized (cache) {
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_PATH : path);
        }
    }

    private MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) hands the pooled key to one caller at a time; a concurrent caller that
        // finds null allocates its own key.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }
}
