/*
 * Stores decoders grouped into named buckets and answers which decoders, or which resource
 * classes, can handle a given data class and requested resource class. Registration appends to a
 * bucket, which is created on first use. Queries walk the buckets in the order of bucketNames,
 * then each bucket's entries in registration order, so bucket priority decides result order first.
 * setBucketPriorityList reorders buckets without touching their entries, and every public method
 * synchronizes on the registry.
 */
package app.registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains all known converters for converting from data to various resource types.
 */
public class ConverterRegistry {

  /**
   * Order in which queries visit buckets; getOrCreateBucket appends an unknown name at the end, so
   * a new bucket ranks lowest until reordered.
   */
  private final List<String> bucketNames = new ArrayList<>();
  private final Map<String, List<Entry<?, ?>>> buckets =
      new HashMap<>();

  @NonNull
  private synchronized List<Entry<?, ?>> getOrCreateBucket(@NonNull String bucketName) {
    if (!bucketNames.contains(bucketName)) {
      bucketNames.add(bucketName);
    }
    List<Entry<?, ?>> bucket = buckets.get(bucketName);
    if (bucket == null) {
      bucket = new ArrayList<>();
      buckets.put(bucketName, bucket);
    }

    return bucket;
  }

  public synchronized <T, R> void register(
      @NonNull String bucketName,
      @NonNull ResourceDecoder<T, R> converter,
      @NonNull Class<T> dataClass,
      @NonNull Class<R> resourceClass) {

    getOrCreateBucket(bucketName).add(
        new Entry<>(dataClass, resourceClass, converter));
  }

  @NonNull
  public synchronized <T, R> List<ResourceDecoder<T, R>> getConverters(
      @NonNull Class<T> dataClass,
      @NonNull Class<R> resourceClass) {

    List<ResourceDecoder<T, R>> result = new ArrayList<>();
    for (String bucketName : bucketNames) {
      List<Entry<?, ?>> bucketResult = buckets.get(bucketName);
      // A name taken from the priority list that was never registered has no bucket, so it is
      // skipped.
      if (bucketResult == null) {
        continue;
      }
      for (Entry<?, ?> entry : bucketResult) {
        if (entry.handles(dataClass, resourceClass)) {
          @SuppressWarnings("unchecked")
          final ResourceDecoder<T, R> converter = (ResourceDecoder<T, R>) entry.converter;

          result.add(converter);
        }
      }
    }

    return result;
  }

  @NonNull
  public synchronized <T, R> List<Class<R>> getResourceClasses(
      @NonNull Class<T> dataClass,
      @NonNull Class<R> resourceClass) {

    List<Class<R>> result = new ArrayList<>();
    for (String bucketName : bucketNames) {
      List<Entry<?, ?>> bucketResult = buckets.get(bucketName);
      if (bucketResult == null) {
        continue;
      }
      for (Entry<?, ?> entry : bucketResult) {
        if (entry.handles(dataClass, resourceClass)) {
          // A resource class is listed once even when several decoders produce it, e.g. two
          // matching entries that both yield one class give a single element.
          if (!result.contains(entry.resourceClass)) {
            @SuppressWarnings("unchecked")
            final Class<R> casted = (Class<R>) entry.resourceClass;

            result.add(casted);
          }
        }
      }
    }

    return result;
  }

  /**
   * Listed names come first in the given order, then previously known names missing from the list
   * keep their old relative order, e.g. buckets [a, b, c] with list [c] become [c, a, b].
   */
  public synchronized void setBucketPriorityList(@NonNull List<String> bucketPriorityList) {
    List<String> previousBucketNames = new ArrayList<>(bucketNames);
    bucketNames.clear();
    bucketNames.addAll(bucketPriorityList);
    for (String bucket : previousBucketNames) {
      if (!bucketPriorityList.contains(bucket)) {
        bucketNames.add(bucket);
      }
    }
  }

  private static class Entry<T, R> {
    private final Class<T> dataClass;

    final Class<R> resourceClass;

    final ResourceDecoder<T, R> converter;

    public Entry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, ResourceDecoder<T, R> converter) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.converter = converter;
    }

    /**
     * Matches when the requested data class is this entry's data class or a subtype, and this
     * entry's resource class is the requested one or a subtype; e.g. an entry from InputStream to
     * Bitmap handles FileInputStream data requested as Object.
     */
    public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
