/*
 * Social share channels, each carrying the lower-case form of its name from getValue, e.g.
 * FACEBOOK_STORY gives "facebook_story".
 */
package com.liulishuo.center.model;

/**
  * 社交分享渠道
  */
public enum SocialShareChannel {

  FACEBOOK("facebook"),
  FACEBOOK_STORY("facebook_story"),
  INSTAGRAM("instagram"),
  INSTAGRAM_STORY("instagram_story"),
  TWITTER("twitter"),
  LINE("line"),
  WHATSAPP("whatsapp"),
  SAVE_PIC("save_pic"),
  SAVE_LINK("save_link"),
  MORE_SHARE("more_share");

  public final String getValue() {
    return this.value;
  }

  SocialShareChannel(String value) {
    this.value = value;
  }

  private final String value;
}
