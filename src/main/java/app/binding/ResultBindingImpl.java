/*
 * Keeps the result screen's views in step with the result view model. The level labels, star
 * count, score and performance text come from four LiveData values, and the OK button's listener
 * comes from a plain getter. setViewModel, onFieldChange and invalidateAll set bits in dirtyFlags.
 * executeBindings takes and clears those bits under the lock, re-reads only the dirty values,
 * moves each LiveData observer to the current object, and writes the results to the views.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BR;
import app.common.IdRes2;
import app.common.PerformanceLevel;

import com.liulishuo.lingochamp.lt.data.LTResultViewModel;
import com.liulishuo.lingochamp.ui.widget.UnitStarLayout;
import com.liulishuo.ui.widget.CustomFontTextView;
import com.liulishuo.ui.widget.GradientTextView;

public class ResultBindingImpl extends ResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdRes2.levelPic, 7);
    sViewsWithIds.put(IdRes2.contentText, 8);
    sViewsWithIds.put(IdRes2.icon, 9);
    sViewsWithIds.put(IdRes2.endGuideline, 10);
    sViewsWithIds.put(IdRes2.beginGuideline, 11);
    sViewsWithIds.put(IdRes2.starUnitInfoLayout, 12);
    sViewsWithIds.put(IdRes2.starLayout, 13);
    sViewsWithIds.put(IdRes2.starUnitLayout, 14);
    sViewsWithIds.put(IdRes2.starUnitTitle, 15);
    sViewsWithIds.put(IdRes2.starUnitOkButton, 16);
    sViewsWithIds.put(IdRes2.unitList, 17);
  }

  /**
   * Bits: 0x1, 0x2, 0x4 and 0x8 mean the levelIndex, star, score and performance LiveData changed,
   * 0x10 means the view model was replaced, and 0x20 is a full invalidate. Starting at -1 marks
   * everything dirty until the constructor's invalidateAll sets 0x20.
   */
  private long dirtyFlags = -1L;

  public ResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18,
        sIncludedLayouts, sViewsWithIds));
  }

  private boolean onChangeLevelIndex(MutableLiveData<Integer> data, int localFieldId) {
    // Only BR._all marks the level labels dirty. Other field ids return false.
    if (localFieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Handles the star LiveData in slot 1. Score (slot 2) and performance (slot 3) follow the same
   * pattern with bits 0x4 and 0x8.
   */
  private boolean onChangeStar(MutableLiveData<Integer> data, int localFieldId) {
    if (localFieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeScore(MutableLiveData<Integer> data, int localFieldId) {
    if (localFieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePerformance(MutableLiveData<String> data, int localFieldId) {
    if (localFieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LTResultViewModel vm) {
    this.viewModel = vm;
    synchronized (this) {
      // Bit 0x10 is in every mask in executeBindings, so replacing the model recomputes all
      // values, including the OK listener, which has no LiveData of its own.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags in one locked step lets a change during the pass set new bits
    // and request another pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    Resources levelSubLabelResources;
    String levelLabelLevelLabel = null;
    String levelSubLabelLevelSubLabel = null;
    LiveData<Integer> levelIndex = null;
    Integer levelIndexValue = null;
    int levelIndexValueUnboxed = 0;
    View.OnClickListener onOkClickListenerComponent = null;
    String starTextStarText = null;
    LiveData<Integer> star = null;
    Resources levelLabelResources;
    String scoreTextScoreText = null;
    LiveData<Integer> score = null;
    Integer scoreValue = null;
    Integer starValue = null;
    String performanceTextPerformanceText = null;
    LTResultViewModel vm = this.viewModel;
    LiveData<String> performance = null;

    // Each mask is bits 0x10 and 0x20 plus the one LiveData bit its value depends on: 0x31 for the
    // levels, 0x32 for the star, 0x34 for the score and 0x38 for performance. 0x30 has no LiveData
    // bit.
    if ((dirtyFlags & 0x3f) != 0L) {

      if ((dirtyFlags & 0x31) != 0L) {

        if (vm != null) {
          // read vm.levelIndex
          levelIndex = vm.getLevelIndex();
        }
        // Slot 0 observes the current levelIndex LiveData. Passing null, when the model or
        // LiveData is absent, removes the old observer.
        updateLiveDataRegistration(0, levelIndex);

        if (levelIndex != null) {
          // read vm.levelIndex.getValue()
          levelIndexValue = levelIndex.getValue();
        }

        // read safeUnbox(vm.levelIndex.getValue())
        levelIndexValueUnboxed = ViewDataBinding.safeUnbox(levelIndexValue);
        // read safeUnbox(vm.levelIndex.getValue()) + 1
        levelIndexValueUnboxed = levelIndexValueUnboxed + 1;

        levelLabelResources = this.levelLabel.getResources();
        // Both labels use the one-based index: a levelIndex of 0 gives 1, and a missing value
        // unboxes to 0 and also gives 1.
        levelLabelLevelLabel = levelLabelResources.getString(
            PerformanceLevel.resultLevelLabel,
            levelIndexValueUnboxed);
        levelSubLabelResources = this.levelSubLabel.getResources();
        levelSubLabelLevelSubLabel = levelSubLabelResources.getString(
            PerformanceLevel.resultLevelSubLabel,
            levelIndexValueUnboxed);
      }

      if ((dirtyFlags & 0x32) != 0L) {

        if (vm != null) {
          // read vm.star
          star = vm.getStar();
        }
        updateLiveDataRegistration(1, star);

        if (star != null) {
          // read vm.star.getValue()
          starValue = star.getValue();
        }

        // A null star value leaves the text null rather than the word null. The same holds for the
        // score below.
        if (starValue != null) {
          // read vm.star.getValue().toString()
          starTextStarText = starValue.toString();
        }
      }

      // The listener is read only when the model is replaced or everything is invalidated. It is
      // not backed by LiveData, so it cannot signal a change of its own.
      if ((dirtyFlags & 0x30) != 0L) {

        if (vm != null) {
          // read vm.onOkClickListener
          onOkClickListenerComponent = vm.getOnOkClickListener();
        }
      }
      if ((dirtyFlags & 0x34) != 0L) {

        if (vm != null) {
          // read vm.score
          score = vm.getScore();
        }
        updateLiveDataRegistration(2, score);

        if (score != null) {
          // read vm.score.getValue()
          scoreValue = score.getValue();
        }

        if (scoreValue != null) {
          // read vm.score.getValue().toString()
          scoreTextScoreText = scoreValue.toString();
        }
      }
      if ((dirtyFlags & 0x38) != 0L) {

        if (vm != null) {
          // read vm.performance
          performance = vm.getPerformance();
        }
        updateLiveDataRegistration(3, performance);

        // Performance is already a String, so it is shown as is, and it is null when the model or
        // value is missing.
        if (performance != null) {
          // read vm.performance.getValue()
          performanceTextPerformanceText = performance.getValue();
        }
      }
    }

    if ((dirtyFlags & 0x30) != 0L) {

      // With a null model a null listener is set, which removes any earlier click handler.
      this.okButton.setOnClickListener(onOkClickListenerComponent);
    }
    if ((dirtyFlags & 0x32) != 0L) {

      TextViewBindingAdapter.setText(this.starText, starTextStarText);
    }
    if ((dirtyFlags & 0x31) != 0L) {

      TextViewBindingAdapter.setText(this.levelLabel, levelLabelLevelLabel);
      TextViewBindingAdapter.setText(this.levelSubLabel, levelSubLabelLevelSubLabel);
    }
    if ((dirtyFlags & 0x38) != 0L) {

      TextViewBindingAdapter.setText(this.performanceText, performanceTextPerformanceText);
    }
    if ((dirtyFlags & 0x34) != 0L) {

      TextViewBindingAdapter.setText(this.scoreText, scoreTextScoreText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces all pending bits with 0x20, which lies inside every mask, so the next pass
      // rebinds every view.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls: 0 is levelIndex, 1 is star, 2 is
    // score and 3 is performance.
    switch (localFieldId) {
      case 0:
        return onChangeLevelIndex((MutableLiveData<Integer>) object, fieldId);
      case 1:
        return onChangeStar((MutableLiveData<Integer>) object, fieldId);
      case 2:
        return onChangeScore((MutableLiveData<Integer>) object, fieldId);
      case 3:
        return onChangePerformance((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The view model is the only variable this layout accepts; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((LTResultViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private ResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to fields as follows: okButton 6, starText 2, rootLayout 0, levelLabel 5,
    // levelSubLabel 1, performanceText 4, scoreText 3. The local field count of 4 reserves the
    // LiveData observer slots.
    super(bindingComponent, root, 4, (GradientTextView) bindings[6], (Guideline) bindings[11],
        (Guideline) bindings[10], (ImageView) bindings[9], (CustomFontTextView) bindings[2],
        (ImageView) bindings[7], (UnitStarLayout) bindings[13], (RelativeLayout) bindings[12],
        (RecyclerView) bindings[17], (ConstraintLayout) bindings[0],
        (ConstraintLayout) bindings[14], (GradientTextView) bindings[16],
        (AppCompatTextView) bindings[15], (CustomFontTextView) bindings[5],
        (CustomFontTextView) bindings[8], (CustomFontTextView) bindings[1],
        (CustomFontTextView) bindings[4], (CustomFontTextView) bindings[3]);
    this.okButton.setTag(null);
    this.starText.setTag(null);
    this.rootLayout.setTag(null);
    this.levelLabel.setTag(null);
    this.levelSubLabel.setTag(null);
    this.performanceText.setTag(null);
    this.scoreText.setTag(null);
    // After the binding tags are cleared, the root is tagged and invalidateAll schedules the first
    // full bind.
    setRootTag(root);
    invalidateAll();
  }
}
