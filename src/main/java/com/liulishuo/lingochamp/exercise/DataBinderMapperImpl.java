/*
 * Data-binding mapper for a module with no binding layouts of its own. Both layout tables are
 * empty, so getDataBinder returns null for every id and getLayoutId returns 0 for every tag. It
 * still names seven binding variables and lists the mappers it depends on, including the center
 * module's.
 */
package com.liulishuo.lingochamp.exercise;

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
   * Never filled, so get returns 0 for any id and the tag checks below are never reached.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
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
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.idToBrName.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds com.liulishuo.lingochamp.center's mapper on top of the two that the center mapper
    // itself lists, each as a new instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.liulishuo.center.DataBinderMapperImpl());
    result.add(new com.liulishuo.lingochamp.center.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutTagMap {
    final static HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(0);
  }

  private static class BrIdNames {
    /**
     * Same seven variable ids and names as the center module's table, so ids 0 to 6 convert
     * identically in both.
     */
    final static SparseArray<String> idToBrName = new SparseArray<String>(7);

    static {
      idToBrName.put(0, "_all");
      idToBrName.put(1, "background");
      idToBrName.put(2, "callback");
      idToBrName.put(3, "onBack");
      idToBrName.put(4, "onClose");
      idToBrName.put(5, "status");
      idToBrName.put(6, "title");
    }
  }
}
