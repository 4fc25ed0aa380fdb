/*
 * Shows a yes/no dialog that can't be cancelled and reports which button was pressed. The base
 * class inflates the layout, finds the message and both buttons, and passes them to bindViews.
 * Impl fills those views from Args held by the parcelable delegate and forwards clicks, with the
 * key, to the hosting activity.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.liulishuo.russell.ui.R
import kotlinx.android.parcel.Parcelize

abstract class RussellYNDialog : AppCompatDialogFragment() {

    companion object {

        /**
         * Use this to build the dialog, because it sets args; an Impl without args binds nothing.
         */
        fun create(key: String, title: String, btYes: String, btNo: String): AppCompatDialogFragment {
            return Impl().apply {
                args = Impl.Args(key, title, btYes, btNo)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside touches won't dismiss it, and the click handlers don't dismiss
        // it either, so the activity must close it.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_russell_yn, container, false)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val btNo = view.findViewById<Button>(R.id.bt_no)
        val btYes = view.findViewById<Button>(R.id.bt_yes)
        bindViews(view, tvMsg, btYes, btNo)
        return view
    }

    abstract fun bindViews(root: View, tvMsg: TextView, btYes: Button, btNo: Button)

    class Impl : RussellYNDialog() {

        init {
            // Runs before onCreate, so the title-less style applies when the dialog is built.
            setStyle(STYLE_NO_TITLE, theme)
        }

        var args: Args? by parcelable<Args>()

        @Parcelize
        data class Args(val key: String, val title: String, val yesText: String, val noText: String) : Parcelable

        override fun bindViews(root: View, tvMsg: TextView, btYes: Button, btNo: Button) {
            // If args is null, the views keep their layout text and get no listeners.
            args?.apply {
                tvMsg.text = title
                btYes.text = yesText
                btNo.text = noText
                // The hosting activity receives the key with 0 for yes and 1 for no.
                btYes.setOnClickListener {
                    (activity as? RussellDialog.ButtonResultListener)?.onButtonClicked(this@Impl, key, 0)
                }
                btNo.setOnClickListener {
                    (activity as? RussellDialog.ButtonResultListener)?.onButtonClicked(this@Impl, key, 1)
                }
            }
        }

        override fun onStart() {
            super.onStart()
            dialog?.window?.run{
                setBackgroundDrawableResource(R.drawable.dialog_background)
            }
        }
    }
}
