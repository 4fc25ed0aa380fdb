/*
 * Callback interface whose single method receives the View that was clicked.
 */
package app.click;

import android.view.View;

public interface ViewClickListener {
    void onClick(View v);
}
