package telviza;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resourceids.BindingBR;
import app.telviza.PtResultBinding;

import com.liulishuo.lingochamp.R;
import com.liulishuo.lingochamp.pt.model.PTResultEntityModel;

/**
 * Binds a placement-test history row (pt_result): the level of its result.
 */
public class TelteNoItemBindingImpl extends PtResultBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvLabel, 1);
    sViewsWithIds.put(R.id.vBg, 2);
    sViewsWithIds.put(R.id.tvScore, 3);
    sViewsWithIds.put(R.id.ivMarkFake, 4);
    sViewsWithIds.put(R.id.tvScoreValue, 5);
    sViewsWithIds.put(R.id.tvUnit, 6);
  }

  public TelteNoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private TelteNoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.liulishuo.ui.widget.CustomFontTextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BindingBR.result == variableId) {
      setResult((PTResultEntityModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setResult(@Nullable PTResultEntityModel result) {
    this.result = result;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingBR.result);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // A row without a result shows no level.
    this.tvScoreValue.setText(result == null ? "" : String.valueOf(result.getLevel()));
  }
  // dirty flag: 0x1 result, 0x2 invalidateAll
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
