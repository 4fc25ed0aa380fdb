package com.liulishuo.lingochamp.pc;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as PcLayoutIds.x: each is the layout resource of that name (in snake case) in src/main/res. */
public final class PcLayoutIds {

  private PcLayoutIds() {
  }

  public static final int catalog_lesson_item = R.layout.catalog_lesson_item;
  public static final int dialog_pc_lesson_unlock_guide = R.layout.dialog_pc_lesson_unlock_guide;
  public static final int dialog_pc_level_permission = R.layout.dialog_pc_level_permission;
  public static final int fragment_pc_all_lesson_catalog = R.layout.fragment_pc_all_lesson_catalog;
  public static final int fragment_pc_lesson_catalog = R.layout.fragment_pc_lesson_catalog;
  public static final int fragment_pc_level_units = R.layout.fragment_pc_level_units;
  public static final int fragment_pc_level_units_loading = R.layout.fragment_pc_level_units_loading;
  public static final int item_pc_default = R.layout.item_pc_default;
  public static final int item_pc_lesson_header = R.layout.item_pc_lesson_header;
  public static final int item_pc_level_lesson = R.layout.item_pc_level_lesson;
  public static final int item_pc_unit_title = R.layout.item_pc_unit_title;
  public static final int levelSelectItem = R.layout.level_select_item;
  public static final int unitStarPage = R.layout.unit_star_page;
}
