package utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.View

object ViewUtils {

    /**
     * The activity a view lives in, found through its context's wrappers; throws when the view is
     * not in an activity.
     */
    @JvmStatic
    fun getActivity(view: View): Activity {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        throw IllegalStateException("view is not in an activity")
    }

    /** Shows the dialog unless its activity is finishing or gone. */
    @JvmStatic
    fun tryShow(dialog: Dialog, activity: Activity?) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) dialog.show()
    }
}
