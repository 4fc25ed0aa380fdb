/*
 * Carries the privacy value sent when changing a video work's privacy.
 */
package com.liulishuo.video_course

data class UpdateVideoWorkPrivacyModel(
    val privacy: VideoWorkPrivacy
)
