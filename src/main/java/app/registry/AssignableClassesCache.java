/*
 * Memoizes a caller-supplied list of classes per pair of data class and resource class, and get
 * returns null for a pair never put. Lookups borrow one shared mutable key instead of allocating a
 * new one, while put always stores a fresh key.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches lists of classes keyed by a data class and a resource class.
 */
public class AssignableClassesCache {

    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> get(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
        // Taking the key with getAndSet(null) means a concurrent get finds null and builds its own
        // key rather than mutating one that is in use.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass);
        } else {
            key.set(dataClass, resourceClass);
        }

        List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        reusableKey.set(key);
        return result;
    }

    public void put(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass, @NonNull List<Class<?>> allowed) {
        synchronized (cache) {
            cache.put(new MultiClassKey(dataClass, resourceClass), allowed);
        }
    }
}
