/*
 * Abstract base for activities with a light status bar; each subclass must say, through canPause,
 * whether it can be paused.
 */
package com.liulishuo.lingochamp.exercise.base;

import com.liulishuo.lingochamp.center.base.LightStatusBarActivity;

/**
 * 可暂停的 activity
 */

public abstract class PauseableActivity extends LightStatusBarActivity {

  public abstract boolean canPause();
}
