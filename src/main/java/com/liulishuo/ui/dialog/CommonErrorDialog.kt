/*
 * Shows a full-screen, non-cancelable error page with a title, a message, a confirm button and,
 * only when closeListener is set, a close button. Title and content are read from the arguments in
 * onCreate and put on the views in onViewCreated. onGetLayoutInflater and onStart make the window
 * full screen with a white status bar. Closing goes through dismiss, which fades the view before
 * removal.
 */
package com.liulishuo.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import db.CommonErrorBinding
import app.util2.setThrottledClickListener
import app.resourceids.StringIds
import app.res.StringIds2

class CommonErrorDialog : DialogFragment() {

    companion object {
        private const val BUNDLE_TITLE = "BUNDLE_TITLE"
        private const val BUNDLE_CONTENT = "BUNDLE_CONTENT"

        /**
         * The bundle becomes the arguments as is; a null bundle or a missing key leaves the title
         * or content empty.
         */
        fun newInstance(bundle: Bundle?): CommonErrorDialog {
            return CommonErrorDialog().apply { arguments = bundle }
        }
    }

    private var binding: CommonErrorBinding? = null

    /**
     * Set when onCreate gets saved state; the listeners are plain fields that are not saved, so a
     * recreated dialog would have none.
     */
    private var restored = false
    private var title = ""
    private var content = ""

    var closeListener: (() -> Unit)? = null

    var confirmListener: (() -> Unit)? = null

    override fun dismiss() {
        // Fades the view out over 200 ms and removes the dialog when the fade ends; with no view
        // the chain yields null and removal happens at once.
        view?.animate()
            ?.alpha(0f)
            ?.setDuration(200)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dismissAllowingStateLoss()
                    }
                }
            )?.start() ?: dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        // Ignores calls that arrive once the fragment is gone, such as a fade ending after removal
        // or a second dismiss.
        if (!isAdded) {
            return
        }
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            restored = true
        }
        setStyle(STYLE_NO_FRAME, StringIds2.common_error_dialog)
        arguments?.getString(BUNDLE_TITLE)?.let { title = it }
        arguments?.getString(BUNDLE_CONTENT)?.let { content = it }
        // Back presses and outside touches do not close the dialog; only the buttons do.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val error = CommonErrorBinding.inflate(inflater, container, false)
        binding = error
        return error.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so destroyed views are not held.
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        val window: Window? = dialog?.window
        window?.decorView?.let {
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Lets the content lay out behind the status bar.
            it.systemUiVisibility = it.systemUiVisibility or uiOptions
        }
        return layoutInflater
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.apply {
                // Fills the screen with no dimming; on API 23 and up the status bar icons switch
                // to the dark style that shows on white.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setStatusBarColor(Color.WHITE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    decorView.systemUiVisibility = decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated from saved state is closed right away
        if (restored) {
            dismiss()
        } else {
            binding?.apply {
                titleText.text = title
                contentText.text = content
                confirmButton.let {
                    it.setText(StringIds.error_dialog_confirm)
                    // The listener runs before dismiss, while the dialog is still shown.
                    it.setThrottledClickListener {
                        confirmListener?.invoke()
                        dismiss()
                    }
                }
                if (closeListener != null) {
                    closeButton.let {
                        it.visibility = View.VISIBLE
                        // Only calls the listener; the dialog stays open unless the listener
                        // closes it.
                        it.setThrottledClickListener {
                            closeListener?.invoke()
                        }
                    }
                }
            }
        }
    }
}
