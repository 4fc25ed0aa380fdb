package com.liulishuo.lingochamp.pc;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as PcIdRes.x: each is the id of that name in src/main/res. */
public final class PcIdRes {

  private PcIdRes() {
  }

  public static final int bottom_line = R.id.bottom_line;
  public static final int btn_pc_default = R.id.btn_pc_default;
  public static final int crl_pc_lesson_item_root = R.id.crl_pc_lesson_item_root;
  public static final int expand_bottom_view = R.id.expand_bottom_view;
  public static final int fl_unit_transition_group = R.id.fl_unit_transition_group;
  public static final int ib_level_star = R.id.ib_level_star;
  public static final int iv_glossary = R.id.iv_glossary;
  public static final int iv_level_star = R.id.iv_level_star;
  public static final int iv_lock = R.id.iv_lock;
  public static final int iv_master_class_bg = R.id.iv_master_class_bg;
  public static final int iv_master_class_lock = R.id.iv_master_class_lock;
  public static final int iv_pc_lesson_kind = R.id.iv_pc_lesson_kind;
  public static final int iv_pc_lesson_status = R.id.iv_pc_lesson_status;
  public static final int levelSelectItemIcon = R.id.levelSelectItemIcon;
  public static final int levelSelectItemName = R.id.levelSelectItemName;
  public static final int levelSelectItemRoot = R.id.levelSelectItemRoot;
  public static final int levelSelectItemShadow = R.id.levelSelectItemShadow;
  public static final int level_lesson_unlock_desc_tv = R.id.level_lesson_unlock_desc_tv;
  public static final int level_lesson_unlock_root_crl = R.id.level_lesson_unlock_root_crl;
  public static final int level_lesson_unlock_star_count_tv = R.id.level_lesson_unlock_star_count_tv;
  public static final int level_name_tv = R.id.level_name_tv;
  public static final int ll_pc_lesson_pre = R.id.ll_pc_lesson_pre;
  public static final int navigation_bar = R.id.navigation_bar;
  public static final int nsv_unit_lock = R.id.nsv_unit_lock;
  public static final int pc_frament_loading_list_skeleton = R.id.pc_frament_loading_list_skeleton;
  public static final int pc_lesson_catalog_list = R.id.pc_lesson_catalog_list;
  public static final int pc_lesson_lock_iv = R.id.pc_lesson_lock_iv;
  public static final int pc_lesson_star_ll = R.id.pc_lesson_star_ll;
  public static final int pc_lesson_title_tv = R.id.pc_lesson_title_tv;
  public static final int pc_level_lock_iv = R.id.pc_level_lock_iv;
  public static final int pc_level_score_iv = R.id.pc_level_score_iv;
  public static final int pc_level_unlock_desc_tv = R.id.pc_level_unlock_desc_tv;
  public static final int pc_loading_container = R.id.pc_loading_container;
  public static final int pc_loading_star_view = R.id.pc_loading_star_view;
  public static final int pc_master_bottom = R.id.pc_master_bottom;
  public static final int pc_unit_title_extra = R.id.pc_unit_title_extra;
  public static final int pc_unit_title_tv = R.id.pc_unit_title_tv;
  public static final int pc_units_appbar = R.id.pc_units_appbar;
  public static final int pc_units_back_iv = R.id.pc_units_back_iv;
  public static final int pc_units_root = R.id.pc_units_root;
  public static final int rl_level_header = R.id.rl_level_header;
  public static final int rv_lesson_catalog = R.id.rv_lesson_catalog;
  public static final int rv_unit_lesson = R.id.rv_unit_lesson;
  public static final int sl_glossary = R.id.sl_glossary;
  public static final int star_indicator = R.id.star_indicator;
  public static final int tv_level = R.id.tv_level;
  public static final int tv_level_star_count = R.id.tv_level_star_count;
  public static final int tv_lock_tip = R.id.tv_lock_tip;
  public static final int tv_master_class_title = R.id.tv_master_class_title;
  public static final int tv_master_class_unit = R.id.tv_master_class_unit;
  public static final int tv_pc_default_content = R.id.tv_pc_default_content;
  public static final int tv_pc_default_desc = R.id.tv_pc_default_desc;
  public static final int tv_pc_lesson_dialog_confirm = R.id.tv_pc_lesson_dialog_confirm;
  public static final int tv_pc_lesson_dialog_content = R.id.tv_pc_lesson_dialog_content;
  public static final int tv_pc_lesson_pre_kind = R.id.tv_pc_lesson_pre_kind;
  public static final int tv_pc_lesson_pre_name = R.id.tv_pc_lesson_pre_name;
  public static final int tv_pc_lesson_support_kind = R.id.tv_pc_lesson_support_kind;
  public static final int tv_unit_title = R.id.tv_unit_title;
  public static final int tv_unit_unlock_btn = R.id.tv_unit_unlock_btn;
  public static final int unitStarLayout = R.id.unitStarLayout;
  public static final int unit_star_layout = R.id.unit_star_layout;
  public static final int vp_unit_star = R.id.vp_unit_star;
}
