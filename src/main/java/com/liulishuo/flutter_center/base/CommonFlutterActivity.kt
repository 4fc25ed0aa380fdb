/*
 * A Flutter page opened by route. launch packs the route, an optional argument Bundle and a
 * translucency flag into the Intent, and the activity reads them back for the initial route, the
 * layout, the theme and getExtra. On top of the base channels it adds a report MethodChannel, and
 * it shows the Flutter fragment right after the base onCreate has built the engine.
 */
package com.liulishuo.flutter_center.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import navigation.AppNavigator
import app.resids.layout.LayoutResIds
import resids.StyleResIds

/**
 * Flutter页面通用Activity
 *
 */
class CommonFlutterActivity : BaseFlutterActivity() {

    /**
     * 注册当前页面的Channel
     */
    override fun configureChannels(engine: FlutterEngine) {
        // Calling super keeps the shared channels; the report handler is added on the same engine.
        super.configureChannels(engine)
        //上报插件
        val channel = MethodChannel(engine.dartExecutor.binaryMessenger, "com.lingochamp/report")
        AppNavigator.getReportPlugin().openReportShare(this, channel).also {
            // The cast throws ClassCastException if the returned plugin is not a
            // MethodCallHandler.
            channel.setMethodCallHandler(it as MethodChannel.MethodCallHandler)
        }
    }

    companion object {
        fun launch(
            context: Context,
            route: String,
            bundle: Bundle? = Bundle(),
            isTranslucent: Boolean = false
        ) {
            val intent = Intent(context, CommonFlutterActivity::class.java).apply {
                // NEW_TASK lets callers start the page from a non-Activity context such as the
                // application.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("BUNDLE_PAGE_ROUTE", route)
                putExtra("KEY_BUNDLE", bundle)
                putExtra("KEY_TRANSPARENT", isTranslucent)
            }
            context.startActivity(intent)
        }

        fun <T> getExtra(activity: Activity, key: String, default: T): T {
            if (activity !is CommonFlutterActivity) {
                return default
            }
            val bundle = activity.intent.getBundleExtra("KEY_BUNDLE") ?: return default
            // Returns default when the page is another activity, when the Bundle is absent or when
            // the key maps to null.
            return bundle.get(key) as? T ?: default
        }
    }

    override fun getLayoutId(): Int {
        // The same flag also decides in onCreate whether the theme is replaced.
        val isTranslucent = intent.getBooleanExtra("KEY_TRANSPARENT", false)
        return if (isTranslucent) {
            LayoutResIds.LAYOUT_PRIMARY
        } else {
            LayoutResIds.LAYOUT_SECONDARY
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views inflated
        // afterwards; translucent pages keep their existing theme.
        if (!intent.getBooleanExtra("KEY_TRANSPARENT", false)) {
            setTheme(StyleResIds.STYLE_PRIMARY)
        }
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate, which sets cacheEngineId and builds the engine this fragment
        // attaches to.
        replaceFlutterFragment()
    }
}
