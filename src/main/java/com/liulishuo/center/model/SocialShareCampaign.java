/*
 * Social share campaigns, each carrying a string that getValue returns. Most strings equal the
 * constant name, but UNKNOWN maps to "unknown" and EVERYDAY_SENTENCE to "Everyday_sentence", so
 * use getValue, not name(), wherever the exact string matters.
 */
package com.liulishuo.center.model;

/**
  * 社交分享分享活动
  */
public enum SocialShareCampaign {

  UNKNOWN("unknown"),
  EVERYDAY_SENTENCE("Everyday_sentence"),
  Invite_friend("Invite_friend"),
  SCHOLARSHIP_DAILY("SCHOLARSHIP_DAILY"),
  STUDY_DAILY("STUDY_DAILY"),
  Lingovideo_report("Lingovideo_report"),
  Speaking_report("Speaking_report"),
  PREMIUM_CODE("PREMIUM_CODE"),
  PT_INVITE_FRIEND("PT_INVITE_FRIEND"),
  MARKETING_CAMPAIGN("MARKETING_CAMPAIGN"),
  AI_MATE("AI_MATE");

  public final String getValue() {
    return this.value;
  }

  SocialShareCampaign(String value) {
    this.value = value;
  }

  private final String value;
}
