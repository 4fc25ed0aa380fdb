package effects

import android.app.Activity
import android.view.View
import utils.ViewUtils

/** The activity whose window shows the view's particle effects. */
fun View.effectHost(): Activity = ViewUtils.getActivity(this)
