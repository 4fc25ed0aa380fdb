package com.liulishuo.lingochamp.videocourse;

import com.liulishuo.lingochamp.R;

/** Strings the video-course screens name as VideoCourseStrings.x: each is the string resource in src/main/res. */
public final class VideoCourseStrings {

  private VideoCourseStrings() {
  }

  public static final int videoSourceFormat = R.string.video_source_format;
}
