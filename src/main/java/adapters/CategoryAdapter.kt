package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.discover.viewholder.CategoryViewHolder
import com.liulishuo.lingochamp.discover.viewholder.DiscoverItemViewHolder
import com.liulishuo.model.course.CategoryModel
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import res.LayoutIds

/**
 * The list always ends with one "see all" row, so it shows one row even when categories is null.
 */
class CategoryAdapter(private val fragment: BaseFragmentNoLeak) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var categories: List<CategoryModel>? = null

    fun setCategories(categories: List<CategoryModel>?) {
        this.categories = categories
        // Every row is rebound because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    // one extra position at the end for the "see all" item
    override fun getItemCount(): Int {
        val count = categories?.size ?: 0
        return count + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 categories, positions 0 to 2 are categories and position 3 is "see all".
        return if (position == itemCount - 1) VIEW_TYPE_PLACE_HOLDER else VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // get is only reached for category positions; the "see all" row takes the whole list.
        if (holder is CategoryViewHolder) {
            categories?.get(position)?.also { holder.bind(it) }
        } else if (holder is DiscoverItemViewHolder) {
            holder.bind(categories.orEmpty())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_NORMAL) {
            val view = layoutInflater.inflate(LayoutIds.categoryItem, parent, false)
            return CategoryViewHolder(view, fragment)
        } else {
            val view = layoutInflater.inflate(LayoutIds.placeholderItem, parent, false)
            return DiscoverItemViewHolder(view, fragment)
        }
    }

    companion object {
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_PLACE_HOLDER = 1
    }
}
