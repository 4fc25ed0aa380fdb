/*
 * Dialog fragment listing levels in a RecyclerView with a close icon. newInstance packs the level
 * list and current index into the arguments, onCreate reads them back, and onContentViewCreated
 * builds the adapter from them. The dialog must be shown from inside a BaseFragment, because that
 * parent is handed to the adapter.
 */
package com.liulishuo.lingochamp.pc.widget

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.pc.R
import com.liulishuo.lingochamp.pc.adapter.PcLevelSelectAdapter
import com.liulishuo.lingochamp.pc.model.PCLevelModel
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.fragment.BaseFragment

class LevelSelectDialog : BaseDialogFragment() {

    private var adapter: PcLevelSelectAdapter? = null
    private var levelModels: ArrayList<PCLevelModel>? = null

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        // Casting parentFragment throws if the dialog has no parent fragment or the parent is not
        // a BaseFragment; a missing index falls back to 0 and a missing list to an empty one.
        adapter = PcLevelSelectAdapter(parentFragment as BaseFragment, this, currentIndex ?: 0)
        adapter?.addItems(levelModels ?: ArrayList())
        // Inside apply, a bare adapter refers to the RecyclerView's property, so the dialog's own
        // field is qualified with this@LevelSelectDialog.
        findView<RecyclerView>(R.id.rv_level_select).apply {
            adapter = this@LevelSelectDialog.adapter
            layoutManager = LinearLayoutManager(context)
        }
        findView<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Stays null only when the dialog has no arguments; otherwise onCreate sets it.
     */
    private var currentIndex: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelableArrayList<PCLevelModel>("levelModels")?.let {
            levelModels = it
        }

        // getInt returns 0 for an absent key, so any arguments bundle yields a non-null index.
        arguments?.let { arg ->
            currentIndex = arg.getInt("currentIndex")
        }
    }

    companion object {
        /**
         * The keys written here must match the ones onCreate reads back.
         */
        fun newInstance(levelModels: ArrayList<PCLevelModel>, currentIndex: Int): LevelSelectDialog {
            val fragment = LevelSelectDialog()
            val args = Bundle()
            args.putParcelableArrayList("levelModels", levelModels)
            args.putInt("currentIndex", currentIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override val layoutRes: Int get() {
        return R.layout.dialog_level_select
    }

    override val isAnimateDismiss: Boolean get() {
        return true
    }

    private val cachedViews = mutableMapOf<Int, View?>()
    fun clearCachedViews() {
        cachedViews.clear()
    }

    /**
     * Drops cached view references when the view hierarchy is torn down, so none outlive the views
     * they point to.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
