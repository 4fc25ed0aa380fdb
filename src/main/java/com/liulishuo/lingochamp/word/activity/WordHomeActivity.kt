/*
 * Hosts a Flutter page for the word feature. launch passes the page route in an intent extra, and
 * onCreate starts the engine with keepAlive. Opening and closing both suppress the transition
 * animation.
 */
package com.liulishuo.lingochamp.word.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.flutter_center.base.BaseFlutterActivity
import resources.WordLayouts

internal class WordHomeActivity : BaseFlutterActivity(){

    /**
     * routeName is initialised at construction, so this returns "word" even though the property is
     * declared below.
     */
    override fun getBizType(): String = routeName

    override fun getLayoutId(): Int = WordLayouts.activityWordHome

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startEngine(keepAlive = true)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object Launcher {

        fun launch (context: Context, routePage: String) {
            val intent = Intent(context, WordHomeActivity::class.java)
            // NEW_TASK allows a non-Activity context, such as the application context, to start
            // the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("BUNDLE_PAGE_ROUTE", routePage)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(0,0)
        }
    }

    private var routeName = "word"
}
