/*
 * Maps a Gson join-code record holding course type, code, used and expired flags, and level;
 * equality, hashing and the text form all cover those five fields.
 */
package com.liulishuo.lingochamp.pay.model

import com.google.gson.annotations.SerializedName

class JoinCode {
    @SerializedName("courseType")
    private var courseType: Int = 0

    @SerializedName("code")
    var code: String? = null
        /**
         * Readable from outside but set only inside the class; Gson fills it by reflection on the
         * field.
         */
        private set

    @SerializedName("isUsed")
    private var used: Boolean = false

    @SerializedName("isExpired")
    private var expired: Boolean = false

    @SerializedName("level")
    private var level: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinCode) return false

        if (courseType != other.courseType) return false
        if (code != other.code) return false
        if (used != other.used) return false
        if (expired != other.expired) return false
        if (level != other.level) return false

        return true
    }

    override fun hashCode(): Int {
        var result = courseType
        // A null code hashes to 0 through Kotlin's nullable hashCode extension, so no exception
        // occurs.
        result = 31 * result + code.hashCode()
        // Booleans fold in as 1 or 0, keeping hashCode consistent with equals.
        result = 31 * result + (if (used) 1 else 0)
        result = 31 * result + (if (expired) 1 else 0)
        result = 31 * result + level
        return result
    }

    override fun toString(): String {
        return "JoinCode(courseType=$courseType, code=$code, isUsed=$used, isExpired=$expired, level=$level)"
    }
}
