package app.melmetia

import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import com.liulishuo.ui.widget.ItemSelectorView

class MelmeTiaItem(
    val state: MelmeTiaLearnStatus,
    isSelected: Boolean = false,
    override val text: String,
    val subtitle: String? = null
) : ItemSelectorView.Selectable {
    /**
     * Writable only through setChecked, so isChecked and isSelected always agree.
     */
    var isSelected: Boolean = isSelected
        private set

    override fun isChecked(): Boolean = isSelected

    override fun setChecked(checked: Boolean) {
        isSelected = checked
    }
}
