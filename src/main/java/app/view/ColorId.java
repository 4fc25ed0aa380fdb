/*
 * Holds one literal resource id, which Java inlines into callers as a compile-time constant.
 */
package app.view;

public final class ColorId {
    public static final int resId = 2131165447;
}
