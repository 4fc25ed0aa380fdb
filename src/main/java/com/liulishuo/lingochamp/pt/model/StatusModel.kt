/*
 * Status carried in responses, holding a code string and a message that checks append to.
 */
package com.liulishuo.lingochamp.pt.model

import java.io.Serializable

class StatusModel : Serializable {

    var code: String? = null

    var message: String? = null

    /**
     * Joins with a colon, so appending a then b yields a:b.
     */
    fun appendMessage(message: String) {
        if (this.message == null) {
            this.message = message
        } else {
            this.message = String.format("%s:%s", this.message, message)
        }
    }

    /**
     * Compares code against the enum constant's name, not its integer value.
     */
    fun isSucceed(): Boolean {
        return StatusCode.SUCCESS.name == code
    }

    enum class StatusCode(private val code: Int) {
        UNKNOWN(0),
        SUCCESS(1),
        PT_ALREADY_STARTED(2),
        PT_NOT_STARTED(3),
        UNABLE_TO_GET_ACTIVITIES(4),
        INTERNAL_ERROR(5)
    }
}
