/*
 * Shows a two-column vertical staggered grid of course categories. The category list arrives in
 * the fragment's arguments, is read once in onParseArguments and is handed to a CategoryAdapter
 * when the view is created, so arguments must be parsed before onViewCreated runs.
 */
package com.liulishuo.lingochamp.discover.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapters.CategoryAdapter
import com.liulishuo.model.course.CategoryModel
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import res.LayoutIds
import app.resourceids.StringIds
import res.ViewIds

class DiscoverCategoryListFragment : BaseFragmentNoLeak() {

    /**
     * Stays null when the arguments lack the "category_list" entry; the adapter then receives
     * null.
     */
    private var categories: ArrayList<CategoryModel>? = null

    companion object {

        /**
         * The bundle is stored as the fragment's arguments unchanged; it should carry the category
         * list under the "category_list" key.
         */
        fun newInstance(data: Bundle?): DiscoverCategoryListFragment {
            val fragment = DiscoverCategoryListFragment()
            fragment.arguments = data
            return fragment
        }
    }

    override val layoutRes: Int get() {
        return LayoutIds.fragment_discover_category_list
    }

    override fun onParseArguments(savedInstanceState: Bundle?, intentArguments: Bundle?) {
        super.onParseArguments(savedInstanceState, intentArguments)

        setPageProperties("discover", "categories")

        // The safe call yields null when there is no arguments bundle at all, not only when the
        // key is missing.
        categories = intentArguments?.getParcelableArrayList("category_list")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavigation(StringIds.discover_category_title)

        val listView = view.findViewById<RecyclerView>(ViewIds.recycler_category_list)
        // Two spans laid out top to bottom, so categories fill two columns whose cells may differ
        // in height.
        listView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val categoryAdapter = CategoryAdapter(this)
        categoryAdapter.setCategories(categories)
        listView.adapter = categoryAdapter

    }
}
