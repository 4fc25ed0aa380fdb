package app.storage2

import com.liulishuo.engzo.language.LCLanguage
import app.util2.DateFormats

class ConfigKeys {
    object LevelKeys {
        fun levelsKey(): String {
            // Levels are stored per locale, so changing locale reads a separate entry.
            return "config.object.levels." + LCLanguage.locale
        }

        fun levelsSaveTimeKey(): String {
            return "config.long.levels_save_time." + LCLanguage.locale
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
        fun buildKey(keyPrefix: String): String {
            // The current date is appended, giving a new session-duration key each day.
            return keyPrefix + "_" + DateFormats.currentDate
        }
    }
}
