/*
 * Keeps the app's language as process-wide state in a companion object, derived from the system
 * locale and mapped to one of three supported languages. init refreshes that state. A receiver
 * registered for locale-change broadcasts calls init again and then passes the new tag to an
 * optional listener. The setters override the locale, tag or supported language separately, and
 * each override lasts until the next refresh.
 */
package com.liulishuo.pellelix.language

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import app.locale.toSupportLanguage
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Locale

class LCLanguage {
    interface LanguageListener {
        fun onLanguageChanged(language: String)
    }

    class LanguageChangeReceiver(private val listener: LanguageListener?) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Forwards the broadcast to the analytics SDK's tracking hook before the language
            // state is refreshed.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            init()
            // The listener gets the tag computed by the refresh just above.
            listener?.onLanguageChanged(languageTag)
        }
    }

    companion object {
        private val defaultLocale = Locale.US
        private var locale: Locale = defaultLocale
        /**
         * These defaults hold until init runs; isEnglish stays false even though the tag is en.
         */
        private var languageTag = "en"
        private var supportLanguage = SupportLanguage.en
        private var isEnglish = false
        private var isChinese = false

        fun init() {
            refresh()
        }

        // Re-reads the system locale and derives the supported language from it.
        private fun refresh() {
            val systemLocale = getSystemLocale()
            isEnglish = Locale.ENGLISH.language == systemLocale.language
            isChinese = Locale.CHINESE.language == systemLocale.language
            locale = systemLocale
            supportLanguage = systemLocale.toSupportLanguage()
            // After a refresh, the tag always equals the display name of supportLanguage.
            languageTag = supportLanguage.displayName
        }

        fun getLanguageTag() = languageTag

        fun isEnglish() = isEnglish

        fun getLocale() = locale.toString()

        fun getSupportLanguage() = supportLanguage

        fun getSystemLocale(): Locale {
            // From API 24 the configuration holds a locale list, and the first entry is the
            // primary one.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Resources.getSystem().configuration.locale
            }
        }

        /**
         * Checks only the language code, so an en_GB or zh_TW locale counts as supported.
         */
        fun isSupported() = (SupportLanguage.values().map { it.displayName }).contains(locale.language)

        fun registerLanguageListener(context: Context, listener: LanguageListener?) {
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_LOCALE_CHANGED)
            }
            // Each call registers a new receiver on the given context.
            context.registerReceiver(LanguageChangeReceiver(listener), intentFilter)
        }

        fun setLanguageTag(languageTag: String) {
            LCLanguage.languageTag = languageTag
        }

        fun setLocale(locale: Locale) {
            LCLanguage.locale = locale
        }

        fun setSupportLanguage(supportLanguage: SupportLanguage) {
            LCLanguage.supportLanguage = supportLanguage
        }
    }

    enum class SupportLanguage(val displayName: String) {
        en("en"),
        zh("zh"),
        zh_cn("zh-cn");

        companion object {
            fun fromDisplayName(displayName: String?): SupportLanguage {
                // A null or unknown name falls back to en.
                return SupportLanguage.values().find { it.displayName == displayName } ?: en
            }

            fun fromLocale(locale: Locale): SupportLanguage {
                val local = locale.language
                val script = locale.script

                // The script decides before the country, so zh-Hant-CN gives zh and zh-Hans-TW
                // gives zh_cn; with no script, zh_SG gives zh_cn and zh_TW gives zh.
                if (local == Locale.CHINESE.language) {
                    // Without a script, mainland, Malaysia and Singapore use simplified Chinese.
                    return when (script.isNullOrEmpty()) {
                        true -> if (listOf("cn", "my", "sg").contains(locale.country.lowercase())) zh_cn else zh
                        else -> if (script.lowercase() == "hant") zh else zh_cn
                    }
                }
                // Other languages match by code, so en_GB gives en, and fr falls back to en.
                return SupportLanguage.values().find { it.displayName == local } ?: en
            }

        }
    }
}
