/*
 * Shows the result screen after a numbered PT part, with a title built from the part number and a
 * continue button that runs the host-supplied Runnable. Part 2 gets its own continue and status
 * text. Any other number uses the generic continue text and hides the status line. onCreate
 * records page properties named from the part number and a TestPartFinish event.
 */
package com.liulishuo.lingochamp.pt.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.analytics.LcEventTracker
import res.LayoutIds
import app.resourceids.StringIds
import res.ViewIds
import app.util2.setThrottledClickListener
import com.liulishuo.lingochamp.center.base.BaseFragment

class PTPartResultFragment : BaseFragment() {
    /**
     * Defaults to 0 and is set only by newInstance. It is a plain field rather than an argument,
     * so a fragment recreated by the system starts again at 0.
     */
    private var partNumber: Int = 0
    private var continueAction: Runnable? = null

    companion object {
        fun newInstance(partNumber: Int): PTPartResultFragment = PTPartResultFragment().apply {
            this.partNumber = partNumber
        }
    }

    fun getPartNumber(): Int  = this.partNumber

    override val layoutRes: Int get() = LayoutIds.ptPartResult

    private lateinit var continueView: TextView
    private lateinit var statusView: TextView
    private lateinit var partLabel: TextView
    override fun onLazyInit() {
        super.onLazyInit()
        continueView = findView(ViewIds.continueButton) as TextView
        statusView = findView(ViewIds.statusText) as TextView
        partLabel = findView(ViewIds.partText) as TextView
        partLabel.text = getString(StringIds.partTitleFormat, partNumber)
        // For example, partNumber 2 selects the part-two texts, while 1 or 3 take the else branch
        // and make the status text INVISIBLE, which still keeps its layout space.
        if (partNumber == 2) {
            continueView.setText(StringIds.partTwoContinueText)
            statusView.setText(StringIds.partTwoStatusText)
        } else {
            continueView.setText(StringIds.partContinueText)
            statusView.visibility = View.INVISIBLE
        }

        continueView.setOnClickListener {
            onContinueClick(it)
        }

        findView<View>(ViewIds.closeButton)
            .setThrottledClickListener {
                doUmsAction("click_close")
                activity?.finish()
            }
    }

    private fun onContinueClick(view: View) {
        // Disabled before the action runs so a second tap cannot start it again. Nothing here
        // re-enables it.
        continueView.isEnabled = false
        doUmsAction("pt_partcompleted_next")
        continueAction?.run()
    }

    fun setContinueAction(runnable: Runnable) {
        continueAction = runnable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageProperties(
            "pt",
            "complete_part" + this.partNumber,
        )
        LcEventTracker.trackEventWithPairs(
            "TestPartFinish",
            "part_id" to partNumber.toString(),
            "lesson_type" to "pt",
            "is_test" to true,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
