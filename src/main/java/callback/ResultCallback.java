package callback;

import io.reactivex.functions.BiConsumer;

/**
 * Receives the result of a call, or the error that ended it (the other argument is then null).
 */
public interface ResultCallback<T, E extends Throwable> extends BiConsumer<T, E> {
}
