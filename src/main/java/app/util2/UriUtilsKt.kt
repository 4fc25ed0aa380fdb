/*
 * Compares scheme, host and path only, so port, query and fragment are ignored.
 */
package app.util2

import android.net.Uri

fun Uri.isSameLocation(uri: Uri):Boolean {
    return this.scheme == uri.scheme && this.host == uri.host && this.path == uri.path
}
