package app.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for writing the data of a resource.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
  /**
   * Lets the encode strategy vary with the options of each request.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
