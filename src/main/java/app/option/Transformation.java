package app.option;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transforming resources.
 *
 * @param <T> The type of {@link Resource} that will be transformed.
 */
public interface Transformation<T> extends Key {
  /**
   * Returns a {@link Resource} containing the transformed resource.
   *
   * @param context      A context.
   * @param resource     The resource to transform.
   */
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
      int outWidth, int outHeight);
}
