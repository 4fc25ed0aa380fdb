/*
 * Republishes another generated R.id resource identifier as a public constant.
 */
package app.resid;

public final class ResourceIdsF {
    public static final int ID =
            R.id.file_provider_path;
}
