package app.util

import java.security.MessageDigest

/** File names derived from URLs and other text, safe on any file system. */
object FileNameUtils {
    private val unsafe = Regex("[^A-Za-z0-9._-]")

    /** The same URL always gives the same name: the MD5 of the URL in hex. */
    @JvmStatic
    fun fromUrl(url: String): String = md5(url)

    /** The name an asset downloaded from [url] is saved under: the same as [fromUrl]. */
    @JvmStatic
    fun generateFileName(url: String): String = fromUrl(url)

    /** A name made from [seed] (its MD5 in hex), so any text gives a valid, fixed-length name. */
    @JvmStatic
    fun generateName(seed: String): String = md5(seed)

    /** Keeps letters, digits, '.', '_' and '-'; every other character becomes '_'. */
    @JvmStatic
    fun sanitize(name: String): String = unsafe.replace(name, "_")

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
