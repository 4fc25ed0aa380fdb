/*
 * Declares an empty observer interface and nests a do-nothing implementation inside it.
 */
package app.callback;

public interface Observer2 {

    //默认的空实现
    class DefaultObserver implements Observer2 {
    }

}
