/*
 * Opens the report screen and hosts the report fragment full screen. start chooses between this
 * activity and the popup dialog activity from the source's show style. It packs the source, the
 * style, the tracking map and an optional translation into the extras that the fragment parses.
 */
package com.liulishuo.center.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.content.ReportFinishedEvent
import com.liulishuo.ui.fragment.BaseActivity
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class MoreReportActivity : BaseActivity() {
    override fun initView() {
        super.initView()
        replaceFragment(MoreReportFragment.newInstance(intent.extras), false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether the user submitted or closed, so subscribers learn that
        // the report screen is gone.
        EventBus.getDefault().post(ReportFinishedEvent())
    }

    companion object {
        fun start(
            context: Context,
            source: MoreSource,
            umsMap: HashMap<String, String>,
            translate: String? = null
        ) {
            val showStyle = ReportSourceConfig.getShowStyle(source)
            val bundle = Bundle()
            // Enums travel as ordinals, and the fragment maps them back through
            // ReportSourceConfig.
            bundle.putInt("EXTRA_SOURCE", source.ordinal)
            bundle.putInt("EXTRA_SHOW_STYLE", showStyle.ordinal)
            bundle.putSerializable("EXTRA_UMSMAP", umsMap)
            // A null translation is simply left out, so the fragment keeps its empty default.
            if (null != translate) {
                bundle.putString("EXTRA_TRANSLATE", translate)
            }
            if (showStyle == ShowStyle.POPUP) {
                val intent = Intent(context, MoreReportDialogActivity::class.java)
                intent.putExtras(bundle)
                // The flag lets start work when context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, MoreReportActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
