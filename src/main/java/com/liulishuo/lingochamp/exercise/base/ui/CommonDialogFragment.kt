/*
 * Wraps an already-built Dialog in a dialog fragment so that a FragmentManager shows it and keeps
 * it through the fragment lifecycle. Dismiss and cancel events are forwarded to the listeners
 * registered with setListeners. All references are dropped when the fragment is destroyed.
 */
package com.liulishuo.lingochamp.exercise.base.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.liulishuo.ui.fragment.BaseDialogFragment

class CommonDialogFragment(private var dialog: Dialog?) : BaseDialogFragment() {

    private var dismissListener: DialogInterface.OnDismissListener? = null

    private var cancelListener: DialogInterface.OnCancelListener? = null

    fun setListeners(
        dismissListener: DialogInterface.OnDismissListener? = null,
        cancelListener: DialogInterface.OnCancelListener? = null
    ) {
        this.dismissListener = dismissListener
        this.cancelListener = cancelListener
    }

    fun showDialog(manager: FragmentManager?) {
        // Showing is silently skipped when there is no manager or its state is already saved. The
        // fragment tag is the wrapped dialog's simple class name.
        if (manager != null && manager.isStateSaved.not()) {
            super.showWithOptions(manager, dialog!!::class.java.simpleName, fullWidth = false, fullHeight = false)
        }
    }

    // Skips the default state saving.
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Hands back the same instance that was passed to the constructor; it must not have been
        // cleared yet by onDestroy.
        return dialog!!
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the base fragment has handled the dismiss.
        dismissListener?.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the dialog and both listeners so the fragment holds no references to them after
        // destruction.
        dialog = null
        dismissListener = null
        cancelListener = null
    }
}
