/*
 * Handles the broadcast sent after the user picks a target in a share chooser, and reports a UMS
 * action. The intent's "ums_hash_code" selects a UmsActionSink from the companion-level
 * actionHandlers map, which all receiver instances share. The event's parameter map is extended
 * with channel fields derived from the chosen app. The action is then passed to that sink. A
 * broadcast with no matching sink or no "ums_key" is dropped without any report.
 */
package com.liulishuo.sdk.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.analytics.UmsActionSink
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class ShareResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Runs before the null check, so the tracking hook sees every broadcast, including ones
        // with no intent.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent == null) {
            return
        }
        // A missing extra yields -1, which finds a handler only if one is stored under -1.
        val hashCode = intent.getIntExtra("ums_hash_code", -1)
        val handler = actionHandlers[hashCode] ?: return
        val umsKey = intent.getStringExtra("ums_key")
        // The safe cast gives null when the extra is absent or not a HashMap. The action still
        // fires, just with a null map and no channel fields.
        val umsMap = intent.getSerializableExtra("ums_value_map") as? HashMap<String, String>
        if (umsKey != null) {
            // EXTRA_CHOSEN_COMPONENT is only supplied from API 22 on, so older devices report
            // without channel fields.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val selectedComponent =
                    intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                val channelParams = getChannelParams(selectedComponent)
                // putAll overwrites any "channel_name" or "type" already present in the event map.
                umsMap?.putAll(channelParams)
            }

            handler.doUmsAction(umsKey, umsMap)
        }
    }

    companion object {
        private var actionHandlers: HashMap<Int, UmsActionSink> = HashMap()

        /**
         * Returns an empty map for a null component or an empty package name. Known packages map
         * to short channel names, and any other package is reported under its own package name.
         * Only Instagram and Twitter also set "type".
         */
        fun getChannelParams(selectedComponent: ComponentName?): HashMap<String, String> {
            val map = java.util.HashMap<String, String>()
            if (selectedComponent == null) {
                return map
            }
            val packageName = selectedComponent.packageName
            if (packageName.isNotEmpty()) {
                when (selectedComponent.packageName) {
                    "com.instagram.android" -> {
                        map["channel_name"] = "instagram"
                        map["type"] = "post"
                        // Instagram defaults to "post" and becomes "message" only for the
                        // direct-share activity.
                        if (selectedComponent.className == "com.instagram.direct.share.handler.DirectExternalPhotoShareActivity") {
                            map["type"] = "message"
                        }
                    }
                    "com.google.android.gm" -> {
                        map["channel_name"] = "gmail"
                    }
                    "com.facebook.katana" -> {
                        map["channel_name"] = "facebook"
                    }
                    "com.twitter.android" -> {
                        map["channel_name"] = "twitter"
                        map["type"] = "post"
                        // Order matters here. For DMActivity this first sets "unkown", and the
                        // next check overwrites it with "message". ComposerActivity keeps "post",
                        // and every other class ends as "unkown".
                        if (selectedComponent.className != "com.twitter.composer.ComposerActivity") {
                            map["type"] = "unkown"
                        }
                        if (selectedComponent.className == "com.twitter.app.dm.DMActivity") {
                            map["type"] = "message"
                        }
                    }
                    "com.facebook.orca" -> {
                        map["channel_name"] = "messenger"
                    }
                    "jp.naver.line.android" -> {
                        map["channel_name"] = "line"
                    }
                    "com.whatsapp" -> {
                        map["channel_name"] = "whatsapp"
                    }
                    "com.google.android.apps.messaging" -> {
                        map["channel_name"] = "message"
                    }
                    "com.kakao.talk" -> {
                        map["channel_name"] = "kakaotalk"
                    }
                    "com.android.email" -> {
                        map["channel_name"] = "email"
                    }
                    "com.snapchat.android" -> {
                        map["channel_name"] = "snapchat"
                    }
                    else -> {
                        map["channel_name"] = selectedComponent.packageName
                    }
                }
            }
            return map
        }
    }


}
