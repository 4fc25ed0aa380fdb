/*
 * Stand-in for the Flutter wakelock plugin's exception (a pub.dev package, not served on Maven):
 * thrown when the screen wake lock is asked for while no activity is attached.
 */
package creativemaybeno.wakelock;

public class NoActivityException extends RuntimeException {
    public NoActivityException() {
        super("wakelock requires a foreground activity");
    }
}
