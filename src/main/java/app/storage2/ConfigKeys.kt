/*
 * Builds storage key strings: level keys end with the current locale and the session key with the
 * current date, so each locale or day reads its own value.
 */
package app.storage2

import com.liulishuo.pellelix.language.LCLanguage
import app.util2.DateFormats

class ConfigKeys {
    object LevelKeys {
        fun levelsKey(): String {
            return "config.object.levels." + LCLanguage.getLocale()
        }

        fun levelsSaveTimeKey(): String {
            return "config.long.levels_save_time." + LCLanguage.getLocale()
        }
    }

    object SessionKeys {
        fun sessionDurationKey(): String {
            return buildKey("learn.long.session_duration")
        }
    }

    object LearningTimeKeys {
        fun learningTimeKey(tail: String): String {
            return "pt.float.learning_time_$tail"
        }
    }

    companion object {
        /**
         * Joins the prefix and the current date with an underscore, so the key changes whenever
         * DateFormats reports a new date.
         */
        fun buildKey(keyPrefix: String): String {
            return keyPrefix + "_" + DateFormats.getCurrentDate()
        }
    }
}
