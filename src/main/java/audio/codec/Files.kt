package audio.codec

import java.io.File
import java.io.IOException

/** Creates the folders above [file], so that it can be written; throws when they can't be made. */
fun createParentDirs(file: File) {
    val parent = file.absoluteFile.parentFile ?: return
    if (!parent.isDirectory && !parent.mkdirs() && !parent.isDirectory) {
        throw IOException("Unable to create parent directories of $file")
    }
}
