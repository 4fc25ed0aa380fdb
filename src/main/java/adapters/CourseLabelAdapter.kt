/*
 * Shows a paged list of courses in CourseViewHolder2 rows, binding each with the adapter's tag as
 * category and its label as level. The base paged adapter calls createItemViewHolder and
 * bindItemViewHolder, and diffs pages with the companion callback: same id means same row, and
 * CourseModel's equals decides whether it changed.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.discover.viewholder.CourseViewHolder2
import com.liulishuo.model.course.CourseModel
import com.liulishuo.ui.adapter.BasePagedListAdapter
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseFragmentNoLeak

class CourseLabelAdapter(private val fragment: BaseFragmentNoLeak, retryCallback: RetryCallback) : BasePagedListAdapter<CourseModel>(
    retryCallback, diffCallback
) {
    override fun getLoadingEnabled(): Boolean = false

    private var tag: String = ""

    private var label: String = ""

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CourseViewHolder2).bind(getItem(position), category = tag, level = label)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CourseViewHolder2(parent, fragment)
    }

    /**
     * Only stores the value; rows already bound keep the old label, since nothing here asks the
     * list to rebind, so set it before the rows are bound.
     */
    fun setLabel(label: String) {
        this.label = label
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
