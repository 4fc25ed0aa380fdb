/*
 * Wraps ImageLoaderUtil with app defaults. On first use it registers the default image and avatar
 * placeholders and a transformation factory backed by PicassoMonitor, and each helper then builds
 * a load request for an ImageView.
 */
package image.loader

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import res.DrawableIds
import com.liulishuo.ui.monitor.PicassoMonitor
import com.squareup.picasso.Transformation
import image.ImageLoaderUtil
import image.ImageRequestBuilder

object ImageLoaderHelper {
  init {
    ImageLoaderUtil.setPlaceholders(DrawableIds.default_image, DrawableIds.default_avatar)
    // The factory ignores its first argument and returns the monitor's target for the given
    // context as the Transformation.
    ImageLoaderUtil.setTransformFactory { _, context -> createPicassoInstance(context) }
  }

  private fun createPicassoInstance(context: Context): Transformation = PicassoMonitor.getInstance().getTarget(context)

  fun load(imageView: ImageView, url: String?, @DrawableRes placeholderResId: Int = DrawableIds.default_image) {
    ImageLoaderUtil
          .load(imageView, url ?: "")
          .usePlaceholderRes(placeholderResId)
          .show()
  }

  /**
   * Unlike load, this function and loadAvatar do not call show(). They return the request so the
   * caller can add options and display it.
   */
  fun loadWithPlaceholder(imageView: ImageView, oriUrl: String, @DrawableRes placeholderResId: Int = DrawableIds.default_image) = ImageLoaderUtil
          .load(imageView, oriUrl)
          .usePlaceholderRes(placeholderResId)

  fun loadAvatar(imageView: ImageView, oriUrl: String): ImageRequestBuilder = ImageLoaderUtil
          .load(imageView, oriUrl)
          .enableErrorPlaceholder()

  /**
   * A null url is passed on as an empty string, as in load.
   */
  fun loadAvatarWithPlaceholder(imageView: ImageView, url: String?) {
    ImageLoaderUtil
          .load(imageView, url ?: "")
          .usePlaceholderRes(DrawableIds.default_avatar)
          .enableErrorPlaceholder()
          .show()
  }
}
