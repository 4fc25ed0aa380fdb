/*
 * Describes a named, typed option with an optional default value and an Updater that writes the
 * key bytes and a supplied value into a MessageDigest. The key alone decides equality, so the
 * factory methods differ only in the default and the updater.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class Option<T> {

  /**
   * A shared no-op updater for options that add nothing to the digest. One instance serves every
   * type through the unchecked cast in emptyUpdater.
   */
  private static final Updater<Object> EMPTY_UPDATER =
      new Updater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value,
            @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  /**
   * Holds the UTF-8 bytes of the key, filled on first use. Concurrent callers may each encode it,
   * yielding equal arrays.
   */
  private volatile byte[] keyBytes;
  private final String key;
  private final T value;
  private final Updater<T> updater;

  @NonNull
  public static <T> Option <T> of(@NonNull String key, @Nullable T value,
      @NonNull Updater<T> updater) {
    return new Option<>(key, value, updater);
  }

  @NonNull
  private static <T> Updater<T> emptyUpdater() {
    return (Updater<T>) EMPTY_UPDATER;
  }

  @NonNull
  private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  private Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
    // Rejects an empty key and a null updater at construction.
    this.key = Preconditions.checkNotEmpty(key);
    this.value = value;
    this.updater = Preconditions.checkNotNull(updater);
  }

  @NonNull
  public static <T> Option<T> keyOnly(@NonNull String key) {
    return new Option<>(key, /*value=*/ null, Option.<T>emptyUpdater());
  }

  @NonNull
  public static <T> Option<T> keyWithDefault(@NonNull String key, @NonNull T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
  }

  @Nullable
  public T getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    // Only the key counts: options with the same key but different defaults or updaters are equal
    // and share one map entry.
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  /**
   * Uses the value passed in, not the stored default.
   */
  public void updateDiskCacheKey(@NonNull T value, @NonNull MessageDigest messageDigest) {
    updater.update(getKeyBytes(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public interface Updater<T> {
    /**
     * Called with the key bytes of this option and the value to add to the digest.
     *
     * @param keyBytes         The option's key as bytes.
     * @param value            The value to add.
     * @param messageDigest    The digest to update.
     */
    void update(
        @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
