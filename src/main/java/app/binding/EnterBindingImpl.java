/*
 * Keeps the enter screen's level icon and level text in step with the view model's level and
 * levelIcon LiveData. Three things set bits in dirtyFlags: setViewModel, a LiveData change
 * arriving through onFieldChange, and invalidateAll. requestRebind then leads to executeBindings,
 * which takes and clears the flags under the lock and re-reads only the dirty values. It then
 * moves the LiveData observers to the current objects and writes the icon resource and formatted
 * text.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.BR;
import app.common.IdRes2;
import app.common.PerformanceLevel;

import com.liulishuo.lingochamp.lt.data.LTEnterViewModel;

public class EnterBindingImpl extends EnterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdRes2.bodyScroll, 3);
    sViewsWithIds.put(IdRes2.endGuideline, 4);
    sViewsWithIds.put(IdRes2.beginGuideline, 5);
    sViewsWithIds.put(IdRes2.leftColumn, 6);
    sViewsWithIds.put(IdRes2.leftColumnText, 7);
    sViewsWithIds.put(IdRes2.middleColumn, 8);
    sViewsWithIds.put(IdRes2.middleColumnText, 9);
    sViewsWithIds.put(IdRes2.rightColumn, 10);
    sViewsWithIds.put(IdRes2.rightColumnText, 11);
    sViewsWithIds.put(IdRes2.alertText, 12);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Bits: 0x1 means the level LiveData changed, 0x2 the levelIcon LiveData changed, 0x8 the view
   * model was replaced, and 0x10 is a full invalidate. Starting at -1 marks everything dirty until
   * the constructor's invalidateAll replaces it with 0x10.
   */
  private long dirtyFlags = -1L;

  public EnterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13,
        sIncludedLayouts, sViewsWithIds));
  }

  @Override
  public void setOnOkClickListener(@Nullable View.OnClickListener onOkClickListener) {

  }

  private boolean onChangeLevel(MutableLiveData<Integer> data, int localFieldId) {
    // Only BR._all marks the level text dirty. Other field ids return false and change
    // nothing.
    if (localFieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLevelIcon(MutableLiveData<Integer> data, int localFieldId) {
    if (localFieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LTEnterViewModel vm) {
    // The field is written before the flag so the next executeBindings reads the new model. Bit
    // 0x8 is in both masks, so both the text and the icon are recomputed.
    this.viewModel = vm;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags in one locked step means a change arriving during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String levelTextLevelText = null;
    LTEnterViewModel viewModel = this.viewModel;
    LiveData<Integer> levelLevel = null;
    Integer levelLevelValue = null;
    Resources levelTextResources = null;
    int levelLevelUnboxed = 0;
    LiveData<Integer> viewModelLevelIcon = null;
    Integer viewModelLevelIconValue = null;
    int viewModelLevelIconValueUnboxed = 0;

    // 0x1b is bits 0x1, 0x2, 0x8 and 0x10 together. 0x19 selects the text (level, model,
    // invalidate) and 0x1a selects the icon (levelIcon, model, invalidate).
    if ((dirtyFlags & 0x1b) != 0L) {

      if ((dirtyFlags & 0x19) != 0L) {

        if (viewModel != null) {
          // read viewModel.level
          levelLevel = viewModel.getLevel();
        }
        // Registering in slot 0 moves the observer to the current level LiveData, or drops it when
        // the model or LiveData is null. Later changes then reach onFieldChange case 0.
        updateLiveDataRegistration(0, levelLevel);

        if (levelLevel != null) {
          // read viewModel.level.getValue()
          levelLevelValue = levelLevel.getValue();
        }

        // read safeUnbox(viewModel.level.getValue())
        levelLevelUnboxed = ViewDataBinding.safeUnbox(levelLevelValue);
        // read safeUnbox(viewModel.level.getValue()) + 1
        levelLevelUnboxed = levelLevelUnboxed + 1;

        levelTextResources = levelText.getResources();
        // The level is shown one-based: a stored level of 2 is formatted as 3, and a null model or
        // value unboxes to 0 and is shown as 1.
        levelTextLevelText = levelTextResources.getString(PerformanceLevel.enterLevelText,
            levelLevelUnboxed);
      }

      if ((dirtyFlags & 0x1a) != 0L) {

        if (viewModel != null) {
          // read viewModel.levelIcon
          viewModelLevelIcon = viewModel.getLevelIcon();
        }
        updateLiveDataRegistration(1, viewModelLevelIcon);

        if (viewModelLevelIcon != null) {
          // read viewModel.levelIcon.getValue()
          viewModelLevelIconValue = viewModelLevelIcon.getValue();
        }

        // read safeUnbox(viewModel.levelIcon.getValue())
        viewModelLevelIconValueUnboxed = ViewDataBinding.safeUnbox(viewModelLevelIconValue);
      }
    }

    if ((dirtyFlags & 0x1a) != 0L) {

      this.levelIcon.setImageResource(viewModelLevelIconValueUnboxed);
    }
    if ((dirtyFlags & 0x19) != 0L) {

      TextViewBindingAdapter.setText(this.levelText, levelTextLevelText);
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
      // Assigns rather than ORs. 0x10 alone lies inside every mask tested in executeBindings, so
      // all views are rebound.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls: 0 is level and 1 is levelIcon. Any
    // other slot reports no change.
    switch (localFieldId) {
      case 0:
        return onChangeLevel((MutableLiveData<Integer>) object, fieldId);
      case 1:
        return onChangeLevelIcon((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.onOkClickListener == variableId) {
      setOnOkClickListener((View.OnClickListener) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((LTEnterViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private EnterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes levelIcon and slot 2 levelText. The local field count of 2 reserves the two
    // LiveData observer slots.
    super(bindingComponent, root, 2, (TextView) bindings[12], (Guideline) bindings[5],
        (Guideline) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[6],
        (LinearLayout) bindings[8], (LinearLayout) bindings[10], (ScrollView) bindings[3],
        (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[11],
        (TextView) bindings[2]);
    // Clears the binding tags on the resolved views, then tags the root and schedules a full first
    // bind through invalidateAll.
    this.levelIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.levelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
