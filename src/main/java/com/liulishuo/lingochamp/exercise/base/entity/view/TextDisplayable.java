/*
 * Contract for views that can be given a string to show.
 */
package com.liulishuo.lingochamp.exercise.base.entity.view;

public interface TextDisplayable {

  void setText(String text);
}
