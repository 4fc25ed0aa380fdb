/*
 * Inflates one dialog action row and binds a DialogActionModel to it: an optional icon, a title,
 * and a throttled click that runs the model's listener.
 */
package com.liulishuo.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import res.ViewIds
import app.util2.setThrottledClickListener
import com.liulishuo.ui.dialog.DialogActionModel
import image.loader.ImageLoaderHelper

class DialogActionVH(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_dialog_action, parent, false)
    ) {
    private val iconView: ImageView = itemView.findViewById(ViewIds.action_image_view)
    private val titleView: TextView = itemView.findViewById(ViewIds.action_title_view)

    fun bindData(actionModel: DialogActionModel) = with(actionModel) {
        // The icon is hidden only when there is no URL, no resource id, and the model asks to hide
        // it; otherwise it is made visible again, since a recycled holder may arrive hidden, and
        // the loader receives both sources.
        if (iconUrl.isEmpty() && iconIdRes == 0 && iconGoneIfEmpty) {
            iconView.setVisibility(View.GONE)
        } else {
            iconView.visibility = View.VISIBLE
            ImageLoaderHelper.load(iconView, iconUrl, iconIdRes)
        }
        titleView.text = actionTitle

        // Each bind replaces the listener, so a recycled row calls the current model's
        // clickListener; a null listener makes taps do nothing.
        itemView.setThrottledClickListener {
            clickListener?.invoke()
        }
    }
}
