/*
 * Adapts a tracking executor service to NamedExecutor. Each command is registered under its name
 * in the service's pending map before it is handed to the service. The name can then be attached
 * to the worker thread when the command starts. ExposedExecutor gives callers the underlying
 * ExecutorService, but only for wrappers of this class.
 */
package threadpool;

import java.security.InvalidParameterException;
import java.util.concurrent.ExecutorService;

public class ExecutorWrapper implements NamedExecutor {
    private final TrackingExecutorService delegate;

    public ExecutorWrapper(TrackingExecutorService delegate) {
        this.delegate = delegate;
    }

    public static class ExposedExecutor {

        private final ExecutorWrapper wrapper;

        public ExposedExecutor(NamedExecutor executor) {
            // Any other NamedExecutor implementation is refused with InvalidParameterException.
            if (!(executor instanceof ExecutorWrapper)) {
                throw new InvalidParameterException("The exposed only support the ThreadExecutor instance!");
            }
            this.wrapper = (ExecutorWrapper) executor;
        }

        public ExecutorService getExecutorService() {
            return wrapper.getExecutorService();
        }
    }

    private ExecutorService getExecutorService() {
        return delegate;
    }

    @Override
    public void execute(final String name, final Runnable r) {
        // Locks the same map object that NamedThreadPoolExecutor.beforeExecute locks. The name is
        // recorded before execute, so a worker that starts at once can still find it. Resubmitting
        // the same Runnable replaces its earlier name.
        synchronized (delegate.getPendingNames()) {
            delegate.getPendingNames().put(r, name);
        }
        delegate.execute(r);
    }
}
