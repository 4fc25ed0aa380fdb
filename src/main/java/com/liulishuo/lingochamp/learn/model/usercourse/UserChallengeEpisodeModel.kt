/*
 * Challenge episode content, holding the single activity it consists of.
 */
package com.liulishuo.lingochamp.learn.model.usercourse

data class UserChallengeEpisodeModel(
    val activity: UserActivityModel
)
