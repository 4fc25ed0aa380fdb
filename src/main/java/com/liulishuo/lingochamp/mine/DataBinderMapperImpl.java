/*
 * Maps binding variable ids to names and layout tags to layout ids for this module, and lists the
 * mappers it depends on. Its layout tables are empty, so getLayoutId gives 0 for any tag and both
 * getDataBinder overloads return null.
 */
package com.liulishuo.lingochamp.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so SparseIntArray.get yields its default 0 for every layout id and each binder lookup
   * stops at its first check.
   */
  private static final SparseIntArray layoutIdByBrId = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Dependency mappers are the base adapters mapper and the center module's mapper.
    ArrayList<DataBinderMapper> _ret = new ArrayList<DataBinderMapper>(2);
    _ret.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    _ret.add(new com.liulishuo.center.DataBinderMapperImpl());
    return _ret;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String localizedName = null;
    // Ids outside 0 to 6 give null, since SparseArray.get defaults to null.
    localizedName = MineBrIds.brNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A result of 0 means the layout is not one of this module's, and with the empty table that
    // holds for every id.
    if (layoutIdByBrId.get(layoutId) <= 0) {
      return null;
    }
    Object tag = view.getTag();
    // The tag check is reached only for a known layout, where a view without a tag is an error
    // rather than a miss.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same value returned for a null tag.
    Integer tmpVal = MineLayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIdByBrId.get(layoutId) <= 0) {
      return null;
    }
    Object tag = views[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class MineBrIds {
    /**
     * BR ids 0 to 6 mapped to variable names, with 0 kept for "_all".
     */
    static final SparseArray<String> brNames = new SparseArray<String>(7);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "background");
      brNames.put(2, "callback");
      brNames.put(3, "onBack");
      brNames.put(4, "onClose");
      brNames.put(5, "status");
      brNames.put(6, "title");
    }
  }

  private static class MineLayoutIds {
    /**
     * Empty, so every tag lookup misses and getLayoutId returns 0.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
