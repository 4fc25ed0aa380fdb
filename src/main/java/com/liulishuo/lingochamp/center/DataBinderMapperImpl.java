/*
 * Maps this module's four data-binding layouts to their generated binding classes. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number. A
 * switch on that number then checks the root view's tag and constructs the matching binding; ids
 * not in the table yield null. getLayoutId and convertBrIdToString answer the reverse lookups from
 * the nested tables, and collectDependencies names the mappers this one builds on.
 */
package com.liulishuo.lingochamp.center;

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
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * the id is not handled here.
   */
  private static final int LAYOUT_NAVIGATIONBARTRANSPARENTBACKACTION = 1;

  private static final int LAYOUT_NAVIGATIONBARTRANSPARENTCLOSEACTION = 2;

  private static final int LAYOUT_NAVIGATIONBARWHITEBACKACTION = 3;

  private static final int LAYOUT_VIEWLOADINGSTATE = 4;

  /**
   * Filled once in the static block, keyed by layout resource id with the local numbers above as
   * values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.center.LayoutResources.navigation_bar_transparent_back_action, LAYOUT_NAVIGATIONBARTRANSPARENTBACKACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.center.LayoutResources.navigation_bar_transparent_close_action, LAYOUT_NAVIGATIONBARTRANSPARENTCLOSEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.center.LayoutResources.navigation_bar_white_back_action, LAYOUT_NAVIGATIONBARWHITEBACKACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.center.LayoutResources.view_loading_state, LAYOUT_VIEWLOADINGSTATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0, which the next test treats as not belonging to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the inflated layout variant; a view without one cannot be
      // matched, so it fails instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NAVIGATIONBARTRANSPARENTBACKACTION: {
          if ("layout/navigation_bar_transparent_back_action_0".equals(tag)) {
            return new databinding.NavigationBarTransparentBackActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_bar_transparent_back_action is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONBARTRANSPARENTCLOSEACTION: {
          if ("layout/navigation_bar_transparent_close_action_0".equals(tag)) {
            return new databinding.NavigationBarTransparentCloseActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_bar_transparent_close_action is invalid. Received: " + tag);
        }
        // Example: the navigation_bar_white_back_action id maps to 3; a root tagged
        // "layout/navigation_bar_white_back_action_0" gets a NavigationBarWhiteBackActionBinding,
        // and any other tag throws IllegalArgumentException.
        case  LAYOUT_NAVIGATIONBARWHITEBACKACTION: {
          if ("layout/navigation_bar_white_back_action_0".equals(tag)) {
            return new databinding.NavigationBarWhiteBackActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_bar_white_back_action is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADINGSTATE: {
          if ("layout/view_loading_state_0".equals(tag)) {
            return new databinding.LoadingStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loading_state is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table, because each case above either returns or throws;
    // null means this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the first view is read, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known id with a tagged first view still falls through to
      // null, while a missing tag still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag absent from LayoutTagMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 6.
    String tmpVal = BrIdNames.idToBrName.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.liulishuo.center.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the lookup above: keys are the exact tags checked in getDataBinder, and values are
   * the layout resource ids.
   */
  private static class LayoutTagMap {
    final static HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

    static {
      tagToLayoutId.put("layout/navigation_bar_transparent_back_action_0", app.center.LayoutResources.navigation_bar_transparent_back_action);
      tagToLayoutId.put("layout/navigation_bar_transparent_close_action_0", app.center.LayoutResources.navigation_bar_transparent_close_action);
      tagToLayoutId.put("layout/navigation_bar_white_back_action_0", app.center.LayoutResources.navigation_bar_white_back_action);
      tagToLayoutId.put("layout/view_loading_state_0", app.center.LayoutResources.view_loading_state);
    }
  }

  /**
   * Binding variable ids 0 to 6 with their names, in alphabetical order after "_all".
   */
  private static class BrIdNames {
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
