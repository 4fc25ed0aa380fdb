package com.liulishuo.lingochamp.pc;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as PcStringIds.x: each is the string resource of that name (in snake case) in src/main/res. */
public final class PcStringIds {

  private PcStringIds() {
  }

  public static final int LEVEL_TEST = R.string.level_test;
  public static final int UNIT_PRESENTATION = R.string.unit_presentation;
  public static final int UNIT_SUPPORT = R.string.unit_support;
  public static final int disallowWithInterest = R.string.disallowWithInterest;
  public static final int disallowWithoutInterest = R.string.disallowWithoutInterest;
  public static final int lesson_disallow_tip = R.string.lesson_disallow_tip;
  public static final int levelName = R.string.levelName;
  public static final int pc_glossary_locked_tip = R.string.pc_glossary_locked_tip;
  public static final int pc_kind_dialog = R.string.pc_kind_dialog;
  public static final int pc_kind_grammar = R.string.pc_kind_grammar;
  public static final int pc_kind_lesson_dictation = R.string.pc_kind_lesson_dictation;
  public static final int pc_kind_letters_and_numbers = R.string.pc_kind_letters_and_numbers;
  public static final int pc_kind_listening = R.string.pc_kind_listening;
  public static final int pc_kind_matching = R.string.pc_kind_matching;
  public static final int pc_kind_reading = R.string.pc_kind_reading;
  public static final int pc_kind_speaking = R.string.pc_kind_speaking;
  public static final int pc_kind_video = R.string.pc_kind_video;
  public static final int pc_kind_vocabulary = R.string.pc_kind_vocabulary;
  public static final int pc_lesson_section_other = R.string.pc_lesson_section_other;
  public static final int pc_lesson_section_presentation = R.string.pc_lesson_section_presentation;
  public static final int pc_lesson_section_support = R.string.pc_lesson_section_support;
  public static final int pc_level_index = R.string.pc_level_index;
  public static final int pc_level_test = R.string.pc_level_test;
  public static final int pc_level_test_title = R.string.pc_level_test_title;
  public static final int pc_level_test_unlock_stars = R.string.pc_level_test_unlock_stars;
  public static final int pc_level_title = R.string.pc_level_title;
  public static final int pc_listening = R.string.pc_listening;
  public static final int pc_master_class_disallow = R.string.pc_master_class_disallow;
  public static final int pc_master_class_learning = R.string.pc_master_class_learning;
  public static final int pc_master_class_title = R.string.pc_master_class_title;
  public static final int pc_master_class_unlearn = R.string.pc_master_class_unlearn;
  public static final int pc_permission_confirm = R.string.pc_permission_confirm;
  public static final int pc_permission_content_default = R.string.pc_permission_content_default;
  public static final int pc_permission_content_pt = R.string.pc_permission_content_pt;
  public static final int pc_permission_request_toast = R.string.pc_permission_request_toast;
  public static final int pc_show_type_other = R.string.pc_show_type_other;
  public static final int pc_show_type_presentation = R.string.pc_show_type_presentation;
  public static final int pc_show_type_support = R.string.pc_show_type_support;
  public static final int pc_unit_title = R.string.pc_unit_title;
  public static final int pc_unlock_guide_done = R.string.pc_unlock_guide_done;
  public static final int pc_unlock_guide_remaining = R.string.pc_unlock_guide_remaining;
}
