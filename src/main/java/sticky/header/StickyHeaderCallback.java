/*
 * Callback for sticky RecyclerView headers: a presence check, a header id, and creating and
 * binding the header view.
 */
package sticky.header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderCallback {
  boolean hasHeaders();

  long getHeaderId();

  View createHeaderView(RecyclerView parent);

  void bindHeaderView(View headerView, long headerId);
}
