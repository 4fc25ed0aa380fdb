/*
 * Thread factory that names threads with a prefix and a running count.
 */
package threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {

        private final AtomicInteger counter = new AtomicInteger(1);
        private final String prefix;

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Numbering starts at 1. For example, prefix "io" yields io-1, then io-2.
            return new Thread(runnable, prefix + "-" + counter.getAndIncrement());
        }
    }
