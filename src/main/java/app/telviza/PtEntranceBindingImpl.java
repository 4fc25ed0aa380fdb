/*
 * Binds the entrance layout. Click listeners go straight to ivIcon, tvTitle and btnStart, while
 * the view model's canDoPt, inviteNums and is2C LiveData decide btnStart's text, enabled state and
 * listener. Setters and LiveData callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose inputs changed. While it computes, it adds higher branch bits to its local copy so
 * that later steps know which values were read.
 */
package app.telviza;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.resourceids.BindingBR;
import app.resourceids.StringIds;
import res.ViewIds;

import com.liulishuo.lingochamp.pt.data.PTEntranceViewModel;

public class PtEntranceBindingImpl extends PtEntranceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids but no binding expressions go to slots 4 to 8 of the nine-slot bindings
    // array; slots 0 to 3 (root, ivIcon, tvTitle, btnStart) come from the layout's binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tvCount, 4);
    sViewsWithIds.put(ViewIds.scrollView, 5);
    sViewsWithIds.put(ViewIds.ivInvite, 6);
    sViewsWithIds.put(ViewIds.tvCoreDesc, 7);
    sViewsWithIds.put(ViewIds.tvTip, 8);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public PtEntranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the nine slots once, and the private constructor casts each slot to its
    // view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PtEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observed LiveData fields, matching local ids 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[1]
        , (com.liulishuo.ui.widget.ShadowTextView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the binding tags that mapBindings used to find these views.
    this.ivIcon.setTag(null);
    this.btnStart.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs: bit 8 alone is enough, because every mask in executeBindings
      // (0x1d7, 0x187, 0x120, 0x108) includes 0x100.
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown ids return false so the caller knows the variable is not part of this layout; a
    // value of the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (BindingBR.onRetryClick == variableId) {
      setOnRetryClick((android.view.View.OnClickListener) variable);
    }
    else if (BindingBR.onStartClick == variableId) {
      setOnStartClick((android.view.View.OnClickListener) variable);
    }
    else if (BindingBR.onShareClick == variableId) {
      setOnShareClick((android.view.View.OnClickListener) variable);
    }
    else if (BindingBR.onSkipClick == variableId) {
      setOnSkipClick((android.view.View.OnClickListener) variable);
    }
    else if (BindingBR.viewModel == variableId) {
      setViewModel((com.liulishuo.lingochamp.pt.data.PTEntranceViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setOnRetryClick(@Nullable View.OnClickListener retryClickListener) {
    // The field is assigned before its dirty bit is set, and executeBindings reads the fields only
    // after taking the bits, so a pass that consumes bit 3 sees this listener or a newer one.
    // Every setter below follows the same order.
    this.retryClickListener = retryClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // requestRebind schedules a binding pass rather than running executeBindings inline.
    notifyPropertyChanged(BindingBR.onRetryClick);
    super.requestRebind();
  }
  @Override
  public void setOnStartClick(@Nullable View.OnClickListener startClickListener) {
    this.startClickListener = startClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingBR.onStartClick);
    super.requestRebind();
  }
  @Override
  public void setOnShareClick(@Nullable View.OnClickListener shareClickListener) {
    this.shareClickListener = shareClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingBR.onShareClick);
    super.requestRebind();
  }
  @Override
  public void setOnSkipClick(@Nullable View.OnClickListener skipClickListener) {
    this.skipClickListener = skipClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingBR.onSkipClick);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable PTEntranceViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BindingBR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration: 0 for
    // canDoPt, 1 for inviteNums, 2 for is2C. Any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeCanDoPt((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeInviteNums((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
      case 2 :
        return onChangeIs2C((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCanDoPt(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCanDoPt, int fieldId) {
    // LiveData value changes arrive as BindingBR._all, and only those set the bit; returning true
    // tells the base class to schedule a rebind. The two handlers below follow the same pattern
    // for bits 1 and 2.
    if (fieldId == BindingBR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInviteNums(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelInviteNums, int fieldId) {
    if (fieldId == BindingBR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIs2C(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIs2C, int fieldId) {
    if (fieldId == BindingBR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared in one locked step, so a setter that runs during this pass
    // sets fresh bits and gets a pass of its own.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener retryClickListener = this.retryClickListener;
    View.OnClickListener startClickListener = this.startClickListener;
    View.OnClickListener skipClickListener = this.skipClickListener;
    View.OnClickListener shareClickListener = this.shareClickListener;
    PTEntranceViewModel viewModel = this.viewModel;
    boolean viewModelCanDoPt;
    boolean viewModelCanDoPtInverted;

    // 0x1d7 covers canDoPt, inviteNums, is2C, the start and share listeners, the view model and
    // invalidateAll, so only retry or skip changes bypass this block. A null view model or a null
    // LiveData value counts as canDoPt false.
    if ((dirtyFlags & 0x1d7L) != 0) {
        // read viewModel.canDoPt
        LiveData<Boolean> viewModelCanDoPtLiveData = null;
        if (viewModel != null) {
            viewModelCanDoPtLiveData = viewModel.getCanDoPt();
        }
        updateLiveDataRegistration(0, viewModelCanDoPtLiveData);
        Boolean viewModelCanDoPtValue = null;
        if (viewModelCanDoPtLiveData != null) {
            viewModelCanDoPtValue = viewModelCanDoPtLiveData.getValue();
        }
        if (viewModelCanDoPtValue != null) {
            viewModelCanDoPt = viewModelCanDoPtValue;
        }
        else {
            viewModelCanDoPt = false;
        }
        // 0x187 is the subset that affects btnStart's text and enabled state: the three LiveData,
        // the view model and invalidateAll. 0x100000 records canDoPt true and 0x80000 records
        // false, and only 0x80000 later leads to reading is2C.
        if ((dirtyFlags & 0x187L) != 0) {
            if (viewModelCanDoPt) {
                dirtyFlags |= 0x100000L;
            }
            else {
                dirtyFlags |= 0x80000L;
            }
        }
        viewModelCanDoPtInverted = !viewModelCanDoPt;
        if ((dirtyFlags & 0x1d7L) != 0) {
            // 0x4000 marks canDoPt false, which is the only case in which inviteNums is read
            // below.
            if (viewModelCanDoPtInverted) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
        }
    }
    else {
        viewModelCanDoPt = false;
        viewModelCanDoPtInverted = false;
    }

    LiveData<Long> viewModelInviteNums;
    Long viewModelInviteNumsValue;
    boolean viewModelInviteNums0;
    LiveData<Boolean> viewModelIs2CLiveData;
    Boolean viewModelIs2CValue;
    boolean viewModelIs2C;
    // When canDoPt is true, neither 0x4000 nor 0x80000 is set, so inviteNums and is2C are not read
    // and their registrations stay as they were.
    if ((dirtyFlags & 0x84000L) != 0) {
        if ((dirtyFlags & 0x4000L) != 0) {
            // read viewModel.inviteNums
            viewModelInviteNums = null;
            if (viewModel != null) {
                viewModelInviteNums = viewModel.getInviteNums();
            }
            updateLiveDataRegistration(1, viewModelInviteNums);
            viewModelInviteNumsValue = null;
            if (viewModelInviteNums != null) {
                viewModelInviteNumsValue = viewModelInviteNums.getValue();
            }
            // safeUnbox turns a null count into 0, so a missing inviteNums value counts as zero
            // invites.
            viewModelInviteNums0 = ViewDataBinding.safeUnbox(viewModelInviteNumsValue) == 0L;
        }
        else {
            viewModelInviteNums = null;
            viewModelInviteNumsValue = null;
            viewModelInviteNums0 = false;
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // read viewModel.is2C
            viewModelIs2CLiveData = null;
            if (viewModel != null) {
                viewModelIs2CLiveData = viewModel.is2C();
            }
            updateLiveDataRegistration(2, viewModelIs2CLiveData);
            viewModelIs2CValue = null;
            if (viewModelIs2CLiveData != null) {
                viewModelIs2CValue = viewModelIs2CLiveData.getValue();
            }
            viewModelIs2C = ViewDataBinding.safeUnbox(viewModelIs2CValue);
            if (viewModelIs2C) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }
        else {
            viewModelIs2CLiveData = null;
            viewModelIs2CValue = null;
            viewModelIs2C = false;
        }
    }
    else {
        viewModelInviteNums = null;
        viewModelInviteNumsValue = null;
        viewModelIs2CLiveData = null;
        viewModelIs2CValue = null;
        viewModelInviteNums0 = false;
        viewModelIs2C = false;
    }

    // read !viewModel.canDoPt && inviteNums == 0
    boolean noPtAndNoInvites;
    if ((dirtyFlags & 0x1d7L) != 0) {
        // Example: canDoPt false with 2 invites gives false, and canDoPt true gives false without
        // reading the count.
        noPtAndNoInvites = viewModelCanDoPtInverted ? viewModelInviteNums0 : false;
        if (noPtAndNoInvites) {
            dirtyFlags |= 0x10000L;
        }
        else {
            dirtyFlags |= 0x8000L;
        }
    }
    else {
        noPtAndNoInvites = false;
    }

    // 0x10000 means no canDoPt and no invites. is2C is read again here, and when the view model is
    // null the earlier read value, or false, is used instead.
    if ((dirtyFlags & 0x10000L) != 0) {
        // read viewModel.is2C
        if (viewModel != null) {
            viewModelIs2CLiveData = viewModel.is2C();
        }
        updateLiveDataRegistration(2, viewModelIs2CLiveData);
        viewModelIs2C = ViewDataBinding.safeUnbox(viewModelIs2CLiveData != null ? viewModelIs2CLiveData.getValue() : viewModelIs2CValue);
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModelIs2C) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }
    }

    // read !viewModel.canDoPt && inviteNums == 0 && viewModel.is2C
    boolean showStartButton;
    String btnStartText;
    if ((dirtyFlags & 0x1d7L) != 0) {
        // Example: canDoPt false, inviteNums 0 and is2C true give true, so btnStart shows
        // ptEntranceStartText and keeps the start listener; every other combination shows
        // ptEntranceShareText.
        showStartButton = noPtAndNoInvites ? viewModelIs2C : false;
        if ((dirtyFlags & 0x187L) != 0) {
            dirtyFlags |= showStartButton ? 0x1000L : 0x800L;
        }
        if ((dirtyFlags & 0x1d7L) != 0) {
            dirtyFlags |= showStartButton ? 0x40000L : 0x20000L;
        }
        // The text is computed only when one of the 0x187 inputs changed; a change to a listener
        // alone leaves it null, and the text is not touched below.
        btnStartText = (dirtyFlags & 0x187L) != 0
            ? this.btnStart.getResources().getString(showStartButton ? StringIds.ptEntranceStartText : StringIds.ptEntranceShareText)
            : null;
    }
    else {
        btnStartText = null;
        showStartButton = false;
    }

    // 0x400 is set only when canDoPt is false and is2C is true, and the count is read again for
    // the enabled check.
    if ((dirtyFlags & 0x400L) != 0) {
        // read viewModel.inviteNums
        if (viewModel != null) {
            viewModelInviteNums = viewModel.getInviteNums();
        }
        updateLiveDataRegistration(1, viewModelInviteNums);
        viewModelInviteNums0 = ViewDataBinding.safeUnbox(viewModelInviteNums != null ? viewModelInviteNums.getValue() : viewModelInviteNumsValue) == 0L;
    }
    // read viewModel.is2C && inviteNums == 0
    if ((dirtyFlags & 0x80000L) != 0) {
        // After this step and the else branch, in a pass with 0x187 bits dirty,
        // viewModelInviteNums0 is true only when canDoPt is false, is2C is true and there are zero
        // invites, which is exactly when showStartButton is true.
        if (!viewModelIs2C) {
            viewModelInviteNums0 = false;
        }
    }
    else {
        viewModelInviteNums0 = false;
    }

    // the start button uses the share listener unless the start text is shown
    long btnStartListenerFlags = dirtyFlags & 0x1d7L;
    if (btnStartListenerFlags != 0) {
        if (!showStartButton) {
            startClickListener = shareClickListener;
        }
    }
    else {
        startClickListener = null;
    }
    long btnStartStateFlags = dirtyFlags & 0x187L;
    // The button is enabled when canDoPt is true or when the start text is shown. For example,
    // canDoPt false, is2C true and 3 invites leave btnStart disabled and showing the share text.
    boolean btnStartEnabled = btnStartStateFlags != 0 ? (viewModelCanDoPt ? true : viewModelInviteNums0) : false;

    // Only skip or invalidateAll changes reach this, and the skip listener goes on ivIcon.
    if ((dirtyFlags & 0x120L) != 0) {
        this.ivIcon.setOnClickListener(skipClickListener);
    }
    if (btnStartStateFlags != 0) {
        this.btnStart.setEnabled(btnStartEnabled);
        TextViewBindingAdapter.setText(this.btnStart, btnStartText);
    }
    if (btnStartListenerFlags != 0) {
        this.btnStart.setOnClickListener(startClickListener);
    }
    // 0x108 means retry or invalidateAll, and tvTitle carries the retry listener.
    if ((dirtyFlags & 0x108L) != 0) {
        this.tvTitle.setOnClickListener(retryClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.canDoPt
        flag 1 (0x2L): viewModel.inviteNums
        flag 2 (0x4L): viewModel.is2C
        flag 3 (0x8L): onRetryClick
        flag 4 (0x10L): onStartClick
        flag 5 (0x20L): onSkipClick
        flag 6 (0x40L): onShareClick
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
