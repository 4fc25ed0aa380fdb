package com.liulishuo.thanossdk;

/**
 * Interface for values that can be read from and/or written to {@link ConfigStore}.
 */
public interface ValueCodec<V> {
    /** Read value from store and return. */
    V decode(ConfigStore getter);

    /** Write value to store editor. */
    void write(ConfigStore.Editor editor, V value);
}
