/*
 * Declares an empty callback interface with a nested do-nothing implementation.
 */
package app.callback;

public interface Notifier {

    //默认的空实现
    class DefaultNotifier implements Notifier {
    }

}
