/*
 * Shows a loading screen for one level's unit list. On lazy init it adds the translucent status
 * bar flag and shows two loaders. One is a skeleton image, and the other is a custom star view. It
 * also paints the container with a bottom-to-top gradient taken from the default UI config entry
 * at levelIndex. The loaders are kept in fields and reused while the view lives. onDestroyView
 * drops them so that a new view gets new loaders.
 */
package com.liulishuo.lingochamp.pc.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util2.intDpToPxFloat
import com.liulishuo.lingochamp.pc.PcDrawableRes
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.lingochamp.pc.widget.PcLevelUnitLoading
import com.liulishuo.model.pc.PCUIConfigModel
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.widget.SkeletonLoader
import ui.style.GradientFactory

class PcLevelUnitsLoadingFragment : BaseFragment() {

    private var skeletonLoading: SkeletonLoader? = null
    private var starLoading: SkeletonLoader? = null
    /**
     * Position in PCUIConfigModel.DEFAULT_UI_CONFIG_LIST that picks the gradient colours.
     */
    private var levelIndex: Int = 0

    companion object {
        fun newInstance(args: Bundle?): PcLevelUnitsLoadingFragment {
            return PcLevelUnitsLoadingFragment().also { it.arguments = args }
        }
    }

    override val layoutRes: Int get() = PcLayoutIds.fragment_pc_level_units_loading

    override fun onParseArguments(savedInstanceState: Bundle?, args: Bundle?) {
        super.onParseArguments(savedInstanceState, args)
        // Both a missing bundle and a missing key give 0, so the first config entry is used.
        levelIndex = args?.getInt("level_index") ?: 0
    }

    override fun onLazyInit() {
        super.onLazyInit()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setupLoading()

        // Both gradient colours come from the same config entry, chosen by levelIndex.
        view!!.findViewById<LinearLayout>(PcIdRes.pc_loading_container).background =
                GradientFactory.createGradient(
                        PCUIConfigModel.DEFAULT_UI_CONFIG_LIST[levelIndex].bgStartColor,
                        PCUIConfigModel.DEFAULT_UI_CONFIG_LIST[levelIndex].bgEndColor,
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        0.intDpToPxFloat()
                )
    }

    private fun setupLoading() {
        // The loader is built only once per view, so later calls reuse the existing one and only
        // show it again.
        if (skeletonLoading == null) {
            skeletonLoading = SkeletonLoader.Builder()
                    .setImageResId(PcDrawableRes.pc_loading_skeleton)
                    .setContainer(view!!.findViewById<FrameLayout>(PcIdRes.pc_frament_loading_list_skeleton))
                    .build()
        }
        skeletonLoading?.show(activity?.getDrawable(PcDrawableRes.pc_loading_skeleton_background))

        if (starLoading == null) {
            starLoading = SkeletonLoader.Builder()
                    .setContainer(view!!.findViewById<FrameLayout>(PcIdRes.pc_loading_star_view))
                    .build()
        }
        // A new star view is created on each call and handed to the star loader.
        val loading = PcLevelUnitLoading(context!!)
        starLoading?.showCustomView(view!!.findViewById<FrameLayout>(PcIdRes.pc_loading_star_view), loading)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loaders hold containers from the destroyed view, so they are cleared and
        // setupLoading builds new ones for the next view.
        skeletonLoading = null
        starLoading = null
    }
}
