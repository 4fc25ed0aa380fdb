/*
 * Base fragment for lessons that keeps an ExercisePresentAgent and an integer-keyed view cache.
 * The cache is emptied when the view is destroyed, and prepareAgent is called on the agent when
 * the fragment itself is destroyed, if one was set.
 */
package com.liulishuo.lingochamp.exercise.present;

import android.view.View;

import com.liulishuo.lingochamp.exercise.base.data.LessonData;
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BasePresentFragment<T extends LessonData> extends BaseCCFragment<T> {

  private ExercisePresentAgent presenter;
  /**
   * Insertion-ordered; cleared in clearViews, so entries live only as long as the fragment's view.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  protected final ExercisePresentAgent getPresenter() {
    return this.presenter;
  }

  protected final void setPresenter(ExercisePresentAgent value) {
    this.presenter = value;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.prepareAgent();
    }
  }

  @Override
  public void clearViews() {
    viewCache.clear();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super so the cache drops its references to views of the hierarchy just torn down.
    clearViews();
  }
}
