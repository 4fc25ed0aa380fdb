/*
 * Pushes the web view model's three LiveData values and a click listener into the navigation bar
 * and back button. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. Observers sit in slots 0 to 2 and are re-registered whenever their bits are hit, so a
 * new view model moves observation to its LiveData.
 */
package web.binding;

import web.BindingVariables;
import res.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.liulishuo.lingochamp.web.data.WebViewViewModel;
import com.liulishuo.ui.widget.NavigationView;

public class WebViewBindingImpl extends WebViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseViewIds;
    /**
     * Bits are 1 leftBtnResId, 2 navBarVisible, 4 title, 8 clickListener, 16 viewModel and 32 full
     * invalidate; each mask in executeBindings adds 16 and 32 to a view's own bit, e.g. 49 =
     * 32+16+1.
     */
    private long mDirtyFlags;

    /**
     * Finds the five views (slots 0 to 4) under root and hands the array to the private
     * constructor, which casts each slot.
     */
    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change arriving during this pass
        // sets a fresh bit for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener mClickListener = this.clickListener;
        WebViewViewModel mViewModel = this.viewModel;
        // If the view model or a LiveData is null, safeUnbox turns the missing value into 0 or
        // false, so the bar gets left resource 0, visibility GONE and a null title.
        String title = null;
        int visibleInt = 0;
        String viewModelTitleGetValue = null;
        Integer viewModelLeftBtnResIdGetValue = null;
        Boolean viewModelNavBarVisibleGetValue = null;
        int viewModelLeftBtnResIdGetValueUnbox = 0;
        boolean viewModelNavBarVisibleGetValueUnbox = false;
        // 55 = 32+16+4+2+1; a change to the click listener alone (8) skips every LiveData read.
        if ((55L & dirtyFlags) != 0L) {
            LiveData<Integer> viewModelLeftBtnResId = null;
            if ((dirtyFlags & 49L) != 0L) {
                if (mViewModel != null) {
                    // read viewModel.leftBtnResId
                    viewModelLeftBtnResId = mViewModel.getLeftBtnResId();
                }
                // Slot 0 matches case 0 in onFieldChange; passing null drops the observer held for
                // a previous view model.
                updateLiveDataRegistration(0, viewModelLeftBtnResId);
                if (viewModelLeftBtnResId != null) {
                    // read viewModel.leftBtnResId.getValue()
                    viewModelLeftBtnResIdGetValue = viewModelLeftBtnResId.getValue();
                }
                viewModelLeftBtnResIdGetValueUnbox = ViewDataBinding.safeUnbox(viewModelLeftBtnResIdGetValue);
            }
            LiveData<Boolean> viewModelNavBarVisible = null;
            if ((dirtyFlags & 50L) != 0L) {
                if (mViewModel != null) {
                    // read viewModel.navBarVisible
                    viewModelNavBarVisible = mViewModel.getNavBarVisible();
                }
                updateLiveDataRegistration(1, viewModelNavBarVisible);
                if (viewModelNavBarVisible != null) {
                    // read viewModel.navBarVisible.getValue()
                    viewModelNavBarVisibleGetValue = viewModelNavBarVisible.getValue();
                }
                viewModelNavBarVisibleGetValueUnbox = ViewDataBinding.safeUnbox(viewModelNavBarVisibleGetValue);
                if ((dirtyFlags & 50L) != 0L) {
                    if (viewModelNavBarVisibleGetValueUnbox) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                visibleInt = viewModelNavBarVisibleGetValueUnbox ? View.VISIBLE : View.GONE;
            }
            LiveData<String> viewModelTitle = null;
            if ((dirtyFlags & 52L) != 0L) {
                if (mViewModel != null) {
                    // read viewModel.title
                    viewModelTitle = mViewModel.getTitle();
                }
                updateLiveDataRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
                title = viewModelTitleGetValue;
            }
        }
        // 40 = 32+8: the listeners are reapplied only on a full invalidate or setClickListener,
        // and one listener serves both the back button and the bar's left button.
        if ((40L & dirtyFlags) != 0L) {
            this.backButton.setOnClickListener(mClickListener);
            this.navigationView.setBtnLeftClickListener(mClickListener);
        }
        if ((50L & dirtyFlags) != 0L) {
            this.navigationView.setVisibility(visibleInt);
        }
        if ((49L & dirtyFlags) != 0L) {
            this.navigationView.setLeftBtnRes(viewModelLeftBtnResIdGetValueUnbox);
        }
        if ((52L & dirtyFlags) != 0L) {
            this.navigationView.setTitle(title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 32 is in every mask, so the next pass refreshes all views.
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true result lets the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLeftBtnRes((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeNavBarVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLeftBtnRes(MutableLiveData<Integer> viewModelLeftBtnResId, int fieldId) {
        if (fieldId == BindingVariables.leftBtnRes) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavBarVisible(MutableLiveData<Boolean> viewModelNavBarVisible, int fieldId) {
        if (fieldId == BindingVariables.leftBtnRes) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(MutableLiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == BindingVariables.leftBtnRes) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 8 is only in mask 40, so the next pass touches just the two click listeners.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // value was not applied.
        if (BindingVariables.clickListener == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((WebViewViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable WebViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in masks 49, 50 and 52, so a new view model re-registers all three
            // LiveData slots and refreshes every bar field, but not the listeners.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    static {
        // No layouts are included; only the two frames are located by view id, into slots 3 and 4,
        // matching the casts in the private constructor.
        includedLayouts = null;
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(ViewIds.bottomFrame, 3);
        sparseViewIds.put(ViewIds.contentFrame, 4);
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 container, 1 back button, 2 navigation view, 3 bottom frame and 4
        // content frame; 3 is the number of LiveData slots.
        super(bindingComponent, root, 3, (ImageButton) bindings[1], (ConstraintLayout) bindings[0], (FrameLayout) bindings[4], (NavigationView) bindings[2], (FrameLayout) bindings[3]);
        // -1 sets every bit; invalidateAll right after narrows it to 32 and requests the first
        // pass.
        this.mDirtyFlags = -1L;
        // Clears the tags on the three views not located through sparseViewIds.
        this.backButton.setTag(null);
        this.container.setTag(null);
        this.navigationView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
