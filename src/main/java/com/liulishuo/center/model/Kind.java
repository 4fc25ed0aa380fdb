/*
 * Action event kinds, with UNKNOWN at ordinal zero.
 */
package com.liulishuo.center.model;

/**
  * 事件类型
  */
public enum Kind {

  UNKNOWN,
  DICTIONARY_ACTION,
  FORU_ACTION,
  VIDEO_WORK_VOTE_ACTION,
  VIDEO_WORK_UNVOTE_ACTION,
  VIDEO_WORK_PLAY_ACTION,
  MESSAGE_CENTER_ENTER_ACTION
}
