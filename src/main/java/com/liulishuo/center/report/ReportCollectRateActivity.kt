/*
 * Shows the collection-feedback dialog inside a bare host activity. start passes the source by
 * enum name. onCreate turns that name back into a MoreSource, reuses a dialog already attached
 * under the tag after recreation or creates a new one, and finishes the host when the dialog is
 * dismissed.
 */
package com.liulishuo.center.report

import android.content.Intent
import android.os.Bundle
import app.appcontext.AppContext
import res.LayoutIds
import com.liulishuo.ui.fragment.BaseActivity

/**
 *  收录反馈
 */
class ReportCollectRateActivity : BaseActivity() {
    companion object {
        fun start(source: MoreSource) {
            val context = AppContext.getApplication()
            val intent = Intent(context, ReportCollectRateActivity::class.java)
            // The application context is not an activity, so starting from it needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("source", source.name)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.report_collect_rate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventSource = intent.getStringExtra("source")
        // Matches the name that start wrote; first throws if no MoreSource has that name.
        val source = MoreSource.values().first { it.name == eventSource }

        val restored = supportFragmentManager.findFragmentByTag("ReportCollectRateActivity") as? ReportCollectRateDialog
        val dialog = restored ?: ReportCollectRateDialog.newInstance(source)
        // The listener is set on a restored dialog too, so dismissing it always finishes the host.
        dialog.setDismissListener {
            finish()
        }
        // Shown full width and height over this hosting activity.
        if (restored == null) {
            dialog.showWithOptions(
                    supportFragmentManager,
                    "ReportCollectRateActivity",
                    fullWidth = true,
                    fullHeight = true
            )
        }
    }
}
