/*
 * Shows a paged list of PTResultEntityModel rows in two layouts. Items at currentLevel that sit at
 * or above the highest such position seen so far get the alternative layout, type 3; all other
 * items get the regular layout, type 2. createItemViewHolder inflates the holder for the type, and
 * bindItemViewHolder fills its data binding and stores the model for click handling. A click on
 * either holder logs a report event with the item's level, then opens the record for the item's
 * timestamp.
 */
package app.telteno

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ums.UmsParam2
import navigation.AppNavigator
import app.telviza.PtResultAltBinding
import app.telviza.PtResultBinding
import res.LayoutIds
import com.liulishuo.lingochamp.center.base.BaseActivity
import com.liulishuo.lingochamp.pt.activity.TelteNoActivity
import com.liulishuo.lingochamp.pt.model.PTResultEntityModel
import com.liulishuo.ui.adapter.BasePagedListAdapter
import com.liulishuo.ui.adapter.RetryCallback

class TelteNoAdapter(context: BaseActivity, retryCallback: RetryCallback) :
    BasePagedListAdapter<PTResultEntityModel>(
        retryCallback,
        DIFF_CALLBACK
    ) {
    private val activity: BaseActivity = context
    var currentLevel = -1
    /**
     * Smallest position seen so far whose item matched currentLevel. It starts at Int.MAX_VALUE so
     * the first match always qualifies, and it only ever goes down; changing currentLevel does not
     * reset it.
     */
    private var topPosition = Int.MAX_VALUE

    /**
     * Example: currentLevel 4, and positions 5 and 2 both hold level 4. Asking for 5 sets
     * topPosition to 5 and returns 3, then asking for 2 lowers it to 2 and returns 3. Asking for 5
     * again now returns 2.
     */
    override fun getContentViewType(position: Int): Int {
        var resultType = 2
        // An empty list or a null item at this position leaves the result at type 2.
        if (getListItemCount() > 0) {
            // The topmost item at the current level uses the alternative layout
            getItem(position)?.apply {
                if (level == currentLevel && position <= topPosition) {
                    topPosition = position
                    resultType = 3
                }
            }
        }

        return resultType
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PTResultHolder) {
            holder.binding?.let {
                it.result = getItem(position)
                it.executePendingBindings()
                // The click listener is set only once, in init, so the holder keeps the model that
                // is bound now rather than the one it was created with.
                holder.model = it.result
            }
        } else if (holder is PTResultAltHolder) {
            holder.binding?.let {
                it.result = getItem(position)
                it.executePendingBindings()
                holder.model = it.result
            }
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every type other than 2 gets the alternative holder.
        return if (viewType == 2) {
            PTResultHolder(activity, parent)
        } else {
            PTResultAltHolder(activity, parent)
        }
    }

    inner class PTResultHolder(context: BaseActivity, parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(LayoutIds.pt_result, parent, false)
    ) {

        /**
         * A null binding makes bindItemViewHolder skip this holder entirely.
         */
        val binding: PtResultBinding? = DataBindingUtil.bind(itemView)
        var model: PTResultEntityModel? = null

        init {
            // The cast requires the holder's context to be a TelteNoActivity; any other
            // BaseActivity throws ClassCastException on the first click.
            itemView.setOnClickListener {
                (context as TelteNoActivity).doUmsAction(
                    "click_report_pt",
                    UmsParam2("pt_level", model?.level.toString())
                )
                // With no model bound, the level sent is the string "null" and the record opens
                // with timestamp 0.
                AppNavigator.getPtPlugin().openPtRecord(
                    context,
                    model?.ptTimestampUsec ?: 0L,
                    "others",
                    0
                )
            }
        }

    }

    /**
     * Behaves like PTResultHolder on click, but inflates the alternative layout with its own
     * binding type.
     */
    inner class PTResultAltHolder(context: BaseActivity, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.pt_result_alt, parent, false)
        ) {

        val binding: PtResultAltBinding? = DataBindingUtil.bind(itemView)
        var model: PTResultEntityModel? = null

        init {
            itemView.setOnClickListener {
                (context as TelteNoActivity).doUmsAction(
                    "click_report_pt",
                    UmsParam2("pt_level", model?.level.toString())
                )
                AppNavigator.getPtPlugin().openPtRecord(
                    context,
                    model?.ptTimestampUsec ?: 0L,
                    "others",
                    0
                )
            }
        }

    }

    companion object {
        /**
         * Both checks use equals, so an item with any changed field counts as a different item
         * rather than an updated one.
         */
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<PTResultEntityModel>() {
            override fun areItemsTheSame(
                oldItem: PTResultEntityModel,
                newItem: PTResultEntityModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: PTResultEntityModel,
                newItem: PTResultEntityModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
