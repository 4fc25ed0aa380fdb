package common

import app.prefs.PresentPrefs

/**
 * Switches for optional parts of the exercises, kept in the app's settings; each is on unless it
 * has been switched off there.
 */
class FeatureToggle private constructor() {

    /** Whether exercises show their pop-up tips (such as the one on the speed switch). */
    val isPopMessageEnabled: Boolean
        get() = PresentPrefs.getInstance().getBoolean(KEY_POP_MESSAGE, true)

    companion object {
        private const val KEY_POP_MESSAGE = "key.feature.pop.message"

        val instance: FeatureToggle by lazy { FeatureToggle() }
    }
}
