// Stand-in for androidx.databinding:databinding-runtime (not served by any registry here): the base of the
// generated binding classes. It finds the bound views of a layout by their tags ("layout/<name>_0" on the root,
// "binding_<n>" inside, includes by their root's layout tag) and by the ids the binding names, observes the
// LiveData the bindings read with the lifecycle owner, and runs executeBindings on the main thread after a change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

  private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  protected final DataBindingComponent mBindingComponent;
  private final View mRoot;
  private final LiveDataListener[] mLocalFieldObservers;
  private LifecycleOwner mLifecycleOwner;
  private ViewDataBinding mContainingBinding;
  private boolean mPendingRebind;
  private final Runnable mRebindRunnable = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        mPendingRebind = false;
      }
      executePendingBindings();
    }
  };

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mBindingComponent = (DataBindingComponent) bindingComponent;
    mRoot = root;
    mLocalFieldObservers = new LiveDataListener[localFieldCount];
  }

  public abstract boolean setVariable(int variableId, Object value);

  public abstract boolean hasPendingBindings();

  public abstract void invalidateAll();

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  @Override
  public View getRoot() {
    return mRoot;
  }

  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  /** LiveData read by the bindings is observed with this owner; null stops observing it. */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    if (mLifecycleOwner == lifecycleOwner) {
      return;
    }
    mLifecycleOwner = lifecycleOwner;
    for (LiveDataListener listener : mLocalFieldObservers) {
      if (listener != null) {
        listener.setLifecycleOwner(lifecycleOwner);
      }
    }
  }

  /** Runs the pending bindings now, on the calling thread. */
  public void executePendingBindings() {
    if (mContainingBinding != null) {
      mContainingBinding.executePendingBindings();
      return;
    }
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    if (other.hasPendingBindings()) {
      other.executeBindings();
    }
  }

  protected void setContainedBinding(ViewDataBinding included) {
    if (included != null) {
      included.mContainingBinding = this;
    }
  }

  /** Schedules executePendingBindings on the main thread, once for any number of changes before it runs. */
  protected void requestRebind() {
    if (mContainingBinding != null) {
      mContainingBinding.requestRebind();
      return;
    }
    synchronized (this) {
      if (mPendingRebind) {
        return;
      }
      mPendingRebind = true;
    }
    MAIN.post(mRebindRunnable);
  }

  protected void setRootTag(View view) {
    synchronized (BINDINGS) {
      BINDINGS.put(view, this);
    }
  }

  protected void setRootTag(View[] views) {
    for (View view : views) {
      setRootTag(view);
    }
  }

  static ViewDataBinding getBinding(View view) {
    synchronized (BINDINGS) {
      return view == null ? null : BINDINGS.get(view);
    }
  }

  /** Observes liveData as the binding's local field localFieldId; returns whether the registration changed. */
  protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
    LiveDataListener listener = mLocalFieldObservers[localFieldId];
    if (listener != null && listener.liveData == liveData) {
      return false;
    }
    if (listener != null) {
      listener.unregister();
      mLocalFieldObservers[localFieldId] = null;
    }
    if (liveData == null) {
      return listener != null;
    }
    listener = new LiveDataListener(this, localFieldId, liveData);
    mLocalFieldObservers[localFieldId] = listener;
    listener.setLifecycleOwner(mLifecycleOwner);
    return true;
  }

  private void handleFieldChange(int localFieldId, Object object) {
    if (onFieldChange(localFieldId, object, 0)) {
      requestRebind();
    }
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind(view, (DataBindingComponent) bindingComponent, layoutId);
  }

  public static int safeUnbox(Integer boxed) { return boxed == null ? 0 : boxed; }

  public static long safeUnbox(Long boxed) { return boxed == null ? 0L : boxed; }

  public static short safeUnbox(Short boxed) { return boxed == null ? 0 : boxed; }

  public static byte safeUnbox(Byte boxed) { return boxed == null ? 0 : boxed; }

  public static char safeUnbox(Character boxed) { return boxed == null ? '\u0000' : boxed; }

  public static double safeUnbox(Double boxed) { return boxed == null ? 0.0 : boxed; }

  public static float safeUnbox(Float boxed) { return boxed == null ? 0f : boxed; }

  public static boolean safeUnbox(Boolean boxed) { return boxed != null && boxed; }

  /** The bound views of the layout under root, at the indexes that the binding class reads. */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    if (getBinding(view) != null) {
      return;
    }
    Object objTag = view.getTag();
    String tag = objTag instanceof String ? (String) objTag : null;
    boolean isBound = false;
    int indexInIncludes = -1;
    int index = -1;
    if (isRoot && tag != null && tag.startsWith("layout")) {
      index = trailingNumber(tag);
    } else if (tag != null && tag.startsWith("binding_")) {
      index = parseNumber(tag, "binding_".length());
    }
    if (index >= 0 && index < bindings.length) {
      if (bindings[index] == null) {
        bindings[index] = view;
      }
      isBound = true;
      indexInIncludes = includes == null ? -1 : index;
    }
    if (!isBound && viewsWithIds != null) {
      int id = view.getId();
      if (id > 0) {
        int at = viewsWithIds.get(id, -1);
        if (at >= 0 && bindings[at] == null) {
          bindings[at] = view;
        }
      }
    }
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    int minInclude = 0;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      boolean isInclude = false;
      if (indexInIncludes >= 0 && indexInIncludes < includes.layouts.length
          && includes.layouts[indexInIncludes] != null && child.getTag() instanceof String) {
        String childTag = (String) child.getTag();
        if (childTag.startsWith("layout/") && childTag.endsWith("_0")) {
          String name = childTag.substring("layout/".length(), childTag.length() - 2);
          String[] names = includes.layouts[indexInIncludes];
          for (int j = minInclude; j < names.length; j++) {
            if (name.equals(names[j])) {
              int at = includes.indexes[indexInIncludes][j];
              int layoutId = includes.layoutIds[indexInIncludes][j];
              bindings[at] = DataBindingUtil.bind(child, bindingComponent, layoutId);
              minInclude = j + 1;
              isInclude = true;
              break;
            }
          }
        }
      }
      if (!isInclude) {
        mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
      }
    }
  }

  private static int trailingNumber(String tag) {
    int underscore = tag.lastIndexOf('_');
    return underscore < 0 ? -1 : parseNumber(tag, underscore + 1);
  }

  private static int parseNumber(String s, int from) {
    if (from >= s.length()) {
      return -1;
    }
    int n = 0;
    for (int i = from; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c < '0' || c > '9') {
        return -1;
      }
      n = n * 10 + (c - '0');
    }
    return n;
  }

  /** The layouts included under each bound view: their names, binding indexes and layout ids. */
  protected static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }

  private static final class LiveDataListener implements Observer<Object> {
    private final ViewDataBinding binding;
    private final int localFieldId;
    final LiveData<?> liveData;
    private LifecycleOwner owner;

    LiveDataListener(ViewDataBinding binding, int localFieldId, LiveData<?> liveData) {
      this.binding = binding;
      this.localFieldId = localFieldId;
      this.liveData = liveData;
    }

    @SuppressWarnings("unchecked")
    void setLifecycleOwner(LifecycleOwner newOwner) {
      if (owner != null) {
        liveData.removeObserver(this);
      }
      owner = newOwner;
      if (newOwner != null) {
        ((LiveData<Object>) liveData).observe(newOwner, this);
      }
    }

    void unregister() {
      liveData.removeObserver(this);
      owner = null;
    }

    @Override
    public void onChanged(Object value) {
      binding.handleFieldChange(localFieldId, liveData);
    }
  }
}
