package app.melmetia

import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import com.liulishuo.ui.widget.ItemSelectorView

class MelmeTiaItem(
    val state: MelmeTiaLearnStatus,
    isSelected: Boolean = false,
    val text: String,
    val subtitle: String? = null
) : ItemSelectorView.Selectable {
    /**
     * Writable only through setSelected, which the selector view calls on a tap.
     */
    private var selected: Boolean = isSelected

    override fun isSelected(): Boolean = selected

    override fun setSelected(isSelected: Boolean) {
        selected = isSelected
    }

    override fun getLabel(): String = text
}
