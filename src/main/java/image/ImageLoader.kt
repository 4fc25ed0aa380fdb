package image

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.File

/**
 * Shows an exercise picture: the lesson's pictures are downloaded with its other assets, so each
 * path is a local file, decoded here into the view. A missing file leaves the view as it is.
 */
object ImageLoader {

    @JvmStatic
    fun load(imageView: ImageView, path: String?) {
        val file = path?.removePrefix("file://")?.let { File(it) } ?: return
        if (file.isFile) {
            BitmapFactory.decodeFile(file.path)?.let { imageView.setImageBitmap(it) }
        }
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, path: String?) = load(imageView, path)
}
