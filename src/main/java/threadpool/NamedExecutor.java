/*
 * Runs a command under a caller-given name.
 */
package threadpool;

public interface NamedExecutor {
    void execute(final String name, final Runnable command);
}
