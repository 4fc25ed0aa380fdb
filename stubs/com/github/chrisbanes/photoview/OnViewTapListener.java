/* Stand-in for PhotoView's tap callback (see PhotoView.java in this folder): a tap on the view at (x, y). */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
