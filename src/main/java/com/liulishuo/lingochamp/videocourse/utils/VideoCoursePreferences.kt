package com.liulishuo.lingochamp.videocourse.utils

import app.config4.BasePreferences

/**
 * The dubbing screens' own flags (tips already shown and the like), kept on the device.
 */
object VideoCoursePreferences : BasePreferences("video_course")
