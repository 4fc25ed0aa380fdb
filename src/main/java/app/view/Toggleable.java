/*
 * Contract for something that can be shown or hidden and asked whether it is active or visible.
 */
package app.view;

public interface Toggleable {
    boolean isActive();
    
    void show();
    
    void hide();
    
    boolean isVisible();
}
