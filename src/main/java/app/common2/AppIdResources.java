package app.common2;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as AppIdResources.x: each is the id of that name (in snake case) in src/main/res. */
public final class AppIdResources {

  private AppIdResources() {
  }

  public static final int COUNTDOWN_TEXT = R.id.countdown_text;
  public static final int COUNTDOWN_TITLE = R.id.countdown_title;
  public static final int ENTRANCE_CHALLENGE_BUTTON = R.id.entrance_challenge_button;
  public static final int ENTRANCE_PRACTICE_BUTTON = R.id.entrance_practice_button;
  public static final int TIP_TEXT = R.id.tip_text;
  public static final int TIP_VIEW = R.id.tip_view;
  public static final int btnBack = R.id.btnBack;
  public static final int btnNext = R.id.btnNext;
  public static final int btnReport = R.id.btnReport;
  public static final int btn_audio_play = R.id.btn_audio_play;
  public static final int fl_skeleton_root = R.id.fl_skeleton_root;
  public static final int fragmentContainer = R.id.fragmentContainer;
  public static final int guideView = R.id.guideView;
  public static final int img_course_cover = R.id.img_course_cover;
  public static final int img_picture = R.id.img_picture;
  public static final int img_red_point = R.id.img_red_point;
  public static final int iv_more = R.id.iv_more;
  public static final int laterButton = R.id.laterButton;
  public static final int layout_audio = R.id.layout_audio;
  public static final int layout_media_panel = R.id.layout_media_panel;
  public static final int layout_refresh = R.id.layout_refresh;
  public static final int learn_invalid_fl = R.id.learn_invalid_fl;
  public static final int okButton = R.id.okButton;
  public static final int progressPractice = R.id.progressPractice;
  public static final int progress_my_course = R.id.progress_my_course;
  public static final int recycler_view = R.id.recycler_view;
  public static final int rootView = R.id.rootView;
  public static final int seekbar_audio = R.id.seekbar_audio;
  public static final int status_layout = R.id.status_layout;
  public static final int tips = R.id.tips;
  public static final int tvPracticeProgress = R.id.tvPracticeProgress;
  public static final int tv_audio_duration = R.id.tv_audio_duration;
  public static final int tv_audio_progress = R.id.tv_audio_progress;
  public static final int tv_content_text = R.id.tv_content_text;
  public static final int tv_course_detail = R.id.tv_course_detail;
  public static final int tv_course_en_name = R.id.tv_course_en_name;
  public static final int tv_course_localized_name = R.id.tv_course_localized_name;
  public static final int tv_difficult_level = R.id.tv_difficult_level;
  public static final int tv_my_course_progress = R.id.tv_my_course_progress;
  public static final int tv_title = R.id.tv_title;
  public static final int tv_top_select_course = R.id.tv_top_select_course;
}
