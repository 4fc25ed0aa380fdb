/*
 * Supplies a listener that does nothing and returns false on failure. One instance and one factory
 * are shared across every type parameter through unchecked casts.
 */
package image.listener;

import com.bumptech.glide.load.DataSource;

public class NoopRequestListener<R> implements RequestListener<R> {

    /**
     * Holds no fields, so this single object can stand in for any R.
     */
    static final NoopRequestListener<?> instance = new NoopRequestListener<>();

    @SuppressWarnings("unchecked")
    public static <R> ListenerFactory<R> getFactory() {
        // The cast is unchecked. It returns the one shared factory whatever R the caller asks for.
        return (ListenerFactory<R>) factory;
    }

    private static final ListenerFactory<?> factory = new NoopListenerFactory<>();


    @Override
    public boolean onLoadFailed(Object model, Target2 target) {
        // Ignores the model and target and reports false for every failure.
        return false;
    }

    public static class NoopListenerFactory<R> implements ListenerFactory<R> {

        @Override
        @SuppressWarnings("unchecked")
        public RequestListener<R> create(DataSource dataSource, boolean isFirstResource) {
            // Returns the same shared instance each time rather than building a new listener.
            return (RequestListener<R>) NoopRequestListener.instance;
        }
    }
}
