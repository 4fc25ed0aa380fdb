/*
 * Republishes a third generated R.id resource identifier as a constant.
 */
package app.resid;

public final class ResourceIdsG {
    public static final int ID =
            R.id.tree_fml;
}
