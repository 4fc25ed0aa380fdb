/*
 * String constants naming action formats, plus one shared instance for callers that need an
 * object.
 */
package com.liulishuo.alix.model;

public final class ActionFormat {

  private ActionFormat() {}

  public static final ActionFormat INSTANCE = new ActionFormat();

  public static final String END_LESSON = "end_lesson";

  public static final String JOIN_CHANNEL = "join_channel";

  public static final String TIMEOUT = "timeout";
}
