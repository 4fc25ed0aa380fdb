/*
 * Serves as the base asset, identified by its remote URL and an optional MD5. equals and hashCode
 * use only these two fields, so any subclasses with the same URL and MD5 are equal and share a
 * hash. A null MD5 adds 0 to the hash.
 */
package app.asset

import java.net.URL

open class BaseAsset(override val remoteURL: URL, open val md5: String?) : Asset {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseAsset) return false

        if (remoteURL != other.remoteURL) return false
        if (md5 != other.md5) return false

        return true
    }

    override fun hashCode(): Int {
        var result = remoteURL.hashCode()
        result = 31 * result + (md5?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Asset(remoteURL=$remoteURL, md5=$md5)"
    }
}
