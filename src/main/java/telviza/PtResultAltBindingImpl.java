package telviza;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resourceids.BindingBR;
import app.telviza.PtResultAltBinding;

import com.liulishuo.lingochamp.R;
import com.liulishuo.lingochamp.pt.model.PTResultEntityModel;

/**
 * Binds the highlighted history row (pt_result_alt): the level of its result.
 */
public class PtResultAltBindingImpl extends PtResultAltBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvScoreValue, 1);
  }
  @NonNull
  private final android.widget.TextView tvScoreValue;

  public PtResultAltBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private PtResultAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvScoreValue = (android.widget.TextView) bindings[1];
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
