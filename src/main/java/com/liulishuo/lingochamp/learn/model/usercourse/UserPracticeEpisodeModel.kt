/*
 * Practice episode content, holding its list of activities.
 */
package com.liulishuo.lingochamp.learn.model.usercourse

data class UserPracticeEpisodeModel(
    val activities: List<UserActivityModel>
)
