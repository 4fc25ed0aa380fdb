/*
 * Holds result levels and turns the pronunciation and fluency levels into localized display
 * strings taken from AppContext.
 */
package com.liulishuo.lingochamp.pt.model

import app.appcontext.AppContext
import app.resourceids.StringIds
import java.io.Serializable

class PTResultEntityModel : Serializable {

    var pronunciationLevel = 0

    var fluencyLevel = 0

    var level = 0

    var ptTimestampUsec: Long = 0

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Levels 0 to 3 map to their own level string, and any other value, negatives included, maps
     * to levelOther. The chosen text is then filled into the pronunciation format, so level 2
     * gives pronunciationLevelFormat applied to levelTwo.
     */
    fun getDisplayedPronunciation(): String {
        val grammarLevel: String
        grammarLevel = when (pronunciationLevel) {
            0 -> AppContext.getString(StringIds.levelZero)
            1 -> AppContext.getString(StringIds.levelOne)
            2 -> AppContext.getString(StringIds.levelTwo)
            3 -> AppContext.getString(StringIds.levelThree)
            else -> AppContext.getString(StringIds.levelOther)
        }
        return AppContext.getString(StringIds.pronunciationLevelFormat, grammarLevel)
    }

    /**
     * Same mapping as the pronunciation text, applied to fluencyLevel and the fluency format.
     */
    fun getDisplayedFluency(): String {
        val vocabularyLevel: String
        vocabularyLevel = when (fluencyLevel) {
            0 -> AppContext.getString(StringIds.levelZero)
            1 -> AppContext.getString(StringIds.levelOne)
            2 -> AppContext.getString(StringIds.levelTwo)
            3 -> AppContext.getString(StringIds.levelThree)
            else -> AppContext.getString(StringIds.levelOther)
        }
        return AppContext.getString(StringIds.fluencyLevelFormat, vocabularyLevel)
    }
}
