package com.liulishuo.lingochamp.pc;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as PcDrawableRes.x: each is the drawable resource of that name (in snake case) in src/main/res. */
public final class PcDrawableRes {

  private PcDrawableRes() {
  }

  public static final int ic_level_star = R.drawable.ic_level_star;
  public static final int ic_level_star_locked = R.drawable.ic_level_star_locked;
  public static final int ic_level_switch_arrow = R.drawable.ic_level_switch_arrow;
  public static final int ic_master_class_lock = R.drawable.ic_master_class_lock;
  public static final int ic_master_class_unlock = R.drawable.ic_master_class_unlock;
  public static final int ic_pc_glossary = R.drawable.ic_pc_glossary;
  public static final int ic_pc_glossary_locked = R.drawable.ic_pc_glossary_locked;
  public static final int levelLocked = R.drawable.level_locked;
  public static final int levelSelected = R.drawable.level_selected;
  public static final int pc_ic_help = R.drawable.pc_ic_help;
  public static final int pc_loading_skeleton = R.drawable.pc_loading_skeleton;
  public static final int pc_loading_skeleton_background = R.drawable.pc_loading_skeleton_background;
  public static final int star_empty = R.drawable.star_empty;
  public static final int star_filled = R.drawable.star_filled;
}
