/*
 * Names the four course kinds: speak, video, premium and ALIX_COURSE.
 */
package com.liulishuo.center.api;

public enum CourseKind {
  SPEAK_COURSE,
  VIDEO_COURSE,
  PREMIUM_COURSE,
  ALIX_COURSE
}
