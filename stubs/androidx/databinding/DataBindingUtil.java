// Stand-in for androidx.databinding:databinding-runtime (not served by any registry here), with the merged mapper
// that the data binding compiler would generate for the app: it asks each module's DataBinderMapperImpl (and the
// ones they depend on) in turn for the binding of a layout.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {

  /** The app's modules that have data binding layouts; a mapper that is not in the build is skipped. */
  private static final String[] MODULE_MAPPERS = {
      "com.liulishuo.lingochamp.lt.DataBinderMapperImpl",
      "com.liulishuo.lingochamp.pt.DataBinderMapperImpl",
      "com.liulishuo.lingochamp.mine.DataBinderMapperImpl",
      "com.liulishuo.lingochamp.exercise.DataBinderMapperImpl",
      "com.liulishuo.lingochamp.center.DataBinderMapperImpl",
      "com.liulishuo.center.DataBinderMapperImpl",
      "com.liulishuo.lingochamp.web.DataBinderMapperImpl",
      "com.liulishuo.lingochamp.learn.DataBinderMapperImpl",
  };

  private static DataBindingComponent sDefaultComponent;
  private static List<DataBinderMapper> sMappers;

  public static DataBindingComponent getDefaultComponent() {
    return sDefaultComponent;
  }

  public static void setDefaultComponent(DataBindingComponent component) {
    sDefaultComponent = component;
  }

  public static <T extends ViewDataBinding> T bind(View root) {
    return bind(root, sDefaultComponent);
  }

  public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
    T existing = getBinding(root);
    if (existing != null) {
      return existing;
    }
    Object tag = root.getTag();
    if (!(tag instanceof String)) {
      throw new IllegalArgumentException("View is not a binding layout");
    }
    int layoutId = getLayoutId((String) tag);
    if (layoutId == 0) {
      throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    }
    return bind(root, component, layoutId);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component, int layoutId) {
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T getBinding(View view) {
    return (T) ViewDataBinding.getBinding(view);
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
      boolean attachToParent, DataBindingComponent component) {
    int before = parent == null ? 0 : parent.getChildCount();
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (attachToParent && parent != null) {
      view = parent.getChildAt(before);
    }
    return bind(view, component, layoutId);
  }

  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    return setContentView(activity, layoutId, sDefaultComponent);
  }

  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
      DataBindingComponent component) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    return bind(content.getChildAt(0), component, layoutId);
  }

  private static int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mappers()) {
      int id = mapper.getLayoutId(tag);
      if (id != 0) {
        return id;
      }
    }
    return 0;
  }

  private static synchronized List<DataBinderMapper> mappers() {
    if (sMappers == null) {
      List<DataBinderMapper> mappers = new ArrayList<>();
      List<String> seen = new ArrayList<>();
      for (String name : MODULE_MAPPERS) {
        try {
          add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance(), mappers, seen);
        } catch (ReflectiveOperationException | LinkageError ignored) {
          // that module's layouts are not in this build
        }
      }
      sMappers = mappers;
    }
    return sMappers;
  }

  private static void add(DataBinderMapper mapper, List<DataBinderMapper> into, List<String> seen) {
    String name = mapper.getClass().getName();
    if (seen.contains(name)) {
      return;
    }
    seen.add(name);
    into.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      add(dependency, into, seen);
    }
  }
}
