package hashing

import java.io.File
import java.security.MessageDigest

/**
 * Content hashes of downloaded and unpacked files, as lower-case hex MD5.
 */
object FileHasher {

    /** The MD5 of the file's bytes; "" when it can't be read. */
    @JvmStatic
    fun md5(file: File): String = try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        ""
    }

    /** A file's MD5; for a folder, the MD5 of its files' hashes in name order. */
    @JvmStatic
    fun hash(file: File): String {
        if (!file.isDirectory) return md5(file)
        val children = file.listFiles().orEmpty().sortedBy { it.name }.joinToString("") { hash(it) }
        return MessageDigest.getInstance("MD5").digest(children.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /** Deletes the file, or the folder with everything in it. */
    @JvmStatic
    fun delete(file: File): Boolean = file.deleteRecursively()
}
