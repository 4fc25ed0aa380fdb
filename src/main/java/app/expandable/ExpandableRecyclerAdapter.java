/*
 * Keeps a flat row list in which each shown ExpandableItem is directly followed by its children,
 * with an expanded child's own children placed right after it, and keeps RecyclerView in step as
 * rows are inserted and removed. The constructor inserts the children of items already flagged
 * expanded. Holder delegates call expandGroup and collapseGroup through OnGroupToggleListener, and
 * these route to expandItem and collapseItem, which edit items, send notify calls, refresh the
 * row's holder and report the parent's ordinal to ExpandCollapseListener. onCreateViewHolder
 * builds its delegate from the type resolved by the latest getItemViewType call.
 */
package app.expandable;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.ExpandableItem;
import holder.DelegateViewHolder;
import holder.ExpandableViewHolderDelegate;
import holder.ViewHolderDelegate;
import holder.ViewTypeManager;

/**
 * 支持展开、收缩子项的 RecyclerView 适配器。
 */
public abstract class ExpandableRecyclerAdapter extends RecyclerView.Adapter implements ExpandableViewHolderDelegate.OnGroupToggleListener {

    /**
     * Written by getItemViewType and read by onCreateViewHolder, so the created delegate matches
     * the last position whose type was requested.
     */
    private Object currentViewType;

    /**
     * Null only when the constructor got null; otherwise it is the caller's own list, edited in
     * place, so that list must accept add and remove.
     */
    protected List<Object> items;

    private ViewTypeManager viewTypeManager = new ViewTypeManager();

    private ExpandCollapseListener expandListener;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 已关联的 RecyclerView，用于查找 ViewHolder。
     */
    private List<RecyclerView> recyclerViews = new ArrayList<>();

    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected ExpandableRecyclerAdapter(List items) {

        // A null list leaves items null; getItemCount then reports 0.
        if (items == null)
            return;

        this.items = items;
        // Runs before this adapter can be attached to a RecyclerView, so rows are inserted without
        // notify calls.
        expandInitialItems();

        recyclerViews = new ArrayList<>();
    }

    public abstract Object resolveViewType(Object item);

    @NonNull
    public abstract ViewHolderDelegate<Object> createViewHolderDelegate(Object viewType);

    /**
     * 展开初始化项目。
     */
    private void expandInitialItems() {

        // Parents are collected first and inserted afterwards, because adding to items inside the
        // for-each would throw ConcurrentModificationException; equal parents collapse into one
        // key.
        SimpleArrayMap<Object, List<?>> map = new ArrayMap<>();

        // 存储展开项、及子元素列表。
        for (Object item : items) {

            if (!(item instanceof ExpandableItem)) {
                continue;
            }

            ExpandableItem expandable = (ExpandableItem) item;

            // 非展开项。
            if (!expandable.isExpanded()) {
                continue;
            }

            List<?> childItems = expandable.getChildItemList();

            if (childItems == null || childItems.isEmpty()) {
                continue;
            }

            map.put(item, childItems);
        }

        // 已存储信息可用。
        final int size = map.size();

        if (size == 0) {
            return;
        }

        for (int i = 0; i < size; i++) {

            Object parent = map.keyAt(i);
            List<?> childItems = map.valueAt(i);

            // indexOf is recomputed for each parent, so earlier insertions are counted: from [A,
            // B], A's children a1 and a2 land at 1 and 2, then B is found at 3 and its child b1
            // goes to 4.
            final int parentIndex = items.indexOf(parent);
            items.addAll(parentIndex + 1, childItems);
        }
    }

    /**
     * @param notifyListener 是否通知展开、收缩监听器。
     */
    private void collapseItem(ExpandableItem item, int index, boolean notifyListener) {

        // 元素不是展开，无需操作。
        if (!item.isExpanded()) {
            return;
        }

        // 子项目
        List<?> childItems = item.getChildItemList();

        // Children count as shown only if the row after the parent is the very same object as the
        // first child; otherwise the flag is cleared and no rows are removed.
        if (childItems != null && !childItems.isEmpty() && !childrenShown(index, childItems)) {
            // Flagged expanded but its children were never inserted: nothing to remove.
            updateHolderState(index, false);
            item.setExpanded(false);
        } else if (childItems != null && !childItems.isEmpty()) {
            // 杜绝空指针。

            // 收缩元素。
            updateHolderState(index, false);

            // 子项目尺寸
            int childItemsSize = childItems.size();

            // Each direct child's row is found by stepping past the previous child and all of its
            // shown descendants: for [A, a1, x, y, a2] with a1 expanded over x and y, the
            // positions are 1 and 4.
            int[] positions = new int[childItemsSize];
            int next = index + 1;
            for (int i = 0; i < childItemsSize; i++) {
                positions[i] = next;
                next += countRows(next);
            }

            // Removal runs back to front, and each child's own descendants, which sit after it,
            // are collapsed first, so earlier entries in positions stay valid.
            for (int i = childItemsSize - 1; i >= 0; i--) {

                int position = positions[i];
                Object childItem = items.get(position);

                // 确保是可展开项目。
                if (childItem instanceof ExpandableItem) {
                    try {
                        // A failing nested collapse is printed and skipped; the child row is still
                        // removed.
                        collapseItem((ExpandableItem) childItem, position, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                items.remove(position);
            }

            // Covers only the direct children; nested collapses have already reported their own
            // removed ranges.
            notifyItemRangeRemoved(index + 1, childItemsSize);
            item.setExpanded(false);
            // Rows after the parent are rebound because their positions shifted and bind receives
            // the position.
            notifyItemRangeChanged(index + 1, items.size() - index - 1);
        }

        // When the child list is null or empty, neither branch runs and the expanded flag stays
        // set, but the listener is still told.
        if (notifyListener && expandListener != null) {

            // The reported index is the parent's ordinal among ExpandableItem rows, children
            // included: in [h, A, a, B] with h and a plain, B at 3 is reported as 1.
            int nonParentCount = countNonParentItemsBefore(index);
            expandListener.onParentCollapsed(index - nonParentCount);
        }
    }

    /**
     * 计算指定位置之前不可展开项的个数。
     */
    private int countNonParentItemsBefore(int position) {

        if (position == 0) {
            return 0;
        }

        int count = 0;

        for (int i = 0; i < position; i++) {
            Object item = getItemAt(i);

            // 不可展开项计数加一。
            if (!(item instanceof ExpandableItem)) {
                count++;
            }
        }

        return count;
    }

    private boolean childrenShown(int index, List<?> childItems) {
        // Compares by identity, so an equal but distinct object in the next row does not count.
        return index + 1 < items.size() && items.get(index + 1) == childItems.get(0);
    }

    /**
     * 计算指定位置的项及其已插入的后代所占的行数。
     */
    private int countRows(int position) {
        // Counts the row itself plus, for an expanded item with shown children, the spans of those
        // children one after another, recursively, stopping at the list end: [a1, x, y] with a1
        // over plain x and y gives 3.
        int rows = 1;
        Object item = items.get(position);
        if (item instanceof ExpandableItem && ((ExpandableItem) item).isExpanded()) {
            List<?> children = ((ExpandableItem) item).getChildItemList();
            if (children != null && !children.isEmpty() && childrenShown(position, children)) {
                for (int k = 0; k < children.size() && position + rows < items.size(); k++) {
                    rows += countRows(position + rows);
                }
            }
        }
        return rows;
    }

    protected Object getItemAt(int position) {

        boolean validPosition = position >= 0 && position < items.size();
        return validPosition ? items.get(position) : null;
    }

    /**
     * 更新对应 ViewHolder 的展开状态。
     */
    private void updateHolderState(int index, boolean expand) {

        if (recyclerViews == null || recyclerViews.isEmpty()) {
            return;
        }

        // 使用第一个已关联的 RecyclerView 查找 ViewHolder。
        DelegateViewHolder vh = (DelegateViewHolder) recyclerViews.get(0).findViewHolderForAdapterPosition(index);

        // A row that is not laid out yields no holder; the resulting exception is swallowed so the
        // list change still goes ahead.
        try {
            ViewHolderDelegate<Object> delegate = vh.getDelegate();

            if (delegate == null) {
                return;
            }

            if (delegate instanceof ExpandableViewHolderDelegate) {
                ((ExpandableViewHolderDelegate) delegate).onExpandStateChanged(expand);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * @param notifyListener 是否通知展开、收缩监听器。
     * @param expandChildren 是否递归展开子项。
     */
    protected void expandItem(ExpandableItem item, int index, boolean notifyListener, boolean expandChildren) {

        // 元素已经展开，无需操作。
        if (item.isExpanded()) {
            return;
        }

        // 子项目
        List<?> childItems = item.getChildItemList();

        // 防止空指针。
        if (childItems != null && !childItems.isEmpty()) {

            // The flag is set only when there are children to insert; with none, nothing changes
            // except the listener call below.
            item.setExpanded(true);

            int size = childItems.size();

            for (int i = 0; i < size; i++) {

                Object child = childItems.get(i);
                int position = index + i + 1;

                // When expanding recursively, the child-list size of each earlier ExpandableItem
                // sibling is added: children [c1 with two kids, c2] at index 0 put c1 at 1, its
                // kids at 2 and 3, and c2 at 4.
                if (expandChildren && i > 0) {
                    for (int j = 0; j < i; j++) {

                        Object sibling = childItems.get(j);

                        if (sibling instanceof ExpandableItem && ((ExpandableItem) sibling).getChildItemList() != null) {
                            position += ((ExpandableItem) sibling).getChildItemList().size();
                        }

                    }

                }

                // 新增
                items.add(position, child);
                notifyItemInserted(position);

                // 递归展开子项。
                if (expandChildren) {
                    if (child instanceof ExpandableItem) {
                        expandItem((ExpandableItem) child, position, notifyListener, expandChildren);
                    }
                }

            }

            // 展开范围。
            int rangeStart = index + size;

            // 通知其后元素的变化。
            if (index != items.size() - 1) {
                notifyItemRangeChanged(rangeStart, items.size() - rangeStart);
            }
        }

        if (notifyListener && expandListener != null) {

            int nonParentCount = countNonParentItemsBefore(index);
            expandListener.onParentExpanded(index - nonParentCount);
        }

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void collapseGroup(int index) {

        // Unlike expandGroup, an out-of-range index throws IndexOutOfBoundsException here.
        Object item = items.get(index);

        if (item instanceof ExpandableItem) {
            collapseItem((ExpandableItem) item, index, true);
        }

    }

    @Override
    public void expandGroup(int index) {

        try {

            Object item = items.get(index);

            if (item instanceof ExpandableItem) {
                ExpandableItem parent = (ExpandableItem) item;
                expandItem(parent, index, true, false);
            }

        } catch (IndexOutOfBoundsException ignored) {
        }

    }

    public void addItem(final Object item) {

        // Does nothing while the list is null.
        if (items != null) {

            items.add(item);
            notifyItemInserted(items.size() - 1);

        }

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    @Deprecated
    public int getItemViewType(int position) {

        // Also records the resolved type object for onCreateViewHolder, because RecyclerView
        // receives only viewTypeManager's int for it.
        Object item = items.get(position);
        Object viewType = resolveViewType(item);
        currentViewType = viewType;
        return viewTypeManager.getViewType(viewType);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so a row's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
        // updateHolderState looks up holders only in the first RecyclerView attached.
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DelegateViewHolder viewHolder = (DelegateViewHolder) holder;

        // 可展开项需要设置展开、收缩监听。
        Object item = items.get(position);

        // Expandable rows need an ExpandableViewHolderDelegate, or this cast throws; registering
        // the adapter lets the holder's toggles reach expandGroup and collapseGroup.
        if (item instanceof ExpandableItem) {
            ExpandableViewHolderDelegate delegate = (ExpandableViewHolderDelegate) viewHolder.getDelegate();
            delegate.setOnGroupToggleListener(this);
        }

        viewHolder.getDelegate().bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The int viewType is ignored; the delegate comes from currentViewType.
        return new DelegateViewHolder(viewGroup.getContext(), viewGroup, createViewHolderDelegate(currentViewType));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

        super.onDetachedFromRecyclerView(recyclerView);
        recyclerViews.remove(recyclerView);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public interface ExpandCollapseListener {

        void onParentCollapsed(int parentIndex);

        void onParentExpanded(int parentIndex);
    }
}
