/*
 * Republishes one generated R.id resource identifier as a public constant.
 */
package app.resid;

public final class ResourceIdsE {
    public static final int ID =
            R.id.ivPessoa;
}
