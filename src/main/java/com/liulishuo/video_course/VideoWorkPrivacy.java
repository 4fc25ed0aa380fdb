/*
 * Declares three constants, UNKNOWN, PUBLIC and PRIVATE, with no fields or methods.
 */
package com.liulishuo.video_course;

public enum VideoWorkPrivacy {

  UNKNOWN,

  PUBLIC,

  PRIVATE;
}
