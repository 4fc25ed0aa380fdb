/*
 * Creates data-binding objects for this module's four layouts and maps binding variable ids to
 * names. A layout resource id is first turned into a local number 1 to 4 through layoutIdByBrId,
 * then the root view's tag must match that layout's tag before the binding class is built.
 * getLayoutId goes the other way, from tag to layout id. For example, "layout/item_pt_history_0"
 * gives LayoutIds.itemTelteNo, which reaches case 3 and, with a matching tag, returns a
 * TelteNoItemBindingImpl.
 */
package com.liulishuo.lingochamp.pt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

import app.telviza.PtEntranceBindingImpl;
import app.telviza.PtRefreshBindingImpl;
import telviza.PtResultAltBindingImpl;
import telviza.TelteNoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the switch case numbers; a missing key reads as 0,
   * meaning the layout is not this module's.
   */
  private static final SparseIntArray layoutIdByBrId = new SparseIntArray(4);

  static {
    layoutIdByBrId.put(LayoutIds.activityPtEntrance, 1);
    layoutIdByBrId.put(LayoutIds.activityTelteNo, 2);
    layoutIdByBrId.put(LayoutIds.itemTelteNo, 3);
    layoutIdByBrId.put(LayoutIds.itemTelteNoHighest, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the modules this one builds on: base adapters, two center modules and exercise.
    ArrayList<DataBinderMapper> _ret = new ArrayList<DataBinderMapper>(4);
    _ret.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    _ret.add(new com.liulishuo.center.DataBinderMapperImpl());
    _ret.add(new com.liulishuo.lingochamp.center.DataBinderMapperImpl());
    _ret.add(new com.liulishuo.lingochamp.exercise.DataBinderMapperImpl());
    return _ret;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String localizedName = null;
    // Ids outside 0 to 13 give null.
    localizedName = PtBrIds.brNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIdByBrId.get(layoutId);
    // Only positive numbers are this module's layouts; anything else falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag, and a known layout with a mismatched tag throws
      // IllegalArgumentException instead of returning null.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_pt_entrance_0".equals(tag)) {
            return new PtEntranceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pt_entrance is invalid. Received: " + tag);
        }
        case  2: {
          // The activity_pt_history tag is the one accepted for LayoutIds.activityTelteNo, and it
          // yields PtRefreshBindingImpl.
          if("layout/activity_pt_history_0".equals(tag)) {
            return new PtRefreshBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pt_history is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/item_pt_history_0".equals(tag)) {
            return new TelteNoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pt_history is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/item_pt_history_highest_0".equals(tag)) {
            // This case constructs PtResultAltBindingImpl for item_pt_history_highest.
            return new PtResultAltBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pt_history_highest is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = PtLayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByBrId.get(layoutId);
    // For a known layout the first view must carry a tag, but no binding is built from the array,
    // so this overload returns null whenever it does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class PtBrIds {
    /**
     * BR ids 0 to 13 follow the alphabetical order of the variable names, with 0 kept for "_all".
     */
    static final SparseArray<String> brNames = new SparseArray<String>(14);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "background");
      brNames.put(2, "callback");
      brNames.put(3, "onBack");
      brNames.put(4, "onClickBack");
      brNames.put(5, "onClickHistory");
      brNames.put(6, "onClickInvite");
      brNames.put(7, "onClickStartTest");
      brNames.put(8, "onClose");
      brNames.put(9, "result");
      brNames.put(10, "showEmpty");
      brNames.put(11, "status");
      brNames.put(12, "title");
      brNames.put(13, "viewModel");
    }
  }

  private static class PtLayoutIds {
    /**
     * Each of the four tags maps to the layout id that layoutIdByBrId turns back into the case
     * expecting that same tag.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);

    static {
      layoutIds.put("layout/activity_pt_entrance_0", LayoutIds.activityPtEntrance);
      layoutIds.put("layout/activity_pt_history_0", LayoutIds.activityTelteNo);
      layoutIds.put("layout/item_pt_history_0", LayoutIds.itemTelteNo);
      layoutIds.put("layout/item_pt_history_highest_0", LayoutIds.itemTelteNoHighest);
    }
  }
}
