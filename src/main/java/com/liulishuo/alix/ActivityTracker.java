/*
 * Keeps a process-wide list of activities behind one lazily created instance; activities are added
 * when created and removed when destroyed.
 */
package com.liulishuo.alix;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityTracker {
  private List<Activity> activities = new LinkedList<>();
  private static ActivityTracker instance;

  private ActivityTracker() {
  }

  /**
   * Creates the instance on the first call and returns that same one on later calls.
   */
  public static ActivityTracker getInstance() {
    if (instance == null) {
      instance = new ActivityTracker();
    }
    return instance;
  }

  public void addActivity(Activity activity) {
    activities.add(activity);
  }

  public void removeActivity(Activity activity) {
    activities.remove(activity);
  }
}
