/*
 * Maps two layouts and their root view tags to generated binding classes. getDataBinder turns a
 * layout resource id into a local index of 1 or 2, checks that the view's tag is the expected
 * "layout/..._0" string, then builds EnterBindingImpl or ResultBindingImpl; any other layout id
 * yields null. getLayoutId maps a tag back to its layout id and convertBrIdToString maps a binding
 * property id to its name. collectDependencies lists the four other mappers this one depends on.
 */
package com.liulishuo.lingochamp.lt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.EnterBindingImpl;
import app.binding.ResultBindingImpl;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout id to local index; SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not handled here, which the checks for values above 0 rely on.
   */
  private static final SparseIntArray layoutIdIndex = new SparseIntArray(2);

  /**
   * Nested holder, so the tag map is built only when the JVM first initializes this class, on the
   * first getLayoutId call.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId;

    static {
      tagToLayoutId = new HashMap<String, Integer>(2);
      tagToLayoutId.put("layout/lt_activity_entrance_0", LayoutRes.lt_activity_entrance);
      tagToLayoutId.put("layout/lt_activity_result_0", LayoutRes.lt_activity_result);
    }
  }

  private static class BrIdNames {
    /**
     * The key is the binding property id; 0 is the "_all" entry.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(9);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "background");
      brIdNames.put(2, "callback");
      brIdNames.put(3, "onBack");
      brIdNames.put(4, "onBackListener");
      brIdNames.put(5, "onClose");
      brIdNames.put(6, "status");
      brIdNames.put(7, "title");
      brIdNames.put(8, "viewModel");
    }
  }

  static {
    layoutIdIndex.put(LayoutRes.lt_activity_entrance, 1);
    layoutIdIndex.put(LayoutRes.lt_activity_result, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A tag that does not match fails loudly: for example, the result layout's tag on the
          // entrance layout id throws rather than building the wrong binding.
          if("layout/lt_activity_entrance_0".equals(tag)) {
            return new EnterBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for lt_activity_entrance is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/lt_activity_result_0".equals(tag)) {
            return new ResultBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for lt_activity_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
      int layoutId) {
    // The array form checks only the first view's tag for a known layout, and returns null in
    // every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // An unknown tag yields 0, the same value the index lookup uses for "not handled".
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id not registered above.
    String tmpVal = BrIdNames.brIdNames.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.liulishuo.center.DataBinderMapperImpl());
    result.add(new com.liulishuo.lingochamp.center.DataBinderMapperImpl());
    result.add(new com.liulishuo.lingochamp.exercise.DataBinderMapperImpl());
    return result;
  }
}
