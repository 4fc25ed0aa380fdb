/*
 * Shows a non-cancelable dialog with an HTML message and one button per label, all taken from
 * Args. newInstance sets args before the dialog is shown, and onCreateView reads them back; if
 * args is null, only the empty inflated layout appears. A click is offered to the target fragment,
 * then the parent fragment, then the activity, and stops at the first one that implements
 * ButtonResultListener and returns true. ListenerHolder lets a host forward clicks to a listener
 * that can be swapped or cleared at any time.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment

import com.liulishuo.russell.ui.R
import kotlinx.android.parcel.Parcelize

open class RussellDialog : AppCompatDialogFragment() {
    /**
     * A listener that should be called by the dialog after a button is clicked.
     *
     * The dialog holds no reference of this listener.
     */
    interface ButtonResultListener {
        /**
         * Returning true marks the click as handled, which stops the dialog from offering it to
         * the remaining candidates.
         */
        fun onButtonClicked(
            dialog: AppCompatDialogFragment,
            key: String,
            which: Int
        ): Boolean

        /**
         * A holder for [ButtonResultListener] to keep a @[Volatile] reference.
         */
        interface ListenerHolder : ButtonResultListener {

            fun setListener(listener: ButtonResultListener?)

            companion object FACTORY {
                // Each call builds a new holder with no listener, so it answers false until
                // setListener is called.
                fun create(): ListenerHolder = object : ListenerHolder {
                    // Marked @Volatile so that a listener set on one thread is seen by a click
                    // handled on another.
                    @Volatile private var listener: ButtonResultListener? = null

                    // With no listener set, this returns false, so the click passes on to the next
                    // candidate.
                    override fun onButtonClicked(
                        dialog: AppCompatDialogFragment,
                        key: String,
                        which: Int
                    ): Boolean = listener?.onButtonClicked(dialog, key, which) ?: false

                    override fun setListener(listener: ButtonResultListener?) {
                        this.listener = listener
                    }
                }
            }
        }
    }

    init {
        // This runs at construction, so the no-title style is in place before the dialog is
        // created; it passes the current theme value through unchanged.
        setStyle(DialogFragment.STYLE_NO_TITLE, theme)
    }

    @Parcelize
    data class Args(
        val key: String,
        val title: String,
        val buttons: List<String>,
        val centered: Boolean
    ) : Parcelable

    var args: Args? by parcelable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is set each time the view is built, so back presses and outside touches do not
        // dismiss the dialog.
        isCancelable = false

        val layout = inflater.inflate(R.layout.dialog, container, false) as LinearLayout
        args?.let { args ->
            val tvMsg = layout.findViewById<TextView>(R.id.message)

            if (args.centered) {
                // Only set when centered is true; otherwise the message keeps the gravity from its
                // layout.
                tvMsg.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            }

            // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older versions fall back to the
            // one-argument overload.
            tvMsg.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    args.title,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                Html.fromHtml(args.title)
            }

            args.buttons.forEachIndexed { index, s ->
                val button_layout = inflater.inflate(if (index == 0) {
                    R.layout.buttonFirst
                } else {
                    R.layout.buttonOther
                }, layout, false)
                layout.addView(button_layout)
                val button = button_layout.findViewById<Button>(R.id.button)
                button.text = s
                button.setOnClickListener {
                    // Null entries and non-listeners are skipped by the safe cast. If no candidate
                    // returns true, the click is dropped with no other effect.
                    for (fragment in listOf(targetFragment, parentFragment, activity)) {
                        // The button's position in Args.buttons is passed as which, so the handler
                        // tells buttons apart by index together with key.
                        if ((fragment as? ButtonResultListener)
                                ?.onButtonClicked(this, args.key, index) == true
                        ) {
                            break
                        }
                    }
                }
            }
        }

        return layout
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its background can be replaced here with the
        // transparent drawable.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.transparent)
    }

    companion object {
        /**
         * centered defaults to false, which leaves the message at its layout gravity.
         */
        fun newInstance(key: String, title: String, buttons: List<String>, centered: Boolean = false): AppCompatDialogFragment {
            return RussellDialog().apply {
                args = Args(key, title, buttons, centered)
            }
        }
    }
}
