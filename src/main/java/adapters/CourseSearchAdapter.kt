/*
 * Shows paged course search results in CourseViewHolder rows, passing the current query as
 * category and the filter as level each time a row is bound. Both start empty and change only
 * through setQuery and setFilter, so they should be set before the rows they apply to are bound.
 * Pages are diffed by course id, then by equals.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.discover.viewholder.CourseViewHolder
import com.liulishuo.model.course.CourseModel
import com.liulishuo.ui.adapter.BasePagedListAdapter
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseFragmentNoLeak

class CourseSearchAdapter(
    private val fragment: BaseFragmentNoLeak,
    retryCallback: RetryCallback
) : BasePagedListAdapter<CourseModel>(
    retryCallback, diffCallback
) {
    override fun getLoadingEnabled(): Boolean = false

    private var query = ""
    private var filter = ""


    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CourseViewHolder).bind(getItem(position), category = query, level = filter)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CourseViewHolder(parent, fragment)
    }

    /**
     * Rows already bound are not refreshed; only rows bound after this call see the new query.
     */
    fun setQuery(query: String) {
        this.query = query
    }

    /**
     * Follows the same rule as setQuery: only later binds use the new filter.
     */
    fun setFilter(filter: String) {
        this.filter = filter
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CourseModel>() {
            override fun areItemsTheSame(
                oldItem: CourseModel,
                newItem: CourseModel
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CourseModel,
                newItem: CourseModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
