package com.liulishuo.lingochamp.discover.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.ui.fragment.BaseFragmentNoLeak;

import java.util.List;

/**
 * The static accessors take the holder as an explicit argument instead of using this.
 */
public final class DiscoverItemViewHolder extends RecyclerView.ViewHolder {
    public static final List getItems(DiscoverItemViewHolder holder) {
        throw null;
    }

    public static final BaseFragmentNoLeak getFragment(DiscoverItemViewHolder holder) {
        throw null;
    }

    protected DiscoverItemViewHolder() {
        super(null);
    }
}
