package com.liulishuo.lingochamp.discover.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.ui.fragment.BaseFragmentNoLeak;

import java.util.Collections;
import java.util.List;

/**
 * The "see all" row that ends the category list: a tap opens the category list with the items
 * bound last. The static accessors take the holder as an explicit argument instead of using this.
 */
public final class DiscoverItemViewHolder extends RecyclerView.ViewHolder {
    private final BaseFragmentNoLeak fragment;
    private List items = Collections.emptyList();

    public static final List getItems(DiscoverItemViewHolder holder) {
        return holder.items;
    }

    public static final BaseFragmentNoLeak getFragment(DiscoverItemViewHolder holder) {
        return holder.fragment;
    }

    public DiscoverItemViewHolder(View itemView, BaseFragmentNoLeak fragment) {
        super(itemView);
        this.fragment = fragment;
        itemView.setOnClickListener(v -> new LingoSpeakCategorySeeAllAction(this).invoke());
    }

    public void bind(List items) {
        this.items = items;
    }
}
