package com.liulishuo.lingochamp.web;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;
import web.binding.WebViewBindingImpl;

/**
 * Maps the web module's one data binding layout, the web page fragment, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String WEB_VIEW_FRAGMENT_TAG = "layout/web_view_fragment_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
    if (layoutId != LayoutIds.webViewFragment) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (WEB_VIEW_FRAGMENT_TAG.equals(tag)) {
      return new WebViewBindingImpl(mapperComponent, view);
    }
    throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return WEB_VIEW_FRAGMENT_TAG.equals(tag) ? LayoutIds.webViewFragment : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : null;
  }
}
