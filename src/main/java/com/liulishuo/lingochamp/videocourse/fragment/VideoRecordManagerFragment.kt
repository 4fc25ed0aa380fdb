/*
 * Switches between three tabs, each replacing the fragment in R.id.container. Lazy init wires each
 * tab's handler, then fires the in-progress one so it shows by default. Every handler recolors the
 * tabs through updateTabStates, then commits a replace using the source held in from.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.os.Bundle
import android.view.View
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.utils.DrawUtils
import android.widget.TextView
import app.res.ColorRes2
import app.util2.setThrottledClickListener

class VideoRecordManagerFragment : BaseFragment() {
    companion object {
        /**
         * Stores the source in the arguments bundle under the "from_source" key.
         */
        fun newInstance(source: String): VideoRecordManagerFragment {
            val fragment = VideoRecordManagerFragment()
            val bundle = Bundle()
            bundle.putString("from_source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Every tab handler reads this, so it must be assigned before any tab is clicked; reading it
     * unset throws.
     */
    lateinit var from: String

    /**
     * Each access repeats the lookup through requireView, which throws while the fragment has no
     * view.
     */
    private val tv_in_progress: TextView get() = requireView().findViewById(R.id.tv_in_progress)
    private val tv_finished: TextView get() = requireView().findViewById(R.id.tv_finished)
    private val tv_works: TextView get() = requireView().findViewById(R.id.tv_works)

    override fun onLazyInit() {
        super.onLazyInit()
        tv_in_progress.setThrottledClickListener {
            updateTabStates(tv_in_progress)
            childFragmentManager.beginTransaction().replace(R.id.container, LearnLingoVideoFragment.newInstance(from, "in_progress")).commit()
        }
        // Runs the listener registered just above, so it must follow that registration; this
        // selects the in-progress tab and loads its list at start.
        tv_in_progress.callOnClick()

        tv_finished.setThrottledClickListener {
            updateTabStates(tv_finished)
            childFragmentManager.beginTransaction().replace(R.id.container, LearnLingoVideoFragment.newInstance(from, "finished")).commit()
        }

        tv_works.setThrottledClickListener {
            updateTabStates(tv_works)
            childFragmentManager.beginTransaction().replace(
                  R.id.container,
                  UserVideoWorkFragment.newInstance(
                        null,
                        from
                  )
            ).commit()
        }
    }

    /**
     * Selects only the view equal to target and gives it colorSelected, the others colorNormal;
     * e.g. target tv_finished leaves in progress and works unselected.
     */
    private fun updateTabStates(target: View) {
        tv_in_progress.isSelected = tv_in_progress == target
        tv_in_progress.setTextColor(DrawUtils.getColor(if (tv_in_progress.isSelected) ColorRes2.colorSelected else ColorRes2.colorNormal))
        tv_finished.isSelected = tv_finished == target
        tv_finished.setTextColor(DrawUtils.getColor(if (tv_finished.isSelected) ColorRes2.colorSelected else ColorRes2.colorNormal))
        tv_works.isSelected = tv_works == target
        tv_works.setTextColor(DrawUtils.getColor(if (tv_works.isSelected) ColorRes2.colorSelected else ColorRes2.colorNormal))
    }

    override fun onParseArguments(mBundle: Bundle?, savedInstanceState: Bundle?) {
        super.onParseArguments(mBundle, savedInstanceState)
        // Read from savedInstanceState under "from_source"; when that bundle or key is missing,
        // the value is "learn".
        from = savedInstanceState?.getString("from_source") ?: "learn"
    }

    override val layoutRes: Int get() {
        return R.layout.video_record_manager
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
