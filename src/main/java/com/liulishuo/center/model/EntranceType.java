/*
 * Maps each app entrance point to an integer code stored in a field rather than taken from its
 * ordinal. Declaration order does not follow the codes: STAR_MAP is 3 but declared first, and
 * INVALID is 0 but declared third. Some codes, such as 2, 10, 16 and 34 to 41, belong to no
 * constant, and no two constants share a code. Persist or send getValue, never ordinal().
 */
package com.liulishuo.center.model;

public enum EntranceType {

  STAR_MAP(3),
  BANNER(17),
  INVALID(0),
  SIGNUP(1),
  DASHBOARD(5),
  STUDYPLAN(6),
  PREMIUMHOME(7),
  SETTING(8),
  POPUP(9),
  STORE_BOTTOM(13),
  PRESALE_TAB(14),
  LINGOVIDEOREPORT(15),
  ME(4),
  ME_PREMIUM(18),
  LINGO_VIDEO(11),
  LINGO_SPEAK(12),
  LEARN_FREE(19),
  LEARN_PC(20),
  LEARN_POPUP(21),
  STUDY_RECORD(22),
  ALIX_TRAIL(24),
  SPEAKING_REPORT(25),
  REPORT_DETAIL(26),
  ALIX_REPORT(27),
  ME_FEARURE_INFO(28),
  NEW_YEAR(29),
  BE_REPORT_DETAIL(30),
  BE_REPORT(31),
  BE_ALIX_TRIAL(32),
  BE_LIST(33),
  WRONG_QUESTION_PC(42),
  WRONG_QUESTION_BE(43),
  RECOMMEND_STUDY_PLAN(44),
  LEARN_BOTTOM(45),
  PC_STAR_MAP(46),
  EXPLORE_BANNER_1(47),
  TOP_SELECTED(48),
  CLUB_HOME_PLUS(50),
  CLUB_HOME_QUICK(51),
  CLUB_HOME_ENTER(52),
  CLUB_ROOM_CONTINUE(53),
  CLUB_ROOM_SWITCH(54),
  CLUB_ROOM_AUDIENCESIT(55),
  CLUB_OTHERS(56),
  RECOMMEND_PC_START(57),
  CLUB_LEARNTAB_QUICKSTART(58),
  PUSH(59),
  LEARN_BANNER(60),
  CLUB_VIP_HOME_INITIAL(61),
  CLUB_VIP_HOME_QUICKSTART(62),
  CLUB_VIP_HOME_LIST(63),
  CLUB_VIP_ROOM_CONTINUE(64),
  CLUB_VIP_SETTING_DEFAULT(65),
  TRIAL_COURSE_INITIAL(66),
  TRIAL_COURSE_AFTER(67),
  CLUB_ZONE_BANNER(68),
  EASTER_ACTIVITY(69),
  ALIX_HOME(70),
  PC_LINGO_ES_LIST(71),
  PC_LINGO_ES_REPORT_DETAIL(72),
  PC_LINGO_ES_STUDYPLAN(73),
  PC_LINGO_JA_LIST(74),
  PC_LINGO_KO_LIST(75),
  PC_LINGO_DE_LIST(76),
  PC_LINGO_FR_LIST(77),
  PC_LINGO_DE_REPORT_DETAIL(78),
  PC_LINGO_FR_REPORT_DETAIL(79),
  APP_EMAIL(80),
  CLUB_TAB_BOTTOM(81),
  PC_LINGO_JA_STUDYPLAN(82),
  PC_LINGO_KO_STUDYPLAN(83),
  PC_LINGO_DE_STUDYPLAN(84),
  PC_LINGO_FR_STUDYPLAN(85),
  ME_BANNER(86),
  CLUB_BANNER(87),
  ME_PREMIUMLIVE_ENTRANCE(88),
  ME_TUTORLESSON_ENTRANCE(89),
  TUTORLESSON_LESSON_END(90),
  CLUB_TOP_PREMIUMLIVE_ENTRANCE(91),
  SETTING_PREMIUMLIVE_ENTRANCE(92);


  /**
   * Returns the stored code, e.g. BANNER gives 17 although its ordinal is 1.
   */
  public final int getValue() {
    return this.value;
  }

  public final void setValue(int value) {
    this.value = value;
  }

  EntranceType(int value) {
    this.value = value;
  }

  /**
   * Set by the constructor from each declaration's code; setValue can overwrite it.
   */
  private int value;
}
