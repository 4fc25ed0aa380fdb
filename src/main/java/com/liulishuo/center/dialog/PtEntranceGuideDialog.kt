/*
 * Dialog guiding the user to the PT entrance, reporting ums actions labelled by the page that
 * showed it. onInitArguments reads the page enum name from the arguments and maps it to a short
 * page name. onContentViewCreated then uses that name for page info, wires the buttons and posts
 * Flag(false) on the default EventBus. Dismissal posts Flag(true), so the two flags bracket the
 * time the dialog is up. Start PT opens the entrance from the host activity and dismisses. The
 * cancel button, the close view and a back or outside cancel each log cancel.
 */
package com.liulishuo.center.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import common.ColorIds
import res.LayoutIds
import res.ViewIds
import com.liulishuo.center.task.Const.DialogShownPage
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.utils.DrawUtils
import common.flag.Flag
import app.util2.setThrottledClickListener
import org.greenrobot.eventbus.EventBus
import navigation.AppNavigator
import ums.UmsParam

class PtEntranceGuideDialog : BaseDialogFragment() {
    /**
     * Empty until the arguments name a page, and also empty for UNKNOWN_PAGE.
     */
    private var shownPageName = ""

    private var shownPage: DialogShownPage = DialogShownPage.UNKNOWN_PAGE

    private fun setupButtons() {
        findView<View>(ViewIds.view_start_pt).setThrottledClickListener {
            doUmsAction("click_pt")
            AppNavigator.getPtPlugin().openPtEntrance(hostActivity(), false, "popup")
            dismiss()
        }
        findView<View>(ViewIds.view_cancel).setThrottledClickListener {
            doUmsAction("cancel")
            dismiss()
        }
        bindCloseViews(ViewIds.pt_guide_close) {
            doUmsAction("cancel")
        }
    }

    override val layoutRes: Int get() = LayoutIds.dialog_pt_entrance_guide

    override val statusBarColor: Int get() = DrawUtils.getColor(ColorIds.dialog_dim_background)

    override fun onInitArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onInitArguments(savedInstanceState, arguments)
        // A missing key leaves the defaults; a string that names no DialogShownPage makes valueOf
        // throw IllegalArgumentException.
        arguments?.getString("BUNDLE_SHOWN_PAGE")?.let {
            shownPage = DialogShownPage.valueOf(it)
            // Example: HOME_LINGO_SPEAK maps to home and CHAT_HALL to premium.
            shownPageName = when (shownPage) {
                /**
                 * Unknown
                 */
                DialogShownPage.UNKNOWN_PAGE -> ""
                /**
                 * home/lingo
                 */
                DialogShownPage.HOME_LINGO_VIDEO, DialogShownPage.HOME_LINGO_SPEAK -> "home"
                /**
                 * learn
                 */
                DialogShownPage.LEARN -> "learn"
                /**
                 * explore
                 */
                DialogShownPage.EXPLORE -> "explore"
                /**
                 * chat home
                 */
                DialogShownPage.CHAT_HALL -> "premium"
                /**
                 * me
                 */
                DialogShownPage.ME -> "me"
            }
        }
    }

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        // Uses the shownPageName set from the arguments.
        setPageInfo("pt", "pt_popup", UmsParam("page", shownPageName))
        // Lets back press and outside taps cancel, which routes through onCancel.
        isCancelable = true
        setupButtons()
        EventBus.getDefault().post(Flag(false))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back or outside cancel logs the same action as the cancel button.
        doUmsAction("cancel")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(Flag(true))
    }

    companion object
}
