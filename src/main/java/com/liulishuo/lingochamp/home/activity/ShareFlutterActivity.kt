/*
 * Flutter activity with the share_flutter business type and the home layout id. It starts its
 * engine with keepAlive set to true, unlike the home activity, which uses the default.
 */
package com.liulishuo.lingochamp.home.activity

import android.os.Bundle
import app.homelog.HomeLayoutIds
import com.liulishuo.flutter_center.base.BaseFlutterActivity

class ShareFlutterActivity : BaseFlutterActivity() {
    private var pageName = "share_flutter"

    override fun getBizType() = pageName

    override fun getLayoutId() = HomeLayoutIds.LAYOUT_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startEngine(keepAlive = true)
    }
}
