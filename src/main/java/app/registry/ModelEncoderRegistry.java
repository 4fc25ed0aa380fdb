/*
 * Maps model classes to encoders, registered in order under a lock on the registry. getEncoder
 * returns the encoder of the first entry whose class is the requested model class or a supertype,
 * so an earlier entry for Object would answer every request; with no match it returns null.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all registered encoders for various model classes.
 */
public class ModelEncoderRegistry {

    private final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(@NonNull Class<T> modelClass, @NonNull Encoder<T> encoder) {
        entries.add(new Entry<>(modelClass, encoder));
    }

    @Nullable
    public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> modelClass) {
        // Registration order decides between overlapping entries.
        for (Entry<?> entry : entries) {
            if (entry.handles(modelClass)) {
                @SuppressWarnings("unchecked")
                final Entry<T> casted = (Entry<T>) entry;

                return casted.encoder;
            }
        }
        return null;
    }

    private static final class Entry<T> {
        private final Class<T> dataClass;

        final Encoder<T> encoder;

        Entry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(@NonNull Class<?> modelClass) {
            return dataClass.isAssignableFrom(modelClass);
        }
    }
}
