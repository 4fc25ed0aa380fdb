/*
 * Shows a paged list of courses, each row a CourseViewHolder given the fragment and sourcePage.
 * The base paged adapter calls createItemViewHolder and bindItemViewHolder, and diffs new pages
 * against old ones with diffCallback, matching rows by course id before comparing contents.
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

class CourseAdapter(
    private val fragment: BaseFragmentNoLeak,
    private val sourcePage: String?,
    retryCallback: RetryCallback
) : BasePagedListAdapter<CourseModel>(
    retryCallback, diffCallback
) {
    override fun getLoadingEnabled(): Boolean = false

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CourseViewHolder).bind(getItem(position))
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // sourcePage may be null and is handed unchanged to every holder this adapter creates.
        return CourseViewHolder(parent, fragment, sourcePage)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CourseModel>() {
            override fun areItemsTheSame(
                oldItem: CourseModel,
                newItem: CourseModel
            ): Boolean {
                // Identity is the id alone, so a course with the same id but changed fields counts
                // as the same row, and areContentsTheSame then decides whether it is rebound.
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
