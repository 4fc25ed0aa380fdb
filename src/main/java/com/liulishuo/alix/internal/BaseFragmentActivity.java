/*
 * Base activity that adds each instance to the shared activity tracker when it is created and
 * removes it when it is destroyed, so subclasses are tracked without extra calls.
 */
package com.liulishuo.alix.internal;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.liulishuo.alix.ActivityTracker;

public abstract class BaseFragmentActivity extends AppCompatActivity {

  /**
   * Registration happens in the single-argument overload, which this one reaches through super.
   */
  @Override
  public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    super.onCreate(savedInstanceState, persistentState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Added only after the framework's own creation step has run.
    ActivityTracker.getInstance().addActivity(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the same instance that onCreate added, so the tracker does not keep destroyed
    // activities.
    ActivityTracker.getInstance().removeActivity(this);
  }
}
