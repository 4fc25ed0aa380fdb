package com.liulishuo.ui.paging;

import io.reactivex.x_2;

public interface PagingSource<Key, T> {
  Key getInitialPageKey();
  Key getNextPageKey(Key currentKey, String response);
  x_2<PagingModel<T>> loadData(Key currentKey, int pageSize);
}
