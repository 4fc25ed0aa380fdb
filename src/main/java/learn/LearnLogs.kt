package learn

import app.common2.LearningLogger

/**
 * Logs [message] in the Learning domain, tagged with this object.
 */
fun Any.logDebug(message: String) = LearningLogger.logDebug(this, message)

fun Any.logException(e: Throwable, message: String) = LearningLogger.logException(this, e, message)
