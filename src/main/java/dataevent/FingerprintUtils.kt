package dataevent

import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * A data event's fingerprint: the first 8 bytes of the MD5 digest of the given bytes, so equal
 * input gives an equal fingerprint.
 */
object FingerprintUtils {

    @JvmStatic
    fun generate(bytes: ByteArray): Long =
        ByteBuffer.wrap(MessageDigest.getInstance("MD5").digest(bytes)).long
}
