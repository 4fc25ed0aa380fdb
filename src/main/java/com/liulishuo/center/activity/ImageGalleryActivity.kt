/*
 * Shows a list of image URLs full screen in a swipeable pager that opens at a chosen position. The
 * companion launch checks the list and index and packs them under the "images" and "index" keys.
 * onCreate reads them back under the same keys before it attaches the adapter. The inner adapter
 * builds one page per image, loads the URL into a zoomable view and closes the screen on a tap.
 * Both opening and closing run with no transition animation.
 */
package com.liulishuo.center.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.liulishuo.ui.fragment.BaseActivity
import image.loader.ImageLoaderHelper
import res.LayoutIds
import resources.PlaceholderIds
import res.ViewIds

class ImageGalleryActivity : BaseActivity() {

    /**
     * Called after super.finish so the closing transition is replaced by none.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    private var images: ArrayList<String>? = null
    private var index: Int = 0
    private var pager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the ones written in launch; a missing index falls back to 0.
        images = intent.getStringArrayListExtra("images")
        index = intent.getIntExtra("index", 0)

        setContentView(LayoutIds.activity_image_gallery)

        pager = findViewById(ViewIds.view_pager)
        pager?.adapter = ImagePagerAdapter()
        // Set after the adapter is attached so the page count already covers the requested
        // position.
        pager?.currentItem = index
    }

    inner class ImagePagerAdapter : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(this@ImageGalleryActivity).inflate(LayoutIds.item_image_gallery, container, false)
            val imageView = view.findViewById<PhotoView>(ViewIds.photo_view)
            // The progress bar is never shown here; loading feedback comes only from the
            // placeholder.
            view.findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.GONE
            imageView.setOnViewTapListener { _, _, _ -> finish() }
            val url = images!![position]

            // Shows the page as "current/total"
            val indexText = view.findViewById<TextView>(ViewIds.index_text)
            // For example, position 2 of five images reads 3/5.
            indexText.text = String.format("%d/%d", position + 1, images!!.size)

            ImageLoaderHelper.loadWithPlaceholder(imageView, url, PlaceholderIds.image_placeholder).show()

            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The inflated view itself is the page key, which isViewFromObject matches by
            // identity.
            return view
        }

        /**
         * Removes the same view that instantiateItem returned for this position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return images!!.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }

    companion object {

        /**
         * Returns silently on a null list or an index outside it: with three images, index 3 opens
         * nothing.
         */
        fun launch(activity: BaseActivity, images: ArrayList<String>?, index: Int) {
            if (images == null || index < 0 || index >= images.size) return
            val data = Bundle()
            data.putStringArrayList("images", images)
            data.putInt("index", index)
            activity.launchActivity(ImageGalleryActivity::class.java, data)
            activity.overridePendingTransition(0, 0)
        }
    }
}
