package app.prefs

import account.UserTaggedPrefs

/**
 * Per-user flags of the presentation and locating exercises (which guides were shown).
 */
class PresentPrefs : UserTaggedPrefs("dw.sharepreferences.present") {

    companion object {
        private val shared by lazy { PresentPrefs() }

        fun getInstance(): PresentPrefs = shared
    }
}
