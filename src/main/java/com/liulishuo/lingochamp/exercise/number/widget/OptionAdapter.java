/*
 * RecyclerView adapter that shows one clickable text row per Option, with blank rows for
 * INVALID_OPTION. The list is held by reference and replaced wholesale through setOptions, which
 * triggers a full rebind; clicks on a row's text go to the listener with the row's layout
 * position.
 */
package com.liulishuo.lingochamp.exercise.number.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.lingochamp.exercise.base.data.shared.Option;

import java.util.List;

import res.LayoutIds;
import res.ViewIds;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

  /**
   * Placeholder option matched by reference, not by equals. Rows holding it show no text.
   */
  public static final Option INVALID_OPTION = new Option(-1, "invalid_option_value", Option.OptionType.Text, null, null, null);
  private Context context;
  private List<Option> options;
  private OnItemClickListener itemClickListener;

  OptionAdapter(Context context, List<Option> options) {
    this.context = context;
    this.options = options;
  }

  @Override
  public void onBindViewHolder(OptionViewHolder holder, int position) {
    // Identity check against the placeholder; setText(null) also clears text left over from a
    // recycled holder.
    if (options.get(position) != INVALID_OPTION) {
      holder.textView.setText(options.get(position).getContent());
    } else {
      holder.textView.setText(null);
    }
  }

  @Override
  public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(LayoutIds.item_number_option, parent, false);
    // The listener is captured when the holder is created, so setItemClickListener must come
    // before rows are created; holders made earlier keep the old, possibly null, listener.
    return new OptionViewHolder(view, itemClickListener);
  }


  /**
   * Swapping the reference and calling notifyDataSetChanged rebinds every visible row from the new
   * list.
   */
  public void setOptions(List<Option> options) {
    this.options = options;
    notifyDataSetChanged();
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public int getItemCount() {
    // options must be non-null here and in onBindViewHolder, since neither checks it.
    return options.size();
  }

  static class OptionViewHolder extends RecyclerView.ViewHolder {
    private TextView textView;

    OptionViewHolder(View view, final OnItemClickListener listener) {
      super(view);
      textView = (TextView) view.findViewById(ViewIds.option_text);
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            // getLayoutPosition is read at click time, so it matches the row's current place after
            // rebinds; clicks on placeholder rows are reported too.
            listener.onItemClick(v, getLayoutPosition());
          }
        }
      });
    }
  }


  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }
}
