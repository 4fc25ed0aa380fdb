package com.liulishuo.lingochamp.videocourse;

import com.liulishuo.lingochamp.R;

/** Layouts the video-course screens name as VideoCourseLayouts.x: each is the layout resource in src/main/res/layout. */
public final class VideoCourseLayouts {

  private VideoCourseLayouts() {
  }

  public static final int VIDEO_COURSE_TIME_COUNT_DOWN_GUIDE_DIALOG = R.layout.video_course_time_count_down_guide_dialog;
  public static final int allVideos = R.layout.all_videos;
  public static final int fragmentLearnLingoVideo = R.layout.fragment_learn_lingo_video;
  public static final int fragmentUserVideoWork = R.layout.fragment_user_video_work;
  public static final int fragmentVideoCoursePause = R.layout.fragment_video_course_pause;
  public static final int fragment_video_course_detail = R.layout.fragment_video_course_detail;
  public static final int item_avatar = R.layout.item_avatar;
  public static final int item_home_hot_video = R.layout.item_home_hot_video;
  public static final int item_selector = R.layout.item_selector;
  public static final int item_video_work_rank_remain = R.layout.item_video_work_rank_remain;
  public static final int lingoVideoView = R.layout.lingo_video_view;
  public static final int loadView = R.layout.load_view;
  public static final int newestShareView = R.layout.newest_share_view;
  public static final int playerViewCompat = R.layout.player_view_compat;
  public static final int suggestView = R.layout.suggest_view;
  public static final int vc_detail_player_view = R.layout.vc_detail_player_view;
  public static final int videoCourseContinueDialog = R.layout.video_course_continue_dialog;
  public static final int videoCourseGridItem = R.layout.video_course_grid_item;
  public static final int videoCourseItem = R.layout.video_course_item;
  public static final int videoCourseListItem = R.layout.video_course_list_item;
  public static final int view_detail_sentence = R.layout.view_detail_sentence;
  public static final int view_float_stroke_sentence = R.layout.view_float_stroke_sentence;
  public static final int view_vc_merge = R.layout.view_vc_merge;
  public static final int view_vc_score_audio_player_button = R.layout.view_vc_score_audio_player_button;
  public static final int view_video_work_rank = R.layout.view_video_work_rank;
  public static final int view_video_work_upload = R.layout.view_video_work_upload;
  public static final int workAlbumView = R.layout.work_album_view;
  public static final int youtubePlayerUi = R.layout.youtube_player_ui;
  public static final int youtubeView = R.layout.youtube_view;
}
