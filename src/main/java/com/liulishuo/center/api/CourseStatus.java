/*
 * Course statuses, with UNKNOWN_STATUS first at ordinal zero.
 */
package com.liulishuo.center.api;

public enum CourseStatus {
  UNKNOWN_STATUS,
  JOINED,
  LEARNING,
  FINISHED,
  DELETED
}
