package resources

import com.liulishuo.lingochamp.R

/** Placeholder drawables shown while an image loads. */
object PlaceholderIds {
    const val image_placeholder = R.drawable.default_image
}
