/*
 * Builds a request listener for a given data source and first-resource flag.
 */
package image.listener;

import com.bumptech.glide.load.DataSource;

public interface ListenerFactory<R> {
    RequestListener<R> create(DataSource dataSource, boolean isFirstResource);
}
