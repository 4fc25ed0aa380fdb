package model

/** A list item with child items, shown after it while it is expanded (ExpandableRecyclerAdapter). */
interface ExpandableItem {
    var isExpanded: Boolean

    fun getChildItemList(): List<*>?
}
