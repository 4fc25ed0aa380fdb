package com.liulishuo.lingochamp.videocourse;

import com.liulishuo.lingochamp.R;

/** Images the video-course screens name as DialogIds.x (icons, skeletons, avatars): each is the drawable resource in src/main/res. */
public final class DialogIds {

  private DialogIds() {
  }

  public static final int bg_vc_word_guide = R.drawable.bg_vc_word_guide;
  public static final int delete = R.drawable.delete;
  public static final int hot_video_foreground = R.drawable.hot_video_foreground;
  public static final int ic_upload_failed = R.drawable.ic_upload_failed;
  public static final int ic_upload_success = R.drawable.ic_upload_success;
  public static final int item_filtered_view = R.drawable.item_filtered_view;
  public static final int lingoVideoSkeleton = R.drawable.lingo_video_skeleton;
  public static final int report = R.drawable.report;
  public static final int share = R.drawable.share;
  public static final int src_skeleton_video_course_list = R.drawable.src_skeleton_video_course_list;
  public static final int vc_audio_idle = R.drawable.vc_audio_idle;
  public static final int vc_audio_playing = R.drawable.vc_audio_playing;
  public static final int vc_avatar_mask = R.drawable.vc_avatar_mask;
  public static final int vc_club_avatar_1 = R.drawable.vc_club_avatar_1;
  public static final int vc_club_avatar_10 = R.drawable.vc_club_avatar_10;
  public static final int vc_club_avatar_11 = R.drawable.vc_club_avatar_11;
  public static final int vc_club_avatar_12 = R.drawable.vc_club_avatar_12;
  public static final int vc_club_avatar_13 = R.drawable.vc_club_avatar_13;
  public static final int vc_club_avatar_14 = R.drawable.vc_club_avatar_14;
  public static final int vc_club_avatar_15 = R.drawable.vc_club_avatar_15;
  public static final int vc_club_avatar_2 = R.drawable.vc_club_avatar_2;
  public static final int vc_club_avatar_3 = R.drawable.vc_club_avatar_3;
  public static final int vc_club_avatar_4 = R.drawable.vc_club_avatar_4;
  public static final int vc_club_avatar_5 = R.drawable.vc_club_avatar_5;
  public static final int vc_club_avatar_6 = R.drawable.vc_club_avatar_6;
  public static final int vc_club_avatar_7 = R.drawable.vc_club_avatar_7;
  public static final int vc_club_avatar_8 = R.drawable.vc_club_avatar_8;
  public static final int vc_club_avatar_9 = R.drawable.vc_club_avatar_9;
  public static final int vc_detail_skeleton = R.drawable.vc_detail_skeleton;
  public static final int vc_water_mark_background = R.drawable.vc_water_mark_background;
}
