package holder;

import model.ExpandableItem;

/** A row delegate for an ExpandableItem: shows its expanded state and asks the adapter to expand or collapse it. */
public abstract class ExpandableViewHolderDelegate<T> extends ViewHolderDelegate<T> {

    private OnGroupToggleListener onGroupToggleListener;
    private ExpandableItem item;
    private int position;

    public void setOnGroupToggleListener(OnGroupToggleListener listener) {
        onGroupToggleListener = listener;
    }

    @Override
    public void bind(T item, int position) {
        this.item = item instanceof ExpandableItem ? (ExpandableItem) item : null;
        this.position = position;
        onExpandStateChanged(this.item != null && this.item.isExpanded());
    }

    public void onExpandStateChanged(boolean expand) {
        setExpanded(expand);
    }

    public abstract void setExpanded(boolean expand);

    /** Collapses the bound group when it is expanded, else expands it (the adapter reports a collapse itself). */
    public void toggle() {
        if (onGroupToggleListener == null || item == null) {
            return;
        }
        if (item.isExpanded()) {
            onGroupToggleListener.collapseGroup(position);
        } else {
            onGroupToggleListener.expandGroup(position);
            onExpandStateChanged(item.isExpanded());
        }
    }

    public interface OnGroupToggleListener {

        void collapseGroup(int index);

        void expandGroup(int index);
    }
}
