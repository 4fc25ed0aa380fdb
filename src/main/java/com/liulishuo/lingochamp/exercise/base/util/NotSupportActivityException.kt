/*
 * Reports an unsupported activity, carrying its id and type in the message.
 */
package com.liulishuo.lingochamp.exercise.base.util

class NotSupportActivityException(
        activityId: String,
        activityType: String
) : IllegalArgumentException("activityId:$activityId,activityType:$activityType,this activity not support by this version App") {
}
