/*
 * Contract for views that can be disabled and enabled again.
 */
package app.recorder;

public interface Switchable {

    /**
     * 禁用
     */
    void disable();

    /**
     * 启用
     */
    void enable();
}
