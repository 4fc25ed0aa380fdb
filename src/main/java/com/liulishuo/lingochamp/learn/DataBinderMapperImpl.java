package com.liulishuo.lingochamp.learn;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.PtLayoutBindingImpl;

/**
 * The learn module's binding layouts: pt_layout only.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId == learn.R.layout.pt_layout && "layout/pt_layout_0".equals(view.getTag())) {
      return new PtLayoutBindingImpl(bindingComponent, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/pt_layout_0".equals(tag) ? learn.R.layout.pt_layout : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
