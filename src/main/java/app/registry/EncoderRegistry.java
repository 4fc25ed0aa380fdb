/*
 * Maps resource classes to encoders and answers a lookup with the first registered encoder whose
 * class is the requested class or a supertype of it, or null if none matches. Both methods
 * synchronize on the registry, and registration order decides between overlapping entries.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.option.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all registered encoders for various resource classes.
 */
public class EncoderRegistry {

    private final List<Entry<?>> encoders = new ArrayList<>();

    public synchronized <Z> void register(@NonNull Class<Z> resourceClass, @NonNull ResourceEncoder<Z> encoder) {
        encoders.add(new Entry<>(resourceClass, encoder));
    }

    @Nullable
    public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
        final int size = encoders.size();
        // The first match wins, so an encoder for a general class registered before a more
        // specific one hides the specific one.
        for (int i = 0; i < size; i++) {
            final Entry<?> entry = encoders.get(i);
            if (entry.handles(resourceClass)) {
                @SuppressWarnings("unchecked")
                final Entry<Z> casted = (Entry<Z>) entry;
                return casted.encoder;
            }
        }
        return null;
    }

    private static final class Entry<T> {
        private final Class<T> dataClass;
        final ResourceEncoder<T> encoder;

        Entry(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
