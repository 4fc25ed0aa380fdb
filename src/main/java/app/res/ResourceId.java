/*
 * Holds one literal resource id, a compile-time constant that Java inlines into each caller.
 */
package app.res;

public final class ResourceId {
    
    public static final int resId = 2130969011;
}
