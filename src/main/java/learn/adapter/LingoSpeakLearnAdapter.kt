/*
 * Feeds a paged list of learn items to a RecyclerView, where each item's type field doubles as its
 * view type. createItemViewHolder maps the codes 100 to 103 to a course row, an add-course row, a
 * selector row and a PtEntryViewHolder row. bindItemViewHolder then dispatches on the holder's
 * class rather than on the type code. DIFF_CALLBACK tells the paging base class how to match old
 * and new items.
 */
package learn.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.melmetia.MelmeTiaItem
import com.liulishuo.center.viewholder.LearnAddCourseVH
import com.liulishuo.lingochamp.learn.model.LingoSpeakLearnItemModel
import com.liulishuo.lingochamp.learn.viewholder.HomeMyCourseItemVH
import com.liulishuo.lingochamp.learn.viewholder.PtEntryViewHolder
import com.liulishuo.lingochamp.learn.viewholder.SelectorViewHolder
import com.liulishuo.model.usercourse.UserCourseModel
import com.liulishuo.ui.adapter.BasePagedListAdapter
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseFragmentNoLeak

/**
 * 学习页面 lingo-speak pagedList 数据的 Adapter
 */
class LingoSpeakLearnAdapter(retryCallback: RetryCallback,
                             val fragment: BaseFragmentNoLeak,
                             private val listCallback: (list: List<MelmeTiaItem>) -> Unit)
    : BasePagedListAdapter<LingoSpeakLearnItemModel>(retryCallback, DIFF_CALLBACK) {

    /**
     * Read only when a course holder is created and copied into its useTitle, so toggling it does
     * not change holders that already exist.
     */
    var inEditMode: Boolean = false

    /**
     * A null item throws instead of yielding a type, so every position that reaches this method
     * must hold a loaded item.
     */
    override fun getContentViewType(position: Int): Int {
        return getItem(position)?.type
                ?: throw IllegalArgumentException("empty item in position $position")
    }

    /**
     * Null items are skipped, and holders of other classes, such as the add-course row, get no
     * per-item binding; a course row with no courseModel is bound to a new empty UserCourseModel.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            when (holder) {
                is SelectorViewHolder -> holder.bindItem(item)
                is HomeMyCourseItemVH -> holder.bind(item.courseModel ?: UserCourseModel())
                is PtEntryViewHolder -> holder.updateVisibility()
            }
        }
    }

    /**
     * The codes must equal the type values the items carry; any other code throws.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        100 -> HomeMyCourseItemVH(parent, fragment).apply {
            useTitle = inEditMode
        }
        101 -> LearnAddCourseVH(parent).apply {
            setupWithLingoSpeak(fragment)
        }
        102 -> SelectorViewHolder(parent, listCallback)
        103 -> PtEntryViewHolder(parent, fragment)
        else -> throw IllegalArgumentException("un except viewType $viewType")
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LingoSpeakLearnItemModel>() {

            override fun areItemsTheSame(oldItem: LingoSpeakLearnItemModel, newItem: LingoSpeakLearnItemModel): Boolean {
                // Identity is the type alone, so two items of the same type are matched to each
                // other whatever their other fields hold.
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(oldItem: LingoSpeakLearnItemModel, newItem: LingoSpeakLearnItemModel): Boolean {
                // Relies on the model's equals to decide whether a matched row must be rebound.
                return oldItem == newItem
            }
        }
    }
}
