/*
 * Shows a bottom sheet that lists activities resolved for an intent in a grid, with each cell
 * showing the activity's icon and label, and passes taps to a callback set by the caller.
 * queryActivities can supply the list, and showApps puts that list into the adapter. After
 * showApps runs, the adapter's clicks come back to onItemClick, which looks up the tapped
 * ResolveInfo and calls the callback with it, the dialog and the view. The callback field is read
 * at click time, so setItemClickListener can be called before or after showApps. Icons and labels
 * load through the application context's package manager.
 */
package com.liulishuo.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.liulishuo.ui.adapter.BaseRecyclerAdapter
import ui.R

/**
 * Common use app activity chooser sheet dialog
 */
open class AppChooserDialog(context: Context) : BottomSheetDialog(context),
    BaseRecyclerAdapter.OnItemClickListener {
    private val recyclerView: RecyclerView
    private val adapter: AppAdapter

    private var itemClickListener: ((Dialog, View, ResolveInfo) -> Unit)? =
        null

    init {
        setContentView(R.layout.dialog_app_chooser)
        // The non-null assertion throws if dialog_app_chooser has no recycler_view.
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = GridLayoutManager(this.context, 4)
        adapter = AppAdapter(this.context)
        recyclerView.adapter = adapter
    }

    override fun onItemClick(position: Int, view: View?) {
        val listener = itemClickListener
        // Nothing is called when no listener is set, the view is null, or getItem has nothing at
        // that position.
        if (listener != null && view != null && adapter.getItem(position) != null) {
            listener.invoke(this, view, adapter.getItem(position)!!)
        }
    }

    fun setItemClickListener(itemClickListener: (Dialog, View, ResolveInfo) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    fun showApps(infoList: List<ResolveInfo>) {
        // Clearing first means each call replaces the list instead of appending to it.
        adapter.clear()
        adapter.addItems(infoList)
        // The adapter is given this listener here and not in init, so clicks reach onItemClick
        // only once showApps has run.
        adapter.clickListener = this
    }

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
        private val labelView: TextView = itemView.findViewById(R.id.tv_app_name)

        fun bind(resolveInfo: ResolveInfo) {
            // The package manager comes from the application context, not from the holder's view
            // context.
            val pm = AppContext.getContext().packageManager
            iconView.setImageDrawable(resolveInfo.activityInfo.loadIcon(pm))
            labelView.text = resolveInfo.activityInfo.loadLabel(pm)
        }
    }

    class AppAdapter(context: Context) :
        BaseRecyclerAdapter<ResolveInfo, AppViewHolder>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder =
            AppViewHolder(getInflater().inflate(R.layout.item_app_bottom_sheet, parent, false))

        override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            getItem(position)?.let {
                holder.bind(it)
            }
        }
    }

    companion object {
        /**
         * Passes no extra flags to queryIntentActivities and returns its list as is.
         */
        fun queryActivities(intent: Intent): List<ResolveInfo> {
            val packageManager = AppContext.getContext().packageManager
            return packageManager
                .queryIntentActivities(intent, 0)
        }
    }
}
